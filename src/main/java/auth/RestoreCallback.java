package auth;

/**
 * Told by CredentialsManager once the stored credentials are usable again (restored unexpired, or
 * renewed and saved).
 */
public interface RestoreCallback {
    void onRestored();
}
