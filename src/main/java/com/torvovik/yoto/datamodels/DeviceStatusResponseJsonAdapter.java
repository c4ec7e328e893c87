/*
 * Moshi adapter between DeviceStatusResponse and a JSON object with a single "device" key. The
 * constructor obtains a DeviceStatus adapter from Moshi. fromJson routes the "device" value to
 * that adapter, skips other keys and wraps the result, while toJson writes the same key through
 * it. Whatever rules that adapter enforces apply to the nested object, but a missing or null
 * "device" is accepted here and leaves device null.
 */
package com.torvovik.yoto.datamodels;

import java.io.IOException;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceStatusResponseJsonAdapter extends JsonAdapter<DeviceStatusResponse> {
    private final JsonReader.Options options;
    private final JsonAdapter<DeviceStatus> deviceAdapter;

    @Override
    public DeviceStatusResponse fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        DeviceStatus device = null;

        while (reader.hasNext()) {
            // selectName yields 0 for "device" and -1 for any other name; a repeated "device" key
            // keeps its last value.
            switch (reader.selectName(this.options)) {
                case -1:
                    // Skipping both the name and the value keeps the reader aligned on the next
                    // entry.
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    device = (DeviceStatus)this.deviceAdapter.fromJson(reader);
            }
        }

        reader.endObject();
        return new DeviceStatusResponse(device);
    }

    @Override
    public void toJson(JsonWriter writer, DeviceStatusResponse value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null response is rejected; nullSafe() is the way to write a null response.
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("device");
            this.deviceAdapter.toJson(writer, value_.getDevice());
            writer.endObject();
        }
    }

    @Override
    public String toString() {
        // This is only the starting buffer size; the text is always
        // GeneratedJsonAdapter(DeviceStatusResponse).
        byte capacity = 42;
        StringBuilder builder = new StringBuilder(capacity);
        builder = builder.append("GeneratedJsonAdapter(");
        String result = builder.append("DeviceStatusResponse").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
        return result;
    }

    public DeviceStatusResponseJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of(new String[]{"device"});
        Intrinsics.checkNotNullExpressionValue(options, "of(\"device\")");
        this.options = options;
        // An empty qualifier set requests the unannotated DeviceStatus adapter.
        JsonAdapter adapter = moshi.adapter(DeviceStatus.class, SetsKt.emptySet(), "device");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(DeviceStat\u2026va, emptySet(), \"device\")");
        this.deviceAdapter = adapter;
    }
}
