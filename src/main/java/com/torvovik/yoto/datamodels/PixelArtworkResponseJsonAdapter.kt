/*
 * Reads and writes PixelArtworkResponse, whose single displayIcons list goes through a Moshi list
 * adapter for PixelDisplayIcon. fromJson skips unknown keys and rejects a null list. It uses one
 * mask bit to track whether the key appeared, then chooses either the plain constructor or the
 * default-argument one.
 */
package com.torvovik.yoto.datamodels

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PixelArtworkResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PixelArtworkResponse>() {
    /**
     * displayIcons is index 0; any other key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("displayIcons")

    private val listOfPixelDisplayIconAdapter: JsonAdapter<List<PixelDisplayIcon>> = moshi
        .adapter(
            Types.newParameterizedType(List::class.java, PixelDisplayIcon::class.java),
            kotlin.collections.emptySet(),
            "displayIcons"
        )

    /**
     * Caches the reflective constructor lookup that is needed when displayIcons is absent.
     */
    @Volatile
    private var constructorRef: Constructor<PixelArtworkResponse>? = null

    override fun fromJson(reader: JsonReader): PixelArtworkResponse {
        var displayIcons: List<PixelDisplayIcon>? = null
        // Bit 0 stays set until displayIcons is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name, skip it.
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    displayIcons = listOfPixelDisplayIconAdapter.fromJson(reader)
                    if (displayIcons == null) {
                        throw Util.unexpectedNull("displayIcons", "displayIcons", reader)
                    }
                    mask0 = mask0 and 1.inv()
                }
            }
        }
        reader.endObject()
        // -2 means bit 0 was cleared, so the key was read and the parsed list is passed in
        // directly.
        if (mask0 == -2) {
            return PixelArtworkResponse(displayIcons as MutableList<PixelDisplayIcon>)
        } else {
            val localConstructor = constructorRef
            val constructorToUse = localConstructor ?: (PixelArtworkResponse::class).java.getDeclaredConstructor(
                List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                this.constructorRef = it
            }
            // Reached only when displayIcons was absent, as with an empty object; mask -1 keeps
            // bit 0 set, so the constructor creates its default empty ArrayList.
            val result = constructorToUse.newInstance(displayIcons, mask0, null)
            return result
        }
    }

    override fun toJson(writer: JsonWriter, value_: PixelArtworkResponse?) {
        if (value_ == null) {
            // Null values are rejected here; wrap this adapter with nullSafe to allow them.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("displayIcons")
        this.listOfPixelDisplayIconAdapter.toJson(writer, value_.displayIcons)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(").append("PixelArtworkResponse").append(')') }
}
