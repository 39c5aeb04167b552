// Stands in for the app's backend server: a dynamic's detail (the dynamic and its comments with their replies), the
// publish page's topics and friends, a topic's dynamics, the notices of likes, comments and @s, and love stories; added to Store.
package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class RoutesDynamic {
    private RoutesDynamic() {}

    static void add(Store s) {
        // DynamicDetailRequest: userId the viewer, b the dynamic. Answer: a the dynamic, b its comments
        // (a user, b id, c text, d nick, e time, f replies, g avatar, h sex); a reply (f: the nick it answers)
        // sits under the comment its thread started from. Comments are the ones commitComment stored.
        s.on((me, r) -> {
            JsonObject d = s.dynamic(Store.num(r, "b"));
            Map<Long, JsonObject> byId = new LinkedHashMap<>();
            for (JsonElement e : d.getAsJsonArray("comments")) byId.put(Store.n(e.getAsJsonObject(), "a"), e.getAsJsonObject());
            Map<Long, JsonArray> replies = new HashMap<>();
            JsonArray comments = new JsonArray();
            for (JsonObject c : byId.values()) {
                if (Store.n(c, "f") != 0) continue;
                JsonArray f = new JsonArray();
                replies.put(Store.n(c, "a"), f);
                comments.add(view(s, c, f));
            }
            for (JsonObject c : byId.values()) {
                JsonObject to = byId.get(Store.n(c, "f")), root = c;
                while (root != null && Store.n(root, "f") != 0) root = byId.get(Store.n(root, "f"));
                if (to == null || root == null) continue;
                replies.get(Store.n(root, "a")).add(view(s, c, Store.s(to, "c")));
            }
            return Store.obj("a", shown(s.dynamicView(d, me)), "b", comments);
        }, "requestDynamicDetail");

        // publishDynamicPage (publishDynamicPageResult): a the topics (TopicListdata: a id, b name, c dynamics, d picked),
        // b the friends one may @ (sendRemind: a id, b nick, c avatar): users who follow back; c whether the post may
        // carry the user's location: the server holds one that the app reported (core/ or fate/uploadLocation).
        s.on((me, r) -> {
            JsonArray topics = new JsonArray(), friends = new JsonArray();
            for (JsonElement e : s.seed.getAsJsonArray("topics")) {
                long id = Store.n(e.getAsJsonObject(), "a");
                topics.add(Store.obj("a", id, "b", Store.s(e.getAsJsonObject(), "b"), "c", ofTopic(s, id).size(), "d", false));
            }
            for (long id : s.users.keySet()) {
                if (id != me && s.linked(s.follows, me, id) && s.linked(s.follows, id, me)) {
                    friends.add(Store.obj("a", id, "b", Store.s(s.user(id), "nick"), "c", Store.s(s.user(id), "avatar")));
                }
            }
            return Store.obj("a", topics, "b", friends, "c", s.user(me).has("longitude") || s.user(me).has("location"));
        }, "publishDynamicPage");
        // publishDynamic also keeps m, the friends @ed in the dynamic, and j, 1 when it is posted with the location
        Store.Route publish = s.route("publishDynamic");
        s.on((me, r) -> {
            JsonElement out = publish.run(me, r);
            JsonElement m = Store.field(r, "m");
            s.dynamics.get(s.dynamics.size() - 1).add("m", m == null ? new JsonArray() : m);
            s.dynamics.get(s.dynamics.size() - 1).addProperty("j", Store.num(r, "j"));
            return out;
        }, "publishDynamic");
        // getDynamicSquare with c, a topic: that topic's dynamics, d 1 the most liked first, else the newest first
        Store.Route square = s.route("getDynamicSquare");
        s.on((me, r) -> {
            long topic = Store.num(r, "c");
            if (topic == 0) return square.run(me, r);
            List<JsonObject> list = ofTopic(s, topic);
            if (Store.num(r, "d") == 1) list.sort(Comparator.comparingInt(d -> -d.getAsJsonArray("likes").size()));
            JsonArray a = new JsonArray();
            for (JsonObject d : list) a.add(s.dynamicView(d, me));
            return Store.obj("a", a, "b", 1, "c", 1);
        }, "getDynamicSquare");
        // the lists answer each dynamic's time (o) as its reader sees it
        for (String path : new String[] {"getDynamicSquare", "requestPersonaDynamic", "requestDynamicMine"}) {
            Store.Route list = s.route(path);
            s.on((me, r) -> {
                JsonObject o = list.run(me, r).getAsJsonObject();
                for (JsonElement d : o.getAsJsonArray("a")) shown(d.getAsJsonObject());
                return o;
            }, path);
        }
        // dynamicInteractNotify (DynamicNotifyReq: b 0 likes, 1 comments, 2 @s): the notices of the user's dynamics
        // (DynamicNotifyMsg: a who, b nick, c avatar, d kind 1 like 2 comment 3 @, e the comment, f the comment it
        // answers, g time, h the dynamic's type, i its text or first picture, k its id, l sex, q its owner), newest first
        s.on((me, r) -> {
            long tab = Store.num(r, "b");
            JsonArray out = new JsonArray();
            for (int i = s.dynamics.size() - 1; i >= 0; i--) {
                JsonObject d = s.dynamics.get(i);
                boolean mine = Store.n(d, "p") == me;
                if (tab == 0 && mine) {
                    for (JsonElement who : d.getAsJsonArray("likes")) {
                        if (who.getAsLong() != me) out.add(notice(s, d, who.getAsLong(), 1, "", "", time(d, "o")));
                    }
                } else if (tab == 1) {
                    Map<Long, JsonObject> byId = new HashMap<>();
                    for (JsonElement e : d.getAsJsonArray("comments")) byId.put(Store.n(e.getAsJsonObject(), "a"), e.getAsJsonObject());
                    JsonArray cs = d.getAsJsonArray("comments");
                    for (int j = cs.size() - 1; j >= 0; j--) {
                        JsonObject c = cs.get(j).getAsJsonObject(), to = byId.get(Store.n(c, "f"));
                        if (Store.n(c, "b") == me || (to == null ? !mine : Store.n(to, "b") != me)) continue;
                        out.add(notice(s, d, Store.n(c, "b"), 2, Store.s(c, "e"), to == null ? "" : Store.s(to, "e"), time(c, "g")));
                    }
                } else if (tab == 2 && d.has("m") && d.getAsJsonArray("m").contains(new com.google.gson.JsonPrimitive(me))) {
                    out.add(notice(s, d, Store.n(d, "p"), 3, "", "", time(d, "o")));
                }
            }
            return Store.obj("a", out);
        }, "dynamicInteractNotify");
        // uploadLoveStoryInfo (LoveStoryRequest): a the user, b the partner, c the story it replaces (0 a new one), d the
        // text, e the photos, f the video, j the stage (1 in love ... 4 married); kept in Store.loveStories
        s.on((me, r) -> {
            if (Store.str(r, "d").trim().isEmpty()) throw new Store.Fail(1, 0, "请填写你们的故事");
            JsonObject story = r.deepCopy();
            long replaced = Store.num(r, "c");
            s.loveStories.removeIf(o -> replaced != 0 && Store.n(o, "id") == replaced && Store.n(o, "a") == me);
            story.addProperty("id", replaced != 0 ? replaced : s.loveStories.size() + 1);
            s.loveStories.add(story);
            return new JsonObject();
        }, "uploadLoveStoryInfo");
        // the love story entry shows once there are stories: switchConfig's j
        Store.Route switches = s.route("core/switchConfig");
        s.on((me, r) -> {
            JsonObject o = switches.run(me, r).getAsJsonObject();
            o.addProperty("j", !s.loveStories.isEmpty());
            return o;
        }, "core/switchConfig");
        // getLoveStoryEnterInfo (c at most): the newest stories as entries (LoveStoryEnterInfoDetail: g the stage, i the
        // first photo, j the video, n the love story home page, o the entry's title)
        s.on((me, r) -> {
            String[] stages = {"我们恋爱了", "我们约会了", "我们订婚了", "我们结婚了"};
            JsonArray b = new JsonArray();
            for (int i = s.loveStories.size() - 1; i >= 0 && b.size() < Math.max(1, Store.num(r, "c")); i--) {
                JsonObject o = s.loveStories.get(i);
                JsonArray photos = o.has("e") ? o.getAsJsonArray("e") : new JsonArray();
                String oss = RoutesOss.domain(BackendStub.start());
                b.add(Store.obj("g", stages[(int) Math.max(0, Math.min(3, Store.n(o, "j") - 1))],
                        "i", photos.size() > 0 ? oss + photos.get(0).getAsString() : "",
                        "j", Store.s(o, "f").isEmpty() ? "" : oss + Store.s(o, "f"),
                        "n", BackendStub.start() + "h5/loveStory", "o", "爱情故事"));
            }
            return Store.obj("b", b);
        }, "getLoveStoryEnterInfo");
        // getLoveStoryNotPassInfo (b the story): the user's story to edit again (a, b the couple, f its video, j the stage)
        s.on((me, r) -> {
            for (JsonObject o : s.loveStories)
                if (Store.n(o, "id") == Store.num(r, "b") && Store.n(o, "a") == me)
                    return Store.obj("a", me, "b", Store.n(o, "b"), "f", Store.s(o, "f"), "j", Store.n(o, "j"));
            throw new Store.Fail(1, 0, "投稿不存在");
        }, "getLoveStoryNotPassInfo");
    }

    /** A dynamic's topics as DynamicDetailTopicInfo (a id, b name, c text, d picture, e dynamics, f joined) for PersonaDynamicRespond.a3. */
    static JsonArray topicInfos(Store s, JsonObject d) {
        JsonArray out = new JsonArray();
        if (!d.has("topics")) return out;
        for (JsonElement id : d.getAsJsonArray("topics")) {
            for (JsonElement e : s.seed.getAsJsonArray("topics")) {
                if (Store.n(e.getAsJsonObject(), "a") != id.getAsLong()) continue;
                out.add(Store.obj("a", id.getAsLong(), "b", Store.s(e.getAsJsonObject(), "b"), "c", Store.s(e.getAsJsonObject(), "c"),
                        "d", "", "e", String.valueOf(ofTopic(s, id.getAsLong()).size()), "f", people(s, id.getAsLong())));
            }
        }
        return out;
    }

    /** The seed's topics as TopicSquareData (a id, b name, c text, d picture, h 2 a topic), with their counts e (dynamics) and f (their
     *  authors) as topicInfos gives them; the hot topics (action 1) end with the entry to the topic square. */
    static JsonArray topics(Store s, long action) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.seed.getAsJsonArray("topics")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            t.addProperty("e", String.valueOf(ofTopic(s, Store.n(t, "a")).size()));
            t.addProperty("f", people(s, Store.n(t, "a")));
            out.add(t);
        }
        if (action == 1) out.add(s.seed.get("topicSquare").deepCopy());
        return out;
    }

    private static List<JsonObject> ofTopic(Store s, long topic) {
        List<JsonObject> out = new ArrayList<>();
        for (int i = s.dynamics.size() - 1; i >= 0; i--) {
            JsonObject d = s.dynamics.get(i);
            if (d.getAsJsonArray("topics").contains(new com.google.gson.JsonPrimitive(topic))) out.add(d);
        }
        return out;
    }

    /** The people taking part in [topic]: its dynamics' authors, each once. */
    private static String people(Store s, long topic) {
        return String.valueOf(ofTopic(s, topic).stream().map(d -> Store.n(d, "p")).distinct().count());
    }

    private static JsonObject notice(Store s, JsonObject d, long who, int kind, String e, String f, String time) {
        JsonObject u = s.user(who);
        JsonArray pics = d.getAsJsonArray("d");
        String content = pics.size() > 0 ? pics.get(0).getAsString() : Store.s(d, "c");
        return Store.obj("a", who, "b", Store.s(u, "nick"), "c", Store.s(u, "avatar"), "d", kind, "e", e, "f", f,
                "g", time, "h", pics.size() > 0 ? 2 : 1, "i", content, "j", false, "k", String.valueOf(Store.n(d, "a")),
                "l", Store.n(u, "sex"), "o", false, "p", false, "q", Store.n(d, "p"));
    }

    private static JsonObject view(Store s, JsonObject c, Object f) {
        long user = Store.n(c, "b");
        return Store.obj("a", user, "b", String.valueOf(Store.n(c, "a")), "c", Store.s(c, "e"), "d", Store.s(c, "c"),
                "e", time(c, "g"), "f", f, "g", Store.s(c, "d"), "h", Store.n(s.user(user), "sex"));
    }

    /** A dynamic's view with its time (o) as its reader sees it. */
    private static JsonObject shown(JsonObject view) {
        view.addProperty("o", time(view, "o"));
        return view;
    }

    /** The time (ms) kept under [key], as the app's lists show a time (DateTimeUtil): HH:mm today, 昨天 HH:mm
     *  yesterday, MM-dd this year, else yyyy-MM-dd. */
    static String time(JsonObject o, String key) {
        java.time.LocalDateTime at = java.time.LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(Store.n(o, key)), java.time.ZoneId.systemDefault());
        java.time.LocalDate today = java.time.LocalDate.now();
        String form = at.getYear() != today.getYear() ? "yyyy-MM-dd" : at.toLocalDate().equals(today) ? "HH:mm"
                : at.toLocalDate().equals(today.minusDays(1)) ? "昨天 HH:mm" : "MM-dd";
        return java.time.format.DateTimeFormatter.ofPattern(form).format(at);
    }
}
