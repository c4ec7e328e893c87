/*
 * Binds the screen layout to a MyLibraryViewModel by observing two LiveData<Integer> values,
 * getFamilyCount() and getCardLimit(). Their values are used directly as the visibility of the
 * progress bar and of the root layout. Changes arrive through onFieldChange, setViewModel or
 * invalidateAll, each of which sets a bit in dirtyFlags. executeBindings() then snapshots and
 * clears the flags and recomputes only the values whose bits are set, refreshing each LiveData
 * registration as it reads it.
 */
package app.binding;

import androidx.lifecycle.MutableLiveData;
import app.cards.sort.BindingKeys;
import app.cards.sort.MyLibraryViewModel;
import app.cards.sort.ViewIds;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

public class ScreenBindingImpl extends ScreenBinding {
    private static final IncludedLayouts includes;

    private static final SparseIntArray viewsWithIds;

    static {
        final SparseIntArray views;
        includes = null;
        views = new SparseIntArray();
        // Ids map to slots 3 to 6. Slots 0 to 2 of the seven-slot array are the tagged scrollView,
        // rootLayout and progressBar, which is why only those three have their tags cleared in the
        // constructor.
        views.put(ViewIds.screenActionButton, 3);
        views.put(ViewIds.screenRecyclerView, 4);
        views.put(ViewIds.screenSubtitle, 5);
        views.put(ViewIds.screenTitle, 6);
        viewsWithIds = views;
    }

    // indexes of the observed LiveData fields
    private static final int IDX_FAMILY_COUNT  = 0;
    /**
     * These values are the localFieldId passed to updateLiveDataRegistration in executeBindings() and switched on in onFieldChange. The count of 2
     * given to the super constructor covers indices 0 and 1.
     */
    private static final int IDX_CARD_LIMIT   = 1;

    // dirty flags
    private long dirtyFlags = -1L;

    public ScreenBindingImpl(
            DataBindingComponent bindingComponent,
            View root
    ) {
        this(bindingComponent,
                root,
                mapBindings(bindingComponent, root, 7, includes, viewsWithIds)
        );
    }

    private ScreenBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        super(_bindingComponent, _root, 2,
                (androidx.constraintlayout.widget.ConstraintLayout) _bindings[1],
                (android.widget.TextView) _bindings[6],
                (android.widget.TextView) _bindings[5],
                (android.widget.Button) _bindings[3],
                (android.widget.ProgressBar) _bindings[2],
                (androidx.recyclerview.widget.RecyclerView) _bindings[4],
                (androidx.core.widget.NestedScrollView) _bindings[0]);

        rootLayout.setTag(null);
        progressBar.setTag(null);
        scrollView.setTag(null);

        setRootTag(_root);

        invalidateAll();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is in both masks in executeBindings() (13 = 8|4|1, 14 = 8|4|2). The next executeBindings() therefore
            // re-reads both values and sets both visibilities.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    /**
     * Bit 4 marks the model itself as changed; it is in both masks, so the next pass re-registers
     * and re-reads both LiveData values from the new model.
     */
    public void setViewModel(MyLibraryViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(BindingKeys.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int idx, Object observable, int fieldId) {
        // idx is the localFieldId passed to updateLiveDataRegistration; returning true tells the
        // framework that a rebind is needed.
        switch (idx) {
        case IDX_FAMILY_COUNT:
            return onPrimaryChanged((MutableLiveData<Integer>) observable, fieldId);
        case IDX_CARD_LIMIT:
            return onSecondaryChanged((MutableLiveData<Integer>) observable, fieldId);
    }
        return false;
    }

    private boolean onPrimaryChanged(MutableLiveData<Integer> observable, int fieldId) {
        switch (fieldId) {
            // Only BindingKeys.all sets bit 1, which appears only in mask 13, so just the progress
            // bar is refreshed.
            case BindingKeys.all: {
                synchronized (this) {
                    dirtyFlags |= 1;
                }
                return true;
            }
            default:
                return false;
        }
    }

    private boolean onSecondaryChanged(MutableLiveData<Integer> observable, int fieldId) {
        switch (fieldId) {
            // Bit 2 appears only in mask 14, so a card-limit change refreshes the root layout's
            // visibility and nothing else.
            case BindingKeys.all: {
                synchronized (this) {
                    dirtyFlags |= 2;
                }
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock lets changes that arrive during this pass
        // set fresh bits for the next pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        MyLibraryViewModel localViewModel = this.viewModel;
        int rootLayoutVisibility = 0;
        int progVis = 0;
        if ((dirtyFlags & 15L) != 0L) {
            LiveData<Integer> fcLD = null;
            if ((dirtyFlags & 13L) != 0L) {
                if (localViewModel != null) fcLD = localViewModel.getFamilyCount();
                // Registering a null LiveData drops any earlier observation at slot 0, so clearing
                // the view model stops its updates.
                updateLiveDataRegistration(0, fcLD);
                Integer fc = (fcLD != null) ? (Integer) fcLD.getValue() : null;
                // A missing model or a null value unboxes to 0, which is View.VISIBLE; any other
                // integer goes straight to setVisibility, so 8 would mean GONE.
                progVis = safeUnbox(fc);
            }
            if ((dirtyFlags & 14L) != 0L) {
                LiveData<Integer> gmLD = null;
                if (localViewModel != null) gmLD = localViewModel.getCardLimit();
                updateLiveDataRegistration(1, gmLD);
                Integer fcLimit = (gmLD != null) ? (Integer) gmLD.getValue() : null;
                rootLayoutVisibility = safeUnbox(fcLimit);
            }
        }

        // Views are updated under the same masks as the reads, so each value computed above is
        // applied, and a default 0 that was never read is not.
        if ((dirtyFlags & 14L) != 0L) this.rootLayout.setVisibility(rootLayoutVisibility);
        if ((dirtyFlags & 13L) != 0L) this.progressBar.setVisibility(progVis);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingKeys.viewModel == variableId) {
            setViewModel((MyLibraryViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
