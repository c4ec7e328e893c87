/*
 * Two owner kinds, each carrying the lowercase string that getValue returns.
 */
package app.library.model;

public enum OwnerType {
    Device("device"),
    User("user");

    private final String value;

    OwnerType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
