/*
 * Binds a card's texts, visibilities and icon to a DeviceItemState. setModel and invalidateAll set
 * bits in dirtyFlags and request a rebind, and a change in the model's device id LiveData reaches
 * onFieldChange and sets bit 0. executeBindings takes the flags under the lock and updates only
 * the views whose mask matches. The device id string goes into both titleText and subtitleText,
 * while two visibility ints from the model are shared across six views.
 */
package app.ui.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.MutableLiveData;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;

import account.DeviceItemState;
import account.IdRes;
import account.ViewVisibility;

public class CardBindingImpl extends CardBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final View separatorView;

    private final ImageView iconImage;

    // Views with ids that have no bound expression, mapped to their slot in the bindings array
    static {
        sViewsWithIds.put(IdRes.cardContainer, 8);
        sViewsWithIds.put(IdRes.cardFooterLayout, 9);
        sViewsWithIds.put(IdRes.cardActionButton, 10);
        sViewsWithIds.put(IdRes.cardBadgeText, 11);
    }

    /**
     * The layout root from slot 0, a different view from the container field taken from slot 8.
     */
    private final ConstraintLayout container2;

    // Bit 0: observed device id data; bit 1: model; bit 2: full rebind.
    private long dirtyFlags = -1L;

    public CardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are 12 slots: 0 to 7 hold the bound views, and 8 to 11 hold the views listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private CardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 matches the single observed LiveData, which is registered under
        // id 0.
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[8]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (ImageButton) bindings[10]
                , (ConstraintLayout) bindings[9]
                , (TextView) bindings[11]
                , (View) bindings[7]
                );
        // Only the views from slots 0 to 7 have their tags cleared; the four views from
        // sViewsWithIds keep theirs.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.detailText.setTag(null);
        this.footerText.setTag(null);
        this.container2 = (ConstraintLayout) bindings[0];
        this.container2.setTag(null);
        this.separatorView = (View) bindings[1];
        this.separatorView.setTag(null);
        this.iconImage = (ImageView) bindings[2];
        this.iconImage.setTag(null);
        this.dividerView.setTag(null);
        setRootTag(root);
        // Sets 0x4 so that the first pass binds every view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies in both masks in executeBindings(), so every view is recomputed.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeTitleText((MutableLiveData<java.lang.String>) object, fieldId);
            }
        }
        // Any id other than 0 is ignored.
        return false;
    }
    private boolean onChangeTitleText(MutableLiveData<java.lang.String> TitleText, int fieldId) {
        // Only ViewVisibility.visible counts. Bit 0 alone, 0x1, passes the 0x7 checks but not 0x6,
        // so only the two texts are set again.
        if (fieldId == ViewVisibility.visible) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setModel(DeviceItemState Model) {
        this.model = Model;
        synchronized(this) {
            // Bit 1, 0x2, matches both 0x7 and 0x6, so a new model refreshes every bound view.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(ViewVisibility.invisible);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String modelDeviceIdTitleTextGetValue = null;
        int modelDefaultIcon = 0;
        LiveData<java.lang.String> modelDeviceIdTitleText = null;
        DeviceItemState model = this.model;
        int title = 0;
        int subtitle = 0;
        // Whatever bit is set, this block reads the device id LiveData again, while the
        // visibilities and the icon also need bit 1 or 2.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {
                if (model != null) {
                    // Example: getHiddenVisibility 8 and getVisibility 0 put 8 on subtitleText,
                    // detailText and separatorView and 0 on titleText, footerText and dividerView.
                    subtitle = model.getHiddenVisibility();
                    title = model.getVisibility();
                    modelDefaultIcon = model.computeIconRes();
                }
            }

            if (model != null) {
                modelDeviceIdTitleText = model.getDeviceIdData();
            }
            // Passing null, when there is no model or no LiveData, clears the registration left
            // from a previous model.
            updateLiveDataRegistration(0, modelDeviceIdTitleText);
            if (modelDeviceIdTitleText != null) {
                modelDeviceIdTitleTextGetValue = modelDeviceIdTitleText.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Both text views show the same value, and a null value reaches the adapter as null.
            TextViewBindingAdapter.setText(this.titleText, modelDeviceIdTitleTextGetValue);
            TextViewBindingAdapter.setText(this.subtitleText, modelDeviceIdTitleTextGetValue);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.titleText.setVisibility(title);
            this.subtitleText.setVisibility(subtitle);
            this.detailText.setVisibility(subtitle);
            this.footerText.setVisibility(title);
            this.separatorView.setVisibility(subtitle);
            // With no model, title, subtitle and modelDefaultIcon stay 0 and are applied as they
            // are.
            this.iconImage.setImageResource(modelDefaultIcon);
            this.dividerView.setVisibility(title);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the id ViewVisibility.invisible is accepted; any other id returns false.
        if (ViewVisibility.invisible == variableId) {
            setModel((DeviceItemState) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
