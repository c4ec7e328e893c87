/*
 * Moshi adapter between DeviceStatus and a JSON object with "deviceId" and "online" keys. The
 * constructor prepares the name options and two delegate adapters. fromJson collects each known
 * value into a local and skips unknown keys; only after the closing brace does it check that
 * "online" was seen, then it builds the object. toJson writes both keys in a fixed order.
 * "deviceId" is optional and nullable, while "online" must be present and non-null.
 */
package com.torvovik.yoto.datamodels;

import java.io.IOException;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceStatusJsonAdapter extends JsonAdapter<DeviceStatus> {
    /**
     * Index 0 is "deviceId" and index 1 is "online", matching the case labels in fromJson.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<String> deviceIdAdapter;
    private final JsonAdapter<Boolean> onlineAdapter;

    @Override
    public DeviceStatus fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String deviceId = null;
        // The flag is boxed so that null can mean the key never appeared, which is checked after
        // the loop.
        Boolean online = null;

        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    // There is no null check: a missing or null id leaves deviceId null, which the
                    // DeviceStatus constructor accepts.
                    deviceId = this.deviceIdAdapter.fromJson(reader);
                    break;
                case 1:
                    Boolean value = this.onlineAdapter.fromJson(reader);
                    // An explicit null fails with unexpectedNull, naming the property and the
                    // reader's current path.
                    if (value == null) {
                        JsonDataException exception = Util.unexpectedNull("online", "online", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"online\",\u2026        \"online\", reader)");
                        throw exception;
                    }

                    online = value;
            }
        }

        reader.endObject();
        // An absent key fails with missingProperty once the whole object has been consumed. For
        // example, {"deviceId":"a"} throws here, while {"online":true} gives DeviceStatus(null,
        // true).
        if (online == null) {
            JsonDataException exception = Util.missingProperty("online", "online", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"online\", \"online\", reader)");
            throw exception;
        } else {
            return new DeviceStatus(deviceId, online.booleanValue());
        }
    }

    @Override
    public void toJson(JsonWriter writer, DeviceStatus value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("deviceId");
            this.deviceIdAdapter.toJson(writer, value_.getDeviceId());
            writer.name("online");
            // The primitive flag is boxed to fit the generic Boolean adapter.
            this.onlineAdapter.toJson(writer, Boolean.valueOf(value_.getOnline()));
            writer.endObject();
        }
    }

    @Override
    public String toString() {
        // This is only the starting buffer size; the text is always
        // GeneratedJsonAdapter(DeviceStatus).
        byte capacity = 34;
        StringBuilder builder = new StringBuilder(capacity);
        builder = builder.append("GeneratedJsonAdapter(");
        String result = builder.append("DeviceStatus").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
        return result;
    }

    public DeviceStatusJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of(new String[]{"deviceId", "online"});
        Intrinsics.checkNotNullExpressionValue(options, "of(\"deviceId\", \"online\")");
        this.options = options;
        JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "deviceId");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl\u2026  emptySet(), \"deviceId\")");
        this.deviceIdAdapter = adapter;
        // Boolean.TYPE is the primitive boolean class, so Moshi returns its adapter for boolean
        // rather than for the boxed Boolean.
        adapter = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "online");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Boolean::c\u2026ptySet(),\n      \"online\")");
        this.onlineAdapter = adapter;
    }
}
