package app.family;

/**
 * The link flow's data-binding layouts under the names the link code and its mapper use (R lookups).
 */
public final class BindingIds {
    private BindingIds() {
    }

    public static final int familyDeviceItem = R.layout.family_device_item;
    public static final int familyMemberItem = R.layout.family_member_item;
    public static final int fragmentSubscribeToYoto = R.layout.fragment_subscribe_to_yoto;
    public static final int fragmentV2JoinFamilyAccount = R.layout.fragment_v2_join_family_account;
    public static final int includeLinkCloseHeader = R.layout.include_link_close_header;
    public static final int subscribeToNewsLayout = R.layout.fragment_subscribe_to_yoto;
}
