/*
 * Maps the JSON key "device" onto the PlayerConfigResponse property playerSettingsInfo in both
 * directions and passes the nested object to the PlayerSettingsInfo adapter from Moshi. The value
 * is required: a null or missing "device" stops parsing. Both errors cite the Kotlin name
 * playerSettingsInfo and the JSON name device, so the failure can be traced from either side.
 */
package com.torvovik.yoto.datamodels

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PlayerConfigResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlayerConfigResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("device")

    /**
     * The third argument is the property name Moshi uses in lookup errors, not a JSON key.
     */
    private val playerSettingsInfoAdapter: JsonAdapter<PlayerSettingsInfo> =
        moshi.adapter(PlayerSettingsInfo::class.java, emptySet(), "playerSettingsInfo")

    override fun fromJson(reader: JsonReader): PlayerConfigResponse {
        var playerSettingsInfo: PlayerSettingsInfo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    playerSettingsInfo = playerSettingsInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playerSettingsInfo", "device", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PlayerConfigResponse(
            playerSettingsInfo =  playerSettingsInfo ?: throw Util.missingProperty("playerSettingsInfo", "device", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PlayerConfigResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Writes under "device" rather than the property name, so the output can be read back by
        // fromJson.
        writer.name("device")
        playerSettingsInfoAdapter.toJson(writer, value.playerSettingsInfo)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PlayerConfigResponse)"
}
