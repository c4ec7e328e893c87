/*
 * Maps Media to and from a JSON object with five optional keys: "duration" as an integer,
 * "readableDuration" and "fileSize" as strings, "readableFileSize" as a float and "hasStreams" as
 * a boolean. Each key read clears one bit of a mask. When all five keys are seen the public
 * constructor is used. Otherwise a constructor that takes the mask is looked up once, cached in
 * constructorRef and called, so absent fields take their defaults. sneakyThrow passes every
 * failure through unchanged.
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
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MediaJsonAdapter extends JsonAdapter<Media> {
   @NotNull
   private final Options options;
   @NotNull
   private final JsonAdapter<Integer> integerAdapter;
   @NotNull
   private final JsonAdapter<String> stringAdapter;
   @NotNull
   private final JsonAdapter<Float> floatAdapter;
   @NotNull
   private final JsonAdapter<Boolean> booleanAdapter;
   @Nullable
   private volatile Constructor<Media> constructorRef;

   public MediaJsonAdapter(@NotNull Moshi moshi) {
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      // This order fixes the selectName indices 0 to 4 that the switch in fromJson relies on.
      Options options = Options.of(new String[]{"duration", "readableDuration", "fileSize", "readableFileSize", "hasStreams"});
      Intrinsics.checkNotNullExpressionValue(options, "of(\"duration\", \"readable…eFileSize\", \"hasStreams\")");
      this.options = options;
      JsonAdapter adapter = moshi.adapter(Integer.class, SetsKt.emptySet(), "duration");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Int::class…  emptySet(), \"duration\")");
      this.integerAdapter = adapter;
      adapter = moshi.adapter(String.class, SetsKt.emptySet(), "readableDuration");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl…et(), \"readableDuration\")");
      this.stringAdapter = adapter;
      // The Float adapter serves readableFileSize; fileSize, by contrast, is read and written with
      // the String adapter.
      adapter = moshi.adapter(Float.class, SetsKt.emptySet(), "readableFileSize");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Float::cla…et(), \"readableFileSize\")");
      this.floatAdapter = adapter;
      adapter = moshi.adapter(Boolean.class, SetsKt.emptySet(), "hasStreams");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Boolean::c…emptySet(), \"hasStreams\")");
      this.booleanAdapter = adapter;
   }

   @Override
   @NotNull
   public Media fromJson(@NotNull JsonReader reader) throws IOException {
      try {
         Intrinsics.checkNotNullParameter(reader, "reader");
         reader.beginObject();
         // Bits 0 to 4 stand for the five keys in Options order; each case clears its own bit, for
         // example -9 clears bit 3.
         int mask = -1;
         Integer duration = null;
         String readableDuration = null;
         String fileSize = null;
         Float readableFileSize = null;
         Boolean hasStreams = null;

         while(reader.hasNext()) {
            switch(reader.selectName(this.options)) {
            case -1:
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               duration = (Integer)this.integerAdapter.fromJson(reader);
               mask &= -2;
               break;
            case 1:
               readableDuration = (String)this.stringAdapter.fromJson(reader);
               mask &= -3;
               break;
            case 2:
               fileSize = (String)this.stringAdapter.fromJson(reader);
               mask &= -5;
               break;
            case 3:
               readableFileSize = (Float)this.floatAdapter.fromJson(reader);
               mask &= -9;
               break;
            case 4:
               hasStreams = (Boolean)this.booleanAdapter.fromJson(reader);
               // -17 is ~16, which clears bit 4 for hasStreams.
               mask &= -17;
            }
         }

         reader.endObject();
         // -32 is -1 with the low five bits cleared. For example,
         // {"duration":10,"hasStreams":true} gives -1 & -2 & -17 = -18, so bits 1 to 3 stay set
         // and readableDuration, fileSize and readableFileSize take their defaults.
         if (mask == -32) {
            return new Media(duration, readableDuration, fileSize, readableFileSize, hasStreams);
         } else {
            // Some fields were absent: use the synthetic constructor that fills in defaults by bit mask
            Constructor constructor = this.constructorRef;
            if (constructor == null) {
               Class type = Media.class;
               // The types appear in the same order as the values in args below, followed by the
               // int mask and the marker type.
               Class[] parameterTypes = new Class[]{Integer.class, String.class, String.class, Float.class, Boolean.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER};
               constructor = type.getDeclaredConstructor((Class[])parameterTypes);
               this.constructorRef = constructor;
               Intrinsics.checkNotNullExpressionValue(constructor, "Media::class.java.getDec…his.constructorRef = it }");
            }

            // A key present with JSON null has its bit cleared, so null is passed through instead
            // of a default.
            Object[] args = new Object[]{duration, readableDuration, fileSize, readableFileSize, hasStreams, mask, null};
            Media result = (Media)constructor.newInstance((Object[])args);
            Intrinsics.checkNotNullExpressionValue(result, "localConstructor.newInst…torMarker */ null\n      )");
            return result;
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public void toJson(@NotNull JsonWriter writer, @Nullable Media value_) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         // All five keys are always emitted, in Options order.
         writer.beginObject();
         writer.name("duration");
         this.integerAdapter.toJson(writer, value_.getDuration());
         writer.name("readableDuration");
         this.stringAdapter.toJson(writer, value_.getReadableDuration());
         writer.name("fileSize");
         this.stringAdapter.toJson(writer, value_.getFileSize());
         writer.name("readableFileSize");
         this.floatAdapter.toJson(writer, value_.getReadableFileSize());
         writer.name("hasStreams");
         this.booleanAdapter.toJson(writer, value_.getHasStreams());
         writer.endObject();
      }
   }

   @Override
   @NotNull
   public String toString() {
      // The capacity of 27 is 21 characters of prefix, 5 of "Media" and 1 for the closing
      // parenthesis.
      StringBuilder builder = new StringBuilder(27);
      StringBuilder prefix = builder.append("GeneratedJsonAdapter(");
      String result = prefix.append("Media").append(')').toString();
      Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
      return result;
   }

   // Rethrows any throwable, checked or not, without wrapping it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The static return type exists only so call sites can say "throw sneakyThrow(...)"; control
      // never returns from here.
      throw (T) thrown;
   }
}
