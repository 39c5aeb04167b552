// Stands in for the app's backend server: the endpoints of the daltavia feature modules (fate, live, mine, riches, authed), added to Store.
package backendstub;

final class RoutesP07 {
    private RoutesP07() {}

    static void add(Store s) {
    }
}
