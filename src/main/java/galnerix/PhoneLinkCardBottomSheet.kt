/*
 * Runs one phone-based card-linking session as a bottom sheet. When its view is created, it sets a
 * shared session flag and copies the card id and title from its arguments into the view model. It
 * then waits for the shared NFC state to report a scanned tag, and passes the tag's serial number
 * and payload to the view model. It watches the view model's write result to show a success or
 * failure toast. Pausing or destroying the sheet clears the flag and dismisses it.
 */
package galnerix

import android.graphics.Typeface
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torvovik.yoto.R
import databinding.PhoneLinkCardBinding
import databinding.ToastSuccessBinding
import ui.databinding.ToastFailureBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class PhoneLinkCardBottomSheet : BottomSheetDialogFragment() {

    companion object

    /**
     * Koin's viewModel delegate supplies the instance, scoped to this fragment, so it survives
     * configuration changes together with its cardId and cardTitle.
     */
    private val viewModel: PhoneLinkCardBottomSheetViewModel by viewModel()
    /**
     * Assigned in onCreateView. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: PhoneLinkCardBinding

    /**
     * Builds a custom-layout toast with a fixed message and a tinted background layer. It is
     * pinned to the top and stretched across the width for the short duration.
     */
    private fun showFailureToast() {
        val toast = Toast(requireContext())
        val toastBinding = ToastFailureBinding.inflate(layoutInflater).apply {
            this.messageText.text = requireContext().getString(R.string.a)
            // The container background must be a layer list for this cast. Only the layer with id
            // toast_background is tinted.
            val background = this.container.background as LayerDrawable
            background.findDrawableByLayerId(R.id.toast_background).setTint(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.d
                )
            )
        }
        toast.apply {
            this.view = toastBinding.root
            this.duration = Toast.LENGTH_SHORT
            this.setGravity(
                Gravity.FILL_HORIZONTAL or Gravity.TOP,
                0,
                0
            )
            this.show()
        }
    }

    /**
     * The message is the card title in bold and colour, followed by a fixed string. The toast
     * fills the screen and stays for the long duration.
     */
    private fun showSuccessToast() {
        val toast = Toast(requireContext())
        val toastBinding = ToastSuccessBinding.inflate(layoutInflater)
        val stringBuilder = SpannableStringBuilder()
        val cardTitle = viewModel.cardTitle
        stringBuilder.append(
            SpannableString(cardTitle).apply {
                // Both spans cover the whole title, for example 0 to 4 for "Blue". An empty title
                // gives zero-length spans and only the fixed text is styled plainly.
                this.setSpan(
                    StyleSpan(
                        Typeface.BOLD
                    ), 0,
                    cardTitle.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                this.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.b
                        )
                    ),
                    0, cardTitle.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        )
        // The fixed text is appended after the styled span. SPAN_INCLUSIVE_EXCLUSIVE keeps the
        // span from growing to cover it.
        stringBuilder.append(requireContext().getString(R.string.b))
        toastBinding.messageText.text = stringBuilder
        toast.apply {
            this.view = toastBinding.root
            this.duration = Toast.LENGTH_LONG
            this.setGravity(
                Gravity.FILL,
                0,
                0
            )
            this.show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PhoneLinkCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        SessionFlags.INSTANCE.isFlag = false
        dismiss()
    }

    /**
     * Leaving the screen ends the session: the flag is reset and the sheet closes, so a later scan
     * needs a freshly shown sheet.
     */
    override fun onPause() {
        super.onPause()
        SessionFlags.INSTANCE.isFlag = false
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stays true only while the sheet is showing. onPause and onDestroy set it back to false.
        SessionFlags.INSTANCE.isFlag = true
        // A missing or empty argument leaves the view model's current value, which is "" on first
        // creation.
        val cardId = arguments?.getString("cardId")
        if (cardId != null && cardId.isNotEmpty()) {
            viewModel.cardId = cardId
        }
        val cardTitle = arguments?.getString("cardTitle")
        if (cardTitle != null && cardTitle.isNotEmpty()) {
            viewModel.cardTitle = cardTitle
        }

        // The observer runs for every value, including the initial one and its own reset. Only a
        // true value starts a link.
        NfcTagState.INSTANCE.loading.observe(
            viewLifecycleOwner
        ) {
            if (it != null) {
                if (NfcTagState.INSTANCE.loading.value == true) {
                    viewModel.analytics.logEvent(
                        "LinkCardPhone", listOf(
                            Pair(
                                "cardId",
                                viewModel.cardId
                            )
                        )
                    )
                    // A missing uid or payload becomes "". An empty serial number makes
                    // linkCardByPhone post false, which shows the failure toast.
                    val serialNumber = NfcTagState.INSTANCE.tagUid ?: ""
                    val originalUrl = NfcTagState.INSTANCE.tagPayload ?: ""
                    viewModel.linkCardByPhone(viewModel.cardId, serialNumber, originalUrl)
                    // Resetting to false fires this observer again, but the true check skips it,
                    // so one scan starts only one link request.
                    NfcTagState.INSTANCE.loading.value = false
                }
            }
        }

        // writeSuccess starts as null, which is ignored. On true, the success toast shows, the
        // activity navigates back and the sheet closes. On false, only the failure toast shows and
        // the sheet stays open.
        viewModel.writeSuccess.observe(
            viewLifecycleOwner
        ) {
            if (it != null) {
                if (it) {
                    viewModel.analytics.logEvent(
                        "LinkCardPhoneSuccess", listOf(
                            Pair(
                                "cardId",
                                viewModel.cardId
                            )
                        )
                    )
                    showSuccessToast()
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                    dismiss()
                } else {
                    viewModel.analytics.logEvent(
                        "LinkCardPhoneFailure", listOf(
                            Pair(
                                "cardId",
                                viewModel.cardId
                            )
                        )
                    )
                    showFailureToast()
                }
            }
        }


        binding.closeButton.setOnClickListener {
            dismiss()
        }
    }
}
