/*
 * Gives one class the bodies of ten unrelated callback interfaces, ranging from a two-float
 * reducer and an object mapper to media extractor, cache-key, tab-setup and download-progress
 * hooks. Most methods ignore kind and delegate straight to a static helper. apply,
 * createExtractors and onProgress branch on it, so the same kind value can mean different things
 * to different interfaces.
 */
package unnamed;

import com.chat.pickzon.app.new_ui.views.activitys.coin.fragment.CheerCoinFragment;
import com.chat.pickzon.app.new_ui.views.activitys.feed.FeedDownloadHelper;
import com.chat.pickzon.app.new_ui.views.activitys.spotify.activity.AddSpotifySoundActivity;
import com.chat.pickzon.app.new_ui.views.fragment.StoryViewFragment;
import com.google.android.exoplayer2.drm.DefaultDrmSessionEventListener;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.flac.FlacExtractor;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;
import com.google.android.exoplayer2.extractor.ts.Ac3Extractor;
import com.google.android.exoplayer2.extractor.ts.TsExtractor;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory;
import com.google.android.exoplayer2.upstream.cache.CacheUtil;
import com.google.android.exoplayer2.util.EventDispatcher;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;

/** Shared implementation of several callbacks; {@code kind} selects the behaviour where it differs. */
public final class MultiCallbackAdapter
        implements functions.Mapper,
                   operations.Operations.Operation,
                   billing.BillingHistoryListener,
                   TabLayoutMediator.TabConfigurationStrategy,
                   EventDispatcher.Event,
                   ExtractorsFactory,
                   Id3Decoder.FramePredicate,
                   CacheKeyFactory,
                   com.luck.picture.lib.c_2.a_2,
                   download.ProgressListener {

    /**
     * Set once in the constructor. The value each caller passes decides which branch the branching
     * methods take; for example, 9 selects FLAC extractors but falls to the default branch in
     * apply and onProgress.
     */
    public final int kind;

    public MultiCallbackAdapter(int kind) {
        this.kind = kind;
    }

    /**
     * Returns the smaller input, so 3.5 and 2.0 give 2.0. NaN in either argument yields NaN, as
     * Math.min does.
     */
    @Override
    public float a(float a, float b) {
        return Math.min(a, b);
    }

    /**
     * Kind 1 maps every input to null without reading it. Any other kind requires a
     * database.SqlDatabase and returns its attached databases, throwing ClassCastException for
     * other inputs.
     */
    @Override
    public Object apply(Object input) {
        switch (kind) {
            case 1:
                return null;
            default:
                database.SqlDatabase db = (database.SqlDatabase) input;
                return db.getAttachedDbs();
        }
    }

    /**
     * Same key derivation for every kind; the DataSpec is handed unchanged to CacheUtil.
     */
    @Override
    public String buildCacheKey(DataSpec dataSpec) {
        return CacheUtil.a(dataSpec);
    }

    @Override
    public void onBillingHistoryResponse(com.android.billingclient.api.c_2 billingResult, List purchases) {
        CheerCoinFragment.handlePurchaseHistory(billingResult, purchases);
    }

    /**
     * Kind 9 yields the FLAC set, 11 the AC-3 set, and every other kind, such as 0 or 10, the TS
     * set.
     */
    @Override
    public Extractor[] createExtractors() {
        switch (kind) {
            case 9:
                return FlacExtractor.a();
            case 11:
                return Ac3Extractor.a();
            default:
                return TsExtractor.a();
        }
    }

    @Override
    public boolean evaluate(int i, int i1, int i2, int i3, int i4) {
        return Mp3Extractor.b(i, i1, i2, i3, i4);
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        AddSpotifySoundActivity.configureTab(tab, position);
    }

    /**
     * Kind 0 reports to the feed download helper; any other kind updates the story view instead.
     */
    @Override
    public void onProgress(download.DownloadProgress progress) {
        switch (kind) {
            case 0:
                FeedDownloadHelper.onDownloadProgress(progress);
                return;
            default:
                StoryViewFragment.showDownloadProgress(progress);
        }
    }

    /**
     * Ignores kind. target must be a DefaultDrmSessionEventListener, which is told its DRM keys
     * loaded.
     */
    @Override
    public void sendTo(Object target) {
        ((DefaultDrmSessionEventListener) target).onDrmKeysLoaded();
    }

}
