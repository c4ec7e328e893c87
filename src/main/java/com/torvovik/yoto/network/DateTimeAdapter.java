package com.torvovik.yoto.network;

import java.io.IOException;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import org.threeten.bp.OffsetDateTime;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapter to handle date time strings
 */
public final class DateTimeAdapter extends JsonAdapter<OffsetDateTime> {
    @Override
    public OffsetDateTime fromJson(JsonReader reader) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        OffsetDateTime result = null;

        try {
             // The catch also covers the read call, so any exception from it also yields null.
             if (reader.peek() == JsonReader.Token.NULL)
                 reader.nextNull();
             else
                 result = OffsetDateTime.parse(reader.nextString());
        } catch (Exception e) {
            // values that cannot be parsed are read as null
        }

        return result;
    }

    @Override
    public void toJson(JsonWriter writer, OffsetDateTime value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null value is written as a JSON null.
        if (value != null)
            writer.value(value.toString());
        else
            writer.nullValue();
    }
}
