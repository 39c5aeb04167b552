// Stands in for the app's backend server: the home page's tab lists (HomeTabObjectList) and the operations banners
// (bannerList), the daily sign-in (TaskResponds: the days signed in a row, stored per user), the Mine tab's prompts
// (MyTabRes), added to Store.
package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.time.LocalDate;

final class RoutesHome {
    private RoutesHome() {}

    /** How far the seed city [city] is from [at] (longitude, latitude), in degrees. */
    private static double distance(Store s, String city, double[] at) {
        JsonArray c = s.seed.getAsJsonObject("cities").getAsJsonArray(city);
        return Math.hypot(c.get(0).getAsDouble() - at[0], c.get(1).getAsDouble() - at[1]);
    }

    static void add(Store s) {
        // d: the dating pool's tabs, e: the family plaza's tabs, f: family plaza on, g: the Entertainment tab's pages.
        s.on((me, r) -> s.seed.getAsJsonObject("homeTabs").deepCopy(), "core/getHomeTableList", "getHomeTableList");
        // HomeSearchReq a me, b a nick part or an id: the registered users it names (HomeSearchItem a id, b nick, c avatar, e sex)
        s.on((me, r) -> {
            String key = Store.str(r, "b").trim();
            JsonArray out = new JsonArray();
            for (JsonObject u : s.visibleUsers(me)) {
                if (Store.n(u, "registerState") != Store.REGISTERED || key.isEmpty()) continue;
                if (Store.s(u, "nick").contains(key) || String.valueOf(Store.n(u, "id")).equals(key)) {
                    out.add(Store.obj("a", Store.n(u, "id"), "b", Store.s(u, "nick"), "c", Store.s(u, "avatar"), "e", Store.n(u, "sex")));
                }
            }
            return out;
        }, "core/searchUser");
        // UploadLocationReq a me, b longitude, c latitude: the user's city is the seed city nearest to it (seed.json cities)
        Store.Route upload = s.route("fate/uploadLocation");
        s.on((me, r) -> {
            JsonObject out = upload.run(me, r).getAsJsonObject();
            double[] at = {Double.parseDouble(Store.str(r, "b")), Double.parseDouble(Store.str(r, "c"))};
            String city = null;
            for (String c : s.seed.getAsJsonObject("cities").keySet())
                if (city == null || distance(s, c, at) < distance(s, city, at)) city = c;
            s.user(me).addProperty("city", city);
            return out;
        }, "fate/uploadLocation");
        // FateUserListReq b the tab: 2 nearby (nearest city first, from my city), 3 newcomers (the latest registered
        // first), else recommended as the list comes
        Store.Route users = s.route("fate/requestHomeUserList");
        s.on((me, r) -> {
            JsonObject out = users.run(me, r).getAsJsonObject();
            java.util.List<JsonObject> list = new java.util.ArrayList<>();
            for (com.google.gson.JsonElement e : out.getAsJsonArray("a")) list.add(e.getAsJsonObject());
            long tab = Store.num(r, "b");
            JsonObject cities = s.seed.getAsJsonObject("cities");
            String mine = Store.s(s.user(me), "city");
            if (tab == 2 && cities.has(mine)) {
                double[] at = {cities.getAsJsonArray(mine).get(0).getAsDouble(), cities.getAsJsonArray(mine).get(1).getAsDouble()};
                list.sort(java.util.Comparator.comparingDouble(c -> cities.has(Store.s(c, "f")) ? distance(s, Store.s(c, "f"), at) : Double.MAX_VALUE));
            } else if (tab == 3) {
                list.sort(java.util.Comparator.comparingLong((JsonObject c) -> Store.n(c, "a")).reversed());
            }
            JsonArray sorted = new JsonArray();
            list.forEach(sorted::add);
            out.add("a", sorted);
            return out;
        }, "fate/requestHomeUserList");
        // TaskInfoRequest a me, b the red packet's type: the rain sent to me pays its coins once (TaskInfoResponds b: a title,
        // b unit, c amount, d what it was for)
        s.on((me, r) -> {
            JsonObject rain = s.seed.getAsJsonObject("redPacketRain"), u = s.user(me);
            if (Store.n(u, "redPacketRain") != Store.num(r, "b") || Store.num(r, "b") == 0) throw new Store.Fail(1, 0, "红包已领取");
            u.remove("redPacketRain");
            u.addProperty("coins", s.coins(me) + Store.n(rain, "coins"));
            return Store.obj("b", Store.obj("a", Store.s(rain, "title"), "b", "金币", "c", Store.n(rain, "coins"), "d", ""));
        }, "core/taskReward");
        // every place's list (a..s but h, which is the chat list's task banner), as seed.json gives them
        s.on((me, r) -> {
            JsonObject banners = s.seed.getAsJsonObject("banners"), out = new JsonObject();
            for (char c = 'a'; c <= 's'; c++) {
                String k = String.valueOf(c);
                if (c != 'h') out.add(k, banners.has(k) ? banners.get(k).deepCopy() : new JsonArray());
            }
            return out;
        }, "core/getBannerList");
        // the sign-in days of a user are kept on the user as ISO dates (signDays)
        s.on((me, r) -> {
            JsonArray days = signDays(s, me);
            String today = LocalDate.now().toString();
            if (!days.contains(new JsonPrimitive(today))) days.add(today);
            return new JsonObject();
        }, "core/requestDaySign");
        s.on((me, r) -> {
            JsonArray days = signDays(s, me);
            boolean signedToday = days.contains(new JsonPrimitive(LocalDate.now().toString()));
            int row = 0; // days signed in a row up to today (or yesterday when today is not signed yet)
            for (LocalDate d = signedToday ? LocalDate.now() : LocalDate.now().minusDays(1);
                 days.contains(new JsonPrimitive(d.toString())); d = d.minusDays(1)) row++;
            JsonArray week = new JsonArray();
            for (int i = 1; i <= 7; i++) {
                week.add(Store.obj("b", "第" + i + "天", "d", i <= row, "e", i == row + (signedToday ? 0 : 1), "f", ""));
            }
            JsonObject sign = Store.obj("b", new JsonArray(), "c", row, "d", signedToday, "g", week);
            return Store.obj("b", sign, "c", Store.obj("b", new JsonArray()), "e", Store.obj("b", new JsonArray()));
        }, "core/requestTask");
        // MyTabRes: a the video-show prompt (no video cover yet), b the avatar prompt (no avatar yet)
        s.on((me, r) -> {
            JsonObject u = s.user(me);
            return Store.obj("a", !u.has("covers") || u.getAsJsonArray("covers").size() == 0, "b", Store.s(u, "avatar").isEmpty());
        }, "core/myTab");
    }

    private static JsonArray signDays(Store s, long me) {
        JsonObject user = s.user(me);
        if (!user.has("signDays")) user.add("signDays", new JsonArray());
        return user.getAsJsonArray("signDays");
    }
}
