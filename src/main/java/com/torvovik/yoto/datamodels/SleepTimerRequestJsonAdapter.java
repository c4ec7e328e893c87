/*
 * Converts SleepTimerRequest to and from a JSON object holding one required integer, "seconds",
 * using Moshi's int adapter. fromJson rejects a null or absent value, and toJson writes the single
 * key back.
 */
package com.torvovik.yoto.datamodels;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SleepTimerRequestJsonAdapter extends JsonAdapter<SleepTimerRequest> {
  private final Options options;

  private final JsonAdapter<Integer> intAdapter;

  public SleepTimerRequestJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    Options options = Options.of("seconds");
    Intrinsics.checkNotNullExpressionValue(options, "of(\"seconds\")");
    this.options = options;
    JsonAdapter intAdapter = moshi.adapter(int.class, SetsKt.emptySet(), "seconds");
    Intrinsics.checkNotNullExpressionValue(intAdapter, "moshi.adapter(Int::class\u2026a, emptySet(), \"seconds\")");
    this.intAdapter = intAdapter;
  }

  /**
   * No try block wraps this reader, unlike the document's other fromJson methods, so reader
   * IOExceptions propagate through the declared throws clause.
   */
  @Override
  public SleepTimerRequest fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    // Stays null until the key is read, so null after the loop means the key was absent.
    Integer seconds = null;
    while (reader.hasNext()) {
      // Unknown names are skipped along with their values. A repeated "seconds" key keeps the last
      // value.
      switch (reader.selectName(options)) {
        case -1:
          reader.skipName();
          reader.skipValue();
          continue;
        case 0:
          seconds = intAdapter.fromJson(reader);
          // An explicit JSON null is reported as an unexpected null, which is a different error
          // from the missing-key error below.
          if (seconds == null) {
            throw Util.unexpectedNull("seconds", "seconds", reader);
          }
          continue;
        default:
          continue;
      }
    }
    reader.endObject();
    // The field has no default here, so a missing key is an error rather than a fallback.
    if (seconds == null) {
      throw Util.missingProperty("seconds", "seconds", reader);
    }
    return new SleepTimerRequest(seconds.intValue());
  }

  @Override
  public void toJson(JsonWriter writer, SleepTimerRequest value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // Null is refused; wrap this adapter with nullSafe() to accept it.
    if (value_ == null) {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
    writer.beginObject();
    writer.name("seconds");
    intAdapter.toJson(writer, value_.getSeconds());
    writer.endObject();
  }

  @Override
  public String toString() {
    // 39 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 17 for
    // "SleepTimerRequest" and 1 for ')'.
    StringBuilder sb = new StringBuilder(39);
    sb.append("GeneratedJsonAdapter(");
    sb.append("SleepTimerRequest");
    sb.append(')');
    String string = sb.toString();
    Intrinsics.checkNotNullExpressionValue(string, "StringBuilder(capacity).\u2026builderAction).toString()");
    return string;
  }
}
