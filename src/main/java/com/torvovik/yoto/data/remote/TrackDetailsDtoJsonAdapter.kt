/*
 * Converts one track of a product's track list into TrackDetailsDto and back. "title" and
 * "duration" are required and must be non-null. "indexLabel" and "iconUrl" are optional and become
 * null when absent or null. Unknown keys and their values are skipped, and a repeated key keeps
 * its last value.
 */
package com.torvovik.yoto.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** The adapter Moshi's code generation makes for TrackDetailsDto (its @JsonClass asks for one). */
class TrackDetailsDtoJsonAdapter(moshi: Moshi) : JsonAdapter<TrackDetailsDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("indexLabel", "title", "duration", "iconUrl")

  /**
   * stringAdapter serves indexLabel, title and iconUrl. Only the title branch adds the null check
   * that makes title required.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "indexLabel")
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "duration")

  override fun toString(): String = "GeneratedJsonAdapter(TrackDetailsDto)"

  override fun fromJson(reader: JsonReader): TrackDetailsDto {
    var indexLabel: String? = null
    var title: String? = null
    var duration: Long? = null
    var iconUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> indexLabel = stringAdapter.fromJson(reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        // duration is read as a Long with no range check, so zero or a negative number passes.
        2 -> duration = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration", "duration", reader)
        3 -> iconUrl = stringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"title": "Intro", "duration": 90} builds a track whose indexLabel and iconUrl are
    // null. Dropping "duration" instead throws missingProperty here.
    return TrackDetailsDto(
      indexLabel = indexLabel,
      title = title ?: throw Util.missingProperty("title", "title", reader),
      duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
      iconUrl = iconUrl
    )
  }

  /**
   * All four names are written, the two optional ones even when their value is null.
   */
  override fun toJson(writer: JsonWriter, value_: TrackDetailsDto?) {
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("indexLabel")
    stringAdapter.toJson(writer, value_.indexLabel)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("duration")
    longAdapter.toJson(writer, value_.duration)
    writer.name("iconUrl")
    stringAdapter.toJson(writer, value_.iconUrl)
    writer.endObject()
  }
}
