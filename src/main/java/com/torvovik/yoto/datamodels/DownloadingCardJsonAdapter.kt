/*
 * Reads and writes DownloadingCard as a JSON object whose only field is the string cardId.
 * fromJson scans each name, looks it up in the options table, reads cardId through a Moshi String
 * adapter, and skips names it does not know. toJson writes cardId alone, so any other state the
 * card might hold is not written.
 */
package com.torvovik.yoto.datamodels

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DownloadingCardJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DownloadingCard>() {
    private val options: JsonReader.Options = JsonReader.Options.of("cardId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "cardId")

    override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("DownloadingCard").append(')')
        }

    override fun fromJson(reader: JsonReader): DownloadingCard {
        reader.beginObject()
        var cardId: String? = null
        while (reader.hasNext()) {
            // Index 0 means the name is cardId; -1 covers unknown names, whose value is skipped so
            // the reader stays aligned.
            when (reader.selectName(options)) {
                // A null cardId throws unexpectedNull, and a repeated key overwrites the earlier
                // value.
                0 -> cardId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("cardId", "cardId", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For input such as {"other":1}, cardId stays null and missingProperty is thrown.
        return DownloadingCard(
            cardId = cardId ?: throw Util.missingProperty("cardId", "cardId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DownloadingCard?) {
        // Null values are rejected; wrap the adapter with nullSafe() to write them.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cardId")
        stringAdapter.toJson(writer, value_.cardId)
        writer.endObject()
    }
}
