/*
 * Turns a CreateGroupRequestBody into a JSON object with the keys name, imageId and items, and
 * reads such an object back. The String and List<GroupCardItem> adapters are fetched once from the
 * given Moshi and reused by every fromJson and toJson call. Keys may come in any order, unknown
 * keys are dropped, and all three must be present and non-null.
 */
package com.torvovik.yoto.groups.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/** The adapter Moshi's code generation writes for CreateGroupRequestBody (@JsonClass(generateAdapter = true)). */
class CreateGroupRequestBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CreateGroupRequestBody>() {
  /**
   * selectName returns a name's index in this list, so the order must match the branches of
   * fromJson: name is 0, imageId 1, items 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "imageId", "items")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  private val listOfGroupCardItemAdapter: JsonAdapter<List<GroupCardItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GroupCardItem::class.java), emptySet(), "items")

  override fun toString(): String = "GeneratedJsonAdapter(CreateGroupRequestBody)"

  override fun fromJson(reader: JsonReader): CreateGroupRequestBody {
    var name: String? = null
    var imageId: String? = null
    var items: List<GroupCardItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null fails here at once. A key that never appears fails only after
        // endObject, when the constructor arguments are checked.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        1 -> imageId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageId", "imageId", reader)
        2 -> items = listOfGroupCardItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items", "items", reader)
        -1 -> {
          // selectName leaves an unmatched name unread, so it is consumed before its value is
          // skipped.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CreateGroupRequestBody(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        imageId = imageId ?: throw Util.missingProperty("imageId", "imageId", reader),
        items = items ?: throw Util.missingProperty("items", "items", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CreateGroupRequestBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("imageId")
    stringAdapter.toJson(writer, value_.imageId)
    writer.name("items")
    listOfGroupCardItemAdapter.toJson(writer, value_.items)
    writer.endObject()
  }
}
