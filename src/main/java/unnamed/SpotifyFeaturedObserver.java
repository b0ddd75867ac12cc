/*
 * Routes LiveData updates to one of fifteen handlers, picked by the integer given at construction,
 * and casts the stored target and the emitted value to the types that branch expects. Branch 0 is
 * handled inline: it turns a featured playlist response into SpotifyTrack rows for
 * SpotifyFragment's featured list and shows or hides that list based on the response status. Every
 * other selector forwards to a static result handler on a job, seller, sign-up, tagging, live,
 * group, page or settings screen, and any value outside 0 to 13 reaches the mute notification
 * handler.
 */
package unnamed;

import android.view.View;

import androidx.lifecycle.Observer;

import com.chat.pickzon.app.new_ui.model_class.ErrorResponse;
import com.chat.pickzon.app.new_ui.model_class.PageCategoryModel;
import com.chat.pickzon.app.new_ui.model_class.UserDetailResponse;
import com.chat.pickzon.app.new_ui.model_class.StatusResponse;
import com.chat.pickzon.app.new_ui.views.activitys.Job.activity.JobDetails;
import com.chat.pickzon.app.new_ui.views.activitys.Job.activity.JobHomeScreen;
import com.chat.pickzon.app.new_ui.views.activitys.Job.SuggestedJobModel;
import com.chat.pickzon.app.new_ui.views.activitys.Seller.CreateSellerOfferActivity;
import com.chat.pickzon.app.new_ui.views.activitys.Seller.activity.SellerFollowerActivity;
import com.chat.pickzon.app.new_ui.views.activitys.SignUpUserProcess;
import com.chat.pickzon.app.new_ui.views.activitys.TagFriendPostActivity;
import com.chat.pickzon.app.new_ui.views.activitys.golive.activities.AgencyPK;
import com.chat.pickzon.app.new_ui.views.activitys.golive.activities.GoLiveLeaderboardForm;
import com.chat.pickzon.app.new_ui.views.activitys.golive.activities.GoLivePreviewActivity;
import com.chat.pickzon.app.new_ui.views.activitys.golive.activities.PKGameActivity;
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupDetails;
import com.chat.pickzon.app.new_ui.views.activitys.page.CreatePage;
import com.chat.pickzon.app.new_ui.views.activitys.page.VerificationPagerActivity;
import com.chat.pickzon.app.new_ui.views.fragment.MoreFragment;
import com.chat.pickzon.app.new_ui.views.activitys.spotify.activity.SpotifyTrack;
import com.chat.pickzon.core.model.EventData;

import java.util.ArrayList;

import app.mitebex.MuteNotificationNewModel;
import app.model2.PageDetailsResponse;
import app.model4.CreateOfferModel;
import app.model4.FollowerResponse;
import app.model.CategoryPlaylistModel;
import app.model.Image;
import app.model.PlaylistItem;

public final class SpotifyFeaturedObserver implements Observer {
    /**
     * Fixed at construction; a selector that does not match the target's type makes the first
     * emitted value fail with ClassCastException.
     */
    public final int switchId;
    public final Object target;

    public SpotifyFeaturedObserver(final Object obj, int i) {
        this.switchId = i;
        this.target = obj;
    }

    /**
     * The observer is raw, so each emitted value arrives as Object and is cast per branch.
     */
    @Override // androidx.lifecycle.Observer
    public final void onChanged(final Object t) {
        final int switchId = this.switchId;
        final Object target = this.target;
        switch (switchId) {
            case 0: {
                SpotifyFragment fragment = (SpotifyFragment) target;
                CategoryPlaylistModel playlistModel = (CategoryPlaylistModel) t;
                // Status 1 with a payload fills and shows the list, and any other status hides it;
                // status 1 with a null payload returns and leaves the list as it was.
                if (Integer.valueOf(playlistModel.getStatus()).equals(1)) {
                    if (playlistModel.getPayload() != null) {
                        fragment.spotifFeaturetRecycler.setVisibility(View.VISIBLE);
                        int size = playlistModel.getPayload().getPlaylists().getItems().size();
                        // Tracks are appended to the static featuredTracks list held on
                        // SpotifyFragment, which this branch does not clear first.
                        ArrayList<SpotifyTrack> list = SpotifyFragment.featuredTracks;
                        for (int i = 0; i < size; i++) {
                            PlaylistItem item = (PlaylistItem) playlistModel.getPayload().getPlaylists().getItems().get(i);
                            String uri = item.getUri();
                            // Items with a null uri are skipped, so three playlists of which one
                            // lacks a uri add two tracks; the playlist uri is stored as the
                            // track's mp3 url.
                            if (uri != null) {
                                String name = item.getName();
                                String description = item.getDescription();
                                String url = ((Image) item.getImages().get(0)).getUrl();
                                String id = item.getId();
                                SpotifyTrack track = new SpotifyTrack();
                                // Name and id are set only when present, so a missing one keeps
                                // SpotifyTrack's own value, while image and description are set
                                // even when null.
                                if (name != null) {
                                    track.setSoundName(name);
                                }
                                if (id != null) {
                                    track.setId(id);
                                }
                                track.setMp3Url(uri);
                                track.setImage(url);
                                track.setArtisits(description);
                                list.add(track);
                            }
                        }
                        // The adapter receives the whole shared list, is attached to the recycler
                        // and refreshed, and then gets the fragment as its item click callback.
                        fragment.featuredListAdapter.setData(list);
                        fragment.spotifFeaturetRecycler.setAdapter(fragment.featuredListAdapter);
                        fragment.featuredListAdapter.notifyDataSetChanged();
                        fragment.featuredListAdapter.OnFeaturedItemCLickCallback(fragment);
                        return;
                    }
                } else {
                    fragment.spotifFeaturetRecycler.setVisibility(View.GONE);
                }
                return;
            }
            case 1:
                JobDetails.onSaveJobResult((JobDetails) target, (SuggestedJobModel) t);
                return;
            case 2:
                JobHomeScreen.onSuggestedJobsLoaded((JobHomeScreen) target, (SuggestedJobModel) t);
                return;
            case 3:
                CreateSellerOfferActivity.onCreateOfferResult((CreateSellerOfferActivity) target, (CreateOfferModel) t);
                return;
            case 4:
                SellerFollowerActivity.onFollowersLoaded((SellerFollowerActivity) target, (FollowerResponse) t);
                return;
            case 5: {
                SignUpUserProcess process = (SignUpUserProcess) target;
                // This handler takes the response first and the activity second, unlike the other
                // branches.
                SignUpUserProcess.onProfileLoaded((UserDetailResponse) t, process);
                return;
            }
            case 6:
                TagFriendPostActivity.onTagFriendsResult((TagFriendPostActivity) target, (ErrorResponse) t);
                return;
            case 7:
                AgencyPK.onSocketEvent((AgencyPK) target, (EventData) t);
                return;
            case 8:
                GoLiveLeaderboardForm.onLeaderboardFormResult((GoLiveLeaderboardForm) target, (StatusResponse) t);
                return;
            case 9:
                GoLivePreviewActivity.onLeaderboardSocketEvent((GoLivePreviewActivity) target, (EventData) t);
                return;
            case 10:
                // The emitted value here is a Boolean rather than a response model.
                PKGameActivity.onConnectionStateChanged((PKGameActivity) target, (Boolean) t);
                return;
            case 11:
                GroupDetails.onInviteMemberResult((GroupDetails) target, (ErrorResponse) t);
                return;
            case 12:
                CreatePage.onPageDetailsLoaded((CreatePage) target, (PageDetailsResponse) t);
                return;
            case 13:
                VerificationPagerActivity.onCategoriesLoaded((VerificationPagerActivity) target, (PageCategoryModel) t);
                return;
            default:
                // Every selector from 14 upward, and any negative one, lands here.
                MoreFragment.onMuteNotificationResult((MoreFragment) target, (MuteNotificationNewModel) t);
                return;
        }
    }
}
