package com.torvovik.yoto.datamodels

import fa.f_2
import fa.k_2
import fa.o_2
import fa.r_2

import ga.b_2

import java.lang.reflect.Constructor

import xe.V_2

class AuthErrorResponseJsonAdapter(
  moshi: r_2
) : f_2<AuthErrorResponse>() {
  private val options: k_2.a_2 = k_2.a_2.a("code", "statusCode")

  private val codeAdapter: f_2<String> = moshi.f(String::class.java, V_2.d(), "code")

  private val statusCodeAdapter: f_2<Int> = moshi.f(Int::class.javaObjectType, V_2.d(),
      "statusCode")

  /**
   * Cached after the first lookup. Concurrent callers may each look it up, which only repeats the
   * work.
   */
  @Volatile
  private var constructorRef: Constructor<AuthErrorResponse>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("AuthErrorResponse").append(')')
  }

  override fun c(reader: k_2): AuthErrorResponse {
    var code: String? = null
    var statusCode: Int? = null
    // Every bit starts set. Reading a key clears its bit, even when the value is null.
    var mask0 = -1
    reader.b()
    while (reader.f()) {
      when (reader.y(options)) {
        0 -> {
          code = codeAdapter.c(reader)
          mask0 = mask0 and 0x0000_0001.inv()
        }
        1 -> {
          statusCode = statusCodeAdapter.c(reader)
          mask0 = mask0 and 0x0000_0002.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.C()
          reader.G()
        }
      }
    }
    reader.d()
    // 0xffff_fffc means bits 0 and 1 were both cleared, so both keys appeared.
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
      // The two field types come first, then the Int mask, then a trailing b_2.c argument.
      localConstructor = AuthErrorResponse::class.java.getDeclaredConstructor(String::class.java,
        Int::class.javaObjectType, Int::class.javaPrimitiveType, b_2.c)
      this.constructorRef = localConstructor
    }
    // If only "code" is present, mask0 is 0xffff_fffe, so statusCode takes its default of null.
    return localConstructor.newInstance(
      code,
      statusCode,
      mask0,
      null
    )
  }

  override fun k(writer: o_2, value_: AuthErrorResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.b()
    writer.i("code")
    codeAdapter.k(writer, value_.code)
    writer.i("statusCode")
    statusCodeAdapter.k(writer, value_.statusCode)
    writer.e()
  }
}
