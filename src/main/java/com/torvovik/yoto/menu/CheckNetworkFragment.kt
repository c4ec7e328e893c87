/*
 * Runs four network checks one after another and mirrors each one's state in its own row of the
 * page. A start click, when the user is logged in, logs an analytics event, collapses the info
 * panel, resets the rows and launches the first check. Each check's result callback updates its
 * row and starts the next check whether it passed or failed, adding one to the view model's
 * retries count on failure. After the fourth check, the panel expands again with help text chosen
 * by that count. A stop click cancels the view model's jobs and resets every row. A user who is
 * not logged in is sent to another screen instead.
 */
package com.torvovik.yoto.menu

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.ui.layout.PageLayoutBinding
import app.library.model.AuthEvent
import app.library.model.ScreenRoute
import navigation.ViewUtils
import app.viewmodel.CheckNetworkViewModel
import networktest.R
import app.viewmodel.ResultCallback
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.dialogs.BrowserLauncher
import app.ui.dialogs.ConfirmListener
import ui.LinkTextBuilder
import app.ui.dialogs.PlayerListener

class CheckNetworkFragment : Fragment() {

    /**
     * Shared state for the whole check chain: timeout, endpoints, the retries counter, analytics,
     * logger and the jobs that stopping cancels.
     */
    private val viewModel: CheckNetworkViewModel by viewModel()
    /**
     * Length in milliseconds of both the expand and the collapse height animations.
     */
    private val animationDuration = 250L
    /**
     * Assigned in onCreateView, and every helper below reads it, so none of them may run before
     * the view exists.
     */
    private lateinit var binding: PageLayoutBinding
    /**
     * Resolved from Koin in onViewCreated rather than injected at construction.
     */
    private lateinit var navigator: PlayerListener

    /**
     * Optional overrides for the test delay and the tested endpoints, read from the fragment arguments.
     */
    private fun readArguments() {
        // An override is applied only when the argument bundle exists and, for the string and list
        // keys, holds a value; otherwise the view model keeps its own default.
        arguments?.getLong("testDelay")?.let { delay ->
            viewModel.timeoutMillis = delay
        }

        arguments?.getString("googleUrl")?.let { url ->
            viewModel.connectivityUrl = url
        }

        // The whole service URL list is replaced, not merged with the defaults.
        arguments?.getStringArrayList("yotoUrls")?.let { urls ->
            viewModel.serviceUrls = urls
        }

        arguments?.getString("mqttUrl")?.let { url ->
            viewModel.mqttUrl = url
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = PageLayoutBinding.inflate(inflater, container, false)
        // Binding to the view lifecycle rather than the fragment's stops binding observers when
        // the view is destroyed, even if the fragment itself survives.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.nestedPageHeader.toolbar.setNavigationIcon(
            ResourcesCompat.getDrawable(resources, R.drawable.ic_back, null)
        )
        // The toolbar arrow goes back through the activity's back dispatcher, the same path as the
        // system back action.
        binding.nestedPageHeader.toolbar.setNavigationOnClickListener {
            navigateUp()
        }

        // Overrides are read here, before the button listeners exist, so no check can start with
        // stale endpoints.
        readArguments()

        // The listener is called with onStop followed by onResume, in that order, each time the
        // view is created.
        navigator = getKoin().get<PlayerListener>()
        navigator.onStop()
        navigator.onResume()

        binding.startNetworkTestButton.setOnClickListener {
            onStartClicked()
        }

        binding.stopNetworkTestButton.setOnClickListener {
            onStopClicked()
        }

        // This colour is set on the activity's window, so it affects the whole activity and not
        // only this fragment's views.
        requireActivity().window.statusBarColor = ContextCompat.getColor(
            requireContext(),
            R.color.status_bar
        )
    }

    /**
     * Idle state after a finished run: the restart label set here is what onStartClicked compares
     * against to pick its event name. Help text depends on retries: 0 gives the first-run text,
     * and any earlier failed check gives the retry text, since nothing in this file resets the
     * counter.
     */
    private fun showIdleState() {
        binding.startNetworkTestButton.text = getString(R.string.restart_test)
        showHelpText(if (viewModel.retries == 0) R.string.help_first else R.string.help_retry)
        animateStartTestLayout()
    }

    /**
     * Row helpers for the fourth check follow the same pattern as the other rows: running shows
     * the spinner and tints title and status, while passed or failed hide the spinner, swap the
     * icon and tint only the status.
     */
    private fun fourthTestRunning() {
        ViewUtils.show(binding.fourthTestSpinner)
        binding.fourthTestTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_running))
        binding.fourthTestStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_running))
        binding.fourthTestStatus.text = getString(R.string.running)
    }

    private fun fourthTestFailed() {
        ViewUtils.hide(binding.fourthTestSpinner)
        binding.fourthTestIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_failed))
        binding.fourthTestStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_error))
        binding.fourthTestStatus.text = getString(R.string.failed)
    }

    private fun fourthTestPassed() {
        ViewUtils.hide(binding.fourthTestSpinner)
        binding.fourthTestIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_passed))
        binding.fourthTestStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_success))
        binding.fourthTestStatus.text = getString(R.string.passed)
    }


    /**
     * Restores default colours, the not-run text and the row's own icon. onAllTestsStopped calls
     * this for the fourth row alongside the other three resets.
     */
    private fun resetFourthTest() {
        ViewUtils.hide(binding.fourthTestSpinner)
        binding.fourthTestTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_default))
        binding.fourthTestStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_default))
        binding.fourthTestStatus.text = getString(R.string.test_not_run)
        binding.fourthTestIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_fourth))
    }


    /**
     * Expands the info panel. The text is measured at the panel's current width with unbounded
     * height, so its full height is known even while it is hidden. From is the collapsed size
     * (button plus vertical padding), and to adds the text height to the current height. Example:
     * button 48, padding 16 and 16, panel 80, text 60 gives from 80 and to 172.
     */
    private fun animateStartTestLayout() {
        val widthSpec = View.MeasureSpec.makeMeasureSpec(
            binding.networkTestInfoLayout.width, View.MeasureSpec.EXACTLY
        )
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        binding.networkTestInfoText.measure(widthSpec, heightSpec)
        val detailTextHeight = binding.networkTestInfoText.measuredHeight

        val from = binding.startNetworkTestButton.height + binding.networkTestInfoLayout.paddingTop + binding.networkTestInfoLayout.paddingBottom
        val to = binding.networkTestInfoLayout.height + binding.networkTestInfoLayout.paddingTop + binding.networkTestInfoLayout.paddingBottom + detailTextHeight

        val valueAnimator = ValueAnimator.ofInt(from, to)
        valueAnimator.addUpdateListener { applyStartAnimationHeight(it) }
        valueAnimator.duration = animationDuration
        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            // The text is shown, faded in, and the start button swapped in only after the panel
            // reaches full height, so the text never appears in a panel still too short for it.
            override fun onAnimationEnd(animation: Animator) {
                ViewUtils.show(binding.networkTestInfoText)
                binding.networkTestInfoText.animate().alpha(1f).start()
                showStartTestButton()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
        valueAnimator.start()
    }

    /**
     * Each animated value becomes a fixed pixel height. Reassigning layoutParams is what makes the
     * view lay itself out again with that height.
     */
    private fun applyStartAnimationHeight(animation: ValueAnimator) {
        val layoutParams = binding.networkTestInfoLayout.layoutParams
        layoutParams.height = animation.animatedValue as Int
        binding.networkTestInfoLayout.layoutParams = layoutParams
    }

    /**
     * Collapses the panel from its current height down to roughly the button's height plus
     * padding. Two listeners are attached to the same animator: the first handles the text when
     * the animation starts, and the second swaps the buttons when it ends.
     */
    private fun animateStopTestLayout() {
        val from = binding.networkTestInfoLayout.height
        val to = binding.startNetworkTestButton.height + binding.networkTestInfoLayout.paddingTop + binding.networkTestInfoLayout.paddingTop

        val valueAnimator = ValueAnimator.ofInt(from, to)
        valueAnimator.addUpdateListener { applyStopAnimationHeight(it) }
        valueAnimator.duration = animationDuration
        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
                // The text is faded and hidden as the shrink begins, so it is not cut off while
                // the panel gets smaller.
                binding.networkTestInfoText.animate().alpha(0f).start()
                ViewUtils.hide(binding.networkTestInfoText)
            }
        })
        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            // The stop button appears only once the panel has reached its collapsed size.
            override fun onAnimationEnd(animation: Animator) {
                showStopTestButton()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
        valueAnimator.start()
    }

    /**
     * Same height step as applyStartAnimationHeight, used by the collapse animation.
     */
    private fun applyStopAnimationHeight(animation: ValueAnimator) {
        val layoutParams = binding.networkTestInfoLayout.layoutParams
        layoutParams.height = animation.animatedValue as Int
        binding.networkTestInfoLayout.layoutParams = layoutParams
    }


    /**
     * Between the two helpers, exactly one of the start and stop buttons is shown at a time. The
     * swaps happen only at the end of an animation.
     */
    private fun showStartTestButton() {
        ViewUtils.show(binding.startNetworkTestButton)
        ViewUtils.hide(binding.stopNetworkTestButton)
    }


    private fun showStopTestButton() {
        ViewUtils.hide(binding.startNetworkTestButton)
        ViewUtils.show(binding.stopNetworkTestButton)
    }


    /**
     * Builds the help text with LinkTextBuilder from a string resource, and its confirm listener
     * opens a support page in the browser. LinkMovementMethod is required for clickable spans in a
     * TextView to react to taps.
     */
    private fun showHelpText(@StringRes textRes: Int) {
        val helpText = LinkTextBuilder(requireContext()).build(
            textRes,
            object : ConfirmListener {
                override fun onConfirmed() {
                    BrowserLauncher(requireContext()).openUrl("https://support.acme.example")
                }
            },
        )
        binding.networkTestInfoText.movementMethod = LinkMovementMethod.getInstance()
        binding.networkTestInfoText.text = helpText
    }


    /**
     * Cancels the view model's jobs, then resets all four rows. Putting back the initial start
     * label means the next click logs StartNetworkTest instead of RestartNetworkTest.
     */
    private fun onAllTestsStopped() {
        viewModel.cancelJobs()
        binding.networkTestInfoText.text = getString(R.string.stopped_info)
        binding.startNetworkTestButton.text = getString(R.string.start_network_test)

        resetFirstTest()
        resetSecondTest()
        resetThirdTest()
        resetFourthTest()
    }


    private fun onStartClicked() {
        // Logged-out users never start a check here and are routed to the network test screen
        // instead.
        val isLoggedIn = viewModel.isLoggedIn()

        if (isLoggedIn) {
            // The label tells the two events apart: showIdleState leaves the restart text after a
            // completed run, and onAllTestsStopped restores the start text after a stop.
            val eventName = if (binding.startNetworkTestButton.text == getString(R.string.restart_test)) {
                "RestartNetworkTest"
            } else {
                "StartNetworkTest"
            }
            viewModel.analytics.logEvent(eventName, emptyList())
            // The collapse animation and the start of the first check happen together.
            // resetAllTestIcons kicks off the chain without waiting for the animation.
            animateStopTestLayout()
            resetAllTestIcons()
        } else {
            navigateToNetworkTest()
        }
    }

    private fun navigateUp() {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }


    /**
     * Logs the stop, begins expanding the panel, then cancels jobs and resets the rows.
     */
    private fun onStopClicked() {
        viewModel.analytics.logEvent("StopNetworkTest", emptyList())
        animateStartTestLayout()
        onAllTestsStopped()
    }


    /**
     * Resets the icons and colours of the test rows, then starts the first test.
     */
    private fun resetAllTestIcons() {
        binding.firstTestIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_first))
        binding.secondTestIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_second))
        binding.thirdTestIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_third))
        binding.fourthTestIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_fourth))

        binding.secondTestTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_inactive))
        binding.thirdTestTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_inactive))
        binding.fourthTestTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_inactive))
        binding.secondTestStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_inactive))
        binding.thirdTestStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_inactive))
        binding.fourthTestStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_inactive))

        startWifiTest()
    }


    /**
     * First link of the chain. The other three rows are marked pending right after the first check
     * is started, and its result is handled through a delayed coroutine.
     */
    private fun startWifiTest() {
        firstTestRunning()
        viewModel.runWifiTest(
            object : ResultCallback {
                override fun onSuccess() {
                    // Each result goes through launchCoroutineWithDelay before touching views. The
                    // isAdded check matters because requireContext throws once the fragment is
                    // detached.
                    viewModel.launchCoroutineWithDelay {
                        viewModel.logger.log(viewModel.tag, "Phone connected to wifi success")
                        if (isAdded) {
                            firstTestPassed()
                            startInternetTest()
                        }
                    }
                }

                // A failure increments retries but still moves on to the internet check, so the
                // chain never stops early.
                override fun onFailure() {
                    viewModel.launchCoroutineWithDelay {
                        viewModel.logger.log(viewModel.tag, "Phone connected to wifi failure")
                        viewModel.retries = viewModel.retries + 1
                        if (isAdded) {
                            firstTestFailed()
                            startInternetTest()
                        }
                    }
                }
            }
        )
        binding.secondTestStatus.text = getString(R.string.pending)
        binding.thirdTestStatus.text = getString(R.string.pending)
        binding.fourthTestStatus.text = getString(R.string.pending)
    }


    /**
     * The first row uses its own passed and failed status strings, unlike the generic ones used by
     * the other three rows.
     */
    private fun firstTestRunning() {
        ViewUtils.show(binding.firstTestSpinner)
        binding.firstTestStatus.text = getString(R.string.running)
        binding.firstTestTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_running))
        binding.firstTestStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_running))
    }


    private fun firstTestFailed() {
        ViewUtils.hide(binding.firstTestSpinner)
        binding.firstTestStatus.text = getString(R.string.first_test_failed)
        binding.firstTestStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_error))
        binding.firstTestIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_failed))
    }


    private fun firstTestPassed() {
        ViewUtils.hide(binding.firstTestSpinner)
        binding.firstTestStatus.text = getString(R.string.first_test_passed)
        binding.firstTestStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_success))
        binding.firstTestIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_passed))
    }


    private fun resetFirstTest() {
        ViewUtils.hide(binding.firstTestSpinner)
        binding.firstTestTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_default))
        binding.firstTestStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_default))
        binding.firstTestStatus.text = getString(R.string.test_not_run)
        binding.firstTestIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_first))
    }


    /**
     * Second link: the same delayed success-or-failure pattern as the first, always followed by
     * the server check.
     */
    private fun startInternetTest() {
        secondTestRunning()
        viewModel.runInternetTest(
            object : ResultCallback {
                override fun onSuccess() {
                    viewModel.launchCoroutineWithDelay {
                        viewModel.logger.log(viewModel.tag, "Internet test success")
                        if (isAdded) {
                            secondTestPassed()
                            startServerTest()
                        }
                    }
                }

                // Failure adds to retries and still goes on to the server check.
                override fun onFailure() {
                    viewModel.launchCoroutineWithDelay {
                        viewModel.logger.log(viewModel.tag, "Internet test failure")
                        viewModel.retries = viewModel.retries + 1
                        if (isAdded) {
                            secondTestFailed()
                            startServerTest()
                        }
                    }
                }
            }
        )
    }


    /**
     * The second row's running, failed, passed and reset helpers mirror those of the fourth row.
     */
    private fun secondTestRunning() {
        ViewUtils.show(binding.secondTestSpinner)
        binding.secondTestTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_running))
        binding.secondTestStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_running))
        binding.secondTestStatus.text = getString(R.string.running)
    }


    private fun secondTestFailed() {
        ViewUtils.hide(binding.secondTestSpinner)
        binding.secondTestIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_failed))
        binding.secondTestStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_error))
        binding.secondTestStatus.text = getString(R.string.failed)
    }


    private fun secondTestPassed() {
        ViewUtils.hide(binding.secondTestSpinner)
        binding.secondTestIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_passed))
        binding.secondTestStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_success))
        binding.secondTestStatus.text = getString(R.string.passed)
    }


    private fun resetSecondTest() {
        ViewUtils.hide(binding.secondTestSpinner)
        binding.secondTestTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_default))
        binding.secondTestStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_default))
        binding.secondTestStatus.text = getString(R.string.test_not_run)
        binding.secondTestIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_second))
    }


    /**
     * Third link, using runServiceNetworkTest and always followed by the connection check.
     */
    private fun startServerTest() {
        thirdTestRunning()
        viewModel.runServiceNetworkTest(
            object : ResultCallback {
                override fun onSuccess() {
                    viewModel.launchCoroutineWithDelay {
                        viewModel.logger.log(viewModel.tag, "Acme network test success")
                        if (isAdded) {
                            thirdTestPassed()
                            startConnectionTest()
                        }
                    }
                }

                override fun onFailure() {
                    viewModel.launchCoroutineWithDelay {
                        viewModel.logger.log(viewModel.tag, "Acme network test failure")
                        viewModel.retries = viewModel.retries + 1
                        if (isAdded) {
                            thirdTestFailed()
                            startConnectionTest()
                        }
                    }
                }
            }
        )
    }


    /**
     * Last link. Here the delay wraps the test call itself rather than the result handling.
     * Results are posted with activity?.runOnUiThread before any view is touched, and the post is
     * skipped when there is no activity.
     */
    private fun startConnectionTest() {
        fourthTestRunning()
        viewModel.launchCoroutineWithDelay {
            viewModel.runMqttTest(
                object : ResultCallback {
                    override fun onSuccess() {
                        viewModel.logger.log(viewModel.tag, "Connection test success")
                        if (isAdded) {
                            activity?.runOnUiThread {
                                runSuccessOnUi()
                            }
                        }
                    }

                    override fun onFailure() {
                        viewModel.logger.log(viewModel.tag, "Connection test failure")
                        // Failure increments retries here too, which decides the help text that
                        // showIdleState picks afterwards.
                        viewModel.retries = viewModel.retries + 1
                        if (isAdded) {
                            activity?.runOnUiThread {
                                runFailureOnUi()
                            }
                        }
                    }
                }
            )
        }
    }

    /**
     * Both end paths mark the fourth row and then return the page to its idle, restartable state.
     */
    private fun runSuccessOnUi() {
        fourthTestPassed()
        showIdleState()
    }

    private fun runFailureOnUi() {
        fourthTestFailed()
        showIdleState()
    }


    /**
     * The third row's helpers follow the same pattern as the other rows.
     */
    private fun thirdTestRunning() {
        ViewUtils.show(binding.thirdTestSpinner)
        binding.thirdTestTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_running))
        binding.thirdTestStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_running))
        binding.thirdTestStatus.text = getString(R.string.running)
    }


    private fun thirdTestFailed() {
        ViewUtils.hide(binding.thirdTestSpinner)
        binding.thirdTestIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_failed))
        binding.thirdTestStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_error))
        binding.thirdTestStatus.text = getString(R.string.failed)
    }


    private fun thirdTestPassed() {
        ViewUtils.hide(binding.thirdTestSpinner)
        binding.thirdTestIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_passed))
        binding.thirdTestStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_success))
        binding.thirdTestStatus.text = getString(R.string.passed)
    }


    private fun resetThirdTest() {
        ViewUtils.hide(binding.thirdTestSpinner)
        binding.thirdTestTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_default))
        binding.thirdTestStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_default))
        binding.thirdTestStatus.text = getString(R.string.test_not_run)
        binding.thirdTestIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_third))
    }


    /**
     * The bundle maps AuthEvent.NavigationScreen, as text, to the NetworkTest route.
     * navigateSafely is called twice with that bundle, first with the action id and then with the
     * destination id.
     */
    private fun navigateToNetworkTest() {
        val bundle = Bundle()
        bundle.putString(AuthEvent.NavigationScreen.toString(), ScreenRoute.NetworkTest.toString())

        ViewUtils.navigateSafely(findNavController(), R.id.networkTestAction, bundle)
        ViewUtils.navigateSafely(findNavController(), R.id.networkTestDestination, bundle)
    }
}
