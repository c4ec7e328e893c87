/*
 * Mutable editing state for one track: an icon, a list index, a label, a changed flag and a
 * confirmation that can be unset. reset returns every field to its initial value.
 */
package app.media;

import com.torvovik.yoto.datamodels.PixelDisplayIcon;

import kotlin.jvm.internal.Intrinsics;

public final class TrackDraft {
    private PixelDisplayIcon icon;
    /**
     * -1 is the initial value and the value reset restores.
     */
    private int index = -1;
    private boolean changed;
    private String label = "";
    /**
     * A boxed Boolean, so it can be null, the value it starts with and returns to on reset, as
     * well as true or false.
     */
    private Boolean confirmed;

    public final void reset() {
        this.icon = null;
        this.index = -1;
        this.changed = false;
        this.label = "";
        this.confirmed = null;
    }

    public final boolean isChanged() {
        return changed;
    }

    public final String getLabel() {
        return label;
    }

    public final PixelDisplayIcon getIcon() {
        return icon;
    }

    public final int getIndex() {
        return index;
    }

    public final Boolean getConfirmed() {
        return confirmed;
    }

    public final void setConfirmed(Boolean value) {
        this.confirmed = value;
    }

    public final void setChanged(boolean value) {
        this.changed = value;
    }

    public final void setLabel(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.label = value;
    }

    public final void setIcon(PixelDisplayIcon value) {
        this.icon = value;
    }

    public final void setIndex(int value) {
        this.index = value;
    }
}
