/*
 * Callback contract notified when playback stops and when it starts.
 */
package app.library;

public interface PlayerEventListener {

    void onStopped();
    void onStarted();
}
