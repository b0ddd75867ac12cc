/*
 * Fetches the current user's received friend requests from the server one page at a time and shows
 * them in a RecyclerView, with a shimmer placeholder, swipe-to-refresh and an empty-state layout.
 * onViewCreated loads the first page. FriendRequestScrollListener reads and updates pageNo,
 * totalPageCount and isLoading, and calls getFriendRequest for each later page. Every response
 * goes through parse_friend_request_data, which replaces the list and adapter on page 1 and
 * appends to them on later pages. The adapter's click callback sends accept and decline taps to
 * acceptFriendRequest, which removes the row once the server returns status 1.
 */
package com.chat.pickzon.app.new_ui.views.activitys.ui.main

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chat.pickzon.R
import com.chat.pickzon.app.Following.FollowingUser
import com.chat.pickzon.app.Simpleclasses.LoaderUtils
import com.chat.pickzon.app.new_ui.model_class.Contact
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository
import com.chat.pickzon.app.new_ui.views.adapter.FollowingAdapter
import com.chat.pickzon.core.SessionManager
import com.facebook.shimmer.ShimmerFrameLayout
import app.network.task.HttpPostTask
import org.apache.http.NameValuePair
import org.apache.http.message.BasicNameValuePair
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

/**
 * Lists the received friend requests page by page and lets the user accept or decline them.
 */
class FriendRequestFragment : Fragment() {

    /**
     * Backing list handed to the adapter. It is replaced on page 1, appended to on later pages and
     * shrunk by acceptFriendRequest, so every change must be followed by an adapter notify.
     */
    var datalist: ArrayList<FollowingUser>? = null
    lateinit var swipeRefresh: SwipeRefreshLayout
    var noti_type: String? = null
    var friendRequestAdapter: FollowingAdapter? = null
    var textMsg: TextView? = null
    var recyclerView: RecyclerView? = null
    var no_data_layout: RelativeLayout? = null
    var title_txt: TextView? = null
    var shimmerLayout: ShimmerFrameLayout? = null
    var user_id: String? = null
    /**
     * Set to true by the scroll listener before it requests a page, and set back to false only
     * after a non-empty page has been parsed.
     */
    var isLoading = false
    /**
     * One-based number of the page being requested. The scroll listener increments it before it
     * calls getFriendRequest.
     */
    var pageNo = 1
    /**
     * Taken from the response's totalPages, and only when the payload is non-empty. Until then it
     * stays 1, so the scroll listener asks for no further pages.
     */
    var totalPageCount = 1
    var feedsViewModel: SocialFeedRepository? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_suggested_view_main, container, false)
        feedsViewModel = SocialFeedRepository()
        title_txt = root.findViewById(R.id.title_txt)
        shimmerLayout = root.findViewById(R.id.shimmerLayout)
        textMsg = root.findViewById(R.id.textMsg)
        swipeRefresh = root.findViewById(R.id.swipeRefreshLayout)

        datalist = ArrayList()
        recyclerView = root.findViewById<View>(R.id.list_suggestions) as RecyclerView
        val layoutManager = LinearLayoutManager(context)
        recyclerView!!.layoutManager = layoutManager
        recyclerView!!.setHasFixedSize(false)
        // The listener gets this fragment so it can read and write the paging fields directly.
        recyclerView?.addOnScrollListener(FriendRequestScrollListener(layoutManager,this))

        no_data_layout = root.findViewById(R.id.no_data_layout)
        return root
    }

    companion object {
        private const val ARG_SECTION_NUMBER = "section_number"
        private const val ARG_USER_LIST = "contactlist"
        private const val ARG_ISSET = "ismakeui"

        @JvmStatic
        fun newInstance(
            sectionNumber: Int,
            arrayList: List<Contact>?,
            isMakeUI: Boolean
        ): FriendRequestFragment {
            val fragment = FriendRequestFragment()
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resetting to 1 makes the first response build a fresh adapter instead of appending.
        pageNo = 1
        callApi(true)
        swipeRefresh.setOnRefreshListener {
            swipeRefresh.isEnabled = true
            callApi(true)
        }
    }

    private fun callApi(needHelp:Boolean) {
        getFriendRequest(pageNo.toString())
    }

    @SuppressLint("FragmentLiveDataObserve")
    private fun acceptFriendRequest(followingUser: FollowingUser?, accept_status: String, position: Int) {
        LoaderUtils.Show_loader(requireContext(), false, true)
        // The provider is scoped to this fragment, so repeated calls get back the same instance.
        feedsViewModel = ViewModelProvider(this)[SocialFeedRepository::class.java]
        // The request's _id is sent with "1" to accept or "0" to decline, as routed by the adapter
        // callback. The loader is cancelled in both branches of the observer.
        feedsViewModel?.getAccpetRequest(followingUser?._id.toString(), accept_status)?.observe(
            this, Observer { response ->
                if (response != null && response.status == 1) {
                    LoaderUtils.cancel_loader()
                    try {
                        if (datalist != null) {
                            if (datalist!!.size > 0) {
                                // The position is the one captured at the click, and removing it
                                // shifts every later row up by one.
                                datalist!!.removeAt(position)
                                friendRequestAdapter!!.notifyDataSetChanged()
                            }
                        }
                        Toast.makeText(activity, response.message.toString(), Toast.LENGTH_LONG).show()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                } else {
                    LoaderUtils.cancel_loader()
                }
            }
        )
    }

    fun getFriendRequest(pageNumber: String) {
        LoaderUtils.Show_loader(
            requireContext(),
            false, true
        )
        // The callback does nothing on a null result. Otherwise it stops the loader and the
        // refresh spinner, swaps the shimmer for the list, and hands the raw text to the parser.
        val task = HttpPostTask(
            context, 0, getString(R.string.please_wait_msg)
        ) { result ->
            if (result != null) {
                LoaderUtils.cancel_loader()
                swipeRefresh.isRefreshing = false
                shimmerLayout!!.visibility = View.GONE
                recyclerView!!.visibility = View.VISIBLE
                parse_friend_request_data(result.toString())
            }
        }
        // Form fields: the session's phone number identifies the user and pageNumber picks the
        // page.
        val nameValuePairs: MutableList<NameValuePair> = ArrayList()
        nameValuePairs.add(
            BasicNameValuePair(
                "msisdn",
                SessionManager.getInstance(context).phoneNumberOfCurrentUser
            )
        )
        nameValuePairs.add(BasicNameValuePair("pageNumber", pageNumber.toString() + ""))
        task.setConfig(
            "https://api.example/",
            "user/get-user-friend-request-list", nameValuePairs
        )
        task.execute()
    }

    private fun parse_friend_request_data(result: String) {
        try {
            val jsonObject = JSONObject(result)
            // optInt gives 0 when status is missing, so such a response takes the failure branch.
            val db = jsonObject.optInt("status")

            if (db == 1) {
                val jsonArray = jsonObject.getJSONArray("payload")

                if (db == 1) {
                    if (jsonArray.length() > 0) {
                        // getInt throws if totalPages is absent. The catch at the end then drops
                        // the whole page.
                        totalPageCount = jsonObject.getInt("totalPages")
                        val tempList = ArrayList<FollowingUser>()
                        for (i in 0 until jsonArray.length()) {
                            // Missing fields come back as empty strings or 0 from the opt getters.
                            val menuObject: JSONObject = jsonArray.optJSONObject(i)
                            val user = FollowingUser()
                            user.id = menuObject.optString("userId")
                            user._id = menuObject.optString("_id")
                            user.Tiktokname = menuObject.optString("pickzonId")
                            user.name = menuObject.optString("name")
                            user.celebrity = menuObject.optInt("celebrity")
                            val profilePic = menuObject.optString("profilePic")
                            // Every occurrence of "./" in the path is replaced with the API host,
                            // which turns a relative path such as ./uploads/a.jpg into a full URL.
                            user.profile_pic = profilePic.replace("./", "https://api.example/")
                            tempList.add(user)
                        }
                        isLoading = false
                        // For example, page 3 appends its rows to pages 1 and 2, while page 1
                        // replaces the list and rebuilds the adapter.
                        if (pageNo > 1) {
                            datalist!!.addAll(tempList)
                            friendRequestAdapter!!.notifyDataSetChanged()
                        } else {
                            datalist = tempList
                            // A new adapter is built on the new list. A tap on accept_action_txt
                            // accepts the request and a tap on action_txt declines it.
                            friendRequestAdapter =
                                FollowingAdapter(context, datalist) { view, position, user ->
                                    when (view.id) {
                                        R.id.accept_action_txt -> acceptFriendRequest(user, "1", position)
                                        R.id.action_txt -> acceptFriendRequest(user, "0", position)
                                    }
                                }
                            recyclerView!!.adapter = friendRequestAdapter
                            friendRequestAdapter!!.notifyDataSetChanged()
                            if (datalist!!.isEmpty()) {
                                no_data_layout!!.visibility = View.VISIBLE
                                textMsg!!.text = "You haven't received any request yet."
                            } else {
                                no_data_layout!!.visibility = View.GONE
                            }
                        }
                    } else if (pageNo <= 1) {
                        datalist!!.clear()
                        friendRequestAdapter?.notifyDataSetChanged()
                        no_data_layout!!.visibility = View.VISIBLE
                        textMsg!!.text = "You haven't received any request yet."
                    }
                }
            } else {
                // A failure status shows the empty message only for the first page. Later pages
                // keep their rows.
                if (pageNo <= 1) {
                    no_data_layout!!.visibility = View.VISIBLE
                    textMsg!!.text = "You haven't received any request yet."
                }
                LoaderUtils.cancel_loader()
            }
        } catch (e: JSONException) {
            // Malformed JSON is only logged, and the views stay as they were.
            e.printStackTrace()
        }
    }

}
