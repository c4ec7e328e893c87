/*
 * Reads and writes a ListItem as a JSON object with four string fields keyed "listitemkey",
 * "displayname", "settingcontenturl" and "order", all handled by one shared String adapter.
 * fromJson collects the fields into locals in whatever order they arrive and skips unknown keys.
 * It then checks that each field was supplied before calling the constructor. Every field is
 * required and non-null; a violation raises JsonDataException naming both the Kotlin property and
 * the JSON key. toJson writes the four keys in a fixed order.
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

public final class ListItemJsonAdapter extends JsonAdapter<ListItem> {
   @NotNull
   private final Options options;
   @NotNull
   private final JsonAdapter<String> stringAdapter;

   public ListItemJsonAdapter(@NotNull Moshi moshi) {
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      // The indices that selectName returns follow this array, so its order must match the case
      // labels in fromJson: 0 is listitemkey and 3 is order.
      Options options = Options.of(new String[]{"listitemkey", "displayname", "settingcontenturl", "order"});
      Intrinsics.checkNotNullExpressionValue(options, "of(\"listitemkey\", \"displ…tingcontenturl\", \"order\")");
      this.options = options;
      // Only one String adapter is requested, under the first field's name, and it is reused for
      // all four fields.
      JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "listItemKey");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl…t(),\n      \"listItemKey\")");
      this.stringAdapter = adapter;
   }

   @Override
   @NotNull
   public ListItem fromJson(@NotNull JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      String listItemKey = null;
      String displayName = null;
      String settingContentUrl = null;
      String order = null;

      while(reader.hasNext()) {
         // Keys are matched exactly, so a key with different casing, such as "displayName", falls
         // to -1 and is skipped.
         switch(reader.selectName(this.options)) {
         case -1:
            reader.skipName();
            reader.skipValue();
            break;
         case 0:
            listItemKey = (String)this.stringAdapter.fromJson(reader);
            // Rejects an explicit JSON null for this key; an absent key is caught after the loop
            // instead.
            if (listItemKey == null) {
               JsonDataException exception = Util.unexpectedNull("listItemKey", "listitemkey", reader);
               Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"listItem…\", \"listitemkey\", reader)");
               throw exception;
            }
            break;
         case 1:
            displayName = (String)this.stringAdapter.fromJson(reader);
            if (displayName == null) {
               JsonDataException exception = Util.unexpectedNull("displayName", "displayname", reader);
               Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"displayN…\", \"displayname\", reader)");
               throw exception;
            }
            break;
         case 2:
            settingContentUrl = (String)this.stringAdapter.fromJson(reader);
            if (settingContentUrl == null) {
               JsonDataException exception = Util.unexpectedNull("settingContentUrl", "settingcontenturl", reader);
               Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"settingC…ttingcontenturl\", reader)");
               throw exception;
            }
            break;
         case 3:
            order = (String)this.stringAdapter.fromJson(reader);
            if (order == null) {
               JsonDataException exception = Util.unexpectedNull("order", "order", reader);
               Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"order\", …der\",\n            reader)");
               throw exception;
            }
         }
      }

      reader.endObject();
      // The checks run in field order, so when several keys are missing only the first one is
      // reported; for example, {"order":"1"} fails on listitemkey.
      if (listItemKey == null) {
         JsonDataException exception = Util.missingProperty("listItemKey", "listitemkey", reader);
         Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"listIte…key\",\n            reader)");
         throw exception;
      } else if (displayName == null) {
         JsonDataException exception = Util.missingProperty("displayName", "displayname", reader);
         Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"display…ame\",\n            reader)");
         throw exception;
      } else if (settingContentUrl == null) {
         JsonDataException exception = Util.missingProperty("settingContentUrl", "settingcontenturl", reader);
         Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"setting…ttingcontenturl\", reader)");
         throw exception;
      } else if (order == null) {
         JsonDataException exception = Util.missingProperty("order", "order", reader);
         Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"order\", \"order\", reader)");
         throw exception;
      } else {
         return new ListItem(listItemKey, displayName, settingContentUrl, order);
      }
   }

   @Override
   public void toJson(@NotNull JsonWriter writer, @Nullable ListItem value_) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         // All four keys are written in declaration order, whatever order they were read in.
         writer.beginObject();
         writer.name("listitemkey");
         this.stringAdapter.toJson(writer, value_.getListItemKey());
         writer.name("displayname");
         this.stringAdapter.toJson(writer, value_.getDisplayName());
         writer.name("settingcontenturl");
         this.stringAdapter.toJson(writer, value_.getSettingContentUrl());
         writer.name("order");
         this.stringAdapter.toJson(writer, value_.getOrder());
         writer.endObject();
      }
   }

   @Override
   @NotNull
   public String toString() {
      // The capacity of 30 is 21 characters of prefix, 8 of "ListItem" and 1 for the closing
      // parenthesis.
      StringBuilder builder = new StringBuilder(30);
      StringBuilder prefix = builder.append("GeneratedJsonAdapter(");
      String result = prefix.append("ListItem").append(')').toString();
      Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
      return result;
   }
}
