/*
 * Reads a JSON object, turns the value under "coverImage" into a CoverArtworkImage through a
 * nested Moshi adapter, and wraps it in CoverArtworkResponse; toJson does the reverse. Other keys
 * are skipped. An absent key leaves the image null, so fromJson raises no error of its own for
 * missing data.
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

public final class CoverArtworkResponseJsonAdapter extends JsonAdapter<CoverArtworkResponse> {

    private final JsonAdapter<CoverArtworkImage> coverArtworkImageAdapter;

    private final JsonReader.Options options;

    public CoverArtworkResponseJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of("coverImage");
        Intrinsics.checkNotNullExpressionValue(of, "of(\"coverImage\")");
        this.options = of;
        JsonAdapter<CoverArtworkImage> adapter = moshi.adapter(CoverArtworkImage.class, SetsKt.emptySet(), "coverImage");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(CoverArtwo…emptySet(), \"coverImage\")");
        this.coverArtworkImageAdapter = adapter;
    }

    @Override
    public CoverArtworkResponse fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        CoverArtworkImage coverArtworkImage = null;
        while (jsonReader.hasNext()) {
            // With only one option, any result other than -1 must be index 0, so the else branch
            // needs no index test; adding a second key to options would mean splitting this
            // branch.
            if (jsonReader.selectName(this.options) == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else {
                // A later "coverImage" replaces an earlier one, and no null check follows.
                coverArtworkImage = this.coverArtworkImageAdapter.fromJson(jsonReader);
            }
        }
        jsonReader.endObject();
        // For example, {"coverImage":{"mediaId":"a"}} wraps an image with mediaId "a" and mediaUrl
        // null, while {} wraps null.
        return new CoverArtworkResponse(coverArtworkImage);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, CoverArtworkResponse coverArtworkResponse) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // Null input throws NullPointerException; nullSafe is needed to write null.
        Objects.requireNonNull(coverArtworkResponse, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        jsonWriter.beginObject();
        jsonWriter.name("coverImage");
        this.coverArtworkImageAdapter.toJson(jsonWriter, coverArtworkResponse.getCoverImage());
        jsonWriter.endObject();
    }

    @Override
    public String toString() {
        // 42 = 21 for "GeneratedJsonAdapter(" + 20 for "CoverArtworkResponse" + 1 for ")".
        StringBuilder sb = new StringBuilder(42);
        sb.append("GeneratedJsonAdapter(");
        sb.append("CoverArtworkResponse");
        sb.append(')');
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "StringBuilder(capacity).…builderAction).toString()");
        return sb2;
    }
}
