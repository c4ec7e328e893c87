/*
 * Drives the group-creation screen end to end under Robolectric. A local BackendServer is started
 * and set as the app's server, a user is signed in, and three cards are put in their library
 * before the app is sent by deep link to the create-group route. The Compose tree is read through
 * ComposeNodes to wait for the card list, enter a name, pick two cards and submit. The finished
 * screen must list the two picked cards and not the third. Koin and the server are shut down after
 * each test, so the next one starts from a fresh graph.
 */
package com.torvovik.yoto.create;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.torvovik.yoto.AppHostAccess;
import com.torvovik.yoto.navigation.GroupsNavigationFragment;
import groups.GroupsStartRoute;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import standin.BackendServer;
import standin.LibraryRoutes;

/** A folder is made of two library cards on the group screen and its details show them, read back from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GroupsTest {
  /**
   * JUnit makes a new instance for each test method, so each test gets its own server.
   */
  private final BackendServer backend = new BackendServer();

  @After
  public void stop() {
    GlobalContext.INSTANCE.stopKoin();
    backend.stop();
  }

  @Test
  public void aGroupOfTwoCardsIsCreatedAndShown() throws Exception {
    backend.start();
    backend.useForApp();
    Activity shell = AppHostAccess.launch();
    ComposeNodes.useCurrentKoin();
    String email = "folders@example.com";
    String me = AppHostAccess.signIn(backend, email);
    LibraryRoutes.addCard(backend, "c1", "Bath Time", me, "", "Bubbles");
    LibraryRoutes.addCard(backend, "c2", "Zoo Songs", me, "", "Lion");
    LibraryRoutes.addCard(backend, "c3", "Bed Stories", me, "", "Moon");
    for (String id : new String[] {"c1", "c2", "c3"}) LibraryRoutes.addToLibrary(backend, email, id, "myo-family");

    AppHostAccess.nav(shell).navigate(android.net.Uri.parse("yoto://groups/" + GroupsStartRoute.CREATE_GROUP));
    AppHostAccess.waitFor(() -> AppHostAccess.screen(shell) instanceof GroupsNavigationFragment);
    android.view.View screen = AppHostAccess.screen(shell).requireView();
    // Waiting for the third card's title means the list has loaded before any click, so the first
    // assertion tests an empty form rather than an unloaded one.
    AppHostAccess.waitFor(() -> ComposeNodes.texts(screen).contains("Bed Stories"));

    assertFalse(ComposeNodes.click(screen, "Create folder"));   // no name, no cards yet
    assertTrue(ComposeNodes.enterText(screen, "Animals"));
    assertTrue(ComposeNodes.click(screen, "Bath Time"));
    assertTrue(ComposeNodes.click(screen, "Zoo Songs"));
    AppHostAccess.waitFor(() -> ComposeNodes.click(screen, "Create folder"));

    AppHostAccess.waitFor(() -> ComposeNodes.texts(screen).contains("Done") && ComposeNodes.texts(screen).contains("Animals"));
    List<String> shown = ComposeNodes.texts(screen);
    assertTrue(shown.contains("Bath Time") && shown.contains("Zoo Songs"));
    assertFalse(shown.contains("Bed Stories"));
  }
}
