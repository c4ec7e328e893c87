/*
 * Declares a show and a dismiss operation for a search panel.
 */
package app.search;

public interface SearchPanel {
   void show();

   void dismiss();
}
