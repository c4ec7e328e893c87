/*
 * Callback contract with one method for confirming and one for cancelling.
 */
package app.library;

public interface ActionListener {
    void onConfirm();

    void onCancel();

}
