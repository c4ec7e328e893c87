/*
 * Immutable name and version pair; create returns LibraryVersionValue, which supplies value-based
 * equality and hashing.
 */
package library.version;

import com.google.auto.value.AutoValue;

@AutoValue
abstract class LibraryVersion {

  static LibraryVersion create(String libraryName, String version) {
    return new LibraryVersionValue(libraryName, version);
  }

  public abstract String libraryName();
  public abstract String version();

}
