package com.torvovik.yoto.playlists;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import app.library.model.TextHolder;
import app.user.UserService;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Shared steps of the make-your-own tests: a signed-in user on the backend stand-in and audio files to pick. */
final class MyoTestSupport {
  static final String AUTHORITY = "com.torvovik.yoto.test.documents";

  private MyoTestSupport() {}

  /** Starts the app as its launcher does (SplashActivity, then the shell it opens); returns the shell. */
  static android.app.Activity startApp(standin.BackendServer backend) throws Exception {
    backend.start();
    backend.useForApp();
    Application app = RuntimeEnvironment.getApplication();
    android.content.Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    android.app.Activity activity = null;
    for (int step = 0; intent != null && step < 2; step++) {
      activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(android.app.Activity.class), intent).setup().get();
      intent = null;
      for (int i = 0; i < 100 && intent == null; i++) {
        ShadowLooper.idleMainLooper();
        android.content.Intent next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        if (next != null && next.getComponent() != null) intent = next;
        else Thread.sleep(50);
      }
    }
    return activity;
  }

  static <T> T koin(Class<T> type) {
    return org.koin.java.KoinJavaComponent.get(type);
  }

  /** Signs a new account up on the stand-in and signs the app in with its token. */
  static String signIn(standin.BackendServer backend, String email) throws IOException {
    URL url = new URL(backend.url() + "/dbconnections/signup");
    HttpURLConnection c = (HttpURLConnection) url.openConnection();
    c.setRequestMethod("POST");
    c.setDoOutput(true);
    c.setRequestProperty("Content-Type", "application/json");
    try (OutputStream os = c.getOutputStream()) {
      os.write(("{\"email\":\"" + email + "\",\"password\":\"secret-pass-1\"}").getBytes(StandardCharsets.UTF_8));
    }
    if (c.getResponseCode() != 200) throw new IOException("sign-up failed: " + c.getResponseCode());
    String token = backend.issueAccessToken(email);
    Application app = RuntimeEnvironment.getApplication();
    UserService users = koin(UserService.class);
    TextHolder user = new TextHolder();
    user.setText(standin.LibraryRoutes.userId(backend, email));
    users.saveUser(user, token, null, app);
    VoiceBindings.ensure();
    return token;
  }

  /** A mono 16-bit WAV of this many seconds, offered through a document provider as a picked file is. */
  static Uri audioFile(String name, int seconds) throws IOException {
    Application app = RuntimeEnvironment.getApplication();
    int rate = 8000;
    int dataLength = rate * 2 * seconds;
    ByteBuffer b = ByteBuffer.allocate(44 + dataLength).order(ByteOrder.LITTLE_ENDIAN);
    b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + dataLength).put("WAVE".getBytes(StandardCharsets.US_ASCII));
    b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
        .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
    b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(dataLength);
    for (int i = 0; i < dataLength / 2; i++) b.putShort((short) (Math.sin(i / 8.0) * 8000 + name.hashCode() % 7));
    File file = new File(app.getCacheDir(), name);
    try (FileOutputStream out = new FileOutputStream(file)) {
      out.write(b.array());
    }
    Robolectric.setupContentProvider(Documents.class, AUTHORITY);
    Uri uri = Uri.parse("content://" + AUTHORITY + "/" + name);
    // Robolectric reads provider streams only through a registered supplier.
    org.robolectric.Shadows.shadowOf(app.getContentResolver()).registerInputStreamSupplier(uri, () -> {
      try {
        return new java.io.FileInputStream(file);
      } catch (FileNotFoundException e) {
        throw new IllegalStateException(e);
      }
    });
    return uri;
  }

  /** Runs the main looper until the condition holds (work on other threads posts back to it). */
  static void waitFor(java.util.function.BooleanSupplier condition, long millis) throws InterruptedException {
    long end = System.currentTimeMillis() + millis;
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
      ShadowLooper.idleMainLooper();
      Thread.sleep(50);
    }
  }

  /** The phone's document provider that a file picker hands back content:// URIs of (files in the cache directory). */
  public static final class Documents extends ContentProvider {
    private File file(Uri uri) {
      return new File(getContext().getCacheDir(), uri.getLastPathSegment());
    }

    @Override public boolean onCreate() { return true; }

    @Override public String getType(Uri uri) {
      String name = uri.getLastPathSegment();
      return name.endsWith(".wav") ? "audio/wav" : name.endsWith(".png") ? "image/png" : "audio/mpeg";
    }

    @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
      MatrixCursor cursor = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
      cursor.addRow(new Object[] {uri.getLastPathSegment(), file(uri).length()});
      return cursor;
    }

    @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
      return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
  }
}
