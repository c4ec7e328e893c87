/*
 * Loads a named file from the app's Android assets when the load step runs and parses it into a
 * ConfigReader while the stream is still open. It then closes the stream in the finally block and,
 * only after that, registers the reader with ConfigRegistry. A missing or unreadable asset aborts
 * loading with an IllegalStateException.
 */
package app.config;

import android.content.Context;

import app.config.loader.ConfigLoadTask;
import app.config.loader.ConfigReader;
import app.config.loader.ConfigRegistry;

import java.io.IOException;
import java.io.InputStream;

final class AssetConfigTask extends ConfigLoadTask {

    private final Context context;
    private final String assetName;

    AssetConfigTask(Context context, String assetName) {
        this.context = context;
        this.assetName = assetName;
    }

    @Override
    protected void load() {
        InputStream in = null;
        ConfigReader reader;
        try {
            in = context.getAssets().open(assetName);
            reader = new ConfigReader(in);
        } catch (IOException e) {
            throw new IllegalStateException(assetName + " missing from assets", e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
        // Registration happens only after the stream has been closed.
        ConfigRegistry.register(reader);
    }
}
