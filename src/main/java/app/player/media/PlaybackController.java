/*
 * Turns three broadcast actions into transport commands on a MediaSessionCompat. register builds a
 * play/pause, a previous and a next receiver around the given session and registers each on the
 * context under its own action. It also creates a matching immutable broadcast PendingIntent for
 * each action, and the getters return these; sending one reaches the receiver for that action.
 * Each receiver goes from the session to its controller and transport controls and calls
 * skipToNext or skipToPrevious, or chooses play or pause from the current playback state.
 * Receivers stay registered until unregister, which register also calls first.
 */
package app.player.media;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

public final class PlaybackController {

    /**
     * The same context creates the PendingIntents and registers and unregisters each receiver, so
     * all three are tied to it.
     */
    private final Context context;

    public PlaybackController(Context context) {
        this.context = context;
    }

    /**
     * Non-null only while registered; unregister uses null to skip receivers it must not pass to
     * unregisterReceiver.
     */
    private PlaybackController.PlayPauseReceiver playReceiver;
    private PlaybackController.PreviousReceiver previousReceiver;
    private PlaybackController.NextReceiver nextReceiver;
    /**
     * Set by register and never cleared, so after unregister the getters still return the last
     * intents even though their receivers are gone.
     */
    private PendingIntent playIntent;
    private PendingIntent previousIntent;
    private PendingIntent nextIntent;

    public final PendingIntent getNextIntent() {
        return nextIntent;
    }

    public final PendingIntent getPlayIntent() {
        return playIntent;
    }

    public final PendingIntent getPreviousIntent() {
        return previousIntent;
    }

    public final void register(MediaSessionCompat session) {
        // Unregistering first stops a repeat call from leaving the earlier receivers registered;
        // otherwise both sets would answer one broadcast, and the older set could no longer be
        // unregistered once its references are overwritten.
        this.unregister();
        this.playReceiver = new PlaybackController.PlayPauseReceiver(session);
        // All three intents use request code 0 but stay distinct because PendingIntent matching
        // compares the intent action, which differs for each; FLAG_IMMUTABLE stops the sender from
        // changing the intent.
        this.playIntent = PendingIntent.getBroadcast(this.context, 0, new Intent("com.torvovik.yoto.PLAYER"), PendingIntent.FLAG_IMMUTABLE);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.torvovik.yoto.PLAYER");
        this.context.registerReceiver((BroadcastReceiver) this.playReceiver, filter);
        this.previousReceiver = new PlaybackController.PreviousReceiver(session);
        this.previousIntent = PendingIntent.getBroadcast(this.context, 0, new Intent("com.torvovik.yoto.PREVIOUS"), PendingIntent.FLAG_IMMUTABLE);
         // A fresh filter per receiver gives each one a single action, so each broadcast reaches
         // exactly one of the three.
         filter = new IntentFilter();
        filter.addAction("com.torvovik.yoto.PREVIOUS");
        this.context.registerReceiver((BroadcastReceiver) this.previousReceiver, filter);
        this.nextReceiver = new PlaybackController.NextReceiver(session);
        this.nextIntent = PendingIntent.getBroadcast(this.context, 0, new Intent("com.torvovik.yoto.NEXT"), PendingIntent.FLAG_IMMUTABLE);
         filter = new IntentFilter();
        filter.addAction("com.torvovik.yoto.NEXT");
        this.context.registerReceiver((BroadcastReceiver) this.nextReceiver, filter);
    }

    /**
     * Null checks mean a call before register, or a second call, never passes an unregistered
     * receiver to unregisterReceiver, which Android rejects with an exception.
     */
    public final void unregister() {
        if (this.playReceiver != null) {
            this.context.unregisterReceiver((BroadcastReceiver) this.playReceiver);
        }

        if (this.previousReceiver != null) {
            this.context.unregisterReceiver((BroadcastReceiver) this.previousReceiver);
        }

        if (this.nextReceiver != null) {
            this.context.unregisterReceiver((BroadcastReceiver) this.nextReceiver);
        }

        // Clearing after unregistering makes a repeat call do nothing; the PendingIntents are left
        // as they are.
        this.playReceiver = null;
        this.previousReceiver = null;
        this.nextReceiver = null;
    }

    /**
     * Calls skipToNext on the session it was built with; the intent and context are ignored, and a
     * null session, controller or transport controls ends the call without action.
     */
    public static final class NextReceiver extends BroadcastReceiver {
        private final MediaSessionCompat session;

        public NextReceiver(MediaSessionCompat session) {
            super();
            this.session = session;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            MediaSessionCompat currentSession = this.session;
            if (currentSession != null) {
                MediaControllerCompat controller = currentSession.getController();
                if (controller != null) {
                    MediaControllerCompat.TransportControls controls = controller.getTransportControls();
                    if (controls != null) {
                        controls.skipToNext();
                    }

                }
            }

        }
    }

    /**
     * Chooses between resume and pause from the playback state the controller reports when the
     * broadcast arrives.
     */
    public static final class PlayPauseReceiver extends BroadcastReceiver {
        private final MediaSessionCompat session;

        public PlayPauseReceiver(MediaSessionCompat session) {
            super();
            this.session = session;
        }

        // State 2 is paused (resume playback), state 3 is playing (pause it)
        @Override
        public void onReceive(Context context, Intent intent) {
            Integer state;
            PlaybackStateCompat playbackState;
            MediaControllerCompat controller = null;
            state = null;
            playbackState = null;

            // The state is read once, up front, so the branch taken below is fixed even if the
            // StartService action changes the state before play runs.
            if (session!= null) {
                final MediaControllerCompat controllerCompat = session.getController();
                if (controllerCompat != null) {
                    playbackState = controllerCompat.getPlaybackState();
                }
            }
            if (playbackState != null) {
                state = playbackState.getState();
            }
            // With no state, or any state other than 2 or 3, nothing happens. In state 2 the
            // custom action "StartService" with an empty Bundle goes out before controls.play(), and
            // the controller is fetched again for each call.
            if (state != null && state == 2) {
                if (session!= null) {
                    controller = session.getController();
                    if (controller != null) {
                        MediaControllerCompat.TransportControls controls = controller.getTransportControls();
                        if (controls != null) {
                            controls.sendCustomAction("StartService", new Bundle());
                        }
                    }
                }

                if (session!= null ) {
                    controller = session.getController();
                    if (controller != null) {
                        final MediaControllerCompat.TransportControls controls = controller.getTransportControls();
                        if (controls != null) {
                            controls.play();
                        }
              }
                }
            } else if (state != null && state == 3 && session!= null) {
                MediaControllerCompat mediaControllerCompat = session.getController();
                if (mediaControllerCompat != null) {
                    MediaControllerCompat.TransportControls controls = mediaControllerCompat.getTransportControls();
                    if (controls != null) {
                        controls.pause();
                    }

                }

            }
        }
    }

    /**
     * Same chain of null checks as NextReceiver, ending in skipToPrevious instead.
     */
    public static final class PreviousReceiver extends BroadcastReceiver {
        private final MediaSessionCompat session;

        public PreviousReceiver(MediaSessionCompat session) {
            super();
            this.session = session;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            MediaSessionCompat currentSession = this.session;
            if (currentSession != null) {
                MediaControllerCompat controller = currentSession.getController();
                if (controller != null) {
                    MediaControllerCompat.TransportControls controls = controller.getTransportControls();
                    if (controls != null) {
                        controls.skipToPrevious();
                    }

                }
            }

        }
    }
}
