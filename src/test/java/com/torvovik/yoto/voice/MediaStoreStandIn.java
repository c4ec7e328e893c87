/*
 * Serves an in-memory audio table to the app through a content provider registered under
 * MediaStore's authority. Each insert makes a row with a real empty file in the cache directory,
 * so openFile and the SIZE column work on actual bytes. Queries come in two kinds: one for a URI
 * that ends in a row id, which returns that row, and one for the collection, which keeps only
 * non-pending rows directly inside a Yoto folder, newest first. Tests read completeNames to see
 * what remains after the app's updates and deletes.
 */
package com.torvovik.yoto.voice;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Stand-in for the platform's media provider (Robolectric has none): an in-memory audio table
 * under the "media" authority, with files on disk behind each row. As the platform does, pending
 * rows are left out of queries.
 */
public final class MediaStoreStandIn extends ContentProvider {
  /**
   * One table row: its id, the column values the app wrote, and the file behind it.
   */
  static final class Row {
    long id;
    final ContentValues values = new ContentValues();
    File file;
  }

  /**
   * Insertion order is kept, which query relies on when it reverses the rows to put the newest
   * first.
   */
  final Map<Long, Row> rows = new LinkedHashMap<>();
  /**
   * Ids start at 1 and are never reused after a delete.
   */
  private long nextId = 1;

  /** Registers a fresh provider for the app's context and returns it. */
  public static MediaStoreStandIn install() {
    // Giving the provider MediaStore.AUTHORITY routes the resolver's media URIs to this instance;
    // each install builds a new, empty provider.
    android.content.pm.ProviderInfo info = new android.content.pm.ProviderInfo();
    info.authority = MediaStore.AUTHORITY;
    return Robolectric.buildContentProvider(MediaStoreStandIn.class).create(info).get();
  }

  /** Rows that are not pending, as the recordings list sees them. */
  public List<String> completeNames() {
    List<String> names = new ArrayList<>();
    for (Row row : rows.values()) {
      if (!pending(row)) names.add(row.values.getAsString(MediaStore.Audio.Media.DISPLAY_NAME));
    }
    return names;
  }

  /**
   * A row with no IS_PENDING value counts as complete.
   */
  private static boolean pending(Row row) {
    Boolean p = row.values.getAsBoolean(MediaStore.Audio.Media.IS_PENDING);
    return p != null && p;
  }

  @Override
  public boolean onCreate() {
    return true;
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    // Whatever URI is passed, the row goes into the one table, and the returned URI is the
    // external audio collection with the new id appended.
    Row row = new Row();
    row.id = nextId++;
    row.values.putAll(values);
    // Stamped in seconds, like MediaStore's DATE_MODIFIED column.
    row.values.put(MediaStore.Audio.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000);
    try {
      // Each row gets its own empty temp file; a failure to create it stops the insert with
      // IllegalStateException.
      row.file = File.createTempFile("media", ".m4a", RuntimeEnvironment.getApplication().getCacheDir());
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
    rows.put(row.id, row);
    return ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, row.id);
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
    // With no projection, the cursor has only the id, name and size columns.
    String[] columns = projection != null ? projection : new String[] {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.SIZE};
    MatrixCursor cursor = new MatrixCursor(columns);
    List<Row> matched = new ArrayList<>();
    // A URI for one item returns that row even when it is still pending.
    Row single = rowOf(uri);
    if (single != null) {
      matched.add(single);
    } else {
      for (Row row : rows.values()) {
        String path = row.values.getAsString(MediaStore.Audio.Media.RELATIVE_PATH);
        // The app asks for rows directly in a Yoto folder, not in its sub-folders.
        boolean inFolder = path != null && path.contains("Yoto") && !path.matches(".*Yoto/.*/.*");
        // Adding each match at index 0 reverses insertion order, so the newest row comes first.
        if (inFolder && !pending(row)) matched.add(0, row);
      }
    }
    for (Row row : matched) {
      Object[] out = new Object[columns.length];
      for (int i = 0; i < columns.length; i++) {
        String c = columns[i];
        // Every row reports a duration of 1000, and its size is the current length of its file.
        if (c.equals(MediaStore.Audio.Media._ID)) out[i] = row.id;
        else if (c.equals(MediaStore.Audio.Media.DURATION)) out[i] = 1000;
        else if (c.equals(MediaStore.Audio.Media.SIZE)) out[i] = row.file.length();
        else out[i] = row.values.get(c);
      }
      cursor.addRow(out);
    }
    return cursor;
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] args) {
    // Merges the new values into the row; a URI that names no row updates nothing and returns 0.
    Row row = rowOf(uri);
    if (row == null) return 0;
    row.values.putAll(values);
    return 1;
  }

  @Override
  public int delete(Uri uri, String selection, String[] args) {
    // Removes the row and its file; later queries and completeNames no longer see it.
    Row row = rowOf(uri);
    if (row == null) return 0;
    rows.remove(row.id);
    row.file.delete();
    return 1;
  }

  @Override
  public String getType(Uri uri) {
    // Returns the MIME type the app stored for the row, or null for an unknown URI.
    Row row = rowOf(uri);
    return row != null ? row.values.getAsString(MediaStore.Audio.Media.MIME_TYPE) : null;
  }

  @Override
  public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
    // Opens the row's file with the platform's parse of the mode string, so the app's reads and
    // writes go to the real file.
    Row row = rowOf(uri);
    if (row == null) throw new FileNotFoundException(uri.toString());
    return ParcelFileDescriptor.open(row.file, ParcelFileDescriptor.parseMode(mode));
  }

  /**
   * A collection URI ends in a non-numeric segment, so ContentUris.parseId throws and this returns
   * null; an id that has no row also gives null.
   */
  private Row rowOf(Uri uri) {
    try {
      return rows.get(ContentUris.parseId(uri));
    } catch (RuntimeException notAnItem) {
      return null;
    }
  }
}
