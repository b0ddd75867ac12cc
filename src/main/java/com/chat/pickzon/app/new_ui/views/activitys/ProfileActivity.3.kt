package com.chat.pickzon.app.new_ui.views.activitys

import android.content.Intent
import android.view.View
import callbacks.ApiFeedsCallBack
import com.chat.pickzon.app.new_ui.model_class.QrPayload
import com.chat.pickzon.app.new_ui.model_class.UserInfoProfile
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.app.new_ui.views.ProfileCodeQRActivity
import com.chat.pickzon.app.new_ui.views.fragment.ProfileFeedsFragment
import com.chat.pickzon.core.BaseActivity
import com.chat.pickzon.core.SessionManager
import unnamed.UiHelpers

class ProfileActivity : BaseActivity(), ApiFeedsCallBack, View.OnClickListener,
    ProfileFeedsFragment.ProfileFeedsListener {
    private var followed_id: String? = null
    private var userInfoProfileIntent: UserInfoProfile? = null

    /**
     * If followed_id is null, the equals check is false and nothing opens.
     */
    fun bottomDialogFriendReqeust() {
        // Only the owner of the profile gets the friend suggestions screen
        if(SessionManager.getInstance(this).currentUserID.equals(followed_id)) {
            startActivity(Intent(this@ProfileActivity, FriendsSuggestions::class.java)
                    .putExtra("noti_type","")
                    .putExtra("from_type","4"))
        }

    }

    fun bottomShareMyProfile() {
            // dataQR is only passed on when the stored QR value is non-empty.
            val dataQR=QrPayload(PickzonAppUtils.getUserProfileQR())

            // Without a stored profile QR code, one has to be created first
            if (PickzonAppUtils.getUserProfileQR().isNullOrEmpty()) {
                createQRCode()

            } else {

            // Both userInfoProfileIntent and its payload must already be set here, or the !!
            // operators throw.
            startActivity(Intent(this@ProfileActivity, ProfileCodeQRActivity::class.java)
                    .putExtra("followed_id",followed_id)
                    .putExtra("dataQR",dataQR)
                    .putExtra("userId",userInfoProfileIntent!!.payload!!.pickzonId))
         }
    }

    fun bottomShareOtherProfile() {
        val intentt = UiHelpers.createActionIntent(Intent.ACTION_SEND, "text/plain")
        // followed_id must be non-null before sharing, or !! throws. The link is the base URL with
        // the id appended.
        intentt.putExtra(Intent.EXTRA_TEXT, "https://www.social-app.example/profile/" + followed_id!!)
        // The chooser asks for the target app on every share.
        startActivity(Intent.createChooser(intentt, "Send to"))
    }

}
