/*
 * Observes profile responses for ProfileActivity and applies them to its views. Each emission
 * first cancels the loading dialog, so it closes even for a null response. Status 1 fills in the
 * wallet, angel count and talent icon, then hands the whole object to reloadProfile. Status 0 with
 * a message records the block flag and shows the message.
 */
package com.chat.pickzon.app.new_ui.views.activitys

import android.view.View
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.chat.pickzon.app.Simpleclasses.LoaderUtils
import com.chat.pickzon.app.new_ui.model_class.UserInfoProfile
import app.cache.CacheApplication
import java.io.IOException

class ProfileLoadObserver(private val activity: ProfileActivity) : Observer<UserInfoProfile> {

    override fun onChanged(response: UserInfoProfile?) {
        LoaderUtils.cancel_dialog()
        response?.let { userInfo ->
            try {
                if (userInfo.status == 1) {
                    // An isWallet of 1 shows the wallet, and any other value leaves its visibility
                    // as it was rather than hiding it.
                    if (userInfo.payload!!.isWallet == 1) {
                        activity.coinWallet!!.setVisibility(View.VISIBLE)
                    }
                    if (userInfo.payload.angelsCount != null) {
                        activity.angel_count_txt!!.setText(userInfo.payload.angelsCount.toString())
                    }
                    // An empty talentCategory leaves the icon untouched; otherwise the value is
                    // loaded as an image source through Glide with the application context.
                    if (userInfo.payload!!.talentCategory != "") {
                        activity.talentCatImg!!.setVisibility(View.VISIBLE)
                        val context = CacheApplication.context!!
                        Glide.with(context).load(userInfo.payload!!.talentCategory).into(activity.talentCatImg!!)
                    }
                    activity.reloadProfile(userInfo)
                } else if (userInfo.status == 0 && userInfo.message != null) {
                    // On failure the payload may be absent; isBlock is updated only when it is
                    // present, and before the alert appears.
                    userInfo.payload?.let { activity.isBlock = it.isBlock }
                    activity.successAlert(userInfo.message)
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}
