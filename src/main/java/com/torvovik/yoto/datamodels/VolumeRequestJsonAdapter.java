/*
 * Converts VolumeRequest to and from a JSON object with the single key "volume", read and written
 * through Moshi's adapter for primitive int. Reading requires the key to be present with a
 * non-null number and ignores all other keys. No default is involved, so no bit mask or reflective
 * constructor is needed.
 */
package com.torvovik.yoto.datamodels;

import java.io.IOException;
import java.util.Objects;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class VolumeRequestJsonAdapter extends JsonAdapter<VolumeRequest> {
  private final JsonReader.Options options;

  private final JsonAdapter<Integer> volumeAdapter;

  public VolumeRequestJsonAdapter(Moshi moshi) {
    super();
    JsonReader.Options options = JsonReader.Options.of("volume");
    Intrinsics.checkNotNullExpressionValue(options, "of(\"volume\")");
    this.options = options;

    // Integer.TYPE asks Moshi for its primitive int adapter rather than the boxed Integer one.
    JsonAdapter<Integer> volumeAdapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(),
        "volume");
    Intrinsics.checkNotNullExpressionValue(volumeAdapter, "moshi.adapter(Int::class…va, emptySet(), \"volume\")");
    this.volumeAdapter = volumeAdapter;
  }

  @Override
  public VolumeRequest fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    // Boxed so that null can mean "not read yet"; the check after the loop relies on this.
    Integer volume = null;
    while (reader.hasNext()) {
      int _name = reader.selectName(options);
	  switch (_name) {
      case -1:
        // Unknown name, skip it.
        reader.skipName();
        reader.skipValue();
        break;
      case 0:
        volume = volumeAdapter.fromJson(reader);
        // A JSON null for "volume" is rejected here rather than left to look like a missing key.
        if (volume == null) {
          JsonDataException exception = Util.unexpectedNull("volume", "volume",
              reader);
          Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"volume\",\u2026ume\",\n            reader)");
          throw exception;
        }
        break;
      default:
        break;
      }
    }
    reader.endObject();
    // For {} or {"level":3} volume is still null here, so this raises the missing-property error.
    // A repeated key keeps the last number read.
    if (volume == null) {
      JsonDataException exception = Util.missingProperty("volume", "volume", reader);
      Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"volume\", \"volume\", reader)");
      throw exception;
    } else {
      return new VolumeRequest(volume);
    }
  }

  @Override
  public void toJson(JsonWriter writer, VolumeRequest value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // Null values must go through nullSafe rather than being written as JSON null.
    Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("volume");
    volumeAdapter.toJson(writer, value_.getVolume());
    writer.endObject();
  }

  @Override
  public String toString() {
    String result = new StringBuilder(35).append("GeneratedJsonAdapter(").append("VolumeRequest").append(')').toString();
    Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
    return result;
  }
}
