/*
 * Converts StreamUrlResponse to and from a JSON object with one key, "stream", whose value is a
 * nested object handled by the Stream adapter that Moshi supplies. fromJson clears bit 0 of a mask
 * when the key appears and then uses the one-argument constructor. When the key is absent it calls
 * a cached constructor found by reflection, which takes the mask and supplies the default. toJson
 * writes the "stream" key and passes the value to the same delegate.
 */
package com.torvovik.yoto.datamodels;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class StreamUrlResponseJsonAdapter extends JsonAdapter<StreamUrlResponse> {
  private final Options options;

  /**
   * Nested reads and writes both go through this adapter, so the inner object's shape is decided
   * by whatever adapter Moshi returns for Stream.
   */
  private final JsonAdapter<Stream> streamAdapter;

  private volatile Constructor<StreamUrlResponse> constructorRef;

  public StreamUrlResponseJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    Options options = Options.of("stream");
    Intrinsics.checkNotNullExpressionValue(options, "of(\"stream\")");
    this.options = options;
    JsonAdapter streamAdapter = moshi.adapter(Stream.class, SetsKt.emptySet(), "stream");
    Intrinsics.checkNotNullExpressionValue(streamAdapter, "moshi.adapter(Stream::cl\u2026    emptySet(), \"stream\")");
    this.streamAdapter = streamAdapter;
  }

  @Override
  public StreamUrlResponse fromJson(JsonReader reader) {
    try {
      Intrinsics.checkNotNullParameter(reader, "reader");
      // Only bit 0 is used, and it stands for "stream".
      int mask0 = -1;
      reader.beginObject();
      Stream stream = null;
      while (reader.hasNext()) {
        switch (reader.selectName(options)) {
          case -1:
            reader.skipName();
            reader.skipValue();
            continue;
          case 0:
            // The nested value is stored without a null check, so "stream": null still clears the
            // bit and reaches the constructor as null.
            stream = streamAdapter.fromJson(reader);
            mask0 = mask0 & 0xfffffffe;
            continue;
          default:
            continue;
        }
      }
      reader.endObject();
      // With a single field, the expected mask has only bit 0 cleared: 0xfffffffe. An empty object
      // {} leaves -1, so the reflective path runs with bit 0 set.
      if (mask0 == 0xfffffffe) {
        // All parameters with default values are present.
        return new StreamUrlResponse(stream);
      } else {
        Constructor<StreamUrlResponse> localConstructorRef = this.constructorRef;
        // The lookup is lazy; racing threads may each store an equivalent constructor.
        if (localConstructorRef == null) {
          // The signature is the single field type, the int mask and the marker type. A mismatch
          // surfaces as NoSuchMethodException through rethrow.
          Constructor<StreamUrlResponse> constructor = StreamUrlResponse.class.getDeclaredConstructor(Stream.class,
              int.class, Util.DEFAULT_CONSTRUCTOR_MARKER);
          this.constructorRef = constructor;
          Intrinsics.checkNotNullExpressionValue(constructor, "StreamUrlResponse::class\u2026his.constructorRef = it }");
          localConstructorRef = constructor;
        }
        // Call the synthetic constructor, passing the mask of defaulted parameters and a null
        // DefaultConstructorMarker.
        StreamUrlResponse instance = localConstructorRef.newInstance(stream, mask0, null);
        Intrinsics.checkNotNullExpressionValue(instance, "localConstructor.newInst\u2026torMarker */ null\n      )");
        return instance;
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public void toJson(JsonWriter writer, StreamUrlResponse value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    if (value_ == null) {
      // Null is refused; nullable callers need a nullSafe() wrapper.
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
    writer.beginObject();
    writer.name("stream");
    streamAdapter.toJson(writer, value_.getStream());
    writer.endObject();
  }

  @Override
  public String toString() {
    // 39 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 17 for
    // "StreamUrlResponse" and 1 for ')'.
    StringBuilder sb = new StringBuilder(39);
    sb.append("GeneratedJsonAdapter(");
    sb.append("StreamUrlResponse");
    sb.append(')');
    String string = sb.toString();
    Intrinsics.checkNotNullExpressionValue(string, "StringBuilder(capacity).\u2026builderAction).toString()");
    return string;
  }

  // Rethrows any throwable, checked or not, without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The erased cast performs no check, so checked exceptions leave fromJson without a throws
    // clause.
    throw (T) thrown;
  }
}
