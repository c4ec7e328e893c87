/*
 * Converts a PlayerRepeatAllConfig to and from a JSON object holding one repeatAll boolean, using
 * a boolean adapter fetched from Moshi once in the constructor. Reading skips unknown keys and
 * keeps the value a new config already holds when repeatAll is absent, while writing always emits
 * the key.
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

public final class PlayerRepeatAllConfigJsonAdapter extends JsonAdapter<PlayerRepeatAllConfig> {
  /**
   * selectName returns 0 for repeatAll and -1 for any other key, which the switch in fromJson
   * relies on.
   */
  private final JsonReader.Options options;

  private final JsonAdapter<Boolean> booleanAdapter;

  public PlayerRepeatAllConfigJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    this.options = JsonReader.Options.of("repeatAll");
    // Primitive boolean adapter; the last argument only names the property in Moshi's error
    // messages.
    JsonAdapter<Boolean> adapter = moshi.adapter(boolean.class, SetsKt.emptySet(), "repeatAll");
    Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Boolean::c\u2026Set(),\n      \"repeatAll\")");
    this.booleanAdapter = adapter;
  }

  @Override
  public PlayerRepeatAllConfig fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");

    reader.beginObject();
    Boolean repeatAll = null;

    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        case -1:
          // Unknown keys are consumed name and value together so the reader lands on the next key.
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          repeatAll = booleanAdapter.fromJson(reader);
          // An explicit JSON null is rejected rather than treated as absent, because the property
          // is a primitive boolean.
          if (repeatAll == null) {
            JsonDataException exception = Util.unexpectedNull("repeatAll", "repeatAll", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"repeatAl\u2026     \"repeatAll\", reader)");
            throw exception;
          }
          break;
      }
    }
    reader.endObject();
    PlayerRepeatAllConfig result = new PlayerRepeatAllConfig();
    // repeatAll is null here only if the key never appeared, and then the default set by the
    // no-argument constructor is written back unchanged.
    result.setRepeatAll(repeatAll != null ? repeatAll : result.getRepeatAll());
    return result;
  }

  @Override
  public void toJson(JsonWriter writer, PlayerRepeatAllConfig value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");

    writer.beginObject();
    writer.name("repeatAll");
    booleanAdapter.toJson(writer, value_.getRepeatAll());
    writer.endObject();
  }

  @Override
  public String toString() {
    // 43 is the exact length: 21 for the prefix, 21 for the class name and 1 for the closing
    // parenthesis.
    StringBuilder result = new StringBuilder(43);
    result.append("GeneratedJsonAdapter(").append("PlayerRepeatAllConfig").append(')');
    String sb = result.toString();
    Intrinsics.checkNotNullExpressionValue(sb, "StringBuilder(capacity).\u2026builderAction).toString()");
    return sb;
  }
}
