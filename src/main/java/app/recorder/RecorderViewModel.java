/*
 * Holds the recorder state that outlives the fragment's view: the elapsed chronometer time and
 * whether a recording is active. It also carries the logger, the session cleanup hook, the
 * recordings repository, the audio player and the analytics tracker from its constructor. The step
 * methods only log a message and an analytics event, while RecorderFragment does the media work
 * around them. Delete and complete pass the given URI to the repository.
 */
package app.recorder;

import android.net.Uri;

import androidx.lifecycle.ViewModel;

import app.analytics.AnalyticsTracker;
import app.analytics.Logger2;
import recording.RecordingRepository;
import app.voice.AudioPlayer;

import auth.SessionCleanupHook;

import kotlin.collections.CollectionsKt;

public final class RecorderViewModel extends ViewModel {
   /**
    * Milliseconds the chronometer showed at the last pause; the fragment subtracts it from the
    * clock to rebuild the base, and stopRecorder sets it to 0.
    */
   private long elapsedMillis;
   /**
    * Set to true after recording starts and to false in stopRecorder, which tears down only while
    * it is true.
    */
   private boolean isRecording;
   private final Logger2 logger;
   private final SessionCleanupHook authService;
   private final RecordingRepository recordings;
   private final AudioPlayer recordingPlayerService;
   private final AnalyticsTracker analytics;
   /**
    * Fixed tag passed with every logger call.
    */
   private final String tag;

   public RecorderViewModel(Logger2 logger, SessionCleanupHook authService, RecordingRepository recordings, AudioPlayer recordingPlayerService, AnalyticsTracker analytics) {
      super();
      this.logger = logger;
      this.authService = authService;
      this.recordings = recordings;
      this.recordingPlayerService = recordingPlayerService;
      this.analytics = analytics;
      this.tag = "RecorderViewModel";
   }

   public final void deleteRecording(Uri uri) {
      this.recordings.delete(uri);
   }

   public final AnalyticsTracker getAnalytics() {
      return this.analytics;
   }

   public final SessionCleanupHook getAuthService() {
      return this.authService;
   }

   public final Logger2 getLogger() {
      return this.logger;
   }

   public final boolean isRecording() {
      return this.isRecording;
   }

   public final AudioPlayer getRecordingPlayerService() {
      return this.recordingPlayerService;
   }

   public final RecordingRepository getRecordings() {
      return this.recordings;
   }

   public final String getTag() {
      return this.tag;
   }

   public final long getElapsedMillis() {
      return this.elapsedMillis;
   }

   /**
    * Reports whether the player is currently playing; the fragment releases the player only in
    * that case.
    */
   public final boolean isPlayerAvailable() {
      return this.recordingPlayerService.isPlaying();
   }

   public final void discardRecording() {
      this.logger.log(this.tag, "Recording discarded");
      this.analytics.logEvent("DiscardRecording", CollectionsKt.emptyList());
   }

   public final void pauseRecording() {
      this.logger.log(this.tag, "Recording paused");
      this.analytics.logEvent("PauseRecording", CollectionsKt.emptyList());
   }

   public final void resumeRecording() {
      this.logger.log(this.tag, "Recording resumed");
      this.analytics.logEvent("ResumeRecording", CollectionsKt.emptyList());
   }

   public final void finishSaveRecording() {
      this.logger.log(this.tag, "Recording saved");
      this.analytics.logEvent("SaveRecording", CollectionsKt.emptyList());
   }

   public final void startRecording() {
      this.logger.log(this.tag, "Recording started");
      this.analytics.logEvent("StartRecording", CollectionsKt.emptyList());
   }

   public final void finishRecording() {
      this.logger.log(this.tag, "Recording finished");
      this.analytics.logEvent("FinishRecording", CollectionsKt.emptyList());
   }

   /**
    * Marks the URI complete in the repository; the fragment calls this after the recorder has
    * stopped.
    */
   public final void addRecording(Uri uri) {
      this.recordings.markComplete(uri);
   }

   public final void setRecording(boolean isRecording) {
      this.isRecording = isRecording;
   }

   public final void setElapsedMillis(long elapsedMillis) {
      this.elapsedMillis = elapsedMillis;
   }

   /**
    * Stops and releases the player. It is called from the fragment's discard path.
    */
   public final void releasePlayer() {
      this.recordingPlayerService.release();
   }
}
