/*
 * Moshi adapter between DeviceFamilyResponse and a JSON object with a single "family" key. The
 * constructor builds the name options and asks Moshi for a DeviceFamily adapter. fromJson walks
 * the object, hands the "family" value to that adapter, skips every other key and wraps the
 * result, while toJson writes the key back through the same adapter. A missing or null "family"
 * yields a response whose family is null, since nothing here marks the field required.
 */
package com.torvovik.yoto.datamodels;

import java.io.IOException;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceFamilyResponseJsonAdapter extends JsonAdapter<DeviceFamilyResponse> {
    /**
     * selectName returns 0 for "family" and -1 for any other name.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<DeviceFamily> familyAdapter;

    @Override
    public DeviceFamilyResponse fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        DeviceFamily family = null;

        while (reader.hasNext()) {
            // If "family" appears twice, the later value overwrites the earlier one.
            switch (reader.selectName(this.options)) {
                case -1:
                    // Both the name and the value of an unknown key are skipped, so the reader
                    // stays positioned on the next name.
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    family = (DeviceFamily)this.familyAdapter.fromJson(reader);
            }
        }

        reader.endObject();
        return new DeviceFamilyResponse(family);
    }

    @Override
    public void toJson(JsonWriter writer, DeviceFamilyResponse value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null response is refused here; callers who need to write null wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("family");
            this.familyAdapter.toJson(writer, value_.getFamily());
            writer.endObject();
        }
    }

    @Override
    public String toString() {
        // This is only the starting buffer size; the text is always
        // GeneratedJsonAdapter(DeviceFamilyResponse).
        byte capacity = 42;
        StringBuilder builder = new StringBuilder(capacity);
        builder = builder.append("GeneratedJsonAdapter(");
        String result = builder.append("DeviceFamilyResponse").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
        return result;
    }

    public DeviceFamilyResponseJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of(new String[]{"family"});
        Intrinsics.checkNotNullExpressionValue(options, "of(\"family\")");
        this.options = options;
        // An empty qualifier set requests the unannotated DeviceFamily adapter.
        JsonAdapter adapter = moshi.adapter(DeviceFamily.class, SetsKt.emptySet(), "family");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(DeviceFami\u2026va, emptySet(), \"family\")");
        this.familyAdapter = adapter;
    }
}
