/*
 * Converts DeviceFamily objects to and from JSON with the keys familyId, name, members and
 * devices. The two lists are delegated to adapters that the same Moshi instance supplies for
 * FamilyMember and DeviceFamilyDevice. fromJson reads keys in any order, drops unknown ones and
 * tracks the fields that appeared in a bit mask. With all four present it calls the constructor;
 * otherwise it uses a cached reflective default-argument constructor. Only name may be null.
 */
package com.torvovik.yoto.datamodels

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class DeviceFamilyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeviceFamily>() {
    private val options: JsonReader.Options = JsonReader.Options.of("familyId", "name", "members", "devices")
    private val familyIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "familyId")
    /**
     * Unlike familyIdAdapter, this one is typed String?, because name is the only field whose null
     * is accepted.
     */
    private val nameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")
    /**
     * The list element types are resolved through Moshi, so each nested object goes through
     * whatever adapter the Moshi instance holds for that type.
     */
    private val membersAdapter: JsonAdapter<List<FamilyMember>> = moshi.adapter(Types.newParameterizedType(List::class.java, FamilyMember::class.java), emptySet(), "members")
    private val devicesAdapter: JsonAdapter<List<DeviceFamilyDevice>> = moshi.adapter(Types.newParameterizedType(List::class.java, DeviceFamilyDevice::class.java), emptySet(), "devices")
    @Volatile
    private
    /**
     * This holds the cached reflective constructor; a race between threads only repeats the
     * lookup.
     */
    var constructorRef: Constructor<DeviceFamily>? = null
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("DeviceFamily").append(')')
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): DeviceFamily {
        var familyId: String? = null
        var name: String? = null
        var members: List<FamilyMember>? = null
        var devices: List<DeviceFamilyDevice>? = null
        // Each bit that is still set marks a field that was not read
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> {
                    familyId = familyIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("familyId", "familyId", reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    // An explicit JSON null is stored and still clears bit 0x2, so it overrides
                    // any default for name rather than falling back to it.
                    name = nameAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    members = membersAdapter.fromJson(reader) ?: throw Util.unexpectedNull("members", "members", reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    devices = devicesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("devices", "devices", reader)
                    mask = mask and 0x8.inv()
                }
            }
        }
        reader.endObject()
        // Four fields clear bits 0 to 3, and -1 with 0xF removed is -16.
        if (mask == -16) {
            // All fields were read, so the constructor can be called directly
            @Suppress("UNCHECKED_CAST") return DeviceFamily(familyId as String, name, members as List<FamilyMember>, devices as List<DeviceFamilyDevice>)
        } else {
            // Missing fields take their defaults through the synthetic constructor
            val localConstructor: Constructor<DeviceFamily> = constructorRef ?:
            DeviceFamily::class.java.getDeclaredConstructor(String::class.java, String::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // For example, JSON with familyId and name but no lists leaves bits 0x4 and 0x8 set,
            // giving mask -4, and the constructor fills members and devices from their defaults.
            return localConstructor.newInstance(familyId, name, members, devices, mask, null)
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, `value`: DeviceFamily?) {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // name is written even when null; whether that null appears in the output depends on the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("familyId")
        familyIdAdapter.toJson(writer, `value`.familyId)
        writer.name("name")
        nameAdapter.toJson(writer, `value`.name)
        writer.name("members")
        membersAdapter.toJson(writer, `value`.members)
        writer.name("devices")
        devicesAdapter.toJson(writer, `value`.devices)
        writer.endObject()
    }

}
