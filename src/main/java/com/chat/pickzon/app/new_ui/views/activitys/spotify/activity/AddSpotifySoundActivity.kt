/*
 * Hosts a one-page tab pager showing SpotifyFragment and hands a chosen sound back to the caller.
 * onCreate reads the caller's "fromType" and the session's country code into companion fields,
 * builds the pager and tabs, and stops SpotifyFragment's shared static player when the pager
 * leaves page 0. A chosen sound arrives as an intent carrying "reset". onNewIntent then finishes
 * at once with result code 22 and the sound extras. Otherwise it replaces the activity's intent,
 * and onResume's callINtent runs the same check on the current intent, so a launch intent with
 * "reset" also finishes.
 */
package com.chat.pickzon.app.new_ui.views.activitys.spotify.activity

import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.views.activitys.spotify.viewmodel.SpotifyViewModel
import com.chat.pickzon.app.utils.AppLogger
import com.chat.pickzon.core.SessionManager
import com.google.android.exoplayer2.Player
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import java.util.ArrayList


import unnamed.SpotifyFragment

/**
 * The activity is a Player.EventListener so it can be passed to removeListener on
 * SpotifyFragment.player before that player is released.
 */
class AddSpotifySoundActivity : AppCompatActivity(), Player.EventListener {

    /**
     * Read by pager position in manageCustomTabView, so it must be at least as long as
     * tabFragmentList or tabTitleList[position] throws.
     */
    private val tabTitleList: ArrayList<String> = arrayListOf(
        "Library"
    )


    /**
     * One fragment per pager page, handed to TrendingPagerAdapter in manageViewPager.
     */
    val tabFragmentList = arrayListOf<Fragment>(
        SpotifyFragment()
    )

    var back: ImageView? = null
    lateinit var tvUseSound: TextView
    lateinit var searchNew: TextView
    private var spotifyViewModel: SpotifyViewModel? = null
    var uritimestamp = ""


    /**
     * Static fields shared by every instance and readable from other classes; each onCreate
     * overwrites them.
     */
    companion object {
        var fromType = ""
        var countryCode = ""
    }

    private var sessionManager: SessionManager? = null
    /**
     * Each access calls findViewById again, so these are usable only after setContentView.
     */
    private val tabLayoutSpotify: TabLayout get() = findViewById(R.id.tabLayoutSpotify)
    private val viewPagerSpotify: ViewPager2 get() = findViewById(R.id.viewPagerSpotify)


    /**
     * Inflates a custom tab view, sets its title to the list entry with a leading space, and
     * styles it through manageViewColor.
     */
    private fun manageCustomTabView(tab: TabLayout.Tab, position: Int) {
        val tabView = LayoutInflater.from(this)
            .inflate(R.layout.cutom_view_tab_layout, null) as LinearLayoutCompat
        val title = tabView.findViewById<TextView>(R.id.tabContent)
        title?.text = " ${tabTitleList[position]}"
        val tabImage = tabView.findViewById<ImageView>(R.id.ivTabImage)
        tab.customView = tabView
        if (position == 0) {
            manageViewColor(tab, R.color.white)
        } else {
            manageViewColor(tab, R.color.white)
        }
    }

    /**
     * Sets the title to 16sp and tints the title and the optional icon with the given color
     * resource; a null tab or missing view is skipped by the safe calls.
     */
    private fun manageViewColor(tab: TabLayout.Tab?, colorInt: Int) {
        val tabView = tab?.customView
        val textView = tabView?.findViewById<TextView>(R.id.tabContent)
        textView?.textSize = 16f
        textView?.setTextColor(ContextCompat.getColor(this, colorInt))
        val imageView = tabView?.findViewById<ImageView>(R.id.ivTabImage)
        if (imageView != null) {
            imageView.setColorFilter(ContextCompat.getColor(this, colorInt), PorterDuff.Mode.SRC_IN)
        }
    }


    private fun manageViewPager() {
        val tabLayout = tabLayoutSpotify
        val viewPager = viewPagerSpotify
        viewPager.adapter = viewPager.adapter
        viewPager.adapter = TrendingPagerAdapter(this, tabFragmentList)


        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            when (position) {
                0 -> tab.text = "Library"
            }
        }.attach()


        // This mediator turns on autoRefresh and smoothScroll and gives each tab the custom view
        // from manageCustomTabView.
        TabLayoutMediator(
            tabLayout,
            viewPager,
            true,
            true
        ) { tab, position ->
            manageCustomTabView(tab, position)
        }.attach()

        // All three callbacks pass the same white color, so a tab looks the same whether selected,
        // unselected or reselected.
        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                manageViewColor(tab, R.color.white)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                manageViewColor(tab, R.color.white)
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                manageViewColor(tab, R.color.white)
            }
        })
    }

    /**
     * When the current intent has "reset", returns sound_name, sound_id and timestamp with result
     * code 22 and finishes. A missing timestamp makes the !! throw inside the try, so the
     * exception is only printed and the activity stays open.
     */
    fun callINtent() {
        try {
            val intent = this.intent
            if (intent.getStringExtra("reset") != null) {
                Log.d("calll", "Yessss Adddd")
                var soundName = intent.getStringExtra("sound_name")
                var soundId = intent.getStringExtra("sound_id")
                var timestamp = intent.getStringExtra("timestamp")!!

                val intent = Intent()
                intent.putExtra("isSelected", "yes")
                intent.putExtra("sound_name", soundName)
                intent.putExtra("sound_id", soundId)
                intent.putExtra("timestamp", timestamp)
                setResult(22, intent)
                finish()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        supportActionBar?.hide()

        PickzonAppUtils.isCroppedAudio = 0
        setContentView(R.layout.activity_spotify_sound_list)
        MediaHelpers.setStatusBarTranslucent(false, this)


        back = findViewById(R.id.goback)
        tvUseSound = findViewById(R.id.tvUseSound)
        searchNew = findViewById(R.id.searchNew)
        spotifyViewModel = SpotifyViewModel()

        val i = intent
        // Copied into the static field so other code can read the user's country code.
        countryCode =
            SessionManager.getInstance(this).userCountryCode
        // Falls back to "0" when the caller sends no fromType.
        fromType = if (i.getStringExtra("fromType") != null) {
            i.getStringExtra("fromType")!!
        } else {
            "0"
        }
        AppLogger.d("fromType", fromType)
        back!!.setOnClickListener {
            onBackPressed()
        }
        sessionManager = SessionManager.getInstance(this)


        manageViewPager()

        // Runs on every scroll state change: idle, dragging or settling.
        viewPagerSpotify.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)

                // Stop the preview player once the first page is left
                if (viewPagerSpotify.currentItem != 0) {
                    if (SpotifyFragment.player != null) {
                        SpotifyFragment.player?.playWhenReady = false
                        SpotifyFragment.player?.removeListener(this@AddSpotifySoundActivity)
                        SpotifyFragment.player?.release()
                    }
                }


                // No swiping while dragging on the first page
                viewPagerSpotify.setUserInputEnabled(state != ViewPager2.SCROLL_STATE_DRAGGING || viewPagerSpotify.currentItem != 0)
            }
        })


    }

    /**
     * Like callINtent, but it also returns sound_url and imagethumb. A null intent or a missing
     * timestamp, sound_url or imagethumb throws inside the try, and the empty catch hides it, so
     * the activity neither finishes nor stores the intent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        try {
            super.onNewIntent(intent);
            if (intent!!.getStringExtra("reset") != null) {
                var soundName = intent.getStringExtra("sound_name")
                var soundId = intent.getStringExtra("sound_id")
                var timestamp = intent.getStringExtra("timestamp")!!
                var url = intent.getStringExtra("sound_url")!!
                var imagethumb = intent.getStringExtra("imagethumb")!!

                val b = Intent()
                b.putExtra("isSelected", "yes")
                b.putExtra("sound_name", soundName)
                b.putExtra("sound_id", soundId)
                b.putExtra("timestamp", timestamp)
                b.putExtra("sound_url", url)
                b.putExtra("imagethumb", imagethumb)
                setResult(22, b)

                finish()
            } else {
                // Keeps an intent without "reset" so that later reads of intent, including
                // callINtent on resume, see it.
                setIntent(intent);
            }
        } catch (e: Exception) {

        }


    }

    /**
     * Checks on every resume, so an activity started with "reset" finishes as soon as it comes to
     * the front.
     */
    override fun onResume() {
        super.onResume()
        callINtent()
    }

}
