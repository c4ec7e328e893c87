/*
 * Declares one method that takes a JsonReader and returns a Number.
 */
package gf;

import app.json.stream.JsonReader;

public interface v_2 {
    Number d(JsonReader jsonReader);
}
