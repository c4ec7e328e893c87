package featureflags

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** Features switched on or off by name from the app's remote config; a flag never fetched is off. */
class FeatureFlags {
    fun isEnabled(name: String): Boolean = FirebaseRemoteConfig.getInstance().getBoolean(name)
}
