/*
 * Reads and writes Basket as the JSON object {"id": "..."}, passing the value to Moshi's String
 * adapter. Reading throws if id is null or absent, and ignores any other key.
 */
package com.torvovik.yoto.basket.implementation.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** The adapter Moshi's code generation makes for Basket (its @JsonClass asks for one). */
class BasketJsonAdapter(moshi: Moshi) : JsonAdapter<Basket>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  override fun toString(): String = "GeneratedJsonAdapter(Basket)"

  override fun fromJson(reader: JsonReader): Basket {
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the name's index in options, here 0 for id, or -1 for any other name,
      // whose name and value are then skipped.
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Basket(
      id = id ?: throw Util.missingProperty("id", "id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Basket?) {
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
