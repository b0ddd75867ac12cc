/*
 * Shows wall posts in a RecyclerView, binding like, comment and share controls for each row and
 * stopping a row's pager videos when its pages scroll or its player views detach. Callers hand
 * over the list with setAdapterData or upDatePostList. More posts are staged with addWallPostList
 * and only appear once notifyAdapter moves them in on the main thread. Button presses and mention
 * or tag links go out through MyBtnClickListener, hashtags go to the dashboard fragment, and other
 * links open as view intents. The page-change and attach-state listeners cast fragment to
 * PageListDashBoardFragment to reach and pause its shared mMyExoPlayer.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import io.github.armcha.autolink.AutoLinkItem
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.utils.AppUtils
import com.chat.pickzon.app.new_ui.views.activitys.page.PageListDashBoardFragment

import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

import kotlin.properties.Delegates

import unnamed.UiHelpers

class WallPostAdapter(var mContext: Context) :
    RecyclerView.Adapter<WallPostAdapter.PostViewHolder2>() {
    /**
     * clearAll cancels the children of this Job. The Job itself stays active, so later launches
     * from notifyAdapter or Get_HashTag_WallPost still run.
     */
    private val bufferJob = Job()
    /**
     * Posts staged by addWallPostList. getItemCount does not count them until notifyAdapter copies
     * them into wallPostList, and clearAll empties this list.
     */
    private val buffer: ArrayList<FeedPost2> = arrayListOf()

    /**
     * Holds the row views, looked up once per holder. pageChangeListener remembers the listener
     * added to image_PostSlider, so the next bind can remove it before adding its own.
     */
    class PostViewHolder2(itemLayoutView: View) : RecyclerView.ViewHolder(itemLayoutView) {
        val likeImageView: ImageView = itemLayoutView.image_postSingleLikeImage_WallPost
        val tagFriendTextView: TextView =  itemLayoutView.text_boosterShareTagFriendTextView_WallPost
        val aboutTextView: AutoLinkTextView =  itemLayoutView.text_sponsorPostTitleTextView_WallPost
        val likeTextView: TextView =  itemLayoutView.text_postSingleLikeText_WallPost
        val linearlike: LinearLayout =  itemLayoutView.linear_boosterShareLike_WallPost
        val linearcomment: LinearLayout =  itemLayoutView.linear_boosterShareComment_WallPost
        val linearshare: LinearLayout =  itemLayoutView.linear_boosterShareShare_WallPost
        val share_aboutTextView: TextView =  itemLayoutView.share_text_sponsorPostTitleTextView_WallPost
        val image_PostSlider: ViewPager = itemLayoutView.postSliderViewpager
        var pageChangeListener: ViewPager.OnPageChangeListener? = null

    }

    private var lastPosition = -1
    /**
     * Both the scroll and selection handlers of every row write this field and currentWindow. They
     * hold the position and window index of whichever video was stopped last, not one value per
     * row.
     */
    private var playbackPosition: Long = 0L
    private var currentWindow = 0
    /**
     * One shared instance. onPageScrolled removes it and then adds it again on each player view,
     * so no view holds it twice. Its pause runs 50 ms after detach.
     */
    private val pauseOnDetachListener = PostPageChangeListener.PlayerPauseOnDetachListener(this)
    /**
     * setAdapterData and upDatePostList assign the caller's list object itself, so the adapter and
     * the caller share one list. notifyAdapter appends to it.
     */
    var wallPostList = ArrayList<FeedPost2>()
    /**
     * Used only to start browser intents. It stays null until setAdapterData runs, and link taps
     * that open URLs then do nothing. Hashtag handling uses mContext instead.
     */
    private var context: Context? = null
    /**
     * Delegates.notNull throws IllegalStateException if this is read before setAdapterData sets
     * it. Hashtag link taps read it.
     */
    var pagefeedsFragment: PageListDashBoardFragment by Delegates.notNull()
    var fragment: BaseFragment? = null
    /**
     * Receives every button and mention tap. The link handlers may replace it with btnlistener.
     */
    var mClickListener: MyBtnClickListener? = null
    /**
     * Marker the link handlers look for in the post text. While the text contains it, only hashtag
     * links act.
     */
    val viewMore = "\nview more"

    /**
     * When postPos is nonzero, the post at that index is removed from the caller's own list before
     * that list becomes wallPostList, so postPos must then be a valid index or removeAt throws.
     * Index 0 is never removed. Example: five posts with postPos 2 leave four, and the old index 3
     * moves to 2. Nothing is notified here.
     */
    fun setAdapterData(story_Update_Data: ArrayList<FeedPost2>, context: Context?,pagefeedsFragment:PageListDashBoardFragment,fragment : BaseFragment, postPos : Int) {
        this.context = context
        this.pagefeedsFragment = pagefeedsFragment
        this.fragment = fragment
        Log.e("postPEOPAsdasd", " ${postPos}")
        if (postPos != 0) {
            story_Update_Data.removeAt(postPos)
        }
        this.wallPostList = story_Update_Data
    }

    /**
     * Only swaps the list reference. The RecyclerView is not notified here.
     */
    fun upDatePostList(story_Update_Data: ArrayList<FeedPost2>){
        this.wallPostList = story_Update_Data
    }

    /**
     * Only stages posts. Nothing is shown until notifyAdapter runs.
     */
    fun addWallPostList(postList: ArrayList<FeedPost2>) {
        buffer.addAll(postList)
    }

    /**
     * The move runs on the main thread inside bufferJob, so a clearAll before the coroutine starts
     * cancels it. Staged posts are appended in order after the existing ones, then the whole list
     * is redrawn and the buffer emptied.
     */
    fun notifyAdapter() {
        CoroutineScope(Dispatchers.Main + bufferJob).launch {
            try {
                wallPostList.addAll(buffer)
                notifyDataSetChanged()
                buffer.clear()
            } catch (c: CancellationException) {
                c.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Empties both lists and cancels pending notifyAdapter and hashtag coroutines, while bufferJob
     * itself stays usable. No notify call is made, so the rows on screen remain until the next
     * notify.
     */
    fun clearAll() {
        Log.e("onBoostPostfragments","3")
        try {
            wallPostList.clear()
            buffer.clear()
            bufferJob.cancelChildren()
            bufferJob.children.forEach { it.cancel() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBindViewHolder(holder: PostViewHolder2, position: Int) {
        var postdata: FeedPost2 = wallPostList[position];
        // A null total counts as 0 here, which hides the count text. Up to 1000 the text is the
        // plain number, for example 1000 gives "1000 likes". From 1001 on, the text is left to
        // UiHelpers.setLikeCountText with the " likes" suffix.
        val boundLikeCount = postdata.getTotalLike() ?: 0
        holder.likeImageView.isSelected = postdata.getIsLike() == 1
        holder.likeTextView.visibility = if (boundLikeCount > 0) View.VISIBLE else View.GONE
        if (boundLikeCount > 1000) {
            UiHelpers.setLikeCountText(postdata, StringBuilder(), " likes", holder.likeTextView)
        } else {
            holder.likeTextView.text = "$boundLikeCount likes"
        }

        // The listener is told first, then the row toggles its like state locally without waiting
        // for it. position is the one captured at this bind, and the post is read again from
        // wallPostList at that index. Unlike the bind, this path requires getTotalLike to be
        // non-null. Example: a liked post with 1 like becomes unliked with 0, and the count text
        // is hidden.
        holder.linearlike.setOnClickListener {
            mClickListener?.onBtnClick(position, postdata, it,  "")
            if (wallPostList[position].getIsLike() != 1) {
                wallPostList[position].setIsLike(1)
                val likeCount1 = wallPostList[position].getTotalLike()!! + 1
                wallPostList[position].setTotalLike(likeCount1)
                if (likeCount1 > 0) {
                    holder.likeTextView.visibility = View.VISIBLE
                } else {
                    holder.likeTextView.visibility = View.GONE
                }
                if (likeCount1 > 1000) {
                    UiHelpers.setLikeCountText(
                        wallPostList[position],
                        StringBuilder(),
                        " likes",
                        holder.likeTextView
                    )
                } else {
                    holder.likeTextView.text = "$likeCount1 likes"
                }

                holder.likeImageView.isSelected = true
                AppUtils.likeButtonAnimation(holder.likeImageView)
            } else {
                wallPostList[position].setIsLike(0)
                val likeCount = wallPostList[position].getTotalLike()!! - 1
                wallPostList[position].setTotalLike(likeCount)
                if (likeCount > 0) {
                    holder.likeTextView.visibility = View.VISIBLE
                } else {
                    holder.likeTextView.visibility = View.GONE
                }
                if (likeCount > 1000) {
                    UiHelpers.setLikeCountText(
                        wallPostList[position],
                        StringBuilder(),
                        " likes",
                        holder.likeTextView
                    )
                } else {
                    holder.likeTextView.text = "$likeCount likes"
                }

                if (holder.likeImageView.isSelected) {
                    holder.likeImageView.isSelected = false
                }
            }

        }

        // Share and comment reach the same callback with an empty status. The listener tells them
        // apart by the clicked view.
        holder.linearshare.setOnClickListener {
            mClickListener?.onBtnClick(position, postdata, it, "")
        }

        holder.linearcomment.setOnClickListener{
            mClickListener?.onBtnClick(position,postdata,it,"")
        }

        // The listener from the previous bind is replaced by a new one.
        holder.pageChangeListener?.let { holder.image_PostSlider.removeOnPageChangeListener(it) }
        holder.pageChangeListener = PostPageChangeListener(holder, this@WallPostAdapter)
        holder.image_PostSlider.addOnPageChangeListener(holder.pageChangeListener!!)
    }
    /**
     * A new instance is made on each bind and tied to that row's holder. It finds pager pages by
     * the tags "view0", "view1" and so on. Any page that is not an ImageView is expected to
     * contain a PlayerView with id exoplayerView.
     */
    class PostPageChangeListener(private val holder: PostViewHolder2, private val adapter: WallPostAdapter) : ViewPager.OnPageChangeListener {
        private var lastPosition = -1
        /**
         * Shared through adapter.pauseOnDetachListener. It schedules the pause only when fragment
         * and its mMyExoPlayer are non-null at detach time, and the pause then runs 50 ms later on
         * the main looper.
         */
        class PlayerPauseOnDetachListener(private val adapter: WallPostAdapter) : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {

            }
            companion object {
                /**
                 * Called from DelayedNextRunnable. The cast and the !! require fragment to still
                 * be a PageListDashBoardFragment with a non-null player when the delay ends.
                 */
                fun pausePlayerOnDetach(adapter: WallPostAdapter) {
                    val mMyExoPlayer = (adapter.fragment as PageListDashBoardFragment).mMyExoPlayer!!
                    if (mMyExoPlayer.isPlaying)
                        (adapter.fragment as PageListDashBoardFragment).mMyExoPlayer!!.pausePlayer()
                }
            }
            override fun onViewDetachedFromWindow(v: View) {
                if (adapter.fragment != null && adapter.fragment != null) {
                    if ((adapter.fragment as PageListDashBoardFragment).mMyExoPlayer != null) {
                        Handler(Looper.getMainLooper()).postDelayed(DelayedNextRunnable(adapter), 50L)
                    }
                }
            }
        }

        /**
         * Called repeatedly during a drag, so any scroll that starts from a video page stops that
         * page's player and pauses the fragment's shared player. Any exception, such as no page
         * with the tag or a page without a PlayerView, is printed and ignored.
         */
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            try {
                val view = holder.image_PostSlider.findViewWithTag<View>("view$position")
                when (view) {
                    is ImageView -> {}
                    else -> {
                        val playerView = (view.findViewById<View>(R.id.exoplayerView) as PlayerView)
                        if (playerView.player != null) {
                            val player = playerView.player as SimpleExoPlayer
                            // These adapter-wide fields are overwritten by every row.
                            adapter.playbackPosition = player.currentPosition
                            adapter.currentWindow = player.currentWindowIndex
                            player.playWhenReady = false

                            if (adapter.fragment != null && adapter.fragment != null) {
                                if ((adapter.fragment as PageListDashBoardFragment).mMyExoPlayer != null) {
                                    if ((adapter.fragment as PageListDashBoardFragment).mMyExoPlayer!!.isPlaying)
                                        (adapter.fragment as PageListDashBoardFragment).mMyExoPlayer!!.pausePlayer()
                                }
                            }
                            // Removing before adding keeps one registration of the shared listener
                            // per view, however many scroll events arrive.
                            playerView.removeOnAttachStateChangeListener(adapter.pauseOnDetachListener)
                            playerView.addOnAttachStateChangeListener(adapter.pauseOnDetachListener)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Only a move to a lower index stops the video on the page being left. Forward moves and a
         * re-selection of the same page change nothing here. lastPosition belongs to this listener,
         * so each row's pager tracks its own. Its initial value of -1 means the first selection
         * never stops anything.
         */
        override fun onPageSelected(position: Int) {
            if (lastPosition > position) {
                try {
                    // Looks up the page being left, not the newly selected one.
                    val view = holder.image_PostSlider.findViewWithTag<View>("view$lastPosition")
                    when (view) {
                        is ImageView -> {}
                        else -> {
                            val playerView = (view.findViewById<View>(R.id.exoplayerView) as PlayerView)
                            if (playerView.player != null) {
                                val player = playerView.player as SimpleExoPlayer
                                adapter.playbackPosition = player.currentPosition
                                adapter.currentWindow = player.currentWindowIndex
                                player.playWhenReady = false

                                if (adapter.fragment != null && adapter.fragment != null) {
                                    if ((adapter.fragment as PageListDashBoardFragment).mMyExoPlayer != null) {
                                        if ((adapter.fragment as PageListDashBoardFragment).mMyExoPlayer!!.isPlaying)
                                            (adapter.fragment as PageListDashBoardFragment).mMyExoPlayer!!.pausePlayer()
                                    }
                                }
                                (playerView.getTag(R.id.exoplayerView) as? View.OnAttachStateChangeListener)
                                    ?.let { playerView.removeOnAttachStateChangeListener(it) }
                                // The new listener is kept as a view tag under R.id.exoplayerView,
                                // so the next backward selection can remove it first. It stops
                                // this specific player on detach, unlike the shared listener added
                                // by onPageScrolled.
                                playerView.addOnAttachStateChangeListener(PlayerStopOnDetachListener(player, adapter)
                                    .also { playerView.setTag(R.id.exoplayerView, it) })
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (lastPosition < position) {
            } else {
            }
            // Updated on every selection, whichever branch ran.
            lastPosition = position
        }

        override fun onPageScrollStateChanged(position: Int) {

        }
        /**
         * Adds nothing to BitmapImageViewTarget, because setResource only calls the parent.
         */
        class PostImageTarget(view: ImageView) : BitmapImageViewTarget(view) {
            override fun setResource(resource: Bitmap?) {
                super.setResource(resource)
            }
        }
    }

    /**
     * Acts at once on detach: its own player stops playing, then the fragment's shared player is
     * paused if it is playing. When fragment is non-null, it must be a PageListDashBoardFragment.
     */
    class PlayerStopOnDetachListener(private val player: SimpleExoPlayer,private val adapter: WallPostAdapter) : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {

        }
        override fun onViewDetachedFromWindow(v: View) {
            player.playWhenReady = false
            if (adapter.fragment != null && adapter.fragment != null) {
                if ((adapter.fragment as PageListDashBoardFragment).mMyExoPlayer != null) {
                    if ((adapter.fragment as PageListDashBoardFragment).mMyExoPlayer!!.isPlaying)
                        (adapter.fragment as PageListDashBoardFragment).mMyExoPlayer!!.pausePlayer()
                }
            }
        }
    }

    /**
     * Carries the adapter into Handler.postDelayed so the shared pause can run after the 50 ms
     * delay.
     */
    class DelayedNextRunnable(private val adapter: WallPostAdapter) : Runnable {
        override fun run() {
            PostPageChangeListener.PlayerPauseOnDetachListener.pausePlayerOnDetach(adapter)
        }
    }

    /**
     * Decides by the tapped link text, in this order. A leading "#" always goes to
     * Get_HashTag_WallPost. Otherwise nothing happens while the post text holds viewMore. Then
     * text containing SocialHub in any case opens a fixed URL, text not starting with "@" opens as
     * a URL, and a mention longer than one character goes to the click listener.
     */
    class PostLinkClickHandler(private val adapter: WallPostAdapter,private val holder: PostViewHolder2,private val position: Int,private val item: FeedPost2) :
        (AutoLinkItem) -> Unit {
        override fun invoke(it: AutoLinkItem) {
            val posttxtlocation = Uri.parse(it.originalText)
            if (it.originalText.startsWith("#", false)) {
                adapter.Get_HashTag_WallPost(
                    it.originalText,
                    adapter.pagefeedsFragment,
                    adapter.mContext
                )
            } else if (!holder.aboutTextView.text.toString()
                    .contains(adapter.viewMore)
            ) {
                if (it.originalText.contains("SocialHub", true)) {
                    run {
                        val browserIntent: Intent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://socialhub.example")
                        )
                        adapter.context?.startActivity(browserIntent)
                    }
                } else if (!it.originalText.trim().startsWith("@", false)) {
                    var i = posttxtlocation
                    if (!it.originalText.startsWith("http://", false) &&
                        !it.originalText.startsWith("https://", false)
                    ) {
                        i = Uri.parse("https://" + it.originalText)
                    } else i = posttxtlocation
                    val browserIntent = Intent(
                        Intent.ACTION_VIEW,
                        i
                    )
                    adapter.context?.startActivity(browserIntent)
                } else if (it.originalText.trim().length > 1) {
                    adapter.mClickListener = adapter.btnlistener
                    adapter.mClickListener?.onBtnClick(
                        position,
                        item,
                        holder.tagFriendTextView,
                        it.originalText.trim()
                    )
                }
            }
        }
    }

    /**
     * Makes the same decisions as PostLinkClickHandler, but the viewMore check reads
     * share_aboutTextView. Mentions still report tagFriendTextView.
     */
    class SharePostLinkClickHandler(private val adapter: WallPostAdapter,private val holder: PostViewHolder2,private val position: Int,private val item: FeedPost2) :
        (AutoLinkItem) -> Unit {
        override fun invoke(it: AutoLinkItem) {
            val posttxtlocation = Uri.parse(it.originalText)
            if (it.originalText.startsWith("#", false)) {
                adapter.Get_HashTag_WallPost(
                    it.originalText,
                    adapter.pagefeedsFragment,
                    adapter.mContext
                )
            } else if (!holder.share_aboutTextView.text.toString()
                    .contains(adapter.viewMore)
            ) {
                if (it.originalText.contains("SocialHub", true)) {
                    run {
                        val browserIntent: Intent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://socialhub.example")
                        )
                        adapter.context?.startActivity(browserIntent)
                    }
                } else if (!it.originalText.trim().startsWith("@", false)) {
                    var i = posttxtlocation
                    if (!it.originalText.startsWith("http://", false) &&
                        !it.originalText.startsWith("https://", false)
                    ) {
                        i = Uri.parse("https://" + it.originalText)
                    } else i = posttxtlocation
                    val browserIntent = Intent(
                        Intent.ACTION_VIEW,
                        i
                    )
                    adapter.context?.startActivity(browserIntent)
                } else if (it.originalText.trim().length > 1) {
                    adapter.mClickListener = adapter.btnlistener
                    adapter.mClickListener?.onBtnClick(
                        position,
                        item,
                        holder.tagFriendTextView,
                        it.originalText.trim()
                    )
                }
            }
        }
    }

    /**
     * Passes every tapped tag straight to mClickListener, with its raw, untrimmed text as status.
     */
    class PostTagClickHandler(private val adapter: WallPostAdapter,private val position: Int,private val item: FeedPost2,private val holder: PostViewHolder2) :
        (AutoLinkItem) -> Unit {
        override fun invoke(autoLinkItem: AutoLinkItem) {
            adapter.mClickListener?.onBtnClick(position, item, holder.tagFriendTextView, autoLinkItem.originalText)

        }
    }

    /**
     * Runs in bufferJob on the main thread, so clearAll cancels calls that have not started yet.
     * Any exception from Pass_Hashtag_value is swallowed without logging.
     */
    fun Get_HashTag_WallPost(value:String,pagefeedsFragment: PageListDashBoardFragment,activity: Context) {
        CoroutineScope(bufferJob + Dispatchers.Main).launch {
            try {
                Log.e("findhashtag",value)
                pagefeedsFragment.Pass_Hashtag_value(value)
            }catch (e:Exception){

            }
        }
    }

    /**
     * id is the row position captured at bind time. status is empty for like, comment and share,
     * and holds the link text for mentions and tags.
     */
    interface MyBtnClickListener {
        fun onBtnClick(id: Int, data: FeedPost2, mView: View?, status: String)
    }

    /**
     * Counts only wallPostList. Staged buffer posts are left out until notifyAdapter moves them
     * in.
     */
    override fun getItemCount(): Int {
        return wallPostList.size
    }


}
