/*
 * Callback for an operation's outcome, with no data passed on success or failure.
 */
package app.viewmodel;

public interface ResultCallback {
    void onSuccess();

    void onFailure();
}
