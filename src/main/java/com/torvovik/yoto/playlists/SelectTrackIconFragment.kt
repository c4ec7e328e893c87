/*
 * Lets the user pick a pixel icon for a playlist track from two six-column grids, one of the
 * user's own uploaded icons and one of default icons, and also upload or delete custom icons. Both
 * adapters share the view model's selectedIconProvider. Each grid's callback writes the chosen
 * icon and a confirmed flag into it and turns the action buttons on or off. Uploads start from a
 * popup menu that launches a file or photo picker, and the picked Uri is read into bytes and sent
 * through the view model. A successful upload or delete reloads the custom grid. The binding and
 * adapters exist only between onCreateView and onDestroyView, so every access goes through
 * null-safe calls.
 */
package com.torvovik.yoto.playlists

import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Annotation
import android.text.SpannableString
import android.text.Spanned
import android.text.SpannedString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.activity.result.contract.ActivityResultContracts
import com.torvovik.yoto.datamodels.PixelDisplayIcon
import app.databinding3.ListFragmentBinding
import app.ui.dialogs.AlertDialogs
import app.ui.dialogs.BrowserLauncher
import media.DrawableRes
import app.media.IdRes
import app.media.PixelDisplayCallback
import app.media.PixelIconAdapter
import app.media.PixelIconResIds
import app.media.SelectTrackIconViewModel
import app.media.StringRes
import org.koin.androidx.viewmodel.ext.android.viewModel
import navigation.ViewUtils

class SelectTrackIconFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so view-model callbacks that return after
     * the view is gone find null and touch nothing.
     */
    private var binding: ListFragmentBinding? = null
    private val liveData by viewModel<SelectTrackIconViewModel>()
    /**
     * Grid of the user's uploaded icons; picking from it sets confirmed to true, which also
     * enables the delete (retry) button.
     */
    private var customIconsAdapter: PixelIconAdapter? = null
    /**
     * Grid of default icons; picking from it sets confirmed to false and keeps the delete button
     * disabled.
     */
    private var defaultIconsAdapter: PixelIconAdapter? = null

    /**
     * Builds the info dialog text by reading the string resource with its Annotation spans. It
     * then lays a bold, non-underlined ClickableSpan over each annotated range whose value matches
     * one of the two keys below. Annotations with any other value get no link.
     */
    private fun buildLinkedText(): SpannableString {
        var spannedString: SpannedString
        try {
            // getText keeps annotation markup only when the resource holds styled text; if it
            // comes back as a plain String, the cast throws.
            spannedString = requireContext().getText(StringRes.iconSourcesText) as SpannedString

        } catch (e: Exception) {
            // The fallback has no annotations, so the loop below finds nothing and the dialog
            // shows plain text without links.
            spannedString =
                SpannedString(requireContext().getString(StringRes.iconSourcesText))
            liveData.logger.logException(liveData.tag, e)
        }
        val annotations =
            spannedString.getSpans(0, spannedString.length, Annotation::class.java)
        // Links go onto a mutable copy while positions are read from the original; both hold the
        // same characters, so the offsets line up.
        val spannableString = SpannableString(spannedString)

        val yotoLink = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val url = "https://www.gallery.example"
                val browserLauncher = BrowserLauncher(requireContext())
                browserLauncher.openUrl(url)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.typeface = Typeface.create(ds.typeface, Typeface.BOLD)
                ds.isUnderlineText = false
            }
        }

        val pixilartLink = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val url = "https://www.pixilart.com/"
                val browserLauncher = BrowserLauncher(requireContext())
                browserLauncher.openUrl(url)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.typeface = Typeface.create(ds.typeface, Typeface.BOLD)
                ds.isUnderlineText = false
            }
        }

        // Each annotation is matched by its value, so one key used on several ranges makes several
        // links sharing the same span object.
        annotations.forEach { annotation ->
            when (annotation.value) {
                "yoto_icons_link" -> {
                    spannableString.setSpan(
                        yotoLink,
                        spannedString.getSpanStart(annotation),
                        spannedString.getSpanEnd(annotation),
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                }

                "pixilart_link" -> {
                    spannableString.setSpan(
                        pixilartLink,
                        spannedString.getSpanStart(annotation),
                        spannedString.getSpanEnd(annotation),
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                }
            }
        }
        return spannableString
    }

    /**
     * Anchors a popup to the back button, aligned to its end edge. Each item logs and asks the
     * picker service to launch, and the result arrives through the launchers registered in
     * onCreateView. Returning true marks the click as handled; unknown ids return false.
     */
    private fun showIconMenu() {
        PopupMenu(context, binding?.backButton, Gravity.END).apply {
            inflate(PixelIconResIds.itemResId)
            setOnMenuItemClickListener {
                when (it.itemId) {
                    IdRes.chooseFileItem -> {
                        liveData.logger.log(
                            liveData.tag,
                            "Launch File Chooser for custom icon"
                        )
                        liveData.filePickerService.launchFilePicker()
                        return@setOnMenuItemClickListener true
                    }

                    IdRes.choosePhotoItem -> {
                        liveData.logger.log(
                            liveData.tag,
                            "Launch Photo Picker for custom icon"
                        )
                        liveData.filePickerService.launchPhotoPicker()
                        return@setOnMenuItemClickListener true
                    }

                    else -> false
                }
            }
            show()
        }
    }

    /**
     * Toggles the empty-state views together and moves the footer so it stays below whichever of
     * sortLayout or itemList is meant to sit above it.
     */
    private fun setEmptyState(show: Boolean) {
        if (show) {
            binding?.sortLayout?.show()
            binding?.emptyImage?.show()
            binding?.emptyText?.show()
        } else {
            binding?.sortLayout?.hide()
            binding?.emptyImage?.hide()
            binding?.emptyText?.hide()
        }
        // Place the footer below the sort layout when empty, otherwise below the icon list
        binding?.footerText?.apply {
            val params = layoutParams as ConstraintLayout.LayoutParams
            params.topToBottom = (if (show) binding?.sortLayout?.id else binding?.itemList?.id)!!
            layoutParams = params
        }
    }

    /**
     * Shows the progress bar and sends the bytes through the view model. It then branches on two
     * nullable flags: success reloads the custom grid; otherwise invalidSize set shows a message
     * dialog; otherwise a linkified failure dialog appears. Both flags are compared with == true,
     * so null counts as false.
     */
    private fun uploadIcon(request: ByteArray) {
        binding?.progressBar?.show()
        liveData.uploadIcon(request) { success, invalidSize ->
            binding?.progressBar?.hide()
            if (success == true) {
                loadUserIcons()
            } else if (invalidSize == true) {
                liveData.logger.log(
                    liveData.tag,
                    "Icon already exists"
                )
                // If the fragment has lost its context by the time the callback runs, the lambda
                // returns without showing a dialog.
                AlertDialogs(context ?: return@uploadIcon)
                    .showMessageDialog(
                        StringRes.uploadIconErrorTitle,
                        (context ?: return@uploadIcon).getString(StringRes.uploadIconErrorMessage),
                        StringRes.uploadIconErrorButton,
                        true,
                        { }, null
                    )
            } else {
                liveData.logger.log(
                    liveData.tag,
                    "Failed to upload icon"
                )
                AlertDialogs(context ?: return@uploadIcon)
                    .showLinkifiedDialog(
                        StringRes.uploadFailedTitle,
                        StringRes.uploadFailedMessage,
                        StringRes.uploadFailedButton
                    ) { }
            }
        }
    }

    /**
     * Deletes the selected icon by its displayIconId and does nothing when there is no icon or no
     * id. On success, the row at the provider's stored index is removed at once, and then the list
     * is fetched again.
     */
    private fun applyCurrentIcon() {
        liveData.selectedIconProvider.icon?.displayIconId?.apply {
            liveData.deleteIcon(this) { success ->
                if (success == true) {
                    customIconsAdapter?.removeItem(liveData.selectedIconProvider.getIndex())
                    loadUserIcons()
                } else {
                    AlertDialogs(context ?: return@deleteIcon)
                        .showLinkifiedDialog(
                            StringRes.deleteFailedTitle,
                            StringRes.deleteFailedMessage,
                            StringRes.deleteFailedButton
                        ) { }
                }
            }
        }
    }

    /**
     * A null Uri (picker cancelled), or bytes the service cannot read, ends here with no upload.
     */
    private fun handlePickedUri(uri: Uri?) {
        uri?.apply {
            liveData.filePickerService.readImageBytes(this)?.apply {
                uploadIcon(this)
            }
        }
    }

    /**
     * Fetches the user's icons, then stops the refresh spinner. An empty result switches to the
     * empty state and does not call setIcons, so the adapter keeps whatever it held before.
     */
    private fun loadUserIcons() {
        liveData.getMyDisplayIcons {
            binding?.refreshLayout?.isRefreshing = false
            if (liveData.myDisplayIcons.isNotEmpty()) {
                setEmptyState(false)
                customIconsAdapter?.setIcons(liveData.myDisplayIcons)
            } else {
                setEmptyState(true)
            }
        }
    }

    /**
     * Starts the spinner itself, and its callback stops it; either load's callback turns the
     * spinner off when it returns.
     */
    private fun loadDefaultIcons() {
        binding?.refreshLayout?.isRefreshing = true
        liveData.getYotoDisplayIcons {
            binding?.refreshLayout?.isRefreshing = false
            defaultIconsAdapter?.setIcons(liveData.yotoDisplayIcons)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // registerForActivityResult has to be called before the fragment reaches the started
        // state, and onCreateView meets that. The launchers are handed to the picker service so
        // the popup menu can start them later.
        binding = ListFragmentBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = this@SelectTrackIconFragment.viewLifecycleOwner
            liveData.filePickerService.setPhotoPickerLauncher(
                registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri -> handlePickedUri(uri) }
            )
            liveData.filePickerService.setFilePickerLauncher(
                registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                    result.data?.data?.apply {
                        handlePickedUri(this)
                    }
                }
            )
        }
        return binding?.root!!
    }

    /**
     * Drops the binding and both adapters, since the fragment can outlive its view and would
     * otherwise keep the old view tree reachable.
     */
    override fun onDestroyView() {
        binding = null
        customIconsAdapter = null
        defaultIconsAdapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.toolbar?.toolbar?.setNavigationIcon(
            ResourcesCompat.getDrawable(
                resources,
                DrawableRes.navigationBack,
                null
            )
        )

        // Toolbar back resets the selection provider before popping, so leaving this way discards
        // the pick.
        binding?.toolbar?.toolbar?.setNavigationOnClickListener {
            liveData.selectedIconProvider.reset()
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // editButton and addButton log the same event and go back; they differ only in the
        // isChanged value they write to the provider.
        binding?.editButton?.setOnClickListener {
            liveData.selectedIconProvider.isChanged = false
            liveData.trackEvent("PlaylistEditTrackIcon")
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        binding?.addButton?.setOnClickListener {
            liveData.selectedIconProvider.isChanged = true
            liveData.trackEvent("PlaylistEditTrackIcon")
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        binding?.backButton?.setOnClickListener {
            showIconMenu()
        }

        binding?.titleText?.setOnClickListener {
            showIconMenu()
        }

        // Asks for confirmation and then deletes the selected custom icon; the button is enabled
        // only while an icon from the custom grid is selected.
        binding?.retryButton?.setOnClickListener {
            AlertDialogs(requireContext()).showTitledTwoButtonDialog(
                StringRes.deleteIconTitle,
                StringRes.deleteIconMessage,
                StringRes.deleteIconConfirm,
                StringRes.deleteIconCancel
            ) {
                applyCurrentIcon()
            }
        }

        binding?.menuButton?.setOnClickListener  {
            AlertDialogs(requireContext()).showSpannableDialog(
                buildLinkedText(),
                StringRes.iconInfoTitle,
                StringRes.iconInfoButton,
                true) { }
        }

        val customLayoutManager = GridLayoutManager(requireContext(), 6)

        // Both adapters get the same provider, so a pick in one grid replaces any pick in the
        // other.
        customIconsAdapter = PixelIconAdapter(this, liveData.selectedIconProvider,
            object : PixelDisplayCallback {
                override fun onPixelSelected(displayIcon: PixelDisplayIcon) {
                    // When the previous pick came from the default grid (confirmed false or null),
                    // the default grid is redrawn so its old highlight goes away.
                    if (liveData.selectedIconProvider.confirmed != true) {
                        defaultIconsAdapter?.notifyDataSetChanged()
                    }

                    liveData.selectedIconProvider.icon = displayIcon
                    liveData.selectedIconProvider.confirmed = true
                    binding?.editButton?.isEnabled = true
                    binding?.addButton?.isEnabled = true
                    binding?.retryButton?.isEnabled = true
                }

                // Clearing a pick disables all three buttons and refreshes only the cleared cell.
                override fun onPixelCleared(index: Int) {
                    liveData.selectedIconProvider.icon = null
                    binding?.editButton?.isEnabled = false
                    binding?.addButton?.isEnabled = false
                    binding?.retryButton?.isEnabled = false
                    customIconsAdapter?.refreshItem(index)
                }
            }
        )

        val defaultLayoutManager = GridLayoutManager(requireContext(), 6)

        defaultIconsAdapter = PixelIconAdapter(this, liveData.selectedIconProvider,
            object : PixelDisplayCallback {
                override fun onPixelSelected(displayIcon: PixelDisplayIcon) {
                    // The mirror case: a previous pick from the custom grid (confirmed true) makes
                    // the custom grid redraw.
                    if (liveData.selectedIconProvider.confirmed == true) {
                        customIconsAdapter?.notifyDataSetChanged()
                    }

                    liveData.selectedIconProvider.icon = displayIcon
                    liveData.selectedIconProvider.confirmed = false
                    binding?.editButton?.isEnabled = true
                    binding?.addButton?.isEnabled = true
                    binding?.retryButton?.isEnabled = false
                }

                override fun onPixelCleared(index: Int) {
                    liveData.selectedIconProvider.icon = null
                    binding?.editButton?.isEnabled = false
                    binding?.addButton?.isEnabled = false
                    binding?.retryButton?.isEnabled = false
                    defaultIconsAdapter?.refreshItem(index)
                }
            }
        )

        // Each list gets its adapter and a separate GridLayoutManager, because a layout manager
        // cannot be shared between two RecyclerViews.
        binding?.itemList?.setAdapter(customIconsAdapter)
        binding?.itemList?.layoutManager = customLayoutManager

        binding?.secondaryList?.setAdapter(defaultIconsAdapter)
        binding?.secondaryList?.layoutManager = defaultLayoutManager

        loadUserIcons()
        loadDefaultIcons()
        binding?.refreshLayout?.isRefreshing = false

        // Pull to refresh reloads both grids; each load's callback stops the spinner.
        binding?.refreshLayout?.setOnRefreshListener {
            binding?.refreshLayout?.isRefreshing = true
            loadUserIcons()
            loadDefaultIcons()
        }
    }
}

/**
 * File-private shorthands that hand off to ViewUtils, used by setEmptyState and the progress bar.
 */
private fun View.show() = ViewUtils.show(this)

private fun View.hide() = ViewUtils.hide(this)
