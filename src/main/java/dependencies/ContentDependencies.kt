package dependencies

import android.content.Context
import cards.local.CardLocalService
import org.koin.core.context.GlobalContext

/** What the discover screens read: the app's card store (its CMS content lists), with the application [context]. */
class ContentDependencies(val context: Context) {
    val cardLocalService: CardLocalService
        get() = GlobalContext.get().get()
}
