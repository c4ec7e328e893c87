package com.torvovik.yoto.voice.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

import com.torvovik.yoto.voice.RecordFindOutHowViewModel;

/**
 * Data binding for the recording intro: the close and find-out-how buttons and the "don't show
 * again" checkbox, whose visibility follows the view model.
 */
public abstract class RecordFindOutHowBinding extends ViewDataBinding {
    public final ImageButton closeButton;
    public final Button findOutHowButton;
    public final CheckBox checkBox;
    protected RecordFindOutHowViewModel mViewModel;

    protected RecordFindOutHowBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      ImageButton closeButton, Button findOutHowButton, CheckBox checkBox) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.findOutHowButton = findOutHowButton;
        this.checkBox = checkBox;
    }

    public abstract void setViewModel(RecordFindOutHowViewModel viewModel);

    public RecordFindOutHowViewModel getViewModel() {
        return mViewModel;
    }
}
