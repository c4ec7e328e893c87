/*
 * Checks under Robolectric that the Koin graph started with the application resolves the core
 * services and wires shared instances. Resolving an unregistered or unbuildable type throws, which
 * fails the test. stopKoin after each test clears the global context so the next application start
 * can register it again.
 */
package app.di2

import app.analytics.Logger2
import app.auth.AuthService
import app.auth2.CredentialsCleaner
import app.network2.ApiClientFactory
import app.network2.SessionClearer
import app.preferences.PreferenceStore
import app.ui.dialogs.PlayerListener
import app.ui.dialogs.SelectionListener
import app.user.UserService
import auth.CredentialsCleanupHook
import auth.CredentialsManager
import auth.SessionCleanupHook
import connection.ConnectionService
import navigation.MainActivityLauncher
import navigation.MainNavigator
import navigation.NavigationProvider
import navigation.NavigationViewModel
import navigation.StartNavigator
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import setup.TutorialLauncher

/** The Koin graph the Application starts resolves the core services and the sign-in chain. */
@RunWith(RobolectricTestRunner::class)
class CoreGraphTest {
    @After
    fun stop() = stopKoin()

    @Test
    fun appStartResolvesTheCoreServices() {
        // GlobalContext.get throws if Koin was never started, so this line also proves application
        // startup ran the Koin setup.
        val koin = GlobalContext.get()
        koin.get<PreferenceStore>()
        koin.get<ApiClientFactory>()
        koin.get<UserService>()
        koin.get<Logger2>()
        koin.get<ConnectionService>()
        koin.get<AuthService>()
        // Two lookups returning the same object show CredentialsManager is shared, not created on
        // each lookup.
        assertSame(koin.get<CredentialsManager>(), koin.get<CredentialsManager>())
        assertTrue(koin.get<SessionCleanupHook>() is CredentialsCleanupHook)
        // One object answers both CredentialsCleaner and SessionClearer lookups, and the next line
        // checks the same for MainNavigator and PlayerListener.
        assertSame(koin.get<CredentialsCleaner>(), koin.get<SessionClearer>())
        assertSame(koin.get<MainNavigator>(), koin.get<PlayerListener>())
        // The is checks pin the concrete class Koin binds to each interface.
        assertTrue(koin.get<SelectionListener>() is StartNavigator)
        assertTrue(koin.get<TutorialLauncher>() is MainActivityLauncher)
        koin.get<NavigationProvider>()
        koin.get<NavigationViewModel>()
    }
}
