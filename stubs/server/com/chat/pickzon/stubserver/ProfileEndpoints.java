package com.chat.pickzon.stubserver;

import static com.chat.pickzon.stubserver.AccountEndpoints.fail;
import static com.chat.pickzon.stubserver.AccountEndpoints.ok;
import static com.chat.pickzon.stubserver.AccountEndpoints.signedInUser;

import com.google.gson.JsonObject;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Profile endpoints: follow/unfollow a user, a user's posts, and the signed-in user's notifications.
 * Tables: "follows" ("<follower>:<followed>"), "notifications" (by id: toUserId, fromUserId,
 * notificationType, type, message, feedId, created).
 */
public final class ProfileEndpoints {
    private ProfileEndpoints() {
    }

    static void register(StubServer server) {
        Store store = server.store;

        // Feed and profile follow buttons (HttpPostTask to {BASE}/api/user/follow-user):
        // form {followedUserId, status: 1 follow | 0 unfollow} -> {status, message}.
        server.route("POST", "/api/user/follow-user", request -> {
            JsonObject me = signedInUser(store, request);
            String myId = me.get("_id").getAsString();
            String other = FeedEndpoints.blank(request.param("followedUserId"));
            if (store.get("users", other) == null) {
                return fail("User not found");
            }
            if (other.equals(myId)) {
                return fail("You can't follow yourself");
            }
            String key = myId + ":" + other;
            if ("1".equals(request.param("status"))) {
                if (FeedEndpoints.blocked(store, myId, other)) {
                    return fail("You can't follow this user");
                }
                if (store.get("follows", key) == null) {
                    store.put("follows", key, FeedEndpoints.link("followerId", myId, "followedId", other));
                    notify(store, other, me, "4", "following_you", "started following you", "");
                }
                return ok("Followed successfully", null);
            }
            store.remove("follows", key);
            return ok("Unfollowed successfully", null);
        });

        // Profile posts (getProfileFeeds): GET v1/user/show-user-feeds/{user id or user name}/{page}
        // -> LegacyFeedResponse{payload: [FeedPost2], totalPages}.
        server.route("GET", "/v1/user/show-user-feeds/*", request -> {
            JsonObject me = signedInUser(store, request);
            String who = FeedEndpoints.segment(request, "/v1/user/show-user-feeds", 0);
            JsonObject user = store.get("users", who);
            if (user == null) user = store.findBy("users", "userName", who);
            if (user == null) {
                return fail("User not found");
            }
            String userId = user.get("_id").getAsString();
            return FeedEndpoints.feedPage(store, me, p -> userId.equals(p.get("userId").getAsString())
                            && p.get("pageId").getAsString().isEmpty() && p.get("groupId").getAsString().isEmpty(),
                    FeedEndpoints.page(FeedEndpoints.segment(request, "/v1/user/show-user-feeds", 1)));
        });

        // FeedNotificationDashFragment {page, limit, search} -> NotificationListResponse
        // {totalPages, payload: [FeedNotification]}, newest first.
        server.route("POST", "/notif/get-all-notifications", request -> {
            JsonObject me = signedInUser(store, request);
            String myId = me.get("_id").getAsString();
            String search = FeedEndpoints.blank(request.param("search")).toLowerCase();
            List<JsonObject> mine = store.find("notifications", n -> myId.equals(n.get("toUserId").getAsString()));
            mine.sort(Comparator.comparing((JsonObject n) -> Long.parseLong(n.get("id").getAsString())).reversed());
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonObject n : mine) {
                JsonObject from = store.get("users", n.get("fromUserId").getAsString());
                if (from == null) continue;
                String text = from.get("name").getAsString() + " " + n.get("message").getAsString();
                if (!search.isEmpty() && !text.toLowerCase().contains(search)) continue;
                Map<String, Object> userInfo = new LinkedHashMap<>();
                userInfo.put("userId", from.get("_id").getAsString());
                userInfo.put("id", from.get("_id").getAsString());
                userInfo.put("name", from.get("name").getAsString());
                userInfo.put("pickzonId", from.get("userName").getAsString());
                userInfo.put("username", from.get("userName").getAsString());
                userInfo.put("profilePic", "");
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", n.get("id").getAsString());
                row.put("notificationType", n.get("notificationType").getAsString());
                row.put("type", n.get("type").getAsString());
                row.put("message", text);
                row.put("feedId", n.get("feedId").getAsString());
                row.put("created", n.get("created").getAsString());
                row.put("feedTime", n.get("created").getAsString());
                row.put("userInfo", userInfo);
                rows.add(row);
            }
            int limit = Math.max(1, FeedEndpoints.page(request.param("limit")));
            int pageNo = FeedEndpoints.page(request.param("page"));
            Map<String, Object> body = ok("", rows.subList(Math.min(rows.size(), (pageNo - 1) * limit), Math.min(rows.size(), pageNo * limit)));
            body.put("totalPages", String.valueOf((rows.size() + limit - 1) / limit));
            return body;
        });
    }

    /** Does follower follow followed? */
    static boolean follows(Store store, String follower, String followed) {
        return store.get("follows", follower + ":" + followed) != null;
    }

    /** Tells a user of what another did (not of their own actions). */
    static void notify(Store store, String toUserId, JsonObject from, String notificationType, String type,
                       String message, String feedId) {
        if (toUserId.equals(from.get("_id").getAsString())) return;
        JsonObject n = new JsonObject();
        String id = store.newId();
        n.addProperty("id", id);
        n.addProperty("toUserId", toUserId);
        n.addProperty("fromUserId", from.get("_id").getAsString());
        n.addProperty("notificationType", notificationType);
        n.addProperty("type", type);
        n.addProperty("message", message);
        n.addProperty("feedId", feedId);
        n.addProperty("created", Instant.now().toString());
        store.put("notifications", id, n);
    }
}
