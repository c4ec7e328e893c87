/*
 * Reads and writes an ErrorResponse as a JSON object with one required "error" key, whose value is
 * a nested ErrorMessage object. The nested value goes to whichever ErrorMessage adapter the Moshi
 * instance supplies, so that adapter's rules apply to the inner object.
 */
package com.torvovik.yoto.datamodels

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ErrorResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ErrorResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("error")

    private val errorMessageAdapter: JsonAdapter<ErrorMessage> =
        moshi.adapter(ErrorMessage::class.java, emptySet(), "error")

    override fun fromJson(reader: JsonReader): ErrorResponse {
        var error: ErrorMessage? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If the nested adapter returns null, parsing stops with an error that names
                    // "error" and gives the reader's path.
                    error = errorMessageAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "error", "error", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If "error" never appeared, as in the input {}, the missing-property error is thrown
        // after endObject.
        return ErrorResponse(
            error = error ?: throw Util.missingProperty("error", "error", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ErrorResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("error")
        errorMessageAdapter.toJson(writer, value.error)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ErrorResponse)"
}
