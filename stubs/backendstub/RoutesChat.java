// Stands in for the app's backend server: what the 1:1 chat page asks on open, the peer's video show (VideoShowRespond,
// from the peer's video cover in use), the chat price (PriceSettingResult, stored per user and type) and the man's
// red-packet task (RedPkgTaskInfo; the stand-in holds no such task, so it answers none), added to Store.
package backendstub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class RoutesChat {
    private RoutesChat() {}

    static void add(Store s) {
        // LongLongRequest a me, b the peer; f a cover is shown, a and j its cover, g its video
        s.on((me, r) -> {
            JsonObject used = null;
            JsonObject peer = s.user(Store.num(r, "b"));
            if (peer.has("covers")) {
                for (JsonElement e : peer.getAsJsonArray("covers")) {
                    if (Store.n(e.getAsJsonObject(), "status") == 1) used = e.getAsJsonObject();
                }
            }
            String cover = used == null ? "" : Store.s(used, "cover");
            return Store.obj("a", cover, "b", 0, "c", 0, "d", 0, "f", used != null,
                    "g", used == null ? "" : Store.s(used, "path"), "h", 0, "i", 0, "j", cover, "k", 0);
        }, "core/userSummary");
        // PriceSettingResult a me, b the peer, c the price type (1 text, 2 video), d the chosen price's index
        s.on((me, r) -> {
            JsonObject prices = prices(s, me);
            prices.addProperty(String.valueOf(Store.num(r, "c")), Store.num(r, "d"));
            return new JsonObject();
        }, "im/set/c2c/price");
        s.on((me, r) -> {
            JsonObject prices = prices(s, me); // the text price, as the request names no type
            return Store.obj("a", me, "b", Store.num(r, "b"), "c", 1, "d", prices.has("1") ? prices.get("1").getAsLong() : 0);
        }, "im/get/c2c/price/info");
        s.on((me, r) -> null, "im/manUserTaskSchdule", "im/uploadManUserTaskSchdule");
    }

    private static JsonObject prices(Store s, long me) {
        JsonObject u = s.user(me);
        if (!u.has("c2cPrice")) u.add("c2cPrice", new JsonObject());
        return u.getAsJsonObject("c2cPrice");
    }
}
