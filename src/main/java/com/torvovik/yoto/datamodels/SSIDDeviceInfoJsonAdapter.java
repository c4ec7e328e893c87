/*
 * Converts SSIDDeviceInfo to and from JSON with one String adapter per field, both taken from
 * Moshi. Reading requires "deviceid" to be present and non-null but lets "mac" be absent or null,
 * leaving macAddress null. Writing always names both keys.
 */
package com.torvovik.yoto.datamodels;

import java.io.IOException;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SSIDDeviceInfoJsonAdapter extends JsonAdapter<SSIDDeviceInfo> {
  private final JsonReader.Options options;

  private final JsonAdapter<String> deviceIdAdapter;

  private final JsonAdapter<String> macAddressAdapter;

  public SSIDDeviceInfoJsonAdapter(Moshi moshi) {
    super();
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    this.options =
        JsonReader.Options.of("deviceid", "mac");
    this.deviceIdAdapter =
        moshi.adapter(String.class, SetsKt.emptySet(), "deviceid");
    // Values read through this adapter may stay null, because fromJson performs no null check for
    // them.
    this.macAddressAdapter =
        moshi.adapter(String.class, SetsKt.emptySet(), "macAddress");
  }

  @Override
  public SSIDDeviceInfo fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    String deviceId = null;
    String macAddress = null;

    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          deviceId = deviceIdAdapter.fromJson(reader);
          if (deviceId == null) {
            throw Util.unexpectedNull("deviceid",
                "deviceid", reader);
          }
          break;
        case 1:
          // No null check here. {"deviceid":"a","mac":null} gives a null macAddress, the same
          // result as leaving the key out.
          macAddress = macAddressAdapter.fromJson(reader);
          break;
      }
    }

    reader.endObject();

    // Only the device id is required, so this is the single missing-property check.
    if (deviceId == null) {
      throw Util.missingProperty("deviceid", "deviceid", reader);
    }

    return new SSIDDeviceInfo(deviceId, macAddress);
  }

  @Override
  public void toJson(JsonWriter writer, SSIDDeviceInfo value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    if (value_ == null) {
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    writer.beginObject();
    writer.name("deviceid");
    deviceIdAdapter.toJson(writer, value_.getDeviceId());
    // A null macAddress is passed to the writer as a null value, and whether "mac" then appears in
    // the output depends on the writer's serializeNulls setting.
    writer.name("mac");
    macAddressAdapter.toJson(writer, value_.getMacAddress());
    writer.endObject();
  }

  public String toString() {
    return "GeneratedJsonAdapter(SSIDDeviceInfo)";
  }
}
