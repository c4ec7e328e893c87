/*
 * Holds the bindable model of one family member row: the email, a primary flag and an integer view
 * visibility. The adapter sets primary from the member's verified flag. The email defaults to
 * empty and the visibility to 0 until they are set.
 */
package account;

import kotlin.jvm.internal.Intrinsics;

public final class FamilyMemberState {
    private String email = "";
    private boolean primary;

    private int visibility;

    public final String getEmail() {
        return this.email;
    }

    public final int getVisibility() {
        return this.visibility;
    }

    public final void setEmail(String email) {
        Intrinsics.checkNotNullParameter(email, "<set-?>");
        this.email = email;
    }

    public final void setPrimary(boolean primary) {
        this.primary = primary;
    }

    public final void setVisibility(int visibility) {
        this.visibility = visibility;
    }
}
