// Stands in for the app's backend server: the home page's tab lists (HomeTabObjectList), added to Store.
package backendstub;

final class RoutesHome {
    private RoutesHome() {}

    static void add(Store s) {
        // d: the dating pool's tabs, e: the family plaza's tabs, f: family plaza on, g: the Entertainment tab's pages.
        s.on((me, r) -> s.seed.getAsJsonObject("homeTabs").deepCopy(), "core/getHomeTableList", "getHomeTableList");
    }
}
