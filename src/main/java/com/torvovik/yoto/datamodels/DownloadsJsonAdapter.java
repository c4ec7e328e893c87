/*
 * Moshi adapter between Downloads and a JSON object with required "deviceId" and "cards" keys. The
 * constructor prepares the name options, a String adapter and a list adapter for
 * CardDownloadStatus elements. fromJson reads each known value into a local, rejects explicit
 * nulls at once and skips unknown keys. After the closing brace it checks that both keys appeared,
 * then builds Downloads. toJson writes both keys in the same order.
 */
package com.torvovik.yoto.datamodels;

import java.io.IOException;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class DownloadsJsonAdapter extends JsonAdapter<Downloads> {
    /**
     * Index 0 is "deviceId" and index 1 is "cards", matching the case labels in fromJson.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<String> deviceIdAdapter;
    /**
     * Elements are decoded by whatever adapter Moshi resolves for CardDownloadStatus, so that
     * adapter's rules apply inside the list.
     */
    private final JsonAdapter<List<CardDownloadStatus>> cardsAdapter;

    @Override
    public Downloads fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String deviceId = null;
        // Null here means the key has not been seen; the checks after the loop rely on that.
        List<CardDownloadStatus> cards = null;

        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    String deviceIdValue = this.deviceIdAdapter.fromJson(reader);
                    // A present but null id fails at once with unexpectedNull, an error distinct
                    // from the missingProperty error raised for an absent key.
                    if (deviceIdValue == null) {
                        JsonDataException exception = Util.unexpectedNull("deviceId", "deviceId", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"deviceId\u2026      \"deviceId\", reader)");
                        throw exception;
                    }

                    deviceId = deviceIdValue;
                    break;
                case 1:
                    List<CardDownloadStatus> cardsValue = this.cardsAdapter.fromJson(reader);
                    // An empty array is accepted; only a JSON null is refused.
                    if (cardsValue == null) {
                        JsonDataException exception = Util.unexpectedNull("cards", "cards", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"cards\", \"cards\", reader)");
                        throw exception;
                    }

                    cards = cardsValue;
            }
        }

        reader.endObject();
        // deviceId is checked first, so an object missing both keys reports deviceId. For example,
        // {"cards":[]} fails here, and {"deviceId":"x"} fails on cards below.
        if (deviceId == null) {
            JsonDataException exception = Util.missingProperty("deviceId", "deviceId", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"deviceId\", \"deviceId\", reader)");
            throw exception;
        } else if (cards == null) {
            JsonDataException exception = Util.missingProperty("cards", "cards", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"cards\", \"cards\", reader)");
            throw exception;
        } else {
            return new Downloads(deviceId, cards);
        }
    }

    @Override
    public void toJson(JsonWriter writer, Downloads value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value_ == null) {
            // A null Downloads is refused; wrap the adapter with nullSafe() to write null.
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("deviceId");
            this.deviceIdAdapter.toJson(writer, value_.getDeviceId());
            writer.name("cards");
            this.cardsAdapter.toJson(writer, value_.getCards());
            writer.endObject();
        }
    }

    @Override
    public String toString() {
        // This is only the starting buffer size; the text is always
        // GeneratedJsonAdapter(Downloads).
        byte capacity = 31;
        StringBuilder builder = new StringBuilder(capacity);
        builder = builder.append("GeneratedJsonAdapter(");
        String result = builder.append("Downloads").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
        return result;
    }

    public DownloadsJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of(new String[]{"deviceId", "cards"});
        Intrinsics.checkNotNullExpressionValue(options, "of(\"deviceId\", \"cards\")");
        this.options = options;
        JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "deviceId");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl\u2026ySet(),\n      \"deviceId\")");
        this.deviceIdAdapter = adapter;
        // Types.newParameterizedType builds the List<CardDownloadStatus> type, so Moshi returns a
        // collection adapter that wraps the element adapter.
        adapter = moshi.adapter(Types.newParameterizedType(List.class, CardDownloadStatus.class), SetsKt.emptySet(), "cards");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Types.newP\u2026     emptySet(), \"cards\")");
        this.cardsAdapter = adapter;
    }
}
