package setup;

/**
 * Opens the main screen from outside it (setup flows, tutorials), clearing the task.
 */
public interface TutorialLauncher {
    void openMainActivity();

    void restartMainActivity();
}
