/*
 * Converts between a JSON object holding one "cardlists" array and a CardLists value, handing the
 * array to a Moshi adapter for List<CardList> that is fetched once in the constructor. Reading
 * walks every name in the object, keeps the last "cardlists" value and skips all other keys. It
 * builds the result only after the object is closed, so a missing or null array ends in
 * JsonDataException. Writing always emits exactly that one key, taking its value from
 * getCardLists.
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

public final class CardListsJsonAdapter extends JsonAdapter<CardLists> {

    /**
     * Reused for every read and write of the array; the trailing "cardLists" argument in the
     * constructor is only the property name Moshi reports in error messages.
     */
    private final JsonAdapter<List<CardList>> listOfCardListAdapter;

    /**
     * Lookup table for selectName, where index 0 is "cardlists"; matching is exact, so a key
     * spelled "cardLists" falls into the skip branch.
     */
    private final JsonReader.Options options;

    public CardListsJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of("cardlists");
        Intrinsics.checkNotNullExpressionValue(of, "of(\"cardlists\")");
        this.options = of;
        // The empty qualifier set asks Moshi for the plain List<CardList> adapter, so each element
        // is converted by whatever CardList adapter Moshi resolves.
        JsonAdapter<List<CardList>> adapter = moshi.adapter(Types.newParameterizedType(List.class, CardList.class), SetsKt.emptySet(), "cardLists");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Types.newP…Set(),\n      \"cardLists\")");
        this.listOfCardListAdapter = adapter;
    }

    /**
     * The reader must sit at the start of an object. A repeated "cardlists" key replaces the
     * earlier list. For example, {"x":1,"cardlists":[]} skips x and returns CardLists with an
     * empty list, while {} reaches the missing-property throw.
     */
    @Override
    public CardLists fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        List<CardList> list = null;
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(this.options);
            if (selectName != -1) {
                if (selectName == 0) {
                    list = this.listOfCardListAdapter.fromJson(jsonReader);
                    // An explicit JSON null is rejected at once rather than treated as absent, and
                    // the message names both the property and the JSON key.
                    if (list == null) {
                        JsonDataException w = Util.unexpectedNull("cardLists", "cardlists", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(w, "unexpectedNull(\"cardLists\", \"cardlists\", reader)");
                        throw w;
                    }
                }
            } else {
                // Both the name and its value must be consumed, otherwise the next hasNext or
                // selectName would start inside the unknown value.
                jsonReader.skipName();
                jsonReader.skipValue();
            }
        }
        // The closing brace is consumed before validation, so the reader is already past the
        // object even when the exception below is thrown.
        jsonReader.endObject();
        if (list != null) {
            return new CardLists(list);
        }
        JsonDataException n = Util.missingProperty("cardLists", "cardlists", jsonReader);
        Intrinsics.checkNotNullExpressionValue(n, "missingProperty(\"cardLists\", \"cardlists\", reader)");
        throw n;
    }

    @Override
    public void toJson(JsonWriter jsonWriter, CardLists cardLists) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // A null argument fails here with NullPointerException; to write null, the adapter has to
        // be wrapped with nullSafe, as the message says.
        Objects.requireNonNull(cardLists, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        jsonWriter.beginObject();
        jsonWriter.name("cardlists");
        this.listOfCardListAdapter.toJson(jsonWriter, cardLists.getCardLists());
        jsonWriter.endObject();
    }

    @Override
    public String toString() {
        // Capacity 31 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 9 for
        // "CardLists" and 1 for ")".
        StringBuilder sb = new StringBuilder(31);
        sb.append("GeneratedJsonAdapter(");
        sb.append("CardLists");
        sb.append(')');
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "StringBuilder(capacity).…builderAction).toString()");
        return sb2;
    }
}
