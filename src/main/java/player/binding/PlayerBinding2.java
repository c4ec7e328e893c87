/*
 * Declares the binding for the player2 layout. It exposes 39 views as public final fields, holds a
 * protected bindable TrackListingsViewModel, and offers inflate factories that pass
 * LayoutIds.player2 to ViewDataBinding.inflateInternal. PlayerBindingImpl2 resolves the views,
 * passes them to the protected constructor in its parameter order, and implements setViewModel.
 * Many field names match CardBinding's, but the two classes are unrelated types.
 */
package player.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.torvovik.yoto.player.LimitedVolumeView;
import com.torvovik.yoto.player.TrackListingsViewModel;

import app.library.LayoutIds;

public abstract class PlayerBinding2 extends ViewDataBinding {

    /**
     * PlayerBindingImpl2 assigns this only in setViewModel, together with setting its dirty bit
     * and requesting a rebind. A direct write from a subclass would leave the views stale until
     * something else marks them dirty.
     */
    @Bindable
    protected TrackListingsViewModel viewModel;

    @NonNull
    public final Button playButton;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final ImageButton moreButton;

    @NonNull
    public final AppCompatTextView subtitleView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView headerImage;

    @NonNull
    public final Button saveButton;

    @NonNull
    public final ImageButton menuButton;

    @NonNull
    public final TextView headerLabel;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final TextView descriptionView;

    @NonNull
    public final ImageButton shuffleButton;

    @NonNull
    public final ImageButton skipButton;

    @NonNull
    public final ImageView imageTwo;

    @NonNull
    public final CardView cardOne;

    @NonNull
    public final CardView cardTwo;

    @NonNull
    public final CardView cardThree;

    @NonNull
    public final ImageView imageThree;

    @NonNull
    public final ImageView imageFour;

    @NonNull
    public final TextView infoLabel;

    @NonNull
    public final ImageButton repeatButton;

    @NonNull
    public final ConstraintLayout topLayout;

    @NonNull
    public final RecyclerView chapterRecycler;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final RecyclerView listRecycler;

    @NonNull
    public final ConstraintLayout controlsLayout;

    @NonNull
    public final TextView timeView;

    @NonNull
    public final AppCompatButton leftButton;

    @NonNull
    public final AppCompatButton rightButton;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageButton nextButton;

    @NonNull
    public final TextView titleLabel;

    @NonNull
    public final CollapsingToolbarLayout toolbarLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final LimitedVolumeView volumeView;

    @NonNull
    public final ConstraintLayout overlayLayout;

    @NonNull
    public final ImageView artworkOverlay;

    /**
     * The 39 view arguments must arrive in the same order as the fields they fill. Several
     * neighbouring parameters share a type (ImageButton, TextView, CardView, ImageView), so a
     * misordered call compiles and silently binds the wrong view. PlayerBindingImpl2 passes 3 as
     * _localFieldCount for its three observed LiveData values.
     */
    protected PlayerBinding2(Object _bindingComponent, View _root, int _localFieldCount,
        Button playButton,
        ImageButton backButton,
        AppCompatTextView titleView,
        ImageButton moreButton,
        AppCompatTextView subtitleView,
        ConstraintLayout contentLayout,
        ImageView headerImage,
        Button saveButton,
        ImageButton menuButton,
        TextView headerLabel,
        AppBarLayout appBarLayout,
        TextView descriptionView,
        ImageButton shuffleButton,
        ImageButton skipButton,
        ImageView imageTwo,
        CardView cardOne,
        CardView cardTwo,
        CardView cardThree,
        ImageView imageThree,
        ImageView imageFour,
        TextView infoLabel,
        ImageButton repeatButton,
        ConstraintLayout topLayout,
        RecyclerView chapterRecycler,
        ImageButton closeButton,
        RecyclerView listRecycler,
        ConstraintLayout controlsLayout,
        TextView timeView,
        AppCompatButton leftButton,
        AppCompatButton rightButton,
        View divider,
        ImageButton nextButton,
        TextView titleLabel,
        CollapsingToolbarLayout toolbarLayout,
        ProgressBar progressBar,
        NestedScrollView scrollView,
        LimitedVolumeView volumeView,
        ConstraintLayout overlayLayout,
        ImageView artworkOverlay) {
        super(_bindingComponent, _root, _localFieldCount);
        this.playButton = playButton;
        this.backButton = backButton;
        this.titleView = titleView;
        this.moreButton = moreButton;
        this.subtitleView = subtitleView;
        this.contentLayout = contentLayout;
        this.headerImage = headerImage;
        this.saveButton = saveButton;
        this.menuButton = menuButton;
        this.headerLabel = headerLabel;
        this.appBarLayout = appBarLayout;
        this.descriptionView = descriptionView;
        this.shuffleButton = shuffleButton;
        this.skipButton = skipButton;
        this.imageTwo = imageTwo;
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.cardThree = cardThree;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.infoLabel = infoLabel;
        this.repeatButton = repeatButton;
        this.topLayout = topLayout;
        this.chapterRecycler = chapterRecycler;
        this.closeButton = closeButton;
        this.listRecycler = listRecycler;
        this.controlsLayout = controlsLayout;
        this.timeView = timeView;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.divider = divider;
        this.nextButton = nextButton;
        this.titleLabel = titleLabel;
        this.toolbarLayout = toolbarLayout;
        this.progressBar = progressBar;
        this.scrollView = scrollView;
        this.volumeView = volumeView;
        this.overlayLayout = overlayLayout;
        this.artworkOverlay = artworkOverlay;
    }

    /**
     * A null model is accepted; the implementation then clears the bound texts and sets the
     * visibility values to 0 on the next pass.
     */
    public abstract void setViewModel(@Nullable TrackListingsViewModel viewModel);

    /**
     * Delegates with DataBindingUtil.getDefaultComponent(), which is null unless a default
     * component was installed through DataBindingUtil.setDefaultComponent.
     */
    @NonNull
    public static PlayerBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PlayerBinding2 inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast succeeds only if the binding class registered for LayoutIds.player2 is a
        // PlayerBinding2; otherwise it throws ClassCastException. The component is handed to the
        // created binding for its adapters.
        return (PlayerBinding2)ViewDataBinding.inflateInternal(inflater, LayoutIds.player2,
            root, attachToRoot, component);
    }
}
