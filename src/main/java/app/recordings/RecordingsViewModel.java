/*
 * Holds the recordings list for the screen and carries out delete and rename through
 * RecordingRepository. Each of these methods reports to its onSuccess callback, either true with a
 * null code or false with an ErrorCodes value, where security failures get their own code. It then
 * reloads the list. Reloading is asynchronous: refreshRecordings hands the repository a callback
 * that writes the loaded list into recordingsLiveData. Analytics, the audio player, the selected
 * audio provider and DalveViaService are only stored and returned by getters.
 */
package app.recordings;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import android.net.Uri;


import app.analytics.AnalyticsTracker;
import app.analytics.Logger2;
import app.voice.AudioPlayer;
import app.voice.ErrorCodes;

import java.util.List;



import recording.Recording;
import recording.RecordingRepository;
import recording.SelectedAudioProvider;

import app.user.UserService;

import dalvevia.DalveViaService;



public final class RecordingsViewModel extends ViewModel {

	private final Logger2 logger;
	private final UserService userService;
	private final RecordingRepository recordings;
	private final AudioPlayer recordingPlayerService;
	private final AnalyticsTracker analytics;
	private final SelectedAudioProvider selectedAudioProvider;
	private final DalveViaService dalveViaService;
	private final String logTag;

	/**
	 * Starts as an empty list, so readers get an empty list rather than null before the first load
	 * completes.
	 */
	private MutableLiveData<List<Recording>> recordingsLiveData;

	public RecordingsViewModel(Logger2 logger, UserService userService, RecordingRepository recordings,
		AudioPlayer recordingPlayerService, AnalyticsTracker analytics,
		SelectedAudioProvider selectedAudioProvider, DalveViaService dalveViaService) {
		super();
		Intrinsics.checkNotNullParameter(logger, "logger");
		Intrinsics.checkNotNullParameter(userService, "userService");
		Intrinsics.checkNotNullParameter(recordings, "recordings");
		Intrinsics.checkNotNullParameter(recordingPlayerService, "recordingPlayerService");
		Intrinsics.checkNotNullParameter(analytics, "analytics");
		Intrinsics.checkNotNullParameter(selectedAudioProvider, "selectedAudioProvider");
		Intrinsics.checkNotNullParameter(dalveViaService, "dalveViaService");
		this.logger = logger;
		this.userService = userService;
		this.recordings = recordings;
		this.recordingPlayerService = recordingPlayerService;
		this.analytics = analytics;
		this.selectedAudioProvider = selectedAudioProvider;
		this.dalveViaService = dalveViaService;
		this.logTag = "RecordingsViewModel";
		recordingsLiveData = new MutableLiveData<>(CollectionsKt.emptyList());
	}

	/**
	 * Deletes in list order and stops at the first failure. Recordings before that point stay
	 * deleted, the rest are kept, and a single false result is reported.
	 */
	public final void deleteRecordings(List<Recording> recordingsToDelete, Function2<? super Boolean, ? super Integer, Unit> onSuccess) {
		Intrinsics.checkNotNullParameter(recordingsToDelete, "recordingsToDelete");
		Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
		try {
			for (Recording recording2: recordingsToDelete) {
				recordings.delete(recording2.getUri());
			}
			// Success is reported once for the whole batch; an empty list still reports success.
			onSuccess.invoke(Boolean.TRUE, null);
		}
		catch(SecurityException unused) {
			// Security failures get their own code so callers can tell them apart from other
			// errors.
			onSuccess.invoke(Boolean.FALSE, ErrorCodes.SECURITY_ERROR);
			logger.logError(logTag, "Error deleting recording");
		}
		catch(Exception unused2) {
			onSuccess.invoke(Boolean.FALSE, ErrorCodes.GENERIC_ERROR);
			logger.logError(logTag, "Error deleting recording");
		}
		// The reload starts after the callback in both outcomes, so the callback still sees the
		// list as it was before the change.
		refreshRecordings();
	}

	/**
	 * Same reporting as deleteRecordings for a single Uri, except that the caught exception is
	 * logged along with the message.
	 */
	public final void deleteRecording(Uri uri, Function2<? super Boolean, ? super Integer, Unit> onSuccess) {
		Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
		try {
			recordings.delete(uri);
			onSuccess.invoke(Boolean.TRUE, null);
		}
		catch(SecurityException ex) {
			onSuccess.invoke(Boolean.FALSE, ErrorCodes.SECURITY_ERROR);
			logger.logException(logTag, ex);
			logger.logError(logTag, "Error deleting recording:");
		}
		catch(Exception ex) {
			onSuccess.invoke(Boolean.FALSE, ErrorCodes.GENERIC_ERROR);
			logger.logException(logTag, ex);
			logger.logError(logTag, "Error deleting recording:");
		}
		refreshRecordings();
	}

	public final MutableLiveData<List<Recording>> getRecordingsLiveData() {
		return this.recordingsLiveData;
	}

	public final AnalyticsTracker getAnalytics() {
		return this.analytics;
	}

	public final Logger2 getLogger() {
		return this.logger;
	}

	public final AudioPlayer getRecordingPlayerService() {
		return this.recordingPlayerService;
	}

	/**
	 * Asks the repository to list recordings and publishes the result when its callback fires;
	 * this method returns before the list arrives.
	 */
	public final void refreshRecordings() {
		// Local class implementing Kotlin's Function1, so it can be passed where the repository
		// expects a one-argument function.
		final class RecordingsLoadedCallback extends Lambda implements Function1 {
			RecordingsLoadedCallback() {
				super(1);
			}

			public final void onRecordingsLoaded(List<Recording> audioRecordings) {
				Intrinsics.checkNotNullParameter(audioRecordings, "audioRecordings");
				// setValue must run on the main thread, so this relies on listRecordings invoking
				// the callback there.
				getRecordingsLiveData().setValue(audioRecordings);
			}

			@Override 
			public Object invoke(Object arg1) {
				// Bridges the untyped Function1 call to the typed handler and returns Unit, as
				// Kotlin function types require.
				onRecordingsLoaded((List) arg1);
				return Unit.INSTANCE;
			}
		}

		this.recordings.listRecordings(new RecordingsLoadedCallback());
	}

	public final SelectedAudioProvider getSelectedAudioProvider() {
		return this.selectedAudioProvider;
	}

	public final DalveViaService getDalveViaService() {
		return this.dalveViaService;
	}

	public final boolean isLoggedIn() {
		return userService.getCurrentUser() != null;
	}

	public final void logRecordingRenamed() {
		logger.log(logTag, "Recording Renamed");
	}

	/**
	 * Renames the file at uri to fileName, reporting and reloading the same way the delete methods
	 * do.
	 */
	public final void renameRecording(Uri uri, String fileName, Function2<? super Boolean, ? super Integer, Unit> onSuccess) {
		Intrinsics.checkNotNullParameter(fileName, "fileName");
		Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
		try {
			recordings.renameRecording(uri, fileName);
			onSuccess.invoke(Boolean.TRUE, null);
		}
		catch(SecurityException ex) {
			onSuccess.invoke(Boolean.FALSE, ErrorCodes.SECURITY_ERROR);
			logger.logException(logTag, ex);
			logger.logError(logTag, "Error renaming recording");
		}
		catch(Exception ex) {
			onSuccess.invoke(Boolean.FALSE, ErrorCodes.GENERIC_ERROR);
			logger.logException(logTag, ex);
			logger.logError(logTag, "Error renaming recording");
		}
		refreshRecordings();
	}
}
