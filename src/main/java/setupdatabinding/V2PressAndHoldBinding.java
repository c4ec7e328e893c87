/*
 * Binds the press-and-hold set-up layout to typed fields: the included header's own data binding,
 * the player image and two buttons. inflate creates the layout detached, adds it to the parent
 * only when asked, then passes the root to bind. bind looks up every view by id and throws if any
 * is missing before it builds the object, so each field is non-null once a binding exists.
 */
package setupdatabinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import app.databinding.SetupHeaderBinding;

/**
 * View binding of v2_press_and_hold: the set-up header, the player's picture and the two ways on
 * (set up Wi-Fi, join a family).
 */
public final class V2PressAndHoldBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final SetupHeaderBinding header;
    @NonNull
    public final ImageView playerImage;
    @NonNull
    public final Button setupNetworkButton;
    @NonNull
    public final Button joinFamilyButton;

    /**
     * Only bind calls this constructor, and it does so after every view has been checked.
     */
    private V2PressAndHoldBinding(@NonNull ConstraintLayout rootView, @NonNull SetupHeaderBinding header,
            @NonNull ImageView playerImage, @NonNull Button setupNetworkButton, @NonNull Button joinFamilyButton) {
        this.rootView = rootView;
        this.header = header;
        this.playerImage = playerImage;
        this.setupNetworkButton = setupNetworkButton;
        this.joinFamilyButton = joinFamilyButton;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static V2PressAndHoldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the call returns the layout's own root rather than
        // the parent; when attachToParent is true the parent must be non-null for addView.
        View root = inflater.inflate(setup.R.layout.v2_press_and_hold, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static V2PressAndHoldBinding bind(@NonNull View rootView) {
        // The header is an included layout, so it is bound as a separate data binding rather than
        // looked up as a plain view; a null result counts as a missing view.
        SetupHeaderBinding header = DataBindingUtil.bind(rootView.findViewById(setup.R.id.pressAndHoldHeader));
        ImageView playerImage = rootView.findViewById(setup.R.id.pressAndHoldPlayerImage);
        Button setupNetworkButton = rootView.findViewById(setup.R.id.pressAndHoldSetupNetwork);
        Button joinFamilyButton = rootView.findViewById(setup.R.id.pressAndHoldJoinFamily);
        if (header == null || playerImage == null || setupNetworkButton == null || joinFamilyButton == null) {
            throw new NullPointerException("Missing required view in v2_press_and_hold");
        }
        // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
        // ClassCastException here.
        return new V2PressAndHoldBinding((ConstraintLayout) rootView, header, playerImage, setupNetworkButton, joinFamilyButton);
    }
}
