/*
 * Routes LiveData updates to one of seventeen handlers, picked by the integer passed at
 * construction, and casts the stored target and the emitted value to that branch's types. Branch 0
 * drives SpotifyFragment's sound browser. It turns a top tracks response into SpotifyTrack rows
 * for the toplist recycler, then requests the featured playlists and the categories through
 * SpotifyViewModel and observes them with SpotifyFeaturedObserver selector 0 and
 * SpotifyCategoryObserver, so those two loads start only after a non-null toplist result. The
 * remaining branches forward to static handlers for job search, saved posts, seller, chat, live,
 * group, page, song search and feed screens.
 */
package unnamed;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.chat.pickzon.app.Simpleclasses.LoaderUtils;
import com.chat.pickzon.app.new_ui.model_class.LegacyFeedResponse;
import com.chat.pickzon.app.new_ui.views.activitys.MoreDetailActivityNew;
import com.chat.pickzon.app.new_ui.views.activitys.SavePostActivity;
import com.chat.pickzon.app.new_ui.views.activitys.Seller.EditSellerProfileActvity;
import com.chat.pickzon.app.new_ui.views.activitys.Seller.activity.SellerFollowerActivity;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds.FeedsUserChatListDetail;
import com.chat.pickzon.app.new_ui.views.activitys.golive.activities.GoLiveLeaderboardActivity;
import com.chat.pickzon.app.new_ui.views.activitys.golive.activities.GoLivePreviewActivity;
import com.chat.pickzon.app.new_ui.views.activitys.golive.activities.PlayLiveBroadcastActivity;
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.CreateGroup;
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.SearchGroup;
import com.chat.pickzon.app.new_ui.views.activitys.Job.activity.SearchJob;
import com.chat.pickzon.app.new_ui.views.activitys.Job.SuggestedJobModel;
import com.chat.pickzon.app.new_ui.views.activitys.page.PageSearchActivity;
import com.chat.pickzon.app.new_ui.views.activitys.spotify.activity.SearchSpotifySongsActvity;
import com.chat.pickzon.app.new_ui.views.activitys.spotify.activity.SpotifyTrack;
import com.chat.pickzon.app.new_ui.views.activitys.spotify.activity.SpotifySoundSubCategory;
import com.chat.pickzon.app.new_ui.views.activitys.spotify.activity.TrendingSoundAdapter;
import com.chat.pickzon.app.new_ui.views.activitys.spotify.viewmodel.SpotifyViewModel;
import com.chat.pickzon.app.new_ui.views.fragment.FeedsFragment;
import com.chat.pickzon.app.new_ui.views.fragment.ProfileFeedsFragment;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.model.EventData;

import java.util.ArrayList;
import java.util.List;

import app.live.model.GoLiveLeaderboardResponse;
import app.group.model.GroupCategoryResponse;
import app.group.model.GroupSearchModel;
import app.mitebex.MuteNotificationNewModel;
import app.model2.PageStatusListResponse;
import app.model4.FollowerResponse;
import app.model4.SellerMessage;
import app.model.ArtistSummary;
import app.model.CategoryPlaylistModel;
import app.model.ImageCopy;
import app.model.SpotifySearchModel;
import app.model.TrackItems;
import app.model.TrackModel;

public final class SpotifyToplistObserver implements Observer {
    /**
     * Any value outside 0 to 15, negatives included, reaches the profile feed handler in the
     * default branch.
     */
    public final int switchId;
    public final Object target;

    public SpotifyToplistObserver(final Object obj, int i) {
        this.switchId = i;
        this.target = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(final Object t) {
        final int switchId = this.switchId;
        final Object target = this.target;
        switch (switchId) {
            case 0: {
                SpotifyFragment fragment = (SpotifyFragment) target;
                TrackModel trackModel = (TrackModel) t;
                // A null result skips the list and the follow-up requests, and only cancels the
                // loader below.
                if (trackModel != null) {
                    View progressView = fragment.progressView;
                    if (progressView != null) {
                        progressView.setVisibility(View.GONE);
                    }
                    // The list is built only for status 1 with a non-empty payload; a non-null
                    // result with another status still starts the featured and category requests
                    // below.
                    if (Integer.valueOf(trackModel.getStatus()).equals(1) && trackModel.getPayload() != null
                            && trackModel.getPayload().getItems().size() > 0) {
                        int size = trackModel.getPayload().getItems().size();
                        // Tracks are appended to the static toplistTracks list on SpotifyFragment,
                        // which this branch does not clear.
                        ArrayList<SpotifyTrack> list = SpotifyFragment.toplistTracks;
                        for (int i = 0; i < size; i++) {
                            TrackItems item = (TrackItems) trackModel.getPayload().getItems().get(i);
                            String previewUrl = item.getTrack().getPreview_url();
                            String name = item.getTrack().getName();
                            String id = item.getTrack().getId();
                            // Only tracks with a playable preview are listed
                            if (previewUrl != null) {
                                // An item also needs at least one artist; for example, of three
                                // items where one has no preview url and one has an empty artist
                                // list, only one track is added.
                                if (item.getTrack().getArtists().size() > 0) {
                                    String artistName = ((ArtistSummary) item.getTrack().getArtists().get(0)).getName();
                                    // Takes the first album image, or "" (SpotifyTrack's default
                                    // image, which takes no null) when the album has no images.
                                    // The value passes through the static trackImage
                                    // field and is read back when the track is built.
                                    SpotifyFragment.trackImage = item.getTrack().getAlbum().getImages().size() > 0
                                            ? ((ImageCopy) item.getTrack().getAlbum().getImages().get(0)).getUrl() : "";
                                    SpotifyTrack track = new SpotifyTrack();
                                    // A null first artist name leaves the artist unset, but the
                                    // track is still added.
                                    if (artistName != null) {
                                        track.setArtisits(artistName);
                                        if (item.getTrack().getAlbum().getImages().size() > 0) {
                                            SpotifyFragment.trackImage = ((ImageCopy) item.getTrack().getAlbum().getImages().get(0)).getUrl();
                                        }
                                    }
                                    track.setSoundName(name);
                                    track.setMp3Url(previewUrl);
                                    track.setId(id);
                                    // Every listed track starts unselected.
                                    track.setSelected(false);
                                    track.setImage(SpotifyFragment.trackImage);
                                    list.add(track);
                                }
                            }
                        }
                        // A new adapter is created for each result and given the whole shared
                        // list, then takes the fragment as its item callback.
                        TrendingSoundAdapter adapter = new TrendingSoundAdapter();
                        adapter.setData(list);
                        fragment.spotifToplistRecycler.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        adapter.OnTrendingItemCallBack(fragment);
                        // The loader is cancelled here and again after the block, so a built list,
                        // a non-null result without one and a null result all end with it
                        // dismissed.
                        LoaderUtils.cancel_loader();
                    }
                    // The featured request follows the toplist result and is observed with the
                    // fragment's view lifecycle as owner, like the category observer below.
                    new ViewModelProvider(fragment).get(SpotifyViewModel.class)
                            .getSpotifyFeaturedList(fragment.spotifyToken, fragment.spotifyTokenType, 0)
                            .observe(fragment.getViewLifecycleOwner(), new SpotifyFeaturedObserver(fragment, 0));
                    // The country code for songs is read from the session at this point and passed
                    // along with the fixed language code "en".
                    String userCountryCodeForSong = SessionManager.getInstance(fragment.requireContext())
                            .getUserCountryCodeForSong();
                    // The static categoryList is emptied before the category request is made.
                    SpotifyFragment.categoryList.clear();
                    // Each call looks up the fragment-scoped SpotifyViewModel, and
                    // ViewModelProvider returns the same instance for the same owner and class.
                    new ViewModelProvider(fragment).get(SpotifyViewModel.class)
                            .getCat(fragment.spotifyToken, fragment.spotifyTokenType, 0, userCountryCodeForSong, "en")
                            .observe(fragment.getViewLifecycleOwner(), new SpotifyCategoryObserver(fragment));
                }
                LoaderUtils.cancel_loader();
                return;
            }
            case 1:
                SearchJob.onSuggestedJobsLoaded((SearchJob) target, (SuggestedJobModel) t);
                return;
            case 2:
                MoreDetailActivityNew.onMuteNotificationResult((MoreDetailActivityNew) target, (MuteNotificationNewModel) t);
                return;
            case 3:
                // This handler is nested under SavePostActivity.PostVideos but takes the activity
                // itself as its target.
                SavePostActivity.PostVideos.onSavedPostsLoaded((SavePostActivity) target, (LegacyFeedResponse) t);
                return;
            case 4:
                EditSellerProfileActvity.onSellerProfileUpdated((EditSellerProfileActvity) target, (SellerMessage) t);
                return;
            case 5:
                SellerFollowerActivity.onFollowingLoaded((SellerFollowerActivity) target, (FollowerResponse) t);
                return;
            case 6:
                // The emitted value here is a raw List rather than a response model.
                FeedsUserChatListDetail.onOfflineMessagesLoaded((FeedsUserChatListDetail) target, (List) t);
                return;
            case 7:
                GoLiveLeaderboardActivity.onLeaderboardLoaded((GoLiveLeaderboardActivity) target, (GoLiveLeaderboardResponse) t);
                return;
            case 8:
                GoLivePreviewActivity.onSocketEvent((GoLivePreviewActivity) target, (EventData) t);
                return;
            case 9:
                // This branch and branch 15 receive a Boolean instead of a response model.
                PlayLiveBroadcastActivity.onSocketConnectionChanged((PlayLiveBroadcastActivity) target, (Boolean) t);
                return;
            case 10:
                CreateGroup.onCategoriesLoaded((CreateGroup) target, (GroupCategoryResponse) t);
                return;
            case 11:
                SearchGroup.onGroupSearchResult((SearchGroup) target, (GroupSearchModel) t);
                return;
            case 12:
                PageSearchActivity.onPageSearchResult((PageSearchActivity) target, (PageStatusListResponse) t);
                return;
            case 13:
                SearchSpotifySongsActvity.onSongSearchResult((SearchSpotifySongsActvity) target, (SpotifySearchModel) t);
                return;
            case 14:
                SpotifySoundSubCategory.onCategoryPlaylistsLoaded((SpotifySoundSubCategory) target, (CategoryPlaylistModel) t);
                return;
            case 15:
                FeedsFragment.onRefreshStateChanged((FeedsFragment) target, (Boolean) t);
                return;
            default:
                // Like branch 3, this one receives a LegacyFeedResponse.
                ProfileFeedsFragment.ProfileFeedsLoader.onMorePostsLoaded((ProfileFeedsFragment) target, (LegacyFeedResponse) t);
                return;
        }
    }
}
