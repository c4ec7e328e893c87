package com.torvovik.yoto.playlists;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.PopupMenu;
import cards.local.CardLocalService;
import com.torvovik.yoto.AppHostAccess;
import com.torvovik.yoto.R;
import com.torvovik.yoto.player.TrackListingsFragment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import com.torvovik.yoto.voice.MediaStoreStandIn;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import recording.RecordingRepository;

/** Area data of the make-your-own tests: audio files to pick, finished recordings to add; the ways into a card's details and its editor. */
final class MyoTestSupport {
  static final String AUTHORITY = "com.torvovik.yoto.test.documents";

  private MyoTestSupport() {}

  /**
   * The image loader's own provider, which the library's manifest adds to the app's (the app
   * manifest here does not merge library manifests yet).
   */
  static void imageLoader() {
    Application app = RuntimeEnvironment.getApplication();
    Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, app.getPackageName() + ".com.squareup.picasso");
  }

  /** A mono 16-bit WAV of this many seconds (its samples differ by name, so its hash does too). */
  static byte[] wav(String name, int seconds) {
    int rate = 8000;
    int dataLength = rate * 2 * seconds;
    ByteBuffer b = ByteBuffer.allocate(44 + dataLength).order(ByteOrder.LITTLE_ENDIAN);
    b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + dataLength).put("WAVE".getBytes(StandardCharsets.US_ASCII));
    b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
        .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
    b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(dataLength);
    for (int i = 0; i < dataLength / 2; i++) b.putShort((short) (Math.sin(i / 8.0) * 8000 + name.hashCode() % 7));
    return b.array();
  }

  /** A WAV of this many seconds offered through a document provider, as a picked file is. */
  static Uri audioFile(String name, int seconds) throws IOException {
    return document(name, wav(name, seconds));
  }

  /** A file (named .wav, .png or else audio) offered through a document provider, as a picked file is. */
  static Uri document(String name, byte[] bytes) throws IOException {
    Application app = RuntimeEnvironment.getApplication();
    File file = new File(app.getCacheDir(), name);
    try (FileOutputStream out = new FileOutputStream(file)) {
      out.write(bytes);
    }
    Robolectric.setupContentProvider(Documents.class, AUTHORITY);
    Uri uri = Uri.parse("content://" + AUTHORITY + "/" + name);
    // Robolectric reads provider streams only through a registered supplier.
    Shadows.shadowOf(app.getContentResolver()).registerInputStreamSupplier(uri, () -> {
      try {
        return new java.io.FileInputStream(file);
      } catch (FileNotFoundException e) {
        throw new IllegalStateException(e);
      }
    });
    return uri;
  }

  /**
   * Finished recordings in the phone's media store (the voice area's stand-in), saved through the
   * app's RecordingRepository as the recorder does, each holding a WAV of the given length.
   */
  static void recordings(int... seconds) throws IOException {
    Application app = RuntimeEnvironment.getApplication();
    Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO, "android.permission.READ_MEDIA_AUDIO");
    MediaStoreStandIn media = MediaStoreStandIn.install();
    RecordingRepository recordings = KoinJavaComponent.get(RecordingRepository.class);
    for (int i = 0; i < seconds.length; i++) {
      Uri uri = recordings.getUri();
      // The streams close the descriptors themselves (Robolectric cannot close a ParcelFileDescriptor on this JVM).
      try (FileOutputStream out = new FileOutputStream(media.openFile(uri, "w").getFileDescriptor())) {
        out.write(wav("recording" + i, seconds[i]));
      }
      recordings.markComplete(uri);
      ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, uri), new ShadowMediaPlayer.MediaInfo(seconds[i] * 1000, 0));
      Shadows.shadowOf(app.getContentResolver()).registerInputStreamSupplier(uri, () -> {
        try {
          return new java.io.FileInputStream(media.openFile(uri, "r").getFileDescriptor());
        } catch (FileNotFoundException e) {
          throw new IllegalStateException(e);
        }
      });
    }
  }

  /**
   * Starts the app from a card's link (https://link.example/navigate/card/<cardId>, as a shared or news link opens it);
   * returns the shell once the card's details have loaded.
   */
  static Activity openCard(String cardId) throws Exception {
    imageLoader();
    Activity shell = AppHostAccess.launch("https://link.example/navigate/card/" + cardId);
    CardLocalService cards = KoinJavaComponent.get(CardLocalService.class);
    AppHostAccess.waitFor(() -> AppHostAccess.screen(shell) instanceof TrackListingsFragment && AppHostAccess.screen(shell).getView() != null
        && cards.getViewOwnership().getValue() != null && cards.getViewCard().getValue() != null
        && cardId.equals(cards.getViewCard().getValue().getCardId()));
    return shell;
  }

  /** On the card details the shell shows, the menu's "edit", which opens the playlist editor. */
  static EditPlaylistFragment openEditor(Activity shell) throws InterruptedException {
    AppHostAccess.screen(shell).requireView().findViewById(R.id.menuButton).performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.linkCardBottomSheetEdit).performClick();
    AppHostAccess.waitFor(() -> AppHostAccess.screen(shell) instanceof EditPlaylistFragment);
    EditPlaylistFragment editor = (EditPlaylistFragment) AppHostAccess.screen(shell);
    AppHostAccess.waitFor(() -> editor.getView() != null);
    return editor;
  }

  /** Every text the views under this one show. */
  static java.util.List<String> texts(android.view.View view) {
    java.util.List<String> texts = new java.util.ArrayList<>();
    if (view instanceof android.widget.TextView) texts.add(((android.widget.TextView) view).getText().toString());
    if (view instanceof android.view.ViewGroup) {
      for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((android.view.ViewGroup) view).getChildAt(i)));
    }
    return texts;
  }

  /** Picks this item of the menu the screen popped up last. */
  static void pickMenuItem(int itemId) {
    PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
    Shadows.shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(itemId));
  }

  /** Answers the picker the screen started last with this document. */
  static void answerPicker(Activity shell, Uri picked) {
    ShadowActivity.IntentForResult started = Shadows.shadowOf(shell).getNextStartedActivityForResult();
    Shadows.shadowOf(shell).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(picked));
  }

  /** Taps a button of the dialog shown last (DialogInterface.BUTTON_POSITIVE, ...). */
  static void answerDialog(int button) {
    ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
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
