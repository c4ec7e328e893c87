/*
 * Four authentication event constants, with no data attached to them.
 */
package app.library.model;

public enum AuthEvent {
    DidLogin,
    NavigationScreen,
    Email,
    PasswordResetSuccess
}
