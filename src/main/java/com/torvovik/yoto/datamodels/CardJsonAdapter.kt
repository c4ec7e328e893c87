/*
 * Converts Card objects to and from JSON objects with Moshi, passing each property's value to an
 * adapter fetched from the Moshi instance when the adapter is built. Reading walks the object's
 * keys once, keeps each recognised value in a local and clears that property's bit in a mask. The
 * mask then picks between calling Card's constructor directly and calling a reflectively found
 * defaults constructor, which is cached for later reads. Writing emits all twelve properties in
 * the same order as the key list.
 */
package com.torvovik.yoto.datamodels

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import org.threeten.bp.OffsetDateTime

public class CardJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Card>() {
  /**
   * The order of these keys fixes the index that selectName returns, so it must match the branch
   * numbers in fromJson; a key not in this list yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cardId", "content", "createdAt",
      "deleted", "metadata", "slug", "title", "updatedAt", "userId", "creatorEmail", "sharing", "source")

  private val cardIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "cardId")

  private val contentAdapter: JsonAdapter<Content> = moshi.adapter(Content::class.java,
      emptySet(), "content")

  /**
   * Used alike for createdAt, slug, title, userId, creatorEmail and source.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "createdAt")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "deleted")

  private val metadataAdapter: JsonAdapter<Metadata> = moshi.adapter(Metadata::class.java,
      emptySet(), "metadata")

  private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> = moshi.adapter(OffsetDateTime::class.java, emptySet(), "updatedAt")
  private val sharingAdapter: JsonAdapter<Sharing?> = moshi.adapter(Sharing::class.java,
      emptySet(), "sharing")

  /**
   * Looked up on the first read that lacks some property and reused afterwards; concurrent first
   * reads may each do the lookup, and they get the same result.
   */
  @Volatile
  private var constructorCache: Constructor<Card>? = null

  public override fun fromJson(reader: JsonReader): Card {
    var cardId: String? = null
    var content: Content? = null
    var createdAt: String? = null
    var deleted: Boolean? = null
    var metadata: Metadata? = null
    var slug: String? = null
    var title: String? = null
    var updatedAt: OffsetDateTime? = null
    var userId: String? = null
    var creatorEmail: String? = null
    var sharing: Sharing? = null
    var source: String? = null
    // Bit i stands for key i of options. All bits start set and each key read clears its bit, so
    // bits still set after the loop mark absent properties. An explicit JSON null on a nullable
    // property still clears the bit, so the null replaces the default. A repeated key overwrites
    // the earlier value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for cardId, content, metadata or updatedAt throws instead of being stored.
          cardId = cardIdAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("cardId", "cardId", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          content = contentAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("content", "content", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          createdAt = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          deleted = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          metadata = metadataAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("metadata", "metadata", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          slug = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          title = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          updatedAt = offsetDateTimeAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("updatedAt", "updatedAt", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          userId = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          creatorEmail = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          sharing = sharingAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          source = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only the low 12 bits belong to properties, so 0xfffff000 means every key was present. For
    // example, JSON holding only cardId and content leaves 0xfffffffc and takes the reflective
    // path.
    if (mask0 == 0xfffff000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Card(
          cardId as String,
          content as Content,
          createdAt,
          deleted,
          metadata as Metadata,
          slug,
          title,
          updatedAt as OffsetDateTime,
          userId,
          creatorEmail,
          sharing,
          source
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorCache ?: Card::class.java.getDeclaredConstructor(String::class.java, Content::class.java, String::class.java, Boolean::class.javaObjectType, Metadata::class.java, String::class.java, String::class.java, OffsetDateTime::class.java, String::class.java, String::class.java, Sharing::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }
      // Arguments follow the constructor's parameter order, then the mask, whose set bits make
      // Kotlin use Card's defaults for those parameters, then null for the marker parameter.
      return localConstructor.newInstance(
          cardId,
          content,
          createdAt,
          deleted,
          metadata,
          slug,
          title,
          updatedAt,
          userId,
          creatorEmail,
          sharing,
          source,
          mask0,
          null
      )
    }
  }

  /**
   * Each property is written through the same adapter used to read it, so the output keys match
   * options.
   */
  public override fun toJson(writer: JsonWriter, value_: Card?): Unit {
    // A null Card is rejected here; wrapping the adapter with nullSafe() writes JSON null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cardId")
    cardIdAdapter.toJson(writer, value_.cardId)
    writer.name("content")
    contentAdapter.toJson(writer, value_.content)
    writer.name("createdAt")
    stringAdapter.toJson(writer, value_.createdAt)
    writer.name("deleted")
    booleanAdapter.toJson(writer, value_.deleted)
    writer.name("metadata")
    metadataAdapter.toJson(writer, value_.metadata)
    writer.name("slug")
    stringAdapter.toJson(writer, value_.slug)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("updatedAt")
    offsetDateTimeAdapter.toJson(writer, value_.updatedAt)
    writer.name("userId")
    stringAdapter.toJson(writer, value_.userId)
    writer.name("creatorEmail")
    stringAdapter.toJson(writer, value_.creatorEmail)
    writer.name("sharing")
    sharingAdapter.toJson(writer, value_.sharing)
    writer.name("source")
    stringAdapter.toJson(writer, value_.source)
    writer.endObject()
  }

  /**
   * Capacity 26 is the exact length of GeneratedJsonAdapter(Card): 21 characters of prefix, 4 for
   * the name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Card").append(')')
    }
}
