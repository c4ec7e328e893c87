/*
 * Converts ShareLinkResponse values to and from a JSON object with one required member, sharelink,
 * whose content is handed to the ShareLink adapter from the same Moshi instance. fromJson skips
 * any other key and fails if sharelink is an explicit null or is absent; otherwise it wraps the
 * parsed ShareLink. toJson writes that single member back.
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
 * Generated JSON adapter for the ShareLinkResponse class.
 */
public final class ShareLinkResponseJsonAdapter extends JsonAdapter<ShareLinkResponse> {
   private final Options options;
   /**
    * Obtained through Moshi rather than constructed here, so whatever adapter Moshi supplies for
    * ShareLink reads the nested object and applies its own required-member checks.
    */
   private final JsonAdapter<ShareLink> shareLinkAdapter;

   public ShareLinkResponseJsonAdapter(Moshi moshi) {
      super();
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      Options options_ = Options.of("sharelink");
      Intrinsics.checkNotNullExpressionValue(options_, "of(\"sharelink\")");
      this.options = options_;
      JsonAdapter adapter = moshi.adapter(ShareLink.class, SetsKt.emptySet(), "sharelink");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(ShareLink:\u2026 emptySet(), \"sharelink\")");
      this.shareLinkAdapter = adapter;
   }

   @Override
   public ShareLinkResponse fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      ShareLink shareLink = null;

      while(reader.hasNext()) {
         // Only one name is known, so selectName yields 0 for sharelink and -1 for every other
         // key. The match is exact, so a key spelled shareLink is skipped as unknown and later
         // reported as missing.
         switch (reader.selectName(this.options)) {
            case -1:
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               shareLink = this.shareLinkAdapter.fromJson(reader);
               if (shareLink == null) {
                  JsonDataException e = Util.unexpectedNull("sharelink", "sharelink", reader);
                  Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"sharelin\u2026     \"sharelink\", reader)");
                  throw e;
               }
         }
      }

      reader.endObject();
      // shareLink is still null here only when the key never appeared, because an explicit null
      // has already thrown inside the loop.
      if (shareLink == null) {
         JsonDataException e = Util.missingProperty("sharelink", "sharelink", reader);
         Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"sharelink\", \"sharelink\", reader)");
         throw e;
      } else {
         return new ShareLinkResponse(shareLink);
      }
   }

   @Override
   public void toJson(JsonWriter writer, ShareLinkResponse value_) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
      writer.beginObject();
      writer.name("sharelink");
      // The nested object is written through the same delegate, so its layout is whatever that
      // adapter emits.
      this.shareLinkAdapter.toJson(writer, value_.getShareLink());
      writer.endObject();
   }

   @Override
   public String toString() {
      // 39 = 21 prefix characters + 17 for ShareLinkResponse + 1 closing parenthesis.
      StringBuilder builder = new StringBuilder(39);
      builder.append("GeneratedJsonAdapter(").append("ShareLinkResponse").append(')');
      String result = builder.toString();
      Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
      return result;
   }
}
