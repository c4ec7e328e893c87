/*
 * Maps Metadata to and from a JSON object with nine optional keys. Five of the keys are strings
 * sharing one adapter, and "hidden" is a boolean. The nested "cover" and "media" objects and the
 * "list" of strings go to their own adapters. As with the other defaulted models, each key read
 * clears one bit of a mask. A fully populated object uses the public constructor; otherwise a
 * reflective constructor that takes the mask fills in the defaults and is cached in
 * constructorRef.
 */
package com.torvovik.yoto.datamodels;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Type;
import java.util.List;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MetadataJsonAdapter extends JsonAdapter<Metadata> {
   @NotNull
   private final Options options;
   @NotNull
   private final JsonAdapter<String> stringAdapter;
   @NotNull
   private final JsonAdapter<Boolean> booleanAdapter;
   @NotNull
   private final JsonAdapter<Cover> coverAdapter;
   @NotNull
   private final JsonAdapter<Media> mediaAdapter;
   /**
    * Handles List<String> as a whole; Moshi picks a collection adapter for the element type given
    * in the constructor.
    */
   @NotNull
   private final JsonAdapter<List<String>> listAdapter;
   @Nullable
   private volatile Constructor<Metadata> constructorRef;

   public MetadataJsonAdapter(@NotNull Moshi moshi) {
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      // author, category, description, previewAudio and order all map to the String adapter; the
      // positions in this array become the case labels 0 to 8.
      Options options = Options.of(new String[]{"author", "category", "description", "previewAudio", "hidden", "cover", "media", "list", "order"});
      Intrinsics.checkNotNullExpressionValue(options, "of(\"author\", \"category\",…\"media\", \"list\", \"order\")");
      this.options = options;
      JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "author");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl…    emptySet(), \"author\")");
      this.stringAdapter = adapter;
      adapter = moshi.adapter(Boolean.class, SetsKt.emptySet(), "hidden");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Boolean::c…pe, emptySet(), \"hidden\")");
      this.booleanAdapter = adapter;
      adapter = moshi.adapter(Cover.class, SetsKt.emptySet(), "cover");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Cover::cla…     emptySet(), \"cover\")");
      this.coverAdapter = adapter;
      adapter = moshi.adapter(Media.class, SetsKt.emptySet(), "media");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Media::cla…     emptySet(), \"media\")");
      this.mediaAdapter = adapter;
      // newParameterizedType builds the List<String> type at runtime, so Moshi knows to read the
      // elements as strings.
      Type listType = Types.newParameterizedType(List.class, String.class);
      adapter = moshi.adapter(listType, SetsKt.emptySet(), "list");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Types.newP…emptySet(),\n      \"list\")");
      this.listAdapter = adapter;
   }

   @Override
   @NotNull
   public Metadata fromJson(@NotNull JsonReader reader) throws IOException {
      try {
         Intrinsics.checkNotNullParameter(reader, "reader");
         reader.beginObject();
         // Bits 0 to 8 stand for the nine keys in Options order.
         int mask = -1;
         String author = null;
         String category = null;
         String description = null;
         String previewAudio = null;
         Boolean hidden = null;
         Cover cover = null;
         Media media = null;
         List list = null;
         String order = null;

         while(reader.hasNext()) {
            switch(reader.selectName(this.options)) {
            case -1:
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               author = (String)this.stringAdapter.fromJson(reader);
               mask &= -2;
               break;
            case 1:
               category = (String)this.stringAdapter.fromJson(reader);
               mask &= -3;
               break;
            case 2:
               description = (String)this.stringAdapter.fromJson(reader);
               mask &= -5;
               break;
            case 3:
               previewAudio = (String)this.stringAdapter.fromJson(reader);
               mask &= -9;
               break;
            case 4:
               hidden = (Boolean)this.booleanAdapter.fromJson(reader);
               mask &= -17;
               break;
            case 5:
               cover = (Cover)this.coverAdapter.fromJson(reader);
               mask &= -33;
               break;
            case 6:
               // Nested objects are read by their own adapters, and any failure there propagates
               // out through sneakyThrow.
               media = (Media)this.mediaAdapter.fromJson(reader);
               mask &= -65;
               break;
            case 7:
               list = (List)this.listAdapter.fromJson(reader);
               mask &= -129;
               break;
            case 8:
               order = (String)this.stringAdapter.fromJson(reader);
               // -257 is ~256, which clears bit 8 for order, the last key.
               mask &= -257;
            }
         }

         reader.endObject();
         // -512 is -1 with the nine low bits cleared. For example, an object with only "author"
         // and "hidden" gives -1 & -2 & -17 = -18, so seven bits stay set and those seven fields
         // are defaulted.
         if (mask == -512) {
            return new Metadata(author, category, description, previewAudio, hidden, cover, media, list, order);
         } else {
            // Some fields were absent: use the synthetic constructor that fills in defaults by bit mask
            Constructor constructor = this.constructorRef;
            if (constructor == null) {
               Class type = Metadata.class;
               // Nine field types, then the int mask and the marker; the order must match args
               // below exactly.
               Class[] parameterTypes = new Class[]{String.class, String.class, String.class, String.class, Boolean.class, Cover.class, Media.class, List.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER};
               constructor = type.getDeclaredConstructor((Class[])parameterTypes);
               this.constructorRef = constructor;
               Intrinsics.checkNotNullExpressionValue(constructor, "Metadata::class.java.get…his.constructorRef = it }");
            }

            // The mask is passed as is, and the final null occupies the marker slot.
            Object[] args = new Object[]{author, category, description, previewAudio, hidden, cover, media, list, order, mask, null};
            Metadata result = (Metadata)constructor.newInstance((Object[])args);
            Intrinsics.checkNotNullExpressionValue(result, "localConstructor.newInst…torMarker */ null\n      )");
            return result;
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public void toJson(@NotNull JsonWriter writer, @Nullable Metadata value_) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         // Every key is written, nested ones included, in the same order as the Options array.
         writer.beginObject();
         writer.name("author");
         this.stringAdapter.toJson(writer, value_.getAuthor());
         writer.name("category");
         this.stringAdapter.toJson(writer, value_.getCategory());
         writer.name("description");
         this.stringAdapter.toJson(writer, value_.getDescription());
         writer.name("previewAudio");
         this.stringAdapter.toJson(writer, value_.getPreviewAudio());
         writer.name("hidden");
         this.booleanAdapter.toJson(writer, value_.getHidden());
         writer.name("cover");
         this.coverAdapter.toJson(writer, value_.getCover());
         writer.name("media");
         this.mediaAdapter.toJson(writer, value_.getMedia());
         writer.name("list");
         this.listAdapter.toJson(writer, value_.getList());
         writer.name("order");
         this.stringAdapter.toJson(writer, value_.getOrder());
         writer.endObject();
      }
   }

   @Override
   @NotNull
   public String toString() {
      // The capacity of 30 is 21 characters of prefix, 8 of "Metadata" and 1 for the closing
      // parenthesis.
      StringBuilder builder = new StringBuilder(30);
      StringBuilder prefix = builder.append("GeneratedJsonAdapter(");
      String result = prefix.append("Metadata").append(')').toString();
      Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
      return result;
   }

   // Rethrows any throwable, checked or not, without wrapping it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The generic cast is unchecked, so checked exceptions escape without being declared; the
      // return type only serves "throw" at call sites.
      throw (T) thrown;
   }
}
