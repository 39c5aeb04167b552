// Stands in for the app's backend server: the endpoints of the 1:1 chat page and chat gifts, guards and partners (the
// companion page's lists), added to Store.
package backendstub;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RoutesP08 {
    private RoutesP08() {}

    private static final List<JsonObject> messages = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** The texts one user has sent another (im/sendImMessageV2), oldest first. */
    public static List<String> sent(long from, long to) {
        List<String> out = new ArrayList<>();
        for (JsonObject m : messages) if (Store.n(m, "from") == from && Store.n(m, "to") == to) out.add(Store.s(m, "content"));
        return out;
    }

    /** QuicklyGiftInfo of the seed's quick gift: g its type, h its effect (f + id, .svga for type 2, .mp4 for 3). */
    static JsonObject quickGift(Store s) {
        long id = Store.n(s.seed, "quickGift"), type = Store.n(RoutesBackend.gift(s, id), "e");
        return Store.obj("g", type, "h", type == 2 || type == 3 ? Store.s(RoutesBackend.gift(s, id), "f") + id + (type == 2 ? ".svga" : ".mp4") : "");
    }

    static void add(Store s) {
        // a text/image/voice message reported before the IM send (sendImMessageRequest: a from, b to,
        // c uuid, d content, e type); LiveAct: e the pair's message count, uuid echoed, t false (not blocked), h the
        // seed's free messages a man may send each woman and g those left to her (-1, no limit, for a woman or a man
        // with coins or a paid order)
        s.on((me, r) -> {
            long to = Store.num(r, "b");
            s.user(to);
            messages.add(Store.obj("from", me, "to", to, "uuid", Store.str(r, "c"), "content", Store.str(r, "d"),
                    "type", Store.num(r, "e")));
            long pair = messages.stream().filter(m -> between(m, me, to)).count();
            // a GIF (e 4, d the emote's id) the server sends itself, as a ChatGIF custom message from me to them
            for (com.google.gson.JsonElement g : s.seed.getAsJsonArray("emotes")) {
                if (Store.num(r, "e") != 4 || !Store.s(g.getAsJsonObject(), "a").equals(Store.str(r, "d"))) continue;
                JsonObject gif = Store.obj("businessID", "ChatGIF", "body", Store.obj("emoteType", Store.n(g.getAsJsonObject(), "e"),
                        "gifUrl", RoutesOss.domain(BackendStub.start()) + Store.s(g.getAsJsonObject(), "b")));
                com.tencent.imsdk.v2.V2TIMManager.getInstance().serverSend(String.valueOf(me), String.valueOf(to),
                        gif.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
            long free = Store.n(s.seed, "freeMessagesPerWoman"), mine = messages.stream()
                    .filter(m -> Store.n(m, "from") == me && Store.n(m, "to") == to && !m.has("checked")).count();
            boolean unlimited = Store.n(s.user(me), "sex") != 1 || s.coins(me) > 0 || s.paidOnce(me);
            return Store.obj("e", pair, "uuid", Store.str(r, "c"), "t", false, "g", unlimited ? -1 : Math.max(0, free - mine), "h", free);
        }, "im/sendImMessageV2");
        // the chat's quick gift (QuickGiftRequest a the receiver; the sender is the user whose token the request carries):
        // the seed's quickGift, paid as any gift and listed in their chat as the app lists a gift (a chatGift line from
        // me, sent by the server here), answered as QuicklyGiftInfo
        s.on((me, r) -> {
            long from = s.caller(), to = Store.num(r, "a"), id = Store.n(s.seed, "quickGift");
            if (from == 0) throw new Store.Fail(1, 0, "登录信息无效");
            JsonObject gift = RoutesBackend.gift(s, id), sender = s.user(from), receiver = s.user(to);
            s.sendGifts(from, to, List.of(id + ":1"), 0);
            JsonObject line = Store.obj("giftId", id, "giftName", Store.s(gift, "c"), "giftNum", 1, "senderId", String.valueOf(from),
                    "senderLog", Store.s(sender, "avatar"), "key", "0", "userId", String.valueOf(to), "senderName", Store.s(sender, "nick"),
                    "giftType", Store.n(gift, "e"), "giftUrl", Store.s(gift, "f"), "giftPrice", String.valueOf(s.giftPrice(id)),
                    "type", 0, "sendtype", 1, "desc", "", "aimsName", Store.s(receiver, "nick"));
            JsonObject msg = Store.obj("businessID", "chatGift", "action", 8, "callType", 0, "duration", 0, "roomId", from,
                    "requestUser", String.valueOf(to), "videoGift", Store.obj("type", 3, "data", line).toString());
            com.tencent.imsdk.v2.V2TIMManager.getInstance().serverSend(String.valueOf(from), String.valueOf(to),
                    msg.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
            return quickGift(s);
        }, "core/sendGiftV2", "sendQuicklyGift");
        // the anti-fraud copy of a message: kept with the others, no token needed afterwards (a false)
        s.on((me, r) -> {
            messages.add(Store.obj("from", me, "to", Store.num(r, "b"), "uuid", Store.str(r, "c"),
                    "content", Store.str(r, "d"), "type", Store.num(r, "e"), "checked", true));
            return Store.obj("a", false);
        }, "im/sendImMessageV2ByYiDun");
        // IncomeDiamondTaskInfo, the income subsidy (the chat page's r4): d the messages I sent, b and c the plan's steps
        // (seed incomeSubsidyPlan, the messages each takes), a the steps reached
        s.on((me, r) -> {
            long sent = messages.stream().filter(m -> Store.n(m, "from") == me && !m.has("checked")).count();
            com.google.gson.JsonArray plan = s.seed.getAsJsonArray("incomeSubsidyPlan");
            int reached = 0;
            for (com.google.gson.JsonElement step : plan) if (sent >= step.getAsLong()) reached++;
            return Store.obj("a", reached, "b", plan, "c", plan, "d", sent);
        }, "im/incomeSubsidyPlanQuery");
        s.on((me, r) -> Store.obj("c", Store.s(s.user(Store.num(r, "b")), "nick")), "core/queryUserInfo");
        // guards opened (OpenGuardRequest: a guardian, b guarded user, c days), keyed "guardian:guarded"; the seed's
        // guardPrice a day comes off the guardian's coins (余额不足, code 5, when he is short)
        Map<String, Long> guardDays = new HashMap<>();
        s.on((me, r) -> {
            s.user(Store.num(r, "b"));
            long days = Math.max(1, Store.num(r, "c"));
            s.pay(me, Store.n(s.seed, "guardPrice") * days);
            guardDays.merge(me + ":" + Store.num(r, "b"), days, Long::sum);
            return null;
        }, "call/openGuard");
        // HomeFollow a me. GuardRecordList a, the companion page's guard tab (守护我的 for a woman, else 我守护的): her
        // guardians, or the users he guards, as MyLoveInfo rows (a id, b avatar, c nick, d age, e job, f how long guarded)
        s.on((me, r) -> {
            int side = Store.n(s.user(me), "sex") == 0 ? 1 : 0;
            List<JsonObject> out = new ArrayList<>();
            guardDays.forEach((pair, days) -> {
                String[] ids = pair.split(":");
                if (Long.parseLong(ids[side]) == me) out.add(row(s, Long.parseLong(ids[1 - side]), "守护" + days + "天", ""));
            });
            return Store.obj("a", Store.arr(out));
        }, "call/getGuardList");
        // the confession card's answer (ConfessionRequest a me, b who confessed, c 1 agreed / 2 refused): an agreed
        // pair are partners from then on, keyed "smaller:larger" id
        Map<String, Long> partners = new HashMap<>();
        s.on((me, r) -> {
            long other = Store.num(r, "b");
            s.user(other);
            if (Store.num(r, "c") == 1) partners.putIfAbsent(Math.min(me, other) + ":" + Math.max(me, other), System.currentTimeMillis());
            return null;
        }, "im/executeLoveShackConfessions");
        // HomeFollow a me. MyLoveList a: my partners as MyLoveInfo rows (f since when, g the sweetness: the pair's intimacy)
        s.on((me, r) -> {
            List<JsonObject> out = new ArrayList<>();
            partners.forEach((pair, since) -> {
                String[] ids = pair.split(":");
                long other = Long.parseLong(ids[0]) == me ? Long.parseLong(ids[1]) : Long.parseLong(ids[1]) == me ? Long.parseLong(ids[0]) : 0;
                if (other == 0) return;
                String sweet = s.route("core/getIntimacy").run(me, Store.obj("a", me, "b", other)).getAsJsonObject().get("a").getAsString();
                out.add(row(s, other, new java.sql.Timestamp(since).toString().substring(0, 10), sweet));
            });
            return Store.obj("a", Store.arr(out));
        }, "im/myLoveListPage");
        // the chat page's info with the pair's GuardInfo (guard 2 guarding, a days, b the viewer guards)
        Store.Route page = s.route("im/getImPageInfo");
        s.on((me, r) -> {
            JsonObject o = page.run(me, r).getAsJsonObject();
            long peer = Store.num(r, "b");
            Long mine = guardDays.get(me + ":" + peer), theirs = guardDays.get(peer + ":" + me);
            if (mine != null || theirs != null) o.add("guardInfo", Store.obj("guard", 2,
                    "a", mine != null ? mine : theirs, "b", mine != null));
            return o;
        }, "im/getImPageInfo");
    }

    private static JsonObject row(Store s, long id, String time, String sweet) {
        JsonObject u = s.user(id);
        return Store.obj("a", id, "b", Store.s(u, "avatar"), "c", Store.s(u, "nick"), "d", Store.n(u, "age"),
                "e", Store.s(u, "job"), "f", time, "g", sweet);
    }

    private static boolean between(JsonObject m, long a, long b) {
        long from = Store.n(m, "from"), to = Store.n(m, "to");
        return from == a && to == b || from == b && to == a;
    }
}
