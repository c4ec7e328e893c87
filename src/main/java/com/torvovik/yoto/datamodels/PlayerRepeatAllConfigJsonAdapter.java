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
 * Reads and writes a single "repeatAll" boolean. Keys other than "repeatAll" are read past and not
 * stored.
 */
public final class PlayerRepeatAllConfigJsonAdapter extends JsonAdapter<PlayerRepeatAllConfig> {
  private final JsonReader.Options options;

  private final JsonAdapter<Boolean> booleanAdapter;

  public PlayerRepeatAllConfigJsonAdapter(Moshi moshi) {
    Intrinsics.f(moshi, "moshi");
    this.options = JsonReader.Options.of("repeatAll");
    JsonAdapter<Boolean> adapter = moshi.adapter(boolean.class, SetsKt.d(), "repeatAll");
    Intrinsics.e(adapter, "moshi.adapter(Boolean::c\u2026Set(),\n      \"repeatAll\")");
    this.booleanAdapter = adapter;
  }

  @Override
  public PlayerRepeatAllConfig fromJson(JsonReader reader) {
    Intrinsics.f(reader, "reader");

    reader.b();
    Boolean repeatAll = null;

    while (reader.f()) {
      switch (reader.t(options)) {
        case -1:
          reader.z();
          reader.A();
          break;
        case 0:
          // A repeated key overwrites the earlier value. A JSON null is rejected here rather than
          // kept as null.
          repeatAll = booleanAdapter.fromJson(reader);
          if (repeatAll == null) {
            JsonDataException exception = Util.w("repeatAll", "repeatAll", reader);
            Intrinsics.e(exception, "unexpectedNull(\"repeatAl\u2026     \"repeatAll\", reader)");
            throw exception;
          }
          break;
      }
    }
    reader.d();
    // The no-argument constructor supplies the default, so an absent "repeatAll" keeps whatever
    // getRepeatAll returns on a fresh instance.
    PlayerRepeatAllConfig result = new PlayerRepeatAllConfig();
    result.setRepeatAll(repeatAll != null ? repeatAll : result.getRepeatAll());
    return result;
  }

  @Override
  public void toJson(JsonWriter writer, PlayerRepeatAllConfig value_) {
    Intrinsics.f(writer, "writer");
    Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");

    writer.b();
    writer.i("repeatAll");
    booleanAdapter.toJson(writer, value_.getRepeatAll());
    writer.e();
  }

  @Override
  public String toString() {
    // 43 is 21 + 21 + 1, the lengths of the three appended parts, so the builder never grows.
    StringBuilder result = new StringBuilder(43);
    result.append("GeneratedJsonAdapter(").append("PlayerRepeatAllConfig").append(')');
    String sb = result.toString();
    Intrinsics.e(sb, "StringBuilder(capacity).\u2026builderAction).toString()");
    return sb;
  }
}
