package com.torvovik.yoto.datamodels

import fa.f_2
import fa.k_2
import fa.o_2
import fa.r_2

import ga.b_2

import xe.V_2

class AddCardRequestJsonAdapter(
  moshi: r_2
) : f_2<AddCardRequest>() {
  /**
   * Only one key is matched, at index 0; every other key is skipped.
   */
  private val options: k_2.a_2 = k_2.a_2.a("cardId")

  private val cardIdAdapter: f_2<String> = moshi.f(String::class.java, V_2.d(),
      "cardId")

  /**
   * Capacity 36 is the exact result length: 21 + 14 + 1 characters.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("AddCardRequest").append(')')
  }

  override fun c(reader: k_2): AddCardRequest {
    var cardId: String? = null
    reader.b()
    while (reader.f()) {
      when (reader.y(options)) {
        // An explicit null for cardId fails here, and a missing key fails after the loop, each
        // with its own exception.
        0 -> cardId = cardIdAdapter.c(reader) ?:
            throw b_2.w("cardId", "cardId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.C()
          reader.G()
        }
      }
    }
    reader.d()
    return AddCardRequest(
        cardId = cardId ?: throw b_2.n("cardId", "cardId", reader)
    )
  }

  override fun k(writer: o_2, value_: AddCardRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.b()
    writer.i("cardId")
    cardIdAdapter.k(writer, value_.cardId)
    writer.e()
  }
}
