/*
 * Callback type where g returns a g_2 and q is handed a result as a plain Object.
 */
package oj;

public interface d_2<T> {
    g_2 g();

    void q(Object result);
}
