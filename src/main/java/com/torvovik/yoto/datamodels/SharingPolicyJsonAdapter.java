/*
 * Converts SharingPolicy values to and from a JSON object with two required string members,
 * summarysection and fullsection, through one shared String adapter. fromJson skips unknown keys
 * and throws at once on an explicit null, or on an absent member after the object closes. It then
 * passes both texts to the constructor in its (summary, full) order. toJson writes summarysection
 * and then fullsection.
 */
package com.torvovik.yoto.datamodels;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.util.Objects;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Generated JSON adapter for the SharingPolicy class.
 */
public final class SharingPolicyJsonAdapter extends JsonAdapter<SharingPolicy> {
   /**
    * Position 0 is summarysection and position 1 is fullsection; the switch cases below rely on
    * this order.
    */
   private final Options options;
   private final JsonAdapter<String> stringAdapter;

   public SharingPolicyJsonAdapter(Moshi moshi) {
      super();
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      Options options_ = Options.of("summarysection", "fullsection");
      Intrinsics.checkNotNullExpressionValue(options_, "of(\"summarysection\", \"fullsection\")");
      this.options = options_;
      JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "summarySection");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl\u2026,\n      \"summarySection\")");
      this.stringAdapter = adapter;
   }

   @Override
   public SharingPolicy fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      String summarySection = null;
      String fullSection = null;

      // Keys may arrive in any order, and a repeated key replaces the earlier value.
      while(reader.hasNext()) {
         switch (reader.selectName(this.options)) {
            case -1:
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               summarySection = this.stringAdapter.fromJson(reader);
               if (summarySection == null) {
                  // Error messages carry both the camel-case property name and the lower-case JSON
                  // key, for example summarySection and summarysection.
                  JsonDataException e = Util.unexpectedNull("summarySection", "summarysection", reader);
                  Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"summaryS\u2026\"summarysection\", reader)");
                  throw e;
               }
               break;
            case 1:
               fullSection = this.stringAdapter.fromJson(reader);
               if (fullSection == null) {
                  JsonDataException e = Util.unexpectedNull("fullSection", "fullsection", reader);
                  Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"fullSect\u2026\", \"fullsection\", reader)");
                  throw e;
               }
         }
      }

      reader.endObject();
      // The summary is checked first, so an object lacking both members reports only
      // summarySection.
      if (summarySection == null) {
         JsonDataException e = Util.missingProperty("summarySection", "summarysection", reader);
         Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"summary\u2026\"summarysection\", reader)");
         throw e;
      } else if (fullSection == null) {
         JsonDataException e = Util.missingProperty("fullSection", "fullsection", reader);
         Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"fullSec\u2026ion\",\n            reader)");
         throw e;
      } else {
         // Argument order must match the constructor signature, summary first. Swapping the two
         // would still compile and would silently exchange the texts.
         return new SharingPolicy(summarySection, fullSection);
      }
   }

   @Override
   public void toJson(JsonWriter writer, SharingPolicy value_) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
      writer.beginObject();
      writer.name("summarysection");
      this.stringAdapter.toJson(writer, value_.getSummarySection());
      writer.name("fullsection");
      this.stringAdapter.toJson(writer, value_.getFullSection());
      writer.endObject();
   }

   @Override
   public String toString() {
      // 35 = 21 prefix characters + 13 for SharingPolicy + 1 closing parenthesis.
      StringBuilder builder = new StringBuilder(35);
      builder.append("GeneratedJsonAdapter(").append("SharingPolicy").append(')');
      String result = builder.toString();
      Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
      return result;
   }
}
