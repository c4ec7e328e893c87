/*
 * Converts AddCardRequest to and from a JSON object holding a single required cardId string.
 * Reading matches names against the prebuilt options and skips unknown keys. It fails when cardId
 * is absent or null, and writing always emits just cardId.
 */
package com.torvovik.yoto.datamodels

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AddCardRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AddCardRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("cardId")

  private val cardIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "cardId")

  /**
   * Capacity 36 is the exact result length: 21 for the prefix, 14 for the type name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("AddCardRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): AddCardRequest {
    var cardId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> cardId = cardIdAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("cardId", "cardId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key and an explicit null fail differently: missingProperty here, unexpectedNull
    // while reading. A repeated key keeps the last value read.
    return AddCardRequest(
        cardId = cardId ?: throw Util.missingProperty("cardId", "cardId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AddCardRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cardId")
    cardIdAdapter.toJson(writer, value_.cardId)
    writer.endObject()
  }
}
