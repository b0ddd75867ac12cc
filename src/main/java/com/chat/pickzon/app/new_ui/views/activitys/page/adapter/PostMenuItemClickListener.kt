/*
 * Handles a tapped popup menu item by its title text. Delete, Edit, Block, Remove tag, Report and
 * Warning are passed to the adapter's mClickListener, with the popup as the view and an action
 * key: lowercase for most, "Remove tag" as it is. Share and Download are handled here. A title
 * that matches none of these does nothing, and every tap returns true, so the click counts as
 * consumed.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page.adapter

import com.chat.pickzon.app.new_ui.views.adapter.WallPostAdapter
import android.content.Intent
import android.util.Log
import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.model_class.FeedPost2

// Summary: Handles popup menu item actions from the post menu for Delete, Edit, Report, Share, etc.
class PostMenuItemClickListener(
    private val adapter: WallPostAdapter,
    private val position: Int,
    private val item: FeedPost2,
    private val popup: PopupMenu
) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {


        // Each branch matches only when the title equals the string exactly, case included, so a
        // title with other wording falls through every branch.
        if (menuItem.title!!.equals("Delete")) {
            if (adapter.mClickListener != null) {
                adapter.mClickListener?.onBtnClick(position, item, popup, "delete")
            }
        } else if (menuItem.title!!.equals("Edit")) {
            if (adapter.mClickListener != null) {
                Log.d("Ifffff","Yeeeee")
            }
            adapter.mClickListener?.onBtnClick(position, item, popup, "edit")
        }
        else if (menuItem.title!!.equals("Block")) {
            if (adapter.mClickListener != null) {
                adapter.mClickListener?.onBtnClick(position, item, popup, "block")
            }
        } else if (menuItem.title!!.equals("Remove tag")) {
            if (adapter.mClickListener != null) {
                adapter.mClickListener?.onBtnClick(position, item, popup, "Remove tag")
            }
        } else if (menuItem.title!!.equals("Share")) {
            // Share sends a plain-text link made from a fixed post address plus the id of the post
            // at this position in wallPostList, through a chooser titled "Send to".
            val sendIntent = Intent(Intent.ACTION_SEND)
            sendIntent.type = "text/plain"
            sendIntent.putExtra(
                Intent.EXTRA_TEXT,
                "https://www.socialapp.example/post/" + adapter.wallPostList[position].id!!
            )
            adapter.context.startActivity(Intent.createChooser(sendIntent, "Send to"))
        } else if (menuItem.title!!.equals("Report")) {
            if (adapter.mClickListener != null) {
                adapter.mClickListener?.onBtnClick(position, item, popup, "report")
            }
        } else if (menuItem.title!!.equals("Warning")) {
            if (adapter.mClickListener != null) {
                adapter.mClickListener?.onBtnClick(position, item, popup, "warning")
            }
        } else if (menuItem.title!!.equals("Download")) {
            // Download takes URLs from sharedWallData when getIsShared() is 1, and from the post's
            // own url list otherwise. Each URL goes to MediaHelpers.downloadFile with the same
            // fixed arguments.
            if (item.getIsShared() == 1) {
                // The one-URL and many-URL paths lead to the same calls: a list of 3 gives 3
                // downloadFile calls, a list of 1 gives one, and an empty list gives none.
                if (item.sharedWallData!!.url!!.size == 1) {
                    MediaHelpers.downloadFile(
                        item.sharedWallData!!.url!![0].toString(),
                        adapter.context,
                        0,
                        "Feeds",
                        false
                    )
                } else {
                    for (i in 0 until item.sharedWallData!!.url!!.size) {
                        MediaHelpers.downloadFile(
                            item.sharedWallData!!.url!![i].toString(),
                            adapter.context,
                            0,
                            "Feeds",
                            false
                        )
                    }
                }
            } else {
                if (item.url!!.size == 1) {
                    MediaHelpers.downloadFile(
                        item.url!![0].toString(),
                        adapter.context,
                        0,
                        "Feeds",
                        false
                    )
                } else {
                    for (i in 0 until item.url?.size!!) {
                        MediaHelpers.downloadFile(
                            item.url!![i].toString(),
                            adapter.context,
                            0,
                            "Feeds",
                            false
                        )
                    }
                }
            }
        }
        return true
    }
}
