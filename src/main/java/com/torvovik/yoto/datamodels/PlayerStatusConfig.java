/*
 * Carries player settings that Moshi decodes from JSON. Apart from three Boolean flags and the
 * alarms list, every value is kept as an unparsed String. Unlike PlayerStatus, 19 of the 28 fields
 * have setters, so settings can be changed in place on one instance. Seven fields are final and
 * only read: daySoundsOff, nightSoundsOff, displayDimBrightness, systemVolume, volumeLevel,
 * clockFace and logLevel. showDiagnostics and repeatAll have getters but no setters. alarms is the
 * one value kept non-null: both the constructor and setAlarms check it, and hashCode relies on
 * this by calling alarms.hashCode() without a null test.
 */
package com.torvovik.yoto.datamodels;

import java.util.List;

import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

/**
 * As with PlayerStatus, Moshi generates the adapter, and each JSON key matches the field name
 * because no Json name annotations appear.
 */
@JsonClass(generateAdapter=true)
public final class PlayerStatusConfig {
   /**
    * Held as a String even though three other flags below are Boolean; the class never converts
    * between text and truth values.
    */
   private String bluetoothEnabled;
   /**
    * showDiagnostics, headphonesVolumeLimited and repeatAll are nullable Booleans with three
    * states: true, false, or null when the key is absent.
    */
   private Boolean showDiagnostics;
   private String displayDimTimeout;
   private String shutdownTimeout;
   private Boolean headphonesVolumeLimited;
   private Boolean repeatAll;
   /**
    * dayTime and nightTime are plain text; nothing here parses them or checks that one comes
    * before the other.
    */
   private String dayTime;
   private String maxVolumeLimit;
   private String ambientColour;
   private String dayDisplayBrightness;
   private String dayYotoDaily;
   private String dayYotoRadio;
   /**
    * Final and without a setter, so the value decoded at construction is the one every later
    * equals, hashCode and toString sees.
    */
   private final String daySoundsOff;
   private String nightTime;
   private String nightMaxVolumeLimit;
   private String nightAmbientColour;
   private String nightDisplayBrightness;
   private String nightYotoDaily;
   private String nightYotoRadio;
   private final String nightSoundsOff;
   private String hourFormat;
   private String timezone;
   private final String displayDimBrightness;
   private final String systemVolume;
   private final String volumeLevel;
   private final String clockFace;
   private final String logLevel;
   /**
    * The only field the class keeps non-null. The list reference is stored as given, not copied,
    * so later changes the caller makes to that list show up here, in equals and in hashCode.
    */
   private List<String> alarms;


   public final String getTimezone() {
      return this.timezone;
   }

   public final String getVolumeLevel() {
      return this.volumeLevel;
   }

   /**
    * Returns the live list, not a copy. If the list is mutable, edits made through it change this
    * object's equals and hashCode.
    */
   public final List<String> getAlarms() {
      return this.alarms;
   }

   /**
    * checkNotNullParameter throws before the assignment, so a null never replaces the current
    * list. The "<set-?>" text is the parameter name reported in that exception.
    */
   public final void setAlarms(List<String> alarms) {
      Intrinsics.checkNotNullParameter(alarms, "<set-?>");
      this.alarms = alarms;
   }

   /**
    * This setter, like every setter except setAlarms, accepts null, which clears the setting.
    * After any setter call, equals and hashCode reflect the new value, so an instance used as a
    * HashMap key or HashSet element must not be changed while stored there.
    */
   public final void setAmbientColour(String ambientColour) {
      this.ambientColour = ambientColour;
   }

   public final void setBluetoothEnabled(String bluetoothEnabled) {
      this.bluetoothEnabled = bluetoothEnabled;
   }

   public final void setDayDisplayBrightness(String dayDisplayBrightness) {
      this.dayDisplayBrightness = dayDisplayBrightness;
   }

   public final void setDayTime(String dayTime) {
      this.dayTime = dayTime;
   }

   public final void setDayYotoDaily(String dayYotoDaily) {
      this.dayYotoDaily = dayYotoDaily;
   }

   public final void setDayYotoRadio(String dayYotoRadio) {
      this.dayYotoRadio = dayYotoRadio;
   }

   public final void setDisplayDimTimeout(String displayDimTimeout) {
      this.displayDimTimeout = displayDimTimeout;
   }

   /**
    * Takes a nullable Boolean, so null can be set back after true or false.
    */
   public final void setHeadphonesVolumeLimited(Boolean headphonesVolumeLimited) {
      this.headphonesVolumeLimited = headphonesVolumeLimited;
   }

   public final void setHourFormat(String hourFormat) {
      this.hourFormat = hourFormat;
   }

   public final void setMaxVolumeLimit(String maxVolumeLimit) {
      this.maxVolumeLimit = maxVolumeLimit;
   }

   public final void setNightAmbientColour(String nightAmbientColour) {
      this.nightAmbientColour = nightAmbientColour;
   }

   public final void setNightDisplayBrightness(String nightDisplayBrightness) {
      this.nightDisplayBrightness = nightDisplayBrightness;
   }

   public final void setNightMaxVolumeLimit(String nightMaxVolumeLimit) {
      this.nightMaxVolumeLimit = nightMaxVolumeLimit;
   }

   public final void setNightTime(String nightTime) {
      this.nightTime = nightTime;
   }

   public final void setNightYotoDaily(String nightYotoDaily) {
      this.nightYotoDaily = nightYotoDaily;
   }

   public final void setNightYotoRadio(String nightYotoRadio) {
      this.nightYotoRadio = nightYotoRadio;
   }

   public final void setShutdownTimeout(String shutdownTimeout) {
      this.shutdownTimeout = shutdownTimeout;
   }

   /**
    * Stores the text as given, with no zone lookup or validation.
    */
   public final void setTimezone(String timezone) {
      this.timezone = timezone;
   }

   public final String getAmbientColour() {
      return this.ambientColour;
   }

   public final String getBluetoothEnabled() {
      return this.bluetoothEnabled;
   }

   public final String getClockFace() {
      return this.clockFace;
   }

   public final String getDayDisplayBrightness() {
      return this.dayDisplayBrightness;
   }

   public final String getDaySoundsOff() {
      return this.daySoundsOff;
   }

   public final String getDayTime() {
      return this.dayTime;
   }

   public final String getDayYotoDaily() {
      return this.dayYotoDaily;
   }

   public final String getDayYotoRadio() {
      return this.dayYotoRadio;
   }

   public final String getDisplayDimBrightness() {
      return this.displayDimBrightness;
   }

   public final String getDisplayDimTimeout() {
      return this.displayDimTimeout;
   }

   /**
    * May return null as well as true or false; unboxing it straight into a boolean throws when the
    * key was absent.
    */
   public final Boolean getHeadphonesVolumeLimited() {
      return this.headphonesVolumeLimited;
   }

   public final String getHourFormat() {
      return this.hourFormat;
   }

   /**
    * logLevel is final, so this getter always returns the value passed to the constructor.
    */
   public final String getLogLevel() {
      return this.logLevel;
   }

   public final String getMaxVolumeLimit() {
      return this.maxVolumeLimit;
   }

   public final String getNightAmbientColour() {
      return this.nightAmbientColour;
   }

   public final String getNightDisplayBrightness() {
      return this.nightDisplayBrightness;
   }

   public final String getNightMaxVolumeLimit() {
      return this.nightMaxVolumeLimit;
   }

   public final String getNightSoundsOff() {
      return this.nightSoundsOff;
   }

   public final String getNightTime() {
      return this.nightTime;
   }

   public final String getNightYotoDaily() {
      return this.nightYotoDaily;
   }

   public final String getNightYotoRadio() {
      return this.nightYotoRadio;
   }

   public final Boolean getRepeatAll() {
      return this.repeatAll;
   }

   public final Boolean getShowDiagnostics() {
      return this.showDiagnostics;
   }

   public final String getShutdownTimeout() {
      return this.shutdownTimeout;
   }

   public final String getSystemVolume() {
      return this.systemVolume;
   }

   /**
    * Lists every field in declaration order, with alarms printed through the list's own toString.
    * Each null field prints as the text null.
    */
   public String toString() {
      return "PlayerStatusConfig(bluetoothEnabled=" + this.bluetoothEnabled + ", showDiagnostics=" + this.showDiagnostics + ", displayDimTimeout=" + this.displayDimTimeout + ", shutdownTimeout=" + this.shutdownTimeout + ", headphonesVolumeLimited=" + this.headphonesVolumeLimited + ", repeatAll=" + this.repeatAll + ", dayTime=" + this.dayTime + ", maxVolumeLimit=" + this.maxVolumeLimit + ", ambientColour=" + this.ambientColour + ", dayDisplayBrightness=" + this.dayDisplayBrightness + ", dayYotoDaily=" + this.dayYotoDaily + ", dayYotoRadio=" + this.dayYotoRadio + ", daySoundsOff=" + this.daySoundsOff + ", nightTime=" + this.nightTime + ", nightMaxVolumeLimit=" + this.nightMaxVolumeLimit + ", nightAmbientColour=" + this.nightAmbientColour + ", nightDisplayBrightness=" + this.nightDisplayBrightness + ", nightYotoDaily=" + this.nightYotoDaily + ", nightYotoRadio=" + this.nightYotoRadio + ", nightSoundsOff=" + this.nightSoundsOff + ", hourFormat=" + this.hourFormat + ", timezone=" + this.timezone + ", displayDimBrightness=" + this.displayDimBrightness + ", systemVolume=" + this.systemVolume + ", volumeLevel=" + this.volumeLevel + ", clockFace=" + this.clockFace + ", logLevel=" + this.logLevel + ", alarms=" + this.alarms + ")";
   }

   public int hashCode() {
      // Starts at 0, so the null case for logLevel below needs no else branch, unlike the other
      // fields.
      int logLevelHash = 0;
      // stringValue and booleanValue are reused for each field in turn. Every null field
      // contributes 0, just as in PlayerStatus.
      String stringValue = this.bluetoothEnabled;
      int bluetoothEnabledHash;
      if (stringValue != null) {
         bluetoothEnabledHash = stringValue.hashCode();
      } else {
         bluetoothEnabledHash = 0;
      }

      // Boolean.TRUE hashes to 1231 and Boolean.FALSE to 1237, so true, false and null (0) give
      // three different contributions.
      Boolean booleanValue = this.showDiagnostics;
      int showDiagnosticsHash;
      if (booleanValue != null) {
         showDiagnosticsHash = booleanValue.hashCode();
      } else {
         showDiagnosticsHash = 0;
      }

      stringValue = this.displayDimTimeout;
      int displayDimTimeoutHash;
      if (stringValue != null) {
         displayDimTimeoutHash = stringValue.hashCode();
      } else {
         displayDimTimeoutHash = 0;
      }

      stringValue = this.shutdownTimeout;
      int shutdownTimeoutHash;
      if (stringValue != null) {
         shutdownTimeoutHash = stringValue.hashCode();
      } else {
         shutdownTimeoutHash = 0;
      }

      booleanValue = this.headphonesVolumeLimited;
      int headphonesVolumeLimitedHash;
      if (booleanValue != null) {
         headphonesVolumeLimitedHash = booleanValue.hashCode();
      } else {
         headphonesVolumeLimitedHash = 0;
      }

      booleanValue = this.repeatAll;
      int repeatAllHash;
      if (booleanValue != null) {
         repeatAllHash = booleanValue.hashCode();
      } else {
         repeatAllHash = 0;
      }

      stringValue = this.dayTime;
      int dayTimeHash;
      if (stringValue != null) {
         dayTimeHash = stringValue.hashCode();
      } else {
         dayTimeHash = 0;
      }

      stringValue = this.maxVolumeLimit;
      int maxVolumeLimitHash;
      if (stringValue != null) {
         maxVolumeLimitHash = stringValue.hashCode();
      } else {
         maxVolumeLimitHash = 0;
      }

      stringValue = this.ambientColour;
      int ambientColourHash;
      if (stringValue != null) {
         ambientColourHash = stringValue.hashCode();
      } else {
         ambientColourHash = 0;
      }

      stringValue = this.dayDisplayBrightness;
      int dayDisplayBrightnessHash;
      if (stringValue != null) {
         dayDisplayBrightnessHash = stringValue.hashCode();
      } else {
         dayDisplayBrightnessHash = 0;
      }

      stringValue = this.dayYotoDaily;
      int dayYotoDailyHash;
      if (stringValue != null) {
         dayYotoDailyHash = stringValue.hashCode();
      } else {
         dayYotoDailyHash = 0;
      }

      stringValue = this.dayYotoRadio;
      int dayYotoRadioHash;
      if (stringValue != null) {
         dayYotoRadioHash = stringValue.hashCode();
      } else {
         dayYotoRadioHash = 0;
      }

      stringValue = this.daySoundsOff;
      int daySoundsOffHash;
      if (stringValue != null) {
         daySoundsOffHash = stringValue.hashCode();
      } else {
         daySoundsOffHash = 0;
      }

      stringValue = this.nightTime;
      int nightTimeHash;
      if (stringValue != null) {
         nightTimeHash = stringValue.hashCode();
      } else {
         nightTimeHash = 0;
      }

      stringValue = this.nightMaxVolumeLimit;
      int nightMaxVolumeLimitHash;
      if (stringValue != null) {
         nightMaxVolumeLimitHash = stringValue.hashCode();
      } else {
         nightMaxVolumeLimitHash = 0;
      }

      stringValue = this.nightAmbientColour;
      int nightAmbientColourHash;
      if (stringValue != null) {
         nightAmbientColourHash = stringValue.hashCode();
      } else {
         nightAmbientColourHash = 0;
      }

      stringValue = this.nightDisplayBrightness;
      int nightDisplayBrightnessHash;
      if (stringValue != null) {
         nightDisplayBrightnessHash = stringValue.hashCode();
      } else {
         nightDisplayBrightnessHash = 0;
      }

      stringValue = this.nightYotoDaily;
      int nightYotoDailyHash;
      if (stringValue != null) {
         nightYotoDailyHash = stringValue.hashCode();
      } else {
         nightYotoDailyHash = 0;
      }

      stringValue = this.nightYotoRadio;
      int nightYotoRadioHash;
      if (stringValue != null) {
         nightYotoRadioHash = stringValue.hashCode();
      } else {
         nightYotoRadioHash = 0;
      }

      stringValue = this.nightSoundsOff;
      int nightSoundsOffHash;
      if (stringValue != null) {
         nightSoundsOffHash = stringValue.hashCode();
      } else {
         nightSoundsOffHash = 0;
      }

      stringValue = this.hourFormat;
      int hourFormatHash;
      if (stringValue != null) {
         hourFormatHash = stringValue.hashCode();
      } else {
         hourFormatHash = 0;
      }

      stringValue = this.timezone;
      int timezoneHash;
      if (stringValue != null) {
         timezoneHash = stringValue.hashCode();
      } else {
         timezoneHash = 0;
      }

      stringValue = this.displayDimBrightness;
      int displayDimBrightnessHash;
      if (stringValue != null) {
         displayDimBrightnessHash = stringValue.hashCode();
      } else {
         displayDimBrightnessHash = 0;
      }

      stringValue = this.systemVolume;
      int systemVolumeHash;
      if (stringValue != null) {
         systemVolumeHash = stringValue.hashCode();
      } else {
         systemVolumeHash = 0;
      }

      stringValue = this.volumeLevel;
      int volumeLevelHash;
      if (stringValue != null) {
         volumeLevelHash = stringValue.hashCode();
      } else {
         volumeLevelHash = 0;
      }

      stringValue = this.clockFace;
      int clockFaceHash;
      if (stringValue != null) {
         clockFaceHash = stringValue.hashCode();
      } else {
         clockFaceHash = 0;
      }

      // The last String field; its hash is written straight into the variable set to 0 above.
      stringValue = this.logLevel;
      if (stringValue != null) {
         logLevelHash = stringValue.hashCode();
      }

      // Folds the 27 per-field hashes in declaration order with multiplier 31, then adds alarms
      // last. Example: bluetoothEnabled "a" (hash 97) and showDiagnostics true (1231) give
      // 97*31+1231 = 4238 after the first step. The remaining fields are then multiplied in,
      // wrapping silently on int overflow. alarms needs no null test because the constructor and
      // setAlarms reject null.
      return ((((((((((((((((((((((((((bluetoothEnabledHash * 31 + showDiagnosticsHash) * 31 + displayDimTimeoutHash) * 31 + shutdownTimeoutHash) * 31 + headphonesVolumeLimitedHash) * 31 + repeatAllHash) * 31 + dayTimeHash) * 31 + maxVolumeLimitHash) * 31 + ambientColourHash) * 31 + dayDisplayBrightnessHash) * 31 + dayYotoDailyHash) * 31 + dayYotoRadioHash) * 31 + daySoundsOffHash) * 31 + nightTimeHash) * 31 + nightMaxVolumeLimitHash) * 31 + nightAmbientColourHash) * 31 + nightDisplayBrightnessHash) * 31 + nightYotoDailyHash) * 31 + nightYotoRadioHash) * 31 + nightSoundsOffHash) * 31 + hourFormatHash) * 31 + timezoneHash) * 31 + displayDimBrightnessHash) * 31 + systemVolumeHash) * 31 + volumeLevelHash) * 31 + clockFaceHash) * 31 + logLevelHash) * 31 + this.alarms.hashCode();
   }

   /**
    * Checks the fields one by one in the same order hashCode folds them and stops at the first
    * mismatch. Any two configs equal here therefore also hash equally.
    */
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PlayerStatusConfig)) {
         return false;
      } else {
         PlayerStatusConfig config = (PlayerStatusConfig)other;
         // Intrinsics.areEqual treats two nulls as equal and a null against a value as unequal;
         // otherwise it calls the field's own equals.
         if (!Intrinsics.areEqual(this.bluetoothEnabled, config.bluetoothEnabled)) {
            return false;
         } else if (!Intrinsics.areEqual(this.showDiagnostics, config.showDiagnostics)) {
            return false;
         } else if (!Intrinsics.areEqual(this.displayDimTimeout, config.displayDimTimeout)) {
            return false;
         } else if (!Intrinsics.areEqual(this.shutdownTimeout, config.shutdownTimeout)) {
            return false;
         } else if (!Intrinsics.areEqual(this.headphonesVolumeLimited, config.headphonesVolumeLimited)) {
            return false;
         } else if (!Intrinsics.areEqual(this.repeatAll, config.repeatAll)) {
            return false;
         } else if (!Intrinsics.areEqual(this.dayTime, config.dayTime)) {
            return false;
         } else if (!Intrinsics.areEqual(this.maxVolumeLimit, config.maxVolumeLimit)) {
            return false;
         } else if (!Intrinsics.areEqual(this.ambientColour, config.ambientColour)) {
            return false;
         } else if (!Intrinsics.areEqual(this.dayDisplayBrightness, config.dayDisplayBrightness)) {
            return false;
         } else if (!Intrinsics.areEqual(this.dayYotoDaily, config.dayYotoDaily)) {
            return false;
         } else if (!Intrinsics.areEqual(this.dayYotoRadio, config.dayYotoRadio)) {
            return false;
         } else if (!Intrinsics.areEqual(this.daySoundsOff, config.daySoundsOff)) {
            return false;
         } else if (!Intrinsics.areEqual(this.nightTime, config.nightTime)) {
            return false;
         } else if (!Intrinsics.areEqual(this.nightMaxVolumeLimit, config.nightMaxVolumeLimit)) {
            return false;
         } else if (!Intrinsics.areEqual(this.nightAmbientColour, config.nightAmbientColour)) {
            return false;
         } else if (!Intrinsics.areEqual(this.nightDisplayBrightness, config.nightDisplayBrightness)) {
            return false;
         } else if (!Intrinsics.areEqual(this.nightYotoDaily, config.nightYotoDaily)) {
            return false;
         } else if (!Intrinsics.areEqual(this.nightYotoRadio, config.nightYotoRadio)) {
            return false;
         } else if (!Intrinsics.areEqual(this.nightSoundsOff, config.nightSoundsOff)) {
            return false;
         } else if (!Intrinsics.areEqual(this.hourFormat, config.hourFormat)) {
            return false;
         } else if (!Intrinsics.areEqual(this.timezone, config.timezone)) {
            return false;
         } else if (!Intrinsics.areEqual(this.displayDimBrightness, config.displayDimBrightness)) {
            return false;
         } else if (!Intrinsics.areEqual(this.systemVolume, config.systemVolume)) {
            return false;
         } else if (!Intrinsics.areEqual(this.volumeLevel, config.volumeLevel)) {
            return false;
         } else if (!Intrinsics.areEqual(this.clockFace, config.clockFace)) {
            return false;
         } else if (!Intrinsics.areEqual(this.logLevel, config.logLevel)) {
            return false;
         } else {
            // List equality needs the same size and pairwise equal elements in order, whatever the
            // list class. For example, [a, b] and [b, a] differ.
            return Intrinsics.areEqual(this.alarms, config.alarms);
         }
      }
   }

   /**
    * Takes all 28 values in field-declaration order. Only alarms is checked; every other argument,
    * including the Booleans, may be null.
    */
   public PlayerStatusConfig(String bluetoothEnabled,
      Boolean showDiagnostics,
      String displayDimTimeout,
      String shutdownTimeout,
      Boolean headphonesVolumeLimited,
      Boolean repeatAll,
      String dayTime,
      String maxVolumeLimit,
      String ambientColour,
      String dayDisplayBrightness,
      String dayYotoDaily,
      String dayYotoRadio,
      String daySoundsOff,
      String nightTime,
      String nightMaxVolumeLimit,
      String nightAmbientColour,
      String nightDisplayBrightness,
      String nightYotoDaily,
      String nightYotoRadio,
      String nightSoundsOff,
      String hourFormat,
      String timezone,
      String displayDimBrightness,
      String systemVolume,
      String volumeLevel,
      String clockFace,
      String logLevel,
      List<String> alarms) {
      // Throws before any field is assigned, so a null alarms list never yields an instance.
      Intrinsics.checkNotNullParameter(alarms, "alarms");
      // Each assignment stores the argument reference as given; the Strings are not trimmed,
      // parsed or validated.
      this.bluetoothEnabled = bluetoothEnabled;
      this.showDiagnostics = showDiagnostics;
      this.displayDimTimeout = displayDimTimeout;
      this.shutdownTimeout = shutdownTimeout;
      this.headphonesVolumeLimited = headphonesVolumeLimited;
      this.repeatAll = repeatAll;
      this.dayTime = dayTime;
      this.maxVolumeLimit = maxVolumeLimit;
      this.ambientColour = ambientColour;
      this.dayDisplayBrightness = dayDisplayBrightness;
      this.dayYotoDaily = dayYotoDaily;
      this.dayYotoRadio = dayYotoRadio;
      this.daySoundsOff = daySoundsOff;
      this.nightTime = nightTime;
      this.nightMaxVolumeLimit = nightMaxVolumeLimit;
      this.nightAmbientColour = nightAmbientColour;
      this.nightDisplayBrightness = nightDisplayBrightness;
      this.nightYotoDaily = nightYotoDaily;
      this.nightYotoRadio = nightYotoRadio;
      this.nightSoundsOff = nightSoundsOff;
      this.hourFormat = hourFormat;
      this.timezone = timezone;
      this.displayDimBrightness = displayDimBrightness;
      this.systemVolume = systemVolume;
      this.volumeLevel = volumeLevel;
      this.clockFace = clockFace;
      this.logLevel = logLevel;
      // Stores the caller's list itself, which is why later edits to that list change this
      // object's equality and hash.
      this.alarms = alarms;
   }
}
