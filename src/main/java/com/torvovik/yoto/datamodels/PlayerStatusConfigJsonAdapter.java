/*
 * Converts a PlayerStatusConfig to and from a JSON object of 28 keys. Each key goes through one of
 * three shared adapters: strings, Booleans or a list of strings. The constructor builds the key
 * table and looks up the adapters once, and toJson and fromJson then depend on a single shared
 * order, where a key's position in the table is the case number fromJson switches on. Reading
 * fills one local per key, skips unknown keys, and passes all 28 values in order to the
 * PlayerStatusConfig constructor. Only alarms is required and must not be null; every other
 * property may be absent or null.
 */
package com.torvovik.yoto.datamodels;

import java.io.IOException;
import java.util.List;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerStatusConfigJsonAdapter extends JsonAdapter<PlayerStatusConfig> {
    /**
     * Key table for selectName. The index of a name here is its case number in fromJson, so
     * inserting a name anywhere but the end shifts every later case, and those cases must shift
     * with it.
     */
    private final Options options;

    /**
     * Shared by all 24 String properties, just as booleanAdapter serves the three Boolean ones and
     * listOfStringAdapter serves alarms alone.
     */
    private final JsonAdapter<String> stringAdapter;

    private final JsonAdapter<Boolean> booleanAdapter;

    private final JsonAdapter<List<String>> listOfStringAdapter;

    public PlayerStatusConfigJsonAdapter(Moshi moshi) {
        super();
        // Intrinsics throws a NullPointerException naming the parameter when moshi is null, before
        // any lookup runs.
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Options prepares each name once, so that selectName can match incoming keys against the
        // whole table in one step instead of comparing strings one by one.
        Options of = Options.of("bluetoothEnabled", //0
                "showDiagnostics", //1
                "displayDimTimeout", //2
                "shutdownTimeout", //3
                "headphonesVolumeLimited", //4
                "repeatAll", //5
                "dayTime", //6
                "maxVolumeLimit", //7
                "ambientColour", //8
                "dayDisplayBrightness", //9
                "dayYotoDaily", //10
                "dayYotoRadio", //11
                "daySoundsOff", //12
                "nightTime", //13
                "nightMaxVolumeLimit", //14
                "nightAmbientColour", //15
                "nightDisplayBrightness", //16
                "nightYotoDaily", //17
                "nightYotoRadio", //18
                "nightSoundsOff", //19
                "hourFormat", //20
                "timezone", //21
                "displayDimBrightness", //22
                "systemVolume", //23
                "volumeLevel", //24
                "clockFace", //25
                "logLevel", //26
                "alarms"); //27
        Intrinsics.checkNotNullExpressionValue(of, "of(\"bluetoothEnabled\",\n …e\", \"logLevel\", \"alarms\")");
        this.options = of;
        // The third argument only names the first property that uses this adapter; the same
        // instance then reads and writes every String property. Moshi.adapter throws when it has
        // no adapter for the type, so a missing one fails construction rather than the first read.
        JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "bluetoothEnabled");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl…et(), \"bluetoothEnabled\")");
        this.stringAdapter = adapter;
        JsonAdapter<Boolean> adapter2 = moshi.adapter(Boolean.class, SetsKt.emptySet(), "showDiagnostics");
        Intrinsics.checkNotNullExpressionValue(adapter2, "moshi.adapter(Boolean::c…Set(), \"showDiagnostics\")");
        this.booleanAdapter = adapter2;
        // Types.newParameterizedType builds the List<String> type at run time, since a class
        // literal cannot carry the String argument; the adapter it yields reads and writes a JSON
        // array of strings.
        JsonAdapter<List<String>> adapter3 = moshi.adapter(Types.newParameterizedType(List.class, String.class), SetsKt.emptySet(), "alarms");
        Intrinsics.checkNotNullExpressionValue(adapter3, "moshi.adapter(Types.newP…    emptySet(), \"alarms\")");
        this.listOfStringAdapter = adapter3;
    }

    @Override
    public String toString() {
        // Always returns the fixed text GeneratedJsonAdapter(PlayerStatusConfig), which shows in
        // logs which adapter handled the type.
        String sb = "GeneratedJsonAdapter(" + "PlayerStatusConfig" + ')';
        Intrinsics.checkNotNullExpressionValue(sb, "StringBuilder(capacity).…builderAction).toString()");
        return sb;
    }

    @Override
    public void toJson(JsonWriter writer, PlayerStatusConfig value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null object is refused rather than written as JSON null. Callers that need null output
        // wrap this adapter with nullSafe(), which deals with null before this method is reached.
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            // Keys are written in table order, and each property is handed to its adapter even
            // when null. Whether a null pair then appears in the output is decided by that adapter
            // and by the writer's serializeNulls setting.
            writer.beginObject();
            writer.name("bluetoothEnabled");
            this.stringAdapter.toJson(writer, value_.getBluetoothEnabled());
            writer.name("showDiagnostics");
            this.booleanAdapter.toJson(writer, value_.getShowDiagnostics());
            writer.name("displayDimTimeout");
            this.stringAdapter.toJson(writer, value_.getDisplayDimTimeout());
            writer.name("shutdownTimeout");
            this.stringAdapter.toJson(writer, value_.getShutdownTimeout());
            writer.name("headphonesVolumeLimited");
            this.booleanAdapter.toJson(writer, value_.getHeadphonesVolumeLimited());
            writer.name("repeatAll");
            this.booleanAdapter.toJson(writer, value_.getRepeatAll());
            writer.name("dayTime");
            this.stringAdapter.toJson(writer, value_.getDayTime());
            writer.name("maxVolumeLimit");
            this.stringAdapter.toJson(writer, value_.getMaxVolumeLimit());
            writer.name("ambientColour");
            this.stringAdapter.toJson(writer, value_.getAmbientColour());
            writer.name("dayDisplayBrightness");
            this.stringAdapter.toJson(writer, value_.getDayDisplayBrightness());
            writer.name("dayYotoDaily");
            this.stringAdapter.toJson(writer, value_.getDayYotoDaily());
            writer.name("dayYotoRadio");
            this.stringAdapter.toJson(writer, value_.getDayYotoRadio());
            writer.name("daySoundsOff");
            this.stringAdapter.toJson(writer, value_.getDaySoundsOff());
            writer.name("nightTime");
            this.stringAdapter.toJson(writer, value_.getNightTime());
            writer.name("nightMaxVolumeLimit");
            this.stringAdapter.toJson(writer, value_.getNightMaxVolumeLimit());
            writer.name("nightAmbientColour");
            this.stringAdapter.toJson(writer, value_.getNightAmbientColour());
            writer.name("nightDisplayBrightness");
            this.stringAdapter.toJson(writer, value_.getNightDisplayBrightness());
            writer.name("nightYotoDaily");
            this.stringAdapter.toJson(writer, value_.getNightYotoDaily());
            writer.name("nightYotoRadio");
            this.stringAdapter.toJson(writer, value_.getNightYotoRadio());
            writer.name("nightSoundsOff");
            this.stringAdapter.toJson(writer, value_.getNightSoundsOff());
            writer.name("hourFormat");
            this.stringAdapter.toJson(writer, value_.getHourFormat());
            writer.name("timezone");
            this.stringAdapter.toJson(writer, value_.getTimezone());
            writer.name("displayDimBrightness");
            this.stringAdapter.toJson(writer, value_.getDisplayDimBrightness());
            writer.name("systemVolume");
            this.stringAdapter.toJson(writer, value_.getSystemVolume());
            writer.name("volumeLevel");
            this.stringAdapter.toJson(writer, value_.getVolumeLevel());
            writer.name("clockFace");
            this.stringAdapter.toJson(writer, value_.getClockFace());
            writer.name("logLevel");
            this.stringAdapter.toJson(writer, value_.getLogLevel());
            writer.name("alarms");
            // The list adapter writes alarms as a JSON array with one string per element, in list
            // order.
            this.listOfStringAdapter.toJson(writer, value_.getAlarms());
            writer.endObject();
        }
    }

    @Override
    public PlayerStatusConfig fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        // Throws unless the next token opens an object, so a top-level JSON null or array never
        // reaches the loop.
        reader.beginObject();
        // Every local starts as null, so a key missing from the input reaches the constructor as
        // null; only alarms is checked after the loop.
        String bluetoothEnabled = null;
        Boolean showDiagnostics = null;
        String displayDimTimeout = null;
        String shutdownTimeout = null;
        Boolean headphonesVolumeLimited = null;
        Boolean repeatAll = null;
        String dayTime = null;
        String maxVolumeLimit = null;
        String ambientColour = null;
        String dayDisplayBrightness = null;
        String dayYotoDaily = null;
        String dayYotoRadio = null;
        String daySoundsOff = null;
        String nightTime = null;
        String nightMaxVolumeLimit = null;
        String nightAmbientColour = null;
        String nightDisplayBrightness = null;
        String nightYotoDaily = null;
        String nightYotoRadio = null;
        String nightSoundsOff = null;
        String hourFormat = null;
        String timezone = null;
        String displayDimBrightness = null;
        String systemVolume = null;
        String volumeLevel = null;
        String clockFace = null;
        String logLevel = null;
        List<String> alarms = null;
        while (reader.hasNext()) {
            // selectName returns the table index of the matched key, or -1 for a key outside the
            // table. A repeated key simply overwrites the earlier value. Example: for
            // {"repeatAll":true,"foo":1}, repeatAll matches index 5 and sets the Boolean, while
            // foo gives -1 and is skipped.
            switch (reader.selectName(this.options)) {
                case -1:
                    // On -1 the name has not been consumed, so skipName is needed before
                    // skipValue. skipValue then drops the whole value, nested objects and arrays
                    // included.
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    // Results are stored without any check, so a JSON null here leaves
                    // bluetoothEnabled null, the same as an absent key; the same holds for every
                    // case except alarms.
                    bluetoothEnabled = this.stringAdapter.fromJson(reader);
                    break;
                case 1:
                    showDiagnostics = this.booleanAdapter.fromJson(reader);
                    break;
                case 2:
                    displayDimTimeout = this.stringAdapter.fromJson(reader);
                    break;
                case 3:
                    shutdownTimeout = this.stringAdapter.fromJson(reader);
                    break;
                case 4:
                    headphonesVolumeLimited = this.booleanAdapter.fromJson(reader);
                    break;
                case 5:
                    repeatAll = this.booleanAdapter.fromJson(reader);
                    break;
                case 6:
                    dayTime = this.stringAdapter.fromJson(reader);
                    break;
                case 7:
                    maxVolumeLimit = this.stringAdapter.fromJson(reader);
                    break;
                case 8:
                    ambientColour = this.stringAdapter.fromJson(reader);
                    break;
                case 9:
                    dayDisplayBrightness = this.stringAdapter.fromJson(reader);
                    break;
                case 10:
                    dayYotoDaily = this.stringAdapter.fromJson(reader);
                    break;
                case 11:
                    dayYotoRadio = this.stringAdapter.fromJson(reader);
                    break;
                case 12:
                    daySoundsOff = this.stringAdapter.fromJson(reader);
                    break;
                case 13:
                    nightTime = this.stringAdapter.fromJson(reader);
                    break;
                case 14:
                    nightMaxVolumeLimit = this.stringAdapter.fromJson(reader);
                    break;
                case 15:
                    nightAmbientColour = this.stringAdapter.fromJson(reader);
                    break;
                case 16:
                    nightDisplayBrightness = this.stringAdapter.fromJson(reader);
                    break;
                case 17:
                    nightYotoDaily = this.stringAdapter.fromJson(reader);
                    break;
                case 18:
                    nightYotoRadio = this.stringAdapter.fromJson(reader);
                    break;
                case 19:
                    nightSoundsOff = this.stringAdapter.fromJson(reader);
                    break;
                case 20:
                    hourFormat = this.stringAdapter.fromJson(reader);
                    break;
                case 21:
                    timezone = this.stringAdapter.fromJson(reader);
                    break;
                case 22:
                    displayDimBrightness = this.stringAdapter.fromJson(reader);
                    break;
                case 23:
                    systemVolume = this.stringAdapter.fromJson(reader);
                    break;
                case 24:
                    volumeLevel = this.stringAdapter.fromJson(reader);
                    break;
                case 25:
                    clockFace = this.stringAdapter.fromJson(reader);
                    break;
                case 26:
                    logLevel = this.stringAdapter.fromJson(reader);
                    break;
                case 27:
                    // alarms is the one property that rejects null. An explicit "alarms": null
                    // fails here at once, with Util building the exception from the property name,
                    // the JSON key and the reader.
                    alarms = this.listOfStringAdapter.fromJson(reader);
                    if (alarms == null) {
                        throw Util.unexpectedNull("alarms", "alarms", reader);
                    }
                    break;
                default:
                    break;
            }
        }
        reader.endObject();
        // A null here can only mean the key never appeared, because a present null would already
        // have thrown. missingProperty reports that case apart from unexpectedNull, so for {} the
        // error names alarms as missing.
        if (alarms != null) {
            // Arguments are positional and must stay in the order the PlayerStatusConfig
            // constructor declares them. Swapping two String arguments would still compile and
            // would quietly mix up properties.
            return new PlayerStatusConfig(bluetoothEnabled, showDiagnostics, displayDimTimeout, shutdownTimeout, headphonesVolumeLimited, repeatAll, dayTime, maxVolumeLimit, ambientColour, dayDisplayBrightness, dayYotoDaily, dayYotoRadio, daySoundsOff, nightTime, nightMaxVolumeLimit, nightAmbientColour, nightDisplayBrightness, nightYotoDaily, nightYotoRadio, nightSoundsOff, hourFormat, timezone, displayDimBrightness, systemVolume, volumeLevel, clockFace, logLevel, alarms);
        } else {
            throw Util.missingProperty("alarms", "alarms", reader);
        }
    }
}
