/*
 * Shows the record find-out-how prompt, with its layout bound to a Koin-provided
 * RecordFindOutHowViewModel. The close button saves the checkbox state under
 * PreferenceKeys.shownRecordFindOutHow and leaves through the activity's back handling. The
 * find-out-how button opens the view model's URL in an external viewer when the user is logged in,
 * then closes the same way. When the user is not logged in, it goes to the voice login destination
 * instead. A showCheckbox argument can hide the checkbox through the view model.
 */
package com.torvovik.yoto.voice

import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageButton
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.library.model.AuthEvent
import app.library.model.ScreenRoute
import app.preferences.PreferenceKeys
import com.torvovik.yoto.voice.databinding.RecordFindOutHowBinding
import navigation.ViewUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class RecordFindOutHowFragment : Fragment() {

    val viewModel: RecordFindOutHowViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding: RecordFindOutHowBinding = DataBindingUtil.inflate(
            layoutInflater, R.layout.record_find_out_how, container, false
        )

        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // getBoolean returns false for a missing key, so any arguments bundle without showCheckbox
        // also hides the checkbox; only null arguments leave it visible.
        val showCheckbox = arguments?.getBoolean("showCheckbox")
        if (showCheckbox != null && !showCheckbox) {
            viewModel.showCheckbox.set(View.GONE)
        }

        view.findViewById<ImageButton>(R.id.close_button)!!.setOnClickListener { saveAndClose() }
        view.findViewById<Button>(R.id.find_out_how_button)!!.setOnClickListener { handleFindOutHow() }
    }

    private fun handleFindOutHow() {
        if (viewModel.isLoggedIn()) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(viewModel.findOutHowURL()))
            requireActivity().startActivity(intent)
            // Closing after the browser launch still records the checkbox state and pops this
            // screen.
            saveAndClose()
        }
        else {
            loginAndReturn()
        }
    }

    private fun saveAndClose() {
        val preferenceStore = viewModel.preferenceStore
        val key = PreferenceKeys.shownRecordFindOutHow.key
        // The checkbox is read from the live view, so this must run while the fragment's view
        // exists, or view!! throws.
        val isChecked = view!!.findViewById<CheckBox>(R.id.check_box)!!.isChecked
        val preferences: SharedPreferences? = preferenceStore.sharedPreferences
        // Without SharedPreferences nothing is stored, but the screen still closes.
        if (preferences != null) {
            val editor = preferences.edit()
            editor.putBoolean(key, isChecked)
            editor.apply()
        }

        requireActivity().onBackPressed()
    }

    private fun loginAndReturn() {
        // Signs in through the app's own login screen, which returns to the voice screens
        // (ScreenRoute.Voice starts at the recorder) once signed in.
        val bundle = Bundle()
        // The keys are the toString of the AuthEvent values, so the login destination must read
        // the same strings.
        bundle.putBoolean(AuthEvent.DidLogin.toString(), true)
        bundle.putString(AuthEvent.NavigationScreen.toString(), ScreenRoute.Voice.toString())
        ViewUtils.navigateSafely(findNavController(), R.id.voiceLoginDestination, bundle)
    }
}
