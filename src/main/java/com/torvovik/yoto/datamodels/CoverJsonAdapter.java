/*
 * Converts a JSON object whose "imageL" string becomes Cover's URL, and writes a Cover back under
 * that same key. Any other key is skipped. A missing key produces a Cover with a null URL rather
 * than an error, and a repeated key keeps the last value.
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

public final class CoverJsonAdapter extends JsonAdapter<Cover> {

    private final JsonAdapter<String> stringAdapter;

    private final JsonReader.Options options;

    public CoverJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The JSON key is "imageL" while the Java property is cardContentImageUrl; the name passed
        // to moshi.adapter only labels Moshi error messages.
        JsonReader.Options of = JsonReader.Options.of("imageL");
        Intrinsics.checkNotNullExpressionValue(of, "of(\"imageL\")");
        this.options = of;
        JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "cardContentImageUrl");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl…), \"cardContentImageUrl\")");
        this.stringAdapter = adapter;
    }

    @Override
    public Cover fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        String str = null;
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(this.options);
            // An unknown name and its value are both consumed; only index 0 assigns the URL.
            if (selectName == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (selectName == 0) {
                // The result is stored without a null check, so the URL stays nullable.
                str = this.stringAdapter.fromJson(jsonReader);
            }
        }
        jsonReader.endObject();
        // For example, {"imageL":"x","other":2} gives a Cover with URL "x", while {} gives
        // Cover(null).
        return new Cover(str);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, Cover cover) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // Null input throws NullPointerException; nullSafe is needed to write null.
        Objects.requireNonNull(cover, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        jsonWriter.beginObject();
        jsonWriter.name("imageL");
        this.stringAdapter.toJson(jsonWriter, cover.getCardContentImageUrl());
        jsonWriter.endObject();
    }

    @Override
    public String toString() {
        // 27 = 21 for "GeneratedJsonAdapter(" + 5 for "Cover" + 1 for ")".
        StringBuilder sb = new StringBuilder(27);
        sb.append("GeneratedJsonAdapter(");
        sb.append("Cover");
        sb.append(')');
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "StringBuilder(capacity).…builderAction).toString()");
        return sb2;
    }
}
