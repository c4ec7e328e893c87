/*
 * Converts JoinFamilyRequest to and from a JSON object with three required string keys: popCode,
 * deviceId and preferredFamily. fromJson reads them in any order into locals, skips unknown keys,
 * and rejects an explicit JSON null the moment it is read. Once the object is closed, it checks
 * for absent keys in the order popCode, deviceId, preferredFamily, so only the first missing one
 * is reported. toJson writes the three keys in that same order.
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

public final class JoinFamilyRequestJsonAdapter extends JsonAdapter<JoinFamilyRequest> {
    private final @NotNull JsonReader.Options options;

    private final
    @NotNull JsonAdapter<String> stringAdapter;

    public
    JoinFamilyRequestJsonAdapter(
            @NotNull Moshi moshi
    ) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // This index order drives the switch: 0 is popCode, 1 is deviceId and 2 is
        // preferredFamily.
        this.options = JsonReader.Options.of("popCode", "deviceId", "preferredFamily");
        // One String adapter serves all three keys. It returns null for a JSON null, which the
        // checks below reject.
        this.stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "popCode");
    }

    @Override
    @NotNull
    public JoinFamilyRequest fromJson(
            JsonReader reader
    ) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String popCode = null;
        String deviceId = null;
        String preferredFamily = null;
        while (reader.hasNext()) {
            // Unknown keys return -1 and are skipped with their values. A repeated key overwrites
            // the earlier value.
            switch (reader.selectName(this.options)) {
                case -1: {
                    reader.skipName();
                    reader.skipValue();
                    break;
                }
                case 0: {
                    popCode = this.stringAdapter.fromJson(reader);
                    // An explicit null fails here rather than after the loop, so the path in the
                    // error message is the null value's position in the reader.
                    if (popCode == null) {
                        JsonDataException exception = Util.unexpectedNull("popCode", "popCode", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"popCode\"…       \"popCode\", reader)");
                        throw exception;
                    }
                    break;
                }
                case 1: {
                    deviceId = this.stringAdapter.fromJson(reader);
                    if (deviceId == null) {
                        JsonDataException exception = Util.unexpectedNull("deviceId", "deviceId", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"deviceId…      \"deviceId\", reader)");
                        throw exception;
                    }
                    break;
                }
                case 2: {
                    preferredFamily = this.stringAdapter.fromJson(reader);
                    if (preferredFamily == null) {
                        // Reports the property as preferredFamilyType and the JSON key as
                        // preferredFamily.
                        JsonDataException exception = Util.unexpectedNull("preferredFamilyType", "preferredFamily", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"preferre…preferredFamily\", reader)");
                        throw exception;
                    }
                }
            }
        }

        // Closing the object before the missing checks means the whole object is consumed. For
        // example, {"popCode":"a"} then fails on deviceId and never reaches the preferredFamily
        // check.
        reader.endObject();
        if (popCode == null) {
            JsonDataException exception = Util.missingProperty("popCode", "popCode", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"popCode\", \"popCode\", reader)");
            throw exception;
        }
        if (deviceId == null) {
            JsonDataException exception = Util.missingProperty("deviceId", "deviceId", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"deviceId\", \"deviceId\", reader)");
            throw exception;
        }
        if (preferredFamily == null) {
            JsonDataException exception = Util.missingProperty("preferredFamilyType", "preferredFamily", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"preferr…preferredFamily\", reader)");
            throw exception;
        }
        // Reached only when all three locals are non-null.
        return new JoinFamilyRequest(popCode, deviceId, preferredFamily);
    }

    @Override  // com.squareup.moshi.JsonAdapter
    public void toJson(@NotNull JsonWriter writer, @Nullable JoinFamilyRequest joinFamilyRequest) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Null is refused; wrap this adapter with nullSafe() to write null.
        if (joinFamilyRequest == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        // Keys are written in a fixed order, independent of the order in which they were read.
        writer.beginObject();
        writer.name("popCode");
        this.stringAdapter.toJson(writer, joinFamilyRequest.getPopCode());
        writer.name("deviceId");
        this.stringAdapter.toJson(writer, joinFamilyRequest.getDeviceId());
        writer.name("preferredFamily");
        this.stringAdapter.toJson(writer, joinFamilyRequest.getPreferredFamily());
        writer.endObject();
    }

    @Override
    @NotNull
    public String toString() {
        return "GeneratedJsonAdapter(" + "JoinFamilyRequest" + ')';
    }
}
