/*
 * Converts Track to and from JSON with Moshi, passing each property to a per-type adapter that the
 * constructor builds once. fromJson matches each name against a fixed option list, keeps the value
 * in a local and clears that property's bit in a mask. When every field was present, it calls the
 * Track constructor directly. Otherwise it reflectively calls Kotlin's defaults constructor, which
 * it caches in constructorRef, so absent properties keep Track's defaults. toJson writes all
 * twelve names in one fixed order.
 */
package com.torvovik.yoto.datamodels

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

class TrackJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Track>() {
    /**
     * A name's index in this list is its branch number in fromJson and its bit number in mask0, so
     * reordering or inserting a name means changing all three together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "overlayLabel", "title",
            "trackUrl", "display", "duration", "channels", "format", "fileSize", "type",
            "hasStreams", "chapterKey")

    /**
     * Serves key, title and trackUrl, which are non-null String in Track; fromJson turns a null
     * result into an error itself.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "key")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "overlayLabel")

    private val displayAdapter: JsonAdapter<Display?> = moshi.adapter(Display::class.java,
            emptySet(), "display")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "duration")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hasStreams")

    /**
     * Lookup of the reflective constructor is cached here; volatile makes a stored value visible
     * to other threads, and a racing first call only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Track>? = null

    override fun fromJson(reader: JsonReader): Track {
        var key: String? = null
        var overlayLabel: String? = null
        var title: String? = null
        var trackUrl: String? = null
        var display: Display? = null
        var duration: Int? = null
        var channels: String? = null
        var format: String? = null
        var fileSize: String? = null
        var type: String? = null
        var hasStreams: Boolean? = null
        var chapterKey: String? = null
        // A cleared bit marks a property read from JSON; set bits fall back to their defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matched index into options, or -1 for a name not in the list.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown names and their values are skipped rather than rejected, so extra
                    // server fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for key throws an exception naming the field and reader path; an
                    // absent key is not an error and leaves bit 0 set, so the default empty string
                    // is used.
                    key = this.stringAdapter.fromJson(reader)
                            ?: throw unexpectedNull("key", "key", reader)
                    // Each branch clears only its own bit: index 0 clears bit 0 (0xfffffffe), and
                    // index 11 clears bit 11 (0xfffff7ff).
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // Nullable fields accept JSON null and still clear their bit, so an explicit
                    // null overrides the default, e.g. overlayLabel ends up null rather than
                    // empty.
                    overlayLabel = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    title = this.stringAdapter.fromJson(reader)
                            ?: throw unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    trackUrl = this.stringAdapter.fromJson(reader)
                            ?: throw unexpectedNull("trackUrl", "trackUrl", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    display = this.displayAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    duration = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    channels = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    format = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    fileSize = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    type = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    hasStreams = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    chapterKey = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
            }
        }
        reader.endObject()
        // Only the low 12 bits track properties, so all present gives 0xfffff000; JSON lacking
        // duration leaves bit 5 set, giving 0xfffff020 and the reflective branch. The as String
        // casts hold here because those three fields were read through null-rejecting branches.
        if (mask0 == 0xfffff000.toInt()) {
            return Track(
                key = key as String,
                overlayLabel = overlayLabel,
                title = title as String,
                trackUrl = trackUrl as String,
                display = display,
                duration = duration,
                channels = channels,
                format = format,
                fileSize = fileSize,
                type = type,
                hasStreams = hasStreams,
                chapterKey = chapterKey
            )
        } else {
            // Kotlin's defaults constructor takes the twelve properties, then the int mask and a
            // marker; each set mask bit makes it use the declared default for that parameter.
            val localConstructor: Constructor<Track> = this.constructorRef ?:
                Track::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, String::class.java, Display::class.java,
                Int::class.javaObjectType, String::class.java, String::class.java,
                String::class.java, String::class.java, Boolean::class.javaObjectType, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // Absent properties are passed as null but ignored because their mask bits are set;
            // the final null fills the marker slot.
            return localConstructor.newInstance(key, overlayLabel, title, trackUrl, display,
                duration, channels, format, fileSize, type, hasStreams, chapterKey, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: Track?) {
        // A null Track is refused; wrapping the adapter with nullSafe() handles null before this
        // method is reached.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property name is written in a fixed order, including ones holding null; the
        // writer's null setting decides how those appear.
        writer.beginObject()
        writer.name("key")
        this.stringAdapter.toJson(writer, value.key)
        writer.name("overlayLabel")
        this.nullableStringAdapter.toJson(writer, value.overlayLabel)
        writer.name("title")
        this.stringAdapter.toJson(writer, value.title)
        writer.name("trackUrl")
        this.stringAdapter.toJson(writer, value.trackUrl)
        writer.name("display")
        this.displayAdapter.toJson(writer, value.display)
        writer.name("duration")
        this.nullableIntAdapter.toJson(writer, value.duration)
        writer.name("channels")
        this.nullableStringAdapter.toJson(writer, value.channels)
        writer.name("format")
        this.nullableStringAdapter.toJson(writer, value.format)
        writer.name("fileSize")
        this.nullableStringAdapter.toJson(writer, value.fileSize)
        writer.name("type")
        this.nullableStringAdapter.toJson(writer, value.type)
        writer.name("hasStreams")
        this.nullableBooleanAdapter.toJson(writer, value.hasStreams)
        writer.name("chapterKey")
        this.nullableStringAdapter.toJson(writer, value.chapterKey)
        writer.endObject()
    }

    override fun toString(): String {
        // The buildString capacity of 27 matches the length of the finished label exactly.
        return buildString(27) { append("GeneratedJsonAdapter(").append("Track").append(')') }
    }
}
