/*
 * Exercises the voice screen's list of saved recordings against MediaStoreStandIn, which serves
 * the recording repository's rows. Each test installs the provider, saves recordings through
 * RecordingRepository and registers a duration for each one with ShadowMediaPlayer. It then opens
 * the screen through VoiceTestSupport and drives rows, sheets and dialogs with clicks, idling the
 * looper between steps. Results are checked on the provider's non-pending rows, on the list's
 * adapter, on the Koin AudioPlayer, or on StopCounter's count of stop commands. The swipe is
 * driven by calling the list's SwipeToDeleteCallback directly, which the test reaches by
 * reflection.
 */
package com.torvovik.yoto.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import app.recordings.SwipeToDeleteCallback;
import app.voice.AudioPlayer;
import com.torvovik.yoto.R;
import java.lang.reflect.Field;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import recording.RecordingRepository;

/** Two saved recordings are listed; one plays, one is renamed, one is swiped away. */
@RunWith(RobolectricTestRunner.class)
public class ManageRecordingsTest {
  /**
   * Each test's Koin container is stopped so the next test can start its own.
   */
  @After
  public void stopKoin() {
    GlobalContext.INSTANCE.stopKoin();
  }

  @Test
  public void playsRenamesAndSwipeDeletesRecordings() throws Exception {
    // Installed before the repository is used, so the repository's inserts and queries reach this
    // provider.
    MediaStoreStandIn media = MediaStoreStandIn.install();
    RecordingRepository recordings = KoinJavaComponent.get(RecordingRepository.class);
    for (int i = 0; i < 2; i++) {
      // getUri makes a new pending row and markComplete finishes it, so the row shows up in the
      // list's queries.
      Uri uri = recordings.getUri();
      recordings.markComplete(uri);
      // Registers a 1000 ms duration for the file so the shadow media player can prepare it when
      // played.
      ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), uri),
          new ShadowMediaPlayer.MediaInfo(1000, 0));
    }
    RecordingParentFragment screen = VoiceTestSupport.openVoice();
    // Lets the list load its rows from the provider.
    VoiceTestSupport.idleFor(Duration.ofMillis(200));
    RecyclerView list = screen.requireView().findViewById(R.id.list);
    assertEquals(2, list.getAdapter().getItemCount());

    // play the first recording
    View row = list.findViewHolderForAdapterPosition(0).itemView;
    row.performClick();
    VoiceTestSupport.idleFor(Duration.ofMillis(200));
    // The tap at row 0 expands the row; next_button inside it is what playFirst calls the play
    // button.
    list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.next_button).performClick();
    assertTrue(KoinJavaComponent.<AudioPlayer>get(AudioPlayer.class).isPlaying());

    // rename it through its sheet
    list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rewind_button).performClick();
    Dialog sheet = ShadowDialog.getLatestDialog();
    sheet.findViewById(R.id.fourth_button).performClick();
    Dialog rename = ShadowDialog.getLatestDialog();
    ((EditText) rename.findViewById(R.id.input_field)).setText("Bedtime");
    rename.findViewById(R.id.input_confirm_button).performClick();
    VoiceTestSupport.idleFor(Duration.ofMillis(200));
    // The new name reached the provider's display name for that row.
    assertTrue(media.completeNames().contains("Bedtime"));

    // swipe the other one away (scrolled to, on this small screen) and confirm
    list.scrollToPosition(1);
    VoiceTestSupport.idle();
    RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(1);
    // The list's first item decoration is the ItemTouchHelper; the cast fails if another
    // decoration is added first.
    ItemTouchHelper helper = (ItemTouchHelper) list.getItemDecorationAt(0);
    // ItemTouchHelper keeps its callback in the private field mCallback, so reflection is the only
    // way to reach the SwipeToDeleteCallback.
    Field callbackField = ItemTouchHelper.class.getDeclaredField("mCallback");
    callbackField.setAccessible(true);
    SwipeToDeleteCallback swipe = (SwipeToDeleteCallback) callbackField.get(helper);
    swipe.onSwiped(holder, ItemTouchHelper.LEFT);
    // Drawing the row moved 400 px to the left, on a 1000 by 1000 canvas, lays out the delete
    // button that the swipe reveals.
    swipe.onChildDraw(new Canvas(Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888)), list, holder,
        -400f, 0f, ItemTouchHelper.ACTION_STATE_SWIPE, true);
    View item = holder.itemView;
    // A touch 10 px inside the row's right edge, at half its height, must land on that button; it
    // then opens the confirm dialog.
    assertTrue(SwipeToDeleteCallback.getSwipeButton(swipe).onTouch(item.getRight() - 10, item.getTop() + item.getHeight() / 2f));
    VoiceTestSupport.idle();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    VoiceTestSupport.idleFor(Duration.ofMillis(200));
    // After confirming, one of the two saved recordings is left.
    assertEquals(1, media.completeNames().size());
    assertEquals(1, list.getAdapter().getItemCount());
  }

  /** Saves this many one-minute recordings and opens the voice screen's list of them. */
  private static RecyclerView openList(int count) throws Exception {
    RecordingRepository recordings = KoinJavaComponent.get(RecordingRepository.class);
    for (int i = 0; i < count; i++) {
      Uri uri = recordings.getUri();
      recordings.markComplete(uri);
      ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), uri),
          new ShadowMediaPlayer.MediaInfo(60000, 0));
    }
    RecordingParentFragment screen = VoiceTestSupport.openVoice();
    VoiceTestSupport.idleFor(Duration.ofMillis(200));
    return screen.requireView().findViewById(R.id.list);
  }

  /** Expands the first row and taps its play button. */
  private static void playFirst(RecyclerView list) {
    list.findViewHolderForAdapterPosition(0).itemView.performClick();
    VoiceTestSupport.idleFor(Duration.ofMillis(200));
    list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.next_button).performClick();
  }

  @Test
  public void scrollingKeepsARecordingPlaying() throws Exception {
    MediaStoreStandIn.install();
    RecyclerView list = openList(3);
    playFirst(list);
    // Moves to the third of the three rows, so the playing first row can scroll out of view.
    list.scrollToPosition(2);
    VoiceTestSupport.idle();
    assertTrue(KoinJavaComponent.<AudioPlayer>get(AudioPlayer.class).isPlaying());
  }

  @Test
  @Config(shadows = StopCounter.class)
  public void playingARecordingStopsTheCardPlayback() throws Exception {
    MediaStoreStandIn.install();
    // The count is static, so it is reset before the playback is started.
    StopCounter.stops = 0;
    playFirst(openList(1));
    // Starting one recording sends exactly one stop command.
    assertEquals(1, StopCounter.stops);
  }

  @Test
  public void checkedRecordingsStaySelectedWhileScrolling() throws Exception {
    MediaStoreStandIn media = MediaStoreStandIn.install();
    RecyclerView list = openList(8);
    // The toggle is reached through the root view because it lies outside the list.
    list.getRootView().findViewById(R.id.favorite_toggle).performClick();
    VoiceTestSupport.idle();
    list.findViewHolderForAdapterPosition(0).itemView.performClick();
    // Each pass scrolls by one list height, so after eight passes the last of the eight rows is
    // bound and can be checked.
    for (int i = 0; i < 8; i++) {
      list.scrollBy(0, list.getHeight());
      VoiceTestSupport.idle();
    }
    list.findViewHolderForAdapterPosition(7).itemView.performClick();
    list.getRootView().findViewById(R.id.cancel_button).performClick();   // delete the checked ones
    VoiceTestSupport.idle();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    VoiceTestSupport.idleFor(Duration.ofMillis(200));
    // Rows 0 and 7 were checked and deleted, so 8 − 2 = 6 rows remain.
    assertEquals(6, media.completeNames().size());
  }

  /** The system's media routing, counting the stop commands a media controller sends. */
  @Implements(className = "android.media.session.MediaController$TransportControls")
  public static class StopCounter {
    /**
     * Counts calls across the whole test; playingARecordingStopsTheCardPlayback resets it to zero.
     */
    static int stops;

    @Implementation
    protected void stop() {
      stops++;
    }
  }
}
