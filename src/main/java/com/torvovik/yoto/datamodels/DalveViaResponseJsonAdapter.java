/*
 * Converts DalveViaResponse to and from a JSON object whose only known key is "card". The card
 * value itself goes through the Card adapter that Moshi supplies at construction. Reading needs
 * that key with a non-null value and skips any other key, while writing emits exactly that one
 * key.
 */
package com.torvovik.yoto.datamodels;

import java.io.IOException;
import java.util.Objects;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class DalveViaResponseJsonAdapter extends JsonAdapter<DalveViaResponse> {
  /**
   * Holds the one known name, so selectName yields 0 for "card" and -1 for any other key.
   */
  private final JsonReader.Options options;

  private final JsonAdapter<Card> cardAdapter;

  public DalveViaResponseJsonAdapter(Moshi moshi) {
    super();
    JsonReader.Options options = JsonReader.Options.of("card");
    Intrinsics.checkNotNullExpressionValue(options, "of(\"card\")");
    this.options = options;

    JsonAdapter<Card> cardAdapter = moshi.adapter(Card.class, SetsKt.emptySet(), "card");
    Intrinsics.checkNotNullExpressionValue(cardAdapter, "moshi.adapter(Card::clas…java, emptySet(), \"card\")");
    this.cardAdapter = cardAdapter;
  }

  @Override
  public DalveViaResponse fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    Card card = null;
    // A repeated "card" key overwrites the earlier value, so the last one read wins.
    while (reader.hasNext()) {
      int _name = reader.selectName(options);
	  switch (_name) {
      case -1:
        // Unknown name, skip it.
        reader.skipName();
        reader.skipValue();
        break;
      case 0:
        card = cardAdapter.fromJson(reader);
        // An explicit JSON null fails here at once, naming the path, rather than being treated
        // like an absent key.
        if (card == null) {
          JsonDataException exception = Util.unexpectedNull("card", "card", reader);
          Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"card\", \"card\",\n            reader)");
          throw exception;
        }
        break;
      default:
        break;
      }
    }
    reader.endObject();
    // Card can only be null here if the key never appeared, because a present null already threw
    // above. For an input of {} this raises the missing-property error.
    if (card == null) {
      JsonDataException exception = Util.missingProperty("card", "card", reader);
      Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"card\", \"card\", reader)");
      throw exception;
    } else {
      return new DalveViaResponse(card);
    }
  }

  @Override
  public void toJson(JsonWriter writer, DalveViaResponse value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // A null value is rejected rather than written as JSON null; the message points callers to the
    // nullSafe wrapper instead.
    Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("card");
    cardAdapter.toJson(writer, value_.getCard());
    writer.endObject();
  }

  @Override
  public String toString() {
    // 44 is 21 for "GeneratedJsonAdapter(" plus 22 for "DalveViaResponse" plus 1 for ')'.
    String result = new StringBuilder(44).append("GeneratedJsonAdapter(").append("DalveViaResponse").append(')').toString();
    Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
    return result;
  }
}
