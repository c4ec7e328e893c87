package ui.binding

import app.network2.ApiClientFactory
import app.network2.AuthorizationInterceptor
import app.network2.BeamerAuthorizationInterceptor
import app.network2.BeamerHostInterceptor
import app.network2.ButterCmsHostInterceptor
import app.network2.DebugHostInterceptor
import app.network2.DebugLocalHostInterceptor
import app.network2.MockHostInterceptor
import app.network2.ResponseInterceptor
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

/** The backend clients: one ApiClientFactory with its header, token, host and response interceptors. */
val NetworkModule = module {
    single {
        ApiClientFactory(
            AuthorizationInterceptor(get(), get()),
            DebugLocalHostInterceptor(get()),
            ButterCmsHostInterceptor(get()),
            DebugHostInterceptor(get()),
            MockHostInterceptor(get()),
            BeamerHostInterceptor(),
            ResponseInterceptor(get(), androidContext()),
            BeamerAuthorizationInterceptor(),
            get()
        )
    }
}
