/*
 * Lets the user add or edit one alarm for a player, working directly on the alarm held in the
 * Koin-provided view model (editor.alarm). Weekday checkboxes, the time picker, the volume slider
 * and the sound list each write into that alarm as the user changes them. Save and delete copy the
 * schedule entries from the latest ConfigUpdated event, change that copy, turn each entry into a
 * comma-separated string and send the whole list with updateAlarmsConfig, going back on success.
 * The new-alarm branch in onViewCreated must run before anything reads editor.alarm, because it
 * replaces the alarm with a default one.
 */
package com.torvovik.yoto.playersettings.card_alarms

import app.alarms.AlarmSoundAdapter
import app.alarms.AlarmSoundSelectionListener
import app.alarms.EditAlarmViewModel
import android.os.Bundle
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.text.format.DateFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import com.torvovik.yoto.playersettings.PlayerSettingsEvent
import com.torvovik.yoto.playersettings.PlayerSettingsState
import com.torvovik.yoto.view.YotoDiscreteSlider
import ui.binding.SliderSettingsBinding
import app.library.model.Alarm
import org.koin.androidx.viewmodel.ext.android.viewModel
import res.ColorIds
import res.DrawableIds
import res.LayoutIds
import res.StringIds
import res.ViewIds
import navigation.ViewUtils
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Everything the screen shows is read from and written back to editor.alarm, so the view model,
 * not this fragment, holds the alarm being edited.
 */
class EditAlarmFragment : Fragment() {

    private val editor by viewModel<EditAlarmViewModel>()

    /**
     * Stays null until the first ConfigUpdated event arrives; save, delete and preview all read
     * the schedule and player info from it.
     */
    private var playerSettings: PlayerSettingsState? = null
    private var mediaController: MediaControllerCompat? = null
    private lateinit var binding: SliderSettingsBinding
    private lateinit var alarmSoundsAdapter: AlarmSoundAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SliderSettingsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setting playing to true is what later makes updateDeleteVisibility show the "add" title
        // and hide the delete button; otherwise the alarm already in the view model is edited.
        if (arguments?.getBoolean("settingNewAlarm") == true) {
            editor.playing = true
            editor.alarm = editor.createDefaultAlarm()
        }

        binding.includedHeader.apply {
            toolbar.navigationIcon =
                ResourcesCompat.getDrawable(resources, DrawableIds.ic_navigation_back, null)
            toolbar.setNavigationOnClickListener { onNavigationClick(it) }
        }

        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                // The preview is stopped before leaving. The callback then disables itself before
                // dispatching again so that the dispatcher skips it and runs the next handler,
                // instead of calling this one again.
                override fun handleOnBackPressed() {
                    editor.stopPreview()
                    if (isEnabled) {
                        isEnabled = false
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                    }
                }
            })

        // Can be null when the activity has no media controller; selectAlarmSound only uses it
        // through safe calls.
        mediaController = MediaControllerCompat.getMediaController(requireActivity())

        // Listeners are attached before updateDeleteVisibility fills the fields, so each box that
        // restoreDaysSelection switches on fires onDayToggled, which colours it and rebuilds
        // daysOfWeek and the label.
        setupDayCheckboxes()
        updateDeleteVisibility()

        // The adapter gets the current contentId to start from; picking a sound stores its id on
        // the alarm and starts a preview on the phone.
        alarmSoundsAdapter = AlarmSoundAdapter(this, editor.alarm.contentId, object : AlarmSoundSelectionListener {
            override fun onSoundSelected(cardId: String) {
                editor.alarm.contentId = cardId
                selectAlarmSound(cardId)
            }
        })

        binding.recyclerView.adapter = alarmSoundsAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())

        // Observe the list of cards from the ViewModel
        editor.cardLists.observe(viewLifecycleOwner) { cardLists ->
            // Once the list is available, set the sounds in the adapter
            alarmSoundsAdapter.setSounds(editor.getAlarmCards())
        }

        // Only ConfigUpdated is handled; each one replaces the cached settings, so save and delete
        // always work from the newest schedule.
        editor.configEmitter.events.observe(viewLifecycleOwner) { event ->
            when (event) {
                is PlayerSettingsEvent.ConfigUpdated -> {
                    playerSettings = event.config
                }
                else -> {}
            }
        }

        binding.sliderVolume.apply {
            setTextColour(ColorIds.slider_text)
            setChangeListener(object : YotoDiscreteSlider.LevelChangeListener {
                override fun onLevelChanged(newLevel: Int) {
                    // Volume is stored as the level's decimal string, for example level 8 becomes
                    // "8", and populateFields turns it back with toInt.
                    editor.alarm?.volume = newLevel.toString()
                }
            })
        }

        binding.textFourth.setOnClickListener { onTimeClick(it) }
        binding.buttonThird.setOnClickListener { onPreviewClick(it) }

        // Whenever the loading value becomes true, the preview error toast is shown.
        editor.loading.observe(viewLifecycleOwner) {
            val isLoading = editor.loading.value
            if (isLoading == true) {
                val status = getString(StringIds.player_settings_preview_alarm_error)
                showToast(status)
            }
        }

        binding.buttonFourth.setOnClickListener { onSaveClick(it) }
        binding.buttonFirst.setOnClickListener { onCancelClick(it) }
        binding.buttonSecond.setOnClickListener { onDeleteClick(it) }

        //Play failure
        editor.cardLocalService.playFailed.observe(viewLifecycleOwner) {
            val playFailure = it
            if (playFailure == true) {
                val status = requireContext().getString(StringIds.player_play_fail)
                showToast(status)
            }
        }
    }

    /**
     * Alarms are matched by uid. With entries for uid 1 and uid 2, editing uid 2 gives index 1 and
     * replaces that entry; a new alarm whose uid is in no entry gives index -1 and is appended.
     */
    private fun onSaveClick(view: View) {
        setLoading(true)

        // scheduleEntries comes from the first ConfigUpdated event. Until one arrives, save
        // clears the loading state and returns here.
        val currentAlarms = playerSettings?.scheduleEntries?.toMutableList() ?: return setLoading(false)

        val existingAlarm = currentAlarms.firstOrNull { it.uid == editor.alarm.uid }
        // indexOf on the null result of firstOrNull returns -1, which is the "add" case below.
        val index = currentAlarms.indexOf(existingAlarm)

        if (index == -1) {
            // adding a new alarm
            editor.analytics.logEvent("SaveAlarm", emptyList())
            editor.logger.log(editor.tag, "Save alarm")
            // adding a new alarm to the array
            currentAlarms.add(editor.alarm)
        } else {
            // updating one of the existing alarms
            editor.analytics.logEvent("EditAlarm", emptyList())
            editor.logger.log(editor.tag, "Edit Alarm")
            // An edited alarm is always saved as enabled, whatever its flag was before.
            editor.alarm.enabled = "1"
            // updating the array with the current alarm at specific index
            currentAlarms[index] = editor.alarm
        }

        // save new alarm to api
        saveAlarms(currentAlarms, false)
    }

    private fun onCancelClick(view: View) {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Removes the entry whose uid matches the edited alarm and saves the shorter list, passing
     * isDelete so a failure shows the delete message.
     */
    private fun onDeleteClick(view: View) {
        setLoading(true)

        editor.analytics.logEvent("DeleteAlarm", emptyList())
        editor.logger.log(editor.tag, "Delete alarm")

        val currentAlarms = playerSettings?.scheduleEntries?.toMutableList() ?: return setLoading(false)

        val existingAlarm = currentAlarms.firstOrNull { it.uid == editor.alarm.uid }
        val index = currentAlarms.indexOf(existingAlarm)
        if (index == -1) {
            val status = requireContext().getString(StringIds.player_settings_delete_alarm_error)
            showToast(status)
            return
        }

        currentAlarms.removeAt(index)

        //save alarms and return without them
        saveAlarms(currentAlarms, true)
    }

    /**
     * Previewing on the player needs the cached player info to say it is online; without settings
     * or when offline, only a toast is shown.
     */
    private fun onPreviewClick(view: View) {
        editor.analytics.logEvent("AlarmPlayerPreview", emptyList())

        val info = playerSettings?.response?.info
        if (info != null && info.isOnline) {
            editor.updateVolumeAndPlay(info.playerId)
        } else {
            val status = getString(StringIds.player_settings_preview_alarm_offline_error)
            showToast(status)
        }
    }


    private fun onNavigationClick(view: View) {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Save and delete are disabled while a request runs, so repeated taps cannot send the schedule
     * twice.
     */
    private fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            ViewUtils.show(binding.progressBar)
            binding.buttonFourth.isEnabled = false
            binding.buttonSecond.isEnabled = false
        } else {
            ViewUtils.hide(binding.progressBar)
            binding.buttonFourth.isEnabled = true
            binding.buttonSecond.isEnabled = true
        }
    }

    /**
     * Fills the fields first, then chooses between add mode (playing true: add title, divider and
     * delete hidden) and edit mode.
     */
    private fun updateDeleteVisibility() {
        populateFields()
        if (editor.playing) {
            binding.includedHeader.setTitle(getString(StringIds.add_alarm))
            ViewUtils.hide(binding.dividerView)
            ViewUtils.hide(binding.buttonSecond)
        } else {
            binding.includedHeader.setTitle(getString(StringIds.edit_alarm))
            ViewUtils.show(binding.dividerView)
            ViewUtils.show(binding.buttonSecond)
        }
    }

    private fun showToast(message: String) {
        val inflater = LayoutInflater.from(requireContext())
        val layout = inflater.inflate(LayoutIds.custom_toast, null)
        // The custom layout is shown as a long toast stretched across the top of the screen.
        val text = layout.findViewById<TextView>(ViewIds.toast_text)!!
        text.text = message

        val toast = Toast(requireContext())
        toast.setDuration(Toast.LENGTH_LONG)
        toast.setGravity(Gravity.TOP or Gravity.FILL_HORIZONTAL, 0, 0)
        toast.view = layout
        toast.show()
    }

    /**
     * Box order fixes the meaning of daysOfWeek: the first box is Monday and the seventh is
     * Sunday. Each label is the first character of the localized day name.
     */
    private fun setupDayCheckboxes() {
        binding.checkBoxFirst.setText(
            getString(StringIds.monday)[0].toString()
        )
        binding.checkBoxSecond.setText(
            getString(StringIds.tuesday)[0].toString()
        )
        binding.checkBoxThird.setText(
            getString(StringIds.wednesday)[0].toString()
        )
        binding.checkBoxFourth.setText(
            getString(StringIds.thursday)[0].toString()
        )
        binding.checkBoxFifth.setText(
            getString(StringIds.friday)[0].toString()
        )
        binding.checkBoxSixth.setText(
            getString(StringIds.saturday)[0].toString()
        )
        binding.checkBoxSeventh.setText(
            getString(StringIds.sunday)[0].toString()
        )
        binding.checkBoxFirst.setOnCheckedChangeListener { button, isChecked ->
            onMondayChecked(button, isChecked)
        }
        binding.checkBoxSecond.setOnCheckedChangeListener { button, isChecked ->
            onTuesdayChecked(button, isChecked)
        }
        binding.checkBoxThird.setOnCheckedChangeListener { button, isChecked ->
            onWednesdayChecked(button, isChecked)
        }
        binding.checkBoxFourth.setOnCheckedChangeListener { button, isChecked ->
            onThursdayChecked(button, isChecked)
        }
        binding.checkBoxFifth.setOnCheckedChangeListener { button, isChecked ->
            onFridayChecked(button, isChecked)
        }
        binding.checkBoxSixth.setOnCheckedChangeListener { button, isChecked ->
            onSaturdayChecked(button, isChecked)
        }
        binding.checkBoxSeventh.setOnCheckedChangeListener { button, isChecked ->
            onSundayChecked(button, isChecked)
        }

    }

    /**
     * Each day handler passes the button on to onDayToggled, which reads the checked state from
     * the button itself.
     */
    private fun onMondayChecked(button: CompoundButton, isChecked: Boolean) {
        onDayToggled(button)
    }

    private fun onTuesdayChecked(button: CompoundButton, isChecked: Boolean) {
        onDayToggled(button)
    }

    private fun onWednesdayChecked(button: CompoundButton, isChecked: Boolean) {
        onDayToggled(button)
    }

    private fun onThursdayChecked(button: CompoundButton, isChecked: Boolean) {
        onDayToggled(button)
    }

    private fun onFridayChecked(button: CompoundButton, isChecked: Boolean) {
        onDayToggled(button)
    }

    private fun onSaturdayChecked(button: CompoundButton, isChecked: Boolean) {
        onDayToggled(button)
    }

    private fun onSundayChecked(button: CompoundButton, isChecked: Boolean) {
        onDayToggled(button)
    }

    /**
     * Writes one character per box in Monday-to-Sunday order; with Monday, Wednesday and Sunday
     * checked the result is "1010001".
     */
    private fun buildDaysString() {
        val checkboxes = getDayCheckboxes()
        val daysString = StringBuilder("")
        checkboxes.forEach {
            if (it.isChecked) {
                daysString.append("1")
            } else {
                daysString.append("0")
            }
        }
        editor.alarm.daysOfWeek = daysString.toString()
    }

    /**
     * Order matters: daysOfWeek must be rebuilt before the label and the save button read it.
     */
    private fun onDayToggled(button: CompoundButton) {
        val isChecked = button.isChecked
        if (isChecked) {
            button.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.checked_day_text))
        } else if (!isChecked) {
            button.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.unchecked_day_text))
        }
        buildDaysString()
        updateDaysLabel()

        // saving is disabled while no day is selected
        binding.buttonFourth.isEnabled = editor.alarm.daysOfWeek != "0000000"
    }

    /**
     * The whole schedule is sent every time, so the list passed in replaces everything stored for
     * the player.
     */
    private fun saveAlarms(currentAlarms: MutableList<Alarm>, isDelete: Boolean) {
        // Create an update payload for the entire list

        currentAlarms.forEachIndexed { index, element ->
            editor.logger.log(editor.tag, "Current alarm after update: $index. $element")
        }

        val alarmsToSubmit = mutableListOf<String>()

        currentAlarms.forEach {

            // pad hour and minute to two digits each
            val parts = it.time.split(":")
            // Pads both halves of the stored time, so "7:5" becomes "0705". A time with no colon
            // would make parts[1] throw.
            val time = parts[0].padStart(2, '0') + parts[1].padStart(2, '0')

            val daysOfWeek = it.daysOfWeek
            val contentId = it.contentId
            // Link and track id are always sent as empty fields.
            val link = ""
            val trackId = ""
            val volume = it.volume
            val enabled = it.enabled

            // For days "1111100", time "7:5", content c, volume "8" and enabled "1", the entry is
            // "1111100,0705,c,,,8,1".
            alarmsToSubmit.add("$daysOfWeek,$time,$contentId,$link,$trackId,${volume},$enabled")
        }

        editor.updateAlarmsConfig(alarmsToSubmit) {
            // The reply can arrive after the fragment has left the screen; isAdded stops
            // requireActivity and requireContext from throwing then.
            if (isAdded) {
                if (it) {
                    setLoading(false)
                    // Update our singleton with the new list
                    playerSettings?.response?.info?.playerConfig?.setAlarms(alarmsToSubmit)
                    // On success the screen closes by going back, which also runs the back
                    // callback and stops any preview.
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                } else {
                    setLoading(false)
                    val status = if (isDelete) {
                        requireContext().getString(StringIds.player_settings_delete_alarm_error)
                    } else {
                        requireContext().getString(StringIds.player_settings_save_alarm_error)
                    }
                    showToast(status)
                }
            }
        }
    }

    /**
     * For "1010001" the label becomes the localized Monday, Wednesday and Sunday names joined with
     * ", ". An all-zero string shows the no-days text in its own colour instead.
     */
    private fun updateDaysLabel() {
        val dayNames = listOf(
            getString(StringIds.monday),
            getString(StringIds.tuesday),
            getString(StringIds.wednesday),
            getString(StringIds.thursday),
            getString(StringIds.friday),
            getString(StringIds.saturday),
            getString(StringIds.sunday)
        )

        val selectedDays = mutableListOf<String>()

        // iterate through each index of the days string
        // if the character is '0', it means it's off
        if (editor.alarm.daysOfWeek == "0000000") {
            binding.textFirst.setText(getString(StringIds.no_days_selected))
            binding.textFirst.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.no_days_text))
            return
        }
        binding.textFirst.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.days_label_text))

        for (day in editor.alarm.daysOfWeek.indices) {
            // append dayNames at a specific position
            if (editor.alarm.daysOfWeek[day] == '1') {
                // add to selected days
                selectedDays.add(dayNames[day])
            }
        }
        binding.textFirst.setText(
            selectedDays.joinToString()
        )
    }

    /**
     * Only switches boxes on, never off. Each box it switches on fires onDayToggled through the
     * listener set in setupDayCheckboxes.
     */
    private fun restoreDaysSelection(daysOfWeek: String) {
        if (daysOfWeek == "0000000") {
            binding.textFirst.setText(getString(StringIds.no_days_selected))
            binding.textFirst.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.no_days_text))
            return
        }
        binding.textFirst.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.days_label_text))
        val checkboxes = getDayCheckboxes()
        for (dayIndex in daysOfWeek.indices) {
            if (daysOfWeek[dayIndex] == '1') {
                checkboxes[dayIndex].isChecked = true
            }
        }
    }

    /**
     * The time, days and volume are all read from editor.alarm, so it must already be set to the
     * default or the edited alarm.
     */
    private fun populateFields() {
        binding.textFourth.setText(formatTime(editor.alarm.time))
        restoreDaysSelection(editor.alarm.daysOfWeek)
        binding.sliderVolume.setLevel(editor.alarm.volume.toInt())
    }

    /**
     * The list order matches the Monday-to-Sunday positions used in daysOfWeek and in
     * updateDaysLabel.
     */
    private fun getDayCheckboxes(): List<CheckBox> {
        return listOf(
            binding.checkBoxFirst,
            binding.checkBoxSecond,
            binding.checkBoxThird,
            binding.checkBoxFourth,
            binding.checkBoxFifth,
            binding.checkBoxSixth,
            binding.checkBoxSeventh,
        )
    }

    /**
     * Parses the stored time and formats it again with the same formatter after swapping its
     * pattern. "7:5" comes out as "07:05" on a 24-hour device and "7:05 AM" on a 12-hour one in an
     * English locale.
     */
    private fun formatTime(time: String): String {
        // Define the input format for the old time format
        val inputFormat = SimpleDateFormat("HH:mm")
        val date = inputFormat.parse(time) as Date

        val outputFormat =
            inputFormat.apply {
                applyPattern(
                    if (DateFormat.is24HourFormat(
                            requireContext()
                        )
                    ) "HH:mm" else "h:mm aa"
                )
            }

        // Return the formatted time
        return outputFormat.format(date)
    }

    private fun selectAlarmSound(contentId: String) {
        if (mediaController?.playbackState?.state == PlaybackStateCompat.STATE_PLAYING) {
            mediaController?.transportControls?.pause()
        }
        editor.playAlarmCardPreviewOnPhone(contentId)
    }

    /**
     * The picker starts at the stored hour and minute and follows the device's 12- or 24-hour
     * setting.
     */
    private fun onTimeClick(view: View) {
        val clockFormat = if (DateFormat.is24HourFormat(context)) {
            TimeFormat.CLOCK_24H
        } else {
            TimeFormat.CLOCK_12H
        }
        val parts = editor.alarm.time.split(":")

        val picker = MaterialTimePicker.Builder()
            .setTimeFormat(clockFormat)
            .setHour(parts[0].toInt())
            .setMinute(parts[1].toInt())
            .build()
        picker.addOnPositiveButtonClickListener {
            val hour = picker.hour
            val minute = picker.minute
            // Stored without padding: 7 and 5 become "7:5". saveAlarms pads the value later and
            // formatTime parses it for display.
            editor.alarm.time = "$hour:$minute"
            binding.textFourth.text = formatTime(editor.alarm.time)
        }
        picker.show(parentFragmentManager, "time_picker")
    }

}
