/*
 * Turns a home-feed response into a launch of DemoStatusPlayActivity at the wall status that holds
 * the status whose id equals id. The loader dialog is dismissed whether or not a response arrives.
 * The body is read to a string and parsed with Gson into HomeFeedResponse; a null result or a
 * status other than 1 stops there. Otherwise the wall statuses are copied into a fresh
 * wallStatusList and searched in order, and the first match supplies the extras. An IOException
 * while reading is printed and the method ends.
 */
package com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds

import android.content.Intent
import androidx.lifecycle.Observer
import com.chat.pickzon.app.Simpleclasses.LoaderUtils
import com.chat.pickzon.app.new_ui.model_class.HomeFeedResponse
import com.chat.pickzon.app.new_ui.model_class.WallStatus
import com.chat.pickzon.app.new_ui.views.activitys.DemoStatusPlayActivity
import com.chat.pickzon.app.utils.AppLogger
import com.google.gson.Gson
import okhttp3.ResponseBody
import java.io.IOException

class WallStatusObserver(
    private var wallStatusList: ArrayList<WallStatus>?,
    private val id: String,
    private val detail: FeedsUserChatListDetail,
) : Observer<ResponseBody?> {

    override fun onChanged(response: ResponseBody?) {
        response?.let {
            LoaderUtils.cancel_dialog()
            // Replaced on every call, so it holds only this response's statuses and its indexes
            // line up with the wallstatus indexes searched below.
            wallStatusList = ArrayList<WallStatus>()
            try {
                // string() consumes the body, so it is read only once here.
                val responces = response.string()
                val homePojo: HomeFeedResponse? =
                    Gson().fromJson(responces, HomeFeedResponse::class.java)
                if (homePojo == null) return@let
                if (homePojo.status != 1) {
                    return@let
                } else {
                    Gson().toJson(homePojo)
                }
                // A missing payload or status list ends without opening the player.
                val wallStatuses = homePojo.commonPayload?.wallstatus ?: return@let
                wallStatusList?.addAll(wallStatuses)
                AppLogger.d("statusObj id", id.toString())
                // Open the player at the first wall status that holds the requested status id
                for (i in 0 until homePojo.commonPayload!!.wallstatus!!.size) {
                    for (j in 0 until homePojo.commonPayload!!.wallstatus!![i].status!!.size) {
                        // Example: if id matches the first status of wallstatus entry 2, the
                        // player gets wallStatusList[2] as Wallstatus, the whole list as alldata,
                        // and "2" as playedposition.
                        if (id.equals(
                                homePojo.commonPayload!!.wallstatus!!.get(i).status!!.get(j).statusId
                            )
                        ) {
                            // Any failure while logging or starting the activity is printed and
                            // the search still stops.
                            try {
                                AppLogger.d(
                                    "statusObj ",
                                    homePojo.commonPayload!!.wallstatus!!.get(i).status!!.get(j).statusId
                                        .toString()
                                )
                                AppLogger.d("statusObj position ", i.toString())
                                val intent = Intent(detail, DemoStatusPlayActivity::class.java)
                                intent.putExtra("Wallstatus", wallStatusList?.get(i))
                                intent.putExtra("alldata", wallStatusList)
                                intent.putExtra("playedposition", i.toString())
                                detail.startActivity(intent)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            // Only the first match opens the player; later wall statuses with the
                            // same id are ignored.
                            return@let
                        }
                    }
                }

            } catch (e: IOException) {
                e.printStackTrace()
            }
        } ?: run {
            LoaderUtils.cancel_dialog()
        }


    }

}
