package app.alarms;

/**
 * Receives the card id of the sound row tapped in AlarmSoundAdapter.
 */
public interface AlarmSoundSelectionListener {

    void onSoundSelected(String selectSoundCardId);

}
