/*
 * Converts JSON objects with seven Boolean fields to Ownership and back, using Moshi. fromJson
 * walks the object once, matches each name against the options table by index, and keeps each
 * field in a local; it skips names it does not know. Only isShareLink changes a bit mask, and the
 * mask then decides between the plain seven-argument constructor and a reflective constructor that
 * also takes the mask. The reflective constructor is looked up the first time it is needed and
 * cached in constructorRef. toJson writes all seven names in a fixed order.
 */
package com.torvovik.yoto.datamodels;

import java.io.IOException;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;
import kotlin.jvm.internal.Intrinsics;
import java.lang.reflect.Constructor;
import java.util.Objects;

import kotlin.collections.SetsKt;

public final class OwnershipJsonAdapter extends JsonAdapter<Ownership> {
   /**
    * Stays null until the first object without isShareLink is read. It is volatile, so a
    * constructor stored by one thread is seen by others.
    */
   private volatile Constructor<Ownership> constructorRef;
   private final JsonReader.Options options;
   private final JsonAdapter<Boolean> booleanAdapter;

   public OwnershipJsonAdapter(Moshi moshi) {
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      // Position in this list is the index selectName returns, so fromJson's cases 0 to 6 depend
      // on this exact order.
      JsonReader.Options options = JsonReader.Options.of("userHasRole", "cardIsFree", "cardIsMadeByUser", "cardIsInFamilyLibrary", "cardIsCreatedByFamily", "isShareLink", "canAccess");
      Intrinsics.checkNotNullExpressionValue(options, "of(\"userHasRole\", \"cardI…Link\",\n      \"canAccess\")");
      this.options = options;
      // One Boolean adapter serves all seven fields, for both reading and writing.
      JsonAdapter adapter = moshi.adapter(Boolean.class, SetsKt.emptySet(), "userHasRole");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Boolean::c…mptySet(), \"userHasRole\")");
      this.booleanAdapter = adapter;
   }

   @Override
   public Ownership fromJson(JsonReader reader) {
      try {
         Intrinsics.checkNotNullParameter(reader, "reader");
         reader.beginObject();
         // All bits start set, and each read of isShareLink clears bit 5, so the mask ends as
         // either -1 or -33.
         int mask = -1;
         Boolean userHasRole = null;
         Boolean cardIsFree = null;
         Boolean cardIsMadeByUser = null;
         Boolean cardIsInFamilyLibrary = null;
         Boolean cardIsCreatedByFamily = null;
         Boolean isShareLink = null;
         Boolean canAccess = null;

         while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
               case -1:
                  reader.skipName();
                  reader.skipValue();
                  break;
               case 0:
                  // A repeated name overwrites the value read earlier.
                  userHasRole = this.booleanAdapter.fromJson(reader);
                  break;
               case 1:
                  cardIsFree = this.booleanAdapter.fromJson(reader);
                  break;
               case 2:
                  cardIsMadeByUser = this.booleanAdapter.fromJson(reader);
                  break;
               case 3:
                  cardIsInFamilyLibrary = this.booleanAdapter.fromJson(reader);
                  break;
               case 4:
                  cardIsCreatedByFamily = this.booleanAdapter.fromJson(reader);
                  break;
               case 5:
                  isShareLink = this.booleanAdapter.fromJson(reader);
                  // clear bit 5: isShareLink was present, so its default is not used
                  mask &= ~0x20;
                  break;
               case 6:
                  canAccess = this.booleanAdapter.fromJson(reader);
                  break;
               default:
                  break;
            }
         }

         reader.endObject();
         // -33 is -1 with bit 5 (0x20) cleared, meaning isShareLink was read, so the plain
         // constructor receives its value directly.
         if (mask == -33) {
            return new Ownership(userHasRole, cardIsFree, cardIsMadeByUser, cardIsInFamilyLibrary, cardIsCreatedByFamily, isShareLink, canAccess);
         }
         // otherwise go through the synthetic constructor that fills in defaults from the mask
         Constructor<Ownership> constructor = this.constructorRef;
         if (constructor == null) {
            // The parameter list is seven Booleans, the int mask, then the marker type. If
            // Ownership declares no constructor with exactly this list, getDeclaredConstructor
            // throws NoSuchMethodException.
            constructor = Ownership.class.getDeclaredConstructor(Boolean.class, Boolean.class, Boolean.class, Boolean.class, Boolean.class, Boolean.class, Boolean.class, int.class, Util.DEFAULT_CONSTRUCTOR_MARKER);
            this.constructorRef = constructor;
            Intrinsics.checkNotNullExpressionValue(constructor, "Ownership::class.java.ge…his.constructorRef = it }");
         }
         // The mask here is always -1, because the -33 case returned above; the marker argument is
         // null.
         Object result = constructor.newInstance(userHasRole, cardIsFree, cardIsMadeByUser, cardIsInFamilyLibrary, cardIsCreatedByFamily, isShareLink, canAccess, mask, null);
         Intrinsics.checkNotNullExpressionValue(result, "localConstructor.newInst…torMarker */ null\n      )");
         return (Ownership) result;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public void toJson(JsonWriter writer, Ownership value) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      // A null Ownership is rejected with NullPointerException before anything is written.
      Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.");
      // Every name is written, in options order, even when its value is null.
      writer.beginObject();
      writer.name("userHasRole");
      this.booleanAdapter.toJson(writer, value.getUserHasRole());
      writer.name("cardIsFree");
      this.booleanAdapter.toJson(writer, value.getCardIsFree());
      writer.name("cardIsMadeByUser");
      this.booleanAdapter.toJson(writer, value.getCardIsMadeByUser());
      writer.name("cardIsInFamilyLibrary");
      this.booleanAdapter.toJson(writer, value.getCardIsInFamilyLibrary());
      writer.name("cardIsCreatedByFamily");
      this.booleanAdapter.toJson(writer, value.getCardIsCreatedByFamily());
      writer.name("isShareLink");
      this.booleanAdapter.toJson(writer, value.isShareLink());
      writer.name("canAccess");
      this.booleanAdapter.toJson(writer, value.getCanAccess());
      writer.endObject();
   }

   @Override
   public String toString() {
      // Capacity 31 is the exact length: 21 characters for the prefix, 9 for the class name and 1
      // for the closing parenthesis.
      String description = new StringBuilder(31).append("GeneratedJsonAdapter(").append("Ownership").append(')').toString();
      Intrinsics.checkNotNullExpressionValue(description, "StringBuilder(capacity).…builderAction).toString()");
      return description;
   }

   // rethrows checked reflection exceptions without declaring them
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
