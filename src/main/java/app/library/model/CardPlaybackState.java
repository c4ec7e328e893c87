/*
 * Four playback states for cards, declared as plain constants.
 */
package app.library.model;

public enum CardPlaybackState {
    CardPlaying,
    SleepCardPlaying,
    CardNotPlaying,
    CardViewing
}
