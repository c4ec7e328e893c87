/*
 * Names the landing layout's view ids by kind and ordinal, and the landing binding reaches each
 * view through these constants.
 */
package app.landing;

import com.torvovik.yoto.R;

/** View ids of the landing layout (fragment_landing) that its binding maps. */
public final class ViewIds {
    /**
     * The ImageButton and TextView with the same ordinal, first to sixth, belong to one option:
     * free audio, join family, play card, record audio, set up player and sleep sounds.
     */
    public static final int firstImageButton = R.id.freeAudioButton;
    public static final int firstTextView = R.id.freeAudioText;
    public static final int secondTextView = R.id.joinFamilyText;
    public static final int secondImageButton = R.id.joinFamilyButton;
    public static final int rootLayout = R.id.landingScreenOptions;
    public static final int firstButton = R.id.loginButton;
    public static final int secondButton = R.id.lookAroundButton;
    public static final int thirdImageButton = R.id.playCardButton;
    public static final int thirdTextView = R.id.playCardText;
    public static final int fourthImageButton = R.id.recordAudioButton;
    public static final int fourthTextView = R.id.recordAudioText;
    public static final int fifthImageButton = R.id.setUpPlayerButton;
    public static final int fifthTextView = R.id.setUpPlayerText;
    public static final int sixthImageButton = R.id.sleepSoundsButton;
    public static final int sixthTextView = R.id.sleepSoundsText;
    /**
     * seventhTextView and eighthTextView hold the welcome subtitle and title, and no button shares
     * their ordinals.
     */
    public static final int seventhTextView = R.id.welcomeSubtitle;
    public static final int eighthTextView = R.id.welcomeTitle;
    public static final int firstImageView = R.id.landingLogo;
    public static final int secondImageView = R.id.landingIllustration;
}
