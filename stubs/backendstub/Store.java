// Stands in for the app's backend server: the in-memory data behind BackendStub and the handlers of
// its endpoints. Requests fill it; lists show what earlier requests put there plus seed.json.
package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public final class Store {
    interface Route { JsonElement run(long me, JsonObject r); }

    /** A refusal in the app's envelope: code, message and msgCode. */
    static final class Fail extends RuntimeException {
        final int code, msgCode;
        Fail(int code, int msgCode, String msg) { super(msg); this.code = code; this.msgCode = msgCode; }
    }

    /** Registration finished (LoginResponse.d1 == 5 sends the app home, anything else to register). */
    static final int REGISTERED = 5;

    private final String baseUrl;
    final JsonObject seed;
    private final Map<String, Route> routes = new HashMap<>();
    private final Random random = new Random();
    private long nextId = 20000;

    final Map<Long, JsonObject> users = new LinkedHashMap<>();
    final Map<String, String> codes = new HashMap<>();
    /** WeChat sign-in codes and the WeChat user (openid) each stands for, until a login takes it. */
    final Map<String, String> weChatCodes = new HashMap<>();
    final Set<String> follows = new HashSet<>(), blocks = new HashSet<>(), hellos = new HashSet<>();
    final List<JsonObject> dynamics = new ArrayList<>(), giftsSent = new ArrayList<>(), loveStories = new ArrayList<>();
    final Map<Long, JsonObject> families = new LinkedHashMap<>(), rooms = new LinkedHashMap<>(),
            lives = new LinkedHashMap<>(), settings = new HashMap<>();
    final Map<Long, List<JsonObject>> greetings = new HashMap<>();
    final Map<String, JsonObject> orders = new LinkedHashMap<>(), calls = new HashMap<>();
    /** Backpack items per user (gift id to count) and how many arrived since the user last opened the gift list. */
    final Map<Long, Map<Long, Long>> items = new HashMap<>();
    final Map<Long, Long> newItems = new HashMap<>();
    /** How many requests each path has had, as a server's access log counts them. */
    private final Map<String, Integer> asked = new HashMap<>();

    String baseUrl() { return baseUrl; }

    Store(String baseUrl) {
        this.baseUrl = baseUrl;
        seed = loadSeed();
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject().deepCopy();
            u.addProperty("registerState", REGISTERED);
            users.put(u.get("id").getAsLong(), u);
            if (u.has("items")) for (Map.Entry<String, JsonElement> i : u.remove("items").getAsJsonObject().entrySet())
                grantItem(u.get("id").getAsLong(), Long.parseLong(i.getKey()), i.getValue().getAsLong());
        }
        routes();
    }

    private static JsonObject loadSeed() {
        try {
            File f = new File("stubs/backendstub/seed.json");
            InputStream in = f.isFile() ? Files.newInputStream(f.toPath()) : Store.class.getResourceAsStream("seed.json");
            try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(r).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new IllegalStateException("backendstub seed.json", e);
        }
    }

    static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.addProperty("msgCode", 0);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    /** Runs the handler of a path (or of its last segment); a path with no handler is refused as an unknown one. */
    /** The session token that the request being answered carries in its header ("" for none). */
    private String token = "";

    synchronized JsonObject call(String path, JsonObject req, String token) {
        this.token = token == null ? "" : token;
        try {
            return call(path, req);
        } finally {
            this.token = "";
        }
    }

    /** The user whose session token the request carries, as a server knows who asks when the body names only the
     *  other side; 0 for none. */
    long caller() {
        for (JsonObject u : users.values()) if (!token.isEmpty() && token.equals(s(u, "token"))) return n(u, "id");
        return 0;
    }

    synchronized JsonObject call(String path, JsonObject req) {
        asked.merge(path, 1, Integer::sum);
        Route route = routes.get(path);
        if (route == null) route = routes.get(path.substring(path.lastIndexOf('/') + 1));
        if (route == null) { System.err.println("backendstub: unknown path " + path); return envelope(404, "unknown path: " + path, null); }
        try {
            return envelope(0, "success", route.run(num(req, "a", "userId"), req));
        } catch (Fail f) {
            JsonObject o = envelope(f.code, f.getMessage(), null);
            o.addProperty("msgCode", f.msgCode);
            return o;
        }
    }

    void on(Route route, String... paths) {
        for (String p : paths) routes.put(p, route);
    }

    /** The handler registered for a path, so a part's routes can extend it. */
    Route route(String path) { return routes.get(path); }

    // ---- request fields: the wire uses one-letter keys (daltavia beans their property names) ----

    static JsonElement field(JsonObject r, String... keys) {
        for (String k : keys) if (r.has(k) && !r.get(k).isJsonNull()) return r.get(k);
        return null;
    }

    static long num(JsonObject r, String... keys) {
        JsonElement e = field(r, keys);
        try {
            return e == null ? 0 : (long) e.getAsDouble();
        } catch (RuntimeException x) {
            return 0;
        }
    }

    static String str(JsonObject r, String... keys) {
        JsonElement e = field(r, keys);
        return e == null ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** Every id a request lists, in arrays or comma-separated strings. */
    static List<Long> ids(JsonObject r) {
        List<Long> out = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : r.entrySet()) {
            JsonElement v = e.getValue();
            List<JsonElement> items = new ArrayList<>();
            if (v.isJsonArray()) v.getAsJsonArray().forEach(items::add);
            else if (v.isJsonPrimitive() && v.getAsString().contains(",")) {
                for (String s : v.getAsString().split(",")) items.add(JsonParser.parseString("\"" + s.trim() + "\""));
            }
            for (JsonElement i : items) {
                try { out.add(Long.parseLong(i.getAsString())); } catch (RuntimeException ignored) { }
            }
        }
        return out;
    }

    /** The other user(s) of a Follow/CancelFollow: b, one id or a list. */
    static List<Long> targets(JsonObject r) {
        JsonElement b = field(r, "b", "followUserId", "otherUserId");
        if (b != null && b.isJsonArray()) return ids(obj("b", b));
        return List.of(num(r, "b", "followUserId", "otherUserId"));
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = (String) kv[i];
            if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else o.addProperty(k, v == null ? null : String.valueOf(v));
        }
        return o;
    }

    static JsonArray arr(Iterable<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    // ---- users and coins ----

    JsonObject user(long id) {
        JsonObject u = users.get(id);
        if (u == null) throw new Fail(2, 0, "用户不存在");
        return u;
    }

    static String s(JsonObject u, String k) { return u.has(k) ? u.get(k).getAsString() : ""; }
    static long n(JsonObject u, String k) { return u.has(k) ? u.get(k).getAsLong() : 0; }

    public synchronized long coins(long userId) { return n(user(userId), "coins"); }

    /** The user's record as the login answer carries it (LoginResponse), for a test that starts signed in. */
    /** The login answer as a login leaves the user (a session token given once). */
    public synchronized JsonObject loginOf(long userId) {
        JsonObject u = user(userId);
        if (s(u, "token").isEmpty()) u.addProperty("token", UUID.randomUUID().toString());
        return loginResponse(u);
    }

    void pay(long userId, long amount) {
        JsonObject u = user(userId);
        if (n(u, "coins") < amount) throw new Fail(5, 5, "余额不足");
        u.addProperty("coins", n(u, "coins") - amount);
    }

    /** The code the server sent to a phone (what the SMS would carry). */
    public synchronized String codeFor(String phone) { return codes.get(phone); }

    /** Tests only: the code WeChat hands the app when its user [openId] agrees to sign in (WeChat's side of the sign-in). */
    public synchronized String weChatCode(String openId) {
        String code = "wx" + UUID.randomUUID().toString().replace("-", "");
        weChatCodes.put(code, openId);
        return code;
    }

    /** A test's own payment: marks an order paid and credits its coins, or extends the membership it buys. */
    public synchronized void markPaid(String orderNo) {
        JsonObject o = orders.get(orderNo);
        if (o == null || o.get("paid").getAsBoolean()) return;
        o.addProperty("paid", true);
        JsonObject u = user(n(o, "userId"));
        u.addProperty("coins", n(u, "coins") + n(o, "coins"));
        String until = n(o, "vip") == 4 ? "vipUntil" : "svipUntil";
        if (n(o, "days") > 0) u.addProperty(until, Math.max(System.currentTimeMillis(), n(u, until)) + n(o, "days") * 86_400_000L);
    }

    Map<Long, Long> items(long userId) { return items.computeIfAbsent(userId, k -> new LinkedHashMap<>()); }

    /** Puts gifts into a user's backpack (what a reward gives). */
    public synchronized void grantItem(long userId, long giftId, long count) {
        items(userId).merge(giftId, count, Long::sum);
        newItems.merge(userId, count, Long::sum);
    }

    /**
     * Tests only, as staff launch it: a red-packet rain (seed.json redPacketRain) sent to the user over IM from
     * nights_service; opening it takes its coins once (core/taskReward).
     */
    public synchronized void sendRedPacketRain(long userId) {
        JsonObject rain = seed.getAsJsonObject("redPacketRain");
        user(userId).addProperty("redPacketRain", n(rain, "type"));
        JsonObject push = obj("businessID", "TaskRedPacket", "body", obj("type", n(rain, "type"), "title", s(rain, "title")));
        com.tencent.imsdk.v2.V2TIMManager.getInstance().serverSend("nights_service", String.valueOf(userId),
                push.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** A test's own expiry: the user's VIP and SVIP memberships end (a paid membership no request takes back). */
    public synchronized void endMembership(long userId) { user(userId).remove("vipUntil"); user(userId).remove("svipUntil"); }

    /** A test's own reset: the server forgets where the user's device was (what core/ and fate/uploadLocation kept). */
    public synchronized void forgetLocation(long userId) { user(userId).remove("longitude"); user(userId).remove("latitude"); user(userId).remove("location"); }

    public synchronized List<String> orderNos() { return new ArrayList<>(orders.keySet()); }

    /** Copies of the stored families (a id, b name, d notice, e owner, members, roles, redPackets). */
    public synchronized List<JsonObject> families() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : families.values()) out.add(f.deepCopy());
        return out;
    }

    /** Whether a user said hello to another. */
    public synchronized boolean greeted(long from, long to) { return hellos.contains(from + ":" + to); }
    /** The days (ISO dates) the user signed in on (RoutesHome). */
    public synchronized String signDays(long userId) { return String.valueOf(user(userId).get("signDays")); }

    /** A stored dynamic (a id, p user, c text, likes, comments, topics, m the @ed users), a copy. */
    public synchronized JsonObject dynamicOf(String id) { return dynamic(Long.parseLong(id)).deepCopy(); }

    /** The love stories uploaded, oldest first. */
    public synchronized List<JsonObject> loveStories() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : loveStories) out.add(o.deepCopy());
        return out;
    }

    public synchronized int asked(String path) { return asked.getOrDefault(path, 0); }
    public synchronized int asked() { return asked.values().stream().mapToInt(Integer::intValue).sum(); }

    /** What a user's setting requests stored. */
    /** A voice room as the server keeps it (seats, online, admins, muted, envelopes). */
    public synchronized JsonObject roomState(long roomId) { return room(roomId).deepCopy(); }

    public synchronized JsonObject settingsOf(long userId) { return settings.getOrDefault(userId, new JsonObject()).deepCopy(); }

    /** A copy of a user's stored record (what requests kept on it, e.g. answers). */
    public synchronized JsonObject userOf(long userId) { return user(userId).deepCopy(); }

    boolean linked(Set<String> set, long a, long b) { return set.contains(a + ":" + b); }

    /** The short user card the lists and profile share: a id, b nick, c avatar, d sex, e age, f city, g sign. */
    JsonObject card(JsonObject u, long viewer) {
        long id = n(u, "id");
        return obj("a", id, "b", s(u, "nick"), "c", s(u, "avatar"), "d", n(u, "sex"), "e", n(u, "age"),
                "f", s(u, "city"), "g", s(u, "sign"), "h", linked(follows, viewer, id), "i", "在线");
    }

    List<JsonObject> visibleUsers(long viewer) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : users.values()) {
            long id = n(u, "id");
            if (id != viewer && !linked(blocks, viewer, id) && !linked(blocks, id, viewer)) out.add(u);
        }
        return out;
    }

    /** LoginResponse: a id, b token, c sig, d nick, e avatar, f sex, g age, j oss path, d1 registerState. */
    JsonObject loginResponse(JsonObject u) {
        JsonObject o = obj("a", n(u, "id"), "b", s(u, "token"), "c", "sig-" + n(u, "id"), "d", s(u, "nick"),
                "e", s(u, "avatar"), "f", n(u, "sex"), "g", n(u, "age"), "h", 1, "i", 0, "j", RoutesOss.domain(baseUrl),
                "l", 0, "m", 0, "n", "", "o", "", "c1", s(u, "phone"), "d1", n(u, "registerState"), "e1", 0);
        o.addProperty("reviewMode", false);
        return o;
    }

    JsonObject login(JsonObject r) {
        String phone = str(r, "c"), code = str(r, "e");
        long userId = num(r, "a");
        JsonObject found = null;
        String weChat = null;
        if (num(r, "b") == 2) { // a WeChat sign-in (c its code): the account is the WeChat user's
            weChat = weChatCodes.remove(phone);
            if (weChat == null) throw new Fail(1, 0, "微信授权失败");
            phone = "";
            for (JsonObject u : users.values()) if (weChat.equals(s(u, "weChat"))) found = u;
        } else if (!code.isEmpty()) {
            if (phone.isEmpty() || !code.equals(codes.get(phone))) throw new Fail(1, 0, "验证码错误");
            codes.remove(phone);
        } else if (userId > 0 && users.containsKey(userId) && s(users.get(userId), "token").equals(str(r, "k"))) {
            found = users.get(userId);
        } else if (phone.isEmpty()) {
            throw new Fail(1, 0, "登录信息无效");
        }
        if (found == null) {
            if (weChat == null) for (JsonObject u : users.values()) if (phone.equals(s(u, "phone"))) found = u;
        }
        if (found == null) {
            long id = ++nextId;
            found = obj("id", id, "phone", phone, "nick", "", "avatar", "", "sex", 0, "age", 0, "city", "",
                    "sign", "", "coins", 0, "registerState", 0);
            if (weChat != null) found.addProperty("weChat", weChat);
            users.put(id, found);
        }
        found.addProperty("token", UUID.randomUUID().toString());
        return loginResponse(found);
    }

    /** Dynamic item: a id, b type, c text, d pictures, h likes, j comments, k avatar, l nick, n liked, o time, p user. */
    JsonObject dynamicView(JsonObject d, long viewer) {
        JsonObject u = user(n(d, "p"));
        JsonObject o = d.deepCopy();
        JsonArray likes = d.getAsJsonArray("likes");
        o.remove("likes");
        o.addProperty("h", String.valueOf(likes.size()));
        o.addProperty("j", d.getAsJsonArray("comments").size());
        o.addProperty("k", s(u, "avatar"));
        o.addProperty("l", s(u, "nick"));
        o.addProperty("m", "在线");
        o.addProperty("n", likes.contains(JsonParser.parseString(String.valueOf(viewer))));
        o.addProperty("w", n(u, "age"));
        o.addProperty("w1", n(u, "sex"));
        o.add("a3", RoutesDynamic.topicInfos(this, d));
        return o;
    }

    JsonObject dynamic(long id) {
        for (JsonObject d : dynamics) if (n(d, "a") == id) return d;
        throw new Fail(1, 0, "动态不存在");
    }

    JsonObject dynamicPage(long viewer, long page, long ofUser) {
        List<JsonObject> all = new ArrayList<>();
        for (int i = dynamics.size() - 1; i >= 0; i--) {
            JsonObject d = dynamics.get(i);
            long owner = n(d, "p");
            if ((ofUser == 0 || owner == ofUser) && !linked(blocks, viewer, owner)) all.add(dynamicView(d, viewer));
        }
        int size = 20, p = (int) Math.max(page, 1), from = Math.min((p - 1) * size, all.size());
        return obj("a", arr(all.subList(from, Math.min(from + size, all.size()))), "b", p,
                "c", Math.max(1, (all.size() + size - 1) / size));
    }

    /** Gift list entries carry "count:price" in b, as IMGiftAgent reads it. */
    long giftPrice(long giftId) {
        for (JsonElement e : seed.getAsJsonArray("gifts")) {
            JsonObject g = e.getAsJsonObject();
            if (n(g, "a") == giftId) {
                String[] p = s(g, "b").split(":");
                return Long.parseLong(p[0]) * Long.parseLong(p[1]);
            }
        }
        throw new Fail(1, 0, "礼物不存在");
    }

    /** Sends "giftId:count" entries (or one gift id and count) from one user to another. */
    JsonObject sendGifts(long from, long to, List<String> items, long roomId) {
        long total = 0;
        for (String item : items) {
            String[] p = item.split(":");
            total += giftPrice(Long.parseLong(p[0])) * (p.length > 1 ? Long.parseLong(p[1]) : 1);
        }
        pay(from, total);
        for (String item : items) giftsSent.add(obj("from", from, "to", to, "gift", item, "room", roomId, "time", System.currentTimeMillis()));
        return obj("a", coins(from));
    }

    JsonObject order(long me, long itemId, long payType) {
        JsonArray goods = seed.getAsJsonArray("rechargeItems").deepCopy();
        for (Map.Entry<String, JsonElement> v : seed.getAsJsonObject("vipGoods").entrySet()) goods.addAll(v.getValue().getAsJsonArray());
        for (JsonElement e : goods) {
            JsonObject item = e.getAsJsonObject();
            if (n(item, "a") != itemId) continue;
            String no = "SO" + (++nextId);
            boolean vip = n(item, "b") == 4 || n(item, "b") == 5; // membership goods: c days of VIP (4) or SVIP (5)
            orders.put(no, obj("orderNo", no, "userId", me, "item", itemId, "coins", vip ? 0 : n(item, "c"), "paid", false,
                    "payType", payType, "amount", s(item, "d"), "vip", vip ? n(item, "b") : 0, "days", vip ? n(item, "c") : 0));
            return obj("a", no, "b", itemId, "c", payType, "d", s(item, "d"), "e", 0);
        }
        throw new Fail(1, 0, "商品不存在");
    }

    /** The user's latest order that is still unpaid, or null. */
    JsonObject unpaid(long me) {
        JsonObject last = null;
        for (JsonObject o : orders.values()) if (n(o, "userId") == me && !o.get("paid").getAsBoolean()) last = o;
        return last;
    }

    /** Whether the user has paid for any order. */
    boolean paidOnce(long me) {
        for (JsonObject o : orders.values()) if (n(o, "userId") == me && o.get("paid").getAsBoolean()) return true;
        return false;
    }

    /** A call bills its payer each started minute at the price the payer was shown (IdT e); without coins the heartbeat
     *  answers code 1, msgCode 5. */
    JsonObject callHeart(long me, long other) {
        String key = me + ":" + other;
        JsonObject c = calls.computeIfAbsent(key, k -> obj("start", System.currentTimeMillis(), "paid", 0));
        long minutes = (System.currentTimeMillis() - n(c, "start")) / 60000 + 1;
        long price = RoutesCalls.price(this, me, other);
        while (n(c, "paid") < minutes) {
            try {
                pay(me, price);
            } catch (Fail f) {
                calls.remove(key);
                throw new Fail(1, 5, f.getMessage());
            }
            c.addProperty("paid", n(c, "paid") + 1);
        }
        return obj("b", coins(me), "e", price);
    }

    JsonObject family(long id) {
        JsonObject f = families.get(id);
        if (f == null) throw new Fail(1, 0, "家族不存在");
        return f;
    }

    /** Family: a id, b name, c avatar, d notice, e owner, f member count; members are user cards. */
    JsonObject familyView(JsonObject f, long viewer) {
        JsonObject o = f.deepCopy();
        JsonArray members = f.getAsJsonArray("members");
        o.remove("members");
        o.addProperty("f", members.size());
        o.addProperty("g", members.contains(JsonParser.parseString(String.valueOf(viewer))));
        return o;
    }

    JsonObject room(long id) {
        JsonObject r = rooms.get(id);
        if (r == null) throw new Fail(1, 0, "房间不存在");
        return r;
    }

    JsonObject roomOf(long owner) {
        for (JsonObject r : rooms.values()) if (n(r, "ownerId") == owner) return r;
        return null;
    }

    /** Room roles as the app reads them: 20 owner, 10 admin, 0 anyone else. */
    int roomRole(JsonObject room, long id) {
        if (room == null) return 0;
        return id == n(room, "ownerId") ? 20 : room.getAsJsonArray("admins").contains(JsonParser.parseString(String.valueOf(id))) ? 10 : 0;
    }

    JsonObject micUser(long id, JsonObject room) {
        JsonObject u = user(id);
        return obj("userId", id, "userName", s(u, "nick"), "userHeadImg", s(u, "avatar"), "headBox", "",
                "sex", n(u, "sex"), "roomRole", roomRole(room, id), "counter", RoutesP05.counter(this, room, id), "contribute", 0,
                "wealthLevel", 0, "charmLevel", 0, "statNum", 0);
    }

    /** Voice room in the daltavia beans' names (ChatRoomEnterDetailsBean, ChatRoomMicInfoBean). */
    JsonObject roomView(JsonObject r, long viewer) {
        long owner = n(r, "ownerId");
        JsonObject u = user(owner);
        JsonObject o = r.deepCopy();
        JsonArray seats = r.getAsJsonArray("seats"), mics = new JsonArray();
        o.remove("seats");
        o.remove("online");
        o.remove("password");
        o.remove("admins");
        o.remove("muted");
        o.remove("musics");
        o.remove("musicBy");
        for (int i = 0; i < seats.size(); i++) {
            long id = seats.get(i).getAsLong();
            JsonObject mic = id == 0 ? obj("userId", 0, "userName", "", "userHeadImg", "") : micUser(id, r);
            mic.addProperty("position", i);
            mic.addProperty("micStatus", id == 0 ? 0 : RoutesP05.micStatus(r, i));
            mics.add(mic);
        }
        o.add("micInfoList", mics);
        o.addProperty("ownerName", s(u, "nick"));
        o.addProperty("ownerHeadImg", s(u, "avatar"));
        o.addProperty("onlineNum", r.getAsJsonArray("online").size());
        o.addProperty("hotValue", r.getAsJsonArray("online").size());
        o.addProperty("roomCoverURL", s(r, "roomCover"));
        o.addProperty("status", 0);
        o.addProperty("roomLevelName", "");
        o.addProperty("roomLevelTagIcon", "");
        o.addProperty("roomUserRole", roomRole(r, viewer));
        o.addProperty("isFollowRoom", linked(follows, viewer, -n(r, "roomId")));
        return o;
    }

    JsonObject list(List<JsonObject> items) { return obj("list", arr(items)); }

    private static void toggle(JsonArray ids, long id, boolean add) {
        JsonElement e = JsonParser.parseString(String.valueOf(id));
        ids.remove(e);
        if (add) ids.add(e);
    }

    private static int indexOf(JsonArray a, JsonElement e) {
        for (int i = 0; i < a.size(); i++) if (a.get(i).equals(e)) return i;
        return -1;
    }

    private static JsonElement seats(int n) {
        JsonArray a = new JsonArray();
        for (int i = 0; i < n; i++) a.add(0);
        return a;
    }

    private void seat(JsonObject room, long userId, int position) {
        JsonArray seats = room.getAsJsonArray("seats");
        for (int i = 0; i < seats.size(); i++) if (seats.get(i).getAsLong() == userId) seats.set(i, JsonParser.parseString("0"));
        if (position >= 0) {
            if (position >= seats.size() || seats.get(position).getAsLong() != 0) throw new Fail(1, 0, "麦位已被占用");
            seats.set(position, JsonParser.parseString(String.valueOf(userId)));
        }
    }

    JsonObject mergeSettings(long me, JsonObject r) {
        JsonObject s = settings.computeIfAbsent(me, k -> new JsonObject());
        for (Map.Entry<String, JsonElement> e : r.entrySet()) if (!e.getKey().equals("a")) s.add(e.getKey(), e.getValue());
        return s;
    }

    private void routes() {
        // start and account
        on((me, r) -> obj("a", 0, "b", baseUrl), "login/checkServer");
        on((me, r) -> obj("o", false, "w", "", "a1", "", "e1", new JsonArray()), "appInit");
        on((me, r) -> {
            String phone = str(r, "a");
            if (phone.length() != 11) throw new Fail(1, 0, "电话号码格式错误");
            codes.put(phone, String.valueOf(1000 + random.nextInt(9000)));
            return obj("a", String.valueOf(++nextId));
        }, "getTelCode");
        on((me, r) -> login(r), "newlogin", "login");
        on((me, r) -> {
            JsonObject u = user(me);
            String[] keys = {"avatar", "nick", "sex", "birthday"};
            for (int i = 0; i < keys.length; i++) {
                JsonElement v = field(r, String.valueOf((char) ('b' + i)));
                if (v != null) u.add(keys[i], v);
            }
            String birth = str(r, "e");
            if (birth.matches("\\d{4}.*")) u.addProperty("age", java.time.Year.now().getValue() - Integer.parseInt(birth.substring(0, 4)));
            u.addProperty("registerState", REGISTERED);
            return loginResponse(u);
        }, "completeBaseInfo");
        on((me, r) -> {
            JsonArray names = seed.getAsJsonArray("nickNames");
            return obj("a", names.get(random.nextInt(names.size())).getAsString());
        }, "login/genName", "genName", "randomNickName");
        on((me, r) -> obj("a", System.currentTimeMillis()), "core/serverInfo", "requestServerTime");
        on((me, r) -> obj("a", coins(me), "b", coins(me)), "core/userPackage", "getUserPackage", "getUserCoin");
        on((me, r) -> {
            JsonObject u = user(me);
            for (String k : new String[] {"nick", "avatar", "sign", "city"}) {
                JsonElement v = field(r, k);
                if (v != null) u.add(k, v);
            }
            return card(u, me);
        }, "modifyUserInfo");

        // profiles, follows, blocks, home lists
        // PersonaRespond: a nick, b sex, c age, f online, i city, l avatar, p photos, q dynamics, v1 their count, y blocked, z followed
        Route profile = (me, r) -> {
            long id = num(r, "b", "otherUserId", "targetId");
            JsonObject u = user(id == 0 ? me : id);
            long uid = n(u, "id");
            return obj("a", s(u, "nick"), "b", n(u, "sex"), "c", n(u, "age"), "f", "在线", "i", s(u, "city"),
                    "l", s(u, "avatar"), "p", u.has("photos") ? u.get("photos") : new JsonArray(),
                    "q", dynamicPage(me, 1, uid).get("a"), "v1", dynamics.stream().filter(d -> n(d, "p") == uid).count(),
                    "y", linked(blocks, me, uid) ? 1 : 0,
                    "z", linked(follows, me, uid) ? 1 : 0);
        };
        on(profile, "getPersonaHome", "getUserData");
        on((me, r) -> {
            long id = num(r, "targetUserId", "otherUserId", "b");
            JsonObject room = rooms.get(num(r, "roomId"));
            JsonObject card = micUser(id, room);
            card.addProperty("isFollow", linked(follows, me, id));
            card.addProperty("follow", linked(follows, me, id));
            card.addProperty("mute", room != null && room.getAsJsonArray("muted").contains(JsonParser.parseString(String.valueOf(id))));
            JsonObject u = user(id);
            card.addProperty("age", n(u, "age"));
            card.addProperty("location", s(u, "city"));
            card.addProperty("muteTimeStr", "24小时");
            card.addProperty("kickTimeStr", "24小时");
            card.addProperty("userGiftWallUrl", "");
            card.addProperty("familyGroupNo", "");
            return card;
        }, "group/voiceRoom/getUserInfoCard");
        on((me, r) -> { for (long id : targets(r)) follows.add(me + ":" + id); return new JsonObject(); },
                "core/follow", "follow");
        on((me, r) -> { for (long id : targets(r)) follows.remove(me + ":" + id); return new JsonObject(); },
                "core/unFollow", "cancelFollow");
        on((me, r) -> {
            long other = num(r, "b");
            if (blocks.remove(me + ":" + other)) return new JsonObject(); // the app sends it again to unblock
            blocks.add(me + ":" + other);
            follows.remove(me + ":" + other);
            follows.remove(other + ":" + me);
            return new JsonObject();
        }, "addBlackList");
        on((me, r) -> { blocks.remove(me + ":" + num(r, "b")); return new JsonObject(); }, "removeBlackList");
        on((me, r) -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : visibleUsers(me))
                if (n(u, "registerState") == REGISTERED && n(u, "sex") != n(user(me), "sex")) out.add(card(u, me));
            return obj("a", arr(out), "b", 1, "c", 1, "list", arr(out));
        }, "getHomeTableList", "homeUserList", "requestPageData", "getVideoPoolList");
        // home tab (module_fate): tabs a type (1 recommend, 2 nearby, 3 newcomer), b title, c default, d banner
        on((me, r) -> arr(List.of(obj("a", 1, "b", "推荐", "c", 1, "d", true, "e", 0),
                obj("a", 2, "b", "附近", "c", 0, "d", false, "e", 0), obj("a", 3, "b", "新人", "c", 0, "d", false, "e", 0))),
                "fate/requestHomeTableList");
        on((me, r) -> obj("a", 2, "b", s(user(me), "city").isEmpty() ? "附近" : s(user(me), "city"), "c", 0, "d", false, "e", 0),
                "fate/requestUpdateNearbyTab");
        // top menu: c the page a tap opens (HomeFraTopMenuHelper's routes), d its event parameter
        on((me, r) -> obj("a", arr(List.of(obj("title", "直播", "desc", "看直播", "iconUrl", "", "bgUrl", "", "c", "LiveListFragment", "d", "直播"),
                obj("title", "充值", "desc", "金币充值", "iconUrl", "", "bgUrl", "", "c", "RechargePageTwo", "d", "充值")))), "fate/requestHomeTopMenuList");
        on((me, r) -> {
            // TV wall: the latest gifts sent, newest first, as TvInfoItem (a type, b sender, c icon, e receiver, f gift, g icon, l seconds)
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : giftsSent.subList(Math.max(0, giftsSent.size() - 5), giftsSent.size())) {
                JsonObject from = users.get(n(g, "from")), to = users.get(n(g, "to")), gift = null;
                for (JsonElement e : seed.getAsJsonArray("gifts"))
                    if (s(g, "gift").startsWith(n(e.getAsJsonObject(), "a") + ":")) gift = e.getAsJsonObject();
                if (from == null || to == null || gift == null) continue;
                out.add(obj("a", 1, "b", s(from, "nick"), "c", s(from, "avatar"), "d", "送给", "e", s(to, "nick"),
                        "f", s(gift, "c"), "g", s(gift, "f"), "l", 5, "m", false));
            }
            java.util.Collections.reverse(out);
            return obj("a", arr(out));
        }, "fate/requestTvNotifyContent");
        on((me, r) -> { user(me).addProperty("location", str(r, "b") + "," + str(r, "c")); return new JsonObject(); },
                "fate/uploadLocation");
        on((me, r) -> {
            // age filter ids d: 1 18-25, 2 26-30, 3 31-35, 4 36+; none means no limit
            List<Long> ages = ids(obj("d", field(r, "d") == null ? new JsonArray() : field(r, "d")));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : visibleUsers(me)) {
                long age = n(u, "age"), stage = age <= 25 ? 1 : age <= 30 ? 2 : age <= 35 ? 3 : 4;
                if (n(u, "registerState") == REGISTERED && n(u, "sex") != n(user(me), "sex") && (ages.isEmpty() || ages.contains(stage)))
                    out.add(card(u, me));
            }
            for (JsonObject c : out) {
                c.addProperty("j", !greeted(me, n(c, "a"))); // j: a hello is still allowed
                c.add("w", c.get("f")); // w: the city a man's card names
            }
            return obj("a", arr(out), "b", false);
        }, "fate/requestHomeUserList");
        on((me, r) -> {
            String rel = str(r, "b", "type");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : users.values()) {
                long id = n(u, "id");
                boolean in = rel.equals("2") ? linked(follows, id, me) : rel.equals("3") ? linked(blocks, me, id)
                        : rel.equals("1") ? linked(follows, me, id) : linked(follows, me, id) && linked(follows, id, me);
                if (in) out.add(card(u, me));
            }
            return obj("a", arr(out), "list", arr(out));
        }, "relationList", "getBlackList");
        on((me, r) -> {
            // module_mine relations b: 1 friends, 2 my likes, 3 fans, 4 blacklist, 5 intimate (friends)
            long rel = num(r, "b");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : users.values()) {
                long id = n(u, "id");
                boolean in = rel == 2 ? linked(follows, me, id) : rel == 3 ? linked(follows, id, me)
                        : rel == 4 ? linked(blocks, me, id) : linked(follows, me, id) && linked(follows, id, me);
                if (in) out.add(card(u, me));
            }
            return obj("a", arr(out), "b", false);
        }, "mine/requestRelationList");
        on((me, r) -> {
            List<Long> wanted = ids(r);
            List<JsonObject> out = new ArrayList<>();
            for (long id : wanted) {
                JsonObject u = users.get(id);
                if (u == null) continue;
                out.add(obj("a", id, "o", true, "z", n(u, "age"), "a1", linked(follows, me, id) && linked(follows, id, me),
                        "b1", s(u, "avatar"), "u", s(u, "city")));
            }
            return obj("a", arr(out), "b", false);
        }, "core/batchUserInfoV2");

        // dynamics and topics
        on((me, r) -> {
            JsonObject d = obj("a", ++nextId, "p", me, "b", num(r, "b"), "c", str(r, "c"), "v", str(r, "k"),
                    "o", String.valueOf(System.currentTimeMillis()), "i", "0", "s", false, "t", false);
            JsonArray pics = new JsonArray();
            for (String p : str(r, "d").split(",")) if (!p.isEmpty()) pics.add(p);
            d.add("d", pics);
            // a video's cover (e) and its size, as the post page uploaded and measured it
            JsonArray covers = new JsonArray();
            if (!str(r, "e").isEmpty()) covers.add(str(r, "e"));
            d.add("g", covers);
            d.addProperty("z", num(r, "width"));
            d.addProperty("a1", num(r, "height"));
            d.add("topics", field(r, "i") == null ? new JsonArray() : field(r, "i"));
            d.add("likes", new JsonArray());
            d.add("comments", new JsonArray());
            dynamics.add(d);
            return dynamicView(d, me);
        }, "publishDynamic");
        on((me, r) -> dynamicPage(me, num(r, "b"), 0), "getDynamicSquare");
        on((me, r) -> dynamicPage(me, num(r, "c"), num(r, "b") == 0 ? me : num(r, "b")),
                "requestPersonaDynamic", "requestDynamicMine");
        on((me, r) -> {
            JsonArray likes = dynamic(num(r, "b")).getAsJsonArray("likes");
            JsonElement who = JsonParser.parseString(String.valueOf(me));
            likes.remove(who);
            if (num(r, "c") != 2) likes.add(who);
            return obj("a", likes.size());
        }, "dynamicLike");
        on((me, r) -> {
            JsonObject u = user(me);
            JsonObject c = obj("a", ++nextId, "b", me, "c", s(u, "nick"), "d", s(u, "avatar"), "e", str(r, "d"),
                    "f", num(r, "c"), "g", String.valueOf(System.currentTimeMillis()));
            dynamic(num(r, "b")).getAsJsonArray("comments").add(c);
            return c;
        }, "commitComment");
        on((me, r) -> {
            for (JsonObject d : dynamics) {
                JsonArray cs = d.getAsJsonArray("comments");
                for (int i = cs.size() - 1; i >= 0; i--) {
                    JsonObject c = cs.get(i).getAsJsonObject();
                    if (n(c, "a") == num(r, "b") && n(c, "b") == me) cs.remove(i);
                }
            }
            return new JsonObject();
        }, "deleteComment");
        on((me, r) -> { dynamics.removeIf(d -> n(d, "a") == num(r, "b") && n(d, "p") == me); return new JsonObject(); },
                "deleteDynamic");
        on((me, r) -> {
            JsonObject d = dynamic(num(r, "b"));
            JsonObject o = dynamicView(d, me);
            o.add("comments", d.get("comments"));
            return o;
        }, "requestDynamicDetail");
        on((me, r) -> obj("a", RoutesDynamic.topics(this, num(r, "b"))), "topicList");

        // gifts, recharge, calls
        // gift panel (GiftListInfo): b hot, c close and d guard tabs, f the backpack, g items new since the last look
        on((me, r) -> obj("a", coins(me), "b", RoutesBackend.tab(this, ""), "c", RoutesBackend.tab(this, "close"),
                "d", RoutesBackend.tab(this, "guard"), "f", RoutesBackend.backpack(this, me), "g", newItems.remove(me) == null ? 0 : 1),
                "core/itemListV2", "requestGiftList", "requestGiftListNew", "getGiftList");
        on((me, r) -> {
            List<String> items = new ArrayList<>();
            JsonElement list = field(r, "b");
            if (list != null && list.isJsonArray()) list.getAsJsonArray().forEach(e -> items.add(e.getAsString()));
            return sendGifts(me, num(r, "c"), items, 0);
        }, "core/sendGift", "sendGift", "reportGift");
        on((me, r) -> {
            long room = num(r, "roomId");
            List<String> items = List.of(num(r, "giftId") + ":" + Math.max(1, num(r, "giftNum", "num")));
            List<Long> to = ids(r);
            if (to.isEmpty()) to = List.of(num(r, "receiverId", "toUserId"));
            JsonObject res = null;
            for (long t : to) res = sendGifts(me, t, items, room);
            return obj("balance", coins(me), "coins", coins(me), "a", res == null ? 0 : n(res, "a"),
                    "totalCoins", coins(me), "sendGiftId", num(r, "giftId"));
        }, "group/voiceRoom/giveGift");
        on((me, r) -> obj("a", seed.get("rechargeItems"), "list", seed.get("rechargeItems"), "goodsList", seed.get("rechargeItems"), "payType", 11),
                "getRechargeInfo", "requestRechargeInfo", "core/initItemConfig");
        on((me, r) -> order(me, num(r, "b", "goodsId"), num(r, "c", "payType")), "saveOrders", "saveOrderGift", "payOrder");
        on((me, r) -> {
            JsonObject o = orders.get(str(r, "b", "orderId"));
            if (o == null || n(o, "userId") != me) throw new Fail(1, 0, "订单不存在");
            return obj("a", o.get("paid").getAsBoolean() ? 1 : 0, "b", n(o, "coins"), "c", coins(me));
        }, "orderState", "requestUnPaidOrderData");
        // recharge centre (module_riches): RechargeInfoBean a goods, b coins, f has an unpaid order
        on((me, r) -> obj("a", seed.get("rechargeItems"), "b", String.valueOf(coins(me)), "c", "0", "d", "", "e", 0,
                "f", unpaid(me) != null), "riches/requestRechargeInfo");
        on((me, r) -> {
            JsonObject o = unpaid(me);
            return o == null ? null : obj("a", s(o, "orderNo"), "b", n(o, "item"), "c", n(o, "payType"),
                    "d", s(o, "amount"), "e", n(o, "coins"));
        }, "riches/requestUnPaidOrderData");
        on((me, r) -> callHeart(me, num(r, "b")), "callHeart", "videoHeart", "callReceiveHeartbeat");
        on((me, r) -> { calls.remove(me + ":" + num(r, "b")); return obj("b", coins(me)); }, "callEnd", "hangUp");

        on((me, r) -> obj("q", "", "r", "", "s", ""), "authed/requestUserAuthedInfo");
        // share (pins_mine): users to invite, b 2 friends (mutual), 3 my follows; c a search by id or nick
        on((me, r) -> {
            long rel = num(r, "b");
            String key = str(r, "c");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : visibleUsers(me)) {
                long id = n(u, "id");
                boolean in = !key.isEmpty() ? String.valueOf(id).equals(key) || s(u, "nick").contains(key)
                        : rel == 3 ? linked(follows, me, id) : linked(follows, me, id) && linked(follows, id, me);
                if (in) out.add(obj("a", id, "b", n(u, "sex"), "c", s(u, "avatar"), "d", n(u, "age"), "e", s(u, "nick")));
            }
            return obj("a", arr(out));
        }, "share/requestShareUserList", "share/searchShareUser");
        on((me, r) -> obj("shareType", num(r, "b"), "formatType", 0, "card", obj("url", baseUrl + "share/" + me,
                "title", s(user(me), "nick"), "content", s(user(me), "sign"), "icon", s(user(me), "avatar"))), "share/requestShareInfo");

        // chat info, greetings, settings
        // C2cCommonInfo (UserReq a me, b the other): b a woman's quick hello, c a man's quick replies, both until I have
        // written to the other (a hello or a message of mine)
        on((me, r) -> {
            long sex = n(user(me), "sex"), other = num(r, "b");
            boolean wrote = greeted(me, other) || !RoutesP08.sent(me, other).isEmpty();
            return obj("a", RoutesP08.quickGift(this), "b", !wrote && sex == 0, "c", !wrote && sex == 1, "d", "");
        }, "core/getC2cCommonInfo");
        on((me, r) -> obj("a", coins(me), "b", card(user(num(r, "b")), me), "tName", s(user(num(r, "b")), "nick"),
                "quickReplyTextList", seed.get("quickReplyTexts")), "im/getImPageInfo");
        on((me, r) -> obj("a", arr(greetings.getOrDefault(me, new ArrayList<>()))),
                "myHelloContentListV3");
        on((me, r) -> {
            List<JsonObject> list = greetings.computeIfAbsent(me, k -> new ArrayList<>());
            long id = num(r, "d");
            list.removeIf(h -> id != 0 && n(h, "a") == id);
            JsonObject h = obj("a", id == 0 ? ++nextId : id, "b", num(r, "b"), "c", str(r, "c"), "d", 0);
            list.add(h);
            return h;
        }, "addHelloContent", "editHelloContent");
        on((me, r) -> {
            greetings.getOrDefault(me, new ArrayList<>()).removeIf(h -> n(h, "a") == num(r, "b"));
            return new JsonObject();
        }, "delHelloContent");
        on((me, r) -> settings.computeIfAbsent(me, k -> new JsonObject()), "core/settingInfo", "getSettingInfo",
                "getVisualConfigInfo");
        on(this::mergeSettings, "core/updateSetting", "core/updateUserSetting", "updateSayHello", "setVisualConfig");

        // families
        on((me, r) -> {
            for (JsonObject f : families.values())
                if (f.getAsJsonArray("members").contains(JsonParser.parseString(String.valueOf(me))))
                    throw new Fail(1, 0, "已加入家族");
            long id = ++nextId;
            JsonArray members = new JsonArray();
            members.add(me);
            JsonObject f = obj("a", id, "b", str(r, "b", "familyName"), "c", str(r, "c", "familyIcon"), "d", "", "e", me);
            f.add("members", members);
            families.put(id, f);
            return familyView(f, me);
        }, "createFamily");
        on((me, r) -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : families.values()) out.add(familyView(f, me));
            return obj("a", arr(out), "list", arr(out));
        }, "familyGuide", "familyList", "familyPlaza");
        on((me, r) -> familyView(family(num(r, "b", "familyId")), me), "familyHomePage");
        on((me, r) -> {
            JsonArray members = family(num(r, "b", "familyId")).getAsJsonArray("members");
            JsonElement who = JsonParser.parseString(String.valueOf(me));
            if (!members.contains(who)) members.add(who);
            return new JsonObject();
        }, "joinFamily", "applyJoinFamily");
        on((me, r) -> {
            JsonObject f = family(num(r, "b", "familyId"));
            if (n(f, "e") == me) families.remove(n(f, "a"));
            else f.getAsJsonArray("members").remove(JsonParser.parseString(String.valueOf(me)));
            return new JsonObject();
        }, "leaveFamily", "dissolveFamily");
        on((me, r) -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement m : family(num(r, "b", "familyId")).getAsJsonArray("members")) out.add(card(user(m.getAsLong()), me));
            return obj("a", arr(out), "list", arr(out));
        }, "familyMemberList", "familyMemberListByRole");
        on((me, r) -> {
            for (JsonObject f : families.values())
                if (f.getAsJsonArray("members").contains(JsonParser.parseString(String.valueOf(num(r, "b", "userId")))))
                    return familyView(f, me);
            return new JsonObject();
        }, "group/userFamilyInfo", "getFamilyId");

        // voice rooms
        on((me, r) -> {
            JsonObject room = roomOf(me);
            return room == null ? obj("roomId", 0, "roomName", "", "roomCover", "") : roomView(room, me);
        }, "requestRoomCreateData", "checkRoomCreate", "group/voiceRoom/getRecInfo");
        on((me, r) -> {
            if (roomOf(me) != null) throw new Fail(1, 0, "已创建房间");
            long id = ++nextId;
            JsonObject room = obj("roomId", id, "roomType", 1, "roomName", str(r, "roomName", "b"),
                    "roomCover", str(r, "roomCover", "c"), "roomBg", "", "ownerId", me, "groupId", "room" + id,
                    "chatSwitch", true, "counterSwitch", false, "linkMicSwitch", true, "musicSwitch", true,
                    "passwordSwitch", false, "isOver", false, "roomLogTag", "", "officialNotice", "",
                    "roomNotice", "", "sdkAppId", 0, "userSig", "", "privateMapKey", "", "voiceRoomStream", "room" + id);
            room.add("seats", seats(9));
            room.add("online", new JsonArray());
            for (String k : new String[] {"admins", "muted", "musics"}) room.add(k, new JsonArray());
            room.add("musicBy", new JsonObject()); // who chose each song of "musics"
            rooms.put(id, room);
            return roomView(room, me);
        }, "createChatRoom", "requestChatRoom", "createRoom");
        on((me, r) -> {
            List<JsonObject> out = new ArrayList<>();
            String word = str(r, "keyword", "searchContent", "b");
            for (JsonObject room : rooms.values())
                if (word.isEmpty() || s(room, "roomName").contains(word) || String.valueOf(n(room, "roomId")).equals(word))
                    // tabType 1 (关注): rooms of followed users, and followed rooms
                    if (num(r, "tabType") != 1 || linked(follows, me, n(room, "ownerId")) || linked(follows, me, -n(room, "roomId")))
                        out.add(roomView(room, me));
            return list(out);
        }, "group/voiceRoom/getRoomList", "group/voiceRoom/searchRoom");
        on((me, r) -> {
            JsonObject room = room(num(r, "roomId", "b"));
            JsonArray online = room.getAsJsonArray("online");
            JsonElement who = JsonParser.parseString(String.valueOf(me));
            if (!online.contains(who)) online.add(who);
            return roomView(room, me);
        }, "group/voiceRoom/enterRoom");
        on((me, r) -> roomView(room(num(r, "roomId", "b")), me), "group/voiceRoom/getRoomDetail", "requestPreCheckRoomInfo");
        on((me, r) -> {
            JsonObject room = room(num(r, "roomId", "b")), v = roomView(room, me);
            return obj("heartTime", 10, "hotValue", 0, "roomId", n(room, "roomId"), "micInfoList", v.get("micInfoList"),
                    "onlineUserCount", room.getAsJsonArray("online").size());
        }, "requestRoomHeartbeat");
        on((me, r) -> {
            JsonObject room = room(num(r, "roomId", "b"));
            if (room.has("password") && !s(room, "password").equals(str(r, "password"))) throw new Fail(1, 0, "密码错误");
            return new JsonObject();
        }, "verifyRoomPassword");
        on((me, r) -> micUser(me, rooms.get(num(r, "roomId"))), "requestMicUserInfo");
        on((me, r) -> {
            JsonObject room = room(num(r, "roomId", "b"));
            if (roomRole(room, me) == 0) throw new Fail(1, 0, "无权限");
            JsonElement who = JsonParser.parseString(String.valueOf(num(r, "targetUserId")));
            room.getAsJsonArray("online").remove(who);
            seat(room, who.getAsLong(), -1);
            return new JsonObject();
        }, "requestKickUser");
        on((me, r) -> {
            JsonObject room = room(num(r, "roomId", "b"));
            if (roomRole(room, me) == 0) throw new Fail(1, 0, "无权限");
            JsonArray seats = room.getAsJsonArray("seats");
            for (int i = 1; i < seats.size(); i++) if (seats.get(i).getAsLong() == 0) { seat(room, num(r, "targetUserId"), i); break; }
            return new JsonObject();
        }, "requestOptUserOnMic");
        on((me, r) -> {
            JsonObject room = room(num(r, "roomId", "b"));
            if (roomRole(room, me) != 20) throw new Fail(1, 0, "无权限");
            toggle(room.getAsJsonArray("admins"), num(r, "targetUserId"), num(r, "optType") != 2);
            return new JsonObject();
        }, "group/voiceRoom/setRoomAdmin");
        on((me, r) -> {
            JsonObject room = room(num(r, "roomId", "b"));
            if (roomRole(room, me) == 0) throw new Fail(1, 0, "无权限");
            toggle(room.getAsJsonArray("muted"), num(r, "targetUserId"), num(r, "optType") != 2);
            return new JsonObject();
        }, "group/voiceRoom/muteUser");
        for (String k : new String[] {"admins", "muted"}) on((me, r) -> {
            JsonObject room = room(num(r, "roomId", "b"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement id : room.getAsJsonArray(k)) out.add(micUser(id.getAsLong(), room));
            return list(out);
        }, k.equals("admins") ? "group/voiceRoom/getRoomAdminList" : "group/voiceRoom/getMuteList");
        // rank: users by the coins of the gifts they sent in voice rooms (one room's, or all with no roomId)
        on((me, r) -> {
            Map<Long, Long> sums = new HashMap<>();
            long roomId = num(r, "roomId");
            for (JsonObject g : giftsSent) {
                if (n(g, "room") == 0 || (roomId != 0 && n(g, "room") != roomId)) continue;
                String[] p = s(g, "gift").split(":");
                sums.merge(n(g, "from"), giftPrice(Long.parseLong(p[0])) * (p.length > 1 ? Long.parseLong(p[1]) : 1), Long::sum);
            }
            List<JsonObject> out = new ArrayList<>();
            sums.entrySet().stream().sorted((x, y) -> Long.compare(y.getValue(), x.getValue())).forEach(e -> {
                JsonObject u = micUser(e.getKey(), rooms.get(roomId));
                u.addProperty("contribute", e.getValue());
                out.add(u);
            });
            return list(out);
        }, "group/voiceRoom/getRankData");
        // room music: tabType 1 the catalogue, anything else the room's own list in the order songs were chosen
        on((me, r) -> {
            JsonObject room = room(num(r, "roomId", "chatroomId"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : seed.has("musics") ? seed.getAsJsonArray("musics") : new JsonArray()) {
                JsonObject m = e.getAsJsonObject();
                boolean chosen = room.getAsJsonArray("musics").contains(m.get("id"));
                if (!(num(r, "tabType") == 1 ? s(m, "name").contains(str(r, "keyword")) : chosen)) continue;
                m = m.deepCopy();
                m.addProperty("songUrl", baseUrl + s(m, "songUrl")); // served by RoutesP05.serve
                if (chosen) m.add("userId", room.getAsJsonObject("musicBy").get(s(m, "id")));
                out.add(m);
            }
            if (num(r, "tabType") != 1) out.sort((a, b) -> Integer.compare(indexOf(room.getAsJsonArray("musics"), a.get("id")),
                    indexOf(room.getAsJsonArray("musics"), b.get("id"))));
            return obj("list", arr(out), "hasMore", false);
        }, "group/voiceRoom/getMusicInfoList");
        on((me, r) -> {
            JsonArray list = room(num(r, "chatroomId", "roomId")).getAsJsonArray("musics");
            if (!list.contains(JsonParser.parseString(String.valueOf(num(r, "musicId"))))) list.add(num(r, "musicId"));
            room(num(r, "chatroomId", "roomId")).getAsJsonObject("musicBy").addProperty(String.valueOf(num(r, "musicId")), me);
            return new JsonObject();
        }, "group/voiceRoom/chooseMusic");
        on((me, r) -> {
            room(num(r, "roomId", "chatroomId")).getAsJsonArray("musics").remove(JsonParser.parseString(String.valueOf(num(r, "musicId", "id"))));
            return new JsonObject();
        }, "group/voiceRoom/removeMusic");
        on((me, r) -> {
            JsonObject room = room(num(r, "roomId", "b"));
            room.getAsJsonArray("online").remove(JsonParser.parseString(String.valueOf(me)));
            seat(room, me, -1);
            return new JsonObject();
        }, "exitRoom", "requestExitRoom");
        on((me, r) -> { rooms.remove(num(r, "roomId", "b")); return new JsonObject(); }, "closeRoom", "requestCloseRoom");
        on((me, r) -> {
            JsonObject room = room(num(r, "roomId", "b"));
            seat(room, me, (int) num(r, "micSeat", "position", "c"));
            return roomView(room, me);
        }, "requestUpMic", "upMic");
        on((me, r) -> {
            JsonObject room = room(num(r, "roomId", "b"));
            seat(room, me, -1);
            return roomView(room, me);
        }, "requestDownMic", "downMic");
        on((me, r) -> {
            List<JsonObject> out = new ArrayList<>();
            JsonObject room = room(num(r, "roomId", "b"));
            for (JsonElement id : room.getAsJsonArray("online")) out.add(micUser(id.getAsLong(), room));
            return list(out);
        }, "group/voiceRoom/getOnlineUserList");
        on((me, r) -> {
            JsonObject room = room(num(r, "roomId", "b"));
            if (n(room, "ownerId") != me) throw new Fail(1, 0, "无权限");
            for (String k : new String[] {"roomName", "roomCover", "roomNotice", "roomBg", "password", "musicSwitch"}) {
                JsonElement v = field(r, k);
                if (v != null) room.add(k, v);
            }
            if (room.has("password") && s(room, "password").isEmpty()) room.remove("password");
            room.addProperty("passwordSwitch", room.has("password"));
            return new JsonObject();
        }, "group/voiceRoom/modifyRoomInfo");
        on((me, r) -> {
            long id = num(r, "roomId", "b");
            room(id);
            if (num(r, "type", "c") == 2) follows.remove(me + ":" + -id); else follows.add(me + ":" + -id);
            return new JsonObject();
        }, "group/voiceRoom/followRoom");
        on((me, r) -> obj("msgId", ++nextId, "content", str(r, "content", "msg"), "userId", me), "group/voiceRoom/sendChatMsg");

        // live rooms
        on((me, r) -> {
            JsonObject u = user(me);
            JsonObject live = obj("a", me, "b", s(u, "nick"), "c", s(u, "avatar"), "d", str(r, "b", "title"),
                    "e", "live" + me, "f", 0);
            lives.put(me, live);
            return live;
        }, "startLive");
        on((me, r) -> { lives.remove(me); return obj("a", 0); }, "endLive", "exitLiveRoom");
        on((me, r) -> {
            List<JsonObject> out = new ArrayList<>(lives.values());
            return obj("a", arr(out), "list", arr(out));
        }, "getLiveList", "getNextLiveList", "liveList");
        on((me, r) -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject l : lives.values()) if (linked(follows, me, n(l, "a"))) out.add(l);
            return obj("a", arr(out), "list", arr(out));
        }, "live/getFollowLiveList");
        RoutesP05.add(this);
        RoutesP06.add(this);
        RoutesP07.add(this);
        RoutesP08.add(this);
        RoutesFamily.add(this);
        RoutesOss.add(this);
        RoutesApp.add(this);
        RoutesReport.add(this);
        RoutesDress.add(this);
        RoutesDynamic.add(this);
        RoutesHome.add(this);
        RoutesChat.add(this);
        RoutesCalls.add(this);
        RoutesProfile.add(this);
        RoutesMine.add(this);
        RoutesLive.add(this);
        RoutesStart.add(this);
        RoutesBackend.add(this);
        RoutesBackend.chests(this);
        RoutesChat.answers(this);
    }
}
