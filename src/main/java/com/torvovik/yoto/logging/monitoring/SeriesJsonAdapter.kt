/*
 * Moshi adapter that reads and writes a Series as a JSON object with metric, points, type and tags
 * keys. Parsing collects each field into a nullable local, skips unknown keys, and builds the
 * Series only after the closing brace. It throws if a key was absent or held null. Writing emits
 * the four keys in a fixed order through the same per-field adapters, and the String adapter is
 * shared by metric and type.
 */
package com.torvovik.yoto.logging.monitoring

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SeriesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Series>() {
  /**
   * selectName returns the position in this list, so indices 0 to 3 in fromJson must follow this
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("metric", "points", "type",
      "tags")

  private val metricAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "metric")

  /**
   * Long::class.javaObjectType asks for boxed java.lang.Long elements, since a generic list cannot
   * hold primitives. For example, [[1700, 5]] parses to listOf(listOf(1700L, 5L)).
   */
  private val pointsAdapter: JsonAdapter<List<List<Long>>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      Types.newParameterizedType(List::class.java, Long::class.javaObjectType)), emptySet(),
      "points")

  private val tagsAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "tags")

  override fun toString(): String = "GeneratedJsonAdapter(" + "Series" + ")"

  override fun fromJson(reader: JsonReader): Series {
    var metric: String? = null
    var points: List<List<Long>>? = null
    var type: String? = null
    var tags: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> metric = metricAdapter.fromJson(reader) ?: throw Util.unexpectedNull("metric", "metric",
            reader)
        1 -> points = pointsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("points",
            "points", reader)
        // type is read with metricAdapter because both fields are plain Strings.
        2 -> type = metricAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        3 -> tags = tagsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags", "tags", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every field is required. Missing keys are checked in declaration order, so the first absent
    // field is the one named in the thrown error.
    return Series(
        metric = metric ?: throw Util.missingProperty("metric", "metric", reader),
        points = points ?: throw Util.missingProperty("points", "points", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        tags = tags ?: throw Util.missingProperty("tags", "tags", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Series?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Output always carries all four keys, so a written Series satisfies fromJson's required-field
    // checks.
    writer.beginObject()
    writer.name("metric")
    metricAdapter.toJson(writer, value.metric)
    writer.name("points")
    pointsAdapter.toJson(writer, value.points)
    writer.name("type")
    metricAdapter.toJson(writer, value.type)
    writer.name("tags")
    tagsAdapter.toJson(writer, value.tags)
    writer.endObject()
  }
}
