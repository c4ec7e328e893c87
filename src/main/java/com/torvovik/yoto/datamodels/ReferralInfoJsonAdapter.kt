/*
 * Reads and writes a Serializable ReferralInfo whose two nullable strings default to empty.
 * fromJson reads keys in any order, skips unknown ones and marks each key it finds in a bit mask.
 * With both keys present it calls the plain constructor; otherwise it calls the reflective
 * defaults constructor, which is cached in constructorRef after the first lookup. As a result, an
 * absent key yields "" while an explicit JSON null stays null.
 */
package com.torvovik.yoto.datamodels

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReferralInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReferralInfo>() {
    /**
     * The JSON keys are the property names, as the model declares no renames.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("webStoreRegion",
        "referralUrl")

    /**
     * Shared by both keys; "webStoreRegion" only labels the lookup for errors.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "webStoreRegion")

    @Volatile
    private var constructorRef: Constructor<ReferralInfo>? = null

    override fun fromJson(reader: JsonReader): ReferralInfo {
        var webStoreRegion: String? = null
        var referralUrl: String? = null
        reader.beginObject()
        // Bit 0 tracks "webStoreRegion" and bit 1 tracks "referralUrl". A set bit makes the
        // defaults constructor supply "".
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    webStoreRegion = stringAdapter.fromJson(reader)
                    // The bit is cleared even when the value is null, so {"webStoreRegion":null}
                    // keeps null rather than the default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    referralUrl = stringAdapter.fromJson(reader)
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
        // For example, {"referralUrl":"u"} clears only bit 1, leaving 0xfffffffe, so the defaults
        // constructor fills webStoreRegion with "".
        if (mask0 == 0xfffffffc.toInt()) {
            return ReferralInfo(
                webStoreRegion = webStoreRegion,
                referralUrl = referralUrl
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var localConstructor = this.constructorRef
            if (localConstructor == null) {
                localConstructor = ReferralInfo::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // The arguments follow the declared signature: both strings, then the mask, then null
            // for the marker parameter.
            return localConstructor.newInstance(
                webStoreRegion,
                referralUrl,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ReferralInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // This uses the same key that fromJson reads, so written output can be parsed
        // back.
        writer.name("webStoreRegion")
        stringAdapter.toJson(writer, value.webStoreRegion)
        writer.name("referralUrl")
        stringAdapter.toJson(writer, value.referralUrl)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ReferralInfo)"
}
