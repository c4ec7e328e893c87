/*
 * Shows a card's track listing and playback controls, either in the standard layout
 * (mobileBinding) or in a second layout (secondaryBinding) that is swapped into the fragment's
 * root view when isNotInSleepSounds() or isSleepSoundsCard() holds. Playback takes one of two
 * routes. For the phone, the fragment drives the activity's MediaControllerCompat and reads its
 * playback state. For a selected player, it asks TrackListingsViewModel to send commands and
 * reacts to the player events that view model publishes. Much of the state arrives through
 * LiveData observed on viewLifecycleOwner, and several observers treat true as a one-time signal,
 * resetting it to false before or after acting. updatePlayButtons keeps both layouts' play, pause
 * and highlighted-track state in step, and the app bar's scroll offset shrinks the cover cards
 * through applyCollapseProgress.
 */
package com.torvovik.yoto.player

import androidx.navigation.fragment.NavHostFragment
import org.threeten.bp.OffsetDateTime
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.squareup.picasso.Picasso
import com.torvovik.yoto.datamodels.Card
import com.torvovik.yoto.datamodels.Track
import com.torvovik.yoto.datamodels.UserDetails
import player.binding.CardBinding
import player.binding.PlayerBinding2
import player.binding.ToastMessageBinding
import app.ui.dialogs.AlertDialogs
import app.ui.dialogs.PlayerListener
import app.library.ActionListener
import app.library.CardSource
import library.ColorIds
import app.library.DevicePickerAdapter
import app.library.DialogService
import app.library.DrawableIds
import app.library.LayoutIds
import library.StringIds
import app.library.TrackActionListener
import app.library.TrackListAdapter
import app.library.ViewIds
import app.library.model.NavigationEvent
import app.library.model.CardPlaybackState
import app.library.model.MediaCardsKt
import app.library.model.ListingState
import app.library.model.AuthEvent
import app.library.model.ScreenRoute
import navigation.ViewUtils
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.preferences.PreferenceKeys
import app.user.callbacks.UserDetailsCallback
import java.util.Locale
import kotlin.math.abs
import kotlin.reflect.KClass
import app.library.PlayerEventListener
import android.os.Handler

/**
 * Every view access goes through nullable bindings, because onDestroyView clears them while
 * callbacks and delayed handlers may still run.
 */
class TrackListingsFragment : Fragment() {
    /**
     * The standard layout; its root is the fragment's view.
     */
    private var mobileBinding: PlayerBinding2? = null
    /**
     * Inflated in onCreateView for every card, but only put on screen by inflateSecondaryBinding.
     */
    private var secondaryBinding: CardBinding? = null
    /**
     * Koin's view model delegate; the instance is resolved on the first requireViewModel() call.
     */
    private val viewModelDelegate: Lazy<TrackListingsViewModel> = viewModel<TrackListingsViewModel>()
    /**
     * Captured from the activity in onViewCreated; its callback is unregistered in onDestroyView.
     */
    private var mediaController: MediaControllerCompat? = null
    /**
     * Index of the playing track from getTrackIndex. onTrackMoved compares it with a tapped row to
     * choose between resuming and replaying, and resetAndStop clears it.
     */
    private var playingPosition: Int? = null
    /**
     * Rebuilt by each updateCardDetails call, and set to null when the view is destroyed.
     */
    private var trackAdapter: TrackListAdapter? = null
    /**
     * Shared by both app bars: whichever offset listener fires first computes scrollThreshold and
     * scrollScale, once per fragment instance.
     */
    private var isLayoutMeasured: Boolean = false
    private var scrollThreshold = 0f
    private var scrollScale = 0f
    /**
     * Cover sizes in dp; they are multiplied by displayDensity before they are applied as pixels.
     */
    private val largeCoverSize = 176
    private val smallCoverSize = 112
    /**
     * Holds the device picker adapter shown in both layouts' lists; it is replaced whenever the
     * device list changes.
     */
    private var trackListAdapter: DevicePickerAdapter? = null
    /**
     * Created in onViewCreated; dialogs are skipped while it is still null.
     */
    private var actionHandler: DialogService? = null
    private var displayDensity = 0f
    /**
     * Assigned from Koin only when a delete succeeds.
     */
    private lateinit var navigator: PlayerListener

    private val mediaCallback = object : MediaControllerCompat.Callback() {
        override fun onMetadataChanged(mediaMetadata: MediaMetadataCompat?) {}

        // Reads the controller's current state rather than the playbackState argument. It only
        // applies the playing look: it highlights the current track and swaps play for pause in
        // both layouts. Pause visuals come from the pause handlers and updatePlayButtons.
        override fun onPlaybackStateChanged(playbackState: PlaybackStateCompat?) {
            if (requireViewModel().isPlayerOnline()) {
                val isPlaying = mediaController?.playbackState?.state == PlaybackStateCompat.STATE_PLAYING

                if (isPlaying) {
                    playingPosition = requireViewModel().getTrackIndex(
                        requireViewModel().getCurrentChapterKey(),
                        requireViewModel().getCurrentTrackKey()
                    )
                    trackAdapter?.setSelectedTrackIndex(playingPosition)

                    mobileBinding?.saveButton?.visibility = View.VISIBLE
                    mobileBinding?.playButton?.visibility = View.INVISIBLE

                    secondaryBinding?.skipButton?.visibility = View.VISIBLE
                    secondaryBinding?.saveButton?.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * Both layouts are inflated without attaching to the container. Only the standard layout's
     * root is returned, so the secondary one stays detached until inflateSecondaryBinding adds it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        mobileBinding =
            PlayerBinding2.inflate(inflater, container, false)

        secondaryBinding = CardBinding.inflate(inflater, container, false)
        // Binding the view model and lifecycle owner lets the layouts' data binding expressions
        // observe its LiveData.
        secondaryBinding?.setViewModel(requireViewModel())
        secondaryBinding?.setLifecycleOwner(viewLifecycleOwner)

        mobileBinding?.setViewModel(requireViewModel())
        mobileBinding?.setLifecycleOwner(viewLifecycleOwner)

        return mobileBinding?.root!!
    }

    /**
     * The callback is unregistered before the bindings are cleared, so the controller cannot call
     * into null views after this.
     */
    override fun onDestroyView() {
        mediaController?.unregisterCallback(mediaCallback)
        trackAdapter = null
        mobileBinding = null
        secondaryBinding = null

        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // User details are re-fetched on every resume, not just when the view is created.
        fetchUserDetails()
    }

    /**
     * Setup order matters: density must be known before the offset listeners run, actionHandler
     * must exist before the observers that open dialogs, and the optional layout swap must happen
     * before listeners that target secondaryBinding's views are used.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        displayDensity = requireContext().resources.displayMetrics.density

        mobileBinding?.backButton?.setOnClickListener { v ->
            onMobileBackClick(v)
        }
        secondaryBinding?.backButton?.setOnClickListener { v ->
            onCompactBackClick(v)
        }

        mobileBinding?.leftButton?.setOnClickListener { v ->
            onMobileDescriptionExpand(v)
        }

        mobileBinding?.rightButton?.setOnClickListener { v ->
            onMobileDescriptionCollapse(v)
        }

        secondaryBinding?.leftButton?.setOnClickListener { v ->
            onCompactDescriptionExpand(v)
        }

        secondaryBinding?.rightButton?.setOnClickListener { v ->
            onCompactDescriptionCollapse(v)
        }

        mobileBinding?.nextButton?.setOnClickListener { v ->
            onMobileShareClick(v)
        }
        secondaryBinding?.shuffleButton?.setOnClickListener { v ->
            onCompactShareClick(v)
        }

        // Any share-link spinner left from an earlier screen is hidden.
        requireViewModel().shareLinkVisibility.setValue(View.GONE)

        actionHandler = DialogService(
            this,
            requireViewModel().analytics,
            requireViewModel().logger,
            requireViewModel().preferences
        )

        // When the screen is opened with a card id argument, the view model is pointed at that
        // card and asked to load it; viewCardCompleted signals the result.
        val cardToViewId = arguments?.getString("cardToViewId")
        if (!cardToViewId.isNullOrEmpty()) {
            requireViewModel().currentCardId = cardToViewId
            requireViewModel().viewCard()
        }
        // Swaps in the secondary layout and sets its volume view to the sleep card mode.
        if (requireViewModel().isNotInSleepSounds() || requireViewModel().isSleepSoundsCard()) {
            inflateSecondaryBinding()
            secondaryBinding?.volumeView?.setMode(CardPlaybackState.SleepCardPlaying)
        }
        mobileBinding?.volumeView?.setMode(CardPlaybackState.CardViewing)
        // The controller can be null when the activity has none yet; the safe calls then skip the
        // registration.
        val controller = MediaControllerCompat.getMediaController(requireActivity())
        mediaController = controller
        controller?.registerCallback(mediaCallback)
        mobileBinding?.listRecycler?.isNestedScrollingEnabled = true

        // Card details are drawn right away only when this condition holds; otherwise they wait
        // for viewCardCompleted.
        if (!requireViewModel().isNotInSleepSounds() || requireViewModel().isSleepSoundsCard()) {
            updateCardDetails()
        }

        // One-time signal: it is cleared first, then any matching phone playback is paused and the
        // screen closes through the back dispatcher.
        requireViewModel().deviceLoading.observe(viewLifecycleOwner) {
            if (requireViewModel().deviceLoading.value == true) {
                requireViewModel().deviceLoading.value = false
                pauseIfPlaying()
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
        // One-time signal that shows the failed-to-remove dialog.
        requireViewModel().phonePlaying.observe(viewLifecycleOwner) {
            if (requireViewModel().phonePlaying.value == true) {
                requireViewModel().phonePlaying.value = false
                actionHandler?.showFailedToRemoveCardDialog()
            }
        }
        mobileBinding?.appBarLayout?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            onMobileOffsetChanged(appBarLayout, verticalOffset)
        })
        secondaryBinding?.appBar?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            onCompactOffsetChanged(appBarLayout, verticalOffset)
        })

        // The chosen level is clamped into the cached player event before the view model sends it.
        mobileBinding?.volumeView?.setChangeListener(object : LimitedVolumeView.VolumeChangeListener {
            override fun onVolumeChanged(volumeLevel: Int) {
                setVolumeLimit(volumeLevel)
                requireViewModel().updateVolumeOnPlayer()
            }
        })
        // After a selection change: the header shows the new device's name, the picker list is
        // resubmitted (the list must be non-null), and the volume controls show only when a device
        // is selected. Play and pause are then recomputed.
        requireViewModel().selectionChanged.observe(viewLifecycleOwner) {
            if (requireViewModel().selectionChanged.value == true) {
                requireViewModel().selectedDeviceTitle.setValue(
                    requireViewModel().deviceService.getSelectedDeviceName()
                )
                trackListAdapter?.submitList(requireViewModel().deviceListWithPhone.value?.toMutableList()!!)
                if (requireViewModel().isAnyDeviceSelected()) {
                    mobileBinding?.volumeView?.let { ViewUtils.show(it) }
                    mobileBinding?.artworkOverlay?.let { ViewUtils.show(it) }
                    secondaryBinding?.volumeView?.let { ViewUtils.show(it) }
                    secondaryBinding?.volumeIcon?.let { ViewUtils.show(it) }
                } else {
                    mobileBinding?.volumeView?.let { ViewUtils.hide(it) }
                    mobileBinding?.artworkOverlay?.let { ViewUtils.hide(it) }
                    secondaryBinding?.volumeView?.let { ViewUtils.hide(it) }
                    secondaryBinding?.volumeIcon?.let { ViewUtils.hide(it) }
                }
                updatePlayButtons()
            }
        }
        // Each non-empty emission builds a fresh device picker adapter and attaches it to both
        // layouts' lists; an empty or null list leaves the previous adapter in place.
        requireViewModel().deviceListWithPhone.observe(viewLifecycleOwner) {
            val devices = requireViewModel().deviceListWithPhone.value
            if (devices != null && !devices.isEmpty()) {
                trackListAdapter = DevicePickerAdapter(
                    this,
                    requireViewModel().preferences,
                    requireViewModel().logger,
                    requireViewModel().deviceService,
                    requireViewModel().cardLocalService,
                    DevicePickerListener(this)
                )
                trackListAdapter?.submitList(requireViewModel().deviceListWithPhone.value?.toMutableList()!!)
                mobileBinding?.chapterRecycler?.setAdapter(trackListAdapter)
                mobileBinding?.chapterRecycler?.setLayoutManager(LinearLayoutManager(requireContext()))
                secondaryBinding?.listRecycler?.setAdapter(trackListAdapter)
                secondaryBinding?.listRecycler?.setLayoutManager(LinearLayoutManager(requireContext()))
            }
        }
        // In the standard layout, playButton plays and saveButton pauses; in the sleep layout,
        // saveButton plays and skipButton pauses.
        mobileBinding?.playButton?.setOnClickListener { v ->
            onMobilePlayClick(v)
        }

        secondaryBinding?.saveButton?.setOnClickListener { v ->
            onCompactPlayClick(v)
        }

        mobileBinding?.saveButton?.setOnClickListener { v ->
            onMobilePauseClick(v)
        }

        secondaryBinding?.skipButton?.setOnClickListener { v ->
            onCompactPauseClick(v)
        }

        // shuffleButton opens sharing and skipButton opens the playlist editor in the standard
        // layout.
        mobileBinding?.shuffleButton?.setOnClickListener { v -> onShareClick(v) }

        mobileBinding?.skipButton?.setOnClickListener { v -> onEditClick(v) }

        // The touch handlers return false, so the click listeners above still receive the tap
        // after the press scaling.
        mobileBinding?.playButton?.setOnTouchListener { v, event -> onMobilePlayTouch(v, event) }
        mobileBinding?.saveButton?.setOnTouchListener { v, event -> onMobilePauseTouch(v, event) }
        secondaryBinding?.saveButton?.setOnTouchListener { v, event -> onCompactPlayTouch(v, event) }
        secondaryBinding?.skipButton?.setOnTouchListener { v, event -> onCompactPauseTouch(v, event) }

        // Any true value shows the play-failed toast; the flag is not reset here.
        requireViewModel().cardLocalService.playFailed.observe(viewLifecycleOwner) { failed ->
            if (failed == true) {
                showToast(requireContext().getString(StringIds.playerPlayFail))
            }
        }

        mobileBinding?.menuButton?.setOnClickListener { v -> onMobileMenuClick(v) }
        secondaryBinding?.closeButton?.setOnClickListener { v -> onCompactMenuClick(v) }
        mobileBinding?.titleView?.setOnClickListener { v -> onMobileTitleClick(v) }
        secondaryBinding?.titleView?.setOnClickListener { v -> onCompactTitleClick(v) }
        mobileBinding?.moreButton?.setOnClickListener { v -> onMobileSubtitleClick(v) }
        secondaryBinding?.moreButton?.setOnClickListener { v -> onCompactSubtitleClick(v) }
        mobileBinding?.overlayLayout?.setOnClickListener { v -> onMobilePickerBackgroundClick(v) }
        secondaryBinding?.overlayLayout?.setOnClickListener { v -> onCompactPickerBackgroundClick(v) }
        mobileBinding?.timeView?.setOnClickListener { v -> onAddAudioTextClick(v) }
        mobileBinding?.closeButton?.setOnClickListener { v -> onAddAudioButtonClick(v) }
        mobileBinding?.repeatButton?.setOnClickListener { v -> onAddAudioIconClick(v) }

        // One-time signal that shows the verification email success dialog.
        requireViewModel().anyPlayerReady.observe(viewLifecycleOwner) {
            if (requireViewModel().anyPlayerReady.value == true) {
                requireViewModel().anyPlayerReady.value = false
                actionHandler?.showVerificationEmailSuccessDialog()
            }
        }
        // One-time signal: a failed verification shows the generic error message.
        requireViewModel().verifyEmailFailed.observe(viewLifecycleOwner) {
            if (requireViewModel().verifyEmailFailed.value == true) {
                requireViewModel().verifyEmailFailed.value = false
                actionHandler?.showMessageDialog(StringIds.errorMessage)
            }
        }
        // When the card has loaded, the track list and description are redrawn, and each content
        // area's visibility comes from the view model. Covers, colours, optional buttons and the
        // status bar follow in that order.
        requireViewModel().viewCardCompleted.observe(viewLifecycleOwner) {
            if (requireViewModel().viewCardCompleted.value == true) {
                updateCardDetails()
                requireViewModel().viewCardCompleted.value = false
                // The menu button is shown only when hidden is exactly false; a null value leaves
                // it as it was.
                if (requireViewModel().viewCard.value?.content?.hidden == false) {
                    mobileBinding?.menuButton?.visibility = View.VISIBLE
                }
                mobileBinding?.cardOne?.visibility = requireViewModel().getPlayerBarVisibility()
                mobileBinding?.cardThree?.visibility = requireViewModel().getRadioVisibility()
                secondaryBinding?.cardOne?.visibility = requireViewModel().getSleepSoundsListVisibility()
                secondaryBinding?.cardTwo?.visibility = requireViewModel().getSleepSoundsVisibility()
                mobileBinding?.cardTwo?.visibility = requireViewModel().getPodcastVisibility()
                loadCoverImages()
                updateBackground()
                hideSleepButtons()
                updateStatusBar()
            }
        }
        // Set by startTrackPlayback after a same-card seekToTrack: phone playback is stopped,
        // contentLibrary gets the title "select", and playback starts again.
        requireViewModel().cardPlayed.observe(viewLifecycleOwner) {
            if (requireViewModel().cardPlayed.value == true) {
                mediaController?.transportControls?.stop()
                requireViewModel().contentLibrary.setCardTitle("select")
                mediaController?.transportControls?.play()
                requireViewModel().cardPlayed.value = false
            }
        }
        // A non-empty link opens the share sheet once and is cleared. The share spinner is hidden
        // on every emission, including null.
        requireViewModel().shareLink.observe(viewLifecycleOwner) {
            val shareLink = requireViewModel().shareLink.value
            if (!shareLink.isNullOrEmpty()) {
                actionHandler?.shareLink(requireViewModel().shareLink.value!!)
                requireViewModel().shareLink.setValue(null)
            }
            requireViewModel().shareLinkVisibility.setValue(View.GONE)
        }

        requireViewModel().playerEvent.observe(viewLifecycleOwner) { handlePlayerEvent() }

        // Maps each failure mode to its toast: RepeatAllMode means pause failed, RepeatOneMode
        // resume, ShuffleMode stop, and OffMode play. Other values are ignored.
        requireViewModel().playbackState.observe(viewLifecycleOwner) {
            if (requireViewModel().playbackState.value != null) {
                val message = when (requireViewModel().playbackState.value) {
                    PlayerMode.RepeatAllMode -> requireContext().getString(StringIds.playerPauseFail)
                    PlayerMode.RepeatOneMode -> requireContext().getString(StringIds.playerResumeFail)
                    PlayerMode.ShuffleMode -> requireContext().getString(StringIds.playerStopFail)
                    PlayerMode.OffMode -> requireContext().getString(StringIds.playerPlayFail)
                    else -> return@observe
                }
                showToast(message)
            }
        }

        // Clears any cover left from an earlier card before loadCoverImages fills them.
        mobileBinding?.headerImage?.setImageResource(0)
        mobileBinding?.imageTwo?.setImageResource(0)
        mobileBinding?.imageThree?.setImageResource(0)
        secondaryBinding?.imageOne?.setImageResource(0)
        secondaryBinding?.coverImage?.setImageResource(0)

        // Brings the buttons and system bar colours in line with the current state once, before
        // any observer fires.
        updatePlayButtons()
        updateStatusBar()
        updateNavigationBarColor()
    }

    private fun onMobileBackClick(v: View?) {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private fun onCompactBackClick(v: View?) {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private fun onMobileMenuClick(v: View?) {
        showMenu()
    }

    private fun onCompactMenuClick(v: View?) {
        showMenu()
    }

    private fun onMobileTitleClick(v: View?) {
        showMobileControls()
    }

    private fun onMobileSubtitleClick(v: View?) {
        showMobileControls()
    }

    private fun onCompactTitleClick(v: View?) {
        showCompactControls()
    }

    private fun onCompactSubtitleClick(v: View?) {
        showCompactControls()
    }

    private fun onMobilePickerBackgroundClick(v: View?) {
        hideMobileControlsIfVisible()
    }

    private fun onCompactPickerBackgroundClick(v: View?) {
        hideCompactControlsIfVisible()
    }

    private fun onAddAudioTextClick(v: View?) {
        openAddAudio()
    }

    private fun onAddAudioButtonClick(v: View?) {
        openAddAudio()
    }

    private fun onAddAudioIconClick(v: View?) {
        openAddAudio()
    }

    private fun onEditClick(v: View?) {
        openPlaylistEdit()
    }

    /**
     * When the view model allows a new share link, the sharing policy dialog opens with the first
     * policy's sections, which default to empty strings when missing. Otherwise the share-card
     * flow runs for the viewed card, which must be non-null.
     */
    private fun onShareClick(v: View?) {
        if (requireViewModel().canCreateShareLink()) {
            val handler = actionHandler
            if (handler != null) {
                val summarySection: String =
                    requireViewModel().cmsService.sharingPolicy?.data?.sharingPolicies?.get(0)?.summarySection ?: ""
                val fullSection: String =
                    requireViewModel().cmsService.sharingPolicy?.data?.sharingPolicies?.get(0)?.fullSection ?: ""
                handler.showSharePolicyDialog(summarySection, fullSection)
            }
        } else {
            checkPlayAccess(requireViewModel().viewCard.value!!.cardId)
        }
    }

    /**
     * Opens the card details screen for the viewed card, using empty strings when no card is
     * loaded.
     */
    private fun onMobileShareClick(v: View?) {
        val playingCardId = requireViewModel().viewCard.value?.cardId ?: ""
        val playingCardTitle = requireViewModel().viewCard.value?.title ?: ""

        openCardDetailsScreen(playingCardId, playingCardTitle)
    }

    private fun onCompactShareClick(v: View?) {
        val playingCardId = requireViewModel().viewCard.value?.cardId ?: ""
        val playingCardTitle = requireViewModel().viewCard.value?.title ?: ""

        openCardDetailsScreen(playingCardId, playingCardTitle)
    }

    /**
     * Signed-in users go straight to the card details screen. Others go to login, with the
     * navigation argument naming card details as the screen to reach afterwards.
     */
    private fun openCardDetailsScreen(cardId: String, cardTitle: String) {
        val args = Bundle()
        if (requireViewModel().hasCurrentUser()) {
            args.putString("cardTitle", cardTitle)
            args.putString("cardId", cardId)

            ViewUtils.navigateSafely(NavHostFragment.findNavController(this), ViewIds.cardDetailsFragment, args)
        } else {
            args.putString(AuthEvent.NavigationScreen.toString(), ScreenRoute.CardDetails.toString())

            ViewUtils.navigateSafely(NavHostFragment.findNavController(this), ViewIds.loginFragment, args)
        }
    }

    /**
     * With a device selected, a player reported as exactly "paused" is resumed; every other case
     * plays from the start of the card. The device list is reloaded after every tap.
     */
    private fun onMobilePlayClick(v: View?) {
        v?.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        val canUsePlayer = requireViewModel().isAnyDeviceSelected()
        if (canUsePlayer) {
            val playerEvent = requireViewModel().playerEvent.value
            if (playerEvent?.playbackStatus == "paused") {
                requireViewModel().resumeCardOnPlayer()
            } else {
                playTrack(null)
            }
        } else {
            playTrack(null)
        }

        requireViewModel().loadDevices()
    }

    /**
     * Same flow as onMobilePlayClick for the sleep layout's play button.
     */
    private fun onCompactPlayClick(v: View?) {
        v?.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        val canUsePlayer = requireViewModel().isAnyDeviceSelected()
        if (canUsePlayer) {
            val playerEvent = requireViewModel().playerEvent.value
            if (playerEvent?.playbackStatus == "paused") {
                requireViewModel().resumeCardOnPlayer()
            } else {
                playTrack(null)
            }
        } else {
            playTrack(null)
        }

        requireViewModel().loadDevices()
    }

    /**
     * When the view model reports the player online, the phone's playback is paused locally, play
     * replaces pause, and the highlight is cleared. Otherwise the pause goes to the selected
     * player through togglePlayback.
     */
    private fun onMobilePauseClick(v: View?) {
        v?.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        requireViewModel().logger.log(requireViewModel().tag, "Track listing big button pause track")
        val isPlayerOnline = (requireViewModel().isPlayerOnline())
        if (isPlayerOnline) {
            mediaController?.transportControls?.pause()
            requireViewModel().trackPauseOnPhone()

            mobileBinding?.playButton?.visibility = View.VISIBLE
            mobileBinding?.saveButton?.visibility = View.INVISIBLE

            trackAdapter?.setSelectedTrackIndex(null)
        } else {
            togglePlayback()
        }
    }

    /**
     * Same flow as onMobilePauseClick, applied to the sleep layout's buttons.
     */
    private fun onCompactPauseClick(v: View?) {
        v?.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        requireViewModel().logger.log(requireViewModel().tag, "Track listing big button pause track")
        val isPlayerOnline = (requireViewModel().isPlayerOnline())
        if (isPlayerOnline) {
            mediaController?.transportControls?.pause()
            requireViewModel().trackPauseOnPhone()

            secondaryBinding?.saveButton?.visibility = View.VISIBLE
            secondaryBinding?.skipButton?.visibility = View.INVISIBLE

            trackAdapter?.setSelectedTrackIndex(null)
        } else {
            togglePlayback()
        }
    }

    private fun onMobilePauseTouch(v: View, event: MotionEvent): Boolean {
        scalePressedView(event, v)
        return false
    }

    private fun onCompactPauseTouch(v: View, event: MotionEvent): Boolean {
        scalePressedView(event, v)
        return false
    }

    private fun onMobilePlayTouch(v: View, event: MotionEvent): Boolean {
        scalePressedView(event, v)
        return false
    }

    private fun onCompactPlayTouch(v: View, event: MotionEvent): Boolean {
        scalePressedView(event, v)
        return false
    }

    /**
     * Expanding lifts the description's line limit and swaps the expand button for the collapse
     * one; collapsing sets one line and swaps them back.
     */
    private fun onMobileDescriptionExpand(v: View?) {
        mobileBinding?.headerLabel?.maxLines = Int.MAX_VALUE
        mobileBinding?.leftButton?.let { ViewUtils.makeInvisible(it) }
        mobileBinding?.rightButton?.let { ViewUtils.show(it) }
    }

    private fun onMobileDescriptionCollapse(v: View?) {
        mobileBinding?.headerLabel?.maxLines = 1
        mobileBinding?.leftButton?.let { ViewUtils.show(it) }
        mobileBinding?.rightButton?.let { ViewUtils.makeInvisible(it) }
    }

    private fun onCompactDescriptionExpand(v: View?) {
        secondaryBinding?.durationView?.maxLines = Int.MAX_VALUE
        secondaryBinding?.leftButton?.let { ViewUtils.makeInvisible(it) }
        secondaryBinding?.rightButton?.let { ViewUtils.show(it) }
    }

    private fun onCompactDescriptionCollapse(v: View?) {
        secondaryBinding?.durationView?.maxLines = 1
        secondaryBinding?.leftButton?.let { ViewUtils.show(it) }
        secondaryBinding?.rightButton?.let { ViewUtils.makeInvisible(it) }
    }

    /**
     * A V1 player gets a full reset and stop. Other players are paused when the view model reports
     * them enabled, and stopped otherwise.
     */
    private fun togglePlayback() {
        val canUsePlayer = (requireViewModel().isV1Player())
        if (canUsePlayer) {
            resetAndStop()
        } else {
            val isEnabled = (requireViewModel().isEnabled())
            if (isEnabled) {
                requireViewModel().pauseCardOnPlayer()
            } else {
                requireViewModel().stopCardOnPlayer()
            }
        }
    }

    /**
     * With a device selected, a player that isn't playing-capable only gets an offline log and
     * toast. Otherwise the card is sent from its start (track == null) or from the chosen chapter
     * and track. On the phone, the first track plays; an empty list does nothing.
     */
    private fun playTrack(track: Track?) {
        val canUsePlayer = (requireViewModel().isAnyDeviceSelected())
        if (canUsePlayer) {
            val isPlayerPlaying = (requireViewModel().isPlayerPlaying())
            if (!isPlayerPlaying) {
                requireViewModel().logPlayerOffline()
                showPlayOfflineToast()
            } else {
                if (track == null) {
                    requireViewModel().playCardOnPlayer(requireViewModel().currentCardId, null, null)
                } else {
                    requireViewModel().playCardOnPlayer(
                        requireViewModel().currentCardId,
                        track.chapterKey,
                        track.key
                    )
                }
            }
        } else {
            requireViewModel().logger.log(requireViewModel().tag, "Track listings big play button")
            if (requireViewModel().tracks.isNotEmpty()) {
                startTrackPlayback(requireViewModel().tracks[0])
            }
        }
    }

    /**
     * Records that the user has played on the phone, then chooses between the scanned-card screen
     * and local playback.
     */
    private fun startTrackPlayback(track: Track) {
        val preferences = requireViewModel().preferences
        val key = PreferenceKeys.hasPlayedOnPhone.key
        val value: Any = true
        val sharedPreferences = preferences.sharedPreferences
        if (sharedPreferences != null) {
            val editor = sharedPreferences.edit()
            // Picks the editor call that matches the stored value's type
            val type: KClass<*> = Boolean::class
            // type is fixed to Boolean::class, so only the putBoolean branch runs and the other
            // branches are never reached.
            when (type) {
                Boolean::class -> editor.putBoolean(key, true)
                Float::class -> editor.putFloat(key, value as Float)
                Int::class -> editor.putInt(key, value as Int)
                Long::class -> editor.putLong(key, value as Long)
                String::class -> editor.putString(key, value as String)
                else -> if (value is Set<*>) {
                    @Suppress("UNCHECKED_CAST")
                    editor.putStringSet(key, value as Set<String>)
                }
            }
            editor.apply()
        }

        val isUserSignedIn = (requireViewModel().hasCurrentUser())
        // The first test already requires hasCurrentUser() to be false, so the inner
        // hasCurrentUser() call is false as well. The branch runs for a signed-out user viewing a
        // discover card.
        if (!isUserSignedIn && (requireViewModel().hasCurrentUser() || requireViewModel().isDiscoverCard())) {
            val args = Bundle()
            args.putString("scannedCardId", requireViewModel().currentCardId)
            ViewUtils.navigateSafely(NavHostFragment.findNavController(this), ViewIds.scannedCardFragment, args)
        } else {
            // Anything already playing on the phone is paused before the service is told to start.
            val isPlayingOnPhone = mediaController?.playbackState?.state == PlaybackStateCompat.STATE_PLAYING
            if (isPlayingOnPhone) {
                mediaController?.transportControls?.pause()
            }

            val controller = MediaControllerCompat.getMediaController(requireActivity())
            controller?.transportControls?.sendCustomAction("StartService", Bundle())

            val currentCardId = requireViewModel().cardLocalService.currentCard.value?.cardId
            val cachedCardId = requireViewModel().viewCard.value?.cardId

            // A different card is fetched with the chosen chapter and track. Within the same card,
            // a different track seeks contentLibrary and sets cardPlayed, which restarts playback
            // through its observer. The same track simply plays.
            val isDifferentCard = (currentCardId != cachedCardId)
            if (isDifferentCard) {
                requireViewModel().getCardToPlayOnPhone(track.chapterKey, track.key)
                requireViewModel().logger.log(requireViewModel().tag, "Different card so go get it from the server")
            } else {
                val loadedCardId = requireViewModel().cardLocalService.currentCard.value?.cardId
                val libraryCardId = requireViewModel().viewCard.value?.cardId

                if (loadedCardId == libraryCardId &&
                    (requireViewModel().contentLibrary.currentChapterKey != track.chapterKey ||
                        requireViewModel().contentLibrary.currentTrackKey != track.key)
                ) {
                    requireViewModel().logger.log(requireViewModel().tag, "Same card but different track requested so no need to fetch it, just tell the phone what to play")
                    requireViewModel().contentLibrary.seekToTrack(
                        track.chapterKey,
                        track.key
                    )
                    requireViewModel().cardPlayed.value = true
                } else {
                    requireViewModel().logger.log(requireViewModel().tag, "Same card and same chapter/track, just play")
                    controller?.transportControls?.play()
                }
            }

            // The play is tracked and pause replaces play in both layouts whichever branch ran,
            // without waiting for the controller's state to change.
            requireViewModel().trackPlayOnPhone()

            mobileBinding?.playButton?.visibility = View.INVISIBLE
            mobileBinding?.saveButton?.visibility = View.VISIBLE
            secondaryBinding?.saveButton?.visibility = View.INVISIBLE
            secondaryBinding?.skipButton?.visibility = View.VISIBLE
        }
    }

    /**
     * Shrinks the view to 90% on ACTION_DOWN and restores full size on every other action.
     */
    private fun scalePressedView(event: MotionEvent, v: View) {
        val scale = if (event.action == MotionEvent.ACTION_DOWN) 0.9f else 1.0f
        v.scaleX = scale
        v.scaleY = scale
    }

    /**
     * Highlights the reported track only when a device is selected, the event comes from this
     * screen's player and card, both keys are non-empty, and the status is "playing" in any letter
     * case. A null track index leaves the old highlight.
     */
    private fun handlePlayerEvent() {
        val canUsePlayer = (requireViewModel().isAnyDeviceSelected())
        if (canUsePlayer) {
            val playerEvent = requireViewModel().playerEvent.value
            if (playerEvent?.playerId == requireViewModel().getPlayerId()) {
                val eventCardId = requireViewModel().viewCard.value?.cardId
                if (eventCardId == requireViewModel().playerEvent.value?.cardId) {
                    val hasChapterKey = !requireViewModel().playerEvent.value?.chapterKey.isNullOrEmpty()
                    if (hasChapterKey) {
                        val hasTrackKey = !requireViewModel().playerEvent.value?.trackKey.isNullOrEmpty()
                        if (hasTrackKey) {
                            val playerStatus: String? =
                                requireViewModel().playerEvent.value?.playbackStatus?.lowercase(Locale.ROOT)

                            if (playerStatus == "playing") {
                                requireViewModel().logger.log(requireViewModel().tag, "Process player event cardId: " + requireViewModel().playerEvent.value?.cardId
                                    + " chapterKey: " + requireViewModel().playerEvent.value?.chapterKey
                                    + " trackKey: " + requireViewModel().playerEvent.value?.trackKey)

                                val chapterKey = requireViewModel().playerEvent.value?.chapterKey
                                val trackKey = requireViewModel().playerEvent.value?.trackKey

                                val value = requireViewModel().getTrackIndex(chapterKey, trackKey)
                                playingPosition = value

                                if (value != null) {
                                    trackAdapter?.setSelectedTrackIndex(value)
                                }
                            }
                        }
                    }
                }
            }
        }

        // Volume and the maximum volume are copied from any event, even one for another player or
        // card.
        val event = requireViewModel().playerEvent.value
        if (event != null) {
            val currentVolume = event.volume
            mobileBinding?.volumeView?.setVolume(currentVolume)
            secondaryBinding?.volumeView?.setVolume(currentVolume)
        }

        val event2 = requireViewModel().playerEvent.value
        if (event2 != null) {
            val volumeLimit = event2.volumeMax
            mobileBinding?.volumeView?.setMaxVolume(volumeLimit)
            secondaryBinding?.volumeView?.setMaxVolume(volumeLimit)
        }

        updatePlayButtons()
    }

    /**
     * The device list must be non-null (the !! throws otherwise). An empty list does nothing, and
     * a visible panel is faded out.
     */
    private fun hideMobileControlsIfVisible() {
        val deviceCount = requireViewModel().deviceListWithPhone.value?.size
        if (deviceCount!! > 0) {
            if (mobileBinding?.controlsLayout?.visibility == View.VISIBLE) {
                hideCardControls()
                updateStatusBar()
            }
        }
    }

    /**
     * Toggles the control panel. Showing it first sets the status bar colour, then fades in from
     * alpha 0 over 600 ms. Hiding it fades out and recolours the status bar for the card.
     */
    private fun showMobileControls() {
        val deviceCount = requireViewModel().deviceListWithPhone.value?.size
        if (deviceCount!! > 0) {
            if (mobileBinding?.controlsLayout?.visibility == View.GONE) {
                requireActivity().window.statusBarColor = ContextCompat.getColor(requireContext(), ColorIds.statusBarColor)
                mobileBinding?.controlsLayout?.alpha = 0f
                mobileBinding?.controlsLayout?.visibility = View.VISIBLE
                mobileBinding?.controlsLayout?.animate()?.alpha(1.0f)?.setDuration(600L)?.setListener(null)
            } else {
                hideCardControls()
                updateStatusBar()
            }
        }
    }

    /**
     * Same as hideMobileControlsIfVisible, but it checks the sleep layout's panel;
     * hideCardControls still fades both panels.
     */
    private fun hideCompactControlsIfVisible() {
        val deviceCount = requireViewModel().deviceListWithPhone.value?.size
        if (deviceCount!! > 0) {
            if (secondaryBinding?.controlsLayout?.visibility == View.VISIBLE) {
                hideCardControls()
                updateStatusBar()
            }
        }
    }

    /**
     * Same toggle as showMobileControls for the sleep layout's panel.
     */
    private fun showCompactControls() {
        val deviceCount = requireViewModel().deviceListWithPhone.value?.size
        if (deviceCount!! > 0) {
            if (secondaryBinding?.controlsLayout?.visibility == View.GONE) {
                requireActivity().window.statusBarColor = ContextCompat.getColor(requireContext(), ColorIds.statusBarColor)
                secondaryBinding?.controlsLayout?.alpha = 0f
                secondaryBinding?.controlsLayout?.visibility = View.VISIBLE
                secondaryBinding?.controlsLayout?.animate()?.alpha(1.0f)?.setDuration(600L)?.setListener(null)
            } else {
                hideCardControls()
                updateStatusBar()
            }
        }
    }

    /**
     * Both panels fade to alpha 0 over 600 ms and become GONE only when each animation ends, so
     * they stay in layout while fading.
     */
    private fun hideCardControls() {
        mobileBinding?.controlsLayout?.animate()?.alpha(0.0f)?.setDuration(600L)?.setListener(
            object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    mobileBinding?.controlsLayout?.visibility = View.GONE
                }
            })
        secondaryBinding?.controlsLayout?.animate()?.alpha(0.0f)?.setDuration(600L)?.setListener(
            object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    secondaryBinding?.controlsLayout?.visibility = View.GONE
                }
            })
    }

    /**
     * Only when the viewed card is the library's current card: phone playback is paused and the
     * view model resets its library state.
     */
    private fun pauseIfPlaying() {
        if (requireViewModel().isCurrentLibraryCard()) {
            pausePlayback()
            requireViewModel().resetLibrary()
        }
    }

    /**
     * With a device selected, pause shows only when the event's card and player both match this
     * screen and its status is "playing" in any letter case; every other device case shows play
     * and clears the highlight. With no device, pause shows only when the phone controller is
     * playing and the view model's current card is contentLibrary's card, and the playing track is
     * highlighted.
     */
    private fun updatePlayButtons() {
        val isPlayerAvailable = requireViewModel().isAnyDeviceSelected()
        if (isPlayerAvailable) {
            val libraryCardId: String? = requireViewModel().viewCard.value?.cardId
            val playerEventCardId: String? = requireViewModel().playerEvent.value?.cardId

            val isSameCardId: Boolean = (libraryCardId == playerEventCardId)
            if (isSameCardId) {
                val ourPlayerId: String? = requireViewModel().getPlayerId()
                val playerEventId: String? = requireViewModel().playerEvent.value?.playerId

                val isSamePlayerId: Boolean = (ourPlayerId == playerEventId)
                if (isSamePlayerId) {
                    val playerEventStatus: String? =
                        requireViewModel().playerEvent.value?.playbackStatus?.lowercase(Locale.ROOT)

                    val isPlaying: Boolean = (playerEventStatus == "playing")
                    if (isPlaying) {
                        mobileBinding?.playButton?.visibility = View.INVISIBLE
                        secondaryBinding?.saveButton?.visibility = View.INVISIBLE

                        mobileBinding?.saveButton?.visibility = View.VISIBLE
                        secondaryBinding?.skipButton?.visibility = View.VISIBLE
                        return
                    }

                    mobileBinding?.playButton?.visibility = View.VISIBLE
                    secondaryBinding?.saveButton?.visibility = View.VISIBLE

                    mobileBinding?.saveButton?.visibility = View.INVISIBLE
                    secondaryBinding?.skipButton?.visibility = View.INVISIBLE

                    trackAdapter?.setSelectedTrackIndex(null)
                    return
                }
            }

            mobileBinding?.playButton?.visibility = View.VISIBLE
            secondaryBinding?.saveButton?.visibility = View.VISIBLE
            mobileBinding?.saveButton?.visibility = View.INVISIBLE
            secondaryBinding?.skipButton?.visibility = View.INVISIBLE
            trackAdapter?.setSelectedTrackIndex(null)
            return
        }
        val state = mediaController?.playbackState?.state

        if (state == PlaybackStateCompat.STATE_PLAYING &&
            requireViewModel().currentCardId == requireViewModel().contentLibrary.cardId
        ) {
            mobileBinding?.saveButton?.visibility = View.VISIBLE
            mobileBinding?.playButton?.visibility = View.INVISIBLE

            secondaryBinding?.skipButton?.visibility = View.VISIBLE
            secondaryBinding?.saveButton?.visibility = View.INVISIBLE

            val position = requireViewModel().getTrackIndex(
                requireViewModel().getCurrentChapterKey(),
                requireViewModel().getCurrentTrackKey()
            )
            playingPosition = position
            trackAdapter?.setSelectedTrackIndex(position)
            return
        }
        mobileBinding?.saveButton?.visibility = View.INVISIBLE
        mobileBinding?.playButton?.visibility = View.VISIBLE

        secondaryBinding?.skipButton?.visibility = View.INVISIBLE
        secondaryBinding?.saveButton?.visibility = View.VISIBLE
        trackAdapter?.setSelectedTrackIndex(null)
    }

    /**
     * The threshold is the share of the scroll range left once the large cover's height is taken
     * from the app bar. Example: height 600 px at density 2 (cover 352 px) with range 496 gives
     * threshold (600 − 352) / 496 = 0.5 and scrollScale 1 / (1 − 0.5) = 2. Progress is |offset| /
     * range, from 0 (expanded) to 1 (collapsed).
     */
    private fun onMobileOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        if (!isLayoutMeasured) {
            val appBarHeight = mobileBinding?.appBarLayout?.height ?: 0
            scrollThreshold = abs((appBarHeight - largeCoverSize * displayDensity) / appBarLayout.totalScrollRange)
            scrollScale = 1f / (1f - scrollThreshold)
            isLayoutMeasured = true
        }

        applyCollapseProgress(abs(verticalOffset.toFloat() / appBarLayout.totalScrollRange), displayDensity)
    }

    /**
     * Same measurement as onMobileOffsetChanged, taken from the sleep layout's app bar.
     */
    private fun onCompactOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        if (!isLayoutMeasured) {
            val appBarHeight = secondaryBinding?.appBar?.height ?: 0
            scrollThreshold = abs((appBarHeight - largeCoverSize * displayDensity) / appBarLayout.totalScrollRange)
            scrollScale = 1f / (1f - scrollThreshold)
            isLayoutMeasured = true
        }

        applyCollapseProgress(abs(verticalOffset.toFloat() / appBarLayout.totalScrollRange), displayDensity)
    }

    /**
     * Below the threshold, every visible cover returns to full size. Above it, scale = (progress −
     * threshold) × scrollScale runs from 0 to 1. Example: threshold 0.5, scrollScale 2 and
     * progress 0.75 give scale 0.5.
     */
    private fun applyCollapseProgress(collapseProgress: Float, density: Float) {
        val threshold = scrollThreshold
        if (collapseProgress > threshold) {
            val scale = (collapseProgress - threshold) * scrollScale

            // The standard cover also hides the category icon and the edit and share buttons while
            // it shrinks.
            if (mobileBinding?.cardOne?.visibility == View.VISIBLE) {
                mobileBinding?.imageFour?.let { ViewUtils.hide(it) }
                mobileBinding?.skipButton?.let { ViewUtils.hide(it) }
                mobileBinding?.shuffleButton?.let { ViewUtils.hide(it) }

                val coverCard = mobileBinding?.cardOne
                val cardLayoutParams = coverCard?.layoutParams
                // The cover goes from 176×112 dp down to 60×38 dp. Example: scale 0.5 at density 2
                // gives height (176 − 58) × 2 = 236 px and width (112 − 37) × 2 = 150 px.
                val collapsedHeight = ((largeCoverSize - (largeCoverSize - 60) * scale) * density).toInt()
                val collapsedWidth = ((smallCoverSize - (smallCoverSize - 38) * scale) * density).toInt()

                // The new size is applied only when both height and width differ from the current
                // layout params.
                if (cardLayoutParams?.height != collapsedHeight && cardLayoutParams?.width != collapsedWidth) {
                    cardLayoutParams?.height = collapsedHeight
                    cardLayoutParams?.width = collapsedWidth
                    coverCard?.layoutParams = cardLayoutParams
                }

                // The collapsing cover gets a 5 dp corner radius; the expanded branch below uses 6
                // dp for the standard cover and 14 dp for the sleep cover.
                mobileBinding?.cardOne?.setRadius(5 * density)
            }

            if (secondaryBinding?.cardTwo?.visibility == View.VISIBLE) {
                applyCardSize(
                    secondaryBinding?.cardTwo,
                    density,
                    scale
                )
            }

            if (secondaryBinding?.cardOne?.visibility == View.VISIBLE) {
                applyCardSize(
                    secondaryBinding?.cardOne,
                    density,
                    scale
                )
            }

            if (mobileBinding?.cardTwo?.visibility == View.VISIBLE) {
                applyCardSize(
                    mobileBinding?.cardTwo,
                    density,
                    scale
                )
            }

            if (mobileBinding?.cardThree?.visibility == View.VISIBLE) {
                applyCardSize(
                    mobileBinding?.cardThree,
                    density,
                    scale
                )
            }
        } else {
            // Restores the 176×112 dp cover, shows the category icon and reapplies the optional
            // buttons through hideSleepButtons.
            if (mobileBinding?.cardOne?.visibility == View.VISIBLE) {
                mobileBinding?.imageFour?.let { ViewUtils.show(it) }
                hideSleepButtons()

                val coverCard = mobileBinding?.cardOne
                val cardLayoutParams = coverCard?.layoutParams

                if (cardLayoutParams?.width != (smallCoverSize * density).toInt() &&
                    cardLayoutParams?.height != (largeCoverSize * density).toInt()
                ) {
                    cardLayoutParams?.height = (largeCoverSize * density).toInt()
                    cardLayoutParams?.width = (smallCoverSize * density).toInt()
                    coverCard?.layoutParams = cardLayoutParams
                }
            }

            if (secondaryBinding?.cardOne?.visibility == View.VISIBLE) {
                resizeCoverView(
                    secondaryBinding?.cardOne,
                    density
                )
            }

            if (secondaryBinding?.cardTwo?.visibility == View.VISIBLE) {
                resizeCoverView(
                    secondaryBinding?.cardTwo,
                    density
                )
            }

            if (mobileBinding?.cardTwo?.visibility == View.VISIBLE) {
                resizeCoverView(
                    mobileBinding?.cardTwo,
                    density
                )
            }

            if (mobileBinding?.cardThree?.visibility == View.VISIBLE) {
                resizeCoverView(
                    mobileBinding?.cardThree,
                    density
                )
            }

            secondaryBinding?.cardOne?.setRadius(14 * density)
            mobileBinding?.cardOne?.setRadius(6 * density)
        }
    }

    /**
     * Resets a square cover to 176 dp and shows the standard layout's icon and optional buttons
     * again; the size is applied only when both sides differ.
     */
    private fun resizeCoverView(coverImage: CardView?, density: Float) {
        mobileBinding?.imageFour?.let { ViewUtils.show(it) }
        hideSleepButtons()

        if (coverImage != null) {
            val newCoverParams = coverImage.layoutParams
            val currentWidth = newCoverParams.width
            val targetSize = (176 * density).toInt()

            if (currentWidth != targetSize && newCoverParams.height != targetSize) {
                newCoverParams.height = targetSize
                newCoverParams.width = targetSize
                coverImage.layoutParams = newCoverParams
            }
        }
    }

    /**
     * Shrinks a square cover from 176 dp toward 50 dp: at density 2, scale 1 gives (176 − 126) × 2
     * = 100 px and scale 0 gives 352 px. The standard layout's icon and edit and share buttons are
     * hidden at the same time.
     */
    private fun applyCardSize(cardView: CardView?, density: Float, scale: Float) {
        mobileBinding?.imageFour?.let { ViewUtils.hide(it) }
        mobileBinding?.skipButton?.let { ViewUtils.hide(it) }
        mobileBinding?.shuffleButton?.let { ViewUtils.hide(it) }

        if (cardView != null) {
            val newCoverParams = cardView.layoutParams
            val scaledSize = ((176 - 126 * scale) * density).toInt()

            if (newCoverParams.height != scaledSize && newCoverParams.width != scaledSize) {
                newCoverParams.height = scaledSize
                newCoverParams.width = scaledSize
                cardView.layoutParams = newCoverParams
            }
        }
    }

    /**
     * The phone's state is read before it is paused. Only phone playback that was running is
     * handed to the player, at whole seconds: 65400 ms becomes 65, and positions up to 1000 ms
     * send 0. Otherwise the view model logs that nothing was playing.
     */
    private fun syncPlaybackState() {
        val state: Int? = mediaController?.playbackState?.state
        requireViewModel().logRequestPlayOnPlayer()
        requireViewModel().trackPauseOnPhone()

        mediaController?.transportControls?.pause()

        if (state == null || state != PlaybackStateCompat.STATE_PLAYING) {
            requireViewModel().logCardNotPlayed()
        } else {
            var positionSeconds = 0
            val position = mediaController?.playbackState?.position ?: 0L
            if (position > 1000L) {
                val positionMs = mediaController?.playbackState?.position
                positionSeconds = (positionMs!! / 1000).toInt()
            }
            requireViewModel().transferPlayFromPhoneToPlayer(positionSeconds)
        }
    }

    /**
     * Each image view loads the cover only when it is visible and the card type fits; fit() and
     * centerCrop() scale the image into the view's measured size.
     */
    private fun loadCoverImages() {
        mobileBinding?.headerImage?.setImageResource(0)
        mobileBinding?.imageTwo?.setImageResource(0)
        mobileBinding?.imageThree?.setImageResource(0)
        secondaryBinding?.imageOne?.setImageResource(0)
        secondaryBinding?.coverImage?.setImageResource(0)

        val coverUrl = requireViewModel().viewCard.value?.metadata?.cover?.cardContentImageUrl
        if (!coverUrl.isNullOrEmpty()) {
            // Because && binds tighter than ||, a discover card or a card that is neither
            // catalogue nor podcast loads the header cover even when the header image is hidden.
            if (mobileBinding?.headerImage?.visibility == View.VISIBLE && requireViewModel().isCardOwnedByCurrentUser() ||
                requireViewModel().isDiscoverCard() || requireViewModel().isNotYotoOrPodcast()
            ) {
                Picasso.get().load(requireViewModel().viewCard.value?.metadata?.cover?.cardContentImageUrl).fit().centerCrop()
                    .into(mobileBinding?.headerImage)
            }
            if (secondaryBinding?.coverImage?.visibility == View.VISIBLE && requireViewModel().isNotInSleepSounds()) {
                Picasso.get().load(requireViewModel().viewCard.value?.metadata?.cover?.cardContentImageUrl).fit().centerCrop()
                    .into(secondaryBinding?.coverImage)
            }
            if (secondaryBinding?.imageOne?.visibility == View.VISIBLE && requireViewModel().isSleepSoundsCard()) {
                Picasso.get().load(requireViewModel().viewCard.value?.metadata?.cover?.cardContentImageUrl).fit().centerCrop()
                    .into(secondaryBinding?.imageOne)
            }
            if (mobileBinding?.imageTwo?.visibility == View.VISIBLE && requireViewModel().isPodcastCard()) {
                Picasso.get().load(requireViewModel().viewCard.value?.metadata?.cover?.cardContentImageUrl).fit().centerCrop()
                    .into(mobileBinding?.imageTwo)
            }
            if (mobileBinding?.cardThree?.visibility == View.VISIBLE && requireViewModel().isRadioCard()) {
                Picasso.get().load(requireViewModel().viewCard.value?.metadata?.cover?.cardContentImageUrl).fit().centerCrop()
                    .into(mobileBinding?.imageThree)
            }
        } else {
            // Without a cover URL, a placeholder goes into the header for cards that are neither
            // catalogue nor podcast, or into the podcast image for podcasts. Other cards keep
            // empty images.
            val placeholderTarget: ImageView
            if (requireViewModel().isNotYotoOrPodcast()) {
                placeholderTarget = mobileBinding?.headerImage ?: return
            } else {
                if (!requireViewModel().isPodcastCard()) {
                    return
                }
                placeholderTarget = mobileBinding?.imageTwo ?: return
            }
            placeholderTarget.setImageResource(DrawableIds.coverPlaceholder)
        }
    }

    /**
     * Shows the track list unless the card is hidden (a null flag leaves it as it was) and fills
     * in the description.
     */
    private fun updateCardDetails() {
        if (requireViewModel().viewCard.value?.content?.hidden == false) {
            mobileBinding?.listRecycler?.visibility = View.VISIBLE
        }

        if (!requireViewModel().viewCard.value?.metadata?.description.isNullOrEmpty()) {
            mobileBinding?.headerLabel?.text = requireViewModel().viewCard.value?.metadata?.description!!
        }

        // Descriptions of cards not owned by the viewer start expanded; the owner's start at one
        // line. Without a description, both expand and collapse buttons are hidden.
        val cardDescription = requireViewModel().viewCard.value?.metadata?.description
        if (!cardDescription.isNullOrEmpty()) {
            if (!requireViewModel().isCardOwnedByCurrentUser()) {
                mobileBinding?.headerLabel?.maxLines = Int.MAX_VALUE
                mobileBinding?.leftButton?.let { ViewUtils.makeInvisible(it) }
                mobileBinding?.rightButton?.let { ViewUtils.show(it) }
                secondaryBinding?.leftButton?.let { ViewUtils.makeInvisible(it) }
                secondaryBinding?.rightButton?.let { ViewUtils.show(it) }
            } else {
                mobileBinding?.headerLabel?.maxLines = 1
                mobileBinding?.leftButton?.let { ViewUtils.show(it) }
                mobileBinding?.rightButton?.let { ViewUtils.makeInvisible(it) }
                secondaryBinding?.leftButton?.let { ViewUtils.show(it) }
                secondaryBinding?.rightButton?.let { ViewUtils.makeInvisible(it) }
            }
        } else {
            mobileBinding?.leftButton?.let { ViewUtils.hide(it) }
            mobileBinding?.rightButton?.let { ViewUtils.hide(it) }
            secondaryBinding?.leftButton?.let { ViewUtils.hide(it) }
            secondaryBinding?.rightButton?.let { ViewUtils.hide(it) }
        }

        // The phone position wins: when the phone is playing this card, only playingPosition is
        // updated and return@run skips the player check. Otherwise a matching event from this
        // screen's player re-runs handlePlayerEvent.
        run {
            if (requireViewModel().isPlayerOnline() &&
                mediaController?.playbackState?.state == PlaybackStateCompat.STATE_PLAYING
            ) {
                val cardId = requireViewModel().viewCard.value?.cardId
                if (cardId == requireViewModel().cardLocalService.currentCard.value?.cardId) {
                    playingPosition = requireViewModel().getTrackIndex(
                        requireViewModel().getCurrentChapterKey(),
                        requireViewModel().getCurrentTrackKey()
                    )
                    return@run
                }
            }
            if (requireViewModel().isAnyDeviceSelected()) {
                val cardId = requireViewModel().viewCard.value?.cardId
                if (cardId == requireViewModel().playerEvent.value?.cardId) {
                    if (requireViewModel().getPlayerId() == requireViewModel().playerEvent.value?.playerId) {
                        handlePlayerEvent()
                    }
                }
            }
        }

        // A new adapter is built for every refresh, and its listener routes row actions.
        // onTrackMoved plays on the player, onRefresh pauses or stops the player, onDismiss pauses
        // the phone, and onTrackRemoved plays on the phone.
        val adapter = TrackListAdapter(
            requireContext(),
            requireViewModel().deviceService,
            viewLifecycleOwner,
            requireViewModel(),
            object : TrackActionListener {
                // On a playing-capable player, tapping the row already at playingPosition while
                // the player is exactly "paused" resumes it; any other row is played from its
                // start. Otherwise an offline toast shows.
                override fun onTrackMoved(track: Track, index: Int?) {
                    requireViewModel().logger.log(
                        requireViewModel().tag,
                        "Track listing track selected to play on Player: " + track.title
                    )
                    if (requireViewModel().isPlayerPlaying()) {
                        val playerEvent = requireViewModel().playerEvent.value
                        if (playerEvent?.playbackStatus == "paused" && playingPosition == index) {
                            requireViewModel().resumeCardOnPlayer()
                        } else {
                            playTrack(track)
                        }
                    } else {
                        showPlayOfflineToast()
                    }
                }

                override fun onRefresh() {
                    requireViewModel().logger.log(requireViewModel().tag, "Track listing pause track on Player")
                    if (requireViewModel().isPlayerPlaying()) {
                        togglePlayback()
                    } else {
                        showPlayOfflineToast()
                    }
                }

                // The phone controller is always paused. The button swap happens only when no
                // device is selected, since a selected player's buttons follow its events.
                override fun onDismiss() {
                    requireViewModel().logger.log(requireViewModel().tag, "Track listing pause track on phone")
                    mediaController?.transportControls?.pause()
                    if (!requireViewModel().isAnyDeviceSelected()) {
                        mobileBinding?.playButton?.visibility = View.VISIBLE
                        mobileBinding?.saveButton?.visibility = View.INVISIBLE
                        secondaryBinding?.saveButton?.visibility = View.VISIBLE
                        secondaryBinding?.skipButton?.visibility = View.INVISIBLE
                    }
                }

                override fun onTrackRemoved(track: Track) {
                    requireViewModel().logger.log(
                        requireViewModel().tag,
                        "Track listing track selected to play on phone: " + track.title
                    )
                    startTrackPlayback(track)
                }
            })
        trackAdapter = adapter
        mobileBinding?.listRecycler?.setAdapter(adapter)
        mobileBinding?.listRecycler?.setLayoutManager(LinearLayoutManager(requireContext()))
        trackAdapter?.setTracks(requireViewModel().buildTrackListings())
    }

    /**
     * Clamps the level to the event's maximum, 16 when no maximum is reported. Example: 20 with a
     * maximum of 16 stores 16. The value is written into the cached event object, which the view
     * model reads when it sends the volume.
     */
    private fun setVolumeLimit(currentVolume: Int) {
        val limit = requireViewModel().playerEvent.value?.volumeMax ?: 16
        val isOverLimit = currentVolume > limit

        if (isOverLimit) {
            requireViewModel().playerEvent.value?.volume = (requireViewModel().playerEvent.value?.volumeMax ?: 16)
        } else {
            requireViewModel().playerEvent.value?.volume = currentVolume
        }
    }

    /**
     * Despite its name, this only shows buttons: share for cards that may be bought, and the edit
     * and add-audio controls for cards that may be deleted, both limited to cards that are neither
     * catalogue nor podcast.
     */
    private fun hideSleepButtons() {
        if (requireViewModel().isNotYotoOrPodcast() && requireViewModel().canPurchaseCard()) {
            mobileBinding?.shuffleButton?.let { ViewUtils.show(it) }
        }
        if (requireViewModel().isNotYotoOrPodcast() && requireViewModel().canDeleteCard()) {
            mobileBinding?.skipButton?.let { ViewUtils.show(it) }
            mobileBinding?.timeView?.let { ViewUtils.show(it) }
            mobileBinding?.repeatButton?.let { ViewUtils.show(it) }
            mobileBinding?.closeButton?.let { ViewUtils.show(it) }
        }
    }

    /**
     * On success, the card's phone playback is paused and the PlayerListener from Koin is told the
     * flow is complete. On failure, a retry dialog offers to run this again.
     */
    private fun deleteCard(cardId: String) {
        requireViewModel().deletePlaylist(cardId) { deleted ->
            if (deleted) {
                pauseIfPlaying()
                navigator = get<PlayerListener>()
                navigator.onComplete()
            } else {
                showDeleteFailedDialog(cardId)
            }
        }
    }

    /**
     * The retry button calls deleteCard again, so failures can repeat as many times as the user
     * retries.
     */
    private fun showDeleteFailedDialog(cardId: String) {
        // Nothing is shown unless isAdded holds.
        if (isAdded) {
            AlertDialogs(requireContext()).showTitledTwoButtonDialog(
                StringIds.deleteFailedTitle,
                StringIds.deleteFailedMessage,
                StringIds.deleteFailedRetry,
                StringIds.deleteCardCancel
            ) { deleteCard(cardId) }
        }
    }

    /**
     * Signed-in users get the share-card dialog for the viewed card. Signed-out users go through
     * requestSharingPolicy, which requires a non-null viewed card.
     */
    private fun checkPlayAccess(cardId: String) {
        val isUserLoggedIn = (requireViewModel().isUserSignedIn())
        if (isUserLoggedIn) {
            val playingCard: Card? = requireViewModel().viewCard.value
            val handler = actionHandler
            if (handler != null) {
                val cardTitle: String = playingCard?.title ?: ""
                // A card without an update time is passed as OffsetDateTime.MIN.
                val updatedAt = playingCard?.updatedAt ?: OffsetDateTime.MIN
                val coverUrl: String? = playingCard?.let { MediaCardsKt.getCoverUrl(it) }

                val cardIsPodcast = requireViewModel().viewCard.value?.let { MediaCardsKt.isPodcast(it) }
                val cardIsRadio = requireViewModel().viewCard.value?.let { MediaCardsKt.isRadio(it) }

                val summarySection: String =
                    requireViewModel().cmsService.sharingPolicy?.data?.sharingPolicies?.get(0)?.summarySection ?: ""
                val fullSection: String =
                    requireViewModel().cmsService.sharingPolicy?.data?.sharingPolicies?.get(0)?.fullSection ?: ""

                handler.showShareCardDialog(
                    cardId,
                    cardTitle,
                    updatedAt,
                    coverUrl,
                    cardIsPodcast,
                    cardIsRadio,
                    summarySection,
                    fullSection,
                    object : ActionListener {
                        override fun onConfirm() {
                        }

                        // In this dialog it is cancel, not confirm, that requests the share link.
                        override fun onCancel() {
                            requireViewModel().getShareCardLink()
                        }
                    })
            }
        } else {
            val playingCard: Card? = requireViewModel().viewCard.value

            requestSharingPolicy(playingCard!!)
        }
    }

    /**
     * Uses the activity's current controller rather than the stored field and pauses only when
     * playback is running.
     */
    private fun pausePlayback() {
        val controller = MediaControllerCompat.getMediaController(requireActivity())
        val isPlaying = (controller?.playbackState?.state == PlaybackStateCompat.STATE_PLAYING)
        if (isPlaying) {
            controller?.transportControls?.pause()
        }
    }

    /**
     * Stores whatever details the callback delivers; nothing happens on screen.
     */
    private fun fetchUserDetails() {
        val detailsListener: UserDetailsCallback = object : UserDetailsCallback {
            override fun onUserDetails(
                loggedIn: UserDetails,
            ) {
                requireViewModel().updateUserDetails(loggedIn)
            }
        }
        requireViewModel().getMyDetails(detailsListener)
    }

    /**
     * A long, centred custom toast whose title starts with the selected device's name.
     */
    private fun showPlayOfflineToast() {
        val title = requireContext().getString(StringIds.offlineToastPlayTitle)
        val subtitle = requireContext().getString(StringIds.offlineToastPlaySubtitle)
        showDeviceToast(title, subtitle)
    }

    private fun showDeviceToast(title: String, body: String) {
        val inflater = LayoutInflater.from(requireContext())
        val layoutId = LayoutIds.toast
        val toastView = inflater.inflate(layoutId, null)

        val titleView = toastView.findViewById<TextView>(ViewIds.toastTitle)!!

        // The name comes from the selected device's entry in myDevices and stays null when the
        // list or entry is missing.
        var deviceName: String? = null
        val devicesList = requireViewModel().deviceService.myDevices.value
        if (devicesList != null) {
            val selectedDevice = devicesList.firstOrNull { device ->
                device.deviceId == requireViewModel().deviceService.selectedDeviceId
            }
            deviceName = selectedDevice?.name
        }
        titleView.text = "$deviceName $title"

        val bodyView = toastView.findViewById<TextView>(ViewIds.toastSubtitle)!!
        bodyView.text = body

        val toast = Toast(requireContext())
        toast.duration = Toast.LENGTH_LONG
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.view = toastView
        toast.show()
    }

    /**
     * Fetches fresh user details first; when isPlayCheck is true, the dialog is shown on the UI
     * thread whatever thread the callback arrives on.
     */
    private fun requestSharingPolicy(mediaCard: Card, isPlayCheck: Boolean = true) {
        val detailsListener: UserDetailsCallback = object : UserDetailsCallback {
            override fun onUserDetails(
                loggedIn: UserDetails,
            ) {
                requireViewModel().updateUserDetails(loggedIn)

                if (isPlayCheck) {
                    val activity = requireActivity()
                    activity.runOnUiThread { showSharePolicy(loggedIn, mediaCard) }
                }
            }
        }
        requireViewModel().getMyDetails(detailsListener)
    }

    /**
     * Only an explicit emailVerified == false leads to the verification dialog, whose confirm
     * sends the verification email; null or true goes on to the share dialog.
     */
    private fun showSharePolicy(loggedIn: UserDetails?, mediaCard: Card) {
        if (loggedIn != null && loggedIn.emailVerified == false) {
            actionHandler?.showVerificationDialog(loggedIn.email, PlaybackPlayListener(this))
        } else {
            val handler = actionHandler
            if (handler != null) {
                handler.showShareCardDialog(
                    mediaCard.cardId,
                    mediaCard.title ?: "",
                    mediaCard.updatedAt,
                    MediaCardsKt.getCoverUrl(mediaCard),
                    MediaCardsKt.isPodcast(mediaCard),
                    MediaCardsKt.isRadio(mediaCard),
                    requireViewModel().cmsService.sharingPolicy?.data?.sharingPolicies?.get(
                        0
                    )?.summarySection ?: "",
                    requireViewModel().cmsService.sharingPolicy?.data?.sharingPolicies?.get(
                        0
                    )?.fullSection ?: "",
                    object : ActionListener {
                        override fun onConfirm() {
                        }

                        override fun onCancel() {
                            requireViewModel().getShareCardLink()
                        }
                    }
                )
            }
        }
    }

    /**
     * A long, centred toast built from ToastMessageBinding with the message text.
     */
    private fun showToast(message: String) {
        val toast = Toast(requireContext())
        val binding = ToastMessageBinding.inflate(layoutInflater)
        binding.messageView.text = message
        toast.view = binding.root
        toast.duration = Toast.LENGTH_LONG
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

    /**
     * Clears the playing index and resets the connection's topics before stopping the player.
     */
    private fun resetAndStop() {
        playingPosition = null
        requireViewModel().playerConnectionService.resetTopics()
        requireViewModel().stopCardOnPlayer()
    }

    /**
     * Every access to the view model in this class goes through here.
     */
    private fun requireViewModel(): TrackListingsViewModel {
        return viewModelDelegate.value
    }

    /**
     * Builds the options sheet from the view model's permissions for the viewed card. Does nothing
     * while no card is loaded or the dialog service is missing.
     */
    private fun showMenu() {
        requireViewModel().logger.log(requireViewModel().tag, "Tapped track listings three dots menu")

        if (requireViewModel().viewCard.value != null) {
            val handler = actionHandler
            if (handler != null) {
                val cardId = requireViewModel().viewCard.value!!.cardId
                val cardTitle: String = requireViewModel().viewCard.value!!.title ?: ""
                val updatedAt = requireViewModel().viewCard.value!!.updatedAt
                val isOwner: Boolean = requireViewModel().isCardOwnedByCurrentUser()
                val isRemoving: Boolean = requireViewModel().canDeleteCard()
                val canBuy: Boolean = requireViewModel().canPurchaseCard()
                val canEdit: Boolean = requireViewModel().canEditCard()
                val canCopy: Boolean = requireViewModel().isNotOwnedByUser()
                val isShared: Boolean = requireViewModel().isCardShared()
                val canShare: Boolean = requireViewModel().canCreateShareLink()

                val sharedByLabel: String =
                    requireViewModel().getCardOwnerName(requireViewModel().viewCard.value)

                val summarySection: String =
                    requireViewModel().cmsService.sharingPolicy?.data?.sharingPolicies?.get(0)?.summarySection ?: ""
                val fullSection: String =
                    requireViewModel().cmsService.sharingPolicy?.data?.sharingPolicies?.get(0)?.fullSection ?: ""
                handler.showBottomSheetDialog(
                    cardId,
                    cardTitle,
                    updatedAt,
                    isShared,
                    canEdit,
                    isOwner,
                    canBuy,
                    isRemoving,
                    canCopy,
                    canShare,
                    sharedByLabel,
                    summarySection,
                    fullSection,
                    false,
                    object : CardSource {
                        override fun edit(cardId: String) {
                            openPlaylistEdit()
                        }

                        // Deleting asks for confirmation first; confirming runs deleteCard, which
                        // has its own retry dialog.
                        override fun delete(cardId: String) {
                            val dialogHandler = AlertDialogs(requireContext())
                            dialogHandler.showTitledTwoButtonDialog(
                                StringIds.deleteCardTitle,
                                StringIds.deleteCardMessage,
                                StringIds.deleteCardConfirm,
                                StringIds.deleteCardCancel
                            ) { deleteCard(cardId) }
                        }

                        override fun view(cardId: String, cardSection: String) {
                            openCardDetailsScreen(cardId, cardSection)
                        }

                        override fun remove(cardId: String) {
                            requireViewModel().removeCard(cardId)
                        }

                        // The scan option does nothing on this screen.
                        override fun scan() {}

                        override fun share(
                            cardId: String,
                            cardSection: String,
                            cardUpdatedAt: OffsetDateTime,
                        ) {
                            checkPlayAccess(cardId)
                        }
                    })
            }
        }
    }

    /**
     * Sleep-layout screens get the sleep navigation bar colour; all others get the standard one.
     */
    private fun updateNavigationBarColor() {
        val isSleepPlayer = (requireViewModel().isNotInSleepSounds() || requireViewModel().isSleepSoundsCard())
        if (isSleepPlayer) {
            requireActivity().window.navigationBarColor = ContextCompat.getColor(requireContext(), ColorIds.sleepNavigationBarColor)
        } else {
            requireActivity().window.navigationBarColor = ContextCompat.getColor(requireContext(), ColorIds.navigationBarColor)
        }
    }

    /**
     * The viewed card is stored in dalveViaService before navigating, with an argument naming the
     * track listings as the source screen.
     */
    private fun openAddAudio() {
        requireViewModel().trackEvent("PlaylistEditAddAudio")
        val args = Bundle()
        args.putString(NavigationEvent.NavigationScreen.toString(), ListingState.TrackListings.toString())
        requireViewModel().dalveViaService.setCard(requireViewModel().viewCard.value)
        ViewUtils.navigateSafely(NavHostFragment.findNavController(this), ViewIds.addAudioFragment, args)
    }

    private fun openPlaylistEdit() {
        requireViewModel().trackEvent("PlaylistEdit")
        requireViewModel().dalveViaService.setCard(requireViewModel().viewCard.value)
        ViewUtils.navigateSafely(NavHostFragment.findNavController(this), ViewIds.playlistEditFragment, null)
    }

    /**
     * Unknown or empty categories keep the default colour and icon. Cards that are neither
     * catalogue nor podcast are painted a second time with the sleep colour and icon, which
     * overrides the category.
     */
    private fun updateBackground() {
        val categoryKey = requireViewModel().viewCard.value?.metadata?.category ?: ""

        var categoryColor = ColorIds.defaultColor
        var categoryIcon = DrawableIds.defaultIcon

        when (categoryKey) {
            "stories" -> {
                categoryColor = ColorIds.storiesColor
                categoryIcon = DrawableIds.storiesIcon
            }
            "podcast" -> {
                categoryColor = ColorIds.podcastColor
                categoryIcon = DrawableIds.podcastIcon
            }
            "sfx" -> {
                categoryColor = ColorIds.sfxColor
                categoryIcon = DrawableIds.sfxIcon
            }
            "music" -> {
                categoryColor = ColorIds.musicColor
                categoryIcon = DrawableIds.musicIcon
            }
            "radio" -> {
                categoryColor = ColorIds.radioColor
                categoryIcon = DrawableIds.radioIcon
            }
            "activities" -> {
                categoryColor = ColorIds.activitiesColor
                categoryIcon = DrawableIds.activitiesIcon
            }
        }

        applyCategoryColors(categoryColor, categoryIcon)

        if (requireViewModel().isNotYotoOrPodcast()) {
            applyCategoryColors(ColorIds.sleepColor, DrawableIds.sleepIcon)
        }
    }

    private fun applyCategoryColors(colorResId: Int, iconResId: Int) {
        mobileBinding?.topLayout?.setBackgroundColor(ContextCompat.getColor(requireContext(), colorResId))
        mobileBinding?.imageFour?.setImageResource(iconResId)
    }

    /**
     * Returns early when detached, because it is also called after delays and animations. Later
     * assignments override earlier ones: the category colour, then the sleep colour for cards that
     * are neither catalogue nor podcast, then the sleep status bar colour for the sleep layout.
     */
    private fun updateStatusBar() {
        if (!isAdded) return
        val statusBarColorKey = requireViewModel().viewCard.value?.metadata?.category ?: ""
        val selectedColor = when (statusBarColorKey) {
            "stories" -> ColorIds.storiesColor
            "podcast" -> ColorIds.podcastColor
            "sfx" -> ColorIds.sfxColor
            "music" -> ColorIds.musicColor
            "radio" -> ColorIds.radioColor
            "activities" -> ColorIds.activitiesColor
            else -> ColorIds.defaultColor
        }
        requireActivity().window.statusBarColor = ContextCompat.getColor(requireContext(), selectedColor)

        if (requireViewModel().isNotYotoOrPodcast()) {
            requireActivity().window.statusBarColor = ContextCompat.getColor(requireContext(), ColorIds.sleepColor)
        }
        if (requireViewModel().isNotInSleepSounds() || requireViewModel().isSleepSoundsCard()) {
            requireActivity().window.statusBarColor = ContextCompat.getColor(requireContext(), ColorIds.sleepStatusBarColor)
        }
    }

    /**
     * Inflates and binds a fresh layout, then empties the fragment's root view and adds the
     * secondary binding's root from onCreateView, not the freshly inflated one. The standard
     * layout's views leave the screen, but mobileBinding still refers to them.
     */
    private fun inflateSecondaryBinding() {
        val layoutId = LayoutIds.cardPlayer
        val parent = view as ViewGroup
        val inflatedBinding = DataBindingUtil.inflate<ViewDataBinding>(
            layoutInflater,
            layoutId,
            parent,
            false
        )
        (inflatedBinding as CardBinding).setViewModel(requireViewModel())
        inflatedBinding.setLifecycleOwner(viewLifecycleOwner)
        inflatedBinding.root
        // Replaces the fragment's content with the sleep card layout
        val container = view as ViewGroup?
        container!!.removeAllViews()
        container.addView(secondaryBinding?.root!!)
    }

    /**
     * Confirming the verification dialog asks the view model to send the verification email.
     */
    private class PlaybackPlayListener(private val fragment: TrackListingsFragment) : ActionListener {
        override fun onConfirm() {
            fragment.requireViewModel().verifyUserEmail()
        }

        override fun onCancel() {}
    }

    /**
     * Cancel requests the share link and confirm does nothing, as in the inline share dialog
     * listeners.
     */
    private class PlaybackPauseListener(private val fragment: TrackListingsFragment) : ActionListener {
        override fun onCancel() {
            fragment.requireViewModel().getShareCardLink()
        }

        override fun onConfirm() {}
    }

    /**
     * When the picker opens with a device selected, phone playback is handed to that device. Both
     * events log a DevicePicker analytics event.
     */
    private class DevicePickerListener(private val fragment: TrackListingsFragment) :
        PlayerEventListener {
        override fun onStarted() {
            if (fragment.requireViewModel().isAnyDeviceSelected()) {
                fragment.syncPlaybackState()
            }
            fragment.requireViewModel().analytics.logEvent("DevicePicker", listOf("screen" to "TrackListings"))
        }

        /**
         * The selection is applied immediately; the panel fade and status bar recolour wait 600
         * ms.
         */
        override fun onStopped() {
            fragment.requireViewModel().updateSelectedDevice()
            fragment.requireViewModel().analytics.logEvent("DevicePicker", listOf("screen" to "TrackListings"))
            // Runs 600 ms later on the calling thread's looper, and only changes controls and the
            // status bar if fragment.isAdded is true at that point.
            Handler().postDelayed({ refreshAfterDelay(fragment) }, 600)
        }

        private fun refreshAfterDelay(fragment: TrackListingsFragment) {
            if (!fragment.isAdded) return
            fragment.hideCardControls()
            fragment.updateStatusBar()
        }
    }

    /**
     * Runs checkPlayAccess with trackTitle passed as the card id.
     */
    private class TrackLoadAction(
        private val fragment: TrackListingsFragment,
        private val trackTitle: String
    ) : kotlin.jvm.functions.Function0<kotlin.Unit> {
        override fun invoke() {
            fragment.checkPlayAccess(trackTitle)
        }
    }
}
