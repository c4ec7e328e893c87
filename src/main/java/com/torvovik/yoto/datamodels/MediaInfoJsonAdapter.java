/*
 * Maps MediaInfo to and from a JSON object with optional keys "duration" (an integer), "channels"
 * and "format" (both strings). While reading, a bit mask records which keys appeared. If all three
 * did, the public constructor is used. Otherwise a constructor that takes the mask is found by
 * reflection, cached in constructorRef and called, so absent fields keep their defaults. Any
 * exception, including checked reflective ones, leaves fromJson unchanged through sneakyThrow.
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

public final class MediaInfoJsonAdapter extends JsonAdapter<MediaInfo> {
   @NotNull
   private final Options options;
   @NotNull
   private final JsonAdapter<Integer> integerAdapter;
   @NotNull
   private final JsonAdapter<String> stringAdapter;
   /**
    * Filled lazily on the first read that lacks a key; it is volatile so a reference stored by one
    * thread is visible to the others.
    */
   @Nullable
   private volatile Constructor<MediaInfo> constructorRef;

   public MediaInfoJsonAdapter(@NotNull Moshi moshi) {
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      Options options = Options.of(new String[]{"duration", "channels", "format"});
      Intrinsics.checkNotNullExpressionValue(options, "of(\"duration\", \"channels\", \"format\")");
      this.options = options;
      JsonAdapter adapter = moshi.adapter(Integer.class, SetsKt.emptySet(), "duration");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Int::class…  emptySet(), \"duration\")");
      this.integerAdapter = adapter;
      adapter = moshi.adapter(String.class, SetsKt.emptySet(), "channels");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl…  emptySet(), \"channels\")");
      this.stringAdapter = adapter;
   }

   @Override
   @NotNull
   public MediaInfo fromJson(@NotNull JsonReader reader) throws IOException {
      try {
         Intrinsics.checkNotNullParameter(reader, "reader");
         reader.beginObject();
         // All bits start set; bit 0 stands for duration, bit 1 for channels and bit 2 for format,
         // and each bit is cleared when its key is read.
         int mask = -1;
         Integer duration = null;
         String channels = null;
         String format = null;

         while(reader.hasNext()) {
            switch(reader.selectName(this.options)) {
            case -1:
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               // A JSON null is accepted and still clears the bit, so the field becomes null
               // rather than taking its default.
               duration = (Integer)this.integerAdapter.fromJson(reader);
               mask &= -2;
               break;
            case 1:
               channels = (String)this.stringAdapter.fromJson(reader);
               mask &= -3;
               break;
            case 2:
               format = (String)this.stringAdapter.fromJson(reader);
               mask &= -5;
            }
         }

         reader.endObject();
         // -8 is -1 with the low three bits cleared, meaning every key was seen. For example,
         // {"duration":5,"format":"mp3"} gives -1 & -2 & -5 = -6, which leaves bit 1 set and takes
         // the reflective path.
         if (mask == -8) {
            return new MediaInfo(duration, channels, format);
         } else {
            // Some fields were absent: use the synthetic constructor that fills in defaults by bit mask
            Constructor constructor = this.constructorRef;
            if (constructor == null) {
               Class type = MediaInfo.class;
               // The list matches the three field types followed by the int mask and a marker
               // slot; any mismatch makes getDeclaredConstructor throw NoSuchMethodException.
               Class[] parameterTypes = new Class[]{Integer.class, String.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER};
               constructor = type.getDeclaredConstructor((Class[])parameterTypes);
               this.constructorRef = constructor;
               Intrinsics.checkNotNullExpressionValue(constructor, "MediaInfo::class.java.ge…his.constructorRef = it }");
            }

            // The trailing null fills the marker parameter; the mask tells the constructor which
            // fields to default.
            Object[] args = new Object[]{duration, channels, format, mask, null};
            MediaInfo result = (MediaInfo)constructor.newInstance((Object[])args);
            Intrinsics.checkNotNullExpressionValue(result, "localConstructor.newInst…torMarker */ null\n      )");
            return result;
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public void toJson(@NotNull JsonWriter writer, @Nullable MediaInfo value_) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         // The three keys are written in a fixed order: duration, channels, format.
         writer.beginObject();
         writer.name("duration");
         this.integerAdapter.toJson(writer, value_.getDuration());
         writer.name("channels");
         this.stringAdapter.toJson(writer, value_.getChannels());
         writer.name("format");
         this.stringAdapter.toJson(writer, value_.getFormat());
         writer.endObject();
      }
   }

   @Override
   @NotNull
   public String toString() {
      // The capacity of 31 is 21 characters of prefix, 9 of "MediaInfo" and 1 for the closing
      // parenthesis.
      StringBuilder builder = new StringBuilder(31);
      StringBuilder prefix = builder.append("GeneratedJsonAdapter(");
      String result = prefix.append("MediaInfo").append(')').toString();
      Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
      return result;
   }

   // Rethrows any throwable, checked or not, without wrapping it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The RuntimeException return type lets callers write "throw sneakyThrow(...)", which tells
      // the compiler the branch ends; the method itself never returns.
      throw (T) thrown;
   }
}
