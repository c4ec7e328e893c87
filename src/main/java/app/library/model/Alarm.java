/*
 * Mutable record of one alarm setting. Every value except the integer uid is kept as a string,
 * including volume and the enabled flag. Intrinsics checks reject null for each string in the
 * constructor and in each setter, so no string field ever holds null. uid, chapterKey and trackKey
 * are fixed at construction, while the other five can be changed in place. equals, hashCode and
 * toString all cover the same eight fields.
 */
package app.library.model;

import kotlin.jvm.internal.Intrinsics;

public final class Alarm {
    private final int uid;

    private String daysOfWeek;

    private String time;

    private String contentId;

    private final String chapterKey;

    private final String trackKey;

    private String volume;

    private String enabled;

    /**
     * Each of the seven string arguments is checked before any field is assigned, so a null throws
     * and no partly built object is left behind.
     */
    public Alarm(int uid, String daysOfWeek, String time, String contentId, String chapterKey, String trackKey, String volume, String enabled) {
        Intrinsics.checkNotNullParameter(daysOfWeek, "daysOfWeek");
        Intrinsics.checkNotNullParameter(time, "time");
        Intrinsics.checkNotNullParameter(contentId, "contentId");
        Intrinsics.checkNotNullParameter(chapterKey, "chapterKey");
        Intrinsics.checkNotNullParameter(trackKey, "trackKey");
        Intrinsics.checkNotNullParameter(volume, "volume");
        Intrinsics.checkNotNullParameter(enabled, "enabled");
        this.uid = uid;
        this.daysOfWeek = daysOfWeek;
        this.time = time;
        this.contentId = contentId;
        this.chapterKey = chapterKey;
        this.trackKey = trackKey;
        this.volume = volume;
        this.enabled = enabled;
    }

    public final String getContentId() {
        return this.contentId;
    }

    public final String getDaysOfWeek() {
        return this.daysOfWeek;
    }

    public final String getEnabled() {
        return this.enabled;
    }

    public final String getTime() {
        return this.time;
    }

    public final int getUid() {
        return this.uid;
    }

    public final String getVolume() {
        return this.volume;
    }

    /**
     * Folds the eight fields in declaration order with multiplier 31 and lets int overflow wrap.
     * For uid 2 the running value starts at 62 before the daysOfWeek hash is added. The result
     * changes when a setter changes a field, so an Alarm mutated while it is a hash key is no
     * longer found under its old hash.
     */
    public int hashCode() {
        return (((((((((((((this.uid * 31) + this.daysOfWeek.hashCode()) * 31) + this.time.hashCode()) * 31) + this.contentId.hashCode()) * 31) + this.chapterKey.hashCode()) * 31) + this.trackKey.hashCode()) * 31) + this.volume.hashCode()) * 31) + this.enabled.hashCode();
    }

    public final void setContentId(String contentId) {
        Intrinsics.checkNotNullParameter(contentId, "<set-?>");
        this.contentId = contentId;
    }

    public final void setDaysOfWeek(String daysOfWeek) {
        Intrinsics.checkNotNullParameter(daysOfWeek, "<set-?>");
        this.daysOfWeek = daysOfWeek;
    }

    public final void setEnabled(String enabled) {
        Intrinsics.checkNotNullParameter(enabled, "<set-?>");
        this.enabled = enabled;
    }

    public final void setTime(String time) {
        Intrinsics.checkNotNullParameter(time, "<set-?>");
        this.time = time;
    }

    public final void setVolume(String volume) {
        Intrinsics.checkNotNullParameter(volume, "<set-?>");
        this.volume = volume;
    }

    @Override
    public String toString() {
        return "Alarm(uid=" + this.uid + ", daysOfWeek=" + this.daysOfWeek + ", time=" + this.time + ", contentId=" + this.contentId + ", chapterKey=" + this.chapterKey + ", trackKey=" + this.trackKey + ", volume=" + this.volume + ", enabled=" + this.enabled + ')';
    }

    /**
     * Equal only to another Alarm with the same uid and the same seven strings, which are the
     * fields hashCode uses, so equal alarms hash alike.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Alarm)) {
            return false;
        }
        Alarm alarm = (Alarm) obj;
        if (this.uid != alarm.uid || !Intrinsics.areEqual(this.daysOfWeek, alarm.daysOfWeek) || !Intrinsics.areEqual(this.time, alarm.time) || !Intrinsics.areEqual(this.contentId, alarm.contentId) || !Intrinsics.areEqual(this.chapterKey, alarm.chapterKey) || !Intrinsics.areEqual(this.trackKey, alarm.trackKey) || !Intrinsics.areEqual(this.volume, alarm.volume) || !Intrinsics.areEqual(this.enabled, alarm.enabled)) {
            return false;
        }
        return true;
    }
}
