package storage

/**
 * Keys of the values kept in EncryptedPreferences; each key is the constant's name.
 */
enum class PrefKeys {
    textCredentials, CREDENTIALS, REFRESH_TOKEN;

    val key: String get() = name
}
