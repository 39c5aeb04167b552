// Stands in for the app's backend server: the endpoints of conversations (ConversationApiService), added to Store.
package backendstub;

final class RoutesP06 {
    private RoutesP06() {}

    static void add(Store s) {
    }
}
