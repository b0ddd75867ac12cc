/*
 * Builds a search preview screen with an auto-advancing banner carousel, a hashtag list and a
 * top-creator list, each filled from LiveData returned by SocialFeedRepository. onCreate binds the
 * views, registers the three observers and configures the pager, and the banner observer later
 * calls manageAdapter to attach the adapter and tab dots. Auto-advance is a loop: each
 * onPageSelected posts sliderRunnable on sliderHandler after 9 seconds, and the runnable changes
 * the page, which triggers the next post. A touch on the pager, onPause and onDestroy cancel the
 * pending post, and tapping the search field opens DiscoverActivity.
 */
package com.chat.pickzon.app.new_ui.views.activitys.mainsearch

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2
import app.search.model.BannerPayload
import app.search.model.HashtagPayload
import app.search.model.HashtagSearchModel
import app.search.model.SearchBannerModel
import app.search.model.TopCreaterModel
import app.search.model.TopCreaterPayload
import com.chat.pickzon.R
import com.chat.pickzon.app.activity.DiscoverActivity
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository
import com.chat.pickzon.app.new_ui.views.activitys.mainsearch.adapter.BannerAdapter
import com.chat.pickzon.app.new_ui.views.activitys.mainsearch.adapter.HashtagAdapter2
import com.chat.pickzon.app.new_ui.views.activitys.mainsearch.adapter.LeaderBoardAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import java.io.IOException
import kotlin.math.abs

class SearchPreview : AppCompatActivity() {
    /**
     * One handler both posts and cancels sliderRunnable, so removeCallbacks in the touch listener,
     * onPause and onDestroy clears whatever advance is pending.
     */
    private val sliderHandler = Handler()
    var search_edit: EditText? = null
    /**
     * Null until onCreate creates it. The banner observer appends to it, and the slider runnable,
     * pagination setup and page callback read its size.
     */
    var bannerList: ArrayList<BannerPayload>? = null
    var moreBannerSliderAdapter: BannerAdapter? = null
    /**
     * Set to true by the hashtag scroll listener when the end is reached, and then blocks further
     * page increments there.
     */
    var isLoading: Boolean = false
    lateinit var feedsViewModel: SocialFeedRepository
    var imagePostSlider: ViewPager2? = null
    var BannerLayout: RelativeLayout? = null
    var rvTopcreater: RecyclerView? = null
    /**
     * Each non-empty emission is appended to this list rather than replacing it.
     */
    private var listhastag = ArrayList<HashtagPayload>()
    private var listTopcreater = ArrayList<TopCreaterPayload>()
    var searchtopcreateradapter: LeaderBoardAdapter? = null
    var searchhastagadapter: HashtagAdapter2? = null
    var tabLayout: TabLayout? = null
    /**
     * Starts at 1 and is only incremented by the hashtag scroll listener.
     */
    private var pageNumber = 1
    var rvhastag: RecyclerView? = null
    // Advances the banner slider by one page, wrapping back to the first one
    val sliderRunnable = Runnable {
        try {
            // Worked example with 3 banners: at item 2 the pager wraps to 0, and at item 0 or 1 it
            // moves to the next item. Any exception is printed and the page stays put.
            if (imagePostSlider!!.currentItem == bannerList!!.size - 1) {
                imagePostSlider!!.currentItem = 0
            } else if (imagePostSlider!!.currentItem <= bannerList!!.size) {
                imagePostSlider!!.currentItem = imagePostSlider!!.currentItem + 1
            } else {
                imagePostSlider!!.currentItem = 0
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
    var back_btn : ImageView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_preview)
        MediaHelpers.setStatusBarTranslucent(false,this )
        // Each get* method reassigns this with the activity-scoped instance from
        // ViewModelProvider, so this direct instance is only held until getbanner runs.
        feedsViewModel = SocialFeedRepository()
            bannerList = ArrayList()
        imagePostSlider = findViewById(R.id.imagePostSlider)
        BannerLayout = findViewById(R.id.BannerLayout)
        back_btn = findViewById(R.id.back_btn)
        rvhastag= findViewById(R.id.rvhastag)
        search_edit = findViewById(R.id.search_edit)
        rvTopcreater = findViewById(R.id.rvTopcreater)
        tabLayout = findViewById<View>(R.id.tablayout) as TabLayout
        // The observers are registered here, but LiveData delivers only once the activity is
        // started, so the lists and bannerList are still empty when managePagination runs below.
        getbanner()
        getHashtag()
        getTopCreater()
        managePagination()
        // The field acts as a button. A tap opens DiscoverActivity with these extras instead of
        // typing here.
        search_edit!!.setOnClickListener {
            val intent = Intent(this, DiscoverActivity::class.java)
            intent.putExtra("call_page", "feed_home")
            intent.putExtra("redirect", "view1")
            startActivity(intent)
        }
        back_btn!!.setOnClickListener {
            onBackPressed()
        }
    }

    private fun getHashtag() {
        feedsViewModel =
            ViewModelProvider(this).get(SocialFeedRepository::class.java)
        feedsViewModel.getsearchHastag().observe(this, object : Observer<HashtagSearchModel?> {
            override fun onChanged(hashtagPayload: HashtagSearchModel?) {
                try {
                    // Only status 1 with a non-empty payload changes anything. A null or failed
                    // result leaves the list and adapter untouched, and only IOException is
                    // caught.
                    if (hashtagPayload != null && hashtagPayload.status == 1) {
                        if (hashtagPayload.payload.size > 0) {
                            listhastag.addAll(hashtagPayload.payload)
                            // A new adapter is built on every successful emission and bound to the
                            // accumulated list.
                            searchhastagadapter = HashtagAdapter2(this@SearchPreview, listhastag)
                            rvhastag!!.adapter = searchhastagadapter
                            searchhastagadapter!!.notifyDataSetChanged()
                        }
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }

        })
    }

    private fun getTopCreater() {
        feedsViewModel =
            ViewModelProvider(this).get(SocialFeedRepository::class.java)
        feedsViewModel.getTopCreater().observe(this,
            object : Observer<TopCreaterModel?> {
                override fun onChanged(topcreater: TopCreaterModel?) {
                    try {
                        // Same rule as the hashtag observer: status 1 and at least one creator,
                        // otherwise the list is left as it is.
                        if (topcreater != null && topcreater.status == 1) {
                            if (topcreater.payload.size > 0) {
                                listTopcreater.addAll(topcreater.payload)
                                searchtopcreateradapter = LeaderBoardAdapter(
                                    this@SearchPreview,
                                    listTopcreater
                                )
                                rvTopcreater!!.adapter = searchtopcreateradapter
                                searchtopcreateradapter!!.notifyDataSetChanged()
                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            })
    }

    private fun getbanner() {
        feedsViewModel =
            ViewModelProvider(this).get(SocialFeedRepository::class.java)
        feedsViewModel.getSearchBanner(2).observe(this,
            object : Observer<SearchBannerModel?> {
                override fun onChanged(bannerpayloadArrayList: SearchBannerModel?) {
                    // A null emission is ignored. A non-success status or an empty payload hides
                    // the whole banner area instead.
                    if (bannerpayloadArrayList != null) {
                        try {
                            if (bannerpayloadArrayList.status == 1
                                && bannerpayloadArrayList.payload.size > 0
                            ) {
                                bannerList!!.addAll(bannerpayloadArrayList.payload)
                                // The pager is only given an adapter here, after at least one
                                // banner has arrived.
                                manageAdapter()
                            } else {
                                BannerLayout!!.visibility = View.GONE
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }
            })
    }

    private fun managePagination() {
        imagePostSlider!!.clipToPadding = false
        imagePostSlider!!.clipChildren = false
        // Called from onCreate while bannerList is normally still empty, so this branch is usually
        // skipped and the default offscreen limit applies.
        if (bannerList!!.size > 1) {
            imagePostSlider!!.offscreenPageLimit = bannerList!!.size
        }
        // ViewPager2's first child is its internal RecyclerView. Turning off its overscroll
        // removes the edge glow when swiping past the first or last banner.
        imagePostSlider!!.getChildAt(0).overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        val compositePageTransformer = CompositePageTransformer()
        // Pages shrink vertically as they move off-center. At position 0, r=1 and scaleY=1.0; at
        // ±0.5, scaleY=0.925; at ±1, scaleY=0.85.
        compositePageTransformer.addTransformer { page, position ->
            val r = 1 - abs(position)
            page.scaleY = 0.85f + r * 0.15f
        }
        imagePostSlider!!.setPageTransformer(compositePageTransformer)
        // Touch down cancels the pending auto-advance. Returning false lets the pager still handle
        // the swipe, and the next onPageSelected reschedules the advance.
        imagePostSlider!!.setOnTouchListener { view, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                sliderHandler.removeCallbacks(sliderRunnable)
            }
            return@setOnTouchListener false
        }
        imagePostSlider!!.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            var oldPosition = 0
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // With a single banner there is nothing to cycle, so no advance is scheduled.
                // Otherwise the old post is removed first, so only one advance is ever pending and
                // each selection restarts the 9-second countdown.
                if (bannerList!!.size > 1) {
                    sliderHandler.removeCallbacks(sliderRunnable)
                    sliderHandler.postDelayed(sliderRunnable, 9000)
                }
            }
        })
    }
    fun manageAdapter(){
        // The adapter receives the shared list and the pager itself, and it is rebuilt on each
        // banner emission.
        moreBannerSliderAdapter = BannerAdapter(this, bannerList!!, imagePostSlider!!)
        imagePostSlider?.adapter = moreBannerSliderAdapter
        // Tab dots are attached only when there is more than one banner to indicate.
        if (bannerList!!.size > 1) {
            setupWithViewPager(tabLayout!!, imagePostSlider!!)
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // Stops the pending advance so the runnable cannot fire after the activity is destroyed.
        sliderHandler.removeCallbacks(sliderRunnable)
    }

    override fun onPause() {
        super.onPause()
        // After cancelling here, the slider stays still on return until a page is selected again,
        // because nothing else posts the runnable.
        sliderHandler.removeCallbacks(sliderRunnable)
    }
    fun setupWithViewPager(layout: TabLayout, viewPager: ViewPager2) {
        // The empty configuration lambda leaves each tab without text, so the tabs show only as
        // position indicators synced to the pager.
        TabLayoutMediator(layout, viewPager) { tab, _ -> }.attach()
    }

    private fun hastgapagination() {
        val rvhastag = this.rvhastag
        if (rvhastag != null) {
            // Watches hashtag scrolling and treats reaching the last item as a request for the
            // next page.
            rvhastag.addOnScrollListener(object :
                RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                }
                override fun onScrolled(
                    recyclerView: RecyclerView,
                    dx: Int,
                    dy: Int
                ) {
                    super.onScrolled(recyclerView, dx, dy)
                    val visibleItemCount = recyclerView.layoutManager?.childCount ?: 0
                    val totalItemCount = recyclerView.layoutManager?.itemCount ?: 0
                    val manager =
                        recyclerView.layoutManager as LinearLayoutManager?
                    val lastVisibleItemPosition = manager!!.findLastVisibleItemPosition()
                    // Example: with 20 items, when item 19 becomes visible and isLoading is false,
                    // pageNumber goes from 1 to 2 and loading is marked, so further scrolling at
                    // the end does not increment it again.
                    if (lastVisibleItemPosition == totalItemCount - 1 && !isLoading) {
                        pageNumber++
                        isLoading = true
                    }
                }
            })
        }
    }
}
