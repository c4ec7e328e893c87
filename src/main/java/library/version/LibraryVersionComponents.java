/*
 * Builds Firebase components that contribute LibraryVersion entries to a set that other components
 * collect. createStaticComponent registers a fixed value. createComponent declares a required
 * Context dependency and defers work until the container resolves it. buildVersion then passes
 * that Context to the caller's VersionExtractor.
 */
package library.version;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

public class LibraryVersionComponents {

  public interface VersionExtractor<T> {
    String extract(T input);
  }

  public static Component<?> createStaticComponent(String libraryName, String version) {
    return Component.intoSet(
        LibraryVersion.create(libraryName, version), LibraryVersion.class);
  }

  public static Component<?> createComponent(
      String libraryName, VersionExtractor<Context> extractor) {
    return Component.intoSetBuilder(LibraryVersion.class)
        .add(Dependency.required(Context.class))
        .factory(c -> buildVersion(libraryName, extractor, c))
        .build();
  }

  private static LibraryVersion buildVersion(
      String libraryName, VersionExtractor<Context> extractor, ComponentContainer c) {
    // A null result from the extractor makes LibraryVersion.create throw NullPointerException.
    String version = extractor.extract(c.get(Context.class));
    return LibraryVersion.create(libraryName, version);
  }

}
