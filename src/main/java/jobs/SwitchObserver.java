/*
 * Forwards each value from an observed LiveData to a handler on a screen, picked by caseId, so one
 * Observer class serves fifteen destinations. The constructor fixes the target object and the
 * case. onChanged casts both the target and the value to the types that case expects, then calls
 * its handler; most handlers are static methods that take the target as their first argument. A
 * target or value of the wrong type throws ClassCastException when a value arrives, not at
 * construction. caseId 0 through 13 each have their own branch, and every other value, negatives
 * included, goes to the default branch.
 */
package jobs;

import androidx.lifecycle.Observer;

import com.chat.pickzon.app.model.SellerProfileModel;
import com.chat.pickzon.app.new_ui.model_class.CountriesModel;
import com.chat.pickzon.app.new_ui.model_class.LegacyFeedResponse;
import com.chat.pickzon.app.new_ui.model_class.StatusResponse;
import com.chat.pickzon.app.new_ui.model_class.PageCategoryModel;
import com.chat.pickzon.app.new_ui.views.activitys.Job.activity.PostedJobs;
import com.chat.pickzon.app.new_ui.views.activitys.Seller.EditSellerProfileActvity;
import com.chat.pickzon.app.new_ui.views.activitys.coin.activity.VerificationCodeActivity;
import com.chat.pickzon.app.new_ui.views.activitys.coin.activity.WithdrawCoinRequestForm;
import com.chat.pickzon.app.new_ui.views.activitys.golive.activities.GoLiveLeaderboardActivity;
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.CreateGroup;
import com.chat.pickzon.app.new_ui.views.activitys.group.fragment.GroupVideosFragment;
import com.chat.pickzon.app.new_ui.views.activitys.mainsearch.fragment.SearchPreviewFragment;
import com.chat.pickzon.app.new_ui.views.activitys.page.CreatePage;
import com.chat.pickzon.app.new_ui.views.activitys.page.PageAllVideosFragment;
import com.chat.pickzon.app.new_ui.views.activitys.page.PageDetail;
import com.chat.pickzon.app.new_ui.views.activitys.page.VerificationPagerActivity;
import com.chat.pickzon.app.new_ui.views.activitys.spotify.activity.SpotifySoundListActvity;
import com.chat.pickzon.app.new_ui.views.fragment.MoreFragment;

import app.billing.PremiumKeyPointsModel;

import app.group.model.GroupDetailsState;

import app.model.TrackModel;

import app.model2.PageDetailsResponse;

import app.jobs.model.JobsResponse;
import app.jobs.model.PostedJobModel;

public final class SwitchObserver implements Observer {
    /**
     * Selects the branch: 0 to 13 pick the named cases, and any other value picks MoreFragment.
     */
    public final int caseId;
    /**
     * Referenced for as long as this observer is registered; its runtime type must match the class
     * that caseId casts it to.
     */
    public final Object target;

    public SwitchObserver(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    // Dispatches the observed value to the handler selected by caseId.
    @Override
    public final void onChanged(Object arg1) {
        // Each case returns right after its handler, so exactly one handler runs per value.
        switch (this.caseId) {
            case 0: {
                // AppliedJobsFragment's getAppliedJobs lambda calls this same handler.
                AppliedJobsFragment.updateAppliedJobs(((AppliedJobsFragment) this.target), ((JobsResponse) arg1));
                return;
            }

            case 1: {
                PostedJobs.handlePostedJobs(((PostedJobs) this.target), ((PostedJobModel) arg1));
                return;
            }

            case 2: {
                EditSellerProfileActvity.onSellerProfileLoaded(((EditSellerProfileActvity) this.target), ((SellerProfileModel) arg1));
                return;
            }

            case 3: {
                VerificationCodeActivity.forwardOtpResult(((VerificationCodeActivity) this.target), ((StatusResponse) arg1));
                return;
            }

            case 4: {
                WithdrawCoinRequestForm.relaySendRequestResult(((WithdrawCoinRequestForm) this.target), ((StatusResponse) arg1));
                return;
            }

            case 5: {
                GoLiveLeaderboardActivity.onPremiumInfoLoaded(((GoLiveLeaderboardActivity) this.target), ((PremiumKeyPointsModel) arg1));
                return;
            }

            case 6: {
                CreateGroup.showGroupDetails(((CreateGroup) this.target), ((GroupDetailsState) arg1));
                return;
            }

            case 7: {
                // Both video cases take a LegacyFeedResponse but route to different fragments'
                // nested loaders.
                GroupVideosFragment.FetchVideosCoroutine.handleVideosResponse(((GroupVideosFragment) this.target), ((LegacyFeedResponse) arg1));
                return;
            }

            // The only case that calls an instance method on the target rather than a static
            // helper.
            case 8: {
                ((SearchPreviewFragment) this.target).onSocketConnect(((Boolean) arg1));
                return;
            }

            case 9: {
                CreatePage.onPageCategoriesLoaded(((CreatePage) this.target), ((PageCategoryModel) arg1));
                return;

            }

            case 10: {
                PageAllVideosFragment.PageVideosLoader.onVideosLoaded(((PageAllVideosFragment) this.target), ((LegacyFeedResponse) arg1));
                return;
            }

            case 11: {
                PageDetail.onPageDetailsLoaded(((PageDetail) this.target), ((PageDetailsResponse) arg1));
                return;

            }

            case 12: {
                VerificationPagerActivity.onCountriesLoaded(((VerificationPagerActivity) this.target), ((CountriesModel) arg1));
                return;
            }

            case 13: {
                SpotifySoundListActvity.onTrackPlaylistLoaded(((SpotifySoundListActvity) this.target), ((TrackModel) arg1));
                return;
            }

            // Catches every caseId not listed above, so a new case needs its own branch before
            // this one or it lands here with a mismatched cast.
            default: {
                MoreFragment.onSocketStateChanged(((MoreFragment) this.target), ((Boolean) arg1));
                return;
            }
        }
    }
}
