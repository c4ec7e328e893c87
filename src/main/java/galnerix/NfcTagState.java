/*
 * Keeps the last scanned NFC tag, its UID and payload strings, and a loading flag in static
 * fields. INSTANCE and every caller therefore share one copy for the whole process. The strings
 * start empty, the tag null and loading FALSE. The setters store whatever they are given,
 * including null.
 */
package galnerix;

import androidx.lifecycle.MutableLiveData;
import android.nfc.Tag;

/**
 * Holds the state of the scanned NFC tag
 */
public final class NfcTagState {
    public static final NfcTagState INSTANCE = new NfcTagState();

    private static String tagPayload = "";

    private static String tagUid = "";

    private static Tag tag;

    private static MutableLiveData<Boolean> loading = new MutableLiveData<>(Boolean.FALSE);

    public static final int MAX_SIZE = 8;

    private NfcTagState() {
    }

    public final String getTagPayload() {
        return tagPayload;
    }

    public final String getTagUid() {
        return tagUid;
    }

    public final Tag getTag() {
        return tag;
    }

    public final MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public final void setTagPayload( String payload) {
        tagPayload = payload;
    }

    public final void setTagUid( String uid) {
        tagUid = uid;
    }

    public final void setTag( Tag tag) {
        NfcTagState.tag = tag;
    }
}
