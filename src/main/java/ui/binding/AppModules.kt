package ui.binding

import app.preferences.PreferenceStore
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Definitions the module list names here: services that the screens ask Koin for and that no other
 * module registers.
 */
val HeartbeatModule = module {
    single { PreferenceStore(androidContext()) }
}
