/*
 * Supplies ViewPager2 pages, one StoryViewFragment per FeedItem in dataList, so the page count is
 * the list size at the moment it is asked for. Each page is built from the item at its position,
 * the shared result list and the current click listener. createFragment reads the fields only when
 * a page is created, so the setters for result and the listener affect only pages created after
 * the call.
 */
package com.chat.pickzon.app.new_ui.views.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.model3.FeedItem;
import com.chat.pickzon.app.new_ui.views.activitys.feed.StoryViewFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import listener.PlayerClickListener2;

public final class ClipsFragmentStateAdapter extends FragmentStateAdapter {
    private PlayerClickListener2 clipsNewFragment;
    private final List<FeedItem> dataList;
    private ArrayList<FeedItem> result;

    /**
     * When the 2 bit of the mask i is set, a new empty ArrayList is used in place of list; the
     * marker argument is not used.
     */
    public /* synthetic */ ClipsFragmentStateAdapter(FragmentActivity fragmentActivity, List list, ArrayList arrayList, PlayerClickListener2 playerClickListener2, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(fragmentActivity, (i & 2) != 0 ? new ArrayList() : list, arrayList, playerClickListener2);
    }

    public ClipsFragmentStateAdapter(FragmentActivity fragmentActivity, List<FeedItem> list, ArrayList<FeedItem> arrayList, PlayerClickListener2 playerClickListener2) {
        super(fragmentActivity);
        this.dataList = list;
        this.result = arrayList;
        this.clipsNewFragment = playerClickListener2;
    }

    public final PlayerClickListener2 getClipsNewFragment() {
        return this.clipsNewFragment;
    }

    public final List<FeedItem> getDataList() {
        return this.dataList;
    }

    @Override
    public int getItemCount() {
        return this.dataList.size();
    }

    public final ArrayList<FeedItem> getResult() {
        return this.result;
    }

    @Override
    public Fragment createFragment(int i) {
        // The position is passed twice, once right after the item and again as the last argument.
        return StoryViewFragment.Companion.newInstance(this.dataList.get(i), i, this.result, this.clipsNewFragment, i);
    }

    public final void setClipsNewFragment(PlayerClickListener2 playerClickListener2) {
        this.clipsNewFragment = playerClickListener2;
    }

    public final void setResult(ArrayList<FeedItem> arrayList) {
        this.result = arrayList;
    }
}
