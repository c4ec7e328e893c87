/*
 * Abstract link lookup whose instance is fetched from an e_2 through j(DynamicLinks.class); the
 * no-argument getInstance passes e_2.l().
 */
package app.dynamiclinks;

import android.content.Intent;

import bb.j_2;

import xc.e_2;

public abstract class DynamicLinks {
   public abstract j_2<PendingLink> getDynamicLink(Intent intent);

   public static synchronized DynamicLinks getInstance() {
      return getInstance(e_2.l());
   }

   public static synchronized DynamicLinks getInstance(e_2 firebaseApp) {
      return firebaseApp.j(DynamicLinks.class);
   }
}
