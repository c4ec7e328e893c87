/*
 * Binds the fragment_creator layout. inflate builds the view tree and bind walks it, looking up by
 * ID the header, the theme and voice radio groups with their buttons, the story input and text,
 * three buttons and a progress bar. Any lookup that comes back null stops binding with a
 * NullPointerException naming the missing resource, so a returned binding holds every view. The
 * header is wrapped in its own CreatorHeaderBinding, and bind casts the root to FrameLayout, so
 * the layout's root must be one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torvovik.yoto.R;

/** View binding of res/layout/fragment_creator.xml, the story creator's screen. */
public final class FragmentCreatorBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot. Because bind casts it to FrameLayout, a
     * layout whose root is another type fails with ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Binding built from the view with ID header, so that view's children are reached through this
     * object rather than through fields of this class.
     */
    @NonNull
    public final CreatorHeaderBinding header;

    /**
     * Radio group holding the theme choices. The six theme buttons below are looked up from the
     * whole root, not from inside this group.
     */
    @NonNull
    public final RadioGroup themeGroup;

    @NonNull
    public final RadioButton themeBed;

    @NonNull
    public final RadioButton themeAdventure;

    @NonNull
    public final RadioButton themeHoliday;

    @NonNull
    public final RadioButton themeAnimal;

    @NonNull
    public final RadioButton themeSchool;

    @NonNull
    public final RadioButton themeDinosaur;

    /**
     * Group of the four voice buttons, found the same way as the theme group.
     */
    @NonNull
    public final RadioGroup voiceGroup;

    @NonNull
    public final RadioButton voiceRachel;

    @NonNull
    public final RadioButton voiceBella;

    @NonNull
    public final RadioButton voiceAdam;

    @NonNull
    public final RadioButton voiceJosh;

    @NonNull
    public final EditText storyInput;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final TextView storyText;

    @NonNull
    public final Button recordButton;

    @NonNull
    public final Button navigateButton;

    /**
     * Held like every other view here; showing or hiding it is up to whoever uses the binding.
     */
    @NonNull
    public final ProgressBar loadingIndicator;

    /**
     * Only bind calls this constructor, after every lookup has succeeded, so it stores the
     * references without checking them.
     */
    private FragmentCreatorBinding(@NonNull FrameLayout rootView, CreatorHeaderBinding header, RadioGroup themeGroup, RadioButton themeBed, RadioButton themeAdventure, RadioButton themeHoliday, RadioButton themeAnimal, RadioButton themeSchool, RadioButton themeDinosaur, RadioGroup voiceGroup, RadioButton voiceRachel, RadioButton voiceBella, RadioButton voiceAdam, RadioButton voiceJosh, EditText storyInput, Button submitButton, TextView storyText, Button recordButton, Button navigateButton, ProgressBar loadingIndicator) {
        this.rootView = rootView;
        this.header = header;
        this.themeGroup = themeGroup;
        this.themeBed = themeBed;
        this.themeAdventure = themeAdventure;
        this.themeHoliday = themeHoliday;
        this.themeAnimal = themeAnimal;
        this.themeSchool = themeSchool;
        this.themeDinosaur = themeDinosaur;
        this.voiceGroup = voiceGroup;
        this.voiceRachel = voiceRachel;
        this.voiceBella = voiceBella;
        this.voiceAdam = voiceAdam;
        this.voiceJosh = voiceJosh;
        this.storyInput = storyInput;
        this.submitButton = submitButton;
        this.storyText = storyText;
        this.recordButton = recordButton;
        this.navigateButton = navigateButton;
        this.loadingIndicator = loadingIndicator;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with parent only for layout params (attachToRoot false), then adds the root itself
     * when attachToParent is true. In that case parent must be non-null or addView throws a
     * NullPointerException. Binding runs after attaching, so a missing view fails with the root
     * already in the parent.
     */
    @NonNull
    public static FragmentCreatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_creator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCreatorBinding bind(@NonNull View rootView) {
        // One id variable is reused for every lookup so the error helper gets the ID that just
        // failed. For example, if story_input is absent, the exception names that resource and
        // none of the later views are searched.
        int id;
        id = R.id.header;
        // findChildViewById searches the root's descendants. The header is bound first, and
        // CreatorHeaderBinding.bind applies its own checks to that subtree.
        View header = ViewBindings.findChildViewById(rootView, id);
        if (header == null) throw missing(rootView, id);
        CreatorHeaderBinding headerBinding = CreatorHeaderBinding.bind(header);
        id = R.id.theme_group;
        RadioGroup themeGroup = ViewBindings.findChildViewById(rootView, id);
        if (themeGroup == null) throw missing(rootView, id);
        id = R.id.theme_bed;
        RadioButton themeBed = ViewBindings.findChildViewById(rootView, id);
        if (themeBed == null) throw missing(rootView, id);
        id = R.id.theme_adventure;
        RadioButton themeAdventure = ViewBindings.findChildViewById(rootView, id);
        if (themeAdventure == null) throw missing(rootView, id);
        id = R.id.theme_holiday;
        RadioButton themeHoliday = ViewBindings.findChildViewById(rootView, id);
        if (themeHoliday == null) throw missing(rootView, id);
        id = R.id.theme_animal;
        RadioButton themeAnimal = ViewBindings.findChildViewById(rootView, id);
        if (themeAnimal == null) throw missing(rootView, id);
        id = R.id.theme_school;
        RadioButton themeSchool = ViewBindings.findChildViewById(rootView, id);
        if (themeSchool == null) throw missing(rootView, id);
        id = R.id.theme_dinosaur;
        RadioButton themeDinosaur = ViewBindings.findChildViewById(rootView, id);
        if (themeDinosaur == null) throw missing(rootView, id);
        id = R.id.voice_group;
        RadioGroup voiceGroup = ViewBindings.findChildViewById(rootView, id);
        if (voiceGroup == null) throw missing(rootView, id);
        id = R.id.voice_rachel;
        RadioButton voiceRachel = ViewBindings.findChildViewById(rootView, id);
        if (voiceRachel == null) throw missing(rootView, id);
        id = R.id.voice_bella;
        RadioButton voiceBella = ViewBindings.findChildViewById(rootView, id);
        if (voiceBella == null) throw missing(rootView, id);
        id = R.id.voice_adam;
        RadioButton voiceAdam = ViewBindings.findChildViewById(rootView, id);
        if (voiceAdam == null) throw missing(rootView, id);
        id = R.id.voice_josh;
        RadioButton voiceJosh = ViewBindings.findChildViewById(rootView, id);
        if (voiceJosh == null) throw missing(rootView, id);
        id = R.id.story_input;
        EditText storyInput = ViewBindings.findChildViewById(rootView, id);
        if (storyInput == null) throw missing(rootView, id);
        id = R.id.submit_button;
        Button submitButton = ViewBindings.findChildViewById(rootView, id);
        if (submitButton == null) throw missing(rootView, id);
        id = R.id.story_text;
        TextView storyText = ViewBindings.findChildViewById(rootView, id);
        if (storyText == null) throw missing(rootView, id);
        id = R.id.record_button;
        Button recordButton = ViewBindings.findChildViewById(rootView, id);
        if (recordButton == null) throw missing(rootView, id);
        id = R.id.navigate_button;
        Button navigateButton = ViewBindings.findChildViewById(rootView, id);
        if (navigateButton == null) throw missing(rootView, id);
        id = R.id.loading_indicator;
        ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
        if (loadingIndicator == null) throw missing(rootView, id);
        // The cast to FrameLayout comes only after all nineteen lookups pass. So a root of the
        // wrong type is reported as a ClassCastException, not as a missing view.
        return new FragmentCreatorBinding((FrameLayout) rootView, headerBinding, themeGroup, themeBed, themeAdventure, themeHoliday, themeAnimal, themeSchool, themeDinosaur, voiceGroup, voiceRachel, voiceBella, voiceAdam, voiceJosh, storyInput, submitButton, storyText, recordButton, navigateButton, loadingIndicator);
    }

    /**
     * Builds rather than throws the exception, so each call site can write throw missing(...) and
     * the compiler sees that the branch ends. getResourceName gives the ID in package:type/name
     * form.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
