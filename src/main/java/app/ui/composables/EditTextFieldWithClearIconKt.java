/*
 * Builds a text input with a placeholder and at most one trailing icon; its text lives in
 * remembered state seeded from initialText. EditTextFieldWithClearIcon turns changed and defaults
 * into dirty bits and fills in defaulted arguments. It then remembers four objects in a fixed
 * order: text state, focus flag, FocusRequester and interaction source. Focus changes write the
 * flag, and edits go through a length check before the text state, after which onText is called.
 * The flag and the text choose a clear icon, a back icon or none, and the getters and setters give
 * ClearTextAction and the nested handlers access to the state.
 */
package app.ui.composables;

import androidx.compose.foundation.FocusableKt;
import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.text.KeyboardOptions;

import androidx.compose.material.IconButtonKt;
import androidx.compose.material.TextFieldColors;
import androidx.compose.material.TextFieldDefaults;
import androidx.compose.material.TextKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.focus.FocusState;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.input.KeyboardCapitalization;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import navigation.NavItems;

import y.h0_2;

public final class EditTextFieldWithClearIconKt {
    /**
     * defaults has one bit per parameter, bit n for parameter n counted from modifier upwards.
     * changed has a three-bit slot per parameter starting at bit 1, so slot n is masked by 7 <<
     * (3n + 1).
     */
    public static final void EditTextFieldWithClearIcon(Modifier modifier, String initialText, int placeholderRes, boolean hideBackIcon, int placeholderColor, int maxLength, long fontSize, int textColor, FontWeight fontWeight, Function1<? super String, Unit> onText, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Intrinsics.f(modifier, "modifier");
        Intrinsics.f(initialText, "initialText");
        Intrinsics.f(onText, "onText");
        Composer composer2 = composer.startRestartGroup(-1011301564);
        // Each parameter follows one pattern: a set defaults bit writes 3 << (3n + 1) into its
        // slot. Otherwise an empty caller slot becomes 2 << (3n + 1) when the check returns true
        // and 1 << (3n + 1) when it returns false. For placeholderRes (n = 2) these values are
        // 384, 256 and 128.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = (composer2.H(modifier) ? 4 : 2) | changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= composer2.H(initialText) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= composer2.changed(placeholderRes) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 3072;
        } else if ((changed & 7168) == 0) {
            dirty |= composer2.changed(hideBackIcon) ? 2048 : 1024;
        }
        if ((defaults & 16) != 0) {
            dirty |= 24576;
        } else if ((57344 & changed) == 0) {
            dirty |= composer2.changed(placeholderColor) ? 16384 : 8192;
        }
        if ((defaults & 32) != 0) {
            dirty |= 196608;
        } else if ((458752 & changed) == 0) {
            dirty |= composer2.changed(maxLength) ? 131072 : 65536;
        }
        // fontSizeDefault and fontWeightDefault are kept for the default step below, which
        // replaces only the arguments whose bit is set.
        int fontSizeDefault = defaults & 64;
        if (fontSizeDefault != 0) {
            dirty |= 1572864;
        } else if ((3670016 & changed) == 0) {
            dirty |= composer2.changed(fontSize) ? 1048576 : 524288;
        }
        // textColor is handled differently: its slot is filled only when the caller left it empty,
        // and a defaulted textColor gets 4194304 (1 << 22) without calling changed. The slot is
        // cleared again with -29360129 once the default is in place.
        if ((29360128 & changed) == 0) {
            dirty |= (defaults & 128) == 0 && composer2.changed(textColor) ? 8388608 : 4194304;
        }
        int fontWeightDefault = defaults & 256;
        if (fontWeightDefault != 0) {
            dirty |= 100663296;
        } else if ((234881024 & changed) == 0) {
            dirty |= composer2.H(fontWeight) ? 67108864 : 33554432;
        }
        if ((defaults & 512) != 0) {
            dirty |= 805306368;
        } else if ((changed & 1879048192) == 0) {
            dirty |= composer2.k(onText) ? 536870912 : 268435456;
        }
        FontWeight weight;
        // 306783378 is 1 << (3n + 1) summed over all ten slots, which is the lower value in every
        // slot with bit 0 clear. Only then, and when q() is true, is the body passed over after
        // u(), keeping the given fontWeight.
        if ((dirty & 1533916891) == 306783378 && composer2.q()) {
            composer2.u();
            weight = fontWeight;
        } else {
            composer2.n();
            // When the caller's bit 0 is set and y() is false, the passed values are kept as they
            // are. A defaulted textColor still has its slot cleared in this case.
            if ((changed & 1) != 0 && !composer2.y()) {
                composer2.u();
                if ((defaults & 128) != 0) {
                    dirty &= -29360129;
                }
                weight = fontWeight;
            } else {
                // Otherwise each argument whose defaults bit is set is replaced: fontSize by
                // TextUnitKt.d(16), textColor by ColorRes.colorText and fontWeight by
                // FontWeight.Companion.e(). For example, with defaults = 64 only fontSize changes.
                fontSize = fontSizeDefault != 0 ? TextUnitKt.d(16) : fontSize;
                if ((defaults & 128) != 0) {
                    textColor = ColorRes.colorText;
                    dirty &= -29360129;
                }
                if (fontWeightDefault != 0) {
                    weight = FontWeight.Companion.e();
                } else {
                    weight = fontWeight;
                }
            }
            composer2.F();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1011301564, dirty, -1, "com.example.app.composables.EditTextFieldWithClearIcon (EditTextFieldWithClearIcon.kt:24)");
            }
            // Four remembered values follow. Each is read back with e() and created only when that
            // result equals getEmpty(). They are matched by position, so these blocks must keep
            // this order or a cast below would meet an object of another type.
            composer2.d(-492369756);
            Object rememberedText = composer2.e();
            Composer.Companion companion = Composer.Companion;
            if (rememberedText == companion.getEmpty()) {
                // initialText is used only when this state is first created, so a later
                // initialText from the caller does not replace text already held.
                rememberedText = SnapshotStateKt.mutableStateOf$default(new TextFieldValue(initialText, 0L, null, 6, null), null, 2, null);
                composer2.A(rememberedText);
            }
            composer2.D();
            final MutableState mutableState = (MutableState) rememberedText;
            composer2.d(-492369756);
            Object rememberedFocus = composer2.e();
            if (rememberedFocus == companion.getEmpty()) {
                // The focus flag starts false and is written only by the focus handler below.
                rememberedFocus = SnapshotStateKt.mutableStateOf$default(Boolean.FALSE, null, 2, null);
                composer2.A(rememberedFocus);
            }
            composer2.D();
            final MutableState focusedState = (MutableState) rememberedFocus;
            composer2.d(-492369756);
            Object rememberedRequester = composer2.e();
            if (rememberedRequester == companion.getEmpty()) {
                // This one FocusRequester is attached to the field's modifier and also handed to
                // ClearFocusAction, which ties the back icon to this field.
                rememberedRequester = new FocusRequester();
                composer2.A(rememberedRequester);
            }
            composer2.D();
            final FocusRequester focusRequester = (FocusRequester) rememberedRequester;
            composer2.d(-492369756);
            Object rememberedSource = composer2.e();
            if (rememberedSource == companion.getEmpty()) {
                rememberedSource = InteractionSourceKt.MutableInteractionSource();
                composer2.A(rememberedSource);
            }
            composer2.D();
            MutableInteractionSource interactionSource = (MutableInteractionSource) rememberedSource;
            // Back icon content: a remembered ClearFocusAction keyed on the requester becomes the
            // IconButton's onClick, and ComposableSingletons lambda1 supplies the icon.
            final class BackIconButton extends Lambda implements Function2 {
                BackIconButton() {
                    super(2);
                }

                @Override
                public Object invoke(Object composerArg, Object changedArg) {
                    Content((Composer) composerArg, ((Number) changedArg).intValue());
                    return Unit.INSTANCE;
                }

                public final void Content(Composer composer, int i) {
                    // 11 masks bit 0 and the low and high bits of the first slot. The body is
                    // passed over, calling u(), only when that gives 2 and q() is also true.
                    if ((i & 11) != 2 || !composer.q()) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-1402269719, i, -1, "com.example.app.composables.EditTextFieldWithClearIcon.<anonymous> (EditTextFieldWithClearIcon.kt:29)");
                        }
                        final FocusRequester requester = focusRequester;
                        composer.d(1157296644);
                        boolean invalid = composer.H(requester);
                        Object onClick = composer.e();
                        // A new action is stored when H(requester) returns true or when the stored
                        // value equals getEmpty(); otherwise the stored action is reused.
                        if (invalid || onClick == Composer.Companion.getEmpty()) {
                            onClick = new ClearFocusAction(requester);
                            composer.A(onClick);
                        }
                        composer.D();
                        IconButtonKt.IconButton((Function0) onClick, null, false, null, ComposableSingletons.instance.getLambda1(), composer, 24576, 14);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                            return;
                        }
                        return;
                    }
                    composer.u();
                }
            }

            ComposableLambda backIcon = ComposableLambdaKt.composableLambda(composer2, -1402269719, true, new BackIconButton());
            // dirty is copied to a final local so TextContent can read the placeholderRes and
            // placeholderColor slots later.
            final int flags = dirty;
            final class ClearIconButton extends Lambda implements Function2 {
                ClearIconButton() {
                    super(2);
                }

                @Override
                public Object invoke(Object composerArg, Object changedArg) {
                    Content((Composer) composerArg, ((Number) changedArg).intValue());
                    return Unit.INSTANCE;
                }

                public final void Content(Composer composer, int i) {
                    if ((i & 11) != 2 || !composer.q()) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-2117253643, i, -1, "com.example.app.composables.EditTextFieldWithClearIcon.<anonymous> (EditTextFieldWithClearIcon.kt:39)");
                        }
                        final MutableState<TextFieldValue> textState = mutableState;
                        final Function1<? super String, Unit> function1 = onText;
                        composer.d(511388516);
                        // Using | instead of || runs both H calls every time, so the number of
                        // calls never depends on the first result.
                        boolean invalid = composer.H(textState) | composer.H(function1);
                        Object onClick = composer.e();
                        if (invalid || onClick == Composer.Companion.getEmpty()) {
                            // ClearTextAction receives both this state and onText, so clearing
                            // also reports the empty text to the caller.
                            onClick = new ClearTextAction(function1, textState);
                            composer.A(onClick);
                        }
                        composer.D();
                        IconButtonKt.IconButton((Function0) onClick, null, false, null, ComposableSingletons.instance.getLambda2(), composer, 24576, 14);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                            return;
                        }
                        return;
                    }
                    composer.u();
                }
            }

            ComposableLambda clearIcon = ComposableLambdaKt.composableLambda(composer2, -2117253643, true, new ClearIconButton());
            TextFieldValue textValue = readText(mutableState);
            KeyboardOptions keyboardOptions = new KeyboardOptions(KeyboardCapitalization.Companion.c(), false, 0, 0, 14, null);
            composer2.d(1157296644);
            // The focus handler is keyed on focusedState only.
            boolean focusInvalid = composer2.H(focusedState);
            Object rememberedFocusHandler = composer2.e();
            if (focusInvalid || rememberedFocusHandler == companion.getEmpty()) {
                final class FocusChangeHandler extends Lambda implements Function1 {
                    FocusChangeHandler() {
                        super(1);
                    }

                    public final void onFocusChange(FocusState it) {
                        Intrinsics.f(it, "it");
                        // The value of it.d() is written into the focus flag, which the icon
                        // choice below reads together with the text.
                        setFocused(focusedState, it.d());
                    }

                    @Override
                    public Object invoke(Object obj) {
                        onFocusChange((FocusState) obj);
                        return Unit.INSTANCE;
                    }
                }

                rememberedFocusHandler = new FocusChangeHandler();
                composer2.A(rememberedFocusHandler);
            }
            composer2.D();
            Modifier focusModifier = androidx.compose.ui.focus.b_2.a(modifier, (Function1) rememberedFocusHandler);
            ComposableLambda trailingIcon = null;
            Modifier fieldModifier = androidx.compose.ui.focus.l_2.a(FocusableKt.c(focusModifier, false, interactionSource, 1, null), focusRequester);
            FontFamily items = NavItems.getItems();
            TextStyle textStyle = new TextStyle(0L, fontSize, weight, null, null, items, null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, null, null, null, null, 4194265, null);
            TextFieldDefaults textFieldDefaults = TextFieldDefaults.INSTANCE;
            // (dirty >> 21) & 14 moves textColor's slot from bits 22–24 down to bits 1–3, where
            // colorResource takes its first argument. A slot value of 8388608 becomes 4, and a
            // cleared slot becomes 0.
            long colorResource = ColorResources_androidKt.colorResource(textColor, composer2, (dirty >> 21) & 14);
            long d = Color.Companion.d();
            long colorResource2 = ColorResources_androidKt.colorResource(ColorRes.colorTitleMuted, composer2, 0);
            long colorResource3 = ColorResources_androidKt.colorResource(ColorRes.colorTitle, composer2, 0);
            TextFieldColors colors = textFieldDefaults.g(colorResource, 0L, d, ColorResources_androidKt.colorResource(ColorRes.colorText, composer2, 0), 0L, colorResource3, colorResource2, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, composer2, 384, 0, 48, 2097042);
            // Clear icon while focused with text; otherwise the back icon unless it is hidden.
            if (!StringsKt.r(readText(mutableState).getText()) && readFocused(focusedState)) {
                trailingIcon = clearIcon;
            } else if (!hideBackIcon) {
                trailingIcon = backIcon;
            }
            composer2.d(1618982084);
            // maxLength is boxed so H can check it like the two objects. A new maxLength produces
            // a new handler, so the length check always uses the current limit.
            boolean valueInvalid = composer2.H(Integer.valueOf(maxLength)) | composer2.H(mutableState) | composer2.H(onText);
            Object rememberedValueHandler = composer2.e();
            if (valueInvalid || rememberedValueHandler == companion.getEmpty()) {
                final class ValueChangeHandler extends Lambda implements Function1 {
                    ValueChangeHandler() {
                        super(1);
                    }

                    public final void onValueChange(TextFieldValue newText) {
                        Intrinsics.f(newText, "newText");
                        // An edit longer than maxLength is dropped and the state keeps its
                        // previous value, but onText is still called with the stored text. With
                        // maxLength 5 and stored "abcde", an edit to "abcdef" leaves "abcde" in
                        // place and reports "abcde". A maxLength of 0 accepts only empty text.
                        if (newText.getText().length() <= maxLength) {
                            setText(mutableState, newText);
                        }
                        Function1<? super String, Unit> function1 = onText;
                        String text = getText(mutableState).getText();
                        function1.invoke(text);
                    }

                    @Override
                    public Object invoke(Object obj) {
                        onValueChange((TextFieldValue) obj);
                        return Unit.INSTANCE;
                    }
                }

                rememberedValueHandler = new ValueChangeHandler();
                composer2.A(rememberedValueHandler);
            }
            composer2.D();
            Function1 function1 = (Function1) rememberedValueHandler;
            // fontSize and weight are copied to final locals so the placeholder's style uses the
            // same size and weight as the field text.
            final long textFontSize = fontSize;
            final FontWeight textFontWeight = weight;
            final class TextContent extends Lambda implements Function2 {
                TextContent() {
                    super(2);
                }

                @Override
                public Object invoke(Object composerArg, Object changedArg) {
                    Content((Composer) composerArg, ((Number) changedArg).intValue());
                    return Unit.INSTANCE;
                }

                public final void Content(Composer composer, int i) {
                    if ((i & 11) != 2 || !composer.q()) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(49302825, i, -1, "com.example.app.composables.EditTextFieldWithClearIcon.<anonymous> (EditTextFieldWithClearIcon.kt:61)");
                        }
                        // (flags >> 6) & 14 brings placeholderRes's slot down from bits 7–9 to
                        // bits 1–3 for stringResource, so 256 becomes 4. (flags >> 12) & 14 does
                        // the same for placeholderColor, moving it down from bits 13–15.
                        String placeholder = StringResources_androidKt.stringResource(placeholderRes, composer, (flags >> 6) & 14);
                        FontFamily placeholderFamily = NavItems.getItems();
                        long color = ColorResources_androidKt.colorResource(placeholderColor, composer, (flags >> 12) & 14);
                        // The placeholder takes the placeholder color but the field's own fontSize
                        // and fontWeight, so a change to either reaches both texts.
                        TextKt.b(placeholder, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, new TextStyle(color, textFontSize, textFontWeight, null, null, placeholderFamily, null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, null, null, null, null, 4194264, null), composer, 0, 0, 65534);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        composer.u();
                    }
                }
            }

            h0_2.a(textValue, function1, fieldModifier, false, false, textStyle, null, (Function2) ComposableLambdaKt.composableLambda(composer2, 49302825, true, new TextContent()), null, (Function2) trailingIcon, false, null, keyboardOptions, null, false, 0, 0, null, null, colors, composer2, 12582912, 384, 519512);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // The restart block captures the resolved fontSize, textColor and weight together with the
        // original defaults mask. changed | 1 sets bit 0, which the (changed & 1) test above reads
        // when choosing to keep the passed values.
        ScopeUpdateScope s = composer2.endRestartGroup();
        if (s != null) {
            final long scopeFontSize = fontSize;
            final int scopeTextColor = textColor;
            final FontWeight scopeFontWeight = weight;
            final class UpdateScope extends Lambda implements Function2 {
                UpdateScope() {
                    super(2);
                }

                @Override
                public Object invoke(Object composerArg, Object changedArg) {
                    Content((Composer) composerArg, ((Number) changedArg).intValue());
                    return Unit.INSTANCE;
                }

                public final void Content(Composer composer, int i) {
                    EditTextFieldWithClearIconKt.EditTextFieldWithClearIcon(modifier, initialText, placeholderRes, hideBackIcon, placeholderColor, maxLength, scopeFontSize, scopeTextColor, scopeFontWeight, onText, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                }
            }
            s.updateScope(new UpdateScope());
        }
    }

    /**
     * The private accessors only read or write a MutableState's value. getText, setText and
     * setFocused below expose the same operations to ClearTextAction and the nested handler
     * classes.
     */
    private static final TextFieldValue readText(MutableState<TextFieldValue> mutableState) {
        return mutableState.getValue();
    }

    private static final void writeText(MutableState<TextFieldValue> mutableState, TextFieldValue textFieldValue) {
        mutableState.setValue(textFieldValue);
    }

    private static final boolean readFocused(MutableState<Boolean> mutableState) {
        return mutableState.getValue().booleanValue();
    }

    private static final void writeFocused(MutableState<Boolean> mutableState, boolean focused) {
        mutableState.setValue(focused);
    }

    public static final TextFieldValue getText(MutableState mutableState) {
        return readText(mutableState);
    }

    public static final void setText(MutableState mutableState, TextFieldValue textFieldValue) {
        writeText(mutableState, textFieldValue);
    }

    public static final void setFocused(MutableState mutableState, boolean focused) {
        writeFocused(mutableState, focused);
    }
}
