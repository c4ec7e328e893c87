// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config is not served here).
// The one instance answers the values the app reads. A value is "fetched" from the system property
// "remoteconfig.<key>" (e.g. -Dremoteconfig.v3SetupVisible=true); a key never set reads as false,
// as the library's getBoolean does without a fetched or default value.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(System.getProperty("remoteconfig." + key));
    }
}
