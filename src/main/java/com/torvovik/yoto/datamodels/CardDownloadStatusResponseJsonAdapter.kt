/*
 * Converts CardDownloadStatusResponse to and from a JSON object with eight optional keys. fromJson
 * reads each known key through a shared adapter and clears that key's bit in mask0. It then builds
 * the object directly when all eight were seen, or through the cached synthetic defaults
 * constructor otherwise, so absent keys get the class defaults. toJson writes every field back
 * under the same names.
 */
package com.torvovik.yoto.datamodels

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class CardDownloadStatusResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CardDownloadStatusResponse>() {
  /**
   * Index order must match the when branches in fromJson; the JSON key cover maps to cardImageUrl
   * both when reading and when writing.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cardId", "state", "lastDownloadedDate",
      "title", "cover", "category", "trackCounter", "trackTotal")

  /**
   * One String adapter serves all five string fields, and one Int adapter serves both track
   * counts.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "cardId")

  private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "lastDownloadedDate")

  private val integerAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "trackCounter")

  /**
   * Caches the reflective constructor: a call that sees null looks it up and stores it, and later
   * calls reuse it.
   */
  @Volatile
  private var constructorRef: Constructor<CardDownloadStatusResponse>? = null

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("CardDownloadStatusResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): CardDownloadStatusResponse {
    var cardId: String? = null
    var state: String? = null
    var lastDownloadedDate: OffsetDateTime? = null
    var title: String? = null
    var cardImageUrl: String? = null
    var category: String? = null
    var trackCounter: Int? = null
    var trackTotal: Int? = null
    // Bits 0 through 7 follow parameter order from cardId to trackTotal; a bit still set means
    // that parameter takes its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          cardId = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000_0001.inv()
        }
        1 -> {
          state = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000_0002.inv()
        }
        2 -> {
          lastDownloadedDate = offsetDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000_0004.inv()
        }
        3 -> {
          title = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000_0008.inv()
        }
        4 -> {
          // A key present with a JSON null still clears its bit, so the field becomes null rather
          // than its empty-string default.
          cardImageUrl = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000_0010.inv()
        }
        5 -> {
          category = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000_0020.inv()
        }
        6 -> {
          trackCounter = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000_0040.inv()
        }
        7 -> {
          trackTotal = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000_0080.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff00 has exactly the eight low bits cleared, which happens only when every key
    // appeared. Example: with only cardId and title present, mask0 is 0xfffffff6, so state, cover
    // and category get "".
    if (mask0 == 0xffff_ff00.toInt()) {
      // All parameters with defaults are provided, evaluate the constructor directly.
      return CardDownloadStatusResponse(
      cardId = cardId,
      state = state,
      lastDownloadedDate = lastDownloadedDate,
      title = title,
      cardImageUrl = cardImageUrl,
      category = category,
      trackCounter = trackCounter,
      trackTotal = trackTotal
      )
    }
    // Reflectively invoke the synthetic defaults constructor.
    @Suppress("UNCHECKED_CAST")
    var localConstructor = constructorRef
    if (localConstructor == null) {
      // The eight field types in declaration order, then the Int mask, then the trailing Util.DEFAULT_CONSTRUCTOR_MARKER
      // argument.
      localConstructor = CardDownloadStatusResponse::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, OffsetDateTime::class.java, String::class.java, String::class.java,
        String::class.java, Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = localConstructor
    }
    // Arguments follow the lookup order: the eight values, the mask, then null for the marker
    // parameter.
    return localConstructor.newInstance(
      cardId,
      state,
      lastDownloadedDate,
      title,
      cardImageUrl,
      category,
      trackCounter,
      trackTotal,
      mask0,
      null
    )
  }

  /**
   * All eight names are always written, with cardImageUrl under cover, so the output reads back
   * through the same options.
   */
  override fun toJson(writer: JsonWriter, value_: CardDownloadStatusResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cardId")
    stringAdapter.toJson(writer, value_.cardId)
    writer.name("state")
    stringAdapter.toJson(writer, value_.state)
    writer.name("lastDownloadedDate")
    offsetDateTimeAdapter.toJson(writer, value_.lastDownloadedDate)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("cover")
    stringAdapter.toJson(writer, value_.cardImageUrl)
    writer.name("category")
    stringAdapter.toJson(writer, value_.category)
    writer.name("trackCounter")
    integerAdapter.toJson(writer, value_.trackCounter)
    writer.name("trackTotal")
    integerAdapter.toJson(writer, value_.trackTotal)
    writer.endObject()
  }
}
