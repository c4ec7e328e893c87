package dialogs

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.torvovik.yoto.R

/**
 * Shows a short message at the bottom of a fragment's view: a title line over the message, with an
 * icon before it.
 */
class SnackbarHelper(private val context: Context, private val fragment: Fragment) {

    fun show(title: Int, message: String, icon: Int) {
        val snackbar = Snackbar.make(fragment.requireView(), context.getString(title) + "\n" + message, Snackbar.LENGTH_LONG)
        val text = snackbar.view.findViewById<android.widget.TextView>(com.google.android.material.R.id.snackbar_text)
        text?.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, icon), null, null, null)
        text?.maxLines = 4
        snackbar.show()
    }

    /** The message under the default title and icon. */
    fun showWithDefaults(message: String) {
        show(R.string.voice_message_title, message, R.drawable.voice_ic_error)
    }

    /** A failed action's message under the error title and icon. */
    fun showError(message: String) {
        show(R.string.message_error_title, message, R.drawable.voice_ic_error)
    }

    /** A finished action's message under the success title and icon. */
    fun showSuccess(message: String) {
        show(R.string.message_success_title, message, R.drawable.message_ic_success)
    }
}
