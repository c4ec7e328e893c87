/*
 * Converts a product's metafields object, with ten required keys, into MetafieldsDto and back. Six
 * keys are string lists, "duration" is a Long, "minAge" and "maxAge" are Ints, and "abridged" is a
 * Boolean. fromJson fills one nullable local per key and throws as soon as any value decodes to
 * null. After the object closes, it throws for the first key, in constructor order, that never
 * appeared. toJson writes all ten names in the order the options list them.
 */
package com.torvovik.yoto.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/** The adapter Moshi's code generation makes for MetafieldsDto (its @JsonClass asks for one). */
class MetafieldsDtoJsonAdapter(moshi: Moshi) : JsonAdapter<MetafieldsDto>() {
  /**
   * selectName returns a position in this list, so each position must match its branch in
   * fromJson: "authors" is 0, "minAge" 3 and "abridged" 9. Reordering the names without the
   * branches would route values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("authors", "copyrights", "duration", "minAge", "maxAge", "accents", "readBys", "categories", "languages", "abridged")

  private val listStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "authors")
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "duration")
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "minAge")
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "abridged")

  override fun toString(): String = "GeneratedJsonAdapter(MetafieldsDto)"

  /**
   * Key order in the input does not matter, and a repeated key keeps its last value.
   */
  override fun fromJson(reader: JsonReader): MetafieldsDto {
    var authors: List<String>? = null
    var copyrights: List<String>? = null
    var duration: Long? = null
    var minAge: Int? = null
    var maxAge: Int? = null
    var accents: List<String>? = null
    var readBys: List<String>? = null
    var categories: List<String>? = null
    var languages: List<String>? = null
    var abridged: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> authors = listStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("authors", "authors", reader)
        1 -> copyrights = listStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("copyrights", "copyrights", reader)
        2 -> duration = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration", "duration", reader)
        // minAge and maxAge are read independently, and nothing here checks that minAge is not
        // above maxAge.
        3 -> minAge = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minAge", "minAge", reader)
        4 -> maxAge = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxAge", "maxAge", reader)
        5 -> accents = listStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accents", "accents", reader)
        6 -> readBys = listStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("readBys", "readBys", reader)
        7 -> categories = listStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categories", "categories", reader)
        8 -> languages = listStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("languages", "languages", reader)
        9 -> abridged = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("abridged", "abridged", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: an object with every key except "maxAge" passes the loop, then throws
    // missingProperty for maxAge here. If "authors" were also absent, authors would be reported
    // instead, because it is checked first.
    return MetafieldsDto(
      authors = authors ?: throw Util.missingProperty("authors", "authors", reader),
      copyrights = copyrights ?: throw Util.missingProperty("copyrights", "copyrights", reader),
      duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
      minAge = minAge ?: throw Util.missingProperty("minAge", "minAge", reader),
      maxAge = maxAge ?: throw Util.missingProperty("maxAge", "maxAge", reader),
      accents = accents ?: throw Util.missingProperty("accents", "accents", reader),
      readBys = readBys ?: throw Util.missingProperty("readBys", "readBys", reader),
      categories = categories ?: throw Util.missingProperty("categories", "categories", reader),
      languages = languages ?: throw Util.missingProperty("languages", "languages", reader),
      abridged = abridged ?: throw Util.missingProperty("abridged", "abridged", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: MetafieldsDto?) {
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("authors")
    listStringAdapter.toJson(writer, value_.authors)
    writer.name("copyrights")
    listStringAdapter.toJson(writer, value_.copyrights)
    writer.name("duration")
    longAdapter.toJson(writer, value_.duration)
    writer.name("minAge")
    intAdapter.toJson(writer, value_.minAge)
    writer.name("maxAge")
    intAdapter.toJson(writer, value_.maxAge)
    writer.name("accents")
    listStringAdapter.toJson(writer, value_.accents)
    writer.name("readBys")
    listStringAdapter.toJson(writer, value_.readBys)
    writer.name("categories")
    listStringAdapter.toJson(writer, value_.categories)
    writer.name("languages")
    listStringAdapter.toJson(writer, value_.languages)
    writer.name("abridged")
    booleanAdapter.toJson(writer, value_.abridged)
    writer.endObject()
  }
}
