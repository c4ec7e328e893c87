/*
 * Reports either a chosen startup tab or a submitted URL string.
 */
package app.ui.dialogs;

import app.library.model.StartupTab;

public interface SelectionListener {
    void onItemSelected(StartupTab tab);
    void onTextSubmitted(String url);
}
