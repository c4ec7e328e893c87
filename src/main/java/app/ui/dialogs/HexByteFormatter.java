/*
 * Formats one byte as two lowercase hex digits, used as the per-element transform when a byte
 * array is joined.
 */
package app.ui.dialogs;

import androidx.annotation.NonNull;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class HexByteFormatter extends Lambda implements Function1 {
    public static final HexByteFormatter INSTANCE = new HexByteFormatter();

    HexByteFormatter() {
        super(1);
    }

    @NonNull
    public final CharSequence formatByte(byte it) {
        // %x treats a negative byte as unsigned, so -1 gives ff and 10 gives 0a.
        String formatted = String.format("%02x", Byte.valueOf(it));
        Intrinsics.checkNotNullExpressionValue(formatted, "format(\"%02x\", it)");
        return formatted;
    }

    @Override
    public Object invoke(Object value) {
        return formatByte(((Number) value).byteValue());
    }
}
