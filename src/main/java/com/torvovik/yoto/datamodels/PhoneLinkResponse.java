/*
 * Holds the single url string of a phone-link reply, read and written by its generated Moshi
 * adapter, with value equality on url.
 */
package com.torvovik.yoto.datamodels;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;
import kotlin.jvm.internal.Intrinsics;

@JsonClass(
   generateAdapter = true
)
public final class PhoneLinkResponse {
   @Json(
      name = "url"
   )
   private String url;

   public PhoneLinkResponse(String url) {
      this.url = url;
   }

   public final String getUrl() {
      return this.url;
   }

   @Override
   public String toString() {
      return "PhoneLinkResponse(url=" + this.url + ")";
   }

   @Override
   public int hashCode() {
      // A null url hashes to 0, which matches equals, since areEqual treats two null urls as
      // equal.
      return this.url == null ? 0 : this.url.hashCode();
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PhoneLinkResponse)) {
         return false;
      } else {
         PhoneLinkResponse response = (PhoneLinkResponse)other;
         return Intrinsics.areEqual(this.url, response.url);
      }
   }
}
