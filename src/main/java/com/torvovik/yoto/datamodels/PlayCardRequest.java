/*
 * Immutable Moshi model for a play-card request: a required uri, optional chapter and track keys,
 * and two optional Integer fields, secondsIn and cutOff. Equality and hashing cover all five
 * fields in declaration order.
 */
package com.torvovik.yoto.datamodels;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;
import kotlin.jvm.internal.Intrinsics;

@JsonClass(
   generateAdapter = true
)
public final class PlayCardRequest {
   @Json(
      name = "uri"
   )
   private final String uri;
   @Json(
      name = "chapterKey"
   )
   private final String chapterKey;
   @Json(
      name = "trackKey"
   )
   private final String trackKey;
   @Json(
      name = "secondsIn"
   )
   private final Integer secondsIn;
   @Json(
      name = "cutOff"
   )
   private final Integer cutOff;

   public PlayCardRequest(String uri, String chapterKey, String trackKey, Integer secondsIn, Integer cutOff) {
      // Only uri is checked, so a null uri fails at construction; hashCode relies on uri never
      // being null.
      Intrinsics.checkNotNullParameter(uri, "uri");
      this.uri = uri;
      this.chapterKey = chapterKey;
      this.trackKey = trackKey;
      this.secondsIn = secondsIn;
      this.cutOff = cutOff;
   }

   public final String getChapterKey() {
      return this.chapterKey;
   }

   public final Integer getCutOff() {
      return this.cutOff;
   }

   public final Integer getSecondsIn() {
      return this.secondsIn;
   }

   public final String getTrackKey() {
      return this.trackKey;
   }

   public final String getUri() {
      return this.uri;
   }

   @Override
   public String toString() {
      // Null fields print as the word null.
      return "PlayCardRequest(uri="
         + this.uri
         + ", chapterKey="
         + this.chapterKey
         + ", trackKey="
         + this.trackKey
         + ", secondsIn="
         + this.secondsIn
         + ", cutOff="
         + this.cutOff
         + ")";
   }

   @Override
   public int hashCode() {
      // Uses the usual 31-multiplier hash starting from uri; each null optional field adds 0, and
      // int overflow wraps. With all four optional fields null, the result is uri.hashCode() times
      // 31 to the fourth power, that is times 923521.
      int result = this.uri.hashCode() * 31;
      int fieldHash;
      if (this.chapterKey == null) {
         fieldHash = 0;
      } else {
         fieldHash = this.chapterKey.hashCode();
      }

      result = (result + fieldHash) * 31;
      if (this.trackKey == null) {
         fieldHash = 0;
      } else {
         fieldHash = this.trackKey.hashCode();
      }

      result = (result + fieldHash) * 31;
      if (this.secondsIn == null) {
         fieldHash = 0;
      } else {
         fieldHash = this.secondsIn.hashCode();
      }

      result = (result + fieldHash) * 31;
      if (this.cutOff == null) {
         fieldHash = 0;
      } else {
         fieldHash = this.cutOff.hashCode();
      }

      return result + fieldHash;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PlayCardRequest)) {
         return false;
      } else {
         PlayCardRequest request = (PlayCardRequest)other;
         // Fields are compared in the same order hashCode combines them, stopping at the first
         // difference; Intrinsics.areEqual treats two nulls as equal.
         if (!Intrinsics.areEqual(this.uri, request.uri)) {
            return false;
         } else if (!Intrinsics.areEqual(this.chapterKey, request.chapterKey)) {
            return false;
         } else if (!Intrinsics.areEqual(this.trackKey, request.trackKey)) {
            return false;
         } else if (!Intrinsics.areEqual(this.secondsIn, request.secondsIn)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.cutOff, request.cutOff);
         }
      }
   }
}
