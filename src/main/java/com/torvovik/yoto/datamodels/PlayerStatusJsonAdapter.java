/*
 * Converts a PlayerStatus to and from a JSON object of 40 keys, using four shared adapters for
 * strings, Integers, Longs and OffsetDateTime values. The constructor builds the key table and
 * resolves the adapters once. toJson writes every key in table order, and fromJson switches on
 * each key's table index to fill one local per property. No property is required: absent keys,
 * nulls returned by the adapters and unknown keys all leave values null, and a well-formed object
 * ends in one constructor call with all 40 values in order.
 */
package com.torvovik.yoto.datamodels;

import org.threeten.bp.OffsetDateTime;

import java.io.IOException;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerStatusJsonAdapter extends JsonAdapter<PlayerStatus> {
    /**
     * Key table for selectName, running from "temp" at index 0 to "updatedAt" at 39. A name's
     * position is its case number in fromJson, so the table and the switch must change together.
     */
    private final Options options;

    /**
     * There is one instance per value type, shared by every property of that type. The field name
     * given at lookup is only the first property that uses the adapter.
     */
    private final JsonAdapter<String> stringAdapter;

    private final JsonAdapter<Integer> integerAdapter;

    /**
     * Reads and writes the nine keys from "freeDisk" (index 14) to "free" (index 22), so those
     * values may go beyond the range of an int.
     */
    private final JsonAdapter<Long> longAdapter;

    /**
     * Comes from the Moshi instance passed in, so that instance must be able to supply an adapter
     * for the threeten backport OffsetDateTime; otherwise the lookup in the constructor throws.
     */
    private final JsonAdapter<OffsetDateTime> offsetDateTimeAdapter;

    public PlayerStatusJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The 40 names are held in table order. Counting from 0, "utcOffset" is 16,
        // "shutdownTimeout" is 35 and "statusVersion" is 38, matching the case numbers in
        // fromJson.
        Options of = Options.of("temp",
                "wifiRestarts",
                "nfcErrs",
                "timeFormat",
                "day",
                "errorsLogged",
                "bgDownload",
                "ssid",
                "wifiStrength",
                "nightlightMode",
                "headphones",
                "cardInserted",
                "activeCard",
                "playingStatus",
                "freeDisk",
                "totalDisk",
                "utcOffset",
                "utcTime",
                "upTime",
                "bytesPS",
                "free32",
                "freeDMA",
                "free",
                "userVolume",
                "volume",
                "batteryLevel",
                "battery",
                "als",
                "docked",
                "charging",
                "nightBright",
                "dayBright",
                "dnowBrightness",
                "dbatBrightness",
                "dbatTimeout",
                "shutdownTimeout",
                "shutDown",
                "fwVersion",
                "statusVersion",
                "updatedAt");
        Intrinsics.checkNotNullExpressionValue(of, "of(\"temp\", \"wifiRestarts…tusVersion\", \"updatedAt\")");
        this.options = of;
        JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "temp");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl…      emptySet(), \"temp\")");
        this.stringAdapter = adapter;
        // Looked up for the boxed Integer rather than int, so properties such as day and volume
        // can hold null as well as numbers.
        JsonAdapter<Integer> adapter2 = moshi.adapter(Integer.class, SetsKt.emptySet(), "wifiRestarts");
        Intrinsics.checkNotNullExpressionValue(adapter2, "moshi.adapter(Int::class…ptySet(), \"wifiRestarts\")");
        this.integerAdapter = adapter2;
        JsonAdapter<Long> adapter3 = moshi.adapter(Long.class, SetsKt.emptySet(), "freeDisk");
        Intrinsics.checkNotNullExpressionValue(adapter3, "moshi.adapter(Long::clas…  emptySet(), \"freeDisk\")");
        this.longAdapter = adapter3;
        JsonAdapter<OffsetDateTime> adapter4 = moshi.adapter(OffsetDateTime.class, SetsKt.emptySet(), "updatedAt");
        Intrinsics.checkNotNullExpressionValue(adapter4, "moshi.adapter(OffsetDate… emptySet(), \"updatedAt\")");
        this.offsetDateTimeAdapter = adapter4;
    }

    @Override
    public String toString() {
        // Always returns the fixed text GeneratedJsonAdapter(PlayerStatus).
        String sb = "GeneratedJsonAdapter(" + "PlayerStatus" + ')';
        Intrinsics.checkNotNullExpressionValue(sb, "StringBuilder(capacity).…builderAction).toString()");
        return sb;
    }

    @Override
    public void toJson(JsonWriter writer, PlayerStatus value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null object is refused rather than written as JSON null; wrap the adapter with
        // nullSafe() to allow it.
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            // Each value is passed to its adapter even when null. The writer's serializeNulls
            // setting decides whether such a pair shows up in the output.
            writer.beginObject();
            writer.name("temp");
            this.stringAdapter.toJson(writer, value_.getTemp());
            writer.name("wifiRestarts");
            this.integerAdapter.toJson(writer, value_.getWifiRestarts());
            writer.name("nfcErrs");
            this.stringAdapter.toJson(writer, value_.getNfcErrs());
            writer.name("timeFormat");
            this.stringAdapter.toJson(writer, value_.getTimeFormat());
            writer.name("day");
            this.integerAdapter.toJson(writer, value_.getDay());
            writer.name("errorsLogged");
            this.integerAdapter.toJson(writer, value_.getErrorsLogged());
            writer.name("bgDownload");
            this.integerAdapter.toJson(writer, value_.getBgDownload());
            writer.name("ssid");
            this.stringAdapter.toJson(writer, value_.getSsid());
            writer.name("wifiStrength");
            this.integerAdapter.toJson(writer, value_.getWifiStrength());
            writer.name("nightlightMode");
            this.stringAdapter.toJson(writer, value_.getNightlightMode());
            writer.name("headphones");
            this.integerAdapter.toJson(writer, value_.getHeadphones());
            writer.name("cardInserted");
            this.integerAdapter.toJson(writer, value_.getCardInserted());
            writer.name("activeCard");
            this.stringAdapter.toJson(writer, value_.getActiveCard());
            writer.name("playingStatus");
            this.integerAdapter.toJson(writer, value_.getPlayingStatus());
            writer.name("freeDisk");
            // From here through "free" the long adapter does the writing, so these values come
            // back as Long when read by fromJson.
            this.longAdapter.toJson(writer, value_.getFreeDisk());
            writer.name("totalDisk");
            this.longAdapter.toJson(writer, value_.getTotalDisk());
            writer.name("utcOffset");
            this.longAdapter.toJson(writer, value_.getUtcOffset());
            writer.name("utcTime");
            this.longAdapter.toJson(writer, value_.getUtcTime());
            writer.name("upTime");
            this.longAdapter.toJson(writer, value_.getUpTime());
            writer.name("bytesPS");
            this.longAdapter.toJson(writer, value_.getBytesPS());
            writer.name("free32");
            this.longAdapter.toJson(writer, value_.getFree32());
            writer.name("freeDMA");
            this.longAdapter.toJson(writer, value_.getFreeDMA());
            writer.name("free");
            this.longAdapter.toJson(writer, value_.getFree());
            writer.name("userVolume");
            this.integerAdapter.toJson(writer, value_.getUserVolume());
            writer.name("volume");
            this.integerAdapter.toJson(writer, value_.getVolume());
            writer.name("batteryLevel");
            this.integerAdapter.toJson(writer, value_.getBatteryLevel());
            writer.name("battery");
            this.integerAdapter.toJson(writer, value_.getBattery());
            writer.name("als");
            this.integerAdapter.toJson(writer, value_.getAls());
            writer.name("docked");
            this.integerAdapter.toJson(writer, value_.getDocked());
            writer.name("charging");
            this.integerAdapter.toJson(writer, value_.getCharging());
            writer.name("nightBright");
            this.integerAdapter.toJson(writer, value_.getNightBright());
            writer.name("dayBright");
            this.integerAdapter.toJson(writer, value_.getDayBright());
            writer.name("dnowBrightness");
            this.integerAdapter.toJson(writer, value_.getDnowBrightness());
            writer.name("dbatBrightness");
            this.integerAdapter.toJson(writer, value_.getDbatBrightness());
            writer.name("dbatTimeout");
            this.integerAdapter.toJson(writer, value_.getDbatTimeout());
            // In this object shutdownTimeout is written as an Integer, while PlayerStatusConfig
            // carries a key of the same name as a String. The two adapters are independent and do
            // not convert between the two forms.
            writer.name("shutdownTimeout");
            this.integerAdapter.toJson(writer, value_.getShutdownTimeout());
            writer.name("shutDown");
            this.stringAdapter.toJson(writer, value_.getShutDown());
            writer.name("fwVersion");
            this.stringAdapter.toJson(writer, value_.getFwVersion());
            writer.name("statusVersion");
            this.integerAdapter.toJson(writer, value_.getStatusVersion());
            writer.name("updatedAt");
            // The text form of updatedAt is whatever the OffsetDateTime adapter from the Moshi
            // instance produces, and fromJson reads it back through that same adapter.
            this.offsetDateTimeAdapter.toJson(writer, value_.getUpdatedAt());
            writer.endObject();
        }
    }

    @Override
    public PlayerStatus fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        // Fails unless the next token opens an object, so a top-level JSON null is never turned
        // into a null result here; nullSafe() handles that case.
        reader.beginObject();
        // All 40 locals start null and are replaced only when their key appears. An empty object
        // {} therefore yields a PlayerStatus with every property null.
        String temp = null;
        Integer wifiRestarts = null;
        String nfcErrs = null;
        String timeFormat = null;
        Integer day = null;
        Integer errorsLogged = null;
        Integer bgDownload = null;
        String ssid = null;
        Integer wifiStrength = null;
        String nightlightMode = null;
        Integer headphones = null;
        Integer cardInserted = null;
        String activeCard = null;
        Integer playingStatus = null;
        Long freeDisk = null;
        Long totalDisk = null;
        Long utcOffset = null;
        Long utcTime = null;
        Long upTime = null;
        Long bytesPS = null;
        Long free32 = null;
        Long freeDMA = null;
        Long free = null;
        Integer userVolume = null;
        Integer volume = null;
        Integer batteryLevel = null;
        Integer battery = null;
        Integer als = null;
        Integer docked = null;
        Integer charging = null;
        Integer nightBright = null;
        Integer dayBright = null;
        Integer dnowBrightness = null;
        Integer dbatBrightness = null;
        Integer dbatTimeout = null;
        Integer shutdownTimeout = null;
        String shutDown = null;
        String fwVersion = null;
        Integer statusVersion = null;
        OffsetDateTime updatedAt = null;
        while (reader.hasNext()) {
            // selectName gives the key's table index, or -1 for a key outside the table, and a
            // repeated key overwrites the earlier value. Example:
            // {"temp":"31","utcTime":12345,"x":[1]} sets temp in case 0 and utcTime in case 17
            // through the long adapter, and skips x together with its array.
            switch (reader.selectName(this.options)) {
                case -1:
                    // On -1 the name is still unread, so skipName and then skipValue drop the
                    // whole pair, nested values included.
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    temp = this.stringAdapter.fromJson(reader);
                    break;
                case 1:
                    // No null check follows any read in this switch, so a JSON null for a key and
                    // a missing key give the same result.
                    wifiRestarts = this.integerAdapter.fromJson(reader);
                    break;
                case 2:
                    nfcErrs = this.stringAdapter.fromJson(reader);
                    break;
                case 3:
                    timeFormat = this.stringAdapter.fromJson(reader);
                    break;
                case 4:
                    day = this.integerAdapter.fromJson(reader);
                    break;
                case 5:
                    errorsLogged = this.integerAdapter.fromJson(reader);
                    break;
                case 6:
                    bgDownload = this.integerAdapter.fromJson(reader);
                    break;
                case 7:
                    ssid = this.stringAdapter.fromJson(reader);
                    break;
                case 8:
                    wifiStrength = this.integerAdapter.fromJson(reader);
                    break;
                case 9:
                    nightlightMode = this.stringAdapter.fromJson(reader);
                    break;
                case 10:
                    headphones = this.integerAdapter.fromJson(reader);
                    break;
                case 11:
                    cardInserted = this.integerAdapter.fromJson(reader);
                    break;
                case 12:
                    activeCard = this.stringAdapter.fromJson(reader);
                    break;
                case 13:
                    playingStatus = this.integerAdapter.fromJson(reader);
                    break;
                case 14:
                    // Read through longAdapter, so a whole number beyond int range is accepted
                    // here. The Integer cases, such as wifiRestarts, fail on such a number because
                    // the reader cannot represent it as an int.
                    freeDisk = this.longAdapter.fromJson(reader);
                    break;
                case 15:
                    totalDisk = this.longAdapter.fromJson(reader);
                    break;
                case 16:
                    utcOffset = this.longAdapter.fromJson(reader);
                    break;
                case 17:
                    utcTime = this.longAdapter.fromJson(reader);
                    break;
                case 18:
                    upTime = this.longAdapter.fromJson(reader);
                    break;
                case 19:
                    bytesPS = this.longAdapter.fromJson(reader);
                    break;
                case 20:
                    free32 = this.longAdapter.fromJson(reader);
                    break;
                case 21:
                    freeDMA = this.longAdapter.fromJson(reader);
                    break;
                case 22:
                    free = this.longAdapter.fromJson(reader);
                    break;
                case 23:
                    userVolume = this.integerAdapter.fromJson(reader);
                    break;
                case 24:
                    volume = this.integerAdapter.fromJson(reader);
                    break;
                case 25:
                    batteryLevel = this.integerAdapter.fromJson(reader);
                    break;
                case 26:
                    battery = this.integerAdapter.fromJson(reader);
                    break;
                case 27:
                    als = this.integerAdapter.fromJson(reader);
                    break;
                case 28:
                    docked = this.integerAdapter.fromJson(reader);
                    break;
                case 29:
                    charging = this.integerAdapter.fromJson(reader);
                    break;
                case 30:
                    nightBright = this.integerAdapter.fromJson(reader);
                    break;
                case 31:
                    dayBright = this.integerAdapter.fromJson(reader);
                    break;
                case 32:
                    dnowBrightness = this.integerAdapter.fromJson(reader);
                    break;
                case 33:
                    dbatBrightness = this.integerAdapter.fromJson(reader);
                    break;
                case 34:
                    dbatTimeout = this.integerAdapter.fromJson(reader);
                    break;
                case 35:
                    shutdownTimeout = this.integerAdapter.fromJson(reader);
                    break;
                case 36:
                    shutDown = this.stringAdapter.fromJson(reader);
                    break;
                case 37:
                    fwVersion = this.stringAdapter.fromJson(reader);
                    break;
                case 38:
                    statusVersion = this.integerAdapter.fromJson(reader);
                    break;
                case 39:
                    // Parsed by the OffsetDateTime adapter from the Moshi instance; no check
                    // follows, so whatever that adapter returns is stored as is.
                    updatedAt = this.offsetDateTimeAdapter.fromJson(reader);
                    break;
                default:
                    break;
            }
        }
        // Runs only after the loop has consumed every pair, and fails if the reader is not at the
        // object's closing brace.
        reader.endObject();
        // Arguments are positional, in the order the PlayerStatus constructor declares them. Many
        // neighbours share a type, such as the nine Longs in a row, so a swap would still compile
        // and would put values into the wrong properties.
        return new PlayerStatus(temp,
                wifiRestarts,
                nfcErrs,
                timeFormat,
                day,
                errorsLogged,
                bgDownload,
                ssid,
                wifiStrength,
                nightlightMode,
                headphones,
                cardInserted,
                activeCard,
                playingStatus,
                freeDisk,
                totalDisk,
                utcOffset,
                utcTime,
                upTime,
                bytesPS,
                free32,
                freeDMA,
                free,
                userVolume,
                volume,
                batteryLevel,
                battery,
                als,
                docked,
                charging,
                nightBright,
                dayBright,
                dnowBrightness,
                dbatBrightness,
                dbatTimeout,
                shutdownTimeout,
                shutDown,
                fwVersion,
                statusVersion,
                updatedAt);
    }
}
