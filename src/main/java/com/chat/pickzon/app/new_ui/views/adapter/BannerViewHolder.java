/*
 * Runs a banner carousel inside one RecyclerView row. onBind builds a BannerAdapter over the list,
 * links a TabLayout to the pager as page indicators, and then, through managePagination, sets a
 * page transformer, a touch listener and a BannerPageChangeListener. Auto-advance is a loop: when
 * a page is selected while the fragment's getActiveView() is true, the callback posts
 * sliderRunnable on sliderHandler with a 5 second delay. The runnable moves the pager one page on,
 * and the selection of that page schedules the next move. A touch-down, a page selected while that
 * view is inactive, or a call to stophandler removes the pending step. The holder and its callback
 * share sliderHandler, sliderRunnable and bannerlistAll.
 */
package com.chat.pickzon.app.new_ui.views.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.mainsearch.adapter.BannerAdapter;
import com.chat.pickzon.app.new_ui.views.fragment.FeedsFragment;
import com.chat.pickzon.app.utils.AppLogger;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.search.model.BannerPayload;

import java.util.ArrayList;
import java.util.Objects;

public final class BannerViewHolder extends RecyclerView.ViewHolder {
    private View parent;
    private TabLayout tabLayout;
    private ViewPager2 imagePostSlider;
    private CardView linearMain;
    private ArrayList<BannerPayload> bannerlistAll;
    private BannerAdapter moreBannerSliderAdapter;
    private boolean isStopSunnable;
    /**
     * Bound to the Looper of the thread that creates it. onBind replaces it with a new one only
     * after stophandler has removed the runnable from the old one.
     */
    Handler sliderHandler = new Handler();
    /**
     * A single instance per holder, so removeCallbacks removes exactly what postDelayed queued.
     * The lambda reads the holder's current fields each time it runs.
     */
    private final Runnable sliderRunnable = () -> advanceSlider(this);
    /**
     * Kept so that a rebind can unregister the previous callback. Without that, a recycled holder
     * would gain one more callback per bind, and each page selection would post the runnable again
     * for every stale callback.
     */
    private BannerPageChangeListener pageChangeListener;
    /**
     * Kept so that a rebind can detach the previous mediator before a new one is attached to the
     * same TabLayout and pager.
     */
    private TabLayoutMediator tabLayoutMediator;

    public BannerViewHolder(View view) {
        super(view);
        this.parent = view;
        this.imagePostSlider = (ViewPager2) view.findViewById(R.id.imagePostSlider);
        this.tabLayout = (TabLayout) view.findViewById(R.id.tablayout);
        this.linearMain = (CardView) view.findViewById(R.id.linearMain);
    }

    public final CardView getLinearMain() {
        return this.linearMain;
    }

    public final void setLinearMain(CardView cardView) {
        this.linearMain = cardView;
    }

    public final boolean isStopSunnable() {
        return this.isStopSunnable;
    }

    public final void setStopSunnable(boolean stopSunnable) {
        this.isStopSunnable = stopSunnable;
    }

    public final Runnable getSliderRunnable() {
        return this.sliderRunnable;
    }

    /**
     * Writes the same flag as setStopSunnable.
     */
    public final void setRunnable(boolean stopSunnable) {
        this.isStopSunnable = stopSunnable;
    }

    public final BannerAdapter getMoreBannerSliderAdapter() {
        return this.moreBannerSliderAdapter;
    }

    public final void setMoreBannerSliderAdapter(BannerAdapter bannerAdapter) {
        this.moreBannerSliderAdapter = bannerAdapter;
    }

    public final ArrayList<BannerPayload> getBannerlistAll() {
        return this.bannerlistAll;
    }

    public final void setBannerlistAll(ArrayList<BannerPayload> arrayList) {
        this.bannerlistAll = arrayList;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private static void onPauseLifecycle() {
        AppLogger.d("BannerLifeCycle", "Paused");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private static void onStopLifecycle() {
        AppLogger.d("BannerLifeCycle", "Stop");
    }

    // Tabs only serve as page indicators, so there is nothing to set on them.
    private static void configureTab(TabLayout.Tab tab, int i) {
    }

    /**
     * Only cancels the step already queued. The next onPageSelected while the fragment's view is
     * active posts it again.
     */
    public final void stophandler() {
        if (this.sliderHandler != null) {
            AppLogger.d("stopBannerHandler ", "removeCallbacks");
            this.sliderHandler.removeCallbacks(this.sliderRunnable);
        }
    }

    /**
     * Hides the card and rebuilds the adapter. manageAdapter shows the card again only when the
     * list has items. Unlike onBind, it registers no page callback, transformer or touch listener,
     * so it starts no auto-advance of its own.
     */
    public final void initView(int i, ArrayList<BannerPayload> arrayList, Context context) {
        CardView cardView = this.linearMain;
        if (cardView != null) {
            cardView.setVisibility(View.GONE);
        }
        this.isStopSunnable = false;
        manageAdapter(arrayList, context);
    }

    /**
     * Needs imagePostSlider to already hold the adapter from manageAdapter. It configures the
     * pager's look and touch handling, then swaps in a fresh page-change callback bound to this
     * list and fragment.
     */
    private final void managePagination(ArrayList<BannerPayload> arrayList, FeedsFragment feedsFragment) {
        ViewPager2 viewPager2 = this.imagePostSlider;
        Objects.requireNonNull(viewPager2);
        // With clipping off on both, neighbouring pages can draw into the padding, so the scaled
        // side pages show at the edges.
        viewPager2.setClipToPadding(false);
        ViewPager2 viewPager22 = this.imagePostSlider;
        Objects.requireNonNull(viewPager22);
        viewPager22.setClipChildren(false);
        ViewPager2 viewPager23 = this.imagePostSlider;
        Objects.requireNonNull(viewPager23);
        viewPager23.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        Objects.requireNonNull(arrayList);
        // All pages stay created while off screen. The size check matters: ViewPager2 throws on an
        // offscreen limit of 0, which an empty list would give.
        if (arrayList.size() > 0) {
            ViewPager2 viewPager24 = this.imagePostSlider;
            Objects.requireNonNull(viewPager24);
            viewPager24.setOffscreenPageLimit(arrayList.size());
        }
        ViewPager2 viewPager25 = this.imagePostSlider;
        Objects.requireNonNull(viewPager25);
        // Child 0 is the pager's internal RecyclerView, and OVER_SCROLL_NEVER removes the edge
        // glow.
        viewPager25.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);
        CompositePageTransformer compositePageTransformer = new CompositePageTransformer();
        // scalePage runs for every visible page on each scroll frame.
        ViewPager2.PageTransformer transformer = (page, position) -> scalePage(page, position);
        compositePageTransformer.addTransformer(transformer);
        ViewPager2 viewPager26 = this.imagePostSlider;
        Objects.requireNonNull(viewPager26);
        viewPager26.setPageTransformer(compositePageTransformer);
        View view = this.imagePostSlider;
        Objects.requireNonNull(view);
        view.setOnTouchListener((touchedView, event) -> onSliderTouch(this, touchedView, event));
        ViewPager2 viewPager27 = this.imagePostSlider;
        Objects.requireNonNull(viewPager27);
        // Removes the callback from the previous bind before registering the new one.
        if (this.pageChangeListener != null) {
            viewPager27.unregisterOnPageChangeCallback(this.pageChangeListener);
        }
        this.pageChangeListener = new BannerPageChangeListener(feedsFragment, arrayList, this);
        viewPager27.registerOnPageChangeCallback(this.pageChangeListener);
    }

    // Shrinks pages vertically the further they are from the centre.
    private static void scalePage(View page, float position) {
        // Worked values: position 0 gives scale 1.0, ±0.5 gives 0.925, ±1 gives 0.85, and a page
        // at ±2 shrinks further to 0.7, since nothing clamps the result.
        page.setScaleY((1 - Math.abs(position)) * 0.15F + 0.85F);
    }

    // Stops the automatic sliding as soon as the user touches the slider.
    private static boolean onSliderTouch(BannerViewHolder bannerViewHolder, View view, MotionEvent motionEvent) {
        // Action 0 is MotionEvent.ACTION_DOWN, so the pending step is dropped when a press starts.
        // Returning false leaves the event unconsumed, so the pager still handles the gesture.
        if (motionEvent.getAction() == 0) {
            AppLogger.d("countTotalList setOnTouchListener", "Clicked");
            bannerViewHolder.sliderHandler.removeCallbacks(bannerViewHolder.sliderRunnable);
        }
        return false;
    }

    /**
     * A new adapter is created on every call, even for the same list. Tabs are linked only when
     * there are items; with an empty list the card keeps whatever visibility it had before.
     */
    public final void manageAdapter(ArrayList<BannerPayload> arrayList, Context context) {
        ViewPager2 viewPager2 = this.imagePostSlider;
        Objects.requireNonNull(viewPager2);
        this.moreBannerSliderAdapter = new BannerAdapter(context, arrayList, viewPager2);
        ViewPager2 viewPager22 = this.imagePostSlider;
        if (viewPager22 != null) {
            viewPager22.setAdapter(this.moreBannerSliderAdapter);
        }
        BannerAdapter bannerAdapter = this.moreBannerSliderAdapter;
        Objects.requireNonNull(bannerAdapter);
        bannerAdapter.notifyDataSetChanged();
        if (arrayList.size() > 0) {
            CardView cardView = this.linearMain;
            if (cardView != null) {
                cardView.setVisibility(View.VISIBLE);
            }
            TabLayout tabLayout2 = this.tabLayout;
            Objects.requireNonNull(tabLayout2);
            ViewPager2 viewPager23 = this.imagePostSlider;
            Objects.requireNonNull(viewPager23);
            // setupWithViewPager must come after setAdapter, because TabLayoutMediator.attach
            // throws if the pager has no adapter yet.
            setupWithViewPager(tabLayout2, viewPager23);
        }
    }

    /**
     * Tags the row view with this holder so code holding only the view can reach it. The order
     * matters: stophandler runs before sliderHandler is replaced, since removeCallbacks on a new
     * Handler cannot reach a step queued on the old one. bannerlistAll, which advanceSlider reads,
     * is set to the bound list before managePagination registers the callback that starts the
     * loop.
     */
    public final void onBind(int i, ArrayList<BannerPayload> arrayList, Context context, FeedsFragment feedsFragment, String str) {
        View view = this.parent;
        Objects.requireNonNull(view);
        view.setTag(this);
        this.isStopSunnable = false;
        AppLogger.d("countTotalList", String.valueOf(arrayList.size()));
        stophandler();
        this.sliderHandler = new Handler();
        this.bannerlistAll = new ArrayList<>();
        manageAdapter(arrayList, context);
        this.bannerlistAll = arrayList;
        Objects.requireNonNull(feedsFragment);
        managePagination(arrayList, feedsFragment);
    }

    /**
     * Detaching first removes the old mediator's listeners. attach then creates one tab per
     * adapter item and keeps the selected tab in step with the pager.
     */
    public final void setupWithViewPager(TabLayout tabLayout2, ViewPager2 viewPager2) {
        if (this.tabLayoutMediator != null) {
            this.tabLayoutMediator.detach();
        }
        this.tabLayoutMediator = new TabLayoutMediator(tabLayout2, viewPager2, (tab, position) -> configureTab(tab, position));
        this.tabLayoutMediator.attach();
    }

    /**
     * Bridges pager events to the fragment and to the holder's auto-advance loop. It holds the
     * list and fragment of the bind that created it.
     */
    public static final class BannerPageChangeListener extends ViewPager2.OnPageChangeCallback {
        private int oldPosition;
        final ArrayList<BannerPayload> bannerlist;
        final BannerViewHolder holder;
        final FeedsFragment feedsFragment;

        public BannerPageChangeListener(FeedsFragment feedsFragment2, ArrayList<BannerPayload> arrayList, BannerViewHolder bannerViewHolder) {
            this.bannerlist = arrayList;
            this.holder = bannerViewHolder;
            this.feedsFragment = feedsFragment2;
        }

        public final int getOldPosition() {
            return this.oldPosition;
        }

        public final void setOldPosition(int oldPosition) {
            this.oldPosition = oldPosition;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // The fragment gets true only while the pager is idle,
            // and false while it is dragged or settling.
            FeedsFragment feedsFragment2 = this.feedsFragment;
            Objects.requireNonNull(feedsFragment2);
            boolean isIdle = true;
            if (state != ViewPager2.SCROLL_STATE_IDLE) {
                isIdle = false;
            }
            feedsFragment2.toggleRefreshing(isIdle);
            super.onPageScrollStateChanged(state);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            AppLogger.d("onPageScrolled position", String.valueOf(position));
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        /**
         * Traced cases. Active view with 3 banners: the pending step is removed, then one is
         * posted for 5000 ms, so at most one is ever queued. Inactive view: the step is removed
         * and the loop stops. Active view with an empty list: nothing changes.
         */
        @Override
        public void onPageSelected(int i) {
            super.onPageSelected(i);
            FeedsFragment feedsFragment2 = this.feedsFragment;
            Objects.requireNonNull(feedsFragment2);
            AppLogger.d("isStopSunnable ", String.valueOf(feedsFragment2.getActiveView()));
            FeedsFragment feedsFragment3 = this.feedsFragment;
            Objects.requireNonNull(feedsFragment3);
            if (feedsFragment3.getActiveView()) {
                ArrayList<BannerPayload> arrayList = this.bannerlist;
                Objects.requireNonNull(arrayList);
                if (arrayList.size() > 0) {
                    AppLogger.d("countTotalList position", String.valueOf(i));
                    this.holder.sliderHandler.removeCallbacks(this.holder.getSliderRunnable());
                    this.holder.sliderHandler.postDelayed(this.holder.getSliderRunnable(), 5000);
                    return;
                }
                return;
            }
            this.holder.sliderHandler.removeCallbacks(this.holder.getSliderRunnable());
        }
    }

    // Moves the slider one page on, going back to the first page after the last.
    private static void advanceSlider(BannerViewHolder bannerViewHolder) {
        // For 4 banners, currentItem 3 is the last page, so the pager goes to 0. currentItem 1 is
        // at most 4, so it goes to 2. Only a currentItem above the list size takes the else branch
        // back to 0. Exceptions are printed rather than thrown out of the Handler's message loop.
        try {
            ArrayList<BannerPayload> arrayList = bannerViewHolder.bannerlistAll;
            Objects.requireNonNull(arrayList);
            AppLogger.d("CurrentPosition Banner", String.valueOf(arrayList.size()));
            if (bannerViewHolder.bannerlistAll != null) {
                ViewPager2 viewPager2 = bannerViewHolder.imagePostSlider;
                Objects.requireNonNull(viewPager2);
                int currentItem = viewPager2.getCurrentItem();
                ArrayList<BannerPayload> arrayList2 = bannerViewHolder.bannerlistAll;
                Objects.requireNonNull(arrayList2);
                if (currentItem == arrayList2.size() - 1) {
                    ViewPager2 viewPager22 = bannerViewHolder.imagePostSlider;
                    Objects.requireNonNull(viewPager22);
                    // setCurrentItem scrolls smoothly by default. It fires onPageSelected, which
                    // queues the next step while the view is active.
                    viewPager22.setCurrentItem(0);
                    return;
                }
                ViewPager2 viewPager23 = bannerViewHolder.imagePostSlider;
                Objects.requireNonNull(viewPager23);
                int currentItem2 = viewPager23.getCurrentItem();
                ArrayList<BannerPayload> arrayList3 = bannerViewHolder.bannerlistAll;
                Objects.requireNonNull(arrayList3);
                if (currentItem2 <= arrayList3.size()) {
                    ViewPager2 viewPager24 = bannerViewHolder.imagePostSlider;
                    Objects.requireNonNull(viewPager24);
                    ViewPager2 viewPager25 = bannerViewHolder.imagePostSlider;
                    Objects.requireNonNull(viewPager25);
                    viewPager24.setCurrentItem(viewPager25.getCurrentItem() + 1);
                } else {
                    ViewPager2 viewPager26 = bannerViewHolder.imagePostSlider;
                    Objects.requireNonNull(viewPager26);
                    viewPager26.setCurrentItem(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final ViewPager2 getImagePostSlider() {
        return this.imagePostSlider;
    }

    public final void setImagePostSlider(ViewPager2 viewPager2) {
        this.imagePostSlider = viewPager2;
    }

    public final TabLayout getTabLayout() {
        return this.tabLayout;
    }

    public final void setTabLayout(TabLayout tabLayout2) {
        this.tabLayout = tabLayout2;
    }
}
