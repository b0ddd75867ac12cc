/*
 * Supplies a ViewPager2 with one fragment per post, choosing the fragment class and the data list
 * from the host activity. A FeedasClipActivity host gets StoryViewFragment over dataListClip when
 * getIsclip is true, else FeedVideoFragment over dataList; any other host gets FeedVideoFragment2
 * over dataList plus the FeedFragment given at construction. createFragment and getItemCount make
 * the same choice so the count matches the indexed list. The result lists, listener and
 * viewpagerposition are read when each fragment is created, so setters affect only later
 * fragments.
 */
package com.chat.pickzon.app.new_ui.views.activitys.feed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.chat.pickzon.app.new_ui.model_class.FeedPost2;

import app.model3.FeedItem;
import listener.PlayerClickListener2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class FeedPagerAdapter extends FragmentStateAdapter {

    /**
     * Host activity; its class and getIsclip decide the branch in both createFragment and
     * getItemCount.
     */
    private final FragmentActivity fragment;
    private final List<FeedPost2> dataList;
    /**
     * Passed to each FeedVideoFragment or FeedVideoFragment2; settable, unlike dataList.
     */
    private ArrayList<FeedPost2> result;
    private final List<FeedItem> dataListClip;
    /**
     * Passed to each StoryViewFragment; replaced through setResultClip.
     */
    private ArrayList<FeedItem> resultClip;
    private PlayerClickListener2 clipsNewFragment;
    private String from;
    private int viewpagerposition;
    /**
     * Needed only for hosts that are not a FeedasClipActivity; createFragment rejects null there.
     */
    private final FeedFragment feedvideohomefragment;

    // Default-arguments constructor: mask bits 2 and 8 replace the data lists with empty ones
    public FeedPagerAdapter(FragmentActivity fragment, List dataList, ArrayList result, List dataListClip, ArrayList resultClip,
                            PlayerClickListener2 clipsNewFragment, String from, int viewpagerposition, FeedFragment feedvideohomefragment,
                            int mask, DefaultConstructorMarker marker) {
        // With mask 10 both lists become new empty lists; with mask 2 only dataList does; other
        // arguments pass through as given.
        this(fragment, (mask & 2) != 0 ? new ArrayList() : dataList, result, (mask & 8) != 0 ? new ArrayList() : dataListClip,
                resultClip, clipsNewFragment, from, viewpagerposition, feedvideohomefragment);
    }

    public FeedPagerAdapter(FragmentActivity fragment, List<FeedPost2> dataList, ArrayList<FeedPost2> result, List<FeedItem> dataListClip, ArrayList<FeedItem> resultClip,
                            PlayerClickListener2 clipsNewFragment, String from, int viewpagerposition, FeedFragment feedvideohomefragment) {
        super(fragment);
        this.fragment = fragment;
        this.dataList = dataList;
        this.result = result;
        this.dataListClip = dataListClip;
        this.resultClip = resultClip;
        this.clipsNewFragment = clipsNewFragment;
        this.from = from;
        this.viewpagerposition = viewpagerposition;
        this.feedvideohomefragment = feedvideohomefragment;
    }

    @Override
    public Fragment createFragment(int position) {
        // Example: a FeedasClipActivity with getIsclip true at position 3 yields a
        // StoryViewFragment built from dataListClip.get(3) and resultClip.
        if (fragment instanceof FeedasClipActivity) {
            if (((FeedasClipActivity) fragment).getIsclip()) {
                // A null clip list passes a null item instead of failing here.
                return StoryViewFragment.Companion.newInstance(dataListClip != null ? dataListClip.get(position) : null, position, resultClip, clipsNewFragment, viewpagerposition);
            } else {
                return FeedVideoFragment.Companion.newInstance(
                        dataList != null ? dataList.get(position) : null,
                        position, result, clipsNewFragment, viewpagerposition
                );
            }
        } else {
            // Throws NullPointerException when no FeedFragment was supplied, before any fragment
            // is built.
            Intrinsics.checkNotNull(feedvideohomefragment);
            return FeedVideoFragment2.Companion.newInstance(
                    dataList != null ? dataList.get(position) : null, position, result, clipsNewFragment, viewpagerposition, feedvideohomefragment
            );
        }
    }

    @Override
    public int getItemCount() {
        // Must take the same branch as createFragment; getIsclip is read again on each call, so a
        // flag change between the two calls would count one list and index the other.
        if (fragment instanceof FeedasClipActivity) {
            if (((FeedasClipActivity) fragment).getIsclip()) {
                return dataListClip.size();
            } else {
                return dataList.size();
            }
        } else {
            // Return the size of your dataList
            return dataList.size();

        }
    }

    public final void setResult(ArrayList<FeedPost2> arrayList) {
        this.result = arrayList;
    }

    public final void setResultClip(ArrayList<FeedItem> arrayList) {
        this.resultClip = arrayList;
    }

    public final void setClipsNewFragment(PlayerClickListener2 clipsNewFragment) {
        // Rejects null with an exception; setResult and setResultClip accept null.
        Intrinsics.checkNotNullParameter(clipsNewFragment, "<set-?>");
        this.clipsNewFragment = clipsNewFragment;
    }

    public final void setFrom(String str) {
        // Same null rule as setClipsNewFragment.
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.from = str;
    }

    /**
     * Only fragments created after this call receive the new value.
     */
    public final void setViewpagerposition(int i) {
        this.viewpagerposition = i;
    }

    public final FragmentActivity getFragment() {
        return this.fragment;
    }

    /**
     * Returns the list itself, so changes made through it change what the pager counts and shows.
     */
    public final List<FeedPost2> getDataList() {
        return this.dataList;
    }

    public final ArrayList<FeedPost2> getResult() {
        return this.result;
    }

    public final List<FeedItem> getDataListClip() {
        return this.dataListClip;
    }

    public final ArrayList<FeedItem> getResultClip() {
        return this.resultClip;
    }

    public final PlayerClickListener2 getClipsNewFragment() {
        return this.clipsNewFragment;
    }

    public final String getFrom() {
        return this.from;
    }

    public final int getViewpagerposition() {
        return this.viewpagerposition;
    }

    public final FeedFragment getFeedvideohomefragment() {
        return this.feedvideohomefragment;
    }
}
