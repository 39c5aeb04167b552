// Stands in for the app's backend server: 1v1 call records (placed, shown, answered, rejected, ended, the week's
// summary), quick matching and the video dating pool, added to Store.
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
    /** Matches told to their caller and not called yet, by match id (QUICK_MATCH_PUSH orderId): a caller, b callee,
     *  price the price a minute the match announced. */
    private static final java.util.Map<String, JsonObject> matches = new java.util.HashMap<>();

    /** The call records the last started Store holds: a caller, b callee, c state (0 calling), d id, i duration. */
    public static synchronized List<JsonObject> records() { return new ArrayList<>(records); }

    /** Whether a user is in the discount video pool. */
    public static boolean inDiscountPool(long user) { return BackendStub.store().user(user).has("discountPool"); }

    /** Users waiting in the quick match. */
    public static synchronized Set<Long> matching() { return new LinkedHashSet<>(matching); }

    /** The server's staff pass the real-person review of the photo and video a user sent (core/anchorApprove), as an
     *  order is paid only through markPaid. */
    public static void passReview(long user) {
        JsonObject u = BackendStub.store().user(user);
        if (u.has("anchorApprove")) u.getAsJsonObject("anchorApprove").addProperty("state", 1);
    }

    /** The newest record of a call from caller to callee that is still ringing. */
    private static synchronized JsonObject open(long caller, long callee) {
        JsonObject out = null;
        for (JsonObject o : records) if (Store.n(o, "a") == caller && Store.n(o, "b") == callee && Store.n(o, "c") == 0) out = o;
        return out;
    }

    /** The newest record between two users, either way round. */
    private static synchronized JsonObject latest(long one, long other) {
        JsonObject out = null;
        for (JsonObject o : records) {
            if ((Store.n(o, "a") == one && Store.n(o, "b") == other) || (Store.n(o, "a") == other && Store.n(o, "b") == one)) out = o;
        }
        return out;
    }

    /** What a minute of the newest call from caller to callee costs, as the caller was shown it: the price a quick
     *  match announced for its call, the callee's discount price for a discount call (as the pool lists her), else her
     *  voice or video price (as her profile gives it). */
    static long price(Store s, long caller, long callee) {
        JsonObject rec = null;
        synchronized (RoutesCalls.class) {
            for (JsonObject o : records) if (Store.n(o, "a") == caller && Store.n(o, "b") == callee) rec = o;
        }
        JsonObject u = s.user(callee), lists = s.seed.getAsJsonObject("chargePrices"), prices = prices(u);
        if (rec != null && rec.has("price")) return Store.n(rec, "price");
        if (rec != null && Store.n(rec, "discount") == 1) return discountPrice(lists, u);
        return rec != null && Store.n(rec, "type") == 1 ? RoutesMine.price(lists, "c", prices, "d") : RoutesMine.price(lists, "d", prices, "e");
    }

    /** A user's price in the discount pool: the one she joined at, else her limited-time price. */
    private static long discountPrice(JsonObject lists, JsonObject u) {
        return Store.n(u, "discountPool") > 0 ? Store.n(u, "discountPool") : RoutesMine.price(lists, "t", prices(u), "h");
    }

    /** How often a user joined the discount pool at a chosen price today (discountPriceSet: the day and the count). */
    private static long pricesSetToday(JsonObject u) {
        String[] set = Store.s(u, "discountPriceSet").split(":");
        return set[0].equals(java.time.LocalDate.now().toString()) ? Long.parseLong(set[1]) : 0;
    }

    /** The prices a user set (call/setVideoConfig), else none. */
    private static JsonObject prices(JsonObject u) {
        return u.has("prices") ? u.getAsJsonObject("prices") : new JsonObject();
    }

    private static String clock(long seconds) {
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    /** A call placed from caller to callee, ringing (c 0); a new call is billed anew. */
    private static synchronized JsonObject place(Store s, long caller, long callee, long type, long discount) {
        s.user(callee);
        s.calls.remove(caller + ":" + callee);
        JsonObject rec = Store.obj("a", caller, "b", callee, "c", 0, "d", records.size() + 1L,
                "type", type, "discount", discount, "time", System.currentTimeMillis());
        records.add(rec);
        return rec;
    }

    static synchronized void add(Store s) {
        records.clear();
        matching.clear();
        matches.clear();
        // VideoCall2: userId the caller, b the callee, c the call type, e 1 a discount call
        s.on((me, r) -> {
            place(s, me, Store.num(r, "b"), Store.num(r, "c"), Store.num(r, "e"));
            return Store.obj("prepared", true);
        }, "call/callBefore");
        // VideoInfoRequest a the caller, b the callee, c type, d the match id of a quick match's call (placed here, at
        // the price the match announced); RoomConfig r the price its payer is told, as the call is billed
        Store.Route room = s.route("call/getRoomId");
        s.on((me, r) -> {
            long callee = Store.num(r, "b");
            JsonObject match;
            synchronized (RoutesCalls.class) { match = matches.remove(Store.str(r, "d")); }
            if (match != null && Store.n(match, "a") == me && Store.n(match, "b") == callee) {
                place(s, me, callee, Store.num(r, "c"), 0).addProperty("price", Store.n(match, "price"));
            }
            JsonObject o = room.run(me, r).getAsJsonObject();
            if (Store.n(o, "i") == me) o.addProperty("r", "接通后将消耗" + price(s, me, callee) + "金币/分钟");
            return o;
        }, "call/getRoomId");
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
        // callDisplayReq a callee, b caller: callDisplayBean a 1 shows the call as the in-app dialog, else the answer page
        s.on((me, r) -> Store.obj("a", 0, "b", "", "c", "", "d", false, "f", 0, "g", "", "h", "", "i", "", "j", ""), "call/callDisplay");
        // VideoCall2 userId the callee, b the caller: RoomSig n the caller, p the call's record (its room)
        s.on((me, r) -> {
            JsonObject rec = open(Store.num(r, "b"), me);
            return Store.obj("n", Store.num(r, "b"), "p", rec == null ? 0 : Store.n(rec, "d"));
        }, "core/getCallInfo");
        // VideoInfoRequest a the callee, b the caller: the call is answered; IdT2 a its record
        s.on((me, r) -> {
            JsonObject rec = open(Store.num(r, "b"), me);
            if (rec == null) throw new Store.Fail(1, 0, "通话已结束");
            rec.addProperty("c", 1);
            rec.addProperty("e", 1);
            rec.addProperty("start", System.currentTimeMillis());
            return Store.obj("a", Store.n(rec, "d"));
        }, "core/connectCall");
        // VideoCall a the callee, b the caller: the call is turned down
        s.on((me, r) -> {
            JsonObject rec = open(Store.num(r, "b"), me);
            if (rec != null) rec.addProperty("c", 4);
            return new JsonObject();
        }, "call/rejectCall");
        // VideoCall a me, b the other side: an answered call ends, its duration from the answer
        s.on((me, r) -> {
            JsonObject rec = latest(me, Store.num(r, "b"));
            if (rec != null && Store.n(rec, "c") == 1) {
                rec.addProperty("c", 3);
                rec.addProperty("i", (System.currentTimeMillis() - Store.n(rec, "start")) / 1000);
            }
            return new JsonObject();
        }, "call/disconnectCall");
        // VideoHeartReq a me, b the other side: the caller pays by the minute (RoomConfig i); the callee's beat
        // answers AnswerHeartRsp a room, b state, c seconds since the answer; once the call has ended, code 0 with the
        // message 通话已结束, which AnswerHeartHelper reads as the other side's hang-up; so does the caller's beat once
        // the record has ended (CallHeartHelper), billing nothing more
        s.on((me, r) -> {
            JsonObject rec = latest(me, Store.num(r, "b"));
            if (rec != null && Store.n(rec, "c") > 1) throw new Store.Fail(0, 0, "通话已结束");
            return s.callHeart(me, Store.num(r, "b"));
        }, "call/heartbeat1v1");
        s.on((me, r) -> {
            JsonObject rec = latest(me, Store.num(r, "b"));
            if (rec == null || Store.n(rec, "c") != 1) throw new Store.Fail(0, 0, "通话已结束");
            return Store.obj("a", String.valueOf(Store.n(rec, "d")), "b", "1",
                    "c", (System.currentTimeMillis() - Store.n(rec, "start")) / 1000);
        }, "call/callReceiveHeartbeat");
        // bannerRequest userId, b room: WeekCallDetailBean of my answered calls this week. a this call's time,
        // b the week's time, c my video price, d tip, e level (S + hours), f next level, g minutes a level, i minutes
        // into it, j minutes left, h price text, k top level
        s.on((me, r) -> {
            long week = 0, last = 0, since = System.currentTimeMillis() - 7L * 24 * 3600 * 1000;
            for (JsonObject o : records()) {
                if ((Store.n(o, "a") != me && Store.n(o, "b") != me) || Store.n(o, "c") != 3 || Store.n(o, "time") < since) continue;
                week += Store.n(o, "i");
                last = Store.n(o, "i");
            }
            long minutes = week / 60, price = RoutesMine.price(s.seed.getAsJsonObject("chargePrices"), "d", prices(s.user(me)), "e");
            return Store.obj("a", clock(last), "b", clock(week), "c", price, "d", "本周已通话" + minutes + "分钟",
                    "e", "S" + minutes / 60, "f", "S" + (minutes / 60 + 1), "g", 60, "h", price + "金币/分钟",
                    "i", minutes % 60, "j", 60 - minutes % 60, "k", false);
        }, "call/weekCallDetail");
        // giftlistReq a me, b 1 a call / 2 a live room: GiftList a the panel's gifts (the hot tab), b my coins
        s.on((me, r) -> Store.obj("a", RoutesBackend.tab(s, ""), "b", s.coins(me)), "core/getGiftList");
        // UserId a: GetDiscountsVideoPoolStatusRes a whether I am in the discount pool
        s.on((me, r) -> Store.obj("a", s.user(me).has("discountPool")), "call/getDiscountsVideoPoolStatus");
        // UserId a: CheckDiscountsVideoPoolRes a the prices I may still set today (the seed's changes a day, less the
        // joins at a chosen price today), b the choices (PriceData2 a: the seed's discount prices)
        s.on((me, r) -> {
            com.google.gson.JsonArray choices = new com.google.gson.JsonArray();
            for (com.google.gson.JsonElement p : s.seed.getAsJsonObject("chargePrices").getAsJsonArray("t"))
                choices.add(Store.obj("a", Store.n(p.getAsJsonObject(), "a")));
            return Store.obj("a", Math.max(0, Store.n(s.seed.getAsJsonObject("chargePrices"), "changes") - pricesSetToday(s.user(me))), "b", choices);
        }, "call/checkDiscountsVideoPoolResult");
        // DisCountVideoPoolReq a me, b 1 join / 0 leave, c the chosen price (0 none: the limited-time price)
        s.on((me, r) -> {
            JsonObject u = s.user(me);
            if (Store.num(r, "b") == 1 && Store.num(r, "c") > 0) {
                u.addProperty("discountPriceSet", java.time.LocalDate.now() + ":" + (pricesSetToday(u) + 1));
            }
            if (Store.num(r, "b") == 1) s.user(me).addProperty("discountPool", Store.num(r, "c"));
            else s.user(me).remove("discountPool");
            return new JsonObject();
        }, "call/updateDiscountsVideoPool");
        // IntimacyRequest a me, b the other: IntimacyInfo a the pair's intimacy (minutes talked), b what a video call
        // needs (nothing here)
        s.on((me, r) -> {
            long seconds = 0;
            for (JsonObject o : records()) {
                boolean pair = (Store.n(o, "a") == me && Store.n(o, "b") == Store.num(r, "b")) || (Store.n(o, "b") == me && Store.n(o, "a") == Store.num(r, "b"));
                if (pair && Store.n(o, "c") == 3) seconds += Store.n(o, "i");
            }
            return Store.obj("a", seconds / 60, "b", 0, "e", "", "f", "", "g", "");
        }, "core/getIntimacy");
        // RelationBean o: the pair's intimacy, as core/getIntimacy counts it (the intimate list shows it in ℃)
        Store.Route relations = s.route("mine/requestRelationList");
        s.on((me, r) -> {
            JsonObject o = relations.run(me, r).getAsJsonObject();
            for (com.google.gson.JsonElement e : o.getAsJsonArray("a")) {
                JsonObject row = e.getAsJsonObject();
                row.add("o", s.route("core/getIntimacy").run(me, Store.obj("a", me, "b", Store.n(row, "a"))).getAsJsonObject().get("a"));
            }
            return o;
        }, "mine/requestRelationList");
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
        // startmatchRequest a user, b type: startmatch a price a minute, b the match id. A user of the other sex who
        // is already waiting is matched: the one asking now is told through IM (QUICK_MATCH_PUSH from notify_service,
        // QuickCallEvent's fields) and calls them; else they wait
        s.on((me, r) -> {
            long price = s.seed.get("callPricePerMinute").getAsLong();
            Long other = null;
            synchronized (RoutesCalls.class) {
                for (long u : matching) if (u != me && Store.n(s.user(u), "sex") != Store.n(s.user(me), "sex")) { other = u; break; }
                if (other == null) matching.add(me);
                else matching.remove(other);
            }
            if (other != null) {
                JsonObject u = s.user(other);
                String id = "match" + me + "-" + other + "-" + System.nanoTime();
                synchronized (RoutesCalls.class) { matches.put(id, Store.obj("a", me, "b", other, "price", price)); }
                JsonObject push = Store.obj("businessID", "QUICK_MATCH_PUSH", "body", Store.obj("price", price,
                        "userIcon", Store.s(u, "avatar"), "userName", Store.s(u, "nick"), "userId", other, "orderId", id));
                com.tencent.imsdk.v2.V2TIMManager.getInstance().serverSend("notify_service", String.valueOf(me),
                        push.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
            return Store.obj("a", price, "b", me);
        }, "call/startQuickMatch");
        s.on((me, r) -> {
            synchronized (RoutesCalls.class) { matching.remove(me); }
            return new JsonObject();
        }, "call/cancelQuickMatch");
        // PersonaRespond k1: the user passed the real-person review (CallManager lets a man call only such a user);
        // m, n the user's video and voice price (as call/setVideoConfig stored them, else the seed's defaults); payUserId
        // the viewer, who pays for a call to the user (as call/getRoomId's payer)
        Store.Route profile = s.route("getPersonaHome");
        s.on((me, r) -> {
            JsonObject p = profile.run(me, r).getAsJsonObject();
            long id = Store.num(r, "b", "otherUserId", "targetId");
            JsonObject u = s.user(id == 0 ? me : id);
            p.addProperty("k1", u.has("anchorApprove") && Store.n(u.getAsJsonObject("anchorApprove"), "state") == 1);
            JsonObject lists = s.seed.getAsJsonObject("chargePrices"), prices = prices(u);
            p.addProperty("m", RoutesMine.price(lists, "d", prices, "e"));
            p.addProperty("n", RoutesMine.price(lists, "c", prices, "d"));
            p.addProperty("payUserId", me);
            return p;
        }, "getPersonaHome", "getUserData");
        // the home top menu with the quick video match (HomeFraTopMenuHelper's CallMatchActivity) after Store's entries
        Store.Route menu = s.route("fate/requestHomeTopMenuList");
        s.on((me, r) -> {
            JsonObject o = menu.run(me, r).getAsJsonObject();
            o.getAsJsonArray("a").add(Store.obj("title", "快速视频匹配", "desc", "随机视频速配", "iconUrl", "", "bgUrl", "",
                    "c", "CallMatchActivity", "d", "快速视频匹配"));
            return o;
        }, "fate/requestHomeTopMenuList");
        // VideoPoolReq uid, type (1 discount: the women who joined its pool, at the price they joined at, else their
        // limited-time price; 2 high-beauty, 3 active: the women, at their video price), pageNum, pageSize.
        // VideoPoolList: a users (a id, b nick, c cover, d online, e sex, f price, g city, l image, i followed by the
        // viewer), c the page answered (the dating pages replace their list on page 1 and ask for c + 1 next)
        s.on((me, r) -> {
            long uid = Store.num(r, "uid"), page = Math.max(1, Store.num(r, "pageNum")), size = Math.max(1, Store.num(r, "pageSize"));
            boolean discount = Store.num(r, "type") == 1;
            JsonObject lists = s.seed.getAsJsonObject("chargePrices");
            List<JsonObject> out = new ArrayList<>();
            List<JsonObject> users = new ArrayList<>();
            for (JsonObject u : s.visibleUsers(uid)) if (discount ? u.has("discountPool") : Store.n(u, "sex") == 0) users.add(u);
            for (int i = (int) ((page - 1) * size); i < users.size() && out.size() < size; i++) {
                JsonObject u = users.get(i);
                long price = discount ? discountPrice(lists, u) : RoutesMine.price(lists, "d", prices(u), "e");
                out.add(Store.obj("a", Store.n(u, "id"), "b", Store.s(u, "nick"), "c", Store.s(u, "avatar"), "d", true,
                        "e", Store.n(u, "sex"), "f", price, "g", Store.s(u, "city"),
                        "h", "", "l", Store.s(u, "avatar"), "i", s.linked(s.follows, uid, Store.n(u, "id"))));
            }
            return Store.obj("a", Store.arr(out), "c", page);
        }, "call/getVideoPoolList");
    }
}
