package com.torvovik.yoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import app.ui.main.MainActivityBinding;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J01: the launcher shows the splash, then opens the shell with its tabs. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
  /** Each test boots the Application again, and it starts Koin again. */
  @After
  public void stopKoin() {
    GlobalContext.INSTANCE.stopKoin();
  }

  @Test
  public void launcherReachesMainActivityWithLiveEnvironment() throws Exception {
    Activity shown = AppHost.launch("https://link.example/navigate", null, 2);
    assertEquals(MainActivity.class, shown.getClass());
    assertEquals("https://link.example/navigate", shown.getIntent().getStringExtra("deeplinkurl"));
    View tabs = shown.findViewById(R.id.navigationView);
    assertNotNull(tabs);
    assertEquals(View.VISIBLE, tabs.getVisibility());
    String env = RuntimeEnvironment.getApplication()
        .getSharedPreferences("app_preferences", Context.MODE_PRIVATE).getString("environment", null);
    assertEquals("Live", env);
  }
}
