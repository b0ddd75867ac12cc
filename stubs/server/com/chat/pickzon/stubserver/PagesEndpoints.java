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
import java.util.stream.Stream;

/**
 * Pages and groups: create, list the signed-in user's own and followed/joined ones, details, follow.
 * Tables: "pages" (by id: userId and the create-page fields), "pageFollows" ("<user>:<page>"),
 * "groups" (by id: userId and the create-group fields), "groupMembers" ("<user>:<group>").
 */
public final class PagesEndpoints {
    private static final String[] PAGE_FIELDS = {"pageName", "description", "category", "privacy", "emailId",
            "websiteLink", "companySize", "companyType", "phone", "yearFounded", "title"};
    private static final String[][] NOTIF_TYPES = {{"all", "All notifications", "Pause every notification"},
            {"like", "Likes", "When someone likes your post"}, {"comment", "Comments", "When someone comments on your post"},
            {"follow", "New followers", "When someone follows you"}};
    private static final String[] JOB_FIELDS = {"jobTitle", "company", "description", "jobType", "workplace",
            "experienceLevel", "industry", "education", "jobTime", "currency", "salaryPaid"};
    private static final String[] JOB_NUMBERS = {"minimumSalary", "maximumSalary", "openings", "salaryvisibility"};
    private static final List<String> JOB_INDUSTRIES = List.of("Software", "Retail", "Healthcare", "Education");
    private static final List<String> JOB_TYPES = List.of("Full time", "Part time", "Internship", "Contract");
    private static final List<String> JOB_WORKPLACES = List.of("On-site", "Remote", "Hybrid");
    private static final int FREE_LISTINGS = 1;
    private static final String[][] MARKET_CATEGORIES = {{"Electronics", "Phones", "Laptops"},
            {"Furniture", "Chairs", "Tables"}, {"Vehicles", "Cars", "Bikes"}};
    private static final List<String> GROUP_CATEGORIES = List.of("Friends", "Family", "Sports", "Travel", "Business", "Education");
    private static final List<String> PAGE_CATEGORIES = List.of("Food", "Business", "Education", "Entertainment", "Sports", "Others");
    private static final String[][] COUNTRIES = {{"IN", "India", "91"}, {"US", "United States", "1"}, {"GB", "United Kingdom", "44"}};
    private static final String[] GROUP_FIELDS = {"name", "description", "category", "location", "privacy"};

    private PagesEndpoints() {
    }

    static void register(StubServer server) {
        Store store = server.store;
        registerSearch(server);
        registerGroup(server);
        registerPageWall(server);
        registerNotificationSettings(server);
        registerMarketCategories(server);
        registerJobs(server);
        registerPageAdmin(server);
        registerJobScreens(server);

        // PageList {page, limit} -> ClipsApiModel{payload: [PageInfo], totalPages}: pages I own or follow.
        server.route("POST", "/page/get-page-listing", request -> {
            JsonObject me = signedInUser(store, request);
            String myId = me.get("_id").getAsString();
            List<Map<String, Object>> rows = pageRows(store, p -> myId.equals(p.get("userId").getAsString())
                    || store.get("pageFollows", myId + ":" + p.get("id").getAsString()) != null);
            java.util.Collections.reverse(rows);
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
            page.add("location", location(request));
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
            d.put("isBlock", store.get("blockedPages", me.get("_id").getAsString() + ":" + id) == null ? 0 : 1);
            d.put("images", "");
            d.put("coverImages", "");
            d.put("actualImages", "");
            d.put("profilePic", "");
            d.put("followUser", List.of());
            d.put("subAdmin", List.of());
            d.put("location", p.get("location"));
            d.put("verify", Map.of("status", p.has("verifyStatus") ? p.get("verifyStatus").getAsInt() : 0, "rejectedReason", ""));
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
                followPage(store, me.get("_id").getAsString(), pageId);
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
            d.put("isBlock", store.get("groupBlocks", me.get("_id").getAsString() + ":" + id) == null ? 0 : 1);
            d.put("isLike", store.get("groupMembers", me.get("_id").getAsString() + ":" + id) == null ? 0 : 1);
            d.put("createDate", g.get("createdAt").getAsString());
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("status", 1);
            body.put("message", "");
            body.put("result", d);
            return body;
        });
    }

    /**
     * Marketplace category picker (CategoryFragment/CategoryFragment2). The listing plan: a user may
     * have FREE_LISTINGS listings plus those of a bought plan ("listingPlans" by user id: extraListings;
     * purchases answer unpaid here, so none is stored); "listings" holds the user's listings (userId).
     */
    static void registerMarketCategories(StubServer server) {
        Store store = server.store;

        // HttpPostTask form {msisdn} -> {errNum: "99", result: 1 room for a listing | 0 limit reached, message}.
        server.route("POST", "/api/checkUserPlan/", request -> {
            JsonObject me = signedInUser(store, request);
            String myId = me.get("_id").getAsString();
            JsonObject plan = store.get("listingPlans", myId);
            int limit = FREE_LISTINGS + (plan == null ? 0 : plan.get("extraListings").getAsInt());
            int used = store.find("listings", l -> myId.equals(l.get("userId").getAsString())).size();
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("errNum", "99");
            body.put("result", used < limit ? 1 : 0);
            body.put("message", used < limit ? "" : "You have reached your listing limit");
            return body;
        });

        // Call_Api GET api/allcategory -> {errNum: "99", result: [{_id, name, subcategory, imagepath, staticCategory}]}.
        server.route("GET", "/api/allcategory", request -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = 0; i < MARKET_CATEGORIES.length; i++) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("_id", "c" + (i + 1));
                row.put("name", MARKET_CATEGORIES[i][0]);
                row.put("subcategory", MARKET_CATEGORIES[i].length - 1);
                row.put("imagepath", "");
                row.put("staticCategory", "0");
                rows.add(row);
            }
            return Map.of("errNum", "99", "result", rows);
        });

        // Call_Api GET api/allsubcategory?categoryid= -> {errNum: "99", result: [{_id, name}]}.
        server.route("GET", "/api/allsubcategory", request -> {
            String id = FeedEndpoints.blank(request.param("categoryid"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = 0; i < MARKET_CATEGORIES.length; i++) {
                if (!id.equals("c" + (i + 1))) continue;
                for (int j = 1; j < MARKET_CATEGORIES[i].length; j++) rows.add(Map.of("_id", id + "s" + j, "name", MARKET_CATEGORIES[i][j]));
            }
            return rows.isEmpty() ? Map.of("errNum", "0", "msg", "No such category") : Map.of("errNum", "99", "result", rows);
        });
    }

    /** Job posts: "jobs" (by id: userId and the job-form fields), "savedJobs" ("<user>:<job>"). */
    static void registerJobs(StubServer server) {
        Store store = server.store;

        // JobHomeScreen: GET job/get-suggested-jobs/{page} -> SuggestedJobModel{payload: [SuggestedJobPayload], totalPages}:
        // others' jobs, newest first.
        server.route("GET", "/job/get-suggested-jobs/*", request -> {
            JsonObject me = signedInUser(store, request);
            String myId = me.get("_id").getAsString();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonObject j : store.find("jobs", j -> !myId.equals(j.get("userId").getAsString()))) rows.add(0, job(store, j, myId));
            Map<String, Object> body = paged(ok("", null), "payload", "totalPages", rows,
                    FeedEndpoints.segment(request, "/job/get-suggested-jobs", 0), "10");
            body.put("totalRecords", rows.size());
            return body;
        });

        // Save (key 1) or unsave (0): form {jobId, key} -> SuggestedJobModel{status, message}.
        server.route("POST", "/job/save-unsave-job", request -> {
            JsonObject me = signedInUser(store, request);
            String jobId = FeedEndpoints.blank(request.param("jobId"));
            if (store.get("jobs", jobId) == null) {
                return fail("This job is no longer available");
            }
            String key = me.get("_id").getAsString() + ":" + jobId;
            if ("1".equals(request.param("key"))) {
                store.put("savedJobs", key, FeedEndpoints.link("jobId", jobId, "userId", me.get("_id").getAsString()));
                return ok("Job saved", List.of());
            }
            store.remove("savedJobs", key);
            return ok("Job removed from saved jobs", List.of());
        });
    }

    /**
     * The job screens besides the suggestions: the form's lists, posting (CreateJobSecondPage), my posted jobs,
     * my saved (type 1) and applied (type 2) jobs, applicants ("jobApplications" "<user>:<job>") and the search
     * that JobFilters and SearchJob run.
     */
    static void registerJobScreens(StubServer server) {
        Store store = server.store;

        // CreateJob/JobFilters -> CreateJobFormData{status, payload: {jobCategories, jobIndustries, jobTypes, jobWorkplaces}}.
        server.route("GET", "/job/get-job-form", request -> {
            signedInUser(store, request);
            return ok("", Map.of("jobCategories", List.of(), "jobIndustries", JOB_INDUSTRIES, "jobTypes", JOB_TYPES, "jobWorkplaces", JOB_WORKPLACES));
        });

        // CreateJobSecondPage (ApiClient JSON): the two pages' fields, skills an array -> {status, message}.
        server.route("POST", "/job/create-job", request -> {
            JsonObject me = signedInUser(store, request);
            if (FeedEndpoints.blank(request.param("jobTitle")).isEmpty() || FeedEndpoints.blank(request.param("description")).isEmpty()) {
                return fail("Please enter the job title and description");
            }
            JsonObject j = createJob(store, me.get("_id").getAsString(), request.param("jobTitle"), FeedEndpoints.blank(request.param("company")));
            for (String field : JOB_FIELDS) j.addProperty(field, FeedEndpoints.blank(request.param(field)));
            for (String field : JOB_NUMBERS) j.addProperty(field, FeedEndpoints.blank(request.param(field)));
            j.addProperty("gender", FeedEndpoints.blank(request.param("gender")));
            if (request.json != null && request.json.getAsJsonObject().has("skills")) j.add("skills", request.json.getAsJsonObject().get("skills"));
            return ok("Job posted successfully", null);
        });

        // PostedJobs: GET job/posted-jobs/{page} -> PostedJobModel{payload: [PostedJobPayload], totalPages}: my jobs, newest first.
        server.route("GET", "/job/posted-jobs/*", request -> {
            String myId = signedInUser(store, request).get("_id").getAsString();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonObject j : store.find("jobs", j -> myId.equals(j.get("userId").getAsString()))) rows.add(0, job(store, j, myId));
            return paged(ok("", null), "payload", "totalPages", rows, FeedEndpoints.segment(request, "/job/posted-jobs", 0), "10");
        });

        // MyJobs: GET job/my-jobs/{page}/{type} (the app sends the type as "{1}" saved or "{2}" applied) -> JobsResponse.
        server.route("GET", "/job/my-jobs/*", request -> {
            String myId = signedInUser(store, request).get("_id").getAsString();
            String table = FeedEndpoints.segment(request, "/job/my-jobs", 1).replaceAll("\\D", "").equals("2") ? "jobApplications" : "savedJobs";
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonObject j : store.find("jobs", j -> store.get(table, myId + ":" + j.get("id").getAsString()) != null)) {
                Map<String, Object> row = job(store, j, myId);
                row.put("savedApplied", table.equals("savedJobs") ? 1 : 2);
                rows.add(row);
            }
            return paged(ok("", null), "payload", "totalPages", rows, FeedEndpoints.segment(request, "/job/my-jobs", 0), "10");
        });

        // JobDetails: GET job/get-job-details/{jobId} -> JobDetailsModel{payload: [the job]}.
        server.route("GET", "/job/get-job-details/*", request -> {
            String myId = signedInUser(store, request).get("_id").getAsString();
            JsonObject j = store.get("jobs", FeedEndpoints.segment(request, "/job/get-job-details", 0));
            if (j == null) return fail("This job is no longer available");
            return ok("", List.of(job(store, j, myId)));
        });

        // JobApplicants: form {jobId (empty: all my jobs), key, pageNumber} -> SuggestedJobModel: one row per application,
        // the job with the applicant as its "employer".
        server.route("POST", "/job/fetch-job-applicants", request -> {
            String myId = signedInUser(store, request).get("_id").getAsString();
            String jobId = FeedEndpoints.blank(request.param("jobId"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonObject a : store.find("jobApplications", a -> jobId.isEmpty() || jobId.equals(a.get("jobId").getAsString()))) {
                JsonObject j = store.get("jobs", a.get("jobId").getAsString());
                if (j == null || !myId.equals(j.get("userId").getAsString())) continue;
                Map<String, Object> row = job(store, j, myId);
                JsonObject u = store.get("users", a.get("userId").getAsString());
                row.put("employer", Map.of("userId", u.get("_id").getAsString(), "name", u.get("name").getAsString(),
                        "pickzonId", u.get("userName").getAsString(), "profilePic", AccountEndpoints.picture(u), "livesIn", ""));
                rows.add(row);
            }
            return paged(ok("", null), "payload", "totalPages", rows, request.param("pageNumber"), "20");
        });

        // JobFilters/SearchJob: form {keyword, pageNumber} -> SuggestedJobModel: others' jobs with the keyword in a field.
        server.route("POST", "/job/job-search", request -> {
            String myId = signedInUser(store, request).get("_id").getAsString();
            String key = FeedEndpoints.blank(request.param("keyword")).toLowerCase();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonObject j : store.find("jobs", j -> !myId.equals(j.get("userId").getAsString()) && Stream.of(JOB_FIELDS)
                    .anyMatch(f -> j.get(f).getAsString().toLowerCase().contains(key)))) {
                rows.add(job(store, j, myId));
            }
            return paged(ok("", null), "payload", "totalPages", rows, request.param("pageNumber"), "10");
        });
    }

    /** userId applies to a job (applications come from outside the app), for tests that need one. */
    public static void applyToJob(Store store, String userId, String jobId) {
        store.put("jobApplications", userId + ":" + jobId, FeedEndpoints.link("jobId", jobId, "userId", userId));
    }

    /** A job as SuggestedJobPayload reads it, seen by the user myId. */
    private static Map<String, Object> job(Store store, JsonObject j, String myId) {
        String id = j.get("id").getAsString();
        JsonObject owner = store.get("users", j.get("userId").getAsString());
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("jobId", id);
        row.put("_id", id);
        for (String field : JOB_FIELDS) row.put(field, j.get(field).getAsString());
        for (String field : JOB_NUMBERS) row.put(field, j.has(field) && j.get(field).getAsString().matches("\\d+") ? Integer.parseInt(j.get(field).getAsString()) : 0);
        row.put("createdAt", j.get("createdAt").getAsString());
        row.put("isSaved", store.get("savedJobs", myId + ":" + id) == null ? 0 : 1);
        row.put("isApplied", store.get("jobApplications", myId + ":" + id) == null ? 0 : 1);
        row.put("applicantCount", store.find("jobApplications", a -> id.equals(a.get("jobId").getAsString())).size());
        row.put("skills", j.has("skills") ? j.get("skills") : List.of());
        row.put("location", Map.of("city", "", "state", "", "country", ""));
        row.put("employer", Map.of("userId", j.get("userId").getAsString(), "name", owner == null ? "" : owner.get("name").getAsString(),
                "pickzonId", owner == null ? "" : owner.get("userName").getAsString(), "profilePic", AccountEndpoints.picture(owner), "livesIn", ""));
        return row;
    }

    /** A job post as the create-job form stores it, for tests that need an existing one. */
    public static JsonObject createJob(Store store, String ownerId, String jobTitle, String company) {
        JsonObject j = new JsonObject();
        String id = store.newId();
        j.addProperty("id", id);
        j.addProperty("userId", ownerId);
        for (String field : JOB_FIELDS) j.addProperty(field, "");
        j.addProperty("jobTitle", jobTitle);
        j.addProperty("company", company);
        j.addProperty("createdAt", Instant.now().toString());
        return store.put("jobs", id, j);
    }

    /** Notification mute settings (MuteNotifications). "notifSettings" ("<user>:<type>": value 1 on, 0 muted; on when absent). */
    static void registerNotificationSettings(StubServer server) {
        Store store = server.store;

        // GET notif/notification-setting -> MuteNotificationNewModel{payload: [{notifType, title, subTitle, value}]}, "all" first.
        server.route("GET", "/notif/notification-setting", request -> {
            JsonObject me = signedInUser(store, request);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (String[] t : NOTIF_TYPES) {
                JsonObject set = store.get("notifSettings", me.get("_id").getAsString() + ":" + t[0]);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("notifType", t[0]);
                row.put("title", t[1]);
                row.put("subTitle", t[2]);
                row.put("value", set == null ? 1 : set.get("value").getAsInt());
                rows.add(row);
            }
            return ok("", rows);
        });

        // PUT JSON {notifType, status} -> ErrorResponse; "all" sets every type.
        server.route("PUT", "/notif/update-notification-setting", request -> {
            JsonObject me = signedInUser(store, request);
            String type = FeedEndpoints.blank(request.param("notifType"));
            int value = "1".equals(request.param("status")) ? 1 : 0;
            boolean known = false;
            for (String[] t : NOTIF_TYPES) {
                if (!type.equals("all") && !type.equals(t[0])) continue;
                known = true;
                JsonObject set = new JsonObject();
                set.addProperty("value", value);
                store.put("notifSettings", me.get("_id").getAsString() + ":" + t[0], set);
            }
            return known ? ok("Notification setting updated", null) : fail("Unknown notification type");
        });
    }

    /** One group's membership and wall. Join requests of private groups: "groupRequests" ("<user>:<group>"). */
    static void registerGroup(StubServer server) {
        Store store = server.store;

        // Join (action 1) or drop a suggestion (0): form {groupId, action} -> {status, message,
        // payload: {followStatus}}. A private group (privacy 1) gets a join request instead.
        server.route("POST", "/group/suggestion-accept-reject", request -> {
            JsonObject me = signedInUser(store, request);
            String myId = me.get("_id").getAsString();
            JsonObject g = store.get("groups", FeedEndpoints.blank(request.param("groupId")));
            if (g == null) {
                return fail("This group is no longer available");
            }
            String id = g.get("id").getAsString();
            if (!"1".equals(request.param("action"))) {
                store.put("groupSuggestionsRemoved", myId + ":" + id, FeedEndpoints.link("groupId", id, "userId", myId));
                return ok("Suggestion removed", null);
            }
            if (privacy(g) == 1) {
                store.put("groupRequests", myId + ":" + id, FeedEndpoints.link("groupId", id, "userId", myId));
                return ok("Request sent", Map.of("followStatus", 2));
            }
            joinGroup(store, myId, id);
            return ok("You joined the group", Map.of("followStatus", 1));
        });

        // CreateGroup's category picker -> GroupCategoryResponse{status, payload: [name]}.
        server.route("GET", "/group/fetch-all-group-category", request -> {
            signedInUser(store, request);
            return ok("", GROUP_CATEGORIES);
        });

        // GroupSuggestions: suggestions (groups I'm not in, haven't asked to join or dismissed) and
        // joined groups -> GroupSuggestionModel{payload: [GroupSuggestData], totalPages}.
        server.route("GET", "/group/get-group-suggested-list", request -> {
            JsonObject me = signedInUser(store, request);
            String myId = me.get("_id").getAsString();
            return groupRows(store, g -> Stream.of("groupMembers", "groupRequests", "groupSuggestionsRemoved")
                    .allMatch(t -> store.get(t, myId + ":" + g.get("id").getAsString()) == null), request);
        });
        server.route("GET", "/group/get-group-join-list", request -> {
            JsonObject me = signedInUser(store, request);
            String myId = me.get("_id").getAsString();
            return groupRows(store, g -> !myId.equals(g.get("userId").getAsString())
                    && store.get("groupMembers", myId + ":" + g.get("id").getAsString()) != null, request);
        });

        // GroupDetails invite: form {groupId, invite[]: user ids} -> ErrorResponse; each invitee is notified (type groupInvite).
        server.route("POST", "/group/group-invite", request -> {
            JsonObject me = signedInUser(store, request);
            JsonObject g = store.get("groups", FeedEndpoints.blank(request.param("groupId")));
            if (g == null) {
                return fail("This group is no longer available");
            }
            for (String to : request.lists.getOrDefault("invite[]", List.of())) {
                if (store.get("users", to.trim()) != null) inviteToGroup(store, me, to.trim(), g);
            }
            return ok("Invitation sent", null);
        });

        // GroupSuggestions from=invite: ?pageNumber&pageLimit -> GroupInviteListModel{payload: [GroupInviteData], totalPage}:
        // the groups I'm invited to, with who invited me.
        server.route("GET", "/group/get-group-invite-list", request -> {
            String myId = signedInUser(store, request).get("_id").getAsString();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonObject i : store.find("groupInvites", i -> myId.equals(i.get("userId").getAsString()))) {
                JsonObject g = store.get("groups", i.get("groupId").getAsString());
                JsonObject from = store.get("users", i.get("fromUserId").getAsString());
                if (g == null) continue;
                rows.add(Map.of("groupId", g.get("id").getAsString(), "name", g.get("name").getAsString(), "description", g.get("description").getAsString(),
                        "userId", from.get("_id").getAsString(), "userName", from.get("name").getAsString(),
                        "profilePic", AccountEndpoints.picture(from), "profile_pic", AccountEndpoints.picture(from)));
            }
            return paged(ok("", null), "payload", "totalPage", rows, request.param("pageNumber"), request.param("pageLimit"));
        });

        // Accept (status 1: join the group) or decline (0) an invitation: JSON {groupId, status} -> ErrorResponse.
        server.route("POST", "/group/group-invite-accept-reject", request -> {
            String myId = signedInUser(store, request).get("_id").getAsString();
            String id = FeedEndpoints.blank(request.param("groupId"));
            if (store.remove("groupInvites", myId + ":" + id) == null || store.get("groups", id) == null) {
                return fail("This invitation is no longer available");
            }
            if (!"1".equals(request.param("status"))) return ok("Invitation declined", null);
            joinGroup(store, myId, id);
            return ok("You joined the group", null);
        });

        // GroupSuggestions from=request: ?pageNumber&pageLimit -> GroupRequestListModel{payload: [RequestListsData], totalPage}:
        // the join requests to my groups.
        server.route("GET", "/group/get-group-request-list", request -> {
            String myId = signedInUser(store, request).get("_id").getAsString();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonObject r : store.find("groupRequests", r -> true)) {
                JsonObject g = store.get("groups", r.get("groupId").getAsString());
                JsonObject u = store.get("users", r.get("userId").getAsString());
                if (g == null || u == null || !myId.equals(g.get("userId").getAsString())) continue;
                rows.add(Map.of("groupId", g.get("id").getAsString(), "name", g.get("name").getAsString(),
                        "userId", u.get("_id").getAsString(), "userName", u.get("name").getAsString(), "profilePic", AccountEndpoints.picture(u)));
            }
            return paged(ok("", null), "payload", "totalPage", rows, request.param("pageNumber"), request.param("pageLimit"));
        });

        // PageRequestAdapter Accept (action 1: the asker becomes a member) or Decline (0) a join request to my group:
        // JSON {groupId, action, userId} -> {status, message}. Either way the request ends.
        server.route("POST", "/api/groupRequestAcceptReject", request -> {
            String myId = signedInUser(store, request).get("_id").getAsString();
            String id = FeedEndpoints.blank(request.param("groupId"));
            String userId = FeedEndpoints.blank(request.param("userId"));
            JsonObject g = store.get("groups", id);
            if (g == null || !myId.equals(g.get("userId").getAsString()) || store.remove("groupRequests", userId + ":" + id) == null) {
                return fail("This request is no longer available");
            }
            if (!"1".equals(request.param("action"))) return ok("Request declined", null);
            store.put("groupMembers", userId + ":" + id, FeedEndpoints.link("groupId", id, "userId", userId));
            return ok("Request accepted", null);
        });

        // SearchGroup: ?keyword -> GroupSearchModel{payload: [{id, name, description, images}]}: groups named with the
        // keyword, leaving out those I blocked.
        server.route("GET", "/group/get-group-search-list", request -> {
            String myId = signedInUser(store, request).get("_id").getAsString();
            String key = FeedEndpoints.blank(request.param("keyword")).trim().toLowerCase();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonObject g : store.find("groups", g -> g.get("name").getAsString().toLowerCase().contains(key)
                    && store.get("groupBlocks", myId + ":" + g.get("id").getAsString()) == null)) {
                rows.add(Map.of("id", g.get("id").getAsString(), "name", g.get("name").getAsString(),
                        "description", g.get("description").getAsString(), "images", ""));
            }
            return ok("", rows);
        });

        // Leave: form {groupId} -> {status, message}.
        server.route("POST", "/group/remove-group-from-joined-list", request -> {
            JsonObject me = signedInUser(store, request);
            String key = me.get("_id").getAsString() + ":" + FeedEndpoints.blank(request.param("groupId"));
            if (store.remove("groupMembers", key) == null) {
                return fail("You are not a member of this group");
            }
            return ok("You left the group", null);
        });

        // TagFriendPostActivity (from GroupDetails): ?groupId&type -> FriendListResponse2{status, payload: [Friend]}:
        // the people I follow who are neither members nor invited yet.
        server.route("GET", "/group/get-group-invite-friend-list", request -> {
            JsonObject me = signedInUser(store, request);
            String myId = me.get("_id").getAsString();
            String id = FeedEndpoints.blank(request.param("groupId"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonObject u : store.find("users", u -> ProfileEndpoints.follows(store, myId, u.get("_id").getAsString())
                    && Stream.of("groupMembers", "groupInvites").allMatch(t -> store.get(t, u.get("_id").getAsString() + ":" + id) == null))) {
                rows.add(friend(store, u.get("_id").getAsString()));
            }
            return ok("", rows);
        });

        // CreateGroup in edit mode: multipart {name, groupId, description, category, location, privacy} -> ErrorResponse. Owner only.
        server.route("POST", "/group/update-group", request -> {
            JsonObject me = signedInUser(store, request);
            JsonObject g = store.get("groups", FeedEndpoints.blank(request.param("groupId")));
            if (g == null || !g.get("userId").getAsString().equals(me.get("_id").getAsString())) {
                return fail("Only the group's owner can edit it");
            }
            if (FeedEndpoints.blank(request.param("name")).isEmpty()) {
                return fail("Please enter the group name");
            }
            for (String field : GROUP_FIELDS) {
                if (request.param(field) != null) g.addProperty(field, request.param(field));
            }
            return ok("Group updated successfully", null);
        });

        // GroupDetails delete: form {groupId} -> {status, message}. Owner only; the members go with it.
        server.route("POST", "/group/delete-group", request -> {
            JsonObject me = signedInUser(store, request);
            JsonObject g = store.get("groups", FeedEndpoints.blank(request.param("groupId")));
            if (g == null || !g.get("userId").getAsString().equals(me.get("_id").getAsString())) {
                return fail("Only the group's owner can delete it");
            }
            String id = g.get("id").getAsString();
            store.remove("groups", id);
            for (JsonObject m : store.find("groupMembers", m -> id.equals(m.get("groupId").getAsString()))) {
                store.remove("groupMembers", m.get("userId").getAsString() + ":" + id);
            }
            return ok("Group deleted successfully", null);
        });

        // Block a group (JSON {groupId}): I leave it and it is kept in "groupBlocks" ("<user>:<group>").
        server.route("POST", "/group/block", request -> {
            JsonObject me = signedInUser(store, request);
            String myId = me.get("_id").getAsString();
            String id = FeedEndpoints.blank(request.param("groupId"));
            if (store.get("groups", id) == null) {
                return fail("This group is no longer available");
            }
            store.remove("groupMembers", myId + ":" + id);
            store.put("groupBlocks", myId + ":" + id, FeedEndpoints.link("groupId", id, "userId", myId));
            return ok("Group blocked", null);
        });

        // Report a group: JSON {groupId, reportMessage} -> ErrorResponse; kept in "groupReports" ("<user>:<group>").
        server.route("POST", "/group/report", request -> {
            JsonObject me = signedInUser(store, request);
            String id = FeedEndpoints.blank(request.param("groupId"));
            if (store.get("groups", id) == null) {
                return fail("This group is no longer available");
            }
            JsonObject report = FeedEndpoints.link("groupId", id, "reportMessage", FeedEndpoints.blank(request.param("reportMessage")));
            store.put("groupReports", me.get("_id").getAsString() + ":" + id, report);
            return ok("Thanks, the group has been reported", null);
        });

        // GroupPageFragment: GET feed/get-group-feeds-listing/{groupId}/{page} -> PageWallResponse
        // {status, wallPost: [posts], totalPages}.
        server.route("GET", "/feed/get-group-feeds-listing/*", request -> {
            JsonObject me = signedInUser(store, request);
            String id = FeedEndpoints.segment(request, "/feed/get-group-feeds-listing", 0);
            Map<String, Object> body = FeedEndpoints.feedPage(store, me, p -> id.equals(p.get("groupId").getAsString()),
                    FeedEndpoints.page(FeedEndpoints.segment(request, "/feed/get-group-feeds-listing", 1)));
            body.put("wallPost", body.remove("payload"));
            return body;
        });

        // GroupVideosFragment: GET group/get-group-videos/{groupId}/{page} -> LegacyFeedResponse of its video posts.
        server.route("GET", "/group/get-group-videos/*", request -> {
            JsonObject me = signedInUser(store, request);
            String id = FeedEndpoints.segment(request, "/group/get-group-videos", 0);
            return FeedEndpoints.feedPage(store, me, p -> id.equals(p.get("groupId").getAsString()) && isVideo(p),
                    FeedEndpoints.page(FeedEndpoints.segment(request, "/group/get-group-videos", 1)));
        });
    }

    /**
     * A page's owner side and its visitors' lists: edit, delete, categories and countries for the form,
     * followers and blocked users ("pageBlocks" "<user>:<page>"), suggestions and invitations ("pageInvites"
     * "<user>:<page>"), and the verification request ("pageEmailOtps" by page id: the code sent, and
     * verified; the page's verifyStatus: 0 none, 1 verified, 2 in review, 3 rejected).
     */
    static void registerPageAdmin(StubServer server) {
        Store store = server.store;

        // CreatePage/VerificationPagerActivity -> PageCategoryModel{status, payload: {pageCategory, companySize, companyType}}.
        server.route("GET", "/page/fetch-all-page-category", request -> {
            signedInUser(store, request);
            return ok("", Map.of("pageCategory", PAGE_CATEGORIES, "companySize", List.of("1-10", "11-50", "51-200", "200+"),
                    "companyType", List.of("Public company", "Self-employed", "Partnership", "Non-profit")));
        });

        // -> CountriesModel{status, payload: [{_id, name, isoCode, phonecode, ...}]}.
        server.route("GET", "/user/get-countries", request -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (String[] c : COUNTRIES) {
                rows.add(Map.of("_id", c[0], "name", c[1], "isoCode", c[0], "phonecode", Integer.parseInt(c[2]),
                        "currency", "", "flag", "", "latitude", "", "longitude", "", "timezones", List.of()));
            }
            return ok("", rows);
        });

        // CreatePage in edit mode: the create-page fields plus pageId -> ErrorResponse. Only the owner may.
        server.route("POST", "/page/update-page", request -> {
            JsonObject me = signedInUser(store, request);
            JsonObject p = store.get("pages", FeedEndpoints.blank(request.param("pageId")));
            if (p == null) {
                return fail("This page is no longer available");
            }
            if (!p.get("userId").getAsString().equals(me.get("_id").getAsString())) {
                return fail("Only the page's owner can edit it");
            }
            if (FeedEndpoints.blank(request.param("pageName")).isEmpty()) {
                return fail("Please enter the page name");
            }
            for (String field : PAGE_FIELDS) {
                if (request.param(field) != null && !field.equals("privacy")) p.addProperty(field, request.param(field));
            }
            if (request.param("location[locationName]") != null) p.add("location", location(request));
            store.put("pages", p.get("id").getAsString(), p);
            return ok("Page updated successfully", null);
        });

        // PageDetail/PageList delete (ApiClient, under /api/): DELETE ?pageId -> {status, message}. Only the owner may.
        server.route("DELETE", "/api/page/delete-page", request -> {
            JsonObject me = signedInUser(store, request);
            JsonObject p = store.get("pages", FeedEndpoints.blank(request.param("pageId")));
            if (p == null || !p.get("userId").getAsString().equals(me.get("_id").getAsString())) {
                return fail("Only the page's owner can delete it");
            }
            String id = p.get("id").getAsString();
            store.remove("pages", id);
            for (JsonObject f : store.find("pageFollows", f -> id.equals(f.get("pageId").getAsString()))) {
                store.remove("pageFollows", f.get("userId").getAsString() + ":" + id);
            }
            return ok("Page deleted successfully", null);
        });

        // LikelistActivity followers: form {pageId, pageNumber, pageLimit} -> FriendsResponse{status, payload: [Friend], totalPages}.
        server.route("POST", "/page/page-following", request -> {
            signedInUser(store, request);
            String id = FeedEndpoints.blank(request.param("pageId"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonObject f : store.find("pageFollows", f -> id.equals(f.get("pageId").getAsString()))) {
                rows.add(friend(store, f.get("userId").getAsString()));
            }
            return paged(ok("", null), "payload", "totalPages", rows, request.param("pageNumber"), request.param("pageLimit"));
        });

        // LikelistActivity block list: GET page/blocked-user-list/{pageId}/{page} -> FriendsResponse.
        server.route("GET", "/page/blocked-user-list/*", request -> {
            signedInUser(store, request);
            String id = FeedEndpoints.segment(request, "/page/blocked-user-list", 0);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonObject b : store.find("pageBlocks", b -> id.equals(b.get("pageId").getAsString()))) {
                rows.add(friend(store, b.get("userId").getAsString()));
            }
            return paged(ok("", null), "payload", "totalPages", rows, FeedEndpoints.segment(request, "/page/blocked-user-list", 1), "30");
        });

        // Block (blockBy 1: the user stops following) or unblock (0) a user of my page: JSON {userId, pageId, blockBy}.
        server.route("POST", "/page/block-user", request -> {
            JsonObject me = signedInUser(store, request);
            String pageId = FeedEndpoints.blank(request.param("pageId"));
            String userId = FeedEndpoints.blank(request.param("userId"));
            JsonObject p = store.get("pages", pageId);
            if (p == null || !p.get("userId").getAsString().equals(me.get("_id").getAsString())) {
                return fail("Only the page's owner can block its users");
            }
            String key = userId + ":" + pageId;
            if ("1".equals(request.param("blockBy"))) {
                store.remove("pageFollows", key);
                store.put("pageBlocks", key, FeedEndpoints.link("pageId", pageId, "userId", userId));
                return ok("User blocked", null);
            }
            store.remove("pageBlocks", key);
            return ok("User unblocked", null);
        });

        // SuggestionPage suggestion: ?pageNumber&pageLimit -> PageFollowerListResponse{status, payload: [PageFollowerInfo]}:
        // others' pages I neither follow nor dismissed.
        server.route("GET", "/page/get-page-suggested-list", request -> {
            JsonObject me = signedInUser(store, request);
            String myId = me.get("_id").getAsString();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonObject p : store.find("pages", p -> !myId.equals(p.get("userId").getAsString())
                    && Stream.of("pageFollows", "pageSuggestionsRemoved", "pageBlocks")
                    .allMatch(t -> store.get(t, myId + ":" + p.get("id").getAsString()) == null))) {
                String id = p.get("id").getAsString();
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", id);
                row.put("pageName", p.get("pageName").getAsString());
                row.put("description", p.get("description").getAsString());
                row.put("images", "");
                row.put("privacy", privacy(p));
                row.put("verify", 0);
                row.put("pageFollowerCount", store.find("pageFollows", f -> id.equals(f.get("pageId").getAsString())).size());
                row.put("followUser", List.of());
                rows.add(row);
            }
            return paged(ok("", null), "payload", "totalPages", rows, request.param("pageNumber"), request.param("pageLimit"));
        });

        // Dismiss a suggestion: JSON {pageId} -> ErrorResponse.
        server.route("POST", "/page/remove-page-suggestion", request -> {
            JsonObject me = signedInUser(store, request);
            String id = FeedEndpoints.blank(request.param("pageId"));
            store.put("pageSuggestionsRemoved", me.get("_id").getAsString() + ":" + id, FeedEndpoints.link("pageId", id, "userId", me.get("_id").getAsString()));
            return ok("Suggestion removed", null);
        });

        // SuggestionPage invitations: ?pageNumber -> PageSummaryListResponse{status, payload: [{pageId, pageName, userId, userName}]}.
        server.route("GET", "/page/get-page-invite-list", request -> {
            JsonObject me = signedInUser(store, request);
            String myId = me.get("_id").getAsString();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonObject i : store.find("pageInvites", i -> myId.equals(i.get("userId").getAsString()))) {
                JsonObject p = store.get("pages", i.get("pageId").getAsString());
                JsonObject from = store.get("users", i.get("fromUserId").getAsString());
                if (p == null) continue;
                rows.add(Map.of("pageId", p.get("id").getAsString(), "pageName", p.get("pageName").getAsString(),
                        "userId", from.get("_id").getAsString(), "userName", from.get("name").getAsString(), "profilePic", AccountEndpoints.picture(from), "verify", 0));
            }
            return paged(ok("", null), "payload", "totalPages", rows, request.param("pageNumber"), "30");
        });

        // SuggestionPage following: GET page/get-page-following-list/{page} -> PageInfoListResponse{payload: [PageInfo], totalPages}:
        // others' pages I follow.
        server.route("GET", "/page/get-page-following-list/*", request -> {
            String myId = signedInUser(store, request).get("_id").getAsString();
            List<Map<String, Object>> rows = pageRows(store, p -> !myId.equals(p.get("userId").getAsString())
                    && store.get("pageFollows", myId + ":" + p.get("id").getAsString()) != null);
            return paged(ok("", null), "payload", "totalPages", rows, FeedEndpoints.segment(request, "/page/get-page-following-list", 0), "30");
        });

        // PageSearchActivity: JSON {keyword} -> PageStatusListResponse{payload: [PageStatus]}: pages named with the keyword
        // that I haven't blocked.
        server.route("POST", "/page/page-search-listing", request -> {
            String myId = signedInUser(store, request).get("_id").getAsString();
            String key = FeedEndpoints.blank(request.param("keyword")).trim().toLowerCase();
            return ok("", pageRows(store, p -> p.get("pageName").getAsString().toLowerCase().contains(key)
                    && store.get("blockedPages", myId + ":" + p.get("id").getAsString()) == null));
        });

        // PageDetail's report: JSON {pageId, reportMessage} -> ErrorResponse; kept in "pageReports" ("<user>:<page>").
        server.route("POST", "/page/report", request -> {
            JsonObject me = signedInUser(store, request);
            String id = FeedEndpoints.blank(request.param("pageId"));
            if (store.get("pages", id) == null) return fail("This page is no longer available");
            store.put("pageReports", me.get("_id").getAsString() + ":" + id,
                    FeedEndpoints.link("pageId", id, "reportMessage", FeedEndpoints.blank(request.param("reportMessage"))));
            return ok("Thanks, the page has been reported", null);
        });

        // PageDetail's block, and its unblock when the page is blocked: JSON {pageId} -> ErrorResponse. A block is kept in
        // "blockedPages" ("<user>:<page>") and ends my following; the page's details then say isBlock 1.
        server.route("POST", "/page/block", request -> {
            String myId = signedInUser(store, request).get("_id").getAsString();
            String id = FeedEndpoints.blank(request.param("pageId"));
            if (store.get("pages", id) == null) return fail("This page is no longer available");
            if (store.remove("blockedPages", myId + ":" + id) != null) return ok("Page unblocked", null);
            store.remove("pageFollows", myId + ":" + id);
            store.put("blockedPages", myId + ":" + id, FeedEndpoints.link("pageId", id, "userId", myId));
            return ok("Page blocked", null);
        });

        // Accept (status 1: follow the page) or decline (0) an invitation: JSON {pageId, status} -> ErrorResponse.
        server.route("POST", "/page/invite-accept-decline", request -> {
            JsonObject me = signedInUser(store, request);
            String myId = me.get("_id").getAsString();
            String id = FeedEndpoints.blank(request.param("pageId"));
            if (store.remove("pageInvites", myId + ":" + id) == null) {
                return fail("This invitation is no longer available");
            }
            if ("1".equals(request.param("status"))) {
                store.put("pageFollows", myId + ":" + id, FeedEndpoints.link("pageId", id, "userId", myId));
                return ok("Invitation accepted", null);
            }
            return ok("Invitation declined", null);
        });

        // VerificationPagerActivity: form {email, pageId} -> ErrorResponse; the code goes to that address.
        server.route("POST", "/page/send-email-otp", request -> {
            signedInUser(store, request);
            String email = FeedEndpoints.blank(request.param("email"));
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return fail("Please enter a valid email");
            }
            JsonObject otp = FeedEndpoints.link("email", email, "otp", String.valueOf(1000 + new java.util.Random().nextInt(9000)));
            otp.addProperty("verified", false);
            store.put("pageEmailOtps", FeedEndpoints.blank(request.param("pageId")), otp);
            return ok("OTP sent to " + email, null);
        });

        // form {otp, pageId} -> ErrorResponse.
        server.route("POST", "/page/verify-email-otp", request -> {
            signedInUser(store, request);
            JsonObject otp = store.get("pageEmailOtps", FeedEndpoints.blank(request.param("pageId")));
            if (otp == null || !otp.get("otp").getAsString().equals(request.param("otp"))) {
                return fail("Invalid OTP");
            }
            otp.addProperty("verified", true);
            return ok("Email verified", null);
        });

        // multipart {file, pageId, pageName, category, emailId, websiteLink, companyType, phone, location[...]} -> ErrorResponse.
        // Needs the owner, a verified email and a document; the page goes into review.
        server.route("POST", "/page/verification-request", request -> {
            JsonObject me = signedInUser(store, request);
            String id = FeedEndpoints.blank(request.param("pageId"));
            JsonObject p = store.get("pages", id);
            JsonObject otp = store.get("pageEmailOtps", id);
            if (p == null || !p.get("userId").getAsString().equals(me.get("_id").getAsString())) {
                return fail("Only the page's owner can ask for verification");
            }
            if (otp == null || !otp.get("verified").getAsBoolean()) {
                return fail("Please verify your email");
            }
            if (request.files.isEmpty()) {
                return fail("Please upload valid document");
            }
            p.addProperty("verifyStatus", 2);
            store.put("pages", id, p);
            return ok("Your verification request has been submitted", null);
        });
    }

    /** A user as Friend reads it (followers and blocked users of a page). */
    private static Map<String, Object> friend(Store store, String userId) {
        JsonObject u = store.get("users", userId);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("userId", userId);
        row.put("name", u == null ? "" : u.get("name").getAsString());
        row.put("pickzonId", u == null ? "" : u.get("userName").getAsString());
        row.put("profilePic", AccountEndpoints.picture(u));
        row.put("celebrity", 0);
        return row;
    }

    /** The location[...] fields of the page form as PageUploadedLocation reads them. */
    private static JsonObject location(StubServer.Request request) {
        JsonObject l = new JsonObject();
        for (String f : new String[]{"streetAddress", "apartment", "city", "state", "postalCode", "country", "locationName", "latitude", "longitude"}) {
            l.addProperty(f, FeedEndpoints.blank(request.param("location[" + f + "]")));
        }
        l.addProperty("locationType", "");
        return l;
    }

    /** Stores an invitation to follow a page ("pageInvites", "<user>:<page>") and tells the invitee. */
    public static void inviteToPage(Store store, JsonObject from, String toUserId, JsonObject page) {
        String id = page.get("id").getAsString();
        JsonObject invite = FeedEndpoints.link("pageId", id, "userId", toUserId);
        invite.addProperty("fromUserId", from.get("_id").getAsString());
        store.put("pageInvites", toUserId + ":" + id, invite);
        notify(store, toUserId, from, "pageInvite", "invited you to follow " + page.get("pageName").getAsString(), "pageId", id);
    }

    /** userId follows the page; its owner is told (a "page" notification that opens the page). */
    public static void followPage(Store store, String userId, String pageId) {
        store.put("pageFollows", userId + ":" + pageId, FeedEndpoints.link("pageId", pageId, "userId", userId));
        JsonObject page = store.get("pages", pageId);
        notify(store, page.get("userId").getAsString(), store.get("users", userId), "page",
                "started following your page " + page.get("pageName").getAsString(), "pageId", pageId);
    }

    /** userId joins the group; its owner is told (a "group" notification that opens the group). */
    public static void joinGroup(Store store, String userId, String groupId) {
        store.put("groupMembers", userId + ":" + groupId, FeedEndpoints.link("groupId", groupId, "userId", userId));
        JsonObject group = store.get("groups", groupId);
        notify(store, group.get("userId").getAsString(), store.get("users", userId), "group",
                "joined your group " + group.get("name").getAsString(), "groupId", groupId);
    }

    /** A notification (as ProfileEndpoints.notify stores it) about a page or group: key is pageId or groupId. */
    private static void notify(Store store, String toUserId, JsonObject from, String type, String message, String key, String id) {
        if (from == null || toUserId.equals(from.get("_id").getAsString())) return;
        JsonObject n = FeedEndpoints.link("toUserId", toUserId, "fromUserId", from.get("_id").getAsString());
        n.addProperty("id", store.newId());
        n.addProperty("notificationType", "7");
        n.addProperty("type", type);
        n.addProperty("message", message);
        n.addProperty("feedId", "");
        n.addProperty("created", Instant.now().toString());
        n.addProperty(key, id);
        store.put("notifications", n.get("id").getAsString(), n);
    }

    /** A post (on a page when pageId is not empty; url: a media path or null), for tests that need one. */
    public static JsonObject createPost(Store store, String userId, String pageId, String text, String url) {
        JsonObject post = new JsonObject();
        String id = store.newId();
        post.addProperty("_id", id);
        post.addProperty("userId", userId);
        post.addProperty("payload", text);
        com.google.gson.JsonArray urls = new com.google.gson.JsonArray();
        if (url != null) urls.add(url);
        post.add("url", urls);
        post.add("thumbUrl", new com.google.gson.JsonArray());
        post.add("tag", new com.google.gson.JsonArray());
        for (String field : new String[]{"postType", "place", "latitude", "longitude", "feeling", "activities", "groupId", "commentType", "isStory", "hashTag"}) {
            post.addProperty(field, "");
        }
        post.addProperty("pageId", pageId);
        post.addProperty("createdAt", Instant.now().toString());
        return store.put("posts", id, post);
    }

    /** A page's wall and videos (PageDetail's PageFeedFragment and PageAllVideosFragment). */
    static void registerPageWall(StubServer server) {
        Store store = server.store;

        // GET feed/get-page-feeds-listing/{pageId}/{page} -> LegacyFeedResponse of the page's posts.
        server.route("GET", "/feed/get-page-feeds-listing/*", request -> {
            JsonObject me = signedInUser(store, request);
            String id = FeedEndpoints.segment(request, "/feed/get-page-feeds-listing", 0);
            return FeedEndpoints.feedPage(store, me, p -> id.equals(p.get("pageId").getAsString()),
                    FeedEndpoints.page(FeedEndpoints.segment(request, "/feed/get-page-feeds-listing", 1)));
        });

        // GET page/get-page-videos/{pageId}/{page} -> LegacyFeedResponse of the page's video posts.
        server.route("GET", "/page/get-page-videos/*", request -> {
            JsonObject me = signedInUser(store, request);
            String id = FeedEndpoints.segment(request, "/page/get-page-videos", 0);
            return FeedEndpoints.feedPage(store, me, p -> id.equals(p.get("pageId").getAsString()) && isVideo(p),
                    FeedEndpoints.page(FeedEndpoints.segment(request, "/page/get-page-videos", 1)));
        });
    }

    /** A page as create-page stores it, for tests that need an existing one. */
    public static JsonObject createPage(Store store, String ownerId, String name, String category) {
        JsonObject p = new JsonObject();
        String id = store.newId();
        p.addProperty("id", id);
        p.addProperty("userId", ownerId);
        for (String field : PAGE_FIELDS) p.addProperty(field, "");
        p.addProperty("pageName", name);
        p.addProperty("category", category);
        p.add("location", new JsonObject());
        p.addProperty("createdAt", Instant.now().toString());
        return store.put("pages", id, p);
    }

    /** Pages as PageInfo / PageStatus rows. */
    private static List<Map<String, Object>> pageRows(Store store, java.util.function.Predicate<JsonObject> where) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonObject p : store.find("pages", where)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", p.get("id").getAsString());
            row.put("pageId", p.get("id").getAsString());
            row.put("pageName", p.get("pageName").getAsString());
            row.put("description", p.get("description").getAsString());
            row.put("images", "");
            row.put("privacy", privacy(p));
            row.put("userId", p.get("userId").getAsString());
            row.put("verify", 0);
            rows.add(row);
        }
        return rows;
    }

    /** Groups as GroupSuggestData rows, one page of them. */
    private static Map<String, Object> groupRows(Store store, java.util.function.Predicate<JsonObject> where, StubServer.Request request) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonObject g : store.find("groups", where)) {
            String id = g.get("id").getAsString();
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("groupId", id);
            row.put("name", g.get("name").getAsString());
            row.put("description", g.get("description").getAsString());
            row.put("userId", g.get("userId").getAsString());
            row.put("images", "");
            row.put("privacy", privacy(g));
            row.put("groupFollowerCount", store.find("groupMembers", m -> id.equals(m.get("groupId").getAsString())).size());
            row.put("followUser", List.of());
            rows.add(row);
        }
        return paged(ok("", null), "payload", "totalPages", rows, request.param("pageNumber"), request.param("pageLimit"));
    }

    /** Stores an invitation to a group ("groupInvites", "<user>:<group>") and tells the invitee. */
    public static void inviteToGroup(Store store, JsonObject from, String toUserId, JsonObject group) {
        String id = group.get("id").getAsString();
        JsonObject invite = FeedEndpoints.link("groupId", id, "fromUserId", from.get("_id").getAsString());
        invite.addProperty("userId", toUserId);
        store.put("groupInvites", toUserId + ":" + id, invite);
        notify(store, toUserId, from, "groupInvite", "invited you to join " + group.get("name").getAsString(), "groupId", id);
    }

    /** A group as create-group stores it, for tests that need an existing one; the owner is its first member. */
    public static JsonObject createGroup(Store store, String ownerId, String name, int privacy) {
        JsonObject g = new JsonObject();
        String id = store.newId();
        g.addProperty("id", id);
        g.addProperty("userId", ownerId);
        g.addProperty("name", name);
        g.addProperty("description", "About " + name);
        g.addProperty("category", "Friends");
        g.addProperty("location", "");
        g.addProperty("privacy", String.valueOf(privacy));
        g.addProperty("createdAt", Instant.now().toString());
        store.put("groupMembers", ownerId + ":" + id, FeedEndpoints.link("groupId", id, "userId", ownerId));
        return store.put("groups", id, g);
    }

    /** Search and discover (SearchPreviewFragment, DiscoverActivity's SearchFragment). History: "searches" ("<user>:<text>"). */
    static void registerSearch(StubServer server) {
        Store store = server.store;

        // usersearch / pagesearch JSON {page, limit, type: users|page, keyword}; searchHashtag form
        // {pageNumber, pageLimit, type: hashTag, keyword}. Users -> SearchUserModel, pages ->
        // SearchPageModel, hashtags -> LegacyFeedResponse. A keyword is kept in my search history.
        server.route("POST", "/v1/user/search", request -> {
            JsonObject me = signedInUser(store, request);
            String myId = me.get("_id").getAsString();
            String type = FeedEndpoints.blank(request.param("type"));
            String key = FeedEndpoints.blank(request.param("keyword")).toLowerCase();
            String page = request.param("page") != null ? request.param("page") : request.param("pageNumber");
            String limit = request.param("limit") != null ? request.param("limit") : request.param("pageLimit");
            if (!key.isEmpty()) {
                store.put("searches", myId + ":" + key, FeedEndpoints.link("userId", myId, "text", key));
            }
            if (type.equalsIgnoreCase("hashTag")) {
                String tag = key.replaceFirst("^#", "");
                return FeedEndpoints.feedPage(store, me, p -> hashtags(p).contains(tag), FeedEndpoints.page(page));
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            if (type.equals("page")) {
                for (JsonObject p : store.find("pages", p -> p.get("pageName").getAsString().toLowerCase().contains(key))) {
                    String id = p.get("id").getAsString();
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("pageId", id);
                    row.put("pageName", p.get("pageName").getAsString());
                    row.put("category", p.get("category").getAsString());
                    row.put("description", p.get("description").getAsString());
                    row.put("images", "");
                    row.put("privacy", privacy(p));
                    row.put("userId", p.get("userId").getAsString());
                    row.put("isLike", store.get("pageFollows", myId + ":" + id) == null ? 0 : 1);
                    row.put("isBlock", 0);
                    row.put("verify", 0);
                    row.put("pageFollowerCount", store.find("pageFollows", f -> id.equals(f.get("pageId").getAsString())).size());
                    row.put("followUser", List.of());
                    row.put("subAdmin", List.of());
                    rows.add(row);
                }
            } else {
                for (JsonObject u : store.find("users", u -> u.get("userName").getAsString().toLowerCase().contains(key)
                        || u.get("name").getAsString().toLowerCase().contains(key))) {
                    String id = u.get("_id").getAsString();
                    boolean follows = ProfileEndpoints.follows(store, myId, id);
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", id);
                    row.put("name", u.get("name").getAsString());
                    row.put("pickzonId", u.get("userName").getAsString());
                    row.put("profilePic", AccountEndpoints.picture(u));
                    row.put("headLine", "");
                    row.put("jobProfile", "");
                    row.put("location", "");
                    row.put("celebrity", 0);
                    row.put("isBlock", FeedEndpoints.blocked(store, myId, id) ? 1 : 0);
                    row.put("status", follows ? 1 : 0);
                    row.put("statusType", follows ? "Unfollow" : "Follow");
                    rows.add(row);
                }
            }
            Map<String, Object> body = paged(ok("", null), "payload", "totalPages", rows, page, limit);
            body.put("totalRecords", rows.size());
            return body;
        });

        // searchMedia form {pageNumber, keyword} -> LegacyFeedResponse: posts with media whose text has the keyword (none without one).
        server.route("POST", "/v1/user/search-media", request -> {
            JsonObject me = signedInUser(store, request);
            String key = FeedEndpoints.blank(request.param("keyword")).toLowerCase();
            return FeedEndpoints.feedPage(store, me, p -> !key.isEmpty() && p.getAsJsonArray("url").size() > 0
                    && p.get("payload").getAsString().toLowerCase().contains(key), FeedEndpoints.page(request.param("pageNumber")));
        });

        // searchSuggestion form {keyword} -> SearchHistory{payload: [{id, text}]}: my earlier searches like it.
        server.route("POST", "/user/search-suggestion", request -> {
            JsonObject me = signedInUser(store, request);
            String myId = me.get("_id").getAsString();
            String key = FeedEndpoints.blank(request.param("keyword")).toLowerCase();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonObject h : store.find("searches", h -> myId.equals(h.get("userId").getAsString())
                    && h.get("text").getAsString().contains(key))) {
                rows.add(Map.of("id", h.get("text").getAsString(), "text", h.get("text").getAsString()));
            }
            return ok("", rows);
        });

        // clearSearchHistroy form {type: all | one, clearId: the text} -> {status, message}.
        server.route("POST", "/user/clear-search-history", request -> {
            JsonObject me = signedInUser(store, request);
            String myId = me.get("_id").getAsString();
            String one = FeedEndpoints.blank(request.param("clearId")).toLowerCase();
            for (JsonObject h : store.find("searches", h -> myId.equals(h.get("userId").getAsString())
                    && ("all".equals(request.param("type")) || h.get("text").getAsString().equals(one)))) {
                store.remove("searches", myId + ":" + h.get("text").getAsString());
            }
            return ok("Search history cleared", null);
        });

        // SearchHastag -> HashtagSearchModel{payload: [{title, topViewCount, type, data: [posts]}]}:
        // the hashtags of the posts, the most used first.
        server.route("GET", "/search/get-hash-tag-videos", request -> {
            JsonObject me = signedInUser(store, request);
            Map<String, List<Map<String, Object>>> byTag = new LinkedHashMap<>();
            for (JsonObject p : store.find("posts", p -> true)) {
                for (String tag : hashtags(p)) byTag.computeIfAbsent(tag, t -> new ArrayList<>()).add(FeedEndpoints.post(store, p, me));
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            byTag.entrySet().stream().sorted((a, b) -> b.getValue().size() - a.getValue().size()).forEach(e -> {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("title", e.getKey());
                row.put("topViewCount", "0");
                row.put("type", 1);
                row.put("data", e.getValue());
                rows.add(row);
            });
            return ok("", rows);
        });

        // getTopCreater -> TopCreaterModel{payload: [{index, type, title, data: [TopCreaterData]}]}:
        // one section of users, the most followed first.
        server.route("GET", "/search/get-top-creators", request -> {
            signedInUser(store, request);
            List<Map<String, Object>> creators = new ArrayList<>();
            List<JsonObject> users = store.find("users", u -> true);
            java.util.function.ToIntFunction<JsonObject> followers = u -> store.find("follows",
                    f -> u.get("_id").getAsString().equals(f.get("followedId").getAsString())).size();
            users.sort((a, b) -> followers.applyAsInt(b) - followers.applyAsInt(a));
            for (JsonObject u : users) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("userId", u.get("_id").getAsString());
                row.put("name", u.get("name").getAsString());
                row.put("pickzonId", u.get("userName").getAsString());
                row.put("profilePic", AccountEndpoints.picture(u));
                row.put("celebrity", 0);
                row.put("totalCoins", 0);
                creators.add(row);
            }
            Map<String, Object> section = new LinkedHashMap<>();
            section.put("index", 0);
            section.put("type", 1);
            section.put("title", "Top creators");
            section.put("data", creators);
            return ok("", creators.isEmpty() ? List.of() : List.of(section));
        });
    }

    static boolean isVideo(JsonObject post) {
        for (var url : post.getAsJsonArray("url")) {
            if (url.getAsString().toLowerCase().matches(".*\\.(mp4|mov|m4v|3gp|webm|m3u8)$")) return true;
        }
        return false;
    }

    /** The hashtags of a post: its hashTag field and the #words of its text, lower case, without '#'. */
    static java.util.Set<String> hashtags(JsonObject post) {
        java.util.Set<String> tags = new java.util.LinkedHashSet<>();
        String text = (post.has("hashTag") ? post.get("hashTag").getAsString() : "") + " " + post.get("payload").getAsString();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("#(\\w+)").matcher(text);
        while (m.find()) tags.add(m.group(1).toLowerCase());
        return tags;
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
