/*
 * Holds typed references to the views of the player layout and exposes them to screen code. The
 * constructor receives each view already located by a concrete subclass, and that subclass also
 * implements setViewModel and keeps the views in step with the view model. The static inflate
 * methods inflate the player layout through the data binding library and cast the resulting
 * binding to this type. Below the fields, role-named getters return some of the bound views under
 * the names the screen uses. Further getters search the root view by resource id on every call,
 * and mViewModel is written by the subclass and read through getViewModel.
 */
package player.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.torvovik.yoto.player.LimitedVolumeView;
import com.torvovik.yoto.player.PlayerViewModel;
import com.torvovik.yoto.player.TrackSeekView;

import app.library.LayoutIds;

/**
 * Abstract so that the concrete binding can locate the views and implement setViewModel; callers
 * work against this type and never see how the views were found.
 */
public abstract class PlayerBinding extends ViewDataBinding {

    /**
     * Each view field is final and assigned once by the constructor, so it keeps pointing to the
     * same view for the life of the binding; whether a subclass updates a given view from the view
     * model is decided by that subclass, not here.
     */
    public final Guideline topGuideline;

    public final ImageView artworkImage;

    public final ImageView artworkShadow;

    public final ImageView playIcon;

    public final ImageView pauseIcon;

    public final ImageView shuffleIcon;

    public final CardView cardLeft;

    public final CardView cardRight;

    public final ConstraintLayout playerContainer;

    public final CardView cardCover;

    public final ImageView coverImage;

    public final RelativeLayout topBar;

    public final AppCompatTextView titleText;

    public final ImageButton backButton;

    public final RelativeLayout bottomBarLeft;

    public final RelativeLayout bottomBarRight;

    public final Guideline bottomGuideline;

    public final ConstraintLayout controlsContainer;

    public final CheckBox checkBox;

    public final ProgressBar progressBar;

    public final TextView durationText;

    public final AppCompatTextView elapsedText;

    public final AppCompatImageView chapterIcon;

    public final RelativeLayout volumeContainer;

    public final RelativeLayout seekBarContainer;

    public final ImageButton prevButton;

    public final TextView timeText;

    public final TextView remainingText;

    public final LimitedVolumeView volumeView;

    public final ImageButton nextButton;

    public final AppCompatTextView trackTitleText;

    public final ImageButton repeatButton;

    public final RelativeLayout trackRow;

    public final ConstraintLayout trackContainer;

    public final ImageButton rewindButton;

    public final ImageButton forwardButton;

    public final ImageButton shuffleButton;

    public final ImageButton favoriteButton;

    public final ConstraintLayout menuContainer;

    public final ImageButton moreButton;

    public final ImageButton skipButton;

    public final ImageButton downloadButton;

    public final ConstraintLayout footerContainer;

    public final TextView subtitleText;

    public final TextView artistText;

    public final RelativeLayout headerLeft;

    public final RelativeLayout headerRight;

    public final ConstraintLayout listContainer;

    public final ImageButton closeButton;

    public final LottieAnimationView loadingAnimation;

    public final ConstraintLayout loadingContainer;

    public final ImageButton queueButton;

    public final TextView countText;

    public final ImageButton sleepButton;

    public final ConstraintLayout sleepContainer;

    public final AppCompatImageView badgeIcon;

    public final RelativeLayout badgeContainer;

    public final ImageButton lockButton;

    public final AppCompatTextView lockText;

    /**
     * PlayerBindingImpl gives this view the same visibility value as repeatButton and moreButton
     * in one step, so the seek bar and both track-skip buttons appear and disappear together.
     */
    public final TrackSeekView seekBar;

    public final RecyclerView playlistView;

    public final Button actionButton;

    public final TextView statusText;

    /**
     * Null until setViewModel runs; PlayerBindingImpl stores the argument here before flagging a
     * rebind, and getViewModel returns it unchanged.
     */
    protected PlayerViewModel mViewModel;

    /**
     * Arguments map one-to-one onto the fields in declaration order; a subclass passing views in
     * another order would silently cross-wire fields of the same type, such as the many
     * ImageButtons, because only the types are checked. _localFieldCount tells the base class how
     * many observable slots to track, and PlayerBindingImpl passes 10.
     */
    protected PlayerBinding(Object _bindingComponent, View _root, int _localFieldCount, Guideline topGuideline, ImageView artworkImage, ImageView artworkShadow, ImageView playIcon, ImageView pauseIcon, ImageView shuffleIcon, CardView cardLeft, CardView cardRight, ConstraintLayout playerContainer, CardView cardCover, ImageView coverImage, RelativeLayout topBar, AppCompatTextView titleText, ImageButton backButton, RelativeLayout bottomBarLeft, RelativeLayout bottomBarRight, Guideline bottomGuideline, ConstraintLayout controlsContainer, CheckBox checkBox, ProgressBar progressBar, TextView durationText, AppCompatTextView elapsedText, AppCompatImageView chapterIcon, RelativeLayout volumeContainer, RelativeLayout seekBarContainer, ImageButton prevButton, TextView timeText, TextView remainingText, LimitedVolumeView volumeView, ImageButton nextButton, AppCompatTextView trackTitleText, ImageButton repeatButton, RelativeLayout trackRow, ConstraintLayout trackContainer, ImageButton rewindButton, ImageButton forwardButton, ImageButton shuffleButton, ImageButton favoriteButton, ConstraintLayout menuContainer, ImageButton moreButton, ImageButton skipButton, ImageButton downloadButton, ConstraintLayout footerContainer, TextView subtitleText, TextView artistText, RelativeLayout headerLeft, RelativeLayout headerRight, ConstraintLayout listContainer, ImageButton closeButton, LottieAnimationView loadingAnimation, ConstraintLayout loadingContainer, ImageButton queueButton, TextView countText, ImageButton sleepButton, ConstraintLayout sleepContainer, AppCompatImageView badgeIcon, RelativeLayout badgeContainer, ImageButton lockButton, AppCompatTextView lockText, TrackSeekView seekBar, RecyclerView playlistView, Button actionButton, TextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topGuideline = topGuideline;
        this.artworkImage = artworkImage;
        this.artworkShadow = artworkShadow;
        this.playIcon = playIcon;
        this.pauseIcon = pauseIcon;
        this.shuffleIcon = shuffleIcon;
        this.cardLeft = cardLeft;
        this.cardRight = cardRight;
        this.playerContainer = playerContainer;
        this.cardCover = cardCover;
        this.coverImage = coverImage;
        this.topBar = topBar;
        this.titleText = titleText;
        this.backButton = backButton;
        this.bottomBarLeft = bottomBarLeft;
        this.bottomBarRight = bottomBarRight;
        this.bottomGuideline = bottomGuideline;
        this.controlsContainer = controlsContainer;
        this.checkBox = checkBox;
        this.progressBar = progressBar;
        this.durationText = durationText;
        this.elapsedText = elapsedText;
        this.chapterIcon = chapterIcon;
        this.volumeContainer = volumeContainer;
        this.seekBarContainer = seekBarContainer;
        this.prevButton = prevButton;
        this.timeText = timeText;
        this.remainingText = remainingText;
        this.volumeView = volumeView;
        this.nextButton = nextButton;
        this.trackTitleText = trackTitleText;
        this.repeatButton = repeatButton;
        this.trackRow = trackRow;
        this.trackContainer = trackContainer;
        this.rewindButton = rewindButton;
        this.forwardButton = forwardButton;
        this.shuffleButton = shuffleButton;
        this.favoriteButton = favoriteButton;
        this.menuContainer = menuContainer;
        this.moreButton = moreButton;
        this.skipButton = skipButton;
        this.downloadButton = downloadButton;
        this.footerContainer = footerContainer;
        this.subtitleText = subtitleText;
        this.artistText = artistText;
        this.headerLeft = headerLeft;
        this.headerRight = headerRight;
        this.listContainer = listContainer;
        this.closeButton = closeButton;
        this.loadingAnimation = loadingAnimation;
        this.loadingContainer = loadingContainer;
        this.queueButton = queueButton;
        this.countText = countText;
        this.sleepButton = sleepButton;
        this.sleepContainer = sleepContainer;
        this.badgeIcon = badgeIcon;
        this.badgeContainer = badgeContainer;
        this.lockButton = lockButton;
        this.lockText = lockText;
        this.seekBar = seekBar;
        this.playlistView = playlistView;
        this.actionButton = actionButton;
        this.statusText = statusText;
    }

    /**
     * PlayerBindingImpl stores the model in mViewModel and schedules a rebind; it does not reject
     * null, and with a null model the next bind resets every bound view to default values.
     */
    public abstract void setViewModel(PlayerViewModel viewModel);

    public static PlayerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the library's default binding component, so this is the overload callers normally
        // need; root and attachToRoot behave as in LayoutInflater.inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PlayerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates LayoutIds.player and builds its binding; the cast succeeds only
        // while that layout's binding is a PlayerBinding, otherwise ClassCastException is thrown
        // here.
        return (PlayerBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.player, root, attachToRoot, component);
    }

    // The full player screen (PlayerFragment) reaches the views under these names: the bound ones by the
    // role their binding gives them (play, pause and stop by the view model's visibilities; previous and next
    // track show with the seek bar; nextButton and skipButton follow a visibility the view model keeps hidden),
    // the others by id.

    public ImageButton getPlayButton() {
        // The play control is favoriteButton, whose visibility PlayerBindingImpl takes from
        // getPlayerCardPlayingVisibility in slot 0.
        return favoriteButton;
    }

    public ImageButton getPauseButton() {
        // The pause control is shuffleButton, shown or hidden by getPlayerPlayingVisibility in
        // slot 8.
        return shuffleButton;
    }

    public ImageButton getStopButton() {
        // The stop control is prevButton, driven by getStopButtonVisible in slot 6.
        return prevButton;
    }

    public ImageButton getNextTrackButton() {
        // Next track is moreButton and previous track is repeatButton; both take
        // getSeekControlsVisible in slot 9, together with seekBar.
        return moreButton;
    }

    public ImageButton getPreviousTrackButton() {
        return repeatButton;
    }

    public ImageButton getFastForwardButton() {
        // forwardButton and sleepButton have no data-bound property in PlayerBindingImpl, so their
        // state changes only through code that uses these getters.
        return forwardButton;
    }

    public ImageButton getSleepTimerButton() {
        return sleepButton;
    }

    public TrackSeekView getTrackSeek() {
        // Only visibility is data-bound here; position and any other seek state are left to the
        // caller.
        return seekBar;
    }

    public LimitedVolumeView getPlaybackVolume() {
        return volumeView;
    }

    public LottieAnimationView getPlayingAnimation() {
        // loadingAnimation's visibility follows getSleepTimerButtonVisible in slot 3, so showing
        // or hiding it directly is undone by the next rebind of that slot or of the whole view
        // model.
        return loadingAnimation;
    }

    public RecyclerView getTrackList() {
        return playlistView;
    }

    public CheckBox getLoopCheckBox() {
        return checkBox;
    }

    public AppCompatTextView getTrackTitle() {
        return trackTitleText;
    }

    public AppCompatImageView getTrackIcon() {
        return chapterIcon;
    }

    public View getViewCardButton() {
        // This getter and the id-based ones below call findViewById on the root each time, walking
        // the view tree again; they return null when the inflated layout has no view with that id,
        // so callers must check for null or be sure the id exists.
        return getRoot().findViewById(com.torvovik.yoto.R.id.viewCardButton);
    }

    public View getTrackListOverlay() {
        return getRoot().findViewById(com.torvovik.yoto.R.id.trackListOverlay);
    }

    public View getPlayingLayoutTop() {
        return getRoot().findViewById(com.torvovik.yoto.R.id.playingLayoutTop);
    }

    public View getPlayingLayoutBottom() {
        return getRoot().findViewById(com.torvovik.yoto.R.id.playingLayoutBottom);
    }

    public View getPausedOverlay() {
        return getRoot().findViewById(com.torvovik.yoto.R.id.pausedOverlay);
    }

    public View getPlayerBackground() {
        return getRoot().findViewById(com.torvovik.yoto.R.id.playerBackground);
    }

    public TextView getMyoTitle() {
        // The generic findViewById result is cast to TextView on return, so if the view with this
        // id has another type, this getter throws ClassCastException.
        return getRoot().findViewById(com.torvovik.yoto.R.id.myoTitle);
    }

    public View getCardActionsButton() {
        return getRoot().findViewById(com.torvovik.yoto.R.id.cardActionsButton);
    }

    public View getCardActionsButtonTop() {
        return getRoot().findViewById(com.torvovik.yoto.R.id.cardActionsButtonTop);
    }

    public View getCardActionsButtonBottom() {
        return getRoot().findViewById(com.torvovik.yoto.R.id.cardActionsButtonBottom);
    }

    public View getCardContent() {
        return getRoot().findViewById(com.torvovik.yoto.R.id.cardContent);
    }

    public ImageView getCardContentImage() {
        // Same typed lookup, here cast to ImageView; the null and type rules match getMyoTitle.
        return getRoot().findViewById(com.torvovik.yoto.R.id.cardContentImage);
    }

    public View getCardContentRadio() {
        return getRoot().findViewById(com.torvovik.yoto.R.id.cardContentRadio);
    }

    public ImageView getCardContentRadioImage() {
        return getRoot().findViewById(com.torvovik.yoto.R.id.cardContentRadioImage);
    }

    public View getCardContentSleep() {
        return getRoot().findViewById(com.torvovik.yoto.R.id.cardContentSleep);
    }

    public ImageView getCardContentSleepImage() {
        return getRoot().findViewById(com.torvovik.yoto.R.id.cardContentSleepImage);
    }

    public View getCardContentSleepRadioBorder() {
        return getRoot().findViewById(com.torvovik.yoto.R.id.cardContentSleepRadioBorder);
    }

    public TextView getTrackListText() {
        return getRoot().findViewById(com.torvovik.yoto.R.id.trackListText);
    }

    public ImageView getTrackListIcon() {
        return getRoot().findViewById(com.torvovik.yoto.R.id.trackListIcon);
    }

    public View getTrackListButton() {
        return getRoot().findViewById(com.torvovik.yoto.R.id.trackListButton);
    }

    public View getTrackControls() {
        return getRoot().findViewById(com.torvovik.yoto.R.id.trackControls);
    }

    public View getControlsBackground() {
        return getRoot().findViewById(com.torvovik.yoto.R.id.controlsBackground);
    }

    public TextView getPlaybackSpeedButton() {
        return getRoot().findViewById(com.torvovik.yoto.R.id.playbackSpeedButton);
    }

    public TextView getPhoneSleepTimerText() {
        return getRoot().findViewById(com.torvovik.yoto.R.id.phoneSleepTimerText);
    }

    public TextView getPlayerSleepTimerText() {
        return getRoot().findViewById(com.torvovik.yoto.R.id.playerSleepTimerText);
    }

    public TextView getPlayerChooseLibrary() {
        return getRoot().findViewById(com.torvovik.yoto.R.id.playerChooseLibrary);
    }

    public View getNothingPlayingStopButton() {
        // Looked up on demand like the other id-based views; the result may be null, and each call
        // repeats the tree search, so code that touches these often can keep the returned
        // reference.
        return getRoot().findViewById(com.torvovik.yoto.R.id.nothingPlayingStopButton);
    }

    public View getNothingPlayingLayoutTop() {
        return getRoot().findViewById(com.torvovik.yoto.R.id.nothingPlayingLayoutTop);
    }

    public View getNothingPlayingLayoutBottom() {
        return getRoot().findViewById(com.torvovik.yoto.R.id.nothingPlayingLayoutBottom);
    }

    public View getLibraryButton() {
        return getRoot().findViewById(com.torvovik.yoto.R.id.libraryButton);
    }

    public View getBannerLayout() {
        // Same on-demand lookup; nothing in this class caches the banner view.
        return getRoot().findViewById(com.torvovik.yoto.R.id.bannerLayout);
    }

    public PlayerViewModel getViewModel() {
        // Returns whatever setViewModel last stored, including null.
        return mViewModel;
    }
}
