// Stands in for the app's backend server: profile edits as ModifyUserInfo sends them (one-letter keys), added to Store.
package backendstub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class RoutesProfile {
    private RoutesProfile() {}

    /** ModifyUserInfo: c avatar, f love sign, l character tag ids, m interest tag ids, n location, ic / im self-introduction,
     *  voiceSign / voiceTime the voice signature. */
    private static final String[][] KEYS = {{"c", "avatar"}, {"f", "loveSign"}, {"l", "characterTags"},
            {"m", "hobbyTags"}, {"n", "city"}, {"ic", "intro"}, {"im", "introImg"},
            {"voiceSign", "voiceSign"}, {"voiceTime", "voiceTime"}};

    /** The names of the stored tag ids ("11#12", as ModifyUserInfo sends them) among seed.json's profileTags of a kind. */
    private static String tagNames(Store s, String kind, String ids) {
        java.util.List<String> picked = java.util.Arrays.asList(ids.split("#")), names = new java.util.ArrayList<>();
        for (JsonElement t : s.seed.getAsJsonObject("profileTags").getAsJsonArray(kind)) {
            if (picked.contains(Store.s(t.getAsJsonObject(), "a"))) names.add(Store.s(t.getAsJsonObject(), "b"));
        }
        return String.join("#", names);
    }

    /** A stored profile value of a user, as the server keeps it. */
    public static String value(long userId, String key) {
        Store s = BackendStub.store();
        synchronized (s) {
            return Store.str(s.user(userId), key);
        }
    }

    static void add(Store s) {
        // EditUserDetailInfo: the character (f) and hobby (g) tags a profile may pick, from seed.json
        s.on((me, r) -> s.seed.getAsJsonObject("profileTags").deepCopy(), "core/getEditDetailInfo");
        Store.Route names = s.route("modifyUserInfo");
        s.on((me, r) -> {
            JsonObject u = s.user(me);
            for (String[] k : KEYS) {
                JsonElement v = Store.field(r, k[0]);
                if (v != null) u.add(k[1], v);
            }
            return names.run(me, r);
        }, "core/modifyUserInfo");
        // MyInfo: a the user may edit the self-introduction (a user the server knows)
        s.on((me, r) -> { s.user(me); return new JsonObject(); }, "core/introduceCheck");
        // RemarkNameRes: a me, b the user the remark names (one the server knows), c the remark
        s.on((me, r) -> { s.user(Store.num(r, "b")); return new JsonObject(); }, "login/checkRemarkNickname");
        // HideRequest: setType 1 hides me from otherUserId, 2 shows me again; hiding is for VIP or SVIP members only.
        // The chat page's impageinfo tells the viewer: t1 1 while hidden, vipA / isSvipA the viewer's membership.
        java.util.Set<String> hidden = new java.util.HashSet<>();
        s.on((me, r) -> {
            JsonObject u = s.user(me);
            long other = Store.num(r, "otherUserId"), now = System.currentTimeMillis();
            s.user(other);
            if (Store.num(r, "setType") == 1 && Store.n(u, "vipUntil") <= now && Store.n(u, "svipUntil") <= now)
                throw new Store.Fail(1, 0, "开通会员后可对ta隐身");
            if (Store.num(r, "setType") == 1) hidden.add(me + ":" + other); else hidden.remove(me + ":" + other);
            return new JsonObject();
        }, "core/updateStealth");
        Store.Route imPage = s.route("im/getImPageInfo");
        s.on((me, r) -> {
            JsonObject p = imPage.run(me, r).getAsJsonObject(), u = s.user(me);
            long now = System.currentTimeMillis();
            p.addProperty("t1", hidden.contains(me + ":" + Store.num(r, "b")) ? 1 : 0);
            p.addProperty("vipA", Store.n(u, "vipUntil") > now);
            p.addProperty("isSvipA", Store.n(u, "svipUntil") > now);
            return p;
        }, "im/getImPageInfo");
        // PersonaRespond.base (EditUserBaseInfo): a nick, f character tags, g interest tags (by name, "#" between them, as
        // the profile and my info show them and compare them with the picked names), n location; t1 the love sign
        Store.Route profile = s.route("getPersonaHome");
        s.on((me, r) -> {
            JsonObject p = profile.run(me, r).getAsJsonObject();
            JsonObject u = s.user(Store.num(r, "b", "otherUserId", "targetId") == 0 ? me : Store.num(r, "b", "otherUserId", "targetId"));
            p.add("base", Store.obj("a", Store.s(u, "nick"), "f", tagNames(s, "f", Store.s(u, "characterTags")),
                    "g", tagNames(s, "g", Store.s(u, "hobbyTags")),
                    "n", Store.s(u, "city")));
            p.addProperty("ic", Store.s(u, "intro"));
            p.addProperty("im", Store.s(u, "introImg"));
            p.addProperty("voiceSign", Store.s(u, "voiceSign"));
            p.addProperty("voiceTime", Store.n(u, "voiceTime"));
            p.addProperty("t1", Store.s(u, "loveSign"));
            return p;
        }, "getPersonaHome", "getUserData");
    }
}
