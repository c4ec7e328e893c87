/*
 * Converts Chapter objects to and from JSON with Moshi, using the same scheme as CardJsonAdapter.
 * It fetches one adapter per property once, makes a single pass over the keys that records
 * presence in a bit mask, and then chooses between Chapter's direct constructor and a cached
 * defaults constructor. The track list is read through an adapter for List<Track> built with
 * Types.newParameterizedType.
 */
package com.torvovik.yoto.datamodels

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ChapterJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Chapter>() {
  /**
   * The index order here defines the branch numbers in fromJson; unmatched keys give -1 and are
   * skipped along with their values.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("display", "key", "overlayLabel",
      "title", "duration", "fileSize", "hasStreams", "tracks")

  private val displayAdapter: JsonAdapter<Display?> = moshi.adapter(Display::class.java,
      emptySet(), "display")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "key")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "overlayLabel")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "duration")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hasStreams")

  /**
   * The parameterized type keeps Track as the element type, so each list element is read as a
   * Track.
   */
  private val listOfTrackAdapter: JsonAdapter<List<Track>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Track::class.java), emptySet(),
      "tracks")

  @Volatile
  private var constructorCache: Constructor<Chapter>? = null

  public override fun fromJson(reader: JsonReader): Chapter {
    var display: Display? = null
    var key: String? = null
    var overlayLabel: String? = null
    var title: String? = null
    var duration: Int? = null
    var fileSize: String? = null
    var hasStreams: Boolean? = null
    var tracks: List<Track>? = null
    // Eight bits, one per key, start set. Reading a key clears its bit even when the value is
    // null, so an explicit null overrides the constructor default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          display = displayAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // key and tracks reject a JSON null with an exception; the other properties accept it.
          key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          overlayLabel = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          duration = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          fileSize = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          hasStreams = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          tracks = listOfTrackAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tracks", "tracks",
              reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff00 means all eight low bits were cleared, so every key appeared. JSON holding only
    // key and tracks leaves 0xffffff7d, and the defaults constructor fills the other six
    // properties.
    if (mask0 == 0xffffff00.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Chapter(
          display,
          key as String,
          overlayLabel,
          title,
          duration,
          fileSize,
          hasStreams,
          tracks as MutableList<Track>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorCache ?: Chapter::class.java.getDeclaredConstructor(Display::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaObjectType, String::class.java, Boolean::class.javaObjectType, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }
      // Set bits in mask0 tell the synthetic constructor which parameters take Chapter's defaults;
      // the trailing null fills its marker parameter.
      return localConstructor.newInstance(
          display,
          key,
          overlayLabel,
          title,
          duration,
          fileSize,
          hasStreams,
          tracks,
          mask0,
          null
      )
    }
  }

  /**
   * Writes all eight properties in options order through the reading adapters; a null Chapter
   * throws, so callers that need null output use nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: Chapter?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("display")
    displayAdapter.toJson(writer, value_.display)
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("overlayLabel")
    nullableStringAdapter.toJson(writer, value_.overlayLabel)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("duration")
    nullableIntAdapter.toJson(writer, value_.duration)
    writer.name("fileSize")
    nullableStringAdapter.toJson(writer, value_.fileSize)
    writer.name("hasStreams")
    nullableBooleanAdapter.toJson(writer, value_.hasStreams)
    writer.name("tracks")
    listOfTrackAdapter.toJson(writer, value_.tracks)
    writer.endObject()
  }

  /**
   * 29 is the exact length of GeneratedJsonAdapter(Chapter): 21 characters of prefix, 7 for the
   * name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Chapter").append(')')
    }
}
