// Stands in for the app's backend server: the Mine tab's own info, hellos, the greeting templates and the daily reward
// tasks, added to Store.
package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.ArrayList;
import java.util.List;

final class RoutesMine {
    private RoutesMine() {}

    /** Greeting ids, one series for all users' greetings. */
    private static long helloIds = 30000;

    /** t1, Mine's family entry: a my family's id (its chat), b its name, c the entry shown, d its label picture. */
    private static JsonObject myFamily(Store s, long me) {
        JsonObject f = RoutesFamily.familyOf(s, me);
        return f == null ? Store.obj("c", true) : Store.obj("a", String.valueOf(Store.n(f, "a")), "b", Store.s(f, "b"), "c", true, "d", "");
    }

    static void add(Store s) {
        // UserInfo: a nick, l avatar, t friends, h my likes, g my fans, s coins, isVip / isSvip and until when (ms),
        // isShowTaskMenu the daily tasks' row, isHaveTaskReward a task's reward waiting, videoCoverOff the video cover row
        // shown (seed.json videoCover), guardNum and q1 the rows of the companion page's guard and partner tabs, vipInOff 1
        // the VIP row while there are VIP goods (seed.json vipGoods), s1 a woman's goddess-subsidy entry (a shown, c its
        // title, d its line: her charm level), e my sign, v / charmLev my wealth and charm levels, j1 / k1 a woman's coins
        // and their unit, g1 my membership's line, h1 my coins' line, helloContentOff the 自定义打招呼 row (women's greetings)
        s.on((me, r) -> {
            JsonObject u = s.user(me);
            JsonObject mine = Store.obj("a", me, "b", 1);
            int friends = 0, likes = 0, fans = 0;
            for (long id : s.users.keySet()) {
                boolean to = s.linked(s.follows, me, id), from = s.linked(s.follows, id, me);
                friends += to && from ? 1 : 0;
                likes += to ? 1 : 0;
                fans += from ? 1 : 0;
            }
            long now = System.currentTimeMillis();
            return Store.obj("a", Store.s(u, "nick"), "l", Store.s(u, "avatar"), "t", friends, "h", likes, "g", fans,
                    "s", s.coins(me), "l1", "", "isVip", Store.n(u, "vipUntil") > now, "isSvip", Store.n(u, "svipUntil") > now,
                    "vipTimestamp", Store.n(u, "vipUntil"), "sVipTimestamp", Store.n(u, "svipUntil"),
                    "isShowTaskMenu", !s.seed.getAsJsonArray("dailyTasks").isEmpty(), "isHaveTaskReward", rewardWaits(s, me),
                    "videoCoverOff", s.seed.get("videoCover").getAsBoolean(),
                    "guardNum", s.route("call/getGuardList").run(me, mine).getAsJsonObject().getAsJsonArray("a").size(),
                    "q1", s.route("im/myLoveListPage").run(me, mine).getAsJsonObject().getAsJsonArray("a").size(),
                    "vipInOff", s.seed.getAsJsonObject("vipGoods").size() > 0 ? 1 : 0, "e", Store.s(u, "sign"),
                    "s1", Store.obj("a", Store.n(u, "sex") == 0, "b", false, "c", "女神补贴", "d", "魅力等级" + Store.n(u, "charmLevel")),
                    "v", Store.n(u, "wealthLevel"), "charmLev", Store.n(u, "charmLevel"), "income", s.coins(me),
                    "j1", String.valueOf(s.coins(me)), "k1", "金币", "h1", s.coins(me) + "金币",
                    "g1", Store.n(u, "svipUntil") > now || Store.n(u, "vipUntil") > now ? "有效期至" + java.time.LocalDate.ofEpochDay(
                            Math.max(Store.n(u, "svipUntil"), Store.n(u, "vipUntil")) / 86400000) : "未开通",
                    "i1", "", "e1", "", "f1", "", "helloContentOff", Store.n(u, "sex") == 0, "t1", myFamily(s, me));
        }, "core/getUserInfo");
        // RechargeData b 4 VIP, 5 SVIP: that membership's goods (seed.json vipGoods); any other type the coin goods
        Store.Route coinGoods = s.route("getRechargeInfo");
        s.on((me, r) -> {
            JsonElement vip = s.seed.getAsJsonObject("vipGoods").get(String.valueOf(Store.num(r, "b")));
            return vip == null ? coinGoods.run(me, r) : Store.obj("goodsList", vip.deepCopy(), "payType", 11);
        }, "getRechargeInfo", "requestRechargeInfo");
        // InteractReq: a the user, b the one greeted
        s.on((me, r) -> { hello(s, me, Store.num(r, "b"), ""); return new JsonObject(); }, "im/reportHello");
        // the batch accost of the home popups: quickAccostRequest a me: ChatUpUserList2 a up to 9 users of the other sex not greeted yet
        // (a id, b nick, c avatar, d city, e 0 chosen, f false), b my free accosts left today (seed
        // freeAccostsPerDay), c the tip once none is left, d how many there are (0: the popup is not shown)
        s.on((me, r) -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : toGreet(s, me)) if (out.size() < 9) out.add(Store.obj("a", Store.n(u, "id"), "b", Store.s(u, "nick"),
                    "c", Store.s(u, "avatar"), "d", Store.s(u, "city"), "e", 0, "f", false));
            long used = s.user(me).has("accosted") && Store.s(s.user(me), "accostedOn").equals(java.time.LocalDate.now().toString())
                    ? Store.n(s.user(me), "accosted") : 0;
            return Store.obj("a", Store.arr(out), "b", Math.max(0, s.seed.get("freeAccostsPerDay").getAsLong() - used), "c", "",
                    "d", toGreet(s, me).size());
        }, "im/getQuickAccostUserManV2");
        // sendChatUpUser2 a me, b the chosen ids: each is greeted; HelloData dialogText none
        s.on((me, r) -> {
            JsonObject u = s.user(me);
            String today = java.time.LocalDate.now().toString();
            long used = Store.s(u, "accostedOn").equals(today) ? Store.n(u, "accosted") : 0;
            for (long to : Store.ids(r)) { hello(s, me, to, ""); used++; }
            u.addProperty("accostedOn", today);
            u.addProperty("accosted", used);
            return Store.obj("dialogText", "");
        }, "im/quickAccostToUserByMan");
        // a woman's quick hello (QuickAccostToUserRequest a me, b my text greeting's id, e the users): each is greeted with it
        s.on((me, r) -> {
            for (JsonElement to : r.getAsJsonArray("e")) hello(s, me, to.getAsLong(), Store.str(r, "b"));
            return Store.obj("dialogText", "");
        }, "im/quickAccostToUser");
        // Test a me: ChatUpUserList a the users of the other sex (a id, b nick, c avatar, e new: registered here, not in the seed)
        s.on((me, r) -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : toGreet(s, me)) out.add(Store.obj("a", Store.n(u, "id"), "b", Store.s(u, "nick"),
                    "c", Store.s(u, "avatar"), "e", Store.n(u, "id") > 20000)); // ids given here follow 20000
            return Store.obj("a", Store.arr(out));
        }, "im/getchatuplist");
        // sendchatupHttpResultV2 a me, b the chosen ids, d the text greeting's id: each is greeted with it
        s.on((me, r) -> {
            JsonElement ids = Store.field(r, "b");
            if (ids != null) for (JsonElement to : ids.getAsJsonArray()) hello(s, me, to.getAsLong(), Store.str(r, "d"));
            return Store.obj("dialogText", "");
        }, "im/sendAutoHelloInfo");
        // addHelloContentRequest: mUserId, type (1 voice, 2 text, 3 photo, 4 video), content
        s.on((me, r) -> {
            // b 1: passed review (the stand-in has no reviewer, so a greeting passes as it is added)
            JsonObject h = Store.obj("a", String.valueOf(++helloIds), "b", 1,
                    "c", Store.str(r, "content"), "g", Store.num(r, "type"));
            s.greetings.computeIfAbsent(Store.num(r, "mUserId"), k -> new ArrayList<>()).add(h);
            return h;
        }, "im/addHelloContent");
        // editHelloContentRequest: mUserId, id, word (the text greeting's new words)
        s.on((me, r) -> {
            for (JsonObject h : s.greetings.getOrDefault(Store.num(r, "mUserId"), new ArrayList<>()))
                if (Store.s(h, "a").equals(Store.str(r, "id"))) h.addProperty("c", Store.str(r, "word"));
            return new JsonObject();
        }, "im/editHelloContent");
        // HelloContentListV3: a1 voices, b1 photos and videos, c1 texts, with their limits a2, b2, c2; MyHelloContentCfg (the
        // quick hello's choices) reads the same a1, b1 and c1
        s.on((me, r) -> {
            List<JsonObject> v = new ArrayList<>(), p = new ArrayList<>(), t = new ArrayList<>();
            for (JsonObject h : s.greetings.getOrDefault(me, new ArrayList<>())) {
                long type = Store.n(h, "g");
                (type == 1 ? v : type == 2 ? t : p).add(h);
            }
            // e / hiPai: the text chosen for pats (settingHello), none when the pat is random
            JsonObject pat = null;
            for (JsonObject h : t) if (Store.s(h, "a").equals(Store.s(s.user(me), "hiPai"))) pat = h;
            return Store.obj("a1", Store.arr(v), "a2", 5, "a3", "", "b1", Store.arr(p), "b2", 5, "b3", "",
                    "c1", Store.arr(t), "c2", 10, "c3", "", "txt", t.isEmpty() ? "" : t.size() + "条", "e", pat,
                    "hiPai", pat == null ? null : Store.obj("id", Store.s(pat, "a"), "content", Store.s(pat, "c")));
        }, "im/myHelloContentListV3", "im/myHelloContentCfg");
        // CompleteRepo: present while my profile still lacks an avatar or a sign, none once both are set
        s.on((me, r) -> {
            JsonObject u = s.user(me);
            return Store.s(u, "avatar").isEmpty() || Store.s(u, "sign").isEmpty() ? new JsonObject() : null;
        }, "core/profilePercentage");
        // FirstPayGiftCheckRes: a first recharge while none of my orders is paid
        s.on((me, r) -> Store.obj("payMode", 1, "firstRecharge", !paidAny(s, me), "rollBackFirstRecharge", !paidAny(s, me)),
                "core/firstPayGiftCheck");
        // TaskResponds c the one-time tasks, e the daily ones (seed.json dailyTasks), each with its state g: 0 to do,
        // 1 done and its reward waiting, 2 taken (kept on the user as takenTasks: the id, and the date for daily ones)
        Store.Route sign = s.route("core/requestTask");
        s.on((me, r) -> {
            JsonObject out = sign.run(me, r).getAsJsonObject();
            List<JsonObject> once = new ArrayList<>(), daily = new ArrayList<>();
            for (JsonElement e : s.seed.getAsJsonArray("dailyTasks")) {
                JsonObject t = e.getAsJsonObject();
                (t.get("once").getAsBoolean() ? once : daily).add(Store.obj("a", Store.n(t, "a"), "b", Store.s(t, "b"),
                        "g", taskState(s, me, t), "j", Store.n(t, "j"), "k", ""));
            }
            out.add("c", Store.obj("b", Store.arr(once)));
            out.add("e", Store.obj("b", Store.arr(daily)));
            return out;
        }, "core/requestTask");
        // TaskInfoRequest a the user, b the task: a done task's reward is credited once (TaskInfoResponds b: a name,
        // b unit, c amount, d what it was for)
        s.on((me, r) -> {
            for (JsonElement e : s.seed.getAsJsonArray("dailyTasks")) {
                JsonObject t = e.getAsJsonObject();
                if (Store.n(t, "a") != Store.num(r, "b")) continue;
                if (taskState(s, me, t) != 1) throw new Store.Fail(1, 0, "任务未完成");
                JsonObject u = s.user(me);
                if (!u.has("takenTasks")) u.add("takenTasks", new JsonArray());
                u.getAsJsonArray("takenTasks").add(taskKey(t));
                u.addProperty("coins", s.coins(me) + Store.n(t, "coins"));
                return Store.obj("b", Store.obj("a", "金币", "b", "金币", "c", Store.n(t, "coins"), "d", Store.s(t, "b")));
            }
            throw new Store.Fail(1, 0, "任务不存在");
        }, "core/sendTaskReward");
        // RechargeInfoBean g: the newcomer pack (the seed's goods), offered while none of my orders is paid; else e the pay type of my last
        // paid order and l on its goods (the last goods bought, which the page preselects)
        Store.Route riches = s.route("riches/requestRechargeInfo");
        s.on((me, r) -> {
            JsonObject info = riches.run(me, r).getAsJsonObject();
            if (!paidAny(s, me)) info.add("g", s.seed.get("newcomerPack").deepCopy());
            JsonObject last = null;
            for (JsonObject o : s.orders.values()) if (Store.n(o, "userId") == me && o.get("paid").getAsBoolean() && Store.n(o, "vip") == 0) last = o;
            if (last == null) return info;
            info.addProperty("e", Store.n(last, "payType"));
            info.add("a", info.get("a").deepCopy());
            for (JsonElement e : info.getAsJsonArray("a"))
                e.getAsJsonObject().addProperty("l", Store.n(e.getAsJsonObject(), "a") == Store.n(last, "item"));
            return info;
        }, "riches/requestRechargeInfo");
        // queryUnPaidOrderData: my latest unpaid order (none once all are paid): no, what it buys, its price, 15 minutes to pay
        s.on((me, r) -> {
            JsonObject o = s.unpaid(me);
            if (o == null) return null;
            String what = Store.n(o, "vip") == 0 ? Store.n(o, "coins") + "金币" : Store.n(o, "days") + "天" + (Store.n(o, "vip") == 4 ? "VIP" : "SVIP");
            return Store.obj("itemNum", what, "giveItemDesc", "", "priceType", "¥", "originalPrice", Store.s(o, "amount"),
                    "worth", Store.s(o, "amount"), "no", Store.s(o, "orderNo"), "ticketId", 0, "ticketName", "", "expireSeconds", 900);
        }, "core/queryUnPaidOrder");
        // SettingHelloReq: a the user, b the greeting's id for pats ("" for random)
        s.on((me, r) -> { s.user(me).addProperty("hiPai", Store.str(r, "b")); return new JsonObject(); }, "im/settingHello");
        // SettingInfo from what im/updateSayHello stored (SayHelloInfo): f my phone, k anonymous (i), l family shown (j),
        // m system messages (k), n little secretary (l), p do-not-disturb (f), r system secretary (n), s VIP icon hidden (p)
        s.on((me, r) -> {
            JsonObject set = s.settingsOf(me);
            return Store.obj("f", Store.s(s.user(me), "phone"), "g", Store.s(s.user(me), "phone"), "k", Store.n(set, "i"),
                    "l", Store.n(set, "j"), "m", Store.n(set, "k"), "n", Store.n(set, "l"), "o", new com.google.gson.JsonArray(),
                    "p", Store.n(set, "f") == 1, "q", "", "r", Store.n(set, "n"), "s", Store.n(set, "p"));
        }, "core/settingInfo");
        // VideoConfigInfo: the seed's price lists (chargePrices c voice, d video, h message, k contact, t limited-time video;
        // PriceData a coins, f its label, g 1 the default) with my prices as call/setVideoConfig stored them (e, f, i, l, u;
        // r, s, w their labels); p my real-person verification; n, o, v the changes of the message, video and limited-time
        // price left (the seed's number less those made)
        s.on((me, r) -> {
            JsonObject lists = s.seed.getAsJsonObject("chargePrices"), u = s.user(me);
            JsonObject mine = u.has("prices") ? u.getAsJsonObject("prices") : new JsonObject();
            long voice = price(lists, "c", mine, "d"), video = price(lists, "d", mine, "e"), msg = price(lists, "h", mine, "f"),
                    contact = price(lists, "k", mine, "g"), discount = mine.has("h") ? Store.n(mine, "h") : -1;
            boolean verified = u.has("anchorApprove") && Store.n(u.getAsJsonObject("anchorApprove"), "state") == 1;
            long left = Store.n(lists, "changes");
            return Store.obj("c", lists.get("c"), "d", lists.get("d"), "h", lists.get("h"), "k", lists.get("k"), "t", lists.get("t"),
                    "e", voice, "f", video, "i", msg, "l", contact, "u", discount, "g", Store.n(u, "charmLevel"), "m", 0,
                    "n", left - Store.n(mine, "fChanges"), "o", left - Store.n(mine, "eChanges"), "v", left - Store.n(mine, "hChanges"),
                    "p", verified, "r", label(lists, "h", msg), "s", label(lists, "d", video), "w", label(lists, "t", discount));
        }, "call/getVisualConfigInfo");
        // ChangeContactData: a the user, b the phone to exchange with the code sent to it (c), or with no code a WeChat ID
        s.on((me, r) -> {
            String contact = Store.str(r, "b"), code = Store.str(r, "c");
            if (!code.isEmpty() && !code.equals(s.codes.get(contact))) throw new Store.Fail(1, 0, "验证码错误");
            s.codes.remove(contact);
            s.user(me).addProperty(code.isEmpty() ? "contactWeChat" : "contactPhone", contact);
            return new JsonObject();
        }, "setContactDetails");
        // VideoConfig: a the user, d voice, e video, f message, g contact, h limited-time video (-1 none)
        s.on((me, r) -> {
            JsonObject lists = s.seed.getAsJsonObject("chargePrices"), u = s.user(me);
            JsonObject mine = u.has("prices") ? u.getAsJsonObject("prices") : new JsonObject();
            String[] keys = {"d", "e", "f", "g", "h"}, of = {"c", "d", "h", "k", "t"};
            for (int i = 0; i < keys.length; i++) {
                String k = keys[i];
                if (!r.has(k)) continue;
                long was = k.equals("h") ? (mine.has(k) ? Store.n(mine, k) : -1) : price(lists, of[i], mine, k);
                if (was != Store.num(r, k)) mine.addProperty(k + "Changes", Store.n(mine, k + "Changes") + 1);
                mine.addProperty(k, Store.num(r, k));
            }
            u.add("prices", mine);
            return new JsonObject();
        }, "call/setVideoConfig");
    }

    /**
     * A hello from [me] to [to], which the server delivers as my message (ChatText): my text greeting [greeting] (an id),
     * else my first text greeting, else the seed's helloText.
     */
    private static void hello(Store s, long me, long to, String greeting) {
        s.hellos.add(me + ":" + to);
        String text = s.seed.get("helloText").getAsString(), first = null;
        for (JsonObject h : s.greetings.getOrDefault(me, new ArrayList<>())) {
            if (Store.n(h, "g") != 2) continue;
            if (first == null) first = Store.s(h, "c");
            if (Store.s(h, "a").equals(greeting)) text = Store.s(h, "c");
        }
        if (text.equals(s.seed.get("helloText").getAsString()) && first != null) text = first;
        JsonObject msg = Store.obj("businessID", "ChatText", "body", Store.obj("senderContent", text, "receiverContent", text));
        com.tencent.imsdk.v2.V2TIMManager.getInstance().serverSend(String.valueOf(me), String.valueOf(to),
                msg.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** The registered users of the other sex whom [me] has not greeted yet. */
    private static List<JsonObject> toGreet(Store s, long me) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : s.visibleUsers(me))
            if (Store.n(u, "registerState") == Store.REGISTERED && Store.n(u, "sex") != Store.n(s.user(me), "sex")
                    && !s.greeted(me, Store.n(u, "id"))) out.add(u);
        return out;
    }

    /** My price stored under [key], else the default (g 1) of the seed's list. */
    static long price(JsonObject lists, String list, JsonObject mine, String key) {
        if (mine.has(key)) return Store.n(mine, key);
        for (JsonElement p : lists.getAsJsonArray(list)) if (Store.n(p.getAsJsonObject(), "g") == 1) return Store.n(p.getAsJsonObject(), "a");
        return 0;
    }

    private static String label(JsonObject lists, String list, long coins) {
        for (JsonElement p : lists.getAsJsonArray(list)) if (Store.n(p.getAsJsonObject(), "a") == coins) return Store.s(p.getAsJsonObject(), "f");
        return "";
    }

    /** The task's key in takenTasks: its id, with today's date for a daily task. */
    private static String taskKey(JsonObject t) {
        return Store.n(t, "a") + (t.get("once").getAsBoolean() ? "" : ":" + java.time.LocalDate.now());
    }

    private static boolean paidAny(Store s, long me) {
        for (JsonObject o : s.orders.values()) if (Store.n(o, "userId") == me && o.get("paid").getAsBoolean()) return true;
        return false;
    }

    private static boolean rewardWaits(Store s, long me) {
        for (JsonElement e : s.seed.getAsJsonArray("dailyTasks")) if (taskState(s, me, e.getAsJsonObject()) == 1) return true;
        return false;
    }

    private static int taskState(Store s, long me, JsonObject t) {
        JsonObject u = s.user(me);
        if (u.has("takenTasks") && u.getAsJsonArray("takenTasks").contains(new JsonPrimitive(taskKey(t)))) return 2;
        JsonElement v = u.get(Store.s(t, "done"));
        boolean done = v != null && !v.isJsonNull() && (t.get("once").getAsBoolean()
                ? !(v.isJsonArray() ? v.getAsJsonArray().isEmpty() : v.getAsString().isEmpty())
                : v.isJsonArray() && v.getAsJsonArray().contains(new JsonPrimitive(java.time.LocalDate.now().toString())));
        return done ? 1 : 0;
    }
}
