// Stands in for the app's backend server: the gift backpack (items a user holds and sends from the gift panel)
// and the app-wide start-up calls of the home page (switches, heartbeat, version, banners, customer service,
// TV wall), added to Store.
package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class RoutesBackend {
    private RoutesBackend() {}

    /** The user's backpack as Gift entries: l 1 a backpack gift, j the item id (the gift id), m its count, n no expiry. */
    static JsonArray backpack(Store s, long me) {
        JsonArray out = new JsonArray();
        for (Map.Entry<Long, Long> e : s.items(me).entrySet()) {
            if (e.getValue() <= 0) continue;
            JsonObject g = gift(s, e.getKey()).deepCopy();
            g.addProperty("j", e.getKey());
            g.addProperty("l", 1);
            g.addProperty("m", e.getValue());
            g.addProperty("n", 0);
            out.add(g);
        }
        return out;
    }

    /** Seed gifts of one panel tab (seed "tab": close, guard); gifts with no tab are the hot tab. */
    static JsonArray tab(Store s, String tab) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.seed.getAsJsonArray("gifts")) {
            if (Store.s(e.getAsJsonObject(), "tab").equals(tab)) out.add(e);
        }
        return out;
    }

    static JsonObject gift(Store s, long id) {
        for (JsonElement e : s.seed.getAsJsonArray("gifts")) {
            if (Store.n(e.getAsJsonObject(), "a") == id) return e.getAsJsonObject();
        }
        throw new Store.Fail(1, 0, "礼物不存在");
    }

    static void add(Store s) {
        // usePackageItemReq: a sender, b receiver, c the backpack item; the item goes to the receiver as a gift
        s.on((me, r) -> {
            long id = Store.num(r, "c"), left = s.items(me).getOrDefault(id, 0L);
            if (left <= 0) throw new Store.Fail(1, 0, "背包礼物不足");
            s.user(Store.num(r, "b"));
            s.items(me).put(id, left - 1);
            s.giftsSent.add(Store.obj("from", me, "to", Store.num(r, "b"), "gift", id + ":1", "room", 0, "backpack", true));
            return Store.obj("b", Store.obj("a", s.coins(me), "b", left - 1));
        }, "core/usePackageItem");

        // once-per-start report and the app heartbeat: the time of the user's last beat
        s.on((me, r) -> { s.user(me).addProperty("startedAt", System.currentTimeMillis()); return new JsonObject(); },
                "core/singleRequest");
        s.on((me, r) -> { s.user(me).addProperty("heartAt", System.currentTimeMillis()); return new JsonObject(); },
                "call/userHeart");
        // customer service: the unread count of the user's service messages (none are ever sent here)
        s.on((me, r) -> new com.google.gson.JsonPrimitive(RoutesApp.list(s.user(me), "serviceUnread").size()),
                "core/getOnlineServiceInfo");
        // VersionCheck b the app's version; VersionInfo a 0 no update while it is the seed's latest or newer
        s.on((me, r) -> {
            String latest = s.seed.get("latestVersion").getAsString(), mine = Store.str(r, "b");
            boolean old = compare(mine, latest) < 0;
            return Store.obj("a", old ? 1 : 0, "b", old ? "新版本" : "", "c", "", "d", latest);
        }, "core/versionCheck");
        // banners (bannerList): the same lists as core/getBannerList (RoutesHome)
        s.on(s.route("core/getBannerList"), "core/bannerList");
        // TV wall (TvResInfoItem): the latest gifts sent, s1 sender, s3 receiver, s4 gift
        s.on((me, r) -> {
            List<JsonObject> out = new ArrayList<>();
            List<JsonObject> sent = s.giftsSent.subList(Math.max(0, s.giftsSent.size() - 5), s.giftsSent.size());
            for (JsonObject g : sent) {
                JsonObject from = s.users.get(Store.n(g, "from")), to = s.users.get(Store.n(g, "to"));
                if (from == null || to == null) continue;
                JsonObject item = gift(s, Long.parseLong(Store.s(g, "gift").split(":")[0]));
                out.add(Store.obj("uid", String.valueOf(Store.n(g, "from")), "ttl", 5, "tvType", 1, "s1", Store.s(from, "nick"),
                        "s2", "送给", "s3", Store.s(to, "nick"), "s4", Store.s(item, "c"), "s5", "", "icon2", Store.s(item, "f"),
                        "subtitle", ""));
            }
            return Store.obj("a", Store.arr(out));
        }, "core/getTVNotifyContent");
    }

    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && x[i].matches("\\d+") ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && y[i].matches("\\d+") ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }
}
