/*
 * Reads and writes a GroupCardItem as a one-key JSON object holding contentId. contentId is
 * required and may not be null, any other key is skipped, and if contentId repeats, the last value
 * wins.
 */
package com.torvovik.yoto.groups.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** The adapter Moshi's code generation writes for GroupCardItem (@JsonClass(generateAdapter = true)). */
class GroupCardItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GroupCardItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("contentId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "contentId")

  override fun toString(): String = "GeneratedJsonAdapter(GroupCardItem)"

  override fun fromJson(reader: JsonReader): GroupCardItem {
    var contentId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> contentId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentId", "contentId", reader)
        -1 -> {
          // Unknown names are consumed before their values, so the loop lands on the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A contentId that never appeared throws here, after the whole object has been read.
    return GroupCardItem(contentId = contentId ?: throw Util.missingProperty("contentId", "contentId", reader))
  }

  override fun toJson(writer: JsonWriter, value_: GroupCardItem?) {
    // Writing a null item throws instead of emitting a JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("contentId")
    stringAdapter.toJson(writer, value_.contentId)
    writer.endObject()
  }
}
