/*
 * Maps a GroupResponse to and from a JSON object of six keys: id, name, imageId and imageUrl as
 * strings, cards as a list of Card, and createdAt as an OffsetDateTime. One String adapter serves
 * all four string fields. The list and date adapters come from the Moshi passed in, so how each
 * Card and the timestamp look in JSON depends on what that Moshi supplies. Every key is required
 * and non-null, and unknown keys are skipped.
 */
package com.torvovik.yoto.groups.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.torvovik.yoto.datamodels.Card
import org.threeten.bp.OffsetDateTime

/** The adapter Moshi's code generation writes for GroupResponse (@JsonClass(generateAdapter = true)). */
class GroupResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GroupResponse>() {
  /**
   * The index order here drives the branches in fromJson, from id at 0 to createdAt at 5. A new
   * field needs its name appended here and a matching branch.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("id", "name", "imageId", "imageUrl", "cards", "createdAt")

  /**
   * The last argument only names the property for error messages. The same adapter also reads and
   * writes name, imageId and imageUrl.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val listOfCardAdapter: JsonAdapter<List<Card>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Card::class.java), emptySet(), "cards")

  private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "createdAt")

  override fun toString(): String = "GeneratedJsonAdapter(GroupResponse)"

  override fun fromJson(reader: JsonReader): GroupResponse {
    var id: String? = null
    var name: String? = null
    var imageId: String? = null
    var imageUrl: String? = null
    var cards: List<Card>? = null
    var createdAt: OffsetDateTime? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        2 -> imageId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageId", "imageId", reader)
        3 -> imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl", "imageUrl", reader)
        4 -> cards = listOfCardAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cards", "cards", reader)
        // A null from the date adapter is treated like any other explicit null.
        5 -> createdAt = offsetDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt", "createdAt", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Arguments are checked in order, so the error names the first field left unset. For a body
    // that lacks both imageUrl and cards, the error names imageUrl.
    return GroupResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        imageId = imageId ?: throw Util.missingProperty("imageId", "imageId", reader),
        imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "imageUrl", reader),
        cards = cards ?: throw Util.missingProperty("cards", "cards", reader),
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GroupResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("imageId")
    stringAdapter.toJson(writer, value_.imageId)
    writer.name("imageUrl")
    stringAdapter.toJson(writer, value_.imageUrl)
    writer.name("cards")
    listOfCardAdapter.toJson(writer, value_.cards)
    writer.name("createdAt")
    offsetDateTimeAdapter.toJson(writer, value_.createdAt)
    writer.endObject()
  }
}
