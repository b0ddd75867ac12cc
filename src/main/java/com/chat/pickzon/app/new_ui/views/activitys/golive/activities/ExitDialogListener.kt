/*
 * Handles the exit confirmation dialog shown from PKGameActivity. Both buttons dismiss the dialog,
 * and the positive one also calls finishGoToLive. Only when built with isClose true does it also
 * end the session and navigate away, chosen by a case-sensitive match on the activity's from
 * value. playlive returns to PlayLiveBroadcastActivity with lastplayingroomid as roomId,
 * golivepreview and golive open GoLivePreviewActivity, and every other value goes to
 * AppHomeScreenActivty.
 */
package com.chat.pickzon.app.new_ui.views.activitys.golive.activities

import android.content.Intent
import com.chat.pickzon.app.dialog.ConfirmDialog2
import com.chat.pickzon.app.new_ui.views.activitys.AppHomeScreenActivty

class ExitDialogListener(
    private val dialog: ConfirmDialog2,
    private val activity: PKGameActivity,
    private val isClose: Boolean
) :
    ConfirmDialog2.ConfirmDialogListener {

    override fun onPositiveButtonClick() {
        dialog.dismiss()
        activity.finishGoToLive()
        if (isClose) {
            // A host exits its own live session, while a viewer leaves both host rooms in turn,
            // host1 then host2.
            if (activity.isHost)
                activity.exitGoLive()
            else {
                activity.leaveRoom(activity.host1)
                activity.leaveRoom(activity.host2)
            }
            if (activity.from.equals("home", ignoreCase = false)) {
                val intent =
                    Intent(activity, AppHomeScreenActivty::class.java)
                activity.startActivity(intent)
                activity.finish()
            } else if (activity.from.equals("story", ignoreCase = false)) {
                val intent =
                    Intent(activity, AppHomeScreenActivty::class.java)
                activity.startActivity(intent)
                activity.finish()
            } else if (activity.from.equals("playlive", ignoreCase = false)) {

                val intent = Intent(
                    activity,
                    PlayLiveBroadcastActivity::class.java
                )
                intent.putExtra(
                    "roomId",
                    activity.lastplayingroomid
                )
                activity.startActivity(intent)
                activity.finish()
            } else if (activity.from.equals("golivepreview", ignoreCase = false)) {
                activity.startActivity(
                    Intent(
                        activity.applicationContext,
                        GoLivePreviewActivity::class.java
                    )
                )
                activity.finish()
            } else if (activity.from.equals("golive", ignoreCase = false)) {
                activity.startActivity(
                    Intent(
                        activity.applicationContext,
                        GoLivePreviewActivity::class.java
                    )
                )
                activity.finish()
            } else {
                val intent =
                    Intent(activity, AppHomeScreenActivty::class.java)
                activity.startActivity(intent)
                activity.finish()
            }
        }
    }

    /**
     * Cancelling only closes the dialog; the activity keeps running unchanged.
     */
    override fun onNegativeButtonClick() {
        dialog.dismiss()
    }
}
