/*
 * Reads and writes a PlayerAlarmConfig as {"alarms": [...]}, with the list handled by Moshi's
 * adapter for List<String>. Unlike the request adapters, fromJson accepts an object without the
 * key. It builds the config through the no-argument constructor and replaces the list only when
 * one was read. A JSON null for "alarms" still throws a JsonDataException.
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

public final class PlayerAlarmConfigJsonAdapter extends JsonAdapter<PlayerAlarmConfig> {
  private final Options options;

  private final JsonAdapter<List<String>> alarmsAdapter;

  public PlayerAlarmConfigJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    Options of = Options.of("alarms");
    Intrinsics.checkNotNullExpressionValue(of, "of(\"alarms\")");
    this.options = of;
    JsonAdapter<List<String>> jsonAdapter =
        moshi.adapter(Types.newParameterizedType(List.class, String.class), SetsKt.emptySet(),
        "alarms");
    Intrinsics.checkNotNullExpressionValue(jsonAdapter, "moshi.adapter(Types.newP…    emptySet(), \"alarms\")");
    this.alarmsAdapter = jsonAdapter;
  }

  @Override
  public String toString() {
    // 39 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 17 for
    // "PlayerAlarmConfig" and 1 for ')'.
    StringBuilder stringBuilder = new StringBuilder(39);
    stringBuilder.append("GeneratedJsonAdapter(");
    stringBuilder.append("PlayerAlarmConfig");
    stringBuilder.append(')');
    String string = stringBuilder.toString();
    Intrinsics.checkNotNullExpressionValue(string, "StringBuilder(capacity).…builderAction).toString()");
    return string;
  }

  @Override
  public void toJson(JsonWriter writer, PlayerAlarmConfig value) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("alarms");
    this.alarmsAdapter.toJson(writer, value.getAlarms());
    writer.endObject();
  }

  @Override
  public PlayerAlarmConfig fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    List<String> alarms = null;
    while (reader.hasNext()) {
      switch (reader.selectName(this.options)) {
        case -1:
        reader.skipName();
        reader.skipValue();
        continue;
        case 0:
          alarms = this.alarmsAdapter.fromJson(reader);
        // Null has to be stopped here because setAlarms below rejects null, and passing it on
        // would fail there with a less specific error.
        if (alarms == null) {
          JsonDataException jSONException = Util.unexpectedNull("alarms", "alarms",
              reader);
          Intrinsics.checkNotNullExpressionValue(jSONException,
              "unexpectedNull(\"alarms\", \"alarms\", reader)");
          throw jSONException;
        }
        continue;
      }
    }
    reader.endObject();
    // For input {} the result keeps the empty ArrayList created by the field initializer; for
    // {"alarms":["a"]} it holds the list read above.
    PlayerAlarmConfig value = new PlayerAlarmConfig();
    // a missing "alarms" keeps the default list
    value.setAlarms(alarms == null ? value.getAlarms() : alarms);
    return value;
  }
}
