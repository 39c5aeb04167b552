// Stands in for the app's backend server: the endpoints of conversations (ConversationApiService), added to Store.
package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class RoutesP06 {
    private RoutesP06() {}

    static void add(Store s) {
        // who looked at whose profile, in order; how many of those visits each user has already seen
        Map<Long, List<Long>> visits = new HashMap<>();
        Map<Long, Integer> seen = new HashMap<>();
        Map<Long, List<Long>> times = new HashMap<>(); // when each of those visits came

        Store.Route profile = s.route("getPersonaHome");
        s.on((me, r) -> {
            long id = Store.num(r, "b", "otherUserId", "targetId");
            if (id != 0 && id != me) {
                visits.computeIfAbsent(id, k -> new ArrayList<>()).add(me);
                times.computeIfAbsent(id, k -> new ArrayList<>()).add(System.currentTimeMillis());
            }
            return profile.run(me, r);
        }, "getPersonaHome", "getUserData");

        // UserPackageBean: visitors since the last look, and how many of them came for the first time
        s.on((me, r) -> {
            List<Long> all = visits.getOrDefault(me, new ArrayList<>());
            int from = seen.getOrDefault(me, 0);
            Set<Long> before = new HashSet<>(all.subList(0, from));
            Set<Long> fresh = new LinkedHashSet<>(all.subList(from, all.size()));
            long first = fresh.stream().filter(v -> !before.contains(v)).count();
            return Store.obj("visitorCount", fresh.size(), "newVisitorNum", first);
        }, "core/userPackage");
        s.on((me, r) -> {
            seen.put(me, visits.getOrDefault(me, new ArrayList<>()).size());
            return new JsonObject();
        }, "core/initVisitor");

        // HomeFollow a me. visiterList a: each visitor once, latest first (visiter a id, b nick, c avatar, d age,
        // f when, g city, h job, i real name, j/k hello or pat still open)
        s.on((me, r) -> {
            List<Long> all = visits.getOrDefault(me, new ArrayList<>()), at = times.getOrDefault(me, new ArrayList<>());
            Set<Long> done = new HashSet<>();
            List<JsonObject> out = new ArrayList<>();
            for (int i = all.size() - 1; i >= 0; i--) {
                if (!done.add(all.get(i))) continue;
                JsonObject u = s.user(all.get(i));
                boolean open = !s.greeted(me, all.get(i));
                out.add(Store.obj("a", all.get(i), "b", Store.s(u, "nick"), "c", Store.s(u, "avatar"), "d", Store.n(u, "age"),
                        "f", new java.sql.Timestamp(at.get(i)).toString().substring(0, 16), "g", Store.s(u, "city"),
                        "h", Store.s(u, "job"), "i", false, "j", open, "k", open));
            }
            return Store.obj("a", Store.arr(out));
        }, "core/getVisitorList");

        // SwitchImTabBean: my family (or one to join, with a guide to it) and a voice room of someone else
        s.on((me, r) -> {
            JsonObject o = Store.obj("showRecommend", false);
            JsonObject mine = familyOf(s, me), other = mine == null && !s.families.isEmpty()
                    ? s.families.values().iterator().next() : null;
            JsonObject f = mine != null ? mine : other;
            if (f != null) {
                o.add("family", Store.obj("haveFamily", mine != null, "familyId", String.valueOf(Store.n(f, "a")),
                        "cover", Store.s(f, "c"), "title", Store.s(f, "b"), "marketingCopy", Store.s(f, "d")));
            }
            if (other != null) {
                o.add("guideInfo", Store.obj("popUpLimit", 1, "text", Store.s(other, "b"), "recFamilyId", Store.n(other, "a")));
            }
            for (JsonObject room : s.rooms.values()) {
                if (Store.n(room, "ownerId") == me) continue;
                o.add("room", Store.obj("inletIcon", Store.s(room, "roomCover"), "recIcon", Store.s(room, "roomCover"),
                        "mainTitle", Store.s(room, "roomName"), "subTitle", Store.s(s.user(Store.n(room, "ownerId")), "nick")));
                break;
            }
            return o;
        }, "im/switchImTab");

        // UserFamilyInfoBean of my family
        s.on((me, r) -> {
            JsonObject f = familyOf(s, me);
            if (f == null) return new JsonObject();
            return Store.obj("familyId", String.valueOf(Store.n(f, "a")), "name", Store.s(f, "b"), "cover", Store.s(f, "c"),
                    "numbers", String.valueOf(f.getAsJsonArray("members").size()));
        }, "group/userFamilyInfo");
    }

    private static JsonObject familyOf(Store s, long me) {
        JsonElement who = JsonParser.parseString(String.valueOf(me));
        for (JsonObject f : s.families.values()) {
            JsonArray members = f.getAsJsonArray("members");
            if (members.contains(who)) return f;
        }
        return null;
    }
}
