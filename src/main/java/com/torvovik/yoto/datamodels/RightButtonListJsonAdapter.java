/*
 * Converts RightButtonList to and from a JSON object by delegating the string and the
 * List<ListItem> to adapters it takes from the Moshi instance once, at construction. Reading walks
 * the object key by key, skips keys it does not know, and fails if either field is null or never
 * appears. Writing always emits "listid" then "listitems".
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

public final class RightButtonListJsonAdapter extends JsonAdapter<RightButtonList> {
  private final JsonReader.Options options;

  private final JsonAdapter<String> listIdAdapter;

  private final JsonAdapter<List<ListItem>> listItemsAdapter;

  public RightButtonListJsonAdapter(Moshi moshi) {
    super();
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    // Option indexes follow this order, 0 for "listid" and 1 for "listitems", and the switch cases
    // in fromJson depend on it.
    this.options =
        JsonReader.Options.of("listid", "listitems");
    this.listIdAdapter =
        moshi.adapter(String.class, SetsKt.emptySet(), "listId");
    // Builds the List<ListItem> type at runtime so Moshi supplies a list adapter, which decodes
    // each element with the adapter registered for ListItem.
    this.listItemsAdapter = moshi.adapter(Types.newParameterizedType(List.class, ListItem.class), SetsKt.emptySet(), "listItems");
  }

  @Override
  public RightButtonList fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    String listId = null;
    List<ListItem> listItems = null;

    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        // selectName returns -1 for a key not in options without consuming it, so both the name
        // and its value must be skipped to reach the next key.
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          listId = listIdAdapter.fromJson(reader);
          if (listId == null) {
            // An explicit JSON null is rejected here, and the message names both the Java property
            // and the JSON key.
            throw Util.unexpectedNull( "listId", "listid", reader);
          }
          break;
        case 1:
          listItems = listItemsAdapter.fromJson(reader);
          if (listItems == null) {
            throw Util.unexpectedNull( "listItems", "listitems", reader);
          }
          break;
      }
    }

    reader.endObject();

    // Checked after endObject, so a key that never appeared is reported as missing, unlike one
    // that was null. If a key repeats, the last value wins.
    if (listId == null) {
      throw Util.missingProperty( "listId", "listid", reader);
    }
    if (listItems == null) {
      throw Util.missingProperty( "listItems", "listitems", reader);
    }

    return new RightButtonList(
        listId,
        listItems
    );
  }

  @Override
  public void toJson(JsonWriter writer, RightButtonList value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    if (value_ == null) {
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    writer.beginObject();
    writer.name("listid");
    listIdAdapter.toJson(writer, value_.getListId());
    writer.name("listitems");
    listItemsAdapter.toJson(writer, value_.getListItems());
    writer.endObject();
  }

  public String toString() {
    return "GeneratedJsonAdapter(RightButtonList)";
  }
}
