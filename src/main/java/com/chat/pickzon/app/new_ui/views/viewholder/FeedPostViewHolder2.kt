package com.chat.pickzon.app.new_ui.views.viewholder

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.target.Target
import com.chat.pickzon.R
import com.chat.pickzon.app.Simpleclasses.LoaderUtils
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.model_class.LegacyFeedResponse
import com.chat.pickzon.app.new_ui.utils.DynamicImageView
import com.chat.pickzon.app.new_ui.utils.SnackbarHelper
import com.chat.pickzon.app.new_ui.views.activitys.SavePostActivity
import com.chat.pickzon.app.new_ui.views.adapter.WallPostAdapter
import kotlin.jvm.internal.Ref.ObjectRef
import io.github.armcha.autolink.AutoLinkItem

class FeedPostViewHolder2 {

    class HashtagPostsObserver(
        private val postListNew: ObjectRef<ArrayList<FeedPost2>>,
        private val context: Context?,
        private val hashtag:String
    ) : Observer<LegacyFeedResponse?> {
        override fun onChanged(responsemodel: LegacyFeedResponse?) {
            // The loader is dismissed before any check, so it closes for a null response, an empty
            // or failed page, and any exception below.
            LoaderUtils.cancel_dialog()
            if (responsemodel != null) {
                try {
                    // Only a non-empty page with status 1 opens the screen; anything else just
                    // ends with the loader closed. A null wallPost or totalPages throws and is
                    // caught below.
                    if (responsemodel.wallPost!!.size > 0 && responsemodel.status == 1) {
                        // Add the posts to the list with null checks
                        postListNew.element?.addAll(responsemodel.wallPost!!)
                        val intent = Intent(context, SavePostActivity::class.java)
                        Log.i("morgan", postListNew.element.toString())
                        // The whole accumulated list is sent, not just this response's posts.
                        intent.putParcelableArrayListExtra("wallData", postListNew.element)
                        intent.putExtra("call_page", "hashtag")
                        intent.putExtra("totalPageCount", responsemodel.totalPages!!)
                        intent.putExtra("hashvalue", hashtag)
                        // The position is sent as the String "0", not an Int.
                        intent.putExtra("position", "0")
                        intent.putExtra("noti_type", "")
                        // A null context throws here. The catch swallows it, so no screen opens.
                        context!!.startActivity(intent)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                LoaderUtils.cancel_dialog()
            }
        }
    }

    /**
     * Both callbacks return false, so Glide still does its own handling: it sets the bitmap on the
     * target, or applies the error drawable on failure.
     */
    class BitmapRequestListener : RequestListener<Bitmap> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Bitmap>,
            isFirstResource: Boolean
        ): Boolean {

            return false
        }

        override fun onResourceReady(
            resource: Bitmap,
            model: Any,
            target: Target<Bitmap>,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {

            return false
        }

    }

    /**
     * This is an inner class because it reads likeImageView and likeTextView from the enclosing
     * instance when clicked.
     */
    inner class LikeClickListener(
        private val position: Int,
        private val item: FeedPost2,
        private val clickListener: WallPostAdapter.OnPostButtonClickListener?,
        private val wallPostList: ArrayList<FeedPost2>
    ) : View.OnClickListener {
        override fun onClick(p0: View?) {
            likePost(position, item, likeImageView, likeTextView, likeImageView, clickListener, wallPostList)
        }
    }

    class CommentClickListener(
        private val item: FeedPost2,
        private val clickListener: WallPostAdapter.OnPostButtonClickListener?,
        private val position: Int,
        private val context: Context
    ) : View.OnClickListener {
        override fun onClick(p0: View?) {
            // Only a commentType of exactly 0 reaches the listener. Any other value shows the
            // disabled message instead.
            if (item.commentType ==0) {
                clickListener?.onBtnClick(position, item, p0, "")
            } else {
                SnackbarHelper.setMessage(
                    SnackbarHelper.setView(context),
                    "User has disable to add comment"
                )

            }
        }
    }

    class CommentPutClickListener(
        private val item: FeedPost2,
        private val clickListener: WallPostAdapter.OnPostButtonClickListener?,
        private val position: Int,
        private val context: Context
    ) : View.OnClickListener {
        override fun onClick(p0: View?) {
            if (item.commentType ==0) {
                clickListener?.onBtnClick(position, item, p0, "")
            } else {
                SnackbarHelper.setMessage(
                    SnackbarHelper.setView(context),
                    "User has disable to put comment"
                )
            }
        }
    }

    class CoinClickListener(
        private val item: FeedPost2,
        private val clickListener: WallPostAdapter.OnPostButtonClickListener?,
        private val position: Int,
        private val context: Context
    ) : View.OnClickListener {
        override fun onClick(p0: View?) {
            // Only an isCoinUp of exactly 1 allows sending. 0 or any other value shows the
            // message.
            if (item.isCoinUp == 1) {
                clickListener?.onBtnClick(position, item, p0, "")
            } else {
                SnackbarHelper.setMessage(
                    SnackbarHelper.setView(context),
                    "You haven't permission to send coins"
                )
            }
        }
    }

    inner class SaveToggleClickListener(
        private val clickListener: WallPostAdapter.OnPostButtonClickListener?,
        private val position: Int,
        private val item: FeedPost2,
        private val wallPostList: ArrayList<FeedPost2>,
        private val context: Context?
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            // The listener gets the saved state as it was before this click toggles it.
            clickListener?.onBtnClick(position, item, v, wallPostList[position].isSave.toString())
            // Toggle the saved state and update the bookmark icon
            if (wallPostList[position].isSave != 1) {
                wallPostList[position].isSave= 1
                // The icon is set straight away, without waiting for the listener's outcome.
                savePostImageView.setImageDrawable(context!!.resources.getDrawable(R.drawable.ic_bookmark_red))
            } else {
                wallPostList[position].isSave= 0
                savePostImageView.setImageDrawable(context!!.resources.getDrawable(R.drawable.ic_bookmark))
            }
        }
    }

    class ItemClickListener(
        private val clickListener: WallPostAdapter.OnPostButtonClickListener?,
        private val position: Int,
        private val item: FeedPost2
    ) :
        View.OnClickListener {
        override fun onClick(view: View?) {
            clickListener?.onBtnClick(position, item, view, "")
        }

    }

    class ItemButtonClickListener(
        private val clickListener: WallPostAdapter.OnPostButtonClickListener?,
        private val position: Int,
        private val item: FeedPost2
    ) :
        View.OnClickListener {
        override fun onClick(view: View?) {
            clickListener?.onBtnClick(position, item, view, "")
        }

    }

    class VideoPathLogClickListener(
        private val clickListener: WallPostAdapter.OnPostButtonClickListener?,
        private val position: Int,
        private val item: FeedPost2
    ) : View.OnClickListener {
        override fun onClick(p0: View?) {
            clickListener?.onBtnClick(position, item, p0, "")
            Log.e("tag", "videopathhh==" + item.sharedWallData?.userInfo?.firstName)
        }
    }


    /**
     * All three tag handlers report tagFriendTextView as the clicked view, whichever tag was
     * tapped. The tag's c value goes in the extra string argument.
     */
    inner class TagFriendFirstHandler(
        private val clickListener: WallPostAdapter.OnPostButtonClickListener?,
        private val position: Int,
        private val item: FeedPost2
    ) : Function1<AutoLinkItem, Unit> {

        override fun invoke(item2: AutoLinkItem) {
            clickListener?.onBtnClick(position, item, tagFriendTextView, item2.c)
        }
    }

    inner class TagFriendSecondHandler(
        private val clickListener: WallPostAdapter.OnPostButtonClickListener?,
        private val position: Int,
        private val item: FeedPost2
    ) : Function1<AutoLinkItem, Unit> {

        override fun invoke(item2: AutoLinkItem) {
            clickListener?.onBtnClick(position, item, tagFriendTextView, item2.c)
        }
    }

    inner class TagFriendThirdHandler(
        private val clickListener: WallPostAdapter.OnPostButtonClickListener?,
        private val position: Int,
        private val item: FeedPost2
    ) : Function1<AutoLinkItem, Unit> {

        override fun invoke(item2: AutoLinkItem) {
            clickListener?.onBtnClick(position, item, tagFriendTextView, item2.c)
        }
    }
    /**
     * These targets only widen setResource to public and hand it to BitmapImageViewTarget
     * unchanged.
     */
    class FirstBitmapTarget(view: DynamicImageView?) : BitmapImageViewTarget(view) {
        public override fun setResource(resource: Bitmap?) {
            super.setResource(resource)
        }
    }

    class SecondBitmapTarget(view: DynamicImageView?) : BitmapImageViewTarget(view) {
        public override fun setResource(resource: Bitmap?) {
            super.setResource(resource)
        }
    }

    class ThirdBitmapTarget(view: DynamicImageView?) : BitmapImageViewTarget(view) {
        public override fun setResource(resource: Bitmap?) {
            super.setResource(resource)
        }
    }

}
