/*
 * Converts Sharing values to and from JSON with four optional members, none checked for null:
 * linkCreatedAt and linkUrl as strings, shareCount and shareLimit as integers. fromJson records in
 * a bit mask which of the two integer members were seen. When both were seen it calls the plain
 * four-argument constructor. Otherwise it calls a Sharing constructor that also takes the mask and
 * a marker argument; that constructor is found once by reflection and cached in constructorRef.
 * Any failure, checked reflection exceptions included, leaves fromJson through sneakyThrow without
 * being wrapped.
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
import java.util.Objects;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Generated JSON adapter for the Sharing class.
 */
public final class SharingJsonAdapter extends JsonAdapter<Sharing> {
   private final Options options;
   private final JsonAdapter<String> stringAdapter;
   /**
    * Boxed Integer adapter shared by shareCount and shareLimit. Values stay boxed, so null can be
    * passed on to the constructor.
    */
   private final JsonAdapter<Integer> integerAdapter;
   /**
    * Reflective constructor, cached after first use. Because the field is volatile, a reference
    * stored by one thread is fully visible to the others. Two racing threads may both do the
    * lookup, and each stores a constructor for the same signature.
    */
   private volatile Constructor<Sharing> constructorRef;

   public SharingJsonAdapter(Moshi moshi) {
      super();
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      Options options_ = Options.of("linkCreatedAt", "linkUrl", "shareCount", "shareLimit");
      Intrinsics.checkNotNullExpressionValue(options_, "of(\"linkCreatedAt\", \"lin\u2026hareCount\", \"shareLimit\")");
      this.options = options_;
      JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "linkCreatedAt");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl\u2026tySet(), \"linkCreatedAt\")");
      this.stringAdapter = adapter;
      adapter = moshi.adapter(Integer.class, SetsKt.emptySet(), "shareCount");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Int::class\u2026emptySet(), \"shareCount\")");
      this.integerAdapter = adapter;
   }

   @Override
   public Sharing fromJson(JsonReader reader) throws IOException {
      try {
         Intrinsics.checkNotNullParameter(reader, "reader");
         reader.beginObject();
         // Bits stay set for defaulted parameters that were absent from the JSON.
         int mask0 = -1;
         String linkCreatedAt = null;
         String linkUrl = null;
         Integer shareCount = null;
         Integer shareLimit = null;

         while(reader.hasNext()) {
            switch (reader.selectName(this.options)) {
               case -1:
                  reader.skipName();
                  reader.skipValue();
                  break;
               case 0:
                  // There is no null check: whatever the adapter returns, JSON null included, is
                  // kept. These two string members clear no mask bit.
                  linkCreatedAt = this.stringAdapter.fromJson(reader);
                  break;
               case 1:
                  linkUrl = this.stringAdapter.fromJson(reader);
                  break;
               case 2:
                  shareCount = this.integerAdapter.fromJson(reader);
                  // -5 is every bit except bit 2 (value 4). Clearing that bit marks shareCount as
                  // supplied, even when the supplied value is null.
                  mask0 &= -5;
                  break;
               case 3:
                  shareLimit = this.integerAdapter.fromJson(reader);
                  // -9 clears bit 3 (value 8) for shareLimit. With both integers present the mask
                  // goes from -1 to -5 to -13.
                  mask0 &= -9;
            }
         }

         reader.endObject();
         Sharing result;
         // -13 means bits 2 and 3 are both clear. Any other mask takes the reflective path, so the
         // constructor receives that mask; for example, the mask is -5 when only shareCount came
         // in.
         if (mask0 == -13) {
            result = new Sharing(linkCreatedAt, linkUrl, shareCount, shareLimit);
         } else {
            Constructor<Sharing> localConstructor = this.constructorRef;
            if (localConstructor == null) {
               localConstructor = Sharing.class.getDeclaredConstructor(String.class, String.class, Integer.class, Integer.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
               this.constructorRef = localConstructor;
               Intrinsics.checkNotNullExpressionValue(localConstructor, "Sharing::class.java.getD\u2026his.constructorRef = it }");
            }

            // Arguments follow the looked-up signature: the four values, then the mask as an int,
            // then null for the marker parameter.
            Object instance = localConstructor.newInstance(linkCreatedAt, linkUrl, shareCount, shareLimit, mask0, null);
            Intrinsics.checkNotNullExpressionValue(instance, "localConstructor.newInst\u2026torMarker */ null\n      )");
            result = (Sharing)instance;
         }

         return result;
      } catch (Throwable throwable) {
         // Rethrows the caught throwable itself. NoSuchMethodException or
         // InvocationTargetException from the reflective path therefore reach callers unchanged,
         // even though fromJson declares only IOException.
         throw sneakyThrow(throwable);
      }
   }

   @Override
   public void toJson(JsonWriter writer, Sharing value_) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
      writer.beginObject();
      writer.name("linkCreatedAt");
      this.stringAdapter.toJson(writer, value_.getLinkCreatedAt());
      writer.name("linkUrl");
      this.stringAdapter.toJson(writer, value_.getLinkUrl());
      writer.name("shareCount");
      this.integerAdapter.toJson(writer, value_.getShareCount());
      writer.name("shareLimit");
      this.integerAdapter.toJson(writer, value_.getShareLimit());
      writer.endObject();
   }

   @Override
   public String toString() {
      // 29 = 21 prefix characters + 7 for Sharing + 1 closing parenthesis.
      StringBuilder builder = new StringBuilder(29);
      builder.append("GeneratedJsonAdapter(").append("Sharing").append(')');
      String result = builder.toString();
      Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
      return result;
   }

   /**
    * Rethrows any throwable, including checked reflection exceptions, without declaring it.
    */
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The unchecked cast to T is erased, so Java's checked-exception rule is bypassed while the
      // same object is thrown. The RuntimeException return type only lets callers write throw
      // sneakyThrow(...).
      throw (T) thrown;
   }
}
