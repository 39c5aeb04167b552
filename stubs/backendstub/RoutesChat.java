// Stands in for the app's backend server: what the 1:1 chat page asks on open (the peer's video show is in
// RoutesBackend): the chat price (PriceSettingResult, stored per user, peer and type) and the man's red-packet task
// (RedPkgTaskInfo, the seed's task for the users it is on for, with the replies each has counted), the peer's profile
// card, the man's accost aide and the tips bar (ImPageInfoTasksInfo, the seed's chatTips task), added to Store.
package backendstub;

import com.google.gson.JsonObject;

final class RoutesChat {
    private RoutesChat() {}

    static void add(Store s) {
        // PriceSettingResult a me, b the peer, c the price type (1 text, 2 video), d the chosen choice's index; SingleRespond
        // a the message naming the price now set (the seed's label of that choice)
        s.on((me, r) -> {
            prices(s, me, Store.num(r, "b")).addProperty(String.valueOf(Store.num(r, "c")), Store.num(r, "d"));
            com.google.gson.JsonArray list = s.seed.getAsJsonObject("chargePrices").getAsJsonArray(Store.num(r, "c") == 2 ? "d" : "h");
            return Store.obj("a", "已设置为" + Store.s(list.get((int) Store.num(r, "d")).getAsJsonObject(), "e"));
        }, "im/set/c2c/price");
        // PriceSettingInfo: the seed's message (chargePrices h) and video (d) prices as PriceItemInfo (a coins, b the label
        // after them), with the coins of the choice stored for this peer, else the list's default (g 1)
        s.on((me, r) -> {
            JsonObject mine = prices(s, me, Store.num(r, "b"));
            JsonObject out = new JsonObject();
            String[][] of = {{"h", "1", "a", "b"}, {"d", "2", "c", "d"}};
            for (String[] t : of) {
                com.google.gson.JsonArray list = s.seed.getAsJsonObject("chargePrices").getAsJsonArray(t[0]), items = new com.google.gson.JsonArray();
                long chosen = 0;
                for (int i = 0; i < list.size(); i++) {
                    JsonObject p = list.get(i).getAsJsonObject();
                    String coins = String.valueOf(Store.n(p, "a")), label = Store.s(p, "e");
                    items.add(Store.obj("a", Store.n(p, "a"), "b", Store.n(p, "a") != 0 && label.startsWith(coins) ? label.substring(coins.length()) : label));
                    if (mine.has(t[1]) ? mine.get(t[1]).getAsLong() == i : Store.n(p, "g") == 1) chosen = Store.n(p, "a");
                }
                out.add(t[2], items);
                out.addProperty(t[3], chosen);
            }
            return out;
        }, "im/get/c2c/price/info");
        // the man's reply red-packet task (seed redPkgTask) for seed users with redPkgTask (the chat page's p2; r4 the
        // income subsidy, in RoutesP08, for those with incomeSubsidy); f the replies
        // counted so far. RedPkgTaskRes a me, b the peer, c the count, d the task: the count is kept (up to the task's e),
        // and the answer carries g once it is reached
        Store.Route page = s.route("im/getImPageInfo");
        s.on((me, r) -> {
            JsonObject o = page.run(me, r).getAsJsonObject();
            o.addProperty("p2", s.user(me).has("redPkgTask"));
            o.addProperty("r4", s.user(me).has("incomeSubsidy"));
            o.addProperty("isShowAiAssistant", s.user(me).has("aiAssistant"));
            infoCard(s, o, s.user(Store.num(r, "b")), s.user(me).has("infoCard"));
            return o;
        }, "im/getImPageInfo");
        // the AI assistant (isShowAiAssistant): applyAiContentToken (LongLongIntRequest a me, b the peer, c the scene) hands
        // out a token for the pair, GetAiTokenRsp (a the token, b retries, c seconds between them); getAiContentByToken
        // (AiBreakRequest b the token) answers its suggestions once, AiBreakWordsList a (a an id, b the seed's aiSuggestions)
        java.util.Map<String, Long> tokens = new java.util.concurrent.ConcurrentHashMap<>();
        s.on((me, r) -> {
            String token = java.util.UUID.randomUUID().toString();
            tokens.put(token, Store.num(r, "b"));
            return Store.obj("a", token, "b", 0, "c", 1);
        }, "im/applyAiContentToken");
        s.on((me, r) -> {
            Long peer = tokens.remove(Store.str(r, "b"));
            if (peer == null) throw new Store.Fail(1, 0, "token已失效");
            com.google.gson.JsonArray lines = s.seed.getAsJsonArray("aiSuggestions"), out = new com.google.gson.JsonArray();
            for (int i = 0; i < lines.size(); i++) out.add(Store.obj("a", peer + "-" + i, "b", lines.get(i).getAsString()));
            return Store.obj("a", out);
        }, "im/getAiContentByToken");
        s.on((me, r) -> redPkgTask(s, me, false), "im/manUserTaskSchdule");
        s.on((me, r) -> {
            JsonObject u = s.user(me), task = s.seed.getAsJsonObject("redPkgTask");
            if (u.has("redPkgTask") && Store.num(r, "d") == Store.n(task, "a"))
                u.addProperty("redPkgDone", Math.min(Store.n(task, "e"), Math.max(Store.n(u, "redPkgDone"), Store.num(r, "c"))));
            return redPkgTask(s, me, true);
        }, "im/uploadManUserTaskSchdule");
        // QuickAccostUserManResult c, the man's accost aide (上线通知): the registered women he sees, as
        // QuickAccostUserManBean (a id, b nick, c avatar, d a member, e age, h city, k signature)
        s.on((me, r) -> {
            long now = System.currentTimeMillis();
            java.util.List<JsonObject> out = new java.util.ArrayList<>();
            for (JsonObject u : s.visibleUsers(me)) {
                if (Store.n(u, "registerState") != Store.REGISTERED || Store.n(u, "sex") == Store.n(s.user(me), "sex")) continue;
                out.add(Store.obj("a", Store.n(u, "id"), "b", Store.s(u, "nick"), "c", Store.s(u, "avatar"),
                        "d", Store.n(u, "vipUntil") > now || Store.n(u, "svipUntil") > now, "e", Store.n(u, "age"),
                        "h", Store.s(u, "city"), "k", Store.s(u, "sign")));
            }
            return Store.obj("c", Store.arr(out));
        }, "im/getQuickAccostUserMan");
        // the chat page's tips bar: switchConfig's x2 for seed users with chatTips; ImPageInfoTasksInfo (UserReq a me) the
        // seed's chatTips task, shown (a) while I am no member, c the preselected VIP goods (seed vipGoods 4): days, price
        Store.Route switches = s.route("core/switchConfig");
        s.on((me, r) -> {
            JsonObject o = switches.run(me, r).getAsJsonObject();
            o.addProperty("x2", s.user(me).has("chatTips"));
            return o;
        }, "core/switchConfig");
        s.on((me, r) -> {
            JsonObject u = s.user(me), tips = s.seed.getAsJsonObject("chatTips").deepCopy(), goods = null;
            for (com.google.gson.JsonElement g : s.seed.getAsJsonObject("vipGoods").getAsJsonArray("4"))
                if (goods == null || Store.n(g.getAsJsonObject(), "i") == 1) goods = g.getAsJsonObject();
            long now = System.currentTimeMillis();
            tips.addProperty("a", u.has("chatTips") && Store.n(u, "vipUntil") <= now && Store.n(u, "svipUntil") <= now);
            tips.addProperty("c", "开通<font color='#FF5E7E'>" + Store.n(goods, "c") + "天</font>会员仅需<font color='#FF5E7E'>"
                    + Store.s(goods, "d") + "元</font>");
            return tips;
        }, "im/getImPageInfoTipsContent");
    }

    /**
     * The peer's profile card (资料卡) fields of impageinfo: k age, height, job, l1 city, n1 / p1 / o1 the real-person,
     * real-name and phone checks, topicList the interest tags (seed profileTags g) to talk about; for seed users with
     * infoCard, the card itself, dynamicOrImageOrVideoCover (ChatInformation a the dynamics' first pictures, b the album's
     * photos, c the covers of the video show in use)
     */
    private static void infoCard(Store s, JsonObject o, JsonObject peer, boolean shown) {
        o.addProperty("k", Store.n(peer, "age"));
        o.addProperty("height", Store.n(peer, "height"));
        o.addProperty("job", Store.s(peer, "job"));
        o.addProperty("l1", Store.s(peer, "city"));
        o.addProperty("n1", peer.has("anchorApprove") && Store.n(peer.getAsJsonObject("anchorApprove"), "state") == 1);
        o.addProperty("p1", !Store.s(peer, "idCard").isEmpty());
        o.addProperty("o1", !Store.s(peer, "phone").isEmpty());
        com.google.gson.JsonArray topics = new com.google.gson.JsonArray();
        java.util.List<String> ids = java.util.Arrays.asList(Store.s(peer, "hobbyTags").split(","));
        for (com.google.gson.JsonElement e : s.seed.getAsJsonObject("profileTags").getAsJsonArray("g")) {
            if (ids.contains(Store.s(e.getAsJsonObject(), "a"))) topics.add(Store.s(e.getAsJsonObject(), "b"));
        }
        o.add("topicList", topics);
        if (!shown) return;
        java.util.List<JsonObject> dynamics = new java.util.ArrayList<>();
        for (JsonObject d : s.dynamics) {
            com.google.gson.JsonArray pics = d.getAsJsonArray("d");
            if (Store.n(d, "p") == Store.n(peer, "id") && pics.size() > 0) dynamics.add(Store.obj("mediaArr", pics.get(0).getAsString(), "type", 2));
        }
        com.google.gson.JsonArray covers = new com.google.gson.JsonArray();
        for (com.google.gson.JsonElement e : RoutesApp.list(peer, "covers")) {
            if (Store.n(e.getAsJsonObject(), "status") == 1) covers.add(Store.s(e.getAsJsonObject(), "cover"));
        }
        o.add("dynamicOrImageOrVideoCover", Store.obj("a", Store.arr(dynamics),
                "b", peer.has("photos") ? peer.get("photos") : new com.google.gson.JsonArray(), "c", covers));
    }

    /** The red-packet task with my count (f), null when I have none; g, once done, only on a report. */
    private static JsonObject redPkgTask(Store s, long me, boolean reported) {
        JsonObject u = s.user(me);
        if (!u.has("redPkgTask")) return null;
        JsonObject task = s.seed.getAsJsonObject("redPkgTask").deepCopy();
        task.addProperty("f", Store.n(u, "redPkgDone"));
        if (!reported || Store.n(u, "redPkgDone") < Store.n(task, "e")) task.addProperty("g", "");
        return task;
    }

    /** My chosen price indexes (by type) in the chat with peer. */
    private static JsonObject prices(Store s, long me, long peer) {
        JsonObject u = s.user(me);
        if (!u.has("c2cPrice")) u.add("c2cPrice", new JsonObject());
        JsonObject all = u.getAsJsonObject("c2cPrice");
        if (!all.has(String.valueOf(peer))) all.add(String.valueOf(peer), new JsonObject());
        return all.getAsJsonObject(String.valueOf(peer));
    }

    /**
     * im/requestQuestion (ImQuestionRequest a me, b the peer, c the question's kind, d the question, e my answer, f its
     * type): the answer is kept with the user, once per question and peer; sendQuestionBean a: no gift is offered.
     */
    static void answers(Store s) {
        s.on((me, r) -> {
            JsonObject u = s.user(me);
            s.user(Store.num(r, "b"));
            com.google.gson.JsonArray answers = RoutesApp.list(u, "answers");
            JsonObject answer = Store.obj("b", Store.num(r, "b"), "c", Store.num(r, "c"), "d", Store.str(r, "d"),
                    "e", Store.str(r, "e"), "f", Store.num(r, "f"));
            for (com.google.gson.JsonElement e : answers) {
                JsonObject a = e.getAsJsonObject();
                if (Store.n(a, "b") == Store.n(answer, "b") && Store.s(a, "d").equals(Store.s(answer, "d"))
                        && !Store.s(a, "e").isEmpty()) throw new Store.Fail(1, 0, "已回答过这个问题");
            }
            answers.add(answer);
            return Store.obj("a", Store.obj("a", false));
        }, "im/requestQuestion");
    }
}
