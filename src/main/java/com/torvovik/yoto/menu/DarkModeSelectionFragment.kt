/*
 * Lets the user pick a dark, light or system-following app theme from three radio buttons and
 * keeps that choice in shared preferences. When the view is created, the stored string picks which
 * option starts checked and bold. Only after that is the group's change listener attached. From
 * then on, each change resets every option to the regular font, applies the night mode through
 * AppCompatDelegate, saves the matching string, bolds the chosen option and logs an analytics
 * event. The navigator is fetched from Koin again on every resume.
 */
package com.torvovik.yoto.menu

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import app.ui.dialogs.PlayerListener
import app.ui.layout.ChoiceLayoutBinding
import viewmodel.Drawables
import viewmodel.Fonts
import app.viewmodel.PreferencesViewModel
import app.preferences.PreferenceKeys
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

class DarkModeSelectionFragment : Fragment() {
    private lateinit var binding: ChoiceLayoutBinding
    private val viewModel: PreferencesViewModel by viewModel()
    private lateinit var navigator: PlayerListener

    /**
     * Inflate the layout and return the root view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ChoiceLayoutBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    /**
     * Resolve the navigator and notify it on every resume.
     */
    override fun onResume() {
        super.onResume()
        // The listener is resolved again on each resume, then its onResume and onStop are called
        // one after the other.
        navigator = get<PlayerListener>()
        navigator.onResume()
        navigator.onStop()
    }

    /**
     * Set up the UI elements.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.nestedHeader.toolbar.navigationIcon = ResourcesCompat.getDrawable(
            resources,
            Drawables.navigationIcon,
            null
        )
        binding.nestedHeader.toolbar.setNavigationOnClickListener {
            onNavigationClicked(it)
        }

        // Falls back to "SystemSettings" both when the key is absent and when sharedPreferences is
        // null.
        val selectedOption = viewModel.preferences.sharedPreferences?.getString(
            PreferenceKeys.themeMode.key,
            "SystemSettings"
        ) ?: "SystemSettings"
        // These strings must match the ones written in onThemeOptionChanged. Any other stored
        // value, such as an empty string, selects the system option.
        val initialSelection = when (selectedOption) {
            "DarkMode" -> binding.alwaysDarkOption
            "LightMode" -> binding.alwaysLightOption
            else -> binding.systemSettingsOption
        }
        // This runs before the listener is attached, so checking the saved option does not save it
        // again or log an event.
        highlightSelected(initialSelection)

        binding.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            onThemeOptionChanged(group, checkedId)
        }
    }

    /**
     * Handle navigation icon click.
     */
    private fun onNavigationClicked(view: View) {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Handle theme option selection change.
     */
    private fun onThemeOptionChanged(group: RadioGroup, checkedId: Int) {
        // All three options are reset to the regular font first, so only the newly checked option
        // ends up bold.
        val typeface = ResourcesCompat.getFont(requireContext(), Fonts.regular)
        binding.alwaysDarkOption.setTypeface(typeface, Typeface.NORMAL)
        binding.alwaysLightOption.setTypeface(typeface, Typeface.NORMAL)
        binding.systemSettingsOption.setTypeface(typeface, Typeface.NORMAL)

        // A checkedId that matches no option, such as -1 when the group is cleared, leaves all
        // three options regular and changes no setting.
        when (checkedId) {
            binding.alwaysDarkOption.id -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                // The stored value ("DarkMode") differs from the analytics value ("dark"). Only
                // the stored one is read back at startup.
                viewModel.preferences.sharedPreferences?.edit()
                    ?.putString(PreferenceKeys.themeMode.key, "DarkMode")?.apply()
                // The option's current typeface is the regular font set above, so this keeps that
                // font and only adds bold.
                binding.alwaysDarkOption.setTypeface(binding.alwaysDarkOption.typeface, Typeface.BOLD)
                saveThemeOption("dark")
            }

            binding.alwaysLightOption.id -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                viewModel.preferences.sharedPreferences?.edit()
                    ?.putString(PreferenceKeys.themeMode.key, "LightMode")?.apply()
                binding.alwaysLightOption.setTypeface(binding.alwaysLightOption.typeface, Typeface.BOLD)
                saveThemeOption("light")
            }

            binding.systemSettingsOption.id -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                viewModel.preferences.sharedPreferences?.edit()
                    ?.putString(PreferenceKeys.themeMode.key, "SystemSettings")?.apply()
                binding.systemSettingsOption.setTypeface(binding.systemSettingsOption.typeface, Typeface.BOLD)
                saveThemeOption("system")
            }
        }
    }

    /**
     * Track the selected theme option in analytics.
     */
    private fun saveThemeOption(themeOption: String) {
        // Each change sends one "DarkMode" event with a single "darkModeOption" parameter of
        // "dark", "light" or "system".
        viewModel.analytics.logEvent("DarkMode", listOf("darkModeOption" to themeOption))
    }

    /**
     * Highlight the selected radio button.
     */
    private fun highlightSelected(button: RadioButton) {
        button.isChecked = true
        // Keeps the button's current font and only switches its style to bold.
        button.setTypeface(button.typeface, Typeface.BOLD)
    }
}
