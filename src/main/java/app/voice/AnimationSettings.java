package app.voice;

import android.animation.ValueAnimator;

/**
 * Whether the recorder may animate: false when the system's animator duration scale is off.
 */
public final class AnimationSettings {
    public static final AnimationSettings INSTANCE = new AnimationSettings();

    private AnimationSettings() {}

    public final boolean isEnabled() {
        return ValueAnimator.areAnimatorsEnabled();
    }
}
