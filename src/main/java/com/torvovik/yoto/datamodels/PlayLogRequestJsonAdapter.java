/*
 * Wraps a single PlayLog under the key "log" and hands the nested object to the PlayLog adapter
 * obtained from Moshi. toJson writes {"log": ...}. fromJson skips any other key and throws a
 * JsonDataException when "log" is JSON null or absent, so the returned PlayLogRequest always holds
 * a log.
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

public final class PlayLogRequestJsonAdapter extends JsonAdapter<PlayLogRequest> {
  private final Options options;

  private final JsonAdapter<PlayLog> logAdapter;

  public PlayLogRequestJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    Options of = Options.of("log");
    Intrinsics.checkNotNullExpressionValue(of, "of(\"log\")");
    this.options = of;
    JsonAdapter<PlayLog> jsonAdapter = moshi.adapter(PlayLog.class, SetsKt.emptySet(), "log");
    Intrinsics.checkNotNullExpressionValue(jsonAdapter, "moshi.adapter(PlayLog::c… emptySet(),\n      \"log\")");
    this.logAdapter = jsonAdapter;
  }

  @Override
  public String toString() {
    // 36 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 14 for
    // "PlayLogRequest" and 1 for ')'.
    StringBuilder stringBuilder = new StringBuilder(36);
    stringBuilder.append("GeneratedJsonAdapter(");
    stringBuilder.append("PlayLogRequest");
    stringBuilder.append(')');
    String string = stringBuilder.toString();
    Intrinsics.checkNotNullExpressionValue(string, "StringBuilder(capacity).…builderAction).toString()");
    return string;
  }

  @Override
  public void toJson(JsonWriter writer, PlayLogRequest value) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // A null request is rejected rather than written as JSON null; wrapping the adapter with
    // nullSafe() is the way to allow null.
    Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("log");
    this.logAdapter.toJson(writer, value.getLog());
    writer.endObject();
  }

  @Override
  public PlayLogRequest fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    PlayLog log = null;
    while (reader.hasNext()) {
      // options holds a single name, so the only results are 0 for "log" and -1 for anything else.
      switch (reader.selectName(this.options)) {
        case -1:
        reader.skipName();
        reader.skipValue();
        continue;
        case 0:
          log = this.logAdapter.fromJson(reader);
        // Input such as {"log": null} fails here with an unexpected-null error naming "log".
        if (log == null) {
          JsonDataException jSONException = Util.unexpectedNull("log", "log",
              reader);
          Intrinsics.checkNotNullExpressionValue(jSONException,
              "unexpectedNull(\"log\", \"log\",\n            reader)");
          throw jSONException;
        }
        continue;
      }
    }
    reader.endObject();
    // Reached when the object had no "log" key at all, for example {} or {"other": 1}.
    if (log == null) {
      JsonDataException jSONException = Util.missingProperty("log", "log", reader);
      Intrinsics.checkNotNullExpressionValue(jSONException,
          "missingProperty(\"log\", \"log\", reader)");
      throw jSONException;
    }
    return new PlayLogRequest(log);
  }
}
