/*
 * Collects every LibraryVersion contributed to the component container. It formats them once into
 * a fixed description when the component is created. Each describe call appends whatever the
 * process-wide LibraryVersionRegistry holds at that moment.
 */
package library.version;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

import java.util.Iterator;
import java.util.Set;

/**
 * Joins the versions of the registered libraries into one space-separated
 * string of "name/version" entries.
 */
public class LibraryVersionInfo implements LibraryInfo {

  private final String description;
  private final LibraryVersionRegistry store;

  LibraryVersionInfo(
      Set<LibraryVersion> libraries, LibraryVersionRegistry store) {
    // Formatted once at construction, so later container contributions are not reflected.
    this.description = formatVersions(libraries);
    this.store = store;
  }

  public static Component<LibraryInfo> getComponent() {
    return Component.builder(LibraryInfo.class)
        .add(Dependency.setOf(LibraryVersion.class))
        .factory(c -> createLibraryInfo(c))
        .build();
  }

  private static LibraryInfo createLibraryInfo(ComponentContainer c) {
    Set<LibraryVersion> libs = c.setOf(LibraryVersion.class);
    // The registry is the shared singleton, so all instances see the same registry contents.
    return new LibraryVersionInfo(libs, LibraryVersionRegistry.getInstance());
  }

  /**
   * Entries follow the set's iteration order. For example, {a/1, b/2} gives "a/1 b/2", and an
   * empty set gives "".
   */
  private static String formatVersions(Set<LibraryVersion> versions) {
    StringBuilder builder = new StringBuilder();
    for (Iterator<LibraryVersion> it = versions.iterator(); it.hasNext(); ) {
      LibraryVersion libraryVersion = it.next();
      builder
          .append(libraryVersion.libraryName())
          .append('/')
          .append(libraryVersion.version());
      // Adds the separator only between entries, so there is no trailing space.
      if (it.hasNext()) {
        builder.append(' ');
      }
    }
    return builder.toString();
  }

  @Override
  public String describe() {

    // With an empty registry the description is returned unchanged. Otherwise it becomes
    // description plus a space plus the registry entries. If the container contributed nothing,
    // that result starts with a space.
    if (store.getLibraries().isEmpty()) {
      return description;
    }

    String libraries = formatVersions(store.getLibraries());
    return description + " " + libraries;
  }

}
