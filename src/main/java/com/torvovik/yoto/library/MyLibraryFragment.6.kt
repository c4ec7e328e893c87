package com.torvovik.yoto.library

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import analytics.BetaLabs
import app.cards.sort.ColorIds
import app.cards.sort.DrawableIds
import app.cards.sort.LayoutIds
import app.SortAdapter
import app.cards.sort.ViewIds
import app.cards.GeneralCardAdapter
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import com.torvovik.yoto.datamodels.MyDevice
import com.torvovik.yoto.player.MinimisedPlayerFragment
import app.binding.DetailCardBinding
import app.binding.LibraryBinding
import app.binding.ScreenBinding
import co.ScopeProvider
import app.library.model.CardCategory
import app.library.model.StartupTab
import model.isThirdPartyNonPodcast
import model.isThirdPartyPodcast
import navhost.FragmentNavigation
import navigation.ViewUtils
import app.search.SearchBarViewModel
import texts.StringIds
import app.ui.dialogs.BrowserLauncher
import app.ui.dialogs.SelectionListener

class MyLibraryFragment : Fragment(), ViewPager.OnPageChangeListener {
    private lateinit var playlistCoordinator: SelectionListener
    private var screenBinding: ScreenBinding? = null
    private var cardAdapter: GeneralCardAdapter? = null
    private var minimisedPlayerFragment: MinimisedPlayerFragment? = null
    private var sortAdapter: SortAdapter? = null
    private var filterMenu: SearchBarViewModel? = null
    private var selectedPage = 0
    private lateinit var binding: LibraryBinding
    private lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>

    @SuppressLint("ClickableViewAccessibility")
    private fun showAlreadyOwnedDialog() {
        viewModel.logEvent("AlreadyOwnSharedContentDialog")
        val contentDialog = Dialog(requireContext())
        val dialogBinding = DetailCardBinding.inflate(layoutInflater)
        contentDialog.setContentView(dialogBinding.root)
        // -1 is MATCH_PARENT, so the dialog fills the window in both directions.
        contentDialog.window?.setLayout(-1, -1)
        contentDialog.window?.clearFlags(2)
        // Colour 0 is fully transparent ARGB, so only the inflated layout is drawn.
        contentDialog.window?.setBackgroundDrawable(ColorDrawable(0))
        contentDialog.show()
        pausePlayback()
        // With no selected card, the dialog still opens, but its labels and images are left unset.
        if (viewModel.selectedCard.value != null) {
            dialogBinding.label2.text = viewModel.selectedCard.value!!.card.title
            dialogBinding.label1.text = requireContext().getString(StringIds.ownedBy) + " " + viewModel.selectedCard.value!!.card.creatorEmail
            val card = viewModel.selectedCard.value!!.card
            val url = card.metadata.cover?.cardContentImageUrl
            // A missing or empty cover URL shows the placeholder in card1. A cover on a card that
            // is neither kind of third-party card shows no image container.
            if (url != null && !url.isEmpty()) {
                if (isThirdPartyPodcast(card)) {
                    dialogBinding.card2.visibility = View.VISIBLE
                    // NO_STORE makes Picasso skip writing this image to its disk cache.
                    Picasso.get().load(viewModel.selectedCard.value!!.card.metadata.cover?.cardContentImageUrl).networkPolicy(NetworkPolicy.NO_STORE).into(dialogBinding.image3)
                } else if (isThirdPartyNonPodcast(card)) {
                    dialogBinding.card1.visibility = View.VISIBLE
                    Picasso.get().load(viewModel.selectedCard.value!!.card.metadata.cover?.cardContentImageUrl).networkPolicy(NetworkPolicy.NO_STORE).into(dialogBinding.image2)
                }
            } else {
                dialogBinding.card1.visibility = View.VISIBLE
                dialogBinding.image2.setImageDrawable(ContextCompat.getDrawable(requireContext(), DrawableIds.placeholder))
            }
        }
        // This close path releases the preview player as well as clearing the selection.
        dialogBinding.menuButton.setOnClickListener(View.OnClickListener {
            contentDialog.dismiss()
            viewModel.selectedCard.setValue(null)
            viewModel.audioPlayer.release()
        })
        // Any other playback is stopped and the previous preview released before the first track
        // of the first chapter starts. The play button is then swapped for pause.
        dialogBinding.ownSharedContentDialogPlayButton.setOnClickListener(View.OnClickListener { view ->
            viewModel.stopPlayback()
            viewModel.audioPlayer.release()
            viewModel.audioPlayer.playFromPath(viewModel.selectedCard.value!!.card.content.chapters[0].tracks[0].trackUrl)
            ViewUtils.hide(view)
            ViewUtils.show(dialogBinding.ownSharedContentDialogPauseButton)
            // The completion listener is attached only if a player exists after playFromPath.
            // Without one, the pause button stays visible until it is tapped.
            viewModel.audioPlayer.player?.setOnCompletionListener(MediaPlayer.OnCompletionListener {
                viewModel.audioPlayer.release()
                ViewUtils.show(view)
                ViewUtils.hide(dialogBinding.ownSharedContentDialogPauseButton)
            })
        })
        dialogBinding.ownSharedContentDialogPauseButton.setOnClickListener(View.OnClickListener { view ->
            viewModel.audioPlayer.release()
            ViewUtils.show(dialogBinding.ownSharedContentDialogPlayButton)
            ViewUtils.hide(view)
        })
        // Returning false leaves the event unconsumed, so the click listener still fires after the
        // scale effect.
        dialogBinding.ownSharedContentDialogPlayButton.setOnTouchListener(View.OnTouchListener { view, event ->
            scaleOnTouch(event, view)
            false
        })
        dialogBinding.ownSharedContentDialogPauseButton.setOnTouchListener(View.OnTouchListener { view, event ->
            scaleOnTouch(event, view)
            false
        })
        // This close path clears the selection and does not release the player.
        dialogBinding.actionButton.setOnClickListener(View.OnClickListener {
            contentDialog.dismiss()
            viewModel.selectedCard.setValue(null)
        })
    }

    private fun openEditPodcast() {
        // When signed out, sign-in and then upgrade are pushed onto the nav stack in that order.
        if (viewModel.isLoggedIn()) {
            val url = "https://my.cards.example/card/edit-podcast#access_token=" + viewModel.authToken.accessToken
            BrowserLauncher(requireContext()).openUrl(url)
            return
        }
        ViewUtils.navigateWithDefaults(FragmentNavigation.findNavController(this), ViewIds.signInAction)
        ViewUtils.navigateWithDefaults(FragmentNavigation.findNavController(this), ViewIds.upgradeAction)
    }

    private fun createPlaylist() {
        if (viewModel.isLoggedIn()) {
            runNavigationOnUi()
            viewModel.analytics.track("PlaylistCreate", BetaLabs.defaultProperties())
            // Resolved from the fragment's scope on every call, so the lateinit field is set only
            // once a playlist is created.
            playlistCoordinator = ScopeProvider.scopeOf(this).get(SelectionListener::class, null, null)
            playlistCoordinator.onItemSelected(StartupTab.Library)
        } else {
            ViewUtils.navigateWithDefaults(FragmentNavigation.findNavController(this), ViewIds.signInAction)
            ViewUtils.navigateWithDefaults(FragmentNavigation.findNavController(this), ViewIds.upgradeAction)
        }
    }

    private fun refreshLoadingState() {
        // The search is hidden only when it is currently shown, which avoids a redundant value
        // update.
        if (filterMenu?.showSearch?.value == true) {
            filterMenu?.showSearch?.setValue(false)
        }
        updateToolbarElevation()
        updateMyoTopMargin()
    }

    private fun collapseMenu() {
        viewModel.clearSelection()
        // Animates from the current pixel height down to 45 over 350 ms, for example 600 to 45.
        // Each frame writes the height into the layout params.
        val animator: ValueAnimator = ValueAnimator.ofInt(*intArrayOf(binding.extendedMenu.getHeight(), 45))
        animator.addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation ->
            val layoutParams = binding.extendedMenu.getLayoutParams()
            layoutParams.height = animation.getAnimatedValue() as Int
            binding.extendedMenu.setLayoutParams(layoutParams)
        })
        animator.setDuration(350)
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationEnd(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
            override fun onAnimationStart(animator: Animator) {
                // The dim fade-out starts together with the shrink rather than after it.
                getBinding(this@MyLibraryFragment).dimmedArea.animate()?.alpha(0.0f)?.withEndAction(DimmedAreaRunnable(this@MyLibraryFragment))?.start()
            }
        })
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationEnd(animator: Animator) {
                ViewUtils.hide(getBinding(this@MyLibraryFragment).extendedMenu)
                // This needs selectedSection to hold a value when the collapse ends, or the !!
                // throws.
                runUpdateSectionView(this@MyLibraryFragment, this@MyLibraryFragment.viewModel.selectedSection.value!!)
            }
            override fun onAnimationRepeat(animator: Animator) {}
            override fun onAnimationStart(animator: Animator) {}
        })
        animator.start()
    }

    private fun setupMenu() {
        viewModel.trackEvent("MoreNavigation", BetaLabs.defaultProperties())
        val window = getActivity()?.getWindow()
        window?.setStatusBarColor(ContextCompat.getColor(requireContext(), ColorIds.statusBar))
        viewModel.clearSelection()
        ViewUtils.show(binding.dimmedArea)
        binding.dimmedArea.animate()?.alpha(1.0f)?.start()
        // Tapping the dimmed backdrop collapses the menu.
        binding.dimmedArea.setOnClickListener(View.OnClickListener {
            collapseMenu()
        })
        ViewUtils.show(binding.extendedMenu)
        // The view is measured with no constraints to get its full content height. Its current
        // laid-out height cannot be used as the target while it is still at the collapsed size.
        binding.extendedMenu.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        // Grows from 45 pixels to the measured height over 350 ms, mirroring collapseMenu.
        val animator = ValueAnimator.ofInt(*intArrayOf(45, binding.extendedMenu.getMeasuredHeight()))
        animator.addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation ->
            val layoutParams = binding.extendedMenu.getLayoutParams()
            layoutParams.height = animation.getAnimatedValue() as Int
            binding.extendedMenu.setLayoutParams(layoutParams)
        })
        animator.setDuration(350)
        animator.start()
        // Each menu entry routes to runMoreMenuSelected with its own CardCategory.
        binding.extendedMenu.setMyCardsAction {
            runMoreMenuSelected(this, CardCategory.owned)
        }
        binding.extendedMenu.setDiscoverAction {
            runMoreMenuSelected(this, CardCategory.discover)
        }
        binding.extendedMenu.setMYOAction {
            runMoreMenuSelected(this, CardCategory.created)
        }
        binding.extendedMenu.setRadioAction {
            runMoreMenuSelected(this, CardCategory.radio)
        }
        binding.extendedMenu.setPodcastsAction {
            runMoreMenuSelected(this, CardCategory.podcasts)
        }
        binding.extendedMenu.setSleepAction {
            runMoreMenuSelected(this, CardCategory.sleep)
        }
    }

    private fun showDeviceToast(str: String, str2: String) {
        val inflate = LayoutInflater.from(requireContext()).inflate(LayoutIds.device_toast, null)
        val textView = inflate.findViewById<TextView>(ViewIds.toast_title)
        val stringBuilder = StringBuilder()
        // If the list is null or no device has the selected id, appending the null name writes the
        // literal text "null". A device named Lounge with str "is ready" gives "Lounge is ready".
        val iterable = viewModel.deviceState.devices.value as List<MyDevice>?
        textView.setText(stringBuilder.append(iterable?.firstOrNull { device ->
            device.deviceId == viewModel.deviceState.selectedDeviceId
        }?.name).append(' ').append(str).toString())
        inflate.findViewById<TextView>(ViewIds.toast_message).text = str2
        val toast = Toast(requireContext())
        // A long-duration, centred toast built from a custom layout: the device name plus str as
        // the title, and str2 as the message.
        toast.setDuration(Toast.LENGTH_LONG)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.setView(inflate)
        toast.show()
    }
}
