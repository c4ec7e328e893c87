/*
 * Moshi adapter that converts DataDogMetricPayload to and from a JSON object with a single
 * "series" key. Both directions pass the list to a List<Series> adapter that the shared Moshi
 * instance resolves, so each element is read and written however Moshi handles Series.
 */
package com.torvovik.yoto.logging.monitoring

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DataDogMetricPayloadJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DataDogMetricPayload>() {
  /**
   * selectName returns 0 for "series" and -1 for any name not in this list.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("series")

  private val seriesAdapter: JsonAdapter<List<Series>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Series::class.java), emptySet(),
          "series")

  override fun toString(): String = "GeneratedJsonAdapter(" + "DataDogMetricPayload" + ")"

  override fun fromJson(reader: JsonReader): DataDogMetricPayload {
    var series: List<Series>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null is rejected here rather than stored, because the series property is
        // non-nullable.
        0 -> series = seriesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("series", "series",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // If "series" appeared twice, the last value is kept, because the variable is simply
    // reassigned.
    reader.endObject()
    // If the key never appeared, series is still null and building the payload throws a
    // missing-property error that names the field.
    return DataDogMetricPayload(
        series = series ?: throw Util.missingProperty("series", "series", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: DataDogMetricPayload?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("series")
    seriesAdapter.toJson(writer, value.series)
    writer.endObject()
  }
}
