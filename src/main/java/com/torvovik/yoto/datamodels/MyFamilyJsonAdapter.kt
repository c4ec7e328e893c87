/*
 * Reads and writes MyFamily as a JSON object through Moshi, with a separate adapter for each
 * property, including list adapters for members and devices and one for Flags. fromJson skips
 * unknown keys and clears one mask bit for each known key it reads. It builds through the plain
 * constructor when all five keys appeared and through Kotlin's default-argument constructor
 * otherwise. toJson writes the five names in a fixed order.
 */
package com.torvovik.yoto.datamodels

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MyFamilyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MyFamily>() {
    /**
     * Indices 0 to 4 follow this order and match the when branches and the mask bits 1, 2, 4, 8
     * and 0x10.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("familyId", "name", "members", "devices", "flags")

    private val familyIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "familyId")
    /**
     * This adapter reads name as nullable, so an explicit JSON null is stored as null and does not
     * fall back to the empty default.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "name")
    private val membersAdapter: JsonAdapter<List<FamilyMember>> = moshi
        .adapter(
            Types.newParameterizedType(List::class.java, FamilyMember::class.java),
            kotlin.collections.emptySet(), "members"
        )
    private val devicesAdapter: JsonAdapter<List<MyFamilyDevice>> = moshi
        .adapter(
            Types.newParameterizedType(List::class.java, MyFamilyDevice::class.java),
            kotlin.collections.emptySet(),
            "devices"
        )
    private val flagsAdapter: JsonAdapter<Flags?> = moshi.adapter(Flags::class.java, kotlin.collections.emptySet(), "flags")

    @Volatile
    private var constructorRef: Constructor<MyFamily>? = null

    override fun fromJson(reader: JsonReader): MyFamily {
        var familyId: String? = null
        var name: String? = null
        var members: List<FamilyMember>? = null
        var devices: List<MyFamilyDevice>? = null
        var flags: Flags? = null
        // Starts with all bits set; each key that is read clears its bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name, skip it.
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    familyId = familyIdAdapter.fromJson(reader)
                    if (familyId == null) {
                        // familyId, members and devices must not be null in JSON; an explicit null
                        // throws here, naming the property and the path.
                        throw Util.unexpectedNull("familyId", "familyId", reader)
                    }
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    name = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    members = membersAdapter.fromJson(reader)
                    if (members == null) {
                        throw Util.unexpectedNull("members", "members", reader)
                    }
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    devices = devicesAdapter.fromJson(reader)
                    if (devices == null) {
                        throw Util.unexpectedNull("devices", "devices", reader)
                    }
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    flags = flagsAdapter.fromJson(reader)
                    // Flags may be null; reading a JSON null still clears bit 0x10, so the field
                    // stays null instead of taking its default.
                    mask0 = mask0 and 0x10.inv()
                }
            }
        }
        reader.endObject()
        // -32 has exactly the lowest five bits cleared, meaning every key was read. JSON holding
        // only familyId and members gives -1 & ~1 & ~4 = -6, so name, devices and flags take their
        // defaults: empty string, empty list and null.
        if (mask0 == -32) {
            return MyFamily(familyId as String, name, members as List<FamilyMember>, devices as List<MyFamilyDevice>, flags)
        } else {
            // The default-argument constructor is looked up once and cached; if two threads race,
            // each lookup finds the same constructor.
            val localConstructor = constructorRef
            val constructorToUse = localConstructor ?: (MyFamily::class).java.getDeclaredConstructor(
                String::class.java, String::class.java, List::class.java, List::class.java, Flags::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                this.constructorRef = it
            }
            // The mask marks which parameters use defaults, and the final null fills the marker
            // parameter.
            val result = constructorToUse.newInstance(familyId, name, members, devices, flags, mask0, null)
            return result
        }
    }

    override fun toJson(writer: JsonWriter, value_: MyFamily?) {
        if (value_ == null) {
            // Callers that need to write null must wrap this adapter with nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("familyId")
        this.familyIdAdapter.toJson(writer, value_.familyId)
        writer.name("name")
        this.stringAdapter.toJson(writer, value_.name)
        writer.name("members")
        this.membersAdapter.toJson(writer, value_.members)
        writer.name("devices")
        this.devicesAdapter.toJson(writer, value_.devices)
        writer.name("flags")
        this.flagsAdapter.toJson(writer, value_.flags)
        writer.endObject()
    }

    override fun toString(): String = buildString(30) { append("GeneratedJsonAdapter(").append("MyFamily").append(')') }
}
