/*
 * Holds a shared default integer value of zero.
 */
package app.uploads;

public class UploadConstants {
    public static final int DEFAULT_VALUE = 0;
}
