/*
 * Reads and writes ClubCardsResponse as a JSON object whose required cards key holds a list of
 * GeneralCard. The list adapter is requested from Moshi for the parameterized List<GeneralCard>
 * type. Element parsing is therefore left to whatever adapter Moshi supplies for GeneralCard, and
 * unknown keys are skipped.
 */
package com.torvovik.yoto.datamodels

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ClubCardsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ClubCardsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("cards")

  private val cardsAdapter: JsonAdapter<List<GeneralCard>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GeneralCard::class.java), emptySet(), "cards")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ClubCardsResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): ClubCardsResponse {
    var cards: List<GeneralCard>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> cards = cardsAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("cards", "cards", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key yields missingProperty and an explicit null yields unexpectedNull; an empty
    // array is accepted as an empty list.
    return ClubCardsResponse(
        cards = cards ?: throw Util.missingProperty("cards", "cards", reader)
    )
  }

  /**
   * A null response throws instead of writing null; wrapping the adapter with nullSafe() handles
   * that case.
   */
  override fun toJson(writer: JsonWriter, value_: ClubCardsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cards")
    cardsAdapter.toJson(writer, value_.cards)
    writer.endObject()
  }
}
