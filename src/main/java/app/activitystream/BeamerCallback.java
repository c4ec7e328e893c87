/*
 * Receives links from BeamerWebViewClient: navigate links whole, other same-host links as a path.
 */
package app.activitystream;

public interface BeamerCallback {
    void onPath(String str);

    void onNavigate(String str);
}
