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
