/*
 * Eleven screen route constants, with no data attached to them.
 */
package app.library.model;

public enum ScreenRoute {
    None,
    Landing,
    NetworkTest,
    Pairing,
    Players,
    CardDetails,
    Player,
    Sharing,
    Troubleshoot,
    Voice,
    V1Setup
}
