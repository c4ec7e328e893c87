/*
 * Reads and writes DownloadsResponse, a wrapper whose single key "downloads" holds the Downloads
 * object. That object is delegated to the adapter Moshi resolves for Downloads. The constructor
 * resolves the options and that adapter once, so every read and write reuses them. fromJson skips
 * any other key and fails with JsonDataException when "downloads" is null or absent. toJson writes
 * one name and its object.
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

/**
 * Requires a non-null "downloads" object. It is read by the adapter Moshi resolves for Downloads.
 */
public final class DownloadsResponseJsonAdapter extends
    JsonAdapter<DownloadsResponse> {
  private final Options options;

  private final JsonAdapter<Downloads> downloadsAdapter;

  /**
   * Each Intrinsics check throws at once when its value is null, so a null moshi fails here before
   * any field is set.
   */
  public DownloadsResponseJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    Options of = Options.of("downloads");
    Intrinsics.checkNotNullExpressionValue(of, "of(\"downloads\")");
    this.options = of;
    JsonAdapter<Downloads> jsonAdapter = moshi.adapter(Downloads.class, SetsKt.emptySet(),
        "downloads");
    Intrinsics.checkNotNullExpressionValue(jsonAdapter, "moshi.adapter(Downloads:… emptySet(), \"downloads\")");
    this.downloadsAdapter = jsonAdapter;
  }

  @Override
  public String toString() {
    // 45 is 21 for "GeneratedJsonAdapter(", 23 for "DownloadsResponse" and 1 for ")".
    StringBuilder stringBuilder = new StringBuilder(45);
    stringBuilder.append("GeneratedJsonAdapter(");
    stringBuilder.append("DownloadsResponse");
    stringBuilder.append(')');
    String string = stringBuilder.toString();
    Intrinsics.checkNotNullExpressionValue(string, "StringBuilder(capacity).…builderAction).toString()");
    return string;
  }

  @Override
  public void toJson(JsonWriter writer, DownloadsResponse value) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // A null value throws NullPointerException before anything is written, so the writer is left
    // untouched.
    Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("downloads");
    this.downloadsAdapter.toJson(writer, value.getDownloads());
    writer.endObject();
  }

  /**
   * Keys can come in any order, and a repeated "downloads" keeps its last value.
   */
  @Override
  public DownloadsResponse fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    Downloads downloads = null;
    while (reader.hasNext()) {
      // Only "downloads" matches, at index 0; other names and their values are skipped.
      switch (reader.selectName(this.options)) {
        // skipName drops the unmatched name and skipValue drops its whole value, nested objects
        // included, so the reader stays on the next name.
        case -1:
        reader.skipName();
        reader.skipValue();
        continue;
        case 0:
          downloads = this.downloadsAdapter.fromJson(reader);
        // A null value fails at once. A missing key is reported separately, after the object ends.
        if (downloads == null) {
          JsonDataException jSONException = Util.unexpectedNull("downloads", "downloads", reader);
          Intrinsics.checkNotNullExpressionValue(jSONException,
              "unexpectedNull(\"download…     \"downloads\", reader)");
          throw jSONException;
        }
        continue;
      }
    }
    reader.endObject();
    // Reached only when the key never appeared.
    if (downloads == null) {
      JsonDataException jSONException = Util.missingProperty("downloads", "downloads", reader);
      Intrinsics.checkNotNullExpressionValue(jSONException,
          "missingProperty(\"downloads\", \"downloads\", reader)");
      throw jSONException;
    }
    // downloads is non-null here, since both null paths have already thrown.
    return new DownloadsResponse(downloads);
  }
}
