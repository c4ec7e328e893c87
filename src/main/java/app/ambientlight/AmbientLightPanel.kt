package app.ambientlight

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.widget.CompoundButton
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.AppCompatToggleButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import res.Dimens
import res.ViewIds
import navigation.ViewUtils

/**
 * Drives a collapsible ambient-light panel: the header or the show/hide button expands or
 * collapses the container, and swatch taps and toggle changes are reported through onChange as the
 * enabled state plus the adapter's selected hex.
 */
class AmbientLightPanel(
    context: Context,
    private val showHideButton: AppCompatImageButton,
    header: RelativeLayout,
    private val headerLabel: AppCompatTextView,
    private val ambientContainer: View,
    private val bottomDivider: View,
    private val onChange: (enabled: Boolean, hex: String?) -> Unit
) {

    /**
     * Used for the height animation and again for the fade-ins that start after it, so a full show
     * runs this twice in sequence.
     */
    private val animDuration = 500L

    /**
     * The fixed pixel height the container animates to when shown and from when hidden.
     */
    private val containerHeight = context.resources.getDimensionPixelSize(Dimens.ambientContainerHeight)

    private val topSection: View? = ambientContainer.findViewById(ViewIds.ambientTopSection)
    private val bottomSection: View? = ambientContainer.findViewById(ViewIds.ambientBottomSection)

    private val multiplyIcon =
        ambientContainer.findViewById<AppCompatImageView>(ViewIds.ambientMultiplyIcon)!!

    private val srcInIcon =
        ambientContainer.findViewById<AppCompatImageView>(ViewIds.ambientSrcInIcon)!!

    private val lightToggle =
        ambientContainer.findViewById<AppCompatToggleButton>(ViewIds.ambientLightToggle)!!

    private val swatchList: RecyclerView =
        ambientContainer.findViewById<RecyclerView>(ViewIds.ambientSwatchList)!!

    private val swatchAdapter: ColourAdapter
    /**
     * True only while the code itself sets lightToggle.isChecked, so onToggleChanged ignores that
     * change and onChange is not fired by it.
     */
    private var suppressListener = false

    init {
        // header clicks
        header.setOnClickListener { view -> onHeaderClicked(view) }
        showHideButton.setOnClickListener { view -> onShowHideClicked(view) }

        // icon is shown initially
        ViewUtils.show(srcInIcon)

        swatchList.layoutManager = LinearLayoutManager(context)
        // On a swatch pick, both icons are tinted, the header shows the label and the toggle is
        // turned on quietly, then notifyChange reports once; picking a colour while the toggle is
        // off yields a single onChange(true, hex) rather than two calls.
        swatchAdapter = ColourAdapter(context) { label, colour ->
            multiplyIcon.setColorFilter(colour, PorterDuff.Mode.MULTIPLY)
            srcInIcon.setColorFilter(colour, PorterDuff.Mode.SRC_IN)
            headerLabel.text = label
            suppressListener = true
            lightToggle.isChecked = true
            suppressListener = false
            notifyChange()
        }
        swatchList.adapter = swatchAdapter

        // toggle changes are reported unless suppressed
        lightToggle.setOnCheckedChangeListener { buttonView, isChecked ->
            onToggleChanged(buttonView, isChecked)
        }
    }

    // --- event handlers ---

    private fun onHeaderClicked(view: View) {
        // Shows the button in its pressed state so a header tap looks like a tap on the button,
        // then runs the same toggle.
        showHideButton.isPressed = true
        toggleContainer()
    }

    private fun onShowHideClicked(view: View) {
        toggleContainer()
    }

    private fun onToggleChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Set in the swatch callback and in setAmbientColour, so only changes the user makes on
        // the toggle reach onChange here.
        if (suppressListener) return
        onChange(isChecked, swatchAdapter.getSelectedHex())
    }

    // --- animations ---

    private fun hideContainer() {
        showHideButton.animate().rotation(0f).start()
        bottomDivider.animate().alpha(1f).start()
        ambientContainer.animate().alpha(0f).start()

        srcInIcon?.let { ViewUtils.hide(it) }

        // Shrinks the height from containerHeight to 0 while the container fades out; the view
        // stays laid out until the end, where it is set to GONE.
        val animator = ValueAnimator.ofInt(containerHeight, 0)
        animator.addUpdateListener { valueAnimator -> applyHideHeight(valueAnimator) }
        animator.duration = animDuration
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // Runs only on normal completion; a cancelled collapse keeps its current
                // visibility.
                ambientContainer.visibility = View.GONE
            }
            override fun onAnimationCancel(animation: Animator) {}
        })
        animator.start()
    }

    private fun applyHideHeight(valueAnimator: ValueAnimator) {
        val lp = ambientContainer.layoutParams
        // animatedValue is an Int because the animator was built with ofInt, and assigning
        // layoutParams back makes the view lay out again at the new height.
        lp.height = valueAnimator.animatedValue as Int
        ambientContainer.layoutParams = lp
    }

    private fun showContainer() {
        // The inner views start transparent so they fade in only after the height animation has
        // finished.
        topSection?.alpha = 0f
        bottomSection?.alpha = 0f
        multiplyIcon?.alpha = 0f
        srcInIcon?.let { ViewUtils.show(it) }
        srcInIcon?.alpha = 0f

        showHideButton.animate().rotation(180f).start()
        // Made visible before the height grows from 0, otherwise the growing container would not
        // be drawn.
        ViewUtils.show(ambientContainer)
        ambientContainer.animate().alpha(1f).start()
        bottomDivider.animate().alpha(0f).start()

        val animator = ValueAnimator.ofInt(0, containerHeight)
        animator.addUpdateListener { valueAnimator -> applyShowHeight(valueAnimator) }
        animator.duration = animDuration
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                topSection?.animate()?.alpha(1f)?.setDuration(animDuration)?.start()
                bottomSection?.animate()?.alpha(1f)?.setDuration(animDuration)?.start()
                multiplyIcon?.animate()?.alpha(1f)?.setDuration(animDuration)?.start()
                srcInIcon?.animate()?.alpha(1f)?.setDuration(animDuration)?.start()
            }
            override fun onAnimationCancel(animation: Animator) {}
        })
        animator.start()
    }

    private fun applyShowHeight(valueAnimator: ValueAnimator) {
        val lp = ambientContainer.layoutParams
        lp.height = valueAnimator.animatedValue as Int
        ambientContainer.layoutParams = lp
    }

    private fun toggleContainer() {
        // The button's rotation serves as the open state: 0 means collapsed and 180 means
        // expanded. While the rotation is still animating (for example 90), taps do nothing, so a
        // second tap cannot start a competing animation.
        val r = showHideButton.rotation
        when (r) {
            0f -> showContainer()
            180f -> hideContainer()
            else -> {
            }
        }
    }

    // --- notifications ---

    private fun notifyChange() {
        val enabled = lightToggle?.isChecked ?: true
        // Sends the toggle's current state together with whatever hex the adapter has selected.
        onChange(enabled, swatchAdapter.getSelectedHex())
    }

    // --- public api ---

    fun setAmbientColour(enabled: Boolean, colour: Int) {
        // Enabled tints both icons with the given colour and shows them; disabled resets them to
        // fixed neutral tints and hides them.
        if (enabled) {
            multiplyIcon?.setColorFilter(colour, PorterDuff.Mode.MULTIPLY)
            srcInIcon?.setColorFilter(colour, PorterDuff.Mode.SRC_IN)
            multiplyIcon?.let { ViewUtils.show(it) }
            srcInIcon?.let { ViewUtils.show(it) }
        } else {
            multiplyIcon?.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY)
            srcInIcon?.setColorFilter(Color.parseColor("#f5e6df"), PorterDuff.Mode.SRC_IN)
            multiplyIcon?.let { ViewUtils.hide(it) }
            srcInIcon?.let { ViewUtils.hide(it) }
        }

        // State pushed in from outside is applied to the adapter and toggle without echoing back
        // through onChange.
        suppressListener = true
        swatchAdapter.setSelection(enabled, colour)
        lightToggle?.isChecked = enabled
        suppressListener = false
    }
}
