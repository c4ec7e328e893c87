/*
 * Reads and writes Subscriptions as a JSON object with the keys store and validUntil. fromJson
 * walks the object's names, matching each against the options table by index and reading the value
 * through one shared String adapter. Names it does not know are skipped along with their values.
 * toJson hands off to writeSubscription, which refuses a null value and writes both keys in a
 * fixed order.
 */
package com.torvovik.yoto.datamodels

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SubscriptionsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Subscriptions>() {
    /**
     * The index order here (store 0, validUntil 1) must match the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("store", "validUntil")

    /**
     * The last argument only names a field for Moshi's error messages. The same adapter also reads
     * and writes validUntil.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "store",
        )

    override fun fromJson(reader: JsonReader): Subscriptions {
        var store: String? = null
        var validUntil: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    store = stringAdapter.fromJson(reader)

                1 ->
                    validUntil = stringAdapter.fromJson(reader)

                -1 -> {
                    // selectName returns -1 without consuming the name, so both the name and its
                    // value are skipped to reach the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key missing from the JSON leaves its property null, because this class declares no
        // defaults.
        return Subscriptions(
            store = store,
            validUntil = validUntil,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: Subscriptions?,
    ) {
        writeSubscription(writer, value)
    }

    fun writeSubscription(
        writer: JsonWriter,
        value: Subscriptions?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("store")
        stringAdapter.toJson(writer, value.store)
        writer.name("validUntil")
        stringAdapter.toJson(writer, value.validUntil)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(35) {
            append("GeneratedJsonAdapter(").append("Subscriptions").append(')')
        }
}
