/*
 * Binds a layout that holds an image and a text view to a LiveStringHolder and shows the holder's
 * string in the text view. setModel and changes to the holder's LiveData set bits in mDirtyFlags
 * and request a rebind. executeBindings then reads the current holder, moves the LiveData
 * observation to that holder's LiveData, and writes the value into the text. The image view is
 * only looked up and gets no binding.
 */
package app.databinding4;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.family.LiveStringHolder;
import app.family.MemberCodes;
import app.family.ViewIds;


public class ModelImageTextBinding extends BaseModelImageTextBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;
    private final ConstraintLayout mboundView0;

    static {
        // Places the view with id ViewIds.image at index 2 of the mapped bindings, which the
        // constructor casts to the image view.
        sViewsWithIds.put(ViewIds.image, 2);
    }

    public ModelImageTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ModelImageTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 1 is the text view and index 2 is the image, the reverse of ImageTextBinding's
        // order.
        super(bindingComponent, root, 1, (ImageView) bindings[2], (TextView) bindings[1]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (ConstraintLayout)bindings[0];
        this.mboundView0.setTag(null);
        // Only the text is bound, and executeBindings() never updates the image.
        this.text.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onStringChanged((MutableLiveData<String>)object, fieldId);
        }
        return false;
    }

    /**
     * Sets bit 0x1 only for notifications covering all properties (MemberCodes._all), so the next
     * pass reads the value again.
     */
    private boolean onStringChanged(MutableLiveData<String> string, int fieldId) {
        if (fieldId != MemberCodes._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1;
        }
        return true;
    }

    @Override
    public void setModel(LiveStringHolder model) {
        this.model = model;
        synchronized (this) {
            // Bit 0x2 marks a new model, so executeBindings() reads its live data again.
            this.mDirtyFlags |= 0x2;
        }
        // Notifies listeners of the model property, then schedules executeBindings.
        notifyPropertyChanged(MemberCodes.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The model is read after the lock is released. A setModel call during this pass sets 0x2
        // again, which causes another pass.
        LiveStringHolder randomString = this.model;
        LiveData randomStringLiveData = null;
        String randomStringModelString = null;
        if ((dirtyFlags & 0x7) != 0) {
            // A null model leaves both the LiveData and the string null, so the text is cleared.
            if (randomString != null) {
                randomStringLiveData = randomString.getLiveData();
            }
            // Registering slot 0 with the current LiveData moves the observation, so onFieldChange
            // case 0 receives changes from the new holder instead of a replaced one. Passing null
            // stops the observation.
            updateLiveDataRegistration(0, randomStringLiveData);
            if (randomStringLiveData != null) {
                // The held value must be a String, because it is cast here.
                String stringOrNull = (String) randomStringLiveData.getValue();
                randomStringModelString = stringOrNull;
            }
        }
        // For example, setModel with a holder whose value is "Hi" sets 0x2, and this pass
        // registers its LiveData and shows "Hi". When the value later becomes "Bye",
        // onStringChanged sets 0x1 and the next pass shows "Bye".
        if ((dirtyFlags & 7) != 0) {
            // boundView text = randomStringModelString
            TextViewBindingAdapter.setText(this.text, randomStringModelString);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only MemberCodes.model is accepted, and its value is cast to LiveStringHolder. Every
        // other id returns false and changes nothing.
        if (MemberCodes.model == variableId) {
            setModel((LiveStringHolder) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
