/*
 * Parses and writes SSID as a flat JSON object with four required keys. One String adapter serves
 * both ssid and authmode, and one int adapter serves both channel and rssi, since each pair shares
 * a type. Parsing fills nullable locals in whatever key order the input uses. It then checks each
 * local in a fixed order and unboxes the ints before building the SSID.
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

public final class SSIDJsonAdapter extends JsonAdapter<SSID> {
  private final JsonReader.Options options;

  private final JsonAdapter<String> stringAdapter;

  private final JsonAdapter<Integer> intAdapter;

  public SSIDJsonAdapter(Moshi moshi) {
    super();
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    // The index order here (0 ssid, 1 channel, 2 rssi, 3 authmode) must match the switch cases in
    // fromJson.
    this.options =
        JsonReader.Options.of("ssid", "channel", "rssi",
        "authmode");
    this.stringAdapter =
        moshi.adapter(String.class, SetsKt.emptySet(), "ssid");
    this.intAdapter =
        moshi.adapter(int.class, SetsKt.emptySet(), "channel");
  }

  @Override
  public SSID fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    String ssid = null;
    // Boxed Integer rather than int, so "not seen yet" (null) is distinct from a real channel or
    // rssi of 0.
    Integer channel = null;
    Integer rssi = null;
    String authmode = null;

    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          ssid = stringAdapter.fromJson(reader);
          if (ssid == null) {
            throw Util.unexpectedNull("ssid", "ssid",
                reader);
          }
          break;
        case 1:
          channel = intAdapter.fromJson(reader);
          if (channel == null) {
            throw Util.unexpectedNull("channel", "channel",
                reader);
          }
          break;
        case 2:
          rssi = intAdapter.fromJson(reader);
          if (rssi == null) {
            throw Util.unexpectedNull("rssi", "rssi",
                reader);
          }
          break;
        case 3:
          authmode = stringAdapter.fromJson(reader);
          if (authmode == null) {
            throw Util.unexpectedNull("authmode", "authmode",
                reader);
          }
          break;
      }
    }

    reader.endObject();

    if (ssid == null) {
      throw Util.missingProperty("ssid", "ssid", reader);
    }

    // Missing keys are reported in the order ssid, channel, rssi, authmode. For example,
    // {"ssid":"a","authmode":"b"} fails on channel even though rssi is also absent.
    int channelValue;
    if (channel == null) {
      throw Util.missingProperty("channel", "channel", reader);
    } else {
      // Unboxing happens only in this branch, after the null check has ruled out a missing value.
      channelValue = channel;
    }

    int rssiValue;
    if (rssi == null) {
      throw Util.missingProperty("rssi", "rssi", reader);
    } else {
      rssiValue = rssi;
    }
    if (authmode == null) {
      throw Util.missingProperty("authmode", "authmode", reader);
    }

    return new SSID(
        ssid,
        channelValue,
        rssiValue,
        authmode
    );
  }

  @Override
  public void toJson(JsonWriter writer, SSID value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    if (value_ == null) {
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    writer.beginObject();
    writer.name("ssid");
    stringAdapter.toJson(writer, value_.getSsid());
    writer.name("channel");
    // The primitive getter result is autoboxed to the Integer that the adapter expects.
    intAdapter.toJson(writer, value_.getChannel());
    writer.name("rssi");
    intAdapter.toJson(writer, value_.getRssi());
    writer.name("authmode");
    stringAdapter.toJson(writer, value_.getAuthmode());
    writer.endObject();
  }

  public String toString() {
    return "GeneratedJsonAdapter(SSID)";
  }
}
