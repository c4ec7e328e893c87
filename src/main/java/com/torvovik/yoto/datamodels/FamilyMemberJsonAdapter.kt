/*
 * Converts FamilyMember to and from JSON, mapping the property emailAddress to the key email.
 * fromJson reads the three keys in any order, skips others, rejects explicit nulls and clears one
 * mask bit per key read. A full mask calls the constructor directly, while any gap goes through a
 * reflective default-argument constructor cached in constructorRef. toJson always writes all three
 * keys.
 */
package com.torvovik.yoto.datamodels

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class FamilyMemberJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FamilyMember>() {
    /**
     * This order fixes what selectName returns: userId 0, email 1, emailVerified 2. These match
     * the branches and the mask bits 0x1, 0x2 and 0x4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userId", "email", "emailVerified")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "userId")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "emailVerified")
    @Volatile
    private
    /**
     * This holds the cached reflective constructor; a race between threads only repeats the
     * lookup.
     */
    var constructorRef: Constructor<FamilyMember>? = null
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("FamilyMember").append(')')
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): FamilyMember {
        var userId: String? = null
        var emailAddress: String? = null
        var emailVerified: Boolean? = false
        // Each bit that is still set marks a field that was not read
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> {
                    userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId", reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    // The error names both the property and the JSON key because they differ here.
                    emailAddress = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("emailAddress", "email", reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    emailVerified = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("emailVerified", "emailVerified", reader)
                    mask = mask and 0x4.inv()
                }
            }
        }
        reader.endObject()
        // Three fields clear bits 0 to 2, leaving -8 when all were read.
        if (mask == -8) {
            // All fields were read, so the constructor can be called directly
            return FamilyMember(userId as String, emailAddress as String, emailVerified!!)
        } else {
            // Missing fields take their defaults through the synthetic constructor
            val localConstructor: Constructor<FamilyMember> = constructorRef ?: FamilyMember::class.java.getDeclaredConstructor(String::class.java, String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // For example, {"userId":"a"} leaves bits 0x2 and 0x4 set, giving mask -2, so
            // emailAddress and emailVerified come from the defaults declared in FamilyMember.
            return localConstructor.newInstance(userId, emailAddress, emailVerified, mask, null)
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, `value`: FamilyMember?) {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        stringAdapter.toJson(writer, `value`.userId)
        writer.name("email")
        stringAdapter.toJson(writer, `value`.emailAddress)
        writer.name("emailVerified")
        booleanAdapter.toJson(writer, `value`.emailVerified)
        writer.endObject()
    }

}
