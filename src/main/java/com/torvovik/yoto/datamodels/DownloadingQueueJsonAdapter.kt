/*
 * Maps DownloadingQueue to a JSON object whose only field, cards, is an array. The list adapter is
 * requested from Moshi for the parameterized type List<DownloadingCard>, so each element goes
 * through whatever adapter Moshi resolves for DownloadingCard. Reading keeps only cards and skips
 * other names; writing emits cards alone.
 */
package com.torvovik.yoto.datamodels

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DownloadingQueueJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DownloadingQueue>() {
    private val options: JsonReader.Options = JsonReader.Options.of("cards")
    /**
     * newParameterizedType keeps the element type; asking for plain List would lose
     * DownloadingCard and not pick the element adapter.
     */
    private val cardsAdapter: JsonAdapter<List<DownloadingCard>> =
            moshi.adapter<List<DownloadingCard>>(Types.newParameterizedType(List::class.java,
            DownloadingCard::class.java), emptySet(), "cards")

    override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("DownloadingQueue").append(')')
        }

    override fun fromJson(reader: JsonReader): DownloadingQueue {
        reader.beginObject()
        var cards: List<DownloadingCard>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array gives an empty list and is accepted; a JSON null throws
                // unexpectedNull.
                0 -> cards = cardsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("cards", "cards", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing cards field fails here, after the whole object has been consumed.
        return DownloadingQueue(
            cards = cards ?: throw Util.missingProperty("cards", "cards", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DownloadingQueue?) {
        // Null values are rejected; wrap the adapter with nullSafe() to write them.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cards")
        cardsAdapter.toJson(writer, value_.cards)
        writer.endObject()
    }
}
