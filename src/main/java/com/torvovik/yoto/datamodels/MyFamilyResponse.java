/*
 * Immutable holder for an optional family value, bound to the JSON key "family", with value-based
 * equality, hashing and string form.
 */
package com.torvovik.yoto.datamodels;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@JsonClass(
   generateAdapter = true
)
public final class MyFamilyResponse {
   /**
    * May be null; equals, hashCode and toString all handle that case.
    */
   @Json(
      name = "family"
   )
   @Nullable
   private final MyFamily family;

   public MyFamilyResponse(@Nullable MyFamily family) {
      this.family = family;
   }

   @Nullable
   public final MyFamily getFamily() {
      return this.family;
   }

   @Override
   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof MyFamilyResponse)) {
         return false;
      } else {
         MyFamilyResponse response = (MyFamilyResponse)other;
         // areEqual treats two null families as equal and compares non-null ones with equals.
         if (!Intrinsics.areEqual(this.family, response.family)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public int hashCode() {
      // A null family hashes to 0, which stays consistent with equals treating two null families
      // as equal.
      return this.family == null ? 0 : this.family.hashCode();
   }

   @Override
   @NotNull
   public String toString() {
      return "MyFamilyResponse(family=" + this.family + ")";
   }
}
