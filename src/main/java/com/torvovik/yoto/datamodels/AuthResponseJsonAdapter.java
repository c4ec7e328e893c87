/*
 * Moshi adapter that turns a JSON object with snake_case keys into an AuthResponse and back.
 * fromJson reads the keys in any order, skips unknown ones and rejects explicit nulls for the four
 * required fields. An int mask records which of the two optional fields, refresh_token and scope,
 * were present. When both were present it calls the plain constructor; otherwise it calls the
 * Kotlin synthetic constructor by reflection, caches it in constructorRef, and passes the mask so
 * absent fields take their declared defaults.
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

public final class AuthResponseJsonAdapter extends JsonAdapter<AuthResponse> {
  private final JsonReader.Options options;

  /**
   * Non-null String adapter shared by id_token, access_token and token_type.
   */
  private final JsonAdapter<String> idTokenAdapter;

  private final JsonAdapter<Integer> expiresInAdapter;

  /**
   * String adapter used for both optional fields, refresh_token and scope; fromJson stores its
   * result without a null check.
   */
  private final JsonAdapter<String> refreshTokenAdapter;

  /**
   * Cached on the first use of the reflective path and volatile, so a value stored by one thread
   * is seen by others. A race only repeats the same lookup.
   */
  private volatile Constructor<AuthResponse> constructorRef;

  public AuthResponseJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options options = JsonReader.Options.of("id_token", "access_token", "refresh_token", "scope", "expires_in", "token_type");
    Intrinsics.checkNotNullExpressionValue(options, "of(\"id_token\", \"access_t\u2026xpires_in\", \"token_type\")");
    this.options = options;
    JsonAdapter<String> idTokenAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "idToken");
    Intrinsics.checkNotNullExpressionValue(idTokenAdapter, "moshi.adapter(String::cl\u2026tySet(),\n      \"idToken\")");
    this.idTokenAdapter = idTokenAdapter;
    JsonAdapter<String> refreshTokenAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "refreshToken");
    Intrinsics.checkNotNullExpressionValue(refreshTokenAdapter, "moshi.adapter(String::cl\u2026ptySet(), \"refreshToken\")");
    this.refreshTokenAdapter = refreshTokenAdapter;
    JsonAdapter<Integer> expiresInAdapter = moshi.adapter(int.class, SetsKt.emptySet(), "expiresIn");
    Intrinsics.checkNotNullExpressionValue(expiresInAdapter, "moshi.adapter(Int::class\u2026 emptySet(), \"expiresIn\")");
    this.expiresInAdapter = expiresInAdapter;
  }

  @Override
  public AuthResponse fromJson(JsonReader reader) {
    // The whole body is wrapped so that checked exceptions from the reflective calls, such as
    // NoSuchMethodException, leave through rethrow without fromJson declaring them.
    try {
      Intrinsics.checkNotNullParameter(reader, "reader");

      reader.beginObject();
      // All bits start set. Reading refresh_token clears bit 2 and reading scope clears bit 3, and
      // each bit still set tells the synthetic constructor to use that parameter's default.
      int mask0 = -1;
      String idToken = null;
      String accessToken = null;
      String refreshToken = null;
      String scope = null;
      Integer expiresIn = null;
      String tokenType = null;
      while (reader.hasNext()) {
        switch (reader.selectName(this.options)) {
          // selectName gives -1 for a key outside options, and both the name and its value are
          // skipped, so unknown keys are ignored.
          case -1: {
            reader.skipName();
            reader.skipValue();
            continue;
          }
          // An explicit JSON null for a required field fails at once with unexpectedNull; a
          // repeated key simply overwrites the earlier value.
          case 0: idToken = this.idTokenAdapter.fromJson(reader);
            if (idToken != null) {
              continue;
            }
            throw Util.unexpectedNull("idToken", "id_token", reader);
          case 1: accessToken = this.idTokenAdapter.fromJson(reader);
            if (accessToken != null) {
              continue;
            }
            throw Util.unexpectedNull("accessToken", "access_token", reader);
          // A JSON null here still counts as present and clears the bit, so the constructor
          // receives null rather than the default.
          case 2: refreshToken = this.refreshTokenAdapter.fromJson(reader);
            mask0 = mask0 & (~4);
            break;
          case 3: scope = this.refreshTokenAdapter.fromJson(reader);
            mask0 = mask0 & (~8);
            break;
          case 4: expiresIn = this.expiresInAdapter.fromJson(reader);
            if (expiresIn != null) {
              continue;
            }
            throw Util.unexpectedNull("expiresIn", "expires_in", reader);
          case 5: tokenType = this.idTokenAdapter.fromJson(reader);
            if (tokenType != null) {
              continue;
            }
            throw Util.unexpectedNull("tokenType", "token_type", reader);
        }
      }
      reader.endObject();
      // Both defaulted properties were read, so the plain constructor fits
      if (mask0 == -13) {
        // Required keys that never appeared still hold null here and fail with missingProperty.
        if (idToken == null) {
          throw Util.missingProperty("idToken", "id_token", reader);
        }
        if (accessToken == null) {
          throw Util.missingProperty("accessToken", "access_token", reader);
        }
        if (expiresIn == null) {
          throw Util.missingProperty("expiresIn", "expires_in", reader);
        }
        int intValue = expiresIn;
        if (tokenType == null) {
          throw Util.missingProperty("tokenType", "token_type", reader);
        }
        return new AuthResponse(idToken, accessToken, refreshToken, scope, intValue, tokenType);
      }
      Constructor<AuthResponse> constructor = this.constructorRef;
      if (constructor == null) {
        // The signature is the six properties, then the int mask, then the marker type, matching
        // Kotlin's synthetic default-arguments constructor.
        constructor = AuthResponse.class.getDeclaredConstructor(String.class, String.class, String.class, String.class, Integer.TYPE, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
        this.constructorRef = constructor;
        Intrinsics.checkNotNullExpressionValue(constructor, "AuthResponse::class.java\u2026his.constructorRef = it }");
      }
      Object[] objArr = new Object[8];
      if (idToken == null) {
        throw Util.missingProperty("idToken", "id_token", reader);
      }
      objArr[0] = idToken;
      if (accessToken == null) {
        throw Util.missingProperty("accessToken", "access_token", reader);
      }
      objArr[1] = accessToken;
      objArr[2] = refreshToken;
      objArr[3] = scope;
      if (expiresIn == null) {
        throw Util.missingProperty("expiresIn", "expires_in", reader);
      }
      objArr[4] = expiresIn.intValue();
      if (tokenType == null) {
        throw Util.missingProperty("tokenType", "token_type", reader);
      }
      objArr[5] = tokenType;
      // The mask fills the seventh slot and the marker slot stays null, which is the argument
      // shape the synthetic constructor takes.
      objArr[6] = mask0;
      objArr[7] = null;
      AuthResponse newInstance = constructor.newInstance(objArr);
      Intrinsics.checkNotNullExpressionValue(newInstance, "localConstructor.newInst\u2026torMarker */ null\n      )");
      return newInstance;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public void toJson(JsonWriter writer, AuthResponse value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // A null value is rejected; nullable AuthResponse values need the nullSafe wrapper named in
    // the message.
    Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("id_token");
    this.idTokenAdapter.toJson(writer, value_.getIdToken());
    writer.name("access_token");
    this.idTokenAdapter.toJson(writer, value_.getAccessToken());
    writer.name("refresh_token");
    this.refreshTokenAdapter.toJson(writer, value_.getRefreshToken());
    writer.name("scope");
    this.refreshTokenAdapter.toJson(writer, value_.getScope());
    writer.name("expires_in");
    this.expiresInAdapter.toJson(writer, value_.getExpiresIn());
    writer.name("token_type");
    this.idTokenAdapter.toJson(writer, value_.getTokenType());
    writer.endObject();
  }

  @Override
  public String toString() {
    // 34 is the exact length: 21 for "GeneratedJsonAdapter(", 12 for "AuthResponse" and 1 for ")".
    StringBuilder builder = new StringBuilder(34);
    builder.append("GeneratedJsonAdapter");
    builder.append('(');
    String str = "AuthResponse";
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
