/*
 * Maps a JSON object with optional "mediaId" and "mediaUrl" strings to CoverArtworkImage and back,
 * using one String adapter from Moshi for both keys. fromJson never raises its own error for an
 * absent key: any field not seen stays null and is passed to the constructor as null. Unknown keys
 * are skipped. toJson always writes both keys, passing each getter result through the same String
 * adapter.
 */
package com.torvovik.yoto.datamodels;

import java.io.IOException;
import java.util.Objects;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CoverArtworkImageJsonAdapter extends JsonAdapter<CoverArtworkImage> {

    /**
     * Shared by both fields because they have the same type; "mediaId" is only the name Moshi
     * reports in its errors.
     */
    private final JsonAdapter<String> stringAdapter;

    private final JsonReader.Options options;

    public CoverArtworkImageJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of("mediaId", "mediaUrl");
        Intrinsics.checkNotNullExpressionValue(of, "of(\"mediaId\", \"mediaUrl\")");
        this.options = of;
        JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "mediaId");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl…   emptySet(), \"mediaId\")");
        this.stringAdapter = adapter;
    }

    @Override
    public CoverArtworkImage fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        // Both values start as null and stay null when their key is absent, so {} yields
        // CoverArtworkImage(null, null).
        String str = null;
        String str2 = null;
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(this.options);
            if (selectName != -1) {
                if (selectName == 0) {
                    // The adapter result is stored without a null check, unlike the required
                    // fields in CardResponseJsonAdapter.
                    str = this.stringAdapter.fromJson(jsonReader);
                } else if (selectName == 1) {
                    str2 = this.stringAdapter.fromJson(jsonReader);
                }
            } else {
                // Skipping both name and value keeps the reader on a key boundary.
                jsonReader.skipName();
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        return new CoverArtworkImage(str, str2);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, CoverArtworkImage coverArtworkImage) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // Null input throws NullPointerException; nullSafe is needed to write null.
        Objects.requireNonNull(coverArtworkImage, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        jsonWriter.beginObject();
        jsonWriter.name("mediaId");
        this.stringAdapter.toJson(jsonWriter, coverArtworkImage.getMediaId());
        jsonWriter.name("mediaUrl");
        this.stringAdapter.toJson(jsonWriter, coverArtworkImage.getMediaUrl());
        jsonWriter.endObject();
    }

    @Override
    public String toString() {
        // 39 = 21 for "GeneratedJsonAdapter(" + 17 for "CoverArtworkImage" + 1 for ")".
        StringBuilder sb = new StringBuilder(39);
        sb.append("GeneratedJsonAdapter(");
        sb.append("CoverArtworkImage");
        sb.append(')');
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "StringBuilder(capacity).…builderAction).toString()");
        return sb2;
    }
}
