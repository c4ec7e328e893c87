/*
 * Callback pair for a confirmation prompt: one method for confirm, one for cancel.
 */
package app.common;

public interface ConfirmCallbacks {

	void onConfirm();
	void onCancel();

}
