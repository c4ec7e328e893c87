/*
 * Converts LinkCardRequest to and from a JSON object with one required string key, cardId. Reading
 * skips other keys and throws JsonDataException when cardId is null or missing. Writing emits only
 * cardId.
 */
package com.torvovik.yoto.datamodels;

import java.io.IOException;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

public final class LinkCardRequestJsonAdapter extends JsonAdapter<LinkCardRequest> {
    private final @NotNull JsonReader.Options options;

    private final
    @NotNull JsonAdapter<String> stringAdapter;

    public
    LinkCardRequestJsonAdapter(
            @NotNull Moshi moshi
    ) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = JsonReader.Options.of("cardId");
        // Moshi's String adapter gives null for a JSON null, and fromJson rejects that null.
        this.stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "cardId");
    }

    @Override  // com.squareup.moshi.JsonAdapter
    @NotNull
    public LinkCardRequest fromJson(
            JsonReader reader
    ) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String cardId = null;
        while (reader.hasNext()) {
            // 0 means cardId and -1 means any other key, which is skipped with its value. A second
            // cardId overwrites the first.
            switch (reader.selectName(this.options)) {
                case -1: {
                    reader.skipName();
                    reader.skipValue();
                    break;
                }
                case 0: {
                    cardId = this.stringAdapter.fromJson(reader);
                    // An explicit null is rejected here, so after the loop a null cardId can only
                    // mean the key was absent.
                    if (cardId == null) {
                        JsonDataException exception = Util.unexpectedNull("cardId", "cardId", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"cardId\",…        \"cardId\", reader)");
                        throw exception;
                    }
                }
            }
        }

        // The object is closed before the check so the reader is past it. For example, {"x":1}
        // reaches here with cardId null and fails with missingProperty.
        reader.endObject();
        if (cardId == null) {
            JsonDataException exception = Util.missingProperty("cardId", "cardId", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"cardId\", \"cardId\", reader)");
            throw exception;
        }
        return new LinkCardRequest(cardId);
    }

    @Override  // com.squareup.moshi.JsonAdapter
    public void toJson(@NotNull JsonWriter writer, @Nullable LinkCardRequest linkCardRequest) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Null is refused; wrap this adapter with nullSafe() to write null.
        if (linkCardRequest == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        // Only cardId is written, so unknown keys skipped while reading are not reproduced.
        writer.name("cardId");
        this.stringAdapter.toJson(writer, linkCardRequest.getCardId());
        writer.endObject();
    }

    @Override
    @NotNull
    public String toString() {
        return "GeneratedJsonAdapter(" + "LinkCardRequest" + ')';
    }
}
