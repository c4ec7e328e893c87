/*
 * Callbacks from a media player view to its host: expand and fullscreen changes, volume and mute,
 * transport controls, track choice, errors, buffering and completion, and lifecycle and state
 * saving.
 */
package app.ui.dialogs;

import android.os.Bundle;

import androidx.annotation.NonNull;

import app.library.model.HardwareVersion;

public interface PlayerListener {

    void onExpand();
    void onCollapse();
    void onFullscreen();
    void onVolumeUp();
    void onVolumeDown();
    void onRepeat();
    void onShuffle();
    void onTitleChanged(@NonNull String title);

    void onRetry();

    void onBuffering();

    void onError();

    void onComplete();

    /**
     * Playback position in whole seconds.
     */
    void onProgressChanged(int seconds);
    void onSeekBack();
    void onSeekForward();
    void onPrevious();
    void onNext();
    void onTrackSelected(@NonNull HardwareVersion track);
    void onResume();
    void onReset();
    void onStop();

    void onPause();
    void onPlay();

    void onUrlChanged(@NonNull String url);
    void setMuted(boolean muted);
    void onDismiss();
    void onSaveState(@NonNull Bundle outState);
}
