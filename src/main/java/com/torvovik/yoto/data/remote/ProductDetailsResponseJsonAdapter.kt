/*
 * Unwraps the top-level product-details answer, an object whose required "data" key holds the
 * ProductDetailsData, and writes it back in the same shape. A failure in any nested adapter, for
 * region, product or anything below them, surfaces through this fromJson.
 */
package com.torvovik.yoto.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** The adapter Moshi's code generation makes for ProductDetailsResponse (its @JsonClass asks for one). */
class ProductDetailsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ProductDetailsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val productDetailsDataAdapter: JsonAdapter<ProductDetailsData> = moshi.adapter(ProductDetailsData::class.java, emptySet(), "data")

  override fun toString(): String = "GeneratedJsonAdapter(ProductDetailsResponse)"

  override fun fromJson(reader: JsonReader): ProductDetailsResponse {
    var data: ProductDetailsData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // "data": null throws at once. A body with no "data" key at all throws missingProperty
        // after endObject. Keys other than "data" are skipped.
        0 -> data = productDetailsDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data", "data", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ProductDetailsResponse(
      data = data ?: throw Util.missingProperty("data", "data", reader)
    )
  }

  /**
   * Output always has exactly one key, "data".
   */
  override fun toJson(writer: JsonWriter, value_: ProductDetailsResponse?) {
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("data")
    productDetailsDataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
