/*
 * Converts between a LinkCardv1Request and a JSON object whose only recognised key is "config",
 * using Moshi. The constructor looks up the Config adapter once from the supplied Moshi instance.
 * fromJson and toJson then hand the nested value to that adapter. Reading fails unless "config" is
 * present and non-null, and writing rejects a null request.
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
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LinkCardv1RequestJsonAdapter extends JsonAdapter<LinkCardv1Request> {
   @NotNull
   private final Options options;
   @NotNull
   private final JsonAdapter<Config> configAdapter;

   public LinkCardv1RequestJsonAdapter(@NotNull Moshi moshi) {
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      // Options pre-encodes the key list so that selectName can return an index: 0 for "config"
      // and -1 for any other key.
      Options options = Options.of(new String[]{"config"});
      Intrinsics.checkNotNullExpressionValue(options, "of(\"config\")");
      this.options = options;
      JsonAdapter adapter = moshi.adapter(Config.class, SetsKt.emptySet(), "config");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Config::cl…ptySet(),\n      \"config\")");
      this.configAdapter = adapter;
   }

   @Override
   @NotNull
   public LinkCardv1Request fromJson(@NotNull JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      // The reader must sit at the start of a JSON object; any other token makes beginObject
      // throw.
      reader.beginObject();
      Config config = null;

      while(reader.hasNext()) {
         switch(reader.selectName(this.options)) {
         // An unrecognised key is consumed together with its value, so the loop moves on to the
         // next pair.
         case -1:
            reader.skipName();
            reader.skipValue();
            break;
         case 0:
            // A repeated "config" key overwrites the earlier value, so the last one wins.
            config = (Config)this.configAdapter.fromJson(reader);
            // An explicit JSON null is rejected here, separately from an absent key, so the error
            // tells which of the two cases occurred.
            if (config == null) {
               JsonDataException exception = Util.unexpectedNull("config", "config", reader);
               Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"config\",…        \"config\", reader)");
               throw exception;
            }
         }
      }

      reader.endObject();
      // Reached when the object had no "config" key at all, for example for the input {}.
      if (config == null) {
         JsonDataException exception = Util.missingProperty("config", "config", reader);
         Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"config\", \"config\", reader)");
         throw exception;
      } else {
         return new LinkCardv1Request(config);
      }
   }

   @Override
   public void toJson(@NotNull JsonWriter writer, @Nullable LinkCardv1Request value_) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("config");
         this.configAdapter.toJson(writer, value_.getConfig());
         writer.endObject();
      }
   }

   @Override
   @NotNull
   public String toString() {
      // The capacity of 39 is exact: 21 characters of "GeneratedJsonAdapter(", 17 of
      // "LinkCardv1Request" and the closing parenthesis.
      StringBuilder builder = new StringBuilder(39);
      StringBuilder prefix = builder.append("GeneratedJsonAdapter(");
      String result = prefix.append("LinkCardv1Request").append(')').toString();
      Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
      return result;
   }
}
