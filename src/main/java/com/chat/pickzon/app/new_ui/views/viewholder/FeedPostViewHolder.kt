package com.chat.pickzon.app.new_ui.views.viewholder

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import com.chat.pickzon.R
import com.chat.pickzon.app.Simpleclasses.LoaderUtils
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.model_class.LegacyFeedResponse
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.app.new_ui.views.activitys.SavePostActivity
import com.chat.pickzon.app.new_ui.views.activitys.page.adapter.WallPostAdapter
import kotlin.jvm.internal.Ref
import io.github.armcha.autolink.AutoLinkItem
import unnamed.UiHelpers

class FeedPostViewHolder {

    /**
     * Forwards the click with an empty extra argument. Position and item are fixed when the
     * listener is built, so a rebound row needs a new listener.
     */
    internal class ItemButtonClickListener(val clickListener: WallPostAdapter.OnPostButtonClickListener?, val position: Int, val item: FeedPost2) : View.OnClickListener {
        override fun onClick(view: View?) {
            clickListener?.onBtnClick(position, item, view, "")
        }
    }

    internal class ItemButtonClickListener2(val clickListener: WallPostAdapter.OnPostButtonClickListener?, val position: Int, val item: FeedPost2) : View.OnClickListener {
        override fun onClick(view: View?) {
            clickListener?.onBtnClick(position, item, view, "")
        }
    }

    internal class ItemButtonClickListener3(val clickListener: WallPostAdapter.OnPostButtonClickListener?, val position: Int, val item: FeedPost2) : View.OnClickListener {
        override fun onClick(view: View?) {
            clickListener?.onBtnClick(position, item, view, "")
        }
    }

    internal class ItemButtonClickListener4(val clickListener: WallPostAdapter.OnPostButtonClickListener?, val position: Int, val item: FeedPost2) : View.OnClickListener {
        override fun onClick(view: View?) {
            clickListener?.onBtnClick(position, item, view, "")
        }
    }

    /**
     * Declared inner so it can reach the outer tagFriendTextView, which is sent as the view in
     * place of a clicked view; the tag's c value goes as the extra argument.
     */
    inner class TagFriendClickHandler6(private val clickListener: com.chat.pickzon.app.new_ui.views.activitys.page.adapter.WallPostAdapter.OnPostButtonClickListener?, private val position: Int, private val item: FeedPost2) : Function1<AutoLinkItem, Unit> {
        override fun invoke(it: AutoLinkItem) {
            clickListener?.onBtnClick(position, item, tagFriendTextView, it.c)
        }
    }

    inner class TagFriendClickHandler7(private val clickListener: com.chat.pickzon.app.new_ui.views.activitys.page.adapter.WallPostAdapter.OnPostButtonClickListener?, private val position: Int, private val item: FeedPost2) : Function1<AutoLinkItem, Unit> {
        override fun invoke(it: AutoLinkItem) {
            clickListener?.onBtnClick(position, item, tagFriendTextView, it.c)
        }
    }

    inner class TagFriendClickHandler8(private val clickListener: com.chat.pickzon.app.new_ui.views.activitys.page.adapter.WallPostAdapter.OnPostButtonClickListener?, private val position: Int, private val item: FeedPost2) : Function1<AutoLinkItem, Unit> {
        override fun invoke(it: AutoLinkItem) {
            clickListener?.onBtnClick(position, item, tagFriendTextView, it.c)
        }
    }

    inner class LikeClickListener(
        private val clickListener: com.chat.pickzon.app.new_ui.views.activitys.page.adapter.WallPostAdapter.OnPostButtonClickListener?,
        private val position: Int, private val item: FeedPost2,
        private val wallPostList: java.util.ArrayList<FeedPost2>,

        ) : View.OnClickListener {
        /**
         * Notifies the click listener first, then flips the entry's like state locally so the row
         * updates at once; position must still index the same post in wallPostList.
         */
        override fun onClick(view: View?) {
            clickListener?.onBtnClick(position, item, view, "")
            if (wallPostList[position].isLike == 1) {
                wallPostList[position].isLike = 0
                // totalLike must be non-null or the !! throws; unliking a post at 1 leaves 0,
                // which hides the count below.
                wallPostList[position].totalLike = wallPostList[position].totalLike!! - 1
               if (wallPostList[position].totalLike!! > 0) {
                   likeTextView.visibility = View.VISIBLE
               } else {
                   likeTextView.visibility = View.GONE
               }
                // Counts above 1000 go through UiHelpers formatting, while smaller ones print raw,
                // e.g. 1000 shows "1000 likes".
                if (wallPostList[position].totalLike!! > 1000) {
                    UiHelpers.setLikeCountText(wallPostList[position], StringBuilder(), " likes", likeTextView)
                } else {
                    likeTextView.text = wallPostList[position].totalLike.toString() + " likes"
                }
                if (likeImageView.isSelected) {
                    likeImageView.isSelected = false
                }

            } else {
                wallPostList[position].isLike = 1
                wallPostList[position].totalLike = wallPostList[position].totalLike!! + 1
                if (wallPostList[position].totalLike!! > 0) {
                    likeTextView.visibility = View.VISIBLE
                } else {
                    likeTextView.visibility = View.GONE
                }
                if (wallPostList[position].totalLike!! > 1000) {
                    UiHelpers.setLikeCountText(wallPostList[position], StringBuilder(), " likes", likeTextView)
                } else {
                    likeTextView.text = wallPostList[position].totalLike.toString() + " likes"
                }
                likeImageView.isSelected=true
                PickzonAppUtils.likeButtonAnimation(likeImageView)
            }
        }

    }

    inner class SaveClickListener(
            private val clickListener: com.chat.pickzon.app.new_ui.views.activitys.page.adapter.WallPostAdapter.OnPostButtonClickListener?,
            private val position: Int,
            private val item: FeedPost2,
            private val wallPostList: java.util.ArrayList<FeedPost2>,
            private val context: Context?
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            // Sends isSave as it was before the toggle below, so the receiver gets the state being
            // left.
            clickListener?.onBtnClick(position, item, view, wallPostList[position].isSave.toString())
            if (wallPostList[position].isSave == 1) {
                wallPostList[position].isSave = 0
                // context must be non-null here; the !! throws otherwise.
                savePostImageView.setImageDrawable(context!!.resources.getDrawable(R.drawable.ic_bookmark))
            } else {
                wallPostList[position].isSave = 1
                savePostImageView.setImageDrawable(context!!.resources.getDrawable(R.drawable.ic_bookmark_red))
            }
        }

    }

    class ShareVideoClickListener(
            private val clickListener: com.chat.pickzon.app.new_ui.views.activitys.page.adapter.WallPostAdapter.OnPostButtonClickListener?, val position: Int, private val item: FeedPost2) : View.OnClickListener {
        override fun onClick(view: View?) {
            clickListener?.onBtnClick(position, item, view, "")
            Log.e("tag", "videopathhh==" + item.sharedWallData?.userInfo?.firstName)

        }
    }

    /**
     * Appends the fetched posts to the list held in the ObjectRef and opens SavePostActivity with
     * the whole list.
     */
    internal class HashtagPostsObserver(val postListNew: Ref.ObjectRef<java.util.ArrayList<FeedPost2>>, val context: Context?, val hashtag:String): Observer<LegacyFeedResponse?>{
        override fun onChanged(t: LegacyFeedResponse?) {
            // Dismissed on every result before any check, so a null or failed response does not
            // leave the loader showing.
            LoaderUtils.cancel_dialog()
            if (t!=null){
                try {
                    // Opens only when status is 1 and at least one post came back; a null wallPost
                    // or totalPages throws and is caught below, so nothing opens.
                    if (t.wallPost!!.size > 0 && t.status == 1) {
                        postListNew.element?.addAll(t.wallPost!!)
                        val intent = Intent(context, SavePostActivity::class.java)
                        Log.i("marlo",postListNew.element.toString())
                        intent.putParcelableArrayListExtra("wallData", postListNew.element)
                        intent.putExtra("call_page", "hashtag")
                        intent.putExtra("totalPageCount", t.totalPages!!)
                        intent.putExtra("hashvalue", hashtag)
                        // The receiving screen gets position as a String, not an Int.
                        intent.putExtra("position", "0")
                        intent.putExtra("noti_type", "")
                        context!!.startActivity(intent)
                    }
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }else{
                LoaderUtils.cancel_dialog()
            }
        }
    }
}
