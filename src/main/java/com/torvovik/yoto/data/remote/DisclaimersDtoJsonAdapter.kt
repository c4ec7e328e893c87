/*
 * Turns a JSON object with an optional "html" string into DisclaimersDto and back. fromJson reads
 * keys in any order and skips names it does not know. It never fails over "html": a missing key
 * and a JSON null both leave html null.
 */
package com.torvovik.yoto.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** The adapter Moshi's code generation makes for DisclaimersDto (its @JsonClass asks for one). */
class DisclaimersDtoJsonAdapter(moshi: Moshi) : JsonAdapter<DisclaimersDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("html")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "html")

  override fun toString(): String = "GeneratedJsonAdapter(DisclaimersDto)"

  override fun fromJson(reader: JsonReader): DisclaimersDto {
    var html: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // There is no null check here, unlike the other adapters, and a repeated "html" key
        // overwrites the earlier value, so the last one wins.
        0 -> html = stringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DisclaimersDto(
      html = html
    )
  }

  /**
   * The "html" name is written on every call, and a null html is passed straight on to
   * stringAdapter.
   */
  override fun toJson(writer: JsonWriter, value_: DisclaimersDto?) {
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("html")
    stringAdapter.toJson(writer, value_.html)
    writer.endObject()
  }
}
