/*
 * Converts a product's links object into ProductLinksDto and back; it holds two required strings,
 * "shopifyStoreBaseUrl" and "deliveryLink". Both are read by one shared string adapter, and the
 * name passed when resolving it is just the first field. Neither value is checked for form or
 * length.
 */
package com.torvovik.yoto.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** The adapter Moshi's code generation makes for ProductLinksDto (its @JsonClass asks for one). */
class ProductLinksDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ProductLinksDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("shopifyStoreBaseUrl", "deliveryLink")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "shopifyStoreBaseUrl")

  override fun toString(): String = "GeneratedJsonAdapter(ProductLinksDto)"

  override fun fromJson(reader: JsonReader): ProductLinksDto {
    var shopifyStoreBaseUrl: String? = null
    var deliveryLink: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null value throws here, while an absent key is reported by the check after endObject.
        // With both keys missing, shopifyStoreBaseUrl is reported, because it is checked first.
        0 -> shopifyStoreBaseUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shopifyStoreBaseUrl", "shopifyStoreBaseUrl", reader)
        1 -> deliveryLink = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deliveryLink", "deliveryLink", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ProductLinksDto(
      shopifyStoreBaseUrl = shopifyStoreBaseUrl ?: throw Util.missingProperty("shopifyStoreBaseUrl", "shopifyStoreBaseUrl", reader),
      deliveryLink = deliveryLink ?: throw Util.missingProperty("deliveryLink", "deliveryLink", reader)
    )
  }

  /**
   * Writes both names in the order the options list them.
   */
  override fun toJson(writer: JsonWriter, value_: ProductLinksDto?) {
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("shopifyStoreBaseUrl")
    stringAdapter.toJson(writer, value_.shopifyStoreBaseUrl)
    writer.name("deliveryLink")
    stringAdapter.toJson(writer, value_.deliveryLink)
    writer.endObject()
  }
}
