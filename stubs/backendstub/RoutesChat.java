// Stands in for the app's backend server: what the 1:1 chat page asks on open (the peer's video show is in
// RoutesBackend): the chat price (PriceSettingResult, stored per user and type) and the man's red-packet task
// (RedPkgTaskInfo; the stand-in holds no such task, so it answers none), added to Store.
package backendstub;

import com.google.gson.JsonObject;

final class RoutesChat {
    private RoutesChat() {}

    static void add(Store s) {
        // PriceSettingResult a me, b the peer, c the price type (1 text, 2 video), d the chosen price's index
        s.on((me, r) -> {
            JsonObject prices = prices(s, me);
            prices.addProperty(String.valueOf(Store.num(r, "c")), Store.num(r, "d"));
            return new JsonObject();
        }, "im/set/c2c/price");
        s.on((me, r) -> {
            JsonObject prices = prices(s, me); // the text price, as the request names no type
            return Store.obj("a", me, "b", Store.num(r, "b"), "c", 1, "d", prices.has("1") ? prices.get("1").getAsLong() : 0);
        }, "im/get/c2c/price/info");
        s.on((me, r) -> null, "im/manUserTaskSchdule", "im/uploadManUserTaskSchdule");
    }

    private static JsonObject prices(Store s, long me) {
        JsonObject u = s.user(me);
        if (!u.has("c2cPrice")) u.add("c2cPrice", new JsonObject());
        return u.getAsJsonObject("c2cPrice");
    }

    /**
     * im/requestQuestion (ImQuestionRequest a me, b the peer, c the question's kind, d the question, e my answer, f its
     * type): the answer is kept with the user, once per question and peer; sendQuestionBean a: no gift is offered.
     */
    static void answers(Store s) {
        s.on((me, r) -> {
            JsonObject u = s.user(me);
            s.user(Store.num(r, "b"));
            com.google.gson.JsonArray answers = RoutesApp.list(u, "answers");
            JsonObject answer = Store.obj("b", Store.num(r, "b"), "c", Store.num(r, "c"), "d", Store.str(r, "d"),
                    "e", Store.str(r, "e"), "f", Store.num(r, "f"));
            for (com.google.gson.JsonElement e : answers) {
                JsonObject a = e.getAsJsonObject();
                if (Store.n(a, "b") == Store.n(answer, "b") && Store.s(a, "d").equals(Store.s(answer, "d"))
                        && !Store.s(a, "e").isEmpty()) throw new Store.Fail(1, 0, "已回答过这个问题");
            }
            answers.add(answer);
            return Store.obj("a", Store.obj("a", false));
        }, "im/requestQuestion");
    }
}
