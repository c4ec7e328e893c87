/*
 * Receives search bar show and hide events and each new search term.
 */
package app.search;

public interface SearchBarCallback {
   void onShow();

   void onHide();

   void onSearch(String searchTerm);
}
