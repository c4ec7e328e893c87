/*
 * Enumerates the six regions that CountryRegions assigns country codes to.
 */
package app.activitystream;

public enum Region {
    EUR,
    NorthAm,
    SouthAm,
    Australasia,
    Asia,
    Africa
}
