package app.family;

/**
 * The link flow's layouts under the names its bindings and adapters use (R lookups).
 */
public final class LayoutIds {
    private LayoutIds() {
    }

    public static final int linkCloseHeader = R.layout.include_link_close_header;
    public static final int memberItem = R.layout.family_member_item;
    public static final int pageDetail = R.layout.fragment_v2_join_family_account;
}
