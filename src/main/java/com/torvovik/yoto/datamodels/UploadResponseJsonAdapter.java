/*
 * Deserialises UploadResponse by noting in a bit mask whether "upload" appeared, then choosing
 * between the plain constructor and a reflective one that applies defaults. Serialising writes the
 * one key. Other keys are skipped without being read, and the upload value may be null because no
 * null check is made.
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

/**
 * Maps UploadResponse to a JSON object with a single "upload" key, whose value goes through the
 * adapter Moshi supplies for Upload.
 */
public final class UploadResponseJsonAdapter extends JsonAdapter<UploadResponse> {
  private final JsonReader.Options options;

  private final JsonAdapter<Upload> uploadAdapter;

  /**
   * Looked up only when an object lacks "upload", then reused; volatile publishes it to other
   * threads.
   */
  private volatile Constructor<UploadResponse> constructorRef;

  public UploadResponseJsonAdapter(Moshi moshi) {
    super();
    JsonReader.Options options = JsonReader.Options.of("upload");
    Intrinsics.checkNotNullExpressionValue(options, "of(\"upload\")");
    this.options = options;

    JsonAdapter<Upload> uploadAdapter = moshi.adapter(Upload.class, SetsKt.emptySet(),
        "upload");
    Intrinsics.checkNotNullExpressionValue(uploadAdapter, "moshi.adapter(Upload::cl…    emptySet(), \"upload\")");
    this.uploadAdapter = uploadAdapter;
  }

  @Override
  public UploadResponse fromJson(JsonReader reader) {
    try {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      // Bit 0 stands for "upload"; it starts set, meaning the key has not been seen yet.
      int mask0 = -1;
      Upload upload = null;
      while (reader.hasNext()) {
        int _name = reader.selectName(options);
	    switch (_name) {
        case -1:
          // Unknown name, skip it.
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          upload = uploadAdapter.fromJson(reader);
          // Cleared on any occurrence, including a JSON null or a repeated key, where the last
          // value read wins.
          mask0 = mask0 & ((int) 0xfffffffe);
          break;
        default:
          break;
        }
      }
      reader.endObject();
      // For {"upload":{...}} the mask is 0xfffffffe and the direct call runs; for {} or
      // {"other":1} it stays -1.
      if (mask0 == ((int) 0xfffffffe)) {
        // All parameters present, arguments match constructor order, no need to reorder
        return new UploadResponse(upload);
      }
      Constructor<UploadResponse> localConstructor = this.constructorRef;
      if (localConstructor == null) {
        // The int and marker parameter types pick the constructor that applies defaults. The
        // lookup can throw NoSuchMethodException, which the catch below rethrows.
        localConstructor = UploadResponse.class.getDeclaredConstructor(Upload.class,
            Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
        this.constructorRef = localConstructor;
        Intrinsics.checkNotNullExpressionValue(localConstructor, "UploadResponse::class.ja…his.constructorRef = it }");
      }
      // A mask of -1 has bit 0 set, so the constructor supplies its default for upload instead of
      // using the null local.
      Object instance = localConstructor.newInstance(upload, mask0, null);
      Intrinsics.checkNotNullExpressionValue(instance, "localConstructor.newInst\u2026torMarker */ null\n      )");
      return (UploadResponse)instance;
    } catch (Throwable throwable) {
      // Rethrown as they are, so IOException from the reader and reflection exceptions reach the
      // caller as their own types, although fromJson declares none.
      throw sneakyThrow(throwable);
    }
  }

  @Override
  public void toJson(JsonWriter writer, UploadResponse value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("upload");
    uploadAdapter.toJson(writer, value_.getUpload());
    writer.endObject();
  }

  @Override
  public String toString() {
    String result = new StringBuilder(36).append("GeneratedJsonAdapter(").append("UploadResponse").append(')').toString();
    Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
    return result;
  }

  // Rethrows any exception, checked ones included, without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
