package setup;

import android.app.Dialog;

import androidx.appcompat.app.AppCompatActivity;

import org.koin.java.KoinJavaComponent;

import app.ui.dialogs.LoadingDialogs;

/**
 * Base of the first-generation setup screens: a loading dialog, and leaving the setup flow for the
 * app's main screen.
 */
public class BaseActivity extends AppCompatActivity {
    private Dialog loadingDialog;

    /** Leaves setup: the main screen starts again on a cleared task. */
    protected void cancelSetupFlow() {
        KoinJavaComponent.<TutorialLauncher>get(TutorialLauncher.class).restartMainActivity();
        finish();
    }

    protected void showLoading(String message) {
        loadingDialog = LoadingDialogs.showLoading(this, message, loadingDialog);
        loadingDialog.show();
    }

    protected void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
