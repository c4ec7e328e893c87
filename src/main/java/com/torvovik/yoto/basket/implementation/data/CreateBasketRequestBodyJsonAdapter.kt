/*
 * Converts CreateBasketRequestBody to and from a JSON object with one items array, whose elements
 * go through Moshi's adapter for ProductItem. CheckoutViewModel builds one item per basket, so the
 * body has the shape {"items":[{"variantId":"123","quantity":1}]}.
 */
package com.torvovik.yoto.basket.implementation.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/** The adapter Moshi's code generation makes for CreateBasketRequestBody (its @JsonClass asks for one). */
class CreateBasketRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<CreateBasketRequestBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("items")

  /**
   * Types.newParameterizedType keeps the element type, so Moshi picks the adapter for a List of
   * ProductItem rather than a raw List.
   */
  private val listProductItemAdapter: JsonAdapter<List<ProductItem>> = moshi.adapter(Types.newParameterizedType(List::class.java, ProductItem::class.java), emptySet(), "items")

  override fun toString(): String = "GeneratedJsonAdapter(CreateBasketRequestBody)"

  override fun fromJson(reader: JsonReader): CreateBasketRequestBody {
    var items: List<ProductItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> items = listProductItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items", "items", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If items never appeared, it is still null and missingProperty throws; an empty array is
    // accepted.
    return CreateBasketRequestBody(
      items = items ?: throw Util.missingProperty("items", "items", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CreateBasketRequestBody?) {
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("items")
    listProductItemAdapter.toJson(writer, value_.items)
    writer.endObject()
  }
}
