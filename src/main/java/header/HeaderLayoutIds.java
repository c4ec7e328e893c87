package header;

import com.torvovik.yoto.R;

/**
 * Layout of the nested page header that screens include at their top.
 */
public final class HeaderLayoutIds {
    public static final int nested_page_header = R.layout.nested_page_header;
    public static final int nestedPageHeader = R.layout.nested_page_header;

    public static final int topPageHeader = R.layout.top_page_header;

    private HeaderLayoutIds() {}
}
