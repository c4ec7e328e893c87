/*
 * Converts CardList values to and from JSON objects with the names "listid", "title" and
 * "cardgroups". listid and cardgroups must be present and non-null; title is the only optional
 * property, so the mask can differ from -1 only in bit 1. The groups list is converted by a
 * List<CardGroup> adapter from Moshi, so parsing a CardList also passes each group, and each card
 * inside it, through their own adapters. toJson writes all three names in table order.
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

public final class CardListJsonAdapter extends JsonAdapter<CardList> {
    /**
     * Index n is case n in fromJson. Only index 1, title, has a mask bit.
     */
    private final JsonReader.Options options;

    private final JsonAdapter<String> listIdAdapter;

    private final JsonAdapter<String> titleAdapter;

    /**
     * The parameterized List<CardGroup> type makes Moshi return a list adapter that hands each
     * element to the CardGroup adapter.
     */
    private final JsonAdapter<List<CardGroup>> cardGroupsAdapter;

    /**
     * Filled the first time "title" is absent, then reused. It is volatile so other threads see
     * the stored value.
     */
    private volatile Constructor<CardList> constructorRef;

    public CardListJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of(new String[] { "listid", "title", "cardgroups" });
        Intrinsics.checkNotNullExpressionValue(options, "of(\"listid\", \"title\", \"cardgroups\")");
        this.options = options;
        JsonAdapter<String> listIdAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "listId");
        Intrinsics.checkNotNullExpressionValue(listIdAdapter, "moshi.adapter(String::cl…ptySet(),\n      \"listId\")");
        this.listIdAdapter = listIdAdapter;
        JsonAdapter<String> titleAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "title");
        Intrinsics.checkNotNullExpressionValue(titleAdapter, "moshi.adapter(String::cl…     emptySet(), \"title\")");
        this.titleAdapter = titleAdapter;
        JsonAdapter<List<CardGroup>> cardGroupsAdapter = moshi.adapter(Types.newParameterizedType(List.class, CardGroup.class), SetsKt.emptySet(), "cardGroups");
        Intrinsics.checkNotNullExpressionValue(cardGroupsAdapter, "moshi.adapter(Types.newP…et(),\n      \"cardGroups\")");
        this.cardGroupsAdapter = cardGroupsAdapter;
    }

    @Override
    public CardList fromJson(JsonReader reader) {
        try {
            int mask;
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            String listId = null;
            String title = null;
            List<CardGroup> cardGroups = null;
            // A cleared bit marks a property that was read; set bits let the synthetic constructor use defaults.
            mask = -1;
            while (reader.hasNext()) {
                // selectName gives -1 for names outside the table. A repeated known name
                // overwrites the earlier value.
                switch (reader.selectName(this.options)) {
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        continue;
                    case 0:
                        listId = this.listIdAdapter.fromJson(reader);
                        // A JSON null listid is rejected at once. If the name is missing entirely,
                        // the check after endObject catches it.
                        if (listId == null) {
                            JsonDataException exception = Util.unexpectedNull("listId", "listid", reader);
                            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"listId\",…        \"listid\", reader)");
                            throw exception;
                        }
                        continue;
                    case 1:
                        title = this.titleAdapter.fromJson(reader);
                        // The only change to the mask in this method: -3 clears bit 1, even when
                        // title is an explicit null.
                        mask &= (int)-3L;
                        continue;
                    case 2:
                        cardGroups = this.cardGroupsAdapter.fromJson(reader);
                        // A null groups value is rejected. An empty array is accepted and gives an
                        // empty list.
                        if (cardGroups == null) {
                            JsonDataException exception = Util.unexpectedNull("cardGroups", "cardgroups", reader);
                            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"cardGroups\", \"cardgroups\", reader)");
                            throw exception;
                        }
                        continue;
                }
            }
            reader.endObject();
            // -3 means title was read. Without "title" the mask stays -1: for example
            // {"listid":"a","cardgroups":[]} goes to the reflective branch with title null and bit
            // 1 set.
            if (mask == -3) {
                // listId is checked first, so when both required names are missing the error names
                // listId.
                if (listId == null) {
                    JsonDataException exception = Util.missingProperty("listId", "listid", reader);
                    Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"listId\", \"listid\", reader)");
                    throw exception;
                }
                if (cardGroups == null) {
                    JsonDataException exception = Util.missingProperty("cardGroups", "cardgroups", reader);
                    Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"cardGro…s\", \"cardgroups\", reader)");
                    throw exception;
                }
                return new CardList(listId, title, cardGroups);
            } else {
                Constructor<CardList> localConstructor = this.constructorRef;
                if (localConstructor == null) {
                    // Parameter types for listId, title and cardGroups, then the int mask and the
                    // marker type. They must match CardList's constructor or the lookup throws.
                    localConstructor = CardList.class.getDeclaredConstructor(new Class[] { String.class, String.class, List.class, int.class, Util.DEFAULT_CONSTRUCTOR_MARKER });
                    this.constructorRef = localConstructor;
                    Intrinsics.checkNotNullExpressionValue(localConstructor, "CardList::class.java.get…his.constructorRef = it }");
                }
                // Five slots: three properties, the mask and the marker. The required checks run
                // between the stores and fail before newInstance.
                Object[] arrayOfObject = new Object[5];
                if (listId == null) {
                    JsonDataException exception = Util.missingProperty("listId", "listid", reader);
                    Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"listId\", \"listid\", reader)");
                    throw exception;
                }
                arrayOfObject[0] = listId;
                arrayOfObject[1] = title;
                if (cardGroups == null) {
                    JsonDataException exception = Util.missingProperty("cardGroups", "cardgroups", reader);
                    Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"cardGro…s\", \"cardgroups\", reader)");
                    throw exception;
                }
                arrayOfObject[2] = cardGroups;
                // In this branch the value is always -1, because title was not read.
                arrayOfObject[3] = Integer.valueOf(mask);
                arrayOfObject[4] = null;
                CardList result = localConstructor.newInstance(arrayOfObject);
                Intrinsics.checkNotNullExpressionValue(result, "localConstructor.newInst…torMarker */ null\n      )");
                return result;
            }
        } catch (Throwable thrown) {
            // JsonDataException and reflection failures, including InvocationTargetException from
            // the constructor, are rethrown unchanged.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter writer, CardList value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null CardList is refused instead of being written as JSON null.
        if (value_ != null) {
            writer.beginObject();
            writer.name("listid");
            this.listIdAdapter.toJson(writer, value_.getListId());
            writer.name("title");
            this.titleAdapter.toJson(writer, value_.getTitle());
            writer.name("cardgroups");
            // The groups list is written through the List<CardGroup> adapter, so each group's
            // toJson writes its own object in turn.
            this.cardGroupsAdapter.toJson(writer, value_.getCardGroups());
            writer.endObject();
        } else {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
    }

    @Override
    public String toString() {
        // The capacity 30 equals the length of "GeneratedJsonAdapter(CardList)": 21 + 8 + 1
        // characters.
        StringBuilder stringBuilder = new StringBuilder(30);
        stringBuilder.append("GeneratedJsonAdapter(");
        stringBuilder.append("CardList");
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
