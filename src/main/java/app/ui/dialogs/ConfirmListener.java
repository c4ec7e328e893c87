/*
 * Single callback for an action the user has confirmed.
 */
package app.ui.dialogs;

public interface ConfirmListener {
    void onConfirmed();
}
