/*
 * Converts GeneralCard to and from a JSON object of eight keys. cardId, metadata, userId and
 * updatedAt are required and non-null, while title, sortkey, shareLinkUrl and displayType accept
 * null. fromJson fills locals in a loop and uses a bit mask to record which of title, sortkey and
 * displayType appeared. It then calls the eight-argument constructor directly, or, when any of
 * those three was absent, a cached reflective constructor that takes the mask so GeneralCard can
 * apply its own defaults. A missing required key raises JsonDataException on either path, and
 * toJson writes all eight keys in a fixed order.
 */
package com.torvovik.yoto.datamodels;

import java.io.IOException;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import org.threeten.bp.OffsetDateTime;
import java.lang.reflect.Constructor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

public final class GeneralCardJsonAdapter extends JsonAdapter<GeneralCard> {
    private final @NotNull JsonReader.Options options;

    private final
    @NotNull JsonAdapter<String> stringAdapter;

    private final
    @NotNull JsonAdapter<Metadata> metadataAdapter;

    private final
    @NotNull JsonAdapter<String> nullableStringAdapter;

    private final
    @NotNull JsonAdapter<OffsetDateTime> offsetDateTimeAdapter;

    private final
    @NotNull JsonAdapter<Integer> nullableIntAdapter;

    /**
     * Looked up on the first reflective construction and reused after that. volatile publishes it
     * to other threads, and a race merely repeats the lookup.
     */
    private volatile
    @Nullable Constructor<GeneralCard> constructorRef;

    public
    GeneralCardJsonAdapter(
            @NotNull Moshi moshi
    ) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // This order fixes the indexes selectName returns, from 0 for cardId through 7 for
        // displayType. The JSON key is sortkey in lower case, while the local and the getter use
        // sortKey.
        this.options = JsonReader.Options.of("cardId", "metadata", "title", "sortkey", "userId", "updatedAt", "shareLinkUrl", "displayType");
        // stringAdapter and nullableStringAdapter are both Moshi String adapters. It is the code
        // in fromJson, not the adapter, that treats null as an error for cardId and userId.
        this.stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "cardId");
        this.metadataAdapter = moshi.adapter(Metadata.class, SetsKt.emptySet(), "metadata");
        this.nullableStringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "title");
        this.offsetDateTimeAdapter = moshi.adapter(OffsetDateTime.class, SetsKt.emptySet(), "updatedAt");
        this.nullableIntAdapter = moshi.adapter(Integer.class, SetsKt.emptySet(), "displayType");
    }

    @Override
    @NotNull
    public GeneralCard fromJson(
            JsonReader reader
    ) throws IOException {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            // Each bit still set marks a constructor parameter left to its default value
            int mask = -1;
            String cardId = null;
            Metadata metadata = null;
            String title = null;
            String sortKey = null;
            String userId = null;
            OffsetDateTime updatedAt = null;
            String shareLinkUrl = null;
            Integer displayType = null;
            while (reader.hasNext()) {
                // Unknown keys are skipped together with their values. A repeated key overwrites
                // the earlier value.
                switch (reader.selectName(this.options)) {
                    case -1: {
                        reader.skipName();
                        reader.skipValue();
                        break;
                    }
                    case 0: {
                        cardId = this.stringAdapter.fromJson(reader);
                        // The String adapter returns null for a JSON null, and that null is
                        // rejected at once as unexpectedNull for cardId.
                        if (cardId == null) {
                            JsonDataException exception = Util.unexpectedNull("cardId", "cardId", reader);
                            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"cardId\",…        \"cardId\", reader)");
                            throw exception;
                        }
                        break;
                    }
                    case 1: {
                        metadata = this.metadataAdapter.fromJson(reader);
                        if (metadata == null) {
                            JsonDataException exception = Util.unexpectedNull("metadata", "metadata", reader);
                            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"metadata…      \"metadata\", reader)");
                            throw exception;
                        }
                        break;
                    }
                    case 2: {
                        // -5 clears bit 2, which is title's constructor position; the value itself
                        // may still be null.
                        mask &= -5;
                        title = this.nullableStringAdapter.fromJson(reader);
                        break;
                    }
                    case 3: {
                        // -9 clears bit 3, which is sortKey's position.
                        mask &= -9;
                        sortKey = this.nullableStringAdapter.fromJson(reader);
                        break;
                    }
                    case 4: {
                        userId = this.stringAdapter.fromJson(reader);
                        if (userId == null) {
                            JsonDataException exception = Util.unexpectedNull("userId", "userId", reader);
                            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"userId\",…        \"userId\", reader)");
                            throw exception;
                        }
                        break;
                    }
                    case 5: {
                        updatedAt = this.offsetDateTimeAdapter.fromJson(reader);
                        if (updatedAt == null) {
                            JsonDataException exception = Util.unexpectedNull("updatedAt", "updatedAt", reader);
                            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"updatedAt\", \"updatedAt\", reader)");
                            throw exception;
                        }
                        break;
                    }
                    case 6: {
                        // shareLinkUrl has no mask bit, so when the key is absent it is passed as
                        // null rather than left to a default.
                        shareLinkUrl = this.nullableStringAdapter.fromJson(reader);
                        break;
                    }
                    case 7: {
                        displayType = this.nullableIntAdapter.fromJson(reader);
                        // 0xFFFFFF7F clears bit 7, matching displayType's position. With no break,
                        // the case simply ends the switch.
                        mask &= 0xFFFFFF7F;
                    }
                }
            }

            reader.endObject();
            // 0xFFFFFF73 is -1 with bits 2, 3 and 7 cleared (0x04 + 0x08 + 0x80 = 0x8C), so this
            // path runs only when title, sortkey and displayType all appeared. For example, a
            // missing displayType leaves 0xFFFFFFF3 and takes the reflective path.
            if (mask == 0xFFFFFF73) {
                // Required keys are checked here because the loop rejects only explicit nulls; an
                // absent key leaves its local null.
                if (cardId == null) {
                    JsonDataException exception = Util.missingProperty("cardId", "cardId", reader);
                    Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"cardId\", \"cardId\", reader)");
                    throw exception;
                }
                if (metadata == null) {
                    JsonDataException exception = Util.missingProperty("metadata", "metadata", reader);
                    Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"metadata\", \"metadata\", reader)");
                    throw exception;
                }
                if (userId == null) {
                    JsonDataException exception = Util.missingProperty("userId", "userId", reader);
                    Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"userId\", \"userId\", reader)");
                    throw exception;
                }
                if (updatedAt == null) {
                    JsonDataException exception = Util.missingProperty("updatedAt", "updatedAt", reader);
                    Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"updatedAt\", \"updatedAt\", reader)");
                    throw exception;
                }
                return new GeneralCard(cardId, metadata, title, sortKey, userId, updatedAt, shareLinkUrl, displayType);
            }
            Constructor<GeneralCard> constructor = this.constructorRef;
            if (constructor == null) {
                // Ten parameters: the eight properties in declared order, then the int mask, then
                // the marker type.
                constructor = GeneralCard.class.getDeclaredConstructor(String.class, Metadata.class, String.class, String.class, String.class, OffsetDateTime.class, String.class, Integer.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "GeneralCard::class.java.…his.constructorRef = it }");
            }
            // Slots 0 to 7 follow the constructor's property order, slot 8 holds the mask and slot
            // 9 the marker, which is passed as null.
            Object[] arguments = new Object[10];
            // The required keys are checked again because this path is reached whenever any
            // defaulted key is missing, whatever the state of the required ones.
            if (cardId == null) {
                JsonDataException exception = Util.missingProperty("cardId", "cardId", reader);
                Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"cardId\", \"cardId\", reader)");
                throw exception;
            }
            arguments[0] = cardId;
            if (metadata == null) {
                JsonDataException exception = Util.missingProperty("metadata", "metadata", reader);
                Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"metadata\", \"metadata\", reader)");
                throw exception;
            }
            arguments[1] = metadata;
            arguments[2] = title;
            arguments[3] = sortKey;
            if (userId == null) {
                JsonDataException exception = Util.missingProperty("userId", "userId", reader);
                Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"userId\", \"userId\", reader)");
                throw exception;
            }
            arguments[4] = userId;
            if (updatedAt == null) {
                JsonDataException exception = Util.missingProperty("updatedAt", "updatedAt", reader);
                Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"updatedAt\", \"updatedAt\", reader)");
                throw exception;
            }
            arguments[5] = updatedAt;
            arguments[6] = shareLinkUrl;
            arguments[7] = displayType;
            // Bits still set at positions 2, 3 and 7 ask for defaults. For example, if only title
            // among the three was sent, the mask is -1 & ~4 = -5, and sortKey and displayType get
            // defaults.
            arguments[8] = mask;
            arguments[9] = null;
            // An exception thrown inside the constructor arrives wrapped by reflection and leaves
            // through the catch below.
            Object instance = constructor.newInstance(arguments);
            Intrinsics.checkNotNullExpressionValue(instance, "localConstructor.newInst…torMarker */ null\n      )");
            return (GeneralCard) instance;
        } catch (Throwable thrown) {
            // Rethrows IOException, JsonDataException and reflection failures unchanged and
            // undeclared.
            throw sneakyThrow(thrown);
        }
    }

    @Override  // com.squareup.moshi.JsonAdapter
    public void toJson(@NotNull JsonWriter writer, @Nullable GeneralCard generalCard) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Null is refused; wrap this adapter with nullSafe() to write null.
        if (generalCard == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        // Every key is written, nullable ones included. Whether a null value appears in the output
        // is left to the writer's null-serialization setting.
        writer.beginObject();
        writer.name("cardId");
        this.stringAdapter.toJson(writer, generalCard.getCardId());
        writer.name("metadata");
        this.metadataAdapter.toJson(writer, generalCard.getMetadata());
        writer.name("title");
        this.nullableStringAdapter.toJson(writer, generalCard.getTitle());
        writer.name("sortkey");
        this.nullableStringAdapter.toJson(writer, generalCard.getSortKey());
        writer.name("userId");
        this.stringAdapter.toJson(writer, generalCard.getUserId());
        writer.name("updatedAt");
        this.offsetDateTimeAdapter.toJson(writer, generalCard.getUpdatedAt());
        writer.name("shareLinkUrl");
        this.nullableStringAdapter.toJson(writer, generalCard.getShareLinkUrl());
        writer.name("displayType");
        this.nullableIntAdapter.toJson(writer, generalCard.getDisplayType());
        writer.endObject();
    }

    @Override
    @NotNull
    public String toString() {
        return "GeneratedJsonAdapter(" + "GeneralCard" + ')';
    }

    // Rethrows checked reflection exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is rethrown. The declared
        // RuntimeException return only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
