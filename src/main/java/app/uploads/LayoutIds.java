/*
 * Holds layout resource ids as constants set once in a static block; the list adapters inflate
 * their rows with them.
 */
package app.uploads;

/** Layout resource IDs.
 *
 */
public final class LayoutIds {
    public static final int cardListItemLayout;
    public static final int emptyStateLayout;
    public static final int headerLayout;
    public static final int uploadItemLayout;

    static {
        headerLayout = 2131558563;
        cardListItemLayout = 2131558660;

        emptyStateLayout = 2131558513;
        uploadItemLayout = 2131558723;
    }
}
