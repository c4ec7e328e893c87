/*
 * Returns either input when the other is empty, otherwise a k_2 of both.
 */
package ok;

public final class i_2 {
    public static final g_2 a(g_2 first, g_2 second) {
        return (g_2)(first.isEmpty()?second:(second.isEmpty()? first :new k_2( first, second)));
    }
}
