/*
 * Keeps five card views in step with a TrackListingsViewModel: titleView, three text views fed
 * from the card and its metadata, and cardTwo's visibility. setViewModel, invalidateAll and the
 * two LiveData callbacks only set bits and request a rebind. executeBindings takes and clears the
 * bits, re-registers the LiveData it reads, and writes only the views whose mask matches.
 */
package player.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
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

/**
 * Binds the card layout to TrackListingsViewModel. Two observed values, the card and the top
 * label, plus a view model bit and a full-rebind bit drive executeBindings().
 */
public class CardBindingImpl extends CardBinding {

    /**
     * With no included layouts, mapBindings finds views only through layout tags and the id table
     * below.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps ids of views found by id to slots 6 to 29. Slot 0 is the root, and slots 1 to 5 are the
     * views that executeBindings() writes.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(ViewIds.controlsLayout, 6);
        viewIds.put(ViewIds.timeView, 7);
        viewIds.put(ViewIds.listRecycler, 8);
        viewIds.put(ViewIds.scrollView, 9);
        viewIds.put(ViewIds.bottomLayout, 10);
        viewIds.put(ViewIds.rightButton, 11);
        viewIds.put(ViewIds.leftButton, 12);
        viewIds.put(ViewIds.saveButton, 13);
        viewIds.put(ViewIds.appBar, 14);
        viewIds.put(ViewIds.toolbarLayout, 15);
        viewIds.put(ViewIds.backButton, 16);
        viewIds.put(ViewIds.closeButton, 17);
        viewIds.put(ViewIds.cardOne, 18);
        viewIds.put(ViewIds.volumeIcon, 19);
        viewIds.put(ViewIds.coverImage, 20);
        viewIds.put(ViewIds.imageOne, 21);
        viewIds.put(ViewIds.artworkView, 22);
        viewIds.put(ViewIds.overlayLayout, 23);
        viewIds.put(ViewIds.skipButton, 24);
        viewIds.put(ViewIds.shuffleButton, 25);
        viewIds.put(ViewIds.subtitleView, 26);
        viewIds.put(ViewIds.moreButton, 27);
        viewIds.put(ViewIds.artworkOverlay, 28);
        viewIds.put(ViewIds.volumeView, 29);
    }

    // Dirty bits: 1 card, 2 top label, 4 view model, 8 everything.
    private long dirtyFlags = -1L;

    /**
     * Slot 0 of the mapped array. It is kept only to clear its tag, and executeBindings never
     * writes to it.
     */
    private final ConstraintLayout rootLayout;

    public CardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 30 is one more than the highest slot used, 29.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 30, includes, viewIds));
    }

    /**
     * Slots 1 to 5 are titleLabel, durationView, infoLabel, cardTwo and titleView. The value 2
     * reserves LiveData slot 0 for the card and slot 1 for the top label.
     */
    private CardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2,
                (ImageButton)bindings[16],
                (AppCompatTextView) bindings[5],
                (ImageButton)bindings[27],
                (AppCompatTextView)bindings[26],
                (ImageView)bindings[20],
                (ImageView) bindings[22],
                (Button) bindings[13],
                (TextView) bindings[2],
                (ImageButton)bindings[25],
                (ImageButton)bindings[24],
                (ImageView) bindings[19],
                (CardView) bindings[18],
                (CardView) bindings[4],
                (ImageView) bindings[21],
                (TextView) bindings[3],
                (ImageButton) bindings[17],
                (RecyclerView) bindings[8],
                (ConstraintLayout) bindings[6],
                (TextView) bindings[7],
                (AppCompatButton) bindings[12],
                (AppCompatButton) bindings[11],
                (TextView) bindings[1],
                (CollapsingToolbarLayout) bindings[15],
                (NestedScrollView) bindings[9],
                (LimitedVolumeView) bindings[29],
                (ConstraintLayout) bindings[23],
                (AppBarLayout) bindings[14],
                (ConstraintLayout) bindings[10],
                (ImageView) bindings[28]);
        this.titleView.setTag(null);
        this.durationView.setTag(null);
        this.cardTwo.setTag(null);
        this.infoLabel.setTag(null);
        this.titleLabel.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        // Links this binding to the root so DataBindingUtil.getBinding(root) can return it.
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
            // Bit 8 alone. Every mask in executeBindings() contains it, so the next pass rewrites all bound
            // views.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These ids must match the indexes used with updateLiveDataRegistration in
        // executeBindings. Returning true makes the base class request a rebind. LiveData changes
        // arrive here only after a lifecycle owner has been set on the binding.
        if(localFieldId == 0){
            return onCardChanged((LiveData)object, fieldId);
        } else if(localFieldId == 1)
            return onTitleChanged((LiveData)object, fieldId);
        return false;
    }

    private boolean onCardChanged(LiveData<Card> card, int fieldId){
        // Bit 1 appears in mask 0xd but not in 0xe or 0xc, so a card change rewrites only the
        // three card texts.
        if(fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onTitleChanged(LiveData<String> title, int fieldId){
        // Bit 2 appears only in mask 0xe, so a title change rewrites titleView alone.
        if(fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 2L;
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
        // Bit 4 is in masks 0xd, 0xe and 0xc, so a new model recomputes all five views and moves
        // both LiveData registrations to it. With null, the texts become null and cardTwo gets
        // visibility 0 (VISIBLE).
        this.viewModel = viewModel1;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the bits under the lock means a change that lands during the
            // pass sets fresh bits and requests another pass, so it is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        TrackListingsViewModel viewModel1 = this.viewModel;
        String title = null;
        String summary = null;
        String author = null;
        String topLabel = null;
        int podcastVisibility = 0;
        if((dirtyFlags & 0xfL) != 0) {
            // Example: if only the card LiveData fired, dirtyFlags is 1. Then 1 & 0xd is 1, so
            // this block runs, while 1 & 0xe and 1 & 0xc are 0, so the top-label and visibility
            // steps are skipped.
            long dirtyFlags2 = dirtyFlags & 0xdL;
            if(dirtyFlags2 != 0) {
                LiveData<Card> card = null;
                if(viewModel1 != null) {
                    card = viewModel1.getViewCard();
                }
                // A null card unregisters slot 0.
                updateLiveDataRegistration(0, card);
                Card cardVal = card != null ? card.getValue() : null;
                Metadata metadata = null;
                if(cardVal != null){
                    title = cardVal.getTitle();
                    metadata = cardVal.getMetadata();
                }
                if(metadata != null){
                    summary = metadata.getDescription();
                    author = metadata.getAuthor();
                }
            }
            long dirtyFlags3 = dirtyFlags & 0xeL;
            if(dirtyFlags3 != 0) {
                LiveData<String> topLabelLiveVal = null;
                if(viewModel1 != null){
                    topLabelLiveVal = viewModel1.getSelectedDeviceTitle();
                }
                updateLiveDataRegistration(1, topLabelLiveVal);
                topLabel = topLabelLiveVal != null ? topLabelLiveVal.getValue() : null;
            }
            long dirtyFlags4 = dirtyFlags & 0xcL;
            if(dirtyFlags4 != 0){
                if(viewModel1 != null){
                    // This is a plain getter, not LiveData, so it is read only when bit 4 or 8 is
                    // set. A change inside the model shows up only after setViewModel or
                    // invalidateAll.
                    podcastVisibility = viewModel1.getRadioVisibility();
                }
            }
        }
        if((dirtyFlags & 0xeL) != 0)
            TextViewBindingAdapter.setText(this.titleView, topLabel);
        if((dirtyFlags & 0xdL) != 0){
            TextViewBindingAdapter.setText(this.durationView, author);
            TextViewBindingAdapter.setText(this.infoLabel, summary);
            TextViewBindingAdapter.setText(this.titleLabel, title);
        }
        if((dirtyFlags & 0xcL) != 0){
            this.cardTwo.setVisibility(podcastVisibility);
        }
    }
}
