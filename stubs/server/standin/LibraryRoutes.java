/*
 * Stand-in for the app's backend (not part of the app): the card, library and content-list (CMS)
 * endpoints, in memory, written from app/card/api/CardApi, app/cms/CardListsApi and the Moshi models
 * (Card, GeneralCard, TopLevelCard, CardResponse/Ownership, ShareLinkResponse, CardListsResponse,
 * SharingPolicyResponse). Cards (and their cover art, which the content service serves), family
 * libraries, free cards, card UIDs and content lists are added by tests and hosts through the static
 * methods below; the sharing policy is there from the start.
 */
package standin;

import static standin.BackendServer.error;
import static standin.BackendServer.map;
import static standin.BackendServer.str;

import standin.BackendServer.Account;

import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

public final class LibraryRoutes {
    private LibraryRoutes() {}

    /** A card as the server keeps it. */
    static final class StoredCard {
        final String cardId;
        String title;
        final String userId;
        final String creatorEmail;
        final String category;
        final String createdAt = now();
        String updatedAt = createdAt;
        boolean deleted;
        String linkUrl;
        String linkCreatedAt;
        int shareCount;
        int shareLimit = 5;
        boolean cover;
        final List<String> trackTitles = new ArrayList<>();

        StoredCard(String cardId, String title, String userId, String creatorEmail, String category) {
            this.cardId = cardId;
            this.title = title;
            this.userId = userId;
            this.creatorEmail = creatorEmail;
            this.category = category;
        }
    }

    /** One entry of a family library. */
    static final class LibraryEntry {
        final String cardId;
        final String shareType;
        final String createdAt = now();
        String lastPlayedAt = createdAt;

        LibraryEntry(String cardId, String shareType) {
            this.cardId = cardId;
            this.shareType = shareType;
        }
    }

    static final class Library {
        final Map<String, StoredCard> cards = new LinkedHashMap<>();
        /** familyId -> cardId -> entry */
        final Map<String, Map<String, LibraryEntry>> families = new LinkedHashMap<>();
        final List<String> freeCardIds = new ArrayList<>();
        /** card UID (NFC tag) -> cardId */
        final Map<String, String> cardUids = new LinkedHashMap<>();
        /** listId -> [title, groups: [groupTitle, cardIds]] */
        final List<Map<String, Object>> cardLists = new ArrayList<>();
        /** The content service's sharing policy, which it holds from its start. */
        final List<Map<String, Object>> sharingPolicy = new ArrayList<>(List.of(map("summarysection",
                "Share cards you made with people you know.", "fullsection", "A share link works for up to five people.")));
    }

    private static final Map<BackendServer, Library> LIBRARIES = Collections.synchronizedMap(new WeakHashMap<>());

    static Library of(BackendServer s) {
        return LIBRARIES.computeIfAbsent(s, k -> new Library());
    }

    static String now() {
        return OffsetDateTime.now(ZoneOffset.UTC).withNano(0).toString();
    }

    // ---- data that tests and hosts add ----

    /** Adds a card; userId "yoto" marks a catalogue card. One chapter per track title. */
    public static synchronized void addCard(BackendServer s, String cardId, String title, String userId, String category, String... trackTitles) {
        Account owner = s.accountsById.get(userId);
        StoredCard card = new StoredCard(cardId, title, userId, owner == null ? "" : owner.email, category);
        Collections.addAll(card.trackTitles, trackTitles);
        of(s).cards.put(cardId, card);
    }

    /** Gives a card cover art (as catalogue cards have). */
    public static synchronized void addCover(BackendServer s, String cardId) {
        of(s).cards.get(cardId).cover = true;
    }

    /** Puts a card into the family library of the account with this e-mail. */
    public static synchronized void addToLibrary(BackendServer s, String email, String cardId, String shareType) {
        Account account = s.accountsByEmail.get(email.toLowerCase());
        of(s).families.computeIfAbsent(account.familyId, k -> new LinkedHashMap<>()).put(cardId, new LibraryEntry(cardId, shareType));
    }

    public static synchronized void addFreeCard(BackendServer s, String cardId) {
        of(s).freeCardIds.add(cardId);
    }

    /** The UID a physical card's NFC tag carries. */
    public static synchronized void addCardUid(BackendServer s, String uid, String cardId) {
        of(s).cardUids.put(uid, cardId);
    }

    /** Adds a content list (e.g. DISCOVER, PODCASTS, SLEEP-SOUNDS, RADIO) with one group of cards. */
    public static synchronized void addCardList(BackendServer s, String listId, String title, String groupTitle, String... cardIds) {
        List<Object> cards = new ArrayList<>();
        int order = 1;
        for (String cardId : cardIds) {
            StoredCard card = of(s).cards.get(cardId);
            String image = card != null && card.cover ? coverUrl(s, cardId) : "";
            cards.add(map("cardid", cardId, "title", card == null ? "" : card.title, "cardimage", image, "subtitle", "",
                    "description", "", "order", String.valueOf(order++), "ishidden", false));
        }
        Map<String, Object> group = map("grouptitle", groupTitle, "cards", cards, "isbanner", false, "order", "1",
                "ishidden", false, "isdefault", true);
        List<Object> groups = new ArrayList<>();
        groups.add(group);
        of(s).cardLists.add(map("listid", listId, "title", title, "cardgroups", groups));
    }

    /** The user id of the account with this e-mail. */
    public static String userId(BackendServer s, String email) {
        Account account = s.accountsByEmail.get(email.toLowerCase());
        return account == null ? null : account.userId;
    }

    public static synchronized boolean inLibrary(BackendServer s, String email, String cardId) {
        Account account = s.accountsByEmail.get(email.toLowerCase());
        Map<String, LibraryEntry> library = of(s).families.get(account.familyId);
        return library != null && library.containsKey(cardId);
    }

    public static synchronized boolean cardExists(BackendServer s, String cardId) {
        StoredCard card = of(s).cards.get(cardId);
        return card != null && !card.deleted;
    }

    // ---- content lists (no bearer token: the content client sends an auth_token query) ----

    static synchronized BackendServer.Reply contentRoute(BackendServer s, String method, String path, Map<String, String> query) {
        if (!method.equals("GET") || !path.startsWith("/content/")) return null;
        if (path.equals("/content/cardlists")) {
            return new BackendServer.Reply(200, map("data", map("cardlists", of(s).cardLists)));
        }
        if (path.equals("/content/sharingpolicy") || path.equals("/content/sharingpolicy/")) {
            return new BackendServer.Reply(200, map("data", map("sharingpolicy", of(s).sharingPolicy)));
        }
        String coveredId = path.startsWith(COVER_PATH) ? path.substring(COVER_PATH.length()) : null;
        StoredCard covered = coveredId == null ? null : of(s).cards.get(coveredId);
        if (covered != null && covered.cover) {
            return new BackendServer.Reply(200, coverPng(coveredId));
        }
        return null;
    }

    // ---- cards and the family library ----

    static synchronized BackendServer.Reply route(BackendServer s, Account me, String method, String path, String[] p, Map<String, String> query, Map<String, Object> body) {
        Library lib = of(s);
        Map<String, LibraryEntry> family = lib.families.computeIfAbsent(me.familyId, k -> new LinkedHashMap<>());
        if (p.length == 0 || !(p[0].equals("card") || p[0].equals("content"))) return null;

        if (method.equals("GET") && path.equals("/card/family/library")) {
            List<Object> cards = new ArrayList<>();
            for (LibraryEntry entry : family.values()) {
                StoredCard card = lib.cards.get(entry.cardId);
                if (card == null || card.deleted) continue;
                cards.add(map("cardId", card.cardId, "familyId", me.familyId, "card", generalCard(s, card),
                        "lastPlayedAt", entry.lastPlayedAt, "createdAt", entry.createdAt, "shareType", entry.shareType));
            }
            return new BackendServer.Reply(200, map("cards", cards));
        }
        if (method.equals("GET") && path.equals("/card/library/free")) {
            List<Object> cards = new ArrayList<>();
            for (String cardId : lib.freeCardIds) {
                StoredCard card = lib.cards.get(cardId);
                if (card != null && !card.deleted) cards.add(generalCard(s, card));
            }
            return new BackendServer.Reply(200, map("cards", cards));
        }
        if (method.equals("GET") && p.length == 3 && p[1].equals("resolve")) {
            String uid = lastHeader(s, path, "x-yoto-card-uid");
            String cardId = lib.cardUids.get(uid);
            if (cardId == null) return new BackendServer.Reply(404, error("not_found", "Unknown card UID"));
            return cardReply(s, lib, me, family, cardId);
        }
        if (method.equals("GET") && p.length == 3 && p[1].equals("details")) {
            return cardReply(s, lib, me, family, p[2]);
        }
        if (method.equals("GET") && p.length == 3 && p[1].equals("sharelink")) {
            StoredCard card = lib.cards.get(p[2]);
            if (card == null || card.deleted) return new BackendServer.Reply(404, error("not_found", "No such card"));
            if (!card.userId.equals(me.userId) && !family.containsKey(card.cardId)) {
                return new BackendServer.Reply(403, error("forbidden", "Card not in your library"));
            }
            if (card.shareCount >= card.shareLimit) return new BackendServer.Reply(403, error("share_limit", "Share limit reached"));
            if (card.linkUrl == null) {
                card.linkUrl = s.url() + "/share/" + UUID.randomUUID() + "?cardId=" + card.cardId;
                card.linkCreatedAt = now();
            }
            card.shareCount++;
            return new BackendServer.Reply(200, map("sharelink", map("uri", card.linkUrl, "cardId", card.cardId,
                    "creatorEmail", me.email, "shareLinkCreatedAt", card.linkCreatedAt)));
        }
        if (method.equals("GET") && p.length == 2) {
            StoredCard card = lib.cards.get(p[1]);
            if (card == null || card.deleted) return new BackendServer.Reply(404, error("not_found", "No such card"));
            if ("true".equals(query.get("addToFamily")) && !family.containsKey(card.cardId)) {
                family.put(card.cardId, new LibraryEntry(card.cardId, card.userId.equals(me.userId) ? "myo-family" : "shared-digitally"));
            }
            return cardReply(s, lib, me, family, card.cardId);
        }
        if (method.equals("DELETE") && p.length == 4 && path.startsWith("/card/family/library/")) {
            if (family.remove(p[3]) == null) return new BackendServer.Reply(404, error("not_found", "Card not in your library"));
            return new BackendServer.Reply(200, map());
        }
        if (method.equals("DELETE") && p.length == 3 && path.startsWith("/content/myo/")) {
            StoredCard card = lib.cards.get(p[2]);
            if (card == null || card.deleted) return new BackendServer.Reply(404, error("not_found", "No such card"));
            if (!card.userId.equals(me.userId)) return new BackendServer.Reply(403, error("forbidden", "Not your card"));
            card.deleted = true;
            for (Map<String, LibraryEntry> library : lib.families.values()) library.remove(card.cardId);
            return new BackendServer.Reply(200, map());
        }
        return null;
    }

    private static BackendServer.Reply cardReply(BackendServer s, Library lib, Account me, Map<String, LibraryEntry> family, String cardId) {
        StoredCard card = lib.cards.get(cardId);
        if (card == null || card.deleted) return new BackendServer.Reply(404, error("not_found", "No such card"));
        boolean free = lib.freeCardIds.contains(cardId);
        boolean mine = card.userId.equals(me.userId);
        boolean inFamily = family.containsKey(cardId);
        Account creator = s.accountsById.get(card.userId);
        boolean byFamily = creator != null && me.familyId != null && me.familyId.equals(creator.familyId);
        Map<String, Object> ownership = map("userHasRole", mine, "cardIsFree", free, "cardIsMadeByUser", mine,
                "cardIsInFamilyLibrary", inFamily, "cardIsCreatedByFamily", byFamily, "isShareLink", card.linkUrl != null,
                "canAccess", mine || free || inFamily || byFamily || card.linkUrl != null);
        return new BackendServer.Reply(200, map("card", fullCard(s, card), "ownership", ownership));
    }

    /** A card with cover art names it in its metadata; the content service serves it (coverPng). */
    private static Map<String, Object> metadata(BackendServer s, StoredCard card) {
        Map<String, Object> metadata = map("author", card.creatorEmail, "category", card.category, "description", "", "hidden", false, "order", "1");
        if (card.cover) metadata.put("cover", map("imageL", coverUrl(s, card.cardId)));
        return metadata;
    }

    /** Where the content service serves a card's cover art. */
    private static final String COVER_PATH = "/content/cover/";

    private static String coverUrl(BackendServer s, String cardId) {
        return s.url() + COVER_PATH + cardId;
    }

    /** Cover art: one plain colour a card's id picks. */
    private static byte[] coverPng(String cardId) {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(60, 80, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(java.awt.Color.getHSBColor(Math.floorMod(cardId.hashCode() * 97, 360) / 360f, 0.45f, 0.85f));
        g.fillRect(0, 0, 60, 80);
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", out);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private static Map<String, Object> generalCard(BackendServer s, StoredCard card) {
        return map("cardId", card.cardId, "metadata", metadata(s, card), "title", card.title, "sortkey", card.title.toLowerCase(),
                "userId", card.userId, "updatedAt", card.updatedAt, "shareLinkUrl", card.linkUrl);
    }

    private static Map<String, Object> fullCard(BackendServer s, StoredCard card) {
        List<Object> chapters = new ArrayList<>();
        int n = 1;
        for (String trackTitle : card.trackTitles) {
            String key = String.format("%02d", n++);
            List<Object> tracks = new ArrayList<>();
            tracks.add(map("key", key, "title", trackTitle, "trackUrl", PlaybackRoutes.trackUrl(s, card.cardId, key),
                    "duration", PlaybackRoutes.TRACK_SECONDS, "format", "aac", "type", "audio", "chapterKey", key));
            chapters.add(map("key", key, "title", trackTitle, "duration", PlaybackRoutes.TRACK_SECONDS, "tracks", tracks));
        }
        Map<String, Object> sharing = map("linkCreatedAt", card.linkCreatedAt, "linkUrl", card.linkUrl,
                "shareCount", card.shareCount, "shareLimit", card.shareLimit);
        return map("cardId", card.cardId, "title", card.title, "slug", card.title.toLowerCase().replace(' ', '-'),
                "userId", card.userId, "creatorEmail", card.creatorEmail, "createdAt", card.createdAt,
                "updatedAt", card.updatedAt, "deleted", card.deleted, "sharing", sharing, "metadata", metadata(s, card),
                "content", map("chapters", chapters));
    }

    /** A header of the newest recorded request to this path. */
    @SuppressWarnings("unchecked")
    private static String lastHeader(BackendServer s, String path, String name) {
        for (int i = s.requests.size() - 1; i >= 0; i--) {
            Map<String, Object> record = s.requests.get(i);
            if (path.equals(record.get("path"))) return str(((Map<String, String>) record.get("headers")).get(name));
        }
        return "";
    }
}
