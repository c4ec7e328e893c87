/*
 * Converts the full product record, with fifteen keys, into ProductDetailsDto and back. Each
 * nested object and list goes to the adapter Moshi resolves for MetafieldsDto, DisclaimersDto,
 * YotoSaysDescriptionDto, ProductContentsDto or ProductLinksDto. "originalPrice" and
 * "audioPreviewUrl" are optional and may be absent or null; every other key is required and must
 * be non-null. fromJson gathers values into nullable locals while walking the object, then builds
 * the DTO once endObject has closed it, checking for missing keys in constructor order. toJson
 * writes the fifteen names in options order.
 */
package com.torvovik.yoto.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/** The adapter Moshi's code generation makes for ProductDetailsDto (its @JsonClass asks for one). */
class ProductDetailsDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ProductDetailsDto>() {
  /**
   * selectName indexes into this list, and each index must agree with its branch in fromJson:
   * "price" is 3, "originalPrice" 4, "metaFields" 9 and "links" 14.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "title", "coverUrls", "price", "originalPrice", "currency", "credits", "audioPreviewUrl", "shopifyProductVariantId", "metaFields", "disclaimers", "stockLevel", "yotoSays", "contents", "links")

  /**
   * stringAdapter is shared by uuid, title, currency and audioPreviewUrl; the name given here is
   * just the first field that uses it.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uuid")
  private val listStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "coverUrls")
  /**
   * price uses the primitive Double type, while originalPrice below uses the boxed type. A JSON
   * null can come back from the boxed adapter as null, which the optional field accepts.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "price")
  private val doubleNullableAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "originalPrice")
  /**
   * intAdapter reads both credits and stockLevel, and longAdapter reads shopifyProductVariantId.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "credits")
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "shopifyProductVariantId")
  /**
   * metafieldsDtoAdapter and productLinksDtoAdapter each decode a single object, while the four
   * list adapters expect JSON arrays.
   */
  private val metafieldsDtoAdapter: JsonAdapter<MetafieldsDto> = moshi.adapter(MetafieldsDto::class.java, emptySet(), "metaFields")
  private val listDisclaimersDtoAdapter: JsonAdapter<List<DisclaimersDto>> = moshi.adapter(Types.newParameterizedType(List::class.java, DisclaimersDto::class.java), emptySet(), "disclaimers")
  private val listYotoSaysDescriptionDtoAdapter: JsonAdapter<List<YotoSaysDescriptionDto>> = moshi.adapter(Types.newParameterizedType(List::class.java, YotoSaysDescriptionDto::class.java), emptySet(), "yotoSays")
  private val listProductContentsDtoAdapter: JsonAdapter<List<ProductContentsDto>> = moshi.adapter(Types.newParameterizedType(List::class.java, ProductContentsDto::class.java), emptySet(), "contents")
  private val productLinksDtoAdapter: JsonAdapter<ProductLinksDto> = moshi.adapter(ProductLinksDto::class.java, emptySet(), "links")

  override fun toString(): String = "GeneratedJsonAdapter(ProductDetailsDto)"

  /**
   * Keys may appear in any order, and a repeated key overwrites its earlier value.
   */
  override fun fromJson(reader: JsonReader): ProductDetailsDto {
    var uuid: String? = null
    var title: String? = null
    var coverUrls: List<String>? = null
    var price: Double? = null
    var originalPrice: Double? = null
    var currency: String? = null
    var credits: Int? = null
    var audioPreviewUrl: String? = null
    var shopifyProductVariantId: Long? = null
    var metaFields: MetafieldsDto? = null
    var disclaimers: List<DisclaimersDto>? = null
    var stockLevel: Int? = null
    var yotoSays: List<YotoSaysDescriptionDto>? = null
    var contents: List<ProductContentsDto>? = null
    var links: ProductLinksDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        2 -> coverUrls = listStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coverUrls", "coverUrls", reader)
        3 -> price = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price", reader)
        // No null check here: an absent key and a JSON null both leave originalPrice null.
        // audioPreviewUrl at index 7 behaves the same way.
        4 -> originalPrice = doubleNullableAdapter.fromJson(reader)
        5 -> currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency", "currency", reader)
        6 -> credits = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("credits", "credits", reader)
        7 -> audioPreviewUrl = stringAdapter.fromJson(reader)
        8 -> shopifyProductVariantId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shopifyProductVariantId", "shopifyProductVariantId", reader)
        // A nested adapter reads to the end of its value before returning. A failure inside
        // metaFields, any disclaimer, any contents entry or links therefore aborts this whole
        // read.
        9 -> metaFields = metafieldsDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("metaFields", "metaFields", reader)
        10 -> disclaimers = listDisclaimersDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("disclaimers", "disclaimers", reader)
        11 -> stockLevel = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stockLevel", "stockLevel", reader)
        12 -> yotoSays = listYotoSaysDescriptionDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("yotoSays", "yotoSays", reader)
        13 -> contents = listProductContentsDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contents", "contents", reader)
        14 -> links = productLinksDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("links", "links", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: take an object with every key except "stockLevel" and with "originalPrice": null.
    // originalPrice passes as null, but stockLevel throws missingProperty here, so no DTO is
    // built.
    return ProductDetailsDto(
      uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
      title = title ?: throw Util.missingProperty("title", "title", reader),
      coverUrls = coverUrls ?: throw Util.missingProperty("coverUrls", "coverUrls", reader),
      price = price ?: throw Util.missingProperty("price", "price", reader),
      originalPrice = originalPrice,
      currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
      credits = credits ?: throw Util.missingProperty("credits", "credits", reader),
      audioPreviewUrl = audioPreviewUrl,
      shopifyProductVariantId = shopifyProductVariantId ?: throw Util.missingProperty("shopifyProductVariantId", "shopifyProductVariantId", reader),
      metaFields = metaFields ?: throw Util.missingProperty("metaFields", "metaFields", reader),
      disclaimers = disclaimers ?: throw Util.missingProperty("disclaimers", "disclaimers", reader),
      stockLevel = stockLevel ?: throw Util.missingProperty("stockLevel", "stockLevel", reader),
      yotoSays = yotoSays ?: throw Util.missingProperty("yotoSays", "yotoSays", reader),
      contents = contents ?: throw Util.missingProperty("contents", "contents", reader),
      links = links ?: throw Util.missingProperty("links", "links", reader)
    )
  }

  /**
   * Every name is written, the optional ones too. For a null originalPrice or audioPreviewUrl the
   * nested adapter is given null, and whether that appears as JSON null depends on the writer's
   * serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: ProductDetailsDto?) {
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("coverUrls")
    listStringAdapter.toJson(writer, value_.coverUrls)
    writer.name("price")
    doubleAdapter.toJson(writer, value_.price)
    writer.name("originalPrice")
    doubleNullableAdapter.toJson(writer, value_.originalPrice)
    writer.name("currency")
    stringAdapter.toJson(writer, value_.currency)
    writer.name("credits")
    intAdapter.toJson(writer, value_.credits)
    writer.name("audioPreviewUrl")
    stringAdapter.toJson(writer, value_.audioPreviewUrl)
    writer.name("shopifyProductVariantId")
    longAdapter.toJson(writer, value_.shopifyProductVariantId)
    writer.name("metaFields")
    metafieldsDtoAdapter.toJson(writer, value_.metaFields)
    writer.name("disclaimers")
    listDisclaimersDtoAdapter.toJson(writer, value_.disclaimers)
    writer.name("stockLevel")
    intAdapter.toJson(writer, value_.stockLevel)
    writer.name("yotoSays")
    listYotoSaysDescriptionDtoAdapter.toJson(writer, value_.yotoSays)
    writer.name("contents")
    listProductContentsDtoAdapter.toJson(writer, value_.contents)
    writer.name("links")
    productLinksDtoAdapter.toJson(writer, value_.links)
    writer.endObject()
  }
}
