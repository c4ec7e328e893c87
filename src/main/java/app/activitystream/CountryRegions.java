/*
 * Maps two-letter lowercase country codes to a Region through one statically built HashMap,
 * reached through the INSTANCE singleton. Both static fields are set in the static block, so the
 * table is complete before any caller can read it.
 */
package app.activitystream;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import java.util.HashMap;



public final class CountryRegions {

    /**
     * The only instance, since the constructor is private.
     */
    public static final CountryRegions INSTANCE;
    private static final HashMap<String, Region> regionsByCountry;

    private CountryRegions() {
    }

    /**
     * Returns the shared map itself, not a copy, so a put or remove by any caller changes lookups
     * for every other caller. Keys are lowercase: get("DE") returns null while get("de") returns
     * EUR, and unlisted codes such as "xx" also return null, which callers must handle.
     */
    public final HashMap<String, Region> getRegionsByCountry() {
        return regionsByCountry;
    }

    static {
        INSTANCE = new CountryRegions();
        // hashMapOf keeps the last value for a repeated key, so adding a code that is already
        // listed replaces its region instead of adding an entry.
        regionsByCountry = MapsKt.hashMapOf(TuplesKt.to("be", Region.EUR), TuplesKt.to("bg", Region.EUR), TuplesKt.to("cz", Region.EUR), TuplesKt.to("dk", Region.EUR), TuplesKt.to("de", Region.EUR), TuplesKt.to("ee", Region.EUR), TuplesKt.to("ie", Region.EUR), TuplesKt.to("gr", Region.EUR), TuplesKt.to("es", Region.EUR), TuplesKt.to("fr", Region.EUR), TuplesKt.to("hr", Region.EUR), TuplesKt.to("it", Region.EUR), TuplesKt.to("cy", Region.EUR), TuplesKt.to("lv", Region.EUR), TuplesKt.to("lt", Region.EUR), TuplesKt.to("lu", Region.EUR), TuplesKt.to("hu", Region.EUR), TuplesKt.to("mt", Region.EUR), TuplesKt.to("nl", Region.EUR), TuplesKt.to("at", Region.EUR), TuplesKt.to("pl", Region.EUR), TuplesKt.to("pt", Region.EUR), TuplesKt.to("ro", Region.EUR), TuplesKt.to("si", Region.EUR), TuplesKt.to("sk", Region.EUR), TuplesKt.to("fi", Region.EUR), TuplesKt.to("se", Region.EUR), TuplesKt.to("ch", Region.EUR), TuplesKt.to("no", Region.EUR), TuplesKt.to("al", Region.EUR), TuplesKt.to("ad", Region.EUR), TuplesKt.to("am", Region.EUR), TuplesKt.to("az", Region.EUR), TuplesKt.to("by", Region.EUR), TuplesKt.to("ba", Region.EUR), TuplesKt.to("ge", Region.EUR), TuplesKt.to("is", Region.EUR), TuplesKt.to("il", Region.EUR), TuplesKt.to("us", Region.NorthAm), TuplesKt.to("ca", Region.NorthAm), TuplesKt.to("mx", Region.SouthAm), TuplesKt.to("br", Region.SouthAm), TuplesKt.to("ar", Region.SouthAm), TuplesKt.to("co", Region.SouthAm), TuplesKt.to("pe", Region.SouthAm), TuplesKt.to("cl", Region.SouthAm), TuplesKt.to("ec", Region.SouthAm), TuplesKt.to("ve", Region.SouthAm), TuplesKt.to("bo", Region.SouthAm), TuplesKt.to("uy", Region.SouthAm), TuplesKt.to("gy", Region.SouthAm), TuplesKt.to("sr", Region.SouthAm), TuplesKt.to("py", Region.SouthAm), TuplesKt.to("gf", Region.SouthAm), TuplesKt.to("au", Region.Australasia), TuplesKt.to("nz", Region.Australasia), TuplesKt.to("za", Region.Africa), TuplesKt.to("zw", Region.Africa), TuplesKt.to("in", Region.Asia), TuplesKt.to("pk", Region.Asia), TuplesKt.to("tr", Region.Asia), TuplesKt.to("kr", Region.Asia), TuplesKt.to("hk", Region.Asia), TuplesKt.to("bd", Region.Asia), TuplesKt.to("bn", Region.Asia), TuplesKt.to("jp", Region.Asia), TuplesKt.to("cn", Region.Asia), TuplesKt.to("my", Region.Asia), TuplesKt.to("sg", Region.Asia), TuplesKt.to("lk", Region.Asia), TuplesKt.to("tw", Region.Asia), TuplesKt.to("th", Region.Asia), TuplesKt.to("ae", Region.Asia));
    }
}
