/*
 * Converts ProductItem to and from a JSON object with a string variantId and an integer quantity,
 * written in that key order. Both keys are required when reading: a null value throws as soon as
 * it is read, an absent key throws once the object ends, and unknown keys are skipped.
 */
package com.torvovik.yoto.basket.implementation.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** The adapter Moshi's code generation makes for ProductItem (its @JsonClass asks for one). */
class ProductItemJsonAdapter(moshi: Moshi) : JsonAdapter<ProductItem>() {
  /**
   * The order here fixes the branch numbers below: 0 is variantId and 1 is quantity.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("variantId", "quantity")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "variantId")
  /**
   * Moshi's Int adapter rejects numbers that are not whole, so a quantity of 1.5 fails to read.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "quantity")

  override fun toString(): String = "GeneratedJsonAdapter(ProductItem)"

  override fun fromJson(reader: JsonReader): ProductItem {
    var variantId: String? = null
    // Kept nullable so that a key never seen can be told apart from one that was read before
    // ProductItem is built.
    var quantity: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> variantId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("variantId", "variantId", reader)
        1 -> quantity = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quantity", "quantity", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ProductItem(
      variantId = variantId ?: throw Util.missingProperty("variantId", "variantId", reader),
      quantity = quantity ?: throw Util.missingProperty("quantity", "quantity", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ProductItem?) {
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("variantId")
    stringAdapter.toJson(writer, value_.variantId)
    writer.name("quantity")
    intAdapter.toJson(writer, value_.quantity)
    writer.endObject()
  }
}
