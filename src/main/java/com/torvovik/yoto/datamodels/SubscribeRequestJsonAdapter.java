/*
 * Converts SubscribeRequest to and from a JSON object with two optional boolean flags,
 * "marketingEmail" and "productEmail". Both flags share one adapter for the boxed Boolean type,
 * and fromJson stores whatever it returns without a null check. A two-bit mask records which keys
 * were seen. If both were seen, the constructor is called directly. Otherwise a cached constructor
 * found by reflection receives the mask and fills in defaults for the missing flags.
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

public final class SubscribeRequestJsonAdapter extends JsonAdapter<SubscribeRequest> {
  private final Options options;

  /**
   * Requested for Boolean.class rather than boolean.class, matching the boxed constructor
   * parameters, and shared by both keys.
   */
  private final JsonAdapter<Boolean> booleanAdapter;

  private volatile Constructor<SubscribeRequest> constructorRef;

  public SubscribeRequestJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    Options options = Options.of("marketingEmail", "productEmail");
    Intrinsics.checkNotNullExpressionValue(options, "of(\"marketingEmail\", \"productEmail\")");
    this.options = options;
    JsonAdapter booleanAdapter = moshi.adapter(Boolean.class, SetsKt.emptySet(), "marketingEmail");
    Intrinsics.checkNotNullExpressionValue(booleanAdapter, "moshi.adapter(Boolean::c\u2026ySet(), \"marketingEmail\")");
    this.booleanAdapter = booleanAdapter;
  }

  @Override
  public SubscribeRequest fromJson(JsonReader reader) {
    try {
      Intrinsics.checkNotNullParameter(reader, "reader");
      // Bit 0 is marketingEmail and bit 1 is productEmail; a set bit means the key was not seen.
      int mask0 = -1;
      reader.beginObject();
      Boolean marketingEmail = null;
      Boolean productEmail = null;
      while (reader.hasNext()) {
        switch (reader.selectName(options)) {
          case -1:
            reader.skipName();
            reader.skipValue();
            continue;
          case 0:
            // No null check follows. An explicit null is stored, and because the bit is still
            // cleared, it is passed to the constructor instead of the default.
            marketingEmail = booleanAdapter.fromJson(reader);
            mask0 = mask0 & 0xfffffffe;
            continue;
          case 1:
            productEmail = booleanAdapter.fromJson(reader);
            mask0 = mask0 & 0xfffffffd;
            continue;
          default:
            continue;
        }
      }
      reader.endObject();
      // Example: {"productEmail":true} gives 0xfffffffd, so marketingEmail's bit stays set and its
      // default is used through the reflective path.
      if (mask0 == 0xfffffffc) {
        // All parameters with default values are present.
        return new SubscribeRequest(marketingEmail, productEmail);
      } else {
        // Reads a volatile field that starts empty and is filled by the first read with a missing
        // flag.
        Constructor<SubscribeRequest> localConstructorRef = this.constructorRef;
        if (localConstructorRef == null) {
          // Boolean.class here must match the constructor's boxed parameter types, or the lookup
          // fails with NoSuchMethodException.
          Constructor<SubscribeRequest> constructor = SubscribeRequest.class.getDeclaredConstructor(Boolean.class,
              Boolean.class, int.class, Util.DEFAULT_CONSTRUCTOR_MARKER);
          this.constructorRef = constructor;
          Intrinsics.checkNotNullExpressionValue(constructor, "SubscribeRequest::class.\u2026his.constructorRef = it }");
          localConstructorRef = constructor;
        }
        // Call the synthetic constructor, passing the mask of defaulted parameters and a null
        // DefaultConstructorMarker.
        SubscribeRequest instance = localConstructorRef.newInstance(marketingEmail,
            productEmail, mask0, null);
        Intrinsics.checkNotNullExpressionValue(instance, "localConstructor.newInst\u2026torMarker */ null\n      )");
        return instance;
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public void toJson(JsonWriter writer, SubscribeRequest value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // Null is refused; a nullSafe() wrapper is needed to write a null request.
    if (value_ == null) {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
    writer.beginObject();
    writer.name("marketingEmail");
    booleanAdapter.toJson(writer, value_.getMarketingEmail());
    writer.name("productEmail");
    booleanAdapter.toJson(writer, value_.getProductEmail());
    writer.endObject();
  }

  @Override
  public String toString() {
    // 38 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 16 for
    // "SubscribeRequest" and 1 for ')'.
    StringBuilder sb = new StringBuilder(38);
    sb.append("GeneratedJsonAdapter(");
    sb.append("SubscribeRequest");
    sb.append(')');
    String string = sb.toString();
    Intrinsics.checkNotNullExpressionValue(string, "StringBuilder(capacity).\u2026builderAction).toString()");
    return string;
  }

  // Rethrows any throwable, checked or not, without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The erased cast performs no check, so the caught throwable is rethrown as it is.
    throw (T) thrown;
  }
}
