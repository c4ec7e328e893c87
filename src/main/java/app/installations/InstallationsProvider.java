package app.installations;

import tasks.Task;

import com.google.firebase.installations.InstallationTokenResult;

/** Supplies the installation id and the installation token. */
public interface InstallationsProvider {
  /**
   * Both values arrive asynchronously as Tasks rather than directly.
   */
  Task<String> getInstallationId();

  Task<InstallationTokenResult> getInstallationToken(boolean forceRefresh);
}
