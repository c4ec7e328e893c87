/*
 * Converts CardListCard values to and from JSON objects with eight names. "cardid" and "cardimage"
 * are required non-null Strings, "title", "subtitle", "description" and "order" are nullable
 * Strings, "cardType" is a nullable Integer and "ishidden" a nullable Boolean. Four delegate
 * adapters cover all eight: cardIdAdapter serves both required Strings and titleAdapter serves the
 * four nullable ones. fromJson rejects a null or missing cardid or cardimage and records the six
 * optional properties in a bit mask. It then either calls the eight-argument constructor or the
 * cached reflective constructor that receives the mask. toJson writes all eight names in table
 * order.
 */
package com.torvovik.yoto.datamodels;

import java.io.IOException;
import java.lang.reflect.Constructor;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class CardListCardJsonAdapter extends JsonAdapter<CardListCard> {
    /**
     * Index n is case n in fromJson and mask bit n. Bits 0 and 2, for cardid and cardimage, are
     * never cleared.
     */
    private final JsonReader.Options options;

    /**
     * Shared by cardid and cardimage. The null rejection for both is done in fromJson, not by this
     * adapter.
     */
    private final JsonAdapter<String> cardIdAdapter;

    /**
     * Shared by title, subtitle, description and order, all of which accept JSON null.
     */
    private final JsonAdapter<String> titleAdapter;

    /**
     * Boxed Integer, so a JSON null cardType is kept as null rather than rejected.
     */
    private final JsonAdapter<Integer> cardTypeAdapter;

    private final JsonAdapter<Boolean> isHiddenAdapter;

    /**
     * Filled on the first parse that misses an optional property. It is volatile so other threads
     * see the stored value.
     */
    private volatile Constructor<CardListCard> constructorRef;

    public CardListCardJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of(new String[] { "cardid", "title", "cardimage", "subtitle", "description", "order", "cardType", "ishidden" });
        Intrinsics.checkNotNullExpressionValue(options, "of(\"cardid\", \"title\", \"c…, \"cardType\", \"ishidden\")");
        this.options = options;
        JsonAdapter<String> cardIdAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "cardId");
        Intrinsics.checkNotNullExpressionValue(cardIdAdapter, "moshi.adapter(String::cl…ptySet(),\n      \"cardId\")");
        this.cardIdAdapter = cardIdAdapter;
        JsonAdapter<String> titleAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "title");
        Intrinsics.checkNotNullExpressionValue(titleAdapter, "moshi.adapter(String::cl…     emptySet(), \"title\")");
        this.titleAdapter = titleAdapter;
        JsonAdapter<Integer> cardTypeAdapter = moshi.adapter(Integer.class, SetsKt.emptySet(), "cardType");
        Intrinsics.checkNotNullExpressionValue(cardTypeAdapter, "moshi.adapter(Int::class…  emptySet(), \"cardType\")");
        this.cardTypeAdapter = cardTypeAdapter;
        JsonAdapter<Boolean> isHiddenAdapter = moshi.adapter(Boolean.class, SetsKt.emptySet(), "isHidden");
        Intrinsics.checkNotNullExpressionValue(isHiddenAdapter, "moshi.adapter(Boolean::c…, emptySet(), \"isHidden\")");
        this.isHiddenAdapter = isHiddenAdapter;
    }

    @Override
    public CardListCard fromJson(JsonReader reader) {
        try {
            int mask;
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            Boolean isHidden = null;
            Integer cardType = null;
            String order = null;
            String description = null;
            String subtitle = null;
            String cardImage = null;
            String title = null;
            String cardId = null;
            // A cleared bit marks a property that was read; set bits let the synthetic constructor use defaults.
            mask = -1;
            // An unknown name is skipped with its value. A repeated known name overwrites the
            // earlier value.
            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        continue;
                    case 0:
                        cardId = this.cardIdAdapter.fromJson(reader);
                        // A JSON null is rejected at once. A cardid that never appears is caught
                        // only after endObject, because it has no mask bit.
                        if (cardId == null) {
                            JsonDataException exception = Util.unexpectedNull("cardId", "cardid", reader);
                            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"cardId\",…        \"cardid\", reader)");
                            throw exception;
                        }
                        continue;
                    case 1:
                        title = this.titleAdapter.fromJson(reader);
                        // -3 is ~2 (bit 1). Bit 0 is left alone because it belongs to cardid.
                        mask &= (int)-3L;
                        continue;
                    case 2:
                        // cardimage reuses the cardid String adapter and, like cardid, clears no
                        // bit and refuses null.
                        cardImage = this.cardIdAdapter.fromJson(reader);
                        if (cardImage == null) {
                            JsonDataException exception = Util.unexpectedNull("cardImage", "cardimage", reader);
                            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"cardImag…     \"cardimage\", reader)");
                            throw exception;
                        }
                        continue;
                    case 3:
                        subtitle = this.titleAdapter.fromJson(reader);
                        // Bits 3 to 7 belong to subtitle, description, order, cardType and
                        // ishidden, cleared with -9, -17, -33, -65 and -129.
                        mask &= (int)-9L;
                        continue;
                    case 4:
                        description = this.titleAdapter.fromJson(reader);
                        mask &= (int)-17L;
                        continue;
                    case 5:
                        order = this.titleAdapter.fromJson(reader);
                        mask &= (int)-33L;
                        continue;
                    case 6:
                        cardType = this.cardTypeAdapter.fromJson(reader);
                        mask &= (int)-65L;
                        continue;
                    case 7:
                        isHidden = this.isHiddenAdapter.fromJson(reader);
                        // -129 is ~128, the highest bit used. A null ishidden still clears it.
                        mask &= (int)-129L;
                        continue;
                }
            }
            reader.endObject();
            // -251 is ~250, where 250 = 2+8+16+32+64+128: bits 1 and 3–7 are cleared, and bits 0
            // and 2 stay set. An object with all eight names ends here; one without "description"
            // leaves -235 and goes to the reflective branch.
            if (mask == -251) {
                // cardId is checked before cardImage, so when both are absent the error names
                // cardId.
                if (cardId == null) {
                    JsonDataException exception = Util.missingProperty("cardId", "cardid", reader);
                    Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"cardId\", \"cardid\", reader)");
                    throw exception;
                }
                if (cardImage == null) {
                    JsonDataException exception = Util.missingProperty("cardImage", "cardimage", reader);
                    Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"cardImage\", \"cardimage\", reader)");
                    throw exception;
                }
                // Argument order follows the constructor, which interleaves the required Strings
                // with the optional ones: cardId, title, cardImage and then the rest.
                return new CardListCard(cardId, title, cardImage, subtitle, description, order, cardType, isHidden);
            } else {
                Constructor<CardListCard> localConstructor = this.constructorRef;
                if (localConstructor == null) {
                    // Eight property types, then the int mask and the marker type, in the same
                    // order as the direct constructor.
                    localConstructor = CardListCard.class.getDeclaredConstructor(new Class[] { String.class, String.class, String.class, String.class, String.class, String.class, Integer.class, Boolean.class, int.class, Util.DEFAULT_CONSTRUCTOR_MARKER });
                    this.constructorRef = localConstructor;
                    Intrinsics.checkNotNullExpressionValue(localConstructor, "CardListCard::class.java…his.constructorRef = it }");
                }
                // Ten slots: the eight properties at indices 0 to 7, the mask at 8 and the marker
                // at 9. The two required checks sit between the stores so they fail before
                // newInstance.
                Object[] arrayOfObject = new Object[10];
                if (cardId == null) {
                    JsonDataException exception = Util.missingProperty("cardId", "cardid", reader);
                    Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"cardId\", \"cardid\", reader)");
                    throw exception;
                }
                arrayOfObject[0] = cardId;
                arrayOfObject[1] = title;
                if (cardImage == null) {
                    JsonDataException exception = Util.missingProperty("cardImage", "cardimage", reader);
                    Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"cardImage\", \"cardimage\", reader)");
                    throw exception;
                }
                arrayOfObject[2] = cardImage;
                arrayOfObject[3] = subtitle;
                arrayOfObject[4] = description;
                arrayOfObject[5] = order;
                arrayOfObject[6] = cardType;
                arrayOfObject[7] = isHidden;
                // Bits 0 and 2 are always set here, and every other set bit marks an absent
                // optional property.
                arrayOfObject[8] = Integer.valueOf(mask);
                arrayOfObject[9] = null;
                // If the constructor itself throws, reflection wraps the error in
                // InvocationTargetException, which the catch rethrows unchanged.
                CardListCard result = localConstructor.newInstance(arrayOfObject);
                Intrinsics.checkNotNullExpressionValue(result, "localConstructor.newInst…torMarker */ null\n      )");
                return result;
            }
        } catch (Throwable thrown) {
            // Reflection exceptions and JsonDataException alike leave here unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter writer, CardListCard value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value_ != null) {
            writer.beginObject();
            writer.name("cardid");
            this.cardIdAdapter.toJson(writer, value_.getCardId());
            writer.name("title");
            this.titleAdapter.toJson(writer, value_.getTitle());
            writer.name("cardimage");
            // cardimage goes out through the same adapter as cardid.
            this.cardIdAdapter.toJson(writer, value_.getCardImage());
            writer.name("subtitle");
            this.titleAdapter.toJson(writer, value_.getSubtitle());
            writer.name("description");
            this.titleAdapter.toJson(writer, value_.getDescription());
            writer.name("order");
            this.titleAdapter.toJson(writer, value_.getOrder());
            writer.name("cardType");
            this.cardTypeAdapter.toJson(writer, value_.getCardType());
            writer.name("ishidden");
            // ishidden may be null and is passed to the writer as JSON null.
            this.isHiddenAdapter.toJson(writer, value_.isHidden());
            writer.endObject();
        } else {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
    }

    @Override
    public String toString() {
        // The capacity 34 equals the length of "GeneratedJsonAdapter(CardListCard)": 21 + 12 + 1
        // characters.
        StringBuilder stringBuilder = new StringBuilder(34);
        stringBuilder.append("GeneratedJsonAdapter(");
        stringBuilder.append("CardListCard");
        stringBuilder.append(')');
        String str = stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(str, "StringBuilder(capacity).…builderAction).toString()");
        return str;
    }

    // Rethrows checked exceptions (e.g. from reflection) without wrapping them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
