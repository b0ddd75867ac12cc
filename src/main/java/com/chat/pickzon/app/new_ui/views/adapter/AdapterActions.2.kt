package com.chat.pickzon.app.new_ui.views.adapter

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.asura.library.views.PosterSlider
import com.bumptech.glide.request.RequestOptions
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.hearlike.SmallBangView
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.utils.DynamicImageView
import com.chat.pickzon.app.new_ui.utils.NoSwipePager
import com.chat.pickzon.app.new_ui.viewModel.ClipViewModel
import com.chat.pickzon.app.new_ui.views.activitys.SavePostActivity
import com.chat.pickzon.app.new_ui.views.activitys.page.PageDetail
import com.chat.pickzon.app.new_ui.views.fragment.FeedsFragment
import com.chat.pickzon.app.new_ui.views.viewholder.FeedPostViewHolder2
import com.chat.pickzon.app.new_ui.views.viewholder.WallPostViewHolder
import com.chat.pickzon.app.utils.AppLogger
import com.chat.pickzon.core.SessionManager
import com.google.android.material.tabs.TabLayout
import de.hdodenhof.circleimageview.CircleImageView
import io.github.armcha.autolink.AutoLinkTextView

/**
 * RecyclerView adapter that picks a row layout and holder class from the view type. wallPostList
 * must be assigned before the adapter is attached, since getItemCount reads it directly.
 */
class AdapterActions(
    val context: Context,
    val btnlistener: OnButtonClickListener,
    val thumb: Long,
    val requestOptions: RequestOptions,
    val iswifi: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var mContext: Activity? = null
    var feedsFragment: FeedsFragment? = null
    var fragment: FeedsFragment? = null
    var activity: Activity? = null
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException. getItemCount
     * is the first place that reads it.
     */
    lateinit var wallPostList: ArrayList<FeedPost2>
    var bannerFeedViewHolder:BannerViewHolder? = null
    lateinit var viewMore: String
    lateinit var clipsViewModel: ClipViewModel

    var pageDetail: PageDetail? = null

    var lifecycleOwner: LifecycleOwner? = null
    var feedFr: FeedsFragment? = null
    var type: String? = null
    var mClickListener: OnButtonClickListener? = null
    var page_type: String? = null

    interface OnButtonClickListener {
        fun onBtnClick(position: Int, post: FeedPost2, view: View, action: String)

        fun onBtnClick(position: Int, post: FeedPost2, widget: androidx.appcompat.widget.w0_2, action: String)
    }

    /**
     * These fields are shared by every AdapterActions instance. They are overwritten whenever any
     * instance creates a view holder.
     */
    companion object {
        lateinit var options: RequestOptions
        var drawanleplaceholder: Drawable? = null
        var feedsFragmentStatic: FeedsFragment? = null
        var urlListPassed: java.util.ArrayList<String>? = null
        var mContextStatic: Activity? = null
        var feedPostSliderAdapter: PostSliderAdapter2? = null
        var savePostActivity: SavePostActivity? = null
        var page_typeValue: String? = null
    }


    override fun getItemCount(): Int {
       return wallPostList.size
    }

    /**
     * The list is cleared before copying. If the same ArrayList instance as wallPostList is passed
     * in, it is emptied first and the adapter ends up with zero items.
     */
    fun updateWallPost(updateWallPostList: ArrayList<FeedPost2>) {
        wallPostList.clear()
        wallPostList.addAll(updateWallPostList)
        // This rebinds every row, so a change to a single post still redraws the whole list.
        notifyDataSetChanged()
    }

    /**
     * Each holder creation copies fragment, activity, btnlistener and page_type into the instance
     * and static fields. Set fragment, activity and page_type before the first row is created, or
     * the static copies will be null. With several adapters alive, the statics reflect whichever
     * adapter created a row most recently.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        feedsFragment = fragment
        feedsFragmentStatic = feedsFragment
        mContext = activity
        mContextStatic = mContext
        mClickListener = btnlistener
        page_typeValue = page_type
        AppLogger.d("viewTypeviewType", viewType.toString())
        // View type mapping: 1 is an image post, 2 is a video post, 10 is a banner, 9 is the
        // livefeed row, 8 is friend suggestions and 7 is clips. Any other value, including 0 and 3
        // to 6, falls through to the multiple-post row.
        when (viewType) {
            1 -> return PostViewHolder2(UiHelpers.inflateLayoutChecked(context, R.layout.row_show_images_content, parent, false, "from(context)\n          …s_content, parent, false)"))
            2 -> {
                // The autoplay layout (single_video_row with FeedPostViewHolder2) is used only
                // when the session has feed autoplay on. It also needs either Wi-Fi or the
                // autoplay-with-data setting. Every other case gets row_show_video_content.
                if (SessionManager.getInstance(context).isFeedsVideoAutoPlay) {
                    when {
                        // iswifi is fixed when the adapter is constructed, so a network change
                        // does not affect rows created later. Wi-Fi is checked first, so
                        // autoplayWithData only matters off Wi-Fi.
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
                        // The session is re-read here on each holder creation, so a settings
                        // change applies to newly created rows without rebuilding the adapter.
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
                            // This is the non-autoplay video layout, the same one used when
                            // autoplay is off.
                            return ChatDetailAdapter(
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
                    return ChatDetailAdapter(UiHelpers.inflateLayoutChecked(context, R.layout.row_show_video_content, parent, false, "from(context)\n          …o_content, parent, false)"))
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

            else -> return WallPostViewHolder(
                UiHelpers.inflateLayoutChecked(context,
                    R.layout.multiple_post_row,
                    parent,
                    false,
                    "from(context).inflate(\n …, false\n                )")
            )

        }

    }

    /**
     * As an inner class, each holder keeps a reference to the enclosing adapter. Every view is
     * looked up once at construction. Because each property has a non-null type, the inflated
     * layout must contain every listed id; a missing one throws NullPointerException when the
     * holder is created.
     */
    inner class PostViewHolder2(view: View) : RecyclerView.ViewHolder(view) {
        private val relCoinsUp: RelativeLayout = view.findViewById(R.id.relCoinsUp)
        private val headlinetxt: TextView = view.findViewById(R.id.headlinetxt)
        private val shareheadlinetxt: TextView = view.findViewById(R.id.shareheadlinetxt)
        private val sharetxtFollow: TextView = view.findViewById(R.id.sharetxtFollow)
        private val viewCountTextView: TextView = view.findViewById(R.id.viewCountTextView)
        private val txtFollow: TextView = view.findViewById(R.id.txtFollow)
        private val nameTextView: TextView = view.findViewById(R.id.nameTextView)
        private val locationTextView: TextView = view.findViewById(R.id.locationTextView)
        private val tagFriendTextView: AutoLinkTextView = view.findViewById(R.id.tagFriendTextView)
        private val imgProfile: ImageView = view.findViewById(R.id.imgProfile)
        private val moreImageView: ImageView = view.findViewById(R.id.moreImageView)
        private var stories_bg_imageview: ImageView = view.findViewById(R.id.stories_bg_imageview)
        private var savePostImageView: ImageView = view.findViewById(R.id.savePostImageView)
        private var commentImageView: ImageView = view.findViewById(R.id.commentImageView)
        private var likeImageView: SmallBangView = view.findViewById(R.id.likeImageView)
        private var aboutTextView: AutoLinkTextView = view.findViewById(R.id.aboutTextView)
        private var likeTextView: TextView = view.findViewById(R.id.likeTextView)
        private var likeTextViewMain: TextView = view.findViewById(R.id.likeTextViewMain)
        private var poster_slider: PosterSlider = view.findViewById(R.id.poster_slider)
        private var videoControlImageView: ImageView = view.findViewById(R.id.videoControlImageView)
        private var image_PostSlider: NoSwipePager = view.findViewById(R.id.image_PostSlider)
        private var share_user_layout: RelativeLayout = view.findViewById(R.id.share_user_layout)
        private var shareProfile: ImageView = view.findViewById(R.id.shareProfile)
        private var shareUserNameText: TextView = view.findViewById(R.id.shareUserNameText)
        private var send_comment_text: TextView = view.findViewById(R.id.send_comment_text)
        private var img_dynamic: DynamicImageView = view.findViewById(R.id.img_dynamic)
        private var parentcardview: CardView = view.findViewById(R.id.parentcardview)
        private var login_user_Profile: CircleImageView = view.findViewById(R.id.login_user_Profile)
        private var share_aboutTextView: AutoLinkTextView = view.findViewById(R.id.share_aboutTextView)
        private var share_tagFriendTextView: AutoLinkTextView = view.findViewById(R.id.share_tagFriendTextView)
        private var location_share_textView: TextView = view.findViewById(R.id.location_share_textView)
        private var commentTextView: TextView = view.findViewById(R.id.commentTextView)
        private var share_postImageView: ImageView = view.findViewById(R.id.share_postImageView)
        private var txt_share_post: TextView = view.findViewById(R.id.txt_share_post)
        private var relMainImage: RelativeLayout = view.findViewById(R.id.relMainImage)
        private var adLableButton: TextView = view.findViewById(R.id.adLableButton)
        private var bottom_option_view: LinearLayout = view.findViewById(R.id.bottom_option_view)
        private var shareCountTextView: TextView = view.findViewById(R.id.shareCountTextView)
        private var postTime_share_TextView: TextView = view.findViewById(R.id.postTime_share_TextView)
        private var postTimeTextView: TextView = view.findViewById(R.id.postTimeTextView)
        private var shareLayout: RelativeLayout = view.findViewById(R.id.shareLayout)
        private var lablayout: TabLayout = view.findViewById(R.id.lablayout)
        private var verifyImageView: ImageView = view.findViewById(R.id.verifyImageView)
        private var shareVerifyImageView: ImageView = view.findViewById(R.id.shareVerifyImageView)
        private var commentLayout: RelativeLayout = view.findViewById(R.id.commentLayout)
    }
}
