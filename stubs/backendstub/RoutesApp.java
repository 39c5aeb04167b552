// Stands in for the app's backend server: the endpoints of the app's ApiService that its mvp presenters
// and models call (album, video covers, quick match, next users, verification, binding, reports), added to Store.
package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class RoutesApp {
    private RoutesApp() {}

    static JsonArray list(JsonObject u, String k) {
        if (!u.has(k)) u.add(k, new JsonArray());
        return u.getAsJsonArray(k);
    }

    /** The profile's photos (PersonaRespond.p) follow the album. */
    static void syncPhotos(JsonObject u) {
        JsonArray urls = new JsonArray();
        for (JsonElement e : list(u, "album")) urls.add(e.getAsJsonObject().get("b"));
        u.add("photos", urls);
    }

    static void add(Store s) {
        long[] next = {90000};

        // album (AlbumItemInfo: a id, b url, c type); UploadPersonImage: b type, c "#"-joined paths, or the file names
        // that the app uploaded to OSS under personal_img/<user>_<name>
        Store.Route upload = (me, r) -> {
            JsonObject u = s.user(me);
            for (String path : Store.str(r, "c").split("#")) {
                if (!path.isEmpty() && !path.contains("/")) path = "personal_img/" + me + "_" + path;
                if (!path.isEmpty()) list(u, "album").add(Store.obj("a", ++next[0], "b", path, "c", Store.num(r, "b")));
            }
            syncPhotos(u);
            return new JsonObject();
        };
        s.on(upload, "core/uploadImg", "core/uploadImage");
        s.on((me, r) -> Store.obj("a", list(s.user(me), "album").deepCopy()), "core/getMyPhotoAlbumList");
        s.on((me, r) -> {
            JsonObject u = s.user(me);
            JsonArray album = list(u, "album");
            for (int i = album.size() - 1; i >= 0; i--) {
                if (Store.n(album.get(i).getAsJsonObject(), "a") == Store.num(r, "b")) album.remove(i);
            }
            syncPhotos(u);
            return new JsonObject();
        }, "core/delMyPhotoAlbum");

        // video covers (myVideoCoverListdate: id, path, cover, status 1 = in use)
        s.on((me, r) -> {
            list(s.user(me), "covers").add(Store.obj("id", ++next[0], "path", Store.str(r, "b"),
                    "cover", Store.str(r, "c"), "status", 0));
            return new JsonObject();
        }, "call/uploadVideoCover");
        s.on((me, r) -> Store.obj("videoList", list(s.user(me), "covers").deepCopy(), "demoList", new JsonArray()),
                "call/myVideoCoverList");
        s.on((me, r) -> {
            boolean found = false;
            for (JsonElement e : list(s.user(me), "covers")) {
                JsonObject c = e.getAsJsonObject();
                boolean chosen = Store.n(c, "id") == Store.num(r, "b");
                found |= chosen;
                c.addProperty("status", chosen ? 1 : 0);
            }
            if (!found) throw new Store.Fail(1, 0, "视频不存在");
            return new JsonObject();
        }, "call/useVideoCover");
        s.on((me, r) -> {
            JsonArray covers = list(s.user(me), "covers");
            for (int i = covers.size() - 1; i >= 0; i--) {
                if (Store.n(covers.get(i).getAsJsonObject(), "id") == Store.num(r, "b")) covers.remove(i);
            }
            return new JsonObject();
        }, "call/delVideoCover");

        // quick match (startmatch: a price per minute, b match id); startmatchRequest b is the call type
        s.on((me, r) -> {
            s.user(me).addProperty("matching", Store.num(r, "b"));
            return Store.obj("a", s.seed.get("callPricePerMinute").getAsLong(), "b", ++next[0]);
        }, "call/startQuickMatch");
        s.on((me, r) -> { s.user(me).remove("matching"); return new JsonObject(); }, "call/cancelQuickMatch");

        // the next users a profile page steps through (NextUserList.a)
        s.on((me, r) -> {
            JsonArray ids = new JsonArray();
            for (JsonObject u : s.visibleUsers(me)) ids.add(Store.n(u, "id"));
            return Store.obj("a", ids);
        }, "core/getNextUserList");

        // the calling side's room (RoomConfig: i payer, l callee, m price, n room id, c call type)
        s.on((me, r) -> {
            long callee = Store.num(r, "b");
            s.user(callee);
            return Store.obj("a", 0, "b", "", "c", Store.num(r, "c"), "d", 0, "e", 0, "f", 0, "g", false, "i", me,
                    "j", "", "k", "", "l", callee, "m", s.seed.get("callPricePerMinute").getAsLong(),
                    "n", (int) (++next[0]), "o", "", "r", "", "s", "");
        }, "call/getRoomId");
        s.on((me, r) -> { s.calls.remove(me + ":" + Store.num(r, "b")); return new JsonObject(); }, "call/cancelCall");

        // profile basics as completeBaseInfo takes them (b avatar, c nick, d sex, e birthday)
        s.on(s.route("completeBaseInfo"), "core/perfectInfo");

        // verification, account binding, cancelling the account, reports
        s.on((me, r) -> {
            JsonObject u = s.user(me);
            u.addProperty("realName", Store.str(r, "realname"));
            u.addProperty("idCard", Store.str(r, "idcard"));
            return new JsonObject();
        }, "core/realNameVerify");
        s.on((me, r) -> {
            s.user(me).add("anchorApprove", Store.obj("photo", Store.str(r, "b"), "video", Store.str(r, "c"), "state", 0));
            return new JsonObject();
        }, "core/anchorApprove");
        // BindAccount: b 1 binds the phone c with the SMS code d
        s.on((me, r) -> {
            JsonObject u = s.user(me);
            String phone = Store.str(r, "c");
            if (Store.num(r, "b") == 1) {
                if (phone.isEmpty() || !Store.str(r, "d").equals(s.codes.get(phone))) throw new Store.Fail(1, 0, "验证码错误");
                s.codes.remove(phone);
                u.addProperty("phone", phone);
            } else {
                u.add("bind" + Store.num(r, "b"), r.deepCopy());
            }
            return new JsonObject();
        }, "login/bindAccount");
        s.on((me, r) -> {
            s.user(me).addProperty("resetReason", Store.str(r, "b"));
            return new JsonObject();
        }, "login/startResetAccount");
        s.on((me, r) -> {
            list(s.user(me), "reports").add(r.deepCopy());
            return new JsonObject();
        }, "core/report");
    }
}
