/*
 * Saves and loads Serializable objects with Java serialization in app-private files whose names
 * are the keys. storeObject must have written a key before retrieveObject can return it; otherwise
 * the missing file makes retrieveObject log the error and return null. Failures in either method
 * are logged and never thrown, so callers see null on read and nothing on write.
 */
package app.storage;

import android.content.Context;

import app.analytics.Logger2;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public final class StorageUtils {

    private final String tag;
    private final Context context;

    private final Logger2 logger;

    public StorageUtils(Context context, Logger2 logger) {
        this.context = context;
        this.logger = logger;
        this.tag = "StorageUtils";
    }

    public Serializable retrieveObject(String key){
        Serializable object = null;

        try {
            logger.log(tag, "retrieveObject: " + key);
            // The key is used as a file name, and Android's openFileInput rejects names containing
            // path separators.
            try (FileInputStream fis = context.openFileInput(key);
                 ObjectInputStream ois = new ObjectInputStream(fis)) {
                Object o = ois.readObject();
                // A null object read from the file also yields null.
                object = (o instanceof Serializable) ? (Serializable)o : null;
            }
        } catch (Exception ex) {
            logger.log(tag, "retrieveObject: " + key);
            logger.logException(tag, ex);
            object = null;
        }

        return object;
    }

    public void storeObject(Serializable object, String key){
        try {
            // The value appears in the log through its toString.
            logger.log(tag, "storeObject: " + key + " value: " + object);
            // MODE_PRIVATE replaces any existing file for this key, so each store overwrites the
            // previous object.
            FileOutputStream fileOutputStream = context.openFileOutput(key, Context.MODE_PRIVATE);
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(fileOutputStream);
            objectOutputStream.writeObject(object);
            objectOutputStream.close();
        } catch (Exception ex) {
            logger.log(tag, "storeObject: " + key + " value: " + object);
            logger.logException(tag, ex);
        }
    }
}
