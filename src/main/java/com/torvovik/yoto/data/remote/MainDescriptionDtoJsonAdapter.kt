/*
 * Turns a JSON object holding a required "mainHtml" string into MainDescriptionDto and back.
 * Unknown keys are skipped, and key order does not matter. A JSON null for "mainHtml" fails while
 * the object is being read. An object without the key fails after endObject. Both cases throw the
 * JsonDataException built by Util.
 */
package com.torvovik.yoto.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** The adapter Moshi's code generation makes for MainDescriptionDto (its @JsonClass asks for one). */
class MainDescriptionDtoJsonAdapter(moshi: Moshi) : JsonAdapter<MainDescriptionDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("mainHtml")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "mainHtml")

  override fun toString(): String = "GeneratedJsonAdapter(MainDescriptionDto)"

  override fun fromJson(reader: JsonReader): MainDescriptionDto {
    var mainHtml: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The null check runs on each value as it is read, so {"mainHtml": null} fails here even
        // if a later duplicate key would carry a string.
        0 -> mainHtml = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mainHtml", "mainHtml", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MainDescriptionDto(
      mainHtml = mainHtml ?: throw Util.missingProperty("mainHtml", "mainHtml", reader)
    )
  }

  /**
   * Writes exactly one name, "mainHtml", inside a fresh object.
   */
  override fun toJson(writer: JsonWriter, value_: MainDescriptionDto?) {
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("mainHtml")
    stringAdapter.toJson(writer, value_.mainHtml)
    writer.endObject()
  }
}
