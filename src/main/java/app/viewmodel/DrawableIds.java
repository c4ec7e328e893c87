package app.viewmodel;

import com.torvovik.yoto.R;

/** The icons the menu screens' bindings put into the nested page header. */
public final class DrawableIds {
    public static final int header_leading_icon = R.drawable.menu_ic_back;
    public static final int header_trailing_icon = R.drawable.menu_ic_logo;

    private DrawableIds() {}
}
