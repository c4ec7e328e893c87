/*
 * Concrete binding for edit_card. A static table assigns 22 view ids to slots 1 to 22,
 * ViewDataBinding.mapBindings fills a 23-slot array from the inflated tree, and the private
 * constructor casts each slot and passes it to the parent constructor in parameter order. With no
 * variables and no observed fields, the only state is a dirty flag word guarded by the instance
 * monitor, set by invalidateAll and cleared by executeBindings.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvovik.yoto.view.YotoDashedLine;

import th.ViewIds;

public class EditCardBindingImpl extends EditCardBinding {
    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Nonzero means a rebind is pending. Outside the constructor it is touched only under
     * synchronized(this).
     */
    private long dirtyFlags;
    @NonNull
    private final LinearLayoutCompat rootLayout;

    static {
        // For example, edit_input_field maps to slot 6. That view is cast to EditText, passed as
        // editTextInput, and stored as inputField.
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        sparseIntArray.put(ViewIds.edit_subtitle_text, 1);
        VIEWS_WITH_IDS.put(ViewIds.edit_counter_text, 2);
        VIEWS_WITH_IDS.put(ViewIds.edit_clear_button, 3);
        VIEWS_WITH_IDS.put(ViewIds.edit_card_root, 4);
        VIEWS_WITH_IDS.put(ViewIds.edit_error_text, 5);
        VIEWS_WITH_IDS.put(ViewIds.edit_input_field, 6);
        VIEWS_WITH_IDS.put(ViewIds.edit_leading_image, 7);
        VIEWS_WITH_IDS.put(ViewIds.edit_value_text, 8);
        VIEWS_WITH_IDS.put(ViewIds.edit_label_text, 9);
        VIEWS_WITH_IDS.put(ViewIds.edit_footer_row, 10);
        VIEWS_WITH_IDS.put(ViewIds.edit_end_icon, 11);
        VIEWS_WITH_IDS.put(ViewIds.edit_prefix_text, 12);
        VIEWS_WITH_IDS.put(ViewIds.edit_divider_line, 13);
        VIEWS_WITH_IDS.put(ViewIds.edit_start_icon, 14);
        VIEWS_WITH_IDS.put(ViewIds.edit_title_text, 15);
        VIEWS_WITH_IDS.put(ViewIds.edit_suffix_text, 16);
        VIEWS_WITH_IDS.put(ViewIds.edit_action_button, 17);
        VIEWS_WITH_IDS.put(ViewIds.edit_row_layout, 18);
        VIEWS_WITH_IDS.put(ViewIds.edit_trailing_image, 19);
        VIEWS_WITH_IDS.put(ViewIds.edit_helper_text, 20);
        VIEWS_WITH_IDS.put(ViewIds.edit_hint_text, 21);
        VIEWS_WITH_IDS.put(ViewIds.edit_icon_image, 22);
    }

    public EditCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 23 covers root slot 0 plus slots 1 to 22 from the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, INCLUDES, VIEWS_WITH_IDS));
    }

    /**
     * Each cast throws ClassCastException if the view at that slot is of another type, for example
     * if slot 3 is not an ImageButton.
     */
    private EditCardBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Slot order differs from argument order: slot 4 comes first as cardView, and slot 1 comes
        // near the end as textViewSubtitle.
        super(component, root, 0, (CardView) bindings[4], (AppCompatImageView) bindings[22],
                (RelativeLayout) bindings[18], (ImageView) bindings[7],
                (TextView) bindings[9], (TextView) bindings[8], (TextView) bindings[21],
                (TextView) bindings[20], (ImageView) bindings[19],
                (Button) bindings[17], (EditText) bindings[6], (TextView) bindings[5],
                (ImageButton) bindings[3], (TextView) bindings[2],
                (ImageView) bindings[14], (ImageView) bindings[11],
                (TextView) bindings[12], (TextView) bindings[16],
                (TextView) bindings[15], (TextView) bindings[1],
                (RelativeLayout) bindings[10], (YotoDashedLine) bindings[13]);
        // All bits are set before invalidateAll replaces the value with 1.
        this.dirtyFlags = -1L;
        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) bindings[0];
        this.rootLayout = linearLayoutCompat;
        // Clears the root's inflation tag now that mapBindings has finished using it.
        linearLayoutCompat.setTag(null);
        // Registers this binding on the root so DataBindingUtil.getBinding can return it.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Always returns false, because no fields are observed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing to bind, a rebind only clears the pending flag.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Called outside the synchronized block, so the monitor is not held while the rebind is
        // scheduled.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id; no variable is ever accepted.
        return false;
    }
}
