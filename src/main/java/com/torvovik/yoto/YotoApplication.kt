/*
 * Boots the app process: it starts Koin with the full module list, then applies the saved theme,
 * restores the signed-in credentials and user details into the UserService, initialises an SDK,
 * schedules a periodic connectivity worker and watches the process lifecycle. The private service
 * fields are lazy Koin lookups, so none of them may be read before startKoin runs in onCreate.
 * Credentials are restored from encrypted preferences in one of two stored formats, and the JSON
 * format is rewritten into the text format so later launches take the shorter path. Foreground and
 * background transitions flip a trace flag on UserPreferences.
 */
package com.torvovik.yoto

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import org.koin.android.ext.android.getKoin
import com.torvovik.yoto.connectivity.ConnectionWorker
import com.torvovik.yoto.datamodels.AuthTokenCredentials
import com.torvovik.yoto.datamodels.UserDetails
import app.device.UserPreferences
import app.di2.AppModules
import app.di2.AppModule
import app.di2.ServiceModule
import app.di2.MenuModule
import createnavigation.CreateModule
import products.StoreModule
import linking.LinkingModule
import app.di2.AuthModule
import app.di2.UserServiceModule
import app.di2.MainModule
import app.di2.UploadModule
import app.di2.StoreViewModelModule
import app.di2.FeatureModule
import app.di2.CoreModule
import ui.binding.HeartbeatModule
import ui.binding.NetworkModule
import app.di2.SupportModule
import app.di2.RepositoryModule
import app.di2.AuthServiceModule
import app.di2.SettingsModule
import app.di2.DataModule
import app.di2.ViewModelModule
import app.di2.ReportModule
import app.di2.PlayerModule
import androidx.work.Configuration
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.auth0.android.jwt.JWT
import com.squareup.moshi.Moshi
import app.di2.StorageModule
import app.di2.DomainModuleKt
import app.di2.MqttModule
import app.di2.HomeModule
import app.di2.MiscModuleKt
import app.di2.ServiceModuleKt
import app.di.ServiceModules
import app.di2.DataModuleKt
import app.di2.RepositoryModuleKt
import app.di2.ViewModelsKt
import app.analytics.Logger2
import app.library.model.TextHolder
import org.koin.core.context.startKoin
import storage.EncryptedPreferences
import storage.PrefKeys
import app.preferences.PreferenceKeys
import app.preferences.PreferenceStore
import app.storage.StorageUtils
import app.user.UserService
import java.util.concurrent.TimeUnit
import org.koin.android.ext.koin.androidContext

class YotoApplication: Application(), LifecycleObserver, Configuration.Provider {
    /** WorkManager sets itself up on first use from this. */
    override val workManagerConfiguration: Configuration get() = Configuration.Builder().build()

    /**
     * Resolved from Koin on first read and cached; reading it before startKoin has run in onCreate
     * fails because no global Koin context exists yet.
     */
    private val session: UserService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(UserService::class, null, null)
    }
    private val preferences: PreferenceStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(PreferenceStore::class, null, null)
    }
    private val serializer: StorageUtils by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(StorageUtils::class, null, null)
    }
    private val appState: UserPreferences by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(UserPreferences::class, null, null)
    }
    private val logger: Logger2 by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(Logger2::class, null, null)
    }

    private val tag = "YotoApplication"

    /**
     * Enqueues ConnectionWorker to run every 15 minutes, and only while a network connection is
     * available.
     */
    private fun scheduleConnectionWorker() {
        val backgroundConstraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
        val oneTimeWorkRequest = PeriodicWorkRequest
            .Builder(ConnectionWorker::class.java, 15L, TimeUnit.MINUTES)
            .setConstraints(backgroundConstraints)
            .build()
        // A unique name with REPLACE means each launch swaps out any earlier schedule under this
        // name instead of stacking a second periodic job.
        WorkManager.getInstance(this).enqueueUniquePeriodicWork("YotoConnectionListener",
            ExistingPeriodicWorkPolicy.REPLACE, oneTimeWorkRequest)
    }

    /**
     * Maps the stored theme name to AppCompat's default night mode; a missing preference store and
     * a missing key both fall back to SystemSettings, so null sharedPreferences yields
     * MODE_NIGHT_FOLLOW_SYSTEM, while any other stored string leaves the night mode as it was.
     */
    private fun applyThemeMode() {
        val key = PreferenceKeys.themeMode.key
        when (preferences.sharedPreferences?.getString(key, "SystemSettings") ?: "SystemSettings") {
            "LightMode" -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            "DarkMode" -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            "SystemSettings" -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            else -> {}
        }
    }

    /**
     * Order matters: Koin has to be started before applyThemeMode and the credential restore,
     * since both read lazy fields that resolve from Koin.
     */
    override fun onCreate() {
        super.onCreate()
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        // Every definition the lazy fields ask for has to come from one of the modules in this
        // list.
        val modules = listOf(RepositoryModule.getModule(),
            FeatureModule.getModule(),
            DataModule.getModule(),
            ViewModelModule.getModule(),
            StorageModule.getModule(),
            UserServiceModule.getModule(),
            ReportModule.getModule(),
            PlayerModule.getModule(),
            AuthModule.getModule(),
            MainModule.getModule(),
            SettingsModule.getModule(),
            CoreModule.getModule(),
            HeartbeatModule,
            NetworkModule,
            SupportModule.getModule(),
            AuthServiceModule.getModule(),
            ServiceModuleKt.getServiceModule(),
            ServiceModule.getModule(),
            MqttModule.getModule(),
            HomeModule.getModule(),
            StoreViewModelModule.getModule(),
            UploadModule.getModule(),
            AppModules.getModule(),
            AppModule.getModule(),
            AppModule.getModule(),
            RepositoryModuleKt.getRepositoryModule(),
            ViewModelsKt.getViewModelsModule(),
            MiscModuleKt.getMiscModule(),
            ServiceModules.getModule(),
            DomainModuleKt.getDomainModule(),
            DataModuleKt.getDataModule(),
            MenuModule,
            CreateModule,
            StoreModule,
            LinkingModule)

        // Start Koin with the application context and the modules
        startKoin {
            // Gives Koin definitions access to the Application context through androidContext().
            androidContext(this@YotoApplication)
            modules(modules)
        }

        // Apply the theme mode
        applyThemeMode()

        // Read the credentials from the encrypted preferences store
        if (session.credentialsHolder == null) {
            // Catches failures opening or reading the encrypted store itself; they are logged and
            // startup carries on with no credentials in the session.
            try {
                val encryptedPreferences = EncryptedPreferences(this)

                // Check if the credentials text was saved in the credential store
                val key = PrefKeys.textCredentials.key
                // A missing key reads as empty, which sends control on to the JSON credentials
                // check below.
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
                        // Second format: a JSON-serialised AuthTokenCredentials whose idToken is a
                        // JWT; the token's subject becomes the text credential.
                        val key1 = PrefKeys.CREDENTIALS.key
                        val token = encryptedPreferences.sharedPreferences.getString(key1, "") ?: ""

                        if (token.isNotEmpty()) {
                            val moshi = Moshi.Builder().build()
                            val jsonAdapter = moshi.adapter(AuthTokenCredentials::class.java)

                            // Retrieve and convert to a text credential and store it in the user service
                            val credentialsHolder = jsonAdapter.fromJson(token)
                            val textHolder = TextHolder()

                            credentialsHolder?.let {
                                // Build the text credential from the ID token and store it in the
                                // Credential Store in the old format
                                textHolder.text = JWT(it.idToken).subject
                                session.credentialsHolder = textHolder

                                // Store in old format
                                val key2 = PrefKeys.textCredentials.key
                                val text = textHolder.text
                                val sharedPrefs = encryptedPreferences.sharedPreferences
                                val editor = sharedPrefs.edit()
                                // Writing under textCredentials means the next launch finds the
                                // value at the first check and skips the JSON parse.
                                editor.putString(key2, text)
                                editor.apply()
                            }
                        }

                    }
                    // Log the failures
                    catch (e: Exception) {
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
            // The as? cast turns anything that is not a UserDetails into null, so userDetails
            // simply stays unset rather than throwing.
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
     * Initialised during construction, before onCreate runs, so it is already set when onCreate
     * registers it even though it is declared further down.
     */
    private val lifecycleObserver = LifecycleEventObserver { _, event ->
        when (event) {
            // ProcessLifecycleOwner sends ON_START when the first activity starts and ON_STOP
            // shortly after the last one stops, so these events track the whole app rather than
            // one screen.
            Lifecycle.Event.ON_START -> {
                // If foregrounded, turn off trace
                appState.isTraceEnabled = false
                logger.log(tag,"App is foregrounded")
            }
            // Trace is enabled only while the app is backgrounded; other events such as ON_RESUME
            // or ON_PAUSE are ignored.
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
