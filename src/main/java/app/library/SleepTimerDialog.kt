/*
 * Shows a sleep timer picker with an hour wheel from 0 to 12 and a minute wheel in five-minute
 * steps. Confirm turns the chosen time into seconds, passes it to onSetTimer and closes the
 * dialog; cancel only closes it.
 */
package app.library

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import player.binding.PickerDialogBinding

class SleepTimerDialog(private val onSetTimer: (Int) -> Unit) : DialogFragment() {

    private lateinit var binding: PickerDialogBinding

    @SuppressLint("SetTextI18n")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = PickerDialogBinding.inflate(inflater, container, false)

        // A transparent window background lets only the inflated layout's own shape show.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //    hours spinner
        binding.hourPicker.minValue = 0
        binding.hourPicker.maxValue = 12
        binding.hourPicker.wrapSelectorWheel = false
        binding.hourPicker.value = 2

        //    minutes spinner settings
        val minutes: Array<String> = arrayOf("0", "5", "10", "15", "20",  "25", "30", "35", "40", "45", "50", "55")

        binding.minutePicker.minValue = 0
        // The wheel's values are indexes 0 to 11 into the twelve minute labels, so maxValue must
        // stay one below the array size.
        binding.minutePicker.maxValue = 11
        binding.minutePicker.displayedValues = minutes
        binding.minutePicker.wrapSelectorWheel = false

        binding.cancelButton.setOnClickListener(this::dismissOnClick)

        binding.confirmButton.setOnClickListener { onSetClick(minutes, it) }

    }

    private fun dismissOnClick(view: View) {
        dismiss()
    }

    private fun onSetClick(minutes: Array<String>, view: View) {
        val hoursInSeconds = binding.hourPicker.value * 60 * 60
        // The minute wheel's value is an index, so its label text is parsed; example: 2 hours and
        // index 6 ("30") give 7200 + 1800 = 9000 seconds.
        val minutesInSeconds = minutes[binding.minutePicker.value].toInt() * 60
        val timeInSeconds = hoursInSeconds+minutesInSeconds
        onSetTimer(timeInSeconds)
        dismiss()
    }

    companion object
}
