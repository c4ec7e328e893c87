/*
 * Moshi adapter mapping a JSON object whose keys match the property names to AuthTokenCredentials
 * and back. fromJson accepts keys in any order, ignores unknown ones and rejects JSON null for the
 * three required fields. It leaves refreshToken null when that key is absent or null. No property
 * has a default, so every successful read ends in the plain constructor, with no mask or
 * reflection. toJson writes the four keys in declaration order.
 */
package com.torvovik.yoto.datamodels;

import java.io.IOException;
import java.util.Objects;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class AuthTokenCredentialsJsonAdapter extends JsonAdapter<AuthTokenCredentials> {
  private final JsonReader.Options options;

  /**
   * Non-null String adapter used for both idToken and authToken.
   */
  private final JsonAdapter<String> idTokenAdapter;

  /**
   * Built for primitive long, so it yields a boxed Long that fromJson unboxes once the key is
   * known to be present.
   */
  private final JsonAdapter<Long> authTokenExpiryAdapter;

  private final JsonAdapter<String> refreshTokenAdapter;

  public AuthTokenCredentialsJsonAdapter(Moshi moshi) {

    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options options = JsonReader.Options.of("idToken", "authToken", "authTokenExpiry", "refreshToken");
    Intrinsics.checkNotNullExpressionValue(options, "of(\"idToken\", \"authToken\u2026nExpiry\", \"refreshToken\")");
    this.options = options;
    JsonAdapter<String> idTokenAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "idToken");
    Intrinsics.checkNotNullExpressionValue(idTokenAdapter, "moshi.adapter(String::cl\u2026tySet(),\n      \"idToken\")");
    this.idTokenAdapter = idTokenAdapter;
    JsonAdapter<Long> authTokenExpiryAdapter = moshi.adapter(long.class, SetsKt.emptySet(), "authTokenExpiry");
    Intrinsics.checkNotNullExpressionValue(authTokenExpiryAdapter, "moshi.adapter(Long::clas\u2026\n      \"authTokenExpiry\")");
    this.authTokenExpiryAdapter = authTokenExpiryAdapter;
    JsonAdapter<String> refreshTokenAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "refreshToken");
    Intrinsics.checkNotNullExpressionValue(refreshTokenAdapter, "moshi.adapter(String::cl\u2026ptySet(), \"refreshToken\")");
    this.refreshTokenAdapter = refreshTokenAdapter;
  }

  @Override
  public AuthTokenCredentials fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");

    reader.beginObject();
    String idToken = null;
    String authToken = null;
    Long authTokenExpiry = null;
    String refreshToken = null;
    while (reader.hasNext()) {
      // The key index follows the order given to Options.of: 0 idToken, 1 authToken, 2
      // authTokenExpiry, 3 refreshToken. -1 means an unknown key, which is skipped with its value.
      switch (reader.selectName(this.options)) {
        case -1: {
          reader.skipName();
          reader.skipValue();
          continue;
        }
        case 0: idToken = this.idTokenAdapter.fromJson(reader);
          if (idToken != null) {
            continue;
          }
          // unexpectedNull covers a key present with a null value; missingProperty below covers a
          // key that never appeared.
          throw Util.unexpectedNull("idToken", "idToken", reader);
        case 1: authToken = this.idTokenAdapter.fromJson(reader);
          if (authToken != null) {
            continue;
          }
          throw Util.unexpectedNull("authToken", "authToken", reader);
        case 2: authTokenExpiry = this.authTokenExpiryAdapter.fromJson(reader);
          if (authTokenExpiry != null) {
            continue;
          }
          throw Util.unexpectedNull("authTokenExpiry", "authTokenExpiry", reader);
        // refreshToken is optional, so its value, null included, is kept without a check; break
        // leaves the switch and the loop goes on.
        case 3: refreshToken = this.refreshTokenAdapter.fromJson(reader);
          break;
      }
    }
    reader.endObject();
    // The checks run in declaration order, so when several keys are absent the error names idToken
    // first.
    if (idToken == null) {
      throw Util.missingProperty("idToken", "idToken", reader);
    }
    if (authToken == null) {
      throw Util.missingProperty("authToken", "authToken", reader);
    }
    if (authTokenExpiry == null) {
      throw Util.missingProperty("authTokenExpiry", "authTokenExpiry", reader);
    }
    long longValue = authTokenExpiry;
    return new AuthTokenCredentials(idToken, authToken, longValue, refreshToken);
  }

  @Override
  public void toJson(JsonWriter writer, AuthTokenCredentials value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // Null is rejected; callers with nullable values need nullSafe, as the message says.
    Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("idToken");
    this.idTokenAdapter.toJson(writer, value_.getIdToken());
    writer.name("authToken");
    this.idTokenAdapter.toJson(writer, value_.getAuthToken());
    writer.name("authTokenExpiry");
    this.authTokenExpiryAdapter.toJson(writer, value_.getAuthTokenExpiry());
    writer.name("refreshToken");
    this.refreshTokenAdapter.toJson(writer, value_.getRefreshToken());
    writer.endObject();
  }

  @Override
  public String toString() {
    // 42 = 21 for "GeneratedJsonAdapter(" + 20 for "AuthTokenCredentials" + 1 for ")".
    StringBuilder builder = new StringBuilder(42);
    builder.append("GeneratedJsonAdapter");
    builder.append('(');
    String str = "AuthTokenCredentials";
    builder.append(str);
    builder.append(')');
    String sb = builder.toString();
    Intrinsics.checkNotNullExpressionValue(sb, "StringBuilder(capacity).\u2026builderAction).toString()");
    return sb;
  }
}
