package com.torvovik.yoto.playlists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.CompoundButton;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.torvovik.yoto.AppHostAccess;
import com.torvovik.yoto.R;
import com.torvovik.yoto.dalvevia.AudioUploadingFragment;
import com.torvovik.yoto.dalvevia.UploadToExistingPlaylistFragment;
import dalvevia.DalveViaService;
import navigation.MainNavigator;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import standin.BackendServer;
import standin.LibraryRoutes;

/**
 * J33 from the start: recordings selected on the voice screen, "add to playlist" opens the playlist
 * chooser; pulled down, it loads the user's own playlists (not others' cards, not podcasts) A-Z;
 * the one tapped receives the uploads on the uploading page; one without room for them is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ChoosePlaylistTest {
  private final BackendServer backend = new BackendServer();

  @After
  public void stop() {
    GlobalContext.INSTANCE.stopKoin();
    backend.stop();
  }

  /**
   * Starts signed in with two recordings selected on the voice screen and these playlists, taps
   * "add to playlist" and pulls the chooser's list down; returns that list.
   */
  private RecyclerView chooser(Activity shell, String... zebraChapters) throws Exception {
    String me = AppHostAccess.signIn(backend, "chooser@example.com");
    LibraryRoutes.addCard(backend, "own1", "Zebra Songs", me, "", zebraChapters);
    LibraryRoutes.addCard(backend, "own2", "Apple Tales", me, "", "Orchard");
    LibraryRoutes.addCard(backend, "pod1", "My Podcast", me, "podcast", "Episode 1");
    LibraryRoutes.addCard(backend, "yoto1", "Moon Stories", "yoto", "stories", "Full Moon");
    for (String id : new String[] {"own1", "own2", "pod1", "yoto1"}) LibraryRoutes.addToLibrary(backend, "chooser@example.com", id, "myo-family");
    MyoTestSupport.recordings(2, 3);
    MyoTestSupport.imageLoader();
    KoinJavaComponent.<MainNavigator>get(MainNavigator.class).onRepeat();
    View voice = AppHostAccess.screen(shell).requireView();
    RecyclerView recordings = voice.findViewById(R.id.list);
    AppHostAccess.waitFor(() -> recordings.getAdapter() != null && recordings.getAdapter().getItemCount() == 2);
    ((CompoundButton) voice.findViewById(R.id.favorite_toggle)).setChecked(true);   // select recordings
    for (int i = 0; i < 2; i++) {
      int row = i;
      AppHostAccess.waitFor(() -> recordings.findViewHolderForAdapterPosition(row) != null);
      ((CompoundButton) recordings.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.check_box)).setChecked(true);
    }
    AppHostAccess.waitFor(() -> voice.findViewById(R.id.close_button).isEnabled());
    voice.findViewById(R.id.close_button).performClick();                             // add to playlist

    AppHostAccess.waitFor(() -> AppHostAccess.screen(shell) instanceof UploadToExistingPlaylistFragment);
    View chooser = AppHostAccess.screen(shell).requireView();
    pullDown(chooser.findViewById(R.id.swipeRefresh));                               // load the playlists
    RecyclerView playlists = chooser.findViewById(R.id.recyclerView);
    AppHostAccess.waitFor(() -> playlists.findViewHolderForAdapterPosition(1) != null);
    return playlists;
  }

  @Test
  public void theTappedPlaylistReceivesTheRecordings() throws Exception {
    backend.start();
    backend.useForApp();
    Activity shell = AppHostAccess.launch();
    RecyclerView playlists = chooser(shell, "Stripes", "Savannah");
    assertEquals(2, playlists.getAdapter().getItemCount());
    assertEquals("Apple Tales", label(playlists, 0));
    assertEquals("Zebra Songs", label(playlists, 1));
    playlists.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rowButton).performClick();

    AppHostAccess.waitFor(() -> AppHostAccess.screen(shell) instanceof AudioUploadingFragment);
    View uploading = AppHostAccess.screen(shell).requireView();
    AppHostAccess.waitFor(() -> "Zebra Songs".contentEquals(((TextView) uploading.findViewById(R.id.titleText)).getText()));
    assertEquals("own1", KoinJavaComponent.<DalveViaService>get(DalveViaService.class).getCurrentCard().getCardId());
  }

  @Test
  public void aPlaylistWith99TracksIsRefusedForTwoRecordings() throws Exception {
    backend.start();
    backend.useForApp();
    Activity shell = AppHostAccess.launch();
    String[] titles = new String[99];
    for (int i = 0; i < titles.length; i++) titles[i] = "Track " + (i + 1);
    chooser(shell, titles).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rowButton).performClick();

    AppHostAccess.waitFor(() -> message().startsWith("You can only"));   // (the start's terms dialog came first)
    assertEquals("You can only add 1 more tracks to this playlist.", message());
    assertTrue(AppHostAccess.screen(shell) instanceof UploadToExistingPlaylistFragment);
  }

  /** The pull-to-refresh gesture: a finger drawn down the list from its top. */
  private static void pullDown(View list) throws ReflectiveOperationException {
    long t = android.os.SystemClock.uptimeMillis();
    list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
    for (int y = 20; y <= 610; y += 30) list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
    list.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 610, 0));
    // The spinner's settling animation, at whose end the widget tells its refresh listener, is a view
    // animation, which Robolectric does not draw: its end is called here.
    java.lang.reflect.Field settled = SwipeRefreshLayout.class.getDeclaredField("mRefreshListener");
    settled.setAccessible(true);
    ((Animation.AnimationListener) settled.get(list)).onAnimationEnd(null);
  }

  private static String message() {
    TextView text = ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
    return text == null ? "" : text.getText().toString();
  }

  private static String label(RecyclerView list, int row) {
    return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.labelText)).getText().toString();
  }
}
