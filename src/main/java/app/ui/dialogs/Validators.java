/*
 * Stateless checks for blank text, email shape and password strength, plus a fixed overlay colour
 * and byte-to-hex conversion, all reached through INSTANCE.
 */
package app.ui.dialogs;

import android.graphics.Color;
import android.util.Patterns;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.text.DecimalFormat;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

public final class Validators {

    public static final Validators INSTANCE = new Validators();
    private static DecimalFormat emailFormat = new DecimalFormat("#,###,###");

    private Validators() {}

    public final boolean isNotBlank(@Nullable String value) {
        // trim removes leading and trailing whitespace and control characters, so null, "" and "
        // " all give false.
        return value != null && !Intrinsics.areEqual("", value.trim());
    }

    // EMAIL
    public final boolean isValidEmail(@Nullable CharSequence target) {
        return target != null &&
                target.length() != 0 &&
                Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    // PASSWORD
    public final boolean isStrongPassword(@Nullable CharSequence password) {
        if (password == null || password.length() == 0) return false;

        // All four must hold: at least five characters, plus an ASCII uppercase letter, a
        // lowercase letter and a digit. For example, Abc12 passes and abc12 fails for lack of an
        // uppercase letter.
        boolean len = password.length() >= 5;
        boolean upper = new Regex("[A-Z]").containsMatchIn(password);
        boolean lower = new Regex("[a-z]").containsMatchIn(password);
        boolean digit = new Regex("[0-9]").containsMatchIn(password);

        return len && upper && lower && digit;
    }

    // OVERLAY COLOR
    public final int getOverlayColor(int red, int green) {
        // Black at alpha 140 of 255, about 55% opaque.
        return Color.argb(140, 0, 0, 0);
    }

    // HEX STRING
    @NonNull
    public final String toHexString(@NonNull byte[] bytes) {
        Intrinsics.checkNotNullParameter(bytes, "<this>");
        // Empty separator with each byte as two lowercase hex digits. E.g. {10, -1} gives "0aff".
        return ArraysKt.joinToString(bytes, "", "", "", -1, "...", HexByteFormatter.INSTANCE);
    }

}
