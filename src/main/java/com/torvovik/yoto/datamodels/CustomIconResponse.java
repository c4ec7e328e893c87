/*
 * Holds one optional DisplayIcon with value equality; the field has no setter and is assigned only
 * in the constructor.
 */
package com.torvovik.yoto.datamodels;

import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class CustomIconResponse {

    private DisplayIcon displayIcon;

    public CustomIconResponse(DisplayIcon displayIcon) {
        this.displayIcon = displayIcon;
    }

    public final DisplayIcon getDisplayIcon() {
        return this.displayIcon;
    }

    @Override
    public String toString() {
        return "CustomIconResponse(displayIcon=" + this.displayIcon + ')';
    }

    @Override // java.lang.Object
    public int hashCode() {
        DisplayIcon displayIcon = this.displayIcon;
        // A null icon hashes to 0, consistent with equals treating two nulls as equal.
        return displayIcon == null ? 0 : displayIcon.hashCode();
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CustomIconResponse)) {
            return false;
        }
        // Equal exactly when both icons are equal according to Intrinsics.areEqual, including the
        // case where both are null.
        return Intrinsics.areEqual(this.displayIcon, ((CustomIconResponse) obj).displayIcon);
    }
}
