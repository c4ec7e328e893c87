/*
 * Converts the "data" object of a product-details answer into ProductDetailsData and back. The
 * object holds a required "region" string and a required "product" object. The "product" value is
 * handed whole to the adapter Moshi resolves for ProductDetailsDto, so any failure inside it
 * propagates out of this fromJson.
 */
package com.torvovik.yoto.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** The adapter Moshi's code generation makes for ProductDetailsData (its @JsonClass asks for one). */
class ProductDetailsDataJsonAdapter(moshi: Moshi) : JsonAdapter<ProductDetailsData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("region", "product")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "region")
  /**
   * Resolved once at construction and reused on every read and write of a product.
   */
  private val productDetailsDtoAdapter: JsonAdapter<ProductDetailsDto> = moshi.adapter(ProductDetailsDto::class.java, emptySet(), "product")

  override fun toString(): String = "GeneratedJsonAdapter(ProductDetailsData)"

  override fun fromJson(reader: JsonReader): ProductDetailsData {
    var region: String? = null
    var product: ProductDetailsDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Failures follow input order. A null region throws at its key even when a later "product"
        // would also be invalid. With the keys reversed, the product is decoded first.
        0 -> region = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("region", "region", reader)
        1 -> product = productDetailsDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("product", "product", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ProductDetailsData(
      region = region ?: throw Util.missingProperty("region", "region", reader),
      product = product ?: throw Util.missingProperty("product", "product", reader)
    )
  }

  /**
   * Writes "region" before "product", whatever order the object was read in.
   */
  override fun toJson(writer: JsonWriter, value_: ProductDetailsData?) {
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("region")
    stringAdapter.toJson(writer, value_.region)
    writer.name("product")
    productDetailsDtoAdapter.toJson(writer, value_.product)
    writer.endObject()
  }
}
