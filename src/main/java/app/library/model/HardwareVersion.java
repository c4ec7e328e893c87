/*
 * Four hardware version constants, with no data attached to them.
 */
package app.library.model;

public enum HardwareVersion {
    V1,
    V2,
    V3,
    Mini
}
