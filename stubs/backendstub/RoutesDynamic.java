// Stands in for the app's backend server: a dynamic's detail (the dynamic and its comments with their replies), added to Store.
package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

final class RoutesDynamic {
    private RoutesDynamic() {}

    static void add(Store s) {
        // DynamicDetailRequest: userId the viewer, b the dynamic. Answer: a the dynamic, b its comments
        // (a user, b id, c text, d nick, e time, f replies, g avatar, h sex); a reply (f: the nick it answers)
        // sits under the comment its thread started from. Comments are the ones commitComment stored.
        s.on((me, r) -> {
            JsonObject d = s.dynamic(Store.num(r, "b"));
            Map<Long, JsonObject> byId = new LinkedHashMap<>();
            for (JsonElement e : d.getAsJsonArray("comments")) byId.put(Store.n(e.getAsJsonObject(), "a"), e.getAsJsonObject());
            Map<Long, JsonArray> replies = new HashMap<>();
            JsonArray comments = new JsonArray();
            for (JsonObject c : byId.values()) {
                if (Store.n(c, "f") != 0) continue;
                JsonArray f = new JsonArray();
                replies.put(Store.n(c, "a"), f);
                comments.add(view(s, c, f));
            }
            for (JsonObject c : byId.values()) {
                JsonObject to = byId.get(Store.n(c, "f")), root = c;
                while (root != null && Store.n(root, "f") != 0) root = byId.get(Store.n(root, "f"));
                if (to == null || root == null) continue;
                replies.get(Store.n(root, "a")).add(view(s, c, Store.s(to, "c")));
            }
            return Store.obj("a", s.dynamicView(d, me), "b", comments);
        }, "requestDynamicDetail");
    }

    private static JsonObject view(Store s, JsonObject c, Object f) {
        long user = Store.n(c, "b");
        return Store.obj("a", user, "b", String.valueOf(Store.n(c, "a")), "c", Store.s(c, "e"), "d", Store.s(c, "c"),
                "e", Store.s(c, "g"), "f", f, "g", Store.s(c, "d"), "h", Store.n(s.user(user), "sex"));
    }
}
