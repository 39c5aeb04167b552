// Stands in for the app's backend server: the start and account endpoints (appInit's default avatars, log out,
// cancelling the account and recalling it, the H5 links and the pages behind them, the verification states),
// added to Store.
package backendstub;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public final class RoutesStart {
    /** The H5 links of HtmlInfo, each served as a page under h5/ (none for the dress-up and the report centre, which the
     *  app then opens as its own pages). */
    private static final String[] PAGES = {"helpCenter", "videoConver", "incomeUrl", "inviteH5", "superUserV2",
            "logoutH5", "intimacyUrl", "videoCardUrl", "wishWallUrl", "meiLiCaiFuLevel",
            "goddessSubsidyUrl", "htmlDialogUrl", "icpLicensUrl", "infoSharingUrl", "personalInfoUrl",
            "payRecordUrl", "familyUserUrl"};

    private RoutesStart() {}

    /** What the server keeps about a user, as earlier requests stored it. */
    public static JsonObject user(long id) {
        Store s = BackendStub.store();
        synchronized (s) {
            return s.user(id).deepCopy();
        }
    }

    static void add(Store s) {
        // e / k: the default avatars of a man / a woman, in the OSS bucket; o: the app stores' review state, which the
        // app heeds only in a store's channel build (huawei / honor: phone limits and the account reset row)
        Store.Route init = s.route("appInit");
        s.on((me, r) -> {
            JsonObject o = init.run(me, r).getAsJsonObject();
            o.addProperty("o", s.seed.get("storeReview").getAsBoolean());
            o.addProperty("e", defaultAvatar(s, 1));
            o.addProperty("k", defaultAvatar(s, 0));
            o.addProperty("a1", s.seed.get("amapKey").getAsString()); // a1: the location service's key
            o.addProperty("k1", s.seed.get("exchangeContact").getAsInt()); // k1: the exchange-contact switch (1 on)
            return o;
        }, "appInit");
        // a registration without an uploaded avatar (PerfectNew b empty) gets the default one of its sex (d, 1 a man)
        Store.Route complete = s.route("completeBaseInfo");
        s.on((me, r) -> {
            if (Store.str(r, "b").isEmpty()) r.addProperty("b", defaultAvatar(s, Store.num(r, "d")));
            return complete.run(me, r);
        }, "completeBaseInfo");

        // a signed-up user without an avatar of its own shows the default one of its sex; teenModel: the youth-mode switch;
        // e1: the real-name check the server runs (1 / 3 a face check, 2 the ID card's photos only)
        Store.Route login = s.route("login");
        s.on((me, r) -> {
            JsonObject o = login.run(me, r).getAsJsonObject();
            JsonObject u = s.user(Store.n(o, "a"));
            if (Store.s(u, "avatar").isEmpty() && Store.n(u, "registerState") == Store.REGISTERED) {
                u.addProperty("avatar", defaultAvatar(s, Store.n(u, "sex")));
                o.addProperty("e", Store.s(u, "avatar"));
            }
            o.addProperty("teenModel", s.seed.get("teenModel").getAsBoolean());
            o.addProperty("e1", s.seed.get("realNameAuthTag").getAsInt());
            return o;
        }, "newlogin", "login");

        // bannerRequest: b WeChat's sign-in code, checked with WeChat (the code it issued) before the login takes it
        s.on((me, r) -> {
            if (!s.weChatCodes.containsKey(Store.str(r, "b"))) throw new Store.Fail(1, 0, "微信授权失败");
            return new JsonObject();
        }, "login/getwechatAuthorTwo");

        // VersionInfo: a 1 when the seed's latest version (d) is newer than the app's (b); the start's one-off calls
        s.on((me, r) -> {
            JsonObject latest = s.seed.getAsJsonObject("latestVersion");
            boolean newer = compareVersions(Store.s(latest, "d"), Store.str(r, "b")) > 0;
            JsonObject o = latest.deepCopy();
            o.addProperty("a", newer ? 1 : 0);
            return o;
        }, "core/versionCheck");
        s.on((me, r) -> Store.obj("reportLogData", false, "secretarySwitch", 1), "core/getSyncUserStartAppTwo");
        s.on((me, r) -> new JsonObject(), "core/singleRequest");

        // logging out is recorded; the account's token still resumes it (the login page's 继续登入)
        s.on((me, r) -> {
            s.user(me).addProperty("loggedOut", System.currentTimeMillis());
            return new JsonObject();
        }, "login/loginOut");
        // ResetAccountRequest: a user, b reason; Test: a user
        s.on((me, r) -> {
            String reason = Store.str(r, "b");
            if (reason.isEmpty()) throw new Store.Fail(1, 0, "请至少选择一个注销理由");
            s.user(me).add("logoutApply", Store.obj("reason", reason, "time", System.currentTimeMillis()));
            return new JsonObject();
        }, "login/applyLogout");
        s.on((me, r) -> {
            if (s.user(me).remove("logoutApply") == null) throw new Store.Fail(1, 0, "没有注销申请");
            return new JsonObject();
        }, "login/recalledLogout");

        // reportH5 (PersonaRespond, impageinfo): the report page for the user shown (b), where the viewer files a report
        for (String path : new String[]{"getPersonaHome", "im/getImPageInfo"}) {
            Store.Route shown = s.route(path);
            s.on((me, r) -> {
                JsonObject o = shown.run(me, r).getAsJsonObject();
                long id = Store.num(r, "b", "otherUserId", "targetId");
                o.addProperty("reportH5", BackendStub.start() + "h5/reportH5?userId=" + (id == 0 ? me : id) + "&reporter=" + me);
                return o;
            }, path);
        }
        s.on((me, r) -> {
            String base = BackendStub.start() + "h5/";
            JsonObject o = new JsonObject();
            for (String page : PAGES) o.addProperty(page, base + page);
            return o;
        }, "core/getHtmlUrl");

        // certifiInfo: a phone, b real-name state, c video state (0 none, 1 passed, 2 in review), d / e refusals
        s.on((me, r) -> {
            JsonObject u = s.user(me);
            return Store.obj("a", Store.s(u, "phone"), "b", realNameState(u), "c", videoState(u), "d", "", "e", "");
        }, "core/getcertifiInfo");
        // UserAuthInfoRespond: a phone, c 1 when all is verified, d real name, e / f real-person state, l real-name state
        s.on((me, r) -> {
            JsonObject u = s.user(me);
            int name = realNameState(u), video = videoState(u);
            boolean done = !Store.s(u, "phone").isEmpty() && name == 1 && video == 1;
            return Store.obj("a", Store.s(u, "phone"), "c", done ? 1 : 0, "d", Store.s(u, "realName"), "e", video,
                    "f", "", "k", 0, "l", Store.obj("a", name, "b", ""), "n", "", "o", "", "p", "");
        }, "core/getUserAuthInfo");
        // AliSdkRequest a me, b the face SDK's meta info, c the check (2 the ID card only), d name, e ID number, f / g the
        // card's uploaded sides: the real name is kept; a face check would need Aliyun's service, which is not here
        s.on((me, r) -> {
            if (Store.num(r, "c") != 2) throw new Store.Fail(1, 0, "人脸认证服务不可用");
            JsonObject u = s.user(me);
            u.addProperty("realName", Store.str(r, "d"));
            u.addProperty("idCard", Store.str(r, "e"));
            u.add("idCardPhotos", Store.obj("front", Store.str(r, "f"), "back", Store.str(r, "g")));
            return Store.obj("a", "");
        }, "core/aliYunCSSubmitAuth");
    }

    /** The fields of a query or of a posted form (name=value, joined by &, URL-encoded). */
    private static java.util.Map<String, String> form(String text) {
        java.util.Map<String, String> out = new java.util.HashMap<>();
        if (text != null) for (String kv : text.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) out.put(kv.substring(0, i), java.net.URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? num(x[i]) : 0, q = i < y.length ? num(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int num(String s) {
        try { return Integer.parseInt(s.replaceAll("\\D", "")); } catch (NumberFormatException e) { return 0; }
    }

    /** The default avatar of a sex (1 a man), in the OSS bucket. */
    private static String defaultAvatar(Store s, long sex) {
        return RoutesOss.domain(BackendStub.start()) + Store.s(s.seed.getAsJsonObject("defaultAvatars"), sex == 1 ? "man" : "woman");
    }

    private static int realNameState(JsonObject u) {
        return Store.s(u, "idCard").isEmpty() ? 0 : 1;
    }

    private static int videoState(JsonObject u) {
        if (!u.has("anchorApprove")) return 0;
        return Store.n(u.getAsJsonObject("anchorApprove"), "state") == 1 ? 1 : 2;
    }

    /** The H5 pages: each names itself; the cancel-account page calls the app's bridge (window.android); the report page
     *  posts its form back here, which files the report as core/report does, in the reporter's name. */
    static void serve(HttpServer server) {
        server.createContext("/h5/", RoutesStart::page);
    }

    private static void page(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/h5/".length());
        String body = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body>";
        if (name.equals("logoutH5")) {
            String uid = "new URLSearchParams(location.search).get('userId')";
            body += "<textarea id=\"why\"></textarea>"
                    + "<button onclick=\"android.applyLogout(" + uid + ", document.getElementById('why').value)\">申请注销</button>"
                    + "<button onclick=\"android.recalledLogout(" + uid + ")\">撤回注销</button>"
                    + "<script>function successRevoke(){document.body.append('已申请注销')}</script>";
        }
        if (name.equals("reportH5")) {
            java.util.Map<String, String> q = form(ex.getRequestURI().getRawQuery());
            if (ex.getRequestMethod().equals("POST")) {
                String reason = form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getOrDefault("reason", "").trim();
                if (reason.isEmpty()) body += "<p>请填写举报理由</p>";
                else {
                    Store s = BackendStub.store();
                    synchronized (s) {
                        s.route("core/report").run(Long.parseLong(q.get("reporter")), Store.obj("userId", Long.parseLong(q.get("userId")),
                                "state", 0, "type", "", "content", reason, "urlList", ""));
                    }
                    body += "<p>举报已提交</p>";
                }
            }
            body += "<form method=\"post\"><textarea name=\"reason\"></textarea><button type=\"submit\">提交举报</button></form>";
        }
        byte[] out = (body + "</body></html>").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }
}
