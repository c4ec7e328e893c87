/*
 * Stand-in (test sources) for the backend's card-linking endpoints, in memory, written from
 * app/card/api/CardApi and its models (LinkCardRequest, LinkCardv1Request, PhoneLinkResponse):
 * linking a blank card through a v2 player (card-link), through a v1 player (activity-start), and
 * the link URL that the phone writes to a blank card's NFC tag.
 */
package standin;

import static standin.BackendServer.error;
import static standin.BackendServer.map;
import static standin.BackendServer.str;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

public final class LinkRoutes {
    private LinkRoutes() {}

    /** What the backend remembers about card linking. */
    static final class Links {
        /** deviceId -> cardId the player links the next blank card it reads to */
        final Map<String, String> pendingByDevice = new LinkedHashMap<>();
        /** deviceId -> activity a v1 player was told to start */
        final Map<String, String> activityByDevice = new LinkedHashMap<>();
        /** NFC tag UID -> link URL written to it */
        final Map<String, String> urlByUid = new LinkedHashMap<>();
    }

    private static final Map<BackendServer, Links> LINKS = Collections.synchronizedMap(new WeakHashMap<>());

    static Links of(BackendServer s) {
        return LINKS.computeIfAbsent(s, k -> new Links());
    }

    /** The card a player was last asked to link (null if none); for tests and hosts. */
    public static synchronized String pendingLink(BackendServer s, String deviceId) {
        return of(s).pendingByDevice.get(deviceId);
    }

    /** The link URL issued for the NFC tag with this UID (null if none); for tests and hosts. */
    public static synchronized String linkUrl(BackendServer s, String uid) {
        return of(s).urlByUid.get(uid);
    }

    static synchronized BackendServer.Reply route(BackendServer s, BackendServer.Account me, String method, String path,
                                                  String[] p, Map<String, String> query, Map<String, Object> body) {
        boolean v2 = p.length == 4 && p[0].equals("device-v2") && p[2].equals("command") && p[3].equals("card-link");
        boolean v1 = p.length == 4 && p[0].equals("device") && p[2].equals("command") && p[3].equals("activity-start");
        if (method.equals("POST") && (v2 || v1)) {
            BackendServer.Family family = s.families.get(me.familyId);
            if (family == null || !family.deviceAddedAt.containsKey(p[1])) {
                return new BackendServer.Reply(404, error("not_found", "Device not in your family"));
            }
            String cardId;
            if (v2) {
                cardId = str(body.get("cardId"));
            } else {
                Object config = body.get("config");
                if (!(config instanceof Map)) return new BackendServer.Reply(400, error("bad_request", "config missing"));
                cardId = str(((Map<?, ?>) config).get("cardId"));
                of(s).activityByDevice.put(p[1], str(((Map<?, ?>) config).get("activity")));
            }
            if (!canLink(s, me, cardId)) return new BackendServer.Reply(404, error("not_found", "No such card"));
            of(s).pendingByDevice.put(p[1], cardId);
            return new BackendServer.Reply(200, map());
        }
        if (method.equals("GET") && p.length == 4 && p[0].equals("card") && p[2].equals("linkUrl") && p[3].equals("user")) {
            String cardId = p[1];
            String uid = query.get("uid");
            if (uid == null || uid.isEmpty()) return new BackendServer.Reply(400, error("bad_request", "uid missing"));
            if (!canLink(s, me, cardId)) return new BackendServer.Reply(404, error("not_found", "No such card"));
            String url = s.url() + "/link/" + UUID.randomUUID() + "?cardId=" + cardId;
            of(s).urlByUid.put(uid, url);
            // From now on the tag's UID resolves to the card, like a card made in the factory.
            LibraryRoutes.addCardUid(s, uid, cardId);
            return new BackendServer.Reply(200, map("url", url));
        }
        return null;
    }

    /** A card can be linked by its creator or by a family that has it in its library. */
    private static boolean canLink(BackendServer s, BackendServer.Account me, String cardId) {
        LibraryRoutes.StoredCard card = LibraryRoutes.of(s).cards.get(cardId);
        if (card == null || card.deleted) return false;
        if (card.userId.equals(me.userId)) return true;
        Map<String, LibraryRoutes.LibraryEntry> library = LibraryRoutes.of(s).families.get(me.familyId);
        return library != null && library.containsKey(cardId);
    }
}
