package com.torvovik.yoto.datamodels;

import java.util.Objects;

import lj.SetsKt;

import rf.JsonAdapter;
import rf.JsonDataException;
import rf.JsonReader;
import rf.JsonWriter;
import rf.Moshi;

import app.json.nullsafe.Util;

import xj.Intrinsics;

/**
 * Wraps one required object. Its JSON key is "config", but it is named playerConfig on the model
 * and in error messages.
 */
public final class PlayerRepeatAllRequestJsonAdapter extends JsonAdapter<PlayerRepeatAllRequest> {
  private final JsonReader.Options options;

  private final JsonAdapter<PlayerRepeatAllConfig> playerConfigAdapter;

  public PlayerRepeatAllRequestJsonAdapter(Moshi moshi) {
    Intrinsics.f(moshi, "moshi");
    this.options = JsonReader.Options.of("config");
    JsonAdapter<PlayerRepeatAllConfig> adapter = moshi.adapter(PlayerRepeatAllConfig.class, SetsKt.d(), "playerConfig");
    Intrinsics.e(adapter, "moshi.adapter(PlayerRepe\u2026ptySet(), \"playerConfig\")");
    this.playerConfigAdapter = adapter;
  }

  @Override
  public PlayerRepeatAllRequest fromJson(JsonReader reader) {
    Intrinsics.f(reader, "reader");

    reader.b();
    PlayerRepeatAllConfig config = null;

    while (reader.f()) {
      switch (reader.t(options)) {
        case -1:
          reader.z();
          reader.A();
          break;
        case 0:
          // An explicit null fails here at once. An absent key is only detected after the loop,
          // once the whole object has been read.
          config = playerConfigAdapter.fromJson(reader);
          if (config == null) {
            JsonDataException exception = Util.w("playerConfig", "config", reader);
            Intrinsics.e(exception, "unexpectedNull(\"playerConfig\", \"config\", reader)");
            throw exception;
          }
          break;
      }
    }
    reader.d();
    // Reached for any object without "config", including {}. The request is never built with a
    // null config.
    if (config == null) {
      JsonDataException exception = Util.n("playerConfig", "config", reader);
      Intrinsics.e(exception, "missingProperty(\"playerConfig\", \"config\", reader)");
      throw exception;
    }
    return new PlayerRepeatAllRequest(config);
  }

  @Override
  public void toJson(JsonWriter writer, PlayerRepeatAllRequest value_) {
    Intrinsics.f(writer, "writer");
    Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");

    writer.b();
    writer.i("config");
    playerConfigAdapter.toJson(writer, value_.getPlayerConfig());
    writer.e();
  }

  @Override
  public String toString() {
    // 44 is 21 + 22 + 1, the lengths of the three appended parts.
    StringBuilder result = new StringBuilder(44);
    result.append("GeneratedJsonAdapter(").append("PlayerRepeatAllRequest").append(')');
    String sb = result.toString();
    Intrinsics.e(sb, "StringBuilder(capacity).\u2026builderAction).toString()");
    return sb;
  }
}
