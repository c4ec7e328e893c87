/*
 * Keeps the upload screen's state and hands its work to DalveViaService. startUpload and
 * restartUploads register a listener and request uploads, and setOnSuccessListener asks the
 * service to finalize the card. hasPendingUploads reads the service's upload states, and files to
 * re-upload come from SelectedAudioProvider.
 */
package app.uploads;

import androidx.lifecycle.ViewModel;

import com.torvovik.yoto.datamodels.Card;

import app.analytics.AnalyticsTracker;
import app.analytics.Logger2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import recording.AudioFile;
import recording.SelectedAudioProvider;
import dalvevia.DalveViaService;
import dalvevia.UploadState;
import dalvevia.UploadStateListener;
import dalvevia.UploadStatus;

/**
 * Connects the upload screen to DalveViaService. The uploading flag is only stored here and
 * read back through getUploading.
 */
public final class DalveViaViewModel extends ViewModel {
    private final AnalyticsTracker analytics;
    private final DalveViaService dalveViaService;
    private final Logger2 logger;
    private final SelectedAudioProvider selectedAudioProvider;
    private boolean uploading;
    private boolean enabled;
    private boolean finished;

    public DalveViaViewModel(
        AnalyticsTracker analytics,
        DalveViaService dalveViaService,
        Logger2 logger,
        SelectedAudioProvider selectedAudioProvider
    ) {
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        Intrinsics.checkNotNullParameter(dalveViaService, "dalveViaService");
        Intrinsics.checkNotNullParameter(logger, "logger");
        Intrinsics.checkNotNullParameter(selectedAudioProvider, "selectedAudioProvider");
        this.analytics = analytics;
        this.dalveViaService = dalveViaService;
        this.logger = logger;
        this.selectedAudioProvider = selectedAudioProvider;

        // Read once, at construction; later changes in the service are not seen through
        // getEnabled.
        this.enabled = dalveViaService.getHasDescription();
    }

    public final boolean hasPendingUploads() {
        // Only values that are UploadState instances are kept for counting, while the final
        // comparison uses the full map size.
        Iterable<?> values = this.dalveViaService.getUploadStates().values();
        ArrayList list = new ArrayList();
        for (Object obj : values) {
            if (obj instanceof UploadState) list.add(obj);
        }
        List uploads = list;
        int counter = 0;

        if (!uploads.isEmpty()) {
            Iterator iterator = uploads.iterator();

            while (iterator.hasNext()) {
                UploadState state = (UploadState) iterator.next();
                // Counts completed uploads; the overflow check throws rather than letting the
                // count wrap to a negative number.
                if (state.getStatus() == UploadStatus.Completed) {
                    if (++counter < 0) {
                        CollectionsKt.throwCountOverflow();
                    }
                }
            }
        }
        // True when any upload is not Completed: with three states of which two are Completed, 2
        // != 3 gives true; with no states at all, 0 == 0 gives false.
        return counter != this.dalveViaService.getUploadStates().size();
    }

    public final AnalyticsTracker getAnalytics() {
        return this.analytics;
    }

    public final boolean getEnabled() {
        return enabled;
    }

    public final Logger2 getLogger() {
        return this.logger;
    }

    public final boolean getUploading() {
        return uploading;
    }

    public final SelectedAudioProvider getSelectedAudioProvider() {
        return this.selectedAudioProvider;
    }

    public final DalveViaService getDalveViaService() {
        return this.dalveViaService;
    }

    public final void startUpload(AudioFile audio, UploadStateListener uploadStatusCallback) {
        Intrinsics.checkNotNullParameter(audio, "audio");
        Intrinsics.checkNotNullParameter(uploadStatusCallback, "uploadStatusCallback");

        // The listener is set before the upload is requested, so it is in place for whatever state
        // the service reports from that upload.
        this.dalveViaService.setCallback(uploadStatusCallback);
        this.dalveViaService.uploadAudioFile(audio);
    }

    public final void setOnSuccessListener(Function2<? super Boolean, ? super Card, Unit> onSuccess) {
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        // Nothing is stored here: finalizeCard is called at once, with onSuccess as its result
        // handler.
        this.dalveViaService.finalizeCard(onSuccess);
    }

    public final void setFinished(boolean finished) {
        this.finished = finished;
    }

    public final void setUploading(boolean uploading) {
        this.uploading = uploading;
    }

    public final void restartUploads(UploadStateListener uploadStatusCallback) {
        Intrinsics.checkNotNullParameter(uploadStatusCallback, "uploadStatusCallback");

        // Drops all earlier upload states before any file is requested again.
        this.dalveViaService.clearUploadStates();
        this.dalveViaService.setCallback(uploadStatusCallback);

        List<AudioFile> audioFileList = this.selectedAudioProvider.getAudioFiles();
        // Requests again every file the provider currently lists, in the provider's order.
        for (AudioFile audioFile: audioFileList) {
            this.dalveViaService.uploadAudioFile(audioFile);
        }
        // Signalled once, after all files are requested, even when the provider lists none.
        uploadStatusCallback.onUploadListChanged();
    }
}
