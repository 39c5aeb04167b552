// Stands in for the app's backend server: 1v1 call records, quick matching and the video dating pool, added to Store.
package backendstub;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class RoutesCalls {
    private RoutesCalls() {}

    private static final List<JsonObject> records = new ArrayList<>();
    private static final Set<Long> matching = new LinkedHashSet<>();

    /** The call records the last started Store holds: a caller, b callee, c state (0 calling), d id, i duration. */
    public static synchronized List<JsonObject> records() { return new ArrayList<>(records); }

    /** Users waiting in the quick match. */
    public static synchronized Set<Long> matching() { return new LinkedHashSet<>(matching); }

    static synchronized void add(Store s) {
        records.clear();
        matching.clear();
        // VideoCall2: userId the caller, b the callee, c the call type, e 1 a discount call
        s.on((me, r) -> {
            s.user(Store.num(r, "b"));
            synchronized (RoutesCalls.class) {
                records.add(Store.obj("a", me, "b", Store.num(r, "b"), "c", 0, "d", records.size() + 1L,
                        "type", Store.num(r, "c"), "time", System.currentTimeMillis()));
            }
            return Store.obj("prepared", true);
        }, "call/callBefore");
        // EditCallRecordReq: a caller, b callee, c state (3 ended after answering, 4 cancelled), d record id
        // (0 while no heartbeat gave one: the pair's latest record), e answered, i duration
        s.on((me, r) -> {
            JsonObject rec = null;
            synchronized (RoutesCalls.class) {
                for (JsonObject o : records) {
                    boolean pair = Store.n(o, "a") == Store.num(r, "a") && Store.n(o, "b") == Store.num(r, "b");
                    if (Store.num(r, "d") != 0 ? Store.n(o, "d") == Store.num(r, "d") : pair) rec = o;
                }
            }
            if (rec == null) throw new Store.Fail(1, 0, "通话记录不存在");
            rec.addProperty("c", Store.num(r, "c"));
            rec.addProperty("e", Store.num(r, "e"));
            rec.addProperty("i", Store.num(r, "i"));
            return new JsonObject();
        }, "call/editCallRecord");
        // HomeFollow a user, b page. CallRecordList: a records (b the other user, c nick, d avatar, e date,
        // f online, g 1/2 missed by me, 3 talked, 4 not answered by the other), b page, c pages
        s.on((me, r) -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : records()) {
                boolean mine = Store.n(o, "a") == me;
                if (!mine && Store.n(o, "b") != me) continue;
                long state = Store.n(o, "c");
                JsonObject u = s.user(Store.n(o, mine ? "b" : "a"));
                out.add(0, Store.obj("b", Store.n(u, "id"), "c", Store.s(u, "nick"), "d", Store.s(u, "avatar"),
                        "e", new java.sql.Date(Store.n(o, "time")).toString(), "f", true,
                        "g", state == 3 ? 3 : mine ? 4 : 2, "i", Store.n(o, "i"), "j", false, "k", false));
            }
            return Store.obj("a", Store.arr(out), "b", Math.max(1, Store.num(r, "b")), "c", 1);
        }, "call/getCallRecordList");
        // startmatchRequest a user, b type: startmatch a price a minute, b the match id
        s.on((me, r) -> {
            synchronized (RoutesCalls.class) { matching.add(me); }
            return Store.obj("a", s.seed.get("callPricePerMinute").getAsLong(), "b", me);
        }, "call/startQuickMatch");
        s.on((me, r) -> {
            synchronized (RoutesCalls.class) { matching.remove(me); }
            return new JsonObject();
        }, "call/cancelQuickMatch");
        // VideoPoolReq uid, type, pageNum, pageSize. VideoPoolList: a users (a id, b nick, c cover, d online,
        // e sex, f price, g city, l image), c the next page
        s.on((me, r) -> {
            long uid = Store.num(r, "uid"), page = Math.max(1, Store.num(r, "pageNum")), size = Math.max(1, Store.num(r, "pageSize"));
            List<JsonObject> out = new ArrayList<>();
            List<JsonObject> users = s.visibleUsers(uid);
            for (int i = (int) ((page - 1) * size); i < users.size() && out.size() < size; i++) {
                JsonObject u = users.get(i);
                out.add(Store.obj("a", Store.n(u, "id"), "b", Store.s(u, "nick"), "c", Store.s(u, "avatar"), "d", true,
                        "e", Store.n(u, "sex"), "f", s.seed.get("callPricePerMinute").getAsLong(), "g", Store.s(u, "city"),
                        "h", "", "l", Store.s(u, "avatar")));
            }
            return Store.obj("a", Store.arr(out), "c", page + 1);
        }, "call/getVideoPoolList");
    }
}
