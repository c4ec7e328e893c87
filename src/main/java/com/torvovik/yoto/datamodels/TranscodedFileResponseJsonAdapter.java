/*
 * Reads and writes TranscodedFileResponse as a JSON object with one key, "transcode", whose value
 * goes through the Transcode adapter from Moshi. When the key is present, the one-argument
 * constructor is called. When it is absent, a constructor taking a bit mask and a marker is found
 * by reflection, so the parameter keeps its default. Unknown keys are skipped, and a null value is
 * accepted as given.
 */
package com.torvovik.yoto.datamodels;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Objects;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class TranscodedFileResponseJsonAdapter extends JsonAdapter<TranscodedFileResponse> {
  private final JsonReader.Options options;

  private final JsonAdapter<Transcode> transcodeAdapter;

  /**
   * Cached after the first object that lacks "transcode"; volatile so the cached value is visible
   * across threads.
   */
  private volatile Constructor<TranscodedFileResponse> constructorRef;

  public TranscodedFileResponseJsonAdapter(Moshi moshi) {
    super();
    JsonReader.Options options = JsonReader.Options.of("transcode");
    Intrinsics.checkNotNullExpressionValue(options, "of(\"transcode\")");
    this.options = options;

    JsonAdapter<Transcode> transcodeAdapter = moshi.adapter(Transcode.class, SetsKt.emptySet(),
        "transcode");
    Intrinsics.checkNotNullExpressionValue(transcodeAdapter, "moshi.adapter(Transcode:\u2026 emptySet(), \"transcode\")");
    this.transcodeAdapter = transcodeAdapter;
  }

  @Override
  public TranscodedFileResponse fromJson(JsonReader reader) {
    try {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      int mask0 = -1;
      Transcode transcode = null;
      while (reader.hasNext()) {
        int _name = reader.selectName(options);
	    switch (_name) {
        case -1:
          // Unknown name, skip it.
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          transcode = transcodeAdapter.fromJson(reader);
          // Clears bit 0 even when the value is JSON null, so an explicit null is kept rather than
          // replaced by the default.
          mask0 = mask0 & ((int) 0xfffffffe);
          break;
        default:
          break;
        }
      }
      reader.endObject();
      // 0xfffffffe, all bits except bit 0, means "transcode" was read. An empty object {} leaves
      // the mask at -1 and falls through to the defaulting constructor.
      if (mask0 == ((int) 0xfffffffe)) {
        // All parameters present, arguments match constructor order, no need to reorder
        return new TranscodedFileResponse(transcode);
      }
      Constructor<TranscodedFileResponse> localConstructor = this.constructorRef;
      if (localConstructor == null) {
        localConstructor = TranscodedFileResponse.class.getDeclaredConstructor(Transcode.class,
            Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
        this.constructorRef = localConstructor;
        Intrinsics.checkNotNullExpressionValue(localConstructor, "TranscodedFileResponse::…his.constructorRef = it }");
      }
      // Passing a mask of -1 marks the single parameter as missing, so the constructor applies its
      // default; null fills the marker slot.
      Object instance = localConstructor.newInstance(transcode, mask0, null);
      Intrinsics.checkNotNullExpressionValue(instance, "localConstructor.newInst\u2026torMarker */ null\n      )");
      return (TranscodedFileResponse)instance;
    } catch (Throwable throwable) {
      // Any failure from the reader or from the reflective lookup and call leaves the method
      // unchanged, so reflection errors reach callers as their own types.
      throw sneakyThrow(throwable);
    }
  }

  @Override
  public void toJson(JsonWriter writer, TranscodedFileResponse value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("transcode");
    transcodeAdapter.toJson(writer, value_.getTranscode());
    writer.endObject();
  }

  @Override
  public String toString() {
    String result = new StringBuilder(44).append("GeneratedJsonAdapter(").append("TranscodedFileResponse").append(')').toString();
    Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
    return result;
  }

  // Rethrows any exception, checked ones included, without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
