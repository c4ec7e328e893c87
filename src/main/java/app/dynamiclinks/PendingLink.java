/*
 * Wraps an a_2 and exposes its v() string as a Uri, accepting a null a_2.
 */
package app.dynamiclinks;

import android.net.Uri;

import da.h_2;

import td.a_2;
import td.c_2;

public class PendingLink {
   private final a_2 data;
   private final c_2 metadata;

   public PendingLink(a_2 pendingDynamicLinkData) {
      if (pendingDynamicLinkData != null) {
         // A zero s() is replaced with h_2.d().b() before the a_2 is stored.
         if (pendingDynamicLinkData.s() == 0L) {
            pendingDynamicLinkData.m0(h_2.d().b());
         }

         this.data = pendingDynamicLinkData;
         this.metadata = new c_2(pendingDynamicLinkData);
      } else {
         this.data = null;
         this.metadata = null;
      }
   }

   /**
    * Null when no a_2 was given or when v() is null.
    */
   public Uri getUri() {
      if (this.data == null) {
         return null;
      } else {
         String link = this.data.v();
         return link != null ? Uri.parse(link) : null;
      }
   }
}
