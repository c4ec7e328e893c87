package com.torvovik.yoto.datamodels

import fa.f_2
import fa.k_2
import fa.o_2
import fa.r_2

import ga.b_2

import java.lang.reflect.Constructor
import java.time.OffsetDateTime

import xe.V_2

class CardDownloadStatusResponseJsonAdapter(
  moshi: r_2
) : f_2<CardDownloadStatusResponse>() {
  /**
   * The key "cover" fills cardImageUrl. The index order here must match the when branches below.
   */
  private val options: k_2.a_2 = k_2.a_2.a("cardId", "state", "lastDownloadedDate",
      "title", "cover", "category", "trackCounter", "trackTotal")

  /**
   * One String adapter serves all five string fields, and one Int adapter serves both counters.
   */
  private val stringAdapter: f_2<String> = moshi.f(String::class.java, V_2.d(), "cardId")

  private val offsetDateTimeAdapter: f_2<OffsetDateTime> =
      moshi.f(OffsetDateTime::class.java, V_2.d(), "lastDownloadedDate")

  private val integerAdapter: f_2<Int> = moshi.f(Int::class.javaObjectType, V_2.d(),
      "trackCounter")

  @Volatile
  private var constructorRef: Constructor<CardDownloadStatusResponse>? = null

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("CardDownloadStatusResponse").append(')')
  }

  override fun c(reader: k_2): CardDownloadStatusResponse {
    var cardId: String? = null
    var state: String? = null
    var lastDownloadedDate: OffsetDateTime? = null
    var title: String? = null
    var cardImageUrl: String? = null
    var category: String? = null
    var trackCounter: Int? = null
    var trackTotal: Int? = null
    // Bit n stays set until the key at options index n is read.
    var mask0 = -1
    reader.b()
    while (reader.f()) {
      when (reader.y(options)) {
        0 -> {
          cardId = stringAdapter.c(reader)
          mask0 = mask0 and 0x0000_0001.inv()
        }
        1 -> {
          state = stringAdapter.c(reader)
          mask0 = mask0 and 0x0000_0002.inv()
        }
        2 -> {
          lastDownloadedDate = offsetDateTimeAdapter.c(reader)
          mask0 = mask0 and 0x0000_0004.inv()
        }
        3 -> {
          title = stringAdapter.c(reader)
          mask0 = mask0 and 0x0000_0008.inv()
        }
        4 -> {
          cardImageUrl = stringAdapter.c(reader)
          mask0 = mask0 and 0x0000_0010.inv()
        }
        5 -> {
          category = stringAdapter.c(reader)
          mask0 = mask0 and 0x0000_0020.inv()
        }
        6 -> {
          trackCounter = integerAdapter.c(reader)
          mask0 = mask0 and 0x0000_0040.inv()
        }
        7 -> {
          trackTotal = integerAdapter.c(reader)
          mask0 = mask0 and 0x0000_0080.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.C()
          reader.G()
        }
      }
    }
    reader.d()
    // 0xffff_ff00 means the low eight bits, one per field, were all cleared.
    if (mask0 == 0xffff_ff00.toInt()) {
      // All parameters with defaults are provided, evaluate the constructor directly.
      return CardDownloadStatusResponse(
      cardId = cardId,
      state = state,
      lastDownloadedDate = lastDownloadedDate,
      title = title,
      cardImageUrl = cardImageUrl,
      category = category,
      trackCounter = trackCounter,
      trackTotal = trackTotal
      )
    }
    // Reflectively invoke the synthetic defaults constructor.
    @Suppress("UNCHECKED_CAST")
    var localConstructor = constructorRef
    if (localConstructor == null) {
      // The eight field types in declaration order, then the Int mask, then the trailing b_2.c
      // argument.
      localConstructor = CardDownloadStatusResponse::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, OffsetDateTime::class.java, String::class.java, String::class.java,
        String::class.java, Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
        b_2.c)
      this.constructorRef = localConstructor
    }
    // Set bits pick defaults. A missing "title" keeps bit 0x08 set, so title becomes "" rather
    // than null, while an explicit null stays null.
    return localConstructor.newInstance(
      cardId,
      state,
      lastDownloadedDate,
      title,
      cardImageUrl,
      category,
      trackCounter,
      trackTotal,
      mask0,
      null
    )
  }

  override fun k(writer: o_2, value_: CardDownloadStatusResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.b()
    writer.i("cardId")
    stringAdapter.k(writer, value_.cardId)
    writer.i("state")
    stringAdapter.k(writer, value_.state)
    writer.i("lastDownloadedDate")
    offsetDateTimeAdapter.k(writer, value_.lastDownloadedDate)
    writer.i("title")
    stringAdapter.k(writer, value_.title)
    // Written under "cover" to match the key that is read, not the property name.
    writer.i("cover")
    stringAdapter.k(writer, value_.cardImageUrl)
    writer.i("category")
    stringAdapter.k(writer, value_.category)
    writer.i("trackCounter")
    integerAdapter.k(writer, value_.trackCounter)
    writer.i("trackTotal")
    integerAdapter.k(writer, value_.trackTotal)
    writer.e()
  }
}
