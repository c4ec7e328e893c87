/*
 * Reads and writes PhoneLinkResponse as a JSON object with one url field, using Moshi's String
 * adapter. Names other than url are skipped along with their values.
 */
package com.torvovik.yoto.datamodels;

import java.io.IOException;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import kotlin.jvm.internal.Intrinsics;
import java.util.Objects;

import kotlin.collections.SetsKt;

public final class PhoneLinkResponseJsonAdapter extends JsonAdapter<PhoneLinkResponse> {
   private final JsonReader.Options options;
   private final JsonAdapter<String> stringAdapter;

   public PhoneLinkResponseJsonAdapter(Moshi moshi) {
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      // Index 0 in this table is the url case in fromJson.
      JsonReader.Options options = JsonReader.Options.of("url");
      Intrinsics.checkNotNullExpressionValue(options, "of(\"url\")");
      this.options = options;
      JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "url");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl…\n      emptySet(), \"url\")");
      this.stringAdapter = adapter;
   }

   @Override
   public PhoneLinkResponse fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      // Stays null when url is missing or given as JSON null. Nothing rejects either case, so the
      // response can hold a null url.
      String url = null;

      while (reader.hasNext()) {
         switch (reader.selectName(this.options)) {
            case -1:
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               // A repeated url replaces the value read earlier.
               url = this.stringAdapter.fromJson(reader);
         }
      }

      reader.endObject();
      return new PhoneLinkResponse(url);
   }

   @Override
   public void toJson(JsonWriter writer, PhoneLinkResponse value) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.");
      writer.beginObject();
      // The url name is always written, even when its value is null.
      writer.name("url");
      this.stringAdapter.toJson(writer, value.getUrl());
      writer.endObject();
   }

   @Override
   public String toString() {
      // Capacity 39 is 21 for the prefix, 17 for the class name and 1 for the parenthesis.
      String description = new StringBuilder(39).append("GeneratedJsonAdapter(").append("PhoneLinkResponse").append(')').toString();
      Intrinsics.checkNotNullExpressionValue(description, "StringBuilder(capacity).…builderAction).toString()");
      return description;
   }
}
