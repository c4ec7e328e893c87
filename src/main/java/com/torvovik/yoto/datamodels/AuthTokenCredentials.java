/*
 * Immutable value holding an id token, an auth token, that token's expiry as a long and an
 * optional refresh token, with value-based equals, hashCode and toString. The JsonClass annotation
 * has Moshi codegen produce AuthTokenCredentialsJsonAdapter for it.
 */
package com.torvovik.yoto.datamodels;

import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class AuthTokenCredentials {

  private final String idToken;
  private final String authToken;
  private final long authTokenExpiry;
  private final String refreshToken;

  /**
   * idToken and authToken must be non-null and are checked before any field is set; refreshToken
   * may be null.
   */
  public AuthTokenCredentials(String idToken, String authToken, long authTokenExpiry, String refreshToken) {
    Intrinsics.checkNotNullParameter(idToken, "idToken");
    Intrinsics.checkNotNullParameter(authToken, "authToken");
    this.idToken = idToken;
    this.authToken = authToken;
    this.authTokenExpiry = authTokenExpiry;
    this.refreshToken = refreshToken;
  }

  public String getAuthToken() {
    return authToken;
  }

  public long getAuthTokenExpiry() {
    return authTokenExpiry;
  }

  public String getIdToken() {
    return idToken;
  }

  public String getRefreshToken() { return refreshToken; }

  @Override
  public boolean equals(Object o) {
      if (this == o) {
          return true;
      }

      if (!(o instanceof AuthTokenCredentials)) {
          return false;
      }

      AuthTokenCredentials other = (AuthTokenCredentials) o;
      // Any other type, including null, is unequal. Strings compare null-aware through areEqual
      // and the expiry compares by value.
      return Intrinsics.areEqual(this.idToken, other.idToken)
              && Intrinsics.areEqual(this.authToken, other.authToken)
              && this.authTokenExpiry == other.authTokenExpiry
              && Intrinsics.areEqual(this.refreshToken, other.refreshToken);
  }

  @Override
  public int hashCode() {
      // idToken and authToken need no null guard because the constructor rejects null for both;
      // only refreshToken maps null to 0.
      int result  = this.idToken.hashCode();
      result = 31 * result + this.authToken.hashCode();
      result = 31 * result + Long.hashCode(authTokenExpiry);
      result = 31 * result + (this.refreshToken != null ? this.refreshToken.hashCode() : 0);

      return result;
  }

  @Override
  public String toString() {
      return "AuthTokenCredentials(idToken="
              + this.idToken
              + ", authToken="
              + this.authToken
              + ", authTokenExpiry="
              + this.authTokenExpiry
              + ", refreshToken="
              + this.refreshToken
              + ")";
  }
}
