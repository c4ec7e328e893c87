/*
 * Reads and writes Preferences as a JSON object with the keys email, marketingEmail, productEmail
 * and betaEmail. fromJson gathers each known key into a local and clears that key's bit in mask0.
 * It then calls the Preferences constructor directly when all four keys were seen. Otherwise it
 * calls the defaults-taking constructor reflectively with the mask, so absent fields get their
 * Kotlin defaults. That constructor is looked up once and cached in constructorRef, while toJson
 * always writes all four keys in a fixed order.
 */
package com.torvovik.yoto.datamodels

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PreferencesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Preferences>() {
    /**
     * The index of each name here is the value selectName returns, so it must match the cases 0 to
     * 3 in fromJson; reordering the names would send values to the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "email",
            "marketingEmail",
            "productEmail",
            "betaEmail",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "email",
        )

    /**
     * One Boolean? adapter is shared by the three flag fields; no null check follows its reads, so
     * a JSON null is kept as null rather than rejected as it is for email.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(
            Boolean::class.javaObjectType,
            emptySet(),
            "marketingEmail",
        )

    /**
     * Volatile makes a constructor cached by one thread visible to the others; two threads racing
     * only repeat the lookup, and both get the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Preferences>? = null

    override fun fromJson(reader: JsonReader): Preferences {
        var email: String? = null
        var marketingEmail: Boolean? = null
        var productEmail: Boolean? = null
        var betaEmail: Boolean? = null
        // Starts with every bit set; seeing email clears bit 0, marketingEmail bit 1, productEmail
        // bit 2 and betaEmail bit 3. For example, with only email and betaEmail present, -1 and ~1
        // and ~8 gives 0xfffffff6.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    email =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    marketingEmail = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    productEmail = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    betaEmail = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must also be consumed, or the next selectName would read it as a
                    // name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This equals 0xfffffff0 only when all four low bits are cleared, that is, when every key
        // was present.
        if (mask0 == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return Preferences(
                email = email as String,
                marketingEmail = marketingEmail,
                productEmail = productEmail,
                betaEmail = betaEmail,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor, which will apply Kotlin
            // defaults for any absent parameters
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Preferences> =
                this.constructorRef ?: Preferences::class.java
                    .getDeclaredConstructor(
                        String::class.java,
                        Boolean::class.javaObjectType,
                        Boolean::class.javaObjectType,
                        Boolean::class.javaObjectType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
            // The set bits in mask0 tell the constructor which arguments to replace with defaults,
            // and the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                email,
                marketingEmail,
                productEmail,
                betaEmail,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: Preferences?,
    ) {
        // Nullable values must go through a nullSafe() wrapper, since this adapter rejects null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written even when its value is null; the Boolean? values are passed to
        // booleanAdapter unchanged.
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("marketingEmail")
        booleanAdapter.toJson(writer, value.marketingEmail)
        writer.name("productEmail")
        booleanAdapter.toJson(writer, value.productEmail)
        writer.name("betaEmail")
        booleanAdapter.toJson(writer, value.betaEmail)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Preferences)"
}
