/*
 * Defines the two-way conversion between a type and JSON streams, with helpers built on it.
 * toJsonTree sends write into a JsonTreeWriter to obtain an element, and nullSafe wraps an adapter
 * so that JSON nulls and null values are handled before the wrapped adapter runs.
 */
package app.json;

import java.io.IOException;

import app.json.stream.JsonReader;
import app.json.stream.JsonToken;
import app.json.stream.JsonWriter;
import app.json.tree.JsonTreeWriter;

public abstract class TypeAdapter<T> {
    public abstract T read(JsonReader reader);

    public abstract void write(JsonWriter writer, T value) throws IOException;

    public final JsonElement toJsonTree(T value) {
        try {
            JsonTreeWriter treeWriter = new JsonTreeWriter();
            write(treeWriter, value);
            return treeWriter.get();
        } catch (IOException iOException) {
            throw new JsonIOException(iOException);
        }
    }

    public final TypeAdapter<T> nullSafe() {
        return new TypeAdapter<T>() {
            public T read(JsonReader reader) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.v();
                    return null;
                }
                return TypeAdapter.this.read(reader);
            }

            public void write(JsonWriter writer, T value) throws IOException {
                // Null values never reach the wrapped adapter; nullValue writes them instead.
                if (value == null) {
                    writer.nullValue();
                } else {
                    TypeAdapter.this.write(writer, value);
                }
            }
        };
    }

}
