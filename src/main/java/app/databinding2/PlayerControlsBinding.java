/*
 * View binding for the player_controls layout: it finds a play button, title text, a Chronometer
 * timer and a Lottie animation view under a ConstraintLayout root and keeps them as fields.
 * inflate creates the layout detached, adds it to parent on request, then calls bind. bind returns
 * the binding only if all four views are present.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import app.voice.LayoutIds;
import app.voice.ViewIds;

public final class PlayerControlsBinding {
    private final ConstraintLayout rootView;
    public final LottieAnimationView animation;
    public final ImageButton playButton;
    public final Chronometer timer;
    public final TextView title;

    private PlayerControlsBinding(final ConstraintLayout rootView, final ImageButton playButton,
            final TextView title, final Chronometer timer,
            final LottieAnimationView animation) {
        this.rootView = rootView;
        this.animation = animation;
        this.playButton = playButton;
        this.timer = timer;
        this.title = title;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PlayerControlsBinding bind(final View rootView) {
        int id;
        // id is assigned before each lookup, so on a null result the break leaves it naming the
        // absent view. Lookups run play button, title, timer, animation and stop at the first one
        // missing.
        missingId: {
            id = ViewIds.play_button;
            final ImageButton playButton = ViewBindings.findChildViewById(rootView, id);
            if (playButton == null) {
                break missingId;
            }

            id = ViewIds.controls_title;
            final TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = ViewIds.timer;
            final Chronometer timer = ViewBindings.findChildViewById(rootView, id);
            if (timer == null) {
                break missingId;
            }

            id = ViewIds.animation;
            final LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
            if (animation == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root. A different root type throws
            // ClassCastException even after all four lookups succeed.
            return new PlayerControlsBinding((ConstraintLayout) rootView, playButton, title, timer, animation);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static PlayerControlsBinding inflate(final LayoutInflater inflater,
            final ViewGroup parent, final boolean attachToParent) {
        // There is no one-argument overload here, so callers always pass parent. It may be null
        // only when attachToParent is false.
        final View root = inflater.inflate(LayoutIds.player_controls, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
