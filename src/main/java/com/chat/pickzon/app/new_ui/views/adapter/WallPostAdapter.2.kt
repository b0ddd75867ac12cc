package com.chat.pickzon.app.new_ui.views.adapter

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.w0_2
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.chat.pickzon.R
import com.chat.pickzon.app.Simpleclasses.LoaderUtils
import com.chat.pickzon.app.new_ui.hearlike.SmallBangView
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.model_class.FriendProfile
import com.chat.pickzon.app.new_ui.utils.AppUtils
import com.chat.pickzon.app.new_ui.viewModel.ClipViewModel
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository
import com.chat.pickzon.app.new_ui.views.activitys.SavePostActivity
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupDetails
import com.chat.pickzon.app.new_ui.views.activitys.page.PageDetail
import com.chat.pickzon.app.new_ui.views.fragment.FeedsFragment
import com.chat.pickzon.app.new_ui.views.viewholder.FeedPostViewHolder2
import com.chat.pickzon.app.new_ui.views.viewholder.WallPostViewHolder
import com.chat.pickzon.app.utils.AppLogger
import com.chat.pickzon.core.CoreController
import com.chat.pickzon.core.SessionManager
import app.live.model.LiveUserDetail
import app.search.model.BannerPayload
import unnamed.UiHelpers

/**
 * Adapter for wall posts. A shared post (isShared == 1) is rendered with its shared post's view
 * type, and each view type is bound by its own holder class.
 */
class WallPostAdapter(
    context: Context?,
    private var fragment: FeedsFragment?,
    private var activity: Activity?,
    private var wallPostList: ArrayList<FeedPost2>,
    private var type: String?,
    private var page_type: String?,
    private val btnlistener: OnPostButtonClickListener
    ) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The constructor throws if context is null, so every instance holds a non-null context.
     */
    val context: Context = context!!
    private var feedFr: FeedsFragment? = null
    private var feedsFragment: FeedsFragment? = null
    var currentWindow = 0
    var lastPosition = 0
    var playbackPosition: Long = 0

    private var clipsViewModel = ClipViewModel()
    /**
     * Checked once when the adapter is built, so a network change after that does not alter
     * autoplay decisions in this adapter.
     */
    private val iswifi: Boolean = isConnectedViaWifi()

    private var lifecycleOwner: LifecycleOwner? = null




    /**
     * When isShared is 1, sharedWallData must be non-null, or this throws.
     */
    override fun getItemViewType(position: Int): Int {
        return if (wallPostList[position].isShared == 1) {
            wallPostList[position].sharedWallData!!.viewType
        } else {
            wallPostList[position].viewType
        }
    }

    interface OnPostButtonClickListener {
        fun onBtnClick(position: Int, item: FeedPost2?, button: View?, buttonName: String?)
        fun onBtnClick(position: Int, item: FeedPost2?, button: w0_2?, buttonName: String?)

    }

    private var mClickListener: OnPostButtonClickListener?=null

    companion object{
        const val VIEW_TYPE_ONE = 1
        const val VIEW_TYPE_TWO = 2
        const val VIEW_TYPE_THREE = 3
        const val VIEW_TYPE_SEVEN = 7
        private var options: RequestOptions? = null
        const val VIEW_TYPE_EIGHT = 8
        const val VIEW_TYPE_NINEEIGHT = 98
        const val VIEW_TYPE_NINEEIGHT_Grace = 97
        private var feedsFragmentStatic: FeedsFragment? = null
        private var savePostActivity: SavePostActivity? = null
        private var feedPostSliderAdapter: PostSliderAdapter2? = null
        private var drawanleplaceholder: Drawable?=null
        private var mContextStatic: Activity? = null
        private var urlListPassed: ArrayList<String>? = null
        private var page_typeValue: String? = null

        /**
         * Runs once for the class, so the placeholder and the Glide options are shared by every
         * adapter instance. CoreController.mcontext must already be set when the companion is
         * first touched.
         */
        init {
            drawanleplaceholder = CoreController.mcontext.resources?.getDrawable(R.drawable.ic_profile_placeholder)
            options = RequestOptions().g(e4.l_2.c).priority(Priority.HIGH)
        }
    }

    private val thumb: Long = 800000
    private val requestOptions: RequestOptions = RequestOptions()
    private var mContext: Activity? = null
    private var pageDetail: PageDetail? = null
    private var viewMore = " ...View More"
    private var bannerFeedViewHolder: BannerViewHolder? = null

    /**
     * The view type is resolved the same way as in getItemViewType. An isShared value other than 0
     * or 1 yields 0, which matches no branch, so the holder is left unbound.
     */
    override fun onBindViewHolder(uHolder: RecyclerView.ViewHolder, i: Int) {
        // This records the most recently bound position, not the furthest one; scrolling back up
        // lowers it.
        lastPosition = i
        val viewType: Int
        if (wallPostList[i].isShared == 1) {
            viewType = wallPostList[i].sharedWallData!!.viewType
        } else if (wallPostList[i].isShared == 0) {
            viewType = wallPostList[i].viewType
        } else {
            viewType = 0
        }
        Log.d("viewTypeviewType from", viewType.toString())
        when (viewType) {
            VIEW_TYPE_THREE -> {
                val holder = uHolder as WallPostViewHolder
                holder.onBind(i, wallPostList, context, mClickListener!!, type!!)
            }

            VIEW_TYPE_TWO -> {
                AppLogger.d("isFeedsVideoAutoPlay", " Else Onnnn")
                // The video holder is bound only when autoplay is on and the device is on Wi-Fi,
                // or when it is on another network and autoplay with data is enabled. Otherwise
                // only a ChatDetailAdapter holder gets bound.
                if (SessionManager.getInstance(context).isFeedsVideoAutoPlay) {
                    if (iswifi) {
                        if (wallPostList == null || (wallPostList!!.isEmpty())) {

                        } else if (uHolder is FeedPostViewHolder2) {
                            val holder = uHolder as FeedPostViewHolder2
                            holder.onBind(
                                i, wallPostList, context, mClickListener!!, type!!
                            )
                        }
                    } else {
                        val autoPlayvideos: Boolean = SessionManager.getInstance(context).getAutoplayWithData()

                        if (autoPlayvideos) {
                            if (wallPostList == null || wallPostList!!.isEmpty()) {
                            } else {
                                val holder = uHolder as FeedPostViewHolder2
                                holder.onBind(
                                    i, wallPostList, context, mClickListener!!, type!!
                                )
                            }
                        } else {
                            if (uHolder is ChatDetailAdapter) {
                                val holder = uHolder as ChatDetailAdapter
                                holder.bind(i, holder)
                            }
                        }

                    }
                } else {
                    if (uHolder is ChatDetailAdapter) {
                        val holder = uHolder as ChatDetailAdapter
                        holder.bind(i, holder)
                    }
                }
            }

            // With no clips yet, an empty holder is shown first and the fragment is asked to fetch
            // suggestions for this position.
            VIEW_TYPE_SEVEN -> {
                //View Type to show Suggested Videos
                if (wallPostList[i].clipWallPost.isNullOrEmpty() || fragment == null
                ) {
                    val list: ArrayList<FeedPost2> = ArrayList<FeedPost2>()
                    val holder = uHolder as SuggestionViewHolder
                    holder.initView(i, list, context)
                    fragment!!.getSuggestedVideos(true, i, holder, context, fragment!!, type!!)
                } else {
                    val holder = uHolder as SuggestionViewHolder
                    holder.onBind(
                        i, wallPostList[i].clipWallPost as ArrayList<FeedPost2>, context, fragment!!, type!!

                    )
                }
            }

            VIEW_TYPE_EIGHT -> {
                //View Type to show Friend Suggestions
                if (wallPostList[i].friendSuggestion.isNullOrEmpty() || fragment == null
                ) {
                    val list: ArrayList<FriendProfile> = ArrayList<FriendProfile>()
                    val holder = uHolder as FriendSuggestionViewHolder
                    holder.initView(i, list, context)
                    fragment!!.getUserSuggestion(true, i, holder, context, fragment!!)
                } else {
                    val holder = uHolder as FriendSuggestionViewHolder
                    holder.onBind(
                        i, wallPostList[i].friendSuggestion as ArrayList<FriendProfile>, context, fragment!!
                    )
                }
            }

            //ViewType to show Banner On Feeds
            10 -> {
                if (wallPostList[i].feedbanner.isNullOrEmpty() || fragment == null) {
                    Log.i("alex", "else")
                    val list: ArrayList<BannerPayload?> = ArrayList<BannerPayload?>()
                    val holder = uHolder as BannerViewHolder
                    holder.initView(i, list, context)
                    fragment!!.getbanner(i)
                } else {
                    // Keeps the first holder bound with banner data; later binds do not replace
                    // it.
                    if (bannerFeedViewHolder == null) {
                        bannerFeedViewHolder = uHolder as BannerViewHolder
                    }
                    Log.i("alex", "if")
                    val holder = uHolder as BannerViewHolder
                    holder.onBind(i, wallPostList[i].feedbanner as ArrayList<BannerPayload>,
                        context, fragment!!, type!!)
                }
            }

            VIEW_TYPE_ONE -> {
                val holder = uHolder as StoryViewHolder
                holder.bind(i)

            }

            9 -> {
                //View Type to show Live User List
                Log.i("FeedLive", "fromType == 9")
                if (wallPostList[i].liveUserList.isNullOrEmpty() || fragment == null) {
                    Log.i("FeedLive", "fromType == 9 else")
                    val list: ArrayList<LiveUserDetail?> = ArrayList<LiveUserDetail?>()
                    val holder = uHolder as FriendSuggestionViewHolder2
                    holder.initView(i, list, context)
                    // The row collapses to 0 x 0 while no live users are loaded, so no blank gap
                    // shows in the feed.
                    holder.itemView.setLayoutParams(RecyclerView.LayoutParams(0, 0));
                    fragment!!.getLiveuserFeed(i, holder)
                } else {
                    val holder = uHolder as FriendSuggestionViewHolder2
                    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, which restore the row's normal
                    // size once live users arrive.
                    holder.itemView.setLayoutParams(RecyclerView.LayoutParams(-1, -2));
                    Log.i("FeedLive", "fromType == 9 If")
                    holder.onBind(
                        i, wallPostList[i].liveUserList as ArrayList<LiveUserDetail>, context, fragment!!, type!!

                    )
                }
            }

        }
    }

    private fun isConnectedViaWifi(): Boolean {
        val cm = CoreController.mcontext
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
        return netInfo!!.isConnected
    }

    /**
     * Toggles the like locally and updates the count text. The listener is notified first, so it
     * sees isLike and totalLike as they were before the toggle.
     */
    fun likePost(
        position: Int, item: FeedPost2, ivLikeButton: View?, tvLikesCount: TextView, likeImage: SmallBangView
    ) {
        if (mClickListener != null) {
            mClickListener?.onBtnClick(position, item, likeImage, "")
        }
        if (wallPostList[position].isLike == 1) {
            wallPostList[position].isLike = 0
            // totalLike must be non-null. For example, unliking at 1 gives 0, which hides the
            // count text.
            wallPostList[position].totalLike = wallPostList[position].totalLike!! - 1

            if ((wallPostList[position].totalLike as Int) > 0) {
                tvLikesCount.setVisibility(View.VISIBLE)
            } else {
                tvLikesCount.setVisibility(View.GONE)
            }
            // The check is strictly greater than 1000. At 1000 the text reads "1000 likes", while
            // liking at 1000 gives 1001, which is formatted by UiHelpers.
            if ((wallPostList[position].totalLike as Int)> 1000) {
                val likeCount = StringBuilder()
                UiHelpers.setLikeCountText(
                    (wallPostList[position]),
                    likeCount,
                    " likes",
                    tvLikesCount
                )
            } else {
                tvLikesCount.text =
                    wallPostList[position].totalLike.toString() + " " + "likes"
            }


            if (likeImage.isSelected) {
                likeImage.isSelected = false
            }

        }else{
            wallPostList[position].isLike = 1
            wallPostList[position].totalLike = wallPostList[position].totalLike!! + 1
            if ((wallPostList[position].totalLike as Int) > 0) {
                tvLikesCount.setVisibility(View.VISIBLE)
            } else {
                tvLikesCount.setVisibility(View.GONE)
            }
            if ((wallPostList[position].totalLike as Int) > 1000) {
                val likeCount = StringBuilder()
                UiHelpers.setLikeCountText(
                    (wallPostList[position]),
                    likeCount,
                    " likes",
                    tvLikesCount
                )
            } else {
                tvLikesCount.text =
                    wallPostList[position].totalLike.toString() + " " + "likes"
            }
            likeImage.isSelected = true
           AppUtils.likeButtonAnimation(likeImage)
        }
    }

    /**
     * Shows a loading dialog and loads page 1 of posts for hashtag s. The observer's lifecycle
     * owner is stored on the first call and reused by every later call.
     */
    fun Get_HashTag_WallPost(s: String, fragment: FeedsFragment?, fluentMcontextActivty: Context?) {
        LoaderUtils.loadDialog(context, true, context.resources.getString(R.string.please_wait_msg))
        val repository: SocialFeedRepository? = SocialFeedRepository()
        val hashtagPostsLiveData: ArrayList<FeedPost2>? = ArrayList()
        if (feedsFragment != null) {
            if (lifecycleOwner == null)
                lifecycleOwner = feedsFragment as LifecycleOwner
        } else {
            if (lifecycleOwner == null)
                lifecycleOwner = fluentMcontextActivty as LifecycleOwner
        }
        // The ViewModel scope is the feed fragment's activity if there is one. Otherwise the
        // passed context must be a PageDetail, GroupDetails or SavePostActivity, or the final cast
        // throws.
        val owner: FragmentActivity =
            if (feedsFragment != null) feedsFragment!!.requireActivity() else if (fluentMcontextActivty is PageDetail)
                fluentMcontextActivty as PageDetail
            else if (fluentMcontextActivty is GroupDetails)
                fluentMcontextActivty as GroupDetails
            else fluentMcontextActivty as SavePostActivity
        ViewModelProvider(owner).get(SocialFeedRepository::class.java).gethastagPosts(s, 1)
            .observe(lifecycleOwner!!) { apiResponse ->
                LoaderUtils.getOnclickListener(false)
                when (apiResponse.status) {
                    Status.LOADING -> {}

                    Status.SUCCESS -> {
                        // Results are used only when statusCode is 200. In that case result and
                        // posts must be non-null.
                        if (apiResponse.data?.statusCode != null && apiResponse.data.statusCode == 200) {
                            hashtagPostsLiveData?.clear()
                            hashtagPostsLiveData?.addAll(apiResponse.data.result!!.posts!!)
                            // The posts are sent to whichever screen hosts this adapter; if
                            // context is none of these, the fragment receives them.
                            if (context is GroupDetails) {
                                (context as GroupDetails).viewHastagPosts(hashtagPostsLiveData!!, s)
                            } else if (context is PageDetail) {
                                (context as PageDetail).viewHastagPosts(hashtagPostsLiveData!!, s)
                            } else if (context is SavePostActivity) {
                                (context as SavePostActivity).viewHastagPosts(hashtagPostsLiveData!!, s)
                            } else {
                                hashtagPostsLiveData?.let { this.fragment?.viewHastagPosts(it, s) }
                            }
                        }
                    }

                    Status.ERROR -> {
                        AppLogger.d("HashtagFragment", "observeLivedata:-- [error] ${s} - ${apiResponse.message}")
                    }
                }
            }

    }

}
