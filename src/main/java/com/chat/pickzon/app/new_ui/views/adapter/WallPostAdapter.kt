/*
 * Binds a mixed feed of posts into a RecyclerView. It picks a row layout for each item from that
 * item's view type, or from the view type of the post it shares, and fills in text, counts, media,
 * menus and click handlers. onCreateViewHolder copies the constructor's fragment, activity, page
 * type and listener into adapter fields and companion statics, which the binds and nested
 * listeners then read, so creation has to come before binding, as RecyclerView already ensures.
 * Like, save, comment, share and menu actions go to OnPostButtonClickListener with a short action
 * name; like and save also update the list item and views at once. Suggestion, clip, banner and
 * live rows start empty and ask the fragment to fetch their data, while the image pager listeners
 * save and pause player state through the adapter's playback fields and the fragment's player.
 */
package com.chat.pickzon.app.new_ui.views.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.live.model.LiveUserDetail
import app.search.model.BannerPayload
import com.asura.library.views.PosterSlider
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.chat.pickzon.R
import com.chat.pickzon.app.Simpleclasses.LoaderUtils
import com.chat.pickzon.app.new_ui.views.activitys.ImageZoomNew
import com.chat.pickzon.app.new_ui.hearlike.SmallBangView
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.model_class.FriendProfile
import com.chat.pickzon.app.new_ui.model_class.LegacyFeedResponse
import com.chat.pickzon.app.new_ui.utils.AppUtils
import com.chat.pickzon.app.new_ui.utils.DynamicImageView
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.utils.NoSwipePager
import com.chat.pickzon.app.new_ui.utils.exoplayerrecycle.FeedExoPlayerRecyclerView
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.app.new_ui.utils.SnackbarHelper
import com.chat.pickzon.app.new_ui.utils.MediaHelpers.setUserBadgeStatus
import com.chat.pickzon.app.new_ui.viewModel.ClipViewModel
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository
import com.chat.pickzon.app.new_ui.views.activitys.ProfileActivity
import com.chat.pickzon.app.new_ui.views.activitys.SavePostActivity
import com.chat.pickzon.app.new_ui.views.activitys.ShowViewLikeUserListActivity
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupDetails
import com.chat.pickzon.app.new_ui.views.activitys.page.PageDetail
import com.chat.pickzon.app.new_ui.views.fragment.FeedsFragment
import com.chat.pickzon.app.new_ui.views.viewholder.FeedPostViewHolder2
import com.chat.pickzon.app.new_ui.views.viewholder.FeedPostViewHolder
import com.chat.pickzon.app.utils.AppLogger
import com.chat.pickzon.core.CoreController
import com.chat.pickzon.core.SessionManager
import com.chat.pickzon.app.utils.NetworkUtils
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.tabs.TabLayout
import com.squareup.picasso.Picasso
import de.hdodenhof.circleimageview.CircleImageView
import io.github.armcha.autolink.AutoLinkTextView
import io.github.armcha.autolink.MODE_CUSTOM
import io.github.armcha.autolink.MODE_MENTION
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.Ref.IntRef
import kotlin.jvm.internal.Ref.ObjectRef
import unnamed.UiHelpers
import com.bumptech.glide.load.engine.DiskCacheStrategy
import io.github.armcha.autolink.AutoLinkItem
import io.github.armcha.autolink.MODE_HASHTAG

/**
 * The adapter keeps the list it was given, not a copy, so updateWallPost and the like and save
 * toggles also change the caller's list. context must not be null. type and page_type control
 * menus and navigation: a page_type matching "call_save_page" hides the save icon and adds
 * CLEAR_TOP to profile launches, and a type of "data" or "profileSharedPost" changes which menu
 * entries show. Several binds assert type and page_type with !!, so a null in either one throws
 * when those rows are bound or their menus open.
 */
class WallPostAdapter(
    context: Context?,
    var fragment: FeedsFragment?,
    var activity: Activity?,
    var wallPostList: ArrayList<FeedPost2>,
    var type: String?,
    var page_type: String?,
    val btnlistener: OnPostButtonClickListener
    ) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Throws at construction when the passed context is null. Every later use reads this non-null
     * value.
     */
    val context: Context = context!!
    var feedFr: FeedsFragment? = null
    /**
     * Null until the first onCreateViewHolder copies fragment into it. Get_HashTag_WallPost and
     * the image slider choose their owner or callback from this field, so if they run before any
     * row is created they act as if there is no fragment.
     */
    var feedsFragment: FeedsFragment? = null
    /**
     * Player window index and position saved by the image pager listeners when they pause a video
     * page. setFocus sets both back to 0.
     */
    var currentWindow = 0
    /**
     * Index of the most recent onBindViewHolder call, whatever its view type.
     */
    var lastPosition = 0
    var playbackPosition: Long = 0

    var clipsViewModel = ClipViewModel()
    /**
     * Read once when the adapter is built. A later change to Wi-Fi does not change which video row
     * layout this adapter creates or binds; a new adapter is needed for that.
     */
    val iswifi: Boolean = isConnectedViaWifi()

    /**
     * Set on the first Get_HashTag_WallPost call and kept afterwards. Later calls observe with
     * that first owner even when they pass a different context.
     */
    var lifecycleOwner: LifecycleOwner? = null




    /**
     * A shared post (isShared 1) takes the view type of the post it shares, so a reshared video
     * gets a video row. sharedWallData must be present then, or the !! throws. Any other isShared
     * value uses the item's own view type.
     */
    override fun getItemViewType(position: Int): Int {
        return if (wallPostList[position].getIsShared() == 1) {
            wallPostList[position].sharedWallData!!.viewType
        } else {
            wallPostList[position].getViewType()
        }
    }

    /**
     * Receives every row action. The View overload carries the tapped view and an action name:
     * empty for like, comment, coin and share taps, the tag text for mention taps, or the current
     * save flag for the save icon. The PopupMenu overload carries menu choices named delete, edit,
     * block, Remove tag, report, warning or download.
     */
    interface OnPostButtonClickListener {
        fun onBtnClick(position: Int, item: FeedPost2, button: View?, buttonName: String)
        fun onBtnClick(position: Int, item: FeedPost2, button: PopupMenu?, buttonName: String)

    }

    /**
     * Null until onCreateViewHolder assigns btnlistener. onBindViewHolder asserts it for post
     * rows, so a bind must not come before any creation.
     */
    var mClickListener: OnPostButtonClickListener?=null

    /**
     * Shared by every adapter instance. Each onCreateViewHolder overwrites the fragment, activity
     * and page type statics, and each media bind overwrites urlListPassed and
     * feedPostSliderAdapter. These statics therefore hold the values from whichever row was
     * created or bound last, across all feeds using this class.
     */
    companion object{
        const val VIEW_TYPE_ONE = 1
        const val VIEW_TYPE_TWO = 2
        const val VIEW_TYPE_THREE = 3
        const val VIEW_TYPE_SEVEN = 7
        var options: RequestOptions? = null
        const val VIEW_TYPE_EIGHT = 8
        const val VIEW_TYPE_NINEEIGHT = 98
        const val VIEW_TYPE_NINEEIGHT_Grace = 97
        var feedsFragmentStatic: FeedsFragment? = null
        var savePostActivity: SavePostActivity? = null
        var feedPostSliderAdapter: PostSliderAdapter2? = null
        var drawanleplaceholder: Drawable?=null
        var mContextStatic: Activity? = null
        var urlListPassed: ArrayList<String>? = null
        var page_typeValue: String? = null

        /**
         * Runs once, the first time the companion is used, and reads CoreController.mcontext,
         * which must already be set by then. options asks Glide to keep source data on disk and to
         * load at high priority.
         */
        init {
            drawanleplaceholder = CoreController.mcontext.resources?.getDrawable(R.drawable.ic_profile_placeholder)
            options = RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).priority(Priority.HIGH)
        }
    }

    val thumb: Long = 800000
    val requestOptions: RequestOptions = RequestOptions()
    var mContext: Activity? = null
    var pageDetail: PageDetail? = null
    /**
     * Suffix added to cut text. The toggle handlers decide whether text is cut by searching for
     * this exact string, and the custom link mode regex spells the same words. Changing it here
     * means changing those patterns too, or cut text would no longer be recognised.
     */
    var viewMore = " ...View More"
    /**
     * Keeps the first banner holder that gets bound with data. Later banner binds do not replace
     * it.
     */
    var bannerFeedViewHolder: BannerViewHolder? = null

    /**
     * Repeats getItemViewType's choice so each branch can cast the holder built for that type. An
     * isShared value other than 0 or 1 gives 0 here, which no branch matches, so such a row is
     * left as it was created.
     */
    override fun onBindViewHolder(uHolder: RecyclerView.ViewHolder, i: Int) {
        lastPosition = i
        val viewType: Int
        if (wallPostList[i].getIsShared() == 1) {
            viewType = wallPostList[i].sharedWallData!!.viewType
        } else if (wallPostList[i].getIsShared() == 0) {
            viewType = wallPostList[i].getViewType()
        } else {
            viewType = 0
        }
        Log.d("viewTypeviewType from", viewType.toString())
        when (viewType) {
            VIEW_TYPE_THREE -> {
                // Type 3 has no case of its own in onCreateViewHolder. It falls to the else
                // branch, which builds a FeedPostViewHolder, so this cast holds.
                val holder = uHolder as FeedPostViewHolder
                holder.onBind(i, wallPostList, context, mClickListener!!)
            }

            // Video rows. The holder class depends on the same settings onCreateViewHolder used:
            // autoplay on with Wi-Fi, or autoplay on with mobile data allowed, gives
            // FeedPostViewHolder2, and anything else gives PostViewHolder. The is checks below
            // skip any holder whose class does not fit the branch taken.
            VIEW_TYPE_TWO -> {
                AppLogger.d("isFeedsVideoAutoPlay", " Else Onnnn")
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
                            } else if (uHolder is FeedPostViewHolder2) {
                                val holder = uHolder as FeedPostViewHolder2
                                holder.onBind(
                                    i, wallPostList, context, mClickListener!!, type!!
                                )
                            } else if (uHolder is PostViewHolder) {
                                // With autoplay allowed on mobile data, a holder of the plain
                                // class still gets the plain video bind instead of being skipped.
                                uHolder.bind(i, uHolder)
                            }
                        } else {
                            if (uHolder is PostViewHolder) {
                                val holder = uHolder as PostViewHolder
                                holder.bind(i, holder)
                            }
                        }

                    }
                } else {
                    if (uHolder is PostViewHolder) {
                        val holder = uHolder as PostViewHolder
                        holder.bind(i, holder)
                    }
                }
            }

            VIEW_TYPE_SEVEN -> {
                //View Type to show Suggested Videos
                if (wallPostList[i].clipWallPost.isNullOrEmpty() || fragment == null
                ) {
                    // With no clips cached on the item, or no fragment to fetch them, the row
                    // starts with an empty list and the fragment, if present, loads suggestions
                    // for this position into the holder. Otherwise the cached clips are bound
                    // directly. type is asserted on both paths that reach the fragment.
                    val list: ArrayList<FeedPost2> = ArrayList<FeedPost2>()
                    val holder = uHolder as ClipViewHolder
                    holder.initView(i, list, context)
                    fragment?.let { it.getSuggestedVideos(true, i, holder, context, it, type!!) }
                } else {
                    val holder = uHolder as ClipViewHolder
                    holder.onBind(
                        i, wallPostList[i].clipWallPost as ArrayList<FeedPost2>, context, fragment!!, type!!

                    )
                }
            }

            VIEW_TYPE_EIGHT -> {
                //View Type to show Friend Suggestions
                if (wallPostList[i].friendSuggestion.isNullOrEmpty() || fragment == null
                ) {
                    // Same pattern for friend suggestions. When nothing is cached or there is no
                    // fragment, the row starts empty and the fragment fetches. Otherwise the
                    // cached profiles are bound straight away.
                    val list: ArrayList<FriendProfile> = ArrayList<FriendProfile>()
                    val holder = uHolder as FriendSuggestionViewHolder
                    holder.initView(i, list, context)
                    fragment?.let { it.getUserSuggestion(true, i, holder, context, it) }
                } else {
                    val holder = uHolder as FriendSuggestionViewHolder
                    holder.onBind(
                        i, wallPostList[i].friendSuggestion as ArrayList<FriendProfile>, context, fragment!!
                    )
                }
            }

            //ViewType to show Banner On Feeds
            10 -> {
                // Banner rows. With no banners cached, or no fragment, the row starts empty and
                // the fragment fetches banners for index i. Otherwise the cached banners are bound
                // and type must be non-null.
                if (wallPostList[i].getFeedbanner().isNullOrEmpty() || fragment == null) {
                    Log.i("alex", "else")
                    val list: ArrayList<BannerPayload?> = ArrayList<BannerPayload?>()
                    val holder = uHolder as BannerViewHolder
                    holder.initView(i, list, context)
                    fragment?.getbanner(i)
                } else {
                    // Only the first banner holder bound with data is remembered; later ones do
                    // not overwrite the field.
                    if (bannerFeedViewHolder == null) {
                        bannerFeedViewHolder = uHolder as BannerViewHolder
                    }
                    Log.i("alex", "if")
                    val holder = uHolder as BannerViewHolder
                    holder.onBind(i, wallPostList[i].getFeedbanner() as ArrayList<BannerPayload>,
                        context, fragment!!, type!!)
                }
            }

            // Image posts use PostViewHolder2, which onCreateViewHolder builds for type 1.
            VIEW_TYPE_ONE -> {
                val holder = uHolder as PostViewHolder2
                holder.bind(i)

            }

            9 -> {
                //View Type to show Live User List
                Log.i("FeedLive", "fromType == 9")
                // Live users. While none are cached, the row is shrunk to 0 by 0 so it takes no
                // space in the list, and the fragment is asked to load live users for this holder.
                if (wallPostList[i].liveUserList.isNullOrEmpty() || fragment == null) {
                    Log.i("FeedLive", "fromType == 9 else")
                    val list: ArrayList<LiveUserDetail?> = ArrayList<LiveUserDetail?>()
                    val holder = uHolder as FriendSuggestionViewHolder2
                    holder.initView(i, list, context)
                    holder.itemView.setLayoutParams(RecyclerView.LayoutParams(0, 0));
                    fragment?.getLiveuserFeed(i, holder)
                } else {
                    val holder = uHolder as FriendSuggestionViewHolder2
                    // MATCH_PARENT and WRAP_CONTENT restore the row's normal
                    // size once live users arrive.
                    holder.itemView.setLayoutParams(RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    Log.i("FeedLive", "fromType == 9 If")
                    holder.onBind(
                        i, wallPostList[i].liveUserList as ArrayList<LiveUserDetail>, context, fragment!!, type!!

                    )
                }
            }

        }
    }

    /**
     * Reads the Wi-Fi entry from ConnectivityManager and reports whether it is connected. The !!
     * throws if the platform gives no entry for that type. The answer is fixed for the adapter's
     * lifetime through iswifi.
     */
    fun isConnectedViaWifi(): Boolean {
        val cm = CoreController.mcontext
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
        return netInfo!!.isConnected
    }

    /**
     * Tells the listener first, with an empty action name, then flips the item's like flag and
     * moves its total by one, so the row changes without waiting for any reply. Example: isLike 1
     * with 5 likes becomes isLike 0 with 4 and the text 4 likes. isLike 0 with 1000 becomes 1001,
     * which is above 1000, so UiHelpers.setLikeCountText formats the label. A total of 0 hides the
     * count. getTotalLike must not be null.
     */
    fun likePost(
        position: Int, item: FeedPost2, ivLikeButton: View?, tvLikesCount: TextView, likeImage: SmallBangView
    ) {
        if (mClickListener != null) {
            mClickListener?.onBtnClick(position, item, likeImage, "")
        }
        if (wallPostList[position].isLike == 1) {
            wallPostList[position].isLike = 0
            wallPostList[position].setTotalLike(wallPostList[position].getTotalLike()!! - 1)

            if ((wallPostList[position].getTotalLike() as Int) > 0) {
                tvLikesCount.setVisibility(View.VISIBLE)
            } else {
                tvLikesCount.setVisibility(View.GONE)
            }
            if ((wallPostList[position].getTotalLike() as Int)> 1000) {
                val likeCount = StringBuilder()
                UiHelpers.setLikeCountText(
                    (wallPostList[position]),
                    likeCount,
                    " likes",
                    tvLikesCount
                )
            } else {
                tvLikesCount.text =
                    wallPostList[position].getTotalLike().toString() + " " + "likes"
            }


            // Unliking only clears the selected state. The like animation plays only when moving
            // to liked.
            if (likeImage.isSelected) {
                likeImage.isSelected = false
            }

        }else{
            wallPostList[position].isLike = 1
            wallPostList[position].setTotalLike(wallPostList[position].getTotalLike()!! + 1)
            if ((wallPostList[position].getTotalLike() as Int) > 0) {
                tvLikesCount.setVisibility(View.VISIBLE)
            } else {
                tvLikesCount.setVisibility(View.GONE)
            }
            if ((wallPostList[position].getTotalLike() as Int) > 1000) {
                val likeCount = StringBuilder()
                UiHelpers.setLikeCountText(
                    (wallPostList[position]),
                    likeCount,
                    " likes",
                    tvLikesCount
                )
            } else {
                tvLikesCount.text =
                    wallPostList[position].getTotalLike().toString() + " " + "likes"
            }
            likeImage.isSelected = true
           PickzonAppUtils.likeButtonAnimation(likeImage)
        }
    }

    /**
     * Fetches page 1 of the posts for hashtag s and hands them to whichever screen shows hashtag
     * results. A wait dialog opens first. The observer tests the adapter's own context, not the
     * passed one, against GroupDetails, PageDetail and SavePostActivity and calls that screen's
     * viewHastagPosts. Otherwise the adapter's fragment receives them. Any other status only
     * writes a log line.
     */
    fun Get_HashTag_WallPost(s: String, fragment: FeedsFragment?, fluentMcontextActivty: Context?) {
        LoaderUtils.loadDialog(context, true, context.resources.getString(R.string.please_wait_msg))
        val repository: SocialFeedRepository? = SocialFeedRepository()
        val hashtagPostsLiveData: ArrayList<FeedPost2>? = ArrayList()
        // lifecycleOwner is fixed on the first call: the feed fragment when there is one,
        // otherwise the passed context, which must then be a LifecycleOwner or the cast throws.
        if (feedsFragment != null) {
            if (lifecycleOwner == null)
                lifecycleOwner = feedsFragment as LifecycleOwner
        } else {
            if (lifecycleOwner == null)
                lifecycleOwner = fluentMcontextActivty as LifecycleOwner
        }
        // The ViewModel scope is the feed fragment's activity if there is one. Otherwise the
        // passed context must be a FragmentActivity, or the final cast throws.
        val owner: FragmentActivity =
            if (feedsFragment != null) feedsFragment!!.requireActivity() else if (fluentMcontextActivty is PageDetail)
                fluentMcontextActivty as PageDetail
            else if (fluentMcontextActivty is GroupDetails)
                fluentMcontextActivty as GroupDetails
            else fluentMcontextActivty as FragmentActivity
        // The repository is a ViewModel scoped to owner, so repeated calls from the same activity
        // get the same instance back from ViewModelProvider.
        ViewModelProvider(owner).get(SocialFeedRepository::class.java).gethastagPosts(s, 1)
            .observe(lifecycleOwner!!) { apiResponse ->
                LoaderUtils.getOnclickListener(false)
                // gethastagPosts gives the feed response itself: status 1 carries the posts.
                if (apiResponse != null && apiResponse.status == 1 && apiResponse.wallPost != null) {
                    // The list is cleared before it is filled, so if the LiveData sends again the
                    // new posts replace the old ones rather than being added to them.
                    hashtagPostsLiveData?.clear()
                    hashtagPostsLiveData?.addAll(apiResponse.wallPost as List<FeedPost2>)
                    if (context is GroupDetails) {
                        (context as GroupDetails).viewHastagPosts(hashtagPostsLiveData!!, s)
                    } else if (context is PageDetail) {
                        (context as PageDetail).viewHastagPosts(hashtagPostsLiveData!!, s)
                    } else if (context is SavePostActivity) {
                        (context as SavePostActivity).viewHastagPosts(hashtagPostsLiveData!!, s)
                    } else {
                        hashtagPostsLiveData?.let { this.fragment?.viewHastagPosts(it, s) }
                    }
                } else {
                    AppLogger.d("HashtagFragment", "observeLivedata:-- [error] ${s} - ${apiResponse?.message}")
                }
            }

    }


    override fun getItemCount(): Int {
       return wallPostList.size
    }

    /**
     * Called before a full rebind that should stop playback (ProfileFeedsFragmentNew.stopExoPlayerView):
     * the shared feed player pauses and rebound rows start their videos from the beginning.
     */
    fun setFocus() {
        FeedExoPlayerRecyclerView.videoPlayer?.playWhenReady = false
        playbackPosition = 0
        currentWindow = 0
    }

    /**
     * Replaces the contents in place and redraws every row. Passing wallPostList itself would
     * leave it empty, because clear runs before the copy.
     */
    fun updateWallPost(updateWallPostList: ArrayList<FeedPost2>) {
        wallPostList.clear()
        wallPostList.addAll(updateWallPostList)
        notifyDataSetChanged()
    }

    /**
     * Runs before any bind of a holder, so this is where the constructor values reach the fields
     * and statics that binds and nested listeners read. Each call writes them again. Type 1 gets
     * the image row, 2 a video row chosen by the autoplay settings, 7 to 10 the clip, friend, live
     * and banner rows, and every other type the multi-post row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        feedsFragment = fragment
        feedsFragmentStatic = feedsFragment
        mContext = activity
        mContextStatic = mContext
        mClickListener = btnlistener
        page_typeValue = page_type
        AppLogger.d("viewTypeviewType", viewType.toString())
        when (viewType) {
            1 -> return PostViewHolder2(UiHelpers.inflateLayoutChecked(context, R.layout.row_show_images_content, parent, false, "from(context)\n          …s_content, parent, false)"))
            2 -> {
                // Must match the checks in onBindViewHolder's type 2 branch. Autoplay on with
                // Wi-Fi, or autoplay on with mobile data allowed, gets the autoplaying
                // FeedPostViewHolder2. All other cases get the plain PostViewHolder video row.
                if (SessionManager.getInstance(context).isFeedsVideoAutoPlay) {
                    when {
                        iswifi -> {
                            return FeedPostViewHolder2(
                                UiHelpers.inflateLayoutChecked(
                                    context,
                                    R.layout.single_video_row,
                                    parent,
                                    false,
                                    "from(context)\n          …video_row, parent, false)"
                                )
                            )
                        }
                        SessionManager.getInstance(context).autoplayWithData -> {
                            return FeedPostViewHolder2(
                                UiHelpers.inflateLayoutChecked(
                                    context,
                                    R.layout.single_video_row,
                                    parent,
                                    false,
                                    "from(context)\n          …video_row, parent, false)"
                                )
                            )
                        }
                        else -> {
                            return PostViewHolder(
                                UiHelpers.inflateLayoutChecked(
                                    context,
                                    R.layout.row_show_video_content,
                                    parent,
                                    false,
                                    "from(context)\n          …o_content, parent, false)"
                                )
                            )
                        }
                    }
                } else {
                    return PostViewHolder(UiHelpers.inflateLayoutChecked(context, R.layout.row_show_video_content, parent, false, "from(context)\n          …o_content, parent, false)"))
                }
            }
            10 -> {
                Log.i("FeedLive","viewType == 9")
                val view: View =
                    UiHelpers.inflateLayoutChecked(context, R.layout.bannerfeed_row, parent, false,
                        "from(context)\n          …rfeed_row, parent, false)")
                return BannerViewHolder(view);
            }
            9 -> {
                Log.i("FeedLive","viewType == 9")
                return FriendSuggestionViewHolder2(
                    UiHelpers.inflateLayoutChecked(context, R.layout.livefeed_row, parent, false,
                        "from(context)\n          …efeed_row, parent, false)")
                )
            }
            8 -> return FriendSuggestionViewHolder(
                UiHelpers.inflateLayoutChecked(context, R.layout.friends_suggestion_adapter_row, parent, false,
                    "from(context)\n          …apter_row, parent, false)")
            )
            7 -> return ClipViewHolder(
                UiHelpers.inflateLayoutChecked(context, R.layout.feeeds_clips_suggestions_row, parent, false,
                    "from(context)\n          …tions_row, parent, false)")
            )

            else -> return FeedPostViewHolder(
                UiHelpers.inflateLayoutChecked(context,
                    R.layout.multiple_post_row,
                    parent,
                    false,
                    "from(context).inflate(\n …, false\n                )")
            )

        }

    }

    /**
     * Plain post row, used for video posts when autoplay does not apply. All views are looked up
     * once when the holder is created. bind(position, holder) fills them for the item at that
     * position, and bind(item, position) adds the more menu, share area and liker list. A shared
     * post fills the share_ views, and its media goes into the same pager as the post's own media.
     */
    @SuppressLint("SuspiciousIndentation", "CheckResult")
    inner class PostViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val relCoinsUp: RelativeLayout = itemView.findViewById(R.id.relCoinsUp)

        var adLableButton = itemView.findViewById(R.id.adLableButton) as TextView
        var bottom_option_view = itemView.findViewById(R.id.bottom_option_view) as LinearLayout
        val headlinetxt: TextView = itemView.findViewById(R.id.headlinetxt)
        val shareheadlinetxt: TextView = itemView.findViewById(R.id.shareheadlinetxt)
        val sharetxtFollow: TextView = itemView.findViewById(R.id.sharetxtFollow)
        val txtFollow: TextView = itemView.findViewById(R.id.txtFollow)
        var shareCountTextView: TextView = itemView.findViewById(R.id.shareCountTextView)
        val viewCountTextView: TextView = itemView.findViewById(R.id.viewCountTextView)
        val nameTextView: TextView = itemView.findViewById(R.id.txtUserName)
        val locationTextView = itemView.findViewById(R.id.locationTextView) as TextView
        val tagFriendTextView = itemView.findViewById(R.id.tagFriendTextView) as AutoLinkTextView
        val imgProfile = itemView.findViewById(R.id.imgProfile) as ImageView
        val moreImageView = itemView.findViewById(R.id.moreImageView) as ImageView
        var stories_bg_imageview = itemView.findViewById(R.id.stories_bg_imageview) as ImageView
        var savePostImageView = itemView.findViewById(R.id.savePostImageView) as ImageView
        var commentImageView = itemView.findViewById(R.id.commentImageView) as ImageView
        var likeImageView = itemView.findViewById(R.id.likeImageView) as SmallBangView
        var aboutTextView = itemView.findViewById(R.id.aboutTextView) as AutoLinkTextView
        var likeTextView: TextView = itemView.findViewById(R.id.likeTextView)
        var likeTextViewMain: TextView = itemView.findViewById(R.id.likeTextViewMain)
        var poster_slider = itemView.findViewById(R.id.poster_slider) as PosterSlider
        var videoControlImageView = itemView.findViewById(R.id.videoControlImageView) as ImageView
        /**
         * Pager that shows the post's media. Swiping is turned on only when there is more than one
         * item.
         */
        var image_PostSlider = itemView.findViewById(R.id.image_PostSlider) as NoSwipePager

        var share_user_layout = itemView.findViewById(R.id.share_user_layout) as RelativeLayout
        var shareProfile = itemView.findViewById(R.id.shareProfile) as ImageView
        var shareVerifyImageView = itemView.findViewById(R.id.shareVerifyImageView) as ImageView
        var shareUserNameText = itemView.findViewById(R.id.shareUserNameText) as TextView
        var send_comment_text = itemView.findViewById(R.id.send_comment_text) as TextView
        var img_dynamic = itemView.findViewById(R.id.img_dynamic) as ImageView
        var commentTextView = itemView.findViewById(R.id.commentTextView) as TextView
        var login_user_Profile = itemView.findViewById(R.id.login_user_Profile) as CircleImageView
        var txtCountPost = itemView.findViewById(R.id.txtCountPost) as TextView
        var share_aboutTextView = itemView.findViewById(R.id.share_aboutTextView) as AutoLinkTextView
        var share_tagFriendTextView = itemView.findViewById(R.id.share_tagFriendTextView) as AutoLinkTextView
        var location_share_textView = itemView.findViewById(R.id.location_share_textView) as TextView

        var share_postImageView = itemView.findViewById(R.id.share_post) as ImageView
        var txt_share_post = itemView.findViewById(R.id.txt_share_post) as TextView
        var relMainImage = itemView.findViewById(R.id.relMainImage) as RelativeLayout
        var postTime_share_TextView = itemView.findViewById(R.id.postTime_share_TextView) as TextView
        var postTimeTextView = itemView.findViewById(R.id.postTimeTextView) as TextView

        var verifyImageView: ImageView = itemView.findViewById(R.id.verifyImageView)
        var shareLayout = itemView.findViewById(R.id.shareLayout) as RelativeLayout
        /**
         * Dot indicator for image_PostSlider. It is shown only when there are two or more media
         * items.
         */
        var lablayout: TabLayout = itemView.findViewById(R.id.tabDots)
        var commentLayout = itemView.findViewById(R.id.commentLayout) as RelativeLayout
        /**
         * The page listener added by the last bind, kept so the next bind can remove it before
         * adding a new one.
         */
        private var slidePageListener: ViewPager.OnPageChangeListener? = null

        /**
         * Toggles the about text. If the shown text contains viewMore, it is expanded to
         * finalPayloadText; otherwise it is cut again. Example with limit 250 and a 300-character
         * text: the cut form is the first 250 characters plus viewMore, a tap shows all 300, and
         * another tap cuts it again. Text no longer than the limit is shown in full either way.
         */
        fun onAboutClick(holder: PostViewHolder,adapter: WallPostAdapter,
        finalPayloadText: String,position: Int,viewMoreLimit: Ref.IntRef,it:View)
        {

            if (holder.aboutTextView.text.toString().contains(adapter.viewMore)) {
                holder.aboutTextView.text = finalPayloadText
            } else {
                // The length check and the cut both use finalPayloadText, the text shown with any
                // feeling or activity suffix.
                if(finalPayloadText.length > viewMoreLimit.element) {
                    holder.aboutTextView.text =
                        finalPayloadText.substring(0, viewMoreLimit.element) + adapter.viewMore
                }
                else{

                    holder.aboutTextView.text =
                        finalPayloadText

                }


            }

        }

        /**
         * Passes the tap on to the comment icon, so the comment area and the icon share the icon's
         * handler.
         */
        fun onCommentIconClickFirst(holder: PostViewHolder,it:View)
        {

            holder.commentImageView.performClick()
        }

        /**
         * Same toggle for the shared post's text. It uses the limit holder from the same bind,
         * which is 250 when the sharing post has media of its own and 500 otherwise.
         */
        fun onShareAboutClick(holder: PostViewHolder,adapter: WallPostAdapter,finalSharePayloadText: String,
        viewMoreLimit: Ref.IntRef,it:View)
        {

            if (holder.share_aboutTextView.text.toString().contains(adapter.viewMore)) {
                holder.share_aboutTextView.text = finalSharePayloadText
            } else {
                if (finalSharePayloadText.length > viewMoreLimit.element) {
                    holder.share_aboutTextView.text =
                        finalSharePayloadText.substring(0, viewMoreLimit.element) + adapter.viewMore
                } else {
                    holder.share_aboutTextView.text =
                        finalSharePayloadText

                }
            }

        }

        /**
         * Opens where the shared post came from. A page (isPage 1) opens PageDetail with pageid, a
         * group opens GroupDetails with group_id, and anything else opens ProfileActivity with
         * username, first name, user info and id. The page and group branches assert userInfo, so
         * a shared post without it throws there.
         */
        fun onSharedProfileClick(adapter: WallPostAdapter,position: Int,it:View)
        {
            val is_page_share = adapter.wallPostList[position].sharedWallData?.isPage

            if (is_page_share != null && is_page_share == 1) {

                val intent = Intent(
                    adapter.context, PageDetail::class.java
                )
                intent.putExtra("pageid",  adapter.wallPostList[position].sharedWallData?.userInfo!!.id)
                adapter.context!!.startActivity(intent)
            }

            else{
                val is_group_share=UiHelpers.getSharedWallIsGroup(adapter.wallPostList[position])
                if(is_group_share!=null && is_group_share==1){

                    val i = Intent(adapter.context, GroupDetails::class.java)
                    i.putExtra("group_id",  adapter.wallPostList[position].sharedWallData?.userInfo!!.id)
                    adapter.context!!.startActivity(i)

                }
                else{

                    val i = Intent(adapter.context, ProfileActivity::class.java)
                    val sharedUserData=UiHelpers.getSharedWallUserInfo(adapter.wallPostList[position])

                    i.putExtra("followed_msiden", adapter.wallPostList[position].sharedWallData?.userInfo?.username)
                    i.putExtra("firstname", adapter.wallPostList[position].sharedWallData?.userInfo?.firstName)
                    i.putExtra("userInfoFeed",sharedUserData)

                    val followed_id = adapter.wallPostList[position].sharedWallData?.userInfo?.id
                    Log.d("followed_id", followed_id.toString())
                    i.putExtra("followed_id", followed_id.toString())

                    // Exact, case-sensitive match. Assigning flags drops any flags set before, and
                    // CLEAR_TOP brings an existing ProfileActivity forward and closes the screens
                    // above it.
                    if (adapter.page_type.equals("call_save_page", false)) {
                        // clear activity

                        i.flags =
                            Intent.FLAG_ACTIVITY_CLEAR_TOP
                    }
                    adapter.context?.startActivity(i)

                }
            }

        }

        /**
         * Opens the item's redirect URL with whatever app handles ACTION_VIEW. A null URL becomes
         * the text null through toString before parsing.
         */
        fun onRedirectClick(adapter: WallPostAdapter,position: Int,it:View)
        {

            val uri: Uri = Uri.parse(adapter.wallPostList[position].getredirectUrl().toString())
            val intent = Intent(Intent.ACTION_VIEW, uri)
            adapter.context?.startActivity(intent)
        }

        fun onCommentIconClickSecond(holder: PostViewHolder,it:View)
        {

            holder.commentImageView.performClick()
        }



        /**
         * Sets the listeners for the more button, the share area and the like count. The menu is
         * built again on each tap, so its rules see the session and item as they are at tap time.
         * For other users' posts the blocks run in order and later ones win: first the save-page
         * and type rules, then a PageDetail or GroupDetails host overrides delete, edit, block and
         * report.
         */
        fun bind(item: FeedPost2, position: Int) {

            //More Button
            moreImageView.setOnClickListener {
                val popup = PopupMenu(context!!, moreImageView)
                val inflater: MenuInflater = popup.menuInflater
                val menu = popup.menu
                inflater.inflate(R.menu.feed_popup_menu, menu)
                popup.setOnMenuItemClickListener(PopupMenuItemClickListener(this@WallPostAdapter, position, item, popup))
                // Own post: download depends on the media, delete is shown, block and report are
                // hidden.
                if (SessionManager.getInstance(context).getCurrentUserID()
                        .equals(item.getUserInfo()?.fromId)
                ) {
                    menu.findItem(R.id.download_menu).isVisible =
                        MediaHelpers.isShowDownload(item)
                    menu.findItem(R.id.delete_menu).isVisible = true
                    menu.findItem(R.id.block_menu).isVisible = false
                    menu.findItem(R.id.report_menu).isVisible = false

                    val sharedWallData = item.sharedWallData

                    // Edit appears for an own post that is not a reshare, and only while
                    // MediaHelpers.dateToTimeStamp returns true for its creation time.
                    if (sharedWallData != null && sharedWallData.userInfo != null) {
                        // Resharing another post, hide the edit menu
                        menu.findItem(R.id.edit_menu).isVisible = false
                    } else {
                        // Check if we should show the edit menu item
                        val editMenuVisible =
                            MediaHelpers.dateToTimeStamp(item.createdAt)
                        menu.findItem(R.id.edit_menu).isVisible = editMenuVisible

                    }


                } else {
                    // Warning entry only for super users, meaning isSuperUser equals 1.
                    if (PickzonAppUtils.isSuperUser == 1) {
                        menu.findItem(R.id.warning_menu).isVisible = true
                    } else {
                        menu.findItem(R.id.warning_menu).isVisible = false
                    }

                    // page_type and type are asserted here, so a null in either one throws when
                    // the menu opens.
                    if (page_type!!.contains("call_save_page", false)) {
                        // check the current owner of post
                        if (SessionManager.getInstance(context).getCurrentUserID()
                                .equals(item.getUserInfo()?.fromId)
                        ) {
                            menu.findItem(R.id.download_menu).isVisible =
                                MediaHelpers.isShowDownload(item)
                            menu.findItem(R.id.delete_menu).isVisible = true
                            menu.findItem(R.id.edit_menu).isVisible = true

                            val editMenuVisible =
                                MediaHelpers.dateToTimeStamp(item.createdAt)
                            menu.findItem(R.id.edit_menu).isVisible = editMenuVisible

                            menu.findItem(R.id.block_menu).isVisible = false
                            menu.findItem(R.id.report_menu).isVisible = false

                        } else {
                            // When type contains data, delete is offered and the row's share area
                            // is hidden as soon as the menu opens.
                            val supportContainsCondition = type!!.contains("data", false)
                            if (supportContainsCondition) {
                                menu.findItem(R.id.download_menu).isVisible =
                                    MediaHelpers.isShowDownload(item)
                                menu.findItem(R.id.delete_menu).isVisible = true
                                menu.findItem(R.id.edit_menu).isVisible = false


                                shareLayout.visibility = View.GONE
                            } else {
                                menu.findItem(R.id.download_menu).isVisible =
                                    MediaHelpers.isShowDownload(item)
                                menu.findItem(R.id.delete_menu).isVisible = false
                                menu.findItem(R.id.edit_menu).isVisible = false

                            }

                            menu.findItem(R.id.block_menu).isVisible = true
                            menu.findItem(R.id.report_menu).isVisible = true
                        }
                    } else {
                        menu.findItem(R.id.download_menu).isVisible =
                            MediaHelpers.isShowDownload(item)
                        menu.findItem(R.id.delete_menu).isVisible = false
                        menu.findItem(R.id.edit_menu).isVisible = false

                        menu.findItem(R.id.block_menu).isVisible = true
                        menu.findItem(R.id.report_menu).isVisible = true
                    }

                    // Posts shown on Pages
                    if (mContext is PageDetail) {
                        (mContext as PageDetail).userId_2
                        // Membership is a text search in userId_2, so the current user id matches
                        // wherever it occurs as a substring. A match gives delete and hides block
                        // and report.
                        if ((mContext as PageDetail).userId_2.contains(
                                SessionManager.getInstance(context)
                                    .getCurrentUserID(),
                                false
                            )


                        ) {
                            menu.findItem(R.id.download_menu).isVisible =
                                MediaHelpers.isShowDownload(item)

                            menu.findItem(R.id.delete_menu).isVisible = true
                            menu.findItem(R.id.edit_menu).isVisible = false
                            menu.findItem(R.id.block_menu).isVisible = false
                            menu.findItem(R.id.report_menu).isVisible = false
                        } else {
                            menu.findItem(R.id.download_menu).isVisible =
                                MediaHelpers.isShowDownload(item)
                            menu.findItem(R.id.delete_menu).isVisible = false
                            menu.findItem(R.id.edit_menu).isVisible = false
                            menu.findItem(R.id.block_menu).isVisible = true
                            menu.findItem(R.id.report_menu).isVisible = true
                        }
                    }

                    // posts shown on Groups
                    if (mContext is GroupDetails) {
                        (mContext as GroupDetails).userId_2
                        if ((mContext as GroupDetails).userId_2.contains(
                                SessionManager.getInstance(context)
                                    .getCurrentUserID(),
                                false
                            )
                        ) {
                            menu.findItem(R.id.download_menu).isVisible =
                                MediaHelpers.isShowDownload(item)
                            menu.findItem(R.id.delete_menu).isVisible = true
                            menu.findItem(R.id.edit_menu).isVisible = false
                            menu.findItem(R.id.block_menu).isVisible = false
                            menu.findItem(R.id.report_menu).isVisible = false
                        } else {
                            menu.findItem(R.id.download_menu).isVisible =
                                MediaHelpers.isShowDownload(item)
                            menu.findItem(R.id.delete_menu).isVisible = false
                            menu.findItem(R.id.edit_menu).isVisible = false
                            menu.findItem(R.id.block_menu).isVisible = true
                            menu.findItem(R.id.report_menu).isVisible = true
                        }
                    }


                    // Current user is tagged in the post
                    if (item.tag?.contains(
                            SessionManager.getInstance(context)
                                .getTiktokname()
                        ) == true
                    ) {
                        // This line only ever turns remove_tag on. When the user is not tagged,
                        // the entry keeps the visibility set in the menu resource.
                        menu.findItem(R.id.remove_tag).isVisible = true
                    }
                }
                // Applies to every post, own or not, after all rules above: profile shared post
                // lists never offer edit.
                if (type!!.contains("profileSharedPost", false)) {
                    menu.findItem(R.id.edit_menu).isVisible = false
                }
                popup.show()
            }

            shareLayout.setOnClickListener {
                share_postImageView.performClick()
            }

            // Opens the liker list only when likeCount parses to more than 0. toInt throws on a
            // count that is not plain digits. On the save page with type containing data, the post
            // id comes from getPostId; otherwise it comes from id.
            likeTextView?.setOnClickListener {
                AppLogger.e("checkClick", "likeTextView")
                if (wallPostList[position].likeCount!!.toInt() > 0) {
                    val intent =
                        Intent(context, ShowViewLikeUserListActivity::class.java)
                    intent.putExtra("page_type", "like")
                    intent.putExtra("msiden", wallPostList[position].getUserInfo()?.username)
                    if (page_type!!.contains("call_save_page", false)) {
                        if (type!!.contains("data", false)) {
                            intent.putExtra("wallpostId", item.getPostId().toString())
                        } else {
                            intent.putExtra("wallpostId", item.id.toString())
                        }
                    } else {
                        intent.putExtra("wallpostId", item.id.toString())
                    }
                    context?.startActivity(intent)
                }
            }
        }

        // Opens the page, group or profile of the post's author; ads are ignored
        fun openAuthorUnlessAd(position: Int) {
            // Ad rows (isAd 1) ignore the tap. Profiles start for a result with request code 14,
            // which needs the context to be an Activity or the cast throws. Pages and groups start
            // normally.
            if (wallPostList[position].isAd != 1) {
                if (wallPostList[position].isPage != 1) {
                    if (wallPostList[position].isGroup != 1) {
                        val intent = Intent(context, ProfileActivity::class.java)
                        intent.putExtra("followed_msiden", wallPostList[position].getUserInfo()?.username)
                        intent.putExtra("firstname", wallPostList[position].getUserInfo()?.firstName)
                        val userId = wallPostList[position].getUserInfo()?.id
                        intent.putExtra("userInfoFeed", wallPostList[position].getUserInfo())
                        intent.putExtra("followed_Id", userId.toString())
                        if (page_type!!.contains("call_save_page", false)) {
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        }
                        (context as Activity).startActivityForResult(intent, 14)
                    } else {
                        val intent = Intent(context, GroupDetails::class.java)
                        intent.putExtra("group_id", wallPostList[position].getUserInfo()?.id)
                        context!!.startActivity(intent)
                    }
                } else {
                    val intent = Intent(context, PageDetail::class.java)
                    intent.putExtra("pageid", wallPostList[position].getUserInfo()?.id)
                    context!!.startActivity(intent)
                }
            }
        }

        /**
         * Starts ProfileActivity for the post's author without a result code, unlike the avatar
         * and name taps, and adds CLEAR_TOP on the save page.
         */
        fun openUserProfile(position: Int) {
            val intent = Intent(context, ProfileActivity::class.java)
            intent.putExtra("followed_msiden", wallPostList[position].getUserInfo()?.username)
            intent.putExtra("firstname", wallPostList[position].getUserInfo()?.firstName)
            val userId = wallPostList[position].getUserInfo()?.id
            intent.putExtra("userInfoFeed", wallPostList[position].getUserInfo())
            intent.putExtra("followed_Id", userId.toString())
            Log.d("followed_id", userId.toString())
            if (page_type!!.contains("call_save_page", false)) {
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            context?.startActivity(intent)
        }

        // Opens the page, group or profile of the post's author
        fun openAuthor(position: Int) {
            // Same routing as openAuthorUnlessAd but without the ad check, so a tap on an ad's
            // name still opens its author.
            if (wallPostList[position].isPage != 1) {
                if (wallPostList[position].isGroup != 1) {
                    val intent = Intent(context, ProfileActivity::class.java)
                    intent.putExtra("followed_msiden", wallPostList[position].getUserInfo()?.username)
                    intent.putExtra("firstname", wallPostList[position].getUserInfo()?.firstName)
                    val userInfo = wallPostList[position].getUserInfo()
                    val userId = wallPostList[position].getUserInfo()?.id
                    intent.putExtra("followed_Id", userId.toString())
                    intent.putExtra("userInfoFeed", userInfo)
                    Log.d("followed_id", userId.toString())
                    if (page_type!!.contains("call_save_page", false)) {
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    }
                    (context as Activity).startActivityForResult(intent, 14)
                } else {
                    val intent = Intent(context, GroupDetails::class.java)
                    intent.putExtra("group_id", wallPostList[position].getUserInfo()?.id)
                    context!!.startActivity(intent)
                }
            } else {
                val intent = Intent(context, PageDetail::class.java)
                intent.putExtra("pageid", wallPostList[position].getUserInfo()?.id)
                context!!.startActivity(intent)
            }
        }

        /**
         * Sends the main like label's tap to likeTextView, whose listener opens the liker list.
         */
        fun clickLike() {
            likeTextView!!.performClick()
        }


        /**
         * Fills every view of the row for wallPostList[position]. Any view that one post shows and
         * another hides is set both ways here, because holders are reused for other positions.
         * Listener objects are built again on each bind so they carry this position and item. The
         * author's user info is asserted. holder must be this PostViewHolder, since the slider
         * adapters cast it.
         */
        @SuppressLint("SetTextI18n")
        fun bind(position: Int, holder: RecyclerView.ViewHolder) {

            // Sets the adapter's listener again from btnlistener, so the named click listeners
            // built below always find one.
            mClickListener = this@WallPostAdapter.btnlistener
            this.relCoinsUp.visibility = View.GONE

            // The placeholder goes in first, so a reused holder does not show the previous
            // author's picture while the new one loads.
            this.imgProfile.setImageDrawable(Companion.drawanleplaceholder)
            val feedPost = wallPostList[position]
            val viewHolder = this

            // Both headlines start hidden and are shown below only when there is text for them.
            viewHolder.shareheadlinetxt.visibility = View.GONE
            viewHolder.headlinetxt.visibility = View.GONE
            if (feedPost!!.isCoinUp == 1){
                this.relCoinsUp.visibility = View.VISIBLE
            }else{
                this.relCoinsUp.visibility = View.GONE
            }
            this.relCoinsUp.setOnClickListener(CoinUpClickListener(feedPost, this@WallPostAdapter, position))

            // Headline order: with both fields present the text is headline | jobProfile, then
            // headline alone, then job profile alone. Example: headline Designer and job profile
            // Freelance give Designer | Freelance.
            if (!feedPost.getUserInfo()!!.jobProfile.isNullOrEmpty() && !feedPost.getUserInfo()!!.headline.isNullOrEmpty()){
                this.headlinetxt.visibility = View.VISIBLE
                this.headlinetxt.text  = feedPost.getUserInfo()!!.headline + " | " + feedPost.getUserInfo()!!.jobProfile
            }else if (!feedPost.getUserInfo()!!.headline.isNullOrEmpty()){
                this.headlinetxt.visibility = View.VISIBLE
                this.headlinetxt.text  = feedPost.getUserInfo()!!.headline
            }else if (!feedPost.getUserInfo()!!.jobProfile.isNullOrEmpty()){
                this.headlinetxt.visibility = View.VISIBLE
                this.headlinetxt.text  =  feedPost.getUserInfo()!!.jobProfile
            }

            // In a fragment host, pages and groups replace that text with a fixed label, Business
            // Page or Group.
            if (fragment != null){
                if (feedPost.isPage == 1){
                    this.headlinetxt.visibility = View.VISIBLE
                    this@PostViewHolder.headlinetxt.text  = "Business Page"
                }else if (feedPost.isGroup == 1){
                    this.headlinetxt.visibility = View.VISIBLE
                    this@PostViewHolder.headlinetxt.text  = "Group"
                }
            }

            // Regex for the viewMore suffix and two fixed words. addSpan colours whatever it
            // matches in the dark primary colour.
            val redColoredText = "\\...View More\\b"
            val redColor = MODE_CUSTOM(redColoredText, "\\sPostora\\b", "\\s@Postora\\b")
            // A hashtag is # followed by characters that are neither whitespace nor the listed
            // punctuation, so #sunset! becomes a link on #sunset only.
            this.aboutTextView.addAutoLinkMode(
                MODE_HASHTAG, MODE_CUSTOM("#[^\\s!@#\$%^&*()=+.\\/,\\[{\\]};:'\"?><]+")
            )
            this@PostViewHolder.aboutTextView.hashTagModeColor =
                ContextCompat.getColor(
                    context!!, R.color.blueFeeds
                )
            this.aboutTextView.addSpan(
                redColor,
                ForegroundColorSpan(ContextCompat.getColor(context!!, R.color.colorPrimaryDark))
            )
            this@PostViewHolder.aboutTextView.customModeColor =
                ContextCompat.getColor(
                    context!!, R.color.colorPrimaryDark
                )
            this@PostViewHolder.aboutTextView.mentionModeColor =
                ContextCompat.getColor(
                    context!!, R.color.colorPrimaryDark
                )
            this.txtCountPost.visibility = View.GONE //Image Count Text
            // Link taps in the post text go to AboutTextLinkClickHandler with this holder, the
            // position and the item.
            this@PostViewHolder.aboutTextView.onAutoLinkClick(
                AboutTextLinkClickHandler(this@WallPostAdapter, this, position, feedPost)
            )
//share
            this.share_aboutTextView.addAutoLinkMode(
                MODE_HASHTAG, MODE_CUSTOM("#[^\\s!@#\$%^&*()=+.\\/,\\[{\\]};:'\"?><]+")
            )
            this@PostViewHolder.share_aboutTextView.hashTagModeColor =
                ContextCompat.getColor(
                    context!!, R.color.blueFeeds
                )
            this.share_aboutTextView.addSpan(
                redColor,
                ForegroundColorSpan(ContextCompat.getColor(context!!, R.color.colorPrimaryDark))
            )
            this@PostViewHolder.share_aboutTextView.customModeColor =
                ContextCompat.getColor(
                    context!!, R.color.colorPrimaryDark
                )
            this@PostViewHolder.share_aboutTextView.mentionModeColor =
                ContextCompat.getColor(
                    context!!, R.color.colorPrimaryDark
                )
            this@PostViewHolder.share_aboutTextView.onAutoLinkClick(
                ShareTextLinkClickHandler(this@WallPostAdapter, this, position, feedPost)
            )
            // Pages show their first name field; everyone else shows the tiktokname field.
            if (feedPost.isPage == 1){
                nameTextView.text = wallPostList[position].getUserInfo()?.firstName
            }else{
                nameTextView.text = wallPostList[position].getUserInfo()?.tiktokname
            }
            // Follow is offered only when the post is not followed (isFollow 0), its author is not
            // the current user, the current user is not in subAdminUser, and the host is not
            // GroupDetails. subAdminUser must not be null here, or the !! throws.
            if (wallPostList[position].isFollow == 0) {
                if (SessionManager.getInstance(context).currentUserID != feedPost?.getUserInfo()?.fromId) {
                    if (!feedPost?.subAdminUser?.contains(SessionManager.getInstance(context).currentUserID)!!){
                        if (mContext is GroupDetails) {
                            txtFollow.visibility = View.GONE
                        } else {
                            txtFollow.visibility = View.VISIBLE
                        }
                    }else{
                        txtFollow.visibility = View.GONE
                    }

                }else{
                    txtFollow.visibility = View.GONE
                }
            } else {
                txtFollow.visibility = View.GONE
            }
            postTimeTextView.text = wallPostList[position].feedTime.toString()
            // The icon after the time text shows the audience: Friend, Private, or public for any
            // other value.
            if (wallPostList[position].postType.equals("Friend")) {
                postTimeTextView.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    ContextCompat.getDrawable(context!!, R.drawable.ic_feed_frnd),
                    null
                )
            } else if (wallPostList[position].postType.equals("Private")) {
                postTimeTextView.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    ContextCompat.getDrawable(context!!, R.drawable.ic_feed_prvcy),
                    null
                )
            } else {
                postTimeTextView.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    ContextCompat.getDrawable(context!!, R.drawable.ic_baseline_public_24),
                    null
                )
            }
            // A missing or empty picture shows the placeholder. Otherwise the picture loads
            // through PickzonAppUtils with the author id, which is asserted.
            if (wallPostList[position].getUserInfo()?.profilePic == null ||
                wallPostList[position].getUserInfo()?.profilePic.equals("")){
                imgProfile.setImageDrawable(context?.resources?.getDrawable(R.drawable.ic_profile_placeholder))
            }else{
                val profilePic = wallPostList[position].getUserInfo()?.profilePic.toString()
                PickzonAppUtils.loadDefaultImage(context!!, profilePic, imgProfile, feedPost.getUserInfo()!!.id!!, "feedsfrom")
            }

            // Friend and Private posts cannot be shared, so the share area is hidden. Group
            // privacy 1 hides it again near the end of the bind.
            if (wallPostList[position].postType.equals("Friend") ||
                wallPostList[position].postType.equals("Private")
            ) {
                shareLayout.visibility = View.GONE
            } else {
                shareLayout.visibility = View.VISIBLE
            }
            // ObjectRef and IntRef are mutable holders, so the list and the limit can be shared
            // with listeners built later in this bind (the about and shared-text clicks,
            // PostSliderPageListener). Those listeners read the same
            // objects that bind keeps filling.
            val itemImageAdapter = ObjectRef<ArrayList<String>>()
            itemImageAdapter.element = ArrayList()
            val urlList = ArrayList<String>()
            // maximum length of the shown text before "View More"; shorter when the post has media
            val limit = IntRef()
            limit.element = 500

            // Each url of the post is copied into the pager list, and any url at all lowers the
            // limit to 250. Example: a text-only post keeps 500, and a post with 3 images uses
            // 250.
            if (wallPostList[position].url != null) {
                for (i in 0 until wallPostList[position].url?.size!!) {
                    limit.element = 250
                    itemImageAdapter.element.add(wallPostList[position].url!![i].toString())
                }
            }
            // Thumbnails are passed to the slider adapter together with the urls.
            if (wallPostList[position].thumbUrl != null) {
                for (i in 0 until wallPostList[position].thumbUrl?.size!!) {
                    urlList.add(wallPostList[position].thumbUrl!![i].toString())
                }
            }
            // The first text uses likeCount. It is then overwritten: likeCount is kept when above
            // 1000, and getTotalLike is used otherwise. likeCount must be plain digits for toInt.
            this@PostViewHolder.likeTextView.text = "${wallPostList[position].likeCount} likes"
            if (wallPostList[position].viewCount != "") {
                viewCountTextView.text = wallPostList[position].viewCount
            }
            // Visibility uses the likeCount string, so only the exact text 0 hides the label.
            if (!wallPostList[position].likeCount.equals("0")) {
                likeTextView.visibility = View.VISIBLE
            } else {
                likeTextView.visibility = View.GONE
            }

            if (wallPostList[position].likeCount!!.toInt() > 1000) {
                Log.d("PrintLogLike",wallPostList[position].likeCount.toString())
                this@PostViewHolder.likeTextView.text = "${wallPostList[position].likeCount} likes"
            } else {
                likeTextView.text =
                    wallPostList[position].getTotalLike().toString() + " likes"
            }
            // commentType 0 means comments are open and the comment area shows. Any other value
            // hides it.
            if (wallPostList[position].commentType == 0) {
                commentLayout.visibility = View.VISIBLE

            } else {
                commentLayout.visibility = View.GONE
            }
            if (!wallPostList[position].commentCount.equals("0")) {
                commentTextView.visibility = View.VISIBLE
            } else {
                commentTextView.visibility = View.GONE
            }

            commentTextView.text = "\u2022 " + wallPostList[position].commentCount + " comments"

            // equals runs before the null test. On a null place it returns false, so the null test
            // that follows hides the view.
            if (!wallPostList[position].place.equals("") && wallPostList[position].place != null) {
                locationTextView.visibility = View.VISIBLE
                locationTextView.text = wallPostList[position].place
            } else {
                locationTextView.visibility = View.GONE
            }
            // Builds the post text: the trimmed payload, or payload plus feeling, or payload plus
            // activity. An activity overwrites a feeling when both are set. Example: payload Hello
            // with feeling image X and name happy shows Hello X happy. Html.fromHtml is used only
            // to test whether the payload has visible text; the raw payload goes into the view.
            if (!wallPostList[position].payload.equals("") && wallPostList[position].payload != null) {
                aboutTextView.visibility = View.VISIBLE
                val feedText = wallPostList[position].payload.toString().trim()
                if (feedText.toString() != "")
                    aboutTextView.text = feedText
                if (wallPostList[position].feeling?.image != null) {
                    if (Html.fromHtml(wallPostList[position].payload).toString() != "") {
                        aboutTextView.text = "${wallPostList[position].payload} " +
                                "${wallPostList[position].feeling?.image} ${wallPostList[position].feeling?.name}"
                    } else {
                        aboutTextView.text =
                            "${wallPostList[position].feeling?.image} ${wallPostList[position].feeling?.name}"
                    }
                }
                if (wallPostList[position].activities?.image != null) {
                    if (Html.fromHtml(wallPostList[position].payload).toString() != "") {
                        aboutTextView.text = "${wallPostList[position].payload} " +
                                "${wallPostList[position].activities?.image} ${wallPostList[position].activities?.name}"
                    } else {
                        aboutTextView.text =
                            "${wallPostList[position].activities?.image} ${wallPostList[position].activities?.name}"
                    }
                }
                // The built text is cut to the limit and kept whole in aboutText for the tap
                // toggle, together with the shared limit holder.
                val aboutText = aboutTextView.text.toString()
                if (aboutText.length > limit.element) {
                    aboutTextView.text = aboutText.substring(
                        0,
                        limit.element
                    ) + (viewMore)
                } else {
                    aboutTextView.text = aboutText
                }
                this.aboutTextView.setOnClickListener { onAboutClick(this, this@WallPostAdapter, aboutText, position, limit, it) }

            } else if (wallPostList[position].feeling?.image != null ||
                wallPostList[position].activities?.image != null
            ) {
                // With no payload, a feeling or activity on its own is shown. This text is neither
                // cut nor given the toggle listener.
                aboutTextView.visibility = View.VISIBLE
                if (wallPostList[position].feeling?.image != null) {
                    val spanned = Html.fromHtml(wallPostList[position].payload)
                    if (spanned.toString() != "") {
                        aboutTextView.text = "$spanned ${wallPostList[position].feeling?.image} " +
                                "${wallPostList[position].feeling?.name}"
                    } else {
                        aboutTextView.text =
                            "${wallPostList[position].feeling?.image} ${wallPostList[position].feeling?.name}"
                    }
                }
                if (wallPostList[position].activities?.image != null) {
                    val spanned = Html.fromHtml(wallPostList[position].payload)
                    if (spanned.toString() != "") {
                        aboutTextView.text = "$spanned ${wallPostList[position].activities?.image} " +
                                "${wallPostList[position].activities?.name}"
                    } else {
                        aboutTextView.text =
                            "${wallPostList[position].activities?.image} ${wallPostList[position].activities?.name}"
                    }
                }
            } else {
                aboutTextView.visibility = View.GONE
            }
            // Tags are joined as @name with spaces and then trimmed, so tags a and b give @a @b. A
            // tag list that exists but is empty still shows the view, with empty text.
            var tags: String?

            if (wallPostList[position].tag != null) {
                tagFriendTextView.visibility = View.VISIBLE
                tagFriendTextView.addAutoLinkMode(MODE_MENTION)
                tagFriendTextView.mentionModeColor =
                    ContextCompat.getColor(
                        context!!, R.color.blue
                    )
                tags = ""
                for (i in 0 until wallPostList[position].tag!!.size) {
                    if (wallPostList[position].tag!![i].toString() != null) {
                        tags = "$tags @${wallPostList[position].tag!![i]}"
                    }
                }
                tagFriendTextView.text = tags?.trim()
                tagFriendTextView.onAutoLinkClick(
                    com.chat.pickzon.app.new_ui.views.adapter.TagFriendClickHandler(this@WallPostAdapter, position, feedPost, this)
                )
            } else {
                tagFriendTextView.visibility = View.GONE
            }
            // New listener objects on each bind so each one holds this position and item rather
            // than those of an earlier bind.
            likeImageView.setOnClickListener(LikeClickListener(this@WallPostAdapter,position,feedPost,this))
            txtFollow.setOnClickListener(PostActionClickListener(this@WallPostAdapter,position,feedPost))
            sharetxtFollow.setOnClickListener(PostFooterClickListener(this@WallPostAdapter,position,feedPost))
            // A view holds only one click listener, so the listener set two lines
            // below replaces this one.
            commentLayout.setOnClickListener { onCommentIconClickFirst(this, it) }
            commentImageView.setOnClickListener(CommentIconClickListener(feedPost, this@WallPostAdapter,position))
            commentLayout.setOnClickListener { onCommentIconClickSecond(this, it) }
            commentTextView.setOnClickListener(CommentTextClickListener(feedPost, this@WallPostAdapter,position))

            // The save icon is hidden on the save page. The owner check further down can hide it
            // again for the user's own posts.
            if (page_type.equals("call_save_page")){
                savePostImageView.visibility = View.GONE
            }else{
                savePostImageView.visibility = View.VISIBLE
            }
            // isSave 1 shows the red bookmark; any other value shows the plain one.
            if (wallPostList[position].isSave == 1) {
                savePostImageView.setImageDrawable(context!!.resources.getDrawable(R.drawable.ic_bookmark_red))
            } else {
                savePostImageView.setImageDrawable(context!!.resources.getDrawable(R.drawable.ic_bookmark))
            }
            savePostImageView.setOnClickListener(SaveToggleClickListener(this@WallPostAdapter,position,feedPost,this))
            // The more menu, the share area and the liker list
            bind(feedPost, position)

            // Own posts never show save. Other posts show it except on the save page. The share
            // icon is shown in every case.
            if (SessionManager.getInstance(context).currentUserID == feedPost?.getUserInfo()?.fromId) {
                share_postImageView.visibility = View.VISIBLE
                savePostImageView.visibility = View.GONE
            }else{
                if (page_type.equals("call_save_page")){
                    savePostImageView.visibility = View.GONE
                    share_postImageView.visibility = View.VISIBLE
                }else{
                    share_postImageView.visibility = View.VISIBLE
                    savePostImageView.visibility = View.VISIBLE
                }

            }
            send_comment_text.setOnClickListener(ListenerCheckClickListener(this@WallPostAdapter))
            txt_share_post.setOnClickListener { share_postImageView.performClick() }
            share_postImageView.setOnClickListener(LogSharedUserClickListener(this@WallPostAdapter,position,feedPost))

            if (wallPostList[position].isLike == 1) {
                likeImageView.isSelected = true
            } else {
                likeImageView.isSelected = false
            }
            // The stored picture path may start with ./, which is replaced by a fixed host to form
            // a full address. Every occurrence of ./ is replaced, not only a leading one. An empty
            // path skips loading.
            var imgPath = SessionManager.getInstance(context).userProfilePic
            imgPath = imgPath.replace(
                "./",
                "https://apps.postora.example/"
            )
            if (imgPath.isNotEmpty()) {
                Picasso.get()
                    .load(imgPath)
                    .placeholder(R.drawable.ic_profile_placeholder)
                    .into(login_user_Profile)
            }

            // Avatar and name taps both open the author, but only the avatar tap skips ads. The
            // comment avatar always opens the author's profile.
            imgProfile.setOnClickListener { openAuthorUnlessAd(position) }
            login_user_Profile.setOnClickListener { openUserProfile(position) }
            nameTextView.setOnClickListener { openAuthor(position) }
            likeTextViewMain.setOnClickListener { clickLike() }
            // Only the exact text 0 hides the share count. A null count shows 0 instead of the
            // bullet text.
            if (!wallPostList[position].shareCount.equals("0")) {
                shareCountTextView.visibility = View.VISIBLE
            } else {
                shareCountTextView.visibility = View.GONE
            }
            if (wallPostList[position].likeCount!!.toInt() > 1000) {
                if (wallPostList[position].shareCount != null) {
                    shareCountTextView.text =
                        "\u2022 " + wallPostList[position].shareCount + " shares"
                } else {
                    shareCountTextView.text = "0"
                }
            } else {
                if (wallPostList[position].shareCount != null) {
                    shareCountTextView.text =
                        "\u2022 " + wallPostList[position].shareCount + " shares"
                } else {
                    shareCountTextView.text = "0"
                }
            }

            // Shared post part, filled only when the shared post has user info: follow or join
            // button, headline, time, name, follow visibility, picture and media.
            if (feedPost.sharedWallData?.userInfo != null) {
                if (feedPost.sharedWallData?.isGroup == 1) {
                    sharetxtFollow.text = "Join"
                    sharetxtFollow.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(context!!, R.drawable.ic_join_group),
                        null, null, null
                    )

                } else {
                    sharetxtFollow.text = "Follow"
                    sharetxtFollow.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(context!!, R.drawable.ic_follow_icon_new_design),
                        null, null, null
                    )

                }

                if (!feedPost.sharedWallData!!.userInfo!!.jobProfile.isNullOrEmpty() && !feedPost.sharedWallData!!.userInfo!!.headline.isNullOrEmpty()){
                    viewHolder.shareheadlinetxt.visibility = View.VISIBLE
                    viewHolder.shareheadlinetxt.text  = feedPost.sharedWallData!!.userInfo!!.headline + " | " + feedPost.sharedWallData!!.userInfo!!.jobProfile
                }else if (!feedPost.sharedWallData!!.userInfo!!.headline.isNullOrEmpty()){
                    viewHolder.shareheadlinetxt.visibility = View.VISIBLE
                    viewHolder.shareheadlinetxt.text  = feedPost.sharedWallData!!.userInfo!!.headline
                }else if (!feedPost.sharedWallData!!.userInfo!!.jobProfile.isNullOrEmpty()){
                    viewHolder.shareheadlinetxt.visibility = View.VISIBLE
                    viewHolder.shareheadlinetxt.text  =  feedPost.sharedWallData!!.userInfo!!.jobProfile
                }
                if (fragment != null) {
                    if (feedPost.sharedWallData?.isPage == 1) {
                        viewHolder.shareheadlinetxt.visibility = View.VISIBLE
                        viewHolder.shareheadlinetxt.text  = "Business Page"
                    } else if (feedPost.sharedWallData?.isGroup == 1) {
                        viewHolder.shareheadlinetxt.visibility = View.VISIBLE
                        viewHolder.shareheadlinetxt.text = "Group"
                    }
                }

                // The main time label now reads as the shared_post string followed by the time of
                // sharing.
                share_user_layout.visibility = View.VISIBLE
                postTimeTextView.text =
                    "${context?.getText(R.string.shared_post)} ${wallPostList[position].feedTime}"
                // createdAt must match this pattern, year-month-day, a literal T, time with
                // milliseconds and a literal Z, or parse throws and the bind fails.
                val oldFormat: DateFormat = SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                )
                val date = oldFormat.parse(feedPost.sharedWallData?.createdAt)
                val nowAsISO: DateFormat = SimpleDateFormat("HH:mm, dd-MM-yyyy")
                val finalResult = nowAsISO.format(date)
                // The shared post's own feed time shows when it is not empty; otherwise its label
                // is hidden.
                if (!feedPost.sharedWallData!!.feedTime.equals("")) {
                    postTime_share_TextView.visibility = View.VISIBLE
                    postTime_share_TextView.text =
                        feedPost.sharedWallData!!.feedTime.toString()
                } else {
                    postTime_share_TextView.visibility = View.GONE
                }
                shareUserNameText.text = feedPost.sharedWallData?.userInfo?.tiktokname

                // Same follow rule as for the main author, tested against the shared author, while
                // the sub admin check still reads this post's subAdminUser.
                if (feedPost.sharedWallData?.isFollow == 0) {
                    if (SessionManager.getInstance(context).currentUserID != feedPost.sharedWallData?.userInfo?.fromId) {
                        if (!feedPost.subAdminUser!!.contains(SessionManager.getInstance(context).currentUserID)) {
                            if (mContext is GroupDetails) {
                                sharetxtFollow.visibility = View.GONE
                            } else {
                                sharetxtFollow.visibility = View.VISIBLE
                            }
                        }else{
                            sharetxtFollow.visibility = View.GONE
                        }
                    }else{
                        sharetxtFollow.visibility = View.GONE
                    }
                } else {
                    sharetxtFollow.visibility = View.GONE
                }

                // Page pictures load as given. Other pictures get ./ replaced by the fixed host
                // first.
                if(feedPost.sharedWallData?.userInfo?.profilePic != null &&
                    !feedPost.sharedWallData?.userInfo?.profilePic.equals("")) {
                    if (feedPost.sharedWallData?.isPage == 1) {
                        val userShardProfile = feedPost.sharedWallData?.userInfo?.profilePic.toString()
                        MediaHelpers.loadSmallProfileImage(context!!, userShardProfile, shareProfile, "feedsfrom")
                    }else{
                        val replace = feedPost.sharedWallData?.userInfo!!.profilePic?.replace(
                            "./",
                            "https://apps.postora.example/"
                        )
                        MediaHelpers.loadSmallProfileImage(context!!, replace, shareProfile, "feedsfrom")
                    }
                }else{
                    shareProfile.setImageDrawable(context?.resources?.getDrawable(R.drawable.ic_profile_placeholder))
                }
                // Shared media is added after the post's own media in the same list, so both
                // appear in one pager. Shared media does not change the text limit.
                if (feedPost.sharedWallData?.url != null) {
                    for (i in 0 until feedPost.sharedWallData?.url?.size!!) {
                        itemImageAdapter.element.add(feedPost.sharedWallData?.url!![i].toString())
                    }
                }

                if (feedPost.sharedWallData?.thumbUrl != null) {
                    for (i in 0 until feedPost.sharedWallData?.thumbUrl?.size!!) {
                        urlList.add(feedPost.sharedWallData?.thumbUrl!![i].toString())
                    }
                }
                // Pages are never offered a follow button in the shared part.
                if (feedPost.sharedWallData?.isPage == 1) {
                    sharetxtFollow.visibility = View.GONE
                }

                // urlListPassed gets a copy of the current media list for code that reads the
                // static. The slider adapter gets the callback of whichever host is present: the
                // feed fragment, ProfileActivity's feed, SavePostActivity, PageDetail or
                // GroupDetails. It is stored in the companion and then set on the pager.
                if (itemImageAdapter.element.size > 0) {
                    urlListPassed = ArrayList()
                    urlListPassed!!.addAll(itemImageAdapter.element)
                    relMainImage.visibility = View.VISIBLE

                    if(feedsFragment != null) {
                        feedPostSliderAdapter = PostSliderAdapter2(context!!, itemImageAdapter.element, urlList, feedsFragment!!,position,"isFragment",holder as PostViewHolder,feedPost)
                    }else if(mContext is ProfileActivity){
                        feedPostSliderAdapter = PostSliderAdapter2(context!!, itemImageAdapter.element, urlList, (mContext as ProfileActivity).returnFeedInstance()!!.videoCallBackFeeds,position,"isSave",holder as PostViewHolder,feedPost)
                    }else if(mContext is SavePostActivity){
                        feedPostSliderAdapter = PostSliderAdapter2(context!!, itemImageAdapter.element, urlList, (mContext as SavePostActivity).videoCallBack,position,"isSave",holder as PostViewHolder,feedPost)
                    }else if(mContext is PageDetail){
                        feedPostSliderAdapter = PostSliderAdapter2(context!!, itemImageAdapter.element, urlList, (mContext as PageDetail).videoCallBack,position,"isSave",holder as PostViewHolder,feedPost)
                    }else if(mContext is GroupDetails){
                        feedPostSliderAdapter = PostSliderAdapter2(context!!, itemImageAdapter.element, urlList, (mContext as GroupDetails).videoCallBack,position,"isSave",holder as PostViewHolder,feedPost)
                    }

                    image_PostSlider.adapter = feedPostSliderAdapter
                    // One item: no dots and no swiping. Two or more: dots tied to the pager and
                    // swiping on.
                    if (itemImageAdapter.element.size > 1) {
                        lablayout.setupWithViewPager(image_PostSlider, true)
                        lablayout.visibility = View.VISIBLE
                        image_PostSlider.setPagingEnabled(true)
                    } else {
                        lablayout.visibility = View.GONE
                        image_PostSlider.setPagingEnabled(false)
                    }
                } else {
                    // No media: the image, video control, pager area and dots are all hidden.
                    img_dynamic.visibility = View.GONE
                    videoControlImageView.visibility = View.GONE
                    relMainImage.visibility = View.GONE
                    lablayout.visibility = View.GONE
                }

            }else{
                share_user_layout.visibility = View.GONE
            }

            //Share Location Text
            if (!feedPost.sharedWallData?.place.equals("")) {
                location_share_textView.visibility = View.VISIBLE
                location_share_textView.text = feedPost.sharedWallData?.place
            } else {
                location_share_textView.visibility = View.GONE
                location_share_textView.text = feedPost.sharedWallData?.place
            }

            if (feedPost.sharedWallData?.payload != null && !feedPost.sharedWallData?.payload.equals("")) {
                share_aboutTextView.text = feedPost.sharedWallData?.payload
                share_aboutTextView.visibility = View.VISIBLE

            } else {
                share_aboutTextView.visibility = View.GONE
            }

            //Read More
            val shareText = share_aboutTextView.text.toString()
            // The shared text is cut with the same limit as the post text and kept whole in
            // shareText for the toggle.
            if (shareText.length > limit.element) {
                share_aboutTextView.text = shareText.substring(0, limit.element) + (viewMore)

            } else {
                share_aboutTextView.text = shareText
            }
            //Share Long text on Click
            share_aboutTextView.setOnClickListener { onShareAboutClick(this, this@WallPostAdapter, shareText, limit, it) }

            // Hidden first, and shown only when the shared post has a tag list.
            share_tagFriendTextView.visibility = View.GONE
            //Tag using sharing
            if (feedPost.sharedWallData?.tag != null) {
                if (!feedPost.sharedWallData?.tag!!.equals("")) {
                    share_tagFriendTextView.addAutoLinkMode(MODE_MENTION)
                    share_tagFriendTextView.mentionModeColor =
                        ContextCompat.getColor(
                            context!!, R.color.blue
                        )
                    tags = ""
                    if (feedPost.sharedWallData?.tag!!.size > 0) {
                        for (i in 0 until feedPost.sharedWallData?.tag!!.size) {
                            if (feedPost.sharedWallData?.tag!![i].toString() != null) {
                                tags = "$tags @${feedPost.sharedWallData?.tag!![i]}"
                            }
                        }
                    }
                    share_tagFriendTextView.visibility = View.VISIBLE
                    share_tagFriendTextView.text = tags?.trim()

                    share_tagFriendTextView.onAutoLinkClick(
                        TagFriendClickListener(this@WallPostAdapter, position, feedPost, this)
                    )

                } else {
                    share_tagFriendTextView.visibility = View.GONE
                }
            } else {
                share_tagFriendTextView.visibility = View.GONE
            }

            shareProfile.setOnClickListener { onSharedProfileClick(this@WallPostAdapter, position, it) }
            //Simple Post
            if (itemImageAdapter.element.size > 0) {
                // Builds the pager for the combined media list and runs for every post, shared or
                // not. Outside a fragment, ProfileActivity is checked on its own, then
                // SavePostActivity, PageDetail and GroupDetails in turn.
                relMainImage.visibility = View.VISIBLE
                urlListPassed = ArrayList()
                urlListPassed!!.addAll(itemImageAdapter.element)
                if(feedsFragment != null) {
                    feedPostSliderAdapter = PostSliderAdapter2(context!!, itemImageAdapter.element, urlList, feedsFragment,position,"isFragment",holder as PostViewHolder,feedPost)
                }else{
                    if(mContext is ProfileActivity){
                        feedPostSliderAdapter = PostSliderAdapter2(context!!, itemImageAdapter.element, urlList, (mContext as ProfileActivity).returnFeedInstance()!!.videoCallBackFeeds,position,"isSave",holder as PostViewHolder,feedPost)
                    }
                    if(mContext is SavePostActivity){
                        feedPostSliderAdapter = PostSliderAdapter2(context!!, itemImageAdapter.element, urlList, (mContext as SavePostActivity).videoCallBack,position,"isSave",holder as PostViewHolder,feedPost)
                    }else if(mContext is PageDetail){
                        feedPostSliderAdapter = PostSliderAdapter2(context!!, itemImageAdapter.element, urlList, (mContext as PageDetail).videoCallBack,position,"isSave",holder as PostViewHolder,feedPost)
                    }else if(mContext is GroupDetails){
                        feedPostSliderAdapter = PostSliderAdapter2(context!!, itemImageAdapter.element, urlList, (mContext as GroupDetails).videoCallBack,position,"isSave",holder as PostViewHolder,feedPost)
                    }
                }
                image_PostSlider.adapter = feedPostSliderAdapter
                if (itemImageAdapter.element.size > 1) {
                    lablayout.setupWithViewPager(image_PostSlider, true)
                    lablayout.visibility = View.VISIBLE
                    image_PostSlider.setPagingEnabled(true)
                } else {
                    lablayout.visibility = View.GONE
                    image_PostSlider.setPagingEnabled(false)
                }
            } else {
                img_dynamic.visibility = View.GONE
                relMainImage.visibility = View.GONE
                videoControlImageView.visibility = View.GONE
                lablayout.visibility = View.GONE
            }

            // Ads (isAd 1) hide the footer, save, menu, tags and time, keep the text visible, show
            // addLabel on the ad button, and replace the location text with the sponsored string.
            // The ad button opens the redirect URL.
            if (wallPostList[position].isAd == 1) {
                if (wallPostList[position].getUserInfo()?.profilePic != null &&
                    !wallPostList[position].getUserInfo()?.profilePic.equals("")) {
                    MediaHelpers.loadSmallProfileImage(context!!,
                        wallPostList[position].getUserInfo()?.profilePic.toString(),
                        imgProfile,
                        "feedsfrom"
                    )
                }else{
                    imgProfile.setImageDrawable(context?.resources?.getDrawable(R.drawable.ic_profile_placeholder))
                }
                bottom_option_view.visibility = View.GONE
                savePostImageView.visibility = View.GONE
                adLableButton.visibility = View.VISIBLE
                moreImageView.visibility = View.GONE
                aboutTextView.visibility = View.VISIBLE
                tagFriendTextView.visibility = View.GONE
                postTimeTextView.visibility = View.GONE
                adLableButton.text = wallPostList[position].addLabel.toString()
                locationTextView.text = context?.getString(R.string.sponsored_text)
            } else {
                bottom_option_view.visibility = View.VISIBLE
                adLableButton.visibility = View.GONE
                moreImageView.visibility = View.VISIBLE
                postTimeTextView.visibility = View.VISIBLE
            }
            adLableButton.setOnClickListener { onRedirectClick(this@WallPostAdapter, position, it) }

            // A new page listener is added on every bind, replacing the one from this holder's
            // previous bind.
            slidePageListener?.let { image_PostSlider.removeOnPageChangeListener(it) }
            slidePageListener = PostSliderPageListener(
                        itemImageAdapter,
                        this,
                        this@WallPostAdapter
                    )
            image_PostSlider.addOnPageChangeListener(slidePageListener!!)

            // A badge shows only for a positive celebrity value, which setUserBadgeStatus turns
            // into the badge image.
            if (wallPostList[position].getUserInfo()?.celebrity != null && wallPostList[position].getUserInfo()?.celebrity!! > 0) {
                setUserBadgeStatus(wallPostList[position].getUserInfo()?.celebrity!!,verifyImageView)
            }else{
                verifyImageView.visibility = View.GONE
            }

            if (wallPostList[position].sharedWallData?.userInfo != null){
                // Once the shared author exists, its celebrity value is asserted, so it must be
                // set.
                if (wallPostList[position].sharedWallData?.userInfo?.celebrity!! > 0) {
                    setUserBadgeStatus(wallPostList[position].sharedWallData?.userInfo?.celebrity!!,shareVerifyImageView)
                }else{
                    shareVerifyImageView.visibility = View.GONE
                }
            }else{
                shareVerifyImageView.visibility = View.GONE
            }

            // getgroupPrivacy 1 hides sharing, after the audience rule has already run.
            if (feedPost.getgroupPrivacy() != null && feedPost.getgroupPrivacy() == 1){
                shareLayout.visibility = View.GONE
            }

            // Settles the headline last for pages and groups: shown in a fragment host and hidden
            // elsewhere, even if a headline text was set earlier.
            if (wallPostList[position].isPage == 1 || wallPostList[position].isGroup == 1){
                if(fragment != null){
                    headlinetxt.visibility = View.VISIBLE
                }else{
                    headlinetxt.visibility = View.GONE
                }
            }
            // Same final rule for the shared author's headline.
            if (wallPostList[position].sharedWallData != null){
                if (wallPostList[position].sharedWallData?.isPage == 1 || wallPostList[position].sharedWallData?.isGroup == 1){
                    if (fragment != null){
                        shareheadlinetxt.visibility = View.VISIBLE
                    }else{
                        shareheadlinetxt.visibility = View.GONE
                    }
                }

            }
        }

    }

    /**
     * Image post row (view type 1). It shows only the first media url, in a DynamicImageView
     * loaded through Glide, with a tap listener that zooms on one tap and likes on a double tap.
     * Its more menu adds a rule for group admins. Most listeners come from the factory methods
     * below, each built again on every bind.
     */
    inner class PostViewHolder2(itemView: View) : RecyclerView.ViewHolder(
        itemView
    ) {
        val relCoinsUp: RelativeLayout = itemView.findViewById(R.id.relCoinsUp)
        val headlinetxt: TextView = itemView.findViewById(R.id.headlinetxt)
        val shareheadlinetxt: TextView = itemView.findViewById(R.id.shareheadlinetxt)
        val sharetxtFollow: TextView = itemView.findViewById(R.id.sharetxtFollow)
        val viewCountTextView: TextView = itemView.findViewById(R.id.viewCountTextView)
        val txtFollow: TextView = itemView.findViewById(R.id.txtFollow)
        val nameTextView: TextView = itemView.findViewById(R.id.nameTextView)
        val locationTextView: TextView = itemView.findViewById(R.id.locationTextView)
        val tagFriendTextView: AutoLinkTextView = itemView.findViewById(R.id.tagFriendTextView)
        val imgProfile: ImageView = itemView.findViewById(R.id.imgProfile)
        val moreImageView: ImageView = itemView.findViewById(R.id.moreImageView)
        var savePostImageView: ImageView = itemView.findViewById(R.id.savePostImageView)
        var commentImageView: ImageView = itemView.findViewById(R.id.commentImageView)
        var likeImageView: SmallBangView = itemView.findViewById(R.id.likeImageView)
        var aboutTextView: AutoLinkTextView = itemView.findViewById(R.id.aboutTextView)
        var likeTextView: TextView = itemView.findViewById(R.id.likeTextView)
        var likeTextViewMain: TextView = itemView.findViewById(R.id.likeTextViewMain)
        var videoControlImageView: ImageView = itemView.findViewById(R.id.videoControlImageView)
        var image_PostSlider: NoSwipePager = itemView.findViewById(R.id.image_PostSlider)
        var share_user_layout: RelativeLayout = itemView.findViewById(R.id.share_user_layout)
        var shareProfile: ImageView = itemView.findViewById(R.id.shareProfile)
        var shareUserNameText: TextView = itemView.findViewById(R.id.shareUserNameText)
        var send_comment_text: TextView = itemView.findViewById(R.id.send_comment_text)
        /**
         * Shows the first media url only. The pager below stays with swiping off and no dots.
         */
        var img_dynamic: DynamicImageView = itemView.findViewById(R.id.img_dynamic)
        var parentcardview: CardView = itemView.findViewById(R.id.parentcardview)
        var login_user_Profile: CircleImageView = itemView.findViewById(R.id.login_user_Profile)
        var share_aboutTextView: AutoLinkTextView = itemView.findViewById(R.id.share_aboutTextView)
        var share_tagFriendTextView: AutoLinkTextView = itemView.findViewById(R.id.share_tagFriendTextView)
        var location_share_textView: TextView = itemView.findViewById(R.id.location_share_textView)
        var commentTextView: TextView = itemView.findViewById(R.id.commentTextView)
        var share_postImageView: ImageView = itemView.findViewById(R.id.share_post)
        var txt_share_post: TextView = itemView.findViewById(R.id.txt_share_post)
        var relMainImage: RelativeLayout = itemView.findViewById(R.id.relMainImage)
        var adLableButton: TextView = itemView.findViewById(R.id.adLableButton)
        var bottom_option_view: LinearLayout = itemView.findViewById(R.id.bottom_option_view)
        var shareCountTextView: TextView = itemView.findViewById(R.id.shareCountTextView)
        var postTime_share_TextView: TextView = itemView.findViewById(R.id.postTime_share_TextView)
        var postTimeTextView: TextView = itemView.findViewById(R.id.postTimeTextView)
        var shareLayout: RelativeLayout = itemView.findViewById(R.id.shareLayout)
        var lablayout: TabLayout = itemView.findViewById(R.id.lablayout)
        var verifyImageView: ImageView = itemView.findViewById(R.id.verifyImageView)
        var shareVerifyImageView: ImageView = itemView.findViewById(R.id.shareVerifyImageView)
        var commentLayout: RelativeLayout = itemView.findViewById(R.id.commentLayout)
        /**
         * The page listener from the last bind, removed before the next one is added.
         */
        private var feedsPageListener: ViewPager.OnPageChangeListener? = null




        // Toggles the post text between its full form and the shortened "view more" form.
        fun onViewMoreClick(viewHolder: PostViewHolder2, adapter: WallPostAdapter, finalPayloadText: String, position: Int, viewMoreLimit: Ref.IntRef, view: View) {
            // When the shown text ends with adapter.viewMore, the full text is
            // restored. Otherwise the text is cut to viewMoreLimit characters with viewMore
            // appended.
            if (viewHolder.aboutTextView.text.toString().endsWith(adapter.viewMore)) {
                viewHolder.aboutTextView.setText(finalPayloadText)
            } else {
                if (finalPayloadText.length > viewMoreLimit.element) {
                    viewHolder.aboutTextView.setText(finalPayloadText.substring(0, viewMoreLimit.element) + adapter.viewMore)
                } else {
                    viewHolder.aboutTextView.setText(finalPayloadText)
                }
            }
        }

        /**
         * Passes the comment area's tap to the comment icon's listener.
         */
        fun onCommentIconClick(viewHolder: PostViewHolder2, view: View) {
            viewHolder.commentImageView.performClick()
        }

        // Counts taps and evaluates them after a short delay to tell a single tap from a double tap.
        fun onLikeButtonClick(isBusy: Ref.BooleanRef, clicks: Ref.IntRef, handler: Handler, adapter: WallPostAdapter, position: Int, item: FeedPost2, viewHolder: PostViewHolder2, urlList: Ref.ObjectRef<ArrayList<String>>, view: View) {
            // Worked example: two taps within 300 ms each add to clicks and post an evaluation.
            // The first evaluation sees 2, likes the post if it is not liked yet, and sets clicks
            // to 0, so the second evaluation sees 0 and does nothing. A lone tap is evaluated with
            // 1 and opens the zoom screen.
            if (!isBusy.element) {
                isBusy.element = true
                clicks.element++

                handler.postDelayed({ onLikeTapCount(clicks, adapter, position, item, view, viewHolder,  urlList) }, 300)

                isBusy.element = false
            }
        }

        // A double tap likes the post, a single tap opens the image zoomed.
        fun onLikeTapCount(clicks: Ref.IntRef, adapter: WallPostAdapter, position: Int, item: FeedPost2, view: View, viewHolder: PostViewHolder2,
                                   urlList: Ref.ObjectRef<ArrayList<String>>) {
            // A double tap never unlikes, because likePost runs only while isLike is 0. A single
            // tap needs at least one url, since element 0 is read.
            if (clicks.element >= 2) {
                val isLike = adapter.wallPostList[position].isLike
                if (isLike != null && isLike == 0) {
                    adapter.likePost(position, item, view, viewHolder.likeTextView, viewHolder.likeImageView)
                }
            }
            if (clicks.element == 1) {
                val intent = Intent(adapter.context, ImageZoomNew::class.java)
                intent.putExtra("from", "media")
                intent.putExtra("image", urlList.element[0].toString())
                intent.putExtra("postId", item.id)
                PickzonAppUtils.isImageSAve = true

                adapter.context!!.startActivity(intent)
            }
            clicks.element = 0
        }



        /**
         * Same toggle as onViewMoreClick for the shared text. Detection uses endsWith, so viewMore
         * must be the last characters of the shown text.
         */
        fun onShareViewMoreClick(viewHolder: PostViewHolder2, adapter: WallPostAdapter, finalSharePayloadText: String, viewMoreLimit: Ref.IntRef, view: View) {
            if (viewHolder.share_aboutTextView.text.toString().endsWith(adapter.viewMore)) {
                viewHolder.share_aboutTextView.setText(finalSharePayloadText)
            } else {
                if (finalSharePayloadText.length > viewMoreLimit.element) {
                    viewHolder.share_aboutTextView.setText(finalSharePayloadText.substring(0, viewMoreLimit.element) + adapter.viewMore)
                } else {
                    viewHolder.share_aboutTextView.setText(finalSharePayloadText)
                }
            }
        }





        // Opens the page, group or user profile that the shared post came from.
        fun onSharedWallClick(adapter: WallPostAdapter, position: Int, view: View) {
            val pageCheck: Int?
            pageCheck = adapter.wallPostList[position].sharedWallData?.isPage
            if (pageCheck == 1) {
                val pagedetatls = Intent(adapter.context, PageDetail::class.java)
                pagedetatls.putExtra("pageid", adapter.wallPostList[position].sharedWallData?.userInfo!!.id)
                adapter.context!!.startActivity(pagedetatls)
            } else {
                val groupCheck: Int?
                groupCheck = UiHelpers.getSharedWallIsGroup(adapter.wallPostList[position])
                if (groupCheck == 1) {
                    val groupIntent = Intent(adapter.context, GroupDetails::class.java)
                    groupIntent.putExtra("group_id", adapter.wallPostList[position].sharedWallData?.userInfo?.id)
                    adapter.context!!.startActivity(groupIntent)
                } else {
                    val intent = Intent(adapter.context, ProfileActivity::class.java)

                    val userInfo = UiHelpers.getSharedWallUserInfo(adapter.wallPostList[position])
                    val username: String? = adapter.wallPostList[position].sharedWallData?.userInfo?.username
                    intent.putExtra("followed_msiden", username)
                    val firstname: String? = adapter.wallPostList[position].sharedWallData?.userInfo?.firstName
                    intent.putExtra("firstname", firstname)
                    intent.putExtra("userInfoFeed", userInfo)
                    val followedId = adapter.wallPostList[position].sharedWallData?.userInfo?.id
                    Log.d("followed_id",followedId.toString())
                    intent.putExtra("followed_id", followedId.toString())


                    // When page_type equals "call_save_page" (case counts), CLEAR_TOP
                    // makes an existing ProfileActivity in the task come forward and finishes the
                    // activities above it. Assigning flags replaces any flags set earlier.
                    if (adapter.page_type.equals("call_save_page", false)) {
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    }
                    adapter.context?.startActivity(intent)
                }

            }
        }






        // A single tap opens the first image in the zoom screen, a double tap likes the post.
        fun mediaClickListener(
            mHandler: Handler,
            position: Int,
            item: FeedPost2,
            urlList: ArrayList<String>
        ): View.OnClickListener {
            // isBusy and clicks live in this closure, so each listener, built again on each bind,
            // starts with zero taps. The 300 ms delay is the double-tap window, and the rule is
            // the same as in onLikeTapCount.
            var isBusy = false
            var clicks = 0
            return View.OnClickListener { view ->
                if (!isBusy) {
                    isBusy = true
                    clicks++
                    mHandler.postDelayed({
                        if (clicks >= 2) {
                            if (wallPostList.get(position).isLike == 0) {
                                likePost(position, item, view, likeTextView, likeImageView)
                            }
                        }
                        if (clicks == 1) {
                            val intent = Intent(context, ImageZoomNew::class.java)
                            intent.putExtra("from", "media")
                            intent.putExtra("image", urlList.get(0).toString())
                            intent.putExtra("postId", item.id)
                            PickzonAppUtils.isImageSAve = true
                            context!!.startActivity(intent)
                        }
                        clicks = 0
                    }, 300L)
                    isBusy = false
                }
            }
        }

        /**
         * Opens the item's redirect URL. A null URL becomes the text null through toString.
         */
        fun redirectClickListener(position: Int) = View.OnClickListener {
            val uri = Uri.parse(wallPostList.get(position).getredirectUrl().toString())
            val intent = Intent("android.intent.action.VIEW", uri)
            context?.startActivity(intent)
        }

        // Shows the post's popup menu with the entries that apply to the current user.
        fun moreClickListener(position: Int, item: FeedPost2) = View.OnClickListener {
            val popup = PopupMenu(context!!, moreImageView)
            val menu = popup.menu
            popup.menuInflater.inflate(R.menu.feed_popup_menu, menu)
            popup.setOnMenuItemClickListener(
                PostMenuItemClickListener(this@WallPostAdapter, position, item, popup)
            )
            // Own posts: delete on, block and report off, download by media, and edit off for
            // reshares; otherwise edit follows dateToTimeStamp on the creation time.
            val currentUserID = SessionManager.getInstance(context).currentUserID
            if (currentUserID.equals(item.getUserInfo()?.fromId)) {
                if (MediaHelpers.isShowDownload(item)) {
                    menu.findItem(R.id.download_menu).isVisible = true
                } else {
                    menu.findItem(R.id.download_menu).isVisible = false
                }
                menu.findItem(R.id.delete_menu).isVisible = true
                menu.findItem(R.id.block_menu).isVisible = false
                menu.findItem(R.id.report_menu).isVisible = false
                if (item.sharedWallData?.userInfo != null) {
                    menu.findItem(R.id.edit_menu).isVisible = false
                } else if (MediaHelpers.dateToTimeStamp(item.createdAt)) {
                    menu.findItem(R.id.edit_menu).isVisible = true
                } else {
                    menu.findItem(R.id.edit_menu).isVisible = false
                }
            } else {
                if (PickzonAppUtils.isSuperUser == 1) {
                    menu.findItem(R.id.warning_menu).isVisible = true
                } else {
                    menu.findItem(R.id.warning_menu).isVisible = false
                }
                // Unlike PostViewHolder's menu, page_type and type are compared exactly here, not
                // searched as substrings.
                if (page_type.equals("call_save_page")) {
                    val currentUserID1 = SessionManager.getInstance(context).currentUserID
                    if (currentUserID1.equals(item.getUserInfo()?.fromId)) {
                        AppLogger.d("Elseeee", "Goooo 11")
                        if (MediaHelpers.isShowDownload(item)) {
                            menu.findItem(R.id.download_menu).isVisible = true
                        } else {
                            menu.findItem(R.id.download_menu).isVisible = false
                        }
                        menu.findItem(R.id.delete_menu).isVisible = true
                        if (MediaHelpers.dateToTimeStamp(item.createdAt)) {
                            menu.findItem(R.id.edit_menu).isVisible = true
                        } else {
                            menu.findItem(R.id.edit_menu).isVisible = false
                        }
                        menu.findItem(R.id.block_menu).isVisible = false
                        menu.findItem(R.id.report_menu).isVisible = false
                    } else {
                        // With type data, delete is offered and the row's share area is hidden
                        // when the menu opens.
                        if (type.equals("data")) {
                            AppLogger.d("Elseeee", "Goooo 9")
                            if (MediaHelpers.isShowDownload(item)) {
                                menu.findItem(R.id.download_menu).isVisible = true
                            } else {
                                menu.findItem(R.id.download_menu).isVisible = false
                            }
                            menu.findItem(R.id.delete_menu).isVisible = true
                            menu.findItem(R.id.edit_menu).isVisible = false
                            shareLayout.visibility = View.GONE
                        } else {
                            AppLogger.d("Elseeee", "Goooo 13")
                            if (MediaHelpers.isShowDownload(item)) {
                                menu.findItem(R.id.download_menu).isVisible = true
                            } else {
                                menu.findItem(R.id.download_menu).isVisible = false
                            }
                            menu.findItem(R.id.delete_menu).isVisible = false
                            menu.findItem(R.id.edit_menu).isVisible = false
                        }
                        if (MediaHelpers.isShowDownload(item)) {
                            menu.findItem(R.id.download_menu).isVisible = true
                        } else {
                            menu.findItem(R.id.download_menu).isVisible = false
                        }
                        menu.findItem(R.id.block_menu).isVisible = true
                        menu.findItem(R.id.report_menu).isVisible = true
                    }
                } else {
                    if (MediaHelpers.isShowDownload(item)) {
                        menu.findItem(R.id.download_menu).isVisible = true
                    } else {
                        menu.findItem(R.id.download_menu).isVisible = false
                    }
                    menu.findItem(R.id.delete_menu).isVisible = false
                    menu.findItem(R.id.edit_menu).isVisible = false
                    menu.findItem(R.id.block_menu).isVisible = true
                    menu.findItem(R.id.report_menu).isVisible = true
                }
                // Group admins and sub admins may delete posts of other members.
                if (mContext is GroupDetails || fragment != null) {
                    AppLogger.d("Elseeee", "Goooo 15")
                    // The admin test needs subAdminUser to be non-null. It applies in any
                    // GroupDetails host and in any fragment host, and it overrides the rules
                    // above.
                    if (SessionManager.getInstance(context).currentUserID.equals(item.adminUser)
                        || item.subAdminUser!!.contains(SessionManager.getInstance(context).currentUserID)
                    ) {
                        if (MediaHelpers.isShowDownload(item)) {
                            menu.findItem(R.id.download_menu).isVisible = true
                        } else {
                            menu.findItem(R.id.download_menu).isVisible = false
                        }
                        menu.findItem(R.id.delete_menu).isVisible = true
                        menu.findItem(R.id.edit_menu).isVisible = false
                        menu.findItem(R.id.block_menu).isVisible = false
                        menu.findItem(R.id.report_menu).isVisible = false
                    }
                }
                // remove_tag is only ever switched on, so without a matching tag it keeps the
                // resource default.
                if (item.tag?.contains(SessionManager.getInstance(context).tiktokname) == true) {
                    menu.findItem(R.id.remove_tag).isVisible = true
                }
            }
            // Applied to every post after all the other rules: profile shared post lists never
            // offer edit.
            if (type.equals("profileSharedPost")) {
                menu.findItem(R.id.edit_menu).isVisible = false
            }
            popup.show()
        }

        /**
         * The share text passes its tap to the share icon.
         */
        fun sharePostClickListener() = View.OnClickListener {
            share_postImageView.performClick()
        }

        // Opens the poster's page, group or profile; ads open nothing.
        fun posterClickListener(position: Int) = View.OnClickListener {
            if (wallPostList.get(position).isAd != 1) {
                if (wallPostList.get(position).isPage != 1) {
                    if (wallPostList.get(position).isGroup != 1) {
                        // The profile is started for a result with request code 14, which requires
                        // the context to be an Activity. CLEAR_TOP is set only on the save page.
                        val intent = Intent(context, ProfileActivity::class.java)
                        intent.putExtra("followed_msiden", wallPostList.get(position).getUserInfo()?.username)
                        intent.putExtra("firstname", wallPostList.get(position).getUserInfo()?.firstName)
                        val followedId = wallPostList.get(position).getUserInfo()?.id
                        intent.putExtra("userInfoFeed", wallPostList.get(position).getUserInfo())
                        intent.putExtra("followed_Id", followedId.toString())
                        if (page_type.equals("call_save_page")) {
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        }
                        (context as Activity).startActivityForResult(intent, 14)
                    } else {
                        val intent = Intent(context, GroupDetails::class.java)
                        intent.putExtra("group_id", wallPostList.get(position).getUserInfo()?.id)
                        context!!.startActivity(intent)
                    }
                } else {
                    val intent = Intent(context, PageDetail::class.java)
                    intent.putExtra("pageid", wallPostList.get(position).getUserInfo()?.id)
                    context!!.startActivity(intent)
                }
            }
        }

        /**
         * Starts the current post author's profile without a result code. CLEAR_TOP is added only
         * on the save page.
         */
        fun profileClickListener(position: Int) = View.OnClickListener {
            val intent = Intent(context, ProfileActivity::class.java)
            intent.putExtra("followed_msiden", wallPostList.get(position).getUserInfo()?.username)
            intent.putExtra("firstname", wallPostList.get(position).getUserInfo()?.firstName)
            val followedId = wallPostList.get(position).getUserInfo()?.id
            intent.putExtra("userInfoFeed", wallPostList.get(position).getUserInfo())
            intent.putExtra("followed_Id", followedId.toString())
            Log.d("followed_id", followedId.toString())
            if (page_type.equals("call_save_page")) {
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            context?.startActivity(intent)
        }

        /**
         * Same routing as posterClickListener, but ads are not skipped.
         */
        fun ownerClickListener(position: Int) = View.OnClickListener {
            if (wallPostList.get(position).isPage != 1) {
                if (wallPostList.get(position).isGroup != 1) {
                    val intent = Intent(context, ProfileActivity::class.java)
                    intent.putExtra("followed_msiden", wallPostList.get(position).getUserInfo()?.username)
                    intent.putExtra("firstname", wallPostList.get(position).getUserInfo()?.firstName)
                    val userInfo = wallPostList.get(position).getUserInfo()
                    val followedId = wallPostList.get(position).getUserInfo()?.id
                    intent.putExtra("followed_Id", followedId.toString())
                    intent.putExtra("userInfoFeed", userInfo)
                    Log.d("followed_id", followedId.toString())
                    if (page_type.equals("call_save_page")) {
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    }
                    (context as Activity).startActivityForResult(intent, 14)
                } else {
                    val intent = Intent(context, GroupDetails::class.java)
                    intent.putExtra("group_id", wallPostList.get(position).getUserInfo()?.id)
                    context!!.startActivity(intent)
                }
            } else {
                val intent = Intent(context, PageDetail::class.java)
                intent.putExtra("pageid", wallPostList.get(position).getUserInfo()?.id)
                context!!.startActivity(intent)
            }
        }

        /**
         * The main like label passes its tap to likeTextView, whose listener is
         * likeListClickListener.
         */
        fun likeClickListener() = View.OnClickListener {
            likeTextView!!.performClick()
        }

        // Opens the list of users who liked the post, if it has any likes.
        fun likeListClickListener(position: Int, item: FeedPost2) = View.OnClickListener {
            // getTotalLike is asserted non-null. On the save page with type data the id comes from
            // getPostId; otherwise it comes from id.
            if (wallPostList.get(position).getTotalLike()!! > 0) {
                val intent = Intent(context, ShowViewLikeUserListActivity::class.java)
                intent.putExtra("page_type", "like")
                intent.putExtra("msiden", wallPostList.get(position).getUserInfo()?.username)
                if (page_type.equals("call_save_page")) {
                    if (type.equals("data")) {
                        intent.putExtra("wallpostId", item.getPostId().toString())
                    } else {
                        intent.putExtra("wallpostId", item.id.toString())
                    }
                } else {
                    intent.putExtra("wallpostId", item.id.toString())
                }
                context?.startActivity(intent)
            }
        }

        // Fills the post row (own post and shared post parts) for the item at the given position.
        fun bind(position: Int) {
            // The position passed in is used as it is for every lookup and listener. It is not
            // read again if the row moves later.
            val bindingAdapterPosition: Int = position
            // Handler on the current thread's looper, shared by the media tap listeners built in
            // this bind.
            val handler = Handler()
            mClickListener = btnlistener

            val post: FeedPost2 = wallPostList[bindingAdapterPosition]


            // Regex for the viewMore suffix and two fixed words, used both as a link mode and for
            // the colour span.
            val viewMoreSeeMore = MODE_CUSTOM(
                "\\...View More\\b",
                "\\sZentrix\\b",
                "\\s@Zentrix\\b"
            )

            // Placeholder first, so a reused holder does not show the previous author's picture
            // while the new one loads.
            imgProfile.setImageDrawable(drawanleplaceholder)
            relCoinsUp.setVisibility(View.GONE)


            aboutTextView.addAutoLinkMode(
                MODE_HASHTAG,
                MODE_CUSTOM("#[^\\s!@#$%^&*()=+.\\/,\\[{\\]};:'\"?><]+")
            )
            aboutTextView.addAutoLinkMode(
                viewMoreSeeMore,
                MODE_MENTION
            )

            if (post?.isCoinUp === 1) {
                relCoinsUp.setVisibility(View.VISIBLE)
            } else {
                relCoinsUp.setVisibility(View.GONE)
            }

            relCoinsUp.setOnClickListener(
                CoinSendClickListener(
                    post,
                    this@WallPostAdapter,
                    bindingAdapterPosition
                )
            )



            aboutTextView.addSpan(
                viewMoreSeeMore,
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        context,
                        R.color.colorPrimaryDark
                    )
                )
            )

            aboutTextView.setHashTagModeColor(
                ContextCompat.getColor(
                    context,
                    R.color.blueFeeds
                )
            )
            aboutTextView.setCustomModeColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorPrimaryDark
                )
            )
            aboutTextView.setMentionModeColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorPrimaryDark
                )
            )


            shareheadlinetxt.setVisibility(View.GONE)
            headlinetxt.setVisibility(View.GONE)
            // Headline order as in PostViewHolder: headline | jobProfile when both are non-empty,
            // otherwise whichever one exists.
            if (post.getUserInfo()!!.jobProfile != null && !post.getUserInfo()!!.jobProfile.equals("") &&
                post.getUserInfo()!!.headline != null && !post.getUserInfo()!!.headline.equals("")
            ) {

                headlinetxt.setVisibility(View.VISIBLE)
                headlinetxt.setText(post.getUserInfo()!!.headline + " | " + post.getUserInfo()!!.jobProfile)

            } else if (post.getUserInfo()!!.headline != null && !post.getUserInfo()!!.headline.equals("")) {
                headlinetxt.setVisibility(View.VISIBLE)
                headlinetxt.setText(post.getUserInfo()!!.headline)

            } else if (post.getUserInfo()!!.jobProfile != null && !post.getUserInfo()!!.jobProfile.equals("")) {
                headlinetxt.setVisibility(View.VISIBLE)
                headlinetxt.setText(post.getUserInfo()!!.jobProfile)
            }

            // Fragment hosts label pages Business Page and groups Group, replacing any headline.
            if (fragment != null) {
                if (post.isPage != 1) {
                    if (post.isGroup == 1) {
                        headlinetxt.setVisibility(View.VISIBLE)
                        headlinetxt.setText("Group")
                    }
                } else {
                    headlinetxt.setVisibility(View.VISIBLE)
                    headlinetxt.setText("Business Page")
                }
            }
            // Link taps in the post text go to LinkClickHandler, which handles hashtags, mentions
            // and web links.
            aboutTextView.onAutoLinkClick(LinkClickHandler(this@WallPostAdapter, this, position, post))
            share_aboutTextView.addAutoLinkMode(
                MODE_HASHTAG,
                MODE_CUSTOM("#[^\\s!@#$%^&*()=+.\\/,\\[{\\]};:'\"?><]+")
            )
            share_aboutTextView.addAutoLinkMode(
                viewMoreSeeMore,
                MODE_MENTION
            )
            share_aboutTextView.setHashTagModeColor(
                ContextCompat.getColor(
                    context,
                    R.color.blueFeeds
                )
            )
            share_aboutTextView.addSpan(
                viewMoreSeeMore,
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        context,
                        R.color.colorPrimaryDark
                    )
                )
            )
            share_aboutTextView.addSpan(
                viewMoreSeeMore,
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        context,
                        R.color.colorPrimaryDark
                    )
                )
            )

            share_aboutTextView.setCustomModeColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorPrimaryDark
                )
            )
            share_aboutTextView.setMentionModeColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorPrimaryDark
                )
            )
            share_aboutTextView.onAutoLinkClick(PostLinkClickHandler(this@WallPostAdapter, this, position, post))
            var i = 0
            // Pages show firstName, others tiktokname.
            if (post.isPage == 1) {
                nameTextView.setText(wallPostList[bindingAdapterPosition].getUserInfo()?.firstName)
            } else {
                nameTextView.setText(wallPostList[bindingAdapterPosition].getUserInfo()?.tiktokname)
            }

            // Groups show Join with the group icon; everything else shows Follow.
            if (post.isGroup != 1) {
                txtFollow.setText("Follow")
                txtFollow.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(
                        context, R.drawable.ic_follow_icon_new_design
                    ), null, null, null
                )
            } else {
                txtFollow.setText("Join")
                txtFollow.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(
                        context, R.drawable.ic_join_group
                    ),
                    null, null, null
                )

            }
            // Follow or Join shows only when the post is not followed, the author is not the
            // current user, the current user is not a sub admin, and the host is not GroupDetails.
            // subAdminUser must be non-null.
            if (wallPostList[bindingAdapterPosition].isFollow != 0) {
                txtFollow.setVisibility(View.GONE)
            } else {
                if (SessionManager.getInstance(context).currentUserID.equals(post.getUserInfo()?.fromId) || post.subAdminUser!!.contains(
                        SessionManager.getInstance(context).currentUserID
                    )
                ) {
                    txtFollow.setVisibility(View.GONE)
                } else {
                    if (mContext is GroupDetails) {
                        txtFollow.setVisibility(View.GONE)
                    } else {
                        txtFollow.setVisibility(View.VISIBLE)
                    }
                }
            }
            postTimeTextView.setText(wallPostList[bindingAdapterPosition].feedTime.toString())

            if (wallPostList[bindingAdapterPosition].getUserInfo()?.profilePic == null ||
                wallPostList[bindingAdapterPosition].getUserInfo()?.profilePic.equals("")
            ) {
                imgProfile.setImageDrawable(context?.getResources()?.getDrawable(R.drawable.ic_profile_placeholder));

            } else {
                // ./ in the stored path is replaced with a fixed host before loading. The author
                // id is asserted.
                var profileUrl: String =
                    wallPostList[bindingAdapterPosition].getUserInfo()?.profilePic.toString()
                        .replace("./", "https://media.example/")
                PickzonAppUtils.loadDefaultImage(
                    context!!,
                    profileUrl,
                    imgProfile,
                    post.getUserInfo()!!.id!!,"feedsfrom"
                )

            }
            // Friend and Private posts hide sharing, and their time label gets the matching
            // audience icon.
            if (wallPostList[bindingAdapterPosition].postType.equals("Friend") ||
                wallPostList[bindingAdapterPosition].postType.equals("Private")
            ) {
                shareLayout.setVisibility(View.GONE)
            } else {
                shareLayout.setVisibility(View.VISIBLE)
            }
            if (wallPostList[bindingAdapterPosition].postType.equals("Friend")) {
                postTimeTextView.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    ContextCompat.getDrawable(context, R.drawable.ic_feed_frnd),
                    null
                )
            } else if (wallPostList[bindingAdapterPosition].postType.equals("Private")) {
                postTimeTextView.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    ContextCompat.getDrawable(context, R.drawable.ic_feed_prvcy),
                    null
                )
            } else {
                postTimeTextView.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    ContextCompat.getDrawable(context, R.drawable.ic_baseline_public_24),
                    null
                )
            }
            // Own media first; shared media is added later. limit starts at 500 and drops to 250
            // as soon as the post has one url of its own.
            val url: MutableList<String> =
                java.util.ArrayList<String>()
            val thumbUrl: MutableList<String> =
                java.util.ArrayList<String>()
            var inProgress = false

            var limit = 500

            if (wallPostList[bindingAdapterPosition].url != null) {

                for (i2 in 0 until wallPostList[bindingAdapterPosition].url?.size!!) {
                    limit = 250
                    url.add(
                        (wallPostList[bindingAdapterPosition].url!!.get(i2)).toString()
                    )
                }
            }
            if (wallPostList[bindingAdapterPosition].thumbUrl != null) {

                for (i2 in 0 until wallPostList[bindingAdapterPosition].thumbUrl?.size!!) {

                    thumbUrl.add(
                        (wallPostList[bindingAdapterPosition].thumbUrl!!.get(i2)).toString()
                    )
                }
            }
            if (wallPostList[bindingAdapterPosition].viewCount != "") {
                viewCountTextView.setText(wallPostList[bindingAdapterPosition].viewCount)
            }
            if (!wallPostList[bindingAdapterPosition].likeCount.equals("0")) {
                likeTextView.setVisibility(View.VISIBLE)
            } else {
                likeTextView.setVisibility(View.GONE)
            }
            // Above 1000 the label is formatted by UiHelpers.setLikeCountText; otherwise it is the
            // total followed by likes, for example 12 likes.
            if (wallPostList[bindingAdapterPosition].getTotalLike()!! > 1000) {
                Log.d(
                    "PrintLogLike",
                    wallPostList[bindingAdapterPosition].likeCount.toString()
                )
                UiHelpers.setLikeCountText(
                    wallPostList[bindingAdapterPosition], StringBuilder(), " likes", likeTextView
                )
            } else {
                likeTextView.setText(
                    wallPostList[bindingAdapterPosition].getTotalLike().toString() + " likes"
                )
            }
            // Any commentType other than 0 hides the comment area.
            if (wallPostList[bindingAdapterPosition].commentType != 0) {
                commentLayout.setVisibility(View.GONE)
            } else {
                commentLayout.setVisibility(View.VISIBLE)
            }

            if (!wallPostList[bindingAdapterPosition].commentCount.equals("0")) {
                commentTextView.setVisibility(View.VISIBLE)
            } else {
                commentTextView.setVisibility(View.GONE)
            }
            commentTextView.setText("• " + wallPostList[bindingAdapterPosition].commentCount + " comments")

            if (!wallPostList[bindingAdapterPosition].place.equals("") &&
                wallPostList[bindingAdapterPosition].place != null
            ) {
                locationTextView.setVisibility(View.VISIBLE)
                locationTextView.setText(wallPostList[bindingAdapterPosition].place)
            } else {
                locationTextView.setVisibility(View.GONE)
            }
            // Text building matches PostViewHolder: trimmed payload, or payload plus feeling, or
            // payload plus activity, with the activity winning when both are set. The raw payload
            // is used in these texts.
            if (!wallPostList[bindingAdapterPosition].payload.equals("") &&
                wallPostList[bindingAdapterPosition].payload != null
            ) {
                aboutTextView.setVisibility(View.VISIBLE)

                var ccc: String = ""
                ccc = wallPostList[bindingAdapterPosition].payload.toString().trim()
                if (!ccc.toString().equals("")) {
                    aboutTextView.setText(ccc)
                }

                if (wallPostList[bindingAdapterPosition].feeling?.image != null) {


                    if (Html.fromHtml(wallPostList[bindingAdapterPosition].payload).toString() != "") {
                        aboutTextView.setText(
                            wallPostList[bindingAdapterPosition].payload + " " + wallPostList[bindingAdapterPosition].feeling?.image + " " + wallPostList[bindingAdapterPosition].feeling?.name
                        )
                    } else {
                        aboutTextView.setText(
                            wallPostList[bindingAdapterPosition].feeling?.image + " " + wallPostList[bindingAdapterPosition].feeling?.name
                        )
                    }
                }

                if (wallPostList[bindingAdapterPosition].activities?.image != null) {
                    if (Html.fromHtml(wallPostList[bindingAdapterPosition].payload).toString() != "") {

                        aboutTextView.setText(
                            wallPostList[bindingAdapterPosition].payload + " " + wallPostList[bindingAdapterPosition].activities?.image + " " + wallPostList[bindingAdapterPosition].activities?.name
                        )
                    } else {
                        aboutTextView.setText(
                            wallPostList[bindingAdapterPosition].activities?.image + " " + wallPostList[bindingAdapterPosition].activities?.name
                        )
                    }

                }
                // fullText keeps the uncut text for the toggle, and the limit is copied into an
                // IntRef for the listener.
                var fullText: String = aboutTextView.getText().toString()
                if (fullText.length > limit) {
                    aboutTextView.setText(fullText.substring(0, limit) + viewMore)
                } else {
                    aboutTextView.setText(fullText)
                }
                val viewMoreLimit = IntRef()
                viewMoreLimit.element = limit
                aboutTextView.setOnClickListener {
                    onViewMoreClick(this, this@WallPostAdapter, fullText, bindingAdapterPosition, viewMoreLimit, it)
                }
            } else {
                // No payload: the feeling or activity on its own, with the HTML-stripped payload
                // in front only if it has text.
                if (wallPostList[bindingAdapterPosition].feeling?.image != null || wallPostList[bindingAdapterPosition].activities?.image != null) {
                    aboutTextView.setVisibility(View.VISIBLE)
                    if (wallPostList[bindingAdapterPosition].feeling?.image != null) {

                        if (Html.fromHtml(wallPostList[bindingAdapterPosition].payload).toString() != "") {
                            aboutTextView.setText(
                                Html.fromHtml(wallPostList[bindingAdapterPosition].payload).toString() + " " + wallPostList[bindingAdapterPosition].feeling?.image + " " + wallPostList[bindingAdapterPosition].feeling?.name
                            )
                        } else {
                            aboutTextView.setText(
                                wallPostList[bindingAdapterPosition].feeling?.image + " " + wallPostList[bindingAdapterPosition].feeling?.name
                            )
                        }
                    }
                    if (wallPostList[bindingAdapterPosition].activities?.image != null) {

                        if (Html.fromHtml(wallPostList[bindingAdapterPosition].payload).toString() != "") {

                            aboutTextView.setText(
                                Html.fromHtml(wallPostList[bindingAdapterPosition].payload).toString() + " " + wallPostList[bindingAdapterPosition].activities?.image + " " + wallPostList[bindingAdapterPosition].activities?.name
                            )
                        } else {
                            aboutTextView.setText(
                                wallPostList[bindingAdapterPosition].activities?.image + " " + wallPostList[bindingAdapterPosition].activities?.name
                            )
                        }
                    }
                } else {
                    aboutTextView.setVisibility(View.GONE)
                }
            }
            // Tag names become @name joined by spaces and trimmed. Taps go to
            // TagFriendClickHandler with this holder.
            if (wallPostList[bindingAdapterPosition].tag != null) {
                tagFriendTextView.setVisibility(View.VISIBLE)
                tagFriendTextView.addAutoLinkMode(
                    MODE_MENTION
                )
                tagFriendTextView.setMentionModeColor(
                    ContextCompat.getColor(
                        context!!,
                        R.color.blue
                    )
                )
                var tag: String = ""

                for (i2 in 0 until wallPostList[bindingAdapterPosition].tag!!.size) {

                    if (wallPostList[bindingAdapterPosition].tag!!.get(i2).toString() != null) {
                        tag += " @" + wallPostList[bindingAdapterPosition].tag!!.get(i2)
                    }
                }
                tagFriendTextView.setText(tag.trim())
                tagFriendTextView.onAutoLinkClick(
                    TagFriendClickHandler(
                        this@WallPostAdapter,
                        bindingAdapterPosition,
                        post,
                        this
                    )
                )
            } else {
                tagFriendTextView.setVisibility(View.GONE)
            }
            // Like, follow and shared-follow taps go to their named listeners with this position
            // and post.
            likeImageView.setOnClickListener(
                PostLikeClickListener(
                    this@WallPostAdapter, bindingAdapterPosition, post, this
                )
            )
            txtFollow.setOnClickListener(
                PostActionClickListener(this@WallPostAdapter, bindingAdapterPosition, post)
            )
            sharetxtFollow.setOnClickListener(
                PostFooterClickListener(this@WallPostAdapter, bindingAdapterPosition, post)
            )

            // The comment area passes its tap to the comment icon, whose listener checks
            // commentType.
            commentLayout.setOnClickListener { onCommentIconClick(this, it) }
            commentImageView.setOnClickListener(
                CommentButtonClickListener(post, this@WallPostAdapter, bindingAdapterPosition)
            )
            commentTextView.setOnClickListener(
                CommentIconClickListener(post, this@WallPostAdapter, bindingAdapterPosition)
            )


            // Save is hidden on the save page and for own posts, and visible otherwise.
            if (page_type.equals("call_save_page")) {
                savePostImageView.setVisibility(View.GONE)
            } else {
                savePostImageView.setVisibility(View.VISIBLE)
            }

            // isSave 1 shows the red bookmark; anything else shows the plain one.
            if (wallPostList[bindingAdapterPosition].isSave != 1) {
                savePostImageView.setImageDrawable(context!!.getResources().getDrawable(R.drawable.ic_bookmark));
            } else {
                savePostImageView.setImageDrawable(context!!.getResources().getDrawable(R.drawable.ic_bookmark_red));

            }
            savePostImageView.setOnClickListener(
                SaveClickListener(
                    this@WallPostAdapter, bindingAdapterPosition, post, this
                )
            )
            moreImageView.setOnClickListener(moreClickListener(bindingAdapterPosition, post))

            if (SessionManager.getInstance(context).getCurrentUserID().equals(post.getUserInfo()?.fromId)) {
                share_postImageView.setVisibility(View.VISIBLE)
                savePostImageView.setVisibility(View.GONE)
            } else {
                if (page_type.equals("call_save_page")) {
                    savePostImageView.setVisibility(View.GONE)
                    share_postImageView.setVisibility(View.VISIBLE)
                } else {
                    share_postImageView.setVisibility(View.VISIBLE)
                    savePostImageView.setVisibility(View.VISIBLE)
                }
            }


            send_comment_text.setOnClickListener(EmptyClickListener(this@WallPostAdapter))
            txt_share_post.setOnClickListener(sharePostClickListener())
            share_postImageView.setOnClickListener(
                ButtonClickListener(this@WallPostAdapter, bindingAdapterPosition, post)
            )
            if (wallPostList[bindingAdapterPosition].isLike != 1) {
                likeImageView.setSelected(false)
            } else {
                likeImageView.setSelected(true)
            }

            // The current user's picture path gets ./ replaced by the fixed host, and an empty
            // result skips loading.
            var imgUrl: String =
                SessionManager.getInstance(context).userProfilePic
            var imgComment: String = imgUrl.replace("./", "https://media.example/")

            if (imgComment.length != 0) {
                Glide.with(
                    context!!
                ).load(imgComment).placeholder(
                    R.drawable.ic_profile_placeholder

                ).into(login_user_Profile)
            }

            // Avatar taps skip ads and start for result code 14. The comment avatar opens the
            // author plainly. The name opens the page, group or profile.
            imgProfile.setOnClickListener(posterClickListener(bindingAdapterPosition))

            login_user_Profile.setOnClickListener(profileClickListener(bindingAdapterPosition))
            nameTextView.setOnClickListener(ownerClickListener(bindingAdapterPosition))
            likeTextViewMain.setOnClickListener(likeClickListener())
            likeTextView.setOnClickListener(likeListClickListener(bindingAdapterPosition, post))

            // Only the exact text 0 hides the share count. A null count in the first branch, or a
            // null total in the second, shows 0.
            if (!wallPostList[bindingAdapterPosition].shareCount.equals("0")) {
                shareCountTextView.setVisibility(View.VISIBLE)
            } else {
                shareCountTextView.setVisibility(View.GONE)
            }
            if (wallPostList[bindingAdapterPosition].getTotalLike()!! > 1000) {
                if (wallPostList[bindingAdapterPosition].shareCount != null) {
                    shareCountTextView.setText("• " + wallPostList[bindingAdapterPosition].shareCount + " shares")
                } else {
                    shareCountTextView.setText("0")
                }
            } else {
                if (wallPostList[bindingAdapterPosition].getTotalShare() != null) {
                    shareCountTextView.setText("• " + wallPostList[bindingAdapterPosition].shareCount + " shares")
                } else {
                    shareCountTextView.setText("0")
                }
            }
            // Shared part, filled only when the shared post has user info. Group status comes from
            // UiHelpers.getSharedWallIsGroup.
            if (wallPostList[bindingAdapterPosition].sharedWallData?.userInfo != null) {
                if (UiHelpers.getSharedWallIsGroup(post) != 1) {
                    sharetxtFollow.setText("Follow")
                    sharetxtFollow.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(
                            context, R.drawable.ic_follow_icon_new_design
                        ), null, null, null
                    )
                } else {
                    sharetxtFollow.setText("Join")
                    sharetxtFollow.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(
                            context, R.drawable.ic_join_group
                        ),
                        null, null, null
                    )
                }
                if (post.sharedWallData!!.userInfo!!.jobProfile != null &&
                    !post.sharedWallData!!.userInfo!!.jobProfile.equals("") &&
                    post.sharedWallData!!.userInfo!!.headline != null &&
                    !post.sharedWallData!!.userInfo!!.headline.equals("")
                ) {

                    shareheadlinetxt.setVisibility(View.VISIBLE)
                    shareheadlinetxt.setText(post.sharedWallData!!.userInfo!!.headline + " | " + post.sharedWallData!!.userInfo!!.jobProfile)

                } else if (post.sharedWallData!!.userInfo!!.headline != null &&
                    !post.sharedWallData!!.userInfo!!.headline.equals("")
                ) {
                    shareheadlinetxt.setVisibility(View.VISIBLE)
                    shareheadlinetxt.setText(post.sharedWallData!!.userInfo!!.headline)

                } else if (post.sharedWallData!!.userInfo!!.jobProfile != null &&
                    !post.sharedWallData!!.userInfo!!.jobProfile.equals("")
                ) {
                    shareheadlinetxt.setVisibility(View.VISIBLE)
                    shareheadlinetxt.setText(post.sharedWallData!!.userInfo!!.jobProfile)
                }

                if (fragment != null) {
                    if (post.sharedWallData?.isPage != 1) {
                        if (UiHelpers.getSharedWallIsGroup(post) == 1) {
                            shareheadlinetxt.setVisibility(View.VISIBLE)
                            shareheadlinetxt.setText("Group")
                        }
                    } else {
                        shareheadlinetxt.setVisibility(View.VISIBLE)
                        shareheadlinetxt.setText("Business Page")
                    }
                }
                share_user_layout.setVisibility(View.VISIBLE)
                postTimeTextView.setText(
                    context?.getText(R.string.shared_post).toString() + " " + wallPostList[bindingAdapterPosition].feedTime
                )
                // createdAt must match the pattern year-month-day, T, time with milliseconds,
                // literal Z, or parse throws and the bind fails.
                var date: Date =
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").parse(wallPostList[bindingAdapterPosition].sharedWallData?.createdAt)
                var sdf: SimpleDateFormat = SimpleDateFormat("HH:mm, dd-MM-yyyy")
                var SharedWallTime: String = sdf.format(date)
                if (!wallPostList[bindingAdapterPosition].sharedWallData!!.feedTime.equals("")) {
                    postTime_share_TextView.setVisibility(View.VISIBLE)
                    postTime_share_TextView.setText(wallPostList[bindingAdapterPosition].sharedWallData!!.feedTime.toString())

                } else {
                    postTime_share_TextView.setVisibility(View.GONE)
                }

                // Shared pages show firstName; others show tiktokname.
                if (post.sharedWallData?.isPage == 1) {
                    shareUserNameText.setText(wallPostList[bindingAdapterPosition].sharedWallData?.userInfo?.firstName)
                } else {
                    shareUserNameText.setText(wallPostList[bindingAdapterPosition].sharedWallData?.userInfo?.tiktokname)
                }

                // Shared follow rule: shown only when the shared post is not followed, the shared
                // author is not the current user, the current user is not a sub admin of this
                // post, and the host is not GroupDetails.
                if (wallPostList[bindingAdapterPosition].sharedWallData?.isFollow == 0) {
                    if (SessionManager.getInstance(context).getCurrentUserID().equals(
                            UiHelpers.getSharedWallUserInfo(post)?.fromId
                        ) || post.subAdminUser!!.contains(
                            SessionManager.getInstance(context).currentUserID
                        )
                    ) {
                        sharetxtFollow.setVisibility(View.GONE)
                    } else {
                        if (mContext is GroupDetails) {
                            sharetxtFollow.setVisibility(View.GONE)
                        } else {
                            sharetxtFollow.setVisibility(View.VISIBLE)
                        }
                    }
                } else {
                    sharetxtFollow.setVisibility(View.GONE)
                }


                // Page pictures load as given; others load after the ./ replacement.
                if (wallPostList[bindingAdapterPosition].sharedWallData?.userInfo?.profilePic == null ||
                    wallPostList[bindingAdapterPosition].sharedWallData?.userInfo?.profilePic.equals("")
                ) {
                    shareProfile.setImageDrawable(context?.getResources()?.getDrawable(R.drawable.ic_profile_placeholder));
                } else {
                    if (wallPostList[bindingAdapterPosition].sharedWallData?.isPage == 1) {
                        var profileUrl: String =
                            UiHelpers.getSharedWallUserInfo(wallPostList[bindingAdapterPosition])?.profilePic.toString()
                        MediaHelpers.loadSmallProfileImage(
                            context!!, profileUrl, shareProfile,"feedsfrom"
                        )
                    } else {
                        var profileUrl =
                            wallPostList[bindingAdapterPosition].sharedWallData?.userInfo!!.profilePic?.let {
                                it.replace(
                                    "./",
                                    "https://media.example/"
                                )
                            }
                        MediaHelpers.loadSmallProfileImage(
                            context!!, profileUrl, shareProfile,"feedsfrom"
                        )
                    }
                }
                // Shared media is added to url and thumbUrl after the post's own entries.
                if (wallPostList[bindingAdapterPosition].sharedWallData?.url != null) {

                    for (i2 in 0 until wallPostList[bindingAdapterPosition].sharedWallData?.url?.size!!) {
                        url.add(
                            (wallPostList[bindingAdapterPosition].sharedWallData?.url!!.get(i2)).toString()
                        )
                    }
                }
                if (wallPostList[bindingAdapterPosition].sharedWallData?.thumbUrl != null) {

                    for (i2 in 0 until wallPostList[bindingAdapterPosition].sharedWallData?.thumbUrl?.size!!) {

                        thumbUrl.add(
                            (wallPostList[bindingAdapterPosition].sharedWallData?.thumbUrl!!.get(
                                i2
                            )).toString()
                        )
                    }
                }

                // Shows url[0] of the combined list. Online it loads from the network with full
                // disk caching; offline it loads what MediaHelpers.loadCacheImage returns for that
                // url and post id. The target writes the loaded bitmap to the image cache under a
                // name built from the same url and post id.
                if (url.size > 0) {
                    val requestBuilder = Glide.with(context).asBitmap()
                    val connected = NetworkUtils.isConnected(context)
                    // Loads from the network when online, otherwise from the local image cache
                    val model = when (connected) {
                        true -> url.get(0).toString()
                        false -> MediaHelpers.loadCacheImage(url.get(0).toString(), post.id, "feedsfrom")
                    }
                    val cachedBuilder = requestBuilder.load(model).diskCacheStrategy(DiskCacheStrategy.ALL)
                    cachedBuilder.thumbnail(0.05f)
                    cachedBuilder.into(
                        FeedImageTargetDuplicate(
                            url, post, img_dynamic
                        )
                    )

                    // Image taps use the double-tap listener. url is cast to ArrayList, which
                    // holds because it was created as one.
                    img_dynamic.setOnClickListener(
                        mediaClickListener(handler, bindingAdapterPosition, post, url as ArrayList<String>)
                    )

                    img_dynamic.setVisibility(View.VISIBLE)
                    lablayout.setVisibility(View.GONE)
                    image_PostSlider.setPagingEnabled(false)

                    parentcardview.setVisibility(View.VISIBLE)
                } else {

                    img_dynamic.setVisibility(View.GONE)
                    parentcardview.setVisibility(View.GONE)
                    videoControlImageView.setVisibility(View.GONE)
                    relMainImage.setVisibility(View.GONE)
                    lablayout.setVisibility(View.GONE)
                }
            } else {
                share_user_layout.setVisibility(View.GONE)
            }
            if (!wallPostList[bindingAdapterPosition].sharedWallData?.place.equals("")) {
                location_share_textView.setVisibility(View.VISIBLE)
                location_share_textView.setText(wallPostList[bindingAdapterPosition].sharedWallData?.place)
            } else {
                location_share_textView.setVisibility(View.GONE)
                location_share_textView.setText(wallPostList[bindingAdapterPosition].sharedWallData?.place)
            }
            if (wallPostList[bindingAdapterPosition].sharedWallData?.payload != null) {
                if (!wallPostList[bindingAdapterPosition].sharedWallData?.payload.equals("")) {

                    var fdf = wallPostList[bindingAdapterPosition].sharedWallData?.payload
                    share_aboutTextView.setText(fdf)
                    share_aboutTextView.setVisibility(View.VISIBLE)
                } else {
                    share_aboutTextView.setVisibility(View.GONE)
                }
            } else {
                share_aboutTextView.setVisibility(View.GONE)
            }
            // The shared text is cut at the same limit, so the cut point depends on whether the
            // sharing post has media of its own.
            var fullText: String = share_aboutTextView.getText().toString()
            if (fullText.length > limit) {
                share_aboutTextView.setText(fullText.substring(0, limit) + viewMore)
            } else {
                share_aboutTextView.setText(fullText)
            }
            val shareViewMoreLimit = IntRef()
            shareViewMoreLimit.element = limit
            share_aboutTextView.setOnClickListener {
                onShareViewMoreClick(this, this@WallPostAdapter, fullText, shareViewMoreLimit, it)
            }

            share_tagFriendTextView.setVisibility(View.GONE)
            if (wallPostList[bindingAdapterPosition].sharedWallData?.tag != null) {
                if (!wallPostList[bindingAdapterPosition].sharedWallData?.tag!!.equals("")) {

                    share_tagFriendTextView.addAutoLinkMode(
                        MODE_MENTION
                    )
                    share_tagFriendTextView.setMentionModeColor(
                        ContextCompat.getColor(
                            context!!,
                            R.color.blue
                        )
                    )


                    var tag: String = ""
                    if (wallPostList[bindingAdapterPosition].sharedWallData?.tag!!.size > 0) {
                        for (i2 in 0 until wallPostList[bindingAdapterPosition].sharedWallData?.tag!!.size) {

                            if (wallPostList[bindingAdapterPosition].sharedWallData?.tag!!.get(
                                    i2
                                )
                                    .toString() != null
                            ) {
                                tag += " @" + wallPostList[bindingAdapterPosition].sharedWallData?.tag!!.get(
                                    i2
                                )
                            }
                        }
                    }
                    share_tagFriendTextView.setVisibility(View.VISIBLE)
                    share_tagFriendTextView.setText(tag.trim())
                    // Tag taps in the shared part go to the listener with the tag's original text.
                    share_tagFriendTextView.onAutoLinkClick {
                        mClickListener?.onBtnClick(bindingAdapterPosition, post, share_tagFriendTextView, it.originalText)
                    }
                } else {
                    share_tagFriendTextView.setVisibility(View.GONE)
                }

            } else {
                share_tagFriendTextView.setVisibility(View.GONE)
            }


            shareProfile.setOnClickListener { onSharedWallClick(this@WallPostAdapter, bindingAdapterPosition, it) }

            // Runs for every post with media, shared or not, and loads url[0] the same way into
            // the same image view.
            if (url.size > 0) {
                val requestBuilder = Glide.with(context).asBitmap()
                val connected = NetworkUtils.isConnected(context)
                // Loads from the network when online, otherwise from the local image cache
                val model = when (connected) {
                    true -> url.get(0).toString()
                    false -> MediaHelpers.loadCacheImage(url.get(0).toString(), post.id, "feedsfrom")
                }
                val cachedBuilder = requestBuilder.load(model).diskCacheStrategy(DiskCacheStrategy.ALL)
                cachedBuilder.thumbnail(0.05f)
                cachedBuilder.into(
                    FeedImageTarget(
                        url, post, img_dynamic
                    )
                )

                img_dynamic.setOnClickListener(
                    mediaClickListener(handler, bindingAdapterPosition, post, url as ArrayList<String>)
                )

                img_dynamic.setVisibility(View.VISIBLE)
                lablayout.setVisibility(View.GONE)
                image_PostSlider.setPagingEnabled(false)
                parentcardview.setVisibility(View.VISIBLE)

            } else {

                img_dynamic.setVisibility(View.GONE)
                parentcardview.setVisibility(View.GONE)
                relMainImage.setVisibility(View.GONE)
                videoControlImageView.setVisibility(View.GONE)
                lablayout.setVisibility(View.GONE)
            }



            // Non-ads show the footer, menu and time. Ads hide them, show the ad label and
            // sponsored text, and load the author's picture.
            if (wallPostList[bindingAdapterPosition].isAd != 1) {
                bottom_option_view.setVisibility(View.VISIBLE)
                adLableButton.setVisibility(View.GONE)
                moreImageView.setVisibility(View.VISIBLE)
                postTimeTextView.setVisibility(View.VISIBLE)
            } else {

                if (wallPostList[bindingAdapterPosition].getUserInfo()?.profilePic == null ||
                    wallPostList[bindingAdapterPosition].getUserInfo()?.profilePic.equals("")
                ) {
                    imgProfile.setImageDrawable(context?.getResources()?.getDrawable(R.drawable.ic_profile_placeholder));

                } else {
                    MediaHelpers.loadSmallProfileImage(
                        context!!,
                        wallPostList[position].getUserInfo()?.profilePic.toString(),
                        imgProfile, "feedsfrom"
                    )
                }

                bottom_option_view.setVisibility(View.GONE)
                savePostImageView.setVisibility(View.GONE)
                adLableButton.setVisibility(View.VISIBLE)
                moreImageView.setVisibility(View.GONE)
                aboutTextView.setVisibility(View.VISIBLE)
                tagFriendTextView.setVisibility(View.GONE)
                postTimeTextView.setVisibility(View.GONE)
                adLableButton.setText(wallPostList[bindingAdapterPosition].addLabel.toString())
                locationTextView.setText(context?.getString(R.string.sponsored_text))
            }
            // The ad label opens the redirect URL.
            adLableButton.setOnClickListener(redirectClickListener(bindingAdapterPosition))
            // The previous page listener is removed before the new one is added, so a reused
            // holder keeps exactly one.
            feedsPageListener?.let { image_PostSlider.removeOnPageChangeListener(it) }
            feedsPageListener = FeedsPagerChangeListener(this, this@WallPostAdapter)
            image_PostSlider.addOnPageChangeListener(feedsPageListener!!)

            // A badge shows only for a positive celebrity value.
            if (wallPostList[bindingAdapterPosition].getUserInfo()?.celebrity != null &&
                wallPostList[bindingAdapterPosition].getUserInfo()?.celebrity!! > 0
            ) {
                wallPostList[bindingAdapterPosition].getUserInfo()?.celebrity!!
                    .let { MediaHelpers.setUserBadgeStatus(it, verifyImageView)
                    }
            } else {
                verifyImageView.setVisibility(View.GONE)
            }
            // The shared author's celebrity value is asserted once the shared author exists.
            if (wallPostList[bindingAdapterPosition].sharedWallData?.userInfo != null &&
                wallPostList[bindingAdapterPosition].sharedWallData?.userInfo?.celebrity!! > 0
            ) {
                wallPostList[bindingAdapterPosition].sharedWallData?.userInfo?.celebrity!!
                    .let { MediaHelpers.setUserBadgeStatus(it, shareVerifyImageView)
                    }
            } else {
                shareVerifyImageView.setVisibility(View.GONE)
            }

            // Group privacy 1 hides sharing, after the audience rule has run.
            if (post.getgroupPrivacy() == 1) {
                shareLayout.setVisibility(View.GONE)
            }

            // Headline visibility for pages and groups is settled last: shown in a fragment host,
            // hidden elsewhere.
            if (wallPostList[bindingAdapterPosition].isPage == 1 || wallPostList[bindingAdapterPosition].isGroup == 1) {
                if (fragment != null) {
                    headlinetxt.setVisibility(View.VISIBLE)
                } else {
                    headlinetxt.setVisibility(View.GONE)
                }
            }

            if (wallPostList[bindingAdapterPosition].sharedWallData != null && (wallPostList[bindingAdapterPosition]
                .sharedWallData?.isPage == 1 || UiHelpers.getSharedWallIsGroup(
                    wallPostList[bindingAdapterPosition]
                ) == 1)
            ) {
                if (fragment != null) {
                    shareheadlinetxt.setVisibility(View.VISIBLE)
                } else {
                    shareheadlinetxt.setVisibility(View.GONE)
                }
            }
        }
    }

    /**
     * Maps the tapped menu entry to an action by its exact English title and passes it on with the
     * popup. Share instead opens the system chooser with a text link built from the post id.
     * Titles are asserted non-null, and the tap is always reported as handled.
     */
    private class PopupMenuItemClickListener(
        val adapter: WallPostAdapter,
        val position: Int,
        val item: FeedPost2,
        val popup: PopupMenu
    ) : PopupMenu.OnMenuItemClickListener {
        override fun onMenuItemClick(it: MenuItem): Boolean {
            when {
                it.title!! == "Delete" -> adapter.mClickListener?.onBtnClick(position, item, popup, "delete")
                it.title == "Edit" -> adapter.mClickListener?.onBtnClick(position, item, popup, "edit")
                it.title == "Block" -> adapter.mClickListener?.onBtnClick(position, item, popup, "block")
                it.title == "Remove tag" -> adapter.mClickListener?.onBtnClick(position, item, popup, "Remove tag")
                it.title == "Share" -> {
                    val sharingIntent = Intent(Intent.ACTION_SEND).apply {
                        type = "text/plain"
                        putExtra(Intent.EXTRA_TEXT, "https://www.feedhub.example/post/${adapter.wallPostList[position].id}")
                    }
                    adapter.context.startActivity(Intent.createChooser(sharingIntent, "Send to"))
                }
                it.title == "Report" -> adapter.mClickListener?.onBtnClick(position, item, popup, "report")
                it.title == "Warning" -> adapter.mClickListener?.onBtnClick(position, item, popup, "warning")
                it.title == "Download" -> adapter.mClickListener?.onBtnClick(position, item, popup, "download")
            }
            return true
        }
    }

    private class EmptyClickListener(private val adapter: WallPostAdapter) : View.OnClickListener {
        override fun onClick(v: View) {
            adapter.mClickListener?.let {
                // Empty onClick implementation
            }
        }
    }

    /**
     * Passes a tap on with an empty action name; PostViewHolder2 uses it for the share icon.
     */
    private class ButtonClickListener(
        val adapter: WallPostAdapter,
        val position: Int,
        val item: FeedPost2
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            adapter.mClickListener?.onBtnClick(position, item, v, "")
        }
    }

    /**
     * Passes a coin tap on only when isCoinUp is 1; otherwise it shows a snackbar saying coins
     * cannot be sent.
     */
    private class CoinSendClickListener(
        val item: FeedPost2,
        val adapter: WallPostAdapter,
        val position: Int
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            if (item.isCoinUp == 1) {
                adapter.mClickListener?.onBtnClick(position, item, v, "")
            } else {
                SnackbarHelper.setMessage(SnackbarHelper.setView(adapter.context), "You haven't permission to send coins")
            }
        }
    }
    // Image target class for handling image caching
    private class FeedImageTarget(
        val urlList: List<String>,
        val item: FeedPost2,
        view: DynamicImageView
    ) : BitmapImageViewTarget(view) {
        /**
         * After Glide sets the bitmap into the view, a non-null bitmap is also written to
         * MediaHelpers.imageCache under a name built from the first url and the post id. urlList
         * must not be empty.
         */
        override fun setResource(resource: Bitmap?) {
            super.setResource(resource)
            resource?.let {
                MediaHelpers.imageCache.saveToCacheAndGetUri(
                    it,
                    MediaHelpers.getFileNameFromUrlFeeds(urlList[0].toString(), item.id),
                    "feedsfrom"
                )
            }
        }
    }

    // Image target class for handling image caching (duplicate version)
    private class FeedImageTargetDuplicate(
        val urlList: List<String>,
        val item: FeedPost2,
        view: DynamicImageView
    ) : BitmapImageViewTarget(view) {
        /**
         * Same caching as FeedImageTarget, used for the shared post's media load.
         */
        override fun setResource(resource: Bitmap?) {
            super.setResource(resource)
            resource?.let {
                MediaHelpers.imageCache.saveToCacheAndGetUri(
                    it,
                    MediaHelpers.getFileNameFromUrlFeeds(urlList[0].toString(), item.id),
                    "feedsfrom"
                )
            }
        }
    }

    // Link click handler
    private class LinkClickHandler(
        val adapter: WallPostAdapter,
        val holder: PostViewHolder2,
        val position: Int,
        val item: FeedPost2
    ) : (AutoLinkItem) -> Unit {
        override fun invoke(it: AutoLinkItem) {
            val originalText = it.originalText
            val uri = Uri.parse(originalText)
            val text: CharSequence = originalText.trim().toString()

            when {
                originalText.startsWith("#", false) -> {
                    adapter.Get_HashTag_WallPost(originalText, adapter.feedsFragment, adapter.mContext)
                }
                !holder.aboutTextView.text.toString().endsWith(adapter.viewMore) -> {
                    when {
                        originalText.equals("FeedHub", true) -> {
                            val httpIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://feedhub.example"))
                            adapter.context?.startActivity(httpIntent)
                            return
                        }
                        originalText.trim().toString().startsWith("@", false) -> {
                            if (originalText.trim().toString().length > 1) {
                                // The listener is set again from btnlistener before use.
                                adapter.mClickListener = adapter.btnlistener
                                adapter.mClickListener?.onBtnClick(position, item, holder.tagFriendTextView, text.toString())
                            }
                            return
                        }
                        !originalText.startsWith("http://", true)
                            && !originalText.startsWith("https://", true) -> {
                            val stringBuilder = StringBuilder()
                            stringBuilder.append("https://").append(originalText)
                            val httpsIntent = Intent(Intent.ACTION_VIEW, Uri.parse(stringBuilder.toString()))
                            adapter.context?.startActivity(httpsIntent)
                            return
                        }
                        else -> {
                            val httpIntent = Intent(Intent.ACTION_VIEW, uri.normalizeScheme())
                            adapter.context?.startActivity(httpIntent)
                            return
                        }
                    }
                }
            }
        }
    }

    // Tag friend click handler
    private class TagFriendClickHandler(
        val adapter: WallPostAdapter,
        val position: Int,
        val item: FeedPost2,
        val holder: PostViewHolder2
    ) : (AutoLinkItem) -> Unit {
        /**
         * Passes the tapped tag text on together with the tag view.
         */
        override fun invoke(it: AutoLinkItem) {
            adapter.mClickListener?.onBtnClick(position, item, holder.tagFriendTextView, it.originalText)
        }
    }

    // Pager change listener for feeds
    private class FeedsPagerChangeListener(
        val holder: PostViewHolder2,
        val adapter: WallPostAdapter
    ) : ViewPager.OnPageChangeListener {
        /**
         * Page index from the last onPageSelected, used to find the page being left.
         */
        private var lastPage = 0
        /**
         * Called many times during a drag. For the page tagged view plus position, if it is not a
         * plain image, its PlayerView's position and window are saved in the adapter, playback
         * stops, and the fragment's player is paused too. Any error, such as a missing page or a
         * view that is not a PlayerView, is caught and printed.
         */
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            try {
                if (holder.image_PostSlider.findViewWithTag<android.view.View>("view$position") !is ImageView) {
                    val playerView = holder.image_PostSlider.findViewWithTag<android.view.View>("view$position")
                        ?.findViewById<android.view.View>(R.id.exoplayerView) as PlayerView
                    val currentPlayer = playerView.player as SimpleExoPlayer?
                    currentPlayer?.let { player ->
                        adapter.playbackPosition = player.currentPosition
                        adapter.currentWindow = player.currentWindowIndex
                        player.playWhenReady = false
                        
                        if (adapter.fragment != null && 
                            (adapter.fragment as FeedsFragment).mMyExoPlayer?.isPlaying == true) {
                            (adapter.fragment as FeedsFragment).mMyExoPlayer?.pausePlayer()
                        }
                        
                        (playerView.getTag(R.id.exoplayerView) as? android.view.View.OnAttachStateChangeListener)
                            ?.let { playerView.removeOnAttachStateChangeListener(it) }
                        // The attach listener is kept in the view's tag under R.id.exoplayerView,
                        // so each call removes the previous one first. Without this, repeated
                        // scroll callbacks would pile up listeners.
                        playerView.addOnAttachStateChangeListener(object : android.view.View.OnAttachStateChangeListener {
                            override fun onViewAttachedToWindow(v: android.view.View) {
                                // Empty implementation
                            }
                            
                            override fun onViewDetachedFromWindow(v: android.view.View) {
                                if (adapter.fragment != null && 
                                    (adapter.fragment as FeedsFragment).mMyExoPlayer != null) {
                                    // Pause the fragment's player shortly after the view is detached
                                    Handler(Looper.getMainLooper()).postDelayed({
                                        if ((adapter.fragment as FeedsFragment).mMyExoPlayer!!.isPlaying) {
                                            (adapter.fragment as FeedsFragment).mMyExoPlayer!!.pausePlayer()
                                        }
                                    }, 50)
                                }
                            }
                        }.also { playerView.setTag(R.id.exoplayerView, it) })
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onPageScrollStateChanged(state: Int) {
            // Empty implementation
        }

        override fun onPageSelected(position: Int) {
            // While dragging, onPageScrolled reports the left-hand page. A forward swipe therefore
            // pauses the page being left, but a backward swipe does not. Example: moving from page
            // 2 to page 1 reports position 1, so page 2 is paused here because lastPage 2 > 1.
            if (lastPage > position) {
                try {
                    if (holder.image_PostSlider.findViewWithTag<android.view.View>("view${lastPage}") !is ImageView) {
                        val playerView = holder.image_PostSlider.findViewWithTag<android.view.View>("view${lastPage}")
                            ?.findViewById<android.view.View>(R.id.exoplayerView) as PlayerView
                        val currentPlayer = playerView.player as SimpleExoPlayer?
                        currentPlayer?.let { player ->
                            adapter.playbackPosition = player.currentPosition
                            adapter.currentWindow = player.currentWindowIndex
                            player.playWhenReady = false
                            
                            if (adapter.fragment != null && 
                                (adapter.fragment as FeedsFragment).mMyExoPlayer?.isPlaying == true) {
                                (adapter.fragment as FeedsFragment).mMyExoPlayer?.pausePlayer()
                            }
                            
                            (playerView.getTag(R.id.exoplayerView) as? android.view.View.OnAttachStateChangeListener)
                                ?.let { playerView.removeOnAttachStateChangeListener(it) }
                            // This variant also stops the page's own player on detach, not only
                            // the fragment's.
                            playerView.addOnAttachStateChangeListener(object : android.view.View.OnAttachStateChangeListener {
                                override fun onViewAttachedToWindow(v: android.view.View) {
                                    // Empty implementation
                                }
                                
                                override fun onViewDetachedFromWindow(v: android.view.View) {
                                    player.playWhenReady = false
                                    if (adapter.fragment != null && 
                                        (adapter.fragment as FeedsFragment).mMyExoPlayer?.isPlaying == true) {
                                        (adapter.fragment as FeedsFragment).mMyExoPlayer?.pausePlayer()
                                    }
                                }
                            }.also { playerView.setTag(R.id.exoplayerView, it) })
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // lastPage updates on every selection, forward or back.
            lastPage = position
        }
    }


    /**
     * Same rule as CoinSendClickListener, for PostViewHolder: coin taps are passed on only when
     * isCoinUp is 1.
     */
    class CoinUpClickListener(
        val item: FeedPost2,
        val adapter: WallPostAdapter,
        val position: Int
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            if (item.isCoinUp == 1) {
                if (adapter.mClickListener != null) {
                    adapter.mClickListener?.onBtnClick(position, item, view, "")
                }
            } else {

                SnackbarHelper.setMessage(
                    SnackbarHelper.setView(adapter.context),
                    "You haven't permission to send coins"
                )
            }
        }
    }

    /**
     * Passes a comment tap on only when commentType is 0; otherwise it shows a snackbar that
     * comments are off.
     */
    class CommentIconClickListener(
        val item: FeedPost2,
        val adapter: WallPostAdapter,
        val position: Int
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            if (item.commentType != null && item.commentType == 0) {

                if (adapter.mClickListener != null) {
                    adapter.mClickListener?.onBtnClick(position, item, view, "")

                }
            } else {

                SnackbarHelper.setMessage(
                    SnackbarHelper.setView(adapter.context),
                    "User has disable to add comment"
                )

            }
        }

    }

    /**
     * Same rule as CommentIconClickListener, for the comment count text.
     */
    class CommentTextClickListener(
        val item: FeedPost2,
        val adapter: WallPostAdapter,
        val position: Int
    ) : View.OnClickListener {
        override fun onClick(view: View?) {

            if (item.commentType != null && item.commentType == 0) {

                if (adapter.mClickListener != null) {
                    adapter.mClickListener?.onBtnClick(position, item, view, "")

                }
            } else {

                SnackbarHelper.setMessage(
                    SnackbarHelper.setView(adapter.context),
                    "User has disable to add comment"
                )

            }
        }

    }


    /**
     * Passes a share icon tap on with an empty action name, then logs the shared author's first
     * name.
     */
    class LogSharedUserClickListener(
        val adapter: WallPostAdapter,
        val position: Int,
        val item: FeedPost2
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            if (adapter.mClickListener != null) {
                adapter.mClickListener?.onBtnClick(position, item, view, "")
            }
            Log.e(
                "tag",
                "videopathhh==" + item.sharedWallData?.userInfo?.firstName
            )
        }

    }

    /**
     * Passes the current save flag on as text before changing it, then flips isSave in the list
     * and swaps the icon. Example: isSave 1 sends 1, then becomes 0 with the plain bookmark. A
     * null flag sends null and becomes 1 with the red bookmark.
     */
    class SaveToggleClickListener(
        val adapter: WallPostAdapter,
        val position: Int,
        val item: FeedPost2,
        val holder: PostViewHolder
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            if (adapter.mClickListener != null) {
                adapter.mClickListener?.onBtnClick(
                    position,
                    item,
                    view,
                    adapter.wallPostList[position].isSave.toString()
                )
            }



            if (adapter.wallPostList.get(position).isSave != null && adapter.wallPostList.get(
                    position
                ).isSave == 1
            ) {
                adapter.wallPostList.get(position).isSave = 0
                holder.savePostImageView.setImageDrawable(
                    adapter.context!!.resources.getDrawable(
                        R.drawable.ic_bookmark
                    )
                )

            } else {
                adapter.wallPostList.get(position).isSave = 1
                holder.savePostImageView.setImageDrawable(
                    adapter.context!!.resources.getDrawable(
                        R.drawable.ic_bookmark_red
                    )
                )

            }
        }

    }

    /**
     * Always closes the wait dialog. When status is 1 and there is at least one post, it adds the
     * posts to postListNew and opens SavePostActivity in hashtag mode with the list, page count
     * and hashtag. A null wallPost throws inside the try and is only printed.
     */
    class HashtagPostsObserver(
        val postListNew: Ref.ObjectRef<ArrayList<FeedPost2>>,
        val adapter: WallPostAdapter,
        val hashtag: String
    ) : Observer<LegacyFeedResponse?> {
        override fun onChanged(wallResponse: LegacyFeedResponse?) {

            LoaderUtils.cancel_dialog()

            if (wallResponse != null) {
                try {
                    if (wallResponse.wallPost!!.size > 0 && wallResponse.status == 1) {

                        postListNew.element?.addAll(wallResponse.wallPost!!)

                        val intent =
                            Intent(adapter.context, SavePostActivity::class.java)
                        Log.i("feed_dev", postListNew.element.toString())
                        intent.putParcelableArrayListExtra(
                            "wallData",
                            postListNew.element
                        )
                        intent.putExtra("call_page", "hashtag")
                        intent.putExtra("totalPageCount", wallResponse.totalPages!!)
                        intent.putExtra("hashvalue", hashtag)
                        intent.putExtra("position", "0")
                        intent.putExtra("totalPageCount", wallResponse.totalPages!!)
                        intent.putExtra("noti_type", "")

                        adapter.context.startActivity(intent)

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                LoaderUtils.cancel_dialog()
            }
        }

    }

    class ListenerCheckClickListener(val adapter: WallPostAdapter) : View.OnClickListener {
        override fun onClick(view: View?) {
            if (adapter.mClickListener != null) {
                adapter.mClickListener
            }
        }

    }

    /**
     * Passes taps on a shared post's tags on, with the shared tag view and the tag text.
     */
    class TagFriendClickListener(
        val adapter: WallPostAdapter,
        val position: Int,
        val item: FeedPost2,
        val holder: PostViewHolder
    ) : (AutoLinkItem) -> Unit {
        override fun invoke(it: AutoLinkItem) {
            if (adapter.mClickListener != null) {
                adapter.mClickListener?.onBtnClick(
                    position,
                    item,
                    holder.share_tagFriendTextView,
                    it.originalText
                )
            }
        }
    }

    /**
     * Same mapping as PopupMenuItemClickListener, by exact title. Share builds its link from the
     * post id, which is asserted, and the tap is always reported as handled.
     */
    class PostMenuItemClickListener(
        val adapter: WallPostAdapter,
        val position: Int,
        val item: FeedPost2,
        val popup: PopupMenu
    ) : PopupMenu.OnMenuItemClickListener {
        override fun onMenuItemClick(menu_item: MenuItem): Boolean {
            when (menu_item.title!!) {
                "Delete" ->
                    if (adapter.mClickListener != null) {
                        adapter.mClickListener?.onBtnClick(position, item, popup, "delete")
                    }

                "Edit" -> {

                    if (adapter.mClickListener != null) {
                        Log.d("Ifffff" , "Yeeeee")
                    }
                    adapter.mClickListener?.onBtnClick(position, item, popup, "edit")

                }

                "Block" ->
                    if (adapter.mClickListener != null) {
                        adapter.mClickListener?.onBtnClick(position, item, popup, "block")
                    }

                "Remove tag" ->
                    if (adapter.mClickListener != null) {
                        adapter.mClickListener?.onBtnClick(position, item, popup, "Remove tag")
                    }
                "Share" -> {
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "text/plain"
                    intent.putExtra(
                        Intent.EXTRA_TEXT,
                        "https://www.feedapp.example/post/" + adapter.wallPostList[position].id!!
                    )
                    adapter.context.startActivity(Intent.createChooser(intent, "Send to"))
                }

                "Report" ->
                    if (adapter.mClickListener != null) {
                        adapter.mClickListener?.onBtnClick(position, item, popup, "report")
                    }
                "Warning" ->
                    if (adapter.mClickListener != null) {
                        adapter.mClickListener?.onBtnClick(position, item, popup, "warning")
                    }
                "Download" ->
                    if (adapter.mClickListener != null) {
                        adapter.mClickListener?.onBtnClick(position, item, popup, "download")
                    }
            }
            return true
        }


    }

    /**
     * On detach, stops this player and pauses the fragment's player if it is playing.
     */
    class PlayerStopOnDetachListener(val player: SimpleExoPlayer, val adapter: WallPostAdapter) :
        View.OnAttachStateChangeListener {
        override fun onViewDetachedFromWindow(v: View) {
            player.playWhenReady = false
            if (adapter.fragment != null && adapter.fragment != null && adapter.fragment!!.mMyExoPlayer != null && adapter.fragment!!.mMyExoPlayer!!.isPlaying
            ) {
                adapter.fragment!!.mMyExoPlayer!!.pausePlayer()
            }
        }

        override fun onViewAttachedToWindow(v: View) {
        }
    }


    /**
     * On detach, if the fragment and its player exist, pauses that player 50 ms later.
     * pausePlayerIfPlaying asserts both, so they must still exist when the delayed call runs.
     */
    class PlayerPauseOnDetachListener(val adapter: WallPostAdapter) :
        View.OnAttachStateChangeListener {

        fun pausePlayerIfPlaying(adapter: WallPostAdapter) {


            if (adapter?.fragment!!.mMyExoPlayer!!.isPlaying) {
                adapter!!.fragment!!.mMyExoPlayer!!.pausePlayer()
            }
        }

        override fun onViewAttachedToWindow(v: View) {
        }

        override fun onViewDetachedFromWindow(v: View) {
            if (adapter!!.fragment != null && adapter!!.fragment != null && (adapter!!.fragment!!.mMyExoPlayer != null)) {
                // Pause the fragment's player shortly after the view leaves the window
                Handler(Looper.getMainLooper()).postDelayed(
                    { pausePlayerIfPlaying(adapter) },
                    50
                )
            }
        }

    }
}
