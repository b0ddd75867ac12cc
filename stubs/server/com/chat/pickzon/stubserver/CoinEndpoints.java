package com.chat.pickzon.stubserver;

import static com.chat.pickzon.stubserver.AccountEndpoints.ok;
import static com.chat.pickzon.stubserver.AccountEndpoints.signedInUser;

import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Coin wallet: the signed-in user's balances and the coin plans on sale. No purchase is paid here,
 * so no call grants coins for one.
 * Tables: "coinAccounts" (by user id: cheerCoins, giftedCoins; a fresh account has none),
 * "coinPlans" (the plan catalogue, by region "in" | "us"), "config" "coins" (the limits),
 * "coinOrders" (by order id: userId, planId, coins, paid; an order is never paid here).
 * Status: "wallStatus" (by user id: the user's stories as WallStatus{_id, user_info, status: [StatusItem]}),
 * read back by FeedEndpoints' /v1/story/getAllStatus.
 */
public final class CoinEndpoints {
    private CoinEndpoints() {
    }

    static void register(StubServer server) {
        Store store = server.store;

        JsonObject limits = new JsonObject();
        limits.addProperty("withdrawalLimit", 1000);
        limits.addProperty("exchangeLimit", 100);
        store.put("config", "coins", limits);
        int[][] plans = {{100, 99, 2}, {500, 449, 9}, {1000, 849, 15}};
        for (int[] plan : plans) {
            addPlan(store, "in", plan[0], plan[1], "INR", "\u20b9", plan[2]);
            addPlan(store, "us", plan[0], Math.max(1, plan[1] / 80), "USD", "$", plan[2]);
        }

        // CoinWallet (getUserCoinInfo): UserCoinModel{payload: UserCoinData}.
        server.route("GET", "/coin/get-user-coins-info", request -> {
            JsonObject me = signedInUser(store, request);
            JsonObject account = store.get("coinAccounts", me.get("_id").getAsString());
            Map<String, Object> payload = new LinkedHashMap<>();
            payload.put("cheerCoins", account == null ? 0 : account.get("cheerCoins").getAsInt());
            payload.put("giftedCoins", account == null ? 0 : account.get("giftedCoins").getAsInt());
            payload.put("withdrawalLimit", store.get("config", "coins").get("withdrawalLimit").getAsInt());
            payload.put("exchangeLimit", store.get("config", "coins").get("exchangeLimit").getAsInt());
            payload.put("razorpayKey", "");
            payload.put("pickzonAppLogo", "");
            return ok("", payload);
        });

        // CheerCoinFragment ?location=in|us -> CoinPlanModel{payload: [CoinPlan]}.
        server.route("GET", "/coin/get-coin-plan-offers-list", request -> {
            signedInUser(store, request);
            String region = "us".equalsIgnoreCase(FeedEndpoints.blank(request.param("location"))) ? "us" : "in";
            return ok("", store.find("coinPlans", p -> region.equals(p.get("country").getAsString())));
        });

        // CheerCoinFragment.createOrder {coinPlansOfferId} -> CoinsGeneratedOrderId{payload: {coinOrderId, orderId, paymentType}}.
        server.route("POST", "/coin/generate-coin-payment-order", request -> {
            JsonObject me = signedInUser(store, request);
            JsonObject plan = store.get("coinPlans", request.param("coinPlansOfferId"));
            if (plan == null) return AccountEndpoints.fail("No such plan");
            String id = store.newId();
            JsonObject order = new JsonObject();
            order.addProperty("userId", me.get("_id").getAsString());
            order.addProperty("planId", plan.get("_id").getAsString());
            order.addProperty("coins", plan.get("coins").getAsInt());
            order.addProperty("paid", false);
            store.put("coinOrders", id, order);
            return ok("", Map.of("coinOrderId", id, "orderId", "order_" + id, "paymentType", 1));
        });

        // CoinWallet.purchaseCOin (PurchaseCoinsAfterPayment): no payment service confirms a payment
        // here, so every purchase is refused and no coins are granted.
        server.route("POST", "/coin/purchase-coins", request -> {
            JsonObject me = signedInUser(store, request);
            JsonObject order = store.get("coinOrders", request.param("coinOrderId"));
            if (order == null || !order.get("userId").getAsString().equals(me.get("_id").getAsString())) {
                return AccountEndpoints.fail("No such order");
            }
            return AccountEndpoints.fail("Payment not verified");
        });
    }

    /** Stories (new UI): StatusPreviewActivity posts pictures with a caption; the story row reads them back. */
    static void registerStatus(StubServer server) {
        Store store = server.store;

        // StatusPreviewActivity (ApiService.addStory): multipart picture, picture2..., msisdn, statusMessage.
        server.route("POST", "/story/uploadWallStatus", request -> {
            JsonObject me = signedInUser(store, request);
            if (request.files.isEmpty()) return AccountEndpoints.fail("Select a picture");
            String myId = me.get("_id").getAsString();
            JsonObject wall = store.get("wallStatus", myId);
            if (wall == null) {
                wall = new JsonObject();
                wall.addProperty("_id", myId);
                JsonObject info = new JsonObject();
                info.addProperty("id", myId);
                info.addProperty("userId", myId);
                info.addProperty("celebrity", 0);
                info.addProperty("first_name", me.get("name").getAsString());
                info.addProperty("Tiktokname", me.get("userName").getAsString());
                info.addProperty("username", me.get("userName").getAsString());
                info.addProperty("profile_pic", "");
                wall.add("user_info", info);
                wall.add("status", new com.google.gson.JsonArray());
                store.put("wallStatus", myId, wall);
            }
            String now = java.time.Instant.now().toString();
            for (String name : request.files.keySet()) {
                String id = store.newId();
                JsonObject item = new JsonObject();
                item.addProperty("statusId", id);
                item.addProperty("media", "./uploads/story/" + id + ".jpg");
                item.addProperty("statusMessage", FeedEndpoints.blank(request.param("statusMessage")));
                item.addProperty("createdAt", now);
                item.addProperty("statusTime", now);
                item.addProperty("isSeen", 0);
                item.addProperty("isLike", 0);
                item.addProperty("viewCount", 0);
                item.add("seenUserInfo", new com.google.gson.JsonArray());
                item.add("tagUserInfo", new com.google.gson.JsonArray());
                wall.getAsJsonArray("status").add(item);
                wall.addProperty("thumbnail", item.get("media").getAsString());
            }
            wall.addProperty("createdAt", now);
            return ok("Story uploaded", null);
        });
    }

    private static void addPlan(Store store, String country, int coins, int amount, String currency, String symbol, int discount) {
        JsonObject plan = new JsonObject();
        String id = country + "_" + coins;
        plan.addProperty("_id", id);
        plan.addProperty("amount", amount);
        plan.addProperty("coins", coins);
        plan.addProperty("country", country);
        plan.addProperty("currency", currency);
        plan.addProperty("currencySymbol", symbol);
        plan.addProperty("discount", discount);
        plan.addProperty("productId", "coins_" + coins);
        plan.addProperty("inappPrice", "");
        store.put("coinPlans", id, plan);
    }
}
