/*
 * Converts Upload to and from a JSON object keyed by uploadId and uploadUrl. fromJson reads the
 * known keys through one shared String adapter and records in a bitmask which keys were present.
 * When both keys are seen, it calls the primary constructor directly. Otherwise it reflectively
 * calls Kotlin's synthetic defaults constructor so absent properties take their declared defaults.
 * That constructor is looked up once and cached, and toJson goes through writeUpload, which throws
 * on null.
 */
package com.torvovik.yoto.datamodels

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UploadJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Upload>() {
    private val options: JsonReader.Options = JsonReader.Options.of("uploadId", "uploadUrl")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "uploadId",
        )

    /**
     * Holds the cached defaults constructor. Volatile makes a lookup done on one thread visible to
     * others; a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Upload>? = null

    override fun fromJson(reader: JsonReader): Upload {
        var uploadId: String? = null
        var uploadUrl: String? = null

        reader.beginObject()
        // Each bit still set marks a property that should take its default value
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    uploadId = stringAdapter.fromJson(reader)
                    // Clears bit 0 to record that uploadId was present. For example, if only
                    // uploadId appears, mask ends at -2 rather than 0b11.inv() = -4, so the
                    // reflective path runs.
                    mask = mask and 0b1.inv()
                }

                1 -> {
                    uploadUrl = stringAdapter.fromJson(reader)
                    mask = mask and 0b10.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Both bits are cleared only when every property was supplied, so no defaults are needed.
        return if (mask == 0b11.inv()) {
            Upload(
                uploadId = uploadId,
                uploadUrl = uploadUrl,
            )
        } else {
            val constructor = constructorRef ?: Upload::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
            // The mask tells the synthetic constructor which parameters to replace with defaults,
            // and the trailing null fills the marker parameter.
            constructor.newInstance(
                uploadId,
                uploadUrl,
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: Upload?,
    ) {
        writeUpload(writer, value)
    }

    fun writeUpload(
        writer: JsonWriter,
        value: Upload?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uploadId")
        stringAdapter.toJson(writer, value.uploadId)
        writer.name("uploadUrl")
        stringAdapter.toJson(writer, value.uploadUrl)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(28) {
            append("GeneratedJsonAdapter(").append("Upload").append(')')
        }
}
