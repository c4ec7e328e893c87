/*
 * Binds a screen built from a close header, an image, a title, a subtitle, three items with
 * dividers, a footer, a note, a button and a hint line. It writes one value: the hint text, made
 * from a localized prefix, a space and the view model's error code. setViewModel, a change of the
 * error-code LiveData, or invalidateAll each set a dirty bit. executeBindings then takes and
 * clears the bits under the lock, sets the hint when needed and rebinds the included header.
 */
package app.databinding;

import androidx.lifecycle.MutableLiveData;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.pairing.AppIds;
import app.pairing.BR;
import app.pairing.LayoutIds;
import app.pairing.ScreenViewModel;
import app.pairing.StringIds;

public class SetupEditBindingImpl extends ScreenBaseBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are fourteen slots: the root at 0, the hint at 1 (not in the id table), the
        // included header at 2, and eleven id-mapped views at 3 to 13.
        sIncludes = new IncludedLayouts(14);
        sIncludes.setIncludes(0, new String[]{"include_setup_close_header"}, new int[]{2}, new int[]{LayoutIds.includeSetupCloseHeader});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppIds.screenImage, 3);
        sViewsWithIds.put(AppIds.screenTitle, 4);
        sViewsWithIds.put(AppIds.screenSubtitle, 5);
        sViewsWithIds.put(AppIds.screenFirstItem, 6);
        sViewsWithIds.put(AppIds.screenFirstDivider, 7);
        sViewsWithIds.put(AppIds.screenSecondItem, 8);
        sViewsWithIds.put(AppIds.screenSecondDivider, 9);
        sViewsWithIds.put(AppIds.screenThirdItem, 10);
        sViewsWithIds.put(AppIds.screenFooter, 11);
        sViewsWithIds.put(AppIds.screenNote, 12);
        sViewsWithIds.put(AppIds.screenButton, 13);
    }

    /**
     * Bit 1 means the header changed, 2 the error-code LiveData changed, 4 the view model was
     * replaced, and 8 a full invalidation. The constructor's all-ones value is overwritten by
     * invalidateAll.
     */
    private long mDirtyFlags;
    private final ConstraintLayout mRoot;

    public SetupEditBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private SetupEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes the hint, slot 2 the header binding (content), and the divider slots 7
        // and 9 are plain Views.
        super(bindingComponent, root, 2, (Button) bindings[13], (ImageView) bindings[3], (TextView) bindings[6], (TextView) bindings[8], (TextView) bindings[10], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[1], (ItemIconBaseBinding) bindings[2], (TextView) bindings[12], (TextView) bindings[11], (View) bindings[7], (View) bindings[9]);
        this.mDirtyFlags = -1L;
        this.hint.setTag(null);
        // The header is registered as local field 0; executeBindings later registers the LiveData
        // as field 1.
        setContainedBinding(this.content);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.content.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(ScreenViewModel viewModel) {
        this.mViewModel = viewModel;
        // Setting bit 4 under the same lock executeBindings uses means the bit cannot be lost
        // between that method's snapshot and its reset.
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        // Observers of this binding learn of the new model, and requestRebind schedules
        // executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Because the flags are taken and zeroed in one locked step, changes arriving during
            // binding set fresh bits for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ScreenViewModel model = this.mViewModel;
        String transStr = null;
        // Bits 2, 4 and 8: hint value, view model or full rebind changed
        if ((((long) (dirtyFlags)) & 14) != 0) {
            MutableLiveData<String> currentHint = null;
            if (model != null) {
                // With a null model currentHint stays null, and the null registration below drops
                // any LiveData observed on field 1.
                currentHint = model.getErrorCode();
            }
            // Observing the LiveData on field 1 makes later value changes set bit 2 through
            // onChangeTitle, which falls inside the 14 mask.
            updateLiveDataRegistration(1, currentHint);
            if (currentHint != null) {
                transStr = currentHint.getValue();
            }
            // For example, with prefix P and error code 42 the hint reads "P 42". With no model or
            // a null value it is P followed by a trailing space.
            transStr = this.hint.getResources().getString(StringIds.hintPrefix) + " " + (transStr != null ? transStr : "");
        }
        // This test uses the same mask as above, so the text is set only when transStr was
        // computed; otherwise the hint keeps its previous text.
        if ((((long) (dirtyFlags)) & 14) != 0) {
            TextViewBindingAdapter.setText(this.hint, transStr);
        }
        // The header is rebound on every pass, after the hint.
        executeBindingsOn(this.content);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // A header with pending work keeps this binding pending too.
        if (this.content.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone passes the 14 mask, so the next pass recomputes the hint and
            // re-registers the LiveData.
            this.mDirtyFlags = 8;
        }
        // The header is invalidated too, so a full rebind reaches it as well.
        this.content.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the header registered in the constructor; id 1 is the LiveData registered in
        // executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeHeader((ItemIconBaseBinding) object, fieldId);
            case 1:
                return onChangeTitle((MutableLiveData<String>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeHeader(ItemIconBaseBinding content, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitle(MutableLiveData<String> title, int fieldId) {
        // Only a whole-object notification sets bit 2 and returns true.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than BR.viewModel returns false without changing the binding.
        if (BR.viewModel == variableId) {
            setViewModel((ScreenViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
