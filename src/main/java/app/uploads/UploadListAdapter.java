/*
 * Shows the state of each audio upload as a RecyclerView row and turns row clicks into dismiss or
 * retry requests. The adapter owns a list of UploadState rows. setUploads replaces that list
 * whole, updateUploadState swaps in one row found by file name, and removeUploadByFileName removes
 * one row, so file names act as row keys. Each UploadViewHolder, on bind, first resets its row to
 * the default colors and background, then sets icons, caption and colors from the upload's status,
 * logging an analytics event for each failure kind. Trash, cross and retry clicks go to the
 * UploadListCallback given to the adapter, together with the state the row was last bound to.
 */
package app.uploads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsTracker;
import app.analytics.Logger2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import navigation.ViewUtils;
import ui.binding2.ProgressItemBinding;
import dalvevia.UploadState;
import dalvevia.UploadStatus;

public final class UploadListAdapter extends RecyclerView.Adapter<UploadListAdapter.UploadViewHolder> {
    /**
     * Passed to every holder for strings, colors and drawables; rows themselves are inflated with
     * the parent's context instead.
     */
    private final Context context;
    private final AnalyticsTracker analytics;
    private final LifecycleOwner lifecycleOwner;
    private final Logger2 logger;
    private final UploadListCallback uploadListCallback;

    /**
     * Starts empty and is only changed in place by setUploads, updateUploadState and
     * removeUploadByFileName.
     */
    private List<UploadState> uploads;

    public UploadListAdapter(
            Context context,
            AnalyticsTracker analytics,
            LifecycleOwner lifecycleOwner,
            Logger2 logger,
            UploadListCallback uploadListCallback
    ) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        Intrinsics.checkNotNullParameter(logger, "logger");
        Intrinsics.checkNotNullParameter(uploadListCallback, "uploadListCallback");
        this.context = context;
        this.analytics = analytics;
        this.lifecycleOwner = lifecycleOwner;
        this.logger = logger;
        this.uploadListCallback = uploadListCallback;
        this.uploads = new ArrayList<UploadState>();
    }

    @Override
    public UploadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Context context = parent.getContext();
        // attachToRoot is false because RecyclerView attaches the row; the cast requires the
        // layout id to produce a ProgressItemBinding.
        ViewDataBinding inflate = DataBindingUtil.inflate(
                LayoutInflater.from(context), LayoutIds.uploadItemLayout, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.f\u2026load_item, parent, false)");

        return new UploadViewHolder(
                this.context,
                this.analytics,
                (ProgressItemBinding) inflate,
                this.logger,
                this.lifecycleOwner
        );
    }

    @Override
    public void onBindViewHolder(UploadViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Every row is bound with the adapter's single callback, which all rows share.
        holder.bind(this.uploads.get(position), this.uploadListCallback);

        // The right icon is hidden on the final row only: with four uploads, position 3 gets GONE
        // and the rest get VISIBLE.
        final int lastElementIndex = uploads.size() - 1;
        final int isLastRow = position == lastElementIndex ? View.GONE : View.VISIBLE;
        holder.getBinding().rightIcon.setVisibility(isLastRow);
    }

    @Override
    public int getItemCount() {
        return this.uploads.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void setUploads(final List<UploadState> list) {
        Intrinsics.checkNotNullParameter(list, "list");

        // Refills the same list object with a copy of the caller's items, then rebinds all rows.
        this.uploads.clear();
        List<UploadState> internalList = this.uploads;
        internalList.addAll(CollectionsKt.toMutableList(list));

        notifyDataSetChanged();
    }

    public final void updateUploadState(final UploadState uploadState) {
        Intrinsics.checkNotNullParameter(uploadState, "uploadState");
        // Finds the first row whose file name equals the new state's, counting its index in i;
        // with rows a, b, c and an update for b, the loop stops with i = 1.
        Iterator<UploadState> iterator = this.uploads.iterator();
        int i = 0;
        while (true) {
            if (!iterator.hasNext()) {
                i = -1;
                break;
            }
            if (Intrinsics.areEqual(iterator.next().getFileName(), uploadState.getFileName())) {
                break;
            }
            i++;
        }
        // Replaces the row in place and redraws only that row, leaving the other rows untouched.
        this.uploads.set(i, uploadState);
        notifyItemChanged(i);
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void removeUploadByFileName(final String fileName) {
        Intrinsics.checkNotNullParameter(fileName, "fileName");

        // Remove the item from the list
        List<UploadState> list = uploads;

        // Looks for the first row with the given file name; counter is its index when the loop
        // breaks, and uploadItemToBeDeleted stays -1 until a match is found.
        Iterator<UploadState> iterator = list.iterator();
        int uploadItemToBeDeleted = -1;
        int counter = 0;
        while (iterator.hasNext()) {
            if (Intrinsics.areEqual(iterator.next().getFileName(), fileName)) {
                uploadItemToBeDeleted = counter;
                break;
            }
            ++counter;
        }

        // The argument is an int, so this removes by index, not by object.
        list.remove(uploadItemToBeDeleted);

        // Notify the adapter that the data set has changed
        notifyDataSetChanged();
        }

    public static final class UploadViewHolder extends RecyclerView.ViewHolder {
        private final ProgressItemBinding binding;
        private final Context context;
        private final AnalyticsTracker analytics;
        private final LifecycleOwner lifecycleOwner;
        private final Logger2 logger;

        /**
         * The row's background as inflated, read before any bind changes it, so bind can restore
         * it after a Completed state has put the success background on a recycled row.
         */
        private final Drawable defaultBackground;

        /**
         * Log tag for the status line written on each bind.
         */
        private final String tag;

        public UploadViewHolder(
                Context context,
                AnalyticsTracker analytics,
                ProgressItemBinding binding,
                Logger2 logger,
                LifecycleOwner lifecycleOwner) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(analytics, "analytics");
            Intrinsics.checkNotNullParameter(binding, "binding");
            Intrinsics.checkNotNullParameter(logger, "logger");
            Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
            this.context = context;
            this.analytics = analytics;
            this.binding = binding;
            this.logger = logger;
            this.lifecycleOwner = lifecycleOwner;

            this.defaultBackground = binding.contentLayout.getBackground();

            this.tag = "UploadsAdapter";
        }

        /**
         * Failed look: only the error and retry icons are visible, while the progress bar and the
         * cross, trash and uploaded icons are made invisible.
         */
        private final void showFailedState() {
            // Progress Bar
            final ProgressBar uploadProgress = this.binding.uploadProgress;
            Intrinsics.checkNotNullExpressionValue(uploadProgress, "binding.uploadProgress");
            ViewUtils.makeInvisible(uploadProgress);

            // Cross Icon
            final ImageView crossIcon = this.binding.crossIcon;
            Intrinsics.checkNotNullExpressionValue(crossIcon, "binding.crossIcon");
            ViewUtils.makeInvisible(crossIcon);

            // Error Icon
            final ProgressBar errorIcon = this.binding.errorIcon;
            Intrinsics.checkNotNullExpressionValue(errorIcon, "binding.errorIcon");
            ViewUtils.show(errorIcon);

            // Trash Icon
            final ImageView trashIcon = this.binding.trashIcon;
            Intrinsics.checkNotNullExpressionValue(trashIcon, "binding.trashIcon");
            ViewUtils.makeInvisible(trashIcon);

            // Uploaded Icon
            final ImageView uploadedIcon = this.binding.uploadedIcon;
            Intrinsics.checkNotNullExpressionValue(uploadedIcon, "binding.uploadedIcon");
            ViewUtils.makeInvisible(uploadedIcon);

            // Retry Icon
            final ImageView retryIcon = this.binding.retryIcon;
            Intrinsics.checkNotNullExpressionValue(retryIcon, "binding.retryIcon");
            ViewUtils.show(retryIcon);
        }

        /**
         * In-progress look: the progress bar and cross icon are shown, and the error, trash,
         * uploaded and retry icons are made invisible.
         */
        private final void showInProgressState() {
            // Progress Bar
            final ProgressBar uploadProgress = this.binding.uploadProgress;
            Intrinsics.checkNotNullExpressionValue(uploadProgress, "binding.uploadProgress");
            ViewUtils.show(uploadProgress);

            // Cross Icon
            final ImageView crossIcon = this.binding.crossIcon;
            Intrinsics.checkNotNullExpressionValue(crossIcon, "binding.crossIcon");
            ViewUtils.show(crossIcon);

            // Error Icon
            final ProgressBar errorIcon = this.binding.errorIcon;
            Intrinsics.checkNotNullExpressionValue(errorIcon, "binding.errorIcon");
            ViewUtils.makeInvisible(errorIcon);

            // Trash Icon
            final ImageView trashIcon = this.binding.trashIcon;
            Intrinsics.checkNotNullExpressionValue(trashIcon, "binding.trashIcon");
            ViewUtils.makeInvisible(trashIcon);

            // Uploaded Icon
            final ImageView uploadedIcon = this.binding.uploadedIcon;
            Intrinsics.checkNotNullExpressionValue(uploadedIcon, "binding.uploadedIcon");
            ViewUtils.makeInvisible(uploadedIcon);

            // Retry Icon
            final ImageView retryIcon = this.binding.retryIcon;
            Intrinsics.checkNotNullExpressionValue(retryIcon, "binding.retryIcon");
            ViewUtils.makeInvisible(retryIcon);

            this.context.getString(R.string.upload_in_progress);
        }

        public final void bind(final UploadState uploadState, final UploadListCallback uploadListCallback) {
            Intrinsics.checkNotNullParameter(uploadState, "uploadState");
            Intrinsics.checkNotNullParameter(uploadListCallback, "uploadListCallback");

            // Logs the status before any view changes, one line per bind.
            logger.log(tag, "Upload state: " + uploadState.getStatus());

            this.binding.setLifecycleOwner(lifecycleOwner);
            // Listeners are set again on every bind, so each click reports the state this row was
            // last bound to, not an older one left on a recycled row.
            this.binding.trashIcon.setOnClickListener(view -> onTrashClicked(uploadListCallback, uploadState, view));
            this.binding.crossIcon.setOnClickListener(view -> onCancelClicked(uploadListCallback, uploadState, view));
            this.binding.retryIcon.setOnClickListener(view -> onRetryClicked(uploadListCallback, uploadState, view));
            this.binding.messageText.setText(uploadState.getFileName());

            // Default background, as inflated
            this.binding.contentLayout.setBackground(this.defaultBackground);

            // Default text color
            this.binding.messageText.setTextColor(
                    ContextCompat.getColor(this.context, R.color.textPrimary));
            // Both texts are reset to the primary color before the switch, because a recycled row
            // may still carry the error color from a failed upload; the background is reset just
            // above for the same reason.
            this.binding.captionText.setTextColor(
                    ContextCompat.getColor(this.context, R.color.textPrimary));

            final TextView captionText = this.binding.captionText;
            final UploadStatus uploadStatus = uploadState.getStatus();
            // Every branch sets all six icons itself, so no icon state carries over from an
            // earlier bind of a recycled row.
            switch (uploadStatus) {
                // Started, Uploading and Transcoding share one look and one caption.
                case Started, Uploading, Transcoding -> {
                    showInProgressState();
                    captionText.setText(this.context.getString(R.string.upload_in_progress));
                }
                // Each failure kind logs the same event name with its own uploadFailure value,
                // then shows the failed look with both texts in the error color.
                case FailedHash -> {
                    this.analytics.logEvent("PlaylistRecordingsUploadFailure", CollectionsKt.listOf(
                            new Pair<>("uploadFailure", "failedHash")
                    ));
                    showFailedState();
                    this.binding.messageText.setTextColor(
                            ContextCompat.getColor(this.context, R.color.errorColor));
                    this.binding.captionText.setTextColor(
                        ContextCompat.getColor(this.context, R.color.errorColor));
                    captionText.setText(this.context.getString(R.string.upload_failed));
                }
                // Same handling as FailedHash, except that the logged value is dirCreation.
                case FailedDirectoryCreation -> {
                    this.analytics.logEvent("PlaylistRecordingsUploadFailure", CollectionsKt.listOf(
                            new Pair<>("uploadFailure", "dirCreation")
                    ));
                    showFailedState();
                    this.binding.messageText.setTextColor(
                            ContextCompat.getColor(this.context, R.color.errorColor));
                    this.binding.captionText.setTextColor(
                            ContextCompat.getColor(this.context, R.color.errorColor));
                    captionText.setText(this.context.getString(R.string.upload_failed));
                }
                // Same handling as FailedHash, except that the logged value is transcode.
                case FailedTranscoding -> {
                    this.analytics.logEvent("PlaylistRecordingsUploadFailure", CollectionsKt.listOf(
                            new Pair<>("uploadFailure", "transcode")
                    ));
                    showFailedState();
                    this.binding.messageText.setTextColor(
                            ContextCompat.getColor(this.context, R.color.errorColor));
                    this.binding.captionText.setTextColor(
                            ContextCompat.getColor(this.context, R.color.errorColor));
                    captionText.setText(this.context.getString(R.string.upload_failed));
                }
                // Same handling as FailedHash, except that the logged value is upload.
                case FailedUpload -> {
                    this.analytics.logEvent("PlaylistRecordingsUploadFailure", CollectionsKt.listOf(
                            new Pair<>("uploadFailure", "upload")
                    ));
                    showFailedState();
                    this.binding.messageText.setTextColor(
                            ContextCompat.getColor(this.context, R.color.errorColor));
                    this.binding.captionText.setTextColor(
                            ContextCompat.getColor(this.context, R.color.errorColor));
                    captionText.setText(this.context.getString(R.string.upload_failed));
                }
                // SuccessUpload shows the same icons as the in-progress states (progress bar and
                // cross shown, the others invisible) and the same in-progress caption.
                case SuccessUpload -> {
                    // Progress Bar
                    final ProgressBar uploadProgress = this.binding.uploadProgress;
                    Intrinsics.checkNotNullExpressionValue(uploadProgress, "binding.uploadProgress");
                    ViewUtils.show(uploadProgress);

                    // Cross Icon
                    final ImageView crossIcon = this.binding.crossIcon;
                    Intrinsics.checkNotNullExpressionValue(crossIcon, "binding.crossIcon");
                    ViewUtils.show(crossIcon);

                    // Error Icon
                    final ProgressBar errorIcon = this.binding.errorIcon;
                    Intrinsics.checkNotNullExpressionValue(errorIcon, "binding.errorIcon");
                    ViewUtils.makeInvisible(errorIcon);

                    // Trash Icon
                    final ImageView trashIcon = this.binding.trashIcon;
                    Intrinsics.checkNotNullExpressionValue(trashIcon, "binding.trashIcon");
                    ViewUtils.makeInvisible(trashIcon);

                    // Uploaded Icon
                    final ImageView uploadedIcon = this.binding.uploadedIcon;
                    Intrinsics.checkNotNullExpressionValue(uploadedIcon, "binding.uploadedIcon");
                    ViewUtils.makeInvisible(uploadedIcon);

                    // Retry Icon
                    final ImageView retryIcon = this.binding.retryIcon;
                    Intrinsics.checkNotNullExpressionValue(retryIcon, "binding.retryIcon");
                    ViewUtils.makeInvisible(retryIcon);

                    captionText.setText(this.context.getString(R.string.upload_in_progress));
                }
                // Completed is the only state that shows the trash and uploaded icons and swaps in
                // the success background, which the reset at the top of bind undoes on the next
                // bind.
                case Completed -> {
                    // Progress Bar
                    final ProgressBar uploadProgress = this.binding.uploadProgress;
                    Intrinsics.checkNotNullExpressionValue(uploadProgress, "binding.uploadProgress");
                    ViewUtils.makeInvisible(uploadProgress);

                    // Cross Icon
                    final ImageView crossIcon = this.binding.crossIcon;
                    Intrinsics.checkNotNullExpressionValue(crossIcon, "binding.crossIcon");
                    ViewUtils.makeInvisible(crossIcon);

                    // Error Icon
                    final ProgressBar errorIcon = this.binding.errorIcon;
                    Intrinsics.checkNotNullExpressionValue(errorIcon, "binding.errorIcon");
                    ViewUtils.makeInvisible(errorIcon);

                    // Trash Icon
                    final ImageView trashIcon = this.binding.trashIcon;
                    Intrinsics.checkNotNullExpressionValue(trashIcon, "binding.trashIcon");
                    ViewUtils.show(trashIcon);

                    // Uploaded Icon
                    final ImageView uploadedIcon = this.binding.uploadedIcon;
                    Intrinsics.checkNotNullExpressionValue(uploadedIcon, "binding.uploadedIcon");
                    ViewUtils.show(uploadedIcon);

                    // Retry Icon
                    final ImageView retryIcon = this.binding.retryIcon;
                    Intrinsics.checkNotNullExpressionValue(retryIcon, "binding.retryIcon");
                    ViewUtils.makeInvisible(retryIcon);

                    this.binding.contentLayout.setBackground(
                            ContextCompat.getDrawable(context, R.drawable.successBackground));
                    captionText.setText(this.context.getString(R.string.upload_complete));
                }
                // Any status not listed above throws.
                default -> throw new NoWhenBranchMatchedException();
            }
        }

        public final ProgressItemBinding getBinding() {
            return this.binding;
        }

        /** A private method for handling trash icon clicks. Calls {@code onDismissUpload} method of
         * {@link UploadListCallback}.
         *
         * @param uploadListCallback Instance of {@link UploadListCallback}.
         * @param uploadState Current state of the upload corresponding to the trash icon that was
         *                    clicked.
         * @param view View from which the {@link View.OnClickListener} was called.
         */
        private static void onTrashClicked(
                UploadListCallback uploadListCallback,
                UploadState uploadState,
                View view) {
            // Throws if either captured value is null; the clicked view is not used.
            Intrinsics.checkNotNullParameter(uploadListCallback, "$uploadListCallback");
            Intrinsics.checkNotNullParameter(uploadState, "$uploadState");
            uploadListCallback.onDismissUpload(uploadState);
        }

        /** A private method for handling cancel icon clicks. Calls {@code onDismissUpload} method of
         * {@link UploadListCallback}.
         *
         * @param uploadListCallback Instance of {@link UploadListCallback}.
         * @param uploadState Current state of the upload corresponding to the cross icon that was
         *                    clicked.
         * @param view View from which the {@link View.OnClickListener} was called.
         */
        private static void onCancelClicked(
                UploadListCallback uploadListCallback,
                UploadState uploadState,
                View view) {
            Intrinsics.checkNotNullParameter(uploadListCallback, "$uploadListCallback");
            Intrinsics.checkNotNullParameter(uploadState, "$uploadState");
            // Leads to the same callback method as a trash click, and only the upload state is
            // passed.
            uploadListCallback.onDismissUpload(uploadState);
        }

        /** A private method for handling retry icon clicks. Calls {@code onRetryUpload} method of
         * {@link UploadListCallback}.
         *
         * @param uploadListCallback Instance of {@link UploadListCallback}.
         * @param uploadState Current state of the upload corresponding to the retry icon that was
         *                    clicked.
         * @param view View from which the {@link View.OnClickListener} was called.
         */
        private static void onRetryClicked(
                UploadListCallback uploadListCallback,
                UploadState uploadState,
                View view) {
            Intrinsics.checkNotNullParameter(uploadListCallback, "$uploadListCallback");
            Intrinsics.checkNotNullParameter(uploadState, "$uploadState");
            // Passes the state this row was last bound to; the view is not used.
            uploadListCallback.onRetryUpload(uploadState);
        }
    }
}
