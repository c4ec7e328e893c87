/*
 * Concrete binding for the player layout: a static ID table tells mapBindings where to place each
 * view in a fourteen-slot array, and the constructor casts those slots into the parent's typed
 * fields. It binds no variables and observes no fields. The dirty flag therefore only marks that a
 * pass is pending, and executeBindings clears it without touching any view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.voice.ViewIds;
import com.torvovik.yoto.player.TrackSeekView;

public class PlayerBindingImpl extends PlayerBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, which becomes seekBarContainer; slots 1 to 13 come from these IDs.
        // Thirteen entries plus the root give the size of 14 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.track_title, 1);
        sViewsWithIds.put(ViewIds.track_time, 2);
        sViewsWithIds.put(ViewIds.track_duration, 3);
        sViewsWithIds.put(ViewIds.rewind_button, 4);
        sViewsWithIds.put(ViewIds.controls_bar, 5);
        sViewsWithIds.put(ViewIds.seek_view, 6);
        sViewsWithIds.put(ViewIds.bottom_bar, 7);
        sViewsWithIds.put(ViewIds.player_close_button, 8);
        sViewsWithIds.put(ViewIds.forward_button, 9);
        sViewsWithIds.put(ViewIds.next_button, 10);
        sViewsWithIds.put(ViewIds.play_pause_button, 11);
        sViewsWithIds.put(ViewIds.skip_button, 12);
        sViewsWithIds.put(ViewIds.divider_line, 13);
    }

    public PlayerBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private PlayerBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The third argument, 0, is the local field count, which matches onFieldChange never
        // handling a change.
        super(bindingComponent, root, 0
            , (Button) bindings[12]
            , (View) bindings[13]
            , (ImageButton) bindings[11]
            , (ImageButton) bindings[4]
            , (ImageButton) bindings[9]
            , (ImageButton) bindings[10]
            , (ConstraintLayout) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (ImageButton) bindings[8]
            , (ConstraintLayout) bindings[7]
            , (TrackSeekView) bindings[6]
            );
        // Clears the root's tag so that setRootTag can store this binding there.
        this.seekBarContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value makes hasPendingBindings report work, and 1 is the only bit
                // this class ever sets.
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
