/*
 * Two-method callback that a dialog's buttons report to before closing.
 */
package app.device2;

public interface DialogCallback {
    void onConfirm();

    void onCancel();
}
