/*
 * No-argument action used as the clear icon button's onClick: it empties the text field's shared
 * state and then reports the result to the caller's onText.
 */
package app.ui.composables;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ClearTextAction extends Lambda implements Function0 {
    final Function1<String, Unit> onText;
    final MutableState<TextFieldValue> textState;

    ClearTextAction(Function1<? super String, Unit> function1, MutableState<TextFieldValue> mutableState) {
        super(0);
        this.onText = (Function1<String, Unit>) function1;
        this.textState = mutableState;
    }

    @Override
    public Object invoke() {
        clearText();
        return Unit.INSTANCE;
    }

    /**
     * The state is written first and read back afterwards, so onText receives the stored text,
     * which is the empty string just written.
     */
    public final void clearText() {
        EditTextFieldWithClearIconKt.setText(this.textState, new TextFieldValue("", 0L, null, 6, null));
        Function1<String, Unit> function1 = this.onText;
        String text = EditTextFieldWithClearIconKt.getText(this.textState).getText();
        function1.invoke(text);
    }
}
