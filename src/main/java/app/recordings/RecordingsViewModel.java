package app.recordings;

import android.net.Uri;

import androidx.lifecycle.j0_2;
import androidx.lifecycle.v_2;

import app.analytics.AnalyticsTracker;
import app.analytics.Logger2;
import app.voice.AudioPlayer;
import app.voice.ErrorCodes;

import java.util.List;

import kj.Unit;

import lj.r_2;

import recording.Recording;
import recording.RecordingRepository;
import recording.SelectedAudioProvider;

import ui.UserService;

import dalvevia.DalveViaService;

import wj.Function1;
import wj.Function2;

import xj.Intrinsics;
import xj.Lambda;

/**
 * Every delete or rename reports through a (success, errorCode) callback and then reloads the
 * list, whether it succeeded or not.
 */
public final class RecordingsViewModel extends j0_2 {

	private final Logger2 logger;
	private final UserService userService;
	private final RecordingRepository recordings;
	private final AudioPlayer recordingPlayerService;
	private final AnalyticsTracker analytics;
	private final SelectedAudioProvider selectedAudioProvider;
	private final DalveViaService dalveViaService;
	private final String logTag;

	private v_2<List<Recording>> recordingsLiveData;

	public RecordingsViewModel(Logger2 logger, UserService userService, RecordingRepository recordings,
		AudioPlayer recordingPlayerService, AnalyticsTracker analytics,
		SelectedAudioProvider selectedAudioProvider, DalveViaService dalveViaService) {
		Intrinsics.f(logger, "logger");
		Intrinsics.f(userService, "userService");
		Intrinsics.f(recordings, "recordings");
		Intrinsics.f(recordingPlayerService, "recordingPlayerService");
		Intrinsics.f(analytics, "analytics");
		Intrinsics.f(selectedAudioProvider, "selectedAudioProvider");
		Intrinsics.f(dalveViaService, "dalveViaService");
		super();
		this.logger = logger;
		this.userService = userService;
		this.recordings = recordings;
		this.recordingPlayerService = recordingPlayerService;
		this.analytics = analytics;
		this.selectedAudioProvider = selectedAudioProvider;
		this.dalveViaService = dalveViaService;
		this.logTag = "RecordingsViewModel";
		recordingsLiveData = new v_2<>(r_2.j());
	}

	/**
	 * Deletes stop at the first failure; earlier deletions stay done and only one callback is
	 * made. An empty list reports success.
	 */
	public final void deleteRecordings(List<Recording> recordingsToDelete, Function2<? super Boolean, ? super Integer, Unit> onSuccess) {
		Intrinsics.f(recordingsToDelete, "recordingsToDelete");
		Intrinsics.f(onSuccess, "onSuccess");
		// SecurityException must be caught before Exception, which would otherwise swallow it and
		// report GENERIC_ERROR.
		try {
			for (Recording recording2: recordingsToDelete) {
				recordings.delete(recording2.getUri());
			}
			// Success passes a null error code.
			onSuccess.C0(Boolean.TRUE, null);
		}
		catch(SecurityException unused) {
			onSuccess.C0(Boolean.FALSE, ErrorCodes.SECURITY_ERROR);
			logger.logError(logTag, "Error deleting recording");
		}
		catch(Exception unused2) {
			onSuccess.C0(Boolean.FALSE, ErrorCodes.GENERIC_ERROR);
			logger.logError(logTag, "Error deleting recording");
		}
		// Runs after both success and failure so the list shows any partial deletions.
		refreshRecordings();
	}

	/**
	 * Single-item delete; unlike deleteRecordings, the exception itself is logged.
	 */
	public final void deleteRecording(Uri uri, Function2<? super Boolean, ? super Integer, Unit> onSuccess) {
		Intrinsics.f(onSuccess, "onSuccess");
		try {
			recordings.delete(uri);
			onSuccess.C0(Boolean.TRUE, null);
		}
		catch(SecurityException ex) {
			onSuccess.C0(Boolean.FALSE, ErrorCodes.SECURITY_ERROR);
			logger.logException(logTag, ex);
			logger.logError(logTag, "Error deleting recording:");
		}
		catch(Exception ex) {
			onSuccess.C0(Boolean.FALSE, ErrorCodes.GENERIC_ERROR);
			logger.logException(logTag, ex);
			logger.logError(logTag, "Error deleting recording:");
		}
		refreshRecordings();
	}

	public final v_2<List<Recording>> getRecordingsLiveData() {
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
	 * Loads asynchronously through the repository; the result replaces the value of
	 * recordingsLiveData.
	 */
	public final void refreshRecordings() {
		final class RecordingsLoadedCallback extends Lambda implements Function1 {
			RecordingsLoadedCallback() {
				super(1);
			}

			public final void onRecordingsLoaded(List<Recording> audioRecordings) {
				// A null list from the repository fails this check instead of reaching observers.
				Intrinsics.f(audioRecordings, "audioRecordings");
				getRecordingsLiveData().n(audioRecordings);
			}

			@Override 
			public Object m(Object arg1) {
				onRecordingsLoaded((List) arg1);
				return Unit.a;
			}
		}

		this.recordings.loadRecordings(new RecordingsLoadedCallback());
	}

	public final SelectedAudioProvider getSelectedAudioProvider() {
		return this.selectedAudioProvider;
	}

	public final DalveViaService getDalveViaService() {
		return this.dalveViaService;
	}

	/**
	 * Signed in means a current user exists; null means signed out.
	 */
	public final boolean isLoggedIn() {
		return userService.getCurrentUser() != null;
	}

	public final void logRecordingRenamed() {
		logger.log(logTag, "Recording Renamed");
	}

	/**
	 * Same callback contract as deleteRecording: true with null code, or false with SECURITY_ERROR
	 * or GENERIC_ERROR.
	 */
	public final void renameRecording(Uri uri, String fileName, Function2<? super Boolean, ? super Integer, Unit> onSuccess) {
		Intrinsics.f(fileName, "fileName");
		Intrinsics.f(onSuccess, "onSuccess");
		try {
			recordings.rename(uri, fileName);
			onSuccess.C0(Boolean.TRUE, null);
		}
		catch(SecurityException ex) {
			onSuccess.C0(Boolean.FALSE, ErrorCodes.SECURITY_ERROR);
			logger.logException(logTag, ex);
			logger.logError(logTag, "Error renaming recording");
		}
		catch(Exception ex) {
			onSuccess.C0(Boolean.FALSE, ErrorCodes.GENERIC_ERROR);
			logger.logException(logTag, ex);
			logger.logError(logTag, "Error renaming recording");
		}
		refreshRecordings();
	}
}
