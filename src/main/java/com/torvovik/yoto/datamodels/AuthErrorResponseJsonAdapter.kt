/*
 * Reads and writes AuthErrorResponse as a JSON object with optional code and statusCode. fromJson
 * records in a bit mask which keys appeared. If both did, it calls the constructor directly.
 * Otherwise it invokes the Kotlin synthetic defaults constructor, cached in constructorRef after
 * the first reflective lookup, so absent keys take their declared defaults.
 */
package com.torvovik.yoto.datamodels

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AuthErrorResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AuthErrorResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "statusCode")

  private val codeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")

  private val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "statusCode")

  @Volatile
  private var constructorRef: Constructor<AuthErrorResponse>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("AuthErrorResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): AuthErrorResponse {
    var code: String? = null
    var statusCode: Int? = null
    // Every bit starts set, and a set bit tells the defaults constructor to use that parameter's
    // default; bit 0 is code and bit 1 is statusCode.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          code = codeAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000_0001.inv()
        }
        1 -> {
          statusCode = statusCodeAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000_0002.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc is -1 with the two low bits cleared. Example: with only code present, mask0 ends
    // at -2, so the reflective path runs.
    if (mask0 == 0xffff_fffcL.toInt()) {
      // All parameters with defaults are provided, evaluate the constructor directly.
      return AuthErrorResponse(
      code = code,
      statusCode = statusCode
      )
    }
    // Reflectively invoke the synthetic defaults constructor.
    @Suppress("UNCHECKED_CAST")
    var localConstructor = constructorRef
    if (localConstructor == null) {
      // The two field types come first, then the Int mask, then a trailing Util.DEFAULT_CONSTRUCTOR_MARKER argument.
      localConstructor = AuthErrorResponse::class.java.getDeclaredConstructor(String::class.java,
        Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = localConstructor
    }
    // The mask is passed unchanged, so a still-set bit 1 makes statusCode take its default null;
    // the final null fills the marker slot.
    return localConstructor.newInstance(
      code,
      statusCode,
      mask0,
      null
    )
  }

  /**
   * Both names are always written; null values are kept or dropped according to the writer's
   * serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: AuthErrorResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    codeAdapter.toJson(writer, value_.code)
    writer.name("statusCode")
    statusCodeAdapter.toJson(writer, value_.statusCode)
    writer.endObject()
  }
}
