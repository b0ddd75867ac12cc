package com.chat.pickzon.stubserver;

import static com.chat.pickzon.stubserver.AccountEndpoints.fail;
import static com.chat.pickzon.stubserver.AccountEndpoints.ok;
import static com.chat.pickzon.stubserver.AccountEndpoints.signedInUser;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Home feed endpoints: the feed pages, posting (api/wallPost), one post, deleting a post, likes,
 * saves, comments and replies, seen posts, and the home rows (stories, suggested videos, banners,
 * people to follow, live users).
 * Tables: "posts" (by id: userId, payload, url, thumbUrl, postType, place, tag, pageId, groupId,
 * createdAt), "likes" ("<post>:<user>"), "saves" ("<user>:<post>"), "comments" (by id: feedId,
 * userId, comment, parentId, replyTo, createdAt), "seenFeeds" ("<user>:<post>"), "blockedPosts" ("<user>:<post>",
 * left out of that user's feeds), "downloads" (by id: url, userId), "uploads" (by path: bytes, data; served
 * at /uploads/<path>), "reportReasons" (by type: the server's own lists); read only here:
 * "wallStatus" (stories as WallStatus), "banners" ({type, ...BannerPayload}), "liveUsers" (TopGifter).
 * Posts are answered as FeedPost2 reads them ({@link #post}).
 */
public final class FeedEndpoints {
    /** Posts on a feed page (FeedsFragment pages by totalPages). */
    static final int PAGE_SIZE = 10;

    private FeedEndpoints() {
    }

    static void register(StubServer server) {
        Store store = server.store;

        // FeedsFragment (SocialFeedRepository.getAllWallPost): LegacyFeedResponse{payload: [FeedPost2], totalPages}
        server.route("GET", "/v1/feed/get-feeds-listing", request -> {
            JsonObject me = signedInUser(store, request);
            Map<String, Object> body = feedPage(store, me, p -> !p.has("groupId") || p.get("groupId").getAsString().isEmpty(),
                    page(request.param("pageNumber")));
            // Page 1 also carries the home rows FeedPost2.getViewType maps (2: people to follow, 5: banners);
            // the app fetches each row's content itself. A row comes only when it has something to show.
            @SuppressWarnings("unchecked") List<Map<String, Object>> rows = (List<Map<String, Object>>) body.get("payload");
            if (page(request.param("pageNumber")) == 1 && !rows.isEmpty()) {
                if (!suggestions(store, me).isEmpty()) rows.add(Map.of("_id", "row-suggestions", "id", "row-suggestions", "viewType", 2));
                if (!store.find("banners", b -> "1".equals(blank(b.has("type") ? b.get("type").getAsString() : ""))).isEmpty()) {
                    rows.add(Map.of("_id", "row-banners", "id", "row-banners", "viewType", 5));
                }
            }
            return body;
        });

        // Posts with a hashtag (gethastagPosts {hashtag, page}): LegacyFeedResponse, as the feed's pages.
        server.route("POST", "/feed/hashtag-feeds-listing", request -> {
            JsonObject me = signedInUser(store, request);
            String tag = blank(request.param("hashtag")).replaceFirst("^#", "").toLowerCase();
            if (tag.isEmpty()) {
                return fail("No hashtag");
            }
            java.util.regex.Pattern word = java.util.regex.Pattern.compile("(^|\\s)#" + java.util.regex.Pattern.quote(tag) + "(\\b|$)");
            return feedPage(store, me, p -> word.matcher(p.get("payload").getAsString().toLowerCase()).find()
                    || ("," + p.get("hashTag").getAsString().toLowerCase().replace("#", "") + ",").contains("," + tag + ","),
                    page(request.param("page")));
        });

        // The feelings a post can carry (PostActivitesFeelingActivity getFeelingData {name}): FeelingResponse
        // {payload: [FeelingItem {_id, name, image}]}. Read only here: "feelings" (by id: name, image).
        server.route("GET", "/feed/get-all-feeling", request -> {
            signedInUser(store, request);
            String name = blank(request.param("name")).toLowerCase();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonObject f : store.find("feelings", f -> f.get("name").getAsString().toLowerCase().contains(name))) {
                rows.add(Map.of("_id", f.get("_id").getAsString(), "name", f.get("name").getAsString(), "image", f.get("image").getAsString()));
            }
            return ok("", rows);
        });

        // Friends to tag in a post (TagFriendPostActivity getFriendList {pageNumber, pageLimit, search}):
        // FriendListResponse2 {payload: [Friend {userId, name, pickzonId, profilePic}], totalPages}; the
        // "friends" rows (ProfileEndpoints, accepted requests) of the signed-in user.
        server.route("POST", "/v1/user/get-user-friends", request -> {
            JsonObject me = signedInUser(store, request);
            String myId = me.get("_id").getAsString();
            String search = blank(request.param("search")).toLowerCase();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonObject f : store.find("friends", f -> myId.equals(f.get("userId").getAsString()))) {
                JsonObject u = store.get("users", f.get("friendId").getAsString());
                if (u == null || !(u.get("name").getAsString() + " " + u.get("userName").getAsString()).toLowerCase().contains(search)) continue;
                rows.add(Map.of("userId", u.get("_id").getAsString(), "name", u.get("name").getAsString(),
                        "pickzonId", u.get("userName").getAsString(), "profilePic", AccountEndpoints.picture(u)));
            }
            int limit = Math.max(1, page(request.param("pageLimit")));
            int pageNo = page(request.param("pageNumber"));
            Map<String, Object> body = ok("", rows.subList(Math.min(rows.size(), (pageNo - 1) * limit), Math.min(rows.size(), pageNo * limit)));
            body.put("totalPages", (rows.size() + limit - 1) / limit);
            return body;
        });

        // Block (hide) a post from my feed (blockSaveNew {wallPostId}) -> ReportModel {status, message}.
        server.route("POST", "/feed/block-post", request -> {
            JsonObject me = signedInUser(store, request);
            String id = blank(request.param("wallPostId"));
            if (store.get("posts", id) == null) {
                return fail("This post is no longer available");
            }
            store.put("blockedPosts", me.get("_id").getAsString() + ":" + id, link("postId", id, "userId", me.get("_id").getAsString()));
            return ok("Post blocked successfully", null);
        });

        // Download a post's media (feedDownloadNew {url}) -> DownloadFeedModel {payload: {url}}: the file's full address.
        server.route("POST", "/feed/download", request -> {
            JsonObject me = signedInUser(store, request);
            String url = blank(request.param("url"));
            String myId = me.get("_id").getAsString();
            boolean known = !store.find("posts", p -> p.getAsJsonArray("url").contains(new com.google.gson.JsonPrimitive(url))
                    && !blocked(store, myId, p.get("userId").getAsString())).isEmpty();
            if (!known) {
                return fail("This media is no longer available");
            }
            String full = url.startsWith("./") ? "https://media.example/" + url.substring(2) : url;
            JsonObject download = link("url", url, "userId", myId);
            store.put("downloads", store.newId(), download);
            return ok("Download started", Map.of("url", full));
        });

        // An uploaded file (a post's photo or video, a profile photo), as stored by upload().
        server.route("GET", "/uploads/*", request -> {
            JsonObject file = store.get("uploads", request.path.substring("/uploads/".length()));
            if (file == null || !file.has("data")) throw new StubServer.HttpError(404, "no such file");
            return java.util.Base64.getDecoder().decode(file.get("data").getAsString());
        });

        // FeedsFragment video row: LegacyFeedResponse of other users' video posts.
        server.route("GET", "/v1/feed/get-suggested-random-videos", request -> {
            JsonObject me = signedInUser(store, request);
            String myId = me.get("_id").getAsString();
            return feedPage(store, me, p -> !p.get("userId").getAsString().equals(myId) && isVideo(p), 1);
        });

        // Create post (SocialFeedRepository postFeedsS3UrlData): form {url[], thumbUrl[], payload,
        // postType, place, latitude, longitude, tag[], feeling, activities, hashTag, pageId, groupId}.
        server.route("POST", "/api/wallPost", request -> {
            JsonObject me = signedInUser(store, request);
            JsonArray urls = values(request, "url[]");
            String text = blank(request.param("payload"));
            if (urls.isEmpty() && text.isEmpty()) {
                return fail("Please write something or add a photo or video");
            }
            JsonObject post = new JsonObject();
            String id = store.newId();
            post.addProperty("_id", id);
            post.addProperty("userId", me.get("_id").getAsString());
            post.addProperty("payload", text);
            post.add("url", urls);
            post.add("thumbUrl", values(request, "thumbUrl[]"));
            post.add("tag", values(request, "tag[]"));
            for (String field : new String[]{"postType", "place", "latitude", "longitude", "feeling", "activities",
                    "hashTag", "pageId", "groupId"}) {
                post.addProperty(field, blank(request.param(field)));
            }
            post.addProperty("createdAt", Instant.now().toString());
            store.put("posts", id, post);
            return ok("Post uploaded successfully", post(store, post, me));
        });

        // Create post (UploadService postFeedsS3UrlData*New): multipart {file parts, msisdn, commentType, payload,
        // postType (privacy), place, latitude, longitude, tag[], feeling, activities, timeZone, hashtag,
        // isStory | pageId | groupId}.
        server.route("POST", "/feed/add-feed", request -> {
            JsonObject me = signedInUser(store, request);
            String text = blank(request.param("payload"));
            JsonArray urls = new JsonArray();
            for (Map.Entry<String, byte[]> file : request.files.entrySet()) {
                urls.add(upload(store, "feed/" + store.newId() + "-" + file.getKey(), file.getValue()));
            }
            if (urls.isEmpty() && text.isEmpty()) {
                return fail("Please write something or add a photo or video");
            }
            JsonObject post = new JsonObject();
            String id = store.newId();
            post.addProperty("_id", id);
            post.addProperty("userId", me.get("_id").getAsString());
            post.addProperty("payload", text);
            post.add("url", urls);
            post.add("thumbUrl", urls.deepCopy()); // one thumbnail per file, as the feed's player reads them: the file itself
            JsonArray tags = new JsonArray();
            if (!blank(request.param("tag[]")).isEmpty()) tags.add(blank(request.param("tag[]")));
            post.add("tag", tags);
            for (String field : new String[]{"postType", "place", "latitude", "longitude", "feeling", "activities",
                    "pageId", "groupId", "commentType", "isStory"}) {
                post.addProperty(field, blank(request.param(field)));
            }
            post.addProperty("hashTag", blank(request.param("hashtag")));
            post.addProperty("createdAt", Instant.now().toString());
            store.put("posts", id, post);
            return ok("Post uploaded successfully", post(store, post, me));
        });

        // Edit own post (EditFeedActivity editFeedUploadNew): multipart {feedId, payload, postType, commentType, place,
        // latitude, longitude, feeling, hashtag, activities, new file parts}. New files are added to the post's urls.
        server.route("PUT", "/feed/update-feed", request -> {
            JsonObject me = signedInUser(store, request);
            JsonObject post = store.get("posts", blank(request.param("feedId")));
            if (post == null) {
                return fail("This post is no longer available");
            }
            if (!post.get("userId").equals(me.get("_id"))) {
                return fail("You can edit only your own posts");
            }
            for (Map.Entry<String, byte[]> file : request.files.entrySet()) {
                String url = upload(store, "feed/" + store.newId() + "-" + file.getKey(), file.getValue());
                post.getAsJsonArray("url").add(url);
                post.getAsJsonArray("thumbUrl").add(url);
            }
            if (blank(request.param("payload")).isEmpty() && post.getAsJsonArray("url").isEmpty()) {
                return fail("Please write something or add a photo or video");
            }
            for (String field : new String[]{"payload", "postType", "commentType", "place", "latitude", "longitude",
                    "feeling", "activities"}) {
                if (request.param(field) != null) post.addProperty(field, blank(request.param(field)));
            }
            if (request.param("hashtag") != null) post.addProperty("hashTag", blank(request.param("hashtag")));
            store.put("posts", post.get("_id").getAsString(), post);
            return ok("Post updated successfully", post(store, post, me));
        });

        // Re-share a post (SharedPostEditActivity sharePostInWallNew): form {feedId, payload, postType, feeling,
        // activities, tag[], pageId, groupId} -> ErrorResponse. Stored as a post with sharedFeedId.
        server.route("POST", "/feed/share-feed", request -> {
            JsonObject me = signedInUser(store, request);
            String original = blank(request.param("feedId"));
            if (store.get("posts", original) == null) {
                return fail("This post is no longer available");
            }
            JsonObject post = new JsonObject();
            String id = store.newId();
            post.addProperty("_id", id);
            post.addProperty("userId", me.get("_id").getAsString());
            post.addProperty("payload", blank(request.param("payload")));
            post.addProperty("sharedFeedId", original);
            post.add("url", new JsonArray());
            post.add("thumbUrl", new JsonArray());
            post.add("tag", values(request, "tag[]"));
            for (String field : new String[]{"postType", "feeling", "activities", "pageId", "groupId"}) {
                post.addProperty(field, blank(request.param(field)));
            }
            for (String field : new String[]{"place", "latitude", "longitude", "hashTag"}) {
                post.addProperty(field, "");
            }
            post.addProperty("createdAt", Instant.now().toString());
            store.put("posts", id, post);
            return ok("Post shared successfully", null);
        });

        // Post viewer (getSingleWallPost): FeedListResponse{payload: FeedPost2}.
        server.route("GET", "/feed/get-feed/*", request -> {
            JsonObject me = signedInUser(store, request);
            JsonObject post = store.get("posts", lastSegment(request));
            return post == null ? fail("This post is no longer available") : ok("", post(store, post, me));
        });

        // Delete own post (deleteSavePostNew): the post, its likes, saves and comments go.
        server.route("DELETE", "/feed/delete-feed/*", request -> {
            JsonObject me = signedInUser(store, request);
            String id = lastSegment(request);
            JsonObject post = store.get("posts", id);
            if (post == null) {
                return fail("This post is no longer available");
            }
            if (!post.get("userId").equals(me.get("_id"))) {
                return fail("You can delete only your own posts");
            }
            store.remove("posts", id);
            for (String table : new String[]{"likes", "saves", "seenFeeds"}) {
                for (String key : keys(store, table, r -> id.equals(r.get("postId").getAsString()))) store.remove(table, key);
            }
            for (JsonObject c : store.find("comments", r -> id.equals(r.get("feedId").getAsString()))) {
                store.remove("comments", c.get("id").getAsString());
            }
            return ok("Post deleted successfully", null);
        });

        // Like (action 1) or unlike (0) a post: {wallPostId or feedId, action} -> FeedsLikeCount{payload: {likeCount}}.
        server.route("POST", "/feed/like-dislike-feed", request -> {
            JsonObject me = signedInUser(store, request);
            String id = request.param("wallPostId") != null ? request.param("wallPostId") : request.param("feedId");
            if (store.get("posts", id) == null) {
                return fail("This post is no longer available");
            }
            String key = id + ":" + me.get("_id").getAsString();
            if ("1".equals(request.param("action"))) {
                if (store.get("likes", key) == null) {
                    ProfileEndpoints.notify(store, store.get("posts", id).get("userId").getAsString(), me,
                            "1", "like", "liked your post", id);
                }
                store.put("likes", key, link("postId", id, "userId", me.get("_id").getAsString()));
            } else {
                store.remove("likes", key);
            }
            return ok("", Map.of("likeCount", String.valueOf(likeCount(store, id))));
        });

        // Who liked a post (ShowViewLikeUserListActivity getPostLikeList {feedId, pageNumber, pageLimit}):
        // LikeListResponse{status, totalPages, payload: [UserProfile2 {id, name, profilePic, username, status (I follow),
        // statusType (its button text), celebrity}]}.
        server.route("GET", "/feed/feed-like-users", request -> {
            JsonObject me = signedInUser(store, request);
            String id = blank(request.param("feedId"));
            if (store.get("posts", id) == null) {
                return fail("This post is no longer available");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonObject like : store.find("likes", l -> id.equals(l.get("postId").getAsString()))) {
                String userId = like.get("userId").getAsString();
                JsonObject u = store.get("users", userId);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", userId);
                row.put("name", u == null ? "" : u.get("name").getAsString());
                row.put("username", u == null ? "" : u.get("userName").getAsString());
                row.put("profilePic", AccountEndpoints.picture(u));
                boolean follows = ProfileEndpoints.follows(store, me.get("_id").getAsString(), userId);
                row.put("status", follows ? 1 : 0);
                row.put("statusType", follows ? "Following" : "Follow");
                row.put("celebrity", u == null || !u.has("celebrity") ? 0 : u.get("celebrity").getAsInt());
                rows.add(row);
            }
            int limit = Math.max(1, page(request.param("pageLimit")));
            int pageNo = page(request.param("pageNumber"));
            Map<String, Object> body = ok("", rows.subList(Math.min(rows.size(), (pageNo - 1) * limit), Math.min(rows.size(), pageNo * limit)));
            body.remove("errNum"); // LikeListResponse reads "errNum" or "status" into one field
            body.put("totalPages", (rows.size() + limit - 1) / limit);
            return body;
        });

        // ReportFragment's reasons {userId, type ("post" or "chat")} -> UserChatReport{payload: {reason, Ischecked, title}}.
        // The server's own lists in "reportReasons" (by type: {title, reason: [..]}).
        store.put("reportReasons", "post", reasons("Why are you reporting this post?", "Spam", "Nudity or sexual content",
                "Violence", "Hate speech", "False information", "Others"));
        store.put("reportReasons", "chat", reasons("Why are you reporting this user?", "Fake account", "Spam", "Harassment",
                "Pretending to be someone", "Others"));
        server.route("GET", "/public/report-suggested-list", request -> {
            JsonObject reasons = store.get("reportReasons", blank(request.param("type")));
            if (reasons == null) {
                return fail("No report reasons");
            }
            JsonArray checked = new JsonArray();
            for (int i = 0; i < reasons.getAsJsonArray("reason").size(); i++) checked.add(false);
            Map<String, Object> payload = new LinkedHashMap<>();
            payload.put("title", reasons.get("title").getAsString());
            payload.put("reason", reasons.get("reason"));
            payload.put("Ischecked", checked);
            return ok("", payload);
        });

        // Report a post (sendWallPostReportNew {wallPostId, reportMessage}): one report per user and post.
        server.route("POST", "/feed/report-post", request -> {
            JsonObject me = signedInUser(store, request);
            String id = blank(request.param("wallPostId"));
            String text = blank(request.param("reportMessage"));
            if (store.get("posts", id) == null) {
                return fail("This post is no longer available");
            }
            if (text.isEmpty()) {
                return fail("Please select a reason");
            }
            String key = me.get("_id").getAsString() + ":" + id;
            if (store.get("postReports", key) != null) {
                return fail("You have already reported this post");
            }
            JsonObject report = link("postId", id, "userId", me.get("_id").getAsString());
            report.addProperty("reportMessage", text);
            store.put("postReports", key, report);
            return ok("Post reported successfully", null);
        });

        // Save or unsave a post (savePost {wallPostId}): toggles; the app flips isSave on status 1.
        server.route("POST", "/feed/save-feed-post", request -> {
            JsonObject me = signedInUser(store, request);
            String id = request.param("wallPostId");
            if (store.get("posts", id) == null) {
                return fail("This post is no longer available");
            }
            String key = me.get("_id").getAsString() + ":" + id;
            if (store.remove("saves", key) != null) {
                return ok("Post removed from saved", null);
            }
            store.put("saves", key, link("postId", id, "userId", me.get("_id").getAsString()));
            return ok("Post saved successfully", null);
        });

        // The post viewer's saved mode (SavePostActivity.getPostListData, GET api/feedhub): {status, payload: [FeedPost2]},
        // the posts I saved, newest first (the feed's first page size).
        server.route("GET", "/api/feedhub", request -> {
            JsonObject me = signedInUser(store, request);
            return feedPage(store, me, p -> store.get("saves", me.get("_id").getAsString() + ":" + p.get("_id").getAsString()) != null, 1);
        });

        // CommentBottomSheetFragment {feedId, page, limit} -> CancelRequestResponse
        // {totalPages, payload: {comment: [FeedComment with reply: [CommentReply]], commentCount}}.
        server.route("POST", "/feed/get-all-feed-comment", request -> {
            JsonObject me = signedInUser(store, request);
            String feedId = request.param("feedId");
            if (store.get("posts", feedId) == null) {
                return fail("This post is no longer available");
            }
            List<JsonObject> all = store.find("comments", c -> feedId.equals(c.get("feedId").getAsString()));
            List<Map<String, Object>> top = new ArrayList<>();
            for (JsonObject c : all) {
                if (!c.get("parentId").getAsString().isEmpty()) continue;
                Map<String, Object> row = comment(store, c, me);
                List<Map<String, Object>> replies = new ArrayList<>();
                for (JsonObject r : all) {
                    if (!r.get("parentId").equals(c.get("id"))) continue;
                    Map<String, Object> reply = comment(store, r, me);
                    reply.put("replyTo", r.get("replyTo").getAsString());
                    replies.add(reply);
                }
                row.put("reply", replies);
                top.add(0, row);
            }
            int limit = Math.max(1, page(request.param("limit")));
            int pageNo = page(request.param("page"));
            Map<String, Object> payload = new LinkedHashMap<>();
            payload.put("comment", top.subList(Math.min(top.size(), (pageNo - 1) * limit), Math.min(top.size(), pageNo * limit)));
            payload.put("commentCount", String.valueOf(all.size()));
            Map<String, Object> body = ok("", payload);
            body.put("totalPages", (top.size() + limit - 1) / limit);
            return body;
        });

        // Comment {feedId, pageId, groupId, comment} or reply {feedId, comment, commentId, replyTo}.
        server.route("POST", "/feed/add-feed-comment", request -> {
            JsonObject me = signedInUser(store, request);
            String feedId = request.param("feedId");
            String text = blank(request.param("comment"));
            if (store.get("posts", feedId) == null) {
                return fail("This post is no longer available");
            }
            if (text.isEmpty()) {
                return fail("Please write a comment");
            }
            String parentId = blank(request.param("commentId"));
            if (!parentId.isEmpty() && store.get("comments", parentId) == null) {
                return fail("This comment is no longer available");
            }
            JsonObject c = new JsonObject();
            String id = store.newId();
            c.addProperty("id", id);
            c.addProperty("feedId", feedId);
            c.addProperty("userId", me.get("_id").getAsString());
            c.addProperty("comment", text);
            c.addProperty("parentId", parentId);
            c.addProperty("replyTo", blank(request.param("replyTo")));
            c.addProperty("createdAt", Instant.now().toString());
            store.put("comments", id, c);
            ProfileEndpoints.notify(store, store.get("posts", feedId).get("userId").getAsString(), me,
                    "1", "comment", "commented on your post", feedId);
            return ok("Comment added successfully", comment(store, c, me));
        });

        // Like (action 1) or unlike (0) a comment {action, commentId, wallPostId} -> CommentLikeModel{payload: {commentLikeCount}}.
        server.route("POST", "/feed/like-dislike-feed-comment", request -> {
            JsonObject me = signedInUser(store, request);
            String id = blank(request.param("commentId"));
            if (store.get("comments", id) == null) {
                return fail("This comment is no longer available");
            }
            String key = id + ":" + me.get("_id").getAsString();
            if ("1".equals(request.param("action"))) {
                store.put("commentLikes", key, link("commentId", id, "userId", me.get("_id").getAsString()));
            } else {
                store.remove("commentLikes", key);
            }
            return ok("", Map.of("commentLikeCount", String.valueOf(commentLikes(store, id))));
        });

        // Delete a comment (deleteComment): the commenter or the post's author; its replies go too.
        server.route("DELETE", "/feed/delete-feed-comment/*", request -> {
            JsonObject me = signedInUser(store, request);
            String id = lastSegment(request);
            JsonObject c = store.get("comments", id);
            if (c == null) {
                return fail("This comment is no longer available");
            }
            JsonObject post = store.get("posts", c.get("feedId").getAsString());
            if (!c.get("userId").equals(me.get("_id")) && (post == null || !post.get("userId").equals(me.get("_id")))) {
                return fail("You can delete only your own comments");
            }
            store.remove("comments", id);
            for (JsonObject r : store.find("comments", r -> id.equals(r.get("parentId").getAsString()))) {
                store.remove("comments", r.get("id").getAsString());
            }
            return ok("Comment deleted successfully", null);
        });

        // FeedsFragment reports the posts shown (callfeedsSeen seenFeeds[]) -> StatusResponse.
        server.route("POST", "/feed/update-seen-feeds", request -> {
            JsonObject me = signedInUser(store, request);
            for (var seen : values(request, "seenFeeds[]")) {
                String id = seen.getAsString();
                if (store.get("posts", id) == null) continue;
                store.put("seenFeeds", me.get("_id").getAsString() + ":" + id, link("postId", id, "userId", me.get("_id").getAsString()));
            }
            return ok("", null);
        });

        // FeedsFragment story row: {status, payload: [WallStatus]}.
        server.route("POST", "/v1/story/getAllStatus", request -> {
            signedInUser(store, request);
            return ok("", store.find("wallStatus", s -> true));
        });

        // SearchBannerModel{payload: [BannerPayload]} for a banner type.
        server.route("GET", "/search/get-banner", request -> {
            signedInUser(store, request);
            String type = blank(request.param("type"));
            return ok("", store.find("banners", b -> type.equals(b.has("type") ? b.get("type").getAsString() : "")));
        });

        // UserSuggestionModel{payload: [FriendProfile]}: users I neither follow nor blocked.
        server.route("GET", "/suggestion/get-user-suggestion-list", request -> ok("", suggestions(store, signedInUser(store, request))));
    }

    /** Users I neither follow nor blocked, as FriendProfile. */
    private static List<Map<String, Object>> suggestions(Store store, JsonObject me) {
        String myId = me.get("_id").getAsString();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonObject u : store.find("users", u -> !u.get("_id").getAsString().equals(myId))) {
            String id = u.get("_id").getAsString();
            if (ProfileEndpoints.follows(store, myId, id) || blocked(store, myId, id)) continue;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", id);
            row.put("name", u.get("name").getAsString());
            row.put("pickzonId", u.get("userName").getAsString());
            row.put("profilePic", AccountEndpoints.picture(u));
            row.put("status", 0);
            row.put("mutualFriendCount", "0");
            row.put("celebrity", u.has("celebrity") ? u.get("celebrity").getAsInt() : 0);
            rows.add(row);
        }
        return rows;
    }

    /** One page of posts (newest first, blocked users left out) as LegacyFeedResponse. */
    static Map<String, Object> feedPage(Store store, JsonObject me, Predicate<JsonObject> where, int pageNo) {
        String myId = me.get("_id").getAsString();
        List<JsonObject> posts = store.find("posts", p -> where.test(p) && !blocked(store, myId, p.get("userId").getAsString())
                && store.get("blockedPosts", myId + ":" + p.get("_id").getAsString()) == null);
        posts.sort(Comparator.comparing((JsonObject p) -> Long.parseLong(p.get("_id").getAsString())).reversed());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonObject p : posts.subList(Math.min(posts.size(), (pageNo - 1) * PAGE_SIZE), Math.min(posts.size(), pageNo * PAGE_SIZE))) {
            rows.add(post(store, p, me));
        }
        Map<String, Object> body = ok("", rows);
        body.put("totalPages", (posts.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        return body;
    }

    /** A post as FeedPost2 reads it, seen by me (isLike, isSave, isFollow). */
    static Map<String, Object> post(Store store, JsonObject p, JsonObject me) {
        String id = p.get("_id").getAsString();
        String myId = me.get("_id").getAsString();
        String author = p.get("userId").getAsString();
        int likes = likeCount(store, id);
        int comments = store.find("comments", c -> id.equals(c.get("feedId").getAsString())).size();
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("_id", id);
        row.put("id", id);
        row.put("postId", id);
        row.put("user_info", userInfo(store, author));
        row.put("payload", p.get("payload").getAsString());
        row.put("url", p.get("url"));
        row.put("thumbUrl", p.get("thumbUrl"));
        row.put("tag", p.get("tag"));
        row.put("postType", p.get("postType").getAsString());
        row.put("place", p.get("place").getAsString());
        row.put("latitude", p.get("latitude").getAsString());
        row.put("longitude", p.get("longitude").getAsString());
        row.put("pageId", p.get("pageId").getAsString());
        row.put("isPage", p.get("pageId").getAsString().isEmpty() ? 0 : 1);
        row.put("isGroup", p.get("groupId").getAsString().isEmpty() ? 0 : 1);
        row.put("totalLike", likes);
        row.put("likeCount", String.valueOf(likes));
        row.put("totalComment", comments);
        row.put("commentCount", String.valueOf(comments));
        row.put("viewCount", String.valueOf(store.find("seenFeeds", s -> id.equals(s.get("postId").getAsString())).size()));
        row.put("shareCount", "0");
        row.put("totalShared", 0);
        row.put("isLike", store.get("likes", id + ":" + myId) == null ? 0 : 1);
        row.put("isSave", store.get("saves", myId + ":" + id) == null ? 0 : 1);
        row.put("isFollow", ProfileEndpoints.follows(store, myId, author) ? 1 : 0);
        // The row's cheer button shows for another user's post only (one cannot cheer oneself).
        row.put("isCoinUp", author.equals(myId) ? 0 : 1);
        row.put("createdAt", p.get("createdAt").getAsString());
        row.put("feedTime", feedTime(p.get("createdAt").getAsString()));
        // A re-share carries the post it shares (WallPostAdapter reads its createdAt as yyyy-MM-dd'T'HH:mm:ss.SSS'Z').
        JsonObject shared = p.has("sharedFeedId") ? store.get("posts", p.get("sharedFeedId").getAsString()) : null;
        if (shared != null) {
            Map<String, Object> original = post(store, shared, me);
            original.put("createdAt", java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                    .withZone(java.time.ZoneOffset.UTC).format(Instant.parse(shared.get("createdAt").getAsString())));
            row.put("sharedWallData", original);
        }
        return row;
    }

    /** A user as UserProfile4 reads it (post authors, commenters). */
    static Map<String, Object> userInfo(Store store, String userId) {
        JsonObject u = store.get("users", userId);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", userId);
        info.put("fromId", userId);
        info.put("name", u == null ? "" : u.get("name").getAsString());
        info.put("pickzonId", u == null ? "" : u.get("userName").getAsString());
        info.put("profilePic", AccountEndpoints.picture(u));
        info.put("usertype", u == null ? 0 : u.get("userType").getAsInt());
        return info;
    }

    private static Map<String, Object> comment(Store store, JsonObject c, JsonObject me) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", c.get("id").getAsString());
        row.put("comment", c.get("comment").getAsString());
        row.put("createdAt", c.get("createdAt").getAsString());
        row.put("feedTime", feedTime(c.get("createdAt").getAsString()));
        row.put("commentLikeCount", String.valueOf(commentLikes(store, c.get("id").getAsString())));
        row.put("isLike", me == null || store.get("commentLikes", c.get("id").getAsString() + ":" + me.get("_id").getAsString()) == null ? 0 : 1);
        row.put("isPage", 0);
        row.put("userInfo", userInfo(store, c.get("userId").getAsString()));
        return row;
    }

    private static int commentLikes(Store store, String commentId) {
        return store.find("commentLikes", l -> commentId.equals(l.get("commentId").getAsString())).size();
    }

    private static int likeCount(Store store, String postId) {
        return store.find("likes", l -> postId.equals(l.get("postId").getAsString())).size();
    }

    private static boolean isVideo(JsonObject post) {
        for (var url : post.getAsJsonArray("url")) {
            if (url.getAsString().toLowerCase().matches(".*\\.(mp4|mov|m4v|3gp|webm|m3u8)$")) return true;
        }
        return false;
    }

    /** Did either user block the other (AccountEndpoints "blocks")? */
    static boolean blocked(Store store, String a, String b) {
        return store.get("blocks", a + ":" + b) != null || store.get("blocks", b + ":" + a) != null;
    }

    static JsonObject link(String k1, String v1, String k2, String v2) {
        JsonObject row = new JsonObject();
        row.addProperty(k1, v1);
        row.addProperty(k2, v2);
        return row;
    }

    private static List<String> keys(Store store, String table, Predicate<JsonObject> where) {
        List<String> keys = new ArrayList<>();
        for (JsonObject r : store.find(table, where)) {
            keys.add(table.equals("likes") ? r.get("postId").getAsString() + ":" + r.get("userId").getAsString()
                    : r.get("userId").getAsString() + ":" + r.get("postId").getAsString());
        }
        return keys;
    }

    /** The non-empty values of a repeated form key. */
    private static JsonArray values(StubServer.Request request, String key) {
        JsonArray array = new JsonArray();
        for (String value : request.lists.getOrDefault(key, List.of())) {
            if (!value.trim().isEmpty()) array.add(value.trim());
        }
        return array;
    }

    /** A stored instant as the rows show it (feedTime and the coin history's date are shown as sent):
     * "Just now", "5 min ago", "3 hours ago", "2 days ago", then the date ("1 Dec 2026"); "" for none. */
    static String feedTime(String createdAt) {
        if (createdAt == null || createdAt.isEmpty()) return "";
        Instant at = Instant.parse(createdAt);
        long s = java.time.Duration.between(at, Instant.now()).getSeconds();
        if (s < 60) return "Just now";
        if (s < 3600) return s / 60 + " min ago";
        if (s < 86400) return s / 3600 + (s < 7200 ? " hour ago" : " hours ago");
        if (s < 7 * 86400) return s / 86400 + (s < 2 * 86400 ? " day ago" : " days ago");
        return java.time.format.DateTimeFormatter.ofPattern("d MMM yyyy", java.util.Locale.ENGLISH).withZone(java.time.ZoneOffset.UTC).format(at);
    }

    /** Keeps an uploaded file in "uploads" (by path: bytes, data in Base64); its address on the media host,
     * where GET /uploads/<path> serves it (the feed and the image viewer load post media as given). */
    public static String upload(Store store, String path, byte[] bytes) {
        JsonObject upload = new JsonObject();
        upload.addProperty("bytes", bytes.length);
        upload.addProperty("data", java.util.Base64.getEncoder().encodeToString(bytes));
        store.put("uploads", path, upload);
        return "https://media.example/uploads/" + path;
    }

    private static JsonObject reasons(String title, String... reasons) {
        JsonObject list = new JsonObject();
        list.addProperty("title", title);
        JsonArray reason = new JsonArray();
        for (String r : reasons) reason.add(r);
        list.add("reason", reason);
        return list;
    }

    static String blank(String value) {
        return value == null ? "" : value.trim();
    }

    /** A page number from a query/form value; 1 when absent or not a number. */
    static int page(String value) {
        try {
            return Math.max(1, Integer.parseInt(blank(value)));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    /** The path segments after a "/*" route's prefix: segment(request, 0) is the first. */
    static String segment(StubServer.Request request, String prefix, int index) {
        String[] parts = request.path.substring(prefix.length()).replaceFirst("^/", "").split("/");
        return index < parts.length ? parts[index] : null;
    }

    private static String lastSegment(StubServer.Request request) {
        return request.path.substring(request.path.lastIndexOf('/') + 1);
    }
}
