/*
 * Serializable mutable box for one string. text stays null until setText is called, and setText
 * accepts null.
 */
package app.library.model;

import java.io.Serializable;

public final class TextHolder implements Serializable {
    private String text;

    public final String getText() {
        return this.text;
    }

    public final void setText(String text) {
        this.text = text;
    }
}
