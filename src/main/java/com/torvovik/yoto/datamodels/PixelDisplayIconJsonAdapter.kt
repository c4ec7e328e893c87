/*
 * Reads and writes PixelDisplayIcon as a JSON object with Moshi. It matches the five keys by their
 * position in options and hands values to a string adapter and a list-of-string adapter. fromJson
 * records in a bit mask which keys appeared. When all five are present it calls the class
 * constructor directly; otherwise it calls Kotlin's defaults constructor through reflection, so
 * absent fields get their declared defaults. That constructor is looked up once and cached in
 * constructorRef, and toJson names all five keys in a fixed order.
 */
package com.torvovik.yoto.datamodels

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PixelDisplayIconJsonAdapter(moshi: Moshi) : JsonAdapter<PixelDisplayIcon>() {
    /**
     * The order of these names fixes the indices that selectName returns below, from 0 for
     * createdAt to 4 for publicTags.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("createdAt", "displayIconId", "mediaId", "url", "publicTags")
    /**
     * This one adapter serves all four string fields, and each of them may be null.
     */
    private val stringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "createdAt")
    private val listOfStringAdapter: JsonAdapter<MutableList<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
                    emptySet(), "publicTags")
    @Volatile
    private var constructorRef: Constructor<PixelDisplayIcon>? = null

    override fun fromJson(reader: JsonReader): PixelDisplayIcon {
        // Each cleared bit marks a property read from JSON; properties whose bit stays set take their defaults.
        var mask = -1

        reader.beginObject()
        var createdAt: String? = null
        var displayIconId: String? = null
        var mediaId: String? = null
        var url: String? = null
        var publicTags: MutableList<String>? = null
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value and clears the same bit again, so the
            // last occurrence wins.
            when (reader.selectName(this.options)) {
                0 -> {
                    createdAt = this.stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    displayIconId = this.stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    mediaId = this.stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    url = this.stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    // A JSON null here throws instead of falling back to the empty-list default,
                    // because publicTags is non-null.
                    publicTags = this.listOfStringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("publicTags", "publicTags", reader)
                    mask = mask and 0xffffffef.toInt()
                }
                -1 -> {
                    // Keys not in options are skipped together with their values, so unknown
                    // fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If all five bits are cleared, -1 becomes 0xffffffe0. With only url present, the mask is
        // 0xfffffff7 and the else branch fills the other four fields from their defaults: null for
        // the strings and a new empty list for publicTags.
        if (mask == 0xffffffe0.toInt()) {
            return PixelDisplayIcon(
                    createdAt,
                    displayIconId,
                    mediaId,
                    url,
                    publicTags as MutableList<String>
            )
        } else {
            val localConstructor = this.constructorRef ?: run {
                // Kotlin's defaults constructor takes the five properties, then the mask and a
                // marker parameter, hence the two trailing types.
                val ctor = PixelDisplayIcon::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = ctor
                ctor
            }
            // Each argument whose mask bit is still set is replaced by its declared default, so a
            // null publicTags passed here never reaches the object. The marker argument is passed
            // as null.
            return localConstructor.newInstance(
                    createdAt,
                    displayIconId,
                    mediaId,
                    url,
                    publicTags,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: PixelDisplayIcon?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            // Whether a null field comes out as null or is dropped is up to the writer's
            // serializeNulls setting.
            writer.beginObject()
            writer.name("createdAt")
            this.stringAdapter.toJson(writer, value.createdAt)
            writer.name("displayIconId")
            this.stringAdapter.toJson(writer, value.displayIconId)
            writer.name("mediaId")
            this.stringAdapter.toJson(writer, value.mediaId)
            writer.name("url")
            this.stringAdapter.toJson(writer, value.url)
            writer.name("publicTags")
            this.listOfStringAdapter.toJson(writer, value.publicTags)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PixelDisplayIcon)"
    }
}
