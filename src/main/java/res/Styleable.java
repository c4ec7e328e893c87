/*
 * YotoDiscreteSlider is the attribute array to pass to obtainStyledAttributes; the title and level
 * constants are indexes into the TypedArray it returns.
 */
package res;

/**
 * The discrete slider's styleable attributes (title, level).
 */
public final class Styleable {
    private Styleable() {}

    public static final int[] YotoDiscreteSlider = R.styleable.YotoDiscreteSlider;
    public static final int YotoDiscreteSlider_title = R.styleable.YotoDiscreteSlider_title;
    public static final int YotoDiscreteSlider_level = R.styleable.YotoDiscreteSlider_level;
}
