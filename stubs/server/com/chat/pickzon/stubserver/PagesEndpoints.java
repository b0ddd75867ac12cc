package com.chat.pickzon.stubserver;

import static com.chat.pickzon.stubserver.AccountEndpoints.fail;
import static com.chat.pickzon.stubserver.AccountEndpoints.ok;
import static com.chat.pickzon.stubserver.AccountEndpoints.signedInUser;

import com.google.gson.JsonObject;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Pages and groups: create, list the signed-in user's own and followed/joined ones, details, follow.
 * Tables: "pages" (by id: userId and the create-page fields), "pageFollows" ("<user>:<page>"),
 * "groups" (by id: userId and the create-group fields), "groupMembers" ("<user>:<group>").
 */
public final class PagesEndpoints {
    private static final String[] PAGE_FIELDS = {"pageName", "description", "category", "privacy", "emailId",
            "websiteLink", "companySize", "companyType", "phone", "yearFounded", "title"};
    private static final String[] GROUP_FIELDS = {"name", "description", "category", "location", "privacy"};

    private PagesEndpoints() {
    }

    static void register(StubServer server) {
        Store store = server.store;

        // PageList {page, limit} -> ClipsApiModel{payload: [PageInfo], totalPages}: pages I own or follow.
        server.route("POST", "/page/get-page-listing", request -> {
            JsonObject me = signedInUser(store, request);
            String myId = me.get("_id").getAsString();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonObject p : store.find("pages", p -> myId.equals(p.get("userId").getAsString())
                    || store.get("pageFollows", myId + ":" + p.get("id").getAsString()) != null)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", p.get("id").getAsString());
                row.put("pageId", p.get("id").getAsString());
                row.put("pageName", p.get("pageName").getAsString());
                row.put("description", p.get("description").getAsString());
                row.put("images", "");
                row.put("privacy", privacy(p));
                row.put("userId", p.get("userId").getAsString());
                row.put("verify", 0);
                rows.add(0, row);
            }
            return paged(ok("", null), "payload", "totalPages", rows, request.param("page"), request.param("limit"));
        });

        // CreatePage multipart {pageName, description, category, privacy, emailId, websiteLink,
        // companySize, companyType, phone, yearFounded, title} plus images -> ErrorResponse.
        server.route("POST", "/page/create-page", request -> {
            JsonObject me = signedInUser(store, request);
            if (FeedEndpoints.blank(request.param("pageName")).isEmpty()) {
                return fail("Please enter the page name");
            }
            JsonObject page = record(store, me, request, PAGE_FIELDS);
            store.put("pages", page.get("id").getAsString(), page);
            return ok("Page created successfully", null);
        });

        // PageDetail ?pageId -> PageDetailsResponse{payload: PageDetails}.
        server.route("GET", "/page/get-page-details", request -> {
            JsonObject me = signedInUser(store, request);
            JsonObject p = store.get("pages", request.param("pageId"));
            if (p == null) {
                return fail("This page is no longer available");
            }
            String id = p.get("id").getAsString();
            Map<String, Object> d = new LinkedHashMap<>();
            for (String field : PAGE_FIELDS) d.put(field, p.get(field).getAsString());
            d.put("privacy", privacy(p));
            d.put("id", id);
            d.put("pageId", id);
            d.put("name", p.get("pageName").getAsString());
            d.put("userId", p.get("userId").getAsString());
            d.put("createdDate", p.get("createdAt").getAsString());
            d.put("countFollower", String.valueOf(store.find("pageFollows", f -> id.equals(f.get("pageId").getAsString())).size()));
            d.put("countLike", "0");
            d.put("isLike", store.get("pageFollows", me.get("_id").getAsString() + ":" + id) == null ? 0 : 1);
            d.put("isBlock", 0);
            d.put("images", "");
            d.put("coverImages", "");
            d.put("actualImages", "");
            d.put("profilePic", "");
            d.put("followUser", List.of());
            d.put("subAdmin", List.of());
            return ok("", d);
        });

        // Follow (status 1) or unfollow (0) a page: {pageId, status} -> ErrorResponse.
        server.route("POST", "/page/follow-page", request -> {
            JsonObject me = signedInUser(store, request);
            String pageId = request.param("pageId");
            JsonObject p = store.get("pages", pageId);
            if (p == null) {
                return fail("This page is no longer available");
            }
            String key = me.get("_id").getAsString() + ":" + pageId;
            if ("1".equals(request.param("status"))) {
                store.put("pageFollows", key, FeedEndpoints.link("pageId", pageId, "userId", me.get("_id").getAsString()));
                return ok("Page followed", null);
            }
            store.remove("pageFollows", key);
            return ok("Page unfollowed", null);
        });

        // GroupViewModel ?pageNumber&pageLimit -> GroupListResponse{errNum: 1, result: [BannerItem], totalPage}:
        // groups I created or joined.
        server.route("GET", "/group/get-all-group-list", request -> {
            JsonObject me = signedInUser(store, request);
            String myId = me.get("_id").getAsString();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonObject g : store.find("groups", g -> store.get("groupMembers", myId + ":" + g.get("id").getAsString()) != null)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", g.get("id").getAsString());
                row.put("name", g.get("name").getAsString());
                row.put("images", "");
                row.put("userId", g.get("userId").getAsString());
                row.put("description", g.get("description").getAsString());
                rows.add(0, row);
            }
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("errNum", 1);
            body.put("message", "");
            return paged(body, "result", "totalPage", rows, request.param("pageNumber"), request.param("pageLimit"));
        });

        // CreateGroup multipart {name, groupId, description, category, location, privacy} plus
        // images -> ErrorResponse. The creator is the group's first member.
        server.route("POST", "/group/create-group", request -> {
            JsonObject me = signedInUser(store, request);
            if (FeedEndpoints.blank(request.param("name")).isEmpty()) {
                return fail("Please enter the group name");
            }
            JsonObject group = record(store, me, request, GROUP_FIELDS);
            String id = group.get("id").getAsString();
            store.put("groups", id, group);
            store.put("groupMembers", me.get("_id").getAsString() + ":" + id,
                    FeedEndpoints.link("groupId", id, "userId", me.get("_id").getAsString()));
            return ok("Group created successfully", null);
        });

        // GroupDetails ?groupId -> GroupDetailsState{result: GroupDetailsResult}.
        server.route("GET", "/group/get-group-details", request -> {
            JsonObject me = signedInUser(store, request);
            JsonObject g = store.get("groups", request.param("groupId"));
            if (g == null) {
                return fail("This group is no longer available");
            }
            String id = g.get("id").getAsString();
            Map<String, Object> d = new LinkedHashMap<>();
            for (String field : GROUP_FIELDS) d.put(field, g.get(field).getAsString());
            d.put("privacy", privacy(g));
            d.put("id", id);
            d.put("userId", g.get("userId").getAsString());
            d.put("images", "");
            d.put("actualImage", "");
            d.put("coverImages", "");
            d.put("profilePic", "");
            d.put("groupMemberCount", String.valueOf(store.find("groupMembers", m -> id.equals(m.get("groupId").getAsString())).size()));
            d.put("followUser", List.of());
            d.put("subAdmin", List.of());
            d.put("isBlock", 0);
            d.put("isLike", store.get("groupMembers", me.get("_id").getAsString() + ":" + id) == null ? 0 : 1);
            d.put("createDate", g.get("createdAt").getAsString());
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("status", 1);
            body.put("message", "");
            body.put("result", d);
            return body;
        });
    }

    private static JsonObject record(Store store, JsonObject me, StubServer.Request request, String[] fields) {
        JsonObject r = new JsonObject();
        r.addProperty("id", store.newId());
        r.addProperty("userId", me.get("_id").getAsString());
        for (String field : fields) r.addProperty(field, FeedEndpoints.blank(request.param(field)));
        r.addProperty("createdAt", Instant.now().toString());
        return r;
    }

    private static int privacy(JsonObject r) {
        String value = r.get("privacy").getAsString();
        return value.matches("\\d+") ? Integer.parseInt(value) : 0;
    }

    private static Map<String, Object> paged(Map<String, Object> body, String listKey, String pagesKey,
                                             List<Map<String, Object>> rows, String page, String limit) {
        int size = Math.max(1, FeedEndpoints.page(limit == null ? "20" : limit));
        int pageNo = FeedEndpoints.page(page);
        body.put(listKey, rows.subList(Math.min(rows.size(), (pageNo - 1) * size), Math.min(rows.size(), pageNo * size)));
        body.put(pagesKey, (rows.size() + size - 1) / size);
        return body;
    }
}
