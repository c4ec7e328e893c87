/*
 * Converts one entry of a product's contents into ProductContentsDto and back. "productLink" and
 * "contentId" are optional strings that may be absent or null. "title", "includeTrackList",
 * "trackList" and "descriptions" are required and must be non-null. The two lists are decoded by
 * the adapters Moshi resolves for TrackDetailsDto and MainDescriptionDto, so an error inside any
 * track or description fails the whole object.
 */
package com.torvovik.yoto.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/** The adapter Moshi's code generation makes for ProductContentsDto (its @JsonClass asks for one). */
class ProductContentsDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ProductContentsDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("productLink", "contentId", "title", "includeTrackList", "trackList", "descriptions")

  /**
   * stringAdapter serves productLink, contentId and title alike. Only the title branch adds a null
   * check, and that check is what makes title required.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "productLink")
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "includeTrackList")
  private val listTrackDetailsDtoAdapter: JsonAdapter<List<TrackDetailsDto>> = moshi.adapter(Types.newParameterizedType(List::class.java, TrackDetailsDto::class.java), emptySet(), "trackList")
  private val listMainDescriptionDtoAdapter: JsonAdapter<List<MainDescriptionDto>> = moshi.adapter(Types.newParameterizedType(List::class.java, MainDescriptionDto::class.java), emptySet(), "descriptions")

  override fun toString(): String = "GeneratedJsonAdapter(ProductContentsDto)"

  override fun fromJson(reader: JsonReader): ProductContentsDto {
    var productLink: String? = null
    var contentId: String? = null
    var title: String? = null
    var includeTrackList: Boolean? = null
    var trackList: List<TrackDetailsDto>? = null
    var descriptions: List<MainDescriptionDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // No null check here: an absent key and a JSON null both leave productLink null. contentId
        // on the next line behaves the same way.
        0 -> productLink = stringAdapter.fromJson(reader)
        1 -> contentId = stringAdapter.fromJson(reader)
        2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        3 -> includeTrackList = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("includeTrackList", "includeTrackList", reader)
        // An empty array is accepted and gives an empty list; only a null or a missing key fails.
        4 -> trackList = listTrackDetailsDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("trackList", "trackList", reader)
        5 -> descriptions = listMainDescriptionDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("descriptions", "descriptions", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // includeTrackList is read alongside trackList but never compared with it. False with a
    // non-empty list and true with an empty one both pass.
    return ProductContentsDto(
      productLink = productLink,
      contentId = contentId,
      title = title ?: throw Util.missingProperty("title", "title", reader),
      includeTrackList = includeTrackList ?: throw Util.missingProperty("includeTrackList", "includeTrackList", reader),
      trackList = trackList ?: throw Util.missingProperty("trackList", "trackList", reader),
      descriptions = descriptions ?: throw Util.missingProperty("descriptions", "descriptions", reader)
    )
  }

  /**
   * Fields are written in the fixed order of the options list, and the optional strings are
   * written too, even when they are null.
   */
  override fun toJson(writer: JsonWriter, value_: ProductContentsDto?) {
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("productLink")
    stringAdapter.toJson(writer, value_.productLink)
    writer.name("contentId")
    stringAdapter.toJson(writer, value_.contentId)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("includeTrackList")
    booleanAdapter.toJson(writer, value_.includeTrackList)
    writer.name("trackList")
    listTrackDetailsDtoAdapter.toJson(writer, value_.trackList)
    writer.name("descriptions")
    listMainDescriptionDtoAdapter.toJson(writer, value_.descriptions)
    writer.endObject()
  }
}
