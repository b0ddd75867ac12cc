package com.chat.pickzon.app.new_ui.views.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.n_2
import androidx.recyclerview.widget.RecyclerView
import com.chat.pickzon.R
import com.chat.pickzon.app.activity.ImageZoom
import com.chat.pickzon.app.new_ui.hearlike.SmallBangView
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.utils.AppUtils
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.views.activitys.ProfileActivity
import com.chat.pickzon.app.new_ui.views.activitys.ShowViewLikeUserListActivity
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupDetails
import com.chat.pickzon.app.new_ui.views.activitys.page.PageDetail
import com.chat.pickzon.app.utils.AppLogger
import com.chat.pickzon.core.SessionManager

/**
 * The context may be null, but several tap handlers use context!! or cast it to Activity, so those
 * taps need a non-null Activity context.
 */
class WallPostAdapter(private val context: Context?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This inner holder reads the adapter's wallPostList, page_type and type, so menus and
     * navigation follow the adapter's current state.
     */
    inner class PostViewHolder2(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val moreImageView: ImageView
        private var likeImageView: SmallBangView?
        private var likeTextView: TextView?
        private var share_postImageView: ImageView
        private var shareLayout: RelativeLayout

        // A single tap opens the first image in the zoom screen, a double tap likes the post.
        private fun mediaClickListener(
            mHandler: Handler,
            position: Int,
            item: FeedPost2,
            urlList: ArrayList<String>
        ): View.OnClickListener {
            // This state lives in the closure, so each listener instance keeps its own tap count.
            var isBusy = false
            var clicks = 0
            return View.OnClickListener { view ->
                if (!isBusy) {
                    isBusy = true
                    clicks++
                    mHandler.postDelayed({
                        if (clicks >= 2) {
                            // A double tap only ever likes a post. It does nothing when isLike is
                            // not 0, so it never unlikes.
                            if (wallPostList.get(position).isLike == 0) {
                                likePost(position, item, view, likeTextView, likeImageView)
                            }
                        }
                        if (clicks == 1) {
                            val intent = Intent(context, ImageZoom::class.java)
                            intent.putExtra("from", "media")
                            // urlList must hold at least one URL. get(0) on an empty list throws
                            // IndexOutOfBoundsException.
                            intent.putExtra("image", urlList.get(0).toString())
                            intent.putExtra("postId", item.id)
                            AppUtils.isImageSAve = true
                            context!!.startActivity(intent)
                        }
                        clicks = 0
                    }, 300L)
                    isBusy = false
                }
            }
        }

        private fun redirectClickListener(position: Int) = View.OnClickListener {
            // position is the index fixed when the listener was made, and the post is looked up
            // again on each tap. A null redirect URL reaches Uri.parse as the text "null" through
            // toString().
            val uri = Uri.parse(wallPostList.get(position).getredirectUrl().toString())
            val intent = Intent("android.intent.action.VIEW", uri)
            context?.startActivity(intent)
        }

        // Shows the post's popup menu with the entries that apply to the current user.
        private fun moreClickListener(position: Int, item: FeedPost2) = View.OnClickListener {
            // A fresh popup is inflated on every tap. Any item not set below starts from the menu
            // resource's default visibility, and nothing carries over between taps.
            val popup = PopupMenu(context!!, moreImageView)
            val menu = popup.menu
            popup.menuInflater.inflate(R.menu.feed_popup_menu, menu)
            popup.setOnMenuItemClickListener(
                PostMenuItemClickListener(this@WallPostAdapter, position, item, popup)
            )
            val currentUserID = SessionManager.getInstance(context).currentUserID
            // On the user's own post, delete is shown and block/report are hidden. Download
            // follows MediaHelpers.isShowDownload.
            if (currentUserID.equals(item.userInfo?.fromId)) {
                if (MediaHelpers.isShowDownload(item)) {
                    menu.findItem(R.id.download_menu).isVisible = true
                } else {
                    menu.findItem(R.id.download_menu).isVisible = false
                }
                menu.findItem(R.id.delete_menu).isVisible = true
                menu.findItem(R.id.block_menu).isVisible = false
                menu.findItem(R.id.report_menu).isVisible = false
                // Shared posts are never editable here. Other own posts are editable only while
                // dateToTimeStamp(createdAt) returns true.
                if (item.sharedWallData?.userInfo != null) {
                    menu.findItem(R.id.edit_menu).isVisible = false
                } else if (MediaHelpers.dateToTimeStamp(item.createdAt)) {
                    menu.findItem(R.id.edit_menu).isVisible = true
                } else {
                    menu.findItem(R.id.edit_menu).isVisible = false
                }
            } else {
                // The warning entry needs isSuperUser to be exactly 1.
                if (AppUtils.isSuperUser == 1) {
                    menu.findItem(R.id.warning_menu).isVisible = true
                } else {
                    menu.findItem(R.id.warning_menu).isVisible = false
                }
                if (page_type.equals("call_save_page")) {
                    val currentUserID1 = SessionManager.getInstance(context).currentUserID
                    if (currentUserID1.equals(item.userInfo?.fromId)) {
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
                        // On the save page with type "data", delete is offered on other users'
                        // posts too.
                        if (type.equals("data")) {
                            AppLogger.d("Elseeee", "Goooo 9")
                            if (MediaHelpers.isShowDownload(item)) {
                                menu.findItem(R.id.download_menu).isVisible = true
                            } else {
                                menu.findItem(R.id.download_menu).isVisible = false
                            }
                            menu.findItem(R.id.delete_menu).isVisible = true
                            menu.findItem(R.id.edit_menu).isVisible = false
                            // Opening the menu in this case also hides this row's share layout.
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
                    // This check runs after the branches above, so for a group admin or sub admin
                    // it overrides delete, edit, block and report. subAdminUser must be non-null
                    // whenever this branch is reached.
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
                // tag must be non-null for posts by other users. remove_tag is only ever switched
                // on, so otherwise it keeps the resource default.
                if (item.tag!!.contains(SessionManager.getInstance(context).tiktokname)) {
                    menu.findItem(R.id.remove_tag).isVisible = true
                }
            }
            // This runs last for owners and non-owners alike, so it overrides any earlier edit
            // visibility.
            if (type.equals("profileSharedPost")) {
                menu.findItem(R.id.edit_menu).isVisible = false
            }
            popup.show()
        }

        private fun sharePostClickListener() = View.OnClickListener {
            share_postImageView.performClick()
        }

        // Opens the poster's page, group or profile; ads open nothing.
        private fun posterClickListener(position: Int) = View.OnClickListener {
            // The checks run in order: ads open nothing, pages open PageDetail, groups open
            // GroupDetails, and anything else opens the profile.
            if (wallPostList.get(position).isAd != 1) {
                if (wallPostList.get(position).isPage != 1) {
                    if (wallPostList.get(position).isGroup != 1) {
                        // The profile is started for a result with request code 14, which requires
                        // the context to be an Activity. Here CLEAR_TOP is always set, whatever
                        // the page type.
                        val intent = Intent(context, ProfileActivity::class.java)
                        intent.putExtra("followed_msiden", wallPostList.get(position).userInfo?.username)
                        intent.putExtra("firstname", wallPostList.get(position).userInfo?.firstName)
                        val followedId = wallPostList.get(position).userInfo?.id
                        intent.putExtra("userInfoFeed", wallPostList.get(position).userInfo)
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        intent.putExtra("followed_Id", followedId.toString())
                        page_type.equals("call_save_page")
                        (context as Activity).startActivityForResult(intent, 14)
                    } else {
                        val intent = Intent(context, GroupDetails::class.java)
                        intent.putExtra("group_id", wallPostList.get(position).userInfo?.id)
                        context!!.startActivity(intent)
                    }
                } else {
                    val intent = Intent(context, PageDetail::class.java)
                    intent.putExtra("pageid", wallPostList.get(position).userInfo?.id)
                    context!!.startActivity(intent)
                }
            }
        }

        /**
         * Always opens the profile, with no ad, page or group check. It starts without a result,
         * and CLEAR_TOP is set only on the save page.
         */
        private fun profileClickListener(position: Int) = View.OnClickListener {
            val intent = Intent(context, ProfileActivity::class.java)
            intent.putExtra("followed_msiden", wallPostList.get(position).userInfo?.username)
            intent.putExtra("firstname", wallPostList.get(position).userInfo?.firstName)
            val followedId = wallPostList.get(position).userInfo?.id
            intent.putExtra("userInfoFeed", wallPostList.get(position).userInfo)
            intent.putExtra("followed_Id", followedId.toString())
            Log.d("followed_id", followedId.toString())
            if (page_type.equals("call_save_page")) {
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            context?.startActivity(intent)
        }

        /**
         * Same routing as the poster listener but without the ad check, so ads also navigate.
         */
        private fun ownerClickListener(position: Int) = View.OnClickListener {
            if (wallPostList.get(position).isPage != 1) {
                if (wallPostList.get(position).isGroup != 1) {
                    // Starting for result with request code 14 needs the context to be an
                    // Activity.
                    val intent = Intent(context, ProfileActivity::class.java)
                    intent.putExtra("followed_msiden", wallPostList.get(position).userInfo?.username)
                    intent.putExtra("firstname", wallPostList.get(position).userInfo?.firstName)
                    val userInfo = wallPostList.get(position).userInfo
                    val followedId = wallPostList.get(position).userInfo?.id
                    intent.putExtra("followed_Id", followedId.toString())
                    intent.putExtra("userInfoFeed", userInfo)
                    Log.d("followed_id", followedId.toString())
                    if (page_type.equals("call_save_page")) {
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    }
                    (context as Activity).startActivityForResult(intent, 14)
                } else {
                    val intent = Intent(context, GroupDetails::class.java)
                    intent.putExtra("group_id", wallPostList.get(position).userInfo?.id)
                    context!!.startActivity(intent)
                }
            } else {
                val intent = Intent(context, PageDetail::class.java)
                intent.putExtra("pageid", wallPostList.get(position).userInfo?.id)
                context!!.startActivity(intent)
            }
        }

        private fun likeClickListener() = View.OnClickListener {
            // Forwards the tap to the like text, which must be non-null once bound.
            likeTextView!!.performClick()
        }

        // Opens the list of users who liked the post, if it has any likes.
        private fun likeListClickListener(position: Int, item: FeedPost2) = View.OnClickListener {
            if (n_2.b(wallPostList.get(position)) > 0) {
                val intent = Intent(context, ShowViewLikeUserListActivity::class.java)
                intent.putExtra("page_type", "like")
                intent.putExtra("msiden", wallPostList.get(position).userInfo?.username)
                if (page_type.equals("call_save_page")) {
                    // Only the save page with type "data" sends postId as wallpostId. Every other
                    // case sends id.
                    if (type.equals("data")) {
                        intent.putExtra("wallpostId", item.postId.toString())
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

}
