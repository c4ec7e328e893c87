package common;

import com.torvovik.yoto.R;

/** Texts shared by the playlist pages. */
public final class CommonStringRes {
    public static final int upload_playlist_track_count = R.string.upload_playlist_track_count;

    private CommonStringRes() {}
}
