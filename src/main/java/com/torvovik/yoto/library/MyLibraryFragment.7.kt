package com.torvovik.yoto.library

import app.cards.sort.ColorIds
import libraryui.CardSortAdapter
import app.cards.sort.DrawableIds
import app.cards.sort.LayoutIds
import libraryui.SortChangeListener
import app.cards.sort.StringIds
import app.cards.sort.ViewIds
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import libraryadapters.CardHelper
import app.cards.CardListAdapter
import app.cards.CardListWithHeaderAdapter
import app.cards.GeneralCardAdapter
import app.cards2.CardAdapter
import com.squareup.picasso.Picasso
import com.squareup.picasso.n_2
import com.torvovik.yoto.datamodels.UserDetails
import dates.DateFormatters
import app.binding.ItemCardBinding
import app.binding.LibraryBinding
import app.binding.ListBinding
import app.binding.ListScreenBinding
import app.binding.ListWithContainerBinding
import app.binding.RecyclerPanelBase
import app.binding.ScreenBinding
import app.binding.SimpleListBinding
import app.search.SortMenuController
import app.library.DialogService
import app.library.model.CardCategory
import cards.getCoverUrl
import cards.hasCoverImage
import cards.isThirdPartyNonPodcast
import cards.isThirdPartyPodcast
import navigation.ViewUtils
import app.user.callbacks.UserDetailsCallback
import app.ui.dialogs.AlertDialogs

// Part of the library screen fragment: the sleep background fade, toasts, the
// policy and deleted-card dialogs, keyboard hiding, the shared-content dialog,
// view creation, and the pause, resume and page-scroll handling. The members
// below are declared in other parts and are used here:
//   private fun onSharingPolicyClicked(fragment: MyLibraryFragment, view: View)
//   private fun onDismissConfirm(dialog: Dialog, fragment: MyLibraryFragment, view: View)
//   private fun onPlayClick(fragment: MyLibraryFragment, dialogBinding: ItemCardBinding, view: View)
//   private fun onPlaybackStopClick(fragment: MyLibraryFragment, dialogBinding: ItemCardBinding, view: View)
//   private fun onToolbarTouch(fragment: MyLibraryFragment, view: View, event: MotionEvent): Boolean
//   private fun onContentTouch(fragment: MyLibraryFragment, view: View, event: MotionEvent): Boolean
//   private fun onShareRejectConfirm(dialog: Dialog, fragment: MyLibraryFragment, view: View)
//   private fun onShareLinkConfirm(fragment: MyLibraryFragment, dialog: Dialog, view: View)
//   private fun onShareOpen(dialog: Dialog, fragment: MyLibraryFragment, view: View)
//   private fun onShareAcceptClick(dialog: Dialog, fragment: MyLibraryFragment, view: View)
//   private fun navigateToLibraryOnUi()
//   private fun updateToolbarElevation()
//   private fun pausePlayback()
//   private fun saveInstanceState()
//   private fun restoreSearchState()
//   fun getViewModel(): MyLibraryViewModel
class MyLibraryFragment : Fragment(), ViewPager.OnPageChangeListener {

    private lateinit var binding: LibraryBinding

    private var myCardsRecyclerState: Parcelable? = null

    private var discoverRecyclerState: Parcelable? = null

    private var myoScrollY: Int? = null

    private var myoState: Bundle? = null

    private var podcastsState: Bundle? = null

    private var listState: Parcelable? = null

    private var radioRecyclerState: Parcelable? = null

    private var myCardsState: Bundle? = null

    private var discoverState: Bundle? = null

    private var savedFilterExtras: Bundle? = null


    private var savedSortState: Parcelable? = null

    private var radioState: Bundle? = null

    private lateinit var myCardsBinding: ListScreenBinding
    private lateinit var discoverBinding: ListWithContainerBinding
    private lateinit var myoBinding: ScreenBinding
    private lateinit var podcastsBinding: ListBinding
    private lateinit var radioBinding: SimpleListBinding
    private lateinit var sleepBinding: RecyclerPanelBase

    private fun fadeInSleepBackground() {
        // Starting at alpha 0 before showing makes the view fade in from transparent. Without it
        // the view would appear at full alpha and the animation would do nothing.
        sleepBinding.sleepSoundsBg.alpha = 0f
        ViewUtils.show(sleepBinding.sleepSoundsBg)
        sleepBinding.sleepSoundsBg.animate()?.alpha(1f)
    }

    private fun showToast(text: String) {
        val inflater = LayoutInflater.from(requireContext())
        // Inflated without a parent, since the view belongs to the toast, not to this fragment's
        // hierarchy.
        val layout = inflater.inflate(LayoutIds.r, null)
        val toast = Toast(requireContext())
        toast.duration = Toast.LENGTH_LONG
        // Pinned to the top with a 200 pixel vertical offset.
        toast.setGravity(Gravity.TOP, 0, 200)
        toast.setView(layout)

        val textView = layout.findViewById<TextView>(ViewIds.a)
        // The given text is followed by a space and a fixed string resource.
        textView.text = text + " " + resources.getString(StringIds.a)
        toast.show()
    }

    private fun loadUserDetails() {
        getViewModel().getMyDetails(object : UserDetailsCallback {
            override fun onUserDetails(userData: UserDetails?) {
                // The profile is set even when the callback delivers null.
                getViewModel().setProfile(userData)
            }
        })
    }

    private var cardsHelper: CardAdapter? = null
    private var dialogHelper: CardHelper? = null
    private var cardRepository: GeneralCardAdapter? = null
    private var podcastAdapter: CardListAdapter? = null
    private var cardsHelper2: CardAdapter? = null
    private var cardAdapter: CardListWithHeaderAdapter? = null
    private var adapter: CardSortAdapter? = null
    private var libraryAdapter: DialogService? = null
    private var settingsHelper: SortMenuController? = null

    private fun showPolicyViolationDialog() {
        // Logs an empty cardId when there is no response or card.
        getViewModel().logEvent("ShareLinkPolicyViolation", mapOf(
            "cardId" to (getViewModel().getSharedCardResponse().value?.card?.cardId ?: "")
        ))
        AlertDialogs(requireContext()).showMessageDialog(
            StringIds.w,
            requireContext().getString(StringIds.v),
            StringIds.u,
            true,
            {
                // The callback clears the shared response, so later reads of it see null.
                getViewModel().getSharedCardResponse().value = null
            }
        )
    }

    private fun showDeletedCardDialog() {
        getViewModel().logEvent("ShareLinkDeletedCard", mapOf(
            "cardId" to (getViewModel().getSharedCardResponse().value?.card?.cardId ?: "")
        ))
        AlertDialogs(requireContext()).showMessageDialog(
            StringIds.t,
            requireContext().getString(StringIds.s),
            StringIds.r,
            true,
            {
                // The callback clears the shared response, so later reads of it see null.
                getViewModel().getSharedCardResponse().value = null
            }
        )
    }

    private fun hideKeyboard() {
        val imm =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hiding the keyboard needs a token of an attached window; the app bar supplies it.
        imm.hideSoftInputFromWindow(binding.searchToolbar.appBarLayout.windowToken, 0)
    }

    /**
     * Expects a non-null shared card response. The null check below guards only the text and cover
     * block, while the date title and the track adapter dereference it with !!.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun showSharedContentDialog() {
        getViewModel().logDialogView("SharedContentDialog")
        val dialog = Dialog(requireContext())
        val dialogBinding = ItemCardBinding.inflate(layoutInflater)

        dialog.setContentView(dialogBinding.root)
        dialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        // A transparent window background leaves only the layout's own drawing visible over the
        // full-screen window.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // The dialog is shown before its views are filled; the later updates appear in the open
        // dialog.
        dialog.show()

        // Any current playback is paused as the dialog opens.
        pausePlayback()

        if (getViewModel().getSharedCardResponse().value != null) {
            val contentRes = requireContext().getString(StringIds.c)
            val coverUrl = getViewModel().getSharedCardResponse().value!!.card.title
            val content = String.format(contentRes, coverUrl)

            // The two-argument fromHtml exists from API 24. Older versions fall back to the
            // single-argument form.
            dialogBinding.label3.text =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    Html.fromHtml(content)
                }

            val shareByResTxt = requireContext().getString(StringIds.d)
            val shareByText = String.format(
                shareByResTxt,
                getViewModel().getSharedCardResponse().value!!.card.creatorEmail
            )
            dialogBinding.label4.text = shareByText

            dialogBinding.label2.text =
                getViewModel().getSharedCardResponse().value!!.card.title

            val card = getViewModel().getSharedCardResponse().value!!.card
            // Only third-party cards show a cover, podcasts in card2 and others in card. Other
            // cards with a cover image show neither view. Cards without one get the default
            // drawable.
            if (card.hasCoverImage()) {
                if (card.isThirdPartyPodcast()) {
                    dialogBinding.card2.visibility = View.VISIBLE
                    Picasso.get().load(card.getCoverUrl())
                        .k(n_2.NO_STORE)
                        .into(dialogBinding.image2)
                } else if (card.isThirdPartyNonPodcast()) {
                    dialogBinding.card.visibility = View.VISIBLE
                    Picasso.get().load(card.getCoverUrl())
                        .k(n_2.NO_STORE)
                        .into(dialogBinding.icon)
                }
            } else {
                dialogBinding.card.visibility = View.VISIBLE
                dialogBinding.icon.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        DrawableIds.a
                    )
                )
            }
        }

        // Day as two digits, abbreviated month name, four-digit year.
        dialogBinding.title.text = requireContext().getString(StringIds.b) + " " +
                getViewModel().getSharedCardResponse().value!!.card.updatedAt.format(
                    DateFormatters.ofPattern(
                        "dd MMM yyyy"
                    )
                )

        dialogBinding.confirmButton.setOnClickListener { view ->
            onSharingPolicyClicked(this, view)
        }

        dialogBinding.menuButton.setOnClickListener { view ->
            onDismissConfirm(dialog, this, view)
        }

        dialogBinding.nextButton.setOnClickListener { view ->
            onPlayClick(this, dialogBinding, view)
        }

        dialogBinding.prevButton.setOnClickListener { view ->
            onPlaybackStopClick(this, dialogBinding, view)
        }

        // The next and prev buttons get both click and touch listeners. A touch handler that
        // returns true consumes the event, and the click listener above then never fires.
        dialogBinding.nextButton.setOnTouchListener { view, event ->
            onToolbarTouch(this, view, event)
        }

        dialogBinding.prevButton.setOnTouchListener { view, event ->
            onContentTouch(this, view, event)
        }

        // Exactly one button pair stays visible. Logged-in users lose save and cancel; everyone
        // else loses retry and button.
        if (getViewModel().isUserLoggedIn()) {
            dialogBinding.saveButton.visibility = View.GONE
            dialogBinding.cancelButton.visibility = View.GONE
        } else {
            dialogBinding.retryButton.visibility = View.GONE
            dialogBinding.button.visibility = View.GONE
        }

        dialogBinding.retryButton.setOnClickListener { view ->
            onShareRejectConfirm(dialog, this, view)
        }

        dialogBinding.button.setOnClickListener { view ->
            onShareLinkConfirm(this, dialog, view)
        }

        dialogBinding.saveButton.setOnClickListener { view ->
            onShareOpen(dialog, this, view)
        }

        dialogBinding.cancelButton.setOnClickListener { view ->
            onShareAcceptClick(dialog, this, view)
        }

        adapter = CardSortAdapter(
            requireContext(), getViewModel().getTracks(
                getViewModel().getSharedCardResponse().value!!.card
            ), getViewModel().getOfflinePlayer(), object : SortChangeListener {
                override fun onSortChanged() {
                    // Comparing with true treats a null result as not playing. While playing, only
                    // prev (stop) is visible; otherwise only next (play) is visible.
                    if (getViewModel().getOfflinePlayer().isPlaying() == true) {
                        dialogBinding.prevButton.visibility = View.VISIBLE

                        dialogBinding.nextButton.visibility = View.GONE
                    } else {
                        dialogBinding.prevButton.visibility = View.GONE
                        dialogBinding.nextButton.visibility = View.VISIBLE
                    }
                }
            })
        // The list lays out only once both the adapter and the layout manager are set.
        dialogBinding.list.setAdapter(adapter)
        dialogBinding.list.layoutManager =
            LinearLayoutManager(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LibraryBinding.inflate(inflater, container, false)
        binding.viewModel = getViewModel()
        // Using the view lifecycle stops binding observers when the view is destroyed, even if the
        // fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    /**
     * Drops adapter references so they don't hold views after the view is destroyed.
     */
    override fun onDestroyView() {
        cardsHelper = null
        dialogHelper = null
        cardRepository = null
        podcastAdapter = null
        cardsHelper2 = null
        cardAdapter = null

        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()

        // Removing the listener on pause and adding it again on resume keeps exactly one
        // registration. Adding it on each resume without removing it would stack duplicates.
        binding.pager.removeOnPageChangeListener(this)

        // Fresh bundles are built on every pause and held only in fields, so they last as long as
        // this fragment instance.
        myCardsState = Bundle()
        myCardsRecyclerState = myCardsBinding.recyclerView.layoutManager?.onSaveInstanceState()
        myCardsState?.putParcelable("my_cards_recycler_state", myCardsRecyclerState)

        discoverState = Bundle()
        discoverRecyclerState = discoverBinding.recyclerView.layoutManager?.onSaveInstanceState()
        discoverState?.putParcelable("discover_recycler_state", discoverRecyclerState)

        myoState = Bundle()
        // Falls back to a scroll position of 0 when the view is gone or has no such scroll view.
        val myo: NestedScrollView? = view?.findViewById(ViewIds.q0)
        myoState?.putInt("myo_recycler_state", myo?.scrollY ?: 0)

        podcastsState = Bundle()
        listState = podcastsBinding.recyclerView.layoutManager?.onSaveInstanceState()
        podcastsState?.putParcelable("podcasts_recycler_state", listState)

        radioState = Bundle()
        radioRecyclerState = radioBinding.recyclerView.layoutManager?.onSaveInstanceState()
        radioState?.putParcelable("radio_recycler_state", radioRecyclerState)

        savedFilterExtras = Bundle()
        // The sleep list position is kept in savedSortState and savedFilterExtras under the key
        // sleep_recycler_state.
        savedSortState = sleepBinding.recyclerView.layoutManager?.onSaveInstanceState()
        savedFilterExtras?.putParcelable("sleep_recycler_state", savedSortState)

        saveInstanceState()
    }

    fun refreshIconColors() {
        // requireContext throws when the fragment is not attached, so nothing is touched then.
        if (isAdded) {
            binding.searchToolbar.sortIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    DrawableIds.h
                )
            )

            binding.searchToolbar.titleText.setTextColor(
                ContextCompat.getColor(requireContext(), ColorIds.a)
            )
        }
    }

    override fun onResume() {
        super.onResume()

        binding.pager.addOnPageChangeListener(this)

        val helper = getViewModel().getAuthService()
        helper.onCleanup(requireActivity())

        loadUserDetails()
        navigateToLibraryOnUi()

        // The library reloads on every resume, but only while the created tab is selected.
        if (getViewModel().getSelectedTab().value == CardCategory.created) {
            getViewModel().loadLibrary()
        }

        // Before the first pause these bundles are null, so null states are handed to the layout
        // managers. The keys must match those written in onPause.
        myCardsRecyclerState = myCardsState?.getParcelable("my_cards_recycler_state")
        myCardsBinding.recyclerView.layoutManager?.onRestoreInstanceState(myCardsRecyclerState)

        discoverRecyclerState = discoverState?.getParcelable("discover_recycler_state")
        discoverBinding.recyclerView.layoutManager?.onRestoreInstanceState(discoverRecyclerState)

        // The value is only stored here, not applied. getInt yields 0 for a missing key, and the
        // result stays null while myoState is null.
        myoScrollY = myoState?.getInt("myo_recycler_state")

        listState = podcastsState?.getParcelable("podcasts_recycler_state")
        podcastsBinding.recyclerView.layoutManager?.onRestoreInstanceState(listState)

        radioRecyclerState = radioState?.getParcelable("radio_recycler_state")
        radioBinding.recyclerView.layoutManager?.onRestoreInstanceState(radioRecyclerState)

        savedSortState = savedFilterExtras?.getParcelable("sleep_recycler_state")
        sleepBinding.recyclerView.layoutManager?.onRestoreInstanceState(savedSortState)

        restoreSearchState()
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        // Runs on every scroll callback, many times during one swipe.
        updateToolbarElevation()
    }

}
