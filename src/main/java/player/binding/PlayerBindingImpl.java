/*
 * Keeps the player layout's views in step with a PlayerViewModel by observing ten of its LiveData
 * values. Construction locates every view into a 64-entry array, hands the views to PlayerBinding
 * and marks everything dirty. When an observed LiveData changes, onFieldChange sets that slot's
 * bit in mDirtyFlags and the base class schedules executeBindings. That pass takes and clears the
 * flags under the lock, re-reads and re-registers only the LiveData whose own bit (or the
 * view-model or full-rebind bit) is set, then writes the values into image, text and visibility
 * properties. setViewModel and invalidateAll feed the same dirty-flag path.
 */
package player.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.library.BR;
import app.library.ViewIds;

/**
 * Every read and write of mDirtyFlags happens inside synchronized(this), because LiveData
 * callbacks, setViewModel and invalidateAll set bits independently of the rebind that consumes
 * them.
 */
public class PlayerBindingImpl extends PlayerBinding {

    /**
     * No included layouts are registered with mapBindings; the view at index 15 is instead wrapped
     * in the constructor.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps view ids to indices in the bindings array for views located by id; indices 0–15 belong
     * to views that carry binding tags, so each id here needs its own index from 16 to 63, within
     * the array size of 64.
     */
    private static final SparseIntArray sViewsWithIds;

    /**
     * Null when the layout has no view at index 15.
     */
    private final ControlBarBinding controlBar;

    // One bit per observed LiveData slot; 0x400 marks the view model, 0x800 forces a full rebind.
    private long mDirtyFlags = -1L;


    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each index must match a cast in the private constructor: topGuideline's 16 is read back
        // as bindings[16] and passed as the first view argument, so changing only one side
        // cross-wires fields or throws ClassCastException.
        sViewsWithIds.put(ViewIds.topGuideline, 16);
        sViewsWithIds.put(ViewIds.trackRow, 17);
        sViewsWithIds.put(ViewIds.bottomBarLeft, 18);
        sViewsWithIds.put(ViewIds.badgeContainer, 19);
        sViewsWithIds.put(ViewIds.badgeIcon, 20);
        sViewsWithIds.put(ViewIds.topBar, 21);
        sViewsWithIds.put(ViewIds.lockText, 22);
        sViewsWithIds.put(ViewIds.backButton, 23);
        sViewsWithIds.put(ViewIds.rewindButton, 24);
        sViewsWithIds.put(ViewIds.bottomBarRight, 25);
        sViewsWithIds.put(ViewIds.durationText, 26);
        sViewsWithIds.put(ViewIds.footerContainer, 27);
        sViewsWithIds.put(ViewIds.artistText, 28);
        sViewsWithIds.put(ViewIds.subtitleText, 29);
        sViewsWithIds.put(ViewIds.downloadButton, 30);
        sViewsWithIds.put(ViewIds.cardLeft, 31);
        sViewsWithIds.put(ViewIds.artworkImage, 32);
        sViewsWithIds.put(ViewIds.forwardButton, 33);
        sViewsWithIds.put(ViewIds.cardCover, 34);
        sViewsWithIds.put(ViewIds.pauseIcon, 35);
        sViewsWithIds.put(ViewIds.playIcon, 36);
        sViewsWithIds.put(ViewIds.queueButton, 37);
        sViewsWithIds.put(ViewIds.controlsContainer, 38);
        sViewsWithIds.put(ViewIds.bottomGuideline, 39);
        sViewsWithIds.put(ViewIds.headerLeft, 40);
        sViewsWithIds.put(ViewIds.seekBarContainer, 41);
        sViewsWithIds.put(ViewIds.chapterIcon, 42);
        sViewsWithIds.put(ViewIds.elapsedText, 43);
        sViewsWithIds.put(ViewIds.volumeContainer, 44);
        sViewsWithIds.put(ViewIds.trackTitleText, 45);
        sViewsWithIds.put(ViewIds.menuContainer, 46);
        sViewsWithIds.put(ViewIds.statusText, 47);
        sViewsWithIds.put(ViewIds.playlistView, 48);
        sViewsWithIds.put(ViewIds.sleepContainer, 49);
        sViewsWithIds.put(ViewIds.playerContainer, 50);
        sViewsWithIds.put(ViewIds.cardRight, 51);
        sViewsWithIds.put(ViewIds.artworkShadow, 52);
        sViewsWithIds.put(ViewIds.shuffleIcon, 53);
        sViewsWithIds.put(ViewIds.headerRight, 54);
        sViewsWithIds.put(ViewIds.closeButton, 55);
        sViewsWithIds.put(ViewIds.lockButton, 56);
        sViewsWithIds.put(ViewIds.remainingText, 57);
        sViewsWithIds.put(ViewIds.checkBox, 58);
        sViewsWithIds.put(ViewIds.loadingContainer, 59);
        sViewsWithIds.put(ViewIds.sleepButton, 60);
        sViewsWithIds.put(ViewIds.countText, 61);
        sViewsWithIds.put(ViewIds.timeText, 62);
        sViewsWithIds.put(ViewIds.volumeView, 63);
    }


    public PlayerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root once and returns 64 entries, filling each index either from a
        // view's binding tag or through sViewsWithIds; entries for views missing from the layout
        // stay null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 64, sIncludes, sViewsWithIds));
    }

    private PlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of LiveData slots, 0 to 9, that executeBindings registers through
        // updateLiveDataRegistration.
        super(bindingComponent, root, 10
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[53]
            , (androidx.cardview.widget.CardView) bindings[31]
            , (androidx.cardview.widget.CardView) bindings[51]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[50]
            , (androidx.cardview.widget.CardView) bindings[34]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.ImageButton) bindings[23]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[25]
            , (androidx.constraintlayout.widget.Guideline) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (android.widget.CheckBox) bindings[58]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.TextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[43]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[42]
            , (android.widget.RelativeLayout) bindings[44]
            , (android.widget.RelativeLayout) bindings[41]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[57]
            , (com.torvovik.yoto.player.LimitedVolumeView) bindings[63]
            , (android.widget.ImageButton) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[45]
            , (android.widget.ImageButton) bindings[14]
            , (android.widget.RelativeLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageButton) bindings[24]
            , (android.widget.ImageButton) bindings[33]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.ImageButton) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[46]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.ImageButton) bindings[13]
            , (android.widget.ImageButton) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[28]
            , (android.widget.RelativeLayout) bindings[40]
            , (android.widget.RelativeLayout) bindings[54]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageButton) bindings[55]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[59]
            , (android.widget.ImageButton) bindings[37]
            , (android.widget.TextView) bindings[61]
            , (android.widget.ImageButton) bindings[60]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[49]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.ImageButton) bindings[56]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (com.torvovik.yoto.player.TrackSeekView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[48]
            , (android.widget.Button) bindings[7]
            , (android.widget.TextView) bindings[47]
            );
        // These calls clear the binding tags of the tagged views at indices 0–14 after mapBindings
        // has used them; setRootTag then marks the root so the binding can be found again from
        // that view.
        this.coverImage.setTag(null);
        this.titleText.setTag(null);
        // Index 15 is a separate layout with its own binding; bind wraps the existing view instead
        // of inflating a new one.
        Object obj_controlBar = bindings[15];
        this.controlBar = (null != obj_controlBar) ? ControlBarBinding.bind((android.view.View) obj_controlBar) : null;
        this.progressBar.setTag(null);
        this.prevButton.setTag(null);
        this.nextButton.setTag(null);
        this.repeatButton.setTag(null);
        this.trackContainer.setTag(null);
        this.shuffleButton.setTag(null);
        this.favoriteButton.setTag(null);
        this.moreButton.setTag(null);
        this.skipButton.setTag(null);
        this.listContainer.setTag(null);
        this.loadingAnimation.setTag(null);
        this.seekBar.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit, so the first executeBindings pass applies every bound
        // property.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough, because 0x800 is part of every mask
                // tested in executeBindings and so covers any finer bits already set.
                mDirtyFlags = 0x800L;
        }
        // requestRebind only schedules executeBindings; the views change on that later pass, not
        // inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, including the view-model or full-rebind bit, counts as pending;
            // the flags return to 0 only when executeBindings takes them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is
        // getPlayerCardPlayingVisibility, 1 getShareLinkLoading, 2 getLiveControlsVisible, 3
        // getSleepTimerButtonVisible, 4 getCardDrawable, 5 getSleepTimerVisible, 6
        // getStopButtonVisible, 7 getHeaderText, 8 getPlayerPlayingVisibility and 9
        // getSeekControlsVisible.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDuration((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelVolume((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelBuffering((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelProgress((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeCoverDrawable((androidx.lifecycle.MutableLiveData<android.graphics.drawable.Drawable>) object, fieldId);
            case 5 :
                return onChangeViewModelEnabled((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelVisible((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelPosition((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 9 :
                return onChangeViewModelPlaying((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        // An unknown slot reports no change, so no rebind is scheduled for it.
        return false;
    }
    private boolean onChangeViewModelDuration(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDuration, int fieldId) {
        // LiveData changes arrive as BR._all; returning true makes the base class request a
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                // Each handler sets bit 1 << slot, so slot 0 sets 0x1 and slot 8 further down sets
                // 0x100.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVolume(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelVolume, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBuffering(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelBuffering, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgress(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * The Drawable slot follows the same flag logic; only its later read skips unboxing.
     */
    private boolean onChangeCoverDrawable(androidx.lifecycle.MutableLiveData<android.graphics.drawable.Drawable> CoverDrawable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisible(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(androidx.lifecycle.MutableLiveData<java.lang.String> Title, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPosition(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelPosition, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlaying(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelPlaying, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Lets code that assigns variables by BR id set the model; any other id changes nothing
        // and returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.torvovik.yoto.player.PlayerViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(com.torvovik.yoto.player.PlayerViewModel ViewModel) {
        // The field is written outside the lock, but executeBindings copies it into a local once,
        // so a single pass always works with one model even if the model is replaced meanwhile.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x400 is in every mask, so the next pass re-reads all ten LiveData from the new
            // model and moves each slot's observer off the old model's LiveData.
            mDirtyFlags |= 0x400L;
        }
        // Notifies observers of this binding's viewModel property before the rebind is requested.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the flags under the lock means a change that arrives during this pass
        // sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are used when the model or a LiveData is absent; 0 equals View.VISIBLE,
        // so with a null model every bound view is shown, the cover image is cleared and the title
        // text is set to null.
        int viewModelPauseVisibilityViewModelGetValue = 0;
        int viewModelSleepTimerHiddenStateViewModelGetValue = 0;
        int viewModelSleepTimerButtonVisibleViewModelGetValue = 0;
        android.graphics.drawable.Drawable coverDrawableGetValue = null;
        int viewModelSleepTimerVisibleViewModelGetValue = 0;
        int viewModelStopButtonVisibleViewModelGetValue = 0;
        java.lang.String titleGetValue = null;
        int viewModelPlayerSeekStateViewModelGetValue = 0;
        int viewModelPlayerPlayingVisibilityViewModelGetValue = 0;
        int viewModelPlayerBumpVisibilityViewModelGetValue = 0;
        com.torvovik.yoto.player.PlayerViewModel viewModel = mViewModel;

        // 0xfff covers bits 0–11: every slot plus the model and full-rebind bits.
        if ((dirtyFlags & 0xfffL) != 0) {
            // Each block tests its slot bit together with 0xc00, the model and full-rebind bits.
            // Example: if only slot 3 changed, dirtyFlags is 0x8; 0x8 & 0xc01 is 0, so this block
            // is skipped, while 0x8 & 0xc08 is 0x8, so only the loadingAnimation value is re-read.
            if ((dirtyFlags & 0xc01L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.Integer> ViewModelPauseVisibility = null;
                if (viewModel != null) {
                    ViewModelPauseVisibility = viewModel.getPlayerCardPlayingVisibility();
                }
                // Observes the current LiveData in slot 0 and replaces any earlier one; null
                // unregisters the slot. LiveData is only observed once a lifecycle owner is set on
                // the binding.
                updateLiveDataRegistration(0, ViewModelPauseVisibility);


                if (ViewModelPauseVisibility != null) {
                    // safeUnbox turns a null Integer into 0, which is View.VISIBLE.
                    viewModelPauseVisibilityViewModelGetValue = safeUnbox(ViewModelPauseVisibility.getValue());
                }
            }
            if ((dirtyFlags & 0xc02L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.Integer> ViewModelSleepTimerHiddenState = null;
                if (viewModel != null) {
                    // Slot 1's value becomes progressBar's visibility.
                    ViewModelSleepTimerHiddenState = viewModel.getShareLinkLoading();
                }
                updateLiveDataRegistration(1, ViewModelSleepTimerHiddenState);


                if (ViewModelSleepTimerHiddenState != null) {
                    viewModelSleepTimerHiddenStateViewModelGetValue = safeUnbox(ViewModelSleepTimerHiddenState.getValue());
                }
            }
            if ((dirtyFlags & 0xc04L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.Integer> ViewModelPlayerSeekState = null;
                if (viewModel != null) {
                    // Slot 2's value becomes actionButton's visibility.
                    ViewModelPlayerSeekState = viewModel.getLiveControlsVisible();
                }
                updateLiveDataRegistration(2, ViewModelPlayerSeekState);


                if (ViewModelPlayerSeekState != null) {
                    viewModelPlayerSeekStateViewModelGetValue = safeUnbox(ViewModelPlayerSeekState.getValue());
                }
            }
            if ((dirtyFlags & 0xc08L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.Integer> ViewModelSleepTimerButtonVisible = null;
                if (viewModel != null) {
                    // Slot 3's value becomes loadingAnimation's visibility.
                    ViewModelSleepTimerButtonVisible = viewModel.getSleepTimerButtonVisible();
                }
                updateLiveDataRegistration(3, ViewModelSleepTimerButtonVisible);


                if (ViewModelSleepTimerButtonVisible != null) {
                    viewModelSleepTimerButtonVisibleViewModelGetValue = safeUnbox(ViewModelSleepTimerButtonVisible.getValue());
                }
            }
            if ((dirtyFlags & 0xc10L) != 0) {
                    androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> CoverDrawable = null;
                if (viewModel != null) {
                    // Slot 4 holds a Drawable that is read without unboxing; null stays null and
                    // clears the cover image.
                    CoverDrawable = viewModel.getCardDrawable();
                }
                updateLiveDataRegistration(4, CoverDrawable);


                if (CoverDrawable != null) {
                    coverDrawableGetValue = CoverDrawable.getValue();
                }
            }
            if ((dirtyFlags & 0xc20L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.Integer> ViewModelSleepTimerVisible = null;
                if (viewModel != null) {
                    // Slot 5's single value is applied to both nextButton and skipButton.
                    ViewModelSleepTimerVisible = viewModel.getSleepTimerVisible();
                }
                updateLiveDataRegistration(5, ViewModelSleepTimerVisible);


                if (ViewModelSleepTimerVisible != null) {
                    viewModelSleepTimerVisibleViewModelGetValue = safeUnbox(ViewModelSleepTimerVisible.getValue());
                }
            }
            if ((dirtyFlags & 0xc40L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.Integer> ViewModelStopButtonVisible = null;
                if (viewModel != null) {
                    // Slot 6's value becomes prevButton's visibility.
                    ViewModelStopButtonVisible = viewModel.getStopButtonVisible();
                }
                updateLiveDataRegistration(6, ViewModelStopButtonVisible);


                if (ViewModelStopButtonVisible != null) {
                    viewModelStopButtonVisibleViewModelGetValue = safeUnbox(ViewModelStopButtonVisible.getValue());
                }
            }
            if ((dirtyFlags & 0xc80L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.String> Title = null;
                if (viewModel != null) {
                    // Slot 7 supplies titleText; a null value is passed on as null.
                    Title = viewModel.getHeaderText();
                }
                updateLiveDataRegistration(7, Title);


                if (Title != null) {
                    titleGetValue = Title.getValue();
                }
            }
            // 0xd00 is bit 8 (0x100) plus 0xc00; the value goes to shuffleButton.
            if ((dirtyFlags & 0xd00L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.Integer> ViewModelPlayerPlayingVisibility = null;
                if (viewModel != null) {
                    ViewModelPlayerPlayingVisibility = viewModel.getPlayerPlayingVisibility();
                }
                updateLiveDataRegistration(8, ViewModelPlayerPlayingVisibility);


                if (ViewModelPlayerPlayingVisibility != null) {
                    viewModelPlayerPlayingVisibilityViewModelGetValue = safeUnbox(ViewModelPlayerPlayingVisibility.getValue());
                }
            }
            // 0xe00 is bit 9 (0x200) plus 0xc00; one value sets repeatButton, moreButton and
            // seekBar.
            if ((dirtyFlags & 0xe00L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.Integer> ViewModelPlayerBumpVisibility = null;
                if (viewModel != null) {
                    ViewModelPlayerBumpVisibility = viewModel.getSeekControlsVisible();
                }
                updateLiveDataRegistration(9, ViewModelPlayerBumpVisibility);


                if (ViewModelPlayerBumpVisibility != null) {
                    viewModelPlayerBumpVisibilityViewModelGetValue = safeUnbox(ViewModelPlayerBumpVisibility.getValue());
                }
            }
        }
        // Each view is written only under the same mask used to read its value, so a variable
        // still at its default is never pushed to a view whose slot did not change.
        if ((dirtyFlags & 0xc10L) != 0) {
            // The adapter sets the drawable on coverImage as given, including null.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.coverImage, coverDrawableGetValue);
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            // TextViewBindingAdapter.setText avoids resetting the text when it has not changed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleGetValue);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            // Values go straight to setVisibility, so the model must supply View.VISIBLE,
            // INVISIBLE or GONE (0, 4 or 8).
            this.progressBar.setVisibility(viewModelSleepTimerHiddenStateViewModelGetValue);
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            this.prevButton.setVisibility(viewModelStopButtonVisibleViewModelGetValue);
        }
        if ((dirtyFlags & 0xc20L) != 0) {
            // Both buttons share slot 5's value, so the model cannot show one without the other.
            this.nextButton.setVisibility(viewModelSleepTimerVisibleViewModelGetValue);
            this.skipButton.setVisibility(viewModelSleepTimerVisibleViewModelGetValue);
        }
        if ((dirtyFlags & 0xe00L) != 0) {
            this.repeatButton.setVisibility(viewModelPlayerBumpVisibilityViewModelGetValue);
            this.moreButton.setVisibility(viewModelPlayerBumpVisibilityViewModelGetValue);
            this.seekBar.setVisibility(viewModelPlayerBumpVisibilityViewModelGetValue);
        }
        if ((dirtyFlags & 0xd00L) != 0) {
            // The pause control from getPauseButton follows slot 8.
            this.shuffleButton.setVisibility(viewModelPlayerPlayingVisibilityViewModelGetValue);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            // The play control from getPlayButton follows slot 0.
            this.favoriteButton.setVisibility(viewModelPauseVisibilityViewModelGetValue);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            // Any direct change to loadingAnimation's visibility is overwritten here on the next
            // pass that touches slot 3 or the model.
            this.loadingAnimation.setVisibility(viewModelSleepTimerButtonVisibleViewModelGetValue);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            // actionButton follows slot 2; as with the other slots, a null LiveData value gives 0
            // and the button is shown.
            this.actionButton.setVisibility(viewModelPlayerSeekStateViewModelGetValue);
        }
    }
}
