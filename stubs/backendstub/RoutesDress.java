// Stands in for the backend's dress-up endpoints: core/requestMyDressShow lists the owned items (seed.json "dress")
// with the one worn per kind, core/dressSet wears (b 1) or takes off (b 0) item e of kind d.
package backendstub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class RoutesDress {
    /** user id -> kind -> worn item id */
    private static final Map<Long, Map<Long, Long>> worn = new HashMap<>();

    private RoutesDress() {}

    static void add(Store s) {
        s.on((me, r) -> {
            Map<Long, Long> mine = worn.getOrDefault(me, Map.of());
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : s.seed.getAsJsonArray("dress")) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                item.addProperty("e", Long.valueOf(Store.n(item, "a")).equals(mine.get(Store.n(item, "g"))) ? 1 : 0);
                out.add(item);
            }
            return Store.obj("a", Store.arr(out));
        }, "core/requestMyDressShow", "requestMyDressShow");
        s.on((me, r) -> {
            long kind = Store.num(r, "d"), id = Store.num(r, "e");
            boolean owned = false;
            for (JsonElement e : s.seed.getAsJsonArray("dress")) {
                JsonObject item = e.getAsJsonObject();
                owned |= Store.n(item, "a") == id && Store.n(item, "g") == kind;
            }
            if (!owned) throw new Store.Fail(1, 0, "装扮不存在");
            Map<Long, Long> mine = worn.computeIfAbsent(me, k -> new HashMap<>());
            if (Store.num(r, "b") == 1) mine.put(kind, id);
            else mine.remove(kind, id);
            return new JsonObject();
        }, "core/dressSet", "dressSet");
    }
}
