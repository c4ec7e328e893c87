/*
 * Looks up a name string for each d_2 key in a map supplied by CmsApiService, and resolves and
 * stores the name through CmsApiService only when the lookup returns null.
 */
package typenames;

import api.CmsApiService;

import ek.d_2;

import java.util.Map;

import xj.o_2;

public final class TypeNamesKt {
    private static final Map<d_2<?>, String> nameCache = CmsApiService.INSTANCE.createNameMap();

    public static final String getName(final d_2<?> kClass) {
        o_2.f(kClass, "<this>");
        final String s = TypeNamesKt.nameCache.get(kClass);
        // A null stored as a value counts as a miss, so the name is resolved and stored again.
        if (s == null) {
            return cacheName(kClass);
        }
        return s;
    }

    // Resolves the name and stores it in the cache.
    public static final String cacheName(final d_2<?> kClass) {
        o_2.f(kClass, "<this>");
        final String s = CmsApiService.INSTANCE.resolveName(kClass);
        TypeNamesKt.nameCache.put(kClass, s);
        return s;
    }
}
