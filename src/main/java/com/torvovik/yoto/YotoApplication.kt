package com.torvovik.yoto

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import co.a
import com.torvovik.yoto.connectivity.ConnectionWorker
import com.torvovik.yoto.datamodels.AuthTokenCredentials
import com.torvovik.yoto.datamodels.UserDetails
import app.device.UserPreferences
import ui.binding.AnalyticsModule
import app.di2.AppModule
import app.di2.AppModules
import app.di2.AuthModule
import app.di2.ConfigModule
import app.di2.CoreModule
import app.di2.DataModule
import app.di2.FeatureModule
import ui.binding.HeartbeatModule
import app.di2.HomeModule
import app.di2.MainModule
import ui.binding.NetworkModule
import ui.binding.PlaybackModule
import app.di2.PlayerModule
import app.di2.PlayerModule2
import app.di2.ReportModule
import app.di2.RepositoryModule
import app.di2.ServiceModule
import app.di2.ServiceModule2
import app.di2.ServiceModule3
import app.di.ServiceModules
import app.di2.SettingsModule
import app.di2.SettingsModule2
import app.di2.SupportModule
import app.di2.ViewModelModule
import ui.binding.dataModule
import ui.binding.domainModule
import ui.binding.miscModule
import ui.binding.repositoryModule
import ui.binding.serviceModule
import ui.binding.viewModelsModule
import g4.d_2
import g4.l_2
import g4.v_2
import app.di2.StorageModule
import app.analytics.Logger2
import app.library.model.TextHolder
import no.a
import settings.EncryptedPreferences
import settings.PrefKeys
import settings.PreferenceKeys
import settings.PreferenceStore
import app.storage.StorageUtils
import ui.UserService
import java.util.concurrent.TimeUnit
import `do`.a

class YotoApplication: Application(), LifecycleObserver {
    /**
     * Each lookup waits until first access, and in onCreate every first access comes after the
     * module start below.
     */
    private val session: UserService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        a().e(UserService::class, null, null)
    }
    private val preferences: PreferenceStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        a().e(PreferenceStore::class, null, null)
    }
    private val serializer: StorageUtils by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        a().e(StorageUtils::class, null, null)
    }
    private val appState: UserPreferences by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        a().e(UserPreferences::class, null, null)
    }
    private val logger: Logger2 by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        a().e(Logger2::class, null, null)
    }

    private val tag = "YotoApplication"

    private fun scheduleConnectionWorker() {
        // The work may only run while a network connection is available.
        val backgroundConstraints = g4.b_2.a_2().b(l_2.CONNECTED).a()
        val oneTimeWorkRequest = g4.p_2
            .a_2(ConnectionWorker::class.java, 15L, TimeUnit.MINUTES)
            .h(backgroundConstraints)
            .a()
        // A fixed unique name with REPLACE means each app start leaves one entry under this name,
        // not a growing queue.
        v_2.d(this).c("YotoConnectionListener",
            d_2.REPLACE, oneTimeWorkRequest)
    }

    private fun applyThemeMode() {
        val key = PreferenceKeys.themeMode.key
        // A missing key or missing preferences both mean SystemSettings; any other stored value
        // leaves the night mode untouched.
        when (preferences.sharedPreferences?.getString(key, "SystemSettings") ?: "SystemSettings") {
            "LightMode" -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            "DarkMode" -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            "SystemSettings" -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            else -> {}
        }
    }

    override fun onCreate() {
        super.onCreate()
        // This instance is registered with the process lifecycle too, separately from
        // lifecycleObserver.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        val modules = listOf(RepositoryModule,
            FeatureModule,
            DataModule,
            ViewModelModule,
            StorageModule,
            ConfigModule,
            ReportModule,
            PlayerModule,
            AuthModule,
            MainModule,
            SettingsModule,
            CoreModule,
            PlaybackModule,
            AnalyticsModule,
            HeartbeatModule,
            SupportModule,
            ServiceModule2, serviceModule, ServiceModule, ServiceModule3, HomeModule, SettingsModule2,
            NetworkModule, PlayerModule2,
            AppModules, AppModule, repositoryModule, AppModule, viewModelsModule, miscModule,
            ServiceModules, domainModule, dataModule)

        // Start Koin with the application context and the modules
        a {
            a(this@YotoApplication)
            d(modules)
        }

        // Apply the theme mode
        applyThemeMode()

        // Read the credentials from the encrypted preferences store
        if (session.credentialsHolder == null) {
            // Any failure opening or reading the encrypted store is logged here, and startup
            // continues without credentials.
            try {
                val encryptedPreferences = EncryptedPreferences(this)

                // Check if the credentials text was saved in the credential store
                val key = PrefKeys.textCredentials.key
                // A null read becomes the empty string, so empty means nothing stored.
                val auth = encryptedPreferences.sharedPreferences.getString(key, "") ?: ""

                if (auth.isNotEmpty()) {
                    // If found, retrieve from storage and store back in the user service
                    val textHolder = TextHolder()
                    textHolder.text = auth
                    session.credentialsHolder = textHolder
                } else {
                    // Otherwise check if the auth token credentials
                    // were saved in the credential store
                    try {
                        // The token form is read only when no text credential was stored.
                        val key1 = PrefKeys.tokenCredentials.key
                        val token = encryptedPreferences.sharedPreferences.getString(key1, "") ?: ""

                        if (token.isNotEmpty()) {
                            val moshi = rf.s_2.b_2().d()
                            val jsonAdapter = moshi.c(AuthTokenCredentials::class.java)

                            // Retrieve and convert to a text credential and store it in the user service
                            val credentialsHolder = jsonAdapter.b(token)
                            val textHolder = TextHolder()

                            credentialsHolder?.let {
                                // Build the text credential from the ID token and store it in the
                                // Credential Store in the old format
                                textHolder.text = d5.d_2(it.idToken).d()
                                // Assigned only after the text is built, so a throw while building
                                // leaves the session unchanged.
                                session.credentialsHolder = textHolder

                                // Store in old format
                                val key2 = PrefKeys.textCredentials.key
                                // Writing the text form back means the next start takes the first
                                // branch and skips JSON parsing.
                                val text = textHolder.text
                                val sharedPrefs = encryptedPreferences.sharedPreferences
                                val editor = sharedPrefs.edit()
                                editor.putString(key2, text)
                                editor.apply()
                            }
                        }

                    }
                    // Log the failures
                    catch (e: Exception) {
                        // Failures here are logged without rethrowing, so the outer handler does
                        // not also log them.
                        logger.log(tag, "Unable to read user Id and store in encrypted preferences")
                        logger.logException(tag, e)
                    }
                }

            } catch(e: Exception) {
                logger.log(tag, "Unable to read encrypted preferences")
                logger.logException(tag, e)
            }
        }

        // Restore the user details if they are not set
        if (session.userDetails == null) {
            // A stored value of another type, or none, leaves userDetails null through the safe
            // cast.
            session.userDetails = serializer.retrieveObject(session.userDetailsJson) as? UserDetails
        }

        // Initialise the SDK with its app key
        f5.a_2.f(this, "YOUR_APP_KEY", false)
        f5.a_2.b()
        f5.a_2.c(this)

        // Initialize connectivity listener
        scheduleConnectionWorker()

        // Setup lifecycle event listener for when the app is foregrounded or backgrounded
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)
    }

    /**
     * Property initialisers run during construction, so this observer exists before onCreate
     * registers it, even though it is declared later.
     */
    private val lifecycleObserver = LifecycleEventObserver { _, event ->
        when (event) {
            // Trace is off while the app is in the foreground and on once the process goes to the
            // background.
            Lifecycle.Event.ON_START -> {
                // If foregrounded, turn off trace
                appState.isTraceEnabled = false
                logger.log(tag,"App is foregrounded")
            }
            Lifecycle.Event.ON_STOP -> {
                // If backgrounded, turn on trace
                appState.isTraceEnabled = true
                logger.log(tag,"App is backgrounded")
            }
            else -> {
                // Do nothing
            }
        }
    }
}
