/*
 * Reads and writes CreateBasketResponse as an object whose basket member is itself handled by
 * Moshi's Basket adapter, so a reply like {"basket":{"id":"abc"}} yields a basket with id abc.
 */
package com.torvovik.yoto.basket.implementation.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** The adapter Moshi's code generation makes for CreateBasketResponse (its @JsonClass asks for one). */
class CreateBasketResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CreateBasketResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("basket")

  private val basketAdapter: JsonAdapter<Basket> = moshi.adapter(Basket::class.java, emptySet(), "basket")

  override fun toString(): String = "GeneratedJsonAdapter(CreateBasketResponse)"

  override fun fromJson(reader: JsonReader): CreateBasketResponse {
    var basket: Basket? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for basket throws here at once, while an absent basket key is only caught
        // after the loop.
        0 -> basket = basketAdapter.fromJson(reader) ?: throw Util.unexpectedNull("basket", "basket", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CreateBasketResponse(
      basket = basket ?: throw Util.missingProperty("basket", "basket", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CreateBasketResponse?) {
    // Null is refused when writing; a caller that needs to write null wraps the adapter with
    // nullSafe(), as the message says.
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("basket")
    basketAdapter.toJson(writer, value_.basket)
    writer.endObject()
  }
}
