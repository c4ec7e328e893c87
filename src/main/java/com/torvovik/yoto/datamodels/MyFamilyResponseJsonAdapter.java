/*
 * Reads and writes MyFamilyResponse as a JSON object with the single key "family". The nested
 * value is handed to a MyFamily adapter that the constructor obtains once from Moshi. The key is
 * optional and may be null. In either case the response is built with a null family, so fromJson
 * never fails over a missing family.
 */
package com.torvovik.yoto.datamodels;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import java.io.IOException;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MyFamilyResponseJsonAdapter extends JsonAdapter<MyFamilyResponse> {
   @NotNull
   private final Options options;
   @NotNull
   private final JsonAdapter<MyFamily> familyAdapter;

   public MyFamilyResponseJsonAdapter(@NotNull Moshi moshi) {
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      // selectName returns 0 for "family" and -1 for every other key.
      Options options = Options.of(new String[]{"family"});
      Intrinsics.checkNotNullExpressionValue(options, "of(\"family\")");
      this.options = options;
      JsonAdapter adapter = moshi.adapter(MyFamily.class, SetsKt.emptySet(), "family");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(MyFamily::…    emptySet(), \"family\")");
      this.familyAdapter = adapter;
   }

   @Override
   @NotNull
   public MyFamilyResponse fromJson(@NotNull JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      MyFamily family = null;

      while(reader.hasNext()) {
         switch(reader.selectName(this.options)) {
         case -1:
            reader.skipName();
            reader.skipValue();
            break;
         case 0:
            // There is no null check: an explicit null and an absent key both leave family null,
            // and a repeated key overwrites the earlier value.
            family = (MyFamily)this.familyAdapter.fromJson(reader);
         }
      }

      reader.endObject();
      // The public constructor is always used; for example, an empty object {} yields
      // MyFamilyResponse(family=null).
      return new MyFamilyResponse(family);
   }

   @Override
   public void toJson(@NotNull JsonWriter writer, @Nullable MyFamilyResponse value_) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("family");
         // The family value, null or not, is passed straight to the MyFamily adapter.
         this.familyAdapter.toJson(writer, value_.getFamily());
         writer.endObject();
      }
   }

   @Override
   @NotNull
   public String toString() {
      // The capacity of 38 is 21 characters of prefix, 16 of "MyFamilyResponse" and 1 for the
      // closing parenthesis.
      StringBuilder builder = new StringBuilder(38);
      StringBuilder prefix = builder.append("GeneratedJsonAdapter(");
      String result = prefix.append("MyFamilyResponse").append(')').toString();
      Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
      return result;
   }
}
