/*
 * Converts a JSON object with "card" and "ownership" keys to and from CardResponse, using one
 * Moshi adapter per field fetched in the constructor. fromJson sends index 0 to the Card adapter
 * and index 1 to the Ownership adapter, skips unknown keys and rejects an explicit null at once.
 * After the object closes, both fields must have been seen; otherwise a JsonDataException names
 * the missing one, with card checked first. toJson writes card and then ownership, in that fixed
 * order.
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

public final class CardResponseJsonAdapter extends JsonAdapter<CardResponse> {

    private final JsonAdapter<Card> cardAdapter;

    private final JsonAdapter<Ownership> ownershipAdapter;

    /**
     * Order matters here: "card" is index 0 and "ownership" is index 1, matching the branches in
     * fromJson.
     */
    private final JsonReader.Options options;

    public CardResponseJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of("card", "ownership");
        Intrinsics.checkNotNullExpressionValue(of, "of(\"card\", \"ownership\")");
        this.options = of;
        JsonAdapter<Card> adapter = moshi.adapter(Card.class, SetsKt.emptySet(), "card");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Card::clas…java, emptySet(), \"card\")");
        this.cardAdapter = adapter;
        JsonAdapter<Ownership> adapter2 = moshi.adapter(Ownership.class, SetsKt.emptySet(), "ownership");
        Intrinsics.checkNotNullExpressionValue(adapter2, "moshi.adapter(Ownership:… emptySet(), \"ownership\")");
        this.ownershipAdapter = adapter2;
    }

    @Override
    public CardResponse fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        // Null means the key has not been seen yet; because null JSON values throw at once, a null
        // after the loop can only mean the key was absent.
        Card card = null;
        Ownership ownership = null;
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(this.options);
            if (selectName != -1) {
                // Keys may come in any order and may repeat; each repeat replaces the earlier
                // value.
                if (selectName == 0) {
                    card = this.cardAdapter.fromJson(jsonReader);
                    if (card == null) {
                        JsonDataException w = Util.unexpectedNull("card", "card", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(w, "unexpectedNull(\"card\", \"card\",\n            reader)");
                        throw w;
                    }
                } else if (selectName == 1) {
                    ownership = this.ownershipAdapter.fromJson(jsonReader);
                    if (ownership == null) {
                        JsonDataException w2 = Util.unexpectedNull("ownership", "ownership", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(w2, "unexpectedNull(\"ownershi…     \"ownership\", reader)");
                        throw w2;
                    }
                }
            } else {
                // The unknown name and its whole value are both consumed so the loop stays
                // aligned.
                jsonReader.skipName();
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // When both keys are missing, only the card error is raised. For example, {"ownership":{}}
        // throws for card, while {"card":{}} gets past this check and throws for ownership.
        if (card == null) {
            JsonDataException n = Util.missingProperty("card", "card", jsonReader);
            Intrinsics.checkNotNullExpressionValue(n, "missingProperty(\"card\", \"card\", reader)");
            throw n;
        } else if (ownership != null) {
            return new CardResponse(card, ownership);
        } else {
            JsonDataException n2 = Util.missingProperty("ownership", "ownership", jsonReader);
            Intrinsics.checkNotNullExpressionValue(n2, "missingProperty(\"ownership\", \"ownership\", reader)");
            throw n2;
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, CardResponse cardResponse) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // Null input throws NullPointerException; wrap the adapter in nullSafe to write null.
        Objects.requireNonNull(cardResponse, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        jsonWriter.beginObject();
        // The output order is always card then ownership, whatever order the input had.
        jsonWriter.name("card");
        this.cardAdapter.toJson(jsonWriter, cardResponse.getCard());
        jsonWriter.name("ownership");
        this.ownershipAdapter.toJson(jsonWriter, cardResponse.getOwnership());
        jsonWriter.endObject();
    }

    @Override
    public String toString() {
        // 34 = 21 for "GeneratedJsonAdapter(" + 12 for "CardResponse" + 1 for ")".
        StringBuilder sb = new StringBuilder(34);
        sb.append("GeneratedJsonAdapter(");
        sb.append("CardResponse");
        sb.append(')');
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "StringBuilder(capacity).…builderAction).toString()");
        return sb2;
    }
}
