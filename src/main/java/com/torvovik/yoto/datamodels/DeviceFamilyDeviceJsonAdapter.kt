/*
 * Converts DeviceFamilyDevice objects to and from JSON objects with seven keys. One String adapter
 * serves the five text fields and one Boolean adapter serves the two flags. fromJson reads keys in
 * any order, skips unknown ones, rejects explicit nulls and records in a bit mask which fields it
 * saw. A complete mask calls the normal constructor; otherwise a reflective default-argument
 * constructor is looked up once, cached in constructorRef and handed the mask. toJson writes all
 * seven fields in a fixed order and refuses a null object.
 */
package com.torvovik.yoto.datamodels

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class DeviceFamilyDeviceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeviceFamilyDevice>() {
    /**
     * The index of each name here is the value selectName returns, so the when branches below
     * depend on this order; a new key needs a new branch and a new mask bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("deviceId", "addedAt", "name", "description", "online", "version", "hasUserGivenName")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "deviceId")
    /**
     * This is a primitive boolean adapter, reused for both online and hasUserGivenName.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "online")
    @Volatile
    private
    var constructorRef: Constructor<DeviceFamilyDevice>? = null
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("DeviceFamilyDevice").append(')')
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): DeviceFamilyDevice {
        var deviceId: String? = null
        var addedAt: String? = null
        var name: String? = null
        var description: String? = null
        // These fill the primitive slots of the reflective constructor when a flag is absent, and
        // there the set mask bit makes the constructor use its declared default instead of this
        // value.
        var online: Boolean? = false
        var version: String? = null
        var hasUserGivenName: Boolean? = false
        // Each bit that is still set marks a field that was not read
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A result of -1 means the key is not in options; its value is skipped whole, so
            // unknown keys do not fail parsing.
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> {
                    deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId", "deviceId", reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    addedAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("addedAt", "addedAt", reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    online = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("online", "online", reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "version", reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    hasUserGivenName = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasUserGivenName", "hasUserGivenName", reader)
                    mask = mask and 0x40.inv()
                }
            }
        }
        reader.endObject()
        // Seven fields clear bits 0 to 6, so -1 without 0x7F gives -128; any other value means at
        // least one key was absent.
        if (mask == -128) {
            // All fields were read, so the constructor can be called directly
            @Suppress("UNCHECKED_CAST") return DeviceFamilyDevice(deviceId as String, addedAt as String, name as String, description as String, online!!, version as String, hasUserGivenName!!)
        } else {
            // Missing fields take their defaults through the synthetic constructor
            val localConstructor: Constructor<DeviceFamilyDevice> = constructorRef ?:
            DeviceFamilyDevice::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType, String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // The mask tells the constructor which arguments to replace with declared defaults,
            // and the trailing null fills the marker parameter. For example, JSON without version
            // leaves bit 0x20 set, giving mask -96, so version gets its default.
            return localConstructor.newInstance(deviceId, addedAt, name, description, online, version, hasUserGivenName, mask, null)
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, `value`: DeviceFamilyDevice?) {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, so the output always carries all seven keys even if the input
        // lacked some.
        writer.beginObject()
        writer.name("deviceId")
        stringAdapter.toJson(writer, `value`.deviceId)
        writer.name("addedAt")
        stringAdapter.toJson(writer, `value`.addedAt)
        writer.name("name")
        stringAdapter.toJson(writer, `value`.name)
        writer.name("description")
        stringAdapter.toJson(writer, `value`.description)
        writer.name("online")
        booleanAdapter.toJson(writer, `value`.online)
        writer.name("version")
        stringAdapter.toJson(writer, `value`.version)
        writer.name("hasUserGivenName")
        booleanAdapter.toJson(writer, `value`.hasUserGivenName)
        writer.endObject()
    }

}
