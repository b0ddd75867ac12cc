/*
 * Sends taps on either user of an agency PK row to AgencyPK. It stores the tapped user's id and
 * picture and then requests that user's live status.
 */
package com.chat.pickzon.app.new_ui.views.activitys.golive.activities

import android.view.View
import app.live.model.AgencyPkPayload
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.views.activitys.golive.adapters.AgencyPkAdapter

class AgencyPkItemClickListener(private val agencyPk: AgencyPK): AgencyPkAdapter.PkItemListener {
    override fun onBtnClick(position: Int, item: AgencyPkPayload, view: View) {

        if (view.id == R.id.user2layout) {
            // The id and picture are stored before the request because the reply handler reads
            // them.
            agencyPk.clickedUserId= item.userInfo2.userId
            agencyPk.userProfilePic = item.userInfo2.profilePic
            agencyPk.getlivestatus(item.userInfo2.userId)
        }
        if (view.id == R.id.user1layout){
            agencyPk.clickedUserId= item.userInfo1.userId
            agencyPk.userProfilePic = item.userInfo1.profilePic
            agencyPk.getlivestatus(item.userInfo1.userId)
        }
    }
}
