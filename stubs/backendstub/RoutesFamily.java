// Stands in for the app's backend server: the endpoints of the family screens (settings, roles, sign-in,
// online members, family gifts, invites), kept in Store.families.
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

    /** Roles as the family pages read them: 30 owner, 20 deputy, 10 elder, 0 member. */
    static long role(JsonObject f, long user) {
        if (Store.n(f, "e") == user) return 30;
        JsonObject roles = part(f, "roles");
        return roles.has(String.valueOf(user)) ? roles.get(String.valueOf(user)).getAsLong() : 0;
    }

    static JsonObject manage(Store s, long me, JsonObject r) {
        JsonObject f = s.family(Store.num(r, "b"));
        if (role(f, me) < 10) throw new Store.Fail(1, 0, "没有权限");
        return f;
    }

    static JsonObject familyOf(Store s, long user) {
        for (JsonObject f : s.families.values()) if (f.getAsJsonArray("members").contains(id(user))) return f;
        return null;
    }

    static JsonObject giftItem(JsonObject g) {
        String[] p = Store.s(g, "b").split(":");
        return Store.obj("a", Store.n(g, "a"), "b", Store.s(g, "c"), "c", 0, "d", Long.parseLong(p[0]) * Long.parseLong(p[1]),
                "e", Store.s(g, "f"), "f", "", "m", 0, "n", Store.n(g, "n"));
    }

    static JsonObject member(Store s, JsonObject f, long uid) {
        JsonObject u = s.user(uid);
        return Store.obj("a", uid, "b", role(f, uid), "d", "", "e", "", "f", Store.s(u, "nick"), "g", Store.s(u, "avatar"),
                "h", Store.n(u, "sex"), "i", -1, "j", list(f, "muted").contains(id(uid)) ? 1 : 0, "n", "", "o", "",
                "p", String.valueOf(Store.n(u, "age")), "q", false, "s", "", "t", false, "u", "");
    }

    static void add(Store s) {
        s.on((me, r) -> {
            JsonObject f = s.family(Store.num(r, "b"));
            return Store.obj("a", role(f, me), "b", Store.s(f, "b"), "c", Store.s(f, "c"), "d", false, "e", Store.n(f, "joinType"),
                    "f", Store.s(f, "d"), "g", false, "j", "", "m", "", "n", false, "o", false);
        }, "familySettingsMenu");
        s.on((me, r) -> {
            JsonObject f = manage(s, me, r);
            String[][] keys = {{"c", "c"}, {"d", "b"}, {"h", "d"}, {"e", "joinType"}, {"g", "disturb"}};
            for (String[] k : keys) if (Store.field(r, k[0]) != null) f.add(k[1], r.get(k[0]));
            return new JsonObject();
        }, "editFamilySettings");
        s.on((me, r) -> {
            JsonObject f = s.family(Store.num(r, "b"));
            if (Store.n(f, "e") != me) throw new Store.Fail(1, 0, "只有族长可以转让");
            f.addProperty("e", Store.num(r, "c"));
            return new JsonObject();
        }, "changeGroupOwner");
        s.on((me, r) -> {
            JsonObject f = s.family(Store.num(r, "b"));
            if (role(f, me) <= Store.num(r, "d")) throw new Store.Fail(1, 0, "没有权限");
            part(f, "roles").addProperty(String.valueOf(Store.num(r, "c")), Store.num(r, "d"));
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
                f.getAsJsonArray("members").remove(u);
                if (black) list(f, "black").add(u);
            }
            return new JsonObject();
        }, "kickOut", "pullBlackUser");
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
            for (JsonElement to : r.getAsJsonArray("d"))
                out = s.sendGifts(me, to.getAsLong(), List.of(Store.num(r, "e") + ":" + Math.max(1, Store.num(r, "f"))), 0);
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
                out.add(Store.obj("a", uid, "b", Store.n(u, "sex"), "c", Store.s(u, "nick"), "d", Store.n(u, "age"),
                        "e", Store.s(u, "avatar"), "isShare", f != null && list(f, "invited").contains(id(uid))));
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
            // tab 2 lists the newest families first, tab 3 the largest; other tabs keep creation order
            List<JsonObject> all = new ArrayList<>(s.families.values());
            if (Store.num(r, "b") == 2) java.util.Collections.reverse(all);
            if (Store.num(r, "b") == 3) all.sort((x, y) -> y.getAsJsonArray("members").size() - x.getAsJsonArray("members").size());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : all)
                out.add(Store.obj("a", Store.n(f, "a"), "b", Store.s(f, "b"), "c", Store.s(f, "c"),
                        "d", f.getAsJsonArray("members").size(), "e", "1", "f", "0", "g", Store.s(f, "d")));
            int size = 20, p = (int) Math.max(Store.num(r, "c"), 1), from = Math.min((p - 1) * size, out.size());
            return Store.obj("a", Store.arr(out.subList(from, Math.min(from + size, out.size()))), "b", p,
                    "c", Math.max(1, (out.size() + size - 1) / size));
        }, "familyPlazaList");
        s.on((me, r) -> Store.obj("a", false, "b", 0), "getRedPackageRecruitInlet");
        s.on((me, r) -> {
            JsonObject f = s.family(Store.num(r, "b"));
            return Store.obj("a", true, "b", Store.s(f, "b"), "c", Store.s(f, "d"), "e", "");
        }, "familyShareInfo");
        s.on((me, r) -> Store.obj("b", "", "c", familyOf(s, me) == null, "d", "", "e", false), "familyGuide");
        s.on((me, r) -> {
            JsonObject f = familyOf(s, me);
            if (f == null) throw new Store.Fail(1, 0, "你还没有家族");
            return Store.obj("a", Store.n(f, "a"), "b", Store.s(f, "b"), "c", Store.s(f, "c"),
                    "d", f.getAsJsonArray("members").size(), "e", "1", "f", "0", "g", Store.s(f, "d"));
        }, "getUserFamilyInfo");
        s.on((me, r) -> {
            JsonObject f = s.family(Store.num(r, "b"));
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
            long[] roles = {30, 20, 10, 0};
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
            return Store.obj("b", false, "b1", new JsonArray(), "c", Store.s(f, "b"), "d", f.has("disturb") && f.get("disturb").getAsBoolean(),
                    "e", role(f, me), "f", list(f, "signed").contains(id(me)), "g", new JsonArray(), "k", new JsonArray(), "l", join,
                    "z", new JsonArray());
        }, "getFamilyImPageInfo");
        s.on((me, r) -> Store.obj("a", 1, "b", 100, "c", 1, "d", 10000, "f", 20, "g", s.coins(me), "h", 1), "sendFamilyRedPackagePage");
        s.on((me, r) -> {
            // c text, d count, e coins (type 1 the total, type 2 each packet), f type
            JsonObject f = s.family(Store.num(r, "b"));
            long count = Store.num(r, "d"), coins = Store.num(r, "e") * (Store.num(r, "f") == 2 ? count : 1);
            s.pay(me, coins);
            list(f, "redPackets").add(Store.obj("a", String.valueOf(list(f, "redPackets").size() + 1), "c", Store.s(s.user(me), "avatar"),
                    "d", Store.str(r, "c"), "from", me, "count", count, "coins", coins));
            return Store.obj("a", s.coins(me));
        }, "sendFamilyRedPackage");
        s.on((me, r) -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement p : list(s.family(Store.num(r, "b")), "redPackets"))
                if (Store.n(p.getAsJsonObject(), "from") != me) out.add(p.getAsJsonObject());
            return Store.obj("a", Store.arr(out));
        }, "getHistoryUnclaimedRedPackage");
    }
}
