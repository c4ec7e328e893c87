/*
 * Reads and writes MyFamilyDevice as a JSON object through Moshi. fromJson accepts keys in any
 * order, skips unknown ones, and records in a bit mask which fields appeared. It uses that mask to
 * choose between the plain constructor and Kotlin's default-argument constructor. toJson writes
 * both keys in a fixed order.
 */
package com.torvovik.yoto.datamodels

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MyFamilyDeviceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MyFamilyDevice>() {

    /**
     * selectName maps deviceId to 0, addedAt to 1 and any other key to -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("deviceId", "addedAt")
    private val deviceIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "deviceId")

    @Volatile
    private var constructorRef: Constructor<MyFamilyDevice>? = null

    override fun fromJson(reader: JsonReader): MyFamilyDevice {
        reader.beginObject()
        var deviceId: String? = null
        var addedAt: String? = null
        // All bits start set and reading a key clears its bit; a bit that is still set tells the
        // constructor to use that parameter's default.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    deviceId = deviceIdAdapter.fromJson(reader)
                    if (deviceId == null) {
                        // An explicit JSON null throws here, naming the property and the reader's
                        // path, instead of taking the default.
                        throw Util.unexpectedNull("deviceId", "deviceId", reader)
                    }
                    mask = mask and 1.inv()
                }
                1 -> {
                    addedAt = deviceIdAdapter.fromJson(reader)
                    if (addedAt == null) {
                        throw Util.unexpectedNull("addedAt", "addedAt", reader)
                    }
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()
        // -4 has only bits 0 and 1 cleared, so both keys were read. If only deviceId is present,
        // the mask is -1 & ~1 = -2, bit 1 stays set, and addedAt defaults to empty.
        if (mask == -4) {
            return MyFamilyDevice(deviceId as String, addedAt as String)
        } else {
            val localConstructor: Constructor<MyFamilyDevice>? = this.constructorRef
            val constructorToUse: Constructor<MyFamilyDevice>
            if (localConstructor == null) {
                constructorToUse = (MyFamilyDevice::class).java.getDeclaredConstructor(String::class.java, String::class.java, kotlin.Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            } else {
                constructorToUse = localConstructor
            }
            // The mask selects which parameters take defaults; the trailing null fills the
            // DefaultConstructorMarker slot.
            val result = constructorToUse.newInstance(deviceId, addedAt, mask, null)
            return result
        }
    }

    override fun toJson(writer: JsonWriter, value_: MyFamilyDevice?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceId")
        this.deviceIdAdapter.toJson(writer, value_.deviceId)
        writer.name("addedAt")
        this.deviceIdAdapter.toJson(writer, value_.addedAt)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(").append("MyFamilyDevice").append(')') }
}
