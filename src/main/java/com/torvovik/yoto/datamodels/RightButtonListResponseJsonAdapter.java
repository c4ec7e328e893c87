/*
 * Reads and writes RightButtonListResponse as a JSON object with one key, "data", whose value goes
 * through the RightButtonLists adapter taken from Moshi. Unknown keys are skipped, a null or
 * absent "data" raises an error, and writing emits exactly that one key.
 */
package com.torvovik.yoto.datamodels;

import java.io.IOException;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class RightButtonListResponseJsonAdapter extends JsonAdapter<RightButtonListResponse> {
  private final JsonReader.Options options;

  private final JsonAdapter<RightButtonLists> dataAdapter;

  public RightButtonListResponseJsonAdapter(Moshi moshi) {
    super();
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    this.options =
        JsonReader.Options.of("data");
    this.dataAdapter =
        moshi.adapter(RightButtonLists.class, SetsKt.emptySet(), "data");
  }

  @Override
  public RightButtonListResponse fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    RightButtonLists data = null;

    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        // Any key other than "data" (index 0) is consumed together with its value, so the reader
        // stays positioned on the next key.
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          data = dataAdapter.fromJson(reader);
          if (data == null) {
            // Error messages name the property "data_", while the JSON key is "data".
            throw Util.unexpectedNull("data_",
                "data", reader);
          }
          break;
      }
    }

    reader.endObject();

    // Reached when the object closed without any "data" key. For example, input {} fails here
    // rather than inside the loop.
    if (data == null) {
      throw Util.missingProperty("data_", "data", reader);
    }

    return new RightButtonListResponse(
        data
    );
  }

  @Override
  public void toJson(JsonWriter writer, RightButtonListResponse value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // A null response is refused rather than written as JSON null. The message points to
    // nullSafe(), which wraps an adapter so that it writes null.
    if (value_ == null) {
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    writer.beginObject();
    writer.name("data");
    dataAdapter.toJson(writer, value_.getData());
    writer.endObject();
  }

  public String toString() {
    return "GeneratedJsonAdapter(RightButtonListResponse)";
  }
}
