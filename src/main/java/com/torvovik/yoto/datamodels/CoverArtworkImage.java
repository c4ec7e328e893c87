/*
 * Immutable pair of a media id and a media URL, bound to the JSON keys "mediaId" and "mediaUrl";
 * either one may be null.
 */
package com.torvovik.yoto.datamodels;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class CoverArtworkImage {
    @Json(name = "mediaId")
    private final String mediaId;
    @Json(name = "mediaUrl")
    private final String mediaUrl;

    public CoverArtworkImage(String str, String str2) {
        this.mediaId = str;
        this.mediaUrl = str2;
    }

    public final String getMediaId() {
        return this.mediaId;
    }

    public final String getMediaUrl() {
        return this.mediaUrl;
    }

    @Override
    public String toString() {
        return "CoverArtworkImage(mediaId=" + this.mediaId + ", mediaUrl=" + this.mediaUrl + ')';
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Each null field counts as 0, and the first hash is scaled by 31 before the second is
        // added, so an image with both fields null hashes to 0.
        String str = this.mediaId;
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.mediaUrl;
        return hashCode + (str2 != null ? str2.hashCode() : 0);
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CoverArtworkImage)) {
            return false;
        }
        CoverArtworkImage coverArtworkImage = (CoverArtworkImage) obj;
        // Both fields must match; Intrinsics.areEqual treats two nulls as equal.
        return Intrinsics.areEqual(this.mediaId, coverArtworkImage.mediaId) && Intrinsics.areEqual(this.mediaUrl, coverArtworkImage.mediaUrl);
    }
}
