/*
 * Three startup tab constants, with no data attached to them.
 */
package app.library.model;

public enum StartupTab {
    None,
    Library,
    Voice
}
