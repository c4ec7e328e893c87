package com.torvovik.yoto.datamodels

import fa.f_2
import fa.k_2
import fa.o_2
import fa.r_2
import fa.u_2

import ga.b_2

import xe.V_2

class ClubCardsResponseJsonAdapter(
  moshi: r_2
) : f_2<ClubCardsResponse>() {
  private val options: k_2.a_2 = k_2.a_2.a("cards")

  /**
   * The element type GeneralCard is passed along with the raw List class.
   */
  private val cardsAdapter: f_2<List<GeneralCard>> =
      moshi.f(u_2.j(List::class.java, GeneralCard::class.java), V_2.d(), "cards")

  /**
   * Capacity 39 is the exact result length: 21 + 17 + 1 characters.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ClubCardsResponse").append(')')
  }

  override fun c(reader: k_2): ClubCardsResponse {
    var cards: List<GeneralCard>? = null
    reader.b()
    while (reader.f()) {
      when (reader.y(options)) {
        // An explicit null for cards fails here, and a missing key fails after the loop.
        0 -> cards = cardsAdapter.c(reader) ?:
            throw b_2.w("cards", "cards", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.C()
          reader.G()
        }
      }
    }
    reader.d()
    return ClubCardsResponse(
        cards = cards ?: throw b_2.n("cards", "cards", reader)
    )
  }

  override fun k(writer: o_2, value_: ClubCardsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.b()
    writer.i("cards")
    cardsAdapter.k(writer, value_.cards)
    writer.e()
  }
}
