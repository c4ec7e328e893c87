/*
 * Process-wide singleton created lazily through double-checked locking on a volatile field. It
 * holds a HashSet of LibraryVersion that LibraryVersionInfo.describe reads on every call.
 */
package library.version;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class LibraryVersionRegistry {
    private static volatile LibraryVersionRegistry instance;

    private final Set<LibraryVersion> libraries = new HashSet<LibraryVersion>();

    LibraryVersionRegistry() {
    }

    public static LibraryVersionRegistry getInstance() {
        // Reads the volatile field once into a local, so the fast path costs a single volatile
        // read.
        LibraryVersionRegistry result = instance;
        if (result == null) {
            synchronized (LibraryVersionRegistry.class) {
                // Re-checks under the class lock so that two racing threads create only one
                // instance.
                result = instance;
                if (result == null) {
                    instance = result = new LibraryVersionRegistry();
                }
            }
        }
        return result;
    }

    Set<LibraryVersion> getLibraries() {
        synchronized (libraries) {
            // Returns a read-only view, not a copy, so callers cannot modify the set but do see
            // later changes. The lock covers only the creation of the view.
            return Collections.unmodifiableSet(libraries);
        }
    }

}
