/*
 * Converts DeviceName to and from a JSON object with one string field, deviceid. Reading walks the
 * object's names, passes the matching value to a String adapter taken from Moshi, and skips every
 * other name with its value. Writing always emits exactly that one field. The options table and
 * the string adapter are built once for each adapter instance and reused on every call.
 */
package com.torvovik.yoto.datamodels

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeviceNameJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeviceName>() {
    private val options: JsonReader.Options = JsonReader.Options.of("deviceid")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "deviceid")

    override fun toString(): String = buildString(32) {
            append("GeneratedJsonAdapter(").append("DeviceName").append(')')
        }

    override fun fromJson(reader: JsonReader): DeviceName {
        reader.beginObject()
        var deviceId: String? = null
        while (reader.hasNext()) {
            // selectName gives 0 for deviceid and -1 for any other name, so extra keys are skipped
            // rather than failing the parse.
            when (reader.selectName(options)) {
                // A JSON null fails here instead of leaving deviceId unset; if deviceid appears
                // twice, the later value wins.
                0 -> deviceId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("deviceid", "deviceid", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The check runs after endObject, so {} reads through to the end and then throws
        // missingProperty.
        return DeviceName(
            deviceid = deviceId ?: throw Util.missingProperty("deviceid", "deviceid", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DeviceName?) {
        // Null values are rejected; wrap the adapter with nullSafe() to write them.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceid")
        stringAdapter.toJson(writer, value_.deviceid)
        writer.endObject()
    }
}
