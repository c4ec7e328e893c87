/*
 * Reads a JSON object into UserResponse through the UserDetails adapter from Moshi, and writes it
 * back as a one-key object. A bit mask records whether the key was present. If it was, the
 * one-argument constructor runs; if not, a constructor found by reflection that takes the mask
 * applies the parameter's default. Unknown keys are skipped, and a null value is passed through
 * without a check.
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
 * The JSON key "user" is read into the userDetails parameter and written from getUserDetails().
 */
public final class UserResponseJsonAdapter extends JsonAdapter<UserResponse> {
  private final JsonReader.Options options;

  private final JsonAdapter<UserDetails> userDetailsAdapter;

  /**
   * Resolved on the first object without "user" and reused afterwards; volatile makes the cached
   * value visible across threads.
   */
  private volatile Constructor<UserResponse> constructorRef;

  public UserResponseJsonAdapter(Moshi moshi) {
    super();
    JsonReader.Options options = JsonReader.Options.of("user");
    Intrinsics.checkNotNullExpressionValue(options, "of(\"user\")");
    this.options = options;

    JsonAdapter<UserDetails> userDetailsAdapter = moshi.adapter(UserDetails.class,
        SetsKt.emptySet(), "userDetails");
    Intrinsics.checkNotNullExpressionValue(userDetailsAdapter, "moshi.adapter(UserDetail\u2026mptySet(), \"userDetails\")");
    this.userDetailsAdapter = userDetailsAdapter;
  }

  @Override
  public UserResponse fromJson(JsonReader reader) {
    try {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      int mask0 = -1;
      UserDetails userDetails = null;
      while (reader.hasNext()) {
        // Only "user" maps to index 0; a "userDetails" key would count as unknown and be skipped.
        int _name = reader.selectName(options);
	    switch (_name) {
        case -1:
          // Unknown name, skip it.
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          userDetails = userDetailsAdapter.fromJson(reader);
          // Cleared on every occurrence, so a JSON null counts as present and the default is not
          // used.
          mask0 = mask0 & ((int) 0xfffffffe);
          break;
        default:
          break;
        }
      }
      reader.endObject();
      // An object such as {"user":{...},"extra":2} ends with the mask at 0xfffffffe and uses the
      // direct constructor; {"extra":2} leaves it at -1.
      if (mask0 == ((int) 0xfffffffe)) {
        // All parameters present, arguments match constructor order, no need to reorder
        return new UserResponse(userDetails);
      }
      Constructor<UserResponse> localConstructor = this.constructorRef;
      if (localConstructor == null) {
        localConstructor = UserResponse.class.getDeclaredConstructor(UserDetails.class,
            Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
        this.constructorRef = localConstructor;
        Intrinsics.checkNotNullExpressionValue(localConstructor, "UserResponse::class.java\u2026his.constructorRef = it }");
      }
      // With a mask of -1 the constructor ignores the null userDetails argument and uses the
      // default.
      Object instance = localConstructor.newInstance(userDetails, mask0, null);
      Intrinsics.checkNotNullExpressionValue(instance, "localConstructor.newInst\u2026torMarker */ null\n      )");
      return (UserResponse)instance;
    } catch (Throwable throwable) {
      // Reader and reflection failures pass out unchanged, so callers can see
      // NoSuchMethodException or InvocationTargetException even though none is declared.
      throw sneakyThrow(throwable);
    }
  }

  @Override
  public void toJson(JsonWriter writer, UserResponse value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("user");
    userDetailsAdapter.toJson(writer, value_.getUserDetails());
    writer.endObject();
  }

  @Override
  public String toString() {
    String result = new StringBuilder(34).append("GeneratedJsonAdapter(").append("UserResponse").append(')').toString();
    Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
    return result;
  }

  // Rethrows any exception, checked ones included, without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
