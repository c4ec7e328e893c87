/*
 * Receives a row's upload state when that upload is dismissed or retried.
 */
package app.uploads;

import dalvevia.UploadState;

public interface UploadListCallback {
    void onDismissUpload(UploadState uploadState);
    void onRetryUpload(UploadState uploadState);
}
