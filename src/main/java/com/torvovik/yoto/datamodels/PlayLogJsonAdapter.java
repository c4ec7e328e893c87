/*
 * Converts a PlayLog to and from a JSON object with the keys "device", "userId" and "plays",
 * handing each value to a nested Moshi adapter that the constructor builds once. toJson writes the
 * three keys in a fixed order. fromJson reads keys in any order, skips unknown ones, and collects
 * the three values in locals before calling the PlayLog constructor. Reading throws a
 * JsonDataException when any key holds JSON null or is absent, so a PlayLog built here always has
 * all three values set.
 */
package com.torvovik.yoto.datamodels;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

public final class PlayLogJsonAdapter extends JsonAdapter<PlayLog> {
  /**
   * Key table for selectName; its order fixes the case numbers in fromJson: 0 is "device", 1 is
   * "userId" and 2 is "plays".
   */
  private final Options options;

  private final JsonAdapter<PlayLogDevice> deviceAdapter;

  private final JsonAdapter<String> userIdAdapter;

  /**
   * Built from a parameterized List<Play> type, so each array element is read and written through
   * Moshi's adapter for Play.
   */
  private final JsonAdapter<List<Play>> playsAdapter;

  public PlayLogJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    Options of = Options.of("device", "userId", "plays");
    Intrinsics.checkNotNullExpressionValue(of, "of(\"device\", \"userId\", \"plays\")");
    this.options = of;
    JsonAdapter<PlayLogDevice> jsonAdapter = moshi.adapter(PlayLogDevice.class, SetsKt.emptySet(),
        "device");
    Intrinsics.checkNotNullExpressionValue(jsonAdapter, "moshi.adapter(PlayLogDev…va, emptySet(), \"device\")");
    this.deviceAdapter = jsonAdapter;
    JsonAdapter<String> jsonAdapter1 = moshi.adapter(String.class, SetsKt.emptySet(), "userId");
    Intrinsics.checkNotNullExpressionValue(jsonAdapter1, "moshi.adapter(String::cl…ptySet(),\n      \"userId\")");
    this.userIdAdapter = jsonAdapter1;
    JsonAdapter<List<Play>> jsonAdapter2 =
        moshi.adapter(Types.newParameterizedType(List.class, Play.class), SetsKt.emptySet(),
        "plays");
    Intrinsics.checkNotNullExpressionValue(jsonAdapter2, "moshi.adapter(Types.newP…mptySet(),\n      \"plays\")");
    this.playsAdapter = jsonAdapter2;
  }

  @Override
  public String toString() {
    // The capacity of 29 is the exact length of the result: 21 characters for
    // "GeneratedJsonAdapter(", 7 for "PlayLog" and 1 for ')'.
    StringBuilder stringBuilder = new StringBuilder(29);
    stringBuilder.append("GeneratedJsonAdapter(");
    stringBuilder.append("PlayLog");
    stringBuilder.append(')');
    String string = stringBuilder.toString();
    Intrinsics.checkNotNullExpressionValue(string, "StringBuilder(capacity).…builderAction).toString()");
    return string;
  }

  @Override
  public void toJson(JsonWriter writer, PlayLog value) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // A null PlayLog is rejected here instead of being written as JSON null; callers that need
    // null must wrap this adapter with nullSafe().
    Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("device");
    this.deviceAdapter.toJson(writer, value.getDevice());
    writer.name("userId");
    this.userIdAdapter.toJson(writer, value.getUserId());
    writer.name("plays");
    this.playsAdapter.toJson(writer, value.getPlays());
    writer.endObject();
  }

  @Override
  public PlayLog fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    PlayLogDevice device = null;
    String userId = null;
    List<Play> plays = null;
    while (reader.hasNext()) {
      // selectName returns the index of the matched key in options, or -1 for any other key. A key
      // seen twice is simply read again, and the later value replaces the earlier one.
      switch (reader.selectName(this.options)) {
        case -1:
        // Both the unknown name and its whole value are consumed, so the reader ends up on the
        // next name or on the end of the object.
        reader.skipName();
        reader.skipValue();
        continue;
        case 0:
        device = this.deviceAdapter.fromJson(reader);
        // A key that is present with JSON null is reported as an unexpected null, which is a
        // different error from the missing-property one raised after the loop.
        if (device == null) {
          JsonDataException jSONException = Util.unexpectedNull("device", "device", reader);
          Intrinsics.checkNotNullExpressionValue(jSONException,
              "unexpectedNull(\"device\",…        \"device\", reader)");
          throw jSONException;
        }
        continue;
        case 1:
        userId = this.userIdAdapter.fromJson(reader);
        if (userId == null) {
          JsonDataException jSONException = Util.unexpectedNull("userId", "userId", reader);
          Intrinsics.checkNotNullExpressionValue(jSONException,
              "unexpectedNull(\"userId\",…        \"userId\", reader)");
          throw jSONException;
        }
        continue;
        case 2:
        plays = this.playsAdapter.fromJson(reader);
        if (plays == null) {
          JsonDataException jSONException = Util.unexpectedNull("plays", "plays", reader);
          Intrinsics.checkNotNullExpressionValue(jSONException,
              "unexpectedNull(\"plays\",…         \"plays\", reader)");
          throw jSONException;
        }
        continue;
      }
    }
    // The presence checks run only after endObject, so an absent key is reported once the whole
    // object has been consumed. Because of their order, a missing device is reported before a
    // missing userId or plays.
    reader.endObject();
    if (device == null) {
      JsonDataException jSONException = Util.missingProperty("device", "device", reader);
      Intrinsics.checkNotNullExpressionValue(jSONException,
          "missingProperty(\"device\", \"device\", reader)");
      throw jSONException;
    }
    if (userId == null) {
      JsonDataException jSONException = Util.missingProperty("userId", "userId", reader);
      Intrinsics.checkNotNullExpressionValue(jSONException,
          "missingProperty(\"userId\", \"userId\", reader)");
      throw jSONException;
    }
    if (plays == null) {
      JsonDataException jSONException = Util.missingProperty("plays", "plays", reader);
      Intrinsics.checkNotNullExpressionValue(jSONException,
          "missingProperty(\"plays\", \"plays\", reader)");
      throw jSONException;
    }
    return new PlayLog(device, userId, plays);
  }
}
