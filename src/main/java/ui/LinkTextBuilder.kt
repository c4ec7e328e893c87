package ui

import android.content.Context
import android.text.Annotation
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import app.ui.dialogs.ConfirmListener

/**
 * Builds a text from a string resource whose annotated part (the whole text when it has no
 * annotation) is a link that calls the listener.
 */
class LinkTextBuilder(private val context: Context) {
    fun build(textRes: Int, listener: ConfirmListener): SpannableString {
        val source = context.getText(textRes)
        val text = SpannableString(source)
        val span = object : ClickableSpan() {
            override fun onClick(widget: View) {
                listener.onConfirmed()
            }
        }
        val annotations = if (source is Spanned) source.getSpans(0, source.length, Annotation::class.java) else emptyArray()
        if (annotations.isEmpty()) {
            text.setSpan(span, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            for (annotation in annotations) {
                text.setSpan(span, (source as Spanned).getSpanStart(annotation), source.getSpanEnd(annotation), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return text
    }
}
