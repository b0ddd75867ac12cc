/*
 * Bundles unrelated callbacks (billing results, a Volley error, network responses, download start,
 * tab labels, media extractor sets and a path mapping) into one class, and each method forwards
 * its arguments to a static handler elsewhere. The only state is the integer a, fixed at
 * construction, and several methods read it to pick their handler. The same value means different
 * things in different methods, so the constructor argument must match the callback the instance
 * will serve. The billing and error callbacks ignore a completely.
 */
package androidx.room;

import com.android.volley.VolleyError;
import com.chat.pickzon.app.new_ui.views.activitys.ChatFeedsMallNewDesign;
import com.chat.pickzon.app.new_ui.views.activitys.FeedsUnknowChatFriendsList;
import com.chat.pickzon.app.new_ui.views.activitys.MoreDetailActivityNew;
import com.chat.pickzon.app.new_ui.views.activitys.PageDetailActivity;
import com.chat.pickzon.app.new_ui.views.activitys.SignInUser;
import com.chat.pickzon.app.new_ui.views.activitys.coin.fragment.CheerCoinFragment;
import com.chat.pickzon.app.new_ui.views.activitys.feed.FeedCallbacks;
import com.chat.pickzon.app.new_ui.views.adapter.BannerViewHolder;
import com.chat.pickzon.app.new_ui.views.fragment.MoreFragment;
import com.chat.pickzon.app.new_ui.views.fragment.StoryViewFragment;
import app.network.task.ResponseCallback;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.flv.FlvExtractor;
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor;
import com.google.android.exoplayer2.extractor.ts.Ac4Extractor;
import com.google.android.exoplayer2.extractor.wav.WavExtractor;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;

// Shared callback object; the value of a selects which static handler each callback forwards to.
public final class a_2 implements l.a_2, TabLayoutMediator.TabConfigurationStrategy, h3.l_2.a_2, f3.f_2, ExtractorsFactory, ResponseCallback, i7.e_2 {
    /**
     * Kind code read by most callbacks: for example, 0 selects the unblock handler in
     * processResponse but the download handler in onStartOrResume.
     */
    public final int a;

    public a_2(int kind) {
        this.a = kind;
    }

    @Override
    public void c(com.android.billingclient.api.c_2 result, List list) {
        // Ignores a, so every instance routes billing results to the same fragment handler.
        CheerCoinFragment.handleBillingResponse(result, list);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Also ignores a, so every instance sends a Volley error to the same sign-in handler.
        SignInUser.ignoreSettingsError(volleyError);
    }

    @Override
    public void processResponse(Object response) {
        // Three-way dispatch: 0 goes to the unblock handler, 1 to the view-count parser, and any
        // other value, negatives included, to the listing adapter.
        int kind = this.a;
        if (kind != 0) {
            if (kind != 1) {
                com.chat.pickzon.app.new_ui.views.adapter.ListingAdapter2.ignore(response);
                return;
            } else {
                FeedCallbacks.parseViewCountResponse(response);
                return;
            }
        }
        PageDetailActivity.onUnblockResponse(response);
    }

    @Override
    public void onStartOrResume() {

        // Only kind 0 reaches the download handler; every non-zero kind runs the no-op action.
        int kind = this.a;
        if (kind != 0) {
            StoryViewFragment.noOpAction();
            return;
        }
        FeedCallbacks.onDownloadStartOrResume();

    }

    @Override // com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
    public void onConfigureTab(TabLayout.Tab tab, int position) {

        // Kinds 2, 3, 4 and 7 have their own tab labelers; any other value, such as 0, 1 or 5,
        // falls through to MoreFragment.
        switch (this.a) {
            case 2:
                ChatFeedsMallNewDesign.setTabText(tab, position);
                return;
            case 3:
                FeedsUnknowChatFriendsList.setAvailableTabText(tab, position);
                return;
            case 4:
                MoreDetailActivityNew.configureTab(tab, position);
                return;
            case 7:
                BannerViewHolder.configureTab(tab, position);
                return;
            default:
                MoreFragment.configureTab(tab, position);
                return;
        }
    }

    @Override // com.google.android.exoplayer2.extractor.ExtractorsFactory
    public Extractor[] createExtractors() {
        // Kinds 9, 10 and 11 give FLV, fragmented MP4 and AC-4 extractor arrays; any other value
        // gives the WAV extractor array.
        switch (this.a) {
            case 9:
                return FlvExtractor.a();
            case 10:
                return FragmentedMp4Extractor.a();
            case 11:
                return Ac4Extractor.a();
            default:
                return WavExtractor.a();
        }
    }

    @Override
    public Object apply_2(Object obj) {
        // Both branches cast the argument to n1.a_2, so a wrong type throws ClassCastException
        // even for kind 0, which then returns null; every other kind returns the item's path.
        int kind = this.a;
        n1.a_2 item;
        if (kind == 0) {
            item = (n1.a_2) obj;
            return null;
        }
        item = (n1.a_2) obj;
        return item.getPath();
    }
}
