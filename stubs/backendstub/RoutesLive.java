// Stands in for the app's backend server: the live rooms of LiveActivity/LiveRoomFragment (start page, start,
// room info, chat, admins, mute, kick), added to Store. A room is Store.lives' entry of its host.
package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class RoutesLive {
    private RoutesLive() {}

    static void add(Store s) {
        // startLivePage: a cover, b agreement page, c location shown, d-g share texts, h the last room name
        s.on((me, r) -> {
            JsonObject u = s.user(me), old = s.lives.get(me);
            return Store.obj("a", Store.s(u, "avatar"), "b", "", "c", false, "d", Store.s(u, "nick"), "e", "",
                    "f", Store.s(u, "avatar"), "g", "", "h", old == null ? "" : Store.s(old, "d"));
        }, "live/startLivePage");
        // startliveRqe: a host, b room name, d location; answer a the push stream, c welcome, d nick, e avatar
        s.on((me, r) -> {
            JsonObject u = s.user(me);
            JsonObject live = Store.obj("a", me, "b", Store.s(u, "nick"), "c", Store.s(u, "avatar"), "d", Store.str(r, "b"),
                    "e", "live" + me, "f", 0);
            for (String k : new String[] {"msgs", "admins", "muted", "kicked"}) live.add(k, new JsonArray());
            live.addProperty("start", System.currentTimeMillis());
            s.lives.put(me, live);
            return Store.obj("a", "live" + me, "c", "欢迎来到" + Store.s(u, "nick") + "的直播间", "d", Store.s(u, "nick"),
                    "e", Store.s(u, "avatar"));
        }, "live/startLive");
        // UserId a the host ends the live: endLiveData a host, b nick, c avatar, d charm level, e level, f seconds live,
        // g messages, h-r the room's other counts (none kept here), s level icon
        s.on((me, r) -> {
            JsonObject live = live(s, me);
            s.lives.remove(me);
            JsonObject out = Store.obj("a", me, "b", Store.s(live, "b"), "c", Store.s(live, "c"), "d", 0, "e", 0,
                    "f", (System.currentTimeMillis() - Store.n(live, "start")) / 1000, "g", live.getAsJsonArray("msgs").size(), "s", "");
            for (char k = 'h'; k <= 'r'; k++) out.addProperty(String.valueOf(k), 0);
            return out;
        }, "live/endLive");
        // UserReq a me, b the room asked for: the ids of live rooms, that one first
        s.on((me, r) -> {
            long first = Store.num(r, "b");
            JsonArray ids = new JsonArray();
            if (s.lives.containsKey(first)) ids.add(first);
            for (long id : s.lives.keySet()) if (id != first && id != me) ids.add(id);
            return Store.obj("a", ids);
        }, "live/getNextLiveList");
        // getLiveRoomInfoRqe b the host: a play stream, b IM group, c nick, d avatar, e followed, f welcome, k/l levels
        s.on((me, r) -> {
            JsonObject live = live(s, Store.num(r, "b"));
            if (has(live, "kicked", me)) throw new Store.Fail(3, 0, "你已被移出直播间");
            long host = Store.n(live, "a");
            return Store.obj("a", Store.s(live, "e"), "b", Store.s(live, "e"), "c", Store.s(live, "b"),
                    "d", Store.s(live, "c"), "e", s.linked(s.follows, me, host), "f", "欢迎来到" + Store.s(live, "b") + "的直播间",
                    "k", 0, "l", 0, "m", "", "n", "", "o", "");
        }, "live/getLiveRoomInfo");
        // sendLiveRoomMessageReq a me, b room, c type, d text
        s.on((me, r) -> {
            JsonObject live = live(s, Store.num(r, "b"));
            if (has(live, "muted", me)) throw new Store.Fail(4, 0, "你已被禁言");
            live.getAsJsonArray("msgs").add(Store.obj("a", me, "c", Store.num(r, "c"), "d", Store.str(r, "d")));
            return new JsonObject();
        }, "live/sendLiveRoomMessage");
        // UserReq b the host: a admins, b muted users, c admin count of at most d, e 1 for the host's own dialog
        s.on((me, r) -> {
            JsonObject live = live(s, Store.num(r, "b"));
            JsonArray admins = users(s, live, "admins"), muted = users(s, live, "muted");
            return Store.obj("a", admins, "b", muted, "c", admins.size(), "d", 5, "e", Store.n(live, "a") == me ? 1 : 2);
        }, "live/getLiveRoomAdminList");
        // setLiveRoomAdminReq a host, b user, c 1 set / 2 remove
        s.on((me, r) -> mark(live(s, me), "admins", Store.num(r, "b"), Store.num(r, "c") != 2), "live/setLiveRoomAdmin");
        // muteLiveRoomUserReq a me, b room, c user, d -1 mute / 0 lift
        s.on((me, r) -> mark(live(s, Store.num(r, "b")), "muted", Store.num(r, "c"), Store.num(r, "d") == -1), "live/muteLiveRoomUser");
        // kickLiveRoomUserReq a me, b room, c user
        s.on((me, r) -> mark(live(s, Store.num(r, "b")), "kicked", Store.num(r, "c"), true), "live/kickLiveRoomUser");
    }

    /** The texts sent to a live room, oldest first (what its IM group would carry). */
    public static List<String> messages(long host) {
        List<String> out = new ArrayList<>();
        JsonObject live = BackendStub.store().lives.get(host);
        if (live != null && live.has("msgs")) for (JsonElement e : live.getAsJsonArray("msgs")) out.add(Store.s(e.getAsJsonObject(), "d"));
        return out;
    }

    /** Whether a host is live now. */
    public static boolean isLive(long host) { return BackendStub.store().lives.containsKey(host); }

    private static JsonObject live(Store s, long host) {
        JsonObject live = s.lives.get(host);
        if (live == null) throw new Store.Fail(2, 0, "直播已结束");
        for (String k : new String[] {"msgs", "admins", "muted", "kicked"}) if (!live.has(k)) live.add(k, new JsonArray());
        return live;
    }

    private static boolean has(JsonObject live, String list, long user) {
        for (JsonElement e : live.getAsJsonArray(list)) if (e.getAsLong() == user) return true;
        return false;
    }

    private static JsonObject mark(JsonObject live, String list, long user, boolean on) {
        JsonArray a = live.getAsJsonArray(list);
        for (int i = a.size() - 1; i >= 0; i--) if (a.get(i).getAsLong() == user) a.remove(i);
        if (on) a.add(user);
        return new JsonObject();
    }

    private static JsonArray users(Store s, JsonObject live, String list) {
        JsonArray out = new JsonArray();
        for (JsonElement e : live.getAsJsonArray(list)) {
            JsonObject u = s.user(e.getAsLong());
            out.add(Store.obj("a", e.getAsLong(), "b", Store.s(u, "nick"), "c", Store.s(u, "avatar"), "d", Store.n(u, "sex"), "e", 0));
        }
        return out;
    }
}
