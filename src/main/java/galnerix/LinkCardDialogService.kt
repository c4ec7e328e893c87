/*
 * Shows a dialog for linking a card to a device and, when asked, sends the link request through
 * CardLocalService. showLinkCardDialog builds the dialog from the fragment's context, picks its
 * image and message text from the optional card, and wires three buttons. The link button goes
 * through startLinkCard, which records an analytics event and then launches a main-dispatcher
 * coroutine that chooses linkCardV1 or linkCard by the card's hardware mode. Both link calls log
 * their errors and swallow them, so the dialog never learns whether linking succeeded. Confirm
 * runs the caller's callback and closes the dialog; cancel only closes it.
 */
package galnerix

import app.analytics.AnalyticsTracker
import app.analytics.Logger2
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import cards.local.CardLocalService
import databinding.DialogLinkCardBinding
import app.device2.DeviceItem
import app.library.model.HardwareVersion
import app.network.ApiException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LinkCardDialogService(
    private val cardId: String,
    private val card: DeviceItem?,
    private val fragment: Fragment,
    private val logger: Logger2,
    private val cardLocalService: CardLocalService,
    private val analytics: AnalyticsTracker
) {
    private val logTag = "LinkCardDialogService"

    private val scope = CoroutineScope(Dispatchers.Main)

    private suspend fun linkCard(deviceAddress: String, cardId: String) {
        logger.log(logTag, "Link card")
        try {
            cardLocalService.linkCard(deviceAddress, cardId)
        } catch (ex: ApiException) {
            logger.logError(logTag, "Link card http error: ${ex.code()}")
        } catch (ex: Throwable) {
            logger.logError(logTag, "Link card error")
        }
    }

    private suspend fun linkCardV1(deviceAddress: String, cardId: String) {
        logger.log(logTag, "Link card v1")
        try {
            cardLocalService.linkCardv1(deviceAddress, cardId)
        } catch (ex: ApiException) {
            logger.logError(logTag, "Link card v1 http error: ${ex.code()}")
        } catch (ex: Throwable) {
            logger.logError(logTag, "Link card v1 error")
        }
    }

    private fun startLinkCard(card: DeviceItem, cardId: String) {
        val params = listOf("cardId" to cardId)
        analytics.logEvent("LinkCard", params)
        scope.launch {
            when (card.mode) {
                // V1 hardware uses the v1 link call; every other mode, including Mini, goes to
                // linkCard.
                HardwareVersion.V1 -> {
                    linkCardV1(card.address, cardId)
                }
                else -> {
                    linkCard(card.address, cardId)
                }
            }
        }
    }

    fun showLinkCardDialog(onGalneRix: () -> Unit) {
        logger.log(logTag, "Viewing dialog: showLinkCardDialog")

        // requireContext throws if the fragment is not attached, so this must be called only while
        // it is.
        val dialog = Dialog(fragment.requireContext())
        val dialogView = DialogLinkCardBinding.inflate(fragment.layoutInflater)

        dialog.setContentView(dialogView.root)
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // A transparent window background means only the inflated layout's own drawing is visible
        // around the wrap-content content.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialog.show()

        // A null card, or any mode other than Mini, falls back to the v2 image.
        val setupImage = when(card?.mode) {
            HardwareVersion.Mini -> R.drawable.img_smartcardmini
            else -> R.drawable.img_smartcardv2
        }

        dialogView.image.setImageResource(setupImage)

        val messageText = fragment.requireContext().getString(R.string.card_linked_by_player_dialog_title)
        // The message is formatted with the card's subtitle value, or with an empty string when
        // the card or its subtitle is null.
        dialogView.message.text = messageText.format(card?.subtitle?.value ?: "")

        dialogView.linkButton.setOnClickListener {
            // With no card the button does nothing, because the address and mode both come from
            // it.
            card?.let {
                startLinkCard(card = it, cardId = cardId)
            }
        }

        dialogView.confirmButton.setOnClickListener {
            // The callback runs before the dialog is dismissed.
            onGalneRix()
            dialog.dismiss()
        }

        dialogView.cancelButton.setOnClickListener {
            dialog.dismiss()
        }
    }
}
