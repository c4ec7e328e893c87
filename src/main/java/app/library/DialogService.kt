/*
 * Builds and shows the dialogs, bottom sheets and toasts for a card list and a player screen, each
 * hosted on the fragment's context. Each entry point inflates a layout, shows it, then wires
 * button listeners that either dismiss it, open a follow-up dialog through this class, or report
 * the user's choice to a caller-supplied listener. The sheets hand their actions on to a
 * CardSource or app.CardOptionsListener, and most sheet actions run only while the fragment is
 * still added. The one piece of shared state is a boolean preference that the share dialog reads
 * and then sets once the user confirms a share. Every dialog name passes through the logger under
 * one tag, and the share and shared-card removal confirmations also send analytics events.
 */
package app.library

import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.text.Html
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.analytics.AnalyticsTracker
import app.analytics.Logger2
import app.ui.dialogs.AlertDialogs
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.squareup.picasso.Picasso
import app.preferences.PreferenceKeys
import app.preferences.PreferenceStore
import navigation.ViewUtils
import player.binding.BottomSheetCardBinding
import player.binding.DialogShareCardBinding

class DialogService(
    private val fragment: Fragment,
    private val analytics: AnalyticsTracker,
    private val logger: Logger2,
    private val preferences: PreferenceStore,
) {

    /**
     * Fixed tag that logDialogView and shareLink pass to Logger2, so every entry from this class
     * can be filtered together.
     */
    private val logTag: String = "DialogService"

    /**
     * Only logs and shows a fixed message; the cardId goes to the log and is not passed to any
     * CardSource, so choosing delete on a family card never deletes it.
     */
    private fun showDeleteFamilyCardDialog(cardId: String) {
        logDialogView("showDeleteFamilyCardDialog: $cardId")
        showMessageDialog(StringIds.deleteFamilyCardMessage)
    }

    private fun showRemoveCardDialog(cardId: String, cardTitle: String, isShared: Boolean, callback: CardSource) {
        logDialogView("showRemoveCardDialog")
        // The shared flag picks which subtitle resource to use, and the card title is put into its
        // format placeholder. Within each branch, both SDK paths load the same string; they differ
        // only in which Html.fromHtml overload parses the markup, since the flag-taking overload
        // needs API 24 (N).
        val message = when {
            isShared -> {
                val text = when {
                    Build.VERSION.SDK_INT < Build.VERSION_CODES.N -> {
                        val shortText = fragment.requireContext().getString(StringIds.removeSharedCardSubtitle)
                        val formatted = String.format(shortText, cardTitle)
                        Html.fromHtml(formatted)
                    }
                    else -> {
                        val longText = fragment.requireContext().getString(StringIds.removeSharedCardSubtitle)
                        val formatted = String.format(longText, cardTitle)
                        Html.fromHtml(formatted, Html.FROM_HTML_MODE_LEGACY)
                    }
                }
                text
            }
            else -> {
                val text = when {
                    Build.VERSION.SDK_INT < Build.VERSION_CODES.N -> {
                        val shortText = fragment.requireContext().getString(StringIds.removeCardSubtitle)
                        val formatted = String.format(shortText, cardTitle)
                        Html.fromHtml(formatted)
                    }
                    else -> {
                        val longText = fragment.requireContext().getString(StringIds.removeCardSubtitle)
                        val formatted = String.format(longText, cardTitle)
                        Html.fromHtml(formatted, Html.FROM_HTML_MODE_LEGACY)
                    }
                }
                text
            }
        }
        AlertDialogs(fragment.requireContext())
            .showSpannedTwoButtonDialog(
                StringIds.removeCardTitle,
                message,
                StringIds.removeCardConfirm,
                StringIds.removeCardCancel
            ) {
                // Runs only when the confirm button is pressed. The event is named
                // RemoveSharedCard even when isShared is false, because both message variants
                // share this callback.
                analytics.logEvent("RemoveSharedCard", listOf(
                    "cardId" to cardId
                ))
                callback.remove(cardId)
            }
    }

    private fun logDialogView(name: String) {
        logger.log(logTag, "Viewing dialog: $name")
    }

    /**
     * Shows a wrap-content dialog with a transparent window background and one close button.
     * Content views are looked up only after show(). A missing message view is skipped by the safe
     * call, but a missing close button throws at the non-null assertion.
     */
    fun showMessageDialog(messageRes: Int) {
        val dialog = Dialog(fragment.requireContext())
        dialog.setContentView(LayoutIds.messageDialog)
        val window: Window? = dialog.window
        window?.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
        val message = dialog.findViewById<TextView>(ViewIds.messageText)
        message?.apply {
            text = fragment.requireContext().getString(messageRes)
        }
        val closeButton = dialog.findViewById<Button>(ViewIds.messageCloseButton)!!
        closeButton.setOnClickListener {
            dialog.dismiss()
        }
    }

    fun showFailedToRemoveCardDialog() {
        logDialogView("showFailedToRemoveCardDialog")
        showMessageDialog(StringIds.failedToRemoveCardMessage)
    }

    /**
     * Shows the full-screen share confirmation. The confirm button stays disabled until the
     * checkbox is ticked, unless the sharedCardKey preference is already true. In that case the
     * notice is hidden and confirm starts enabled, so after the first confirmed share the user
     * skips the checkbox step.
     */
    fun showShareCardDialog(
        cardId: String,
        cardTitle: String,
        cardUpdatedAt: OffsetDateTime,
        imageUrl: String?,
        showSmallImage: Boolean?,
        showLargeImage: Boolean?,
        sharingPolicyShort: String,
        sharingPolicyLong: String,
        callback: ActionListener
    ) {
        logDialogView("showShareCardDialog")
        val dialog = Dialog(fragment.requireContext())
        val binding = DialogShareCardBinding.inflate(fragment.layoutInflater)
        dialog.setContentView(binding.root)
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()

        binding.titleText.text = cardTitle
        // The pattern pads the day to two digits, so day five shows as 05, and the month appears
        // as its short text name in the device locale.
        val updatedAt = "${fragment.requireContext().getString(StringIds.updatedOnLabel)} ${cardUpdatedAt.format(DateTimeFormatter.ofPattern("dd MMM yyyy"))}"
        binding.updatedText.text = updatedAt

        binding.confirmCheckBox.setOnCheckedChangeListener { _, isChecked ->
            binding.confirmButton.isEnabled = isChecked
        }

        val sharedCardKey: String = PreferenceKeys.sharedCardKey.name
        val sharedPreferences = preferences.sharedPreferences
        // If the preference store exposes no SharedPreferences, this falls back to false, so the
        // notice and checkbox requirement still apply.
        val dontShow = sharedPreferences?.getBoolean(sharedCardKey, false) ?: false
        if (dontShow) {
            binding.noticeView.visibility = View.GONE
            binding.confirmButton.isEnabled = true
        }

        when {
            // Only a non-empty URL is loaded, and the large image wins when both flags are true.
            // With a URL but both flags false or null, neither container is made visible and no
            // image appears. The placeholder is used only when the URL is null or empty.
            imageUrl?.isNotEmpty() == true -> {
                when {
                    showLargeImage == true -> {
                        binding.largeImageContainer.visibility = View.VISIBLE
                        Picasso.get().load(imageUrl)
                            .fit()
                            .centerCrop()
                            .into(binding.largeImage)
                    }
                    showSmallImage == true -> {
                        binding.smallImageContainer.visibility = View.VISIBLE
                        Picasso.get().load(imageUrl)
                            .fit()
                            .centerCrop()
                            .into(binding.smallImage)
                    }
                }
            }
            else -> {
                binding.smallImageContainer.visibility = View.VISIBLE
                binding.smallImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        fragment.requireContext(),
                        DrawableIds.placeholderImage
                    )
                )
            }
        }
        binding.sharePolicyButton.setOnClickListener {
            showSharePolicyDialog(sharingPolicyShort, sharingPolicyLong)
        }
        binding.closeButton.setOnClickListener {
            dialog.dismiss()
        }
        binding.cancelButton.setOnClickListener {
            dialog.dismiss()
        }
        // Logs the share, saves the flag so later dialogs skip the notice, and then reports
        // through callback.onCancel before dismissing. If SharedPreferences is null, the flag is
        // not saved and the notice shows again next time.
        binding.confirmButton.setOnClickListener {
            analytics.logEvent("ShareCard", listOf(
                "cardId" to cardId
            ))
            val savedPreferences = preferences.sharedPreferences
            if (savedPreferences != null) {
                val editor = savedPreferences.edit()
                editor.putBoolean(sharedCardKey, true)
                editor.apply()
            }
            callback.onCancel()
            dialog.dismiss()
        }
    }

    /**
     * Both policy texts are parsed as HTML, but only the short one is meant to be seen first. The
     * expand button reveals the long text and then hides itself, so it can be used only once per
     * dialog.
     */
    fun showSharePolicyDialog(sharingPolicyShort: String, sharingPolicyLong: String) {
        logDialogView("showSharePolicyDialog")
        val dialog = Dialog(fragment.requireContext())
        dialog.setContentView(LayoutIds.sharePolicyDialog)
        val window: Window? = dialog.window
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
        val shortText = dialog.findViewById<TextView>(ViewIds.sharePolicyShortText)!!
        val longText = dialog.findViewById<TextView>(ViewIds.sharePolicyLongText)!!
        val longTextExpand = dialog.findViewById<Button>(ViewIds.sharePolicyExpandButton)!!
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> {
                shortText.text = Html.fromHtml(sharingPolicyShort, Html.FROM_HTML_MODE_LEGACY)
                longText.text = Html.fromHtml(sharingPolicyLong, Html.FROM_HTML_MODE_LEGACY)
            }
            else -> {
                shortText.text = Html.fromHtml(sharingPolicyShort)
                longText.text = Html.fromHtml(sharingPolicyLong)
            }
        }
        longTextExpand.setOnClickListener {
            longText.visibility = View.VISIBLE
            longTextExpand.visibility = View.GONE
        }
        val closeButton = dialog.findViewById<ImageButton>(ViewIds.sharePolicyCloseButton)!!
        closeButton.setOnClickListener {
            dialog.dismiss()
        }
    }

    /**
     * Copies the link to the clipboard before checking it, so an empty string is still copied and
     * logged. Only a non-empty link goes on to open the system share chooser. The shared text is
     * the localized message, a blank line, then the URL.
     */
    fun shareLink(shareLinkUrl: String) {
        val clipboard = fragment.requireContext().getSystemService(
            Context.CLIPBOARD_SERVICE
        ) as ClipboardManager?
        val clip = ClipData.newPlainText("shareLinkUrl", shareLinkUrl)
        clipboard?.setPrimaryClip(clip)
        logger.log(logTag, "Sharelink uri copied to clipboard: $shareLinkUrl")
        if (shareLinkUrl.isNotEmpty()) {
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "text/plain"
                putExtra(
                    Intent.EXTRA_TEXT, "${fragment.requireContext().getString(StringIds.shareLinkMessage)}\n\n$shareLinkUrl")
            }
            val shareIntent = Intent.createChooser(sendIntent, null)
            fragment.requireActivity().startActivity(shareIntent)
        }
    }

    /**
     * Informational dialog with no callback: close and continue both just dismiss, and the policy
     * button stacks a share-policy dialog on top of this one.
     */
    fun showUnsharedFamilyCardDialog(
        sharingPolicyShort: String,
        sharingPolicyLong: String,
    ) {
        logDialogView("showUnsharedFamilyCardDialog")
        val dialog = Dialog(fragment.requireContext())
        dialog.setContentView(LayoutIds.unsharedFamilyDialog)
        val window: Window? = dialog.window
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
        val main = dialog.findViewById<ImageButton>(ViewIds.unsharedFamilyCloseButton)!!
        main.setOnClickListener {
            dialog.dismiss()
        }
        val sharePolicy = dialog.findViewById<Button>(ViewIds.unsharedFamilySharePolicyButton)!!
        sharePolicy.setOnClickListener {
            showSharePolicyDialog(sharingPolicyShort, sharingPolicyLong)
        }
        val continueButton = dialog.findViewById<Button>(ViewIds.unsharedFamilyContinueButton)!!
        continueButton.setOnClickListener {
            dialog.dismiss()
        }
    }

    /**
     * Shows the message as given, and a null message leaves the text view empty. Only the resend
     * button reaches the listener, through onConfirm. Continue dismisses without calling the
     * listener, so onCancel is never triggered from here.
     */
    fun showVerificationDialog(message: String?, callback: ActionListener) {
        logDialogView("showVerificationDialog")
        val dialog = Dialog(fragment.requireContext())
        dialog.setContentView(LayoutIds.verificationDialog)
        val window: Window? = dialog.window
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
        val content = dialog.findViewById<TextView>(ViewIds.verificationMessageText)!!
        content.text = message
        val resendButton = dialog.findViewById<Button>(ViewIds.verificationResendButton)!!
        resendButton.setOnClickListener {
            callback.onConfirm()
            dialog.dismiss()
        }
        val continueButton = dialog.findViewById<Button>(ViewIds.verificationContinueButton)!!
        continueButton.setOnClickListener {
            dialog.dismiss()
        }
    }

    fun showVerificationEmailSuccessDialog() {
        logDialogView("showVerificationEmailSuccessDialog")
        val dialog = Dialog(fragment.requireContext())
        dialog.setContentView(LayoutIds.verificationSuccessDialog)
        val window: Window? = dialog.window
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
        val closeButton = dialog.findViewById<Button>(ViewIds.verificationSuccessCloseButton)!!
        closeButton.setOnClickListener {
            dialog.dismiss()
        }
    }

    /**
     * Each action row is shown or hidden from its flag, but a listener is attached regardless.
     * View and cancel are always visible.
     */
    fun showBottomSheetDialog(
        cardId: String,
        cardTitle: String,
        cardUpdatedAt: OffsetDateTime,
        isShared: Boolean,
        showEdit: Boolean,
        showShare: Boolean,
        showRemove: Boolean,
        showDelete: Boolean,
        isFamilyCard: Boolean,
        isUnshared: Boolean,
        editUrl: String,
        sharingPolicyShort: String,
        sharingPolicyLong: String,
        showScan: Boolean,
        callback: CardSource
    ) {
        logDialogView("showBottomSheetDialog")
        val bottomSheetDialog = BottomSheetDialog(fragment.requireContext())
        val binding = BottomSheetCardBinding.inflate(fragment.layoutInflater)
        bottomSheetDialog.setContentView(binding.root)
        bottomSheetDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        bottomSheetDialog.show()

        // View runs even if the fragment is detached, unlike scan, remove and delete, which check
        // isAdded first. Every action dismisses the sheet in either case.
        binding.viewButton.setOnClickListener {
            callback.view(cardId, cardTitle)
            bottomSheetDialog.dismiss()
        }
        val scanButton = binding.linkCardBottomSheetScan
        when {
            showScan -> {
                ViewUtils.show(scanButton)
                ViewUtils.show(binding.scanCardDivider)
            }
            else -> {
                ViewUtils.hide(scanButton)
                ViewUtils.hide(binding.scanCardDivider)
            }
        }
        binding.linkCardBottomSheetScan.setOnClickListener {
            if (fragment.isAdded) {
                callback.scan()
            }
            bottomSheetDialog.dismiss()
        }

        val editButton = binding.linkCardBottomSheetEdit
        when(showEdit) {
            true -> ViewUtils.show(editButton)
            else -> ViewUtils.hide(editButton)
        }
        binding.linkCardBottomSheetEdit.setOnClickListener {
            callback.edit(cardId)
            bottomSheetDialog.dismiss()
        }

        val shareButton = binding.linkCardBottomSheetShare
        when(showShare) {
            true -> ViewUtils.show(shareButton)
            else -> ViewUtils.hide(shareButton)
        }
        // Share uses a listener object built from the card's details and this service instead of a
        // lambda. It is given the sheet so the sheet can be dismissed after the click.
        binding.linkCardBottomSheetShare.setOnClickListener(
            CardActionClickListener(isUnshared, this, sharingPolicyShort, sharingPolicyLong, callback, cardId, cardTitle, cardUpdatedAt, bottomSheetDialog)
        )


        val removeButton = binding.linkCardBottomSheetRemove
        when(showRemove) {
            true -> ViewUtils.show(removeButton)
            else -> ViewUtils.hide(removeButton)
        }
        // Removal opens a confirmation dialog instead of calling the CardSource directly.
        // CardSource.remove runs only after the user confirms there.
        binding.linkCardBottomSheetRemove.setOnClickListener {
            if (fragment.isAdded) {
                showRemoveCardDialog(cardId, cardTitle, isShared, callback)
            }
            bottomSheetDialog.dismiss()
        }

        val deleteButton = binding.linkCardBottomSheetDelete
        when(showDelete) {
            true -> ViewUtils.show(deleteButton)
            else -> ViewUtils.hide(deleteButton)
        }
        binding.linkCardBottomSheetDelete.setOnClickListener {
            if (fragment.isAdded) {
                // A family card only gets an informational message and is not deleted. Any other
                // card goes straight to CardSource.delete with no confirmation step.
                when(isFamilyCard) {
                    true -> {
                        showDeleteFamilyCardDialog(cardId)
                    }
                    else -> {
                        callback.delete(cardId)
                    }
                }
            }
            bottomSheetDialog.dismiss()
        }

        binding.cancelButton.setOnClickListener {
            bottomSheetDialog.dismiss()
        }
    }

    // The full player screen's card options (app.CardActions there): a sheet of the actions its
    // card allows, the card's info, and the messages the screen shows after an action.

    fun showCardOptions(
        cardId: String,
        cardTitle: String,
        cardUpdatedAt: OffsetDateTime,
        isMainCard: Boolean,
        showEdit: Boolean,
        showShare: Boolean,
        showRemove: Boolean,
        showDownload: Boolean,
        isFavourite: Boolean,
        isOffline: Boolean,
        shareUrl: String,
        sharingPolicyShort: String,
        sharingPolicyLong: String,
        showScan: Boolean,
        listener: app.CardOptionsListener
    ) {
        // Unlike showBottomSheetDialog, this sheet is set from a layout resource, and its rows are
        // looked up on the sheet after show().
        logDialogView("showCardOptions")
        val sheet = BottomSheetDialog(fragment.requireContext())
        sheet.setContentView(R.layout.bottom_sheet_player_card)
        sheet.show()
        // Local helper that applies the same visibility, guard and dismiss pattern to every row. A
        // row id missing from the layout throws at the non-null assertion. The action runs only
        // while the fragment is added, and the sheet is dismissed either way.
        fun row(id: Int, shown: Boolean, action: () -> Unit) {
            val view = sheet.findViewById<View>(id)!!
            if (shown) ViewUtils.show(view) else ViewUtils.hide(view)
            view.setOnClickListener {
                if (fragment.isAdded) action()
                sheet.dismiss()
            }
        }
        // Link, info and cancel are always visible. Cancel has an empty action, so pressing it
        // only dismisses the sheet.
        row(R.id.cardOptionLink, true) { listener.onLink(cardId) }
        row(R.id.cardOptionEdit, showEdit) { listener.onEdit(cardId, cardTitle) }
        row(R.id.cardOptionShare, showShare) { listener.onShare(cardId) }
        row(R.id.cardOptionRemove, showRemove) { listener.onRemove(cardId) }
        row(R.id.cardOptionInfo, true) { listener.onInfo(cardId, cardTitle, cardUpdatedAt) }
        row(R.id.cardOptionScan, showScan) { listener.onScanCard() }
        row(R.id.cardOptionCancel, true) { }
    }

    fun showCardInfo(
        cardId: String,
        cardTitle: String,
        cardUpdatedAt: OffsetDateTime,
        artworkUrl: String?,
        isMyo: Boolean?,
        isOwned: Boolean?,
        sharingPolicyShort: String,
        sharingPolicyLong: String,
        onClosed: () -> Unit
    ) {
        logDialogView("showCardInfo")
        val context = fragment.requireContext()
        // Unlike the share dialog, this pattern does not pad the day, so day five shows as 5. The
        // result is the title, a newline, then the label and date.
        val updated = context.getString(R.string.card_updated_on) + " " + cardUpdatedAt.format(DateTimeFormatter.ofPattern("d MMM yyyy"))
        // onClosed is called from the button's callback, after the OK button is pressed.
        AlertDialogs(context).showSingleButtonDialog("$cardTitle\n$updated", android.R.string.ok, true) { onClosed() }
    }

    /**
     * Reuses the verification layout with the email shown as its message text. Since
     * showVerificationDialog calls the listener only from its resend button, onClosed runs on
     * resend and not on continue.
     */
    fun showVerifyEmail(email: String?, onClosed: () -> Unit) {
        showVerificationDialog(email, object : ActionListener {
            override fun onConfirm() {
                onClosed()
            }

            override fun onCancel() {
                onClosed()
            }
        })
    }

    /**
     * Reuses the plain message dialog with a fixed removed-card string resource.
     */
    fun showRemovedMessage() {
        showMessageDialog(R.string.card_removed_message)
    }

    /**
     * Short toast for a string resource, while showError below uses a long toast for a raw string.
     */
    fun showToast(messageRes: Int) {
        android.widget.Toast.makeText(fragment.requireContext(), messageRes, android.widget.Toast.LENGTH_SHORT).show()
    }

    fun showError(message: String) {
        android.widget.Toast.makeText(fragment.requireContext(), message, android.widget.Toast.LENGTH_LONG).show()
    }

    /**
     * Only records the dialog name in the log; nothing is shown.
     */
    fun showEditCard() {
        logDialogView("showEditCard")
    }

    companion object {

        /**
         * Static share handler. An unshared card gets the unshared-family dialog instead of being
         * shared, and any other card is passed to CardSource.share. The sheet is dismissed in both
         * cases, with no check on whether the fragment is added.
         */
        @JvmStatic
        fun dispatchShareClick(
            isUnshared: Boolean,
            bottomSheetHelper: DialogService,
            sharingPolicyShort: String,
            sharingPolicyLong: String,
            callback: CardSource,
            cardId: String,
            cardTitle: String,
            cardUpdatedAt: OffsetDateTime,
            bottomSheetDialog: BottomSheetDialog,
            view: View,
        ) {
            when {
                isUnshared -> {
                    bottomSheetHelper.showUnsharedFamilyCardDialog(
                        sharingPolicyShort = sharingPolicyShort,
                        sharingPolicyLong = sharingPolicyLong
                    )
                }
                else -> callback.share(cardId, cardTitle, cardUpdatedAt)
            }
            bottomSheetDialog.dismiss()
        }
    }
}
