/*
 * Reads and writes a ClubStore as a JSON object with one "store" string. fromJson keeps reading
 * keys until the object closes, so key order does not matter, a repeated key keeps its last value,
 * and unknown keys are skipped.
 */
package com.torvovik.yoto.datamodels

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ClubStoreJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ClubStore>() {
    private val options: JsonReader.Options = JsonReader.Options.of("store")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "store")

    override fun fromJson(reader: JsonReader): ClubStore {
        var store: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There is no null check here, so a JSON null or a missing "store" key leaves
                // store null when ClubStore is built.
                0 -> store = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ClubStore(
            store = store
        )
    }

    override fun toJson(writer: JsonWriter, value: ClubStore?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("store")
        stringAdapter.toJson(writer, value.store)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ClubStore)"
}
