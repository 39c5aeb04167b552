// Stands in for the app's backend server: profile edits as ModifyUserInfo sends them (one-letter keys), added to Store.
package backendstub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class RoutesProfile {
    private RoutesProfile() {}

    /** ModifyUserInfo: c avatar, f love sign, l character tag ids, m interest tag ids, n location. */
    private static final String[][] KEYS = {{"c", "avatar"}, {"f", "loveSign"}, {"l", "characterTags"},
            {"m", "hobbyTags"}, {"n", "city"}};

    /** A stored profile value of a user, as the server keeps it. */
    public static String value(long userId, String key) {
        Store s = BackendStub.store();
        synchronized (s) {
            return Store.s(s.user(userId), key);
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
        // PersonaRespond.base (EditUserBaseInfo): a nick, f character tags, g interest tags, n location
        Store.Route profile = s.route("getPersonaHome");
        s.on((me, r) -> {
            JsonObject p = profile.run(me, r).getAsJsonObject();
            JsonObject u = s.user(Store.num(r, "b", "otherUserId", "targetId") == 0 ? me : Store.num(r, "b", "otherUserId", "targetId"));
            p.add("base", Store.obj("a", Store.s(u, "nick"), "f", Store.s(u, "characterTags"), "g", Store.s(u, "hobbyTags"),
                    "n", Store.s(u, "city")));
            return p;
        }, "getPersonaHome", "getUserData");
    }
}
