// Stands in for the app's backend server: the endpoints of the daltavia feature modules (fate, live, mine, riches, authed), added to Store.
package backendstub;

final class RoutesP07 {
    private RoutesP07() {}

    static void add(Store s) {
        // recharge pre-check: an order still unpaid is pointed out (a title, b content); otherwise no notice (null)
        s.on((me, r) -> {
            com.google.gson.JsonObject o = s.unpaid(me);
            return o == null ? null : Store.obj("a", "您有一笔未支付的订单", "b", "订单" + Store.s(o, "orderNo") + "尚未支付，是否继续充值？");
        }, "riches/payPreCheck");
    }
}
