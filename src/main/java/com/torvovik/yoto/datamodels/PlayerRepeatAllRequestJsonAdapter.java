/*
 * Converts a PlayerRepeatAllRequest to and from a JSON object whose single config key holds a
 * nested PlayerRepeatAllConfig, handing that nested value to whatever adapter Moshi supplies for
 * the config type. Unlike the nested config's own field, config is required here: reading fails if
 * the key is absent or its value is null, and the request is built only once the whole object has
 * been read.
 */
package com.torvovik.yoto.datamodels;

import java.io.IOException;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import java.util.Objects;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

public final class PlayerRepeatAllRequestJsonAdapter extends JsonAdapter<PlayerRepeatAllRequest> {
  private final JsonReader.Options options;

  /**
   * Fetched from Moshi, so the nested object is read and written by whichever adapter is
   * registered for PlayerRepeatAllConfig.
   */
  private final JsonAdapter<PlayerRepeatAllConfig> playerConfigAdapter;

  public PlayerRepeatAllRequestJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    this.options = JsonReader.Options.of("config");
    // The Kotlin property is playerConfig while the JSON key is config, and the error messages
    // below report both names.
    JsonAdapter<PlayerRepeatAllConfig> adapter = moshi.adapter(PlayerRepeatAllConfig.class, SetsKt.emptySet(), "playerConfig");
    Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(PlayerRepe\u2026ptySet(), \"playerConfig\")");
    this.playerConfigAdapter = adapter;
  }

  @Override
  public PlayerRepeatAllRequest fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");

    reader.beginObject();
    PlayerRepeatAllConfig config = null;

    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        case -1:
          reader.skipName();
          // Unknown keys are skipped with their values so extra fields in the request do not break
          // parsing.
          reader.skipValue();
          break;
        case 0:
          config = playerConfigAdapter.fromJson(reader);
          // A literal null fails at once, which keeps it distinct from a missing key, reported
          // only after the loop.
          if (config == null) {
            JsonDataException exception = Util.unexpectedNull("playerConfig", "config", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"playerConfig\", \"config\", reader)");
            throw exception;
          }
          break;
      }
    }
    reader.endObject();
    // config can still be null only if the key never appeared, because a null value already threw
    // inside the loop.
    if (config == null) {
      JsonDataException exception = Util.missingProperty("playerConfig", "config", reader);
      Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"playerConfig\", \"config\", reader)");
      throw exception;
    }
    return new PlayerRepeatAllRequest(config);
  }

  @Override
  public void toJson(JsonWriter writer, PlayerRepeatAllRequest value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");

    writer.beginObject();
    writer.name("config");
    playerConfigAdapter.toJson(writer, value_.getPlayerConfig());
    writer.endObject();
  }

  @Override
  public String toString() {
    // 44 = 21 for the prefix, 22 for the class name and 1 for the closing parenthesis.
    StringBuilder result = new StringBuilder(44);
    result.append("GeneratedJsonAdapter(").append("PlayerRepeatAllRequest").append(')');
    String sb = result.toString();
    Intrinsics.checkNotNullExpressionValue(sb, "StringBuilder(capacity).\u2026builderAction).toString()");
    return sb;
  }
}
