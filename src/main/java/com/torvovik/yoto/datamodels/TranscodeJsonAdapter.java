/*
 * Reads and writes Transcode as a JSON object with the keys "uploadId", "transcodedSha256" and
 * "transcodedInfo", the last one filling the mediaInfo property. While reading, a bit mask tracks
 * which keys appeared. When all three are seen, the plain three-argument constructor is called.
 * Otherwise a constructor that also takes the mask and a marker is looked up once and cached, so
 * parameters whose keys were missing take their Kotlin defaults. No value is checked for null.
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

public final class TranscodeJsonAdapter extends JsonAdapter<Transcode> {
  private final JsonReader.Options options;

  private final JsonAdapter<String> uploadIdAdapter;

  private final JsonAdapter<MediaInfo> mediaInfoAdapter;

  /**
   * Filled lazily by the first incomplete object and reused after that. It is volatile so other
   * threads see the cached constructor; a race between threads at worst looks it up twice.
   */
  private volatile Constructor<Transcode> constructorRef;

  public TranscodeJsonAdapter(Moshi moshi) {
    super();
    JsonReader.Options options = JsonReader.Options.of("uploadId", "transcodedSha256",
        "transcodedInfo");
    Intrinsics.checkNotNullExpressionValue(options, "of(\"uploadId\", \"transcod\u2026,\n      \"transcodedInfo\")");
    this.options = options;

    JsonAdapter<String> uploadIdAdapter = moshi.adapter(String.class, SetsKt.emptySet(),
        "uploadId");
    Intrinsics.checkNotNullExpressionValue(uploadIdAdapter, "moshi.adapter(String::cl\u2026  emptySet(), \"uploadId\")");
    this.uploadIdAdapter = uploadIdAdapter;

    JsonAdapter<MediaInfo> mediaInfoAdapter = moshi.adapter(MediaInfo.class, SetsKt.emptySet(),
        "mediaInfo");
    Intrinsics.checkNotNullExpressionValue(mediaInfoAdapter, "moshi.adapter(MediaInfo:\u2026 emptySet(), \"mediaInfo\")");
    this.mediaInfoAdapter = mediaInfoAdapter;
  }

  @Override
  public Transcode fromJson(JsonReader reader) {
    try {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      // Starts with every bit set. Bits 0, 1 and 2 are cleared when uploadId, transcodedSha256 and
      // transcodedInfo are read.
      int mask0 = -1;
      String uploadId = null;
      String transcodedSha256 = null;
      MediaInfo transcodedInfo = null;
      while (reader.hasNext()) {
        int _name = reader.selectName(options);
	    switch (_name) {
        case -1:
          // Unknown name, skip it.
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          uploadId = uploadIdAdapter.fromJson(reader);
          // A key that is present with a JSON null still clears its bit, so the null is passed on
          // instead of the default.
          mask0 = mask0 & ((int) 0xfffffffe);
          break;
        case 1:
          // The same String adapter serves both string fields.
          transcodedSha256 = uploadIdAdapter.fromJson(reader);
          mask0 = mask0 & ((int) 0xfffffffd);
          break;
        case 2:
          transcodedInfo = mediaInfoAdapter.fromJson(reader);
          mask0 = mask0 & ((int) 0xfffffffb);
          break;
        default:
          break;
        }
      }
      reader.endObject();
      // 0xfffffff8 is all ones with the low three bits cleared, which happens only when all three
      // keys appeared. For example, an object holding just uploadId leaves the mask at 0xfffffffe
      // and takes the reflective route below.
      if (mask0 == ((int) 0xfffffff8)) {
        // All parameters present, arguments match constructor order, no need to reorder
        return new Transcode(uploadId, transcodedSha256, transcodedInfo);
      }
      Constructor<Transcode> localConstructor = this.constructorRef;
      if (localConstructor == null) {
        localConstructor = Transcode.class.getDeclaredConstructor(String.class, String.class,
            MediaInfo.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
        this.constructorRef = localConstructor;
        Intrinsics.checkNotNullExpressionValue(localConstructor, "Transcode::class.java.ge…his.constructorRef = it }");
      }
      // The bits still set tell the constructor which arguments to replace with defaults; in the
      // example above these are bits 1 and 2. The trailing null fills the marker parameter.
      Object instance = localConstructor.newInstance(uploadId, transcodedSha256, transcodedInfo, mask0,
          null);
      Intrinsics.checkNotNullExpressionValue(instance, "localConstructor.newInst\u2026torMarker */ null\n      )");
      return (Transcode)instance;
    } catch (Throwable throwable) {
      // Catching Throwable lets reader and reflection errors leave without a throws clause. They
      // are rethrown as they are, so a failure inside the constructor arrives wrapped in
      // InvocationTargetException.
      throw sneakyThrow(throwable);
    }
  }

  @Override
  public void toJson(JsonWriter writer, Transcode value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("uploadId");
    uploadIdAdapter.toJson(writer, value_.getUploadId());
    writer.name("transcodedSha256");
    uploadIdAdapter.toJson(writer, value_.getTranscodedSha256());
    writer.name("transcodedInfo");
    mediaInfoAdapter.toJson(writer, value_.getMediaInfo());
    writer.endObject();
  }

  @Override
  public String toString() {
    String result = new StringBuilder(31).append("GeneratedJsonAdapter(").append("Transcode").append(')').toString();
    Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
    return result;
  }

  // Rethrows any exception, checked ones included, without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
