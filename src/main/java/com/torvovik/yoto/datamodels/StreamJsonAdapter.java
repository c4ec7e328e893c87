/*
 * Converts Stream to and from a JSON object with string keys "url" and "format", both read and
 * written through one Moshi String adapter. fromJson records in a bit mask which keys appeared.
 * When both appear it calls the two-argument constructor. Otherwise it calls a constructor found
 * by reflection that receives the mask and defaults the absent fields, and it caches that
 * constructor in a volatile field after the first such read. Neither value is null-checked on the
 * way in or out.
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

public final class StreamJsonAdapter extends JsonAdapter<Stream> {
  private final Options options;

  private final JsonAdapter<String> stringAdapter;

  /**
   * Empty until a read lacks a key. A race between threads at worst repeats the lookup.
   */
  private volatile Constructor<Stream> constructorRef;

  public StreamJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    Options options = Options.of("url", "format");
    Intrinsics.checkNotNullExpressionValue(options, "of(\"url\", \"format\")");
    this.options = options;
    JsonAdapter stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "url");
    Intrinsics.checkNotNullExpressionValue(stringAdapter, "moshi.adapter(String::cl\u2026\n      emptySet(), \"url\")");
    this.stringAdapter = stringAdapter;
  }

  @Override
  public Stream fromJson(JsonReader reader) {
    try {
      Intrinsics.checkNotNullParameter(reader, "reader");
      // Bit 0 tracks "url" and bit 1 tracks "format". Each bit starts set, meaning defaulted, and
      // is cleared when its key is read.
      int mask0 = -1;
      reader.beginObject();
      String url = null;
      String format = null;
      while (reader.hasNext()) {
        switch (reader.selectName(options)) {
          case -1:
            reader.skipName();
            reader.skipValue();
            continue;
          case 0:
            // Whatever the adapter returns, including null, is kept, and the bit is cleared either
            // way. An explicit null therefore counts as present and is not replaced by a default.
            url = stringAdapter.fromJson(reader);
            mask0 = mask0 & 0xfffffffe;
            continue;
          case 1:
            format = stringAdapter.fromJson(reader);
            mask0 = mask0 & 0xfffffffd;
            continue;
          default:
            continue;
        }
      }
      reader.endObject();
      // For instance, {"url":"x"} leaves 0xfffffffe rather than 0xfffffffc, so format is defaulted
      // through the reflective constructor instead of being set to null.
      if (mask0 == 0xfffffffc) {
        // All parameters with default values are present.
        return new Stream(url, format);
      } else {
        Constructor<Stream> localConstructorRef = this.constructorRef;
        if (localConstructorRef == null) {
          // The parameter list must match the target constructor exactly: both field types, then
          // the int mask, then the marker type. Otherwise NoSuchMethodException reaches the caller
          // through rethrow.
          Constructor<Stream> constructor = Stream.class.getDeclaredConstructor(String.class, String.class,
              int.class, Util.DEFAULT_CONSTRUCTOR_MARKER);
          this.constructorRef = constructor;
          Intrinsics.checkNotNullExpressionValue(constructor, "Stream::class.java.getDe\u2026his.constructorRef = it }");
          localConstructorRef = constructor;
        }
        // Call the synthetic constructor, passing the mask of defaulted parameters and a null
        // DefaultConstructorMarker.
        Stream instance = localConstructorRef.newInstance(url, format, mask0, null);
        Intrinsics.checkNotNullExpressionValue(instance, "localConstructor.newInst\u2026torMarker */ null\n      )");
        return instance;
      }
    } catch (Throwable thrown) {
      // Checked failures such as a reader IOException or a reflection error leave fromJson
      // unwrapped.
      throw rethrow(thrown);
    }
  }

  @Override
  public void toJson(JsonWriter writer, Stream value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    if (value_ == null) {
      // Null is refused; a nullSafe() wrapper is needed to write a null Stream.
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
    writer.beginObject();
    writer.name("url");
    stringAdapter.toJson(writer, value_.getUrl());
    writer.name("format");
    stringAdapter.toJson(writer, value_.getFormat());
    writer.endObject();
  }

  @Override
  public String toString() {
    // 28 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 6 for "Stream" and 1
    // for ')'.
    StringBuilder sb = new StringBuilder(28);
    sb.append("GeneratedJsonAdapter(");
    sb.append("Stream");
    sb.append(')');
    String string = sb.toString();
    Intrinsics.checkNotNullExpressionValue(string, "StringBuilder(capacity).\u2026builderAction).toString()");
    return string;
  }

  // Rethrows any throwable, checked or not, without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The erased cast performs no check, so the original throwable is thrown unchanged.
    throw (T) thrown;
  }
}
