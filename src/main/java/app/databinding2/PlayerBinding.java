/*
 * Base data-binding class for the player screen: it holds final references to the playback
 * buttons, the time and title text views, the layout bars, a scrim view and a custom seek view. It
 * declares no variable and no inflate helper. The concrete subclass maps the inflated tree and
 * passes each view to this constructor in the order the parameters list them.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.torvovik.yoto.player.TrackSeekView;

public abstract class PlayerBinding extends ViewDataBinding {
    public final Button skipButton;
    public final ConstraintLayout bottomBar;
    public final ConstraintLayout controlsBar;
    public final ConstraintLayout seekBarContainer;
    public final ImageButton closeButton;
    public final ImageButton forwardButton;
    public final ImageButton nextButton;
    public final ImageButton playPauseButton;
    public final ImageButton rewindButton;
    public final TextView currentTimeText;
    public final TextView durationText;
    public final TextView trackTitleText;
    /**
     * Custom seek view type from the player package. The layout must declare that exact class at
     * this ID, or the subclass's cast fails.
     */
    public final TrackSeekView seekView;
    public final View scrim;

    protected PlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                            Button skipButton, View scrim,
                            ImageButton playPauseButton, ImageButton rewindButton,
                            ImageButton forwardButton, ImageButton nextButton,
                            ConstraintLayout controlsBar, ConstraintLayout seekBarContainer,
                            TextView currentTimeText, TextView durationText, TextView trackTitleText,
                            ImageButton closeButton,
                            ConstraintLayout bottomBar,
                            TrackSeekView seekView) {
        // The field count goes to the base class, and PlayerBindingImpl passes 0 because it
        // observes nothing.
        super(_bindingComponent, _root, _localFieldCount);
        this.skipButton = skipButton;
        this.scrim = scrim;
        this.playPauseButton = playPauseButton;
        this.rewindButton = rewindButton;
        this.forwardButton = forwardButton;
        this.nextButton = nextButton;
        this.controlsBar = controlsBar;
        this.seekBarContainer = seekBarContainer;
        this.currentTimeText = currentTimeText;
        this.durationText = durationText;
        this.trackTitleText = trackTitleText;
        this.closeButton = closeButton;
        this.bottomBar = bottomBar;
        this.seekView = seekView;
    }
}
