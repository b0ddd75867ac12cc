/*
 * Dispatches clicks from the page's popup menu by comparing the item title with fixed labels.
 * PageDetail supplies both the data and the context for every action. Delete and Block show
 * confirmation alerts, and Report calls reportPage. The other labels open activities and pass the
 * page's fields as extras. The two sub-admin screens are started for a result, so their outcome
 * comes back to PageDetail. Every path returns true, which marks the click as consumed even when
 * no label matches.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page

import android.content.Intent
import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import com.chat.pickzon.app.new_ui.views.activitys.TagFriendPostActivity
import com.chat.pickzon.app.new_ui.views.activitys.page.activities.LikelistActivity
import com.chat.pickzon.app.utils.AppUtils
import com.chat.pickzon.R
import unnamed.UiHelpers

class PageMenuClickListener(pageDetail: PageDetail) :PopupMenu.OnMenuItemClickListener {

    private val pageDetail: PageDetail = pageDetail

    override fun onMenuItemClick(menu_item: MenuItem): Boolean {

        // Handle menu item clicks
        if (menu_item.getTitle()!!.equals("Delete")) {
            // The title is asserted non-null only in this branch, which compares it with equals
            // directly. The "delete" tag passed below is the value DeletePageDialogListener checks
            // before it calls deletepage, so the two strings must stay equal.
            val confirmDeleteTxt: String = this@PageMenuClickListener.pageDetail.getResources().getString(R.string.delete_page)
            // Show confirmation alert
            this.pageDetail.showDeleteAlert(confirmDeleteTxt, "delete")
            return true
        }

        if (UiHelpers.menuItemTitleEquals(menu_item, "Edit")) {
            // Launch the edit page activity
            val intent: Intent = Intent(this.pageDetail, CreatePage::class.java)
            // The intent carries "edit" as from, plus the page's current cover, profile image,
            // name, description, category, email, website and pageid.
            intent.putExtra("from", "edit")
            intent.putExtra("coverimage", this.pageDetail.getCover_image_value())
            intent.putExtra("profile_image_value", this.pageDetail.getProfile_image_value())
            intent.putExtra("pagename_value", this.pageDetail.getPagename_value())
            intent.putExtra("pagediscription_value", this.pageDetail.getPagediscription_value())
            intent.putExtra("pagecategory_value", this.pageDetail.getPagecategory_value())
            intent.putExtra("email_value", this.pageDetail.getEmail_value())
            intent.putExtra("websitevalue", this.pageDetail.getWebsitevalue())
            intent.putExtra("pageid", this.pageDetail.getPageid())
            this.pageDetail.startActivity(intent!!)
            return true
        }

        if (UiHelpers.menuItemTitleEquals(menu_item, "Make Sub-Admin")) {
            // Launch tag friend activity for admin type
            val intent: Intent = Intent(this.pageDetail, TagFriendPostActivity::class.java)
            intent.putExtra("from", "pagedetail")
            intent.putExtra("pageid", this.pageDetail.pageid)
            intent.putExtra("type", "admin")
            // Request code 102 for adding a sub-admin, versus 103 for the list, tells the two
            // launches apart in the activity's onActivityResult.
            this.pageDetail.startActivityForResult(intent, 102)
            return true
        }

        if (UiHelpers.menuItemTitleEquals(menu_item, "SubAdmin List")) {
            // Launch tag friend activity for admin list
            val intent: Intent = Intent(this.pageDetail, TagFriendPostActivity::class.java)
            intent.putExtra("from", "adminlist")
            intent.putExtra("pageid", this.pageDetail.pageid)
            this.pageDetail.startActivityForResult(intent, 103)
            return true
        }

        if (UiHelpers.menuItemTitleEquals(menu_item, "Block")) {
            // Show block page alert
            this.pageDetail.BlockAlert("Are you sure to block this page?", false)
            return true
        }

        if (UiHelpers.menuItemTitleEquals(menu_item, "Report")) {
            // Report the page
            this.pageDetail.reportPage(this.pageDetail.pageid!!)
            return true
        }

        if (UiHelpers.menuItemTitleEquals(menu_item, "Block List")) {
            // Launch the block page list activity
            val intent: Intent = Intent(this.pageDetail, LikelistActivity::class.java)
            intent.putExtra("pageid", this.pageDetail.pageid)
            intent.putExtra("userId", this.pageDetail.userId_2)
            // userId_2 is sent as userId, and this from value separates this launch from other
            // intents to LikelistActivity.
            intent.putExtra("from", "pageblockList")
            this.pageDetail.startActivity(intent!!)
            return true
        }

        if (UiHelpers.menuItemTitleEquals(menu_item, "Verify Page")) {
            // Launch the verification pager activity
            if (AppUtils.isAllowPost(this.pageDetail, 2)) {
                val intent: Intent = Intent(this.pageDetail, VerificationPagerActivity::class.java)
                intent.putExtra("pageid", this.pageDetail.pageid)
                intent.putExtra("profile_image_value", this.pageDetail.getProfile_image_value())
                intent.putExtra("pagename_value", this.pageDetail.getPagename_value())
                intent.putExtra("websitevalue", this.pageDetail.websitevalue)
                intent.putExtra("email_value", this.pageDetail.email_value)
                intent.putExtra("pagecategory_value", this.pageDetail.getPagecategory_value())
                intent.putExtra("phonevalue", this.pageDetail.phonevalue)
                intent.putExtra("companytypevalue", this.pageDetail.companytypevalue)
                intent.putExtra("companytypevalue", this.pageDetail.companytypevalue)
                intent.putExtra("ownername", this.pageDetail.ownername)
                intent.putExtra("location", this.pageDetail.getLocationame())
                // pagedetailModel and its result are asserted non-null, so the page details must
                // already be loaded or this throws before the activity starts.
                intent.putExtra("locationmodel", this.pageDetail.pagedetailModel!!.getResult()!!.pageUploadedLocation)
                intent.putExtra("verifymodel", this.pageDetail.pagedetailModel!!.getResult()!!.verify)
                this.pageDetail.startActivity(intent!!)
                // PageDetail is finished after the launch, so leaving the verification screen does
                // not return to this page.
                this.pageDetail.finish()
                return true
            }
        }


        // Unmatched titles and a refused verification also report the click as handled.
        return true
    }
}
