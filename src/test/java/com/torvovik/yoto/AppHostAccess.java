package com.torvovik.yoto;

import android.app.Activity;

/** Lets tests in the area packages start the app the way AppHost does (launcher, then the shell). */
public final class AppHostAccess {
  private AppHostAccess() {}

  public static Activity launch() throws Exception {
    return AppHost.launch(null, null, 2);
  }
}
