/*
 * One navigation event constant, with no data attached to it.
 */
package app.library.model;

public enum NavigationEvent {
    NavigationScreen
}
