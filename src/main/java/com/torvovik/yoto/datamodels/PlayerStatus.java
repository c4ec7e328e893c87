/*
 * Holds one snapshot of player state that Moshi decodes from JSON, with each value set once by the
 * constructor and read back through a plain getter. The class shows no method that changes a field
 * after construction. Every field is a boxed number, a String or an OffsetDateTime, so a key
 * missing from the payload stays null and its getter returns that null. equals, hashCode and
 * toString all walk the fields in constructor-parameter order, not declaration order, and use the
 * same null rule. A field added here must also be added to the constructor and to all three
 * methods, or equal objects could hash differently.
 */
package com.torvovik.yoto.datamodels;

import org.threeten.bp.OffsetDateTime;

import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

/**
 * generateAdapter=true asks Moshi's annotation processor for a generated JsonAdapter instead of
 * reflection. No Json name annotations appear, so each JSON key is read under the field's own
 * name, and renaming a field changes which key it maps to.
 */
@JsonClass(generateAdapter=true)
public final class PlayerStatus {
   /**
    * Fields use boxed types such as Integer and Long rather than int and long, so each can hold
    * null when its key is absent.
    */
   private final String activeCard;
   private final Integer cardInserted;
   private final Integer playingStatus;
   /**
    * upTime, free32, freeDMA and free are Long rather than Integer, so values above 2147483647 are
    * held exactly.
    */
   private final Long upTime;
   private final Long free32;
   private final Long freeDMA;
   private final Long free;
   private final Integer userVolume;
   private final Integer battery;
   private final Integer headphones;
   private final Integer shutdownTimeout;
   private final String shutDown;
   private final Integer bgDownload;
   private final String fwVersion;
   private final Integer statusVersion;
   /**
    * The only field that is not a String or boxed number; its getter is the one place this class
    * exposes a date-time.
    */
   private final OffsetDateTime updatedAt;
   private final String ssid;
   private final Integer wifiStrength;
   private final String nightlightMode;
   private final Long freeDisk;
   private final Long totalDisk;
   /**
    * utcOffset and utcTime are plain Long values; nothing in this class turns them into a time or
    * zone object.
    */
   private final Long utcOffset;
   private final Long utcTime;
   private final Long bytesPS;
   private final Integer volume;
   private final Integer batteryLevel;
   private final Integer als;
   private Integer docked;
   private final Integer charging;
   private final Integer nightBright;
   private final Integer dayBright;
   private final Integer dnowBrightness;
   private final Integer dbatBrightness;
   private final Integer dbatTimeout;
   private final String temp;
   private final Integer wifiRestarts;
   private final String nfcErrs;
   private final String timeFormat;
   private final Integer day;
   private final Integer errorsLogged;

   /**
    * The 40 parameters come in a different order from the field declarations: temp is first here,
    * activeCard first above. Many neighbours share the type Integer, Long or String, so two of
    * them swapped at a call site still compile and quietly land in the wrong fields. equals,
    * hashCode and toString follow this parameter order.
    */
   public PlayerStatus(String temp,
      Integer wifiRestarts,
      String nfcErrs,
      String timeFormat,
      Integer day,
      Integer errorsLogged,
      Integer bgDownload,
      String ssid,
      Integer wifiStrength,
      String nightlightMode,
      Integer headphones,
      Integer cardInserted,
      String activeCard,
      Integer playingStatus,
      Long freeDisk,
      Long totalDisk,
      Long utcOffset,
      Long utcTime,
      Long upTime,
      Long bytesPS,
      Long free32,
      Long freeDMA,
      Long free,
      Integer userVolume,
      Integer volume,
      Integer batteryLevel,
      Integer battery,
      Integer als,
      Integer docked,
      Integer charging,
      Integer nightBright,
      Integer dayBright,
      Integer dnowBrightness,
      Integer dbatBrightness,
      Integer dbatTimeout,
      Integer shutdownTimeout,
      String shutDown,
      String fwVersion,
      Integer statusVersion,
      OffsetDateTime updatedAt) {
      // Each assignment stores the argument reference as is, with no null check or default, so a
      // null argument stays null in the field.
      this.temp = temp;
      this.wifiRestarts = wifiRestarts;
      this.nfcErrs = nfcErrs;
      this.timeFormat = timeFormat;
      this.day = day;
      this.errorsLogged = errorsLogged;
      this.bgDownload = bgDownload;
      this.ssid = ssid;
      this.wifiStrength = wifiStrength;
      this.nightlightMode = nightlightMode;
      this.headphones = headphones;
      this.cardInserted = cardInserted;
      this.activeCard = activeCard;
      this.playingStatus = playingStatus;
      this.freeDisk = freeDisk;
      this.totalDisk = totalDisk;
      this.utcOffset = utcOffset;
      this.utcTime = utcTime;
      this.upTime = upTime;
      this.bytesPS = bytesPS;
      this.free32 = free32;
      this.freeDMA = freeDMA;
      this.free = free;
      this.userVolume = userVolume;
      this.volume = volume;
      this.batteryLevel = batteryLevel;
      this.battery = battery;
      this.als = als;
      this.docked = docked;
      this.charging = charging;
      this.nightBright = nightBright;
      this.dayBright = dayBright;
      this.dnowBrightness = dnowBrightness;
      this.dbatBrightness = dbatBrightness;
      this.dbatTimeout = dbatTimeout;
      this.shutdownTimeout = shutdownTimeout;
      this.shutDown = shutDown;
      this.fwVersion = fwVersion;
      this.statusVersion = statusVersion;
      this.updatedAt = updatedAt;
   }

   /**
    * Every getter returns the stored boxed value directly. A caller that unboxes, for example by
    * writing int v = getVolume(), gets a NullPointerException whenever that key was missing.
    */
   public final Integer getStatusVersion() {
      return this.statusVersion;
   }

   /**
    * temp is held as a String, not a number; any parsing is left to the caller.
    */
   public final String getTemp() {
      return this.temp;
   }

   public final String getTimeFormat() {
      return this.timeFormat;
   }

   public final Long getTotalDisk() {
      return this.totalDisk;
   }

   public final Long getUpTime() {
      return this.upTime;
   }

   /**
    * OffsetDateTime is immutable, so handing out the stored instance lets no caller change this
    * status through it.
    */
   public final OffsetDateTime getUpdatedAt() {
      return this.updatedAt;
   }

   public final Integer getUserVolume() {
      return this.userVolume;
   }

   /**
    * Returns the raw Long with no conversion to an offset type, in whatever units the payload
    * used.
    */
   public final Long getUtcOffset() {
      return this.utcOffset;
   }

   public final Long getUtcTime() {
      return this.utcTime;
   }

   public final Integer getVolume() {
      return this.volume;
   }

   public final Integer getWifiRestarts() {
      return this.wifiRestarts;
   }

   public final Integer getWifiStrength() {
      return this.wifiStrength;
   }

   public final String getActiveCard() {
      return this.activeCard;
   }

   public final Integer getAls() {
      return this.als;
   }

   public final Integer getBattery() {
      return this.battery;
   }

   public final Integer getBatteryLevel() {
      return this.batteryLevel;
   }

   public final Integer getBgDownload() {
      return this.bgDownload;
   }

   public final Long getBytesPS() {
      return this.bytesPS;
   }

   public final Integer getCardInserted() {
      return this.cardInserted;
   }

   public final Integer getCharging() {
      return this.charging;
   }

   public final Integer getDay() {
      return this.day;
   }

   public final Integer getDayBright() {
      return this.dayBright;
   }

   public final Integer getDbatBrightness() {
      return this.dbatBrightness;
   }

   public final Integer getDbatTimeout() {
      return this.dbatTimeout;
   }

   public final Integer getDnowBrightness() {
      return this.dnowBrightness;
   }

   public final Integer getDocked() {
      return this.docked;
   }

   public final Integer getErrorsLogged() {
      return this.errorsLogged;
   }

   public final Long getFree() {
      return this.free;
   }

   public final Long getFree32() {
      return this.free32;
   }

   public final Long getFreeDMA() {
      return this.freeDMA;
   }

   public final Long getFreeDisk() {
      return this.freeDisk;
   }

   /**
    * Returned as the raw String from the payload; no version parsing or comparison happens here.
    */
   public final String getFwVersion() {
      return this.fwVersion;
   }

   public final Integer getHeadphones() {
      return this.headphones;
   }

   /**
    * Kept as a String even though the other counter-like fields are Integer, so callers get text,
    * not a number.
    */
   public final String getNfcErrs() {
      return this.nfcErrs;
   }

   public final Integer getNightBright() {
      return this.nightBright;
   }

   public final String getNightlightMode() {
      return this.nightlightMode;
   }

   /**
    * Compares every field in constructor order and stops at the first difference.
    * Intrinsics.areEqual treats two nulls as equal and null against a value as unequal. Otherwise
    * it defers to the field's own equals, so updatedAt is compared by whatever equality
    * OffsetDateTime defines. The class is final, so the instanceof test lets only PlayerStatus
    * instances compare equal.
    */
   public boolean equals(Object other) {
      // A same-reference match returns before any field is read.
      if (this == other) {
         return true;
      } else if (!(other instanceof PlayerStatus)) {
         return false;
      } else {
         PlayerStatus status = (PlayerStatus)other;
         // Example: two statuses built with identical arguments except updatedAt pass every branch
         // below, and the result comes only from the final comparison.
         if (!Intrinsics.areEqual(this.temp, status.temp)) {
            return false;
         } else if (!Intrinsics.areEqual(this.wifiRestarts, status.wifiRestarts)) {
            return false;
         } else if (!Intrinsics.areEqual(this.nfcErrs, status.nfcErrs)) {
            return false;
         } else if (!Intrinsics.areEqual(this.timeFormat, status.timeFormat)) {
            return false;
         } else if (!Intrinsics.areEqual(this.day, status.day)) {
            return false;
         } else if (!Intrinsics.areEqual(this.errorsLogged, status.errorsLogged)) {
            return false;
         } else if (!Intrinsics.areEqual(this.bgDownload, status.bgDownload)) {
            return false;
         } else if (!Intrinsics.areEqual(this.ssid, status.ssid)) {
            return false;
         } else if (!Intrinsics.areEqual(this.wifiStrength, status.wifiStrength)) {
            return false;
         } else if (!Intrinsics.areEqual(this.nightlightMode, status.nightlightMode)) {
            return false;
         } else if (!Intrinsics.areEqual(this.headphones, status.headphones)) {
            return false;
         } else if (!Intrinsics.areEqual(this.cardInserted, status.cardInserted)) {
            return false;
         } else if (!Intrinsics.areEqual(this.activeCard, status.activeCard)) {
            return false;
         } else if (!Intrinsics.areEqual(this.playingStatus, status.playingStatus)) {
            return false;
         } else if (!Intrinsics.areEqual(this.freeDisk, status.freeDisk)) {
            return false;
         } else if (!Intrinsics.areEqual(this.totalDisk, status.totalDisk)) {
            return false;
         } else if (!Intrinsics.areEqual(this.utcOffset, status.utcOffset)) {
            return false;
         } else if (!Intrinsics.areEqual(this.utcTime, status.utcTime)) {
            return false;
         } else if (!Intrinsics.areEqual(this.upTime, status.upTime)) {
            return false;
         } else if (!Intrinsics.areEqual(this.bytesPS, status.bytesPS)) {
            return false;
         } else if (!Intrinsics.areEqual(this.free32, status.free32)) {
            return false;
         } else if (!Intrinsics.areEqual(this.freeDMA, status.freeDMA)) {
            return false;
         } else if (!Intrinsics.areEqual(this.free, status.free)) {
            return false;
         } else if (!Intrinsics.areEqual(this.userVolume, status.userVolume)) {
            return false;
         } else if (!Intrinsics.areEqual(this.volume, status.volume)) {
            return false;
         } else if (!Intrinsics.areEqual(this.batteryLevel, status.batteryLevel)) {
            return false;
         } else if (!Intrinsics.areEqual(this.battery, status.battery)) {
            return false;
         } else if (!Intrinsics.areEqual(this.als, status.als)) {
            return false;
         } else if (!Intrinsics.areEqual(this.docked, status.docked)) {
            return false;
         } else if (!Intrinsics.areEqual(this.charging, status.charging)) {
            return false;
         } else if (!Intrinsics.areEqual(this.nightBright, status.nightBright)) {
            return false;
         } else if (!Intrinsics.areEqual(this.dayBright, status.dayBright)) {
            return false;
         } else if (!Intrinsics.areEqual(this.dnowBrightness, status.dnowBrightness)) {
            return false;
         } else if (!Intrinsics.areEqual(this.dbatBrightness, status.dbatBrightness)) {
            return false;
         } else if (!Intrinsics.areEqual(this.dbatTimeout, status.dbatTimeout)) {
            return false;
         } else if (!Intrinsics.areEqual(this.shutdownTimeout, status.shutdownTimeout)) {
            return false;
         } else if (!Intrinsics.areEqual(this.shutDown, status.shutDown)) {
            return false;
         } else if (!Intrinsics.areEqual(this.fwVersion, status.fwVersion)) {
            return false;
         } else if (!Intrinsics.areEqual(this.statusVersion, status.statusVersion)) {
            return false;
         } else {
            // OffsetDateTime's equals compares both the local date-time and the offset. The same
            // instant written as 10:00Z and 12:00+02:00 therefore makes two statuses unequal.
            return Intrinsics.areEqual(this.updatedAt, status.updatedAt);
         }
      }
   }

   /**
    * Uses the 31-multiplier fold. It starts from temp's hash, and for each later field it
    * multiplies the running result by 31 and adds that field's hash, with 0 for null. Example:
    * temp null and wifiRestarts 3 give 0*31+3 = 3 after two steps, since Integer hashes to its
    * value. That 3 is then multiplied by 31 and added to 38 more times. int overflow wraps
    * silently, which is harmless because only agreement with equals matters.
    */
   public int hashCode() {
      int result = this.temp != null ? this.temp.hashCode() : 0;
      result = result * 31 + (this.wifiRestarts != null ? this.wifiRestarts.hashCode() : 0);
      result = result * 31 + (this.nfcErrs != null ? this.nfcErrs.hashCode() : 0);
      result = result * 31 + (this.timeFormat != null ? this.timeFormat.hashCode() : 0);
      result = result * 31 + (this.day != null ? this.day.hashCode() : 0);
      result = result * 31 + (this.errorsLogged != null ? this.errorsLogged.hashCode() : 0);
      result = result * 31 + (this.bgDownload != null ? this.bgDownload.hashCode() : 0);
      result = result * 31 + (this.ssid != null ? this.ssid.hashCode() : 0);
      result = result * 31 + (this.wifiStrength != null ? this.wifiStrength.hashCode() : 0);
      result = result * 31 + (this.nightlightMode != null ? this.nightlightMode.hashCode() : 0);
      result = result * 31 + (this.headphones != null ? this.headphones.hashCode() : 0);
      result = result * 31 + (this.cardInserted != null ? this.cardInserted.hashCode() : 0);
      result = result * 31 + (this.activeCard != null ? this.activeCard.hashCode() : 0);
      result = result * 31 + (this.playingStatus != null ? this.playingStatus.hashCode() : 0);
      // Long fields hash as (int)(v ^ (v >>> 32)). For example, 5L hashes to 5, and values
      // differing only in their upper 32 bits can hash alike.
      result = result * 31 + (this.freeDisk != null ? this.freeDisk.hashCode() : 0);
      result = result * 31 + (this.totalDisk != null ? this.totalDisk.hashCode() : 0);
      result = result * 31 + (this.utcOffset != null ? this.utcOffset.hashCode() : 0);
      result = result * 31 + (this.utcTime != null ? this.utcTime.hashCode() : 0);
      result = result * 31 + (this.upTime != null ? this.upTime.hashCode() : 0);
      result = result * 31 + (this.bytesPS != null ? this.bytesPS.hashCode() : 0);
      result = result * 31 + (this.free32 != null ? this.free32.hashCode() : 0);
      result = result * 31 + (this.freeDMA != null ? this.freeDMA.hashCode() : 0);
      result = result * 31 + (this.free != null ? this.free.hashCode() : 0);
      result = result * 31 + (this.userVolume != null ? this.userVolume.hashCode() : 0);
      result = result * 31 + (this.volume != null ? this.volume.hashCode() : 0);
      result = result * 31 + (this.batteryLevel != null ? this.batteryLevel.hashCode() : 0);
      result = result * 31 + (this.battery != null ? this.battery.hashCode() : 0);
      result = result * 31 + (this.als != null ? this.als.hashCode() : 0);
      result = result * 31 + (this.docked != null ? this.docked.hashCode() : 0);
      result = result * 31 + (this.charging != null ? this.charging.hashCode() : 0);
      result = result * 31 + (this.nightBright != null ? this.nightBright.hashCode() : 0);
      result = result * 31 + (this.dayBright != null ? this.dayBright.hashCode() : 0);
      result = result * 31 + (this.dnowBrightness != null ? this.dnowBrightness.hashCode() : 0);
      result = result * 31 + (this.dbatBrightness != null ? this.dbatBrightness.hashCode() : 0);
      result = result * 31 + (this.dbatTimeout != null ? this.dbatTimeout.hashCode() : 0);
      result = result * 31 + (this.shutdownTimeout != null ? this.shutdownTimeout.hashCode() : 0);
      result = result * 31 + (this.shutDown != null ? this.shutDown.hashCode() : 0);
      result = result * 31 + (this.fwVersion != null ? this.fwVersion.hashCode() : 0);
      result = result * 31 + (this.statusVersion != null ? this.statusVersion.hashCode() : 0);
      // updatedAt hashes through OffsetDateTime's own hashCode, which covers the same date-time
      // and offset that its equals compares.
      result = result * 31 + (this.updatedAt != null ? this.updatedAt.hashCode() : 0);
      return result;
   }

   /**
    * Returned unboxed-free as an Integer; null means the key was absent, not a zero status.
    */
   public final Integer getPlayingStatus() {
      return this.playingStatus;
   }

   public final String getSsid() {
      return this.ssid;
   }

   public final String getShutDown() {
      return this.shutDown;
   }

   public final Integer getShutdownTimeout() {
      return this.shutdownTimeout;
   }

   /**
    * Fields are listed in constructor order. String concatenation prints a null field as the text
    * null, so a String field that really holds "null" looks the same as a missing one.
    */
   public String toString() {
      return "PlayerStatus(temp=" + this.temp + ", wifiRestarts=" + this.wifiRestarts + ", nfcErrs=" + this.nfcErrs + ", timeFormat=" + this.timeFormat + ", day=" + this.day + ", errorsLogged=" + this.errorsLogged + ", bgDownload=" + this.bgDownload + ", ssid=" + this.ssid + ", wifiStrength=" + this.wifiStrength + ", nightlightMode=" + this.nightlightMode + ", headphones=" + this.headphones + ", cardInserted=" + this.cardInserted + ", activeCard=" + this.activeCard + ", playingStatus=" + this.playingStatus + ", freeDisk=" + this.freeDisk + ", totalDisk=" + this.totalDisk + ", utcOffset=" + this.utcOffset + ", utcTime=" + this.utcTime + ", upTime=" + this.upTime + ", bytesPS=" + this.bytesPS + ", free32=" + this.free32 + ", freeDMA=" + this.freeDMA + ", free=" + this.free + ", userVolume=" + this.userVolume + ", volume=" + this.volume + ", batteryLevel=" + this.batteryLevel + ", battery=" + this.battery + ", als=" + this.als + ", docked=" + this.docked + ", charging=" + this.charging + ", nightBright=" + this.nightBright + ", dayBright=" + this.dayBright + ", dnowBrightness=" + this.dnowBrightness + ", dbatBrightness=" + this.dbatBrightness + ", dbatTimeout=" + this.dbatTimeout + ", shutdownTimeout=" + this.shutdownTimeout + ", shutDown=" + this.shutDown + ", fwVersion=" + this.fwVersion + ", statusVersion=" + this.statusVersion + ", updatedAt=" + this.updatedAt + ")";
   }
}
