/*
 * Converts JoinFamily to and from a JSON object with one required string key, familyId. fromJson
 * skips unknown keys, rejects a JSON null for familyId at once, and rejects its absence after the
 * object ends. toJson writes familyId alone.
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

public final class JoinFamilyJsonAdapter extends JsonAdapter<JoinFamily> {
    private final @NotNull JsonReader.Options options;

    private final
    @NotNull JsonAdapter<String> stringAdapter;

    public
    JoinFamilyJsonAdapter(
            @NotNull Moshi moshi
    ) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = JsonReader.Options.of("familyId");
        // Moshi's String adapter returns null for a JSON null, and fromJson turns that null into
        // an error rather than storing it.
        this.stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "familyId");
    }

    @Override
    @NotNull
    public JoinFamily fromJson(
            JsonReader reader
    ) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String familyId = null;
        while (reader.hasNext()) {
            // selectName gives 0 for familyId and -1 for any other key. A repeated familyId
            // overwrites the earlier one.
            switch (reader.selectName(this.options)) {
                case -1: {
                    reader.skipName();
                    reader.skipValue();
                    break;
                }
                case 0: {
                    familyId = this.stringAdapter.fromJson(reader);
                    if (familyId == null) {
                        JsonDataException exception = Util.unexpectedNull("familyId", "familyId", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"familyId…      \"familyId\", reader)");
                        throw exception;
                    }
                }
            }
        }

        // The object is closed first so the reader has consumed it. After that, a familyId that is
        // still null means the key never appeared, as in {} or {"other":1}, and missingProperty is
        // thrown.
        reader.endObject();
        if (familyId != null) {
            return new JoinFamily(familyId);
        }
        JsonDataException exception = Util.missingProperty("familyId", "familyId", reader);
        Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"familyId\", \"familyId\", reader)");
        throw exception;
    }

    @Override  // com.squareup.moshi.JsonAdapter
    public void toJson(@NotNull JsonWriter writer, @Nullable JoinFamily joinFamily) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Null is refused; use nullSafe() to write nullable values, as the message says.
        if (joinFamily == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("familyId");
        this.stringAdapter.toJson(writer, joinFamily.getFamilyId());
        writer.endObject();
    }

    @Override
    @NotNull
    public String toString() {
        return "GeneratedJsonAdapter(" + "JoinFamily" + ')';
    }
}
