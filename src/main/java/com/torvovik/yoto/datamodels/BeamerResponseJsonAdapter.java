/*
 * Moshi adapter converting a JSON object with url and count into a BeamerResponse and back. url is
 * required and non-null, while count is an int with a declared default, so fromJson records in a
 * mask whether count was read. With count present it uses the plain two-argument constructor.
 * Without it, fromJson calls the Kotlin synthetic constructor found by reflection and cached in
 * constructorRef, passing the mask so the default applies. toJson always writes both keys.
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

public final class BeamerResponseJsonAdapter extends JsonAdapter<BeamerResponse> {
  private final JsonReader.Options options;

  private final JsonAdapter<String> urlAdapter;

  private final JsonAdapter<Integer> countAdapter;

  /**
   * Filled on the first use of the reflective path and reused afterwards; volatile makes the
   * stored value visible across threads.
   */
  private volatile Constructor<BeamerResponse> constructorRef;

  public BeamerResponseJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options options = JsonReader.Options.of("url", "count");
    Intrinsics.checkNotNullExpressionValue(options, "of(\"url\", \"count\")");
    this.options = options;
    JsonAdapter<String> urlAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "url");
    Intrinsics.checkNotNullExpressionValue(urlAdapter, "moshi.adapter(String::cl\u2026 emptySet(),\n      \"url\")");
    this.urlAdapter = urlAdapter;
    JsonAdapter<Integer> countAdapter = moshi.adapter(int.class, SetsKt.emptySet(), "count");
    Intrinsics.checkNotNullExpressionValue(countAdapter, "moshi.adapter(Int::class\u2026ava, emptySet(), \"count\")");
    this.countAdapter = countAdapter;
  }

  @Override
  public BeamerResponse fromJson(JsonReader reader) {
    try {
      Intrinsics.checkNotNullParameter(reader, "reader");

      // Starts as a boxed 0 so the int slot handed to newInstance is never null when count is
      // absent.
      Integer count0 = Integer.valueOf(0);
      reader.beginObject();
      // Bit 1 set means count was not read; reading it clears that bit, turning -1 into -3.
      int mask0 = -1;
      String url = null;
      while (reader.hasNext()) {
        switch (reader.selectName(this.options)) {
          case -1: {
            reader.skipName();
            reader.skipValue();
            continue;
          }
          case 0: url = this.urlAdapter.fromJson(reader);
            if (url != null) {
              continue;
            }
            throw Util.unexpectedNull("url", "url", reader);
          // A JSON null for count is rejected rather than treated as absent, and the mask bit is
          // cleared only after the non-null check.
          case 1: count0 = this.countAdapter.fromJson(reader);
            if (count0 != null) {
              mask0 = mask0 & (~2);
              continue;
            }
            throw Util.unexpectedNull("count", "count", reader);
        }
      }
      reader.endObject();
      // The defaulted count was read, so the plain constructor fits
      if (mask0 == -3) {
        if (url == null) {
          throw Util.missingProperty("url", "url", reader);
        }
        int intValue = count0;
        return new BeamerResponse(url, intValue);
      }
      Constructor<BeamerResponse> constructor = this.constructorRef;
      if (constructor == null) {
        // The parameters are url, count, the int mask and the marker type, the shape of Kotlin's
        // synthetic default-arguments constructor.
        constructor = BeamerResponse.class.getDeclaredConstructor(String.class, Integer.TYPE, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
        this.constructorRef = constructor;
        Intrinsics.checkNotNullExpressionValue(constructor, "BeamerResponse::class.ja\u2026his.constructorRef = it }");
      }
      Object[] objArr = new Object[4];
      if (url == null) {
        throw Util.missingProperty("url", "url", reader);
      }
      objArr[0] = url;
      objArr[1] = count0;
      // A mask of -1 keeps bit 1 set, so the constructor assigns count's default; the marker slot
      // stays null.
      objArr[2] = mask0;
      objArr[3] = null;
      BeamerResponse newInstance = constructor.newInstance(objArr);
      Intrinsics.checkNotNullExpressionValue(newInstance, "localConstructor.newInst\u2026torMarker */ null\n      )");
      return newInstance;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public void toJson(JsonWriter writer, BeamerResponse value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("url");
    this.urlAdapter.toJson(writer, value_.getUrl());
    writer.name("count");
    this.countAdapter.toJson(writer, value_.getCount());
    writer.endObject();
  }

  @Override
  public String toString() {
    // 36 = 21 for "GeneratedJsonAdapter(" + 14 for "BeamerResponse" + 1 for ")".
    StringBuilder builder = new StringBuilder(36);
    builder.append("GeneratedJsonAdapter");
    builder.append('(');
    String str = "BeamerResponse";
    builder.append(str);
    builder.append(')');
    String sb = builder.toString();
    Intrinsics.checkNotNullExpressionValue(sb, "StringBuilder(capacity).\u2026builderAction).toString()");
    return sb;
  }

  // Throws any throwable, checked or not, without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
