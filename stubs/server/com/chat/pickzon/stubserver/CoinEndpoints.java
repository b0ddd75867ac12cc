/*
 * Serves the app's coin wallet, payouts, agency transfers, seller profiles, ads, stories,
 * marketplace and listing plans as in-memory HTTP routes on a StubServer, with all state held in
 * the shared Store tables. `register` first calls `registerPayouts`, `registerSellers`,
 * `registerAgency` and `registerAds`, then seeds the coin limits and plan catalogue and adds the
 * wallet routes. `registerStatus`, `registerMarket` and `registerPlans` are not called from
 * `register`. Balance changes are written onto the objects that `account` and `referralWallet`
 * return, without a later put. Coin routes answer through `ok` and `fail`, and marketplace routes
 * through `market` and `marketFail`. An agency transfer needs three calls in order: send the OTP,
 * verify it, then send the coins, which clears every verified OTP of that agency.
 */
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
 * "coinGifts" (coins one user gave another: senderId, receiverId, coins, feedId, createdAt),
 * "coinOrders" (by order id: userId, planId, coins, paid, status, createdAt, orderId; an order is never paid here).
 * Status: "wallStatus" (by user id: the user's stories as WallStatus{_id, user_info, status: [StatusItem]}),
 * read back by FeedEndpoints' /v1/story/getAllStatus.
 * Marketplace: "mallCategories", "listings" (Listing records, owner in "user"), "listingViews"
 * (listingId:userId), "wishlist" (listingId:userId), "listingNotifications" (to the owner: listingId, from, title,
 * message), "listingHints" (the user's searches: userId, hint, isnotify). Its answers are {errNum: "99", result, totalPages}.
 * "config" "premiumBenefits": the benefit lists the wallet and leaderboards show.
 */
public final class CoinEndpoints {
    private CoinEndpoints() {
    }

    static void register(StubServer server) {
        Store store = server.store;
        registerPayouts(server);
        registerSellers(server);
        registerAgency(server);
        registerAds(server);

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

        // EarningCoinFragment.Exchangecoins {amount}: gifted coins become cheer coins one for one.
        server.route("POST", "/coin/exchange-gift-coins-to-cheer-coins", request -> {
            JsonObject account = account(store, signedInUser(store, request));
            int amount = Integer.parseInt(FeedEndpoints.blank(request.param("amount")).isEmpty() ? "0" : request.param("amount"));
            int limit = store.get("config", "coins").get("exchangeLimit").getAsInt();
            if (amount < limit) return AccountEndpoints.fail("Minimum " + limit + " coins to exchange.");
            if (amount > account.get("giftedCoins").getAsInt()) return AccountEndpoints.fail("You don't have enough gifted coins");
            account.addProperty("giftedCoins", account.get("giftedCoins").getAsInt() - amount);
            account.addProperty("cheerCoins", account.get("cheerCoins").getAsInt() + amount);
            return ok("Coins exchanged successfully", balances(account));
        });

        // CoinsUpBottomDialog / CoinsBottomDialog {receiverUserId, feedId, storyId, coins}: the
        // sender's cheer coins go to the receiver's gifted coins; answers the sender's balances.
        server.route("POST", "/coin/give-coins-to-user", request -> {
            JsonObject me = signedInUser(store, request);
            JsonObject receiver = store.get("users", request.param("receiverUserId"));
            int coins = Integer.parseInt(FeedEndpoints.blank(request.param("coins")).isEmpty() ? "0" : request.param("coins"));
            if (receiver == null) return AccountEndpoints.fail("User not found");
            if (receiver == me) return AccountEndpoints.fail("You can't send coins to yourself");
            JsonObject mine = account(store, me);
            if (coins <= 0 || coins > mine.get("cheerCoins").getAsInt()) return AccountEndpoints.fail("Sorry insufficient coins. Please buy coins");
            JsonObject theirs = account(store, receiver);
            mine.addProperty("cheerCoins", mine.get("cheerCoins").getAsInt() - coins);
            theirs.addProperty("giftedCoins", theirs.get("giftedCoins").getAsInt() + coins);
            JsonObject gift = new JsonObject();
            gift.addProperty("senderId", me.get("_id").getAsString());
            gift.addProperty("receiverId", receiver.get("_id").getAsString());
            gift.addProperty("coins", coins);
            gift.addProperty("feedId", FeedEndpoints.blank(request.param("feedId")));
            gift.addProperty("createdAt", java.time.Instant.now().toString());
            store.put("coinGifts", store.newId(), gift);
            return ok("Coins sent successfully", balances(mine));
        });

        // LeaderBoardFragment (getCoinLeaderBoard ?type): the users who received the most coins,
        // with their top gifter. CoinsLeaderHistoryModel{payload: [CoinsLeaderHistoryPayload]}.
        server.route("GET", "/v1/leaderboard/get-leaderboard-data", request -> {
            signedInUser(store, request);
            Map<String, Integer> received = new LinkedHashMap<>();
            Map<String, Map<String, Integer>> gifters = new LinkedHashMap<>();
            for (JsonObject g : store.find("coinGifts", g -> true)) {
                String to = g.get("receiverId").getAsString();
                received.merge(to, g.get("coins").getAsInt(), Integer::sum);
                gifters.computeIfAbsent(to, k -> new LinkedHashMap<>()).merge(g.get("senderId").getAsString(), g.get("coins").getAsInt(), Integer::sum);
            }
            java.util.List<Map<String, Object>> rows = new java.util.ArrayList<>();
            received.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).forEach(e -> {
                JsonObject u = store.get("users", e.getKey());
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("userId", e.getKey());
                row.put("name", u.get("name").getAsString());
                row.put("pickzonId", u.get("userName").getAsString());
                row.put("profilePic", AccountEndpoints.picture(u));
                row.put("celebrity", 0);
                row.put("totalCoins", e.getValue());
                row.put("totalViews", String.valueOf(e.getValue()));
                String top = gifters.get(e.getKey()).entrySet().stream().max(Map.Entry.comparingByValue()).get().getKey();
                JsonObject t = store.get("users", top);
                row.put("gifterInfo", Map.of("id", top, "celebrity", 0,
                        "pickzonId", t.get("userName").getAsString(), "profilePic", AccountEndpoints.picture(t)));
                rows.add(row);
            });
            return ok("", rows);
        });

        // AngelList tabs {userId, page, limit: 1 = this month (CurrentAngelFragment) | 2 = all time
        // (AngelHistoryFragment), filter}: the user's gifters, most coins first. AngelListModel.
        server.route("POST", "/user/get-angel-list", request -> {
            signedInUser(store, request);
            String userId = FeedEndpoints.blank(request.param("userId"));
            boolean thisMonth = "1".equals(request.param("limit"));
            String since = java.time.YearMonth.now(java.time.ZoneOffset.UTC).atDay(1).atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toString();
            String filter = FeedEndpoints.blank(request.param("filter")).toLowerCase();
            Map<String, Integer> given = new LinkedHashMap<>();
            for (JsonObject g : store.find("coinGifts", g -> userId.equals(g.get("receiverId").getAsString()))) {
                if (thisMonth && g.has("createdAt") && g.get("createdAt").getAsString().compareTo(since) < 0) continue;
                given.merge(g.get("senderId").getAsString(), g.get("coins").getAsInt(), Integer::sum);
            }
            java.util.List<Map<String, Object>> rows = new java.util.ArrayList<>();
            given.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).forEach(e -> {
                JsonObject u = store.get("users", e.getKey());
                if (!u.get("userName").getAsString().toLowerCase().contains(filter)) return;
                rows.add(Map.of("userId", e.getKey(), "pickzonId", u.get("userName").getAsString(), "profilePic", AccountEndpoints.picture(u),
                        "celebrity", 0, "coins", e.getValue()));
            });
            // Pages of 20 from page 1; a page past the end is empty.
            int page = Math.max(1, Integer.parseInt(FeedEndpoints.blank(request.param("page")).isEmpty() ? "1" : request.param("page")));
            return ok("", rows.subList(Math.min(rows.size(), (page - 1) * 20), Math.min(rows.size(), page * 20)));
        });

        // CoinHistory (gettransactionHistory ?pageNumber&type: 1 = gift coins received, 2 = cheer coins
        // given), newest first, pages of 20 -> TransactionHistoryModel{payload: [TransactionHistoryPayload]}.
        server.route("GET", "/coin/get-coins-transaction-history", request -> {
            String myId = signedInUser(store, request).get("_id").getAsString();
            boolean received = "1".equals(request.param("type"));
            java.util.List<Map<String, Object>> rows = new java.util.ArrayList<>();
            java.util.List<JsonObject> given = store.find("coinGifts", g -> myId.equals(g.get(received ? "receiverId" : "senderId").getAsString()));
            if (!received) {
                // An agency's cheer coins sent to retailers (AgencyTransactionHistory's transfer tab) are given too.
                for (JsonObject t : store.find("agencyTransfers", t -> myId.equals(t.get("agencyId").getAsString()))) {
                    JsonObject g = new JsonObject();
                    g.add("receiverId", t.get("userId"));
                    g.add("coins", t.get("coins"));
                    g.addProperty("feedId", "");
                    if (t.has("createdAt")) g.add("createdAt", t.get("createdAt"));
                    given.add(g);
                }
                given.sort(java.util.Comparator.comparing(g -> g.has("createdAt") ? g.get("createdAt").getAsString() : ""));
            }
            for (JsonObject g : given) {
                JsonObject other = store.get("users", g.get(received ? "senderId" : "receiverId").getAsString());
                String name = other.get("userName").getAsString();
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("_id", store.newId());
                row.put("coins", g.get("coins").getAsInt());
                row.put("coinsType", received ? 1 : 0);
                row.put("createdAt", g.has("createdAt") ? FeedEndpoints.feedTime(g.get("createdAt").getAsString()) : "");
                row.put("title", (received ? "Received from @" : "Sent to @") + name);
                row.put("subTitle", "");
                row.put("referenceId", 0);
                row.put("exchangeCoins", 0);
                row.put("feedId", g.get("feedId").getAsString());
                row.put("storyId", "");
                row.put("userInfo", Map.of("pickzonId", name, "profilePic", AccountEndpoints.picture(other), "userId", other.get("_id").getAsString()));
                rows.add(0, row);
            }
            if (rows.isEmpty()) return AccountEndpoints.fail("No history found");
            int page = Math.max(1, Integer.parseInt(FeedEndpoints.blank(request.param("pageNumber")).isEmpty() ? "1" : request.param("pageNumber")));
            Map<String, Object> body = ok("", rows.subList(Math.min(rows.size(), (page - 1) * 20), Math.min(rows.size(), page * 20)));
            body.put("totalPages", (rows.size() + 19) / 20);
            body.put("totalRecords", rows.size());
            return body;
        });

        // CoinRefer (getreferalDash): the user's own referral code, made on first use ("referralCodes":
        // code -> userId) -> ReferalCoinsDashDetail{payload: {referralCode, title, subTitle, howToEarnUrl}}.
        server.route("GET", "/coin/get-referral-content", request -> {
            JsonObject me = signedInUser(store, request);
            if (!me.has("referralCode")) {
                String code = me.get("userName").getAsString().toUpperCase() + store.newId().substring(0, 4).toUpperCase();
                me.addProperty("referralCode", code);
                JsonObject owner = new JsonObject();
                owner.addProperty("userId", me.get("_id").getAsString());
                store.put("referralCodes", code, owner);
            }
            return ok("", Map.of("referralCode", me.get("referralCode").getAsString(), "title", "Refer and earn coins",
                    "subTitle", "Share your code with friends", "howToEarnUrl", ""));
        });

        // CoinRefer.createQRCode (createQR ?referralCode): the QR code of a known code, drawn with ZXing, as a
        // PNG data URI -> ReferUserQRCode{payload: {qrUrl}}.
        server.route("GET", "/referral/get-user-referral-qr-image", request -> {
            signedInUser(store, request);
            String code = FeedEndpoints.blank(request.param("referralCode"));
            if (store.get("referralCodes", code) == null) {
                return AccountEndpoints.fail("Invalid referral code");
            }
            return ok("", Map.of("qrUrl", qrDataUri(code)));
        });

        // The wallet's earning tab and the leaderboards' info (getpremiumBenefit): the stored benefit lists,
        // "config" "premiumBenefits" -> PremiumkeyPointsModel{payload: Keylist}.
        JsonObject benefits = new JsonObject();
        String[][] points = {
                {"monetizingKeyPoints", "Earn gifted coins when people cheer your posts", "Exchange gifted coins for cheer coins"},
                {"premiumBenefits", "A premium badge on your profile", "Longer clips and live streams"},
                {"premiumKeyPoints", "Premium is billed monthly", "Cancel at any time"},
                {"leaderboardKeyPoints", "Users are ranked by the coins they received", "The top gifter is shown with each user"},
                {"liveLeaderboardKeyPoints", "Hosts are ranked by the coins received live"},
                {"valentineLeaderboardKeyPoints", "Hosts are ranked by the coins received in the event"}};
        for (String[] p : points) {
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            for (int i = 1; i < p.length; i++) list.add(p[i]);
            benefits.add(p[0], list);
        }
        store.put("config", "premiumBenefits", benefits);
        server.route("GET", "/premium/premium-benefits", request -> {
            signedInUser(store, request);
            return ok("", store.get("config", "premiumBenefits"));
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
            order.addProperty("status", 2);
            order.addProperty("createdAt", java.time.Instant.now().toString());
            order.addProperty("orderId", "order_" + id);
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
            order.addProperty("status", 0);
            return AccountEndpoints.fail("Payment not verified");
        });

        // CoinHistory (type 0) and an agency's AgencyTransactionHistory purchase tab (type 1)
        // (getPurchaseHistory ?pageNumber&type): the signed-in user's coin orders, newest first, pages
        // of 20 -> PurchasesTransactionModel{payload: [PurchaseDatalist], totalPages, totalRecords}.
        // Status as the rows show it: 2 pending (ordered), 0 failed (the payment was refused).
        server.route("GET", "/coin/get-purchase-coins-transaction-history", request -> {
            String myId = signedInUser(store, request).get("_id").getAsString();
            java.util.List<Map<String, Object>> rows = new java.util.ArrayList<>();
            for (JsonObject o : store.find("coinOrders", o -> myId.equals(o.get("userId").getAsString()))) {
                JsonObject plan = store.get("coinPlans", o.get("planId").getAsString());
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("_id", o.get("planId").getAsString());
                for (String f : new String[] {"amount", "discount"}) row.put(f, plan.get(f).getAsInt());
                for (String f : new String[] {"country", "currency", "currencySymbol"}) row.put(f, plan.get(f).getAsString());
                row.put("coins", o.get("coins").getAsInt());
                row.put("createdAt", o.has("createdAt") ? FeedEndpoints.feedTime(o.get("createdAt").getAsString()) : "");
                row.put("status", o.has("status") ? o.get("status").getAsInt() : 2);
                row.put("title", o.get("coins").getAsInt() + " Coins");
                row.put("transactionId", o.has("orderId") ? o.get("orderId").getAsString() : "");
                rows.add(0, row);
            }
            if (rows.isEmpty()) return AccountEndpoints.fail("No history found");
            int page = Math.max(1, Integer.parseInt(FeedEndpoints.blank(request.param("pageNumber")).isEmpty() ? "1" : request.param("pageNumber")));
            Map<String, Object> body = ok("", rows.subList(Math.min(rows.size(), (page - 1) * 20), Math.min(rows.size(), page * 20)));
            body.put("totalPages", (rows.size() + 19) / 20);
            body.put("totalRecords", rows.size());
            return body;
        });
    }

    /**
     * Payouts: gifted coins withdrawn to an account (EarningCoinFragment -> AddCoinsBankAccount ->
     * WithdrawCoinRequestForm) and referral money redeemed (ShareReferActviity -> AddReferalBank).
     * Tables: "bankAccounts" (by user id: the last payout account given: accountNumber, bankName, ifsc,
     * name, panCard, swiftCode, paymentType 1 bank | 2 PayPal | 3 UPI, paymentValue), "coinWithdrawals"
     * (userId, coins, account), "referralWallets" (by user id: wallet = referral coins, money, currency),
     * "referralHistory" (userId, date, amount, message, type), "redeemRequests" (userId, money, account, date, status).
     */
    static void registerPayouts(StubServer server) {
        Store store = server.store;

        // EarningCoinFragment.getUserInfo -> UserBankAccInfo{payload: the saved account, all null when none}.
        server.route("GET", "/user/bank-details", request -> {
            JsonObject saved = store.get("bankAccounts", signedInUser(store, request).get("_id").getAsString());
            return ok("", saved == null ? new JsonObject() : saved);
        });

        // WithdrawCoinRequestForm.sendrequest: {bankName: AddBankCointRequest{bank, coins, isAccNum,
        // isPanCard, paymentType}}. The coins leave the gifted balance; the account is kept for next time.
        server.route("POST", "/coin/withdraw-request", request -> {
            JsonObject me = signedInUser(store, request);
            JsonObject req = request.json == null ? null : request.json.getAsJsonObject().getAsJsonObject("bankName");
            JsonObject bank = req == null ? null : req.getAsJsonObject("bank");
            if (bank == null || FeedEndpoints.blank(bank.has("accountNumber") ? bank.get("accountNumber").getAsString() : "").isEmpty()) {
                return AccountEndpoints.fail("Add your bank account");
            }
            int coins = req.has("coins") ? req.get("coins").getAsInt() : 0;
            int limit = store.get("config", "coins").get("withdrawalLimit").getAsInt();
            JsonObject account = account(store, me);
            if (coins < limit) return AccountEndpoints.fail("Minimum withdrawal limit is " + limit + " Coins");
            if (coins > account.get("giftedCoins").getAsInt()) return AccountEndpoints.fail("You don't have enough gifted coins");
            account.addProperty("giftedCoins", account.get("giftedCoins").getAsInt() - coins);
            JsonObject saved = bank.deepCopy();
            saved.addProperty("paymentType", 1);
            store.put("bankAccounts", me.get("_id").getAsString(), saved);
            JsonObject withdrawal = new JsonObject();
            withdrawal.addProperty("userId", me.get("_id").getAsString());
            withdrawal.addProperty("coins", coins);
            withdrawal.add("account", saved);
            store.put("coinWithdrawals", store.newId(), withdrawal);
            return ok("Your withdrawal request has been submitted", null);
        });

        // ReferralCoinsFragment (getreferhistory ?pageNumber from 0 &pageLimit) -> WalletResponse
        // {errNum 1, payload: {walletInfo, coinHistory, cashHistory, bankDetail, referralMessage, isQRAvailable}, totalPages}.
        server.route("GET", "/user/get-referral-history", request -> {
            JsonObject me = signedInUser(store, request);
            String myId = me.get("_id").getAsString();
            JsonObject wallet = referralWallet(store, me);
            java.util.List<JsonObject> rows = store.find("referralHistory", h -> myId.equals(h.get("userId").getAsString()));
            int limit = Math.max(1, Integer.parseInt(FeedEndpoints.blank(request.param("pageLimit")).isEmpty() ? "25" : request.param("pageLimit")));
            int page = Math.max(0, Integer.parseInt(FeedEndpoints.blank(request.param("pageNumber")).isEmpty() ? "0" : request.param("pageNumber")));
            Map<String, Object> payload = new LinkedHashMap<>();
            payload.put("walletInfo", Map.of("currency", wallet.get("currency").getAsString(), "money", wallet.get("money").getAsString(),
                    "referralCode", me.has("referralCode") ? me.get("referralCode").getAsString() : "",
                    "wallet", wallet.get("wallet").getAsString()));
            payload.put("coinHistory", rows.subList(Math.min(rows.size(), page * limit), Math.min(rows.size(), (page + 1) * limit)));
            // CashReferalFragment: the user's redeem requests, as debits (type 2) -> [TransactionRecord].
            java.util.List<Map<String, Object>> cash = new java.util.ArrayList<>();
            for (JsonObject r : store.find("redeemRequests", r -> myId.equals(r.get("userId").getAsString()))) {
                int to = r.has("account") ? r.getAsJsonObject("account").get("paymentType").getAsInt() : 0;
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("date", r.has("date") ? r.get("date").getAsString() : "");
                row.put("type", "2");
                row.put("amount", r.has("money") ? r.get("money").getAsString() : "0");
                row.put("status", r.has("status") ? r.get("status").getAsString() : "pending");
                row.put("message", to == 1 ? "Redeemed to bank account" : to == 2 ? "Redeemed to PayPal" : to == 3 ? "Redeemed to UPI" : "Redeem request");
                row.put("transactionId", "");
                cash.add(0, row);
            }
            payload.put("cashHistory", cash);
            payload.put("bankDetail", store.get("bankAccounts", myId));
            payload.put("referralMessage", "Invite friends and earn");
            payload.put("isQRAvailable", me.has("referralCode") ? 1 : 0);
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("errNum", 1);
            body.put("message", "");
            body.put("payload", payload);
            body.put("totalPages", (rows.size() + limit - 1) / limit);
            return body;
        });

        // ReferralCoinsFragment.checkCoinRedeem: redeemable while there is referral money and no request waits.
        server.route("GET", "/referral/check-coin-redeem", request -> {
            JsonObject me = signedInUser(store, request);
            String myId = me.get("_id").getAsString();
            if (!store.find("redeemRequests", r -> myId.equals(r.get("userId").getAsString())).isEmpty()) {
                return AccountEndpoints.fail("Your redeem request is already in process");
            }
            if (Double.parseDouble(referralWallet(store, me).get("money").getAsString()) <= 0) {
                return AccountEndpoints.fail("You have nothing to redeem yet");
            }
            return ok("", null);
        });

        // AddReferalBank.callrequestcoins {name, bankName, accountNumber, ifsc, swiftCode, type, paymentValue, coins}:
        // the referral money goes out to the account given, which is kept for next time.
        server.route("POST", "/referral/request-redeem-coin", request -> {
            JsonObject me = signedInUser(store, request);
            String myId = me.get("_id").getAsString();
            JsonObject wallet = referralWallet(store, me);
            int type = Integer.parseInt(FeedEndpoints.blank(request.param("type")).isEmpty() ? "0" : request.param("type"));
            String value = FeedEndpoints.blank(request.param("paymentValue"));
            if (type == 1 ? FeedEndpoints.blank(request.param("accountNumber")).isEmpty() : type < 1 || type > 3 || value.isEmpty()) {
                return AccountEndpoints.fail("Add your payment details");
            }
            String money = FeedEndpoints.blank(request.param("coins"));
            if (money.isEmpty() || Double.parseDouble(money) <= 0 || Double.parseDouble(money) > Double.parseDouble(wallet.get("money").getAsString())) {
                return AccountEndpoints.fail("Invalid amount");
            }
            JsonObject saved = new JsonObject();
            for (String f : new String[] {"accountNumber", "bankName", "ifsc", "name", "swiftCode", "paymentValue"}) {
                saved.addProperty(f, FeedEndpoints.blank(request.param(f)));
            }
            saved.addProperty("paymentType", type);
            store.put("bankAccounts", myId, saved);
            JsonObject redeem = new JsonObject();
            redeem.addProperty("userId", myId);
            redeem.addProperty("money", money);
            redeem.add("account", saved);
            redeem.addProperty("date", java.time.LocalDate.now().toString());
            redeem.addProperty("status", "pending");
            store.put("redeemRequests", store.newId(), redeem);
            wallet.addProperty("money", "0");
            return ok("Your redeem request has been submitted", null);
        });
    }

    /**
     * Agency coin transfer (AgencyCheerCoins -> RetailerDashboard -> VerificationCodeActivity): an agency
     * (user field "isAgency" 1) asks for an OTP, confirms it, then sends cheer coins to a retailer.
     * Tables: "coinTransferOtps" (by uid: userId, otp, verified), "agencyTransfers" (agencyId, userId, coins, createdAt).
     */
    static void registerAgency(StubServer server) {
        Store store = server.store;
        JsonObject guidelines = new JsonObject();
        com.google.gson.JsonArray lines = new com.google.gson.JsonArray();
        lines.add("Verify the retailer's id before sending coins.");
        lines.add("Coins sent to a retailer can't be taken back.");
        guidelines.add("lines", lines);
        store.put("config", "retailerGuidelines", guidelines);

        // RetailerDashboard.getGuidelines -> RetailerGuidlineModel{payload: [String]}.
        server.route("GET", "/agency/get-retailer-guidelines", request -> {
            signedInUser(store, request);
            return ok("", store.get("config", "retailerGuidelines").get("lines"));
        });

        // RetailerDashboard.getMsisdnId ?pickzonId -> GetUserinfoModel{payload: Userinfo, null when unknown}.
        server.route("GET", "/user/get-user-info-by-pickzon-id", request -> {
            signedInUser(store, request);
            JsonObject user = store.findBy("users", "userName", FeedEndpoints.blank(request.param("pickzonId")));
            if (user == null) return AccountEndpoints.fail("User not found");
            return ok("", Map.of("actualProfileImage", "", "msisdn", user.get("mobileNumber").getAsString(),
                    "name", user.get("name").getAsString(), "pickzonId", user.get("userName").getAsString(),
                    "profilePic", AccountEndpoints.picture(user), "userId", user.get("_id").getAsString()));
        });

        // RetailerDashboard.sendOtpCoinApi -> SendOtpCoinResponse{payload: {email, mobileNumber, uid}}:
        // the OTP goes to the agency's own email / phone.
        server.route("POST", "/coin/send-otp-transfer-coin", request -> {
            JsonObject me = signedInUser(store, request);
            if (!me.has("isAgency") || me.get("isAgency").getAsInt() != 1) return AccountEndpoints.fail("Only agencies can transfer coins");
            String uid = store.newId();
            JsonObject otp = new JsonObject();
            otp.addProperty("userId", me.get("_id").getAsString());
            otp.addProperty("otp", String.valueOf(1000 + new java.util.Random().nextInt(9000)));
            otp.addProperty("verified", false);
            store.put("coinTransferOtps", uid, otp);
            return ok("OTP sent", Map.of("email", me.get("email").getAsString(), "mobileNumber", me.get("mobileNumber").getAsString(), "uid", uid));
        });

        // VerificationCodeActivity.verifyOtp {otp, uId}.
        server.route("POST", "/coin/verify-otp-transfer-coin", request -> {
            JsonObject me = signedInUser(store, request);
            JsonObject otp = store.get("coinTransferOtps", FeedEndpoints.blank(request.param("uId")));
            if (otp == null || !otp.get("userId").getAsString().equals(me.get("_id").getAsString())
                    || !otp.get("otp").getAsString().equals(request.param("otp"))) {
                return AccountEndpoints.fail("Invalid OTP");
            }
            otp.addProperty("verified", true);
            return ok("OTP verified", null);
        });

        // VerificationCodeActivity.sendCoinToUser {userId, coins}: needs a verified OTP, which it uses up.
        server.route("POST", "/agency/agency-send-cheer-coins", request -> {
            JsonObject me = signedInUser(store, request);
            String myId = me.get("_id").getAsString();
            java.util.List<JsonObject> verified = store.find("coinTransferOtps", o -> myId.equals(o.get("userId").getAsString()) && o.get("verified").getAsBoolean());
            if (verified.isEmpty()) return AccountEndpoints.fail("Verify the OTP first");
            JsonObject receiver = store.get("users", FeedEndpoints.blank(request.param("userId")));
            int coins = Integer.parseInt(FeedEndpoints.blank(request.param("coins")).isEmpty() ? "0" : request.param("coins"));
            if (receiver == null || receiver == me) return AccountEndpoints.fail("User not found");
            JsonObject mine = account(store, me);
            if (coins <= 0 || coins > mine.get("cheerCoins").getAsInt()) return AccountEndpoints.fail("Sorry insufficient coins");
            for (JsonObject o : verified) o.addProperty("verified", false);
            JsonObject theirs = account(store, receiver);
            mine.addProperty("cheerCoins", mine.get("cheerCoins").getAsInt() - coins);
            theirs.addProperty("cheerCoins", theirs.get("cheerCoins").getAsInt() + coins);
            JsonObject transfer = new JsonObject();
            transfer.addProperty("agencyId", myId);
            transfer.addProperty("userId", receiver.get("_id").getAsString());
            transfer.addProperty("coins", coins);
            transfer.addProperty("createdAt", java.time.Instant.now().toString());
            store.put("agencyTransfers", store.newId(), transfer);
            return ok("Coins sent successfully", balances(mine));
        });
    }

    /** The user's referral earnings, made empty on first use. */
    static JsonObject referralWallet(Store store, JsonObject user) {
        JsonObject wallet = store.get("referralWallets", user.get("_id").getAsString());
        if (wallet == null) {
            wallet = new JsonObject();
            wallet.addProperty("wallet", "0");
            wallet.addProperty("money", "0");
            wallet.addProperty("currency", "\u20b9");
            store.put("referralWallets", user.get("_id").getAsString(), wallet);
        }
        return wallet;
    }

    /** The user's coin account, made empty on first use. */
    static JsonObject account(Store store, JsonObject user) {
        JsonObject account = store.get("coinAccounts", user.get("_id").getAsString());
        if (account == null) {
            account = new JsonObject();
            account.addProperty("cheerCoins", 0);
            account.addProperty("giftedCoins", 0);
            store.put("coinAccounts", user.get("_id").getAsString(), account);
        }
        return account;
    }

    private static Map<String, Object> balances(JsonObject account) {
        return Map.of("cheerCoins", account.get("cheerCoins").getAsInt(), "giftedCoins", account.get("giftedCoins").getAsInt());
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
                info.addProperty("profile_pic", AccountEndpoints.picture(me));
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

    /** Marketplace (LetgoActivity's listing home, ListinguserActivity / ListingDetailActivity). */
    static void registerMarket(StubServer server) {
        Store store = server.store;
        String[] categories = {"Mobiles", "Vehicles", "Furniture"};
        for (int i = 0; i < categories.length; i++) {
            JsonObject c = new JsonObject();
            c.addProperty("_id", "cat" + (i + 1));
            c.addProperty("name", categories[i]);
            c.addProperty("subcategory", 0);
            c.addProperty("imagepath", "");
            c.addProperty("staticCategory", "0");
            store.put("mallCategories", "cat" + (i + 1), c);
        }

        // ListingFragment.call_Api_category (MallViewModel.getAllCategroy).
        server.route("GET", "/api/getcategory", request -> market(store.find("mallCategories", c -> true)));

        // The ad forms' fields (CommanAdPostActivity / EditAdPostActivity): ?subcategoryid ->
        // {errNum, result: [{_id, name, controltype, displayorder, optionlist: [{_id, name}]}]}.
        String[][] fields = {{"f1", "Ad Title", "TextBox"}, {"f2", "Price", "Number"}, {"f3", "Description", "TextBox"}};
        for (int i = 0; i < fields.length; i++) {
            JsonObject f = new JsonObject();
            f.addProperty("_id", fields[i][0]);
            f.addProperty("name", fields[i][1]);
            f.addProperty("controltype", fields[i][2]);
            f.addProperty("displayorder", i + 1);
            f.add("optionlist", new com.google.gson.JsonArray());
            store.put("listingFields", fields[i][0], f);
        }
        server.route("GET", "/api/getoptionbysubcategory", request -> market(store.find("listingFields", f -> true)));

        // CommanAdPostActivity.SaveListing: the form {msisdn, category, categoryitem, Currency, address, city, ...,
        // imageurl..imageurl9, title, price, description, fieldid[], fieldvalue[]} -> a new listing of the user.
        server.route("POST", "/api/addMallData", request -> {
            JsonObject me = signedInUser(store, request);
            JsonObject l = addListing(store, me, FeedEndpoints.blank(request.param("category")),
                    FeedEndpoints.blank(request.param("title")), FeedEndpoints.blank(request.param("price")));
            l.addProperty("subcategoryid", FeedEndpoints.blank(request.param("categoryitem")));
            fillListing(store, l, request);
            return market(l.get("_id").getAsString());
        });

        // EditAdPostActivity.SaveListing: the same form with listingid -> the owner's listing changed.
        server.route("POST", "/api/Editlisting", request -> {
            JsonObject me = signedInUser(store, request);
            JsonObject l = store.get("listings", FeedEndpoints.blank(request.param("listingid")));
            if (l == null || !sellerOf(l, me.get("_id").getAsString())) return marketFail("Listing not found");
            fillListing(store, l, request);
            return market(l.get("_id").getAsString());
        });

        // Mark as sold (UserListingFragment / ListingDetailActivity): {listingid, msisdn} -> the owner's listing sold.
        server.route("POST", "/api/UpdateSold", request -> {
            JsonObject me = signedInUser(store, request);
            JsonObject l = store.get("listings", FeedEndpoints.blank(request.param("listingid")));
            if (l == null || !sellerOf(l, me.get("_id").getAsString())) return marketFail("Listing not found");
            l.addProperty("issold", 1);
            return market(null);
        });

        // ListingFragment.call_Api (MallViewModel.getMallProductListing): active, unsold listings, newest first.
        server.route("GET", "/api/getalllisting", request -> {
            JsonObject me = signedInUser(store, request);
            String category = FeedEndpoints.blank(request.param("categoryid"));
            java.util.List<JsonObject> rows = store.find("listings", l -> l.get("isActive").getAsInt() == 1
                    && l.get("issold").getAsInt() == 0 && !expired(l) && (category.isEmpty() || category.equals(l.get("categoryid").getAsString()))
                    && inRange(l, request.param("fromprice"), request.param("toprice")));
            java.util.Collections.reverse(rows);
            int limit = Math.max(1, Integer.parseInt(FeedEndpoints.blank(request.param("pageLimit")).isEmpty() ? "10" : request.param("pageLimit")));
            int page = Integer.parseInt(FeedEndpoints.blank(request.param("pageNumber")).isEmpty() ? "0" : request.param("pageNumber"));
            java.util.List<JsonObject> shown = new java.util.ArrayList<>();
            for (int i = page * limit; i < rows.size() && i < (page + 1) * limit; i++) shown.add(forViewer(store, rows.get(i), me));
            Map<String, Object> body = market(shown);
            body.put("totalPages", (rows.size() + limit - 1) / limit);
            return body;
        });

        // ListinguserActivity / ListingDetailActivity: {result: [Listing], likeData: [related]}.
        server.route("GET", "/api/getlistingbyid", request -> {
            JsonObject me = signedInUser(store, request);
            JsonObject listing = store.get("listings", request.param("listingid"));
            if (listing == null) return marketFail("Listing not found");
            Map<String, Object> body = market(java.util.List.of(forViewer(store, listing, me)));
            body.put("likeData", related(store, listing));
            return body;
        });

        // ListinguserActivity.getRelatedListing: other listings of the same category.
        server.route("GET", "/api/getRelatedItem", request -> {
            JsonObject listing = store.get("listings", request.param("listingid"));
            if (listing == null) return marketFail("Listing not found");
            Map<String, Object> body = market(related(store, listing));
            body.put("totalPages", 1);
            return body;
        });

        // SearchListingFragment (ApiUrls.Searchlisting ?keyword&pageNumber&pageLimit): active, unsold listings whose
        // title, description or category holds the keyword; an empty first page is errNum "100".
        server.route("GET", "/api/Searchlisting", request -> {
            JsonObject me = signedInUser(store, request);
            String keyword = FeedEndpoints.blank(request.param("keyword")).trim().toLowerCase();
            return listingPage(store, request, me, l -> l.get("isActive").getAsInt() == 1 && l.get("issold").getAsInt() == 0 && !expired(l)
                    && (l.get("title").getAsString() + " " + l.get("description").getAsString() + " " + l.get("category").getAsString()).toLowerCase().contains(keyword));
        });
        // The user's searches ("listingHints" by userId:hint: userId, hint, isnotify): api/inserthint {hint} keeps one,
        // api/Recenthint lists them newest first, api/Gethint those starting with {hint}; result: [NotifySettings];
        // api/Updatehint {hint, action} sets that one's isnotify to action ("1" or "0").
        server.route("POST", "/api/inserthint", request -> {
            JsonObject me = signedInUser(store, request);
            String hint = FeedEndpoints.blank(request.param("hint")).trim();
            if (hint.isEmpty()) return marketFail("Enter a search");
            JsonObject h = new JsonObject();
            h.addProperty("userId", me.get("_id").getAsString());
            h.addProperty("hint", hint);
            h.addProperty("isnotify", "0");
            store.remove("listingHints", me.get("_id").getAsString() + ":" + hint);
            store.put("listingHints", me.get("_id").getAsString() + ":" + hint, h);
            return market(null);
        });
        for (String path : new String[] {"/api/Recenthint", "/api/Gethint"}) {
            server.route("POST", path, request -> {
                String userId = signedInUser(store, request).get("_id").getAsString();
                String start = FeedEndpoints.blank(request.param("hint")).toLowerCase();
                java.util.List<JsonObject> hints = store.find("listingHints", h -> userId.equals(h.get("userId").getAsString())
                        && h.get("hint").getAsString().toLowerCase().startsWith(start));
                java.util.Collections.reverse(hints);
                return market(hints);
            });
        }
        server.route("POST", "/api/Updatehint", request -> {
            JsonObject me = signedInUser(store, request);
            JsonObject h = store.get("listingHints", me.get("_id").getAsString() + ":" + FeedEndpoints.blank(request.param("hint")).trim());
            if (h == null) return marketFail("Search not found");
            h.addProperty("isnotify", "1".equals(request.param("action")) ? "1" : "0");
            return market(null);
        });

        // ListinguserActivity.updateViewCountApi: one view per user and listing.
        server.route("POST", "/api/addlistingview", request -> {
            JsonObject me = signedInUser(store, request);
            JsonObject listing = store.get("listings", request.param("listingid"));
            if (listing == null) return marketFail("Listing not found");
            String key = listing.get("_id").getAsString() + ":" + me.get("_id").getAsString();
            if (store.get("listingViews", key) == null) {
                store.put("listingViews", key, new JsonObject());
                listing.addProperty("views", listing.get("views").getAsInt() + 1);
            }
            return market(null);
        });

        // MyListingActivity tabs: WishlistFragment (api/getuserwishlist) and UserListingFragment
        // (api/getlistingbyuserId), ?pageLimit&pageNumber from 0; an empty first page is errNum "100".
        server.route("GET", "/api/getuserwishlist", request -> {
            JsonObject me = signedInUser(store, request);
            String suffix = ":" + me.get("_id").getAsString();
            java.util.Set<String> ids = new java.util.HashSet<>();
            for (JsonObject l : store.find("listings", x -> true)) {
                if (store.get("wishlist", l.get("_id").getAsString() + suffix) != null) ids.add(l.get("_id").getAsString());
            }
            return listingPage(store, request, me, l -> ids.contains(l.get("_id").getAsString()));
        });
        server.route("GET", "/api/getlistingbyuserId", request -> {
            JsonObject me = signedInUser(store, request);
            return listingPage(store, request, me, l -> sellerOf(l, me.get("_id").getAsString()) && l.get("isActive").getAsInt() == 1
                    && l.get("issold").getAsInt() == 0 && !expired(l));
        });
        // The expired and sold tabs (ExpireListingFragment, SoldListingFragment): the user's listings past
        // their expiredate (unsold), and the sold ones, paged as above.
        server.route("GET", "/api/getexpiredlistingbyuserId", request -> {
            JsonObject me = signedInUser(store, request);
            return listingPage(store, request, me, l -> sellerOf(l, me.get("_id").getAsString()) && l.get("issold").getAsInt() == 0 && expired(l));
        });
        server.route("GET", "/api/getSoldlistingbyuserId", request -> {
            JsonObject me = signedInUser(store, request);
            return listingPage(store, request, me, l -> sellerOf(l, me.get("_id").getAsString()) && l.get("issold").getAsInt() == 1);
        });
        // Delete (my listings' row menus) {listingid}: the owner's listing and its wishlist entries go.
        server.route("POST", "/api/Deletelisting", request -> {
            JsonObject me = signedInUser(store, request);
            String id = FeedEndpoints.blank(request.param("listingid"));
            JsonObject l = store.get("listings", id);
            if (l == null || !sellerOf(l, me.get("_id").getAsString())) return marketFail("Listing not found");
            store.remove("listings", id);
            for (JsonObject u : store.find("users", x -> true)) store.remove("wishlist", id + ":" + u.get("_id").getAsString());
            return market(null);
        });
        // Relist (the sold tab's relist) {listingid}: the owner's listing is for sale again for 30 days.
        server.route("POST", "/api/Relistlisting", request -> {
            JsonObject me = signedInUser(store, request);
            JsonObject l = store.get("listings", FeedEndpoints.blank(request.param("listingid")));
            if (l == null || !sellerOf(l, me.get("_id").getAsString())) return marketFail("Listing not found");
            l.addProperty("issold", 0);
            l.addProperty("expiredate", java.time.Instant.now().plus(java.time.Duration.ofDays(30)).toString());
            return market(null);
        });

        // ListingAdapter2 / ListinguserActivity heart: action "1" adds, anything else removes.
        server.route("POST", "/api/addwishlist", request -> {
            JsonObject me = signedInUser(store, request);
            JsonObject listing = store.get("listings", request.param("listingid"));
            if (listing == null) return marketFail("Listing not found");
            String key = listing.get("_id").getAsString() + ":" + me.get("_id").getAsString();
            if ("1".equals(request.param("action"))) {
                store.put("wishlist", key, new JsonObject());
                notifyOwner(store, listing, me, "Wishlist", me.get("name").getAsString() + " saved your listing");
            } else {
                store.remove("wishlist", key);
            }
            String id = listing.get("_id").getAsString();
            listing.addProperty("totalwishlist", store.find("users", u -> store.get("wishlist", id + ":" + u.get("_id").getAsString()) != null).size());
            return market(null);
        });

        // ListingnotificationActivity (ApiUrls.getlistingnotification ?msisdn): the user's listing notifications,
        // {errNum, result: [{id, title, message, createdAt, from: {first_name, profile_pic}, listingdata: [Listing]}]}.
        server.route("GET", "/api/getlistingnotification", request -> {
            JsonObject me = signedInUser(store, request);
            java.util.List<JsonObject> rows = new java.util.ArrayList<>();
            for (JsonObject n : store.find("listingNotifications", n -> n.get("to").getAsString().equals(me.get("_id").getAsString()))) {
                JsonObject listing = store.get("listings", n.get("listingId").getAsString());
                if (listing == null) continue;
                JsonObject row = n.deepCopy();
                com.google.gson.JsonArray data = new com.google.gson.JsonArray();
                data.add(listing);
                row.add("listingdata", data);
                rows.add(row);
            }
            return market(rows);
        });
        // NotificationSettingActivity (from the listing notifications): the user's eight listing alerts, "0" | "1"
        // ("listingNoticeSettings" by user id; all on until changed). Read: ApiUrls.getnotificationsetting ->
        // {errNum, result: {searchalert, ...}}; saved: api/insertnotificationsetting {the eight keys}.
        String[] alerts = {"searchalert", "pricedrop", "similardeal", "listingremoved", "listingfavourite", "newreview",
                "verificationrequest", "verificationrequestcomplete"};
        server.route("GET", "/api/getnotificationsetting", request -> {
            JsonObject mine = store.get("listingNoticeSettings", signedInUser(store, request).get("_id").getAsString());
            JsonObject settings = new JsonObject();
            for (String key : alerts) settings.addProperty(key, mine == null ? "1" : mine.get(key).getAsString());
            return market(settings);
        });
        server.route("POST", "/api/insertnotificationsetting", request -> {
            JsonObject settings = new JsonObject();
            for (String key : alerts) settings.addProperty(key, "1".equals(request.param(key)) ? "1" : "0");
            store.put("listingNoticeSettings", signedInUser(store, request).get("_id").getAsString(), settings);
            return market(null);
        });
        // The notification row's delete {id}.
        server.route("POST", "/api/DeleteNotificationbyid", request -> {
            JsonObject me = signedInUser(store, request);
            JsonObject n = store.get("listingNotifications", FeedEndpoints.blank(request.param("id")));
            if (n == null || !n.get("to").getAsString().equals(me.get("_id").getAsString())) return marketFail("Notification not found");
            store.remove("listingNotifications", n.get("id").getAsString());
            return market(null);
        });

        // ListingBlockActivity (AccountViewModel.callListBlockUser): the users I blocked ("blocks", kept by
        // user/block-unblock-user), {status, message, payload: [{_id: the user's id, name, profilePic, tiktokName}]}.
        server.route("GET", "/user/get-user-block-list/", request -> {
            JsonObject me = signedInUser(store, request);
            java.util.List<Map<String, Object>> rows = new java.util.ArrayList<>();
            for (JsonObject block : store.find("blocks", b -> b.get("by").equals(me.get("_id")))) {
                JsonObject user = store.get("users", block.get("userId").getAsString());
                if (user == null) continue;
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("_id", user.get("_id").getAsString());
                row.put("name", user.get("name").getAsString());
                row.put("profilePic", AccountEndpoints.picture(user));
                row.put("tiktokName", user.get("userName").getAsString());
                rows.add(row);
            }
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("status", 1);
            body.put("message", "");
            body.put("payload", rows);
            return body;
        });
    }

    /**
     * Seller profiles (SellerProfileActivity and its tabs, SellerViewModel): what a user sells, from the
     * "listings" table; "sellerFollows" (followerId:sellerId) holds who follows whom.
     * Answers {errNum: "99", message, result}; an empty listing page is errNum "100".
     */
    static void registerSellers(StubServer server) {
        Store store = server.store;

        // getSellerProfile {userId} -> SellerProfileModel{result: SellerData}.
        server.route("POST", "/api/getSellerProfile", request -> {
            JsonObject me = signedInUser(store, request);
            JsonObject seller = store.get("users", FeedEndpoints.blank(request.param("userId")));
            if (seller == null) return marketFail("Seller not found");
            String id = seller.get("_id").getAsString();
            String phone = seller.get("mobileNumber").getAsString();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("id", id);
            data.put("first_name", seller.get("name").getAsString());
            data.put("profile_pic", AccountEndpoints.picture(seller));
            data.put("username", phone.isEmpty() ? seller.get("userName").getAsString() : phone);
            data.put("Tiktokname", seller.get("userName").getAsString());
            data.put("totalProduct", String.valueOf(store.find("listings", l -> sellerOf(l, id)).size()));
            data.put("statusType", store.get("sellerFollows", me.get("_id").getAsString() + ":" + id) == null ? "Follow" : "Unfollow");
            data.put("location", "");
            data.put("website", "");
            data.put("isBlock", "0");
            data.put("isPhoneNo", seller.has("isPhoneNo") ? seller.get("isPhoneNo").getAsString() : "1"); // mobile shown (1) or hidden (0)
            data.put("sellerFollower", String.valueOf(store.find("sellerFollows", f -> id.equals(f.get("sellerId").getAsString())).size()));
            data.put("sellerFollowing", String.valueOf(store.find("sellerFollows", f -> id.equals(f.get("followerId").getAsString())).size()));
            return market(data);
        });

        // Available / Sold tabs: getSellerProfilePost {userId, isSold, pageNumber from 1, pageLimit} -> SellerWallPostResponse.
        server.route("POST", "/api/getAvailableSoldlisting", request -> {
            signedInUser(store, request);
            String id = FeedEndpoints.blank(request.param("userId"));
            String sold = FeedEndpoints.blank(request.param("isSold")).isEmpty() ? "0" : request.param("isSold");
            java.util.List<Map<String, Object>> rows = new java.util.ArrayList<>();
            for (JsonObject l : store.find("listings", l -> sellerOf(l, id) && l.get("isActive").getAsInt() == 1
                    && sold.equals(l.get("issold").getAsString()))) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("_id", l.get("_id").getAsString());
                row.put("address", l.get("address").getAsString());
                row.put("category", l.get("category").getAsString());
                row.put("currency", l.get("Currency").getAsString());
                row.put("imageurl", l.get("imageurl").getAsString());
                row.put("price", l.get("price").getAsString());
                row.put("userDetails", l.get("user"));
                rows.add(0, row);
            }
            int limit = Math.max(1, Integer.parseInt(FeedEndpoints.blank(request.param("pageLimit")).isEmpty() ? "20" : request.param("pageLimit")));
            int page = Math.max(1, Integer.parseInt(FeedEndpoints.blank(request.param("pageNumber")).isEmpty() ? "1" : request.param("pageNumber")));
            java.util.List<Map<String, Object>> shown = rows.subList(Math.min(rows.size(), (page - 1) * limit), Math.min(rows.size(), page * limit));
            Map<String, Object> body = market(shown);
            if (shown.isEmpty()) body.put("errNum", "100");
            body.put("totalPages", (rows.size() + limit - 1) / limit);
            return body;
        });

        // followUnfollowSeller {sellerId, action "1" follow | "0" unfollow} -> SellerMessage.
        server.route("POST", "/api/sellerFollowUnfollow", request -> {
            JsonObject me = signedInUser(store, request);
            JsonObject seller = store.get("users", FeedEndpoints.blank(request.param("sellerId")));
            if (seller == null) return marketFail("Seller not found");
            if (seller == me) return marketFail("You can't follow yourself");
            String key = me.get("_id").getAsString() + ":" + seller.get("_id").getAsString();
            if ("1".equals(request.param("action"))) {
                JsonObject follow = new JsonObject();
                follow.addProperty("followerId", me.get("_id").getAsString());
                follow.addProperty("sellerId", seller.get("_id").getAsString());
                store.put("sellerFollows", key, follow);
            } else {
                store.remove("sellerFollows", key);
            }
            Map<String, Object> body = market(null);
            body.put("message", "1".equals(request.param("action")) ? "Following" : "Unfollowed");
            return body;
        });
    }

    private static Map<String, Object> listingPage(Store store, StubServer.Request request, JsonObject viewer,
            java.util.function.Predicate<JsonObject> which) {
        java.util.List<JsonObject> rows = store.find("listings", which);
        java.util.Collections.reverse(rows);
        int limit = Math.max(1, Integer.parseInt(FeedEndpoints.blank(request.param("pageLimit")).isEmpty() ? "10" : request.param("pageLimit")));
        int page = Math.max(0, Integer.parseInt(FeedEndpoints.blank(request.param("pageNumber")).isEmpty() ? "0" : request.param("pageNumber")));
        java.util.List<JsonObject> shown = new java.util.ArrayList<>();
        for (int i = page * limit; i < rows.size() && i < (page + 1) * limit; i++) shown.add(forViewer(store, rows.get(i), viewer));
        Map<String, Object> body = market(shown);
        if (shown.isEmpty()) body.put("errNum", "100");
        body.put("totalPages", (rows.size() + limit - 1) / limit);
        return body;
    }

    /** A notification to a listing's owner about it, from another user (what the listing notification screen lists). */
    public static JsonObject notifyOwner(Store store, JsonObject listing, JsonObject from, String title, String message) {
        JsonObject n = new JsonObject();
        String id = store.newId();
        n.addProperty("id", id);
        n.addProperty("to", listing.getAsJsonObject("user").get("id").getAsString());
        n.addProperty("listingId", listing.get("_id").getAsString());
        n.addProperty("title", title);
        n.addProperty("message", message);
        n.addProperty("createdAt", java.time.Instant.now().toString());
        JsonObject sender = new JsonObject();
        sender.addProperty("first_name", from.get("name").getAsString());
        sender.addProperty("profile_pic", AccountEndpoints.picture(from));
        n.add("from", sender);
        return store.put("listingNotifications", id, n);
    }

    /** The marketplace filter's price range (either end may be left empty). */
    private static boolean inRange(JsonObject listing, String from, String to) {
        if (FeedEndpoints.blank(from).isEmpty() && FeedEndpoints.blank(to).isEmpty()) return true;
        if (!listing.get("price").getAsString().matches("\\d+(\\.\\d+)?")) return false;
        double price = Double.parseDouble(listing.get("price").getAsString());
        return (FeedEndpoints.blank(from).isEmpty() || price >= Double.parseDouble(from))
                && (FeedEndpoints.blank(to).isEmpty() || price <= Double.parseDouble(to));
    }

    private static boolean expired(JsonObject listing) {
        return java.time.Instant.parse(listing.get("expiredate").getAsString()).isBefore(java.time.Instant.now());
    }

    private static boolean sellerOf(JsonObject listing, String userId) {
        return userId.equals(listing.getAsJsonObject("user").get("id").getAsString());
    }

    /**
     * Ads (CreateAdsActivity): a day's price by country, the ad's picture, the ad itself. Tables:
     * "config" "adPricing" (per day: india, other), "uploads" (by path: bytes, data), "ads" (the ad's
     * fields as sent, userId, paid: no payment service confirms one here, so an ad stays unpaid).
     */
    static void registerAds(StubServer server) {
        Store store = server.store;
        JsonObject pricing = new JsonObject();
        pricing.addProperty("india", 100);
        pricing.addProperty("other", 5);
        store.put("config", "adPricing", pricing);

        // CheckPricing ?countryname=india|other&range -> {errNum, result: [{price}]}.
        server.route("GET", "/api/getpricing", request -> {
            String country = "india".equals(request.param("countryname")) ? "india" : "other";
            return market(java.util.List.of(Map.of("price", String.valueOf(store.get("config", "adPricing").get(country).getAsInt()))));
        });

        // MultipartPictureUploadTask: the part "picture" -> {errNum, message: the stored file's path}.
        server.route("POST", "/api/picUpload", request -> {
            // Multipart keeps each file under its file name.
            byte[] picture = request.files.isEmpty() ? null : request.files.values().iterator().next();
            if (picture == null || picture.length == 0) return marketFail("Select a picture");
            // Stored pictures are answered with their CDN address, as the ad forms tell uploaded ones apart.
            // Kept as FeedEndpoints.upload keeps files, so that GET /uploads/ads/<id>.png serves it.
            String path = "ads/" + store.newId() + ".png";
            FeedEndpoints.upload(store, path, picture);
            String name = "https://media.cloudfront.net/uploads/" + path;
            Map<String, Object> body = market(null);
            body.put("message", name);
            return body;
        });

        // createads {msisdn, adposition, screenposition, adpositionnumber, amount, duration, startdate,
        // enddate, imageurl, link, ...} -> {errNum, result: the ad's id}.
        server.route("POST", "/api/insertads", request -> {
            JsonObject me = signedInUser(store, request);
            if (store.get("uploads", FeedEndpoints.blank(request.param("imageurl")).replaceFirst("^.*?/uploads/", "")) == null) return marketFail("Upload the ad picture first");
            JsonObject ad = new JsonObject();
            request.params.forEach(ad::addProperty);
            ad.addProperty("userId", me.get("_id").getAsString());
            ad.addProperty("paid", false);
            String id = store.newId();
            store.put("ads", id, ad);
            return market(id);
        });
    }

    /** Listing plans: UpgradePlanActivity's list (api/allplans) and SelectedPlanPaymentActivity's api/assignPlan. */
    static void registerPlans(StubServer server) {
        Store store = server.store;
        Object[][] plans = {{"basic", "Basic", 0, 5, 0}, {"gold", "Gold", 30, 50, 499}, {"platinum", "Platinum", 90, 200, 999}};
        for (Object[] p : plans) {
            JsonObject plan = new JsonObject();
            plan.addProperty("_id", (String) p[0]);
            plan.addProperty("name", (String) p[1]);
            plan.addProperty("duration", (Integer) p[2]);
            plan.addProperty("noOfPost", (Integer) p[3]);
            plan.addProperty("price", (Integer) p[4]);
            plan.addProperty("description", p[3] + " listings");
            store.put("listingPlans", (String) p[0], plan);
        }
        // {errNum, plan: [SubscriptionPlan]}: the user's plan ("userPlans", Basic until one is bought) is active.
        server.route("GET", "/api/allplans", request -> {
            JsonObject session = store.get("sessions", request.header("authToken"));
            JsonObject me = session != null ? store.get("users", session.get("userId").getAsString())
                    : store.findBy("users", "mobileNumber", FeedEndpoints.blank(request.param("msisdn")));
            JsonObject mine = me == null ? null : store.get("userPlans", me.get("_id").getAsString());
            String active = mine == null ? "basic" : mine.get("planId").getAsString();
            java.util.List<JsonObject> rows = new java.util.ArrayList<>();
            for (JsonObject plan : store.find("listingPlans", p -> true)) {
                JsonObject row = plan.deepCopy();
                row.addProperty("isActive", active.equals(plan.get("_id").getAsString()) ? 1 : 0);
                rows.add(row);
            }
            Map<String, Object> body = market(null);
            body.remove("result");
            body.put("plan", rows);
            return body;
        });
        // No payment service confirms the transaction here, so no plan is assigned.
        server.route("POST", "/api/assignPlan", request -> marketFail("Payment not verified"));
    }

    /** A listing for sale by a user (what CommanAdPostActivity stores through api/addMallData). */
    public static JsonObject addListing(Store store, JsonObject owner, String categoryId, String title, String price) {
        JsonObject l = new JsonObject();
        String id = store.newId();
        l.addProperty("_id", id);
        JsonObject user = new JsonObject();
        user.addProperty("id", owner.get("_id").getAsString());
        String phone = owner.get("mobileNumber").getAsString();
        user.addProperty("username", phone.isEmpty() ? owner.get("userName").getAsString() : phone);
        user.addProperty("first_name", owner.get("name").getAsString());
        user.addProperty("profile_pic", AccountEndpoints.picture(owner));
        l.add("user", user);
        l.addProperty("categoryid", categoryId);
        JsonObject category = store.get("mallCategories", categoryId);
        l.addProperty("category", category == null ? categoryId : category.get("name").getAsString());
        l.addProperty("userId", owner.get("_id").getAsString());
        l.addProperty("title", title);
        l.addProperty("price", price);
        l.addProperty("Currency", "INR");
        l.addProperty("description", "");
        com.google.gson.JsonArray attributes = new com.google.gson.JsonArray();
        for (String[] a : new String[][] {{"ad Title", title}, {"Price", price}}) {
            JsonObject attribute = new JsonObject();
            attribute.addProperty("attributename", a[0]);
            attribute.addProperty("attributevalue", a[1]);
            attributes.add(attribute);
        }
        l.add("additionattribute", attributes);
        for (int i = 0; i < 10; i++) l.addProperty(i == 0 ? "imageurl" : "imageurl" + i, "");
        l.addProperty("address", "MG Road");
        l.addProperty("city", "Pune");
        l.addProperty("state", "MH");
        l.addProperty("country", "India");
        l.addProperty("latitude", "18.52");
        l.addProperty("lonitude", "73.85");
        l.addProperty("createdAt", java.time.Instant.now().toString());
        l.addProperty("feedTime", "now");
        l.addProperty("expiredate", java.time.Instant.now().plus(java.time.Duration.ofDays(30)).toString());
        l.addProperty("views", 0);
        l.addProperty("totalwishlist", 0);
        l.addProperty("isActive", 1);
        l.addProperty("issold", 0);
        return store.put("listings", id, l);
    }

    /** The form's fields onto a listing: title, price, description, currency, place, pictures, attributes. */
    private static void fillListing(Store store, JsonObject l, StubServer.Request request) {
        for (String key : new String[] {"title", "price", "description", "Currency", "address", "city", "state", "country"}) {
            if (request.param(key) != null) l.addProperty(key, request.param(key));
        }
        for (int i = 0; i < 10; i++) {
            String key = i == 0 ? "imageurl" : "imageurl" + i;
            l.addProperty(key, FeedEndpoints.blank(request.param(key)));
        }
        java.util.List<String> ids = request.lists.getOrDefault("fieldid", java.util.List.of());
        java.util.List<String> values = request.lists.getOrDefault("fieldvalue", java.util.List.of());
        com.google.gson.JsonArray attributes = new com.google.gson.JsonArray();
        for (int i = 0; i < ids.size() && i < values.size(); i++) {
            JsonObject field = store.get("listingFields", ids.get(i));
            JsonObject attribute = new JsonObject();
            attribute.addProperty("attributename", field == null ? ids.get(i) : field.get("name").getAsString());
            attribute.addProperty("attributevalue", values.get(i));
            attributes.add(attribute);
        }
        if (attributes.size() > 0) l.add("additionattribute", attributes);
    }

    private static JsonObject forViewer(Store store, JsonObject listing, JsonObject viewer) {
        JsonObject copy = listing.deepCopy();
        copy.addProperty("wishlist", store.get("wishlist", listing.get("_id").getAsString() + ":" + viewer.get("_id").getAsString()) == null ? 0 : 1);
        return copy;
    }

    private static java.util.List<JsonObject> related(Store store, JsonObject listing) {
        return store.find("listings", l -> l != listing && l.get("issold").getAsInt() == 0
                && l.get("categoryid").getAsString().equals(listing.get("categoryid").getAsString()));
    }

    private static Map<String, Object> market(Object result) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("errNum", "99");
        body.put("msg", "");
        body.put("result", result);
        return body;
    }

    private static Map<String, Object> marketFail(String message) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("errNum", "0");
        body.put("msg", message);
        return body;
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

    /** The QR code of a text, drawn with ZXing, as a PNG data URI (what the app's qrUrl fields carry). */
    static String qrDataUri(String text) throws Exception {
        com.google.zxing.common.BitMatrix matrix = new com.google.zxing.qrcode.QRCodeWriter().encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 300, 300);
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(300, 300, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
        }
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", png);
        return "data:image/png;base64," + java.util.Base64.getEncoder().encodeToString(png.toByteArray());
    }
}
