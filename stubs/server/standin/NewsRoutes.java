/*
 * Stand-in for the news feed service (Beamer) the app's News tab reads: GET /v0/url gives the
 * address of the feed page of a user (posts for their language and filter segments) and how many of
 * those posts the user has not read; GET /news/feed is that page (HTML), which marks them read.
 * Posts are put in by the test or the start command with post(...), as the service's editors would.
 */
package standin;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class NewsRoutes {
    private NewsRoutes() {}

    /** One post: shown to users whose filter holds its segment (null segment: everyone). */
    static final class Post {
        final String title;
        final String html;
        final String segment;
        final Set<String> readBy = ConcurrentHashMap.newKeySet();

        Post(String title, String html, String segment) {
            this.title = title;
            this.html = html;
            this.segment = segment;
        }
    }

    private static final Map<BackendServer, List<Post>> feeds = new WeakHashMap<>();

    private static synchronized List<Post> feed(BackendServer s) {
        return feeds.computeIfAbsent(s, k -> new ArrayList<>());
    }

    /** Publishes a post (its body is HTML and may hold links) for one segment, or all when null. */
    public static synchronized void post(BackendServer s, String title, String html, String segment) {
        feed(s).add(new Post(title, html, segment));
    }

    /** The news feed's own paths (no bearer token: the feed service is reached with its API key). */
    static BackendServer.Reply route(BackendServer s, String method, String path, Map<String, String> query) {
        if (!method.equals("GET")) return null;
        if (path.equals("/v0/url")) {
            String user = BackendServer.str(query.get("userId"));
            List<String> segments = segments(query.get("filter"));
            int unread = 0;
            for (Post post : visible(s, segments)) if (!post.readBy.contains(user)) unread++;
            String url = s.url() + "/news/feed?userId=" + enc(user) + "&language=" + enc(BackendServer.str(query.get("language")))
                    + "&filter=" + enc(String.join(";", segments));
            return new BackendServer.Reply(200, BackendServer.map("url", url, "count", unread));
        }
        if (path.equals("/news/feed")) {
            String user = BackendServer.str(query.get("userId"));
            StringBuilder page = new StringBuilder("<html><body>");
            List<Post> posts = visible(s, segments(query.get("filter")));
            for (int i = posts.size() - 1; i >= 0; i--) {
                Post post = posts.get(i);
                page.append("<article><h2>").append(post.title).append("</h2>").append(post.html).append("</article>");
                post.readBy.add(user);
            }
            return new BackendServer.Reply(200, page.append("</body></html>").toString());
        }
        return null;
    }

    private static List<String> segments(String filter) {
        return filter == null || filter.isEmpty() ? new ArrayList<>() : Arrays.asList(filter.split(";"));
    }

    private static synchronized List<Post> visible(BackendServer s, List<String> segments) {
        List<Post> out = new ArrayList<>();
        for (Post post : feed(s)) if (post.segment == null || segments.contains(post.segment)) out.add(post);
        return out;
    }

    private static String enc(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }
}
