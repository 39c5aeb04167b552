// Stands in for the app's backend server: the endpoints of voice rooms (ChatRoomApiService, MusicPlayApiService), added to Store.
package backendstub;

final class RoutesP05 {
    private RoutesP05() {}

    static void add(Store s) {
    }
}
