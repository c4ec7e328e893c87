/*
 * Declares the binding for the card layout. It has one public final field for each view the
 * binding exposes, a protected bindable TrackListingsViewModel, and two inflate factories that
 * pass LayoutIds.card to ViewDataBinding.inflateInternal. The concrete subclass locates the views,
 * hands them to the protected constructor in a fixed order, and implements setViewModel. Callers
 * inflate, set the view model, then reach views through the fields.
 */
package player.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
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

public abstract class CardBinding extends ViewDataBinding {

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final ImageButton moreButton;

    @NonNull
    public final AppCompatTextView subtitleView;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final ImageView artworkView;

    @NonNull
    public final Button saveButton;

    @NonNull
    public final TextView durationView;

    @NonNull
    public final ImageButton shuffleButton;

    @NonNull
    public final ImageButton skipButton;

    @NonNull
    public final ImageView volumeIcon;

    @NonNull
    public final CardView cardOne;

    @NonNull
    public final CardView cardTwo;

    @NonNull
    public final ImageView imageOne;

    @NonNull
    public final TextView infoLabel;

    /**
     * CardBindingImpl reads this in executeBindings and assigns it only inside setViewModel, which
     * also sets the dirty bit and requests a rebind. Writing the field directly would skip both,
     * so the views would keep showing the old model.
     */
    @Bindable
    protected TrackListingsViewModel viewModel;

    /**
     * Goes through ViewDataBinding.inflateInternal with LayoutIds.card, so the object returned is
     * whatever binding class is registered for that layout. The cast throws ClassCastException if
     * a different type comes back. component is passed on to the binding's DataBindingComponent.
     */
    @Deprecated
    public static CardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (CardBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.card, root, attachToRoot, component);
    }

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
    public final TextView titleLabel;

    @NonNull
    public final CollapsingToolbarLayout toolbarLayout;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final LimitedVolumeView volumeView;

    @NonNull
    public final ConstraintLayout overlayLayout;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final ImageView artworkOverlay;

    /**
     * Arguments are positional and several share a type, so swapping two ImageButtons or two
     * TextViews still compiles but wires the wrong view to a field. localFieldCount sizes the base
     * class's table of observed values, and CardBindingImpl passes 2.
     */
    protected CardBinding(Object bindingComponent, View root, int localFieldCount,
        ImageButton backButton,
        AppCompatTextView titleView,
        ImageButton moreButton,
        AppCompatTextView subtitleView,
        ImageView coverImage,
        ImageView artworkView,
        Button saveButton,
        TextView durationView,
        ImageButton shuffleButton,
        ImageButton skipButton,
        ImageView volumeIcon,
        CardView cardOne,
        CardView cardTwo,
        ImageView imageOne,
        TextView infoLabel,
        ImageButton closeButton,
        RecyclerView listRecycler,
        ConstraintLayout controlsLayout,
        TextView timeView,
        AppCompatButton leftButton,
        AppCompatButton rightButton,
        TextView titleLabel,
        CollapsingToolbarLayout toolbarLayout,
        NestedScrollView scrollView,
        LimitedVolumeView volumeView,
        ConstraintLayout overlayLayout,
        AppBarLayout appBar,
        ConstraintLayout bottomLayout,
        ImageView artworkOverlay)
    {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.titleView = titleView;
        this.moreButton = moreButton;
        this.subtitleView = subtitleView;
        this.coverImage = coverImage;
        this.artworkView = artworkView;
        this.saveButton = saveButton;
        this.durationView = durationView;
        this.shuffleButton = shuffleButton;
        this.skipButton = skipButton;
        this.volumeIcon = volumeIcon;
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.imageOne = imageOne;
        this.infoLabel = infoLabel;
        this.closeButton = closeButton;
        this.listRecycler = listRecycler;
        this.controlsLayout = controlsLayout;
        this.timeView = timeView;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.titleLabel = titleLabel;
        this.toolbarLayout = toolbarLayout;
        this.scrollView = scrollView;
        this.volumeView = volumeView;
        this.overlayLayout = overlayLayout;
        this.appBar = appBar;
        this.bottomLayout = bottomLayout;
        this.artworkOverlay = artworkOverlay;
    }

    /**
     * In CardBindingImpl this stores the model, marks it dirty and schedules a rebind. A null
     * model is accepted, and the next pass then writes null texts.
     */
    public abstract void setViewModel(@Nullable TrackListingsViewModel viewModel);

    /**
     * Uses DataBindingUtil.getDefaultComponent(), which stays null unless
     * DataBindingUtil.setDefaultComponent was called.
     */
    @NonNull
    public static CardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot){
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
