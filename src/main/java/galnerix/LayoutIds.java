package galnerix;

/**
 * Layouts of the link-card screens that the module's binding mapper
 * (com.torvovik.yoto.galnerix.DataBinderMapperImpl) maps to their binding classes.
 */
public final class LayoutIds {
    public static final int linkCardByPlayerFragment = R.layout.link_card_by_player_fragment;
    public static final int linkCardFragment = R.layout.link_card_fragment;
    public static final int deviceItem = R.layout.device_item;

    private LayoutIds() {
    }
}
