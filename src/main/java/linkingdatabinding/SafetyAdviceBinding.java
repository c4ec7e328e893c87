/*
 * Holds the safety advice layout's root and child views so the step's screen can read them as
 * fields. inflate builds the tree and does every lookup once.
 */
package linkingdatabinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.viewbinding.ViewBinding;
import app.databinding.SetupHeaderBinding;
import com.torvovik.yoto.R;

/**
 * View binding of res/layout/safety_advice.xml (the safety advice step): the set-up header it
 * includes (bound as include_setup_header), the advice text and the accept button.
 */
public final class SafetyAdviceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SetupHeaderBinding header;

    @NonNull
    public final TextView safetyText;

    @NonNull
    public final Button acceptButton;

    private SafetyAdviceBinding(@NonNull LinearLayout rootView, @NonNull SetupHeaderBinding header,
            @NonNull TextView safetyText, @NonNull Button acceptButton) {
        this.rootView = rootView;
        this.header = header;
        this.safetyText = safetyText;
        this.acceptButton = acceptButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SafetyAdviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached first so that the layout's own root is returned. Attaching is then
        // done by hand when asked.
        View root = inflater.inflate(R.layout.safety_advice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The header is a data-binding layout, so it is bound through DataBindingUtil rather than
        // looked up as a plain view.
        SetupHeaderBinding header = DataBindingUtil.bind(root.findViewById(R.id.header));
        // The cast requires the layout's root to be a LinearLayout, or it throws
        // ClassCastException.
        return new SafetyAdviceBinding((LinearLayout) root, header,
                root.findViewById(R.id.safetyText), root.findViewById(R.id.acceptButton));
    }
}
