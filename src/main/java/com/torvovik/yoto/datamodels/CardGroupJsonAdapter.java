/*
 * Converts CardGroup values to and from JSON objects with the lowercase names "grouptitle",
 * "cards", "isbanner", "order", "ishidden" and "isdefault". Four delegate adapters serve six
 * properties: the String adapter handles both grouptitle and order, and the nullable Boolean
 * adapter handles both ishidden and isdefault. fromJson requires "cards" to be present and
 * non-null and tracks the other five properties in a bit mask. It then calls the direct
 * constructor when all five were read, or the cached reflective constructor otherwise. toJson
 * writes all six names in the same order as the name table. Conversion of each list element is
 * left to the CardListCard adapter that Moshi supplies.
 */
package com.torvovik.yoto.datamodels;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.List;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class CardGroupJsonAdapter extends JsonAdapter<CardGroup> {
    /**
     * Index n of this table is case n in fromJson and also mask bit n. Bit 1, for cards, is never
     * cleared.
     */
    private final JsonReader.Options options;

    private final JsonAdapter<String> groupTitleAdapter;

    /**
     * Built for the parameterized type List<CardListCard>, so Moshi returns a list adapter that
     * converts each element with the CardListCard adapter.
     */
    private final JsonAdapter<List<CardListCard>> cardsAdapter;

    /**
     * Primitive boolean adapter, used only for isbanner, which fromJson refuses to accept as null.
     */
    private final JsonAdapter<Boolean> isBannerAdapter;

    /**
     * Boxed Boolean adapter shared by ishidden and isdefault. Both accept JSON null.
     */
    private final JsonAdapter<Boolean> isHiddenAdapter;

    private volatile Constructor<CardGroup> constructorRef;

    public CardGroupJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of(new String[] { "grouptitle", "cards", "isbanner", "order", "ishidden", "isdefault" });
        Intrinsics.checkNotNullExpressionValue(options, "of(\"grouptitle\", \"cards\"… \"ishidden\", \"isdefault\")");
        this.options = options;
        JsonAdapter<String> groupTitleAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "groupTitle");
        Intrinsics.checkNotNullExpressionValue(groupTitleAdapter, "moshi.adapter(String::cl…emptySet(), \"groupTitle\")");
        this.groupTitleAdapter = groupTitleAdapter;
        JsonAdapter<List<CardListCard>> cardsAdapter = moshi.adapter(Types.newParameterizedType(List.class, CardListCard.class), SetsKt.emptySet(), "cards");
        Intrinsics.checkNotNullExpressionValue(cardsAdapter, "moshi.adapter(Types.newP…     emptySet(), \"cards\")");
        this.cardsAdapter = cardsAdapter;
        JsonAdapter<Boolean> isBannerAdapter = moshi.adapter(boolean.class, SetsKt.emptySet(), "isBanner");
        Intrinsics.checkNotNullExpressionValue(isBannerAdapter, "moshi.adapter(Boolean::c…ySet(),\n      \"isBanner\")");
        this.isBannerAdapter = isBannerAdapter;
        JsonAdapter<Boolean> isHiddenAdapter = moshi.adapter(Boolean.class, SetsKt.emptySet(), "isHidden");
        Intrinsics.checkNotNullExpressionValue(isHiddenAdapter, "moshi.adapter(Boolean::c…, emptySet(), \"isHidden\")");
        this.isHiddenAdapter = isHiddenAdapter;
    }

    @Override
    public CardGroup fromJson(JsonReader reader) {
        try {
            int mask;
            Boolean isDefault;
            Boolean isHidden;
            String order;
            Intrinsics.checkNotNullParameter(reader, "reader");
            // Starts as a non-null false, so it can always be unboxed or passed to a constructor
            // even if "isbanner" never appears.
            Boolean isBanner = Boolean.valueOf(false);
            reader.beginObject();
            String groupTitle = null;
            List<CardListCard> cards = null;
            order = null;
            isHidden = null;
            isDefault = null;
            // A cleared bit marks a property that was read; set bits let the synthetic constructor use defaults.
            mask = -1;
            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    // An unknown name is skipped with its whole value. A repeated known name
                    // overwrites the earlier value.
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        continue;
                    case 0:
                        groupTitle = this.groupTitleAdapter.fromJson(reader);
                        // -2 is ~1, so bit 0 clears even when grouptitle is an explicit null.
                        mask &= (int)-2L;
                        continue;
                    case 1:
                        // cards clears no bit because it has no fallback. Its absence is caught
                        // after endObject by a null test instead of the mask; a JSON null is
                        // rejected here straight away.
                        cards = this.cardsAdapter.fromJson(reader);
                        if (cards == null) {
                            JsonDataException exception = Util.unexpectedNull("cards", "cards", reader);
                            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"cards\", \"cards\", reader)");
                            throw exception;
                        }
                        continue;
                    case 2:
                        // A JSON null for isbanner is rejected instead of falling back to false.
                        isBanner = this.isBannerAdapter.fromJson(reader);
                        if (isBanner == null) {
                            JsonDataException exception = Util.unexpectedNull("isBanner", "isbanner", reader);
                            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"isBanner…      \"isbanner\", reader)");
                            throw exception;
                        }
                        // -5 is ~4 (bit 2). Bit 1 is skipped because it belongs to cards.
                        mask &= (int)-5L;
                        continue;
                    case 3:
                        // order has the same nullable String type as grouptitle, so it reuses that
                        // adapter. -9 clears bit 3.
                        order = this.groupTitleAdapter.fromJson(reader);
                        mask &= (int)-9L;
                        continue;
                    case 4:
                        // -17 clears bit 4. An explicit null still counts as read.
                        isHidden = this.isHiddenAdapter.fromJson(reader);
                        mask &= (int)-17L;
                        continue;
                    case 5:
                        // isdefault reuses the ishidden Boolean adapter and clears bit 5 with -33.
                        isDefault = this.isHiddenAdapter.fromJson(reader);
                        mask &= (int)-33L;
                        continue;
                }
            }
            reader.endObject();
            // -62 is ~61, where 61 = 1+4+8+16+32: bits 0 and 2–5 are cleared and bit 1 is still
            // set. An input with all six names ends here; one without "order" leaves -54 and takes
            // the reflective branch.
            if (mask == -62) {
                // Because cards never changes the mask, a missing "cards" is first noticed here.
                // It is reported as missingProperty, not unexpectedNull.
                if (cards == null) {
                    JsonDataException exception = Util.missingProperty("cards", "cards", reader);
                    Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"cards\", \"cards\", reader)");
                    throw exception;
                }
                return new CardGroup(groupTitle, cards, isBanner
                    .booleanValue(), order, isHidden, isDefault);
            } else {
                Constructor<CardGroup> localConstructor = this.constructorRef;
                if (localConstructor == null) {
                    // The six property types in constructor order, then the int mask and the
                    // marker type. They must match CardGroup's constructor or the lookup throws.
                    localConstructor = CardGroup.class.getDeclaredConstructor(new Class[] { String.class, List.class, boolean.class, String.class, Boolean.class, Boolean.class, int.class, Util.DEFAULT_CONSTRUCTOR_MARKER });
                    this.constructorRef = localConstructor;
                    Intrinsics.checkNotNullExpressionValue(localConstructor, "CardGroup::class.java.ge…his.constructorRef = it }");
                }
                // Eight slots: six properties, the mask and the marker. The cards check comes
                // before cards is stored, so the error is raised before newInstance runs.
                Object[] arrayOfObject = new Object[8];
                arrayOfObject[0] = groupTitle;
                if (cards == null) {
                    JsonDataException exception = Util.missingProperty("cards", "cards", reader);
                    Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"cards\", \"cards\", reader)");
                    throw exception;
                }
                arrayOfObject[1] = cards;
                // isBanner stays boxed here, and reflection unboxes it for the boolean parameter.
                arrayOfObject[2] = isBanner;
                arrayOfObject[3] = order;
                arrayOfObject[4] = isHidden;
                arrayOfObject[5] = isDefault;
                // The mask still has bit 1 set, and every other set bit marks a property that was
                // absent.
                arrayOfObject[6] = Integer.valueOf(mask);
                arrayOfObject[7] = null;
                CardGroup result = localConstructor.newInstance(arrayOfObject);
                Intrinsics.checkNotNullExpressionValue(result, "localConstructor.newInst…torMarker */ null\n      )");
                return result;
            }
        } catch (Throwable thrown) {
            // The catch covers JsonDataException and reflection failures alike and rethrows them
            // unchanged.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter writer, CardGroup value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value_ != null) {
            writer.beginObject();
            writer.name("grouptitle");
            this.groupTitleAdapter.toJson(writer, value_.getGroupTitle());
            writer.name("cards");
            this.cardsAdapter.toJson(writer, value_.getCards());
            writer.name("isbanner");
            // isBanner() returns a primitive, so it is boxed to fit the Boolean delegate.
            this.isBannerAdapter.toJson(writer, Boolean.valueOf(value_.isBanner()));
            writer.name("order");
            this.groupTitleAdapter.toJson(writer, value_.getOrder());
            writer.name("ishidden");
            // ishidden and isdefault go through the same nullable Boolean adapter, so a null in
            // either reaches the writer as JSON null.
            this.isHiddenAdapter.toJson(writer, value_.isHidden());
            writer.name("isdefault");
            this.isHiddenAdapter.toJson(writer, value_.isDefault());
            writer.endObject();
        } else {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
    }

    @Override
    public String toString() {
        // The capacity 31 equals the length of "GeneratedJsonAdapter(CardGroup)": 21 + 9 + 1
        // characters.
        StringBuilder stringBuilder = new StringBuilder(31);
        stringBuilder.append("GeneratedJsonAdapter(");
        stringBuilder.append("CardGroup");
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
