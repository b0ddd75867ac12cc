/*
 * Shows the user's pending friend requests and lets each one be accepted or removed. onCreate sets
 * up the views and starts getFriendRequest, whose HTTP callback passes the raw response to
 * parse_friend_request_data. That method rebuilds datalist, refreshes FollowingAdapter and toggles
 * the empty-state layout. Adapter clicks go to acceptFriendRequest, which observes a LiveData
 * result from SocialFeedRepository and reloads the list on status 1. The back button and
 * onBackPressed share one rule: when the launching intent's noti_type equals "bg", they open
 * AppHomeScreenActivty as a fresh task instead of only closing.
 */
package com.chat.pickzon.app.new_ui.views.activitys

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chat.pickzon.R
import com.chat.pickzon.app.Following.FollowingUser
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository
import com.chat.pickzon.app.new_ui.views.adapter.FollowingAdapter

import java.io.IOException

import app.network.task.HttpPostTask

import org.apache.http.NameValuePair
import org.apache.http.message.BasicNameValuePair
import org.json.JSONException
import org.json.JSONObject

class FriendRequestActivity : AppCompatActivity() {
    var context:Context?=null
    var no_data_layout: RelativeLayout? = null
    var title_txt: TextView? = null
    var  recyclerView:RecyclerView?=null
    var pbar: ProgressBar? = null
    var datalist: java.util.ArrayList<FollowingUser>?=null
    var friendRequestAdapter:FollowingAdapter?=null
    var user_id:String?=null
    var noti_type: String? = null
    var feedsViewModel: SocialFeedRepository? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_friend_request)
        val supportActionBar = supportActionBar
        supportActionBar!!.hide()
        context=this
        feedsViewModel = SocialFeedRepository()
        title_txt = findViewById(R.id.title_txt)
        datalist=ArrayList<FollowingUser>()
        recyclerView=findViewById<View>(R.id.recylerview) as RecyclerView
        val layoutManager  = LinearLayoutManager(context)
        recyclerView!!.layoutManager = layoutManager
        recyclerView!!.setHasFixedSize(true)

        // friendRequestAdapter must be assigned before the response is parsed, because
        // parse_friend_request_data uses it with !!.
        getFriendRequest()
        // The clicked view id picks the action: accept_action_txt sends "1" and action_txt sends
        // "0", while clicks on any other view are ignored.
        friendRequestAdapter= FollowingAdapter(context, datalist) { view, position, item ->
            when(view.id){
              R.id.accept_action_txt->acceptFriendRequest(item,"1")
              R.id.action_txt->{
                  // we are using action_txt for delete request
                  acceptFriendRequest(item,"0")
              }
            }
        }


        // noti_type is only read during back navigation, so reading it after the request has
        // started does not change the result.
        noti_type = intent.getStringExtra("noti_type")
        recyclerView!!.setAdapter(friendRequestAdapter)
        no_data_layout = findViewById<RelativeLayout>(R.id.no_data_layout)
        pbar = findViewById(R.id.pbar)

        findViewById<View>(R.id.back_btn).setOnClickListener {
            // equals on a nullable String returns false when the extra is absent, so a missing
            // noti_type takes the plain back path.
            if (noti_type.equals("bg", false)) {
                val intent =
                    Intent(this@FriendRequestActivity, AppHomeScreenActivty::class.java).apply {


                        // CLEAR_TASK together with NEW_TASK removes the current task's activities,
                        // leaving the home screen as the only one.
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                startActivity(intent)
                finish()
            } else {
                onBackPressed()
            }
        }

    }

    /**
     * isAccept must be non-null because it is used with !!; a null object1 makes the sent id the
     * string "null".
     */
    private fun acceptFriendRequest(object1: FollowingUser?, isAccept: String?) {
        pbar?.visibility=View.VISIBLE
        // The onCreate instance is replaced with the one held by ViewModelProvider, so repeated
        // calls in this activity reuse the same object.
        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)

        var accpetRequest = feedsViewModel!!.getAccpetRequest(object1?._id.toString(),isAccept!!)
        // A null result or any status other than 1 only hides the progress bar and shows no
        // message.
        accpetRequest?.observe(this, Observer {
            if (it != null) {
                if (it.status==1) {
                    pbar?.visibility=View.GONE
                    try {

                        Toast.makeText(
                            applicationContext,
                            it.message.toString(),
                            Toast.LENGTH_LONG
                        ).show()
                        // The list is fetched again so that it shows the server's state after the
                        // action.
                        getFriendRequest()
                    } catch (exc: IOException) {
                        exc.printStackTrace()
                    }
                } else {

                    pbar?.visibility=View.GONE
                }
            } else {

                pbar?.visibility=View.GONE
            }
        })
    }


    private fun getFriendRequest()
    {
        // A null result is ignored, which leaves the list and the progress bar unchanged.
        val asyncGetFriendList = HttpPostTask(
                context,
                0,
                getString(R.string.please_wait_msg)
        ) { results ->
            if (results != null) {
                parse_friend_request_data(results.toString())
            }
        }
        val nameValuePairs = ArrayList<NameValuePair>()
        // Only the first page is requested, with at most 25 requests, and no further pages are
        // loaded.
        nameValuePairs.add(BasicNameValuePair("pageNumber", "1"))
        nameValuePairs.add(BasicNameValuePair("pageLimit", "25"))
        asyncGetFriendList.setConfig(
                "https://api.example/",
                "user/get-user-friend-request-list",
                nameValuePairs
        )
        asyncGetFriendList.execute()
    };

    private fun parse_friend_request_data(data: String) {
         // Clearing first makes each response replace the list rather than add to it.
         datalist!!.clear();
         friendRequestAdapter!!.notifyDataSetChanged()
        try {
            val response = JSONObject(data)
            val status = response.optInt("status")

            if (status == 1) {
                // getJSONArray throws when payload is missing; the catch below then leaves the
                // list empty and the progress bar unchanged.
                val jsonArray = response.getJSONArray("payload")
                var i = 0
                val len = jsonArray.length()
                while (i < len) {
                    val `object`=jsonArray.optJSONObject(i)
                    val item=FollowingUser()
                    item.id=`object`.optString("userId")
                    item.Tiktokname=`object`.optString("pickzonId")
                    item.name=`object`.optString("name")
                    item.celebrity=`object`.optInt("celebrity")
                    // Every "./" in the path is replaced by the API base address, so "./img/a.jpg"
                    // becomes that base followed by "img/a.jpg".
                    item.profile_pic = `object`.optString("profilePic").replace("./", "https://api.example/")
                    datalist!!.add(item)
                    friendRequestAdapter!!.notifyItemInserted(i)
                    ++i
                }
                friendRequestAdapter!!.notifyDataSetChanged()
                pbar!!.visibility = View.GONE
                // A successful response with an empty payload still shows the no-data layout.
                if (datalist!!.isEmpty()) {
                    no_data_layout!!.visibility = View.VISIBLE
                } else {
                    no_data_layout!!.visibility = View.GONE
                }
            } else {

                // This branch covers any status other than 1, including a missing status, which
                // optInt reads as 0.
                pbar!!.visibility = View.GONE
                no_data_layout!!.visibility = View.VISIBLE
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }


    /**
     * Applies the same "bg" rule as the back button, and in both branches the activity is closed
     * with finish.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (noti_type.equals("bg", false)) {
            val intent =
                Intent(this@FriendRequestActivity, AppHomeScreenActivty::class.java).apply {

                    flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                }
            startActivity(intent)
            finish()
        } else {
            finish()
        }
    }
}
