/*
 * Stand-in for the upload storage, the transcoding API and the make-your-own content endpoints of
 * the app's backend (not part of the app), in memory, written from app/upload/UploadApi,
 * app/artwork2/ArtworkUploadApi + DisplayIconApi and the Moshi models (UploadResponse,
 * TranscodedFileResponse, DalveViaResponse, StreamUrlResponse, CoverArtworkResponse,
 * PixelArtworkResponse, CustomIconResponse, Card). An upload entry hands out a pre-signed URL on
 * this server; the PUT to it stores the bytes; the transcode is pending (202) for a moment and then
 * answers the SHA-256, duration, channels and format read from the stored file. Playlist cards are
 * created and updated whole (POST content) and join the maker's family library (LibraryRoutes),
 * where card details read them; cover images and display icons are stored and served back. Groups
 * (folders, com.torvovik.yoto.groups.network: CreateGroupRequestBody, GroupResponse) are made of
 * cards in the maker's family library and read back with those cards.
 */
package standin;

import static standin.BackendServer.error;
import static standin.BackendServer.map;
import static standin.BackendServer.str;

import standin.BackendServer.Account;
import standin.BackendServer.Reply;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

public final class MyoRoutes {
    private MyoRoutes() {}

    /** How long a stored file stays "being transcoded" before its result is ready. */
    static long transcodeMillis = 1000;

    static final class Upload {
        final String uploadId;
        final String sha256;
        final String ownerId;
        final String signature = UUID.randomUUID().toString();
        byte[] bytes;
        String contentType;
        long readyAt = Long.MAX_VALUE;
        Map<String, Object> transcode;

        Upload(String uploadId, String sha256, String ownerId) {
            this.uploadId = uploadId;
            this.sha256 = sha256;
            this.ownerId = ownerId;
        }
    }

    static final class Media {
        final String mediaId;
        final String ownerId;
        final byte[] bytes;
        final String createdAt = now();

        Media(String mediaId, String ownerId, byte[] bytes) {
            this.mediaId = mediaId;
            this.ownerId = ownerId;
            this.bytes = bytes;
        }
    }

    static final class Store {
        final Map<String, Upload> uploads = new LinkedHashMap<>();
        /** sha256 of the uploaded file -> transcode of a finished upload of it */
        final Map<String, Map<String, Object>> transcodedByHash = new LinkedHashMap<>();
        /** cardId -> the card as the app last sent it (plus the server's fields) */
        final Map<String, Map<String, Object>> cards = new LinkedHashMap<>();
        final Map<String, Media> covers = new LinkedHashMap<>();
        /** displayIconId -> icon; ownerId "yoto" marks the public icons every user sees */
        final Map<String, Media> icons = new LinkedHashMap<>();
        /** groupId -> group (id, ownerId, name, imageId, cardIds, createdAt) */
        final Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
    }

    private static final Map<BackendServer, Store> STORES = Collections.synchronizedMap(new WeakHashMap<>());

    static Store of(BackendServer s) {
        return STORES.computeIfAbsent(s, k -> new Store());
    }

    static String now() {
        return OffsetDateTime.now(ZoneOffset.UTC).withNano(0).toString();
    }

    // ---- reads for tests and hosts ----

    /** The playlist card with this id as the server keeps it, or null. */
    public static synchronized Map<String, Object> card(BackendServer s, String cardId) {
        return of(s).cards.get(cardId);
    }

    /** The ids of the playlist cards the account with this e-mail made, oldest first. */
    public static synchronized List<String> cardsOf(BackendServer s, String email) {
        Account account = s.accountsByEmail.get(email.toLowerCase());
        List<String> out = new ArrayList<>();
        for (Map<String, Object> card : of(s).cards.values()) {
            if (account != null && account.userId.equals(card.get("userId"))) out.add(str(card.get("cardId")));
        }
        return out;
    }

    /** A playlist the account with this e-mail made earlier: default cover, one audio track per chapter title. */
    public static synchronized String seedPlaylist(BackendServer s, String email, String title, String... chapterTitles) {
        Account me = s.accountsByEmail.get(email.toLowerCase());
        List<Object> chapters = new ArrayList<>();
        int n = 0;
        for (String chapterTitle : chapterTitles) {
            String key = String.format("%02d", n++);
            Map<String, Object> display = map("icon16x16", "yoto:#aUm9i3ex3qqAMYBv-i-O-pYMKuMJGICtR3Vhf289u2Q");
            Map<String, Object> track = map("key", "01", "title", chapterTitle, "trackUrl", "yoto:#" + sha256(chapterTitle.getBytes()),
                    "type", "audio", "format", "aac", "duration", 30, "channels", "stereo", "chapterKey", key,
                    "overlayLabel", String.valueOf(n), "hasStreams", false, "display", display);
            List<Object> tracks = new ArrayList<>();
            tracks.add(track);
            chapters.add(map("key", key, "title", chapterTitle, "overlayLabel", String.valueOf(n), "duration", 30,
                    "hasStreams", false, "display", display, "tracks", tracks));
        }
        Map<String, Object> card = map("title", title,
                "metadata", map("description", "", "cover", map("imageL", "https://cdn.example/myo-cover/light-blue_myo_art_stars.gif"), "media", map()),
                "content", map("chapters", chapters));
        Reply reply = saveCard(s, of(s), me, card);
        return str(((Map<?, ?>) ((Map<?, ?>) reply.body).get("card")).get("cardId"));
    }

    /** Adds a public display icon every user can pick. */
    public static synchronized String addPublicIcon(BackendServer s, byte[] png) {
        String id = UUID.randomUUID().toString();
        of(s).icons.put(id, new Media(id, "yoto", png));
        return id;
    }

    public static synchronized List<String> iconsOf(BackendServer s, String email) {
        Account account = s.accountsByEmail.get(email.toLowerCase());
        List<String> out = new ArrayList<>();
        for (Media icon : of(s).icons.values()) if (account != null && icon.ownerId.equals(account.userId)) out.add(icon.mediaId);
        return out;
    }

    /** True for request bodies that are file bytes rather than JSON (audio, images). */
    static boolean isRaw(String contentType) {
        return contentType != null && (contentType.startsWith("audio/") || contentType.startsWith("image/")
                || contentType.startsWith("video/") || contentType.startsWith("application/octet-stream"));
    }

    // ---- routes without a bearer token: the pre-signed upload URL and the stored files ----

    static synchronized Reply open(BackendServer s, String method, String path, Map<String, String> query, Map<String, Object> body) {
        String[] p = path.substring(1).split("/");
        Store store = of(s);
        if (p.length == 2 && p[0].equals("upload-store")) {
            Upload upload = store.uploads.get(p[1]);
            if (upload == null || !upload.signature.equals(query.get("signature"))) {
                return new Reply(403, error("SignatureDoesNotMatch", "The request signature is not valid"));
            }
            if (!method.equals("PUT")) return new Reply(405, error("method_not_allowed", method));
            Object raw = body.get("raw");
            if (!(raw instanceof byte[]) || ((byte[]) raw).length == 0) return new Reply(400, error("empty_body", "No file"));
            upload.bytes = (byte[]) raw;
            upload.contentType = str(body.get("contentType"));
            upload.readyAt = System.currentTimeMillis() + transcodeMillis;
            return new Reply(200, "");
        }
        if (method.equals("GET") && p.length == 3 && p[0].equals("media") && p[1].equals("files")) {
            Media media = store.covers.containsKey(p[2]) ? store.covers.get(p[2]) : store.icons.get(p[2]);
            if (media == null) return new Reply(404, error("not_found", "No such file"));
            return new Reply(200, media.bytes);
        }
        return null;
    }

    // ---- routes for a signed-in user ----

    static synchronized Reply route(BackendServer s, Account me, String method, String path, String[] p, Map<String, String> query, Map<String, Object> body) {
        Store store = of(s);
        if (method.equals("GET") && path.equals("/media/transcode/audio/uploadUrl")) {
            String sha = query.get("sha256");
            if (sha == null || sha.isEmpty()) return new Reply(400, error("bad_request", "sha256 is required"));
            Upload upload = new Upload(UUID.randomUUID().toString(), sha, me.userId);
            store.uploads.put(upload.uploadId, upload);
            Map<String, Object> done = store.transcodedByHash.get(sha);
            if (done != null) {
                // The same file was stored before: no upload URL, the transcode is ready at once.
                upload.transcode = new LinkedHashMap<>(done);
                upload.transcode.put("uploadId", upload.uploadId);
                upload.readyAt = 0;
                return new Reply(200, map("upload", map("uploadId", upload.uploadId, "uploadUrl", null)));
            }
            String url = s.url() + "/upload-store/" + upload.uploadId + "?signature=" + upload.signature;
            return new Reply(200, map("upload", map("uploadId", upload.uploadId, "uploadUrl", url)));
        }
        if (method.equals("GET") && p.length == 4 && p[0].equals("media") && p[1].equals("upload") && p[3].equals("transcoded")) {
            Upload upload = store.uploads.get(p[2]);
            if (upload == null || !upload.ownerId.equals(me.userId)) return new Reply(404, error("not_found", "No such upload"));
            if (System.currentTimeMillis() < upload.readyAt) return new Reply(202, map());
            if (upload.transcode == null) {
                upload.transcode = transcode(upload);
                store.transcodedByHash.put(upload.sha256, upload.transcode);
            }
            return new Reply(200, map("transcode", upload.transcode));
        }
        if (method.equals("POST") && path.equals("/content")) return saveCard(s, store, me, body);
        if (method.equals("POST") && path.equals("/card/family/library/groups")) return createGroup(s, store, me, body);
        if (method.equals("GET") && p.length == 5 && path.startsWith("/card/family/library/groups/")) {
            Map<String, Object> group = store.groups.get(p[4]);
            if (group == null || !me.userId.equals(group.get("ownerId"))) return new Reply(404, error("not_found", "No such group"));
            return new Reply(200, groupJson(s, group));
        }
        if (method.equals("GET") && p.length == 3 && path.startsWith("/card/details/") && store.cards.containsKey(p[2])
                && LibraryRoutes.cardExists(s, p[2])) {
            // Playlists made here are read back whole (cover, keys, icons, transcoded tracks).
            Map<String, Object> card = store.cards.get(p[2]);
            boolean mine = me.userId.equals(card.get("userId"));
            if (!mine) return null;
            Map<String, Object> ownership = map("userHasRole", true, "cardIsFree", false, "cardIsMadeByUser", true,
                    "cardIsInFamilyLibrary", true, "cardIsCreatedByFamily", true, "isShareLink", false, "canAccess", true);
            return new Reply(200, map("card", card, "ownership", ownership));
        }
        if (method.equals("GET") && path.equals("/media/streamUrl")) {
            String url = str(query.get("url")).trim();
            if (!(url.startsWith("http://") || url.startsWith("https://")) || url.indexOf('.', url.indexOf("//")) < 0) {
                return new Reply(400, error("invalid_url", "Not a stream URL: " + url));
            }
            return new Reply(200, map("stream", map("url", url, "format", streamFormat(url))));
        }
        if (method.equals("POST") && path.equals("/media/coverImage/user/me/upload")) {
            Object raw = body.get("raw");
            if (!(raw instanceof byte[]) || ((byte[]) raw).length == 0) return new Reply(400, error("empty_body", "No image"));
            Media cover = new Media(UUID.randomUUID().toString(), me.userId, (byte[]) raw);
            store.covers.put(cover.mediaId, cover);
            return new Reply(200, map("coverImage", map("mediaId", cover.mediaId, "mediaUrl", s.url() + "/media/files/" + cover.mediaId)));
        }
        if (method.equals("GET") && p.length == 4 && path.startsWith("/media/displayIcons/user/")) {
            String owner = p[3].equals("me") ? me.userId : p[3];
            List<Object> icons = new ArrayList<>();
            for (Media icon : store.icons.values()) if (icon.ownerId.equals(owner)) icons.add(iconJson(s, icon));
            return new Reply(200, map("displayIcons", icons));
        }
        if (method.equals("POST") && path.equals("/media/displayIcons/user/me/upload")) {
            Object raw = body.get("raw");
            if (!(raw instanceof byte[]) || ((byte[]) raw).length == 0) return new Reply(400, error("empty_body", "No image"));
            String sha = sha256((byte[]) raw);
            for (Media known : store.icons.values()) {
                // The same picture again is not stored twice.
                if (known.ownerId.equals(me.userId) && sha256(known.bytes).equals(sha)) {
                    Map<String, Object> json = iconJson(s, known);
                    json.put("new", false);
                    return new Reply(200, map("displayIcon", json));
                }
            }
            Media icon = new Media(UUID.randomUUID().toString(), me.userId, (byte[]) raw);
            store.icons.put(icon.mediaId, icon);
            Map<String, Object> json = iconJson(s, icon);
            json.put("new", true);
            return new Reply(200, map("displayIcon", json));
        }
        if (method.equals("DELETE") && p.length == 3 && p[0].equals("media") && p[1].equals("displayIcon")) {
            Media icon = store.icons.get(p[2]);
            if (icon == null) return new Reply(404, error("not_found", "No such icon"));
            if (!icon.ownerId.equals(me.userId)) return new Reply(403, error("forbidden", "Not your icon"));
            store.icons.remove(p[2]);
            return new Reply(200, map());
        }
        return null;
    }

    private static Map<String, Object> iconJson(BackendServer s, Media icon) {
        return map("createdAt", icon.createdAt, "displayIconId", icon.mediaId, "mediaId", icon.mediaId,
                "url", s.url() + "/media/files/" + icon.mediaId, "publicTags", new ArrayList<>());
    }

    /** Creates the card when it has no id yet, else replaces the caller's own card of that id. */
    @SuppressWarnings("unchecked")
    private static Reply createGroup(BackendServer s, Store store, Account me, Map<String, Object> body) {
        String name = str(body.get("name")).trim();
        if (name.isEmpty()) return new Reply(400, error("bad_request", "A group needs a name"));
        List<String> cardIds = new ArrayList<>();
        for (Object item : (List<?>) body.getOrDefault("items", new ArrayList<>())) {
            String cardId = str(((Map<?, ?>) item).get("contentId"));
            if (!LibraryRoutes.inLibrary(s, me.email, cardId)) return new Reply(400, error("bad_request", "Not in your library: " + cardId));
            cardIds.add(cardId);
        }
        String groupId = UUID.randomUUID().toString();
        Map<String, Object> group = map("id", groupId, "ownerId", me.userId, "name", name, "imageId", str(body.get("imageId")),
                "cardIds", cardIds, "createdAt", now());
        store.groups.put(groupId, group);
        return new Reply(200, groupJson(s, group));
    }

    private static Map<String, Object> groupJson(BackendServer s, Map<String, Object> group) {
        List<Object> cards = new ArrayList<>();
        for (Object cardId : (List<?>) group.get("cardIds")) {
            LibraryRoutes.StoredCard card = LibraryRoutes.of(s).cards.get(cardId);
            if (card == null || card.deleted) continue;
            cards.add(map("cardId", card.cardId, "title", card.title, "userId", card.userId, "createdAt", card.createdAt,
                    "updatedAt", card.updatedAt, "metadata", map("category", card.category)));
        }
        return map("id", group.get("id"), "name", group.get("name"), "imageId", group.get("imageId"), "imageUrl", "",
                "cards", cards, "createdAt", group.get("createdAt"));
    }

    private static Reply saveCard(BackendServer s, Store store, Account me, Map<String, Object> body) {
        String title = str(body.get("title")).trim();
        if (title.isEmpty()) return new Reply(400, error("bad_request", "A playlist needs a title"));
        Object content = body.get("content");
        List<Object> chapters = content instanceof Map ? (List<Object>) ((Map<String, Object>) content).get("chapters") : null;
        if (chapters != null && chapters.size() > 100) return new Reply(400, error("too_many_chapters", "At most 100 tracks"));
        String cardId = str(body.get("cardId"));
        Map<String, Object> old = store.cards.get(cardId);
        Map<String, Object> card = new LinkedHashMap<>(body);
        LibraryRoutes.StoredCard listed = LibraryRoutes.of(s).cards.get(cardId);
        if (old == null && listed != null && !listed.deleted) {
            // A card of the library that was not made through this API yet (e.g. made on the web).
            if (!me.userId.equals(listed.userId)) return new Reply(403, error("forbidden", "Not your card"));
            old = map("userId", listed.userId, "createdAt", listed.createdAt);
        }
        if (old == null) {
            if (!cardId.isEmpty() && !cardId.equals("null")) return new Reply(404, error("not_found", "No such card"));
            cardId = UUID.randomUUID().toString().substring(0, 5);
            card.put("createdAt", now());
        } else {
            if (!me.userId.equals(old.get("userId"))) return new Reply(403, error("forbidden", "Not your card"));
            card.put("createdAt", old.get("createdAt"));
        }
        card.put("cardId", cardId);
        card.put("userId", me.userId);
        card.put("creatorEmail", me.email);
        card.put("updatedAt", now());
        card.put("deleted", false);
        store.cards.put(cardId, card);
        // The card joins the maker's family library, where the library screens and card details read it.
        List<String> titles = new ArrayList<>();
        if (chapters != null) for (Object chapter : chapters) titles.add(str(((Map<String, Object>) chapter).get("title")));
        Object metadata = body.get("metadata");
        String category = metadata instanceof Map ? str(((Map<String, Object>) metadata).get("category")) : "";
        LibraryRoutes.addCard(s, cardId, title, me.userId, category, titles.toArray(new String[0]));
        LibraryRoutes.addToLibrary(s, me.email, cardId, "myo-family");
        return new Reply(200, map("card", card));
    }

    private static String streamFormat(String url) {
        String path = url.split("\\?")[0].toLowerCase();
        if (path.endsWith(".m3u8")) return "hls";
        if (path.endsWith(".aac")) return "aac";
        if (path.endsWith(".ogg")) return "ogg";
        return "mp3";
    }

    /** Reads what the stored file holds: a WAV header gives channels and length; other files count as 128 kbit/s stereo. */
    private static Map<String, Object> transcode(Upload upload) {
        byte[] b = upload.bytes;
        int duration;
        int channels = 2;
        if (b.length >= 44 && new String(b, 0, 4).equals("RIFF") && new String(b, 8, 4).equals("WAVE")) {
            ByteBuffer header = ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN);
            channels = header.getShort(22);
            int byteRate = header.getInt(28);
            duration = byteRate > 0 ? Math.round((b.length - 44) / (float) byteRate) : 0;
        } else {
            duration = Math.round(b.length / 16000f);
        }
        Map<String, Object> info = map("duration", duration, "channels", channels == 1 ? "mono" : "stereo", "format", "aac");
        return map("uploadId", upload.uploadId, "transcodedSha256", sha256(b), "transcodedInfo", info);
    }

    private static String sha256(byte[] bytes) {
        try {
            StringBuilder out = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(bytes)) out.append(String.format("%02x", x));
            return out.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
