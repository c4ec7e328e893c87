package link;

/**
 * The link flow's navigation destinations under the names the news sign-up page uses (R lookups).
 */
public final class DestinationIds {
    private DestinationIds() {
    }

    public static final int subscribeToNews = com.torvovik.yoto.R.id.setupSubscribeToNewsDestination;
}
