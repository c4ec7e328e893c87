/*
 * Converts SharingPolicies values to and from a JSON object whose single required member,
 * sharingpolicy, holds a list of SharingPolicy objects. The list adapter comes from Moshi for the
 * parameterized type List<SharingPolicy>, so each element is read and written by whatever adapter
 * Moshi supplies for SharingPolicy. Error messages name the property sharingPolicies together with
 * the JSON key sharingpolicy, which differ.
 */
package com.torvovik.yoto.datamodels;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Generated JSON adapter for the SharingPolicies class.
 */
public final class SharingPoliciesJsonAdapter extends JsonAdapter<SharingPolicies> {
   private final Options options;
   /**
    * Adapter for the parameterized List type built with Types.newParameterizedType. A plain
    * List.class lookup would lose the element type.
    */
   private final JsonAdapter<List<SharingPolicy>> listAdapter;

   public SharingPoliciesJsonAdapter(Moshi moshi) {
      super();
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      Options options_ = Options.of("sharingpolicy");
      Intrinsics.checkNotNullExpressionValue(options_, "of(\"sharingpolicy\")");
      this.options = options_;
      JsonAdapter adapter = moshi.adapter(Types.newParameterizedType(List.class, SharingPolicy.class), SetsKt.emptySet(), "sharingPolicies");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Types.newP\u2026Set(), \"sharingPolicies\")");
      this.listAdapter = adapter;
   }

   @Override
   public SharingPolicies fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      List<SharingPolicy> sharingPolicies = null;

      while(reader.hasNext()) {
         switch (reader.selectName(this.options)) {
            case -1:
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               // An empty JSON array yields an empty list, which passes the null check; only an
               // explicit null fails here.
               sharingPolicies = this.listAdapter.fromJson(reader);
               if (sharingPolicies == null) {
                  JsonDataException e = Util.unexpectedNull("sharingPolicies", "sharingpolicy", reader);
                  Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"sharingP\u2026 \"sharingpolicy\", reader)");
                  throw e;
               }
         }
      }

      reader.endObject();
      // The list is null here only when the sharingpolicy key never appeared, since a null value
      // has already thrown in the loop.
      if (sharingPolicies == null) {
         JsonDataException e = Util.missingProperty("sharingPolicies", "sharingpolicy", reader);
         Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"sharing\u2026 \"sharingpolicy\", reader)");
         throw e;
      } else {
         return new SharingPolicies(sharingPolicies);
      }
   }

   @Override
   public void toJson(JsonWriter writer, SharingPolicies value_) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
      writer.beginObject();
      writer.name("sharingpolicy");
      // The key written is sharingpolicy, matching the key read, not the property name
      // sharingPolicies.
      this.listAdapter.toJson(writer, value_.getSharingPolicies());
      writer.endObject();
   }

   @Override
   public String toString() {
      // 37 = 21 prefix characters + 15 for SharingPolicies + 1 closing parenthesis.
      StringBuilder builder = new StringBuilder(37);
      builder.append("GeneratedJsonAdapter(").append("SharingPolicies").append(')');
      String result = builder.toString();
      Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
      return result;
   }
}
