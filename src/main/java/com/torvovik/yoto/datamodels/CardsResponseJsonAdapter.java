/*
 * Converts a JSON object holding one "cards" array to and from CardsResponse, delegating the array
 * to a Moshi adapter for List<TopLevelCard>. Reading skips every other key, keeps the last "cards"
 * value, and fails with JsonDataException when that value is null or the key never appears.
 * Writing always emits {"cards": ...} from getCards.
 */
package com.torvovik.yoto.datamodels;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import com.squareup.moshi.internal.Util;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CardsResponseJsonAdapter extends JsonAdapter<CardsResponse> {

    /**
     * Whole-list adapter fetched once from Moshi; each element is converted by whatever
     * TopLevelCard adapter Moshi supplies.
     */
    private final JsonAdapter<List<TopLevelCard>> listOfTopLevelCardAdapter;

    /**
     * Holds only "cards", so selectName returns 0 for it and -1 for anything else.
     */
    private final JsonReader.Options options;

    public CardsResponseJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of("cards");
        Intrinsics.checkNotNullExpressionValue(of, "of(\"cards\")");
        this.options = of;
        JsonAdapter<List<TopLevelCard>> adapter = moshi.adapter(Types.newParameterizedType(List.class, TopLevelCard.class), SetsKt.emptySet(), "cards");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Types.newP…     emptySet(), \"cards\")");
        this.listOfTopLevelCardAdapter = adapter;
    }

    @Override
    public CardsResponse fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        List<TopLevelCard> list = null;
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(this.options);
            if (selectName != -1) {
                if (selectName == 0) {
                    list = this.listOfTopLevelCardAdapter.fromJson(jsonReader);
                    // An explicit null array is rejected right away instead of being treated as
                    // missing.
                    if (list == null) {
                        JsonDataException w = Util.unexpectedNull("cards", "cards", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(w, "unexpectedNull(\"cards\", \"cards\", reader)");
                        throw w;
                    }
                }
            } else {
                // The name and its value are both skipped so the next iteration starts at a key.
                jsonReader.skipName();
                jsonReader.skipValue();
            }
        }
        // The object is closed before the presence check, so the reader has moved past it even
        // when the check throws.
        jsonReader.endObject();
        // An empty array is valid: {"cards":[]} returns a response with an empty list, and only a
        // missing or null "cards" fails.
        if (list != null) {
            return new CardsResponse(list);
        }
        JsonDataException n = Util.missingProperty("cards", "cards", jsonReader);
        Intrinsics.checkNotNullExpressionValue(n, "missingProperty(\"cards\", \"cards\", reader)");
        throw n;
    }

    @Override
    public void toJson(JsonWriter jsonWriter, CardsResponse cardsResponse) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // Null input throws NullPointerException; nullSafe is needed to write null.
        Objects.requireNonNull(cardsResponse, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        jsonWriter.beginObject();
        jsonWriter.name("cards");
        this.listOfTopLevelCardAdapter.toJson(jsonWriter, cardsResponse.getCards());
        jsonWriter.endObject();
    }

    @Override
    public String toString() {
        // 35 = 21 for "GeneratedJsonAdapter(" + 13 for "CardsResponse" + 1 for ")".
        StringBuilder sb = new StringBuilder(35);
        sb.append("GeneratedJsonAdapter(");
        sb.append("CardsResponse");
        sb.append(')');
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "StringBuilder(capacity).…builderAction).toString()");
        return sb2;
    }
}
