/*
 * Reads and writes the envelope object whose only recognised key is "data", passing that value to
 * a CardLists adapter taken from Moshi. Other keys are skipped and the last "data" wins. A null or
 * absent "data" ends in JsonDataException once the object has been closed. Writing always produces
 * exactly {"data": ...} from getData.
 */
package com.torvovik.yoto.datamodels;

import java.io.IOException;
import java.util.Objects;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CardListsResponseJsonAdapter extends JsonAdapter<CardListsResponse> {

    /**
     * Handles the nested object under "data"; the "data" argument given to moshi.adapter only
     * names the property in Moshi error messages.
     */
    private final JsonAdapter<CardLists> cardListsAdapter;

    private final JsonReader.Options options;

    public CardListsResponseJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of("data");
        Intrinsics.checkNotNullExpressionValue(of, "of(\"data\")");
        this.options = of;
        JsonAdapter<CardLists> adapter = moshi.adapter(CardLists.class, SetsKt.emptySet(), "data");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(CardLists:…      emptySet(), \"data\")");
        this.cardListsAdapter = adapter;
    }

    @Override
    public CardListsResponse fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        CardLists cardLists = null;
        while (jsonReader.hasNext()) {
            // Index 0 stands for "data"; -1 stands for any other key.
            int selectName = jsonReader.selectName(this.options);
            if (selectName != -1) {
                if (selectName == 0) {
                    cardLists = this.cardListsAdapter.fromJson(jsonReader);
                    if (cardLists == null) {
                        // The property is reported as "data_" and the JSON key as "data", so the
                        // error text shows both spellings; a literal null for data fails here.
                        JsonDataException w = Util.unexpectedNull("data_", "data", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(w, "unexpectedNull(\"data_\", …ata\",\n            reader)");
                        throw w;
                    }
                }
            } else {
                // Skipping both the name and the value keeps the reader aligned on the next key.
                jsonReader.skipName();
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // For example, {"data":{"cardlists":[]}} yields a response wrapping CardLists with an
        // empty list, while {"meta":1} skips meta and then throws missingProperty.
        if (cardLists != null) {
            return new CardListsResponse(cardLists);
        }
        JsonDataException n = Util.missingProperty("data_", "data", jsonReader);
        Intrinsics.checkNotNullExpressionValue(n, "missingProperty(\"data_\", \"data\", reader)");
        throw n;
    }

    @Override
    public void toJson(JsonWriter jsonWriter, CardListsResponse cardListsResponse) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // Null input is refused with NullPointerException; callers must use nullSafe to write
        // null.
        Objects.requireNonNull(cardListsResponse, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        jsonWriter.beginObject();
        jsonWriter.name("data");
        this.cardListsAdapter.toJson(jsonWriter, cardListsResponse.getData());
        jsonWriter.endObject();
    }

    @Override
    public String toString() {
        // 39 = 21 for the "GeneratedJsonAdapter(" prefix + 17 for "CardListsResponse" + 1 for ")".
        StringBuilder sb = new StringBuilder(39);
        sb.append("GeneratedJsonAdapter(");
        sb.append("CardListsResponse");
        sb.append(')');
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "StringBuilder(capacity).…builderAction).toString()");
        return sb2;
    }
}
