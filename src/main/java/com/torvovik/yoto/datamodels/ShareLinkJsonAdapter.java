/*
 * Converts ShareLink values to and from a JSON object whose four members, uri, cardId,
 * creatorEmail and shareLinkCreatedAt, are all required non-null strings. The constructor builds
 * the name table and gets a String adapter from Moshi once, and every fromJson and toJson call
 * reuses both. Reading puts each member into a local and throws at once on an explicit null. After
 * the object closes it throws if any member never appeared, and only then calls the ShareLink
 * constructor. Writing always emits all four members in a fixed order.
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
 * Generated JSON adapter for the ShareLink class.
 */
public final class ShareLinkJsonAdapter extends JsonAdapter<ShareLink> {
   /**
    * Name table matched against incoming keys. selectName returns the position of the matching
    * name, so the order here fixes the case numbers in fromJson.
    */
   private final Options options;
   /**
    * One String adapter serves all four members, because none of them carries a qualifier
    * annotation (the empty set passed at lookup).
    */
   private final JsonAdapter<String> stringAdapter;

   public ShareLinkJsonAdapter(Moshi moshi) {
      super();
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      Options options_ = Options.of("uri", "cardId", "creatorEmail", "shareLinkCreatedAt");
      Intrinsics.checkNotNullExpressionValue(options_, "of(\"uri\", \"cardId\", \"cre\u2026    \"shareLinkCreatedAt\")");
      this.options = options_;
      JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "uri");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl\u2026 emptySet(),\n      \"uri\")");
      this.stringAdapter = adapter;
   }

   @Override
   public ShareLink fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      String uri = null;
      String cardId = null;
      String creatorEmail = null;
      String shareLinkCreatedAt = null;

      // Loops until the object has no more members. A key that appears twice overwrites the
      // earlier value, so the last occurrence wins.
      while(reader.hasNext()) {
         switch (reader.selectName(this.options)) {
            // Unknown keys are tolerated. On a miss selectName leaves the name unread, so both the
            // name and its value, however deeply nested, must be skipped to keep the reader
            // aligned.
            case -1:
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               uri = this.stringAdapter.fromJson(reader);
               // A member given as JSON null fails at once rather than being treated as absent.
               // The error names both the property and the JSON key.
               if (uri == null) {
                  JsonDataException e = Util.unexpectedNull("uri", "uri", reader);
                  Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"uri\", \"uri\", reader)");
                  throw e;
               }
               break;
            case 1:
               cardId = this.stringAdapter.fromJson(reader);
               if (cardId == null) {
                  JsonDataException e = Util.unexpectedNull("cardId", "cardId", reader);
                  Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"cardId\",\u2026        \"cardId\", reader)");
                  throw e;
               }
               break;
            case 2:
               creatorEmail = this.stringAdapter.fromJson(reader);
               if (creatorEmail == null) {
                  JsonDataException e = Util.unexpectedNull("creatorEmail", "creatorEmail", reader);
                  Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"creatorE\u2026, \"creatorEmail\", reader)");
                  throw e;
               }
               break;
            case 3:
               shareLinkCreatedAt = this.stringAdapter.fromJson(reader);
               if (shareLinkCreatedAt == null) {
                  JsonDataException e = Util.unexpectedNull("shareLinkCreatedAt", "shareLinkCreatedAt", reader);
                  Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"shareLin\u2026reLinkCreatedAt\", reader)");
                  throw e;
               }
         }
      }

      // The checks run only after the whole object is consumed, and in declaration order, so the
      // first absent member is the one reported; for input containing only cardId, the error names
      // uri.
      reader.endObject();
      if (uri == null) {
         JsonDataException e = Util.missingProperty("uri", "uri", reader);
         Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"uri\", \"uri\", reader)");
         throw e;
      } else if (cardId == null) {
         JsonDataException e = Util.missingProperty("cardId", "cardId", reader);
         Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"cardId\", \"cardId\", reader)");
         throw e;
      } else if (creatorEmail == null) {
         JsonDataException e = Util.missingProperty("creatorEmail", "creatorEmail", reader);
         Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"creator\u2026ail\",\n            reader)");
         throw e;
      } else if (shareLinkCreatedAt == null) {
         JsonDataException e = Util.missingProperty("shareLinkCreatedAt", "shareLinkCreatedAt", reader);
         Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"shareLi\u2026reLinkCreatedAt\", reader)");
         throw e;
      } else {
         return new ShareLink(uri, cardId, creatorEmail, shareLinkCreatedAt);
      }
   }

   @Override
   public void toJson(JsonWriter writer, ShareLink value_) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      // A null value throws NullPointerException. Callers that must write null have to use the
      // nullSafe wrapper this adapter inherits.
      Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
      writer.beginObject();
      writer.name("uri");
      this.stringAdapter.toJson(writer, value_.getUri());
      writer.name("cardId");
      this.stringAdapter.toJson(writer, value_.getCardId());
      writer.name("creatorEmail");
      this.stringAdapter.toJson(writer, value_.getCreatorEmail());
      writer.name("shareLinkCreatedAt");
      this.stringAdapter.toJson(writer, value_.getShareLinkCreatedAt());
      writer.endObject();
   }

   @Override
   public String toString() {
      // Capacity 31 is the exact length of the result: 21 characters for the prefix with its
      // parenthesis, 9 for ShareLink and 1 for the closing parenthesis.
      StringBuilder builder = new StringBuilder(31);
      builder.append("GeneratedJsonAdapter(").append("ShareLink").append(')');
      String result = builder.toString();
      Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
      return result;
   }
}
