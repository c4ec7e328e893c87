/*
 * Reads and writes PlayCardRequest as a JSON object with five fields, using Moshi. fromJson loops
 * over the names, matches each by index against the options table and stores its value in a local.
 * When the object ends, it builds the request, or throws if uri never appeared. A null uri is
 * rejected as soon as it is read, while the other four fields accept null. toJson writes all five
 * names in table order.
 */
package com.torvovik.yoto.datamodels;

import java.io.IOException;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;
import kotlin.jvm.internal.Intrinsics;
import java.util.Objects;

import kotlin.collections.SetsKt;

public final class PlayCardRequestJsonAdapter extends JsonAdapter<PlayCardRequest> {
   private final JsonReader.Options options;
   /**
    * Used only for uri; fromJson rejects a null value that it returns.
    */
   private final JsonAdapter<String> stringAdapter;
   private final JsonAdapter<String> nullableStringAdapter;
   private final JsonAdapter<Integer> nullableIntAdapter;

   public PlayCardRequestJsonAdapter(Moshi moshi) {
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      // This order sets the indices 0 to 4 that the switch in fromJson uses.
      JsonReader.Options options = JsonReader.Options.of("uri", "chapterKey", "trackKey", "secondsIn", "cutOff");
      Intrinsics.checkNotNullExpressionValue(options, "of(\"uri\", \"chapterKey\", …   \"secondsIn\", \"cutOff\")");
      this.options = options;
      JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "uri");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl… emptySet(),\n      \"uri\")");
      this.stringAdapter = adapter;
      adapter = moshi.adapter(String.class, SetsKt.emptySet(), "chapterKey");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl…emptySet(), \"chapterKey\")");
      this.nullableStringAdapter = adapter;
      adapter = moshi.adapter(Integer.class, SetsKt.emptySet(), "secondsIn");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Int::class… emptySet(), \"secondsIn\")");
      this.nullableIntAdapter = adapter;
   }

   @Override
   public PlayCardRequest fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      String uri = null;
      String chapterKey = null;
      String trackKey = null;
      Integer secondsIn = null;
      Integer cutOff = null;

      while (true) {
         if (!reader.hasNext()) {
            reader.endObject();
            // The object is consumed before uri is checked, so a missing uri throws only after the
            // whole object has been read.
            if (uri == null) {
               // An absent uri gives a missing-property error, while an explicit JSON null for uri
               // throws unexpectedNull below as soon as it is read.
               JsonDataException missing = Util.missingProperty("uri", "uri", reader);
               Intrinsics.checkNotNullExpressionValue(missing, "missingProperty(\"uri\", \"uri\", reader)");
               throw missing;
            } else {
               return new PlayCardRequest(uri, chapterKey, trackKey, secondsIn, cutOff);
            }
         } else {
            switch (reader.selectName(this.options)) {
               case -1:
                  reader.skipName();
                  reader.skipValue();
                  continue;
               case 0:
                  uri = this.stringAdapter.fromJson(reader);
                  // A later duplicate uri replaces the earlier one, but every occurrence must be
                  // non-null.
                  if (uri == null) {
                     JsonDataException unexpected = Util.unexpectedNull("uri", "uri", reader);
                     Intrinsics.checkNotNullExpressionValue(unexpected, "unexpectedNull(\"uri\", \"uri\", reader)");
                     throw unexpected;
                  }
                  continue;
               case 1:
                  chapterKey = this.nullableStringAdapter.fromJson(reader);
                  continue;
               case 2:
                  trackKey = this.nullableStringAdapter.fromJson(reader);
                  // Here break and continue act the same: both leave the switch and return to the
                  // top of the loop.
                  break;
               case 3:
                  secondsIn = this.nullableIntAdapter.fromJson(reader);
                  break;
               case 4:
                  cutOff = this.nullableIntAdapter.fromJson(reader);
                  break;
               default:
                  continue;
            }
         }
      }
   }

   @Override
   public void toJson(JsonWriter writer, PlayCardRequest value) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      // A null request is rejected with NullPointerException before anything is written.
      Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.");
      writer.beginObject();
      writer.name("uri");
      this.stringAdapter.toJson(writer, value.getUri());
      writer.name("chapterKey");
      this.nullableStringAdapter.toJson(writer, value.getChapterKey());
      writer.name("trackKey");
      this.nullableStringAdapter.toJson(writer, value.getTrackKey());
      writer.name("secondsIn");
      this.nullableIntAdapter.toJson(writer, value.getSecondsIn());
      writer.name("cutOff");
      this.nullableIntAdapter.toJson(writer, value.getCutOff());
      writer.endObject();
   }

   @Override
   public String toString() {
      // Capacity 37 is 21 for the prefix, 15 for the class name and 1 for the parenthesis.
      String description = new StringBuilder(37).append("GeneratedJsonAdapter(").append("PlayCardRequest").append(')').toString();
      Intrinsics.checkNotNullExpressionValue(description, "StringBuilder(capacity).…builderAction).toString()");
      return description;
   }
}
