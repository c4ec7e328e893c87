/*
 * Maps a PlayerAlarmRequest to {"config": ...}, where the JSON key "config" carries the
 * playerConfig property and the nested object goes through the PlayerAlarmConfig adapter from
 * Moshi. fromJson skips other keys. It throws a JsonDataException when "config" is null or absent,
 * and the message names both the property and the JSON key.
 */
package com.torvovik.yoto.datamodels;

import java.io.IOException;
import java.util.Objects;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

public final class PlayerAlarmRequestJsonAdapter extends JsonAdapter<PlayerAlarmRequest> {
  private final JsonReader.Options options;

  private final JsonAdapter<PlayerAlarmConfig> playerConfigAdapter;

  public PlayerAlarmRequestJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options of = JsonReader.Options.of("config");
    Intrinsics.checkNotNullExpressionValue(of, "of(\"config\")");
    this.options = of;
    JsonAdapter<PlayerAlarmConfig> jsonAdapter = moshi.adapter(PlayerAlarmConfig.class,
        SetsKt.emptySet(), "playerConfig");
    Intrinsics.checkNotNullExpressionValue(jsonAdapter, "moshi.adapter(PlayerAlar…ptySet(), \"playerConfig\")");
    this.playerConfigAdapter = jsonAdapter;
  }

  @Override
  public String toString() {
    // 40 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 18 for
    // "PlayerAlarmRequest" and 1 for ')'.
    StringBuilder stringBuilder = new StringBuilder(40);
    stringBuilder.append("GeneratedJsonAdapter(");
    stringBuilder.append("PlayerAlarmRequest");
    stringBuilder.append(')');
    String string = stringBuilder.toString();
    Intrinsics.checkNotNullExpressionValue(string, "StringBuilder(capacity).…builderAction).toString()");
    return string;
  }

  @Override
  public void toJson(JsonWriter writer, PlayerAlarmRequest value) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("config");
    this.playerConfigAdapter.toJson(writer, value.getPlayerConfig());
    writer.endObject();
  }

  @Override
  public PlayerAlarmRequest fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    PlayerAlarmConfig playerConfig = null;
    while (reader.hasNext()) {
      switch (reader.selectName(this.options)) {
        case -1:
        reader.skipName();
        reader.skipValue();
        continue;
        case 0:
          playerConfig = this.playerConfigAdapter.fromJson(reader);
        if (playerConfig == null) {
          // Util.unexpectedNull takes the property name first and the JSON key second, so the
          // error mentions both "playerConfig" and "config".
          JsonDataException jSONException = Util.unexpectedNull("playerConfig",
              "config", reader);
          Intrinsics.checkNotNullExpressionValue(jSONException,
              "unexpectedNull(\"playerConfig\", \"config\", reader)");
          throw jSONException;
        }
        continue;
      }
    }
    reader.endObject();
    // Nothing supplies a default playerConfig, so an object without "config" fails here instead of
    // producing an empty config.
    if (playerConfig == null) {
      JsonDataException jSONException = Util.missingProperty("playerConfig", "config", reader);
      Intrinsics.checkNotNullExpressionValue(jSONException,
          "missingProperty(\"playerConfig\", \"config\", reader)");
      throw jSONException;
    }
    return new PlayerAlarmRequest(playerConfig);
  }
}
