package com.chat.pickzon.stubserver;

import static com.chat.pickzon.stubserver.AccountEndpoints.ok;
import static com.chat.pickzon.stubserver.AccountEndpoints.signedInUser;

import com.corundumstudio.socketio.AckRequest;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIONamespace;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Live video: who is live, the rooms' comments, viewers, likes and gifts (REST and the live
 * socket events). The video itself (WebRTC/RTMP) is not served here.
 * Tables: "lives" (by host user id: isLive, isLivePK, PKRoomId, livePKId, likes, viewers [ids],
 * startedAt), "liveComments" (by id: roomId, userId, message, type 1 comment | 0 join, at), "liveGifts" (by id: roomId,
 * fromUserId, giftId, coins), "liveGiftCatalogue" (the gifts on offer), "liveReports";
 * coin balances are CoinEndpoints' "coinAccounts" (cheerCoins spent on gifts, giftedCoins earned).
 */
public final class LiveEndpoints {
    static final String LIVES = "lives";
    private static final int LIVE_PAGE = 10;
    private static final Gson GSON = new Gson();

    private LiveEndpoints() {
    }

    static void register(StubServer server) {
        Store store = server.store;
        String[][] gifts = {{"1", "10", "Rose"}, {"2", "50", "Heart"}, {"3", "100", "Crown"}};
        for (String[] g : gifts) {
            JsonObject gift = new JsonObject();
            gift.addProperty("id", g[0]);
            gift.addProperty("amount", g[1]);
            gift.addProperty("icon", "");
            gift.addProperty("label", g[2]);
            gift.addProperty("svga", "");
            store.put("liveGiftCatalogue", g[0], gift);
        }

        // The settings' banner list (MoreBannerModel), which AccountEndpoints' /user/setting sends.
        JsonObject banner = new JsonObject();
        banner.addProperty("id", "golive");
        banner.addProperty("imageCdn", "");
        banner.addProperty("bannerLink", "");
        banner.addProperty("title", "Go live");
        banner.addProperty("type", 1);
        store.put("moreBanners", "golive", banner);

        // LiveUsersFragment (AccountViewModel.callLiveUserList) ?pageNumber -> GoliveUserModel
        // {payload: {liveUserList: [TopGifter], topGifter: [TopGifter with its gifters]}}.
        server.route("GET", "/v1/live/get-live-users", request -> {
            signedInUser(store, request);
            List<JsonObject> live = liveHosts(store);
            int page = FeedEndpoints.page(request.param("pageNumber"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonObject l : live.subList(Math.min(live.size(), (page - 1) * LIVE_PAGE), Math.min(live.size(), page * LIVE_PAGE))) {
                rows.add(topGifter(store, l.get("userId").getAsString(), true));
            }
            List<Map<String, Object>> top = new ArrayList<>();
            JsonObject best = null;
            for (JsonObject l : live) {
                if (received(store, l.get("userId").getAsString()) > 0
                        && (best == null || received(store, l.get("userId").getAsString()) > received(store, best.get("userId").getAsString()))) {
                    best = l;
                }
            }
            if (best != null) top.add(topGifter(store, best.get("userId").getAsString(), true));
            Map<String, Object> payload = new LinkedHashMap<>();
            payload.put("liveUserList", rows);
            payload.put("topGifter", top);
            return ok("", payload);
        });

        // The gift sheet of the live screen: CoinsDataList{payload: [CoinsDataPayload]}.
        // GoliveLeaderBoard's LastMonthLeaderFragment (getGoliveLeaderBoard ?type=page): hosts by the
        // coins of all live gifts they received, with their top gifter (any ?type). CoinsLeaderHistoryModel.
        server.route("GET", "/liveleaderboard/get-live-leaderboard-data", request -> {
            signedInUser(store, request);
            Map<String, Map<String, Integer>> by = new LinkedHashMap<>();
            for (JsonObject g : store.find("liveGifts", g -> true)) {
                by.computeIfAbsent(g.get("roomId").getAsString(), k -> new LinkedHashMap<>())
                        .merge(g.get("fromUserId").getAsString(), g.get("coins").getAsInt(), Integer::sum);
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            by.entrySet().stream().sorted(Comparator.comparingInt((Map.Entry<String, Map<String, Integer>> e) ->
                    e.getValue().values().stream().mapToInt(Integer::intValue).sum()).reversed()).forEach(e -> {
                JsonObject u = store.get("users", e.getKey());
                String top = e.getValue().entrySet().stream().max(Map.Entry.comparingByValue()).get().getKey();
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("userId", e.getKey());
                row.put("name", u.get("name").getAsString());
                row.put("pickzonId", u.get("userName").getAsString());
                row.put("profilePic", str(u, "profilePic"));
                row.put("celebrity", 0);
                row.put("totalCoins", e.getValue().values().stream().mapToInt(Integer::intValue).sum());
                row.put("gifterInfo", Map.of("id", top, "celebrity", 0,
                        "pickzonId", store.get("users", top).get("userName").getAsString(), "profilePic", str(store.get("users", top), "profilePic")));
                rows.add(row);
            });
            return ok("", rows);
        });

        // VideoSound_A: the clips made with a sound (a clip's "soundId"), and favouriting a sound
        // ({soundId}; table "savedSounds" by "<sound>:<user>"). Answers {errNum "99", result}.
        server.route("GET", "/api/showAllSoundVideos", request -> {
            JsonObject me = signedInUser(store, request);
            String soundId = FeedEndpoints.blank(request.param("soundid"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonObject c : store.find("clips", c -> c.has("soundId") && soundId.equals(c.get("soundId").getAsString()))) {
                Map<String, Object> row = ProfileEndpoints.clip(store, c, me);
                row.put("user_info", List.of(row.get("user_info")));
                row.put("sound", List.of(Map.of("_id", soundId, "soundname", str(c, "soundName"), "audio_path", "",
                        "isSaved", store.get("savedSounds", soundId + ":" + me.get("_id").getAsString()) == null ? "0" : "1")));
                rows.add(row);
            }
            return Map.of("errNum", "99", "message", "", "result", rows);
        });
        server.route("POST", "/api/saveAudioAPi", request -> {
            JsonObject me = signedInUser(store, request);
            JsonObject saved = new JsonObject();
            saved.addProperty("soundId", request.param("soundId"));
            saved.addProperty("userId", me.get("_id").getAsString());
            store.put("savedSounds", request.param("soundId") + ":" + me.get("_id").getAsString(), saved);
            return Map.of("errNum", "99", "message", "Sound saved");
        });
        server.route("POST", "/api/deleteAudioApi", request -> {
            JsonObject me = signedInUser(store, request);
            store.remove("savedSounds", request.param("soundId") + ":" + me.get("_id").getAsString());
            return Map.of("errNum", "99", "message", "Sound removed");
        });

        server.route("GET", "/coin/get-cheers-coins-list", request -> ok("", store.find("liveGiftCatalogue", g -> true)));
        registerMusic(server);
    }

    /**
     * The music picker's server (the app server's proxy of a music catalogue), with the catalogue
     * seeded: "musicTracks" (by id: name, artist, image), "musicPlaylists" (by id: name, category,
     * description, image, tracks [ids], featured), "musicCategories"; tokens in "musicTokens".
     * Track previews are served as small mp3 files under /music/preview/<id>.mp3.
     */
    static void registerMusic(StubServer server) {
        Store store = server.store;
        String[][] tracks = {{"t1", "Morning Walk", "Asha Rao"}, {"t2", "City Lights", "Dev Band"}, {"t3", "Blue Sky", "Mina"}};
        for (String[] t : tracks) {
            JsonObject track = new JsonObject();
            track.addProperty("id", t[0]);
            track.addProperty("name", t[1]);
            track.addProperty("artist", t[2]);
            store.put("musicTracks", t[0], track);
        }
        addPlaylist(store, "37i9dQZF1DXcBWIGoYBM5M", "Top hits", false, "t1", "t2");
        addPlaylist(store, "featured1", "Fresh finds", true, "t3");
        store.get("musicPlaylists", "37i9dQZF1DXcBWIGoYBM5M").addProperty("category", "pop");
        JsonObject category = new JsonObject();
        category.addProperty("id", "pop");
        category.addProperty("name", "Pop");
        store.put("musicCategories", "pop", category);

        server.route("GET", "/music-spotify/get-music-token", request -> {
            JsonObject me = signedInUser(store, request);
            String token = "music-" + store.newId();
            JsonObject t = new JsonObject();
            t.addProperty("userId", me.get("_id").getAsString());
            store.put("musicTokens", token, t);
            return ok("", Map.of("token", token));
        });
        // SpotifyFragment's top list and a playlist's tracks: TrackModel{payload: {items: [{track}]}}.
        server.route("GET", "/music-spotify/get-music-track-by-play-list-id", request -> {
            musicToken(store, request);
            JsonObject list = store.get("musicPlaylists", request.param("playlistId"));
            if (list == null) return AccountEndpoints.fail("Playlist not found");
            List<Map<String, Object>> items = new ArrayList<>();
            for (JsonElement id : list.getAsJsonArray("tracks")) {
                items.add(Map.of("added_at", "", "track", track(store, request, id.getAsString())));
            }
            return ok("", page(items));
        });
        // Featured playlists: SpotifyCategoryPlayListModel{payload: {playlists: {items: [PlaylistItem]}}}.
        server.route("GET", "/music-spotify/get-music-featured-playlist", request -> {
            musicToken(store, request);
            return playlists(store.find("musicPlaylists", l -> l.get("featured").getAsBoolean()));
        });
        // A category's playlists (SpotifySoundSubCategory), in the same shape.
        server.route("GET", "/music-spotify/get-music-category-playlist", request -> {
            musicToken(store, request);
            return playlists(store.find("musicPlaylists", l -> String.valueOf(request.param("category")).equals(str(l, "category"))));
        });
        // The search (SearchSpotifySongsActvity): SpotifySearchModel{payload: {tracks: {items: [TrackDetail]}}}, the
        // tracks whose name or artist holds every searched word.
        server.route("GET", "/music-spotify/get-music-search", request -> {
            musicToken(store, request);
            String[] words = String.valueOf(request.param("searchValue")).toLowerCase().trim().split("\\s+");
            List<Map<String, Object>> items = new ArrayList<>();
            for (JsonObject t : store.find("musicTracks", t -> true)) {
                String text = (str(t, "name") + " " + str(t, "artist")).toLowerCase();
                if (java.util.Arrays.stream(words).allMatch(text::contains)) items.add(track(store, request, t.get("id").getAsString()));
            }
            return ok("", Map.of("tracks", page(items)));
        });
        // Categories: {payload: {categories: {items: [{id, name, icons: [{url}]}]}}}.
        server.route("GET", "/music-spotify/get-music-category", request -> {
            List<Map<String, Object>> items = new ArrayList<>();
            for (JsonObject c : store.find("musicCategories", c -> true)) {
                items.add(Map.of("id", c.get("id").getAsString(), "name", c.get("name").getAsString(), "icons", List.of(Map.of("url", ""))));
            }
            return ok("", Map.of("categories", page(items)));
        });
        // A track's preview: one second of silent MPEG-1 Layer III frames (128 kbit/s, 44.1 kHz, mono).
        server.route("GET", "/music/preview/*", request -> {
            byte[] mp3 = new byte[40 * 417];
            for (int i = 0; i < mp3.length; i += 417) {
                mp3[i] = (byte) 0xFF;
                mp3[i + 1] = (byte) 0xFB;
                mp3[i + 2] = (byte) 0x90;
                mp3[i + 3] = (byte) 0xC4;
            }
            return mp3;
        });

        // AgencyPK ?pageNumber -> AgencyPKModel{payload: [AgencyPkPayload{_id, duration, result, status,
        // startTime, startDateTime, userInfo1, userInfo2 (LiveUserInfo with coins and gifters), winnerId}]},
        // the PK battles newest first, 10 a page.
        server.route("GET", "/agency/get-agency-pk", request -> {
            signedInUser(store, request);
            List<JsonObject> pks = store.find("livePks", p -> true);
            pks.sort(Comparator.comparing((JsonObject p) -> p.get("startedAt").getAsLong()).reversed());
            int page = FeedEndpoints.page(request.param("pageNumber"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonObject p : pks.subList(Math.min(pks.size(), (page - 1) * LIVE_PAGE), Math.min(pks.size(), page * LIVE_PAGE))) {
                Map<String, Object> row = new LinkedHashMap<>();
                for (String f : new String[]{"_id", "duration", "result", "status", "winnerId"}) row.put(f, p.get(f));
                String at = java.time.Instant.ofEpochMilli(p.get("startedAt").getAsLong()).toString();
                row.put("startTime", at);
                row.put("startDateTime", at);
                row.put("userInfo1", topGifter(store, p.get("host1").getAsString(), true));
                row.put("userInfo2", topGifter(store, p.get("host2").getAsString(), true));
                rows.add(row);
            }
            return ok("", rows);
        });

        // The week's events (GoLiveLeaderboardForm): ids 17-22 = rose, propose, chocolate, teddy, kiss,
        // valentine day; "ended" ones can no longer be joined. A user's sign-ups: "eventSignups" (by user: eventIds).
        String[] events = {"Rose day", "Propose day", "Chocolate day", "Teddy day", "Kiss day", "Valentine day"};
        for (int i = 0; i < events.length; i++) {
            JsonObject e = new JsonObject();
            e.addProperty("name", events[i]);
            e.addProperty("ended", false);
            store.put("weekEvents", String.valueOf(17 + i), e);
        }
        // -> EventDataResponse{payload: {selectedEvent: [id], completedEvent: [id]}}.
        server.route("GET", "/weekEvents/fetch-week-events", request -> {
            JsonObject me = signedInUser(store, request);
            JsonObject signup = store.get("eventSignups", me.get("_id").getAsString());
            List<Integer> completed = new ArrayList<>();
            for (int id = 17; id <= 22; id++) {
                if (store.get("weekEvents", String.valueOf(id)).get("ended").getAsBoolean()) completed.add(id);
            }
            return ok("", Map.of("selectedEvent", signup == null ? new JsonArray() : signup.getAsJsonArray("eventIds"),
                    "completedEvent", completed));
        });
        // form eventId[] (repeated) -> StatusResponse; an ended event is refused.
        server.route("POST", "/weekEvents/add-week-events", request -> {
            JsonObject me = signedInUser(store, request);
            JsonArray ids = new JsonArray();
            for (String id : request.lists.getOrDefault("eventId[]", List.of())) {
                JsonObject e = store.get("weekEvents", id);
                if (e == null) return AccountEndpoints.fail("Unknown event");
                if (e.get("ended").getAsBoolean()) return AccountEndpoints.fail(e.get("name").getAsString() + " is over");
                ids.add(Integer.parseInt(id));
            }
            if (ids.size() == 0) return AccountEndpoints.fail("Please select atleast one Event!");
            JsonObject signup = new JsonObject();
            signup.add("eventIds", ids);
            store.put("eventSignups", me.get("_id").getAsString(), signup);
            return ok("You are registered for " + ids.size() + " events", new JsonObject());
        });
        // The event leaderboard (GoLiveLeaderboardActivity, type=1): hosts by the coins of the event's
        // gift (the Rose, gift 1) they received, with their three biggest gifters; info.value is the
        // coins a host needs to reach -> GoLiveLeaderboardResponse{payload: {info, data}}.
        server.route("GET", "/valentineLeaderboard/get-valentine-leaderboard", request -> {
            signedInUser(store, request);
            Map<String, Map<String, Integer>> by = new LinkedHashMap<>();
            for (JsonObject g : store.find("liveGifts", g -> "1".equals(g.get("giftId").getAsString()))) {
                by.computeIfAbsent(g.get("roomId").getAsString(), k -> new LinkedHashMap<>())
                        .merge(g.get("fromUserId").getAsString(), g.get("coins").getAsInt(), Integer::sum);
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map.Entry<String, Map<String, Integer>> e : by.entrySet()) {
                JsonObject u = store.get("users", e.getKey());
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("userId", e.getKey());
                row.put("name", str(u, "name"));
                row.put("pickzonId", str(u, "userName"));
                row.put("profilePic", str(u, "profilePic"));
                row.put("celebrity", 0);
                row.put("totalCoins", e.getValue().values().stream().mapToInt(Integer::intValue).sum());
                List<Map<String, Object>> gifters = new ArrayList<>();
                e.getValue().entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed()).limit(3)
                        .forEach(g -> gifters.add(Map.of("userId", g.getKey(), "pickzonId", str(store.get("users", g.getKey()), "userName"),
                                "profilePic", str(store.get("users", g.getKey()), "profilePic"))));
                row.put("gifterInfo", gifters);
                rows.add(row);
            }
            rows.sort(Comparator.comparingInt((Map<String, Object> r) -> (Integer) r.get("totalCoins")).reversed());
            return ok("", Map.of("info", Map.of("value", 100, "icon", "", "banner", ""), "data", rows));
        });

        // Post_Video_A (UploadService "Clips"): multipart file + soundId, isWallpost, tagsArray (JSON
        // array of "#tag"), shareType, msisdn, videoType, downloadType, commentType, tags -> ErrorResponse.
        // The clip joins ProfileEndpoints' "clips"; its file is kept in "clipFiles" (by clip id: size, data
        // in Base64), served at the clip's video address.
        server.route("POST", "/clip/upload-reel-video", request -> {
            JsonObject me = signedInUser(store, request);
            byte[] file = request.files.isEmpty() ? null : request.files.values().iterator().next();
            if (file == null || file.length == 0) return AccountEndpoints.fail("Select a video");
            String id = store.newId();
            JsonObject clip = new JsonObject();
            clip.addProperty("_id", id);
            clip.addProperty("userId", me.get("_id").getAsString());
            clip.addProperty("video", "https://media.example/clips/" + id + ".mp4");
            clip.addProperty("thum", "");
            clip.addProperty("description", FeedEndpoints.blank(request.param("tags")));
            clip.addProperty("section", FeedEndpoints.blank(request.param("tags")).replace("#", ""));
            clip.addProperty("createdAt", java.time.Instant.now().toString());
            clip.addProperty("soundId", FeedEndpoints.blank(request.param("soundId")));
            for (String f : new String[]{"isWallpost", "tagsArray", "shareType", "videoType", "downloadType", "commentType"}) {
                clip.addProperty(f, FeedEndpoints.blank(request.param(f)));
            }
            JsonObject stored = new JsonObject();
            stored.addProperty("size", file.length);
            stored.addProperty("data", java.util.Base64.getEncoder().encodeToString(file));
            // The file first: a clip the store lists has its file.
            store.put("clipFiles", id, stored);
            store.put("clips", id, clip);
            return ok("Video uploaded", Map.of("_id", id));
        });
        // A clip's video (https://media.example/clips/<id>.mp4, as PreCachingService and the players fetch it).
        server.route("GET", "/clips/*", request -> {
            JsonObject file = store.get("clipFiles", request.path.replaceAll(".*/|\\.mp4$", ""));
            if (file == null) throw new StubServer.HttpError(404, "no such clip");
            return java.util.Base64.getDecoder().decode(file.get("data").getAsString());
        });
        // Post_Video_A's tag suggestions (ApiUrls.hashTag, GET): {errNum: "99", tags: [{sectionname}]},
        // the "#tag"s that stored clips carry.
        server.route("GET", "/api/hashTag", request -> {
            java.util.Set<String> tags = new java.util.TreeSet<>();
            for (JsonObject c : store.find("clips", c -> c.has("tagsArray") && c.get("tagsArray").getAsString().startsWith("["))) {
                for (JsonElement t : JsonParser.parseString(c.get("tagsArray").getAsString()).getAsJsonArray()) tags.add(t.getAsString());
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (String t : tags) rows.add(Map.of("sectionname", t));
            return Map.of("errNum", "99", "message", "", "tags", rows);
        });
    }

    /** SpotifyCategoryPlayListModel{payload: {playlists: {items: [PlaylistItem]}}}. */
    private static Object playlists(List<JsonObject> lists) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (JsonObject l : lists) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", l.get("id").getAsString());
            item.put("name", l.get("name").getAsString());
            item.put("description", l.get("name").getAsString());
            item.put("uri", "music:playlist:" + l.get("id").getAsString());
            item.put("images", List.of(Map.of("url", "", "height", 0, "width", 0)));
            items.add(item);
        }
        return ok("", Map.of("message", "", "playlists", page(items)));
    }

    private static void addPlaylist(Store store, String id, String name, boolean featured, String... trackIds) {
        JsonObject list = new JsonObject();
        list.addProperty("id", id);
        list.addProperty("name", name);
        list.addProperty("featured", featured);
        JsonArray ids = new JsonArray();
        for (String t : trackIds) ids.add(t);
        list.add("tracks", ids);
        store.put("musicPlaylists", id, list);
    }

    private static void musicToken(Store store, StubServer.Request request) {
        if (store.get("musicTokens", request.header("token")) == null) {
            throw new StubServer.HttpError(401, AccountEndpoints.fail("Token missing"));
        }
    }

    private static Map<String, Object> page(List<Map<String, Object>> items) {
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("href", "");
        page.put("items", items);
        page.put("limit", items.size());
        page.put("next", "");
        page.put("offset", 0);
        page.put("total", items.size());
        return page;
    }

    /** TrackDetail of a catalogue track; its preview on this server's host. */
    private static Map<String, Object> track(Store store, StubServer.Request request, String id) {
        JsonObject t = store.get("musicTracks", id);
        Map<String, Object> track = new LinkedHashMap<>();
        track.put("id", id);
        track.put("name", t.get("name").getAsString());
        track.put("preview_url", "http://" + request.host + "/music/preview/" + id + ".mp3");
        track.put("artists", List.of(Map.of("id", "a-" + id, "name", t.get("artist").getAsString())));
        // The album's pictures in the catalogue's three sizes (the search reads the middle one).
        List<Map<String, Object>> images = new ArrayList<>();
        for (int size : new int[] {640, 300, 64}) images.add(Map.of("url", "", "height", size, "width", size));
        track.put("album", Map.of("id", "al-" + id, "name", t.get("name").getAsString(), "images", images));
        track.put("duration_ms", 30000);
        track.put("href", "");
        track.put("type", "track");
        track.put("uri", "music:track:" + id);
        return track;
    }

    /** A host starts (or restarts) their live. Also what the host's join of their own room does. */
    /** Two live hosts start a PK battle: both lives name the pair and the PK, which "livePks" records. */
    public static JsonObject startPk(Store store, String host1, String host2) {
        String id = store.newId();
        for (String h : new String[]{host1, host2}) {
            JsonObject live = store.get(LIVES, h);
            live.addProperty("isLivePK", 1);
            live.addProperty("PKRoomId", host1 + "," + host2);
            live.addProperty("livePKId", id);
        }
        JsonObject pk = new JsonObject();
        pk.addProperty("_id", id);
        pk.addProperty("host1", host1);
        pk.addProperty("host2", host2);
        pk.addProperty("status", 1);
        pk.addProperty("result", 0);
        pk.addProperty("winnerId", "");
        pk.addProperty("duration", 300);
        pk.addProperty("startedAt", System.currentTimeMillis());
        return store.put("livePks", id, pk);
    }

    public static JsonObject goLive(Store store, String hostId) {
        JsonObject live = new JsonObject();
        live.addProperty("userId", hostId);
        live.addProperty("isLive", 1);
        live.addProperty("isLivePK", 0);
        live.addProperty("PKRoomId", "");
        live.addProperty("livePKId", "");
        live.addProperty("likes", 0);
        live.add("viewers", new JsonArray());
        live.add("kicked", new JsonArray());
        live.addProperty("startedAt", System.currentTimeMillis());
        return store.put(LIVES, hostId, live);
    }

    private static List<JsonObject> liveHosts(Store store) {
        List<JsonObject> live = store.find(LIVES, l -> l.get("isLive").getAsInt() == 1);
        live.sort(Comparator.comparingLong((JsonObject l) -> l.get("startedAt").getAsLong()).reversed());
        return live;
    }

    /** Coins a host received in their current live. */
    private static int received(Store store, String hostId) {
        JsonObject live = store.get(LIVES, hostId);
        long since = live == null ? 0 : live.get("startedAt").getAsLong();
        int sum = 0;
        for (JsonObject g : store.find("liveGifts", g -> hostId.equals(g.get("roomId").getAsString())
                && g.get("at").getAsLong() >= since)) {
            sum += g.get("coins").getAsInt();
        }
        return sum;
    }

    /** Gifters of a host's current live, most coins first: [userId, coins]. */
    private static List<Map.Entry<String, Integer>> gifters(Store store, String hostId) {
        JsonObject live = store.get(LIVES, hostId);
        long since = live == null ? 0 : live.get("startedAt").getAsLong();
        Map<String, Integer> by = new LinkedHashMap<>();
        for (JsonObject g : store.find("liveGifts", g -> hostId.equals(g.get("roomId").getAsString())
                && g.get("at").getAsLong() >= since)) {
            by.merge(g.get("fromUserId").getAsString(), g.get("coins").getAsInt(), Integer::sum);
        }
        List<Map.Entry<String, Integer>> list = new ArrayList<>(by.entrySet());
        list.sort(Map.Entry.<String, Integer>comparingByValue().reversed());
        return list;
    }

    /** TopGifter: a live host (with up to three gifters) or, nested, a gifter. */
    private static Map<String, Object> topGifter(Store store, String userId, boolean host) {
        JsonObject user = store.get("users", userId);
        JsonObject live = host ? store.get(LIVES, userId) : null;
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("userId", userId);
        row.put("name", str(user, "name"));
        row.put("pickzonId", str(user, "userName"));
        row.put("profilePic", str(user, "profilePic"));
        row.put("coverImageCdnCompress", "");
        row.put("celebrity", user != null && user.has("celebrity") ? user.get("celebrity").getAsInt() : 0);
        row.put("isLive", live == null ? 0 : live.get("isLive").getAsInt());
        row.put("isLivePK", live == null ? 0 : live.get("isLivePK").getAsInt());
        row.put("PKRoomId", live == null ? "" : live.get("PKRoomId").getAsString());
        row.put("livePKId", live == null ? "" : live.get("livePKId").getAsString());
        row.put("joinUserCount", String.valueOf(live == null ? 0 : live.getAsJsonArray("viewers").size()));
        List<Map<String, Object>> nested = new ArrayList<>();
        if (host) {
            row.put("coins", received(store, userId));
            for (Map.Entry<String, Integer> g : gifters(store, userId)) {
                if (nested.size() == 3) break;
                Map<String, Object> gifter = topGifter(store, g.getKey(), false);
                gifter.put("coins", g.getValue());
                nested.add(gifter);
            }
        }
        row.put("gifters", nested);
        return row;
    }

    private static String str(JsonObject o, String field) {
        return o == null || !o.has(field) || o.get(field).isJsonNull() ? "" : o.get(field).getAsString();
    }

    // ---- socket events (registered on each chat namespace by ChatSocketServer)

    private interface Handler {
        void handle(SocketIOClient client, String me, JsonObject data, AckRequest ack);
    }

    /** The live screen's events: requests posted by GoLivePreviewActivity / LiveUsersFragment. */
    static void registerSocket(SocketIONamespace ns, Store store) {
        new LiveSocket(ns, store).register();
    }

    private static final class LiveSocket {
        private final SocketIONamespace ns;
        private final Store store;

        LiveSocket(SocketIONamespace ns, Store store) {
            this.ns = ns;
            this.store = store;
        }

        private void on(String event, Handler handler) {
            ns.addEventListener(event, Object.class, (client, data, ack) -> {
                JsonObject json = toJson(data);
                String me = userOf(client, json);
                if (me == null) {
                    answer(client, ack, event, error("Please login again"));
                    return;
                }
                client.joinRoom(userRoom(me));
                handler.handle(client, me, json, ack);
            });
        }

        void register() {
            // The older live screens' "liveuser" {from, action}: "99" asks who is live, answered as
            // sc_message_response {msg: "liveuse", result: [{_id, first_name, profile_pic, username}]};
            // "1"/"0" starts/ends the sender's (RTMP) live in the same "lives" table.
            on("liveuser", (client, me, data, ack) -> {
                String action = str(data, "action");
                if ("1".equals(action)) goLive(store, me);
                if ("0".equals(action) && store.get(LIVES, me) != null) store.get(LIVES, me).addProperty("isLive", 0);
                if (!"99".equals(action)) return;
                JsonArray rows = new JsonArray();
                for (JsonObject l : liveHosts(store)) {
                    JsonObject u = store.get("users", l.get("userId").getAsString());
                    JsonObject row = new JsonObject();
                    row.addProperty("_id", l.get("userId").getAsString());
                    row.addProperty("first_name", str(u, "name"));
                    row.addProperty("profile_pic", str(u, "profilePic"));
                    row.addProperty("username", str(u, "userName"));
                    rows.add(row);
                }
                JsonObject answer = new JsonObject();
                answer.addProperty("msg", "liveuse");
                answer.add("result", rows);
                client.sendEvent("sc_message_response", ChatSocketServer.plain(answer));
            });
            // {authToken, roomId, type: 1 host | 0 viewer}: the host's join opens their live.
            on("sio_join_user_room", (client, me, data, ack) -> {
                String roomId = str(data, "roomId");
                JsonObject live = store.get(LIVES, roomId);
                if (me.equals(roomId) && intOr(data, "type", 0) == 1) {
                    live = goLive(store, me);
                    notifyFollowers(me, 1);
                } else if (live == null || live.get("isLive").getAsInt() != 1) {
                    answer(client, ack, "sio_join_user_room", error("This live has ended"));
                    return;
                } else if (contains(live.getAsJsonArray("kicked"), me) || FeedEndpoints.blocked(store, me, roomId)) {
                    answer(client, ack, "sio_join_user_room", error("You can't join this live"));
                    return;
                } else if (!me.equals(roomId) && !contains(live.getAsJsonArray("viewers"), me)) {
                    live.getAsJsonArray("viewers").add(me);
                }
                client.joinRoom(liveRoom(roomId));
                // A viewer's join shows in the room's comments as " Joined" with the join's type, 0 (CommentAdapter).
                if (!me.equals(roomId)) toRoom(roomId, "sio_send_comment_message", reply("", comment(roomId, me, " Joined", 0)), null);
                answer(client, ack, "sio_join_user_room", reply("Joined", detail(me, roomId, "", 1)));
                toRoom(roomId, "sio_get_live_join_user_count", count(live), client);
            });
            on("sio_leave_user_room", (client, me, data, ack) -> {
                String roomId = str(data, "roomId");
                JsonObject live = store.get(LIVES, roomId);
                if (live != null) remove(live.getAsJsonArray("viewers"), me);
                client.leaveRoom(liveRoom(roomId));
                answer(client, ack, "sio_leave_user_room", reply("Left", new JsonObject()));
                if (live != null) toRoom(roomId, "sio_get_live_join_user_count", count(live), null);
            });
            // {roomId, livePKId} -> LiveStatusModel{payload: {isLive, isLivePK, livePKId, PKRoomId}}.
            on("sio_get_live_status", (client, me, data, ack) -> {
                JsonObject live = store.get(LIVES, str(data, "roomId"));
                JsonObject p = new JsonObject();
                p.addProperty("isLive", live == null ? 0 : live.get("isLive").getAsInt());
                p.addProperty("isLivePK", live == null ? 0 : live.get("isLivePK").getAsInt());
                p.addProperty("livePKId", live == null ? "" : live.get("livePKId").getAsString());
                p.addProperty("PKRoomId", live == null ? "" : live.get("PKRoomId").getAsString());
                answer(client, ack, "sio_get_live_status", reply("", p));
            });
            // {roomId, pageNumber} -> GetCommentsGoLive{payload: [LiveUserDetail]}, oldest first, 20 a page.
            on("sio_get_comment_message_list", (client, me, data, ack) -> {
                String roomId = str(data, "roomId");
                JsonObject live = store.get(LIVES, roomId);
                long since = live == null ? 0 : live.get("startedAt").getAsLong();
                List<JsonObject> all = store.find("liveComments", c -> roomId.equals(c.get("roomId").getAsString())
                        && c.get("at").getAsLong() >= since);
                int page = Math.max(1, intOr(data, "pageNumber", 1));
                JsonArray rows = new JsonArray();
                for (JsonObject c : all.subList(Math.min(all.size(), (page - 1) * 20), Math.min(all.size(), page * 20))) {
                    rows.add(detail(c.get("userId").getAsString(), roomId, c.get("message").getAsString(), c.get("type").getAsInt()));
                }
                answer(client, ack, "sio_get_comment_message_list", reply("", rows));
            });
            // {roomId, message} -> SendCommentResponse{payload: LiveUserDetail}, to the sender and the room.
            on("sio_send_comment_message", (client, me, data, ack) -> {
                String roomId = str(data, "roomId");
                JsonObject live = store.get(LIVES, roomId);
                String message = str(data, "message").trim();
                if (live == null || live.get("isLive").getAsInt() != 1) {
                    answer(client, ack, "sio_send_comment_message", error("This live has ended"));
                    return;
                }
                if (message.isEmpty()) {
                    answer(client, ack, "sio_send_comment_message", error("Please enter a comment"));
                    return;
                }
                JsonObject answer = reply("", comment(roomId, me, message, 1));
                answer(client, ack, "sio_send_comment_message", answer);
                toRoom(roomId, "sio_send_comment_message", answer, client);
            });
            // {roomId} -> GetUserDataResponse{payload: UserData} of the room's host.
            on("sio_get_user_info", (client, me, data, ack) -> {
                String hostId = str(data, "roomId");
                JsonObject user = store.get("users", hostId);
                if (user == null) {
                    answer(client, ack, "sio_get_user_info", error("User not found"));
                    return;
                }
                JsonObject p = new JsonObject();
                p.addProperty("userId", hostId);
                p.addProperty("id", hostId);
                p.addProperty("name", str(user, "name"));
                p.addProperty("pickzonId", str(user, "userName"));
                p.addProperty("profilePic", str(user, "profilePic"));
                p.addProperty("celebrity", intOr(user, "celebrity", 0));
                p.addProperty("giftedCoins", coins(hostId, "giftedCoins"));
                p.addProperty("cheerCoins", coins(hostId, "cheerCoins"));
                p.addProperty("isFollow", ProfileEndpoints.follows(store, me, hostId) ? 1 : 0);
                p.addProperty("isFollowBack", ProfileEndpoints.follows(store, hostId, me) ? 1 : 0);
                p.addProperty("followerCount", String.valueOf(store.find("follows", f -> hostId.equals(str(f, "followedId"))).size()));
                p.addProperty("followingCount", String.valueOf(store.find("follows", f -> hostId.equals(str(f, "followerId"))).size()));
                answer(client, ack, "sio_get_user_info", reply("", p));
            });
            on("sio_get_live_join_user_count", (client, me, data, ack) -> {
                JsonObject live = store.get(LIVES, str(data, "roomId"));
                answer(client, ack, "sio_get_live_join_user_count", count(live));
            });
            // {roomId, pageNumber} -> GetCommentsGoLive{payload: [LiveUserDetail]} of the viewers.
            on("sio_get_join_user_list", (client, me, data, ack) -> {
                String roomId = str(data, "roomId");
                JsonObject live = store.get(LIVES, roomId);
                JsonArray rows = new JsonArray();
                if (live != null) {
                    for (JsonElement v : live.getAsJsonArray("viewers")) rows.add(detail(v.getAsString(), roomId, "", 0));
                }
                answer(client, ack, "sio_get_join_user_list", reply("", rows));
            });
            // {roomId, type} -> GetCommentsGoLive{payload: [LiveUserDetail with coins]}, most coins first.
            on("sio_top_gifters", (client, me, data, ack) -> answer(client, ack, "sio_top_gifters", topGifters(str(data, "roomId"))));
            on("sio_like_live_broadcast", (client, me, data, ack) -> {
                String roomId = str(data, "roomId");
                JsonObject live = store.get(LIVES, roomId);
                if (live == null) return;
                live.addProperty("likes", live.get("likes").getAsInt() + 1);
                JsonObject p = new JsonObject();
                p.addProperty("roomId", roomId);
                p.addProperty("userId", me);
                p.addProperty("likes", live.get("likes").getAsInt());
                toRoom(roomId, "sio_like_live_broadcast", reply("", p), null);
            });
            // {roomId, giftId, giftTimes}: the sender's cheer coins pay amount x times; the host
            // earns them as gifted coins. SendGiftModel{payload: SendGiftData}.
            on("sio_send_gift_pk", (client, me, data, ack) -> {
                String roomId = str(data, "roomId");
                JsonObject live = store.get(LIVES, roomId);
                JsonObject gift = store.get("liveGiftCatalogue", str(data, "giftId"));
                int times = Math.max(1, intOr(data, "giftTimes", 1));
                if (live == null || live.get("isLive").getAsInt() != 1 || gift == null || me.equals(roomId)) {
                    answer(client, ack, "sio_send_gift_pk", error(gift == null ? "Gift not found" : "You can't send this gift"));
                    return;
                }
                int cost = gift.get("amount").getAsInt() * times;
                JsonObject mine = account(me);
                if (mine.get("cheerCoins").getAsInt() < cost) {
                    answer(client, ack, "sio_send_gift_pk", error("You don't have enough coins"));
                    return;
                }
                mine.addProperty("cheerCoins", mine.get("cheerCoins").getAsInt() - cost);
                JsonObject host = account(roomId);
                host.addProperty("giftedCoins", host.get("giftedCoins").getAsInt() + cost);
                JsonObject g = new JsonObject();
                g.addProperty("roomId", roomId);
                g.addProperty("fromUserId", me);
                g.addProperty("giftId", gift.get("id").getAsString());
                g.addProperty("coins", cost);
                g.addProperty("at", System.currentTimeMillis());
                store.put("liveGifts", store.newId(), g);
                JsonObject p = new JsonObject();
                p.addProperty("amount", String.valueOf(cost));
                p.addProperty("icon", gift.get("icon").getAsString());
                p.addProperty("id", gift.get("id").getAsInt());
                p.addProperty("totalUserCoin", mine.get("cheerCoins").getAsInt());
                p.addProperty("giftedCoins", host.get("giftedCoins").getAsInt());
                p.addProperty("label", gift.get("label").getAsString());
                p.addProperty("message", times + " x " + gift.get("label").getAsString());
                p.addProperty("roomId", roomId);
                JsonObject answer = reply("Gift sent", p);
                answer(client, ack, "sio_send_gift_pk", answer);
                toRoom(roomId, "sio_send_gift_pk", answer, client);
            });
            // {roomId, userId}: the host removes a viewer (kick) or also blocks them (block).
            on("sio_kick_out", (client, me, data, ack) -> removeViewer(client, me, data, ack, "sio_kick_out", false));
            on("sio_block_user", (client, me, data, ack) -> removeViewer(client, me, data, ack, "sio_block_user", true));
            // {roomId: host, type 2}: the host ends their live; the viewers are told.
            on("sio_exit_go_live_host_user", (client, me, data, ack) -> {
                JsonObject live = store.get(LIVES, me);
                if (live == null) return;
                live.addProperty("isLive", 0);
                live.add("viewers", new JsonArray());
                JsonObject p = new JsonObject();
                p.addProperty("roomId", me);
                JsonObject answer = reply("Live ended", p);
                answer(client, ack, "sio_exit_go_live_host_user", answer);
                toRoom(me, "sio_exit_go_live_host_user", answer, client);
                notifyFollowers(me, 0);
            });
            // {roomId, type, reason}: kept for review.
            on("sio_report_live_pk", (client, me, data, ack) -> {
                JsonObject r = new JsonObject();
                r.addProperty("roomId", str(data, "roomId"));
                r.addProperty("by", me);
                r.addProperty("reason", str(data, "reason"));
                store.put("liveReports", store.newId(), r);
                answer(client, ack, "sio_report_live_pk", reply("Reported", r));
            });
            // {authToken} -> GetCommentsGoLive{payload: [LiveUserDetail]} of the followed users now live.
            on("sio_get_followers_live_list", (client, me, data, ack) -> {
                JsonArray rows = new JsonArray();
                for (JsonObject l : liveHosts(store)) {
                    String host = l.get("userId").getAsString();
                    if (ProfileEndpoints.follows(store, me, host)) rows.add(detail(host, host, "", 1));
                }
                answer(client, ack, "sio_get_followers_live_list", reply("", rows));
            });
        }

        private void removeViewer(SocketIOClient client, String me, JsonObject data, AckRequest ack, String event, boolean block) {
            String roomId = str(data, "roomId");
            String userId = str(data, "userId");
            JsonObject live = store.get(LIVES, roomId);
            if (live == null || !me.equals(roomId) || userId.equals(me)) {
                answer(client, ack, event, error("Only the host can do this"));
                return;
            }
            remove(live.getAsJsonArray("viewers"), userId);
            if (!contains(live.getAsJsonArray("kicked"), userId)) live.getAsJsonArray("kicked").add(userId);
            if (block) {
                JsonObject b = new JsonObject();
                b.addProperty("by", me);
                b.addProperty("userId", userId);
                store.put("blocks", me + ":" + userId, b);
            }
            JsonObject answer = reply(block ? "User blocked" : "User removed", detail(userId, roomId, "", 0));
            answer(client, ack, event, answer);
            ns.getRoomOperations(userRoom(userId)).sendEvent(event, ChatSocketServer.plain(answer));
            toRoom(roomId, "sio_get_live_join_user_count", count(live), null);
        }

        /** Tells a host's followers that the host went live (type 1) or ended (type 0). */
        private void notifyFollowers(String hostId, int type) {
            JsonObject p = detail(hostId, hostId, "", type);
            for (JsonObject f : store.find("follows", f -> hostId.equals(str(f, "followedId")))) {
                ns.getRoomOperations(userRoom(str(f, "followerId"))).sendEvent("sio_get_golive_endlive_user_info",
                        ChatSocketServer.plain(reply("", p)));
            }
        }

        private JsonObject topGifters(String roomId) {
            JsonArray rows = new JsonArray();
            for (Map.Entry<String, Integer> g : gifters(store, roomId)) {
                JsonObject d = detail(g.getKey(), roomId, "", 1);
                d.addProperty("coins", g.getValue());
                rows.add(d);
            }
            return reply("", rows);
        }

        private JsonObject count(JsonObject live) {
            JsonObject p = new JsonObject();
            p.addProperty("liveJoinUserCount", live == null ? 0 : live.getAsJsonArray("viewers").size());
            return reply("", p);
        }

        /** Stores a comment (type 1) or join notice (type 0) in "liveComments"; its LiveUserDetail. */
        private JsonObject comment(String roomId, String userId, String message, int type) {
            JsonObject c = new JsonObject();
            c.addProperty("roomId", roomId);
            c.addProperty("userId", userId);
            c.addProperty("message", message);
            c.addProperty("type", type);
            c.addProperty("at", System.currentTimeMillis());
            store.put("liveComments", store.newId(), c);
            return detail(userId, roomId, message, type);
        }

        /** LiveUserDetail of a user in a room (a comment's author, a viewer, a gifter, a live host). */
        private JsonObject detail(String userId, String roomId, String message, int type) {
            JsonObject user = store.get("users", userId);
            JsonObject live = store.get(LIVES, roomId);
            JsonObject d = new JsonObject();
            d.addProperty("roomId", roomId);
            d.addProperty("userId", userId);
            d.addProperty("message", message);
            d.addProperty("name", str(user, "name"));
            d.addProperty("pickzonId", str(user, "userName"));
            d.addProperty("profilePic", str(user, "profilePic"));
            d.addProperty("celebrity", intOr(user, "celebrity", 0));
            d.addProperty("livePKId", live == null ? "" : live.get("livePKId").getAsString());
            d.addProperty("isLivePK", live == null ? 0 : live.get("isLivePK").getAsInt());
            d.addProperty("type", type);
            d.addProperty("coins", 0);
            d.addProperty("PKRoomId", live == null ? "" : live.get("PKRoomId").getAsString());
            d.addProperty("coverImageCdnCompress", "");
            d.addProperty("joinUserCount", live == null ? 0 : live.getAsJsonArray("viewers").size());
            return d;
        }

        private JsonObject account(String userId) {
            JsonObject a = store.get("coinAccounts", userId);
            if (a == null) {
                a = new JsonObject();
                a.addProperty("cheerCoins", 0);
                a.addProperty("giftedCoins", 0);
                store.put("coinAccounts", userId, a);
            }
            return a;
        }

        private int coins(String userId, String field) {
            JsonObject a = store.get("coinAccounts", userId);
            return a == null ? 0 : a.get(field).getAsInt();
        }

        private String userOf(SocketIOClient client, JsonObject data) {
            JsonObject session = str(data, "authToken").isEmpty() ? null : store.get("sessions", str(data, "authToken"));
            if (session != null && !str(session, "userId").isEmpty()) return str(session, "userId");
            return client.get("userId");
        }

        private void toRoom(String roomId, String event, JsonObject data, SocketIOClient except) {
            Object payload = ChatSocketServer.plain(data);
            for (SocketIOClient c : ns.getRoomOperations(liveRoom(roomId)).getClients()) {
                if (except == null || !c.getSessionId().equals(except.getSessionId())) c.sendEvent(event, payload);
            }
        }

        private static void answer(SocketIOClient client, AckRequest ack, String event, JsonObject data) {
            if (ack.isAckRequested()) ack.sendAckData(ChatSocketServer.plain(data));
            else client.sendEvent(event, ChatSocketServer.plain(data));
        }
    }

    private static String liveRoom(String roomId) {
        return "live:" + roomId;
    }

    private static String userRoom(String userId) {
        return "liveuser:" + userId;
    }

    private static boolean contains(JsonArray array, String value) {
        for (JsonElement e : array) {
            if (e.getAsString().equals(value)) return true;
        }
        return false;
    }

    private static void remove(JsonArray array, String value) {
        for (int i = array.size() - 1; i >= 0; i--) {
            if (array.get(i).getAsString().equals(value)) array.remove(i);
        }
    }

    private static int intOr(JsonObject o, String field, int fallback) {
        try {
            return o == null || !o.has(field) || o.get(field).isJsonNull() ? fallback : o.get(field).getAsInt();
        } catch (RuntimeException notNumber) {
            return fallback;
        }
    }

    private static JsonObject reply(String message, JsonElement payload) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 1);
        reply.addProperty("message", message);
        reply.add("payload", payload);
        return reply;
    }

    private static JsonObject error(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 0);
        reply.addProperty("message", message);
        return reply;
    }

    private static JsonObject toJson(Object data) {
        try {
            JsonElement e = data instanceof String ? JsonParser.parseString((String) data) : GSON.toJsonTree(data);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException notJson) {
            return new JsonObject();
        }
    }
}
