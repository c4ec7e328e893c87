/*
 * Runs the Play in-app review flow for MyLibraryFragment after a three-second pause. invoke
 * requests ReviewInfo; its completion listener, onReviewInfoRequested, logs analytics, writes
 * preferences and launches the review. The launch task's listener, onReviewFlowCompleted, marks
 * the review as completed. The shared counter goes up once per successful request, and its value
 * from before the increment is saved. Each async step checks again that the fragment is still
 * added before it uses the fragment's context or activity.
 */
package com.torvovik.yoto.library

import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.tasks.Task
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import app.preferences.PreferenceKeys
import org.threeten.bp.OffsetDateTime

class AppReviewLauncher(
    private val fragment: MyLibraryFragment,
    private val counter: Ref.IntRef
) {

    /**
     * Perform GooglePlay AppReview flow. The launch process is mostly async with no certainty as to when (or if) the review
     * dialog will get launched.
     */
    suspend operator fun invoke() {
        // Suspends for 3000 ms. Cancelling the calling coroutine during this wait stops the flow
        // before anything is requested.
        delay(3000)

        fragment.viewModel.getLogger().log(fragment.viewModel.getLogTag(), "Requesting launch app review flow")

        try {
            // The fragment may have detached during the delay, and requireContext would throw if
            // it has.
            if (!fragment.isAdded) return

            val reviewManager = ReviewManagerFactory.create(fragment.requireContext())

            // The listener runs later, so exceptions thrown inside it fall outside this try block.
            reviewManager.requestReviewFlow().addOnCompleteListener { result ->
                onReviewInfoRequested(fragment, counter, reviewManager, result)
            }

        } catch (exception: Exception) {
            fragment.viewModel.getLogger().log(fragment.viewModel.getLogTag(), "Failure to launch review dialog")
        }
    }


    private fun onReviewInfoRequested(
        fragment: MyLibraryFragment,
        counter: Ref.IntRef,
        reviewManager: ReviewManager,
        request: Task<ReviewInfo>
    ) {
        if (request.isSuccessful) {
            fragment.viewModel.getAnalytics().logEvent("AppReviewDialog", emptyList())
            fragment.viewModel.getLogger().log(fragment.viewModel.getLogTag(), "Launching AppReviewDialog")

            // The postfix increment yields the old value. For example, with element at 2, the
            // preference stores 2 and element becomes 3.
            val requestCount = counter.element++
            fragment.viewModel.getPreferences().sharedPreferences?.edit()?.apply {
                putInt(PreferenceKeys.appReviewRequestCount.key, requestCount)
                apply()
            }

            // Store the current app version unless it is 1.9.
            if (fragment.viewModel.getDeviceInfo().phoneModel != "1.9") {
                fragment.viewModel.getPreferences().sharedPreferences?.edit()?.apply {
                    putString(PreferenceKeys.previousAppVersion.key, fragment.viewModel.getDeviceInfo().phoneModel)
                    apply()
                }
            }

            fragment.viewModel.getPreferences().sharedPreferences?.edit()?.apply {
                // Stored as whole seconds since the Unix epoch.
                putLong(PreferenceKeys.lastAppReviewTime.key, OffsetDateTime.now().toEpochSecond())
                apply()
            }

            val reviewInfo = request.result

            // The request completes asynchronously, so the fragment is checked again here, because
            // requireActivity throws once it is detached.
            if (fragment.isAdded) {
                reviewManager.launchReviewFlow(fragment.requireActivity(), reviewInfo).addOnCompleteListener { onReviewFlowCompleted(fragment, it) }
            }

        } else {
            fragment.viewModel.getLogger().log(fragment.viewModel.getLogTag(), "Failed to request app review flow")
        }
    }

    /**
     * Called when the AppReview dialog has been dismissed by the user. Use this as our confirmation to mark the dialog as
     * having been reviewed.
     */
    private fun onReviewFlowCompleted(fragment: MyLibraryFragment, request: Task<*>) {
        fragment.viewModel.getLogger().log(fragment.viewModel.getLogTag(), "Completed app review flow")
        // This runs for any outcome of the launch task, because the task's success is not checked.
        fragment.viewModel.getPreferences().sharedPreferences?.edit()?.apply {
            putBoolean(PreferenceKeys.appReviewCompleted.key, true)
            apply()
        }
    }
}
