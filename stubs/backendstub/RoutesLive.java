// Stands in for the app's backend server: the live list and the live rooms of LiveActivity/LiveRoomFragment (start page, start,
// room info, heartbeat with guests, user cards, donation rank, chat, admins, mute, kick, leave) and who may host, added to Store.
// A room is Store.lives' entry of its host.
package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
            live.addProperty("fans", fans(s, me));
            s.lives.put(me, live);
            return Store.obj("a", "live" + me, "c", "欢迎来到" + Store.s(u, "nick") + "的直播间", "d", Store.s(u, "nick"),
                    "e", Store.s(u, "avatar"));
        }, "live/startLive");
        // UserId a the host ends the live: endLiveData a host, b nick, c avatar, d charm level, e level, f seconds live,
        // g messages, h viewers who came, i coins given in gifts, j givers, k gifts, l new fans, m admins, n muted,
        // o kicked, p viewers still there, q viewers who chatted, r the top giver's coins, s level icon
        s.on((me, r) -> {
            JsonObject live = live(s, me), u = s.user(me);
            s.lives.remove(me);
            Map<Long, Long> given = given(s, me, Store.n(live, "start"));
            long coins = 0, gifts = 0, top = 0;
            for (long c : given.values()) { coins += c; top = Math.max(top, c); }
            for (JsonObject g : s.giftsSent) {
                String[] p = Store.s(g, "gift").split(":");
                if (Store.n(g, "to") == me && Store.n(g, "time") >= Store.n(live, "start")) gifts += p.length > 1 ? Long.parseLong(p[1]) : 1;
            }
            java.util.Set<Long> chatted = new java.util.HashSet<>();
            for (JsonElement m : live.getAsJsonArray("msgs")) chatted.add(Store.n(m.getAsJsonObject(), "a"));
            return Store.obj("a", me, "b", Store.s(live, "b"), "c", Store.s(live, "c"), "d", Store.n(u, "charmLevel"), "e", Store.n(u, "level"),
                    "f", (System.currentTimeMillis() - Store.n(live, "start")) / 1000, "g", live.getAsJsonArray("msgs").size(),
                    "h", live.getAsJsonArray("watched").size(), "i", coins, "j", given.size(), "k", gifts, "l", fans(s, me) - Store.n(live, "fans"),
                    "m", live.getAsJsonArray("admins").size(), "n", live.getAsJsonArray("muted").size(), "o", live.getAsJsonArray("kicked").size(),
                    "p", live.getAsJsonArray("viewers").size(), "q", chatted.size(), "r", top, "s", "");
        }, "live/endLive");
        // LiveRoomListReq: LiveRoom rows of the lives (a host, b the room's name as its host gave it at the start, else the
        // host's nick, c cover, f viewers, g city, l 0 a room), b whether a next page follows; the followed hosts' lives
        s.on((me, r) -> liveList(s, me, false), "live/getLiveList");
        s.on((me, r) -> liveList(s, me, true), "live/getFollowLiveList");
        // UserReq a me, b the room asked for: the ids of live rooms, that one first
        s.on((me, r) -> {
            long first = Store.num(r, "b");
            JsonArray ids = new JsonArray();
            if (s.lives.containsKey(first)) ids.add(first);
            for (long id : s.lives.keySet()) if (id != first && id != me) ids.add(id);
            return Store.obj("a", ids);
        }, "live/getNextLiveList");
        // getLiveRoomInfoRqe b the host: a play stream, b IM group, c nick, d avatar, e followed, f welcome, g-j the
        // share's address, title, text and image (the room's name), k/l levels
        s.on((me, r) -> {
            JsonObject live = live(s, Store.num(r, "b"));
            if (has(live, "kicked", me)) throw new Store.Fail(3, 0, "你已被移出直播间");
            long host = Store.n(live, "a");
            if (me != host) mark(live, "viewers", me, true);
            if (me != host) mark(live, "watched", me, true);
            return Store.obj("a", Store.s(live, "e"), "b", "live_" + host, "c", Store.s(live, "b"),
                    "d", Store.s(live, "c"), "e", s.linked(s.follows, me, host), "f", "欢迎来到" + Store.s(live, "b") + "的直播间",
                    "g", BackendStub.start() + "h5/liveShare?userId=" + host, "h", Store.s(live, "b") + "的直播间",
                    "i", Store.s(live, "d"), "j", Store.s(live, "c"),
                    "k", 0, "l", 0, "m", "", "n", "", "o", "");
        }, "live/getLiveRoomInfo");
        // UserReq a me, b the host: a the next beat in seconds, b viewers, c anchor level, d starlight (coins given in this
        // live), e the three guest slots (the live's top givers: a id, b avatar, d coins; a 0 empty), f level icon, g my role
        s.on((me, r) -> {
            long host = Store.num(r, "b");
            JsonObject live = live(s, host);
            Map<Long, Long> given = given(s, host, Store.n(live, "start"));
            long total = 0;
            for (long coins : given.values()) total += coins;
            List<Long> top = top(given);
            JsonArray guests = new JsonArray();
            for (int i = 0; i < 3; i++) {
                long id = i < top.size() ? top.get(i) : 0;
                guests.add(Store.obj("a", id, "b", id == 0 ? "" : Store.s(s.user(id), "avatar"), "d", id == 0 ? "" : String.valueOf(given.get(id))));
            }
            return Store.obj("a", 30, "b", String.valueOf(live.getAsJsonArray("viewers").size()), "c", 0, "d", String.valueOf(total),
                    "e", guests, "f", "", "g", role(live, me));
        }, "live/refreshLiveRoomData");
        // getLiveRoomUserInfoReq a me, b the host, c the user: a-c id, nick, avatar, d sex, e age, f-h levels, i city,
        // j sign, k vip, m follows, n fans, o I follow them, p muted, q their role, r mine (1 host, 2 admin, 0), s report page
        s.on((me, r) -> {
            JsonObject live = live(s, Store.num(r, "b"));
            long id = Store.num(r, "c");
            JsonObject u = s.user(id);
            long follows = 0, fans = 0;
            for (String f : s.follows) {
                if (f.startsWith(id + ":")) follows++;
                if (f.endsWith(":" + id)) fans++;
            }
            return Store.obj("a", id, "b", Store.s(u, "nick"), "c", Store.s(u, "avatar"), "d", Store.n(u, "sex"), "e", Store.n(u, "age"),
                    "f", 0, "g", 0, "h", 0, "i", Store.s(u, "city"), "j", Store.s(u, "sign"), "k", false, "m", follows, "n", fans,
                    "o", s.linked(s.follows, me, id), "p", has(live, "muted", id), "q", role(live, id), "r", role(live, me), "s", "", "t", "");
        }, "live/getLiveRoomUserInfo");
        // UserReq a me, b the host: a viewer leaves the room
        s.on((me, r) -> {
            JsonObject live = s.lives.get(Store.num(r, "b"));
            if (live != null && live.has("viewers")) mark(live, "viewers", me, false);
            return Store.obj("a", 0);
        }, "live/exitLiveRoom");
        // UserReq a me, b the host: getLiveRoomDonationRankData a the day's, b the week's, c the month's givers to the host
        // (getLiveRoomDonationRankBean b nick, c avatar, d coins, e wealth level), most first
        s.on((me, r) -> {
            long host = Store.num(r, "b"), now = System.currentTimeMillis(), day = 24L * 3600 * 1000;
            JsonObject out = new JsonObject();
            String[] keys = {"a", "b", "c"};
            long[] spans = {day, 7 * day, 30 * day};
            for (int i = 0; i < 3; i++) {
                Map<Long, Long> given = given(s, host, now - spans[i]);
                JsonArray rows = new JsonArray();
                for (long id : top(given)) {
                    JsonObject u = s.user(id);
                    rows.add(Store.obj("b", Store.s(u, "nick"), "c", Store.s(u, "avatar"), "d", given.get(id), "e", 0));
                }
                out.add(keys[i], rows);
            }
            return out;
        }, "live/getLiveRoomDonationRank");
        // sendLiveRoomMessageReq a me, b room, c type, d text: carried to the room's IM group as a Live:Text line
        // (LiveRoomTextMsg: type 1 a chat line, identity the sender's role)
        s.on((me, r) -> {
            JsonObject live = live(s, Store.num(r, "b")), u = s.user(me);
            if (has(live, "muted", me)) throw new Store.Fail(4, 0, "你已被禁言");
            live.getAsJsonArray("msgs").add(Store.obj("a", me, "c", Store.num(r, "c"), "d", Store.str(r, "d")));
            JsonObject line = Store.obj("type", "Live:Text", "body", Store.obj("type", Store.num(r, "c"), "userId", me,
                    "sex", Store.n(u, "sex"), "identity", role(live, me), "nickname", Store.s(u, "nick"), "content", Store.str(r, "d"),
                    "headImg", Store.s(u, "avatar")));
            com.tencent.imsdk.v2.V2TIMManager.getInstance().serverSendGroup(String.valueOf(me), "live_" + Store.n(live, "a"),
                    Store.s(u, "nick"), null, line.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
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
        // kickLiveRoomUserReq a me, b room, c user: the user is out of the room, no longer among its viewers
        s.on((me, r) -> {
            JsonObject live = live(s, Store.num(r, "b"));
            mark(live, "viewers", Store.num(r, "c"), false);
            return mark(live, "kicked", Store.num(r, "c"), true);
        }, "live/kickLiveRoomUser");
        // switchConfigRes q shows the Entertainment tab's 房主开播, r 1 lets it open the user's own live: for a user the
        // server lets host (seed liveHost)
        Store.Route switches = s.route("core/switchConfig");
        s.on((me, r) -> {
            JsonObject o = switches.run(me, r).getAsJsonObject();
            int host = s.user(me).has("liveHost") && s.user(me).get("liveHost").getAsBoolean() ? 1 : 0;
            o.addProperty("q", host);
            o.addProperty("r", host);
            return o;
        }, "core/switchConfig");
    }

    /** The texts sent to a live room, oldest first (what its IM group would carry). */
    public static List<String> messages(long host) {
        List<String> out = new ArrayList<>();
        JsonObject live = BackendStub.store().lives.get(host);
        if (live != null && live.has("msgs")) for (JsonElement e : live.getAsJsonArray("msgs")) out.add(Store.s(e.getAsJsonObject(), "d"));
        return out;
    }

    /** Whether a user is on one of a host's live room lists (admins, muted, kicked, viewers). */
    public static boolean listed(long host, String list, long user) {
        JsonObject live = BackendStub.store().lives.get(host);
        return live != null && live.has(list) && has(live, list, user);
    }

    /** Whether a host is live now. */
    public static boolean isLive(long host) { return BackendStub.store().lives.containsKey(host); }

    private static JsonObject live(Store s, long host) {
        JsonObject live = s.lives.get(host);
        if (live == null) throw new Store.Fail(2, 0, "直播已结束");
        for (String k : new String[] {"msgs", "admins", "muted", "kicked", "viewers", "watched"}) if (!live.has(k)) live.add(k, new JsonArray());
        return live;
    }

    /** How many users follow a user. */
    private static long fans(Store s, long user) {
        long n = 0;
        for (String f : s.follows) if (f.endsWith(":" + user)) n++;
        return n;
    }

    private static JsonObject liveList(Store s, long me, boolean followed) {
        JsonArray rows = new JsonArray();
        for (long host : s.lives.keySet()) {
            if (followed && !s.linked(s.follows, me, host)) continue;
            JsonObject live = live(s, host), u = s.user(host);
            String name = Store.s(live, "d").isEmpty() ? Store.s(u, "nick") : Store.s(live, "d");
            rows.add(Store.obj("a", host, "b", name, "c", Store.s(u, "avatar"), "f", live.getAsJsonArray("viewers").size(),
                    "g", Store.s(u, "city"), "h", "", "i", 0, "j", "", "l", 0));
        }
        return Store.obj("a", rows, "b", false);
    }

    /** The coins each user has given the host in gifts since a time. */
    private static Map<Long, Long> given(Store s, long host, long since) {
        Map<Long, Long> given = new HashMap<>();
        for (JsonObject g : s.giftsSent) {
            if (Store.n(g, "to") != host || Store.n(g, "time") < since) continue;
            String[] p = Store.s(g, "gift").split(":");
            given.merge(Store.n(g, "from"), s.giftPrice(Long.parseLong(p[0])) * (p.length > 1 ? Long.parseLong(p[1]) : 1), Long::sum);
        }
        return given;
    }

    /** The givers, most coins first. */
    private static List<Long> top(Map<Long, Long> given) {
        List<Long> top = new ArrayList<>(given.keySet());
        top.sort((x, y) -> Long.compare(given.get(y), given.get(x)));
        return top;
    }

    /** A user's role in a live room: 1 its host, 2 an admin, 0 a viewer. */
    private static int role(JsonObject live, long user) {
        return Store.n(live, "a") == user ? 1 : has(live, "admins", user) ? 2 : 0;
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
