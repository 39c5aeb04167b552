// Stands in for the app's backend server: the endpoints of voice rooms (ChatRoomApiService, MusicPlayApiService), added to Store,
// and the files of the seed songs that the room music downloads.
package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;

final class RoutesP05 {
    private RoutesP05() {}

    /** The seed songs' files (songUrl under this server), as long as their listed size ("3.8M"); no sound in them. */
    static void serve(HttpServer server, Store s) {
        server.createContext("/music/", ex -> {
            long size = -1;
            for (JsonElement e : s.seed.getAsJsonArray("musics")) {
                JsonObject m = e.getAsJsonObject();
                if (("/" + m.get("songUrl").getAsString()).equals(ex.getRequestURI().getPath()))
                    size = (long) (Double.parseDouble(m.get("size").getAsString().replace("M", "")) * 1024 * 1024);
            }
            ex.sendResponseHeaders(size < 0 ? 404 : 200, size < 0 ? -1 : size);
            try (OutputStream os = ex.getResponseBody()) {
                byte[] block = new byte[8192];
                for (long left = size; left > 0; left -= block.length) os.write(block, 0, (int) Math.min(block.length, left));
            }
        });
    }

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
                if (Store.s(g, "tab").equals("backpack")) continue; // only a backpack holds these
                gifts.add(Store.obj("giftId", g.get("a").getAsInt(), "giftName", g.get("c").getAsString(),
                        "giftPrice", s.giftPrice(g.get("a").getAsLong()), "giftIcon", g.get("f").getAsString(),
                        "giftLabel", "", "giftPropsNum", 0, "giftSvga", "", "giftDesc", "", "type", 1, "checkState", false));
            }
            // the room's plays (seed roomPlays) among the gifts, keyed by their place in the grid
            JsonObject plays = new JsonObject();
            for (JsonElement e : s.seed.getAsJsonArray("roomPlays")) {
                JsonObject p = e.getAsJsonObject().deepCopy();
                plays.add(p.remove("sort").getAsString(), p);
            }
            return Store.obj("hotGiftList", gifts, "playSortMap", plays);
        }, "group/voiceRoom/requestGiftInfo");

        // the home switches (switchConfigRes) as the seed sets them; a2 shows the Entertainment tab's 开房
        s.on((me, r) -> s.seed.getAsJsonObject("switches").deepCopy(), "core/switchConfig");
        // red envelopes: kept on their room (ChatRoomRedEnvelopesBean, ChatMsgRedEnvelopesBean, ChatRoomRedEnvelopesRoomBean);
        // an envelope of num shares costs its sender num times the seed's redEnvelopeShare coins, each opening gives one share
        s.on((me, r) -> Store.obj("coin", s.coins(me), "title", ""), "group/voiceRoom/requestRedEnvelopes");
        s.on((me, r) -> {
            JsonObject room = s.room(Store.num(r, "roomId"));
            if (!room.has("envelopes")) room.add("envelopes", new JsonArray());
            JsonArray all = room.getAsJsonArray("envelopes");
            if (Store.num(r, "num") <= 0) throw new Store.Fail(1, 0, "请输入红包个数");
            s.pay(me, Store.num(r, "num") * s.seed.get("redEnvelopeShare").getAsLong());
            JsonObject envelope = Store.obj("redPacketUUID", room.get("roomId").getAsString() + "-" + (all.size() + 1),
                    "redPacketId", String.valueOf(all.size() + 1), "userId", me, "userName", Store.s(s.user(me), "nick"),
                    "title", Store.str(r, "title"), "num", Store.num(r, "num"), "status", 0);
            envelope.add("receivers", new JsonArray());
            all.add(envelope);
            return view(envelope, me);
        }, "group/voiceRoom/sendRedEnvelopes");
        // status: 0 not opened, 1 opened by this user, 2 all taken before this user came
        s.on((me, r) -> {
            JsonObject envelope = envelope(s.room(Store.num(r, "roomId")), Store.str(r, "redPacketUUID"));
            JsonArray got = envelope.getAsJsonArray("receivers");
            JsonElement who = new com.google.gson.JsonPrimitive(me);
            if (!got.contains(who) && got.size() < Store.n(envelope, "num")) {
                got.add(who);
                JsonObject u = s.user(me);
                u.addProperty("coins", Store.n(u, "coins") + s.seed.get("redEnvelopeShare").getAsLong());
            }
            return view(envelope, me);
        }, "group/voiceRoom/receiveRedEnvelopes");
        s.on((me, r) -> {
            for (JsonObject room : s.rooms.values()) {
                if (!room.has("envelopes")) continue;
                for (JsonElement e : room.getAsJsonArray("envelopes")) {
                    JsonObject envelope = e.getAsJsonObject();
                    if (envelope.get("redPacketUUID").getAsString().equals(Store.str(r, "redPacketUUID"))) return view(envelope, me);
                }
            }
            throw new Store.Fail(1, 0, "红包不存在");
        }, "group/voiceRoom/requestRedEnvelopesDetail");
        // the first room with an envelope that this user may still open, and how many rooms have one
        s.on((me, r) -> {
            long first = 0;
            int count = 0;
            for (JsonObject room : s.rooms.values()) {
                if (!room.has("envelopes")) continue;
                for (JsonElement e : room.getAsJsonArray("envelopes")) {
                    if (view(e.getAsJsonObject(), me).get("status").getAsInt() != 0 || Store.n(e.getAsJsonObject(), "userId") == me) continue;
                    if (count++ == 0) first = Store.n(room, "roomId");
                    break;
                }
            }
            return Store.obj("roomId", first, "unopenRoomCount", count);
        }, "group/voiceRoom/getRedEnvelopesRoom");
        mics(s);
        searches(s);
    }

    /** searchRoom keeps on the user the rooms each search found; searchRoomPage lists them again, the last found first. */
    static void searches(Store s) {
        Store.Route find = s.route("group/voiceRoom/searchRoom");
        s.on((me, r) -> {
            JsonObject found = find.run(me, r).getAsJsonObject();
            JsonObject u = s.user(me);
            if (!u.has("roomSearches")) u.add("roomSearches", new JsonArray());
            JsonArray kept = u.getAsJsonArray("roomSearches");
            for (JsonElement e : found.getAsJsonArray("list")) {
                kept.remove(e.getAsJsonObject().get("roomId"));
                kept.add(e.getAsJsonObject().get("roomId"));
            }
            return found;
        }, "group/voiceRoom/searchRoom");
        s.on((me, r) -> {
            java.util.List<JsonObject> out = new java.util.ArrayList<>();
            JsonArray kept = s.user(me).has("roomSearches") ? s.user(me).getAsJsonArray("roomSearches") : new JsonArray();
            for (int i = kept.size() - 1; i >= 0; i--) {
                JsonObject room = s.rooms.get(kept.get(i).getAsLong());
                if (room != null) out.add(s.roomView(room, me));
            }
            return s.list(out);
        }, "group/voiceRoom/searchRoomPage");
    }

    private static JsonObject envelope(JsonObject room, String uuid) {
        if (room.has("envelopes"))
            for (JsonElement e : room.getAsJsonArray("envelopes"))
                if (e.getAsJsonObject().get("redPacketUUID").getAsString().equals(uuid)) return e.getAsJsonObject();
        throw new Store.Fail(1, 0, "红包不存在");
    }

    /** An envelope as one user sees it (ChatMsgRedEnvelopesBean). */
    private static JsonObject view(JsonObject envelope, long viewer) {
        JsonObject v = envelope.deepCopy();
        JsonArray got = (JsonArray) v.remove("receivers");
        v.remove("num");
        boolean mine = got.contains(new com.google.gson.JsonPrimitive(viewer));
        v.addProperty("status", mine ? 1 : got.size() >= Store.n(envelope, "num") ? 2 : 0);
        return v;
    }

    /**
     * The seats' voices and heart values. requestMuteMic (ChatRoomMicOperateReq: optType the seat, targetState 1 close,
     * 2 open) by the owner or an admin; a closed seat's user shows micStatus 1. clearCounter (ChatRoomEmptyCounterReq)
     * starts a user's heart value (the coins of the gifts they got in the room) again from 0. uploadRoomCover
     * (ChatRoomCreateRoomReq roomCover) is kept on the user and becomes their room's cover when they have a room.
     */
    static void mics(Store s) {
        s.on((me, r) -> {
            JsonObject room = s.room(Store.num(r, "roomId"));
            if (s.roomRole(room, me) == 0) throw new Store.Fail(1, 0, "无权限");
            if (!room.has("closedSeats")) room.add("closedSeats", new JsonArray());
            com.google.gson.JsonPrimitive seat = new com.google.gson.JsonPrimitive(Store.num(r, "optType"));
            room.getAsJsonArray("closedSeats").remove(seat);
            if (Store.num(r, "targetState") == 1) room.getAsJsonArray("closedSeats").add(seat);
            return new JsonObject();
        }, "group/voiceRoom/requestMuteMic");
        s.on((me, r) -> {
            JsonObject room = s.room(Store.num(r, "roomId"));
            if (s.roomRole(room, me) == 0) throw new Store.Fail(1, 0, "无权限");
            if (!room.has("counterFrom")) room.add("counterFrom", new JsonObject());
            room.getAsJsonObject("counterFrom").addProperty(String.valueOf(Store.num(r, "targetUserId")), s.giftsSent.size());
            return new JsonObject();
        }, "group/voiceRoom/clearCounter");
        s.on((me, r) -> {
            String cover = Store.str(r, "roomCover");
            s.user(me).addProperty("roomCover", cover);
            JsonObject room = s.roomOf(me);
            if (room != null) room.addProperty("roomCover", cover);
            return new JsonObject();
        }, "group/voiceRoom/uploadRoomCover");
    }

    /** A user's heart value in a room: the coins of the gifts sent to them there since it was last cleared. */
    static long counter(Store s, JsonObject room, long id) {
        if (room == null) return 0;
        long from = room.has("counterFrom") ? Store.n(room.getAsJsonObject("counterFrom"), String.valueOf(id)) : 0, sum = 0;
        for (int i = (int) from; i < s.giftsSent.size(); i++) {
            JsonObject g = s.giftsSent.get(i);
            if (Store.n(g, "to") != id || Store.n(g, "room") != Store.n(room, "roomId")) continue;
            String[] item = Store.s(g, "gift").split(":");
            sum += s.giftPrice(Long.parseLong(item[0])) * (item.length > 1 ? Long.parseLong(item[1]) : 1);
        }
        return sum;
    }

    /** micStatus of an occupied seat: 1 when the owner or an admin closed its voice, else 2. */
    static int micStatus(JsonObject room, int seat) {
        return room.has("closedSeats") && room.getAsJsonArray("closedSeats").contains(new com.google.gson.JsonPrimitive(seat)) ? 1 : 2;
    }
}
