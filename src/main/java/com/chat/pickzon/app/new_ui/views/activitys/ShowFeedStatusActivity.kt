/*
 * Shows a status's media in a swipeable slider. onCreate reads the comma-joined path, id and time
 * strings from the launching intent and splits them into parallel lists that share one index. It
 * then builds a PostMediaSliderAdapter from the paths, the user name and the user picture. When
 * the adapter reports a video player through its listener, the activity keeps that player so
 * stopVideo can pause it later.
 */
package com.chat.pickzon.app.new_ui.views.activitys

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.model_class.StatusItem
import com.chat.pickzon.app.new_ui.model_class.WallStatus
import com.chat.pickzon.app.new_ui.utils.DynamicImageView
import com.chat.pickzon.app.new_ui.views.adapter.PostMediaSliderAdapter
import com.chat.pickzon.app.new_ui.views.adapter.PostMediaSliderAdapter.PostMediaListener
import com.google.android.exoplayer2.SimpleExoPlayer
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType
import com.smarteist.autoimageslider.SliderAnimations
import com.smarteist.autoimageslider.SliderView

class ShowFeedStatusActivity : AppCompatActivity() {
    var status_pic: String? = null
    var status_user_name: String? = null
    var status_id: String? = null
    var wallStatusList: ArrayList<WallStatus>? = null
    var statusList: ArrayList<StatusItem>? = null
    var wallstatus: WallStatus? = null
    var status_path: String? = null
    /**
     * Stays null until the adapter's onClick callback hands over a player, and stopVideo does
     * nothing while it is null.
     */
    var simpleExoPlayer: SimpleExoPlayer? = null

    var feedPostSliderAdapter: PostMediaSliderAdapter? = null
    var back_btn: ImageView? = null
    var imagePostSlider: SliderView? = null
    /**
     * Entry p of each of the three lists comes from position p of its split intent string, so the
     * lists stay aligned. Only the path list is passed to the adapter.
     */
    var postPathList: MutableList<String>? = null
    var postIdList: MutableList<String>? = null
    var postTimeList: MutableList<String>? = null
    var postTextView: TextView? = null
    var status_time: String? = null
    var progress_bar: ProgressBar? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_show_feed_status)
        supportActionBar?.hide()
        imagePostSlider = findViewById(R.id.imagePostSlider)
        back_btn = findViewById(R.id.back_btn)
        progress_bar = findViewById(R.id.progress_bar)
        wallStatusList = ArrayList()
        statusList = ArrayList()
        wallstatus = WallStatus()
        postPathList = ArrayList()
        postIdList = ArrayList()
        postTimeList = ArrayList()
        status_path = intent.getStringExtra("status_path")
        status_id = intent.getStringExtra("status_id")
        status_user_name = intent.getStringExtra("user_name")
        status_pic = intent.getStringExtra("user_pic")
        status_time = intent.getStringExtra("status_time")
        Log.d("Tag", "Time$status_time")
       var  pathlist : Array<String>?=null
        var idlist : Array<String>?=null
        var  timeList : Array<String>?=null

        // A missing extra leaves its array null through the safe calls, and a null path array
        // skips the loop. For example, "a.jpg,b.jpg," splits into three entries, and the last one
        // is empty.
        pathlist = status_path?.split(",")?.toTypedArray()
        idlist = status_id?.split(",")?.toTypedArray()
        timeList = status_time?.split(",")?.toTypedArray()
        // the last entry of each comma-separated list is skipped
        pathlist?.let {
            for (p in 0 until it.size) {
                if (p < it.size - 1) {
                    postPathList!!.add(it.get(p).toString())
                    // The id and time strings must have at least as many entries as the path
                    // string, or get(p) throws.
                    idlist?.let { idlist ->
                        postIdList!!.add(idlist.get(p).toString())
                    }
                    timeList?.let {
                        postTimeList!!.add(it.get(p).toString())
                    }
                }
            }
        }

        // The user_pic extra must be present because of the !! on status_pic, while a missing user
        // name is still passed along as a string.
        feedPostSliderAdapter =
            PostMediaSliderAdapter(this, postPathList!!, status_user_name.toString(), status_pic!!, "status", object : PostMediaListener {
                override fun ontagClick(position: Int, v: View) {}
                override fun onmusicClick(
                    position: Int,
                    dynamicImageView: DynamicImageView
                ) {

                }

                override fun onClick(
                    isPlaying: Boolean,
                    simpleExoPlayers: SimpleExoPlayer
                ) {
                    // Only the most recently reported player is kept, so this callback overwrites
                    // any earlier one.
                    this@ShowFeedStatusActivity.simpleExoPlayer = simpleExoPlayers
                }

                override fun onDeleteClick(pos: Int) {
                    TODO()
                }

                override fun onTextChanged(pos: Int, text: String?) {
                }
            })

        imagePostSlider?.setSliderAdapter(feedPostSliderAdapter!!)
        imagePostSlider?.setIndicatorAnimation(IndicatorAnimationType.WORM) //set indicator animation
        imagePostSlider?.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION)
        imagePostSlider?.setAutoCycleDirection(2)
        imagePostSlider?.setIndicatorUnselectedColor(Color.GRAY)
        // Auto-cycling is off, so slides change only when the user swipes.
        imagePostSlider?.setAutoCycle(false)
        back_btn?.setOnClickListener { onBackPressed() }


    }

    /**
     * Setting playWhenReady to false pauses playback without releasing the player, so the same
     * instance can be resumed.
     */
    fun stopVideo() {
        if (simpleExoPlayer != null) {
            simpleExoPlayer!!.playWhenReady = false
        }
    }

}
