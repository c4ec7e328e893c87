/*
 * Reads and writes CardDownloadStatus as a JSON object in the form Moshi code generation uses.
 * fromJson matches each key against options by index and parses it with one of four adapters taken
 * from the given Moshi instance. For each defaulted property it sees, it clears a bit in a mask.
 * If every defaulted property appeared, it calls the primary constructor; otherwise it calls the
 * Kotlin default-argument constructor through reflection, so the class fills in the rest. toJson
 * writes all nine keys in a fixed order.
 */
package com.torvovik.yoto.datamodels

import org.threeten.bp.OffsetDateTime
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class CardDownloadStatusJsonAdapter(moshi: Moshi) : JsonAdapter<CardDownloadStatus>() {
    /**
     * selectName returns each name's index, and the when branches match on it. The index also
     * fixes that property's mask bit (1 shl index), so reordering these names breaks both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "cardId",
        "score",
        "state",
        "lastDownloadedDate",
        "title",
        "cover",
        "category",
        "trackCounter",
        "trackTotal",
    )
    /**
     * This one String adapter serves cardId, state, title, cover and category.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "cardId")
    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(Float::class.javaPrimitiveType!!, emptySet(), "score")
    private val dateAdapter: JsonAdapter<OffsetDateTime?> =
        moshi.adapter(OffsetDateTime::class.java, emptySet(), "lastDownloadedDate")
    /**
     * The boxed Integer type lets trackCounter and trackTotal hold JSON null.
     */
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "trackCounter")

    @Volatile
    private var constructorRef: Constructor<CardDownloadStatus>? = null

    override fun fromJson(reader: JsonReader): CardDownloadStatus {
        // A cleared bit marks a defaulted property that was present in the JSON.
        var mask0 = -1
        var cardId: String? = null
        var score: Float? = null
        var state: String? = null
        var lastDownloadedDate: OffsetDateTime? = null
        var title: String? = null
        var cardImageUrl: String? = null
        var category: String? = null
        var trackCounter: Int? = null
        var trackTotal: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped whole, name then value, so extra fields in the JSON
                    // are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                // A required string throws on an explicit JSON null; if its key is absent, the
                // local stays null and missingProperty is thrown after the loop.
                0 -> cardId = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("cardId", "cardId", reader)
                1 -> score = floatAdapter.fromJson(reader)
                    ?: throw unexpectedNull("score", "score", reader)
                2 -> state = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("state", "state", reader)
                3 -> {
                    // Nullable properties accept JSON null, yet the bit is still cleared, so an
                    // explicit null counts as present.
                    lastDownloadedDate = dateAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    // The error names both the Kotlin property and the JSON key, which differ only
                    // for this property.
                    cardImageUrl = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("cardImageUrl", "cover", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    category = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("category", "category", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    trackCounter = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    trackTotal = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                else -> Unit
            }
        }
        reader.endObject()
        // Every defaulted property was present, so no defaults are needed.
        if (mask0 == -505) {
            // -505 is -1 with bits 0x8 through 0x100 cleared (together 0x1F8 = 504), meaning all
            // six defaulted keys were seen. The as String casts hold because a present title,
            // cover or category was already checked for null.
            return CardDownloadStatus(
                cardId = cardId ?: throw missingProperty("cardId", "cardId", reader),
                score = score ?: throw missingProperty("score", "score", reader),
                state = state ?: throw missingProperty("state", "state", reader),
                lastDownloadedDate = lastDownloadedDate,
                title = title as String,
                cardImageUrl = cardImageUrl as String,
                category = category as String,
                trackCounter = trackCounter,
                trackTotal = trackTotal,
            )
        }
        // For example, JSON with only cardId, score, state and title leaves mask0 = -17, so this
        // path runs. The parameter list is the primary constructor's plus the int mask and marker
        // that Kotlin adds for default arguments.
        val localConstructor: Constructor<CardDownloadStatus> = constructorRef
            ?: CardDownloadStatus::class.java.getDeclaredConstructor(
                String::class.java,
                Float::class.javaPrimitiveType,
                String::class.java,
                OffsetDateTime::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
        // Bits still set in mask0 tell the constructor which arguments to replace with defaults,
        // and the null fills the marker slot; required properties are checked again here.
        return localConstructor.newInstance(
            cardId ?: throw missingProperty("cardId", "cardId", reader),
            score ?: throw missingProperty("score", "score", reader),
            state ?: throw missingProperty("state", "state", reader),
            lastDownloadedDate,
            title,
            cardImageUrl,
            category,
            trackCounter,
            trackTotal,
            mask0,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: CardDownloadStatus?) {
        // A null value is rejected; a nullSafe() wrapper handles null before this point is
        // reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All nine keys are written every time, nullable ones included; whether a null value
        // reaches the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("cardId")
        stringAdapter.toJson(writer, value_.cardId)
        writer.name("score")
        floatAdapter.toJson(writer, value_.score)
        writer.name("state")
        stringAdapter.toJson(writer, value_.state)
        writer.name("lastDownloadedDate")
        dateAdapter.toJson(writer, value_.lastDownloadedDate)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        // cardImageUrl is written under the key "cover", matching the read side.
        writer.name("cover")
        stringAdapter.toJson(writer, value_.cardImageUrl)
        writer.name("category")
        stringAdapter.toJson(writer, value_.category)
        writer.name("trackCounter")
        integerAdapter.toJson(writer, value_.trackCounter)
        writer.name("trackTotal")
        integerAdapter.toJson(writer, value_.trackTotal)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CardDownloadStatus)"
}
