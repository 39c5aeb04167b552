// Stands in for the app's backend server: the home page's tab lists (HomeTabObjectList) and the operations banners
// (bannerList), added to Store.
package backendstub;

final class RoutesHome {
    private RoutesHome() {}

    static void add(Store s) {
        // d: the dating pool's tabs, e: the family plaza's tabs, f: family plaza on, g: the Entertainment tab's pages.
        s.on((me, r) -> s.seed.getAsJsonObject("homeTabs").deepCopy(), "core/getHomeTableList", "getHomeTableList");
        // every place's list (a..s but h, which is the chat list's task banner), as seed.json gives them
        s.on((me, r) -> {
            com.google.gson.JsonObject banners = s.seed.getAsJsonObject("banners"), out = new com.google.gson.JsonObject();
            for (char c = 'a'; c <= 's'; c++) {
                String k = String.valueOf(c);
                if (c != 'h') out.add(k, banners.has(k) ? banners.get(k).deepCopy() : new com.google.gson.JsonArray());
            }
            return out;
        }, "core/getBannerList");
    }
}
