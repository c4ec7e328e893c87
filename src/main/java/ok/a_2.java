/*
 * Single-method interface whose o returns a g_2 from this package.
 */
package ok;

public interface a_2 {
    g_2 o();
}
