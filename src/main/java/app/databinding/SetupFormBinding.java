/*
 * Binds six EditText fields, popcode1 to popcode6, two ways to an EnterCodeViewModel's digit1 to
 * digit6 LiveData. From model to view, each LiveData is registered as a local field, and a change
 * sets a dirty bit through onFieldChange; executeBindings then re-reads only the dirty digits and
 * writes their text. From view to model, text watchers installed on a full pass call the six
 * InverseBindingListeners, which copy edited text back into the matching MutableLiveData. The
 * included setup header binding is invalidated, checked, given the lifecycle owner and executed
 * together with this one.
 */
package app.databinding;

import app.pairing.BR;
import app.pairing.EnterCodeViewModel;
import com.torvovik.yoto.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public class SetupFormBinding extends SetupEditBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twelve slots; the include_setup_header layout sits inside the view at slot 1, and its
        // binding lands in slot 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, 
            new String[] {"include_setup_header"},
            new int[] {8},
            new int[] {R.layout.include_setup_header});
        // Only title, save_button and close_button are found by id (slots 9 to 11); the ScrollView
        // root (0), mainLayout (1) and the six EditTexts (2 to 7) are found through binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 9);
        sViewsWithIds.put(R.id.save_button, 10);
        sViewsWithIds.put(R.id.close_button, 11);
    }
    // listeners
    private InverseBindingListener firstTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.digit1
            String text = TextViewBindingAdapter.getTextString(popcode1);
            // The model is read on each call, so after setViewModel later edits go to the new
            // model.
            EnterCodeViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelDigit1 = viewModel.getDigit1();
                if (viewModelDigit1 != null) {
                    // LiveData.setValue has to run on the main thread, which is where text
                    // watchers fire.
                    viewModelDigit1.setValue(text);
                }
            }
        }
    };
    /**
     * Same as the first listener, for popcode2 into digit2.
     */
    private InverseBindingListener secondTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.digit2
            String text = TextViewBindingAdapter.getTextString(popcode2);
            EnterCodeViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelDigit2 = viewModel.getDigit2();
                if (viewModelDigit2 != null) {
                    viewModelDigit2.setValue(text);
                }
            }
        }
    };
    /**
     * Same as the first listener, for popcode3 into digit3.
     */
    private InverseBindingListener thirdTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.digit3
            String text = TextViewBindingAdapter.getTextString(popcode3);
            EnterCodeViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelDigit3 = viewModel.getDigit3();
                if (viewModelDigit3 != null) {
                    viewModelDigit3.setValue(text);
                }
            }
        }
    };
    /**
     * Same as the first listener, for popcode4 into digit4.
     */
    private InverseBindingListener fourthTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.digit4
            String text = TextViewBindingAdapter.getTextString(popcode4);
            EnterCodeViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelDigit4 = viewModel.getDigit4();
                if (viewModelDigit4 != null) {
                    viewModelDigit4.setValue(text);
                }
            }
        }
    };
    /**
     * Same as the first listener, for popcode5 into digit5.
     */
    private InverseBindingListener fifthTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.digit5
            String text = TextViewBindingAdapter.getTextString(popcode5);
            EnterCodeViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelDigit5 = viewModel.getDigit5();
                if (viewModelDigit5 != null) {
                    viewModelDigit5.setValue(text);
                }
            }
        }
    };
    /**
     * Same as the first listener, for popcode6 into digit6.
     */
    private InverseBindingListener sixthTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.digit6
            String text = TextViewBindingAdapter.getTextString(popcode6);
            EnterCodeViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelDigit6 = viewModel.getDigit6();
                if (viewModelDigit6 != null) {
                    viewModelDigit6.setValue(text);
                }
            }
        }
    };

    public SetupFormBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // A slot count of 12 covers the root plus the eleven other mapped entries.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private SetupFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 7: slot 0 for the header and 1 to 6 for the digit LiveData; popcode1
        // to popcode6 come from slots 2 to 7, and arguments follow SetupEditBinding's constructor
        // order.
        super(bindingComponent, root, 7
            , (android.widget.Button) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.TextView) bindings[9]
            , (SetupHeaderBinding) bindings[8]
            , (android.widget.Button) bindings[10]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[7]
            );
        // Clears the binding tags on the tag-found views now that they are mapped.
        this.mainLayout.setTag(null);
        this.scrollView.setTag(null);
        // Makes the header a child binding, so a rebind it requests goes through this one.
        setContainedBinding(this.header);
        this.popcode1.setTag(null);
        this.popcode2.setTag(null);
        this.popcode3.setTag(null);
        this.popcode4.setTag(null);
        this.popcode5.setTag(null);
        this.popcode6.setTag(null);
        setRootTag(root);
        // The first pass sets 0x100, the only bit that installs the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 replaces the existing bits; it matches every read mask and the watcher
                // check, so all six fields are re-read and the listeners are attached again.
                mDirtyFlags = 0x100L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending while any own bit is set or while the header still has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable EnterCodeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x80 is in every digit mask but not in the watcher-only check, so a new model
            // re-reads all six LiveData without reinstalling the watchers.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header observes with the same owner, so its LiveData follow this screen's lifecycle.
        this.header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 1 digit5, 2 digit4, 3
        // digit3, 4 digit2, 5 digit6, 6 digit1, and 0 is the header; each case sets that digit's
        // bit, for example slot 3 goes to onChangeNote, which sets 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeNavigation((SetupHeaderBinding) object, fieldId);
            case 1 :
                return onChangeHint((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeLabel((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeNote((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeSelection((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeSubtitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNavigation(SetupHeaderBinding Navigation, int fieldId) {
        // Only a whole-object change (BR._all) marks a bit and returns true; other field ids are
        // ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x1 is in no mask in executeBindings; header updates are applied by
                    // executeBindingsOn.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHint(androidx.lifecycle.MutableLiveData<java.lang.String> Hint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x2 is digit5's bit, checked through mask 0x182.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLabel(androidx.lifecycle.MutableLiveData<java.lang.String> Label, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x4 is digit4's bit, checked through mask 0x184.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNote(androidx.lifecycle.MutableLiveData<java.lang.String> Note, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x8 is digit3's bit, checked through mask 0x188.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(androidx.lifecycle.MutableLiveData<java.lang.String> Title, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x10 is digit2's bit, checked through mask 0x190.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelection(androidx.lifecycle.MutableLiveData<java.lang.String> Selection, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x20 is digit6's bit, checked through mask 0x1a0.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(androidx.lifecycle.MutableLiveData<java.lang.String> Subtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x40 is digit1's bit, checked through mask 0x1c0.
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so changes made while views are written, including
        // those from the text listeners, set new bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel
        EnterCodeViewModel viewModel = mViewModel;
        java.lang.String digit5;
        java.lang.String digit4;
        java.lang.String digit3;
        java.lang.String digit2;
        java.lang.String digit6;
        java.lang.String digit1;

        // 0x1fe is every bit except the header's; a header-only change skips all reads and nulls
        // the locals, which are then never written.
        if ((dirtyFlags & 0x1feL) != 0) {
            // Each digit mask is its own bit plus 0x80 (model) and 0x100 (full pass). Example:
            // typing in popcode3 sets digit3, and its observer marks 0x8, so only 0x188 matches
            // and only popcode3 is re-read and rewritten.
            if ((dirtyFlags & 0x182L) != 0) {
                // read viewModel.digit5
                LiveData<String> viewModelDigit5 = null;
                if (viewModel != null) {
                    viewModelDigit5 = viewModel.getDigit5();
                }
                // Registering slot 1 on the current LiveData moves the observer when the model
                // changes; a null source unregisters it.
                updateLiveDataRegistration(1, viewModelDigit5);
                if (viewModelDigit5 != null) {
                    digit5 = viewModelDigit5.getValue();
                } else {
                    // A missing model or LiveData gives null text.
                    digit5 = null;
                }
            } else {
                digit5 = null;
            }
            if ((dirtyFlags & 0x184L) != 0) {
                // read viewModel.digit4
                LiveData<String> viewModelDigit4 = null;
                if (viewModel != null) {
                    viewModelDigit4 = viewModel.getDigit4();
                }
                updateLiveDataRegistration(2, viewModelDigit4);
                if (viewModelDigit4 != null) {
                    digit4 = viewModelDigit4.getValue();
                } else {
                    digit4 = null;
                }
            } else {
                digit4 = null;
            }
            if ((dirtyFlags & 0x188L) != 0) {
                // read viewModel.digit3
                LiveData<String> viewModelDigit3 = null;
                if (viewModel != null) {
                    viewModelDigit3 = viewModel.getDigit3();
                }
                updateLiveDataRegistration(3, viewModelDigit3);
                if (viewModelDigit3 != null) {
                    digit3 = viewModelDigit3.getValue();
                } else {
                    digit3 = null;
                }
            } else {
                digit3 = null;
            }
            if ((dirtyFlags & 0x190L) != 0) {
                // read viewModel.digit2
                LiveData<String> viewModelDigit2 = null;
                if (viewModel != null) {
                    viewModelDigit2 = viewModel.getDigit2();
                }
                updateLiveDataRegistration(4, viewModelDigit2);
                if (viewModelDigit2 != null) {
                    digit2 = viewModelDigit2.getValue();
                } else {
                    digit2 = null;
                }
            } else {
                digit2 = null;
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                // read viewModel.digit6
                LiveData<String> viewModelDigit6 = null;
                if (viewModel != null) {
                    viewModelDigit6 = viewModel.getDigit6();
                }
                updateLiveDataRegistration(5, viewModelDigit6);
                if (viewModelDigit6 != null) {
                    digit6 = viewModelDigit6.getValue();
                } else {
                    digit6 = null;
                }
            } else {
                digit6 = null;
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                // read viewModel.digit1
                LiveData<String> viewModelDigit1 = null;
                if (viewModel != null) {
                    viewModelDigit1 = viewModel.getDigit1();
                }
                updateLiveDataRegistration(6, viewModelDigit1);
                if (viewModelDigit1 != null) {
                    digit1 = viewModelDigit1.getValue();
                } else {
                    digit1 = null;
                }
            } else {
                digit1 = null;
            }
        } else {
            digit1 = null;
            digit5 = null;
            digit4 = null;
            digit6 = null;
            digit3 = null;
            digit2 = null;
        }
        // Writes are gated by the same masks as the reads, so a digit that was not read keeps its
        // current view text.
        if ((dirtyFlags & 0x1c0L) != 0) {
            // TextViewBindingAdapter.setText skips the write when the text is unchanged, which
            // keeps the round trip through the inverse listener from repeating.
            TextViewBindingAdapter.setText(this.popcode1, digit1);
        }
        // Watchers are attached only on a full pass, so setViewModel reuses the listeners already
        // in place; they read mViewModel at call time.
        if ((dirtyFlags & 0x100L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.popcode1, null, null, null, firstTextListener);
            TextViewBindingAdapter.setTextWatcher(this.popcode2, null, null, null, secondTextListener);
            TextViewBindingAdapter.setTextWatcher(this.popcode3, null, null, null, thirdTextListener);
            TextViewBindingAdapter.setTextWatcher(this.popcode4, null, null, null, fourthTextListener);
            TextViewBindingAdapter.setTextWatcher(this.popcode5, null, null, null, fifthTextListener);
            TextViewBindingAdapter.setTextWatcher(this.popcode6, null, null, null, sixthTextListener);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            TextViewBindingAdapter.setText(this.popcode2, digit2);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            TextViewBindingAdapter.setText(this.popcode3, digit3);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            TextViewBindingAdapter.setText(this.popcode4, digit4);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            TextViewBindingAdapter.setText(this.popcode5, digit5);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            TextViewBindingAdapter.setText(this.popcode6, digit6);
        }
        // Runs the header's bindings in the same pass.
        executeBindingsOn(header);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): viewModel.digit5
        flag 2 (0x4L): viewModel.digit4
        flag 3 (0x8L): viewModel.digit3
        flag 4 (0x10L): viewModel.digit2
        flag 5 (0x20L): viewModel.digit6
        flag 6 (0x40L): viewModel.digit1
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // True only for BR.viewModel; a value of another type fails the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((EnterCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
