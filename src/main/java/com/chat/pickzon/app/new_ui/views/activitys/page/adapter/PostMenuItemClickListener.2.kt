package com.chat.pickzon.app.new_ui.views.activitys.page.adapter

import android.content.Intent
import android.view.MenuItem

import androidx.appcompat.widget.PopupMenu

import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.utils.MediaHelpers

import unnamed.UiHelpers

/**
 * Maps a popup menu choice to an action by its title; most go to the adapter's click listener with
 * an action key and the popup as the view.
 */
class PostMenuItemClickListener (
    private val adapter: WallPostAdapter,
    private val position: Int,
    private val item: FeedPost2,
    private val popup: androidx.appcompat.widget.PopupMenu
) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(menu_item: MenuItem): Boolean {
        val itemTitle = menu_item.title!!

        // Titles are matched as text, so renaming a menu entry in the menu resource without
        // changing it here leaves that entry doing nothing.
        if (itemTitle == "Delete") {
            if (adapter.mClickListener != null) {
                adapter.mClickListener?.onBtnClick(
                    position,
                    item, popup, "delete"
                )
            }
        } else if (unnamed.UiHelpers.menuItemTitleEquals(
                menu_item,
                "Edit"
            )
        ) {
            if (adapter.mClickListener != null) {
                adapter.mClickListener?.onBtnClick(
                    position,
                    item,
                    popup,
                    "edit"
                )
            }
        } else if (unnamed.UiHelpers.menuItemTitleEquals(
                menu_item,
                "Block"
            )
        ) {
            if (adapter.mClickListener != null) {
                adapter.mClickListener?.onBtnClick(
                    position,
                    item,
                    popup,
                    "block"
                )
            }
        } else if (unnamed.UiHelpers.menuItemTitleEquals(
                menu_item,
                "Remove tag"
            )
        ) {
            // This key keeps the title as is, "Remove tag", while the others are lowercase single
            // words.
            if (adapter.mClickListener != null) {
                adapter.mClickListener?.onBtnClick(
                    position,
                    item,
                    popup,
                    "Remove tag"
                )
            }
        } else if (unnamed.UiHelpers.menuItemTitleEquals(
                menu_item,
                "Share"
            )
        ) {
            // Share is handled here, not by the listener: it sends a link built from the post id,
            // and a null id throws.
            val shareIntent = unnamed.UiHelpers.createActionIntent(
                Intent.ACTION_SEND,
                "text/plain"
            )
            shareIntent.putExtra(
                Intent.EXTRA_TEXT,
                "https://www.socialapp.example/post/" + adapter.wallPostList[position]!!.id!!
            )
            adapter.context!!.startActivity(
                Intent.createChooser(shareIntent, "Send to")
            )
        } else if (unnamed.UiHelpers.menuItemTitleEquals(
                menu_item,
                "Report"
            )
        ) {
            if (adapter.mClickListener != null) {
                adapter.mClickListener?.onBtnClick(
                    position,
                    item,
                    popup,
                    "report"
                )
            }
        } else if (unnamed.UiHelpers.menuItemTitleEquals(
                menu_item,
                "Warning"
            )
        ) {
            if (adapter.mClickListener != null) {
                adapter.mClickListener?.onBtnClick(
                    position,
                    item,
                    popup,
                    "warning"
                )
            }
        } else if (unnamed.UiHelpers.menuItemTitleEquals(
                menu_item,
                "Download"
            )
        ) {
            // For a shared post the media comes from the original post's data; only the first url
            // is downloaded, and nothing happens when there is none.
            if (item.isShared == 1) {
                if (item.sharedWallData != null && !item.sharedWallData!!.url.isNullOrEmpty()) {
                    MediaHelpers.downloadFile(
                        item.sharedWallData!!.url!![0].toString(),
                        adapter.context,
                        0,
                        "Feeds",
                        false
                    )
                }
            } else if (!item.url.isNullOrEmpty()) {
                MediaHelpers.downloadFile(
                    item.url!![0].toString(),
                    adapter.context,
                    0,
                    "Feeds",
                    false
                )
            }

        }
        // Always reports the choice as handled, even for a title that matches no branch.
        return true
    }
}
