/*
 * Converts Config to and from a JSON object with the keys activity and cardId, using one String
 * adapter for both. fromJson reads the keys in any order, skips unknown keys, and rejects a JSON
 * null for either key. A missing cardId throws, while a missing activity is left to the Config
 * default. When activity was read, the primary constructor is called directly; otherwise a
 * synthetic defaults constructor is looked up by reflection and cached.
 */
package com.torvovik.yoto.datamodels

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

class ConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Config>() {
  /**
   * selectName returns 0 for activity and 1 for cardId, which is the numbering the when branches
   * in fromJson use.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("activity", "cardId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "activity")

  /**
   * Volatile so a constructor cached by one thread is seen by others; a race only repeats the
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Config>? = null

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Config").append(')') }

  override fun fromJson(reader: JsonReader): Config {
    var activity: String? = null
    var cardId: String? = null
    // Bit 0 starts set and is cleared once activity is read, so -1 becomes 0xfffffffe.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            activity = stringAdapter.fromJson(reader) ?: throw unexpectedNull("activity",
                "activity", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
            cardId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("cardId", "cardId",
                reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equal only when activity appeared, which makes the cast below hold; otherwise mask0 stays
    // -1.
    if (mask0 == 0xfffffffe.toInt()) {
      return Config(
        activity = activity as String,
        cardId = cardId ?: throw missingProperty("cardId", "cardId", reader)
      )
    } else {
      // The Int parameter carries the mask and the marker parameter selects the synthetic
      // constructor.
      val localConstructor = constructorRef ?:
          Config::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          constructorRef = it }
      // With mask0 at -1, bit 0 is set, so the constructor ignores the null activity and uses
      // ActivityTagWriter; the trailing null fills the marker slot.
      return localConstructor.newInstance(
        activity,
        cardId ?: throw missingProperty("cardId", "cardId", reader),
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Config?) {
    // Only non-null values are accepted; nullable writing comes from wrapping the adapter with
    // nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("activity")
    stringAdapter.toJson(writer, value_.activity)
    writer.name("cardId")
    stringAdapter.toJson(writer, value_.cardId)
    writer.endObject()
  }
}
