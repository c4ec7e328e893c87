/*
 * Converts JoinFamilyResponse to and from a JSON object whose one required key, family, holds a
 * nested JoinFamily object. The nested object is read and written through the adapter Moshi
 * supplies for JoinFamily. This adapter only adds the rule that family must be present and not
 * null.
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

public final class JoinFamilyResponseJsonAdapter extends JsonAdapter<JoinFamilyResponse> {
    private final @NotNull JsonReader.Options options;

    private final
    @NotNull JsonAdapter<JoinFamily> joinFamilyAdapter;

    public
    JoinFamilyResponseJsonAdapter(
            @NotNull Moshi moshi
    ) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = JsonReader.Options.of("family");
        // Resolved once at construction, so a Moshi instance with no adapter for JoinFamily fails
        // here rather than during parsing.
        this.joinFamilyAdapter = moshi.adapter(JoinFamily.class, SetsKt.emptySet(), "family");
    }

    @Override  // com.squareup.moshi.JsonAdapter
    @NotNull
    public JoinFamilyResponse fromJson(
            JsonReader reader
    ) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        JoinFamily joinFamily = null;
        while (reader.hasNext()) {
            // Unknown keys are skipped. A repeated family key replaces the earlier value.
            switch (reader.selectName(this.options)) {
                case -1: {
                    reader.skipName();
                    reader.skipValue();
                    break;
                }
                case 0: {
                    joinFamily = this.joinFamilyAdapter.fromJson(reader);
                    // A JSON null for family fails here, since the nested adapter may return null
                    // for it.
                    if (joinFamily == null) {
                        JsonDataException exception = Util.unexpectedNull("family", "family", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"family\",…        \"family\", reader)");
                        throw exception;
                    }
                }
            }
        }

        // After the object is closed, a null local means family was absent, as in {}, which ends
        // in missingProperty.
        reader.endObject();
        if (joinFamily != null) {
            return new JoinFamilyResponse(joinFamily);
        }
        JsonDataException exception = Util.missingProperty("family", "family", reader);
        Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"family\", \"family\", reader)");
        throw exception;
    }

    @Override  // com.squareup.moshi.JsonAdapter
    public void toJson(@NotNull JsonWriter writer, @Nullable JoinFamilyResponse joinFamilyResponse) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Null is refused; wrap this adapter with nullSafe() to write null.
        if (joinFamilyResponse == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("family");
        // The nested object is written entirely by the JoinFamily adapter.
        this.joinFamilyAdapter.toJson(writer, joinFamilyResponse.getFamily());
        writer.endObject();
    }

    @Override
    @NotNull
    public String toString() {
        return "GeneratedJsonAdapter(" + "JoinFamilyResponse" + ')';
    }
}
