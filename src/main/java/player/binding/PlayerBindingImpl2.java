/*
 * Keeps eleven views of the player2 layout in step with a TrackListingsViewModel. Three LiveData
 * values feed the outputs: one sets progressBar visibility, one supplies the card and metadata
 * texts and two visibilities, and one the titleView text. Three plain getters set the visibility
 * of the three cards. setViewModel, invalidateAll and the LiveData callbacks only set bits in
 * dirtyFlags and request a rebind. executeBindings then snapshots and clears the bits,
 * re-registers observers in slots 0 to 2, and writes each group of views only when its mask
 * matches.
 */
package player.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.torvovik.yoto.datamodels.Card;
import com.torvovik.yoto.datamodels.Metadata;
import com.torvovik.yoto.player.LimitedVolumeView;
import com.torvovik.yoto.player.TrackListingsViewModel;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.library.BR;
import app.library.ViewIds;

public class PlayerBindingImpl2 extends PlayerBinding2 {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps view ids to array slots 9 to 39. Slot 0 is the root, and slots 1 to 8 hold the views
     * executeBindings writes, which mapBindings finds by layout tag.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(ViewIds.controlsLayout, 9);
        viewIds.put(ViewIds.timeView, 10);
        viewIds.put(ViewIds.listRecycler, 11);
        viewIds.put(ViewIds.scrollView, 12);
        viewIds.put(ViewIds.topLayout, 13);
        viewIds.put(ViewIds.rightButton, 14);
        viewIds.put(ViewIds.leftButton, 15);
        viewIds.put(ViewIds.divider, 16);
        viewIds.put(ViewIds.chapterRecycler, 17);
        viewIds.put(ViewIds.headerLabel, 18);
        viewIds.put(ViewIds.menuButton, 19);
        viewIds.put(ViewIds.playButton, 20);
        viewIds.put(ViewIds.saveButton, 21);
        viewIds.put(ViewIds.appBarLayout, 22);
        viewIds.put(ViewIds.toolbarLayout, 23);
        viewIds.put(ViewIds.contentLayout, 24);
        viewIds.put(ViewIds.headerImage, 25);
        viewIds.put(ViewIds.backButton, 26);
        viewIds.put(ViewIds.closeButton, 27);
        viewIds.put(ViewIds.nextButton, 28);
        viewIds.put(ViewIds.repeatButton, 29);
        viewIds.put(ViewIds.imageTwo, 30);
        viewIds.put(ViewIds.imageThree, 31);
        viewIds.put(ViewIds.imageFour, 32);
        viewIds.put(ViewIds.overlayLayout, 33);
        viewIds.put(ViewIds.skipButton, 34);
        viewIds.put(ViewIds.shuffleButton, 35);
        viewIds.put(ViewIds.subtitleView, 36);
        viewIds.put(ViewIds.moreButton, 37);
        viewIds.put(ViewIds.artworkOverlay, 38);
        viewIds.put(ViewIds.volumeView, 39);
    }

    // Dirty bits: 1 progress, 2 card, 4 top label, 8 view model, 16 everything.
    private long dirtyFlags = -1L;

    /**
     * Slot 0 of the mapped array. It is kept only to clear its tag and is never written by
     * executeBindings.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public PlayerBindingImpl2(DataBindingComponent bindingComponent, View root) {
        // 40 slots covers the highest index, 39.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 40, includes, viewIds));
    }

    private PlayerBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 8 are titleLabel, descriptionView, infoLabel, progressBar, cardOne, cardTwo,
        // cardThree and titleView. The value 3 reserves LiveData slot 0 for progress, 1 for the
        // card and 2 for the top label.
        super(bindingComponent, root, 3, (Button)bindings[20], (ImageButton)bindings[26], (AppCompatTextView) bindings[8],
                (ImageButton)bindings[37], (AppCompatTextView) bindings[36], (ConstraintLayout) bindings[24], (ImageView) bindings[25],
                (Button) bindings[21], (ImageButton) bindings[19], (TextView) bindings[18], (AppBarLayout) bindings[22], (TextView) bindings[2],
                (ImageButton) bindings[35], (ImageButton) bindings[34], (ImageView) bindings[30], (CardView) bindings[5], (CardView) bindings[6],
                (CardView) bindings[7], (ImageView) bindings[31], (ImageView) bindings[32], (TextView) bindings[3], (ImageButton) bindings[29],
                (ConstraintLayout) bindings[13], (RecyclerView) bindings[17], (ImageButton) bindings[27], (RecyclerView) bindings[11],
                (ConstraintLayout) bindings[9], (TextView) bindings[10], (AppCompatButton) bindings[15], (AppCompatButton) bindings[14],
                (View) bindings[16], (ImageButton) bindings[28], (TextView) bindings[1], (CollapsingToolbarLayout) bindings[23],
                (ProgressBar) bindings[4], (NestedScrollView) bindings[12], (LimitedVolumeView) bindings[39], (ConstraintLayout) bindings[33],
                (ImageView) bindings[38]);
        this.titleView.setTag(null);
        this.descriptionView.setTag(null);
        this.cardOne.setTag(null);
        this.cardTwo.setTag(null);
        this.cardThree.setTag(null);
        this.infoLabel.setTag(null);
        this.titleLabel.setTag(null);
        rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        this.progressBar.setTag(null);
        // Lets DataBindingUtil.getBinding(root) find this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.dirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 appears in every mask that executeBindings tests (0x1f, 0x19, 0x18, 0x1a, 0x1c),
            // so one full pass rewrites all eleven views.
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids must match updateLiveDataRegistration in executeBindings: 0 for progress, 1 for
        // the card, 2 for the title. A true result makes the base class schedule a rebind. These
        // callbacks fire only once the binding has a lifecycle owner.
        if(localFieldId != 0) {
            if(localFieldId != 1) {
                if(localFieldId != 2) {
                    return false;
                } else {
                    return onTitleChanged((LiveData<String>) object, fieldId);
                }
            } else {
                return onCardChanged((LiveData<Card>) object, fieldId);
            }
        } else {
            return onProgressChanged((LiveData<Integer>) object, fieldId);
        }
    }

    private boolean onCardChanged(LiveData<Card> masterCardLive, int fieldId){
        // Bit 2 is only in mask 0x1a, so a card change touches descriptionView, infoLabel's
        // visibility and titleLabel.
        if(fieldId == BR._all){
            synchronized (this){
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onTitleChanged(LiveData<String> mLTitle, int fieldId){
        // Bit 4 is only in mask 0x1c, so a title change rewrites titleView alone.
        if(fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onProgressChanged(LiveData<Integer> masterProgressLive, int fieldId){
        // Bit 1 is only in mask 0x19, so this refreshes progressBar visibility and nothing else.
        if(fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((TrackListingsViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable TrackListingsViewModel viewModel1) {
        // Bit 8 is in masks 0x19, 0x18, 0x1a and 0x1c, so every output is recomputed and all three
        // LiveData registrations move to the new model. With null, slots are unregistered, texts
        // become null and all visibilities become 0.
        this.viewModel = viewModel1;
        synchronized (this){
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so bits set by a change during this pass trigger
            // another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        TrackListingsViewModel viewModel1 = viewModel;
        String cardTitle = null;
        String summary = null;
        int infoLabelVisibility = 0;
        int descriptionVisibility = 0;
        String title = null;
        int playerBarVisibility = 0;
        int masterProgress = 0;
        int podcastVisibility = 0;
        int radioVisibility = 0;
        String playingOn = null;
        if((dirtyFlags & 0x1fL) != 0L) {
            // Example: after only the progress LiveData fires, dirtyFlags is 1. Then 1 & 0x19 is
            // nonzero and this block runs, while 0x18, 0x1a and 0x1c all give 0 and are skipped.
            long dirtyFlags2 = dirtyFlags & 0x19L;
            if(dirtyFlags2 != 0L) {
                LiveData<Integer> masterProgressLive = null;
                if(viewModel1 != null) {
                    masterProgressLive = viewModel1.getShareLinkVisibility();
                }
                updateLiveDataRegistration(0, masterProgressLive);
                Integer progress = masterProgressLive != null ? masterProgressLive.getValue() : null;
                // ViewDataBinding.safeUnbox turns a null Integer into 0, so a missing model,
                // LiveData or value leaves progressBar at visibility 0 (VISIBLE).
                masterProgress = ViewDataBinding.safeUnbox(progress);
            }
            long dirtyFlags3 = dirtyFlags & 0x18L;
            if(dirtyFlags3 != 0L) {
                // Without a model, all three keep their default 0, which is VISIBLE.
                if(viewModel1 != null) {
                    // These feed cardOne, cardThree and cardTwo in that order. They are plain
                    // getters, not observed, so they refresh only on bit 8 or 16.
                    playerBarVisibility = viewModel1.getPlayerBarVisibility();
                    radioVisibility = viewModel1.getRadioVisibility();
                    podcastVisibility = viewModel1.getPodcastVisibility();
                }
            }
            long dirtyFlags4 = dirtyFlags & 0x1aL;
            if(dirtyFlags4 != 0L) {
                LiveData<Card> masterCardLive = null;
                if(viewModel1 != null) {
                    masterCardLive = viewModel1.getViewCard();
                }
                // A null LiveData unregisters slot 1.
                updateLiveDataRegistration(1, masterCardLive);
                Card card = masterCardLive != null ? masterCardLive.getValue() : null;
                Metadata metadata = null;
                if(card != null) {
                    cardTitle = card.getTitle();
                    metadata = card.getMetadata();
                }
                if(metadata != null) {
                    summary = metadata.getDescription();
                    title = metadata.getAuthor();
                }
                // An empty string counts as absent. For example, description "" gives hasSummary
                // false, so infoLabelVisibility is 8 (GONE). Only infoLabel's visibility is bound;
                // its text is not written here. The local title holds the metadata author.
                boolean hasSummary = summary != null && !summary.isEmpty();
                boolean hasTitle = title != null && !title.isEmpty();
                if((dirtyFlags & 0x1aL) != 0L) {
                    if(hasSummary) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x1aL) != 0) {
                    if(hasTitle){
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                infoLabelVisibility = hasSummary ? 0 : 8;
                descriptionVisibility = hasTitle ? 0 : 8;
            }
            long dirtyFlags5 = dirtyFlags & 0x1cL;
            if(dirtyFlags5 != 0L) {
                LiveData<String> mLTitle = null;
                if(viewModel1 != null) {
                    mLTitle = viewModel1.getSelectedDeviceTitle();
                }
                // A null LiveData here unregisters slot 2, and playingOn stays null.
                updateLiveDataRegistration(2, mLTitle);
                if(mLTitle != null) {
                    playingOn = mLTitle.getValue();
                }
            }
        }
        if((dirtyFlags & 0x1cL) != 0L){
            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged, and
            // null clears it.
            TextViewBindingAdapter.setText(this.titleView, playingOn);
        }
        if((dirtyFlags & 0x1aL) != 0L){
            TextViewBindingAdapter.setText(this.descriptionView, title);
            this.descriptionView.setVisibility(descriptionVisibility);
            this.infoLabel.setVisibility(infoLabelVisibility);
            TextViewBindingAdapter.setText(this.titleLabel, cardTitle);
        }
        if((dirtyFlags & 0x18L) != 0L){
            this.cardOne.setVisibility(playerBarVisibility);
            this.cardTwo.setVisibility(podcastVisibility);
            this.cardThree.setVisibility(radioVisibility);
        }
        if((dirtyFlags & 0x19L) != 0){
            // The unboxed LiveData value is passed straight to setVisibility, so it must be one of
            // VISIBLE (0), INVISIBLE (4) or GONE (8).
            this.progressBar.setVisibility(masterProgress);
        }
    }
}
