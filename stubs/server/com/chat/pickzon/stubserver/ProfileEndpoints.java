package com.chat.pickzon.stubserver;

import static com.chat.pickzon.stubserver.AccountEndpoints.fail;
import static com.chat.pickzon.stubserver.AccountEndpoints.ok;
import static com.chat.pickzon.stubserver.AccountEndpoints.signedInUser;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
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
                // A private account (userType 1) is asked first: a pending friend request.
                if (store.get("users", other).get("userType").getAsInt() == 1 && store.get("follows", key) == null) {
                    if (sentRequest(store, myId, other) == null) {
                        String id = store.newId();
                        JsonObject r = FeedEndpoints.link("fromUserId", myId, "toUserId", other);
                        r.addProperty("_id", id);
                        store.put("friendRequests", id, r);
                        notify(store, other, me, "5", "requestedUser", "sent you a friend request", "");
                    }
                    return coded(ok("Friend request sent", followState(2, "Requested")));
                }
                if (store.get("follows", key) == null) {
                    store.put("follows", key, FeedEndpoints.link("followerId", myId, "followedId", other));
                    notify(store, other, me, "4", "following_you", "started following you", "");
                }
                return coded(ok("Followed successfully", followState(1, "Following")));
            }
            store.remove("follows", key);
            return coded(ok("Unfollowed successfully", followState(0, "Follow")));
        });

        // Friend suggestions (SuggestedFriendsFragment2, getSuggestionListNew): GET user/suggested-friends-list
        // {type, pageNumber, pageLimit} -> SuggestionResponse{status, totalPage, payload: [FriendProfile]}:
        // users I neither follow nor blocked nor removed from my suggestions; status 2 when my request
        // to them is pending, with the users both of us follow as mutual friends.
        server.route("GET", "/user/suggested-friends-list", request -> {
            JsonObject me = signedInUser(store, request);
            String myId = me.get("_id").getAsString();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonObject u : store.find("users", u -> !u.get("_id").getAsString().equals(myId))) {
                String id = u.get("_id").getAsString();
                if (follows(store, myId, id) || FeedEndpoints.blocked(store, myId, id)
                        || store.get("removedSuggestions", myId + ":" + id) != null) continue;
                List<Map<String, Object>> mutual = mutualFriends(store, myId, id);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", id);
                row.put("name", u.get("name").getAsString());
                row.put("pickzonId", u.get("userName").getAsString());
                row.put("profilePic", AccountEndpoints.picture(u));
                row.put("celebrity", 0);
                row.put("status", sentRequest(store, myId, id) != null ? 2 : 0);
                row.put("mutualFriendCount", String.valueOf(mutual.size()));
                row.put("mutualFriends", mutual);
                rows.add(row);
            }
            int limit = Math.max(1, FeedEndpoints.page(request.param("pageLimit")));
            int pageNo = FeedEndpoints.page(request.param("pageNumber"));
            Map<String, Object> body = ok("", rows.subList(Math.min(rows.size(), (pageNo - 1) * limit), Math.min(rows.size(), pageNo * limit)));
            body.put("totalPage", (rows.size() + limit - 1) / limit);
            return body;
        });
        // Cancel my pending request (cancelRequest): form {msisdn, followedUserId} -> {status, message}.
        server.route("POST", "/user/cancel-request", request -> {
            String myId = signedInUser(store, request).get("_id").getAsString();
            JsonObject r = sentRequest(store, myId, FeedEndpoints.blank(request.param("followedUserId")));
            if (r == null) {
                return fail("No pending request");
            }
            store.remove("friendRequests", r.get("_id").getAsString());
            return ok("Request cancelled", null);
        });
        // Remove a user from my suggestions (removeSuggestion): form {suggestedUserId} -> ErrorResponse.
        server.route("POST", "/user/remove-suggested-friend", request -> {
            String myId = signedInUser(store, request).get("_id").getAsString();
            String other = FeedEndpoints.blank(request.param("suggestedUserId"));
            if (store.get("users", other) == null) {
                return fail("User not found");
            }
            store.put("removedSuggestions", myId + ":" + other, FeedEndpoints.link("userId", myId, "removedUserId", other));
            return ok("Suggestion removed", null);
        });

        // Profile QR (createProfileQR): GET /public/generate-user-profile-qr-image -> ReferUserQRCode
        // {status, payload: {qrUrl}}: the QR code of the signed-in user's profile link (the link the profile shares).
        server.route("GET", "/public/generate-user-profile-qr-image", request -> {
            JsonObject me = signedInUser(store, request);
            return ok("", Map.of("qrUrl", CoinEndpoints.qrDataUri("https://www.social-app.example/profile/" + me.get("_id").getAsString())));
        });

        // Report a user (ReportFragment from a profile, sendWUserPostReport): form {reportUserId, reason}.
        // One report per user and reported user, in "userReports" ("<me>:<user>").
        server.route("POST", "/user/report-user-profile", request -> {
            String myId = signedInUser(store, request).get("_id").getAsString();
            String other = FeedEndpoints.blank(request.param("reportUserId"));
            String reason = FeedEndpoints.blank(request.param("reason"));
            if (store.get("users", other) == null) {
                return fail("User not found");
            }
            if (reason.isEmpty()) {
                return fail("Please select a reason");
            }
            if (store.get("userReports", myId + ":" + other) != null) {
                return fail("You have already reported this user");
            }
            JsonObject report = FeedEndpoints.link("userId", myId, "reportedUserId", other);
            report.addProperty("reason", reason);
            store.put("userReports", myId + ":" + other, report);
            return ok("User reported successfully", null);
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

        // ProfileActivity (ClipViewModel.getUserProfileInfo): GET user/show-user-info/{user id or user name}
        // -> UserInfoProfile{status, message, payload: UserInfoProfilePayload}.
        server.route("GET", "/user/show-user-info/*", request -> {
            JsonObject me = signedInUser(store, request);
            JsonObject user = user(store, FeedEndpoints.segment(request, "/user/show-user-info", 0));
            if (user == null) {
                return fail("User not found");
            }
            return ok("", profile(store, me, user));
        });

        // Profile tabs. Videos (getUserFeedsVideoNew): GET v1/user/get-user-videos/{userId}/{page} ->
        // LegacyFeedResponse of the user's video posts.
        server.route("GET", "/v1/user/get-user-videos/*", request -> {
            JsonObject me = signedInUser(store, request);
            String userId = FeedEndpoints.segment(request, "/v1/user/get-user-videos", 0);
            return FeedEndpoints.feedPage(store, me, p -> userId.equals(p.get("userId").getAsString()) && isVideo(p),
                    FeedEndpoints.page(FeedEndpoints.segment(request, "/v1/user/get-user-videos", 1)));
        });
        // Tagged (getusertagpost) {userId, pageNumber}: posts whose tag[] holds the user's name (the upload tags by name).
        server.route("GET", "/v1/user/get-tag-user-post", request -> {
            JsonObject me = signedInUser(store, request);
            JsonObject user = store.get("users", FeedEndpoints.blank(request.param("userId")));
            JsonPrimitive name = user == null ? null : user.getAsJsonPrimitive("userName");
            return FeedEndpoints.feedPage(store, me, p -> p.has("tag") && p.getAsJsonArray("tag").contains(name),
                    FeedEndpoints.page(request.param("pageNumber")));
        });
        // Shared (getusersharepost) {userId, pageNumber}: the user's posts that re-share another.
        server.route("GET", "/v1/user/get-share-post", request -> {
            JsonObject me = signedInUser(store, request);
            String userId = FeedEndpoints.blank(request.param("userId"));
            return FeedEndpoints.feedPage(store, me, p -> userId.equals(p.get("userId").getAsString())
                    && p.has("sharedFeedId") && !p.get("sharedFeedId").getAsString().isEmpty(), FeedEndpoints.page(request.param("pageNumber")));
        });

        // FollowingAndFollowerActivity {userId, pageNumber, pageLimit, searchName} -> {status, payload:
        // [{_id, name, pickzonId, username, profilePic, follow_Status{follow, follow_status_button}}]}:
        // who follows the user, whom the user follows, and whom both the user and I follow.
        server.route("GET", "/v1/user/get-followers-details", request -> people(store, request,
                (userId, f) -> userId.equals(f.get("followedId").getAsString()) ? f.get("followerId").getAsString() : null));
        server.route("GET", "/v1/user/get-followings-details", request -> people(store, request,
                (userId, f) -> userId.equals(f.get("followerId").getAsString()) ? f.get("followedId").getAsString() : null));
        server.route("GET", "/v1/user/get-mutual-friends", request -> {
            String myId = signedInUser(store, request).get("_id").getAsString();
            return people(store, request, (userId, f) -> userId.equals(f.get("followerId").getAsString())
                    && follows(store, myId, f.get("followedId").getAsString()) ? f.get("followedId").getAsString() : null);
        });

        // Friend requests ("friendRequests" by id: fromUserId, toUserId; "friends" "<a>:<b>", both ways).
        // FriendRequestFragment: HttpPostTask {msisdn, pageNumber} -> {status, payload: [{_id, userId,
        // pickzonId, name, profilePic, celebrity}], totalPages}: the requests sent to me.
        server.route("POST", "/user/get-user-friend-request-list", request -> {
            String myId = signedInUser(store, request).get("_id").getAsString();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonObject r : store.find("friendRequests", r -> myId.equals(r.get("toUserId").getAsString()))) {
                JsonObject from = store.get("users", r.get("fromUserId").getAsString());
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("_id", r.get("_id").getAsString());
                row.put("userId", from.get("_id").getAsString());
                row.put("pickzonId", from.get("userName").getAsString());
                row.put("name", from.has("name") ? from.get("name").getAsString() : "");
                row.put("profilePic", AccountEndpoints.picture(from));
                row.put("celebrity", 0);
                rows.add(row);
            }
            Map<String, Object> answer = ok("", rows);
            answer.put("totalPages", 1);
            return answer;
        });
        // Accept (key 1) or delete (key 0) a request sent to me: form {requestId, key} -> ReportModel{status, message}.
        server.route("POST", "/user/accept-friend", request -> {
            String myId = signedInUser(store, request).get("_id").getAsString();
            JsonObject r = store.get("friendRequests", FeedEndpoints.blank(request.param("requestId")));
            if (r == null || !myId.equals(r.get("toUserId").getAsString())) {
                return fail("Request not found");
            }
            store.remove("friendRequests", r.get("_id").getAsString());
            String from = r.get("fromUserId").getAsString();
            if (!"1".equals(request.param("key"))) {
                return ok("Request deleted", null);
            }
            store.put("friends", myId + ":" + from, FeedEndpoints.link("userId", myId, "friendId", from));
            store.put("friends", from + ":" + myId, FeedEndpoints.link("userId", from, "friendId", myId));
            return ok("Request accepted", null);
        });

        // Clips. Clips tab of the home screen (FeedFragment, ClipViewModel.getFeedVideosData):
        // GET v1/feed/get-random-feed-videos {userId, pageId, mediaId, pageNumber, hashtag}
        // -> LegacyFeedResponse of video posts (one user's, one hashtag's, or everyone's).
        server.route("GET", "/v1/feed/get-random-feed-videos", request -> {
            JsonObject me = signedInUser(store, request);
            String userId = FeedEndpoints.blank(request.param("userId"));
            String hashtag = FeedEndpoints.blank(request.param("hashtag")).replace("#", "").toLowerCase();
            return FeedEndpoints.feedPage(store, me, p -> isVideo(p)
                            && (userId.isEmpty() || userId.equals(p.get("userId").getAsString()))
                            && (hashtag.isEmpty() || p.get("payload").getAsString().toLowerCase().contains("#" + hashtag)
                                || p.get("hashTag").getAsString().toLowerCase().contains(hashtag)),
                    FeedEndpoints.page(request.param("pageNumber")));
        });

        // Deleting notifications (FeedNotificationActivityNew): one {notificationId}, several
        // form notificationId[], or all of mine. Only my own are removed.
        server.route("POST", "/feed/clear-particular-notification", request -> {
            JsonObject me = signedInUser(store, request);
            return removeNotifications(store, me, List.of(FeedEndpoints.blank(request.param("notificationId"))));
        });
        server.route("POST", "/notif/clear-multiple-notification", request -> {
            JsonObject me = signedInUser(store, request);
            return removeNotifications(store, me, request.lists.getOrDefault("notificationId[]", List.of()));
        });
        server.route("POST", "/feed/clear-all-notification", request -> {
            JsonObject me = signedInUser(store, request);
            List<String> ids = new ArrayList<>();
            for (JsonObject n : store.find("notifications", n -> me.get("_id").getAsString().equals(n.get("toUserId").getAsString()))) {
                ids.add(n.get("id").getAsString());
            }
            return removeNotifications(store, me, ids);
        });

        // Clips of the older clip screens, table "clips" (_id, userId, video, thum, description, section,
        // createdAt); likes in "clipLikes" ("<clip>:<user>"). WatchVideoActivity (push "clips"):
        // GET api/showVideosByID?clipId= -> {status, payload: [clip as FeedItem]}.
        server.route("GET", "/api/showVideosByID", request -> {
            JsonObject me = signedInUser(store, request);
            JsonObject clip = store.get("clips", FeedEndpoints.blank(request.param("clipId")));
            if (clip == null) {
                return fail("This clip is no longer available");
            }
            return ok("", List.of(clip(store, clip, me)));
        });
        // Clip like (ClipViewModel.updateClipLike): form {video_id, action: 1 like | 0 unlike}.
        server.route("POST", "/api/changeVideoLike", request -> {
            JsonObject me = signedInUser(store, request);
            String clipId = FeedEndpoints.blank(request.param("video_id"));
            if (store.get("clips", clipId) == null) {
                return fail("This clip is no longer available");
            }
            String key = clipId + ":" + me.get("_id").getAsString();
            if ("1".equals(request.param("action"))) {
                store.put("clipLikes", key, FeedEndpoints.link("clipId", clipId, "userId", me.get("_id").getAsString()));
                return ok("Liked", null);
            }
            store.remove("clipLikes", key);
            return ok("Unliked", null);
        });
        // A clip's share and save in the clip player (WatchVideoActivity, HttpPostTask api/downloadVideo
        // {msisdn, videoId, type}) -> {errNum "99", message: the clip's video address}, which the app downloads.
        server.route("POST", "/api/downloadVideo", request -> {
            JsonObject clip = store.get("clips", FeedEndpoints.blank(request.param("videoId")));
            if (clip == null) {
                return Map.of("errNum", "100", "message", "This clip is no longer available");
            }
            return Map.of("errNum", "99", "message", clip.get("video").getAsString());
        });
        // Discover (DiscoverClipActivity, ApiClient GET {BASE}/api/discover?page=): the clips grouped by
        // hashtag (section), 10 sections a page -> {errNum "99", pages, result: [{section_name,
        // sections_videos: [{id, video, thum, description}]}]}, newest clips first.
        server.route("GET", "/api/discover", request -> {
            signedInUser(store, request);
            List<JsonObject> clips = store.find("clips", c -> !c.get("section").getAsString().isEmpty());
            clips.sort(Comparator.comparing((JsonObject c) -> Long.parseLong(c.get("_id").getAsString())).reversed());
            Map<String, List<Map<String, Object>>> sections = new LinkedHashMap<>();
            for (JsonObject c : clips) {
                Map<String, Object> video = new LinkedHashMap<>();
                video.put("id", c.get("_id").getAsString());
                video.put("video", c.get("video").getAsString());
                video.put("thum", c.get("thum").getAsString());
                video.put("description", c.get("description").getAsString());
                sections.computeIfAbsent(c.get("section").getAsString(), k -> new ArrayList<>()).add(video);
            }
            List<Map<String, Object>> result = new ArrayList<>();
            sections.forEach((name, videos) -> result.add(Map.of("section_name", name, "sections_videos", videos)));
            int pageNo = FeedEndpoints.page(request.param("page"));
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("errNum", "99");
            body.put("pages", (result.size() + 9) / 10);
            body.put("result", result.subList(Math.min(result.size(), (pageNo - 1) * 10), Math.min(result.size(), pageNo * 10)));
            return body;
        });

        // The older profile screen (UserProfile, HttpPostTask api/showMyAllVideos {msisdn, follow_msisdn}):
        // the user named by follow_msisdn (id, user name or mobile number; the signed-in user when
        // empty) with counts and clips -> {errNum "99", result: [{fb_id, total_following, total_fans,
        // total_heart, follow_Status, user_info, user_videos: [...]}]}.
        server.route("POST", "/api/showMyAllVideos", request -> {
            JsonObject me = signedInUser(store, request);
            String who = FeedEndpoints.blank(request.param("follow_msisdn"));
            JsonObject user = who.isEmpty() ? me : user(store, who);
            if (user == null) user = store.findBy("users", "mobileNumber", who);
            if (user == null) {
                return Map.of("errNum", "100", "message", "User not found");
            }
            String id = user.get("_id").getAsString();
            Map<String, Object> profile = profile(store, me, user);
            List<JsonObject> clips = store.find("clips", c -> id.equals(c.get("userId").getAsString()));
            clips.sort(Comparator.comparing((JsonObject c) -> Long.parseLong(c.get("_id").getAsString())).reversed());
            List<Map<String, Object>> videos = new ArrayList<>();
            for (JsonObject c : clips) {
                Map<String, Object> video = clip(store, c, me);
                for (String field : new String[]{"commenttype", "downloadtype", "sharetype"}) {
                    video.put(field, c.has(field) ? c.get(field).getAsInt() : 0);
                }
                video.put("videotype", c.has("videotype") ? c.get("videotype").getAsString() : "public");
                videos.add(video);
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("fb_id", id);
            row.put("total_following", profile.get("total_following"));
            row.put("total_fans", profile.get("total_fans"));
            row.put("total_heart", String.valueOf(store.find("clipLikes", l -> clips.stream()
                    .anyMatch(c -> c.get("_id").equals(l.get("clipId")))).size()));
            row.put("follow_Status", profile.get("follow_Status"));
            row.put("user_info", Map.of("Tiktokname", user.get("userName").getAsString(), "first_name", user.get("name").getAsString(),
                    "profile_pic", AccountEndpoints.picture(user), "verified", "0"));
            row.put("user_videos", videos);
            return Map.of("errNum", "99", "result", List.of(row));
        });
        // Edit my clip (UpdatePostVideoActivity, HttpPostTask clip/edit-clip-video): form {videoId,
        // description, tags, videoType, commentType, shareType, downloadType} -> {status, message}.
        server.route("POST", "/clip/edit-clip-video", request -> {
            String myId = signedInUser(store, request).get("_id").getAsString();
            JsonObject clip = store.get("clips", FeedEndpoints.blank(request.param("videoId")));
            if (clip == null || !myId.equals(clip.get("userId").getAsString())) {
                return fail("This clip is no longer available");
            }
            clip.addProperty("description", FeedEndpoints.blank(request.param("description")));
            clip.addProperty("section", FeedEndpoints.blank(request.param("tags")).replace("#", "").trim());
            clip.addProperty("videotype", FeedEndpoints.blank(request.param("videoType")));
            for (String[] f : new String[][]{{"commenttype", "commentType"}, {"sharetype", "shareType"}, {"downloadtype", "downloadType"}}) {
                clip.addProperty(f[0], "1".equals(request.param(f[1])) ? 1 : 0);
            }
            return ok("Your clip is updated", null);
        });

        // Profile clips tab (getuserclip) {userId, pageNumber, pageLimit} -> ApiResponse{payload: [FeedItem], totalPages}.
        server.route("GET", "/clip/get-user-clip", request -> {
            String userId = FeedEndpoints.blank(request.param("userId"));
            return clipPage(store, request, c -> userId.equals(c.get("userId").getAsString()));
        });
        // Hashtag clips (TagVideosActivity, getcliphashtag): form {hashTag, pageNumber, pageLimit}
        // -> ApiResponse of the clips filed under the tag (section) or naming it in their text.
        server.route("POST", "/clip/get-clip-hashTag", request -> {
            String tag = FeedEndpoints.blank(request.param("hashTag")).replace("#", "").toLowerCase();
            return clipPage(store, request, c -> !tag.isEmpty() && (tag.equals(c.get("section").getAsString().toLowerCase())
                    || c.get("description").getAsString().toLowerCase().contains("#" + tag)));
        });
        // The older same-tag grid (SameTagVideosActivity, api/getVideoByTag): form {msisdn, tagName, page}
        // -> {errNum "99", result: [clip as FeedItem]}, the clips filed under the tag, newest first, 12 a page.
        server.route("POST", "/api/getVideoByTag", request -> {
            JsonObject me = signedInUser(store, request);
            String tag = FeedEndpoints.blank(request.param("tagName"));
            List<JsonObject> clips = store.find("clips", c -> tag.equals(c.get("section").getAsString()));
            clips.sort(Comparator.comparing((JsonObject c) -> Long.parseLong(c.get("_id").getAsString())).reversed());
            int pageNo = FeedEndpoints.page(request.param("page"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonObject c : clips.subList(Math.min(clips.size(), (pageNo - 1) * 12), Math.min(clips.size(), pageNo * 12))) {
                rows.add(clip(store, c, me));
            }
            return Map.of("errNum", "99", "result", rows);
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
                userInfo.put("profilePic", AccountEndpoints.picture(from));
                userInfo.put("celebrity", 0);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", n.get("id").getAsString());
                row.put("notificationType", n.get("notificationType").getAsString());
                row.put("type", n.get("type").getAsString());
                row.put("message", text);
                row.put("feedId", n.get("feedId").getAsString());
                row.put("created", n.get("created").getAsString());
                row.put("feedTime", FeedEndpoints.feedTime(n.get("created").getAsString()));
                row.put("userInfo", userInfo);
                for (String key : new String[]{"groupId", "pageId"}) if (n.has(key)) row.put(key, n.get(key).getAsString()); // pages part: what a page/group row opens
                rows.add(row);
            }
            int limit = Math.max(1, FeedEndpoints.page(request.param("limit")));
            int pageNo = FeedEndpoints.page(request.param("page"));
            Map<String, Object> body = ok("", rows.subList(Math.min(rows.size(), (pageNo - 1) * limit), Math.min(rows.size(), pageNo * limit)));
            body.put("totalPages", String.valueOf((rows.size() + limit - 1) / limit));
            return body;
        });
    }

    /** One page of users picked from the "follows" table, each with my follow state. */
    private static Map<String, Object> people(Store store, StubServer.Request request,
                                              java.util.function.BiFunction<String, JsonObject, String> pick) {
        JsonObject me = signedInUser(store, request);
        String userId = FeedEndpoints.blank(request.param("userId"));
        String search = FeedEndpoints.blank(request.param("searchName")).toLowerCase();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonObject f : store.find("follows", f -> pick.apply(userId, f) != null)) {
            JsonObject u = store.get("users", pick.apply(userId, f));
            if (u == null || !(u.get("name").getAsString() + " " + u.get("userName").getAsString()).toLowerCase().contains(search)) continue;
            Map<String, Object> row = new LinkedHashMap<>();
            Map<String, Object> profile = profile(store, me, u);
            row.put("_id", u.get("_id").getAsString());
            for (String field : new String[]{"name", "last_name", "pickzonId", "username", "profilePic", "celebrity", "follow_Status"}) {
                row.put(field, profile.get(field));
            }
            row.put("bio", "");
            rows.add(row);
        }
        int limit = Math.max(1, FeedEndpoints.page(request.param("pageLimit")));
        int pageNo = FeedEndpoints.page(request.param("pageNumber"));
        Map<String, Object> body = ok("", rows.subList(Math.min(rows.size(), (pageNo - 1) * limit), Math.min(rows.size(), pageNo * limit)));
        body.put("totalPages", (rows.size() + limit - 1) / limit);
        return body;
    }

    private static Map<String, Object> removeNotifications(Store store, JsonObject me, List<String> ids) {
        int removed = 0;
        for (String id : ids) {
            JsonObject n = store.get("notifications", id);
            if (n != null && me.get("_id").getAsString().equals(n.get("toUserId").getAsString())) {
                store.remove("notifications", id);
                removed++;
            }
        }
        return removed == 0 ? fail("Notification not found") : ok("Notification deleted", null);
    }

    /** One page {pageNumber, pageLimit} of clips, newest first, as ApiResponse{payload: [FeedItem], totalPages}. */
    private static Map<String, Object> clipPage(Store store, StubServer.Request request, java.util.function.Predicate<JsonObject> where) {
        JsonObject me = signedInUser(store, request);
        List<JsonObject> clips = store.find("clips", where);
        clips.sort(Comparator.comparing((JsonObject c) -> Long.parseLong(c.get("_id").getAsString())).reversed());
        int limit = Math.max(1, FeedEndpoints.page(request.param("pageLimit")));
        int pageNo = FeedEndpoints.page(request.param("pageNumber"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonObject c : clips.subList(Math.min(clips.size(), (pageNo - 1) * limit), Math.min(clips.size(), pageNo * limit))) {
            rows.add(clip(store, c, me));
        }
        Map<String, Object> body = ok("", rows);
        body.put("totalPages", (clips.size() + limit - 1) / limit);
        return body;
    }

    /** A clip as FeedItem / WatchVideoActivity read it, seen by me; its "sound" ([ClipSound]) when it has one. */
    static Map<String, Object> clip(Store store, JsonObject c, JsonObject me) {
        String id = c.get("_id").getAsString();
        String author = c.get("userId").getAsString();
        JsonObject u = store.get("users", author);
        int likes = store.find("clipLikes", l -> id.equals(l.get("clipId").getAsString())).size();
        Map<String, Object> userInfo = new LinkedHashMap<>();
        userInfo.put("id", author);
        userInfo.put("Tiktokname", u == null ? "" : u.get("userName").getAsString());
        userInfo.put("first_name", u == null ? "" : u.get("name").getAsString());
        userInfo.put("profile_pic", AccountEndpoints.picture(u));
        userInfo.put("celebrity", 0);
        Map<String, Object> count = new LinkedHashMap<>();
        count.put("like_count", likes);
        count.put("video_comment_count", 0);
        count.put("view", 0);
        count.put("likeCount", String.valueOf(likes));
        count.put("viewCount", "0");
        count.put("commentCount", "0");
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", id);
        row.put("video_id", id);
        row.put("fromid", author);
        row.put("user_info", userInfo);
        row.put("sound", c.has("sound") ? c.get("sound") : new ArrayList<>());
        row.put("count", count);
        row.put("liked", store.get("clipLikes", id + ":" + me.get("_id").getAsString()) == null ? "0" : "1");
        row.put("video", c.get("video").getAsString());
        row.put("thum", c.get("thum").getAsString());
        row.put("description", c.get("description").getAsString());
        row.put("section", c.get("section").getAsString());
        row.put("isFollow", follows(store, me.get("_id").getAsString(), author) ? 1 : 0);
        row.put("createdAt", c.get("createdAt").getAsString());
        return row;
    }

    /** A post with a video among its media. */
    static boolean isVideo(JsonObject post) {
        for (var url : post.getAsJsonArray("url")) {
            if (url.getAsString().toLowerCase().matches(".*\\.(mp4|mov|m4v|3gp|webm|m3u8)$")) return true;
        }
        return false;
    }

    /** A user by id or by user name. */
    static JsonObject user(Store store, String idOrName) {
        JsonObject user = store.get("users", idOrName);
        return user != null ? user : store.findBy("users", "userName", idOrName);
    }

    /** The body with code 200, which the app's HttpPostTask callers read. */
    static Map<String, Object> coded(Map<String, Object> body) {
        body.put("code", 200);
        return body;
    }

    /** A user as UserInfoProfilePayload reads it, seen by me (counts, follow state, block state). */
    static Map<String, Object> profile(Store store, JsonObject me, JsonObject user) {
        String myId = me.get("_id").getAsString();
        String id = user.get("_id").getAsString();
        boolean following = follows(store, myId, id);
        Map<String, Object> followStatus = new LinkedHashMap<>();
        followStatus.put("follow", following ? 1 : 0);
        followStatus.put("follow_status_button", following ? "Unfollow" : "Follow");
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("id", id);
        p.put("name", user.get("name").getAsString());
        p.put("pickzonId", user.get("userName").getAsString());
        p.put("username", user.get("userName").getAsString());
        p.put("email", user.get("email").getAsString());
        for (String field : new String[]{"actualProfileImage", "profilePic", "coverImage", "description", "dob", "gender",
                "headline", "interest", "last_name", "livesIn", "jobProfile", "website", "giftingLevel", "talentCategory"}) {
            p.put(field, "");
        }
        for (String field : new String[]{"actualProfileImage", "profilePic", "coverImage"}) { // as the user set them
            if (user.has(field)) p.put(field, user.get(field).getAsString());
        }
        p.put("angelsCount", "0");
        p.put("celebrity", 0);
        p.put("usertype", user.get("userType").getAsInt());
        p.put("showName", 1);
        p.put("total_fans", String.valueOf(store.find("follows", f -> id.equals(f.get("followedId").getAsString())).size()));
        p.put("total_following", String.valueOf(store.find("follows", f -> id.equals(f.get("followerId").getAsString())).size()));
        p.put("total_post", String.valueOf(store.find("posts", f -> id.equals(f.get("userId").getAsString())).size()));
        p.put("follow_Status", followStatus);
        p.put("isBlock", store.get("blocks", myId + ":" + id) != null ? 1 : 0);
        p.put("mutualFriend", mutualFriends(store, myId, id));
        p.put("suggestedUsers", new ArrayList<>());
        p.put("isClip", 1);
        p.put("friendRequestCount", "0");
        p.put("isWallet", 0);
        return p;
    }

    /** The follow state follow-user answers with (FollowingUser.payload). */
    private static Map<String, Object> followState(int status, String statusType) {
        Map<String, Object> state = new LinkedHashMap<>();
        state.put("status", status);
        state.put("message", statusType);
        state.put("statusType", statusType);
        return state;
    }

    /** The users both I and another user follow, as UserBrief reads them. */
    static List<Map<String, Object>> mutualFriends(Store store, String myId, String userId) {
        List<Map<String, Object>> mutual = new ArrayList<>();
        if (myId.equals(userId)) return mutual;
        for (JsonObject f : store.find("follows", f -> userId.equals(f.get("followerId").getAsString())
                && follows(store, myId, f.get("followedId").getAsString()))) {
            JsonObject m = store.get("users", f.get("followedId").getAsString());
            if (m != null) mutual.add(Map.of("_id", m.get("_id").getAsString(), "name", m.get("name").getAsString(), "profilePic", AccountEndpoints.picture(m)));
        }
        return mutual;
    }

    /** My pending friend request to a user, or null. */
    static JsonObject sentRequest(Store store, String from, String to) {
        List<JsonObject> found = store.find("friendRequests", r -> from.equals(r.get("fromUserId").getAsString())
                && to.equals(r.get("toUserId").getAsString()));
        return found.isEmpty() ? null : found.get(0);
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
