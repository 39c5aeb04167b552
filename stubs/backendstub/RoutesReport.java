// Stands in for the app's backend server: the report centre's lists (core/getReportInfo), from the
// reports that core/report stored, which this file stamps with their time.
package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Map;

final class RoutesReport {
    private RoutesReport() {}

    static void add(Store s) {
        Store.Route file = s.route("core/report");
        s.on((me, r) -> {
            r.addProperty("time", System.currentTimeMillis());
            return file.run(me, r);
        }, "core/report");
        // ReportRequest c: 1 the reports I filed, 2 the reports about me (Report.userId) filed by others.
        // ReportDetail: a reasons, b state, c content, d image urls, e time, f result
        s.on((me, r) -> {
            boolean mine = Store.num(r, "c") == 1;
            JsonArray out = new JsonArray();
            for (Map.Entry<Long, JsonObject> e : s.users.entrySet()) {
                if (!e.getValue().has("reports") || (e.getKey() == me) != mine) continue;
                for (JsonElement x : e.getValue().getAsJsonArray("reports")) {
                    JsonObject p = x.getAsJsonObject();
                    if (!mine && Store.n(p, "userId") != me) continue;
                    out.add(Store.obj("a", Store.str(p, "type"), "b", Store.n(p, "state"), "c", Store.str(p, "content"),
                            "d", Store.str(p, "urlList"), "e", Store.n(p, "time"), "f", Store.str(p, "result")));
                }
            }
            return out;
        }, "core/getReportInfo");
    }
}
