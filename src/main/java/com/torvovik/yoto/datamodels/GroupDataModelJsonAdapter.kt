/*
 * Converts a GroupDataModel to and from a JSON object with five required keys: four strings and a
 * createdAt timestamp. fromJson stores each value in a local nullable variable as its key appears,
 * in any order. It builds the model only after the object has closed, so a missing key is reported
 * only once the whole object has been read. toJson writes the keys in a fixed order under the same
 * names, so its output parses again.
 */
package com.torvovik.yoto.datamodels

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.OffsetDateTime

class GroupDataModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GroupDataModel>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "name", "imageId", "imageUrl", "createdAt")

    /**
     * One String adapter serves all four string keys; the "id" argument is only the field name
     * Moshi uses in lookup errors.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    /**
     * Moshi has no built-in java.time support, so an OffsetDateTime adapter must be registered on
     * the Moshi instance, or constructing this adapter fails.
     */
    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
        moshi.adapter(OffsetDateTime::class.java, emptySet(), "createdAt")

    override fun fromJson(reader: JsonReader): GroupDataModel {
        var id: String? = null
        var name: String? = null
        var imageId: String? = null
        var imageUrl: String? = null
        var createdAt: OffsetDateTime? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, from 0 for "id" to 4 for "createdAt",
            // or -1 for any other key.
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                }
                2 -> {
                    imageId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageId",
                        "imageId", reader)
                }
                3 -> {
                    imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl",
                        "imageUrl", reader)
                }
                4 -> {
                    createdAt = offsetDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
                        "createdAt", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in parameter order, so if both name and createdAt are missing, the error
        // names "name" first.
        return GroupDataModel(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            imageId = imageId ?: throw Util.missingProperty("imageId", "imageId", reader),
            imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "imageUrl", reader),
            createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GroupDataModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("imageId")
        stringAdapter.toJson(writer, value.imageId)
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("createdAt")
        offsetDateTimeAdapter.toJson(writer, value.createdAt)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GroupDataModel)"
}
