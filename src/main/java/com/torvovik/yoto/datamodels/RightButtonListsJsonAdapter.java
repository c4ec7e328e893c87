/*
 * Maps RightButtonLists to a JSON object holding one key, "playerrightbuttonlist", whose value is
 * an array of RightButtonList objects. Moshi's list adapter hands each element to the
 * RightButtonList adapter, so a single fromJson call walks the whole nested structure down to the
 * ListItem entries. A null or absent array fails, while an empty array gives an empty list.
 */
package com.torvovik.yoto.datamodels;

import java.io.IOException;
import java.util.List;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class RightButtonListsJsonAdapter extends JsonAdapter<RightButtonLists> {
  private final JsonReader.Options options;

  private final JsonAdapter<List<RightButtonList>> listAdapter;

  public RightButtonListsJsonAdapter(Moshi moshi) {
    super();
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    this.options =
        JsonReader.Options.of("playerrightbuttonlist");
    // The parameterized List type is built explicitly because List<RightButtonList>.class cannot
    // be written in Java.
    this.listAdapter =
        moshi.adapter(
            Types.newParameterizedType(List.class, RightButtonList.class),
            SetsKt.emptySet(),
            "playerRightButtonList"
        );
  }

  @Override
  public RightButtonLists fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    List<RightButtonList> playerRightButtonList = null;

    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          // Elements are parsed here by nested adapters, so an error inside any list item is
          // thrown from this call.
          playerRightButtonList = listAdapter.fromJson(reader);
          if (playerRightButtonList == null) {
            throw Util.unexpectedNull("playerRightButtonList",
                "playerrightbuttonlist", reader);
          }
          break;
      }
    }

    reader.endObject();

    // Only reached when the key never appeared. For example, {"other":1} gets through the loop by
    // skipping and fails here.
    if (playerRightButtonList == null) {
      throw Util.missingProperty("playerRightButtonList", "playerrightbuttonlist", reader);
    }

    return new RightButtonLists(
        playerRightButtonList
    );
  }

  @Override
  public void toJson(JsonWriter writer, RightButtonLists value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    if (value_ == null) {
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    writer.beginObject();
    writer.name("playerrightbuttonlist");
    // The array is written through the same list adapter, so element order in the output follows
    // the list's iteration order.
    listAdapter.toJson(writer, value_.getPlayerRightButtonList());
    writer.endObject();
  }

  public String toString() {
    return "GeneratedJsonAdapter(RightButtonLists)";
  }
}
