package com.chat.pickzon.app.new_ui.views.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.MenuInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.app.new_ui.views.activitys.ProfileActivity
import com.chat.pickzon.app.new_ui.views.activitys.ShowViewLikeUserListActivity
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupDetails
import com.chat.pickzon.app.new_ui.views.activitys.page.PageDetail
import com.chat.pickzon.app.utils.AppLogger
import com.chat.pickzon.core.SessionManager

/**
 * Adapter for a list of FeedPost2 wall posts. Several handlers force-unwrap context or cast it to
 * Activity, so a null or non-Activity context fails on click.
 */
class WallPostAdapter(
    val context: Context?,
    val wallPostList: ArrayList<FeedPost2>,


    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read only to check whether the host is PageDetail or GroupDetails when building the post
     * menu. It is separate from context.
     */
    var mContext: Activity? = null
    /**
     * page_type and type are matched by case-sensitive substring, so any value containing the
     * keyword counts.
     */
    var page_type = ""
    var type = ""


    /**
     * Holds one post row. Click handlers capture the position given to bind and read wallPostList
     * at that index when clicked.
     */
    inner class PostViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var shareLayout: RelativeLayout
        private var likeTextView: TextView?

        private val moreImageView: ImageView
        private var share_postImageView: ImageView

        init {

            shareLayout = itemView.findViewById<RelativeLayout>(R.id.shareLayout)
            likeTextView = itemView.findViewById<TextView>(R.id.likeTextView)

            moreImageView = itemView.findViewById<ImageView>(R.id.moreImageView)
            share_postImageView = itemView.findViewById<ImageView>(R.id.share_postImageView)
        }


        /**
         * Builds the popup menu on each tap, so it reflects page_type, type and mContext at tap
         * time, not at bind time.
         */
        fun bind(item: FeedPost2, position: Int) {

            //More Button
            moreImageView.setOnClickListener {
                val popup = PopupMenu(context!!, moreImageView)
                val inflater: MenuInflater = popup.menuInflater
                val menu = popup.menu
                inflater.inflate(R.menu.feed_popup_menu, menu)
                popup.setOnMenuItemClickListener(PopupMenuOnClick(position, item, popup))
                // Own post: delete is shown, block and report are hidden, and edit is decided
                // below.
                if (SessionManager.getInstance(context).getCurrentUserID()
                        .equals(item.userInfo?.fromId)
                ) {
                    menu.findItem(R.id.download_menu).isVisible =
                        MediaHelpers.isShowDownload(item)
                    menu.findItem(R.id.delete_menu).isVisible = true
                    menu.findItem(R.id.block_menu).isVisible = false
                    menu.findItem(R.id.report_menu).isVisible = false

                    val sharedWallData = item.sharedWallData

                    // A reshare of another user's post never offers edit. Otherwise
                    // MediaHelpers.dateToTimeStamp on the creation time decides.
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
                    // The warning item appears only for super users and only on posts by someone
                    // else.
                    if (PickzonAppUtils.isSuperUser() == 1) {
                        menu.findItem(R.id.warning_menu).isVisible = true
                    } else {
                        menu.findItem(R.id.warning_menu).isVisible = false
                    }

                    if (page_type.contains("call_save_page", false)) {
                        // check the current owner of post
                        if (SessionManager.getInstance(context).getCurrentUserID()
                                .equals(item.userInfo?.fromId)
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
                            // When type contains "data", delete is offered on another user's post,
                            // and this row's share layout is hidden as the menu opens.
                            val supportContainsCondition = type.contains("data", false)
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
                    if (item.tag!!.contains(
                            SessionManager.getInstance(context)
                                .getTiktokname()
                        )
                    ) {
                        menu.findItem(R.id.remove_tag).isVisible = true
                    }
                }
                // Runs last for own and other posts alike, so edit is always hidden on profile
                // shared posts.
                if (type.contains("profileSharedPost", false)) {
                    menu.findItem(R.id.edit_menu).isVisible = false
                }
                popup.show()
            }

            // Taps on the whole share area go to whatever click listener share_postImageView has.
            shareLayout.setOnClickListener {
                share_postImageView.performClick()
            }

            likeTextView?.setOnClickListener {
                AppLogger.e("checkClick", "likeTextView")
                // This throws if likeCount is null. The liker list opens only when there is at
                // least one like.
                if (wallPostList[position].likeCount!! > 0) {
                    val intent =
                        Intent(context, ShowViewLikeUserListActivity::class.java)
                    intent.putExtra("page_type", "like")
                    intent.putExtra("msiden", wallPostList[position].userInfo?.username)
                    // In saved lists whose type contains "data", the liker list is keyed by postId
                    // rather than id.
                    if (page_type.contains("call_save_page", false)) {
                        if (type.contains("data", false)) {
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

        // Opens the page, group or profile of the post's author; ads are ignored
        fun openAuthorUnlessAd(position: Int) {
            // Ads open nothing. isPage is checked before isGroup, so a post with both flags opens
            // the page.
            if (wallPostList[position].isAd != 1) {
                if (wallPostList[position].isPage != 1) {
                    if (wallPostList[position].isGroup != 1) {
                        val intent = Intent(context, ProfileActivity::class.java)
                        intent.putExtra("followed_msiden", wallPostList[position].userInfo?.username)
                        intent.putExtra("firstname", wallPostList[position].userInfo?.firstName)
                        val userId = wallPostList[position].userInfo?.id
                        intent.putExtra("userInfoFeed", wallPostList[position].userInfo)
                        // If the id is null, this passes the string "null".
                        intent.putExtra("followed_Id", userId.toString())
                        if (page_type.contains("call_save_page", false)) {
                            // FLAG_ACTIVITY_CLEAR_TOP finishes activities above an existing
                            // ProfileActivity instead of stacking a new one.
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        }
                        (context as Activity).startActivityForResult(intent, 14)
                    } else {
                        val intent = Intent(context, GroupDetails::class.java)
                        intent.putExtra("group_id", wallPostList[position].userInfo?.id)
                        context!!.startActivity(intent)
                    }
                } else {
                    val intent = Intent(context, PageDetail::class.java)
                    intent.putExtra("pageid", wallPostList[position].userInfo?.id)
                    context!!.startActivity(intent)
                }
            }
        }

        /**
         * Always opens the author's profile, ignoring the page, group and ad flags. It starts the
         * activity without expecting a result.
         */
        fun openUserProfile(position: Int) {
            val intent = Intent(context, ProfileActivity::class.java)
            intent.putExtra("followed_msiden", wallPostList[position].userInfo?.username)
            intent.putExtra("firstname", wallPostList[position].userInfo?.firstName)
            val userId = wallPostList[position].userInfo?.id
            intent.putExtra("userInfoFeed", wallPostList[position].userInfo)
            intent.putExtra("followed_Id", userId.toString())
            Log.d("followed_id", userId.toString())
            if (page_type.contains("call_save_page", false)) {
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            context?.startActivity(intent)
        }

        // Opens the page, group or profile of the post's author
        fun openAuthor(position: Int) {
            if (wallPostList[position].isPage != 1) {
                if (wallPostList[position].isGroup != 1) {
                    val intent = Intent(context, ProfileActivity::class.java)
                    intent.putExtra("followed_msiden", wallPostList[position].userInfo?.username)
                    intent.putExtra("firstname", wallPostList[position].userInfo?.firstName)
                    val userInfo = wallPostList[position].userInfo
                    val userId = wallPostList[position].userInfo?.id
                    intent.putExtra("followed_Id", userId.toString())
                    intent.putExtra("userInfoFeed", userInfo)
                    Log.d("followed_id", userId.toString())
                    if (page_type.contains("call_save_page", false)) {
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    }
                    (context as Activity).startActivityForResult(intent, 14)
                } else {
                    val intent = Intent(context, GroupDetails::class.java)
                    intent.putExtra("group_id", wallPostList[position].userInfo?.id)
                    context!!.startActivity(intent)
                }
            } else {
                val intent = Intent(context, PageDetail::class.java)
                intent.putExtra("pageid", wallPostList[position].userInfo?.id)
                context!!.startActivity(intent)
            }
        }

        /**
         * Fires the like text view's click listener. This throws if the layout has no
         * likeTextView.
         */
        fun clickLike() {
            likeTextView!!.performClick()
        }
    }

}
