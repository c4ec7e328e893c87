/*
 * Converts Shuffle values to and from a JSON object with three optional integer members, start,
 * end and limit, none checked for null. fromJson records in a bit mask which members were seen. If
 * all three were seen, it calls the three-argument constructor directly. Otherwise it uses a
 * Shuffle constructor that also takes the mask and a marker argument; that constructor is looked
 * up once by reflection and cached in constructorRef. Failures from reading or reflection leave
 * through sneakyThrow unchanged.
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
 * Generated JSON adapter for the Shuffle class.
 */
public final class ShuffleJsonAdapter extends JsonAdapter<Shuffle> {
   private final Options options;
   /**
    * One boxed Integer adapter serves all three members, so null values stay representable.
    */
   private final JsonAdapter<Integer> integerAdapter;
   private volatile Constructor<Shuffle> constructorRef;

   public ShuffleJsonAdapter(Moshi moshi) {
      super();
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      Options options_ = Options.of("start", "end", "limit");
      Intrinsics.checkNotNullExpressionValue(options_, "of(\"start\", \"end\", \"limit\")");
      this.options = options_;
      JsonAdapter adapter = moshi.adapter(Integer.class, SetsKt.emptySet(), "start");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Int::class\u2026     emptySet(), \"start\")");
      this.integerAdapter = adapter;
   }

   @Override
   public Shuffle fromJson(JsonReader reader) throws IOException {
      try {
         Intrinsics.checkNotNullParameter(reader, "reader");
         reader.beginObject();
         // Bits stay set for defaulted parameters that were absent from the JSON.
         int mask0 = -1;
         Integer start = null;
         Integer end = null;
         Integer limit = null;

         while(reader.hasNext()) {
            switch (reader.selectName(this.options)) {
               case -1:
                  reader.skipName();
                  reader.skipValue();
                  break;
               case 0:
                  start = this.integerAdapter.fromJson(reader);
                  // Each member clears one low bit: start clears bit 0 (-2), end clears bit 1 (-3)
                  // and limit clears bit 2 (-5). An explicit null still clears its bit.
                  mask0 &= -2;
                  break;
               case 1:
                  end = this.integerAdapter.fromJson(reader);
                  mask0 &= -3;
                  break;
               case 2:
                  limit = this.integerAdapter.fromJson(reader);
                  mask0 &= -5;
            }
         }

         reader.endObject();
         Shuffle result;
         // -8 has bits 0 to 2 clear, so all three members were present. If only start and end came
         // in, the mask is -1 & -2 & -3 = -4; bit 2 stays set and the reflective path runs.
         if (mask0 == -8) {
            result = new Shuffle(start, end, limit);
         } else {
            Constructor<Shuffle> localConstructor = this.constructorRef;
            // Only the first call that needs this path pays for the lookup; later calls reuse the
            // cached constructor. The signature is three Integer values, a primitive int mask and
            // Moshi's marker class.
            if (localConstructor == null) {
               localConstructor = Shuffle.class.getDeclaredConstructor(Integer.class, Integer.class, Integer.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
               this.constructorRef = localConstructor;
               Intrinsics.checkNotNullExpressionValue(localConstructor, "Shuffle::class.java.getD\u2026his.constructorRef = it }");
            }

            // Members that were absent are passed as null next to the mask.
            Object instance = localConstructor.newInstance(start, end, limit, mask0, null);
            Intrinsics.checkNotNullExpressionValue(instance, "localConstructor.newInst\u2026torMarker */ null\n      )");
            result = (Shuffle)instance;
         }

         return result;
      } catch (Throwable throwable) {
         // Rethrows the original throwable, so an exception thrown inside the constructor arrives
         // wrapped in InvocationTargetException, as newInstance delivers it.
         throw sneakyThrow(throwable);
      }
   }

   @Override
   public void toJson(JsonWriter writer, Shuffle value_) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
      writer.beginObject();
      writer.name("start");
      this.integerAdapter.toJson(writer, value_.getStart());
      writer.name("end");
      this.integerAdapter.toJson(writer, value_.getEnd());
      writer.name("limit");
      this.integerAdapter.toJson(writer, value_.getLimit());
      writer.endObject();
   }

   @Override
   public String toString() {
      // 29 = 21 prefix characters + 7 for Shuffle + 1 closing parenthesis.
      StringBuilder builder = new StringBuilder(29);
      builder.append("GeneratedJsonAdapter(").append("Shuffle").append(')');
      String result = builder.toString();
      Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
      return result;
   }

   /**
    * Rethrows any throwable, including checked reflection exceptions, without declaring it.
    */
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The unchecked cast lets a checked exception leave a method that does not declare it. The
      // method never returns normally.
      throw (T) thrown;
   }
}
