/*
 * Reads and writes a LoginErrorResponse, whose two optional strings have defaults in the model's
 * constructor. fromJson records in a bit mask which keys actually appeared. When both appeared, it
 * calls the normal constructor. Otherwise it calls Kotlin's defaults constructor through
 * reflection, so absent keys get their declared defaults while an explicit JSON null stays null.
 */
package com.torvovik.yoto.datamodels

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LoginErrorResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LoginErrorResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("error",
        "error_description")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "error")

    @Volatile
    private var constructorRef: Constructor<LoginErrorResponse>? = null

    override fun fromJson(reader: JsonReader): LoginErrorResponse {
        var error: String? = null
        var errorDescription: String? = null
        reader.beginObject()
        // Starts with every bit set; reading "error" clears bit 0 and reading "error_description"
        // clears bit 1.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    error = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    errorDescription = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equals 0xfffffffc only when both bits were cleared, as in
        // {"error":"x","error_description":"y"}; {"error":"x"} leaves the mask at 0xfffffffd and
        // takes the reflective path.
        if (mask0 == 0xfffffffc.toInt()) {
            return LoginErrorResponse(
                error = error,
                errorDescription = errorDescription
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var localConstructor = this.constructorRef
            if (localConstructor == null) {
                localConstructor = LoginErrorResponse::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // The trailing null fills the DefaultConstructorMarker slot, and the bits still set in
            // the mask choose which parameters take their defaults.
            return localConstructor.newInstance(
                error,
                errorDescription,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: LoginErrorResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("error")
        stringAdapter.toJson(writer, value.error)
        writer.name("error_description")
        stringAdapter.toJson(writer, value.errorDescription)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LoginErrorResponse)"
}
