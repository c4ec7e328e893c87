/*
 * Reads and writes PlayLogDevice as a JSON object of four string properties through one shared
 * string adapter. fromJson collects the four values in any order, skipping unknown keys. It then
 * requires all four before calling the constructor. toJson writes them back in a fixed order.
 */
package com.torvovik.yoto.datamodels;

import java.io.IOException;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class PlayLogDeviceJsonAdapter extends JsonAdapter<PlayLogDevice> {

  private final JsonReader.Options options;

  private final JsonAdapter<String> stringAdapter;

  public PlayLogDeviceJsonAdapter(Moshi moshi) {
    super();
    // The index order here fixes the case numbers used in fromJson.
    this.options = JsonReader.Options.of("deviceId", "deviceType", "sessionId", "country");
    this.stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "deviceId");
  }

  @Override
  public PlayLogDevice fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    String deviceId = null;
    String deviceType = null;
    String sessionId = null;
    String country = null;
    // Each known key loops back with continue. A repeated key overwrites the earlier value, and an
    // explicit JSON null fails immediately.
    while (reader.hasNext()) {

      switch (reader.selectName(this.options)) {
        case -1:
          // Unknown name, skip it.
          reader.skipName();
          reader.skipValue();
          continue;
        case 0:
          deviceId = stringAdapter.fromJson(reader);
          if (deviceId == null) {
            throw Util.unexpectedNull("deviceId", "deviceId", reader);
          } else {
            continue;
          }
        case 1:
          deviceType = stringAdapter.fromJson(reader);
          if (deviceType == null) {
            throw Util.unexpectedNull("deviceType", "deviceType", reader);
          } else {
            continue;
          }
        case 2:
          sessionId = stringAdapter.fromJson(reader);
          if (sessionId == null) {
            throw Util.unexpectedNull("sessionId", "sessionId", reader);
          } else {
            continue;
          }
        case 3:
          country = stringAdapter.fromJson(reader);
          if (country == null) {
            throw Util.unexpectedNull("country", "country", reader);
          } else {
            continue;
          }
        default:
          break;
      }
    }
    reader.endObject();
    // Absence is checked only after the whole object is consumed. deviceId is checked first, so
    // input missing both deviceId and country reports deviceId.
    if (deviceId == null) {
      throw Util.missingProperty("deviceId", "deviceId", reader);
    }
    if (deviceType == null) {
      throw Util.missingProperty("deviceType", "deviceType", reader);
    }
    if (sessionId == null) {
      throw Util.missingProperty("sessionId", "sessionId", reader);
    }
    if (country == null) {
      throw Util.missingProperty("country", "country", reader);
    }
    return new PlayLogDevice(deviceId, deviceType, sessionId, country);
  }

  @Override
  public void toJson(JsonWriter writer, PlayLogDevice device) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // A null device is rejected instead of being written as JSON null; wrapping the adapter with
    // nullSafe() gives that behaviour.
    if (device == null) {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    } else {
      // The output order deviceId, deviceType, sessionId, country matches the options order,
      // though fromJson accepts any order.
      writer.beginObject();
      writer.name("deviceId");
      this.stringAdapter.toJson(writer, device.getDeviceId());
      writer.name("deviceType");
      this.stringAdapter.toJson(writer, device.getDeviceType());
      writer.name("sessionId");
      this.stringAdapter.toJson(writer, device.getSessionId());
      writer.name("country");
      this.stringAdapter.toJson(writer, device.getCountry());
      writer.endObject();
    }
  }

  @Override
  public String toString() {
    // 35 matches the result length: 21 for the prefix, 13 for the class name and 1 for the closing
    // parenthesis.
    StringBuilder capacity = new StringBuilder(35);
    StringBuilder builderAction = capacity.append("GeneratedJsonAdapter(").append("PlayLogDevice");
    String sb = builderAction.append(')').toString();
    return sb;
  }
}
