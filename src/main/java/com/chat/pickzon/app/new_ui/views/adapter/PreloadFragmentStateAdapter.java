/*
 * Supplies ViewPager2 pages from a FeedItem list, one page per item, alternating by position: even
 * positions get a ClipStoryFragment and odd positions a ClipPageFragment. Each page receives its
 * item, its position, the shared result list and the current ClipsNewFragment. The setters replace
 * those references, but only pages created afterwards receive the new ones.
 */
package com.chat.pickzon.app.new_ui.views.adapter;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.model3.FeedItem;
import com.chat.pickzon.app.new_ui.views.fragment.ClipPageFragment;
import com.chat.pickzon.app.new_ui.views.fragment.ClipStoryFragment;
import com.chat.pickzon.app.new_ui.views.fragment.ClipsNewFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PreloadFragmentStateAdapter extends FragmentStateAdapter {
    private ClipsNewFragment clipsNewFragment;
    private final List<FeedItem> dataList;
    private ArrayList<FeedItem> result;

    public /* synthetic */ PreloadFragmentStateAdapter(Fragment fragment, List list, ArrayList arrayList, ClipsNewFragment clipsNewFragment2, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // When the 2 bit of the mask i is set, a new empty ArrayList replaces list; the marker
        // argument is not used.
        this(fragment, (i & 2) != 0 ? new ArrayList() : list, arrayList, clipsNewFragment2);
    }

    public PreloadFragmentStateAdapter(Fragment fragment, List<FeedItem> list, ArrayList<FeedItem> arrayList, ClipsNewFragment clipsNewFragment2) {
        super(fragment);
        this.dataList = list;
        this.result = arrayList;
        this.clipsNewFragment = clipsNewFragment2;
    }

    public final ClipsNewFragment getClipsNewFragment() {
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
        // Parity picks the page type: positions 0 and 2 give ClipStoryFragment, and 1 and 3 give
        // ClipPageFragment. Each branch first makes a logDebugValue call with the position and a
        // branch-specific label.
        if (i % 2 == 0) {
            androidx.appcompat.widget.OutlinedExpressions.logDebugValue("", i, "Preload postion ");
            return ClipStoryFragment.Companion.newInstance(this.dataList.get(i), i, this.result, this.clipsNewFragment);
        }
        androidx.appcompat.widget.OutlinedExpressions.logDebugValue("", i, "Preload postion else");
        return ClipPageFragment.Companion.newInstance(this.dataList.get(i), i, this.result, this.clipsNewFragment);
    }

    public final void setClipsNewFragment(ClipsNewFragment clipsNewFragment2) {
        this.clipsNewFragment = clipsNewFragment2;
    }

    public final void setResult(ArrayList<FeedItem> arrayList) {
        this.result = arrayList;
    }
}
