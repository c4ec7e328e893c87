/*
 * Converts SharingPolicyResponse values to and from a JSON object with one required member, data,
 * which holds a SharingPolicies object. The nested object goes to the SharingPolicies adapter from
 * the same Moshi instance. The full read path therefore runs from data to sharingpolicy and then
 * to each list element. Error messages call the property data_ and the key data.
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
 * Generated JSON adapter for the SharingPolicyResponse class.
 */
public final class SharingPolicyResponseJsonAdapter extends JsonAdapter<SharingPolicyResponse> {
   private final Options options;
   /**
    * Obtained through Moshi, so nested parsing and its checks belong to whichever adapter Moshi
    * supplies for SharingPolicies.
    */
   private final JsonAdapter<SharingPolicies> sharingPoliciesAdapter;

   public SharingPolicyResponseJsonAdapter(Moshi moshi) {
      super();
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      Options options_ = Options.of("data");
      Intrinsics.checkNotNullExpressionValue(options_, "of(\"data\")");
      this.options = options_;
      JsonAdapter adapter = moshi.adapter(SharingPolicies.class, SetsKt.emptySet(), "data");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(SharingPol\u2026java, emptySet(), \"data\")");
      this.sharingPoliciesAdapter = adapter;
   }

   @Override
   public SharingPolicyResponse fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      SharingPolicies sharingPolicies = null;

      while(reader.hasNext()) {
         // Any key other than data is skipped without error, including the same word with
         // different letter case.
         switch (reader.selectName(this.options)) {
            case -1:
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               sharingPolicies = this.sharingPoliciesAdapter.fromJson(reader);
               if (sharingPolicies == null) {
                  // An explicit null for data fails here, before the rest of the object is read.
                  JsonDataException e = Util.unexpectedNull("data_", "data", reader);
                  Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"data_\",\n\u2026          \"data\", reader)");
                  throw e;
               }
         }
      }

      reader.endObject();
      // Null here means data never appeared, since the loop has already consumed every member of
      // the object.
      if (sharingPolicies == null) {
         JsonDataException e = Util.missingProperty("data_", "data", reader);
         Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"data_\", \"data\", reader)");
         throw e;
      } else {
         return new SharingPolicyResponse(sharingPolicies);
      }
   }

   @Override
   public void toJson(JsonWriter writer, SharingPolicyResponse value_) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
      writer.beginObject();
      writer.name("data");
      // Written under the key data from getData, mirroring what fromJson accepts.
      this.sharingPoliciesAdapter.toJson(writer, value_.getData());
      writer.endObject();
   }

   @Override
   public String toString() {
      // 43 = 21 prefix characters + 21 for SharingPolicyResponse + 1 closing parenthesis.
      StringBuilder builder = new StringBuilder(43);
      builder.append("GeneratedJsonAdapter(").append("SharingPolicyResponse").append(')');
      String result = builder.toString();
      Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
      return result;
   }
}
