/*
 * Runs the story creator screen, where the user picks a theme and a voice from two radio groups,
 * types a prompt, gets story text back from the view model and then has it turned into audio. The
 * theme and voice handlers reset every option in their group to the regular font, bold the checked
 * one and write the choice into the view model's story settings. The audio callback copies the
 * returned stream into a newly created recording location, saves it with a tag and plays it. The
 * view model's audio player is released on pause, on back and before each new request.
 */
package com.torvovik.yoto.creator

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import creator.CreatorViewModel
import creator.R
import databinding.FragmentCreatorBinding
import java.io.InputStream
import java.time.OffsetDateTime
import navigation.NavigationViewModel
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Content creator
 */
class CreatorFragment: Fragment() {

    /**
     * Resolved lazily by Koin on first access and used by every handler for story settings, the
     * audio player, recordings and logging.
     */
    val viewModel: CreatorViewModel by viewModel()
    /**
     * Assigned in onResume and in openNavigator; reading it before either has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var navigator: NavigationViewModel
    /**
     * Set in onCreateView; every later access goes through ?. so a null binding turns each UI
     * update into a no-op.
     */
    private var binding: FragmentCreatorBinding? = null

    private fun openNavigator(view: View) {
        // Fetched from Koin here as well, so forward navigation works whether or not onResume has
        // assigned the field yet.
        navigator = get()
        navigator.navigateForward()
    }

    // Handle selection of theme
    private fun onThemeSelected(group: RadioGroup, checkedId: Int) {
        group.run {
            // All six theme buttons go back to the regular font first, so at most the newly
            // checked button ends up bold.
            binding?.themeBed?.setTypeface(ResourcesCompat.getFont(requireContext(), R.font.regular), Typeface.NORMAL)
            binding?.themeAdventure?.setTypeface(ResourcesCompat.getFont(requireContext(), R.font.regular), Typeface.NORMAL)
            binding?.themeHoliday?.setTypeface(ResourcesCompat.getFont(requireContext(), R.font.regular), Typeface.NORMAL)
            binding?.themeAnimal?.setTypeface(ResourcesCompat.getFont(requireContext(), R.font.regular), Typeface.NORMAL)
            binding?.themeSchool?.setTypeface(ResourcesCompat.getFont(requireContext(), R.font.regular), Typeface.NORMAL)
            binding?.themeDinosaur?.setTypeface(ResourcesCompat.getFont(requireContext(), R.font.regular), Typeface.NORMAL)
            // checkedId is compared with each button's id; a cleared group reports -1, which
            // matches no branch, so no theme is stored. Example: checking Adventure resets all
            // six, bolds Adventure and stores "adventure".
            when (checkedId) {
                // bed
                binding?.themeBed?.id -> {
                    // The two-argument setTypeface applies the bold style on top of the regular
                    // font set just above.
                    binding?.themeBed?.setTypeface(binding?.themeBed?.typeface, Typeface.BOLD)
                    viewModel.storySettings().setTheme("bed")
                }
                // adventure
                binding?.themeAdventure?.id -> {
                    binding?.themeAdventure?.setTypeface(binding?.themeAdventure?.typeface, Typeface.BOLD)
                    viewModel.storySettings().setTheme("adventure")
                }
                // holiday
                binding?.themeHoliday?.id -> {
                    binding?.themeHoliday?.setTypeface(binding?.themeHoliday?.typeface, Typeface.BOLD)
                    viewModel.storySettings().setTheme("holiday")
                }
                // animal
                binding?.themeAnimal?.id -> {
                    binding?.themeAnimal?.setTypeface(binding?.themeAnimal?.typeface, Typeface.BOLD)
                    viewModel.storySettings().setTheme("animal")
                }
                // school
                binding?.themeSchool?.id -> {
                    binding?.themeSchool?.setTypeface(binding?.themeSchool?.typeface, Typeface.BOLD)
                    viewModel.storySettings().setTheme("school")
                }
                // dinosaur
                binding?.themeDinosaur?.id -> {
                    binding?.themeDinosaur?.setTypeface(binding?.themeDinosaur?.typeface, Typeface.BOLD)
                    viewModel.storySettings().setTheme("dinosaur")
                }
            }
        }
    }

    // Handle selection of voice
    private fun onVoiceSelected(group: RadioGroup, checkedId: Int) {
        group.run {
            // Same reset as for themes: all four voice buttons return to the regular font before
            // the checked one is bolded.
            binding?.voiceRachel?.setTypeface(ResourcesCompat.getFont(requireContext(), R.font.regular), Typeface.NORMAL)
            binding?.voiceBella?.setTypeface(ResourcesCompat.getFont(requireContext(), R.font.regular), Typeface.NORMAL)
            binding?.voiceAdam?.setTypeface(ResourcesCompat.getFont(requireContext(), R.font.regular), Typeface.NORMAL)
            binding?.voiceJosh?.setTypeface(ResourcesCompat.getFont(requireContext(), R.font.regular), Typeface.NORMAL)
            when (checkedId) {
                // Rachel
                binding?.voiceRachel?.id -> {
                    binding?.voiceRachel?.setTypeface(binding?.voiceRachel?.typeface, Typeface.BOLD)
                    // The display name is mapped through voiceFor, and that result is what gets
                    // stored as the voice.
                    viewModel.storySettings().setVoice(viewModel.storySettings().voiceFor("Rachel"))
                }
                // Bella
                binding?.voiceBella?.id -> {
                    binding?.voiceBella?.setTypeface(binding?.voiceBella?.typeface, Typeface.BOLD)
                    viewModel.storySettings().setVoice(viewModel.storySettings().voiceFor("Bella"))
                }
                // Adam
                binding?.voiceAdam?.id -> {
                    binding?.voiceAdam?.setTypeface(binding?.voiceAdam?.typeface, Typeface.BOLD)
                    viewModel.storySettings().setVoice(viewModel.storySettings().voiceFor("Adam"))
                }
                // Josh
                binding?.voiceJosh?.id -> {
                    binding?.voiceJosh?.setTypeface(binding?.voiceJosh?.typeface, Typeface.BOLD)
                    viewModel.storySettings().setVoice(viewModel.storySettings().voiceFor("Josh"))
                }
            }
        }
    }

    // Highlight option selected
    private fun highlightOption(selectedOption: RadioButton?) {
        // In onViewCreated this runs before the group listeners are attached, so the default check
        // does not reach onThemeSelected or onVoiceSelected and writes nothing to the story
        // settings.
        selectedOption?.isChecked = true
        selectedOption?.setTypeface(
            selectedOption.typeface, Typeface.BOLD)
    }

    private fun onBackClicked(view: View) {
        // Playback is released before leaving the screen.
        viewModel.audioPlayer().release()
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private fun onSubmitStoryClicked(view: View) {
        // Any current playback is released before a new story is requested.
        viewModel.audioPlayer().release()

        // Display loading indicator
        binding?.loadingIndicator?.visibility = View.VISIBLE

        // Get value from UI and load new content
        val story = binding?.storyInput?.text

        // Called by the view model with the generated text; it stores the text, shows it, enables
        // the record button and hides the loading indicator.
        val onStoryAcceptedResult: (
            success: Boolean,
            story: String
        ) -> Unit = {
            success: Boolean,
            story: String ->
                viewModel.setStory(story)
            binding?.storyText?.text = story
            binding?.recordButton?.isEnabled = true
            binding?.storyText?.visibility = View.VISIBLE

            binding?.loadingIndicator?.visibility = View.GONE
        }

        // The Editable is converted to a String, and the callback is handed to the view model to
        // report the result.
        viewModel.createStory(story.toString(), onStoryAcceptedResult)
    }

    private fun onRecordClicked(view: View) {
        // Any current playback is released before new audio is requested.
        viewModel.audioPlayer().release()

        // Display loading indicator
        binding?.loadingIndicator?.visibility = View.VISIBLE

        // Called with the produced audio as a raw stream, which may be null.
        val onStoryAcceptedResult: (
            success: Boolean,
            // Raw audio data
            stream: InputStream?
        ) -> Unit = {
                success: Boolean,
                stream: InputStream? ->

            // Write audio data to the recording location
            try {
                // A null location skips writing, saving and playback, but the loading indicator
                // below is still hidden.
                val storeLocation = viewModel.recordings().createRecordingUri()
                storeLocation?.let {
                    // use closes the output stream after the copy, even if a write throws.
                    val file = context?.contentResolver?.openOutputStream(storeLocation)
                    file.use {
                        // Copies in 1024-byte chunks until read returns -1. Example: a 2500-byte
                        // stream is written as 1024, 1024 and then 452 bytes.
                        val buffer = ByteArray(1024)
                        stream?.let {
                            while (true) {
                                val read = stream.read(buffer)
                                if (read == -1) break
                                file?.write(buffer, 0, read)
                            }
                        }
                    }
                    // The tag is the prefix followed by the current date-time with its offset.
                    val tag = "bed_${OffsetDateTime.now()}"
                    viewModel.recordings()?.saveRecording(storeLocation, tag)
                    viewModel.logger().info(viewModel.logTag(), "Audio written to recordings")
                    // Playback starts only after the file is written and saved.
                    viewModel.audioPlayer().play(requireContext(), storeLocation)
                }
            }
            catch (ex: Exception) {
                // Failures while creating, copying, saving or playing are logged and not rethrown,
                // so the loading indicator is still hidden.
                viewModel.logger().logException(viewModel.logTag(), ex)
            }

            // Hide loading indicator
            binding?.loadingIndicator?.visibility = View.GONE
        }

        // The request carries only the callback.
        viewModel.createAudio(onStoryAcceptedResult)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager attaches the returned root view
        // itself.
        binding = FragmentCreatorBinding.inflate(inflater, container, false)
        // binding was assigned on the line above, so the !! cannot fail here.
        return binding?.root!!
    }

    override fun onPause() {
        super.onPause()
        // Stops audio when the screen is no longer in the foreground.
        viewModel.audioPlayer().release()
    }

    override fun onResume() {
        super.onResume()
        // The navigator is re-fetched on every resume, and prepare is called before refresh.
        navigator = get()
        navigator.prepare()
        navigator.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Update status bar
        requireActivity().window.statusBarColor = ContextCompat.getColor(requireContext(), R.color.primary)

        // Highlight default selections
        highlightOption(binding?.themeBed)
        // Marks the defaults, bed and Rachel, as checked and bold.
        highlightOption(binding?.voiceRachel)

        // Apply header colors, title and navigation
        binding?.header?.container?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.primary))
        // The header title uses its own text color, while the background gets the primary color
        // like the status bar.
        binding?.header?.title?.setTextColor(ContextCompat.getColor(requireContext(), R.color.header_text))
        binding?.header?.title?.setText(R.string.creator_title)

        binding?.header?.toolbar?.navigationIcon = ResourcesCompat.getDrawable(resources, R.drawable.ic_back, null)
        binding?.header?.toolbar?.setNavigationContentDescription(getString(R.string.back))
        // The back arrow releases audio and then delegates to the activity's back dispatcher.
        binding?.header?.toolbar?.setNavigationOnClickListener(::onBackClicked)

        // A non-empty story kept by the view model (for example after the view is recreated) shows
        // the story area again and enables recording; a null or empty story leaves both as the
        // layout defines them.
        val currentStory = viewModel.currentStory()
        if (currentStory != null && currentStory.length > 0) {
            binding?.storyText?.visibility = View.VISIBLE
            binding?.recordButton?.isEnabled = true
        }

        // Handle new content creation
        binding?.submitButton?.setOnClickListener(::onSubmitStoryClicked)
        // Recording needs the record button, which is enabled only once a story exists.
        binding?.recordButton?.setOnClickListener(::onRecordClicked)

        // Opens the next screen through the navigator.
        binding?.navigateButton?.setOnClickListener(::openNavigator)

        // Handle selection of theme
        binding?.themeGroup?.setOnCheckedChangeListener { group, checkedId ->
            onThemeSelected(group as RadioGroup, checkedId)
        }

        // Handle selection of voice
        binding?.voiceGroup?.setOnCheckedChangeListener { group, checkedId ->
            onVoiceSelected(group as RadioGroup, checkedId)
        }
    }
}
