package com.chat.pickzon.app.new_ui.views.activitys.group.actvities

import android.content.Intent
import android.content.pm.PackageManager
import android.provider.MediaStore
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chat.pickzon.app.Simpleclasses.LoaderUtils
import com.chat.pickzon.app.new_ui.imagepicker.MainActivity
import com.chat.pickzon.app.new_ui.model_class.PageInfo
import com.chat.pickzon.app.new_ui.model_class.WallStatus
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository
import com.chat.pickzon.app.new_ui.viewModel.LiveViewModel
import com.chat.pickzon.app.new_ui.views.activitys.ProfileActivity
import com.chat.pickzon.app.utils.AppLogger
import com.chat.pickzon.app.utils.MyExoPlayer
import app.pages.UserPagesAdapter
import com.chat.pickzon.core.model.EventData
import com.google.android.material.appbar.AppBarLayout
import java.io.IOException
import java.util.ArrayList
import org.json.JSONException
import org.json.JSONObject
import callbacks.ApiFeedsCallBack
import com.chat.pickzon.app.new_ui.views.fragment.CommentCountListener
import callbacks.VideoCallback

class GroupDashboard: AppCompatActivity(), VideoCallback  ,
    ApiFeedsCallBack,
    AppBarLayout.OnOffsetChangedListener, CommentCountListener {
    private var mMyExoPlayer: MyExoPlayer? = null

    companion object {
        /**
         * Reading this before it is assigned throws UninitializedPropertyAccessException.
         */
        lateinit var PERMISSIONS: Array<String>
    }

    var progress_bar:ProgressBar?=null
    private var swipeRefresh: SwipeRefreshLayout? = null
    private var wallStatusList: ArrayList<WallStatus>? = ArrayList()
    private var videoLinearlayout:LinearLayout?=null
    var userPagesList: MutableList<PageInfo>? = null

    lateinit var viewModel: LiveViewModel


    var deletePosition = -1
    var develpermentMode = true


    /**
     * Deletes the group on the server, then drops row positon from userPagesList and refreshes the
     * adapter. A null groupId throws at the !! call below.
     */
    fun deletegroup(groupId: String?,positon: Int,userPagesAdapter: UserPagesAdapter?) {
        LoaderUtils.Show_loader(this, false, false)
        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        feedsViewModel.deleteGroup(groupId!!)?.observe(this
        ) { response ->
            if (response != null) {
                val message: String
                try {
                    // The loader is closed before parsing, so every path after a non-null response
                    // hides it.
                    LoaderUtils.cancel_loader()
                    val responseData = response.string()
                    val jsonObject = JSONObject(responseData)
                    // optString gives an empty string when "message" is missing, so the toast can
                    // be blank.
                    message = jsonObject.optString("message")

                    // optInt gives 0 when "status" is missing, so a missing status counts as
                    // failure and the list is left unchanged.
                    val success = jsonObject.optInt("status")
                    if (success != 1) {
                        LoaderUtils.cancel_loader()
                        return@observe
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                    LoaderUtils.cancel_loader()
                    return@observe
                }
                try {
                    if (userPagesList != null) {
                        // An empty list skips removal. A position outside 0..size-1 throws in
                        // removeAt, and the catch below then skips the toast.
                        if (userPagesList!!.size > 0) {
                            userPagesList!!.removeAt(positon)
                            userPagesAdapter!!.notifyDataSetChanged()
                        }
                    }

                    Toast.makeText(this, "" + message, Toast.LENGTH_LONG).show()
                }catch (e:Exception){
                }
            }
        }
    }
    fun getMsisdnId(msisdnId:String){
        progress_bar?.visibility= View.VISIBLE
        val parts = msisdnId.replace("@","")
        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        feedsViewModel.getMsisdnId(parts.trim()).observe(this
        ) { payloadInfo ->
            progress_bar?.visibility= View.GONE
            if (payloadInfo != null) {
                try {
                    if (payloadInfo.payload != null) {
                        val recName = payloadInfo.payload
                        val friendIntent = Intent(this, ProfileActivity::class.java)
                        friendIntent.putExtra("followed_Id", recName.userId.toString()
                            .toString())
                        startActivity(friendIntent)
                    }else{
                        Toast.makeText(this, "Currently User Does't exit.", Toast.LENGTH_LONG).show()
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }
    private fun getNotiAck() {
        val data = EventData()
        if (data.equals("sc_feed_notification_ack")) {
            val count = data.objectsArray[0].toString()
            try {
                Toast.makeText(this ,  JSONObject(count).getString("count").toString(), Toast.LENGTH_LONG).show()
            } catch (e: JSONException) {
                AppLogger.e("FeedsFragment.TAG", "", e)
            }
        }
    }

    private fun openCameraRecGallery(feedType: String) {
        val intent = Intent(this@GroupDashboard, MainActivity::class.java)
        intent.putExtra("addon_type", "add")
        intent.putExtra("feed_type", feedType)
        startActivity(intent)
    }

    private fun openCameraToCaptureVideo() {
        val packageManager = this.packageManager

        // Without any camera, nothing is launched. The result comes back to onActivityResult with
        // request code 2000.
        if (packageManager?.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)!!) {
            val takeVideo = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
            startActivityForResult(takeVideo, 2000)
        }
    }


}
