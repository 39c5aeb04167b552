// Stands in for the app's backend server: the endpoints of the family screens (settings, roles, sign-in,
// online members, family gifts, invites), kept in Store.families; @all, games, red packets (and the tip once one is all
// taken), gifts and want-chat words also go to the family's IM group as its messages.
package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.List;

final class RoutesFamily {
    private RoutesFamily() {}

    static JsonElement id(long v) { return JsonParser.parseString(String.valueOf(v)); }

    static JsonObject part(JsonObject f, String k) {
        if (!f.has(k)) f.add(k, new JsonObject());
        return f.getAsJsonObject(k);
    }

    static JsonArray list(JsonObject f, String k) {
        if (!f.has(k)) f.add(k, new JsonArray());
        return f.getAsJsonArray(k);
    }

    /** Roles as the family pages read them: 10 owner, 20 deputy, 30 elder, 0 member. */
    static long role(JsonObject f, long user) {
        if (Store.n(f, "e") == user) return 10;
        JsonObject roles = part(f, "roles");
        return roles.has(String.valueOf(user)) ? roles.get(String.valueOf(user)).getAsLong() : 0;
    }

    /** Rank of a role: owner 3, deputy 2, elder 1, member 0. */
    static int rank(long role) { return role == 10 ? 3 : role == 20 ? 2 : role == 30 ? 1 : 0; }

    static JsonObject manage(Store s, long me, JsonObject r) {
        JsonObject f = s.family(Store.num(r, "b"));
        if (rank(role(f, me)) < 1) throw new Store.Fail(1, 0, "没有权限");
        return f;
    }

    /** The family id at [key], also in its IM group's form "family_<id>" (the conversation list's guide opens the home by it). */
    static long familyId(JsonObject r, String key) {
        String v = Store.str(r, key);
        return v.startsWith("family_") ? Long.parseLong(v.substring(7)) : Store.num(r, key);
    }

    /** A dynamic's view with its time (o, ms) as its reader sees it, in the form of the app's lists (DateTimeUtil): HH:mm
     *  today, 昨天 HH:mm yesterday, MM-dd this year, else yyyy-MM-dd. */
    static JsonObject shown(JsonObject view) {
        view.addProperty("o", RoutesDynamic.time(view, "o"));
        return view;
    }

    static JsonObject familyOf(Store s, long user) {
        for (JsonObject f : s.families.values()) if (f.getAsJsonArray("members").contains(id(user))) return f;
        return null;
    }

    /** A family message of [type] ("Family:Biz:...", as FamilyChatActivity reads them) in [from]'s name to the family's IM group. */
    static void post(JsonObject f, long from, String type, JsonObject body) {
        com.tencent.imsdk.v2.V2TIMManager.getInstance().serverSendGroup(String.valueOf(from), String.valueOf(Store.n(f, "a")), null, members(f),
                Store.obj("type", type, "body", body).toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** A text in [from]'s name to the family's IM group. */
    static void postText(JsonObject f, long from, String text) {
        com.tencent.imsdk.v2.V2TIMManager.getInstance().serverSendGroupText(String.valueOf(from), String.valueOf(Store.n(f, "a")), null, members(f), text);
    }

    static List<String> members(JsonObject f) {
        List<String> members = new ArrayList<>();
        for (JsonElement m : f.getAsJsonArray("members")) members.add(m.getAsString());
        return members;
    }

    static JsonObject giftItem(JsonObject g) {
        String[] p = Store.s(g, "b").split(":");
        return Store.obj("a", Store.n(g, "a"), "b", Store.s(g, "c"), "c", 0, "d", Long.parseLong(p[0]) * Long.parseLong(p[1]),
                "e", Store.s(g, "f"), "f", "", "g", "", "h", 0, "i", 0, "j", 0, "k", 0, "l", "", "m", 0, "n", Store.n(g, "n"),
                "o", 0, "p", "", "q", "", "r", 0);
    }

    static JsonObject member(Store s, JsonObject f, long uid) {
        JsonObject u = s.user(uid);
        return Store.obj("a", uid, "b", role(f, uid), "d", "", "e", "", "f", Store.s(u, "nick"), "g", Store.s(u, "avatar"),
                "h", Store.n(u, "sex"), "i", -1, "j", list(f, "muted").contains(id(uid)) ? 1 : 0,
                "k", role(f, uid) == 20 ? 20 : 0, "l", role(f, uid) == 30 ? 30 : 0, "n", "", "o", "",
                "p", String.valueOf(Store.n(u, "age")), "q", false, "s", "", "t", false, "u", "");
    }

    static JsonObject redPacket(Store s, String logId) {
        for (JsonObject f : s.families.values())
            for (JsonElement p : list(f, "redPackets")) if (Store.s(p.getAsJsonObject(), "a").equals(logId)) return p.getAsJsonObject();
        throw new Store.Fail(1, 0, "红包不存在");
    }

    static JsonObject got(JsonObject p, long user) {
        for (JsonElement g : list(p, "got")) if (Store.n(g.getAsJsonObject(), "user") == user) return g.getAsJsonObject();
        return null;
    }

    static long left(JsonObject p) {
        long taken = 0;
        for (JsonElement g : list(p, "got")) taken += Store.n(g.getAsJsonObject(), "coins");
        return Store.n(p, "coins") - taken;
    }

    static boolean open(JsonObject p) { return list(p, "got").size() < Store.n(p, "count"); }

    /** Families with a recruit packet (type 2) that still has shares. */
    static List<JsonObject> recruiting(Store s) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : s.families.values())
            for (JsonElement p : list(f, "redPackets"))
                if (Store.n(p.getAsJsonObject(), "type") == 2 && open(p.getAsJsonObject())) { out.add(f); break; }
        return out;
    }

    /** A family as the plaza lists it (FamilyTabInfo): a id, b name, c avatar, d members, e level, f prestige, g sign. */
    static JsonObject card(JsonObject f) {
        return Store.obj("a", Store.n(f, "a"), "b", Store.s(f, "b"), "c", Store.s(f, "c"),
                "d", f.getAsJsonArray("members").size(), "e", "1", "f", "0", "g", Store.s(f, "d"));
    }

    static void add(Store s) {
        Store.Route create = s.route("createFamily");
        s.on((me, r) -> {
            // b name, c avatar, d notice; answers the new family's card
            if (Store.str(r, "b").trim().isEmpty()) throw new Store.Fail(1, 0, "请输入家族名称");
            JsonObject f = s.family(Store.n(create.run(me, r).getAsJsonObject(), "a"));
            f.addProperty("d", Store.str(r, "d"));
            return card(f);
        }, "createFamily");
        s.on((me, r) -> {
            // e the member cap (seed familyMemberCap), g my own do-not-disturb, h the join mode and i its conditions as
            // editFamilySettings stored them; k and l the conditions one may pick (seed familyJoinLevels)
            JsonObject f = s.family(Store.num(r, "b")), levels = s.seed.getAsJsonObject("familyJoinLevels");
            JsonObject out = Store.obj("a", role(f, me), "b", Store.s(f, "c"), "c", Store.s(f, "d"), "d", false, "e", Store.n(s.seed, "familyMemberCap"),
                    "f", "", "g", list(f, "disturbed").contains(id(me)), "h", Store.n(f, "joinType"), "j", "", "m", Store.s(f, "b"), "n", false, "o", false);
            out.add("i", list(f, "joinLevels").deepCopy());
            out.add("k", levels.get("k").deepCopy());
            out.add("l", levels.get("l").deepCopy());
            return out;
        }, "familySettingsMenu");
        s.on((me, r) -> {
            // c cover, d name, h notice, e join mode, f its conditions, set by a manager; null, "" and -1 leave one as
            // it is (the chat's 勿扰 sends c "", d "", e -1); g a member's own do-not-disturb, for himself
            JsonObject f = s.family(Store.num(r, "b"));
            String[][] keys = {{"c", "c"}, {"d", "b"}, {"h", "d"}, {"e", "joinType"}, {"f", "joinLevels"}};
            List<String[]> set = new ArrayList<>();
            for (String[] k : keys) {
                JsonElement v = Store.field(r, k[0]);
                if (v != null && !(v.isJsonPrimitive() && (v.getAsString().isEmpty() || v.getAsString().equals("-1")))) set.add(k);
            }
            if (!set.isEmpty()) manage(s, me, r);
            if (Store.field(r, "g") != null && !f.getAsJsonArray("members").contains(id(me))) throw new Store.Fail(1, 0, "你不是该家族成员");
            for (String[] k : set) f.add(k[1], r.get(k[0]));
            if (Store.field(r, "g") != null) {
                JsonArray quiet = list(f, "disturbed");
                quiet.remove(id(me));
                if (r.get("g").getAsBoolean()) quiet.add(me);
            }
            return new JsonObject();
        }, "editFamilySettings");
        s.on((me, r) -> {
            JsonObject f = s.family(Store.num(r, "b"));
            if (Store.n(f, "e") != me) throw new Store.Fail(1, 0, "只有族长可以转让");
            f.addProperty("e", Store.num(r, "c"));
            return new JsonObject();
        }, "changeGroupOwner");
        s.on((me, r) -> {
            // d sets or (0) lifts the deputy role, e the elder role; only a higher rank may do either
            JsonObject f = s.family(Store.num(r, "b"));
            long target = Store.num(r, "c"), to = Store.num(r, "d", "e");
            if (rank(role(f, me)) <= Math.max(rank(role(f, target)), rank(to))) throw new Store.Fail(1, 0, "没有权限");
            part(f, "roles").addProperty(String.valueOf(target), to);
            return new JsonObject();
        }, "setRole");
        s.on((me, r) -> {
            JsonArray muted = list(manage(s, me, r), "muted");
            for (JsonElement u : r.getAsJsonArray("c")) {
                if (Store.num(r, "d") == 1) { if (!muted.contains(u)) muted.add(u); } else muted.remove(u);
            }
            return new JsonObject();
        }, "forbidSendMsg");
        s.on((me, r) -> {
            JsonObject f = manage(s, me, r);
            boolean black = Store.num(r, "d") == 1;
            for (JsonElement u : r.getAsJsonArray("c")) {
                if (rank(role(f, me)) <= rank(role(f, u.getAsLong()))) throw new Store.Fail(1, 0, "没有权限");
                f.getAsJsonArray("members").remove(u);
                part(f, "roles").remove(u.getAsString());
                if (black && !list(f, "black").contains(u)) list(f, "black").add(u);
            }
            return new JsonObject();
        }, "kickOut", "pullBlackUser");
        s.on((me, r) -> {
            JsonArray black = list(manage(s, me, r), "black");
            for (JsonElement u : r.getAsJsonArray("c")) black.remove(u);
            return new JsonObject();
        }, "removeFamilyBlack");
        s.on((me, r) -> {
            JsonObject f = manage(s, me, r);
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement u : list(f, "black")) out.add(member(s, f, u.getAsLong()));
            return Store.obj("a", Store.arr(out));
        }, "familyBlackList");
        s.on((me, r) -> {
            JsonArray signed = list(s.family(Store.num(r, "b")), "signed");
            if (signed.contains(id(me))) throw new Store.Fail(1, 0, "今日已签到");
            signed.add(me);
            return Store.obj("a", "签到成功", "b", String.valueOf(signed.size()));
        }, "executeFamilySign");
        s.on((me, r) -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement m : s.family(Store.num(r, "b")).getAsJsonArray("members")) {
                JsonObject u = s.user(m.getAsLong());
                out.add(Store.obj("a", m.getAsLong(), "c", Store.s(u, "avatar"), "f", Store.n(u, "sex")));
            }
            return Store.obj("a", Store.arr(out), "b", out.size());
        }, "getFamilyOnlineList");
        s.on((me, r) -> {
            List<JsonObject> gifts = new ArrayList<>();
            for (JsonElement g : s.call("getGiftList", Store.obj("a", me)).getAsJsonObject("data").getAsJsonArray("b")) gifts.add(giftItem(g.getAsJsonObject()));
            return Store.obj("a", s.coins(me), "b", Store.arr(gifts), "c", new JsonArray(), "f", new JsonArray());
        }, "getFamilyGiftList");
        s.on((me, r) -> {
            long total = s.giftPrice(Store.num(r, "e")) * Math.max(1, Store.num(r, "f")) * r.getAsJsonArray("d").size();
            if (s.coins(me) < total) throw new Store.Fail(5, 5, "余额不足");
            return new JsonObject();
        }, "checkSendGiftParams");
        s.on((me, r) -> {
            JsonObject out = null;
            JsonObject gift = null;
            for (JsonElement g : s.seed.getAsJsonArray("gifts")) if (Store.n(g.getAsJsonObject(), "a") == Store.num(r, "e")) gift = g.getAsJsonObject();
            for (JsonElement to : r.getAsJsonArray("d")) {
                out = s.sendGifts(me, to.getAsLong(), List.of(Store.num(r, "e") + ":" + Math.max(1, Store.num(r, "f"))), 0);
                JsonObject u = s.user(to.getAsLong());
                post(s.family(Store.num(r, "b")), me, "Family:Biz:Gift", Store.obj("senderId", me, "receiverId", to.getAsLong(),
                        "receiverName", Store.s(u, "nick"), "receiverHeadImg", Store.s(u, "avatar"), "giftId", Store.num(r, "e"),
                        "giftNum", Math.max(1, Store.num(r, "f")), "giftIcon", Store.s(gift, "f"),
                        "giftDesc", "送出" + Store.s(gift, "c") + "x" + Math.max(1, Store.num(r, "f")), "giftShow", "", "giftTypeV2", 0,
                        "wishGiftIsSuccess", false));
            }
            part(s.family(Store.num(r, "b")), "wish").addProperty(String.valueOf(Store.num(r, "e")),
                    Store.n(part(s.family(Store.num(r, "b")), "wish"), String.valueOf(Store.num(r, "e"))) + Math.max(1, Store.num(r, "f")));
            return out == null ? Store.obj("a", s.coins(me)) : out;
        }, "giveFamilyGift");
        s.on((me, r) -> {
            JsonObject f = s.family(Store.num(r, "b"));
            long given = Store.n(part(f, "wish"), String.valueOf(Store.num(r, "c")));
            return Store.obj("a", Store.s(f, "b"), "b", given + "/10", "c", "", "d", given, "e", 10, "f", "", "g", "");
        }, "getFamilyWishGiftInfo");
        s.on((me, r) -> {
            JsonObject f = familyOf(s, me);
            if (f == null) throw new Store.Fail(1, 0, "你还没有家族");
            JsonArray invited = list(f, "invited");
            if (!invited.contains(id(Store.num(r, "b")))) invited.add(Store.num(r, "b"));
            return new JsonObject();
        }, "familyInviteOfApp");
        s.on((me, r) -> {
            JsonObject f = familyOf(s, me);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : s.visibleUsers(me)) {
                long uid = Store.n(u, "id");
                if (f != null && f.getAsJsonArray("members").contains(id(uid))) continue;
                out.add(Store.obj("a", uid, "b", Store.n(u, "sex"), "c", Store.s(u, "avatar"), "d", Store.n(u, "age"),
                        "e", Store.s(u, "nick"), "isShare", f != null && list(f, "invited").contains(id(uid))));
            }
            int size = 20, p = (int) Math.max(Store.num(r, "c"), 1), from = Math.min((p - 1) * size, out.size());
            return Store.obj("a", Store.arr(out.subList(from, Math.min(from + size, out.size()))), "b", p,
                    "c", Math.max(1, (out.size() + size - 1) / size), "d", f == null ? "" : Store.s(f, "c"));
        }, "invitePanelList");
        s.on((me, r) -> {
            if (familyOf(s, me) != null) throw new Store.Fail(1, 0, "已加入家族");
            return new JsonObject();
        }, "checkCreateFamily");
        s.on((me, r) -> {
            // tab 2 lists the newest families first, tab 3 the largest; other tabs keep creation order; d a search word
            List<JsonObject> all = new ArrayList<>(s.families.values());
            String word = Store.str(r, "d").trim();
            if (!word.isEmpty()) all.removeIf(f -> !Store.s(f, "b").contains(word) && !String.valueOf(Store.n(f, "a")).equals(word));
            if (Store.num(r, "b") == 2) java.util.Collections.reverse(all);
            if (Store.num(r, "b") == 3) all.sort((x, y) -> y.getAsJsonArray("members").size() - x.getAsJsonArray("members").size());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : all)
                out.add(card(f));
            int size = 20, p = (int) Math.max(Store.num(r, "c"), 1), from = Math.min((p - 1) * size, out.size());
            return Store.obj("a", Store.arr(out.subList(from, Math.min(from + size, out.size()))), "b", p,
                    "c", Math.max(1, (out.size() + size - 1) / size));
        }, "familyPlazaList");
        s.on((me, r) -> {
            int n = recruiting(s).size();
            return Store.obj("a", n > 0, "b", n);
        }, "getRedPackageRecruitInlet");
        // CashRedPackageRepo: a, whether the home page offers the user without a family a recruit packet's cash
        s.on((me, r) -> Store.obj("a", familyOf(s, me) == null && !recruiting(s).isEmpty()), "getCashRedPackageInfo");
        s.on((me, r) -> {
            // the families that hold an unfinished recruit packet (type 2): h its coins left, i the packets left
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : recruiting(s)) {
                long coins = 0, left = 0;
                for (JsonElement p : list(f, "redPackets"))
                    if (Store.n(p.getAsJsonObject(), "type") == 2) { coins += left(p.getAsJsonObject()); left += Store.n(p.getAsJsonObject(), "count") - list(p.getAsJsonObject(), "got").size(); }
                out.add(Store.obj("a", String.valueOf(Store.n(f, "a")), "b", Store.s(f, "b"), "c", Store.s(f, "c"), "e", "1",
                        "f", Store.s(f, "d"), "g", String.valueOf(f.getAsJsonArray("members").size()), "h", coins + "金币", "i", "剩" + left + "个"));
            }
            return Store.obj("a", Store.arr(out));
        }, "getRecruitRedPackageList");
        s.on((me, r) -> {
            JsonObject f = s.family(Store.num(r, "b"));
            return Store.obj("a", true, "b", Store.s(f, "b"), "c", Store.s(f, "d"), "e", "");
        }, "familyShareInfo");
        s.on((me, r) -> Store.obj("b", "", "c", familyOf(s, me) == null, "d", "", "e", false), "familyGuide");
        s.on((me, r) -> {
            JsonObject f = familyOf(s, me);
            if (f == null) throw new Store.Fail(1, 0, "你还没有家族");
            return card(f);
        }, "getUserFamilyInfo");
        s.on((me, r) -> {
            JsonObject f = s.family(familyId(r, "b"));
            JsonArray members = f.getAsJsonArray("members");
            List<JsonObject> shown = new ArrayList<>();
            for (JsonElement m : members) {
                JsonObject u = s.user(m.getAsLong());
                shown.add(Store.obj("a", m.getAsLong(), "b", Store.n(u, "sex"), "c", Store.s(u, "avatar"), "e", Store.s(u, "nick")));
            }
            String fid = String.valueOf(Store.n(f, "a"));
            return Store.obj("a", members.contains(id(me)) ? role(f, me) : -1, "b", Store.obj("a", fid, "b", Store.s(f, "c"),
                    "c", Store.s(f, "d"), "d", "0", "g", "0", "h", Store.s(f, "b"), "i", members.size(), "j", fid),
                    "e", Store.arr(shown), "h", false, "j", list(f, "signed").contains(id(me)));
        }, "familyHomePage");
        s.on((me, r) -> {
            // groups by role, owner first; a page after the first has none
            JsonObject f = s.family(Store.num(r, "b"));
            String[] names = {"族长", "副族长", "长老", "成员"};
            long[] roles = {10, 20, 30, 0};
            List<JsonObject> groups = new ArrayList<>();
            for (int i = 0; i < roles.length && Store.num(r, "d") <= 1; i++) {
                List<JsonObject> c = new ArrayList<>();
                for (JsonElement m : f.getAsJsonArray("members")) if (role(f, m.getAsLong()) == roles[i]) c.add(member(s, f, m.getAsLong()));
                if (!c.isEmpty()) groups.add(Store.obj("b", names[i], "c", Store.arr(c)));
            }
            return Store.obj("a", Store.arr(groups), "b", Math.max(1, Store.num(r, "d")),
                    "d", f.getAsJsonArray("members").size(), "e", role(f, me));
        }, "familyMemberListByRole");
        s.on((me, r) -> {
            JsonObject f = s.family(Store.num(r, "b"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement m : f.getAsJsonArray("members"))
                if (Store.s(s.user(m.getAsLong()), "nick").contains(Store.str(r, "f"))) out.add(member(s, f, m.getAsLong()));
            return Store.obj("a", Store.arr(out));
        }, "familyMemberList");
        s.on((me, r) -> {
            JsonObject f = s.family(Store.num(r, "b"));
            JsonObject join = Store.obj("a", me, "b", "", "c", "", "d", false, "e", false, "f", "", "g", 0, "h", 0, "i", 0, "j", "");
            // seed familyChat: the @all options (k) for the owner and deputies, the toolbar (z) for members
            JsonObject chat = s.seed.getAsJsonObject("familyChat");
            boolean member = f.getAsJsonArray("members").contains(id(me));
            return Store.obj("b", member, "b1", new JsonArray(), "c", Store.s(f, "b"), "d", list(f, "disturbed").contains(id(me)),
                    "e", role(f, me), "f", list(f, "signed").contains(id(me)), "g", new JsonArray(),
                    "k", rank(role(f, me)) >= 2 ? chat.get("atAll").deepCopy() : new JsonArray(), "l", join, "u", Store.s(f, "d"),
                    "z", member ? chat.get("toolbar").deepCopy() : new JsonArray());
        }, "getFamilyImPageInfo");
        s.on((me, r) -> {
            // the family's members' dynamics, newest first, 20 a page (b)
            JsonArray members = s.family(familyId(r, "c")).getAsJsonArray("members");
            List<JsonObject> out = new ArrayList<>();
            for (int i = s.dynamics.size() - 1; i >= 0; i--)
                if (members.contains(id(Store.n(s.dynamics.get(i), "p")))) out.add(shown(s.dynamicView(s.dynamics.get(i), me)));
            int size = 20, p = (int) Math.max(Store.num(r, "b"), 1), from = Math.min((p - 1) * size, out.size());
            return Store.obj("a", Store.arr(out.subList(from, Math.min(from + size, out.size()))), "b", p,
                    "c", Math.max(1, (out.size() + size - 1) / size));
        }, "familyDynamic");
        s.on((me, r) -> {
            // an @all of type c, once each; answers the options still left
            JsonObject f = s.family(Store.num(r, "b"));
            if (rank(role(f, me)) < 2) throw new Store.Fail(1, 0, "没有权限");
            JsonArray used = list(f, "atAllUsed"), left = new JsonArray();
            if (used.contains(id(Store.num(r, "c")))) throw new Store.Fail(1, 0, "今日已使用");
            used.add(Store.num(r, "c"));
            for (JsonElement o : s.seed.getAsJsonObject("familyChat").getAsJsonArray("atAll")) {
                if (!used.contains(o.getAsJsonObject().get("a"))) left.add(o);
                else if (Store.n(o.getAsJsonObject(), "a") == Store.num(r, "c"))
                    post(f, me, "Family:Biz:AtAll", Store.obj("senderTip", "你" + Store.s(o.getAsJsonObject(), "b"),
                            "otherTip", Store.s(s.user(me), "nick") + Store.s(o.getAsJsonObject(), "b")));
            }
            return Store.obj("a", left);
        }, "sendFamilyAtAll");
        s.on((me, r) -> {
            // a member's dice (c 1, 1 to 6) or rock-paper-scissors (c 2, 1 to 3), kept with the family
            JsonObject f = s.family(Store.num(r, "b"));
            if (!f.getAsJsonArray("members").contains(id(me))) throw new Store.Fail(1, 0, "加入家族才能参与");
            int result = 1 + new java.util.Random().nextInt(Store.num(r, "c") == 1 ? 6 : 3);
            list(f, "plays").add(Store.obj("user", me, "type", Store.num(r, "c"), "result", result));
            // the result's animation and its last frame, as the bucket holds them (game/<scene>/<result>.svga and .png)
            String art = RoutesOss.domain(BackendStub.start()) + "game/" + Store.num(r, "c") + "/" + result;
            post(f, me, "Family:Biz:Game", Store.obj("scene", Store.num(r, "c"), "url", art + ".svga", "lastFrame", art + ".png"));
            return Store.obj("a", result);
        }, "sendEntertainmentMsg");
        s.on((me, r) -> {
            // c the member asked, d the want-chat type (seed familyChat.wantChat): its words to c, in my name, @c
            JsonObject f = s.family(Store.num(r, "b")), words = null;
            for (JsonElement w : s.seed.getAsJsonObject("familyChat").getAsJsonArray("wantChat"))
                if (Store.n(w.getAsJsonObject(), "a") == Store.num(r, "d")) words = w.getAsJsonObject();
            if (words == null) throw new Store.Fail(1, 0, "参数错误");
            list(f, "wantChat").add(Store.obj("user", me, "to", Store.num(r, "c"), "type", Store.num(r, "d")));
            postText(f, me, "@" + Store.s(s.user(Store.num(r, "c")), "nick") + " " + Store.s(words, "b"));
            return new JsonObject();
        }, "sendFamilyWantChatMsg");
        s.on((me, r) -> {
            JsonObject f = familyOf(s, me);
            if (f == null) throw new Store.Fail(1, 0, "你还没有家族");
            list(f, "together").add(Store.obj("user", me, "with", Store.num(r, "b"), "c", Store.num(r, "c"), "d", Store.str(r, "d"), "e", Store.str(r, "e")));
            return new JsonObject();
        }, "togetherAnnounceWith");
        // the lucky packet's limits (a..b packets, c..d coins in all), i the recruit packet's (a..b packets, c..d coins each)
        s.on((me, r) -> Store.obj("a", 1, "b", 100, "c", 1, "d", 10000, "f", 20, "g", s.coins(me), "h", 1,
                "i", Store.obj("a", 1, "b", 100, "c", 1, "d", 100, "f", 20)), "sendFamilyRedPackagePage");
        s.on((me, r) -> {
            // c text, d count, e coins (type 1 the total, type 2 each packet), f type
            JsonObject f = s.family(Store.num(r, "b"));
            long count = Store.num(r, "d"), coins = Store.num(r, "e") * (Store.num(r, "f") == 2 ? count : 1);
            if (count < 1 || coins < count) throw new Store.Fail(1, 0, "红包金额不足");
            s.pay(me, coins);
            JsonObject p = Store.obj("a", Store.n(f, "a") + "_" + (list(f, "redPackets").size() + 1), "c", Store.s(s.user(me), "avatar"),
                    "d", "", "text", Store.str(r, "c"), "from", me, "count", count, "coins", coins, "type", Store.num(r, "f"));
            p.add("got", new JsonArray());
            list(f, "redPackets").add(p);
            post(f, me, "Family:Biz:RedPackage", Store.obj("redPackageTitle", Store.str(r, "c"),
                    "redPackageTypeDesc", Store.num(r, "f") == 2 ? "招募红包" : "拼手气红包", "expireTimestamp", 0, "redPackageLogId", Store.s(p, "a")));
            return Store.obj("a", s.coins(me));
        }, "sendFamilyRedPackage");
        s.on((me, r) -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement p : list(s.family(Store.num(r, "b")), "redPackets"))
                if (Store.n(p.getAsJsonObject(), "from") != me && open(p.getAsJsonObject()) && got(p.getAsJsonObject(), me) == null)
                    out.add(Store.obj("a", Store.s(p.getAsJsonObject(), "a"), "c", Store.s(p.getAsJsonObject(), "c"), "d", ""));
            return Store.obj("a", Store.arr(out));
        }, "getHistoryUnclaimedRedPackage");
        s.on((me, r) -> {
            // b the sender, c the text, d my coins from it, e 1 once I hold a share or none is left,
            // f the shares taken (best marked), g the sender's avatar, h the summary
            JsonObject p = redPacket(s, Store.str(r, "b"));
            JsonObject mine = got(p, me);
            List<JsonObject> shares = new ArrayList<>();
            long best = 0, taken = 0;
            for (JsonElement g : list(p, "got")) best = Math.max(best, Store.n(g.getAsJsonObject(), "coins"));
            for (JsonElement g : list(p, "got")) {
                JsonObject o = g.getAsJsonObject(), u = s.user(Store.n(o, "user"));
                taken += Store.n(o, "coins");
                shares.add(Store.obj("b", Store.s(u, "nick"), "c", Store.s(u, "avatar"), "d", Store.s(o, "time"),
                        "e", Store.n(o, "coins") + "金币", "f", !open(p) && Store.n(o, "coins") == best));
            }
            JsonObject from = s.user(Store.n(p, "from"));
            JsonObject out = Store.obj("b", Store.s(from, "nick"), "c", Store.s(p, "text"), "d", mine == null ? "" : Store.n(mine, "coins") + "金币",
                    "e", mine != null || !open(p) ? 1 : 0, "g", Store.s(from, "avatar"),
                    "h", "已领取" + shares.size() + "/" + Store.n(p, "count") + "个，共" + taken + "/" + Store.n(p, "coins") + "金币");
            out.add("f", Store.arr(shares));
            return out;
        }, "getFamilyRedPackageInfo");
        s.on((me, r) -> {
            // a member takes one share: the last share is what is left, others an even part of it
            JsonObject p = redPacket(s, Store.str(r, "b"));
            JsonObject f = s.family(Long.parseLong(Store.s(p, "a").split("_")[0]));
            if (!f.getAsJsonArray("members").contains(id(me))) throw new Store.Fail(1, 0, "加入家族才能领取");
            if (got(p, me) != null) throw new Store.Fail(1, 0, "已领取过该红包");
            if (!open(p)) throw new Store.Fail(1, 0, "红包已被领完");
            long leftCount = Store.n(p, "count") - list(p, "got").size(), coins = left(p) / leftCount;
            if (leftCount == 1) coins = left(p);
            list(p, "got").add(Store.obj("user", me, "coins", coins, "time", new java.text.SimpleDateFormat("HH:mm").format(new java.util.Date())));
            JsonObject u = s.user(me);
            u.addProperty("coins", Store.n(u, "coins") + coins);
            if (!open(p)) {
                // all taken: a tip in the sender's name (RedTipsInfoDataV3), where the others ask for more (seed familyChat.wantChat)
                JsonObject from = s.user(Store.n(p, "from"));
                post(f, Store.n(p, "from"), "Family:Biz:RedTips", Store.obj("senderHeadImg", Store.s(from, "avatar"),
                        "actionType", Store.n(s.seed.getAsJsonObject("familyChat").getAsJsonArray("wantChat").get(0).getAsJsonObject(), "a"),
                        "receiverColor", "", "otherTip", Store.s(from, "nick") + "的红包已被抢完", "otherTipJumpMap", new JsonObject()));
            }
            return Store.obj("a", coins);
        }, "getFamilyRedReceive");
    }
}
