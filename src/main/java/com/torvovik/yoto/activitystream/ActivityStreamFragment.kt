package com.torvovik.yoto.activitystream

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.activitystream.ActivityStreamViewModel
import app.activitystream.BeamerCallback
import app.activitystream.BeamerWebViewClient
import app.activitystream.LayoutIds
import app.activitystream.ViewIds
import app.ui.dialogs.PlayerListener
import com.torvovik.yoto.MainActivity
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The News tab: the news feed page (Beamer) in a web view. Links in the feed go through
 * BeamerWebViewClient: in-app links (https://link.example/...) come back here and are handed to the
 * shell as its deeplinkurl, shop links open in the browser.
 */
class ActivityStreamFragment : Fragment(), BeamerCallback {

    private val viewModel: ActivityStreamViewModel by viewModel()
    private lateinit var webView: WebView
    private lateinit var splash: ImageView
    private lateinit var swipeRefresh: SwipeRefreshLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutIds.mainLayoutId, container, false)

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        get<PlayerListener>().onDismiss()
        webView = view.requireViewById<WebView>(ViewIds.firstId)
        splash = view.requireViewById<ImageView>(ViewIds.secondId)
        swipeRefresh = view.requireViewById<SwipeRefreshLayout>(ViewIds.thirdId)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = BeamerWebViewClient(requireContext(), this, viewModel.isLoggedIn(), viewModel.logger)
        swipeRefresh.setOnRefreshListener { viewModel.loadFeed() }
        viewModel.loading.observe(viewLifecycleOwner) { swipeRefresh.isRefreshing = it }
        viewModel.feedUrl.observe(viewLifecycleOwner) { url ->
            if (url != null) {
                splash.visibility = View.GONE
                webView.visibility = View.VISIBLE
                webView.loadUrl(url)
            }
        }
        viewModel.analytics.logScreen("News")
        viewModel.loadFeed()
    }

    /** A whole in-app link (https://link.example/navigate/...): the shell opens the screen it names. */
    override fun onNavigate(str: String) {
        openInApp(str)
    }

    /** Another link on the in-app host: the shell routes it by its path. */
    override fun onPath(str: String) {
        openInApp("https://link.example/$str")
    }

    private fun openInApp(url: String) {
        startActivity(
            Intent(requireContext(), MainActivity::class.java)
                .putExtra("deeplinkurl", url)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        )
    }
}
