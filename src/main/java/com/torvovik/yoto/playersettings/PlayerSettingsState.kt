/*
 * Wraps a possibly null PlayerStatusResponse and exposes its player configuration as typed values
 * for a settings screen. Each value falls back to a default when the response, its info or its
 * playerConfig is null. Construction parses the start and end times and the two ambient colours
 * once into mutable fields, while every other property reads the response afresh on each access.
 * The colour setters write mapped hex strings back into the same playerConfig, and
 * toStatusResponse hands back that edited response; the cached colour fields are not recomputed
 * after a set. Schedule entries are parsed from comma-separated strings into sorted Alarm objects.
 */
package com.torvovik.yoto.playersettings

import app.library.model.Alarm
import android.content.Context
import android.content.res.Resources
import android.text.format.DateFormat
import com.torvovik.yoto.datamodels.PlayerStatusResponse
import res.ColorIds
import res.StringIds
import java.util.Locale

/**
 * Holds the response it was built from; null is accepted, in which case every property returns its
 * fallback and both setters do nothing.
 */
@Suppress("ImplicitNullableNothingType", "UNUSED_PARAMETER")
class PlayerSettingsState(val response: PlayerStatusResponse?) {
    companion object Factory {

        /**
         * Returns null for a null response instead of building a state made only of defaults, so
         * callers can tell missing data apart from real values.
         */
        fun create(response: PlayerStatusResponse?): PlayerSettingsState? {
            if (response == null) {
                return null
            }
            return PlayerSettingsState(response)
        }
    }

    /**
     * Orders Alarm objects by their time property alone; because sortWith is stable, entries with
     * equal times keep their input order.
     */
    class ScheduleEntryComparator : Comparator<Alarm> {
        override fun compare(a: Alarm, b: Alarm) = compareBy<Alarm> {
            it.time
        }.compare(a, b)
    }

    /**
     * These start at -1 and are filled in by init; a colour whose hex matches no table entry
     * leaves its Res and icon fields at -1 with its enabled flag still true.
     */
    var startHour = -1
    var startMinute = -1
    var isPrimaryColourEnabled = true
    var primaryColourRes = -1
    var primaryIconRes = -1
    var endHour = -1
    var endMinute = -1
    var isSecondaryColourEnabled = true
    var secondaryColourRes = -1
    var secondaryIconRes = -1

    /**
     * Each loader reads its own key and writes its own fields, so their order here does not
     * matter, but all must finish before the cached fields are read.
     */
    init {
        loadStartTime()
        loadPrimaryColour()
        loadEndTime()
        loadSecondaryColour()
    }

    private fun loadPrimaryColour() {

        // A missing colour falls back to "#ff3900", which the table below maps to orange;
        // lowercasing with Locale.ROOT lets "#FF3900" match too.
        var currentColour = response?.info?.playerConfig?.ambientColour ?: "#ff3900"
        var hexColour = currentColour.lowercase(Locale.ROOT)
        // Blue, green, pink, orange and yellow each have two hex values, one from each device-type
        // table in mapColour, so a colour written by either table reads back as the same swatch.
        when (hexColour) {
            "#40bfd9" -> {
                primaryColourRes = ColorIds.blue
                primaryIconRes = StringIds.colourBlue
                isPrimaryColourEnabled = true
            }
            "#41c0f0" -> {
                primaryColourRes = ColorIds.blue
                primaryIconRes = StringIds.colourBlue
                isPrimaryColourEnabled = true
            }
            "#9eff00" -> {
                primaryColourRes = ColorIds.green
                primaryIconRes = StringIds.colourGreen
                isPrimaryColourEnabled = true
            }
            "#e6ff00" -> {
                primaryColourRes = ColorIds.green
                primaryIconRes = StringIds.colourGreen
                isPrimaryColourEnabled = true
            }
            "#f57399" -> {
                primaryColourRes = ColorIds.pink
                primaryIconRes = StringIds.colourPink
                isPrimaryColourEnabled = true
            }
            "#f72a69" -> {
                primaryColourRes = ColorIds.pink
                primaryIconRes = StringIds.colourPink
                isPrimaryColourEnabled = true
            }
            "#ff0000" -> {
                primaryColourRes = ColorIds.red
                primaryIconRes = StringIds.colourRed
                isPrimaryColourEnabled = true
            }
            "#ff3900" -> {
                primaryColourRes = ColorIds.orange
                primaryIconRes = StringIds.colourOrange
                isPrimaryColourEnabled = true
            }
            "#ff8500" -> {
                primaryColourRes = ColorIds.yellow
                primaryIconRes = StringIds.colourYellow
                isPrimaryColourEnabled = true
            }
            "#ff8c00" -> {
                primaryColourRes = ColorIds.orange
                primaryIconRes = StringIds.colourOrange
                isPrimaryColourEnabled = true
            }
            "#ffb800" -> {
                primaryColourRes = ColorIds.yellow
                primaryIconRes = StringIds.colourYellow
                isPrimaryColourEnabled = true
            }
            "#ffffff" -> {
                primaryColourRes = ColorIds.white
                primaryIconRes = StringIds.colourWhite
                isPrimaryColourEnabled = true
            }
            "#0" -> {
                isPrimaryColourEnabled = false
                primaryColourRes = ColorIds.off
                primaryIconRes = StringIds.colourOff
            }
        }
    }

    val isAlarmEnabled: Boolean
        get() {
            // Reads showDiagnostics and reports false when any link in the chain is null.
            return response?.info?.playerConfig?.showDiagnostics ?: false
        }

    val is24HourFormat: Boolean
        get() {
            // Only the exact string "24" counts; a missing hourFormat falls back to "12" and so
            // reads false.
            return (response?.info?.playerConfig?.hourFormat ?: "12") == "24"
        }

    // A seventh field is optional; when it is missing the flag counts as set.
    private fun isExtraFlagSet(parts: List<String>): Boolean {
        // Index 6 is read only when size is not 6, so a six-field entry never touches it; entries
        // must have at least six fields. A seventh field of "1" gives true, and "0" or any other
        // text gives false.
        return when
        {
            parts.size == 6 -> true
            parts[6] == "1" -> true
            parts[6] == "0" -> false
            else -> false
        }
    }

    /**
     * Inserts a colon after the first two characters, so "0730" becomes "07:30"; a string shorter
     * than two characters makes insert throw.
     */
    private fun formatCompactTime(compact: String) : String {
        val sb = StringBuilder(compact)
        sb.insert(2, ":")
        return sb.toString()
    }

    /**
     * Builds a new list on every access, so sorting or editing it leaves the response unchanged.
     */
    val scheduleEntries: MutableList<Alarm>
        get() {
            var items = mutableListOf<Alarm>()
            // Ids count from 1 in the order the strings appear in the response and are assigned
            // before sorting, so the third string always gets id 3 wherever it ends up.
            var i = 1
            var id = "$i"
            response?.info?.playerConfig?.alarms?.forEach {
                // Each string must split into at least six comma fields; the second field goes
                // through formatCompactTime, and the flag passed last is always "1" or "0".
                var parts = it.split(",")
                items.add(
                    Alarm(
                        id.toInt(),
                        parts[0],
                        formatCompactTime(parts[1]),
                        parts[2],
                        parts[3],
                        parts[4],
                        parts[5],
                        if (isExtraFlagSet(parts)) "1" else "0"
                    )
                )
                id = "${++i}"
            }
            // Lists of zero or one entry are returned as built.
            if (items.size > 1) {
                items.sortWith(ScheduleEntryComparator())
            }
            return items
        }
    val timeZone: String
        get() {
            return response?.info?.playerConfig?.shutdownTimeout ?: ""
        }
    val soundName: String
        get() {
            return response?.info?.playerConfig?.displayDimTimeout ?: ""
        }
    val isAutoPlayEnabled: Boolean
        get() {
            // Only "1" reads as enabled; any other value or a missing key gives false.
            return (response?.info?.playerConfig?.bluetoothEnabled ?: "0") == "1"
        }
    val apiVersion: String
        get() {
            return response?.info?.deviceType ?: ""
        }
    val isAutoBrightness: Boolean
        get() {
            // A missing value counts as auto, consistent with brightness returning -1 for "auto".
            return (response?.info?.playerConfig?.nightDisplayBrightness ?: "auto") == "auto"
        }
    val brightness: Int
        get() {
            // "auto" gives -1 and a missing value parses the fallback "100"; any other non-numeric
            // text makes Integer.parseInt throw NumberFormatException.
            return if (response?.info?.playerConfig?.nightDisplayBrightness == "auto") {
                -1
            } else {
                Integer.parseInt(response?.info?.playerConfig?.nightDisplayBrightness ?: "100")
            }
        }
    val nightMode: String
        get() {
            return response?.info?.playerConfig?.nightYotoDaily ?: "0"
        }
    val screenTimeout: Int
        get() {
            // A missing value parses the fallback "10"; non-numeric text throws
            // NumberFormatException.
            return Integer.parseInt(response?.info?.playerConfig?.nightMaxVolumeLimit ?: "10")
        }
    val language: String
        get() {
            return response?.info?.playerConfig?.nightYotoRadio ?: "0"
        }
    /**
     * Expose the times cached by init; they are not re-read if the response changes later.
     */
    val startHourValue: Int
        get() {
            return startHour
        }
    val startMinuteValue: Int
        get() {
            return startMinute
        }
    val endHourValue: Int
        get() {
            return endHour
        }
    val endMinuteValue: Int
        get() {
            return endMinute
        }

    fun formatEndTime(context: Context): String {
        // Follows the device's 24-hour setting from the Context, not is24HourFormat above, which
        // reads the player's hourFormat.
        if (DateFormat.is24HourFormat(context)) {
            return "${endHour.toString().padStart(2, '0')}:${
                endMinute.toString().padStart(2, '0')
            }"
        }
        var minute = "${endMinute.toString().padStart(2, '0')}"
        var meridian = if (endHour >= 12) "pm" else "am"
        // Hours above 12 drop by 12 without padding, while 0 and 12 are kept: 15:05 gives "3:05
        // pm", 12:30 gives "12:30 pm" and 0:05 gives "0:05 am".
        var hour = if (endHour > 12) "${endHour - 12}" else "$endHour"
        return "$hour:$minute $meridian"
    }

    fun formatStartTime(context: Context): String {
        // Same formatting as formatEndTime, applied to the start fields.
        if (DateFormat.is24HourFormat(context)) {
            return "${startHour.toString().padStart(2, '0')}:${
                startMinute.toString().padStart(2, '0')
            }"
        }
        var minute = "${startMinute.toString().padStart(2, '0')}"
        var meridian = if (startHour >= 12) "pm" else "am"
        var hour = if (startHour > 12) "${startHour - 12}" else "$startHour"
        return "$hour:$minute $meridian"
    }

    /**
     * Zero-pads both values to at least two digits, so 7 and 5 give "07:05"; longer values are not
     * cut.
     */
    fun formatHourMinute(hour: Int, minute: Int): String {
        return "${hour.toString().padStart(2, '0')}:${
            minute.toString().padStart(2, '0')
        }"
    }

    private fun loadEndTime() {
        // nightTime fills the end fields and falls back to "18:00"; the text must hold two integer
        // parts around a colon, or split indexing or toInt throws during construction.
        val startTime = response?.info?.playerConfig?.nightTime ?: "18:00"
        val parts = startTime.split(":")
        endHour = parts[0].toInt()
        endMinute = parts[1].toInt()
    }

    private fun loadStartTime() {
        // dayTime fills the start fields and falls back to "00:00", with the same format
        // requirement as loadEndTime.
        val startTime = response?.info?.playerConfig?.dayTime ?: "00:00"
        val parts = startTime.split(":")
        startHour = parts[0].toInt()
        startMinute = parts[1].toInt()
    }

    /**
     * Returns an empty string both for a null id and for an id the Resources lack; the missing
     * case is printed to standard output rather than thrown.
     */
    fun getResourceString(resources: Resources, stringResourceId: Int?): String {
        if (stringResourceId == null) {
            return ""
        }
        try {
            return resources.getString(stringResourceId)
        } catch (e: Resources.NotFoundException) {
            println("resource not found exception: $e")
        }
        return ""
    }

    val version: String
        get() {
            // Removes every lowercase "v", so "v2.3" becomes "2.3"; an uppercase "V" is kept.
            return response?.info?.fwVersion?.replace("v", "") ?: ""
        }

    val title: String
        get() {
            return response?.info?.activationPopCode ?: ""
        }

    val label: String
        get() {
            // Kotlin's uppercase() is locale-invariant, so the result does not depend on the
            // device language.
            return response?.info?.releaseChannelId?.uppercase() ?: ""
        }

    val volume: Int
        get() {
            // Works like brightness but reads dayDisplayBrightness: "auto" gives -1 and a missing
            // value gives 100.
            return if (response?.info?.playerConfig?.dayDisplayBrightness == "auto") {
                -1
            } else {
                Integer.parseInt(response?.info?.playerConfig?.dayDisplayBrightness ?: "100")
            }
        }

    val playbackMode: String
        get() {
            return response?.info?.playerConfig?.dayYotoDaily ?: "0"
        }

    val brightnessLevel: Int
        get() {
            // Parses maxVolumeLimit, falling back to "10"; non-numeric text throws
            // NumberFormatException.
            return Integer.parseInt(response?.info?.playerConfig?.maxVolumeLimit ?: "10")
        }
    val displayMode: String
        get() {
            return response?.info?.playerConfig?.dayYotoRadio ?: "0"
        }
    val isVibrationEnabled: Boolean
        get() {
            // A missing value reads as true, unlike isAlarmEnabled, which falls back to false.
            return response?.info?.playerConfig?.headphonesVolumeLimited ?: true
        }
    val displayName: String
        get() {
            return response?.info?.mac?.trim() ?: ""
        }
    val primaryColourEnabledFlag: Boolean
        get() {
            return isPrimaryColourEnabled
        }
    val primaryColourResValue: Int
        get() {
            return primaryColourRes
        }
    val primaryIconResValue: Int
        get() {
            return primaryIconRes
        }
    val isVolumeAuto: Boolean
        get() {
            // A missing dayDisplayBrightness counts as auto, matching the -1 that volume returns.
            return (response?.info?.playerConfig?.dayDisplayBrightness ?: "auto") == "auto"
        }

    // Maps a palette colour to the player's colour for its device type; unknown colours become white.
    private fun mapColour(hexColour: String): String {
        // Picks the table by deviceType through apiVersion: only exactly "v3" gets the first
        // table, and any other or missing type gets the second. Input is matched case-sensitively,
        // so "#26B6EC" becomes "#ffffff", while "#26b6ec" gives "#40bfd9" on v3 and "#41c0f0"
        // otherwise.
        var correctedColour = when (apiVersion) {
            "v3" -> when (hexColour) {
                "#26b6ec" -> "#40bfd9"
                "#fbd924" -> "#ffb800"
                "#dda7cd" -> "#f57399"
                "#a2c617" -> "#e6ff00"
                "#f9ae00" -> "#ff8c00"
                "#e63312" -> "#ff0000"
                "#ffffff" -> "#ffffff"
                else -> "#ffffff"
            }
            else -> when (hexColour) {
                "#26b6ec" -> "#41c0f0"
                "#fbd924" -> "#ff8500"
                "#dda7cd" -> "#f72a69"
                "#a2c617" -> "#9eff00"
                "#f9ae00" -> "#ff3900"
                "#e63312" -> "#ff0000"
                "#ffffff" -> "#ffffff"
                else -> "#ffffff"
            }
        }
        return correctedColour
    }

    fun setPrimaryColour(enabled: Boolean, hexColour: String) {
        // When disabled, hexColour is ignored and "#0" is written, which both colour loaders read
        // as off.
        var correctedColour = if (enabled) {
         mapColour(hexColour)
        } else {
            "#0"
        }
        val primaryColour = correctedColour

        // Without a playerConfig there is nowhere to write, so the call returns with nothing
        // changed.
        response?.info?.playerConfig ?: return
        // Writes nightAmbientColour, the key loadSecondaryColour reads; the cached colour fields
        // set in init keep their values.
        response?.info?.playerConfig?.nightAmbientColour = primaryColour
    }

    fun setSecondaryColour(enabled: Boolean, hexColour: String) {
        var correctedColour = if (enabled) {
            mapColour(hexColour)
        } else {
            "#0"
        }
        val secondaryColour = correctedColour

        response?.info?.playerConfig ?: return
        // Writes ambientColour, the key loadPrimaryColour reads; the cached colour fields set in
        // init keep their values.
        response?.info?.playerConfig?.ambientColour = secondaryColour
    }

    val font: String
        get() {
            return response?.info?.playerConfig?.clockFace ?: ""
        }

    /**
     * The response this state reads and edits, to be saved as the player's settings.
     */
    fun toStatusResponse(): PlayerStatusResponse? = response

    /**
     * Uses the same table as loadPrimaryColour but reads nightAmbientColour into the secondary
     * fields, with the same "#ff3900" fallback.
     */
    private fun loadSecondaryColour() {
        var currentColour = response?.info?.playerConfig?.nightAmbientColour ?: "#ff3900"
        var hexColour = currentColour.lowercase(Locale.ROOT)
        when (hexColour) {
            "#40bfd9" -> {
                secondaryColourRes = ColorIds.blue
                secondaryIconRes = StringIds.colourBlue
                isSecondaryColourEnabled = true
            }
            "#41c0f0" -> {
                secondaryColourRes = ColorIds.blue
                secondaryIconRes = StringIds.colourBlue
                isSecondaryColourEnabled = true
            }
            "#9eff00" -> {
                secondaryColourRes = ColorIds.green
                secondaryIconRes = StringIds.colourGreen
                isSecondaryColourEnabled = true
            }
            "#e6ff00" -> {
                secondaryColourRes = ColorIds.green
                secondaryIconRes = StringIds.colourGreen
                isSecondaryColourEnabled = true
            }
            "#f57399" -> {
                secondaryColourRes = ColorIds.pink
                secondaryIconRes = StringIds.colourPink
                isSecondaryColourEnabled = true
            }
            "#f72a69" -> {
                secondaryColourRes = ColorIds.pink
                secondaryIconRes = StringIds.colourPink
                isSecondaryColourEnabled = true
            }
            "#ff0000" -> {
                secondaryColourRes = ColorIds.red
                secondaryIconRes = StringIds.colourRed
                isSecondaryColourEnabled = true
            }
            "#ff3900" -> {
                secondaryColourRes = ColorIds.orange
                secondaryIconRes = StringIds.colourOrange
                isSecondaryColourEnabled = true
            }
            "#ff8500" -> {
                secondaryColourRes = ColorIds.yellow
                secondaryIconRes = StringIds.colourYellow
                isSecondaryColourEnabled = true
            }
            "#ff8c00" -> {
                secondaryColourRes = ColorIds.orange
                secondaryIconRes = StringIds.colourOrange
                isSecondaryColourEnabled = true
            }
            "#ffb800" -> {
                secondaryColourRes = ColorIds.yellow
                secondaryIconRes = StringIds.colourYellow
                isSecondaryColourEnabled = true
            }
            "#ffffff" -> {
                secondaryColourRes = ColorIds.white
                secondaryIconRes = StringIds.colourWhite
                isSecondaryColourEnabled = true
            }
            "#0" -> {
                isSecondaryColourEnabled = false
                secondaryColourRes = ColorIds.off
                secondaryIconRes = StringIds.colourOff
            }
        }
    }

    /**
     * Expose the secondary colour values cached in init.
     */
    val secondaryColourEnabledFlag: Boolean
        get() {
            return isSecondaryColourEnabled
        }
    val secondaryColourResValue: Int
        get() {
            return secondaryColourRes
        }
    val secondaryIconResValue: Int
        get() {
            return secondaryIconRes
        }
}
