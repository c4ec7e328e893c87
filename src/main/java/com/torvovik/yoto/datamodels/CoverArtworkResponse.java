/*
 * Immutable wrapper around an optional CoverArtworkImage bound to the JSON key "coverImage", with
 * equality and hashing that tolerate a null image.
 */
package com.torvovik.yoto.datamodels;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class CoverArtworkResponse {
    @Json(name = "coverImage")
    private final CoverArtworkImage coverImage;

    public CoverArtworkResponse(CoverArtworkImage coverArtworkImage) {
        this.coverImage = coverArtworkImage;
    }

    public final CoverArtworkImage getCoverImage() {
        return this.coverImage;
    }

    @Override
    public String toString() {
        return "CoverArtworkResponse(coverImage=" + this.coverImage + ')';
    }

    @Override // java.lang.Object
    public int hashCode() {
        // A missing image hashes to 0, so a response with no cover still has a stable hash that
        // agrees with equals.
        CoverArtworkImage coverArtworkImage = this.coverImage;
        if (coverArtworkImage == null) {
            return 0;
        }
        return coverArtworkImage.hashCode();
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CoverArtworkResponse)) {
            return false;
        }
        // Two responses are equal when their images are equal or both are null.
        return Intrinsics.areEqual(this.coverImage, ((CoverArtworkResponse) obj).coverImage);
    }
}
