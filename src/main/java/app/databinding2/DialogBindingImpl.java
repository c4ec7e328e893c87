/*
 * Concrete binding for the dialog layout: mapBindings fills a 14-slot array from the inflated tree
 * using the static include and ID tables, and the private constructor casts each slot into the
 * parent's typed fields. A long of dirty bits, guarded by synchronized(this), records pending
 * work. invalidateAll and header field changes set bits, and executeBindings takes and clears
 * them, then pushes colours and a title into the included header. The header binding is
 * invalidated, given the lifecycle owner and executed together with this one.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.media.BR;
import app.voice.ColorIds;
import app.voice.ErrorCodes;
import app.voice.PlayerDefaults;
import app.voice.RecordingParentViewModel;
import app.voice.ViewIds;
import header.HeaderLayoutIds;
import app.header.binding.NestedPageHeaderBinding;

public class DialogBindingImpl extends DialogBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are fourteen slots in all. Index 0 is the root, index 1 is the nested_page_header
        // include placed under root slot 0, and indices 2 to 13 are the views listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, new String[] {"nested_page_header"}, new int[] {1}, new int[] {HeaderLayoutIds.nested_page_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.content_frame, 2);
        sViewsWithIds.put(ViewIds.divider, 3);
        sViewsWithIds.put(ViewIds.footer, 4);
        sViewsWithIds.put(ViewIds.confirm_button, 5);
        sViewsWithIds.put(ViewIds.panel, 6);
        sViewsWithIds.put(ViewIds.menu_button, 7);
        sViewsWithIds.put(ViewIds.back_button, 8);
        sViewsWithIds.put(ViewIds.title_text, 9);
        sViewsWithIds.put(ViewIds.action_button, 10);
        sViewsWithIds.put(ViewIds.cancel_button, 11);
        sViewsWithIds.put(ViewIds.close_button, 12);
        sViewsWithIds.put(ViewIds.second_button, 13);
    }
    // views
    private final ConstraintLayout mRootLayout;

    public DialogBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private DialogBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 1
            , (Button) bindings[12]
            , (NestedPageHeaderBinding) bindings[1]
            , (Button) bindings[13]
            , (FrameLayout) bindings[2]
            , (TextView) bindings[9]
            , (Button) bindings[11]
            , (Button) bindings[5]
            , (ImageButton) bindings[8]
            , (ImageButton) bindings[7]
            , (ConstraintLayout) bindings[4]
            , (ConstraintLayout) bindings[6]
            , (Button) bindings[10]
            , (View) bindings[3]
            );
        // Links the header as a child binding, so rebind requests from the header are routed
        // through this binding.
        setContainedBinding(this.header);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Replaces the field's all-ones starting value with 0x4 and schedules the first pass, so
        // the header is styled on first bind.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This check runs outside the lock. The header keeps its own flags, so its pending work
        // counts as pending here too.
        if (this.header.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 requests the header text and colours. The header's own invalidateAll() is called too, so it is
     * marked as well.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        this.header.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((NestedPageHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(final NestedPageHeaderBinding Header, final int fieldId) {
        // A change marks bit 0x1 and is reported as handled only when its fieldId equals
        // PlayerDefaults.zero. Any other id returns false and sets nothing.
        if (fieldId == PlayerDefaults.zero) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(final RecordingParentViewModel viewModel) {
        // Stores the model only: no dirty bit is set and no rebind is requested, and
        // executeBindings reads nothing from it.
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the clear happen together under the lock. A bit set by another
            // thread after this point is kept for the next pass rather than lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The header's colours and title are set only when bit 0x4 is set, which happens after invalidateAll()
        // or in the initial all-ones state. A header field change (0x1) on its own does not set
        // them again.
        if ((dirtyFlags & 0x4L) != 0) {
            this.header.setBackgroundColor(getColorFromResource(getRoot(), ColorIds.header_background));
            this.header.setTitle(getRoot().getResources().getString(ErrorCodes.header_title));
            this.header.setTitleColor(getColorFromResource(getRoot(), ColorIds.header_foreground));
        }
        executeBindingsOn(this.header);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is accepted. For any other id nothing is stored, and false tells
        // the caller the variable is unknown here.
        if (BR.viewModel == variableId) {
            setViewModel((RecordingParentViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
