/*
 * Produces a TypeAdapter for a requested TypeToken, given the Gson instance asking.
 */
package app.json;

import app.typeref.TypeToken;

public interface TypeAdapterFactory {
    <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type);
}
