/*
 * Shows the logged-out screen and wires its four buttons to a web page, the players route inside
 * the login graph, account creation and the privacy policy. The binding is inflated with
 * LoggedOutViewModel as its listener. The view model also supplies the screen height and
 * analytics. Once the view exists, a PlayerListener is fetched from Koin and called in a fixed
 * order. After that the layout is adjusted for short screens and the status bar colour is set.
 */
package com.torvovik.yoto.players

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import account.ColorRes
import account.IdRes
import account.LoggedOutViewModel
import app.library.model.NavigationTarget
import app.library.model.ScreenRoute
import app.ui.databinding.PageToolbarBinding
import app.ui.dialogs.BrowserLauncher
import app.ui.dialogs.PlayerListener
import navigation.ViewUtils
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoggedOutFragment : Fragment() {
    private val viewModel: LoggedOutViewModel by viewModel()
    /**
     * Assigned in onCreateView, so any use before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: PageToolbarBinding
    private lateinit var navigator: PlayerListener

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        binding = PageToolbarBinding.inflate(inflater)
        binding.setListener(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Resolved from Koin here rather than at construction, so it is only usable after
        // onViewCreated has run.
        navigator = get()
        navigator.onDismiss()
        navigator.onPause()
        navigator.onProgressChanged(2)

        // Below 700dp of screen height, the login text is anchored below the first button, and the
        // image and gradient are hidden.
        if (viewModel.deviceInfo.screenHeightDp < 700f) {
            binding.contentLayout.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topToBottom = binding.firstButton.id
            }
            ViewUtils.hide(binding.badgeView)
            ViewUtils.hide(binding.iconView)
        }

        binding.actionButton.setOnClickListener { openWebsite(it) }
        binding.secondButton.setOnClickListener { openPlayers(it) }
        binding.firstButton.setOnClickListener { onCreateAccountClick(it) }
        binding.thirdButton.setOnClickListener { openPrivacyPolicy(it) }
        requireActivity().window.statusBarColor =
            ContextCompat.getColor(requireContext(), ColorRes.iconRes)
    }

    private fun openWebsite(view: View) {
        val context = requireContext()
        // Opens a fixed page whose query string carries campaign tags that mark the logged-out
        // screen as the source.
        BrowserLauncher(context).openUrl(
            "https://uk.cardaudio.example" +
                "?utm_source=CardAudio_app&utm_medium=logged_out&utm_campaign=players-tab-with-player"
        )
    }

    private fun openPlayers(view: View) {
        val bundle = Bundle()
        // The receiving destination finds the players route under the string form of
        // NavigationTarget.NavigationScreen as its key.
        bundle.putString(NavigationTarget.NavigationScreen.toString(), ScreenRoute.Players.toString())
        ViewUtils.navigateSafely(findNavController(), IdRes.nav_graph_new_login, bundle)
    }

    private fun onCreateAccountClick(view: View) {
        // The analytics event is logged first. The two navigations then run in order: into the
        // login graph, then to the create-account destination.
        viewModel.analytics.logEvent("CreateAccount", emptyList())
        ViewUtils.navigateSafely(findNavController(), IdRes.nav_graph_new_login, null)
        ViewUtils.navigateSafely(findNavController(), IdRes.nav_create_account, null)
    }

    private fun openPrivacyPolicy(view: View) {
        requireActivity().startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://cardaudio.example/legal/privacy-policy")
            )
        )
    }
}
