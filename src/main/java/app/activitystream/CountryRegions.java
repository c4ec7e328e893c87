package app.activitystream;

import java.util.HashMap;

import kj.v_2;

import lj.m0_2;

/**
 * Fixed lookup from lowercase two-letter country codes to Region, built once when the class loads.
 */
public final class CountryRegions {

    public static final CountryRegions INSTANCE;
    /**
     * HashMap keys are case-sensitive: "DE" or an unlisted code gets null from get, not a default
     * region.
     */
    private static final HashMap<String, Region> regionsByCountry;

    private CountryRegions() {
    }

    /**
     * Returns the shared map itself, so a caller that puts or removes entries changes it for every
     * other caller.
     */
    public final HashMap<String, Region> getRegionsByCountry() {
        return regionsByCountry;
    }

    static {
        INSTANCE = new CountryRegions();
        // A country missing here, such as any African code other than za and zw, has no region.
        regionsByCountry = m0_2.j(v_2.a("be", Region.EUR), v_2.a("bg", Region.EUR), v_2.a("cz", Region.EUR), v_2.a("dk", Region.EUR), v_2.a("de", Region.EUR), v_2.a("ee", Region.EUR), v_2.a("ie", Region.EUR), v_2.a("gr", Region.EUR), v_2.a("es", Region.EUR), v_2.a("fr", Region.EUR), v_2.a("hr", Region.EUR), v_2.a("it", Region.EUR), v_2.a("cy", Region.EUR), v_2.a("lv", Region.EUR), v_2.a("lt", Region.EUR), v_2.a("lu", Region.EUR), v_2.a("hu", Region.EUR), v_2.a("mt", Region.EUR), v_2.a("nl", Region.EUR), v_2.a("at", Region.EUR), v_2.a("pl", Region.EUR), v_2.a("pt", Region.EUR), v_2.a("ro", Region.EUR), v_2.a("si", Region.EUR), v_2.a("sk", Region.EUR), v_2.a("fi", Region.EUR), v_2.a("se", Region.EUR), v_2.a("ch", Region.EUR), v_2.a("no", Region.EUR), v_2.a("al", Region.EUR), v_2.a("ad", Region.EUR), v_2.a("am", Region.EUR), v_2.a("az", Region.EUR), v_2.a("by", Region.EUR), v_2.a("ba", Region.EUR), v_2.a("ge", Region.EUR), v_2.a("is", Region.EUR), v_2.a("il", Region.EUR), v_2.a("us", Region.NorthAm), v_2.a("ca", Region.NorthAm), v_2.a("mx", Region.SouthAm), v_2.a("br", Region.SouthAm), v_2.a("ar", Region.SouthAm), v_2.a("co", Region.SouthAm), v_2.a("pe", Region.SouthAm), v_2.a("cl", Region.SouthAm), v_2.a("ec", Region.SouthAm), v_2.a("ve", Region.SouthAm), v_2.a("bo", Region.SouthAm), v_2.a("uy", Region.SouthAm), v_2.a("gy", Region.SouthAm), v_2.a("sr", Region.SouthAm), v_2.a("py", Region.SouthAm), v_2.a("gf", Region.SouthAm), v_2.a("au", Region.Australasia), v_2.a("nz", Region.Australasia), v_2.a("za", Region.Africa), v_2.a("zw", Region.Africa), v_2.a("in", Region.Asia), v_2.a("pk", Region.Asia), v_2.a("tr", Region.Asia), v_2.a("kr", Region.Asia), v_2.a("hk", Region.Asia), v_2.a("bd", Region.Asia), v_2.a("bn", Region.Asia), v_2.a("jp", Region.Asia), v_2.a("cn", Region.Asia), v_2.a("my", Region.Asia), v_2.a("sg", Region.Asia), v_2.a("lk", Region.Asia), v_2.a("tw", Region.Asia), v_2.a("th", Region.Asia), v_2.a("ae", Region.Asia));
    }
}
