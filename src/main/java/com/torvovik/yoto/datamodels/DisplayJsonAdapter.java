/*
 * Moshi adapter between Display and a JSON object keyed by "icon16x16". The constructor obtains a
 * String adapter from Moshi. fromJson passes the "icon16x16" value through that adapter and skips
 * every other key, and toJson writes only that key. No other Display value is therefore carried in
 * the JSON this adapter reads or produces.
 */
package com.torvovik.yoto.datamodels;

import java.io.IOException;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class DisplayJsonAdapter extends JsonAdapter<Display> {
    private final JsonReader.Options options;
    private final JsonAdapter<String> icon16x16Adapter;

    @Override
    public Display fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // Stays null when the key is missing or holds null; nothing here treats the key as
        // required.
        String icon16x16 = null;

        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                // selectName returns -1 for names outside the options, and both the name and the
                // value are then skipped.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    // A repeated key overwrites the earlier value.
                    icon16x16 = this.icon16x16Adapter.fromJson(reader);
            }
        }

        reader.endObject();
        // Only icon16x16 comes from the JSON; iconUrl takes its default, "".
        return new Display("", icon16x16);
    }

    @Override
    public void toJson(JsonWriter writer, Display value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value_ == null) {
            // A null Display is refused; wrap the adapter with nullSafe() to write null.
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("icon16x16");
            this.icon16x16Adapter.toJson(writer, value_.getIcon16x16());
            writer.endObject();
        }
    }

    @Override
    public String toString() {
        // This is only the starting buffer size; the text is always GeneratedJsonAdapter(Display).
        byte capacity = 29;
        StringBuilder builder = new StringBuilder(capacity);
        builder = builder.append("GeneratedJsonAdapter(");
        String result = builder.append("Display").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
        return result;
    }

    public DisplayJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of(new String[]{"icon16x16"});
        Intrinsics.checkNotNullExpressionValue(options, "of(\"icon16x16\")");
        this.options = options;
        // An empty qualifier set requests the unannotated String adapter.
        JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "icon16x16");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl\u2026 emptySet(), \"icon16x16\")");
        this.icon16x16Adapter = adapter;
    }
}
