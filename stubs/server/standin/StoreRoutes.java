/*
 * Stand-in for the backend's shop calls (not part of the app), written from the app's products.ProductsApi
 * and its Moshi models (data/remote ProductDetailsResponse, basket CreateBasketRequestBody/Response):
 * GET /products/{uuid} gives a product's details, POST /basket makes a basket of shop variants for the
 * signed-in user. Products are put in by the test or the start command with addProduct(...), as the
 * shop's catalogue would hold them; the web shop itself (where a basket is paid for) is not served.
 */
package standin;

import static standin.BackendServer.error;
import static standin.BackendServer.map;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

public final class StoreRoutes {
    private StoreRoutes() {}

    /** The web shop whose cart pages take the baskets. */
    public static final String SHOP_URL = "https://shop.example";

    static final class Shop {
        final Map<String, Map<String, Object>> products = new LinkedHashMap<>();
        /** basket id -> [userId, items] */
        final Map<String, Object[]> baskets = new LinkedHashMap<>();
    }

    private static final Map<BackendServer, Shop> SHOPS = Collections.synchronizedMap(new WeakHashMap<>());

    private static Shop of(BackendServer s) {
        return SHOPS.computeIfAbsent(s, k -> new Shop());
    }

    /** Adds a product with one shop variant and one contents entry listing its tracks. */
    public static synchronized void addProduct(BackendServer s, String uuid, String title, String author, double price,
            String currency, long variantId, String... trackTitles) {
        List<Object> tracks = new ArrayList<>();
        for (int i = 0; i < trackTitles.length; i++) {
            tracks.add(map("indexLabel", String.valueOf(i + 1), "title", trackTitles[i], "duration", 60, "iconUrl", null));
        }
        List<Object> contents = new ArrayList<>();
        contents.add(map("productLink", null, "contentId", null, "title", title, "includeTrackList", true,
                "trackList", tracks, "descriptions", new ArrayList<>()));
        List<Object> authors = new ArrayList<>();
        authors.add(author);
        of(s).products.put(uuid, map("uuid", uuid, "title", title, "coverUrls", new ArrayList<>(), "price", price,
                "originalPrice", null, "currency", currency, "credits", 0, "audioPreviewUrl", null,
                "shopifyProductVariantId", variantId,
                "metaFields", map("authors", authors, "copyrights", new ArrayList<>(), "duration", 60L * trackTitles.length,
                        "minAge", 0, "maxAge", 99, "accents", new ArrayList<>(), "readBys", new ArrayList<>(),
                        "categories", new ArrayList<>(), "languages", new ArrayList<>(), "abridged", false),
                "disclaimers", new ArrayList<>(), "stockLevel", 10, "yotoSays", new ArrayList<>(), "contents", contents,
                "links", map("shopifyStoreBaseUrl", SHOP_URL, "deliveryLink", SHOP_URL + "/pages/delivery")));
    }

    /** The variant ids and quantities of a basket, or null when there is no such basket. */
    @SuppressWarnings("unchecked")
    public static synchronized List<Map<String, Object>> basketItems(BackendServer s, String basketId) {
        Object[] basket = of(s).baskets.get(basketId);
        return basket == null ? null : (List<Map<String, Object>>) basket[1];
    }

    static synchronized BackendServer.Reply route(BackendServer s, BackendServer.Account me, String method, String path,
            String[] p, Map<String, String> query, Map<String, Object> body) {
        Shop shop = of(s);
        if (method.equals("GET") && p.length == 2 && p[0].equals("products")) {
            Map<String, Object> product = shop.products.get(p[1]);
            if (product == null) return new BackendServer.Reply(404, error("not_found", "Unknown product"));
            return new BackendServer.Reply(200, map("data", map("region", "GB", "product", product)));
        }
        if (method.equals("POST") && path.equals("/basket")) {
            List<Map<String, Object>> items = new ArrayList<>();
            Object raw = body.get("items");
            if (!(raw instanceof List) || ((List<?>) raw).isEmpty()) return new BackendServer.Reply(400, error("bad_request", "No items"));
            for (Object o : (List<?>) raw) {
                Map<?, ?> item = o instanceof Map ? (Map<?, ?>) o : Collections.emptyMap();
                String variantId = BackendServer.str(item.get("variantId"));
                int quantity = item.get("quantity") instanceof Number ? ((Number) item.get("quantity")).intValue() : 0;
                boolean known = shop.products.values().stream()
                        .anyMatch(product -> String.valueOf(product.get("shopifyProductVariantId")).equals(variantId));
                if (!known || quantity < 1) return new BackendServer.Reply(400, error("bad_request", "Unknown variant or quantity"));
                items.add(map("variantId", variantId, "quantity", quantity));
            }
            String id = UUID.randomUUID().toString();
            shop.baskets.put(id, new Object[] {me.userId, items});
            return new BackendServer.Reply(200, map("basket", map("id", id)));
        }
        return null;
    }
}
