/*
 * Serializes a PlayerCommandRequest as a one-key object {"uri": "..."} using Moshi's String
 * adapter. fromJson ignores other keys and requires "uri" to be present and non-null, throwing a
 * JsonDataException otherwise, so the constructor always receives a string.
 */
package com.torvovik.yoto.datamodels;

import java.io.IOException;
import java.util.Objects;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

public final class PlayerCommandRequestJsonAdapter extends JsonAdapter<PlayerCommandRequest> {
  private final Options options;

  private final JsonAdapter<String> uriAdapter;

  public PlayerCommandRequestJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    Options of = Options.of("uri");
    Intrinsics.checkNotNullExpressionValue(of, "of(\"uri\")");
    this.options = of;
    JsonAdapter<String> jsonAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "uri");
    Intrinsics.checkNotNullExpressionValue(jsonAdapter, "moshi.adapter(String::cl… emptySet(),\n      \"uri\")");
    this.uriAdapter = jsonAdapter;
  }

  @Override
  public String toString() {
    // 42 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 20 for
    // "PlayerCommandRequest" and 1 for ')'.
    StringBuilder stringBuilder = new StringBuilder(42);
    stringBuilder.append("GeneratedJsonAdapter(");
    stringBuilder.append("PlayerCommandRequest");
    stringBuilder.append(')');
    String string = stringBuilder.toString();
    Intrinsics.checkNotNullExpressionValue(string, "StringBuilder(capacity).…builderAction).toString()");
    return string;
  }

  @Override
  public void toJson(JsonWriter writer, PlayerCommandRequest value) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("uri");
    this.uriAdapter.toJson(writer, value.getUri());
    writer.endObject();
  }

  @Override
  public PlayerCommandRequest fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    String uri = null;
    while (reader.hasNext()) {
      switch (reader.selectName(this.options)) {
        case -1:
        reader.skipName();
        reader.skipValue();
        continue;
        case 0:
          uri = this.uriAdapter.fromJson(reader);
        // {"uri": null} fails here. An empty string is accepted, because only null is checked.
        if (uri == null) {
          JsonDataException jSONException = Util.unexpectedNull("uri", "uri",
              reader);
          Intrinsics.checkNotNullExpressionValue(jSONException,
              "unexpectedNull(\"uri\", \"uri\", reader)");
          throw jSONException;
        }
        continue;
      }
    }
    reader.endObject();
    // Covers input such as {} in which "uri" never appeared.
    if (uri == null) {
      JsonDataException jSONException = Util.missingProperty("uri", "uri", reader);
      Intrinsics.checkNotNullExpressionValue(jSONException,
          "missingProperty(\"uri\", \"uri\", reader)");
      throw jSONException;
    }
    return new PlayerCommandRequest(uri);
  }
}
