// Stands in for the app's backend server: the gift backpack (items a user holds and sends from the gift panel)
// and the app-wide start-up calls of the home page (switches, heartbeat, version, banners, customer service,
// TV wall), a user's video show, the gift effects owed to a chat partner, an unreachable account's notice and the
// family games' pages, added to Store.
package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class RoutesBackend {
    private RoutesBackend() {}

    /** Tracking reports as "user:event" -> how many were sent. */
    static final Map<String, Integer> POINTS = new java.util.concurrent.ConcurrentHashMap<>();

    /** The user's backpack as Gift entries: l 1 a backpack gift, j the item id (the gift id), m its count, n no expiry. */
    static JsonArray backpack(Store s, long me) {
        JsonArray out = new JsonArray();
        for (Map.Entry<Long, Long> e : s.items(me).entrySet()) {
            if (e.getValue() <= 0) continue;
            JsonObject g = gift(s, e.getKey()).deepCopy();
            g.addProperty("j", e.getKey());
            g.addProperty("l", 1);
            g.addProperty("m", e.getValue());
            g.addProperty("n", 0);
            out.add(g);
        }
        return out;
    }

    /** Seed gifts of one panel tab (seed "tab": close, guard); gifts with no tab are the hot tab (tab backpack: gifts that
     *  only a backpack holds, with ids of their own). */
    static JsonArray tab(Store s, String tab) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.seed.getAsJsonArray("gifts")) {
            if (Store.s(e.getAsJsonObject(), "tab").equals(tab)) out.add(e);
        }
        return out;
    }

    static JsonObject gift(Store s, long id) {
        for (JsonElement e : s.seed.getAsJsonArray("gifts")) {
            if (Store.n(e.getAsJsonObject(), "a") == id) return e.getAsJsonObject();
        }
        throw new Store.Fail(1, 0, "礼物不存在");
    }

    static void add(Store s) {
        // usePackageItemReq: a sender, b receiver, c the backpack item; the item goes to the receiver as a gift
        s.on((me, r) -> {
            long id = Store.num(r, "c"), left = s.items(me).getOrDefault(id, 0L);
            if (left <= 0) throw new Store.Fail(1, 0, "背包礼物不足");
            s.user(Store.num(r, "b"));
            s.items(me).put(id, left - 1);
            s.giftsSent.add(Store.obj("from", me, "to", Store.num(r, "b"), "gift", id + ":1", "room", 0, "backpack", true));
            return Store.obj("b", Store.obj("a", s.coins(me), "b", 0)); // usePackageItemData b the intimacy it adds: none (core/getIntimacy counts minutes talked)
        }, "core/usePackageItem");

        // once-per-start report and the app heartbeat: the time of the user's last beat
        s.on((me, r) -> { s.user(me).addProperty("startedAt", System.currentTimeMillis()); return new JsonObject(); },
                "core/singleRequest");
        s.on((me, r) -> { s.user(me).addProperty("heartAt", System.currentTimeMillis()); return new JsonObject(); },
                "call/userHeart");
        // customer service: the unread count of the user's service messages (none are ever sent here)
        s.on((me, r) -> new com.google.gson.JsonPrimitive(RoutesApp.list(s.user(me), "serviceUnread").size()),
                "core/getOnlineServiceInfo");
        // VersionCheck b the app's version; VersionInfo a 0 no update while it is the seed's latest or newer, c where the
        // latest's package lies in the bucket (never fetched here: the updater's stand-in only logs it)
        s.on((me, r) -> {
            String latest = s.seed.get("latestVersion").getAsString(), mine = Store.str(r, "b");
            boolean old = compare(mine, latest) < 0;
            return Store.obj("a", old ? 1 : 0, "b", old ? "新版本" : "", "c", old ? RoutesOss.domain(s.baseUrl()) + "release/" + latest + ".apk" : "",
                    "d", latest);
        }, "core/versionCheck");
        // banners (bannerList): the same lists as core/getBannerList (RoutesHome)
        s.on(s.route("core/getBannerList"), "core/bannerList");
        // TV wall (TvResInfoItem): the latest gifts sent, s1 sender, s3 receiver, s4 gift
        s.on((me, r) -> {
            List<JsonObject> out = new ArrayList<>();
            List<JsonObject> sent = s.giftsSent.subList(Math.max(0, s.giftsSent.size() - 5), s.giftsSent.size());
            for (JsonObject g : sent) {
                JsonObject from = s.users.get(Store.n(g, "from")), to = s.users.get(Store.n(g, "to"));
                if (from == null || to == null) continue;
                JsonObject item = gift(s, Long.parseLong(Store.s(g, "gift").split(":")[0]));
                out.add(Store.obj("uid", String.valueOf(Store.n(g, "from")), "ttl", 5, "tvType", 1, "s1", Store.s(from, "nick"),
                        "s2", "送给", "s3", Store.s(to, "nick"), "s4", Store.s(item, "c"), "s5", "", "icon2", Store.s(item, "f"),
                        "subtitle", ""));
            }
            return Store.obj("a", Store.arr(out));
        }, "core/getTVNotifyContent");

        // the root: ChangeNetHelper probes a line by asking for it (any answer means the line is up)
        s.on((me, r) -> new JsonObject(), "");
        // LongLongRequest a me, b the other: VideoShowRespond of b's video show (the cover b set in use, call/useVideoCover):
        // a avatar, b 0 online (every user is online here), c 1 followed, f whether b shows a video, g its path, j its cover,
        // k sex, i 0 the name in plain text; d free views left against h needed (none are kept here, so no free mark)
        s.on((me, r) -> {
            JsonObject u = s.user(Store.num(r, "b")), show = null;
            for (JsonElement e : RoutesApp.list(u, "covers")) {
                if (Store.n(e.getAsJsonObject(), "status") == 1) show = e.getAsJsonObject();
            }
            return Store.obj("a", Store.s(u, "avatar"), "b", 0, "c", s.linked(s.follows, me, Store.n(u, "id")) ? 1 : 0,
                    "d", 0, "f", show != null, "g", show == null ? "" : Store.s(show, "path"), "h", 1, "i", 0,
                    "j", show == null ? "" : Store.s(show, "cover"), "k", Store.n(u, "sex"));
        }, "core/userSummary");
        // UserReq a me, b the chat or call partner: ReciprocalUrlInfo a the effects (svga e 2 / mp4 e 3, at f + id) of the
        // gifts b sent me since I last asked
        s.on((me, r) -> {
            long other = Store.num(r, "b");
            JsonObject seen = s.user(me).has("reciprocalSeen") ? s.user(me).getAsJsonObject("reciprocalSeen") : new JsonObject();
            s.user(me).add("reciprocalSeen", seen);
            JsonArray urls = new JsonArray();
            for (int i = (int) Store.n(seen, String.valueOf(other)); i < s.giftsSent.size(); i++) {
                JsonObject g = s.giftsSent.get(i);
                if (Store.n(g, "from") != other || Store.n(g, "to") != me) continue;
                long id = Long.parseLong(Store.s(g, "gift").split(":")[0]);
                JsonObject item = gift(s, id);
                long type = Store.n(item, "e");
                if (type == 2 || type == 3) urls.add(Store.s(item, "f") + id + (type == 2 ? ".svga" : ".mp4"));
            }
            seen.addProperty(String.valueOf(other), s.giftsSent.size());
            return Store.obj("a", urls);
        }, "core/getReciprocal");
        // UserReq a me, b the user whose account cannot be reached: BreakRuleInfo a the title, b the description
        // (c no links), from what is stored about b: an account that asked to be cancelled, or one that does not exist
        s.on((me, r) -> {
            JsonObject u = s.users.get(Store.num(r, "b"));
            if (u != null && !u.has("logoutApply")) return Store.obj("a", "", "b", "");
            return Store.obj("a", "对方已注销账号。", "b", u == null ? "该账号不存在" : "对方已申请注销账号", "c", new JsonObject());
        }, "core/getBreakRuleInfo");
        // GameStartReq a me, b 5 (a family game), c the game id: GameStartData a the game's page (served under h5/)
        s.on((me, r) -> {
            String game = Store.str(r, "c");
            if (game.isEmpty()) throw new Store.Fail(1, 0, "游戏不存在");
            s.user(me);
            return Store.obj("a", BackendStub.start() + "h5/game?gameId=" + game + "&userId=" + me);
        }, "family/gamestart");

        // payPreCheckReq a me, b goods, c pay type: payPreCheckData a title, b content of the notice before paying
        // (the unpaid order that riches/payPreCheck points out); both empty when nothing is to be pointed out
        Store.Route preCheck = s.route("riches/payPreCheck");
        s.on((me, r) -> {
            JsonElement notice = preCheck.run(me, r);
            return notice == null ? Store.obj("a", "", "b", "") : notice;
        }, "core/payPreCheck");
        // Location a me, b longitude, c latitude: kept on the user
        s.on((me, r) -> {
            s.user(me).addProperty("longitude", Store.str(r, "b"));
            s.user(me).addProperty("latitude", Store.str(r, "c"));
            return new JsonObject();
        }, "core/uploadLocation");
        // PointUpload a user, b event: a tracking report, counted per signed-in user and event
        s.on((me, r) -> {
            s.user(me);
            POINTS.merge(me + ":" + Store.str(r, "b"), 1, Integer::sum);
            return new JsonObject();
        }, "statistic/reportUserBehavior");
        // NoticeAuthRequest a me, b the user invited to verify, c the kind (3 real name): kept on b as "me:kind"
        s.on((me, r) -> {
            JsonArray got = RoutesApp.list(s.user(Store.num(r, "b")), "authInvites");
            com.google.gson.JsonPrimitive key = new com.google.gson.JsonPrimitive(me + ":" + Store.num(r, "c"));
            if (!got.contains(key)) got.add(key);
            return new JsonObject();
        }, "core/noticeAuth");
        // ShareReportReq a me, b type, c source type, d channel, e the user shared to, f source: kept on the user
        s.on((me, r) -> {
            RoutesApp.list(s.user(me), "shares").add(Store.obj("type", Store.num(r, "b"), "sourceType", Store.str(r, "c"),
                    "channel", Store.str(r, "d"), "to", Store.num(r, "e"), "source", Store.str(r, "f")));
            return new JsonObject();
        }, "share/sendShareInfo");
        // the chat and moments pages' floating banner (TvResInfo): the same latest gifts as the TV wall
        s.on(s.route("core/getTVNotifyContent"), "core/getBarrageNotifyContent");
        // PersonaRequest a me, b the user whose guard card I refused: kept on me
        s.on((me, r) -> {
            s.user(Store.num(r, "b"));
            RoutesApp.list(s.user(me), "guardsRefused").add(Store.num(r, "b"));
            return new JsonObject();
        }, "call/rejectGuard");
        // VoiceRecordRandomRepo a: three of the seed's greeting prompts, the next three on each ask
        s.on((me, r) -> {
            JsonArray all = s.seed.getAsJsonArray("voiceHelloPrompts"), out = new JsonArray();
            long asked = Store.n(s.user(me), "helloPromptsAsked");
            s.user(me).addProperty("helloPromptsAsked", asked + 1);
            for (int i = 0; i < Math.min(3, all.size()); i++) out.add(all.get((int) ((asked * 3 + i) % all.size())));
            return Store.obj("a", out);
        }, "im/getVoiceHelloContentRecommend");
        // ChatBottomMoreReq a me, b the chat partner: ChatBottomInfo a the seed's tabs (family invite 7 only while I am in a
        // family that b is not in), b whether I may guard b (not one of my own sex), c why not
        s.on((me, r) -> {
            long peer = Store.num(r, "b");
            JsonObject mine = null;
            for (JsonObject f : s.families.values())
                if (f.getAsJsonArray("members").contains(new com.google.gson.JsonPrimitive(me))) mine = f;
            JsonArray tabs = new JsonArray();
            for (JsonElement e : s.seed.getAsJsonArray("chatBottomTabs")) {
                if (Store.n(e.getAsJsonObject(), "a") == 7
                        && (mine == null || mine.getAsJsonArray("members").contains(new com.google.gson.JsonPrimitive(peer)))) continue;
                tabs.add(e);
            }
            boolean guard = Store.n(s.user(me), "sex") != Store.n(s.user(peer), "sex");
            return Store.obj("a", tabs, "b", guard, "c", guard ? "" : "同性之间无法守护");
        }, "im/getBottomPanelInfo");
        // LongLongIntIntRequest a me, b the chat partner, c 3 truth or dare / 4 a topic: kept on me as sent
        s.on((me, r) -> {
            RoutesApp.list(s.user(me), "interactQA").add(Store.obj("to", Store.num(r, "b"), "kind", Store.num(r, "c"),
                    "d", Store.num(r, "d"), "e", Store.str(r, "e"), "f", Store.str(r, "f")));
            return new JsonObject();
        }, "im/sendImInteractQA");
        // welcomeReq a me, b the family's group (its id), c the new member I welcomed: kept on the family, once per member
        s.on((me, r) -> {
            for (JsonObject f : s.families.values()) {
                if (!String.valueOf(Store.n(f, "a")).equals(Store.str(r, "b").replace("group_", ""))) continue;
                JsonArray done = RoutesFamily.list(f, "welcomed");
                com.google.gson.JsonPrimitive who = new com.google.gson.JsonPrimitive(Store.num(r, "c"));
                if (done.contains(who)) throw new Store.Fail(1, 0, "已欢迎过ta");
                done.add(who);
                return new JsonObject();
            }
            throw new Store.Fail(1, 0, "家族不存在");
        }, "group/sendFamilyWelcome");
        // emoteHotImgList a: the seed faces (a id, b its picture in the OSS bucket, e 1 a still image); emoteSearch b the word in their names,
        // emoteList (emjReq b a count) all of them
        s.on((me, r) -> s.route("im/emoteSearch").run(me, Store.obj("b", "")), "im/emoteList");
        s.on((me, r) -> {
            String word = Store.str(r, "b");
            JsonArray out = new JsonArray();
            for (JsonElement e : s.seed.getAsJsonArray("emotes")) {
                if (!word.isEmpty() && !Store.s(e.getAsJsonObject(), "name").contains(word)) continue;
                out.add(Store.obj("a", Store.s(e.getAsJsonObject(), "a"), "b", RoutesOss.domain(BackendStub.start()) + Store.s(e.getAsJsonObject(), "b"),
                        "e", Store.n(e.getAsJsonObject(), "e")));
            }
            return Store.obj("a", out);
        }, "im/emoteSearch");
        // RedPointReq a me, b 1 the backpack's new items (those not there when I last looked), 2 I looked now
        s.on((me, r) -> {
            long held = 0;
            for (long n : s.items(me).values()) held += Math.max(0, n);
            if (Store.num(r, "b") == 2) s.user(me).addProperty("backpackSeen", held);
            return Store.obj("a", Math.max(0, held - Store.n(s.user(me), "backpackSeen")));
        }, "core/redPoint");
    }

    /**
     * The family home's activity chests (FamilyActiveChestInfo m, from seed familyChests): b the family's activity
     * (signActive per member's sign-in), d the chests (a id, b 0 not reached / 1 to draw / 2 drawn by me, c the activity
     * needed, d the rewards, g icon, h and i the neighbours' thresholds), l the title. family/drawActiveReward
     * (DrawActiveRewardReq a me, b family, c chest) puts a reached chest's gifts into a member's backpack once.
     */
    static void chests(Store s) {
        JsonObject cfg = s.seed.getAsJsonObject("familyChests");
        Store.Route home = s.route("familyHomePage");
        s.on((me, r) -> {
            JsonObject o = home.run(me, r).getAsJsonObject(), f = s.family(RoutesFamily.familyId(r, "b"));
            long active = active(f, cfg);
            JsonArray all = cfg.getAsJsonArray("chests"), out = new JsonArray();
            for (int i = 0; i < all.size(); i++) {
                JsonObject c = all.get(i).getAsJsonObject();
                long need = Store.n(c, "c");
                int state = RoutesFamily.list(f, "chestsDrawn").contains(new com.google.gson.JsonPrimitive(me + ":" + Store.n(c, "a")))
                        ? 2 : active >= need ? 1 : 0;
                out.add(Store.obj("a", Store.n(c, "a"), "b", state, "c", need, "d", rewards(s, c), "g", "",
                        "h", i == 0 ? 0 : Store.n(all.get(i - 1).getAsJsonObject(), "c"),
                        "i", i + 1 < all.size() ? Store.n(all.get(i + 1).getAsJsonObject(), "c") : need));
            }
            o.add("m", Store.obj("b", active, "d", out, "l", Store.s(cfg, "title")));
            return o;
        }, "familyHomePage");
        s.on((me, r) -> {
            JsonObject f = s.family(Store.num(r, "b")), chest = null;
            if (!f.getAsJsonArray("members").contains(new com.google.gson.JsonPrimitive(me))) throw new Store.Fail(1, 0, "请先加入家族");
            for (JsonElement e : cfg.getAsJsonArray("chests")) {
                if (String.valueOf(Store.n(e.getAsJsonObject(), "a")).equals(Store.str(r, "c"))) chest = e.getAsJsonObject();
            }
            if (chest == null) throw new Store.Fail(1, 0, "宝箱不存在");
            if (active(f, cfg) < Store.n(chest, "c")) throw new Store.Fail(1, 0, "家族活跃值不足");
            JsonArray drawn = RoutesFamily.list(f, "chestsDrawn");
            com.google.gson.JsonPrimitive key = new com.google.gson.JsonPrimitive(me + ":" + Store.n(chest, "a"));
            if (drawn.contains(key)) throw new Store.Fail(1, 0, "已领取");
            drawn.add(key);
            for (Map.Entry<String, JsonElement> g : chest.getAsJsonObject("rewards").entrySet())
                s.grantItem(me, Long.parseLong(g.getKey()), g.getValue().getAsLong());
            return Store.obj("a", rewards(s, chest));
        }, "family/drawActiveReward");
    }

    private static long active(JsonObject f, JsonObject cfg) {
        return RoutesFamily.list(f, "signed").size() * Store.n(cfg, "signActive");
    }

    /** A chest's gifts as FamilyActiveChestRewardItemInfo: b name, d icon, e count. */
    private static JsonArray rewards(Store s, JsonObject chest) {
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonElement> g : chest.getAsJsonObject("rewards").entrySet()) {
            JsonObject item = gift(s, Long.parseLong(g.getKey()));
            out.add(Store.obj("b", Store.s(item, "c"), "d", Store.s(item, "f"), "e", g.getValue().getAsLong()));
        }
        return out;
    }

    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && x[i].matches("\\d+") ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && y[i].matches("\\d+") ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }
}
