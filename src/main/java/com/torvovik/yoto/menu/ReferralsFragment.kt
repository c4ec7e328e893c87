/*
 * Hosts the referrals screen as Compose content inside an inflated view-binding layout.
 * onCreateView sets up the ComposeView and wires the back, copy and share callbacks of
 * ReferralsContent. onViewCreated then fetches the navigation view model from Koin and tells it
 * that the view is ready and attached. From this fragment, copy and share only log analytics
 * events.
 */
package com.torvovik.yoto.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import databinding.ReferralsBinding
import navigation.NavigationViewModel
import org.koin.android.ext.android.get
import org.koin.androidx.compose.koinViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import screens.ReferralViewModel
import screens.ReferralsContent
import ui.ReferralsScaffold

class ReferralsFragment : Fragment() {

    private val viewModel: ReferralViewModel by viewModel()

    private lateinit var navigator: NavigationViewModel

    private var binding: ReferralsBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated against container without attaching, because the fragment manager adds the
        // returned root itself.
        binding = ReferralsBinding.inflate(inflater, container, false)
        val view = binding?.root!!

        binding?.composeView?.apply {
            // The composition is disposed when the fragment's view lifecycle is destroyed, not
            // merely when the ComposeView detaches from its window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ReferralsScaffold(false) {
                    // The composable resolves its own ReferralViewModel through Koin, scoped to
                    // the composition's store owner, and fails fast if no owner is provided.
                    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
                        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                    }
                    val viewModel: ReferralViewModel =
                        koinViewModel(viewModelStoreOwner = viewModelStoreOwner)
                    // Callbacks are positional: back, copy, share. The back action goes through
                    // the activity's back dispatcher, so any registered back callbacks still run.
                    ReferralsContent(
                        viewModel.state,
                        { requireActivity().onBackPressedDispatcher.onBackPressed () },
                    {   viewModel.analytics.logEvent("ReferralCopy", emptyMap())   },
                        { viewModel.analytics.logEvent("ReferralShare", emptyMap()) },
                        )
                }
            }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Navigation is looked up again on each view creation, and onViewReady is called before
        // onViewAttached.
        navigator = get<NavigationViewModel>()
        navigator.onViewReady()
        navigator.onViewAttached()
    }
}
