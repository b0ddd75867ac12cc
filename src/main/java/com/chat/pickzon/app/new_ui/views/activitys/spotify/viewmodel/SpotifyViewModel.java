/*
 * Starts the music-related network requests and returns their results as LiveData. Each request
 * method creates a fresh MutableLiveData, enqueues an asynchronous Retrofit call with a matching
 * callback from this package, and returns the LiveData at once. The callback fills it later, and
 * whether it is ever filled depends on that callback. Token, category, search and track requests
 * go through ApiClient.getClientNewVersion, while saved-song and saved-playlist requests go
 * through UiHelpers.createApiService. Nothing is cached: every call builds a new service and sends
 * a new request, so callers must observe the LiveData returned by that same call.
 */
package com.chat.pickzon.app.new_ui.views.activitys.spotify.viewmodel;

import com.chat.pickzon.controller.Model.Api_call.ApiClient;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import api.ApiService;

import app.model.SpotifySearchModel;
import app.model.SpotifyTokenModel;
import app.model.TrackModel;
import app.model.SpotifCategoryModel;
import app.model.SpotifyCategoryPlayListModel;

import okhttp3.ResponseBody;

import kotlin.jvm.internal.Intrinsics;

import unnamed.UiHelpers;

public final class SpotifyViewModel extends ViewModel {
    private String bearerToken="Basic VTJGc2RHVmtYMTlXRTJHd3RBS1YyNnBpd09BOFU5K1daaTFvdmlVaVZKMD06VTJGc2RHVmtYMTltZjc5cGJ1SjR0WkE4V2ZjT1FiWDJBbENpWWR0S0dmdz0=";
    private String authtoken = "QW2U2FsdGVkX1/KkFPbVS3KTxc9tMNYdtEHwuPfPGj85c73dRmecE4VwUaX/46cQ06iHG30n6kmCleevwVtKaTepNujWtr0gKzvm1bvZoUk7wleB56zdu5/XL1c5zBeVKFyMSESoT0n2KpnlzHQ5ezT78qS43GrTiMVx1PLX2DONEj6oJ1zdC+vdzlNRa+ngLD3vwtJS5FdQoDLoBIMiYrhIUN7dozBe+rcInGNrosLHDgK+CTElVz7K1NWckulTY17ThtuSjgJMR/+alxIgI+dnoBbeOe32vVwDap0XQyw7Ph2RcdetbF2rrJ/b+H0YfY7REadpqcsoOIy3hvbEU8UNEUDBB3SVuUgeLjDh4v0h9h6P/z5kKOZSuHF+dDtklm2NkHUdrb1R79ErcCVz/QQrktaKNzWKaVzIeFwsuUGFFWWfNrx13cJ0Y9Jvxn1a65x1NSuQjau9bY4zEhs5lfndslxORUy15FtnA8tVedpAYd=";

    public final String getAuthtoken() {
        return this.authtoken;
    }

    /**
     * Rejects null through checkNotNullParameter before storing the value.
     */
    public final void setAuthtoken(String authtoken) {
        Intrinsics.checkNotNullParameter(authtoken, "<set-?>");
        this.authtoken = authtoken;
    }

    public final String getBearerToken() {
        return this.bearerToken;
    }

    public final void setBearerToken(String bearerToken) {
        Intrinsics.checkNotNullParameter(bearerToken, "<set-?>");
        this.bearerToken = bearerToken;
    }

    /**
     * Fetches a token with no arguments. TokenCallback posts the body only for statuses other than
     * 400 and 401; a 400 or 401 shows the server's message as a toast instead.
     */
    public final MutableLiveData<SpotifyTokenModel> getToeknz() {
        MutableLiveData liveData = new MutableLiveData();
        ApiClient.getClientNewVersion().create(ApiService.class).getSpotifyToken().enqueue(new TokenCallback(liveData));
        return liveData;
    }

    /**
     * limit and offset are passed through unchanged and in the same order. The value is set only
     * when the body is non-null.
     */
    public final MutableLiveData<SpotifyCategoryPlayListModel> getSpotifyFeaturedList(String spotifyToken, int limit, int offset) {
        Intrinsics.checkNotNullParameter(spotifyToken, "spotifyTokenn");
        MutableLiveData liveData = new MutableLiveData();
        ApiClient.getClientNewVersion().create(ApiService.class).getFeatureList(spotifyToken, limit, offset).enqueue(new FeaturedListCallback(liveData));
        return liveData;
    }

    public final MutableLiveData<SpotifyCategoryPlayListModel> getSpotifyCategorList(String spotifyToken, int limit, int offset, String country, String category) {
        Intrinsics.checkNotNullParameter(spotifyToken, "spotifyToken");
        Intrinsics.checkNotNullParameter(country, "country");
        Intrinsics.checkNotNullParameter(category, "category");
        MutableLiveData liveData = new MutableLiveData();
        // The service takes category before limit, offset and country, which differs from this
        // method's order. For example, getSpotifyCategorList(t, 20, 0, "US", "pop") calls
        // spotifyCategorylist(t, "pop", 20, 0, "US"). Keep this mapping in step with the
        // ApiService signature when editing either one.
        ApiClient.getClientNewVersion().create(ApiService.class).spotifyCategorylist(spotifyToken, category, limit, offset, country).enqueue(new SpotifyCategoryListCallback(liveData));
        return liveData;
    }

    public final MutableLiveData<SpotifCategoryModel>  getSpotifyCategory(int limit, int offset, String country, String locale) {
        Intrinsics.checkNotNullParameter(country, "country");
        Intrinsics.checkNotNullParameter(locale, "locales");
        MutableLiveData liveData = new MutableLiveData();
        // Unlike the other catalogue requests, this one sends no token string. The arguments keep
        // the method's order, and SpotifyCategoryCallback posts only a non-null body.
        ApiClient.getClientNewVersion().create(ApiService.class).getSpotifyCategory(limit, offset, country, locale).enqueue(new SpotifyCategoryCallback(liveData));
        return liveData;
    }

    public final MutableLiveData<Object> getSavedSong() {
        MutableLiveData liveData = new MutableLiveData();
        ((ApiService) UiHelpers.createApiService(ApiService.class, "getClient().create(MyApi…intInterface::class.java)")).getSavedSongs().enqueue(new SavedSongsCallback(liveData));
        return liveData;
    }

    public final MutableLiveData<Object> getDeletSavedPlayList(String soundid) {
        Intrinsics.checkNotNullParameter(soundid, "soundid");
        MutableLiveData liveData = new MutableLiveData();
        ((ApiService) UiHelpers.createApiService(ApiService.class, "getClient().create(\n    …ace::class.java\n        )")).deletSavesSongsPlaylist(soundid).enqueue(new DeleteSavedPlaylistCallback(liveData));
        return liveData;
    }

    public final MutableLiveData<Object> deletSaveSong(String sound_id) {
        Intrinsics.checkNotNullParameter(sound_id, "sound_id");
        MutableLiveData liveData = new MutableLiveData();
        ((ApiService) UiHelpers.createApiService(ApiService.class, "getClient().create(MyApi…intInterface::class.java)")).deletSavesSongs(sound_id).enqueue(new DeleteSongCallback(liveData));
        return liveData;
    }

    public final MutableLiveData<Object> getSavedPlayList() {
        MutableLiveData liveData = new MutableLiveData();
        ((ApiService) UiHelpers.createApiService(ApiService.class, "getClient().create(\n    …ace::class.java\n        )")).getSavedSongPlaylist(null).enqueue(new SavedSongPlaylistCallback(liveData));
        return liveData;
    }

    public final MutableLiveData<SpotifySearchModel> searchSpotifySong(String spotifyToken, int limit, int offset, String type, String seachFor, String market) {
        Intrinsics.checkNotNullParameter(spotifyToken, "spotifyToken");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(seachFor, "seachFor");
        Intrinsics.checkNotNullParameter(market, "market");
        MutableLiveData liveData = new MutableLiveData();
        // The service expects token, query, type and market, then limit and offset. For example,
        // searchSpotifySong(t, 10, 0, "track", "abc", "US") becomes spotifySearch(t, "abc",
        // "track", "US", 10, 0).
        ApiClient.getClientNewVersion().create(ApiService.class).spotifySearch(spotifyToken, seachFor, type, market, limit, offset).enqueue(new SearchCallback(liveData));
        return liveData;
    }

    public final MutableLiveData<TrackModel> getSpotifyTrackPlaylist(String spotifyTokenn, String playListId, String country, String locale, int limit, int offset) {
        Intrinsics.checkNotNullParameter(spotifyTokenn, "spotifyTokenn");
        Intrinsics.checkNotNullParameter(playListId, "playListId");
        Intrinsics.checkNotNullParameter(country, "country");
        Intrinsics.checkNotNullParameter(locale, "locale");
        MutableLiveData liveData = new MutableLiveData();
        // For the service call, limit and offset move ahead of country and locale.
        // TrackPlaylistCallback posts null for both error statuses and failures.
        ApiClient.getClientNewVersion().create(ApiService.class).spotifyTrack(spotifyTokenn, playListId, limit, offset, country, locale).enqueue(new TrackPlaylistCallback(liveData));
        return liveData;
    }

    public final MutableLiveData<ResponseBody> getPlayList(String spotifyToken, String playListId, String country, String locale, int limit, int offset) {
        Intrinsics.checkNotNullParameter(spotifyToken, "spotifyToken");
        Intrinsics.checkNotNullParameter(playListId, "playListId");
        Intrinsics.checkNotNullParameter(country, "country");
        Intrinsics.checkNotNullParameter(locale, "locale");
        MutableLiveData liveData = new MutableLiveData();
        // Uses the same argument order as spotifyTrack, but the reply stays an unparsed
        // ResponseBody. OkHttp lets a ResponseBody be consumed only once, so only one observer
        // should read it.
        ApiClient.getClientNewVersion().create(ApiService.class).spotifyTrackPlaylist(spotifyToken, playListId, limit, offset, country, locale).enqueue(new PlaylistCallback(liveData));
        return liveData;
    }

    public final MutableLiveData<ResponseBody> getCat(String spotifyToken, int limit, int offset, String market, String locale) {
        Intrinsics.checkNotNullParameter(spotifyToken, "spotifyToken");
        Intrinsics.checkNotNullParameter(market, "market");
        Intrinsics.checkNotNullParameter(locale, "locales");

        MutableLiveData liveData = new MutableLiveData();
        // The arguments keep this method's order. CategoryCallback posts the raw body, or nothing
        // if the request fails outright.
        ApiClient.getClientNewVersion().create(ApiService.class).getCat(spotifyToken,limit,offset,market,locale).enqueue(new CategoryCallback(liveData));
        return liveData;
    }


}
