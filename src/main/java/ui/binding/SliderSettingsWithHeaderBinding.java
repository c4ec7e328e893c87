/*
 * Concrete binding for the slider settings layout with a nested page header. The constructor maps
 * 29 slots, passes 27 views and the header binding to SliderSettingsBinding, and links the header
 * as a contained binding. invalidateAll sets a full-rebind bit, and executeBindings uses it to set
 * the header's background and title colours from resources. The header's whole-object changes set
 * a different bit, which only makes the header run its own bindings again. This binding sets
 * colours on the header but no title.
 */
package ui.binding;

import android.view.View;

import th.BindingIds;
import th.ViewIds;

public class SliderSettingsWithHeaderBinding extends SliderSettingsBinding {
    /**
     * The root, slot 0, holds one nested_page_header include, which is placed at slot 1.
     * sViewsWithIds maps each view id to a slot from 2 to 28.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    // 0x1: included header changed, 0x2: full rebind pending
    private long mDirtyFlags = -1;

    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;

    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(29);
        sIncludes.setIncludes(0,
            new String[]{"nested_page_header"},
            new int[]{1},
            new int[]{header.HeaderLayoutIds.nested_page_header});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.settingsTextFifth, 2);
        sViewsWithIds.put(ViewIds.settingsCardThird, 3);
        sViewsWithIds.put(ViewIds.settingsTextFourth, 4);
        sViewsWithIds.put(ViewIds.settingsTextSecond, 5);
        sViewsWithIds.put(ViewIds.settingsCardFirst, 6);
        sViewsWithIds.put(ViewIds.settingsLayoutContent, 7);
        sViewsWithIds.put(ViewIds.settingsCheckBoxSecond, 8);
        sViewsWithIds.put(ViewIds.settingsCheckBoxSixth, 9);
        sViewsWithIds.put(ViewIds.settingsCheckBoxSeventh, 10);
        sViewsWithIds.put(ViewIds.settingsCheckBoxFifth, 11);
        sViewsWithIds.put(ViewIds.settingsCheckBoxFirst, 12);
        sViewsWithIds.put(ViewIds.settingsCheckBoxThird, 13);
        sViewsWithIds.put(ViewIds.settingsCheckBoxFourth, 14);
        sViewsWithIds.put(ViewIds.settingsTextFirst, 15);
        sViewsWithIds.put(ViewIds.settingsTextThird, 16);
        sViewsWithIds.put(ViewIds.settingsCardSecond, 17);
        sViewsWithIds.put(ViewIds.settingsRecyclerView, 18);
        sViewsWithIds.put(ViewIds.settingsTextSixth, 19);
        sViewsWithIds.put(ViewIds.settingsCardFourth, 20);
        sViewsWithIds.put(ViewIds.settingsSliderVolume, 21);
        sViewsWithIds.put(ViewIds.settingsTextTitle, 22);
        sViewsWithIds.put(ViewIds.settingsButtonThird, 23);
        sViewsWithIds.put(ViewIds.settingsButtonFourth, 24);
        sViewsWithIds.put(ViewIds.settingsButtonFirst, 25);
        sViewsWithIds.put(ViewIds.settingsDividerView, 26);
        sViewsWithIds.put(ViewIds.settingsButtonSecond, 27);
        sViewsWithIds.put(ViewIds.settingsProgressBar, 28);
    }


    public SliderSettingsWithHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 29 is the root, the header include and 27 id'd views. A new view changes this count,
        // the IncludedLayouts size and the slot table together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private SliderSettingsWithHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow SliderSettingsBinding's parameter order, not slot order: cardFirst
        // comes from slot 6 and checkBoxFirst from slot 12, so every cast must line up with the id
        // table above.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.TextView) bindings[22]
            , (androidx.cardview.widget.CardView) bindings[20]
            , (com.torvovik.yoto.view.YotoDiscreteSlider) bindings[21]
            , (app.header.binding.NestedPageHeaderBinding) bindings[1]
            , (android.widget.Button) bindings[25]
            , (android.view.View) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.Button) bindings[27]
            , (android.widget.CheckBox) bindings[12]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.Button) bindings[23]
            , (android.widget.ProgressBar) bindings[28]
            , (android.widget.CheckBox) bindings[13]
            , (android.widget.Button) bindings[24]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.CheckBox) bindings[14]
            , (android.widget.CheckBox) bindings[11]
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.TextView) bindings[19]
            , (android.widget.CheckBox) bindings[10]
            );
        // Makes this binding the container of the header, so the header's rebinds run from this
        // binding's executeBindings.
        setContainedBinding(this.includedHeader);

        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag after mapping. setRootTag then stores this binding on the root,
        // and invalidateAll schedules the first full pass once every field is set.
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x2 instead of ORing, then invalidates the header and
                // schedules a rebind, so both apply all their values in the next pass.
                mDirtyFlags = 0x2L;
        }
        includedHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while either this binding's flags or the header's pending bindings are set.
        // The lock is released before the header is asked.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same lifecycle owner to the header so LiveData in its layout follows this
        // screen's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        includedHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Only observed slot 0, the header, is handled. Other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((app.header.binding.NestedPageHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(app.header.binding.NestedPageHeaderBinding Header, int fieldId) {
        // Only a whole-object change sets 0x1 and asks for a rebind. Field-specific ids return
        // false.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps any flag set during this pass for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Colours are set only on a full rebind. With flags of just 0x1, this block is skipped and
        // only the header's own bindings run.
        if ((dirtyFlags & 0x2L) != 0) {
            this.includedHeader.setBackgroundColor(
                getColorFromResource(getRoot(), th.ColorIds.headerBackground));
            this.includedHeader.setTitleColor(
                getColorFromResource(getRoot(), th.ColorIds.headerText));
        }
        // Runs after the colours are set, so the header applies them in this same pass.
        executeBindingsOn(includedHeader);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
