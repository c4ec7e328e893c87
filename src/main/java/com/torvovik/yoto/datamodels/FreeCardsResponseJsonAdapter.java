/*
 * Converts FreeCardsResponse to and from a JSON object whose single required key, cards, holds an
 * array of GeneralCard values. Reading skips unknown keys and fails with JsonDataException if
 * cards is JSON null or absent. Writing always emits cards through the same list adapter.
 */
package com.torvovik.yoto.datamodels;

import java.io.IOException;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import com.squareup.moshi.internal.Util;

public final class FreeCardsResponseJsonAdapter extends JsonAdapter<FreeCardsResponse> {
    private final @NotNull JsonReader.Options options;

    private final
    @NotNull JsonAdapter<List<GeneralCard>> listOfGeneralCardAdapter;

    public
    FreeCardsResponseJsonAdapter(
            @NotNull Moshi moshi
    ) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = JsonReader.Options.of("cards");
        // The parameterized List<GeneralCard> type makes Moshi supply a list adapter that converts
        // each element with the adapter it has for GeneralCard.
        this.listOfGeneralCardAdapter = moshi.adapter(Types.newParameterizedType(List.class, GeneralCard.class), SetsKt.emptySet(), "cards");
    }

    @Override
    @NotNull
    public FreeCardsResponse fromJson(
            JsonReader reader
    ) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        List<GeneralCard> cards = null;
        while (reader.hasNext()) {
            // Unknown keys yield -1 and are skipped, name and value. A repeated cards key replaces
            // the earlier list.
            switch (reader.selectName(this.options)) {
                case -1: {
                    reader.skipName();
                    reader.skipValue();
                    break;
                }
                case 0: {
                    cards = this.listOfGeneralCardAdapter.fromJson(reader);
                    // A JSON null here fails at once with unexpectedNull, so after the loop a null
                    // cards can only mean the key never appeared.
                    if (cards == null) {
                        JsonDataException exception = Util.unexpectedNull("cards", "cards", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"cards\",\n…         \"cards\", reader)");
                        throw exception;
                    }
                }
            }
        }

        // endObject runs before the missing-key check so the reader has consumed the whole object.
        // An empty object {} therefore ends in missingProperty.
        reader.endObject();
        if (cards == null) {
            JsonDataException exception = Util.missingProperty("cards", "cards", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"cards\", \"cards\", reader)");
            throw exception;
        }
        return new FreeCardsResponse(cards);
    }

    @Override  // com.squareup.moshi.JsonAdapter
    public void toJson(@NotNull JsonWriter writer, @Nullable FreeCardsResponse freeCardsResponse) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Null is refused; callers that need to write null wrap this adapter with nullSafe(), as
        // the message says.
        if (freeCardsResponse == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("cards");
        this.listOfGeneralCardAdapter.toJson(writer, freeCardsResponse.getCards());
        writer.endObject();
    }

    @Override
    @NotNull
    public String toString() {
        return "GeneratedJsonAdapter(" + "FreeCardsResponse" + ')';
    }
}
