/*
 * Reads a JSON object whose "displayIcon" value is turned into a DisplayIcon by a Moshi adapter,
 * and wraps it in CustomIconResponse; toJson writes it back under the same key. Unknown keys are
 * skipped. An absent key leaves the icon null without raising an error, and the last repeated key
 * wins.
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

public final class CustomIconResponseJsonAdapter extends JsonAdapter<CustomIconResponse> {

    private final JsonAdapter<DisplayIcon> displayIconAdapter;

    private final JsonReader.Options options;

    public CustomIconResponseJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of("displayIcon");
        Intrinsics.checkNotNullExpressionValue(of, "of(\"displayIcon\")");
        this.options = of;
        // Fetched once with no qualifiers; "displayIcon" only names the property in Moshi errors.
        JsonAdapter<DisplayIcon> adapter = moshi.adapter(DisplayIcon.class, SetsKt.emptySet(), "displayIcon");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(DisplayIco…mptySet(), \"displayIcon\")");
        this.displayIconAdapter = adapter;
    }

    @Override
    public CustomIconResponse fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        DisplayIcon displayIcon = null;
        while (jsonReader.hasNext()) {
            // Index 0 means "displayIcon", and -1 means any other key, which is skipped.
            int selectName = jsonReader.selectName(this.options);
            if (selectName != -1) {
                if (selectName == 0) {
                    // The result is kept without a null check, so the icon may end up null.
                    displayIcon = this.displayIconAdapter.fromJson(jsonReader);
                }
            } else {
                jsonReader.skipName();
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // For example, {"other":1} skips the unknown key and returns CustomIconResponse(null).
        return new CustomIconResponse(displayIcon);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, CustomIconResponse customIconResponse) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // Null input throws NullPointerException; nullSafe is needed to write null.
        Objects.requireNonNull(customIconResponse, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        jsonWriter.beginObject();
        jsonWriter.name("displayIcon");
        this.displayIconAdapter.toJson(jsonWriter, customIconResponse.getDisplayIcon());
        jsonWriter.endObject();
    }

    @Override
    public String toString() {
        // 40 = 21 for "GeneratedJsonAdapter(" + 18 for "CustomIconResponse" + 1 for ")".
        StringBuilder sb = new StringBuilder(40);
        sb.append("GeneratedJsonAdapter(");
        sb.append("CustomIconResponse");
        sb.append(')');
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "StringBuilder(capacity).…builderAction).toString()");
        return sb2;
    }
}
