/*
 * Lets the user pick friends, members or admins and hands the picks back in a way chosen by the
 * "from" extra. onCreate starts one loader; each observes SocialFeedRepository LiveData, parses
 * FriendListResponse2 with Gson, marks rows whose tiktokname is in the session's comma-separated
 * tagFriendName, and installs a TagFriendAdapter with a matching click listener. Those listeners
 * and FriendListScrollListener change the public fields friendListData, selectedlist, isLoading
 * and pageNo. backGo, run by the done button and by back, turns the marked rows into
 * comma-prefixed id and name strings and then calls an invite API, sets a result or writes
 * SessionManager.
 */
package com.chat.pickzon.app.new_ui.views.activitys

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chat.pickzon.R
import com.chat.pickzon.app.Simpleclasses.ApiClient
import com.chat.pickzon.app.Simpleclasses.LoaderUtils
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse
import com.chat.pickzon.app.new_ui.model_class.Friend
import com.chat.pickzon.app.new_ui.model_class.FriendListResponse2
import com.chat.pickzon.app.new_ui.utils.ApiRequestUtils
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository
import com.chat.pickzon.app.new_ui.views.adapter.TagFriendAdapter
import com.chat.pickzon.app.utils.AppLogger
import com.chat.pickzon.core.BaseActivity
import com.chat.pickzon.core.SessionManager
import com.google.gson.Gson
import okhttp3.ResponseBody
import java.io.IOException
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class TagFriendPostActivity : BaseActivity() {

    /**
     * Shown before a loader or page request runs; the response handlers hide it again.
     */
    var progress_bar: ProgressBar? = null
    /**
     * Replaced by each loader and each search reply; the click listeners read it through the
     * activity, so they notify the adapter currently attached.
     */
    var tagFriendAdapter: TagFriendAdapter? = null
    /**
     * Rows handed to the adapter. getFriendList appends pages to it and clears it for a search;
     * the other loaders replace it with the server's list. Only the default branch of onCreate
     * creates it up front, which getFriendList relies on.
     */
    var friendListData: ArrayList<Friend?>? = null
    var backImageView: ImageView? = null
    var doneTextView: TextView? = null
    var searchView: SearchView? = null
    var friendListRecyclerView: RecyclerView? = null
    var noDataLayout: LinearLayout? = null
    var tagFriendList: ArrayList<String>? = null
    /**
     * Comma-joined names read from SessionManager; each loader splits it and marks rows whose
     * tiktokname equals one part exactly.
     */
    var tagFriendName: String? = ""
    /**
     * Origin of this screen, taken from the "from" extra; it selects the loader, the search mode
     * and how backGo returns picks. A missing extra becomes the text "null" through the string
     * template and takes the default loader.
     */
    var from: String = ""
    /**
     * Filled from the "isReturn" extra only for pagedetail and GroupDetails, and only when
     * non-empty; the value "No" makes backGo send invites.
     */
    var isReturn :String = ""
    /**
     * Group id from the "pageid" extra in the GroupDetails branch, sent with group invites.
     */
    var group_id:String=""

    /**
     * Picks kept in click order by the FriendFeed listeners; for uploadpost and storypost backGo
     * builds its ids, names and limit check from it.
     */
    var selectedlist: ArrayList<Friend?>? = null

    var feedsViewModel: SocialFeedRepository? = null

    /**
     * Set by FriendListScrollListener before it asks for a page and reset by getFriendList's
     * observer once a reply arrives.
     */
    var isLoading = false

    /**
     * Page last requested; starts at 1 and is raised by FriendListScrollListener before each
     * request.
     */
    var pageNo = 1

    /**
     * Gathers picks two ways: friendIds and friendNames from rows whose isSelect is "true", and
     * ids and names from selectedlist in click order. Both strings start with a comma, so ids 7
     * and 9 give ",7,9". Invite origins with isReturn "No" send the marked ids; every other case
     * returns or stores the picks by origin.
     */
    private fun backGo() {
        var friendIds = ""
        var friendNames = ""
        // Entries must be non-null; each match appends a comma and the id, and a comma and the
        // name, so position n in friendIds pairs with position n in friendNames.
        friendListData?.forEachIndexed { index, item ->
            if (item!!.isSelect.equals("true")) {
                friendIds = friendIds + ',' + item.id
                friendNames = friendNames + ',' + item.tiktokname
            }
        }



       var ids=""
       var names=""

       // Same format built from selectedlist, read only by the uploadpost and storypost branches.
       selectedlist!!.forEach{
           item->
           ids = ids + ',' + item!!.id
           names = names + ',' + item.tiktokname

       }

        // This check is separate from the if/else below, so a pagedetail call that sends invites
        // also passes through the else branch further down and returns friend_id and friend_name.
        if (from == "pagedetail" && isReturn == "No"){

            if (!friendIds.equals("")){
                // substring(1) drops the leading comma: ",7,9" becomes "7,9", which splits into
                // ["7", "9"] for the invite array. An empty friendIds skips the call.
                val ss = friendIds.substring(1)

                val items1: List<String> = ss.split(",")
                var a: ArrayList<String> = ArrayList()
                a.addAll(items1)

                call_api_forInvite(a )
            }

        }


        // GroupDetails with isReturn "No" sends group invites instead of returning a result; the
        // result branches below run only when this test fails. With nothing marked, no call is
        // made.
        if (from=="GroupDetails" && isReturn == "No"){

                if (!friendIds.equals("")){
                    val ss = friendIds.substring(1)

                    val items1: List<String> = ss.split(",")
                    var a: ArrayList<String> = ArrayList()
                    a.addAll(items1)

                    call_api_forInviteGroup(a )
                }

        }else {



        // These origins return the marked rows through setResult under friend_id and friend_name;
        // create_page also stores them in SessionManager.
        if (from == "create_page" || from == "pagedetail" || from == "adminlist" || from=="GroupDetails" || from=="groupadminlist") {
            val resultIntent = Intent()
            resultIntent.putExtra("friend_id", friendIds)
            resultIntent.putExtra("friend_name", friendNames)
            setResult(RESULT_OK, resultIntent)
            if (from == "create_page") {
                SessionManager.getInstance(this).tagFriendId = friendIds
                SessionManager.getInstance(this).tagFriendName = friendNames
            }
            finish()
        } else if (from == "uploadpost") {
            val sepIds = ids.split(",")
            Log.d("tag", " friendidlist data  "+ selectedlist!!.size)
            if (selectedlist!!.size > 20) {
                Toast.makeText(this, "Only 20 friends allowed", Toast.LENGTH_LONG).show()
            } else {
                SessionManager.getInstance(this).setTagFriendId(ids)
                SessionManager.getInstance(this).setTagFriendName(names)
                finish()
            }
        } else if (from == "storypost") {
            // storyPosition from the launching intent is sent back with the picks, and the !!
            // needs that intent to carry extras. Up to 10 picks are allowed.
            val bundle: Bundle = intent.extras!!
            val storyPosition = bundle.getInt("storyPosition")
            val sepIds = ids.split(",")
            Log.d("tag", " friendidlist data  "+ selectedlist!!.size)
            if (selectedlist!!.size > 10) {
                Toast.makeText(this, "Only 10 friends allowed", Toast.LENGTH_LONG).show()
            } else {
                try {
                    val resultIntent = Intent()
                    resultIntent.putExtra("tagFriendId", ids)
                    resultIntent.putExtra("tagFriendName", names)
                    resultIntent.putExtra("storyPosition", storyPosition)
                    setResult(RESULT_OK, resultIntent)
                    finish()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            // The leading comma adds an empty first element. ",7,9" splits into 3 parts for 2
            // friends, and no selection still splits into 1 part. The limit of 20 allows one part
            // more for that empty element.
            val sepIds = friendIds.split(",")
            Log.d("tag", " friendidlist data  "+sepIds.size)
            if (sepIds.size > 21) {
                Toast.makeText(this, "Only 20 friends allowed", Toast.LENGTH_LONG).show()
            } else {
                SessionManager.getInstance(this).setTagFriendId(friendIds)
                SessionManager.getInstance(this).setTagFriendName(friendNames)
                finish()
            }
        }
    }
    }

    /*Api to send invitation*/
    private fun call_api_forInvite(inviteList: List<String>) {
        // Builds {pageId, invite} from the "pageid" extra and the ids, posts it to
        // page/page-invite, and shows the loader that onInviteResultReceived cancels. A missing
        // "pageid" is sent as the text "null".
        val inviteIds = JSONArray(inviteList)
        LoaderUtils.loadDialog(this, false, resources.getString(R.string.please_wait_msg))
        val params = JSONObject()
        try {
            val bundle: Bundle = intent.extras!!
            params.put("pageId", "${bundle.getString("pageid")}")
            params.put("invite", inviteIds)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        ApiClient.Call_Api_POST(
            this,
            ApiRequestUtils.buildUrlNew + "page/page-invite",
            params,
          {onInviteResultReceived(it)}
           )
    }

    /**
     * A response with a "message" key shows that message and closes the screen; a null response or
     * one without the key only cancels the loader and leaves the screen open.
     */
    private fun onInviteResultReceived(response: String?) {
        try {
            if (response != null) {
                val json = JSONObject(response)
                if (json.has("message")) {
                     Toast.makeText(this,""+json.optString("message"), Toast.LENGTH_LONG).show()
                    finish()
                }
            }
            LoaderUtils.cancel_dialog()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends group_id and the ids through SocialFeedRepository.getGroupInvite and observes the
     * reply: status 1 shows the server message, any other status a generic toast, and both close
     * the screen; a null reply leaves it open.
     */
    private fun call_api_forInviteGroup(groupinviteList: ArrayList<String>){


        // ViewModelProvider hands back the instance kept for this activity, replacing the plain
        // SocialFeedRepository made in onCreate; each loader does the same before its call.
        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        val getGroupInvite = feedsViewModel!!.getGroupInvite(group_id,groupinviteList)
        getGroupInvite?.observe(this) { response: ErrorResponse? ->

            if (response != null) {
                try {
                    Log.d("tag", "invitea group " + response.status)
                    if (response.status == 1) {
                        Toast.makeText(this, ""+response.message, Toast.LENGTH_LONG).show();
                        finish()

                    }else {
                        Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show()
                        finish()
                    }

                } catch (e1: Exception) {
                    e1.printStackTrace()
                }
            }
        }


    }



    /**
     * Local search for origins that load a full list: rows whose firstName contains the query,
     * ignoring case, go to the adapter's filterList. Rows with a null firstName never match.
     */
    private fun filterData(query: String?) {
        val filterList = ArrayList<Friend>()
        friendListData?.forEach { friend ->

            if(friend!!.firstName?.lowercase()?.contains(query?.lowercase()!!) == true){
                filterList.add(friend)
            }
        }
        // An empty result is not passed on, so a query with no match leaves the previous rows on
        // screen.
        if (filterList.isNotEmpty()) {
            tagFriendAdapter?.filterList(filterList)
        }
    }


    /**
     * Fetches a page of 25 friends, or search results when search is not empty. A paged reply is
     * appended to friendListData; page 1 builds the adapter with FriendFeedSelectListener and
     * later pages only notify it. A search reply replaces the rows and gets a new adapter with
     * FriendFeedToggleListener.
     */
    fun getFriendList(page: Int ,search:String?) {
        // A search starts from an empty list; a null search also counts as a search here.
        if (!search.equals("")){
            friendListData!!.clear()

        }
        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        val friendData = feedsViewModel!!.getFriendListData(page,25,search)
        friendData?.observe(this, Observer<ResponseBody> { response: ResponseBody? ->
            if (response != null) {
                try {
                    // Spinner and isLoading are reset before the stale-reply check, so a dropped
                    // reply still lets the next page load.
                    progress_bar?.visibility = View.GONE
                    isLoading = false
                    // A search reply whose text no longer matches the SearchView is ignored:
                    // typing "an" then "ann" sends two requests, and a late reply to "an" returns
                    // here instead of replacing the "ann" rows.
                    if (!search.equals("") && search != searchView?.query?.toString()) return@Observer
                    val gson = Gson()
                    // string() consumes the body, so it is read only once, here.
                    val responseJson = response.string()
                    val friendsListResponse = gson.fromJson(
                        responseJson,
                        FriendListResponse2::class.java
                    )
                    if (friendsListResponse != null) {
                        friendsListResponse.status
                        if (friendsListResponse.status == 1) {

                            // Mark friends already tagged in this session as selected
                            tagFriendName = SessionManager.getInstance(applicationContext).tagFriendName
                            // Names are compared in full, so "Ann" marks every row whose
                            // tiktokname is exactly "Ann" and no row named "Anna".
                            val SplitTgName = tagFriendName!!.split(",");

                            for (i in 0 until friendListData!!.size) {
                                for (j in SplitTgName.indices) {
                                    if (friendListData!![i]!!.tiktokname.equals(SplitTgName[j])) {
                                        friendListData!![i]!!.isSelect = "true"
                                        // contains keeps a row from being added again when later
                                        // replies repeat this pass over the same rows.
                                        if (!selectedlist!!.contains(friendListData!![i])) {
                                            selectedlist!!.add(friendListData!![i])
                                        }
                                    }
                                }
                            }
                        // An empty search means paging mode.
                        if (search.equals("")){
                            friendsListResponse.friends?.let { friendListData!!.addAll(it) }
                            // Page 1 creates and attaches the adapter; later pages only notify the
                            // adapter made for page 1.
                            if (page == 1) {
                                tagFriendAdapter = TagFriendAdapter(
                                    this,
                                    friendListData!!,
                                    FriendFeedSelectListener(this)
                                )
                                friendListRecyclerView?.setAdapter(tagFriendAdapter)
                            } else {
                                tagFriendAdapter!!.notifyDataSetChanged()
                            }

                        }else{
                            // Search results replace the rows rather than append, and a new
                            // adapter with the toggle listener is attached.
                            friendListData!!.clear()
                            friendsListResponse.friends?.let { friendListData!!.addAll(it) }
                            tagFriendAdapter =
                                FriendFeedToggleListener(this).let {
                                    TagFriendAdapter(
                                        this,
                                        friendListData!!,
                                        it
                                    )
                                }
                            friendListRecyclerView?.setAdapter(tagFriendAdapter)
                        }

                            // No rows shows the no-data layout and hides the done button.
                            if (friendListData!!.size < 1) {
                                noDataLayout?.visibility = View.VISIBLE
                                doneTextView?.visibility = View.GONE
                            } else {
                                noDataLayout?.visibility = View.GONE
                                doneTextView?.visibility = View.VISIBLE
                            }
                        } else {
                            // A status other than 1 shows the server's message and leaves the list
                            // as it was.
                            Toast.makeText(this, friendsListResponse.message, Toast.LENGTH_LONG)
                                .show()
                        }
                    }
                } catch (e1: IOException) {
                    // A failed body read hides the spinner; isLoading was already reset above.
                    e1.printStackTrace()
                    progress_bar?.visibility = View.GONE
                }
            } else {
                // A null reply only hides the spinner.
                progress_bar?.visibility = View.GONE
            }
        })
    }



    /**
     * Loads the page's friend list for pageId and type, replaces friendListData with it, marks
     * rows whose tiktokname is in the session tag names, and shows them with
     * PageFriendToggleListener. Marked rows stay out of selectedlist; backGo reads isSelect for
     * this origin.
     */
    private fun getPageFriendList(pageId:String,type:String){

        progress_bar?.visibility = View.VISIBLE
        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        val FriendListData = feedsViewModel!!.getPageFriendListData(pageId,type)
        FriendListData?.observe(this,Observer<ResponseBody> {

                response: ResponseBody? ->

            if (response != null) {

                try {
                    progress_bar?.visibility = View.GONE
                    val gson = Gson()
                    val responseJson = response.string()
                    val userResponse = gson.fromJson(responseJson, FriendListResponse2::class.java)

                    if (userResponse != null) {
                        val size = userResponse.friends?.size
                        val status = userResponse.status

                        if (status == 1) {


                            // The cast needs the friends field to be a non-null ArrayList; Gson
                            // builds List fields as ArrayList, and a null field makes the cast
                            // throw.
                            friendListData=userResponse.friends as ArrayList<Friend?>

                            tagFriendName = SessionManager.getInstance(applicationContext).tagFriendName
                            val SplitTgName = tagFriendName!!.split(",");

                            for (i in 0 until friendListData!!.size) {

                                    for (j in SplitTgName.indices) {
                                        if (friendListData!![i]!!.tiktokname.equals(SplitTgName[j])) {
                                            friendListData!![i]!!.isSelect = "true"
                                        }
                                    }
                                }




                            tagFriendAdapter = TagFriendAdapter(
                                this,
                                friendListData!!,
                                PageFriendToggleListener(this)
                            )
                            friendListRecyclerView?.adapter = tagFriendAdapter
                            if (friendListData!!.size < 1){
                                noDataLayout?.visibility = View.VISIBLE
                                doneTextView?.visibility = View.GONE
                            } else {
                                noDataLayout?.visibility = View.GONE
                                doneTextView?.visibility = View.VISIBLE
                            }

                        }else {
                            Toast.makeText(this, userResponse.message, Toast.LENGTH_LONG).show()
                        }
                    }
                } catch (e1: IOException) {
                    e1.printStackTrace()
                    progress_bar?.visibility = View.GONE
                }
            }else
                progress_bar?.visibility = View.GONE
        })
    }


    /**
     * Loads group sub-admins for the id passed as pageId. An empty or missing list shows the
     * no-data layout and hides the list itself; otherwise the rows are marked from the session
     * names and shown with GroupSubadminToggleListener.
     */
    private fun getgroupSubadmin(pageId:String) {

        progress_bar?.visibility = View.VISIBLE
        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        val addpageadmin = feedsViewModel!!.getgroupSubdminListData(pageId)
        addpageadmin?.observe(this, Observer { response: ResponseBody? ->

            var userResponse:FriendListResponse2

            try {
                progress_bar?.visibility = View.GONE
                val gson = Gson()
                // The !! means this observer expects a non-null reply.
                val responseJson = response!!.string()
                userResponse = gson.fromJson(responseJson, FriendListResponse2::class.java)
                if (userResponse.status == 1) {
                    // The null test comes first, so the !! calls after it are reached only with a
                    // list.
                    if (userResponse.friends == null || userResponse.friends!!.size==0 || userResponse.friends!!.isEmpty()){
                        noDataLayout?.visibility = View.VISIBLE
                        doneTextView?.visibility = View.GONE
                        friendListRecyclerView!!.visibility = View.GONE
                    }else{
                        noDataLayout?.visibility = View.GONE
                        doneTextView?.visibility = View.VISIBLE
                        friendListRecyclerView!!.visibility = View.VISIBLE


                            friendListData =userResponse.friends as ArrayList<Friend?>

                            tagFriendName = SessionManager.getInstance(applicationContext).tagFriendName
                            val SplitTgName = tagFriendName!!.split(",")

                            for (i in 0 until friendListData!!.size) {

                                for (j in SplitTgName.indices) {
                                    if (friendListData!![i]!!.tiktokname.equals(SplitTgName[j])) {
                                        friendListData!![i]!!.isSelect = "true"
                                    }
                                }
                            }

                            tagFriendAdapter = TagFriendAdapter(this ,friendListData!! ,GroupSubadminToggleListener(this))
                            friendListRecyclerView?.adapter = tagFriendAdapter


                    }

                }else {
                    Toast.makeText(this, userResponse.message, Toast.LENGTH_LONG).show()
                }   }
            catch(e1: IOException)
            {
                e1.printStackTrace()
                progress_bar?.visibility = View.GONE
            }
        })

    }

    /**
     * Loads the list for likeid through getpageadminListData, the same repository call
     * getpageadmin uses, and shows it with LikeListToggleListener.
     */
    private fun getlikeList(likeid :String) {

        progress_bar?.visibility = View.VISIBLE
        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        val addpageadmin = feedsViewModel!!.getpageadminListData(likeid)
        addpageadmin?.observe(this, Observer { response: ResponseBody? ->

            var userResponse:FriendListResponse2

            try {
                progress_bar?.visibility = View.GONE
                val gson = Gson()
                val responseJson = response!!.string()
                userResponse = gson.fromJson(responseJson, FriendListResponse2::class.java)
                if (userResponse != null) {
                    userResponse.status
                    if (userResponse.status == 1) {

                        // The !! expects friends to be present when status is 1; a status of 1
                        // with no rows shows the server message instead of the no-data layout.
                        if (userResponse.friends!!.size > 0) {

                            friendListData = userResponse.friends as ArrayList<Friend?>

                            tagFriendName = SessionManager.getInstance(applicationContext).tagFriendName
                            val SplitTgName = tagFriendName!!.split(",")

                            for (i in 0 until friendListData!!.size) {

                                for (j in SplitTgName.indices) {
                                    if (friendListData!![i]!!.tiktokname.equals(SplitTgName[j])) {
                                        friendListData!![i]!!.isSelect = "true"
                                    }
                                }
                            }
                            tagFriendAdapter = TagFriendAdapter(
                                this,
                                friendListData!!,
                                LikeListToggleListener(this)
                            )
                            friendListRecyclerView?.adapter = tagFriendAdapter

                            if (friendListData!!.size < 1) {
                                noDataLayout?.visibility = View.VISIBLE
                                doneTextView?.visibility = View.GONE
                            } else {
                                noDataLayout?.visibility = View.GONE
                                doneTextView?.visibility = View.VISIBLE
                            }
                        } else {
                            Toast.makeText(this, userResponse.message, Toast.LENGTH_LONG).show()
                        }
                    }else {
                        Toast.makeText(this, userResponse.message, Toast.LENGTH_LONG).show()
                    }
                }
            } catch (e1: IOException) {
                e1.printStackTrace()
                progress_bar?.visibility = View.GONE
            }
        })
    }


    /**
     * Loads page admins for pageId and shows them with PageAdminToggleListener; onCreate labels
     * the done button "Remove Admin", and backGo returns the rows marked "true" as friend_id.
     */
    private fun getpageadmin(pageId: String) {

        progress_bar?.visibility = View.VISIBLE
        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        val addpageadmin = feedsViewModel!!.getpageadminListData(pageId)
        addpageadmin?.observe(this, Observer { response: ResponseBody? ->

            var userResponse:FriendListResponse2
            try {
                progress_bar?.visibility = View.GONE
                val gson = Gson()
                val responseJson = response!!.string()
                userResponse = gson.fromJson(responseJson, FriendListResponse2::class.java)
                if (userResponse != null) {
                    userResponse.status
                    if (userResponse.status == 1) {

                        // An empty list shows the server message instead of the no-data layout.
                        if (userResponse.friends!!.size > 0) {
                            friendListData = userResponse.friends as ArrayList<Friend?>
                            tagFriendName = SessionManager.getInstance(applicationContext).tagFriendName
                            val SplitTgName = tagFriendName!!.split(",");

                            for (i in 0 until friendListData!!.size) {

                                for (j in SplitTgName.indices) {
                                    if (friendListData!![i]!!.tiktokname.equals(SplitTgName[j])) {
                                        friendListData!![i]!!.isSelect = "true"
                                    }
                                }
                            }
                            tagFriendAdapter = TagFriendAdapter(
                                this,
                                friendListData!!,
                                PageAdminToggleListener(this)
                            )
                            friendListRecyclerView?.adapter = tagFriendAdapter

                            if (friendListData!!.size < 1) {
                                noDataLayout?.visibility = View.VISIBLE
                                doneTextView?.visibility = View.GONE
                            } else {
                                noDataLayout?.visibility = View.GONE
                                doneTextView?.visibility = View.VISIBLE
                            }
                        } else {
                            Toast.makeText(this, userResponse.message, Toast.LENGTH_LONG).show()
                        }
                    }else {
                        Toast.makeText(this, userResponse.message, Toast.LENGTH_LONG).show()
                    }
                }
            } catch (e1: IOException) {
                e1.printStackTrace()
                progress_bar?.visibility = View.GONE
            }
        })
    }

    /**
     * Loads the group's invite list for pageId and type and shows it with
     * GroupInviteToggleListener. Rows matching the session tag names are marked and also added to
     * selectedlist, which backGo does not read for GroupDetails.
     */
    fun getGroupFriendList(pageId:String ,type:String){
        progress_bar?.visibility = View.VISIBLE
        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        val FriendListData = feedsViewModel!!.getGroupInviteList(pageId,type)
        FriendListData?.observe(this,Observer<ResponseBody> {

                response: ResponseBody? ->

                try {
                    progress_bar?.visibility = View.GONE
                    val gson = Gson()
                    // The !! means this observer expects a non-null reply.
                    val responseJson = response!!.string()
                    val userResponse = gson.fromJson(responseJson, FriendListResponse2::class.java)

                    if (userResponse != null) {
                        userResponse.status
                        if (userResponse.status == 1) {


                            // Same cast rule as in getPageFriendList: friends must be a non-null
                            // ArrayList.
                            friendListData=userResponse.friends as ArrayList<Friend?>

                            tagFriendName = SessionManager.getInstance(applicationContext).tagFriendName
                            val SplitTgName = tagFriendName!!.split(",")

                            for (i in 0 until friendListData!!.size) {

                                for (j in SplitTgName.indices) {
                                    if (friendListData!![i]!!.tiktokname.equals(SplitTgName[j])) {
                                        friendListData!![i]!!.isSelect = "true"
                                        selectedlist!!.add(friendListData!![i])
                                    }
                                }
                            }



                            tagFriendAdapter = TagFriendAdapter(
                                this,
                                friendListData!!,
                                GroupInviteToggleListener(this)
                            )
                            friendListRecyclerView?.setAdapter(tagFriendAdapter)
                            if (friendListData!!.size < 1){
                                noDataLayout?.visibility = View.VISIBLE
                                doneTextView?.visibility = View.GONE
                            } else {
                                noDataLayout?.visibility = View.GONE
                                doneTextView?.visibility = View.VISIBLE
                            }

                        }else {
                            Toast.makeText(this, userResponse.message, Toast.LENGTH_LONG).show()
                        }
                    }
                } catch (e1: IOException) {
                    e1.printStackTrace()
                    progress_bar?.visibility = View.GONE
                }
        })
    }


    /**
     * Binds views, reads "from", starts its loader, then wires back, done, search and paging. View
     * and list setup comes first because the loaders' observers write to these views and to
     * selectedlist.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tag_friend_post)
        MediaHelpers.setStatusBarTranslucent(false, this)
        val actionBar = supportActionBar
        actionBar?.hide()
        // A plain instance; each loader replaces it with the one from ViewModelProvider before
        // use.
        feedsViewModel = SocialFeedRepository()
        progress_bar = findViewById<ProgressBar>(R.id.progress_bar)
        doneTextView = findViewById<TextView>(R.id.doneTextView)
        friendListRecyclerView = findViewById<RecyclerView>(R.id.friendListRecyclerView)
        backImageView = findViewById<ImageView>(R.id.backImageView)
        searchView = findViewById<SearchView>(R.id.searchView)
        noDataLayout= findViewById<LinearLayout>(R.id.noDataLayout)
        tagFriendList  =  ArrayList()

        // Created before any loader runs, since getFriendList and getGroupFriendList add to it.
        selectedlist  =  ArrayList()

        friendListRecyclerView?.layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)



        // This second manager replaces the one set just above; the scroll listener gets this same
        // instance, so its counts describe the shown list.
        val linearLayoutManager = LinearLayoutManager(this)
        friendListRecyclerView?.layoutManager = linearLayoutManager
        friendListRecyclerView?.addItemDecoration(DividerItemDecoration(this, linearLayoutManager.getOrientation()))

        if (intent.extras != null) {
            val bundle: Bundle = intent.extras!!
            from = "${bundle.getString("from")}"
        }

       if(from.equals("pagedetail")){
            val bundle: Bundle = intent.extras!!
            val pageId = "${bundle.getString("pageid")}"
            val type = "${bundle.getString("type")}"

           val isRetu: Bundle = intent.extras!!
           val isReturnNo= isRetu.getString("isReturn")

           // isReturn is set only from a non-empty extra; otherwise it stays "" and backGo returns
           // a result instead of sending invites.
           if (!isReturnNo.isNullOrEmpty()){
               val isRe: Bundle = intent.extras!!
               isReturn = "${isRe.getString("isReturn")}"
           }


            getPageFriendList(pageId,type)

        }
       else if(from.equals("adminlist")){
            val bundle: Bundle = intent.extras!!
            val pageId = "${bundle.getString("pageid")}"
            // The admin lists reuse the done button to return the rows to remove.
            doneTextView!!.text="Remove Admin"
           AppLogger.d("pageidpageid",pageId)
            getpageadmin(pageId)

        }
        else if (from.equals("groupadminlist")){
           val bundle: Bundle = intent.extras!!
           val pageId: String = "${bundle.getString("pageid")}"
           doneTextView!!.text="Remove Admin"
           getgroupSubadmin(pageId)
        }

        else if(from.equals("GroupDetails")){
            val bundle: Bundle = intent.extras!!
            // The group id arrives under "pageid" and is kept in group_id for
            // call_api_forInviteGroup.
            group_id = "${bundle.getString("pageid")}"
            val type = "${bundle.getString("type")}"

            val isRetu: Bundle = intent.extras!!
            val isReturnNo= isRetu.getString("isReturn")

            if (!isReturnNo.isNullOrEmpty()){
                val isRe: Bundle = intent.extras!!
                isReturn = "${isRe.getString("isReturn")}"
            }


            getGroupFriendList(group_id,type)

        }
        else if(from.equals("likelist")){
            val bundle: Bundle = intent.extras!!
            val likeId = "${bundle.getString("pageid")}"

            // The like list has no done button, but back still runs backGo.
            doneTextView!!.visibility= View.GONE

            getlikeList(likeId)

        }
        else {
            // Every other origin, including uploadpost, storypost and create_page, loads page 1
            // with no search text.
            friendListData  =  ArrayList()
            
            getFriendList(pageNo,"")
        }

        backImageView?.setOnClickListener { onBackPressed() }
        doneTextView?.setOnClickListener { backGo() }
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

            // uploadpost and storypost search on the server from page 1 on each change of text;
            // every other origin filters the loaded rows locally. Returning false leaves the
            // default handling to the SearchView.
            override fun onQueryTextChange(newText: String?): Boolean {
                if (from.equals("uploadpost")) {
                    friendListData!!.clear()
                    getFriendList(1, newText)
                } else if (from.equals("storypost")) {
                    friendListData!!.clear()
                    getFriendList(1, newText)
                } else {
                    filterData(newText)
                }
                return false
            }
        })

        // Attached for every origin; the listener itself decides whether to fetch.
        friendListRecyclerView?.addOnScrollListener(FriendListScrollListener(linearLayoutManager,this))
    }

    /**
     * backGo runs before the default back handling, so any result it sets reaches the caller.
     */
    override fun onBackPressed() {
        backGo()
        super.onBackPressed()
    }
}
