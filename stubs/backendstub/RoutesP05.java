// Stands in for the app's backend server: the endpoints of voice rooms (ChatRoomApiService, MusicPlayApiService), added to Store.
package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class RoutesP05 {
    private RoutesP05() {}

    static void add(Store s) {
        // MusicPlayApiService/ChatRoomApiService removeMusic name the room voiceRoomId and the song by its uuid
        s.on((me, r) -> {
            JsonArray chosen = s.room(Store.num(r, "voiceRoomId", "roomId")).getAsJsonArray("musics");
            for (JsonElement e : s.seed.getAsJsonArray("musics")) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("uuid").getAsString().equals(Store.str(r, "musicUUId"))) chosen.remove(m.get("id"));
            }
            return new JsonObject();
        }, "group/voiceRoom/removeMusic");
        // the room's gift panel: the seed gifts in GiftItemInfoBean's names
        s.on((me, r) -> {
            JsonArray gifts = new JsonArray();
            for (JsonElement e : s.seed.getAsJsonArray("gifts")) {
                JsonObject g = e.getAsJsonObject();
                gifts.add(Store.obj("giftId", g.get("a").getAsInt(), "giftName", g.get("c").getAsString(),
                        "giftPrice", s.giftPrice(g.get("a").getAsLong()), "giftIcon", g.get("f").getAsString(),
                        "giftLabel", "", "giftPropsNum", 0, "giftSvga", "", "giftDesc", "", "type", 1, "checkState", false));
            }
            return Store.obj("hotGiftList", gifts);
        }, "group/voiceRoom/requestGiftInfo");
    }
}
