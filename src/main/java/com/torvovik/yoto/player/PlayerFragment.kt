/*
 * Drives the playback screen for a card that plays either on the phone, through a media session
 * service, or on a remote player whose status arrives as events in the view model. onViewCreated
 * builds a media browser and wires the buttons and LiveData observers; onStart connects the
 * browser, and once connected the activity's media controller is set, so later calls can fetch it
 * through MediaControllerCompat.getMediaController. Playback changes from either source become a
 * PlayerState posted to viewModel.playerState, and one observer of that value redraws the layout,
 * card style, artwork, animation and controls. Phone commands go out as transport controls or
 * custom actions on the controller, remote commands as view model calls. Speed and repeat choices
 * are kept in shared preferences and RepeatSettings.
 */
package com.torvovik.yoto.player

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.ComponentName
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.user.callbacks.UserDetailsCallback
import app.library.DialogService as CardActions
import app.CardOptionsListener
import app.library.SleepTimerDialog
import app.R
import app.RepeatSettings
import app.library.CloseSheetDialog as ScanCardBottomSheetDialog
import app.TrackAdapter
import com.squareup.picasso.Picasso
import com.torvovik.yoto.datamodels.Card
import com.torvovik.yoto.datamodels.UserDetails
import player.binding.PlayerBinding as FragmentPlayerBinding
import player.binding.ToastMessageBinding
import extensions.hide
import extensions.safeNavigate
import extensions.show
import images.ImageLoadCallback
import java.util.Locale
import kotlin.math.roundToInt
import app.library.model.AuthEvent as NavigationKey
import app.library.model.ScreenRoute as Screen
import app.library.model.CardPlaybackState as VolumeMode
import model.artworkUrl
import model.isMyo
import model.isOwned
import model.isPodcast
import model.isRadio
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.threeten.bp.OffsetDateTime
import app.preferences.PreferenceKeys
import app.ui.dialogs.AlertDialogs as DialogBuilder
import ui.LinkClickListener
import ui.LinkTextBuilder
import navigation.MainNavigator as Navigator

class PlayerFragment : Fragment() {

    /**
     * Created in onConnected and also set on the host activity; stopPlayback checks isInitialized
     * because a stop press can arrive before the first connection.
     */
    private lateinit var mediaController: MediaControllerCompat
    /**
     * Built in onViewCreated for the player service, connected in onStart and disconnected in
     * onStop, so its session token is only read inside onConnected.
     */
    private lateinit var mediaBrowser: MediaBrowserCompat
    /**
     * Recreated each time a non-empty track list arrives and null until then; the deviceChanged
     * observer skips resubmitting tracks while it is null.
     */
    private var trackAdapter: TrackAdapter? = null
    /**
     * Created in onViewCreated; the card dialogs, toasts and messages shown from this screen go
     * through it.
     */
    private var cardActions: CardActions? = null
    /**
     * Fetched from Koin right before each use rather than held from creation.
     */
    private lateinit var navigator: Navigator
    /**
     * Display density, read once in onViewCreated.
     */
    private var density = 0f
    /**
     * The view lifecycle owner that already holds the last-played card observer from
     * observeCardChanges; comparing against it stops a browser reconnect from adding a second
     * observer for the same view.
     */
    private var cardObserverOwner: LifecycleOwner? = null
    private lateinit var binding: FragmentPlayerBinding
    private val viewModel: PlayerViewModel by viewModel()

    /**
     * Registered on each connection by registerControls and removed in onStop; turns session state
     * changes into a PlayerState and into seek bar updates.
     */
    private val controllerCallback = object : MediaControllerCompat.Callback() {
        override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
        }

        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
            super.onPlaybackStateChanged(state)
            // The PlayerState is derived first, then the seek bar is moved according to the raw
            // session state.
            applyPlaybackStateOf(state)
            state?.let {
                when (it.state) {
                    PlaybackStateCompat.STATE_PLAYING -> {
                        // The service reports track length, the time of its last update and the
                        // position at that update, all in milliseconds. -1 is used only when the
                        // extras bundle itself is null; an absent key in a present bundle reads as
                        // 0 from Bundle.getLong.
                        val length = it.extras?.getLong("lengthMS") ?: -1L
                        val lastUpdate = it.extras?.getLong("lastUpdateMS") ?: -1L
                        val lastUpdatePosition = it.extras?.getLong("lastUpdatePositionMS") ?: -1L
                        // The seek bar advances by this factor between updates; it is the
                        // preference that applyPlaybackSpeed writes, and 1.0 is used when the
                        // preference or the shared preferences object is missing.
                        val speed = viewModel.getPreferences().sharedPreferences
                            ?.getFloat(PreferenceKeys.playbackSpeed.key, 1.0f) ?: 1.0f
                        binding.trackSeek.updatePlaybackState(length, lastUpdate, lastUpdatePosition, speed, "playing") { }
                    }
                    // When paused, the seek bar is pinned at the reported position instead of
                    // ticking.
                    PlaybackStateCompat.STATE_PAUSED -> binding.trackSeek.setPausedPosition(
                        it.extras?.getLong("lengthMS") ?: -1L,
                        it.extras?.getLong("lastUpdateMS") ?: -1L,
                        it.extras?.getLong("lastUpdatePositionMS") ?: -1L
                    )
                    // Any other session state, such as buffering, leaves the seek bar as it is.
                    PlaybackStateCompat.STATE_STOPPED -> binding.trackSeek.reset()
                }
            }
        }
    }

    /**
     * Connection steps for the media browser; suspension and failure are left without handling.
     */
    private val browserConnectionCallback = object : MediaBrowserCompat.ConnectionCallback() {

        override fun onConnected() {
            val token = mediaBrowser.sessionToken

            // The controller must be created and set on the activity first, because
            // observeCardChanges and registerControls fetch it through the activity.
            mediaController = MediaControllerCompat(requireContext(), token)
            MediaControllerCompat.setMediaController(requireActivity(), mediaController)
            observeCardChanges()

            // Applies the state the session already has, since the callback registered next only
            // reports later changes.
            applyPlaybackStateOf(mediaController.playbackState)
            registerControls()
        }

        override fun onConnectionSuspended() {
        }

        override fun onConnectionFailed() {
        }
    }

    /**
     * Runs on every successful connection, after the controller exists; it rebinds the four
     * playback buttons and registers controllerCallback, which onStop unregisters, so each
     * connection holds one registration.
     */
    private fun registerControls() {
        binding.playButton.setOnClickListener {
            it?.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            startPlayback()
        }
        binding.pauseButton.setOnClickListener {
            it?.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            pausePlayback()
        }
        binding.stopButton.setOnClickListener {
            it?.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            stopPlayback()
        }
        binding.nothingPlayingStopButton.setOnClickListener {
            it?.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            stopPlayback()
        }
        MediaControllerCompat.getMediaController(requireActivity()).registerCallback(controllerCallback)
    }

    /**
     * Asks the view model to remove the card; on success any phone playback is halted and home is
     * opened, on failure the retry dialog calls back into this method, so each retry runs the same
     * removal again.
     */
    private fun ensureCardAvailable(cardId: String) {
        viewModel.removeCard(cardId) { removed ->
            if (removed) {
                stopPhonePlayback()
                navigator = get()
                navigator.openHome()
            } else {
                showRetryDialog(cardId)
            }
        }
    }

    private fun showRetryDialog(cardId: String) {
        DialogBuilder(requireContext()).showRetryDialog(
            R.string.remove_card_failed_title,
            R.string.remove_card_failed_message,
            R.string.retry
        ) { ensureCardAvailable(cardId) }
    }

    /**
     * Makes the choose-library text clickable: LinkMovementMethod is needed for the span's click
     * to fire, and that click opens the library.
     */
    private fun setupLinkText() {
        val spanString = LinkTextBuilder(requireContext()).build(R.string.choose_library_link, object : LinkClickListener {
            override fun onClick() {
                navigator = get()
                navigator.openLibrary()
            }
        })
        binding.playerChooseLibrary.movementMethod = LinkMovementMethod.getInstance()
        binding.playerChooseLibrary.text = spanString
    }

    /**
     * Used on resume and after a device switch: the phone path reads the session's current state
     * directly, the remote path rebuilds state from the last player event.
     */
    private fun syncPlaybackState() {
        if (viewModel.isPhoneSelected()) {
            val controller = MediaControllerCompat.getMediaController(requireActivity())
            applyPlayerState(controller?.playbackState)
        } else showEventState()
    }

    /**
     * Posts PlayerPlaying only in player mode when the last event names a card other than none
     * (compared in lower case), reports playing and came from the currently selected device. With
     * no event at all it posts NothingPlaying; in every other case, a paused event included,
     * nothing is posted and the screen keeps its state.
     */
    private fun showEventState() {
        if (viewModel.isPlayerMode() && viewModel.getPlayerEvent().value != null) {
            if (viewModel.getPlayerEvent().value?.cardId?.lowercase(Locale.ROOT) != "none" &&
                viewModel.getPlayerEvent().value?.playbackStatus?.lowercase(Locale.ROOT) == "playing")
                if (viewModel.getPlayerEvent().value?.playerId == viewModel.currentDevice.deviceId) {
                    viewModel.playerState.postValue(PlayerState.PlayerPlaying)
                    return
                }
        }
        if (viewModel.isPlayerMode() && viewModel.getPlayerEvent().value == null) {
            viewModel.playerState.postValue(PlayerState.NothingPlaying)
        }
    }

    /**
     * Entry point from controllerCallback; the state argument is only used on the phone path.
     */
    private fun applyPlaybackStateOf(state: PlaybackStateCompat?) {
        if (viewModel.isPhoneSelected()) applyPlayerState(state)
        else showEventState()
    }

    /**
     * Picks the phone PlayerState: with no last-played card the phone is idle whatever the session
     * says; otherwise paused and playing map to their states, and any other session state, null
     * included, posts nothing.
     */
    private fun applyPlayerState(state: PlaybackStateCompat?) {
        if (viewModel.isPhoneSelected()) {
            if (viewModel.getLastPlayedCard().value == null)
                viewModel.playerState.postValue(PlayerState.PhoneIdle)
            else {
                if (state?.state == PlaybackStateCompat.STATE_PAUSED) {
                    // The seek bar is stopped here as well as in the controller callback, since
                    // this path also runs on resume without a callback.
                    binding.trackSeek.pause()
                    viewModel.playerState.postValue(PlayerState.PhonePaused)
                } else if (state?.state == PlaybackStateCompat.STATE_PLAYING) {
                    viewModel.playerState.postValue(PlayerState.PhonePlaying)
                }
            }
        }
    }

    private fun hideNothingPlaying() {
        binding.nothingPlayingLayoutTop.hide()
        binding.nothingPlayingLayoutBottom.hide()
    }

    /**
     * Remote-player view with no card: resets the bottom buttons, title, icon, volume mode and
     * seek bar, clears the current card and disables the view-card button. Unlike showIdle it does
     * not hide the playing layout or show the library link.
     */
    private fun showNothingPlaying() {
        updateBottomButtons(null)
        binding.nothingPlayingLayoutTop.show()
        binding.nothingPlayingLayoutBottom.show()
        binding.playerBackground.setBackgroundResource(R.color.background)
        binding.trackTitle.text = getString(R.string.nothing_playing)
        binding.trackTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_secondary))
        binding.trackIcon.setImageResource(R.drawable.ic_track_default)
        binding.myoTitle.hide()
        binding.playbackVolume.show()
        binding.trackSeek.reset()
        binding.playbackVolume.setMode(VolumeMode.CardNotPlaying)
        viewModel.setCurrentCard(null)
        updateStatusBarColor()
        updateSystemBars()
        disablePlayButton()
    }

    /**
     * Full reset to the empty screen for the phone (isPhone true) or a remote player. Player card
     * data is cleared before the bar colors are worked out, so in player mode those helpers see no
     * card and use the default colors.
     */
    private fun showIdle(isPhone: Boolean) {
        resetAnimation()
        updateBottomButtons(null)
        viewModel.getPlayerCardData().setValue(null)
        binding.playerBackground.setBackgroundResource(R.color.background)
        binding.pausedOverlay.visibility = View.GONE
        binding.playingLayoutTop.hide()
        binding.myoTitle.hide()
        binding.playerChooseLibrary.show()
        binding.nothingPlayingLayoutTop.show()
        binding.nothingPlayingLayoutBottom.show()
        binding.trackTitle.text = getString(R.string.nothing_playing)
        binding.trackTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_secondary))
        binding.trackIcon.setImageResource(R.drawable.ic_track_default)
        binding.closeButton.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_close))
        binding.trackListText.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_tracks))
        binding.trackListIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_tracks))
        binding.playbackVolume.setMode(VolumeMode.CardNotPlaying)
        binding.trackSeek.reset()
        viewModel.setPlayerCard(null)
        updateStatusBarColor()
        updateSystemBars()
        disablePlayButton()
        // Only the phone path offers playback speed and hides the remote volume control; the loop
        // box follows the repeat setting of the device kind. Changing isChecked here fires
        // onLoopChanged, which writes the same value back.
        if (isPhone) {
            binding.playbackVolume.hide()
            updateVisibilities()
            enableSpeedButton()
            binding.loopCheckBox.isChecked = RepeatSettings.phoneRepeat()
        } else {
            binding.playbackVolume.show()
            updateVisibilities()
            disableSpeedButton()
            binding.loopCheckBox.isChecked = RepeatSettings.playerRepeat()
        }
        // Restores the plain sleep-timer icon, which also replaces the selected tag that
        // updateCardStyle checks.
        updateIcon(R.drawable.ic_sleep_timer, R.color.text_primary)
    }

    /**
     * Picks the card for the options sheet; if both player mode and phone selection report true,
     * the phone's last-played card wins because it is assigned second.
     */
    private fun showCardActions() {
        var card: Card? = null

        if (viewModel.isPlayerMode()) card = viewModel.getPlayerCardData().value
        if (viewModel.isPhoneSelected()) card = viewModel.getLastPlayedCard().value

        // A null card still opens the sheet, with an empty id and title and OffsetDateTime.MIN as
        // its update time; the sharing texts come from the first sharing policy, or are empty when
        // there is none.
        cardActions?.showCardOptions(
            card?.cardId ?: "",
            card?.title ?: "",
            card?.updatedAt ?: OffsetDateTime.MIN,
            viewModel.isMainCard(card),
            viewModel.isCardEditable(card),
            viewModel.isCardShareable(card),
            viewModel.isCardRemovable(card),
            viewModel.isCardDownloadable(card),
            viewModel.isCardFavourite(card),
            viewModel.isCardOffline(card),
            viewModel.cardShareUrl(card),
            viewModel.getCmsService().sharingPolicy?.data?.sharingPolicies?.getOrNull(0)?.summarySection ?: "",
            viewModel.getCmsService().sharingPolicy?.data?.sharingPolicies?.getOrNull(0)?.fullSection ?: "",
            viewModel.cardActionsConfig(),
            object : CardOptionsListener {
                override fun onLink(cardId: String) {
                    // The activation flow reads its card from the activation store: the scanned
                    // card on a phone, the selected card on a remote player, and nothing is stored
                    // for other device kinds.
                    if (viewModel.currentDevice.isPhone()) viewModel.activationStore.setCard(viewModel.getCardLocalService().scannedCard.value)
                    else if (viewModel.currentDevice.isRemotePlayer()) viewModel.activationStore.setCard(viewModel.getCardLocalService().selectedCard.value)
                    // The link screen reads the card to link from its arguments.
                    val bundle = Bundle()
                    bundle.putString("cardId", cardId)
                    bundle.putString("cardTitle", card?.title)
                    findNavController().safeNavigate(R.id.action_player_to_activation, bundle)
                }

                // Removal only starts after the user confirms, and then runs through
                // ensureCardAvailable with its retry loop.
                override fun onRemove(cardId: String) {
                    DialogBuilder(requireContext()).showConfirmDialog(
                        R.string.remove_card_title,
                        R.string.remove_card_message,
                        R.string.remove,
                        R.string.cancel
                    ) { ensureCardAvailable(cardId) }
                }

                override fun onEdit(cardId: String, title: String?) {
                    // Editing needs an account; without one the login screen opens with the player
                    // named as the screen to come back to.
                    if (viewModel.hasAccount()) {
                        val bundle = Bundle()
                        bundle.putString("cardTitle", title)
                        bundle.putString("cardId", cardId)
                        findNavController().safeNavigate(R.id.action_player_to_edit_card, bundle)
                    } else {
                        val bundle = Bundle()
                        bundle.putString(NavigationKey.NavigationScreen.toString(), Screen.Player.toString())
                        findNavController().safeNavigate(R.id.action_player_to_login, bundle)
                    }
                }

                override fun onShare(cardId: String) {
                    viewModel.getShareCardLink(card)
                }

                override fun onScanCard() {
                    // The isAdded check keeps the sheet from being shown through requireActivity
                    // after the fragment has been detached, where that call would throw.
                    if (isAdded) {
                        ScanCardBottomSheetDialog().show(requireActivity().supportFragmentManager, "ScanCardBottomSheetDialog")
                    }
                }

                override fun onInfo(cardId: String, title: String?, updatedAt: OffsetDateTime) {
                    // With user details already loaded the info sheet opens at once from the
                    // captured card; otherwise showCardInfo fetches the details first and may show
                    // the verify-email prompt instead.
                    if (viewModel.isUserDetailsAvailable())
                        cardActions?.showCardInfo(
                            cardId,
                            card?.title ?: "",
                            card?.updatedAt ?: OffsetDateTime.MIN,
                            card?.artworkUrl(),
                            card?.isMyo(),
                            card?.isOwned(),
                            viewModel.getCmsService().sharingPolicy?.data?.sharingPolicies?.getOrNull(0)?.summarySection ?: "",
                            viewModel.getCmsService().sharingPolicy?.data?.sharingPolicies?.getOrNull(0)?.fullSection ?: ""
                        ) { }
                    else showCardInfo(if (viewModel.isPlayerMode()) viewModel.getPlayerCardData().value else viewModel.getLastPlayedCard().value)
                }
            })
    }

    private fun showCardInfo(card: Card?) {
        // Fetches the account details, stores them in the view model, then shows the verify-email
        // prompt when emailVerified is false or else the card info sheet.
        val callBack = object : UserDetailsCallback {
            override fun onUserDetails(details: UserDetails) {
                viewModel.setUserDetails(details)
                // The callback is not assumed to run on the main thread, so the dialogs are shown
                // through runOnUiThread.
                requireActivity().runOnUiThread {
                    if (details != null && details.emailVerified == false) {
                        cardActions?.showVerifyEmail(details.email) { }
                    } else {
                        cardActions?.showCardInfo(
                            card?.cardId ?: "",
                            card?.title ?: "",
                            card?.updatedAt ?: OffsetDateTime.MIN,
                            card?.artworkUrl(),
                            card?.isMyo(),
                            card?.isOwned(),
                            viewModel.getCmsService().sharingPolicy?.data?.sharingPolicies?.getOrNull(0)?.summarySection ?: "",
                            viewModel.getCmsService().sharingPolicy?.data?.sharingPolicies?.getOrNull(0)?.fullSection ?: ""
                        ) { }
                    }
                }
            }
        }

        viewModel.getMyDetails(callBack)
    }

    /**
     * playAnimation is only called while the view is not animating, so repeated PlayerState
     * updates don't call it again on a running animation.
     */
    private fun playLoadingAnimation() {
        if (!binding.playingAnimation.isAnimating) {
            binding.playingAnimation.playAnimation()
        }
    }

    /**
     * On the phone only a playing session is paused and reported, a paused or stopped one is left
     * as it is; on a remote player a stop is sent. In both cases the library is opened afterwards.
     */
    private fun stopPlayback() {
        viewModel.getLogger().log(viewModel.getTag(), "Pressed stop button")
        if (viewModel.isPhoneSelected()) {
            // The isInitialized check covers a press before the browser has connected.
            if (::mediaController.isInitialized && mediaController.playbackState.state == PlaybackStateCompat.STATE_PLAYING) {
                viewModel.sendPauseCardOnPhoneEvent()
                mediaController.transportControls?.pause()
            }
        } else {
            viewModel.getLogger().log(viewModel.getTag(), "Stop card on Player")
            viewModel.stopCardOnPlayer()
        }
        navigator = get()
        navigator.openLibrary()
    }

    /**
     * Chooses the animation file: the sleep variant only for cards in the sleep sounds set, the
     * default one for everything else including a null card. It only loads the file; updateCardFor
     * decides whether it plays.
     */
    private fun setAnimationOf(card: Card?) {
        if (card == null) {
            binding.playingAnimation.setAnimation(R.raw.playing_default)
        } else {
            if (viewModel.isCardInSleepSounds(card))
                binding.playingAnimation.setAnimation(R.raw.playing_sleep)
            else binding.playingAnimation.setAnimation(R.raw.playing_default)
        }
    }

    /**
     * Applies the light or dark look to the playing layout: cards in the sleep sounds set or sleep
     * sounds group get dark backgrounds with white text and icons, all other cards, null included,
     * the light look.
     */
    private fun updateCardStyle(card: Card?) {
        val isDarkMode = viewModel.isCardInSleepSounds(card) || viewModel.isCardInSleepSoundsGroup(card)

        if (!isDarkMode) {
            binding.playerBackground.setBackgroundResource(R.color.background)
            binding.playingLayoutTop.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_playing_top)
            binding.trackTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_primary))
            binding.trackListText.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_tracks))

            // The selected icon tag means the sleep-timer popup is open; skipping the change keeps
            // its highlight until the popup's dismiss listener recolors it.
            if (binding.sleepTimerButton.tag != R.drawable.ic_sleep_timer_selected) {
                updateIcon(R.drawable.ic_sleep_timer, R.color.text_primary)
            }

            binding.loopCheckBox.setBackgroundResource(R.drawable.bg_loop)
            binding.playbackSpeedButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_primary))
            binding.controlsBackground.background.setTint(ContextCompat.getColor(requireContext(), R.color.accent))
            updateStatusBarColor()
            updateSystemBars()
            binding.playbackVolume.setMode(VolumeMode.CardPlaying)
            // Reapplies the view-card button background for its current enabled state, which
            // replaces the sleep background the dark branch sets on it.
            updatePlayButtonState()
            binding.playingLayoutBottom.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.controls_background))
            binding.closeButton.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_close))
        } else {

            binding.playerBackground.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.sleep_background))
            binding.playingLayoutTop.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_playing_top_sleep)
            binding.trackTitle.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.white))
            binding.trackListText.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.white))
            binding.trackListIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_tracks_white))

            if (binding.sleepTimerButton.tag != R.drawable.ic_sleep_timer_selected) {
                updateIcon(R.drawable.ic_sleep_timer_white, android.R.color.white)
            }

            binding.loopCheckBox.setBackgroundResource(R.drawable.bg_loop_sleep)
            binding.playbackSpeedButton.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.white))
            binding.controlsBackground.background.setTint(ContextCompat.getColor(requireContext(), android.R.color.white))
            updateStatusBarColor()
            updateSystemBars()
            binding.playbackVolume.setMode(VolumeMode.SleepCardPlaying)
            binding.viewCardButton.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_view_card_sleep)
            binding.playingLayoutBottom.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.sleep_controls_background))
            binding.closeButton.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_close_white))
        }
    }

    /**
     * Logs which layout branch updateCardArtwork picked, with the card's title and id.
     */
    private fun logCardType(type: String, card: Card, artURL: String?) {
        viewModel.getLogger().log(viewModel.getTag(), "Card type: " + type + " title: " + card.title + " cardId: " + card.cardId)
    }

    /**
     * Picks the artwork view and layout by card kind, checked in this order: discover, main,
     * isMyo, then non-podcast cards split into radio, sleep sounds and the rest, and last
     * podcasts. A null card changes nothing.
     */
    private fun updateCardArtwork(card: Card?, artURL: String?) {
        if (card != null) {
            val view: ImageView
            if (viewModel.isCardInDiscover(card.cardId)) {
                logCardType("Discover", card, artURL)
                val params = binding.cardContent.layoutParams as ConstraintLayout.LayoutParams
                // Discover, main and isMyo cards share the same portrait frame, 19 wide by 30
                // high, on the shared content image.
                params.dimensionRatio = "19:30"
                binding.cardContent.layoutParams = params
                view = binding.cardContentImage
            } else if (viewModel.isMainCard(card)) {
                logCardType("Main", card, artURL)
                val params = binding.cardContent.layoutParams as ConstraintLayout.LayoutParams
                params.dimensionRatio = "19:30"
                binding.cardContent.layoutParams = params
                view = binding.cardContentImage
            } else if (card.isMyo()) {
                logCardType("MYO", card, artURL)
                val params = binding.cardContent.layoutParams as ConstraintLayout.LayoutParams
                params.dimensionRatio = "19:30"
                binding.cardContent.layoutParams = params
                view = binding.cardContentImage
            } else if (!card.isPodcast()) {
                if (!viewModel.isCardInSleepSounds(card)) {
                    // Radio cards move the track controls between the radio content and the volume
                    // control and load into the radio image; its border is shown only for radios
                    // that also belong to the sleep sounds group.
                    if (card.isRadio()) {
                        logCardType("Radio", card, artURL)
                        val trackControls = binding.trackControls
                        val params = trackControls.layoutParams as ConstraintLayout.LayoutParams
                        params.topToBottom = binding.cardContentRadio.id
                        params.bottomToTop = binding.playbackVolume.id
                        trackControls.layoutParams = params
                        loadArtwork(artURL, binding.cardContentRadioImage)
                        if (!viewModel.isCardInSleepSoundsGroup(card)) {
                            binding.cardContentSleepRadioBorder.hide()
                            return
                        }
                    } else {
                        // A card that is neither podcast, radio nor in the sleep sounds set gets
                        // no artwork unless it is in the sleep sounds group, in which case it is
                        // logged and drawn as sleep radio.
                        if (!viewModel.isCardInSleepSoundsGroup(card)) return
                        logCardType("Sleep Radio", card, artURL)
                        loadArtwork(artURL, binding.cardContentRadioImage)
                    }
                    binding.cardContentSleepRadioBorder.show()
                    return
                }
                // Cards in the sleep sounds set anchor the track controls below the sleep content
                // and use the sleep image.
                logCardType("Sleep", card, artURL)
                val trackControls = binding.trackControls
                val params = trackControls.layoutParams as ConstraintLayout.LayoutParams
                params.topToBottom = binding.cardContentSleep.id
                params.bottomToTop = binding.playbackVolume.id
                trackControls.layoutParams = params
                view = binding.cardContentSleepImage
            } else {
                logCardType("Podcast", card, artURL)
                val params = binding.cardContent.layoutParams as ConstraintLayout.LayoutParams
                // Podcasts use a square frame.
                params.dimensionRatio = "1:1"
                binding.cardContent.layoutParams = params
                view = binding.cardContentImage
            }
            loadArtwork(artURL, view)
        }
    }

    /**
     * A null or empty URL shows the placeholder; otherwise the image is fetched, scaled to fill
     * the view and cropped from the center, and load errors are only logged.
     */
    private fun loadArtwork(artURL: String?, view: ImageView) {
        if (!artURL.isNullOrEmpty()) {
            Picasso.get().load(artURL).fit().centerCrop().into(view, object : ImageLoadCallback {
                override fun onSuccess() {
                }

                override fun onError(e: Exception) {
                    viewModel.getLogger().logError(viewModel.getTag(), "Error loading artwork at URL: $artURL Exception: $e")
                }
            })
        } else {
            view.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.placeholder_artwork))
        }
    }

    /**
     * Shows the message in a long, centered toast built from a custom layout rather than plain
     * toast text.
     */
    private fun showPlayFailure(message: String) {
        val toast = Toast(requireContext())
        val toastBinding = ToastMessageBinding.inflate(layoutInflater)
        toastBinding.message.text = message
        toast.view = toastBinding.root
        toast.duration = Toast.LENGTH_LONG
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

    /**
     * An empty icon URL falls back to the default track icon.
     */
    private fun loadCardImage(iconURL: String) {
        if (iconURL.isNotEmpty()) Picasso.get().load(iconURL).into(binding.trackIcon)
        else binding.trackIcon.setImageResource(R.drawable.ic_track_default)
    }

    /**
     * Only isMyo cards show the separate title line; a null card leaves it as it is.
     */
    private fun updateTitle(card: Card?, title: String) {
        if (card != null) {
            if (card.isMyo()) {
                binding.myoTitle.text = title
                binding.myoTitle.visibility = View.VISIBLE
            } else binding.myoTitle.visibility = View.GONE
        }
    }

    /**
     * Formats the phone sleep timer. minutes holds the count rounded to the nearest whole minute
     * but still in seconds: 3700 s gives 61.67, rounded to 62, so 3720, then remainingMinutes 2
     * and remainingHours 1, and the text reads 1 with the hour string and 2 with the minutes
     * string. Plural strings are used when a count is above one, and hours wrap modulo 24.
     */
    private fun updateRemainingTime(seconds: Int) {
        val minutes = (seconds.toDouble() / 60).roundToInt() * 60

        val remainingSeconds: Int = (seconds % 60)
        val remainingMinutes: Int = ((minutes / 60) % 60)
        val remainingHours: Int = ((minutes / 3600) % 24)

        val remainingTimeString: String = if (remainingMinutes == 0) ""
        else if (remainingMinutes > 1)
            remainingMinutes.toString() + " " + context?.resources?.getString(R.string.minutes)
        else remainingMinutes.toString() + " " + context?.resources?.getString(R.string.minute)

        val remainingHoursString = if (remainingHours > 1)
            (remainingHours.toString() + " " + context?.resources?.getString(R.string.hours))
        else (remainingHours.toString() + " " + context?.resources?.getString(R.string.hour))

        if (viewModel.isPhoneSelected()) {
            binding.phoneSleepTimerText.visibility = View.VISIBLE
            if (remainingHours > 0) {
                binding.phoneSleepTimerText.text = remainingHoursString + " " + remainingTimeString
                return
            }
            if (remainingMinutes > 0) {
                binding.phoneSleepTimerText.text = remainingTimeString
                return
            }
            // Under half a minute rounds to zero minutes above, so this branch shows one minute
            // instead: 25 s reads 1 minute, while 30 s and 45 s already round up to 1 in
            // remainingMinutes.
            if (remainingSeconds < 30 && remainingSeconds != 0) {
                binding.phoneSleepTimerText.text = "1 " + context?.resources?.getString(R.string.minute)
                return
            }
            // Zero means the timer has ended, so the text is cleared and hidden.
            if (remainingSeconds == 0) {
                binding.phoneSleepTimerText.text = ""
                binding.phoneSleepTimerText.visibility = View.GONE
            }
        }
    }

    /**
     * Same formatting as updateRemainingTime, for the remote player's timer label, but driven by
     * the sleep timer event: an inactive timer clears and hides the text whatever the seconds are.
     */
    private fun updateSleepTimerText(seconds: Int) {
        val minutes = (seconds.toDouble() / 60).roundToInt() * 60

        val remainingSeconds: Int = (seconds % 60)
        val remainingMinutes: Int = ((minutes / 60) % 60)
        val remainingHours: Int = ((minutes / 3600) % 24)

        val remainingTimeString: String = if (remainingMinutes == 0) ""
        else if (remainingMinutes > 1)
            remainingMinutes.toString() + " " + context?.resources?.getString(R.string.minutes)
        else remainingMinutes.toString() + " " + context?.resources?.getString(R.string.minute)

        val remainingHoursString = if (remainingHours > 1)
            (remainingHours.toString() + " " + context?.resources?.getString(R.string.hours))
        else (remainingHours.toString() + " " + context?.resources?.getString(R.string.hour))

        if (viewModel.getSleepTimerEvent().value?.sleepTimerActive == true) {
            binding.playerSleepTimerText.visibility = View.VISIBLE
            if (remainingHours > 0) {
                binding.playerSleepTimerText.text = remainingHoursString + " " + remainingTimeString
                return
            }
            if (remainingMinutes > 0) {
                binding.playerSleepTimerText.text = remainingTimeString
                return
            }
            // This branch has no zero check, so an active timer with less than 30 s left, 0
            // included, shows one minute.
            if (remainingSeconds < 30) {
                binding.playerSleepTimerText.text = "1 " + context?.resources?.getString(R.string.minute)
                return
            }
        } else {
            binding.playerSleepTimerText.text = ""
            binding.playerSleepTimerText.visibility = View.GONE
        }
    }

    /**
     * Zero cancels the timer; on the phone the label is hidden at once instead of waiting for the
     * countdown to reach zero.
     */
    private fun setSleepTimer(seconds: Int) {
        if (viewModel.isPhoneSelected()) {
            if (seconds == 0) {
                binding.phoneSleepTimerText.visibility = View.GONE
            }

            viewModel.setPhoneSleepTimer(seconds)
        } else {
            viewModel.setSleepTimer(seconds)
        }
    }

    /**
     * Writes the new volume into the last player event, capped at that event's volumeMax, or 16
     * when it has none: with a max of 16, a request of 20 stores 16. With no event nothing is
     * written. The caller then pushes the value to the player.
     */
    private fun setVolume(volume: Int) {
        if (volume > (viewModel.getPlayerEvent().value?.volumeMax ?: 16)) {
            viewModel.getPlayerEvent().value?.volume = viewModel.getPlayerEvent().value?.volumeMax ?: 16
            return
        }
        viewModel.getPlayerEvent().value?.volume = volume
    }

    /**
     * Attaches at most one last-played card observer per view lifecycle; it runs from onConnected
     * because the observer uses the activity's controller.
     */
    private fun observeCardChanges() {
        if (cardObserverOwner === viewLifecycleOwner) {
            // A reconnect keeps the observer from the first connect, so only the position update
            // it sent is asked for again, restarting the seek bar that onStop stopped.
            MediaControllerCompat.getMediaController(requireActivity())?.transportControls
                ?.sendCustomAction("post_update", null)
            return
        }
        cardObserverOwner = viewLifecycleOwner
        viewModel.getLastPlayedCard().observe(viewLifecycleOwner) {
            if (viewModel.isPhoneSelected() && viewModel.getLastPlayedCard().value != null) {
                val controller = MediaControllerCompat.getMediaController(requireActivity())
                // Auto-play prepares the session, plays the start sound and starts playback, then
                // posts PhonePlaying directly rather than waiting for the session to report the
                // change.
                if (viewModel.shouldAutoPlay()) {
                    controller.transportControls?.prepare()
                    viewModel.phonePlayer.playSound("card-start")
                    controller.transportControls?.play()
                    viewModel.playerState.postValue(PlayerState.PhonePlaying)
                }
                // Cards without speed support are forced back to normal speed, which also
                // overwrites the stored speed preference.
                if (!viewModel.supportsPlaybackSpeed(viewModel.getLastPlayedCard().value)) {
                    applyPlaybackSpeed(1.0f)
                }
                // Asks the service to resend its position, a pause timestamp when paused or a full
                // update when playing, so the seek bar matches the newly observed card.
                if (controller.playbackState.state == PlaybackStateCompat.STATE_PAUSED) {
                    MediaControllerCompat.getMediaController(requireActivity())?.transportControls
                        ?.sendCustomAction("post_pause_timestamp", null)
                } else if (controller.playbackState.state == PlaybackStateCompat.STATE_PLAYING) {
                    MediaControllerCompat.getMediaController(requireActivity())?.transportControls
                        ?.sendCustomAction("post_update", null)
                }
            }
        }
    }

    // Shrinks a pressed button slightly and restores it when released
    private fun scaleOnTouch(event: MotionEvent, view: View) {
        val scale = if (event.action == MotionEvent.ACTION_DOWN) 0.9f else 1.0f
        view.scaleX = scale
        view.scaleY = scale
    }

    /**
     * Toggles the track list overlay, only when there are tracks. Opening fades it in over 600 ms
     * and tints the status bar to match; a call while it is visible fades it out and restores the
     * status bar color at once.
     */
    private fun showControls() {
        if ((viewModel.tracks.value?.size ?: 0) > 0) {
            if (binding.trackListOverlay.visibility == View.GONE) {
                requireActivity().window.statusBarColor = ContextCompat.getColor(requireContext(), R.color.overlay_background)
                binding.trackListOverlay.alpha = 0.0f
                binding.trackListOverlay.visibility = View.VISIBLE
                binding.trackListOverlay.animate()
                    ?.alpha(1.0f)
                    ?.setDuration(600L)
                    ?.setListener(null)
            } else {
                hideControls()
                updateStatusBarColor()
            }
        }
    }

    /**
     * The overlay is set to GONE only when the fade ends, and that is the state showControls
     * checks to choose between opening and closing.
     */
    private fun hideControls() {
        binding.trackListOverlay.animate()
            ?.alpha(0.0f)
            ?.setDuration(600L)
            ?.setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    binding.trackListOverlay.visibility = View.GONE
                }
            })
    }

    /**
     * The dialog hands the chosen seconds to setSleepTimer; isAdded keeps it from being shown
     * while the fragment is detached.
     */
    private fun showSleepTimerDialog() {
        if (isAdded) {
            SleepTimerDialog { seconds -> setSleepTimer(seconds) }
                .show(requireActivity().supportFragmentManager, "CustomSleepTimerDialog")
        }
    }

    /**
     * A remote player always shows normal speed. On the phone the label follows the stored speed;
     * values are matched exactly against the six menu choices, and any other stored value leaves
     * the label unchanged.
     */
    private fun updateSpeedLabel() {
        if (!isAdded) return
        if (viewModel.isPlayerMode()) {
            binding.playbackSpeedButton.text = "1x"
            return
        }

        // Get current speed from your preferences or set a default
        val currentSpeed = viewModel.getPreferences().sharedPreferences
            ?.getFloat(PreferenceKeys.playbackSpeed.key, 1.0f) ?: 1.0f
        when (currentSpeed) {
            0.5f -> binding.playbackSpeedButton.text = "0.5x"
            0.75f -> binding.playbackSpeedButton.text = "0.75x"
            1.0f -> binding.playbackSpeedButton.text = "1x"
            1.25f -> binding.playbackSpeedButton.text = "1.25x"
            1.5f -> binding.playbackSpeedButton.text = "1.5x"
            2.0f -> binding.playbackSpeedButton.text = "2x"
        }

        // Only an enabled phone speed button has its color reset here, which also drops the
        // highlight set when its popup opened; the disabled color from disableSpeedButton stays.
        if (viewModel.isPhoneSelected() && binding.playbackSpeedButton.isEnabled) {
            val card = viewModel.getLastPlayedCard().value
            val isDarkMode = viewModel.isCardInSleepSounds(card) || viewModel.isCardInSleepSoundsGroup(card)

            if (!isDarkMode) {
                // A light-look card that is not isMyo, main, discover, podcast or radio keeps
                // whatever text color the button already has.
                if (card != null && !card.isMyo() && !viewModel.isMainCard(card) && !viewModel.isCardInDiscover(card.cardId) &&
                    !card.isPodcast() && !card.isRadio()) {
                    return
                }
                binding.playbackSpeedButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_primary))
            } else {
                binding.playbackSpeedButton.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.white))
            }
        }
    }

    private fun enableSpeedButton() {
        binding.playbackSpeedButton.isEnabled = true
        updateSpeedLabel()
    }

    private fun disableSpeedButton() {
        binding.playbackSpeedButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_disabled))
        binding.playbackSpeedButton.isEnabled = false
        updateSpeedLabel()
    }

    /**
     * Enables the view-card button with its normal background; disablePlayButton below does the
     * reverse with the disabled background.
     */
    private fun enablePlayButton() {
        binding.viewCardButton.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_view_card)
        binding.viewCardButton.isEnabled = true
    }

    private fun disablePlayButton() {
        binding.viewCardButton.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_view_card_disabled)
        binding.viewCardButton.isEnabled = false
    }

    /**
     * Sets the sleep-timer icon and the color of both timer labels. The icon id is stored in the
     * view's tag so updateCardStyle can tell whether the selected icon is showing. Returns early
     * when detached because it resolves resources through requireContext.
     */
    private fun updateIcon(iconResId: Int, textColorResId: Int) {
        if (!isAdded) return
        binding.sleepTimerButton.setImageDrawable(ContextCompat.getDrawable(requireContext(), iconResId))
        binding.sleepTimerButton.tag = iconResId
        binding.playerSleepTimerText.setTextColor(ContextCompat.getColor(requireContext(), textColorResId))
        binding.phoneSleepTimerText.setTextColor(ContextCompat.getColor(requireContext(), textColorResId))
    }

    /**
     * Recolors the sleep-timer icon after its popup closes or the timer is turned off. No card and
     * the isMyo, main, discover, podcast and radio kinds get the default icon; any other card gets
     * the white icon only when it is in the sleep sounds set or group, and otherwise the icon is
     * left as it is.
     */
    private fun updateIconColors() {
        var card: Card? = if (viewModel.isPlayerMode()) viewModel.getPlayerCardData().value else null
        if (viewModel.isPhoneSelected()) card = viewModel.getLastPlayedCard().value

        val iconResId: Int
        val textColorResId: Int
        if (card != null && !card.isMyo() && !viewModel.isMainCard(card) &&
            !viewModel.isCardInDiscover(card.cardId) && !card.isPodcast() && !card.isRadio()) {
            if (!viewModel.isCardInSleepSounds(card) && !viewModel.isCardInSleepSoundsGroup(card)) return
            iconResId = R.drawable.ic_sleep_timer_white
            textColorResId = android.R.color.white
        } else {
            iconResId = R.drawable.ic_sleep_timer
            textColorResId = R.color.text_primary
        }
        updateIcon(iconResId, textColorResId)
    }

    /**
     * Data binding gets the view model and the view's lifecycle owner, so bound expressions follow
     * LiveData only while this view exists.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentPlayerBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        resetAnimation()
    }

    override fun onResume() {
        super.onResume()
        // Hardware volume keys adjust media volume while this screen is in front.
        requireActivity().volumeControlStream = AudioManager.STREAM_MUSIC
        syncPlaybackState()
        // A stale status is refreshed only for a remote player, which has no session to read from.
        if (!viewModel.isPlayerStatusFresh() && viewModel.isPlayerMode()) {
            viewModel.refreshPlayerStatus()
        }
    }

    /**
     * Runs after onViewCreated, so mediaBrowser already exists; connect is skipped while still
     * connected, and an exception from it is logged rather than thrown.
     */
    override fun onStart() {
        super.onStart()
        if (!mediaBrowser.isConnected) {
            try {
                mediaBrowser.connect()
            } catch (e: Exception) {
                viewModel.getLogger().logException(viewModel.getTag(), e)
            }
        }
    }

    /**
     * The callback is unregistered before disconnecting so no state updates reach a stopped
     * screen, and the seek bar stops ticking; the next onStart reconnects and onConnected
     * registers again.
     */
    override fun onStop() {
        super.onStop()
        MediaControllerCompat.getMediaController(requireActivity())?.unregisterCallback(controllerCallback)
        mediaBrowser.disconnect()
        binding.trackSeek.stopTicking()
        resetAnimation()
    }

    /**
     * The status bar follows the card's look: sleep background for cards in the sleep sounds set
     * or group, normal background otherwise. In player mode the player card replaces the
     * last-played card.
     */
    private fun updateStatusBarColor() {
        var card = viewModel.getLastPlayedCard().value
        if (viewModel.isPlayerMode()) card = viewModel.getPlayerCardData().value

        val isDarkMode = viewModel.isCardInSleepSounds(card) || viewModel.isCardInSleepSoundsGroup(card)

        requireActivity().window.statusBarColor = ContextCompat.getColor(requireContext(), if (!isDarkMode) R.color.background else R.color.sleep_background)
    }

    /**
     * Navigation bar color: sleep cards get the sleep controls color, isMyo, main, discover,
     * podcast and radio cards get the controls color, and any other card or no card gets the
     * overlay color with light navigation bar icons.
     */
    private fun updateSystemBars() {
        var card = viewModel.getLastPlayedCard().value
        if (viewModel.isPlayerMode()) card = viewModel.getPlayerCardData().value

        val colorRes: Int
        if (!viewModel.isCardInSleepSounds(card) && !viewModel.isCardInSleepSoundsGroup(card)) {
            if ((card == null || !card.isMyo()) && !viewModel.isMainCard(card) && !viewModel.isCardInDiscover(card?.cardId) &&
                (card == null || !card.isPodcast()) && (card == null || !card.isRadio())) {
                setNavigationBarColor2(R.color.overlay_background)
                // From API 30 the light navigation bar look is set through WindowInsetsController;
                // older versions use the system UI flag, and that assignment replaces any other
                // flags set on the decor view. Both branches return, skipping the final color
                // call.
                if (Build.VERSION.SDK_INT >= 30) {
                    if (isAdded) {
                        try {
                            activity?.window?.insetsController?.setSystemBarsAppearance(
                                WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS,
                                WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
                            )
                        } catch (e: Exception) {
                            viewModel.getLogger().logException(viewModel.getTag(), e)
                        }
                    }
                    return
                }
                requireActivity().window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                return
            }
            colorRes = R.color.controls_background
        } else {
            colorRes = R.color.sleep_controls_background
        }
        setNavigationBarColor2(colorRes)
    }

    /**
     * Marks the sleep-timer icon selected while its menu is open; group dividers need API 28, and
     * dismissing the menu restores the icon through updateIconColors.
     */
    private fun onOverflowClick(view: View) {
        updateIcon(R.drawable.ic_sleep_timer_selected, R.color.highlight)
        val popup = PopupMenu(context, binding.sleepTimerButton, Gravity.END)
        popup.inflate(R.menu.sleep_timer)
        if (Build.VERSION.SDK_INT >= 28) {
            popup.menu.setGroupDividerEnabled(true)
        }
        popup.setOnDismissListener {
            updateIconColors()
        }
        popup.setOnMenuItemClickListener { item: MenuItem ->
            onSleepMenuItemClick(item)
        }
        popup.show()
    }

    private fun onSleepMenuItemClick(item: MenuItem): Boolean {
        // Menu choices map to seconds, minutes times 60: 15 gives 900, 30 gives 1800, 60 gives
        // 3600, 90 gives 5400 and 180 gives 10800. Off and custom return early, and unknown items
        // return false so the menu does not treat them as handled.
        val seconds = when (item.itemId) {
            R.id.sleep_timer_off -> {
                setSleepTimer(0)
                updateIconColors()
                return true
            }
            R.id.sleep_timer_15 -> 900
            R.id.sleep_timer_30 -> 1800
            R.id.sleep_timer_60 -> 3600
            R.id.sleep_timer_90 -> 5400
            R.id.sleep_timer_180 -> 10800
            R.id.sleep_timer_custom -> {
                showSleepTimerDialog()
                return true
            }
            else -> return false
        }
        setSleepTimer(seconds)
        return true
    }

    /**
     * The speed label stays highlighted while the menu is open; on dismiss updateSpeedLabel
     * rewrites the label and its color.
     */
    private fun onSpeedButtonClick(view: View) {
        // Set to selected color
        binding.playbackSpeedButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.highlight))

        val popup = PopupMenu(context, binding.playbackSpeedButton, Gravity.CENTER)
        popup.inflate(R.menu.playback_speed)
        popup.setOnDismissListener {
            updateSpeedLabel()
        }

        popup.setOnMenuItemClickListener { item: MenuItem ->
            onSpeedMenuItemClick(item)
        }
        popup.show()
    }

    /**
     * Each menu item maps to one speed; unknown items return false.
     */
    private fun onSpeedMenuItemClick(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.speed_0_5 -> {
                setSpeed(0.5f)
                true
            }
            R.id.speed_0_75 -> {
                setSpeed(0.75f)
                true
            }
            R.id.speed_1 -> {
                setSpeed(1f)
                true
            }
            R.id.speed_1_25 -> {
                setSpeed(1.25f)
                true
            }
            R.id.speed_1_5 -> {
                setSpeed(1.5f)
                true
            }
            R.id.speed_2 -> {
                setSpeed(2f)
                true
            }
            else -> false
        }
    }

    /**
     * On the phone the repeat choice is kept both in RepeatSettings and in shared preferences; on
     * a remote player it is sent as the player's repeat-all config. Each change is logged to
     * analytics with the device kind in the event name.
     */
    private fun onLoopChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (viewModel.isPhoneSelected()) {
            RepeatSettings.setPhoneRepeat(isChecked)
            viewModel.getPreferences().sharedPreferences?.let { sharedPreferences ->
                val editor = sharedPreferences.edit()
                editor.putBoolean(PreferenceKeys.phoneRepeat.key, isChecked)
                editor.apply()
            }
            viewModel.getAnalytics().logEvent(if (isChecked) "LoopEnabledPhone" else "LoopDisabledPhone", emptyList())
        } else {
            viewModel.updatePlayerRepeatAllConfig(isChecked)
            viewModel.getAnalytics().logEvent(if (isChecked) "LoopEnabledPlayer" else "LoopDisabledPlayer", emptyList())
        }
    }

    /**
     * Shows only the sleep timer label of the selected device kind.
     */
    private fun updateVisibilities() {
        if (viewModel.isPhoneSelected()) {
            binding.playerSleepTimerText.visibility = View.GONE
            binding.phoneSleepTimerText.visibility = View.VISIBLE
        } else {
            binding.playerSleepTimerText.visibility = View.VISIBLE
            binding.phoneSleepTimerText.visibility = View.GONE
        }
    }

    private fun updatePlayButtonState() {
        if (binding.viewCardButton.isEnabled) enablePlayButton() else disablePlayButton()
    }

    /**
     * With an account the current card's id is passed, otherwise the view model's lastCardId;
     * either may be null, and the card details screen receives it under cardToViewId.
     */
    private fun onViewCardClick(v: View) {
        val bundle = Bundle()
        if (viewModel.hasAccount()) {
            val cardId = if (viewModel.isPlayerMode()) {
                viewModel.getPlayerCardData().value?.cardId
            } else {
                viewModel.getLastPlayedCard().value?.cardId
            }
            bundle.putString("cardToViewId", cardId)
        } else {
            bundle.putString("cardToViewId", viewModel.lastCardId())
        }
        findNavController().safeNavigate(R.id.action_player_to_card_details, bundle)
    }

    /**
     * On the phone the view model records the skip and the session moves to the previous track; on
     * a remote player the view model sends the command.
     */
    private fun onPreviousClick(v: View?) {
        v?.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        if (viewModel.currentDevice.isPhone()) {
            viewModel.skipToPreviousTrack()
            MediaControllerCompat.getMediaController(requireActivity()).transportControls?.skipToPrevious()
        } else {
            viewModel.playNextTrackFromCard()
        }
    }

    /**
     * Same split as onPreviousClick: the session skips forward on the phone, the view model sends
     * the command for a remote player.
     */
    private fun onNextClick(v: View?) {
        v?.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        if (viewModel.currentDevice.isPhone()) {
            viewModel.skipToNextTrack()
            MediaControllerCompat.getMediaController(requireActivity()).transportControls?.skipToNext()
        } else {
            viewModel.playNextTrackFromPhoneSelection()
        }
    }

    /**
     * Both sides jump back 15 seconds: the phone through the rewind custom action with the seconds
     * in its bundle, the remote player through the view model.
     */
    private fun onRewindClick(v: View?) {
        v?.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        if (viewModel.currentDevice.isPhone()) {
            viewModel.sendPhoneBumpBackEvent()
            val bundle = Bundle()
            bundle.putInt("seconds", 15)
            MediaControllerCompat.getMediaController(requireActivity())?.transportControls
                ?.sendCustomAction("rewind", bundle)
        } else {
            viewModel.playerBumpBack(15)
        }
    }

    private fun onFastForwardClick(v: View?) {
        v?.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        if (viewModel.currentDevice.isPhone()) {
            viewModel.sendPhoneBumpForwardEvent()
            val bundle = Bundle()
            bundle.putInt("seconds", 15)
            MediaControllerCompat.getMediaController(requireActivity())?.transportControls
                ?.sendCustomAction("fastforward", bundle)
        } else {
            viewModel.playerBumpForward(15)
        }
    }

    /**
     * Builds the media browser, handles the scan arguments and wires the listeners and observers;
     * each observer uses the view's lifecycle owner, so they stop with the view and are added
     * again for each new view.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only created here; connection waits for onStart.
        mediaBrowser = MediaBrowserCompat(
            requireContext(),
            ComponentName(requireContext(), YotoPlayerService::class.java),
            browserConnectionCallback, null)

        density = requireContext().resources.displayMetrics.density
        viewModel.loadingVisibility.setValue(View.GONE)

        cardActions = CardActions(this, viewModel.getAnalytics(), viewModel.getLogger(), viewModel.getPreferences())

        // A non-empty scanned card id goes to the view model; without one the previous scanned
        // card is cleared so it is not reused.
        val scannedCardId = arguments?.getString("scannedCardId")
        if (scannedCardId != null && scannedCardId.isNotEmpty()) {
            viewModel.onScannedCardId(scannedCardId)
        } else {
            viewModel.getCardLocalService().scannedCard.setValue(null)
        }

        val scannedCardUid = arguments?.getString("scannedCardUID")
        if (scannedCardUid != null && scannedCardUid.isNotEmpty()) {
            viewModel.onScannedCardUid(scannedCardUid)
        }

        // A missing arguments bundle gives null and an absent key gives false; only an explicit
        // true triggers the scan handling.
        val isScanned = arguments?.getBoolean("isScanned")
        if (isScanned != null && isScanned == true) {
            viewModel.onCardScanned()
        }

        binding.trackListButton.setOnClickListener {
            showControls()
        }

        // Player icon by device type: v2, v3 and any unknown type share the same drawable.
        when (viewModel.currentDevice.deviceType) {
            "v1" -> viewModel.playerIcon.setValue(AppCompatResources.getDrawable(requireContext(), R.drawable.player_v1))
            "v2" -> viewModel.playerIcon.setValue(AppCompatResources.getDrawable(requireContext(), R.drawable.player_v2))
            "v3" -> viewModel.playerIcon.setValue(AppCompatResources.getDrawable(requireContext(), R.drawable.player_v2))
            "phone" -> viewModel.playerIcon.setValue(AppCompatResources.getDrawable(requireContext(), R.drawable.player_phone))
            "mini" -> viewModel.playerIcon.setValue(AppCompatResources.getDrawable(requireContext(), R.drawable.player_mini))
            else -> viewModel.playerIcon.setValue(AppCompatResources.getDrawable(requireContext(), R.drawable.player_v2))
        }

        // Slider changes are capped by setVolume and then sent to the player.
        binding.playbackVolume.setChangeListener(object : LimitedVolumeView.VolumeChangeListener {
            override fun onVolumeChanged(volume: Int) {
                setVolume(volume)
                viewModel.updateVolumeOnPlayer()
            }
        })

        // On a phone the service is asked to start as soon as the view exists, then the view model
        // is told.
        if (viewModel.currentDevice.isPhone()) {
            MediaControllerCompat.getMediaController(requireActivity())?.transportControls
                ?.sendCustomAction("StartService", Bundle())
            viewModel.onPhoneServiceStarted()
        }

        view.findViewById<Button>(R.id.banner_dismiss_button)?.setOnClickListener {
            viewModel.dismissBanner()
            binding.bannerLayout.visibility = View.GONE
        }

        binding.libraryButton.setOnClickListener {
            navigator = get()
            navigator.openPlayerSettings(false)
        }

        // The failure flag is reset to false after the toast, so the message shows once per
        // failure and the false it emits is ignored.
        viewModel.getCardLocalService().playFailed.observe(viewLifecycleOwner) { hasError ->
            if (hasError == true) {
                val playingMessage = requireContext().getString(R.string.player_play_fail)
                showPlayFailure(playingMessage)
                viewModel.getCardLocalService().playFailed.setValue(false)
            }
        }

        // The single place where PlayerState becomes UI. Idle and nothing-playing states use their
        // reset helpers; the playing, updated and paused states show the playing layout, notify
        // the view model and then share updateCardDetails, while any other state returns before
        // it.
        viewModel.playerState.observe(viewLifecycleOwner) {
            when (it) {
                is PlayerState.PhoneIdle -> showIdle(true)
                is PlayerState.PlayerIdle -> showIdle(false)
                is PlayerState.NothingPlaying -> showNothingPlaying()
                else -> {
                    when (it) {
                        is PlayerState.PlayerPlaying -> {
                            // Playing and updated both redraw the card and enable the view-card
                            // button; playing also reveals the layouts, since it can follow an
                            // idle screen that hid them.
                            viewModel.getLogger().log(viewModel.getTag(), "Player playing")
                            hideNothingPlaying()
                            binding.pausedOverlay.visibility = View.GONE
                            viewModel.onPlayerStateChanged(it)
                            binding.playingLayoutBottom.show()
                            binding.playingLayoutTop.show()
                            updateCardFor(viewModel.getPlayerCardData().value)
                            enablePlayButton()
                        }
                        is PlayerState.PlayerUpdated -> {
                            hideNothingPlaying()
                            binding.pausedOverlay.visibility = View.GONE
                            enablePlayButton()
                            updateCardFor(viewModel.getPlayerCardData().value)
                            viewModel.onPlayerStateChanged(it)
                        }
                        is PlayerState.PhonePlaying -> {
                            viewModel.getLogger().log(viewModel.getTag(), "Phone playing")
                            hideNothingPlaying()
                            binding.pausedOverlay.visibility = View.GONE
                            viewModel.onPlayerStateChanged(it)
                            // The phone hides the remote volume control.
                            binding.playbackVolume.hide()
                            binding.playingLayoutBottom.show()
                            binding.playingLayoutTop.show()
                            updateCardFor(viewModel.getLastPlayedCard().value)
                            enablePlayButton()
                        }
                        is PlayerState.PhonePaused -> {
                            viewModel.getLogger().log(viewModel.getTag(), "Phone paused")
                            hideNothingPlaying()
                            binding.pausedOverlay.visibility = View.GONE
                            viewModel.onPlayerStateChanged(it)
                            binding.playingLayoutTop.show()
                            binding.playingLayoutBottom.show()
                            binding.playbackVolume.hide()
                            resetAnimation()
                            enablePlayButton()
                        }
                        is PlayerState.PlayerPaused -> {
                            // Only the remote pause shows the paused overlay and stops the seek
                            // bar here; the phone pause stops the bar in applyPlayerState and
                            // shows no overlay.
                            viewModel.getLogger().log(viewModel.getTag(), "Player paused")
                            hideNothingPlaying()
                            binding.trackSeek.pause()
                            binding.pausedOverlay.visibility = View.VISIBLE
                            viewModel.onPlayerStateChanged(it)
                            binding.playingLayoutBottom.show()
                            binding.playingLayoutTop.show()
                            resetAnimation()
                        }
                        else -> return@observe
                    }
                    updateCardDetails()
                }
            }
        }

        // When a remote card's data arrives, the last event's status chooses between playing and
        // paused, and the card's animation file is loaded.
        viewModel.getPlayerCardData().observe(viewLifecycleOwner) {
            if (viewModel.isPlayerMode() && viewModel.getPlayerCardData().value != null) {
                val playbackStatus = viewModel.getPlayerEvent().value?.playbackStatus
                if (playbackStatus == "playing") viewModel.playerState.postValue(PlayerState.PlayerPlaying)
                else if (playbackStatus == "paused") viewModel.playerState.postValue(PlayerState.PlayerPaused)
                setAnimationOf(viewModel.getPlayerCardData().value)
            }
        }

        // Only the three known command errors show a message; any other value returns without one.
        viewModel.playerError.observe(viewLifecycleOwner) {
            if (viewModel.playerError.value != null) {
                val errorMessage = when (viewModel.playerError.value) {
                    PlayerCommandError.PauseFailed -> requireContext().getString(R.string.player_pause_fail)
                    PlayerCommandError.ResumeFailed -> requireContext().getString(R.string.player_resume_fail)
                    PlayerCommandError.StopFailed -> requireContext().getString(R.string.player_stop_fail)
                    else -> return@observe
                }
                showPlayFailure(errorMessage)
            }
        }

        // A second last-played card observer, separate from the one in observeCardChanges: with
        // auto-play on, it posts PhonePlaying and loads the animation file.
        viewModel.getLastPlayedCard().observe(viewLifecycleOwner) {
            if (viewModel.isPhoneSelected() && viewModel.getLastPlayedCard().value != null && viewModel.shouldAutoPlay()) {
                viewModel.playerState.postValue(PlayerState.PhonePlaying)
                setAnimationOf(viewModel.getLastPlayedCard().value)
            }
        }

        binding.closeButton.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // Tapping the background closes the track overlay when it is open, since showControls
        // toggles it off.
        binding.playerBackground.setOnClickListener {
            if (binding.trackListOverlay.visibility == View.VISIBLE) {
                showControls()
            }
        }

        binding.nextTrackButton.setOnClickListener {
            onNextClick(it)
        }

        // Returning false lets the click listener still run after the scale change.
        binding.nextTrackButton.setOnTouchListener { v, event ->
            scaleOnTouch(event, v)
            false
        }

        binding.previousTrackButton.setOnClickListener {
            onPreviousClick(it)
        }

        binding.previousTrackButton.setOnTouchListener { v, event ->
            scaleOnTouch(event, v)
            false
        }

        binding.rewindButton.setOnClickListener {
            onRewindClick(it)
        }

        binding.rewindButton.setOnTouchListener { v, event ->
            scaleOnTouch(event, v)
            false
        }

        binding.fastForwardButton.setOnClickListener {
            onFastForwardClick(it)
        }

        binding.fastForwardButton.setOnTouchListener { v, event ->
            scaleOnTouch(event, v)
            false
        }

        // The player offset, in seconds, shifts the seek bar's shown position.
        viewModel.getPlayerOffset().observe(viewLifecycleOwner) {
            binding.trackSeek.setOffsetSeconds(it)
        }

        // Seeks go to the phone session as a seek custom action with the target in milliseconds,
        // or to the remote player through the view model.
        binding.trackSeek.setChangeListener(object : TrackSeekView.SeekChangeListener {
            override fun onSeek(ms: Long) {
                if (viewModel.currentDevice.isPhone()) {
                    viewModel.sendPhoneSeekEvent()
                    val bundle = Bundle()
                    bundle.putLong("seekMS", ms)
                    MediaControllerCompat.getMediaController(requireActivity())?.transportControls
                        ?.sendCustomAction("seek", bundle)
                } else viewModel.playerSeek(ms)
            }
        })

        binding.viewCardButton.setOnClickListener {
            onViewCardClick(it)
        }

        binding.sleepTimerButton.setOnClickListener {
            onOverflowClick(it)
        }

        binding.playbackSpeedButton.setOnClickListener {
            onSpeedButtonClick(it)
        }

        binding.loopCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            onLoopChanged(buttonView, isChecked)
        }

        // After a device switch: refresh the device info, resubmit the tracks and redraw for the
        // new source. For the phone, setting the last-played card to its own value makes LiveData
        // notify its observers again, which reruns the auto-play and position requests.
        viewModel.deviceChanged.observe(viewLifecycleOwner) {
            if (viewModel.deviceChanged.value == true) {
                viewModel.currentDeviceInfo.setValue(viewModel.currentDevice.info)
                trackAdapter?.submitTracks(viewModel.tracks.value?.let { it.toList() }!!)
                val viewData = if (viewModel.isPhoneSelected()) {
                    viewModel.getLastPlayedCard().setValue(viewModel.getLastPlayedCard().value)
                    viewModel.getLastPlayedCard()
                } else {
                    viewModel.getPlayerCardData()
                }
                setAnimationOf(viewData.value)
                syncPlaybackState()
            }
        }

        // Handles each player status event. Only events from the selected remote player change
        // state: a card of none means idle, an unknown card is fetched, and the known card maps
        // playing to PlayerUpdated and paused to PlayerPaused.
        viewModel.getPlayerEvent().observe(viewLifecycleOwner) {
            viewModel.getLogger().log(viewModel.getTag(), "PlayerEvent received cardId: ${viewModel.getPlayerEvent().value?.cardId}")
            if (viewModel.currentDevice.isRemotePlayer()) {
                if (viewModel.getPlayerEvent().value?.playerId == viewModel.currentDevice.deviceId) {
                    if (viewModel.getPlayerEvent().value?.cardId?.lowercase(Locale.ROOT) != "none") {
                        if (viewModel.getPlayerCardData().value?.cardId != viewModel.getPlayerEvent().value?.cardId) {
                            // The fetched card data comes back through the player card observer
                            // above, which then posts the state.
                            viewModel.getPlayerCard(viewModel.getPlayerEvent().value?.cardId ?: "")
                        } else {
                            when (viewModel.getPlayerEvent().value?.playbackStatus) {
                                "playing" -> viewModel.playerState.postValue(PlayerState.PlayerUpdated)
                                "paused" -> viewModel.playerState.postValue(PlayerState.PlayerPaused)
                            }
                        }
                    } else {
                        viewModel.playerState.postValue(PlayerState.PlayerIdle)
                    }
                }
            }

            // Volume and its maximum are applied to the slider for every event, whichever device
            // is selected.
            viewModel.getPlayerEvent().value?.let { event -> binding.playbackVolume.setVolume(event.volume) }
            viewModel.getPlayerEvent().value?.let { event -> binding.playbackVolume.setMaxVolume(event.volumeMax) }
            if (viewModel.currentDevice.isRemotePlayer()) {
                viewModel.getPlayerEvent().value?.repeatAll?.let { repeat -> RepeatSettings.setPlayerRepeat(repeat) }
            }
            // Event times are in seconds and become milliseconds for the seek bar, so a position
            // of 42 and a length of 180 become 42000 and 180000. The offset is reset to zero
            // first, and speed is fixed at 1.0 for remote players. Events missing a length,
            // timestamp or position, or with a negative length or position, are only logged.
            if (viewModel.currentDevice.isRemotePlayer() && it != null) {
                val lengthSeconds = it.trackLength
                val timestamp = it.timestamp
                val positionSeconds = it.position
                if (lengthSeconds != null && lengthSeconds >= 0 && timestamp != null &&
                    positionSeconds != null && positionSeconds >= 0) {
                    viewModel.getPlayerOffset().setValue(0)
                    binding.trackSeek.updatePlaybackState(
                        lengthSeconds * 1000L,
                        timestamp * 1000L,
                        positionSeconds * 1000L,
                        1.0f,
                        viewModel.getPlayerEvent().value?.playbackStatus ?: "playing"
                    ) { }
                } else {
                    viewModel.getLogger().logError(viewModel.getTag(), "MQTT missing fields for track seekbar")
                }
            }
        }

        // Each timer event redraws the remote timer label.
        viewModel.getSleepTimerEvent().observe(viewLifecycleOwner) {
            val sleepTimerEvent = viewModel.getSleepTimerEvent().value

            if (sleepTimerEvent != null) {
                updateSleepTimerText(sleepTimerEvent.sleepTimerSeconds)
            }
        }

        viewModel.phoneSleepTimerSeconds.observe(viewLifecycleOwner) {
            if (viewModel.phoneSleepTimerSeconds.value != null) {
                updateRemainingTime(viewModel.phoneSleepTimerSeconds.value!!)
            }
        }

        // A new adapter is built for each non-empty track list; an empty list leaves the previous
        // adapter in place. Picking a track closes the overlay.
        viewModel.tracks.observe(viewLifecycleOwner) {
            if (viewModel.tracks.value != null) {
                if (viewModel.tracks.value?.size!! > 0) {
                    trackAdapter = TrackAdapter(this@PlayerFragment, viewModel.getPreferences(),
                        viewModel.getLogger(), viewModel.currentDevice, viewModel.getCardLocalService()) { hideControls() }
                    trackAdapter?.submitTracks(viewModel.tracks.value?.let { tracks -> tracks.toList() }!!)
                    binding.trackList.adapter = trackAdapter
                    binding.trackList.layoutManager = LinearLayoutManager(requireContext())
                }
            }
        }

        // These flags are one-shot: each is reset to false before acting, and the false it emits
        // fails the check.
        viewModel.cardRemoved.observe(viewLifecycleOwner) {
            if (viewModel.cardRemoved.value == true) {
                viewModel.cardRemoved.setValue(false)
                cardActions?.showRemovedMessage()
            }
        }

        viewModel.cardUpdated.observe(viewLifecycleOwner) {
            if (viewModel.cardUpdated.value == true) {
                viewModel.cardUpdated.setValue(false)
                cardActions?.showToast(R.string.card_updated)
            }
        }

        // An error message is shown once and cleared to null; any emission, that null included,
        // hides the loading indicator.
        viewModel.cardActionMessage.observe(viewLifecycleOwner) {
            if (!viewModel.cardActionMessage.value.isNullOrEmpty()) {
                cardActions?.showError(viewModel.cardActionMessage.value!!)
                viewModel.cardActionMessage.setValue(null)
            }
            viewModel.loadingVisibility.setValue(View.GONE)
        }

        // Closing stops phone playback first, then leaves the screen through the back dispatcher.
        viewModel.closePlayer.observe(viewLifecycleOwner) {
            if (viewModel.closePlayer.value == true) {
                viewModel.closePlayer.setValue(false)
                stopPhonePlayback()
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }

        viewModel.editCardRequested.observe(viewLifecycleOwner) {
            if (viewModel.editCardRequested.value == true) {
                viewModel.editCardRequested.setValue(false)
                cardActions?.showEditCard()
            }
        }

        binding.playButton.setOnTouchListener { v, event ->
            scaleOnTouch(event, v)
            false
        }

        binding.pauseButton.setOnTouchListener { v, event ->
            scaleOnTouch(event, v)
            false
        }

        binding.stopButton.setOnTouchListener { v, event ->
            scaleOnTouch(event, v)
            false
        }

        binding.nothingPlayingStopButton.setOnTouchListener { v, event ->
            scaleOnTouch(event, v)
            false
        }

        // registerControls sets these click listeners again, with the same actions, on each
        // browser connection.
        binding.playButton.setOnClickListener {
            it?.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            startPlayback()
        }

        binding.pauseButton.setOnClickListener {
            it?.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            pausePlayback()
        }

        binding.stopButton.setOnClickListener {
            it?.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            stopPlayback()
        }

        binding.nothingPlayingStopButton.setOnClickListener {
            it?.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            stopPlayback()
        }

        binding.cardActionsButton.setOnClickListener {
            showCardActions()
        }

        binding.cardActionsButtonTop.setOnClickListener {
            showCardActions()
        }

        binding.cardActionsButtonBottom.setOnClickListener {
            showCardActions()
        }

        // The first bar colors use whatever card data exists at this point; later changes recolor
        // through the PlayerState paths.
        updateStatusBarColor()
        updateSystemBars()
        setupLinkText()
    }

    /**
     * Decides whether the playing animation runs. On the phone it runs for sleep sounds cards,
     * radio, or an animated current track of a non-podcast card; && binds tighter than ||, so the
     * podcast check applies only to the animated-track test. On a remote player the same checks
     * use the event's chapter and track keys. In every other case, a null card included, the
     * animation is reset.
     */
    private fun updateCardFor(card: Card?) {
        if (card != null) {
            if (viewModel.isPhoneSelected() && (viewModel.isCardInSleepSounds(card) || card.isRadio() ||
                        viewModel.isTrackAnimated(card, viewModel.phonePlayer.chapterKey, viewModel.phonePlayer.trackKey) && !card.isPodcast())) {
                playLoadingAnimation()
                return
            }
            if (!viewModel.isPhoneSelected()) {
                if (viewModel.isCardInSleepSounds(card) || card.isRadio()) {
                    playLoadingAnimation()
                    return
                }
                val chapterKey = viewModel.getPlayerEvent().value?.chapterKey
                if (viewModel.isTrackAnimated(card, chapterKey, viewModel.getPlayerEvent().value?.trackKey)) {
                    playLoadingAnimation()
                    return
                }
            }
        }
        resetAnimation()
    }

    /**
     * Redraws card details for the active source: player mode reads the player card and the
     * event's keys, the phone reads the last-played card and the phone player's keys, and if
     * neither applies nothing changes.
     */
    private fun updateCardDetails() {
        if (viewModel.isPlayerMode()) {
            val card = viewModel.getPlayerCardData().value
            updateCardStyle(card)
            updateTitle(card, card?.title ?: "")
            updateBottomButtons(card)
            updateCardArtwork(card, card?.artworkUrl())
            // Restricted content hides the card actions button.
            if (card?.content?.isRestricted == true) {
                binding.cardActionsButton.visibility = View.GONE
            } else {
                binding.cardActionsButton.visibility = View.VISIBLE
            }
            // The track title and icon only change when the event has both a chapter key and a
            // track key; otherwise the previous ones stay.
            if (viewModel.getPlayerEvent().value?.chapterKey?.isNotEmpty() == true) {
                if (viewModel.getPlayerEvent().value?.trackKey?.isNotEmpty() == true) {
                    binding.trackTitle.text = viewModel.getCardLocalService().trackTitle(
                        card,
                        viewModel.getPlayerEvent().value?.chapterKey,
                        viewModel.getPlayerEvent().value?.trackKey
                    )
                    loadCardImage(viewModel.getCardLocalService().trackIconUrl(
                        card,
                        viewModel.getPlayerEvent().value?.chapterKey,
                        viewModel.getPlayerEvent().value?.trackKey
                    ))
                }
            }
            viewModel.setCurrentCard(card)
            binding.playbackVolume.show()
            updateVisibilities()
            disableSpeedButton()
            binding.loopCheckBox.isChecked = RepeatSettings.playerRepeat()
        } else {
            if (!viewModel.isPhoneSelected()) return
            val card = viewModel.getLastPlayedCard().value
            updateCardStyle(card)
            updateTitle(card, card?.title ?: "")
            updateBottomButtons(card)
            updateCardArtwork(card, card?.artworkUrl())
            if (card?.content?.isRestricted == true) {
                binding.cardActionsButton.visibility = View.GONE
            } else {
                binding.cardActionsButton.visibility = View.VISIBLE
            }
            binding.trackTitle.text = viewModel.getCardLocalService().trackTitle(card, viewModel.phonePlayer.chapterKey, viewModel.phonePlayer.trackKey)
            loadCardImage(viewModel.getCardLocalService().trackIconUrl(card, viewModel.phonePlayer.chapterKey, viewModel.phonePlayer.trackKey))
            viewModel.setCurrentCard(card)
            binding.playbackVolume.hide()
            updateVisibilities()
            // The speed button is enabled only for cards that support speed on the phone.
            if (viewModel.supportsPlaybackSpeed(card)) {
                enableSpeedButton()
            } else {
                disableSpeedButton()
            }
            binding.loopCheckBox.isChecked = RepeatSettings.phoneRepeat()
        }
    }

    /**
     * Stops the animation and rewinds it to its first frame.
     */
    private fun resetAnimation() {
        binding.playingAnimation.pauseAnimation()
        binding.playingAnimation.cancelAnimation()
        binding.playingAnimation.progress = 0.0f
    }

    /**
     * Pauses the phone session only while it is playing.
     */
    private fun pauseIfPlaying() {
        val controller = MediaControllerCompat.getMediaController(requireActivity())
        if (controller.playbackState?.state == PlaybackStateCompat.STATE_PLAYING) {
            controller.transportControls?.pause()
        }
    }

    /**
     * Acts only when the view model reports phone playback: the session is paused and the view
     * model's playback state is reset.
     */
    private fun stopPhonePlayback() {
        if (viewModel.isPhonePlaying()) {
            pauseIfPlaying()
            viewModel.resetPlayback()
        }
    }

    /**
     * A phone pause is sent only from the playing state, together with a pause event; a remote
     * pause is always sent.
     */
    private fun pausePlayback() {
        if (viewModel.isPhoneSelected()) {
            val controller = MediaControllerCompat.getMediaController(requireActivity())
            if (controller.playbackState.state == PlaybackStateCompat.STATE_PLAYING) {
                viewModel.sendPauseCardOnPhoneEvent()
                controller.transportControls?.pause()
            }
        } else {
            viewModel.pauseCardOnPlayer()
        }
    }

    private fun startPlayback() {
        if (viewModel.isPhoneSelected()) {
            val controller = MediaControllerCompat.getMediaController(requireActivity())
            // The service is asked to start before playing; play, with its start sound and event,
            // is only sent when the session is not already playing.
            controller?.transportControls?.sendCustomAction("StartService", Bundle())
            if (controller.playbackState.state != PlaybackStateCompat.STATE_PLAYING) {
                viewModel.sendPlayCardOnPhoneEvent()
                viewModel.phonePlayer.playSound("card-start")
                controller.transportControls?.play()
            }
        } else if (viewModel.playerState.value == PlayerState.PlayerPaused) {
            viewModel.resumeCardOnPlayer()
        }
    }

    /**
     * Pauses the phone session and, if it was playing before the pause, saves the position in
     * whole seconds: 65400 ms becomes 65, and 1000 ms or less is stored as 0. The state is read
     * before pausing because the pause changes it.
     */
    private fun stopAndSavePosition() {
        val controller = MediaControllerCompat.getMediaController(requireActivity())
        val state = controller.playbackState.state
        viewModel.sendPauseCardOnPhoneEvent()
        controller.transportControls?.pause()
        if (state == PlaybackStateCompat.STATE_PLAYING) {
            val seconds = if (controller.playbackState.position > 1000L) (controller.playbackState.position / 1000).toInt() else 0
            viewModel.savePhonePosition(seconds)
        }
    }

    /**
     * The speed event is sent even when detached; the session and preference change need the
     * activity.
     */
    private fun setSpeed(desired: Float) {
        viewModel.sendPlaybackSpeedEvent(desired)
        if (isAdded) {
            applyPlaybackSpeed(desired)
        }
    }

    /**
     * Sends the speed to the service and stores it in the preference that updateSpeedLabel and the
     * controller callback read.
     */
    private fun applyPlaybackSpeed(speed: Float) {
        val bundle = Bundle()
        bundle.putFloat("playbackSpeed", speed)

        MediaControllerCompat.getMediaController(requireActivity())?.transportControls
            ?.sendCustomAction("playback_speed", bundle)

        viewModel.getPreferences().sharedPreferences?.let { sharedPreferences ->
            val editor = sharedPreferences.edit()
            editor.putFloat(PreferenceKeys.playbackSpeed.key, speed)
            editor.apply()
        }
    }

    /**
     * Skipped when detached, since requireActivity would throw.
     */
    private fun setNavigationBarColor2(colorRes: Int) {
        if (isAdded) requireActivity().window.navigationBarColor = ContextCompat.getColor(requireContext(), colorRes)
    }

    /**
     * The view model decides which of the three card content areas is visible for the card, null
     * included.
     */
    private fun updateBottomButtons(card: Card?) {
        binding.cardContent.visibility = viewModel.cardContentVisibility(card)
        binding.cardContentSleep.visibility = viewModel.sleepContentVisibility(card)
        binding.cardContentRadio.visibility = viewModel.radioContentVisibility(card)
    }
}
