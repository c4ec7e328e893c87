package navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.ui.dialogs.BrowserLauncher

/** How a screen opens a web page: the flags of the view intent. */
class LinkConfig(val intentFlags: Int)

/** Opens web pages from the Compose screens in the phone's browser. */
object ShareHelper {
    fun openLink(context: Context, config: LinkConfig, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(config.intentFlags)
        // As BrowserLauncher does: only when something handles the intent.
        if (BrowserLauncher(context).canHandleIntent(intent)) {
            context.startActivity(intent)
        }
    }
}
