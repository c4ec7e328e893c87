/*
 * Builds the concrete card_row binding. A static table assigns each view id a slot number. The
 * public constructor has ViewDataBinding walk the inflated tree once and fill an array by those
 * slots. The private constructor then casts each slot to its expected type and hands it to the
 * parent constructor. The binding has no variables and observes no fields, so its only mutable
 * state is a dirty flag word guarded by the instance monitor: invalidateAll sets it and schedules
 * a rebind, and executeBindings clears it.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvovik.yoto.view.YotoDashedLine;

import th.ViewIds;

public class CardRowBindingImpl extends CardRowBinding {
    /**
     * Null because the layout includes no other binding layouts, so mapBindings has no included
     * bindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps a view id to its slot in the bindings array. Slot 0 is not in the table; the
     * constructor reads it as the root layout.
     */
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Nonzero means a rebind is pending. Outside the constructor it is read and written only
     * inside synchronized(this) blocks, because rebind requests and hasPendingBindings may run on
     * different threads.
     */
    private long dirtyFlags;
    /**
     * The root view taken from slot 0. It is held privately and is not among the parent's public
     * fields.
     */
    @NonNull
    private final LinearLayoutCompat rootLayout;

    static {
        // Runs once when the class loads, before any instance can pass this table to mapBindings.
        // Slots 1 to 58 are each used exactly once, which is why the array size passed to
        // mapBindings is 59.
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        sparseIntArray.put(ViewIds.icon_image, 1);
        // For example, card_root maps to slot 2, so the view with that id lands in bindings[2].
        // The private constructor casts it to CardView and passes it as cardRoot.
        VIEWS_WITH_IDS.put(ViewIds.card_root, 2);
        VIEWS_WITH_IDS.put(ViewIds.detail_row, 3);
        VIEWS_WITH_IDS.put(ViewIds.arrow_image, 4);
        VIEWS_WITH_IDS.put(ViewIds.detail_value, 5);
        VIEWS_WITH_IDS.put(ViewIds.detail_title, 6);
        VIEWS_WITH_IDS.put(ViewIds.secondary_button, 7);
        VIEWS_WITH_IDS.put(ViewIds.row_layout, 8);
        VIEWS_WITH_IDS.put(ViewIds.title_text, 9);
        VIEWS_WITH_IDS.put(ViewIds.value_text, 10);
        VIEWS_WITH_IDS.put(ViewIds.label_text, 11);
        VIEWS_WITH_IDS.put(ViewIds.action_button, 12);
        VIEWS_WITH_IDS.put(ViewIds.content_layout, 13);
        VIEWS_WITH_IDS.put(ViewIds.badge_icon, 14);
        VIEWS_WITH_IDS.put(ViewIds.content_subtitle, 15);
        VIEWS_WITH_IDS.put(ViewIds.content_note, 16);
        VIEWS_WITH_IDS.put(ViewIds.content_title, 17);
        VIEWS_WITH_IDS.put(ViewIds.content_switch, 18);
        VIEWS_WITH_IDS.put(ViewIds.footer_row, 19);
        VIEWS_WITH_IDS.put(ViewIds.footer_icon, 20);
        VIEWS_WITH_IDS.put(ViewIds.footer_value, 21);
        VIEWS_WITH_IDS.put(ViewIds.footer_hint, 22);
        VIEWS_WITH_IDS.put(ViewIds.footer_label, 23);
        VIEWS_WITH_IDS.put(ViewIds.footer_switch, 24);
        VIEWS_WITH_IDS.put(ViewIds.extra_row_4, 25);
        VIEWS_WITH_IDS.put(ViewIds.extra_icon_3, 26);
        VIEWS_WITH_IDS.put(ViewIds.extra_title_4, 27);
        VIEWS_WITH_IDS.put(ViewIds.extra_value_4, 28);
        VIEWS_WITH_IDS.put(ViewIds.extra_switch_4, 29);
        VIEWS_WITH_IDS.put(ViewIds.switch_row, 30);
        VIEWS_WITH_IDS.put(ViewIds.chevron_image, 31);
        VIEWS_WITH_IDS.put(ViewIds.hint_text, 32);
        VIEWS_WITH_IDS.put(ViewIds.caption_text, 33);
        VIEWS_WITH_IDS.put(ViewIds.toggle_switch, 34);
        VIEWS_WITH_IDS.put(ViewIds.bottom_row, 35);
        VIEWS_WITH_IDS.put(ViewIds.extra_icon_5, 36);
        VIEWS_WITH_IDS.put(ViewIds.bottom_title, 37);
        VIEWS_WITH_IDS.put(ViewIds.bottom_value, 38);
        VIEWS_WITH_IDS.put(ViewIds.extra_row_5, 39);
        VIEWS_WITH_IDS.put(ViewIds.extra_icon_4, 40);
        VIEWS_WITH_IDS.put(ViewIds.extra_title_5, 41);
        VIEWS_WITH_IDS.put(ViewIds.extra_value_5, 42);
        VIEWS_WITH_IDS.put(ViewIds.extra_row_3, 43);
        VIEWS_WITH_IDS.put(ViewIds.extra_icon_2, 44);
        VIEWS_WITH_IDS.put(ViewIds.extra_title_3, 45);
        VIEWS_WITH_IDS.put(ViewIds.extra_value_3, 46);
        VIEWS_WITH_IDS.put(ViewIds.extra_row_1, 47);
        VIEWS_WITH_IDS.put(ViewIds.footer_arrow, 48);
        VIEWS_WITH_IDS.put(ViewIds.extra_title_1, 49);
        VIEWS_WITH_IDS.put(ViewIds.extra_value_1, 50);
        VIEWS_WITH_IDS.put(ViewIds.status_row, 51);
        VIEWS_WITH_IDS.put(ViewIds.status_icon, 52);
        VIEWS_WITH_IDS.put(ViewIds.secondary_icon, 53);
        VIEWS_WITH_IDS.put(ViewIds.dashed_divider, 54);
        VIEWS_WITH_IDS.put(ViewIds.extra_row_2, 55);
        VIEWS_WITH_IDS.put(ViewIds.extra_icon_1, 56);
        VIEWS_WITH_IDS.put(ViewIds.extra_title_2, 57);
        VIEWS_WITH_IDS.put(ViewIds.footer_text, 58);
    }

    /**
     * Entry point used after inflation; the chained constructor does all the work.
     */
    public CardRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 59 must be greater than the highest slot number in VIEWS_WITH_IDS, which is 58.
        // A view mapped to a higher slot would fall outside the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 59, INCLUDES, VIEWS_WITH_IDS));
    }

    /**
     * Arguments follow the parent's parameter order, not slot order. Slot 2 goes first as
     * cardRoot, then slot 1 as iconImage, then slot 9 as titleText. Each cast throws
     * ClassCastException if the inflated view at that slot has a different type.
     */
    private CardRowBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // localFieldCount is 0 because the layout declares no observable fields to watch.
        super(component, root, 0, (CardView) bindings[2], (TextView) bindings[1],
                (AppCompatImageView) bindings[9], (RelativeLayout) bindings[8],
                (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[10],
                (Button) bindings[12], (AppCompatImageView) bindings[31],
                (RelativeLayout) bindings[30], (SwitchCompat) bindings[34],
                (AppCompatTextView) bindings[32], (TextView) bindings[33],
                (AppCompatImageView) bindings[4], (RelativeLayout) bindings[3],
                (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[5],
                (Button) bindings[7], (AppCompatImageView) bindings[53],
                (YotoDashedLine) bindings[54], (AppCompatImageView) bindings[52],
                (RelativeLayout) bindings[51], (AppCompatImageView) bindings[14],
                (ConstraintLayout) bindings[13], (AppCompatTextView) bindings[17],
                (SwitchCompat) bindings[18], (AppCompatTextView) bindings[15],
                (AppCompatTextView) bindings[16], (TextView) bindings[58],
                (AppCompatImageView) bindings[20], (RelativeLayout) bindings[19],
                (AppCompatTextView) bindings[23], (SwitchCompat) bindings[24],
                (AppCompatTextView) bindings[21], (AppCompatTextView) bindings[22],
                (AppCompatImageView) bindings[48], (RelativeLayout) bindings[47],
                (AppCompatTextView) bindings[49], (AppCompatTextView) bindings[50],
                (AppCompatImageView) bindings[56], (RelativeLayout) bindings[55],
                (AppCompatTextView) bindings[57], (AppCompatImageView) bindings[44],
                (RelativeLayout) bindings[43], (AppCompatTextView) bindings[45],
                (AppCompatTextView) bindings[46], (AppCompatImageView) bindings[26],
                (RelativeLayout) bindings[25], (SwitchCompat) bindings[29],
                (AppCompatTextView) bindings[27], (AppCompatTextView) bindings[28],
                (AppCompatImageView) bindings[40], (RelativeLayout) bindings[39],
                (AppCompatTextView) bindings[41], (AppCompatTextView) bindings[42],
                (AppCompatImageView) bindings[36], (RelativeLayout) bindings[35],
                (AppCompatTextView) bindings[37], (AppCompatTextView) bindings[38]);
        // All bits are set before the first invalidateAll, which replaces the value with 1 a few
        // steps later.
        this.dirtyFlags = -1L;
        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) bindings[0];
        this.rootLayout = linearLayoutCompat;
        // Clears the tag that mapBindings used to recognise the root view. The mapping is
        // complete, so the tag is no longer read.
        linearLayoutCompat.setTag(null);
        // Stores this binding in the root's tags so DataBindingUtil.getBinding(root) can find it
        // later.
        setRootTag(root);
        // Marks the binding dirty and schedules a first rebind, so hasPendingBindings reports true
        // until executeBindings has run.
        invalidateAll();
    }

    /**
     * Always returns false. With no observed fields, no property change can mark this binding
     * dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no variables to write into views, so a rebind only resets the flag and
        // hasPendingBindings turns false.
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

    /**
     * The flag is set under the lock, but requestRebind is called after the lock is released, so
     * scheduling the rebind does not hold this binding's monitor.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Returns false for every id, which tells the caller that no variable with that id exists here
     * and nothing was set.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
