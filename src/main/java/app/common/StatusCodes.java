/*
 * Two int status constants: zero means none and two means connected.
 */
package app.common;

public class StatusCodes {
    public static final int STATUS_NONE = 0;
    public static final int STATUS_CONNECTED = 2;
}
