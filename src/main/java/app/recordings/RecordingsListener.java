/*
 * Receives changes to the recordings list and its selection, and the removal of a single
 * recording.
 */
package app.recordings;

import java.util.List;

import recording.Recording;

public interface RecordingsListener {

	void onRecordingsChanged(List<Recording> recordings);
	void onRecordingSelected(Recording recording);
	void onSelectionCleared();
	void onRecordingRemoved(Recording removed);

}
