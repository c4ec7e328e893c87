/*
 * Drives the voice recording screen: it records microphone audio into a file from the recording
 * repository, shows elapsed time on a chronometer, lets the user pause, resume and stop, and then
 * name or discard the take. It also lists saved recordings. A record click goes through the view
 * model, and recording itself begins only when the view model's permissionGranted value turns
 * true, which the observer set up in onViewCreated turns into startRecording. The fragment owns
 * the MediaRecorder, the current file Uri and the elapsed offset, which start, pause, resume and
 * stop all share. It also handles permission requests, the save and permission dialogs, and login
 * before a recording link can be opened.
 */
package com.torvovik.yoto.voice

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaRecorder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.support.v4.media.session.MediaControllerCompat
import android.text.Editable
import android.text.TextWatcher
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.Chronometer
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torvovik.yoto.authentication.LoginCallback
import com.torvovik.yoto.logging.Logger
import com.torvovik.yoto.utils.ColorHelper
import com.torvovik.yoto.view.RoundedOutlineProvider
import com.torvovik.yoto.voice.databinding.RecorderBinding
import com.torvovik.yoto.voice.recordings.RecordingRepository
import com.torvovik.yoto.voice.recordings.StorageMode
import java.io.IOException
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class RecorderFragment : Fragment() {

    private val viewModel: RecorderViewModel by viewModel()
    private val logger: Logger by inject()

    /**
     * Taken from the hosting activity in onViewCreated. It stays null if the activity has none
     * set, and every use goes through a safe call.
     */
    private var mediaController: MediaControllerCompat? = null
    /**
     * Uri of the take in progress. It is assigned by startRecording, renamed by onSaveClick, and
     * deleted by onBackClick and onDiscardClick.
     */
    private var currentFile: Uri? = null
    /**
     * Live recorder between start and stop. Pause and resume act on it, and stopRecording releases
     * it and sets it back to null.
     */
    private var recorder: MediaRecorder? = null

    private lateinit var recordings: RecordingRepository
    private var recordingsAdapter: RecordingsAdapter? = null

    /**
     * Milliseconds already shown on the timer before the current pause, used to rebase the
     * chronometer on resume; stopRecording puts it back to 0.
     */
    private var elapsedOffset: Long = 0

    private var permissionsDialog: Dialog? = null
    private var saveDialog: Dialog? = null

    /**
     * Registered only when permissions were missing at view creation. Otherwise it stays null, and
     * the launch in onRecordClick is skipped by the safe call.
     */
    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null

    lateinit var binding: RecorderBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The repository is rebuilt each time the view is created, so loadRecordings and all later
        // file operations use this instance.
        recordings = RecordingRepository.create(requireContext(), logger)

        if (!hasPermissions()) {
            // Activity result launchers have to be registered while the fragment is being created,
            // before it is started; registering later throws.
            permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
                onPermissionsResult(result)
            }
        }

        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_recorder, container, false)

        binding.viewModel = viewModel
        // Lets LiveData bound in the layout update along with this fragment's lifecycle.
        binding.lifecycleOwner = this

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mediaController = MediaControllerCompat.getMediaController(requireActivity())

        // Each touch listener below returns false, so the press animation runs and the click
        // listener still fires.
        view.findViewById<ImageButton>(R.id.record_button)?.setOnClickListener(::onRecordClick)
        view.findViewById<ImageButton>(R.id.record_button)
            ?.setOnTouchListener(::onRecordTouch)
        view.findViewById<ImageButton>(R.id.record_back)
            .setOnClickListener(::onBackClick)
        view.findViewById<Button>(R.id.record_stop)
            .setOnClickListener(::onStopClick)
        view.findViewById<Button>(R.id.record_select)
            .setOnClickListener(::onSelectClick)
        view.findViewById<ImageButton>(R.id.record_pause)
            .setOnClickListener(::onPauseClick)
        view.findViewById<ImageButton>(R.id.record_pause)
            ?.setOnTouchListener(::onPauseTouch)
        view.findViewById<ImageButton>(R.id.record_resume)
            .setOnClickListener(::onToggleRecordClick)
        view.findViewById<ImageButton>(R.id.record_resume)
            ?.setOnTouchListener(::onToggleRecordTouch)

        // Rounded outline for the recorder panel and its shadow
        val outlineProvider = RoundedOutlineProvider(8F, 1F, 1F, 6)

        view.findViewById<ConstraintLayout>(R.id.record_panel)?.outlineProvider = outlineProvider

        // The outline shadow colour properties exist only from API 28, so older devices keep the
        // default shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            view.findViewById<ConstraintLayout>(R.id.record_panel)?.outlineAmbientShadowColor =
                ColorHelper.withAlpha(Color.BLACK, 0x9)
            view.findViewById<ConstraintLayout>(R.id.record_panel)?.outlineSpotShadowColor =
                ColorHelper.withAlpha(Color.BLACK, 0x30)
        }

        view.findViewById<ImageButton>(R.id.record_open).setOnClickListener(::onOpenClick)
        view.findViewById<Button>(R.id.record_open_button).setOnClickListener(::onOpenButtonClick)

        // Only a true value leads to a recording; see onPermissionGranted.
        viewModel.permissionGranted.observe(viewLifecycleOwner, ::onPermissionGranted)

        // Fills the list on first display; the callback either binds a fresh adapter or hides the
        // list.
        loadRecordings()

        // Swipe handling for the recordings list
        val itemTouchHelper =
            ItemTouchHelper(
                RecordingsSwipeCallback(
                    requireContext(),
                    view.findViewById<RecyclerView>(R.id.record_recordings),
                    0,
                    12
                )
            )

        itemTouchHelper.attachToRecyclerView(view.findViewById<RecyclerView>(R.id.record_recordings))
    }

    override fun onResume() {
        super.onResume()

        // Rebinds all rows when the screen returns to the foreground.
        recordingsAdapter?.notifyDataSetChanged()
    }

    override fun onPause() {
        super.onPause()

        // Playback is stopped whenever the fragment leaves the foreground.
        viewModel.navigator.stopPlayback()
    }

    /**
     * When permissions are held, playback is stopped and the rows are rebound before the view
     * model is told recording is starting. Otherwise the audio and storage permissions are
     * requested, and the result arrives in onPermissionsResult.
     */
    private fun onRecordClick(view: View) {

        view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)

        if (hasPermissions()) {

            viewModel.navigator.stopPlayback()

            recordingsAdapter?.notifyDataSetChanged()

            viewModel.onRecordStarting()

            viewModel.onRecordingStarted()
        } else {

            permissionLauncher?.launch(
                arrayOf(
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            )
        }
    }

    /**
     * Returns false so the event is not consumed and the click listener still runs.
     */
    private fun onRecordTouch(view: View, event: MotionEvent): Boolean {
        animateButtonPress(event, view)
        return false
    }

    /**
     * Stops without showing the save dialog, deletes the unsaved take, clears the view model's
     * recording state and only then leaves the screen.
     */
    private fun onBackClick(view: View) {
        stopRecording(false)
        deleteRecording(currentFile)
        viewModel.resetRecording()
        requireActivity().onBackPressed()
        viewModel.navigator.stopPlayback()
    }

    /**
     * Passing true makes stopRecording open the save dialog once the recorder is released.
     */
    private fun onStopClick(view: View) {
        stopRecording(true)

        viewModel.resetRecording()
    }

    /**
     * Opens the recordings list without checkboxes; onSaveClick goes to the same destination with
     * showCheckbox set to true.
     */
    private fun onSelectClick(view: View) {
        val args = Bundle()
        args.putBoolean("showCheckbox", false)

        findNavController()
            .navigate(
                R.id.action_recordings,
                args
            )
    }

    private fun onPauseClick(view: View?) {
        view?.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)

        pauseRecording()
    }

    private fun onPauseTouch(view: View, event: MotionEvent): Boolean {
        animateButtonPress(event, view)
        return false
    }

    private fun stopPlayback() {
        mediaController?.d()?.b()
    }

    /**
     * MediaRecorder.pause exists from API 24, the first level above M, so older devices get a
     * toast instead. The view model state is refreshed before the isRecording check.
     */
    private fun pauseRecording() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            viewModel.refreshState()

            if (viewModel.isRecording()) {
                view?.findViewById<Chronometer>(R.id.record_timer)?.stop()

                // Captures the time shown so far. For example, a base of 1000 and a current time
                // of 6000 give an offset of 5000 ms.
                elapsedOffset = android.os.SystemClock.elapsedRealtime() -
                        (view?.findViewById<Chronometer>(R.id.record_timer)?.base ?: 0L)

                // Both the recorder and the view model change only when the state is not already
                // paused.
                if (!viewModel.isPaused()) {
                    recorder?.pause()

                    // Also update the VM to indicate we're paused
                    viewModel.setPaused(true)
                    viewModel.onPaused()
                }
            }
        } else {

            Toast.makeText(requireContext(), "Pause is not supported on Android 6", Toast.LENGTH_LONG)
                .show()
        }
    }

    private fun onToggleRecordClick(view: View?) {
        view?.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)

        resumeRecording()

        viewModel.onResumed()
    }

    private fun onToggleRecordTouch(view: View, event: MotionEvent): Boolean {
        animateButtonPress(event, view)
        return false
    }

    /**
     * Reverses pauseRecording: the chronometer base is moved so the timer continues from
     * elapsedOffset, then the recorder resumes and the paused flag is cleared.
     */
    private fun resumeRecording() {
        viewModel.resumeState()

        // With an elapsedOffset of 5000 and a current time of 20000, the base becomes 15000, so
        // the timer shows 5 seconds again and keeps counting.
        view?.findViewById<Chronometer>(R.id.record_timer)?.base =
            android.os.SystemClock.elapsedRealtime() -
                    elapsedOffset

        view?.findViewById<Chronometer>(R.id.record_timer)?.start()
        recorder?.resume()

        viewModel.setPaused(false)
        viewModel.onResumed()
    }

    private fun onOpenClick(view: View) {
        openRecording()
    }

    private fun onOpenButtonClick(view: View) {
        openRecording()
    }

    /**
     * Shown when a permission request was denied; its OK button only dismisses it.
     */
    private fun showPermissionsDialog() {
        viewModel.onDialogShown("PermissionsDialog")

        permissionsDialog = Dialog(requireContext())
        permissionsDialog?.setContentView(R.layout.dialog_permissions)
        permissionsDialog?.window?.setLayout(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        );
        permissionsDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        permissionsDialog?.show()

        (permissionsDialog?.findViewById<Button>(R.id.permissions_ok))?.setOnClickListener(
            ::dismissPermissionsDialog
        )
    }

    private fun dismissPermissionsDialog(view: View) {
        permissionsDialog?.dismiss()
    }

    /**
     * Opened after a stop with showDialog set to true. The dialog cannot be cancelled, so the user
     * has to choose discard or save, and the confirm button is enabled only while the name field
     * is not empty.
     */
    private fun showSaveDialog() {
        viewModel.onDialogShown("SaveVoiceFileDialog")

        saveDialog = Dialog(requireContext())
        saveDialog?.setContentView(R.layout.dialog_save_recording)
        saveDialog?.window?.setLayout(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        );
        saveDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // This text is only shown in legacy storage mode
        if (!StorageMode.isLegacy()) {
            (saveDialog?.findViewById<TextView>(R.id.save_disclaimer))?.visibility = View.GONE
        }

        saveDialog?.show()

        saveDialog?.setCancelable(false)

        saveDialog?.findViewById<EditText>(R.id.save_name)?.apply {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Saving is only possible with a non-empty name
                    val hasName = text != null && text.length > 0
                    saveDialog?.findViewById<Button>(R.id.save_confirm)?.isEnabled = hasName
                }
            })
        }

        (saveDialog?.findViewById<Button>(R.id.save_discard))?.setOnClickListener(::onDiscardClick)
        (saveDialog?.findViewById<Button>(R.id.save_confirm))?.setOnClickListener(::onSaveClick)
    }

    /**
     * Discarding tells the view model, closes the dialog and then deletes the file behind
     * currentFile.
     */
    private fun onDiscardClick(view: View) {

        viewModel.onDiscardConfirmed();

        saveDialog?.dismiss()

        deleteRecording(currentFile)
    }

    /**
     * Renames the take in currentFile to the entered name and logs any repository error. It then
     * reloads the list and, when the view model asks for it, opens the recordings list with
     * checkboxes.
     */
    private fun onSaveClick(view: View) {
        saveDialog?.dismiss()

        viewModel.onSaveRequested()

        val name = saveDialog?.findViewById<EditText>(R.id.save_name)?.text.toString()

        recordings.rename(currentFile, name) { message ->
            viewModel.logger.logError(viewModel.tag, message)
        }

        // reload files model object to refresh list
        loadRecordings()

        if (viewModel.shouldShowCheckbox()) {
            val args = Bundle()
            args.putBoolean("showCheckbox", true)

            findNavController()
                .navigate(
                    R.id.action_recordings,
                    args
                )
        }
    }

    /**
     * Called only from onPermissionGranted. A null file aborts before any recorder exists. In
     * legacy storage the recorder writes to the Uri's path; otherwise the file is opened for
     * writing through the content resolver. Both paths use MPEG-4 with AAC at 44100 Hz, 64000
     * bit/s and two channels, and the -1 sets no duration limit.
     */
    private fun startRecording() {

        try {
            viewModel.beginRecording()

            currentFile = recordings.createRecordingFile()

            if (currentFile == null) {
                viewModel.logger.logError(viewModel.tag, "Failed to generate file for audio recording")
                Toast.makeText(
                    requireContext(),
                    "Failed to generate file for audio recording",
                    Toast.LENGTH_SHORT
                )
                    .show()

                return
            }

            if (StorageMode.isLegacy()) {
                MediaRecorder().apply {
                    recorder = this

                    setAudioSource(MediaRecorder.AudioSource.MIC)
                    setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                    setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                    setAudioSamplingRate(44100)
                    setAudioEncodingBitRate(64000)
                    setAudioChannels(2)
                    setMaxDuration(-1)

                    setOutputFile(currentFile?.path.toString())

                    prepare()
                    start()
                }
            } else {

                val pfd =
                    requireActivity().contentResolver.openFileDescriptor(currentFile!!, "w")

                pfd?.let { descriptor ->
                    MediaRecorder().apply {
                        recorder = this

                        setAudioSource(MediaRecorder.AudioSource.MIC)
                        setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                        setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                        setAudioSamplingRate(44100)
                        setAudioEncodingBitRate(64000)
                        setAudioChannels(2)
                        setMaxDuration(-1)

                        setOutputFile(descriptor.fileDescriptor)

                        prepare()
                        start()
                    }
                }
            }


            // The timer starts from elapsedOffset, which is 0 after a stop, so a new take counts
            // from zero.
            viewModel.setRecording(true)

            view?.findViewById<Chronometer>(R.id.record_timer)?.base =
                android.os.SystemClock.elapsedRealtime() -
                        (elapsedOffset)

            view?.findViewById<Chronometer>(R.id.record_timer)?.start()
        } catch (e: IllegalStateException) {
            viewModel.logger.logException(viewModel.tag, e)
            Toast.makeText(requireContext(), e.toString(), Toast.LENGTH_SHORT)
                .show()
        } catch (e: IOException) {
            viewModel.logger.logException(viewModel.tag, e)
            Toast.makeText(requireContext(), e.toString(), Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Does nothing unless the view model reports that a recording is in progress.
     */
    private fun stopRecording(showDialog: Boolean) {

        if (viewModel.isRecording()) {
            viewModel.onRecordStopping()

            view?.findViewById<Chronometer>(R.id.record_timer)?.stop()
            // Reset so that the next take's timer starts at zero.
            elapsedOffset = 0

            try {
                // stop() throws if no audio was captured, for example when it is called right
                // after start. The recorder is released anyway, the error is logged and the
                // recorder is dropped below.
                recorder?.apply {
                    try {
                        stop()
                    } finally {
                        release()
                    }
                }
            } catch (exc: Exception) {
                viewModel.logger.logException(viewModel.tag, exc)
            }

            // Cleared even if stop or release failed, so later pause and resume calls do nothing.
            recorder = null

            viewModel.setRecording(false)

            if (showDialog) {
                showSaveDialog()
            }
        }
    }

    /**
     * Shrinks the view to 95% on ACTION_DOWN; any other action, including moves, restores full
     * size.
     */
    private fun animateButtonPress(event: MotionEvent, v: View) {
        val scale = (if (event.action == MotionEvent.ACTION_DOWN) .95f else 1.0f)
        v.scaleX = scale
        v.scaleY = scale
    }

    /**
     * With a recording link, the URL opens in whatever app handles ACTION_VIEW; without one, the
     * user is sent to log in first.
     */
    private fun openRecording() {
        if (viewModel.hasRecordingLink()) {
            requireActivity().startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(viewModel.recordingUrl)))
        } else {
            login()
        }
    }

    /**
     * Any playback is stopped before the file is removed; repository errors are logged.
     */
    private fun deleteRecording(uri: Uri?) {

        if (viewModel.isPlaying()) {
            viewModel.stopPlayback()
        }

        recordings.deleteRecording(uri) { message ->
            viewModel.logger.logError(viewModel.tag, message)
        }
    }

    /**
     * The callback receives the current entries. An empty result hides the list and returns early,
     * leaving any previous adapter in place. Otherwise a new adapter is built from a copy of the
     * entries and bound with a linear layout.
     */
    private fun loadRecordings() {

        recordings.loadRecordings { entries ->
            if (entries.isNotEmpty()) {
                viewModel.logger.logInfo(viewModel.tag, "Recording files to view")

                viewModel.recordingListVisibility.m(View.VISIBLE)
            } else {
                viewModel.logger.logInfo(viewModel.tag, "No recording files to view")

                viewModel.recordingListVisibility.m(View.INVISIBLE)
                return@loadRecordings
            }

            recordingsAdapter =
                RecordingsAdapter(
                    requireContext(),
                    this@RecorderFragment,
                    entries.toList(),
                    viewModel.logger,
                    viewModel.navigator,
                    viewModel.analytics,
                    object : PlaybackStopListener {
                        // A row's request to stop playback goes through this fragment's media
                        // controller.
                        override fun onStopPlayback() {
                            stopPlayback()
                        }
                    },
                    { recording ->
                        recordings.deleteRecording(recording.uri) { error ->
                            viewModel.logger.logError(viewModel.tag, "Error deleting recording: $error")
                        }
                    }
                )


            view?.findViewById<RecyclerView>(R.id.record_recordings)?.adapter = recordingsAdapter
            view?.findViewById<RecyclerView>(R.id.record_recordings)?.layoutManager =
                LinearLayoutManager(requireContext())
        }
    }

    /**
     * Both RECORD_AUDIO and WRITE_EXTERNAL_STORAGE must be granted for this to return true.
     */
    private fun hasPermissions(): Boolean {
        return ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.RECORD_AUDIO
        ) ==
                PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) ==
                PackageManager.PERMISSION_GRANTED
    }

    /**
     * On success, navigation is posted to the UI thread with runOnUiThread and carries didLogin
     * set to true.
     */
    private fun login() {
        viewModel.authLauncher.login(
            requireActivity(),

            object : LoginCallback(activity) {
                override fun onSuccess(credentials: d.a.a.k.a) {
                    super.onSuccess(credentials)

                    requireActivity().runOnUiThread {
                        findNavController()
                            .navigate(
                                R.id.action_login,

                                    Bundle().apply {
                                        putBoolean("didLogin", true)
                                    }
                            )
                    }
                }
            }
        )
    }

    /**
     * Null and false values return early; only a true value leads on to startRecording.
     */
    private fun onPermissionGranted(granted: Boolean?) {
        if (granted != true) {
            return
        }

        viewModel.permissionGranted.m(false)
        startRecording()
    }

    /**
     * The result maps each requested permission to whether it was granted. If any value is false,
     * the permissions dialog is shown.
     */
    private fun onPermissionsResult(permissions: Map<String, Boolean>) {
        val allPermissionsGranted =
            permissions.entries.all { entry -> entry.value == true }

        if (!allPermissionsGranted) {
            showPermissionsDialog()
        }
    }
}
