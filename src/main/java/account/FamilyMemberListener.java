/*
 * Receives family member row taps: email entry, removal and self.
 */
package account;

public interface FamilyMemberListener {
    void onEmailEntered(String emailAddress);

    void onRemoveClicked();

    void onSelfClicked();
}
