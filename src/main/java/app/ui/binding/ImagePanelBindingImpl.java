/*
 * Keeps an image panel's views in step with a DeviceItem's three LiveData values (level, subtitle,
 * connected) and its status resource id. setModel, invalidateAll and LiveData changes routed
 * through onFieldChange each set bits in dirtyFlags and request a rebind. executeBindings then
 * takes the flags under the lock, re-registers observers for each dirty LiveData, reads their
 * current values and pushes them to the views. Every read and write of dirtyFlags happens inside
 * synchronized(this), while the view updates run outside the lock.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.MutableLiveData;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.device2.ColorResources;
import app.device2.DeviceItem;
import app.device2.ViewVisibility;

public class ImagePanelBindingImpl extends ImagePanelBinding {
    /**
     * There are no included layouts, so mapBindings receives null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout rootContainer;

    // Bits 0-2: observed level, subtitle and connected data; bit 3: model; bit 4: full rebind.
    private long dirtyFlags = -1L;

    public ImagePanelBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the views of root into an array of 5 slots, and the private
        // constructor reads slots 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ImagePanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 matches the three observed values, local field ids 0 to 2 in onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 3
                , (ImageView) bindings[4]
                , (ImageView) bindings[2]
                , (TextView) bindings[3]
                , (ConstraintLayout) bindings[1]
                );
        this.leftImage.setTag(null);
        this.rightImage.setTag(null);
        this.titleText.setTag(null);
        this.container.setTag(null);
        this.rootContainer = (ConstraintLayout) bindings[0];
        this.rootContainer.setTag(null);
        // setRootTag records this binding on the root view so it can be looked up from the view
        // later.
        setRootTag(root);
        // Called last, so the first executeBindings pass has bit 0x10 set and fills every view
        // from whatever model is present, even none.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reading under the same lock as the writers gives a consistent value for bits set from
        // other threads.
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
            // Assigns rather than ORs. Pending bits are dropped, but every mask in executeBindings() includes
            // 0x10, so every view is recomputed anyway.
            dirtyFlags = 0x10L;
        }
        // requestRebind schedules executeBindings rather than running it here.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case numbers are the local field ids given to updateLiveDataRegistration in executeBindings(): 0 level, 1 subtitle, 2
        // connected.
        switch (localFieldId) {
            case 0: {
                // Returning true tells the base class the change was accepted and a rebind is
                // needed.
                return onChangeValueInt((MutableLiveData<Integer>) object, fieldId);
            }
            case 1: {
                return onChangeValueString((MutableLiveData<String>) object, fieldId);
            }
            case 2: {
                return onChangeValueBoolean((MutableLiveData<Boolean>) object, fieldId);
            }
        }
        // An unknown local field id marks nothing dirty and triggers no rebind.
        return false;
    }
    private boolean onChangeValueInt(MutableLiveData<Integer> Value, int fieldId) {
        // Only the field id ViewVisibility.visible counts as a change; any other id returns false
        // and leaves the flags alone.
        if (fieldId == ViewVisibility.visible) {
            synchronized (this) {
                // Bit 0 alone, flags 0x1, matches masks 0x1f and 0x19, so only the level is read
                // again and only leftImage is updated.
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeValueString(MutableLiveData<String> Value, int fieldId) {
        if (fieldId == ViewVisibility.visible) {
            synchronized (this) {
                // Bit 1 alone, 0x2, matches 0x1a, so only the subtitle and titleText's text are
                // refreshed.
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeValueBoolean(MutableLiveData<Boolean> Value, int fieldId) {
        if (fieldId == ViewVisibility.visible) {
            synchronized (this) {
                // Bit 2 alone, 0x4, matches 0x1c, so only the connected value and the three views
                // that depend on it are refreshed.
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setModel(DeviceItem Model) {
        // The field is written before the flag is set, so the rebind that follows reads the new
        // model.
        this.model = Model;
        synchronized(this) {
            // Bit 3 lies in every mask in executeBindings(), so a new model updates all views.
            dirtyFlags |= 0x8L;
        }
        // Observers of this binding are notified under the id ViewVisibility.invisible, the same
        // id setVariable accepts.
        notifyPropertyChanged(ViewVisibility.invisible);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Because the flags are taken and zeroed under the lock, changes that arrive during this
        // pass set fresh bits and get a pass of their own.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String modelSubtitleGetValue = null;
        int modelConnectedGetValueViewGetColorAndroidColorPrimaryColorAndroidColorSurfaceColor = 0;
        int androidxDatabindingViewDataBindingSafeUnboxModelLevel = 0;
        LiveData<Integer> modelLevel = null;
        Boolean modelConnectedGetValueViewIsEnabled = null;
        Integer modelLevelGetValue = null;
        LiveData<String> modelSubtitle = null;
        int androidxDatabindingViewDataBindingSafeUnboxModelStatusResId = 0;
        LiveData<Boolean> modelConnected = null;
        Boolean modelConnectedGetValue = null;
        // The model is read once into a local, so every value in this pass comes from the same
        // object.
        DeviceItem model = this.model;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelConnectedGetValue = false;
        int v3 = 0;

        // 0x1f is the union of all five bits; every view mask below lies inside it, so with no bit
        // set nothing is read and no view is touched.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                if (model != null) {
                    modelLevel = model.getLevel();
                }
                // Registration runs even when modelLevel is null, which drops the observer on a
                // previous model's LiveData. Id 0 is the id onFieldChange maps to the level.
                updateLiveDataRegistration(0, modelLevel);
                if (modelLevel != null) {
                    modelLevelGetValue = modelLevel.getValue();
                }
                // safeUnbox turns a missing model, a null LiveData or a null value into 0.
                androidxDatabindingViewDataBindingSafeUnboxModelLevel = ViewDataBinding.safeUnbox(modelLevelGetValue);
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (model != null) {
                    modelSubtitle = model.getSubtitle();
                }
                updateLiveDataRegistration(1, modelSubtitle);
                if (modelSubtitle != null) {
                    modelSubtitleGetValue = modelSubtitle.getValue();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (model != null) {
                    modelConnected = model.getConnected();
                }
                updateLiveDataRegistration(2, modelConnected);
                if (modelConnected != null) {
                    modelConnectedGetValue = modelConnected.getValue();
                }
                // A null connected value unboxes to false, which picks the disabled state and the
                // surface colour.
                androidxDatabindingViewDataBindingSafeUnboxModelConnectedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(modelConnectedGetValue);
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (androidxDatabindingViewDataBindingSafeUnboxModelConnectedGetValue) {
                        dirtyFlags |= 0x40L;
                    }
                    else {
                        dirtyFlags |= 0x20L;
                    }
                }

                modelConnectedGetValueViewIsEnabled = androidxDatabindingViewDataBindingSafeUnboxModelConnectedGetValue;
                // Example: connected true gives primaryColor and enabled true for titleText; false
                // gives surfaceColor and enabled false.
                v3 = (androidxDatabindingViewDataBindingSafeUnboxModelConnectedGetValue) ? (ColorResources.primaryColor)
                        : (ColorResources.surfaceColor);
                // The colour resource id is resolved against titleText's context into an int
                // colour.
                modelConnectedGetValueViewGetColorAndroidColorPrimaryColorAndroidColorSurfaceColor = ViewDataBinding.getColorFromResource(this.titleText, v3);
            }
            if ((dirtyFlags & 0x18L) != 0) {
                if (model != null) {
                    // The status id comes straight from the model rather than from LiveData, so it
                    // changes only on setModel (0x8) or a full rebind (0x10), which together make
                    // up mask 0x18.
                    androidxDatabindingViewDataBindingSafeUnboxModelStatusResId = model.getStatusResId();
                }
            }
        }

        if ((dirtyFlags & 0x19L) != 0) {
            this.leftImage.setVisibility(androidxDatabindingViewDataBindingSafeUnboxModelLevel);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // With no model, resource id 0 is passed.
            this.rightImage.setImageResource(androidxDatabindingViewDataBindingSafeUnboxModelStatusResId);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // A null subtitle reaches the adapter as null.
            TextViewBindingAdapter.setText(this.titleText, modelSubtitleGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // All three views that depend on connected share one mask, so they are always updated
            // in the same pass.
            this.titleText.setEnabled(modelConnectedGetValueViewIsEnabled);
            this.titleText.setTextColor(modelConnectedGetValueViewGetColorAndroidColorPrimaryColorAndroidColorSurfaceColor);
            this.container.setEnabled((androidxDatabindingViewDataBindingSafeUnboxModelConnectedGetValue));
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the id ViewVisibility.invisible is accepted; any other id returns false and the
        // variable is ignored.
        if (ViewVisibility.invisible == variableId) {
            setModel((DeviceItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
