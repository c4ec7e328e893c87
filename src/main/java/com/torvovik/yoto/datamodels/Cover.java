/*
 * Mutable holder for one image URL bound to the JSON key "imageL", with a copy helper and value
 * equality in which a null URL hashes to 0.
 */
package com.torvovik.yoto.datamodels;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class Cover {
    @Json(name = "imageL")
    private String cardContentImageUrl;

    public Cover(String str) {
        this.cardContentImageUrl = str;
    }

    // Copy helper: when bit 0 of the mask is set, the current URL is kept.
    public static Cover copy$default(Cover cover, String str, int i, Object obj) {
        // For example, copy$default(cover, null, 1, null) ignores the passed null and copies
        // cover's URL, while mask 0 uses the passed str as given, even when it is null.
        if ((i & 1) != 0) {
            str = cover.cardContentImageUrl;
        }
        return cover.copy(str);
    }

    /**
     * Always returns a new instance and leaves this one untouched.
     */
    public final Cover copy(String str) {
        return new Cover(str);
    }

    public final String getCardContentImageUrl() {
        return this.cardContentImageUrl;
    }

    /**
     * This setter changes the value that equals and hashCode use, so a Cover changed while stored
     * in a hash-based collection can no longer be found under its old hash.
     */
    public final void setCardContentImageUrl(String str) {
        this.cardContentImageUrl = str;
    }

    @Override
    public String toString() {
        return "Cover(cardContentImageUrl=" + this.cardContentImageUrl + ')';
    }

    @Override // java.lang.Object
    public int hashCode() {
        String str = this.cardContentImageUrl;
        // A null URL hashes to 0, matching equals, which treats two null URLs as equal.
        return str == null ? 0 : str.hashCode();
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Cover)) {
            return false;
        }
        return Intrinsics.areEqual(this.cardContentImageUrl, ((Cover) obj).cardContentImageUrl);
    }
}
