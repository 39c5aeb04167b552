// Stands in for the app's backend server: the endpoints of the 1:1 chat page and chat gifts, added to Store.
package backendstub;

final class RoutesP08 {
    private RoutesP08() {}

    static void add(Store s) {
    }
}
