/*
 * Smaller set of player callbacks for track and index changes, mute, stop, resume, readiness,
 * state saving and skipping ahead.
 */
package app.ui.dialogs;

import android.os.Bundle;

import androidx.annotation.NonNull;

import app.library.model.HardwareVersion;

public interface PlayerSubListener {

    void onTrackSelected(@NonNull HardwareVersion track);
    void onIndexChanged(int i);
    void onMuteChanged(boolean muted);
    void onStop();
    void onResume();
    void onReady();
    void onSaveState(@NonNull Bundle bundle);
    void onNext();
}
