/*
 * Converts Content to and from a JSON object whose keys are chapters, hidden, config, editSettings
 * and userCreated; userCreated maps to isUserCreated. fromJson records in a bit mask which keys
 * appeared. Only when all five appeared does it call the primary constructor. Otherwise it passes
 * the mask to a reflected defaults constructor so that absent fields take the Content defaults.
 * chapters, hidden and userCreated reject a JSON null, while config and editSettings accept it.
 * toJson writes all five keys and hands a null config or editSettings to their adapters.
 */
package com.torvovik.yoto.datamodels

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

class ContentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Content>() {
  /**
   * The order here fixes the indexes 0 to 4 that the when branches in fromJson match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("chapters", "hidden", "config",
      "editSettings", "userCreated")

  private val chaptersAdapter: JsonAdapter<List<Chapter>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Chapter::class.java), emptySet(),
          "chapters")

  /**
   * Shared by hidden and userCreated, since both are primitive booleans.
   */
  private val hiddenAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "hidden")

  private val configAdapter: JsonAdapter<CardConfig?> = moshi.adapter(CardConfig::class.java,
      emptySet(), "config")

  private val editSettingsAdapter: JsonAdapter<EditSettings?> =
      moshi.adapter(EditSettings::class.java, emptySet(), "editSettings")

  @Volatile
  private var constructorRef: Constructor<Content>? = null

  override fun toString(): String = buildString(29) { append("GeneratedJsonAdapter(").append("Content").append(')') }

  override fun fromJson(reader: JsonReader): Content {
    var chapters: List<Chapter>? = null
    // The false initial value matters when hidden is absent: a primitive slot passed to
    // newInstance cannot take null, and the set mask bit makes Content ignore this value and use
    // its own default. The same holds for userCreated.
    var hidden: Boolean? = false
    var config: CardConfig? = null
    var editSettings: EditSettings? = null
    var userCreated: Boolean? = false
    // Bits 0 to 4 track chapters, hidden, config, editSettings and userCreated in that order, and each key read
    // clears its bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            chapters = chaptersAdapter.fromJson(reader) ?: throw unexpectedNull("chapters",
                "chapters", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
            hidden = hiddenAdapter.fromJson(reader) ?: throw unexpectedNull("hidden", "hidden",
                reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
            // There is no null check, so a JSON null is stored and still clears bit 2; the key
            // then counts as present.
            config = configAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
            editSettings = editSettingsAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
            userCreated = hiddenAdapter.fromJson(reader) ?: throw unexpectedNull("userCreated",
                "userCreated", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equal to 0xffffffe0 only when all five keys appeared. For example, a missing hidden leaves
    // 0xffffffe2 and goes to the defaults constructor.
    if (mask0 == 0xffffffe0.toInt()) {
      // All five keys were read, so the non-null assertions hold. The chapters cast succeeds for
      // any List at runtime because both types map to java.util.List.
      return Content(
        chapters = chapters as MutableList<Chapter>,
        hidden = hidden!!,
        config = config,
        editSettings = editSettings,
        isUserCreated = userCreated!!
      )
    } else {
      // The signature is Content's five parameters plus the Int mask and the marker; the lookup
      // runs once and is then cached.
      val localConstructor = constructorRef ?:
          Content::class.java.getDeclaredConstructor(List::class.java, Boolean::class.javaPrimitiveType,
          CardConfig::class.java, EditSettings::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // Example: JSON containing only chapters leaves mask0 at 0xfffffffe. Bits 1 to 4 then tell
      // Content to default hidden, config, editSettings and isUserCreated, ignoring the values
      // passed for them.
      return localConstructor.newInstance(
         chapters,
         hidden,
         config,
         editSettings,
         userCreated,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Content?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("chapters")
    chaptersAdapter.toJson(writer, value_.chapters)
    writer.name("hidden")
    hiddenAdapter.toJson(writer, value_.hidden)
    writer.name("config")
    configAdapter.toJson(writer, value_.config)
    writer.name("editSettings")
    editSettingsAdapter.toJson(writer, value_.editSettings)
    writer.name("userCreated")
    // isUserCreated is written under the userCreated key, the same key fromJson reads it back
    // from.
    hiddenAdapter.toJson(writer, value_.isUserCreated)
    writer.endObject()
  }
}
