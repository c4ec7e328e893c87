/*
 * Reads and writes SSIDs as a JSON object with the keys "ssids" and "device". Only ssids has a
 * default, so mask0 tracks just that key. On both construction paths a missing device throws
 * missingProperty, and an explicit null for either key throws unexpectedNull. When ssids is
 * absent, the defaults-taking constructor is found reflectively once and cached in constructorRef.
 */
package com.torvovik.yoto.datamodels

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SSIDsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SSIDs>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ssids", "device")

    /**
     * The parameterized List type makes Moshi build a list adapter that decodes each element with
     * the SSID adapter.
     */
    private val ssidsAdapter: JsonAdapter<List<SSID>> =
        moshi.adapter<List<SSID>>(
            Types.newParameterizedType(List::class.java, SSID::class.java),
            emptySet(),
            "ssids",
        )

    private val deviceAdapter: JsonAdapter<SSIDDeviceInfo> =
        moshi.adapter<SSIDDeviceInfo>(
            SSIDDeviceInfo::class.java,
            emptySet(),
            "device",
        )

    @Volatile
    private var constructorRef: Constructor<SSIDs>? = null

    override fun fromJson(reader: JsonReader): SSIDs {
        var ssids: List<SSID>? = null
        var device: SSIDDeviceInfo? = null
        // Only bit 0, for ssids, is used; device has no default, so it gets no bit and is checked
        // directly instead.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    ssids = ssidsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ssids", "ssids", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    device = deviceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("device", "device", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, JSON containing only device leaves mask0 at -1, so the reflective path runs
        // with bit 0 set and ssids takes its default.
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return SSIDs(
                ssids = ssids as List<SSID>,
                device = device ?: throw Util.missingProperty("device", "device", reader),
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor, which will apply Kotlin
            // defaults for any absent parameters
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<SSIDs> =
                this.constructorRef ?: SSIDs::class.java
                    .getDeclaredConstructor(
                        List::class.java,
                        SSIDDeviceInfo::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
            // The device check runs before the reflective call, so a missing device fails with a
            // named error rather than inside the constructor.
            return localConstructor.newInstance(
                ssids,
                device ?: throw Util.missingProperty("device", "device", reader),
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: SSIDs?,
    ) {
        // Nullable values need a nullSafe() wrapper, since this adapter rejects null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ssids")
        ssidsAdapter.toJson(writer, value.ssids)
        writer.name("device")
        deviceAdapter.toJson(writer, value.device)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SSIDs)"
}
