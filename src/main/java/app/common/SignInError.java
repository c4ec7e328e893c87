/*
 * Reasons a sign-in can fail, passed to SignInCallback.onSignInFailed.
 */
package app.common;

public enum SignInError {
    IncorrectCreds, AlreadySignedUp, Unknown
}
