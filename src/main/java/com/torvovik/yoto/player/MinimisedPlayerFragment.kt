/*
 * Drives a compact playback bar that shows either the phone's own media session or a selected
 * remote player, plus a bottom sheet listing devices to switch between. Phone playback arrives
 * through a MediaBrowserCompat connection to the player service: once connected, a
 * MediaControllerCompat feeds session changes into handlePlaybackState, while remote-player events
 * and card details arrive as view-model LiveData. These paths converge on viewModel.playbackState,
 * whose observer in onViewCreated sets the play, pause and stop buttons and refreshes title, track
 * and artwork. The view model's isPlayerReady and isPlayerPaused flags pick which source is read.
 * The browser is built in onViewCreated before onStart connects it, and onStop disconnects it, so
 * every start runs onConnected and setupObservers again.
 */
package com.torvovik.yoto.player

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.ComponentName
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.library.DevicePickerAdapter
import app.library.DrawableIds
import app.library.PlayerEventListener
import app.library.StringIds
import app.library.ViewIds
import app.ui.dialogs.Throttle
import app.player.media.SleepTimerController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.squareup.picasso.Picasso
import navigation.ViewUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import player.binding.ControlBarBinding
import player.binding.ToastMessageBinding

/**
 * Private shorthands that hand a view to ViewUtils, so the state observer below can call show,
 * hide and makeInvisible on binding members.
 */
private fun View.hide() = ViewUtils.hide(this)
private fun View.makeInvisible() = ViewUtils.makeInvisible(this)
private fun View.show() = ViewUtils.show(this)

/**
 * Mini player bar with a bottom sheet for choosing the playback device.
 */
class MinimisedPlayerFragment : Fragment()  {

    // Koin resolves this lazily on first access; every LiveData and flag the bar reads, such as
    // isPlayerReady, isPlayerPaused, playbackState and playerEvents, lives here.
    private val viewModel: MinimisedPlayerViewModel by viewModel()
    // Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException, so
    // the helpers below must only run once the view exists.
    lateinit var binding: ControlBarBinding
    // Built at the end of onViewCreated and connected in onStart, which the fragment lifecycle
    // runs afterwards; onStop disconnects it.
    private lateinit var mediaBrowser: MediaBrowserCompat
    // Stays null until browserCallback.onConnected, so every use goes through ?. and phone
    // controls do nothing before the session connection.
    private var mediaController: MediaControllerCompat? = null
    // The child fragment in the players container; its root view hosts the bottom sheet and it is
    // passed into the device adapter.
    private var yotoPlayersFragment: YotoPlayersFragment? = null
    // Taken from the players fragment's view in onViewCreated; null if that child is absent, in
    // which case every sheet call is skipped by ?.
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    private var bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback? = null
    // Rebuilt each time the devices list arrives non-empty; playerOnline resubmits the current
    // list into whichever instance is held.
    private var devicePickerAdapter: DevicePickerAdapter? = null
    private var density: Float = 0f
    // At most one timer is kept: onConnected stops the previous one before creating another, and
    // onDestroyView stops it.
    private var sleepTimerController: SleepTimerController? = null

    // Registered on the controller at the end of setupObservers and removed in onStop; metadata
    // changes are ignored, and titles come from the view model through updateNowPlaying.
    private val controllerCallback = object : MediaControllerCompat.Callback() {
        override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
        }

        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
            handlePlaybackState(state)
        }
    }

    // Maps the phone session's state to a PlayerState and posts it, but only while the view model
    // reports isPlayerReady; remote-player state is handled by the observers in onViewCreated.
    private fun handlePlaybackState(state: PlaybackStateCompat?) {
        if (!viewModel.isPlayerReady) return

        // Determine next player state based on conditions
        val nextState = when {
            // Order matters: with no playing card this branch wins whatever the session reports,
            // so a null card never reaches the paused or playing checks.
            viewModel.playingCard.value == null -> PlayerState.PlayingState
            // A paused session yields ErrorState only when the card has a non-empty title; with a
            // null or empty title it matches no later branch and returns.
            state?.state == PlaybackStateCompat.STATE_PAUSED && viewModel.playingCard.value?.title?.isNotEmpty() == true -> PlayerState.ErrorState
            // Any other session state, such as stopped, buffering or a null state, hits else and
            // returns without posting, leaving the previous PlayerState on screen.
            state?.state == PlaybackStateCompat.STATE_PLAYING -> PlayerState.LoadingState
            else -> return
        }

        // postValue hands the value to the main thread, so several posts made in one main-thread
        // pass collapse into the last one.
        viewModel.playbackState.postValue(nextState)
    }

    // Called from onResume, from the playerOnline observer and when the sheet collapses; it
    // reveals the bar and then re-derives state from whichever source applies.
    private fun showMiniPlayer(){
        // Starts alongside the immediate visibility change; after toggleMiniPlayer has faded the
        // bar to 0, this brings alpha back to 1.
        binding.miniPlayerLayout.animate().alpha(1f).setDuration(200)
        binding.miniPlayerLayout.visibility = View.VISIBLE
        view?.findViewById<ImageView>(ViewIds.bottomSheetHandle)?.visibility = View.VISIBLE
        // Reads the controller stored on the activity in onConnected; before a connection the
        // lookup gives null, which handlePlaybackState only acts on when no card is playing.
        if (viewModel.isPlayerReady) {
            // Fetch the current playback state from the controller
            val currentState = MediaControllerCompat.getMediaController(requireActivity())?.playbackState
            handlePlaybackState(currentState)
        } else {
            syncPlayerState()
        }
    }

    // Used when the phone player is not ready; picks a state from the isPlayerActive and
    // isPlayerPaused flags and the last player event.
    private fun syncPlayerState() {
        // Later branches can post again in the same main-thread pass, so only the last value
        // reaches the observer; for example an active, paused setup with a matching playing event
        // posts PausedState then SeekingState, and only SeekingState is shown.
        if (viewModel.isPlayerActive) {
            viewModel.playbackState.postValue(PlayerState.PausedState)
        }

        // SeekingState needs a held event, a card id other than "none" in any case, a status of
        // "playing" in any case, and the event coming from the selected device; a null card id
        // passes the "none" test.
        if (viewModel.isPlayerPaused && viewModel.playerEvents.value != null) {
            if (viewModel.playerEvents.value?.cardId?.lowercase() != "none") {
                if (viewModel.playerEvents.value?.playbackStatus?.lowercase().equals("playing")) {
                    if (viewModel.playerEvents.value?.playerId == viewModel.deviceService.selectedDeviceId) {
                        viewModel.playbackState.postValue(PlayerState.SeekingState)
                        return
                    }
                }
            }
        }

        // Only reached when the SeekingState branch did not return.
        if (viewModel.isPlayerPaused && viewModel.playerEvents.value == null) {
            viewModel.playbackState.postValue(PlayerState.PausedState)
        }
    }

    // A missing event or volume becomes the text "null", since toString is applied to the nullable
    // value.
    private fun volume():String{
        return viewModel.playerEvents.value?.volume.toString()
    }
    // Two sources: the selected remote player when isPlayerPaused holds and the event's playerId
    // matches deviceService.selectedDeviceId, otherwise the phone's playing card when
    // isPlayerReady holds.
    private fun updateNowPlaying() {
        // Display selected device
        if (viewModel.isPlayerPaused) {
            if (viewModel.playerEvents.value?.playerId == viewModel.deviceService.selectedDeviceId) {
                binding.durationView.text = viewModel.cardDetails.value?.title
                // Track title and art change only when both chapter and track keys are non-empty;
                // otherwise the previous track text and artwork stay.
                if (viewModel.playerEvents.value?.chapterKey?.isNotEmpty() == true && viewModel.playerEvents.value?.trackKey?.isNotEmpty() == true) {
                    binding.elapsedView.text = viewModel.cardLocalService.trackTitle(
                        viewModel.cardDetails.value, viewModel.playerEvents.value?.chapterKey, viewModel.playerEvents.value?.trackKey
                    )
                    val art = viewModel.cardLocalService.trackIconUrl(
                        viewModel.cardDetails.value, viewModel.playerEvents.value?.chapterKey, viewModel.playerEvents.value?.trackKey
                    )
                    loadArt(art)
                }
                // Returns even when keys were missing, so a matching remote player never falls
                // through to the phone branch.
                return
            }
        }
        // Display phone player
        if (!viewModel.isPlayerReady) return
        // The phone branch takes chapter and track keys from contentLibrary's current position
        // rather than from a player event.
        binding.durationView.text = viewModel.playingCard.value?.title
        binding.elapsedView.text = viewModel.cardLocalService.trackTitle(
            viewModel.playingCard.value, viewModel.contentLibrary.currentChapterKey, viewModel.contentLibrary.currentTrackKey
        )
        val art = viewModel.cardLocalService.trackIconUrl(
            viewModel.playingCard.value, viewModel.contentLibrary.currentChapterKey, viewModel.contentLibrary.currentTrackKey
        )
        loadArt(art)
    }

    // An empty path shows the placeholder drawable; any other string goes to Picasso, which loads
    // it asynchronously into artView.
    private fun loadArt(artPath: String) {
        if (artPath.isNotEmpty()) {
            Picasso.get().load(artPath).into(binding.artView)
        } else {
            binding.artView.setImageResource(DrawableIds.placeholder)
        }
    }

    // Builds a long, centred toast with a custom view inflated from ToastMessageBinding; used for
    // failed player actions.
    private fun showToast(s:String) {
        val toast = Toast(requireContext())
        val toastBinding = ToastMessageBinding.inflate(layoutInflater)
        toastBinding.messageView.text = s
        toast.view = toastBinding.root
        toast.duration = Toast.LENGTH_LONG
        toast.setGravity(Gravity.CENTER, 0, 0)  // Set GRAVITY
        toast.show()
    }

    // Only STATE_COLLAPSED opens the picker; any other sheet state, including expanded, dragging
    // or settling, takes the closing branch.
    private fun toggleMiniPlayer(){
        val dimmedArea = view?.findViewById<ConstraintLayout>(ViewIds.dimmedArea)
        if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_COLLAPSED) {
            dimmedArea?.visibility = View.VISIBLE
            // The bar's fade to 0 is started, but its visibility is set to GONE at once below.
            binding.miniPlayerLayout.animate().alpha(0f).setDuration(500)
            dimmedArea?.alpha = 0f
            // The dimmed area starts at alpha 0 and fades in over 250 ms after a 400 ms delay,
            // finishing 650 ms after the tap.
            dimmedArea?.animate()?.alpha(1f)?.setStartDelay(400)?.setDuration(250)
            binding.miniPlayerLayout.visibility = View.GONE
            val devicePickerLayout = view?.findViewById<ConstraintLayout>(ViewIds.devicePickerLayout)
            // setListener(null) clears the end listener that fadeOutDevicePicker leaves on this
            // view's animator; without it the fade-in would end by setting the picker INVISIBLE
            // again.
            devicePickerLayout?.animate()?.alpha(1f)?.setDuration(200)?.setListener(null)
            devicePickerLayout?.visibility = View.VISIBLE
            view?.findViewById<ImageView>(ViewIds.bottomSheetHandle)?.visibility = View.VISIBLE
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        } else {
            // Closing hides the dim at once, collapses the sheet, fades the bar back in over 400
            // ms and fades the picker out over 1000 ms.
            dimmedArea?.visibility = View.GONE
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            binding.miniPlayerLayout.animate().alpha(1f).setDuration(400)
            binding.miniPlayerLayout.visibility = View.VISIBLE
            fadeOutDevicePicker()
        }
    }

    // Transfer from phone to player
    private fun stopPhoneAndTransfer(){
        // Read before pause() below, so the check that follows sees the state from before pausing.
        val state = mediaController?.playbackState?.state
        viewModel.logRequestPlayCardOnPlayer()
        viewModel.logPauseCardOnPhone()
        // The phone is paused and both log calls run whether or not anything was playing; only a
        // session that was playing goes on to transfer.
        mediaController?.transportControls?.pause()
        if (state != PlaybackStateCompat.STATE_PLAYING) {
            viewModel.logCardNotPlayed()  // Card not played
            return
        }

        // Position is in milliseconds and whole seconds are kept: 2500 ms gives 2, 1500 gives 1,
        // and 1000 or less, or a null position, gives 0.
        var seconds = 0
        if ((mediaController?.playbackState?.position ?: 0L) > 1000)
        {
            seconds = (mediaController?.playbackState?.position!! / 1000).toInt()
        }
        viewModel.transferPlayFromPhoneToPlayer(seconds)
    }

    // Any action other than ACTION_DOWN, including ACTION_MOVE, resets the scale to 1, so moving
    // while pressed already restores full size.
    private fun scaleOnTouch(event: MotionEvent, view: View){
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Shrink the view slightly
                view.scaleX = 0.9f
                view.scaleY = 0.9f
            }
            else -> {
                view.scaleX = 1f
                view.scaleY = 1f
            }
        }
    }

    // Fade out the device picker layout, then make it invisible
    private fun fadeOutDevicePicker(){
        // The fade lasts 1000 ms; INVISIBLE rather than GONE keeps the picker's layout space.
        val devicePickerLayout = view?.findViewById<ConstraintLayout>(ViewIds.devicePickerLayout)
        devicePickerLayout?.animate()?.let {
            it.alpha(0f)
                .setDuration(1000)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // This listener stays on the view's animator after the fade, which is why
                        // toggleMiniPlayer clears it before fading the picker in.
                        devicePickerLayout?.visibility = View.INVISIBLE
                    }
                })
        }
    }

    // Only a successful connection does any work; suspension and failure leave mediaController as
    // it was.
    private val browserCallback = object : MediaBrowserCompat.ConnectionCallback() {
        override fun onConnected() {
            // A new controller is made on each connection, since onStop disconnects and onStart
            // connects again.
            mediaController = MediaControllerCompat(requireContext(), mediaBrowser.sessionToken)
            // Stored on the activity so showMiniPlayer, onStop and stopPlayback can fetch it with
            // getMediaController.
            MediaControllerCompat.setMediaController(requireActivity(), mediaController)
            // Player has connected - register observers
            setupObservers()
            // Stops any timer from an earlier connection before starting one bound to the new
            // controller with the view model's phoneSleepTimeRemaining.
            sleepTimerController?.stop()
            sleepTimerController = SleepTimerController(requireContext()).also {
                it.start(mediaController, viewModel.phoneSleepTimeRemaining)
            }
        }

        override fun onConnectionSuspended() {
        }

        override fun onConnectionFailed() {
        }
    }

    // Runs on every connection; setOnClickListener replaces earlier listeners and actionState
    // observers are removed before observing, so reconnecting does not stack handlers.
    private fun setupObservers(){
        // The click body runs through Throttle.runThrottled with 600L, as does the pause button;
        // the stop button is not throttled.
        binding.miniPlayerPlayButton.setOnClickListener {
            Throttle.runThrottled(600L) {
                // Play/pause phone
                it.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                // When the phone player is not ready, the press goes to viewModel.playerResume
                // instead.
                if (viewModel.isPlayerReady){
                    // The state is read again after prepare(), so play() is sent only if the
                    // session reports STATE_PAUSED at that second read.
                    if (mediaController?.playbackState?.state != PlaybackStateCompat.STATE_PAUSED){
                        mediaController?.transportControls?.prepare()
                    }
                    if (mediaController?.playbackState?.state == PlaybackStateCompat.STATE_PAUSED){
                        // Play on phone
                        viewModel.logPlayCardOnPhone()
                        viewModel.contentLibrary.cardTitle = "card-start"
                        mediaController?.transportControls?.play()
                    }

                }
                else {
                    viewModel.playerResume()
                }
            }
        }
        // Show a toast when a player action fails
        viewModel.actionState.removeObservers(viewLifecycleOwner)
        // The lambda ignores its argument and reads actionState.value; RepeatAllMode shows
        // player_pause_fail, RepeatOneMode player_resume_fail, ShuffleMode player_stop_fail, and
        // any other value shows nothing.
        viewModel.actionState.observe(viewLifecycleOwner) {
            if (viewModel.actionState.value != null) {
                if(viewModel.actionState.value == PlayerMode.RepeatAllMode){
                    showToast(requireContext().getString(StringIds.player_pause_fail))
                    return@observe
                }
                if(viewModel.actionState.value == PlayerMode.RepeatOneMode){

                    showToast(requireContext().getString(StringIds.player_resume_fail))
                    return@observe
                }
                if(viewModel.actionState.value == PlayerMode.ShuffleMode){
                    showToast(requireContext().getString(StringIds.player_stop_fail))
                    return@observe
                }

            }
        }
        binding.miniPlayerPauseButton.setOnClickListener { it ->
            Throttle.runThrottled(600L) {
                it.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                if (viewModel.isPlayerReady) {
                    // Only a playing session is paused; ErrorState is posted at once rather than
                    // waiting for the controller callback to report the pause.
                    if (mediaController?.playbackState?.state == PlaybackStateCompat.STATE_PLAYING) {
                        viewModel.logPauseCardOnPhone()  // Pause playback
                        mediaController?.transportControls?.pause()
                        viewModel.playbackState.postValue(PlayerState.ErrorState)
                    }
                }
                else {
                    // Without a ready phone player the press goes to viewModel.playerPause.
                    viewModel.playerPause()
                }
            }
        }
        binding.miniPlayerStopButton.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            viewModel.stopCardOnPlayer()
        }
        // Each new controller gets controllerCallback here; onStop unregisters it from the
        // activity's controller, the same instance set in onConnected.
        mediaController?.registerCallback(controllerCallback)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ControlBarBinding.inflate(inflater, container, false)
        // Lets the binding's LiveData expressions follow the view lifecycle rather than the
        // fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the sleep timer along with the view; a later connection would create a new one in
        // onConnected.
        sleepTimerController?.stop()
    }

    override fun onResume() {
        super.onResume()
        showMiniPlayer()
    }

    override fun onStart() {
        super.onStart()
        // Connects only when not already connected; any exception from connect is logged through
        // the view model instead of propagating.
        if (!mediaBrowser.isConnected) {
            try {
                mediaBrowser.connect()
            } catch (e: Exception) {
                viewModel.logError(e)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Unregisters from the controller stored on the activity, then disconnects, so the next
        // onStart reconnects and onConnected builds a fresh controller.
        val controller = MediaControllerCompat.getMediaController(requireActivity())
        controller?.unregisterCallback(controllerCallback)
        mediaBrowser.disconnect()
    }

    /**
     * Pauses phone playback.
     */
    fun stopPlayback() {
        // Goes through the activity's controller, so it does nothing before a connection has set
        // one.
        MediaControllerCompat.getMediaController(requireActivity())?.transportControls?.pause()
    }

    /** Collapses the bottom sheet. */
    fun collapseBottomSheet() {
        // Does nothing when the players fragment was absent and no behavior was created.
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    // The suppression covers the touch listeners below, which return false without calling
    // performClick.
    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        density = requireContext().resources.displayMetrics.density

        // Observe list changes
        viewModel.devices.observe(viewLifecycleOwner) {
            // Only a non-null, non-empty list rebuilds the adapter; an empty list leaves the
            // previous adapter and rows in place.
            if (viewModel.devices.value != null && viewModel.devices.value?.size!! > 0) {
                // Initialise the YotoPlayersFragment
                yotoPlayersFragment = childFragmentManager.findFragmentById(ViewIds.playersFragmentContainer) as YotoPlayersFragment
                // The players fragment's statusMessage is reset to playerIdentifier each time the
                // list arrives.
                yotoPlayersFragment?.viewModel?.statusMessage?.value = viewModel.playerIdentifier

                // Adapter for devices list
                devicePickerAdapter = DevicePickerAdapter(
                    yotoPlayersFragment!!,
                    viewModel.preferences,
                    viewModel.logger,
                    viewModel.deviceService,
                    viewModel.cardLocalService,
                    object : PlayerEventListener {
                        override fun onStarted() {
                            // Starting a device moves phone playback across only when
                            // isPlayerPaused holds; otherwise the callback does nothing.
                            if (viewModel.isPlayerPaused) {
                                stopPhoneAndTransfer()
                                viewModel.analytics.logEvent("DevicePicker", listOf("screen" to "MinimisedPlayer"))
                            }
                        }
                        // Stopping resets to the default device, then sets the device button's
                        // start icon: phone when the phone player is ready, else a playing or idle
                        // player icon; the drop-down arrow is always the end icon.
                        override fun onStopped() {
                            viewModel.selectDefaultDevice()
                            viewModel.analytics.logEvent("DevicePicker", listOf("screen" to "MinimisedPlayer"))
                            // view here is the onViewCreated parameter captured by the listener.
                            val device = view.findViewById<Button>(ViewIds.deviceButton)
                            if (viewModel.isPlayerReady) {
                                device?.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableIds.phoneIcon,0,DrawableIds.dropDownIcon,0)
                            }
                            else{
                                if (viewModel.isPlayerPlaying) {
                                    device?.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableIds.playerPlayingIcon,0,DrawableIds.dropDownIcon,0)
                                }
                                else {
                                    device?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                        DrawableIds.playerIcon,0,DrawableIds.dropDownIcon,0)
                                }
                            }
                            // The picker closes after 300 ms, and only if the fragment is still
                            // attached by then.
                            Handler(Looper.getMainLooper()).postDelayed({
                                if (isAdded) toggleMiniPlayer()
                            }, 300)
                        }
                    }
                )

                // toList hands the adapter a new list object each time the list arrives.
                devicePickerAdapter?.submitList(viewModel.devices.value?.toList()!!)
                // Find the devices RecyclerView inside the bottom sheet
                val recyclerView =
                    view.findViewById<RecyclerView>(ViewIds.devicesRecyclerView)!!
                // The RecyclerView sits in the bottom sheet, and its layout manager uses the
                // players fragment's context.
                recyclerView.adapter = devicePickerAdapter
                recyclerView.layoutManager =
                    LinearLayoutManager(yotoPlayersFragment?.requireContext())

            }
        }

        // The place that changes the bar's widgets: each PlayerState sets play, pause and stop
        // visibility and shows either the nothing-playing or the something-playing group.
        viewModel.playbackState.observe(viewLifecycleOwner) { playerState ->
            when (playerState) {
                is PlayerState.PlayingState -> {
                    // Nothing is playing on the phone
                    viewModel.logger.log(viewModel.tag, "NothingPlayingPhone")
                    binding.somethingPlayingState.makeInvisible()
                    binding.trackTitleView.text = getString(StringIds.nothing_playing)
                    binding.currentVolumeLevel.makeInvisible()
                    binding.volumeIcon.makeInvisible()
                    binding.nothingPlayingState.show()
                    binding.miniPlayerStopButton.makeInvisible()
                }
                is PlayerState.IdleState -> {
                    // Nothing is playing on the selected player
                    viewModel.logger.log(viewModel.tag, "NothingPlayingPlayer")
                    // Clearing cardDetails means the next event naming a card differs from the
                    // loaded one, so the playerEvents observer fetches that card again.
                    viewModel.cardDetails.value = null
                    binding.somethingPlayingState.makeInvisible()
                    binding.trackTitleView.text = getString(StringIds.nothing_playing)
                    binding.volumeIcon.show()
                    binding.currentVolumeLevel.text = volume()
                    binding.currentVolumeLevel.show()
                    binding.nothingPlayingState.show()
                    binding.miniPlayerStopButton.makeInvisible()
                }
                is PlayerState.PausedState -> {
                    // No player connection
                    viewModel.logger.log(viewModel.tag, "NoPlayerConnection")
                    binding.somethingPlayingState.makeInvisible()
                    binding.trackTitleView.text = getString(StringIds.nothing_playing)
                    binding.currentVolumeLevel.makeInvisible()
                    binding.volumeIcon.makeInvisible()
                    binding.nothingPlayingState.show()
                    binding.miniPlayerStopButton.makeInvisible()
                    // The stop button, hidden just above, comes back only when isPlayerActive
                    // holds.
                    if (viewModel.isPlayerActive) {
                        binding.miniPlayerStopButton.show()
                    }
                }
                is PlayerState.EndedState -> {
                    updateNowPlaying()
                }
                is PlayerState.ErrorState -> {
                    // Phone player is paused
                    updateNowPlaying()
                    binding.miniPlayerPlayButton.show()
                    binding.miniPlayerPauseButton.makeInvisible()
                    binding.miniPlayerStopButton.makeInvisible()
                    binding.nothingPlayingState.makeInvisible()
                    binding.somethingPlayingState.show()
                }
                is PlayerState.LoadingState -> {
                    // Phone player is playing
                    updateNowPlaying()
                    binding.miniPlayerPlayButton.makeInvisible()
                    binding.miniPlayerStopButton.makeInvisible()
                    binding.miniPlayerPauseButton.show()
                    binding.nothingPlayingState.makeInvisible()
                    binding.somethingPlayingState.show()
                }
                is PlayerState.SeekingState -> {
                    // Selected player is playing
                    updateNowPlaying()
                    binding.miniPlayerPlayButton.makeInvisible()
                    // Stop replaces pause when the player is active or isAlwaysAvailable is false;
                    // otherwise pause is shown and stop hidden.
                    if (viewModel.isPlayerActive || !viewModel.isAlwaysAvailable){
                        binding.miniPlayerStopButton.show()
                        binding.miniPlayerPauseButton.hide()
                    }
                    else{
                        binding.miniPlayerStopButton.hide()
                        binding.miniPlayerPauseButton.show()
                    }
                    binding.nothingPlayingState.makeInvisible()
                    binding.somethingPlayingState.show()
                }
                is PlayerState.BufferingState -> {
                    // Selected player is paused
                    updateNowPlaying()
                    binding.miniPlayerPlayButton.show()
                    binding.miniPlayerStopButton.makeInvisible()
                    binding.miniPlayerPauseButton.hide()
                    binding.nothingPlayingState.makeInvisible()
                    binding.somethingPlayingState.show()
                }
                else -> {
                }
            }
        }

        // Each true value re-labels the players fragment, resubmits the current device list and
        // re-runs showMiniPlayer; false does nothing.
        viewModel.playerOnline.observe(viewLifecycleOwner) {
            if (viewModel.playerOnline.value == true) {
                yotoPlayersFragment?.viewModel?.statusMessage?.value = viewModel.playerIdentifier
                devicePickerAdapter?.submitList(viewModel.devices.value?.toList()!!)
                showMiniPlayer()
            }
        }

        // Looked up here as well because the devices observer may not have fired yet.
        yotoPlayersFragment = childFragmentManager.findFragmentById(ViewIds.playersFragmentContainer) as YotoPlayersFragment
        if (yotoPlayersFragment != null) {
            // Use a bottom sheet behavior here
            bottomSheetBehavior = BottomSheetBehavior.from(yotoPlayersFragment!!.requireView())
            bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED

            // The device button gets its click handler only when the players fragment exists.
            view.findViewById<Button>(ViewIds.deviceButton)!!.setOnClickListener {
                toggleMiniPlayer()
            }
        }

        bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Sheet events arriving while the fragment is detached or being removed are
                // dropped.
                if (!isAdded || isRemoving) return

                val dimmedArea = view.findViewById<ConstraintLayout>(ViewIds.dimmedArea)!!

                when (newState) {
                    // Dragging does not open the sheet: it is forced back to collapsed and the dim
                    // and picker are hidden at once.
                    BottomSheetBehavior.STATE_DRAGGING -> {
                        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                        dimmedArea.hide()
                        view.findViewById<ConstraintLayout>(ViewIds.devicePickerLayout)?.makeInvisible()
                    }
                    // The bar stays hidden while the picker is open.
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        binding.miniPlayerLayout.makeInvisible()
                    }
                    // On collapse the view model is asked to reload devices and the bar is shown
                    // again.
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        dimmedArea?.hide()
                        viewModel.loadDevices()
                        showMiniPlayer()
                    }
                    else -> {
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        }

        // Added only when a behavior exists.
        bottomSheetCallback?.let { bottomSheetBehavior?.addBottomSheetCallback(it) }

        // Remote-player events drive state only while isPlayerPaused holds, and events from a
        // player other than the selected device are ignored.
        viewModel.playerEvents.observe(viewLifecycleOwner) {
            viewModel.logger.log(viewModel.tag, "PlayerEvent received cardId: ${viewModel.playerEvents.value?.cardId}")
            if (viewModel.isPlayerPaused) {
                if (viewModel.playerEvents.value?.playerId != viewModel.deviceService.selectedDeviceId) {
                    // Player not selected
                    return@observe
                }
                // A card id of "none" in any case gives IdleState; any other id, null included, is
                // checked against the loaded card, and a different one triggers getPlayerCard with
                // nothing posted, leaving the cardDetails observer to post the state once the card
                // arrives.
                val s: PlayerState? = if (viewModel.playerEvents.value?.cardId?.lowercase() != "none") {
                    if (viewModel.cardDetails.value?.cardId != viewModel.playerEvents.value?.cardId) {
                        // Load the new card before updating the state
                        viewModel.getPlayerCard(viewModel.playerEvents.value?.cardId ?: "")
                        return@observe
                    }
                    // Status is matched exactly here, so "Playing" falls into else and gives
                    // EndedState, unlike syncPlayerState, which lowercases first.
                    when (viewModel.playerEvents.value?.playbackStatus) {
                        "playing" -> PlayerState.SeekingState
                        "paused" -> PlayerState.BufferingState
                        else -> {
                            // Unknown statuses are logged and still post EndedState.
                            viewModel.logger.log(viewModel.tag, "Unrecognised player event: ${viewModel.playerEvents.value?.playbackStatus}")
                            PlayerState.EndedState
                        }
                    }
                } else PlayerState.IdleState

                viewModel.playbackState.postValue(s)
            }
        }

        // Completes the card fetch started from playerEvents: once details arrive in paused mode,
        // the latest event's status picks SeekingState or BufferingState.
        viewModel.cardDetails.observe(viewLifecycleOwner) {
            if (!viewModel.isPlayerPaused || viewModel.cardDetails.value == null)
                return@observe

            val state = when (viewModel.playerEvents.value?.playbackStatus) {
                "playing" -> PlayerState.SeekingState
                "paused" -> PlayerState.BufferingState
                else -> {
                    // Unlike the playerEvents path, an unknown or missing status here posts
                    // nothing.
                    viewModel.logger.log(viewModel.tag, "Unrecognised player event: ${viewModel.playerEvents.value?.playbackStatus}")
                    return@observe
                }
            }

            viewModel.playbackState.postValue(state)
        }
        // In phone mode each non-null playing card posts LoadingState, which then shows that card
        // through updateNowPlaying.
        viewModel.playingCard.observe(viewLifecycleOwner) {
            if (!viewModel.isPlayerReady || viewModel.playingCard.value == null) return@observe
            viewModel.playbackState.postValue(PlayerState.LoadingState)
        }


        // Apply shrink/expand animation to the buttons
        binding.miniPlayerPauseButton.setOnTouchListener { v, event ->
            scaleOnTouch(event, v)
            false // Don't consume the event, to allow normal clicks
        }

        binding.miniPlayerStopButton.setOnTouchListener { v, event ->
            scaleOnTouch(event, v)
            false // Don't consume the event, to allow normal clicks
        }

        binding.miniPlayerPlayButton.setOnTouchListener { v, event ->
            scaleOnTouch(event, v)
            false // Don't consume the event, to allow normal clicks
        }

        // Media browser
        mediaBrowser = MediaBrowserCompat(
            requireContext(),
            ComponentName(requireContext(), YotoPlayerService::class.java),
            browserCallback,
            null
        )
    }
}
