/*
 * Shows friend suggestions in a vertical list, loading them page by page from a view model's
 * LiveData, and lets the user follow or dismiss each suggestion. Loading starts in onViewCreated
 * only when isMakeUi is set: it creates the shared list, installs the scroll listener and requests
 * page 1. Each page's observer appends users to friendSuggestionList. Page 1 also builds the
 * adapter over that list, while later pages only notify it. Card clicks lead to a follow post or a
 * removal call, and both change the same list and then notify the adapter. The page, isLoading and
 * totalPageCount fields link the scroll listener to the observer.
 */
package com.chat.pickzon.app.new_ui.views.activitys.ui.main

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.OutlinedCalls
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chat.pickzon.R
import com.chat.pickzon.app.Following.FollowingUser
import com.chat.pickzon.app.Simpleclasses.LoaderUtils
import com.chat.pickzon.app.new_ui.model_class.CancelRequestResponse
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse
import com.chat.pickzon.app.new_ui.model_class.FriendProfile
import com.chat.pickzon.app.new_ui.model_class.SuggestionResponse
import com.chat.pickzon.app.new_ui.utils.ApiRequestUtils
import com.chat.pickzon.app.new_ui.views.adapter.FriendSuggestionAdapter2
import com.chat.pickzon.app.utils.AppLogger
import com.chat.pickzon.core.SessionManager
import com.facebook.shimmer.ShimmerFrameLayout
import app.network.task.HttpPostTask
import app.network.task.ResponseCallback
import unnamed.UiHelpers
import java.io.IOException

class SuggestedFriendsFragment2 :
    Fragment() {
    /**
     * The list backs the adapter and is created in onViewCreated only when isMakeUi is true. The
     * methods that read it with !! therefore depend on that step having run.
     */
    var friendSuggestionList: ArrayList<FriendProfile>? = null
    private lateinit var pageViewModel: ReferralViewModel
    var friendsSuggestionAdapter: FriendSuggestionAdapter2? = null

    var exploreRecyclerView: RecyclerView? = null
    var layoutManager: LinearLayoutManager? = null
    /**
     * This page size is sent with every suggestion request.
     */
    private val pageLimit = 24
    /**
     * Holds the page being requested. It starts at 1, swipe refresh resets it to 1, and the scroll
     * listener increments it before each further request.
     */
    var page: Int? = 1
    /**
     * The scroll listener sets this before asking for the next page, and the observer clears it
     * when any value arrives. Scroll events in between therefore start no second request.
     */
    private var isLoading = false
    var swipeRefresh: SwipeRefreshLayout? = null
    var shimmerLayout: ShimmerFrameLayout? = null
    var progressBar: ProgressBar? = null
    var no_data_layout: RelativeLayout? = null
    var textMsg: TextView? = null
    /**
     * Decides whether onViewCreated builds the list and starts loading. onCreate reads it back
     * from the arguments, so it holds after recreation.
     */
    var isMakeUi = false
    /**
     * Starts at 1 and is updated only from successful, non-empty responses. It caps the requests
     * that scrolling can trigger.
     */
    private var totalPageCount = 1
    private var nested: LinearLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this fragment and gets the section number as its index, or 1
        // when there are no arguments.
        pageViewModel = ViewModelProvider(this).get(ReferralViewModel::class.java).apply {
            val id = arguments?.getInt(ARG_SECTION_NUMBER) ?: 1
            setIndex(id)
        }
        arguments?.let {
            if (it.containsKey(ARG_IS_MAKE_UI)) isMakeUi = it.getBoolean(ARG_IS_MAKE_UI)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View =
            inflater.inflate(R.layout.fragment_suggested_view_main, container, false)
        pageViewModel = ReferralViewModel();
        exploreRecyclerView = view.findViewById(R.id.list_suggestions)
        swipeRefresh = view.findViewById<View>(R.id.swipeRefreshLayout) as SwipeRefreshLayout
        shimmerLayout = view.findViewById(R.id.shimmerLayout)
        progressBar = view.findViewById(R.id.progressBar)

        // Set RecyclerView layout manager
        layoutManager = LinearLayoutManager(requireContext())
        // The scroll listener queries this same layout manager for child count, item count and
        // first visible position.
        exploreRecyclerView!!.layoutManager = layoutManager
        //getting the no data layout and text msg
        no_data_layout = view.findViewById<View>(R.id.no_data_layout) as RelativeLayout
        textMsg = view.findViewById<View>(R.id.textMsg) as TextView


        // Refresh starts disabled. Once a refresh runs, isEnabled is true, and
        // callforFriendSuggestion then keeps the bottom progress bar hidden.
        swipeRefresh?.isEnabled = false
        swipeRefresh?.setOnRefreshListener {
            // Refresh goes back to page 1, which rebuilds the adapter over the shared list when
            // its response arrives.
            page = 1
            swipeRefresh?.isEnabled = true
            callforFriendSuggestion(page!!)


        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list must exist before the first request, because the observer appends to it through
        // !!.
        if (isMakeUi) {
            friendSuggestionList = ArrayList<FriendProfile>()
            setPagiNation()
            callforFriendSuggestion(page!!)
        }

    }

    // Method to handle pagination
    fun callforFriendSuggestion(pageNumber: Int) {
        // ViewModelProvider returns the instance stored for this fragment, and it replaces
        // whatever pageViewModel held.
        pageViewModel = ViewModelProvider(this).get(ReferralViewModel::class.java)

        // For page 1, a shimmer placeholder takes the place of the list until a value arrives.
        if (pageNumber == 1){
            shimmerLayout!!.visibility = View.VISIBLE
            exploreRecyclerView!!.visibility = View.GONE
        }

        // The bottom progress bar appears only for pages after the first, and only while refresh
        // is disabled.
        if (swipeRefresh!!.isEnabled) {
            progressBar?.setVisibility(View.GONE)
        } else {
            if (pageNumber > 1) {
                progressBar?.setVisibility(View.VISIBLE)
            }
        }
        // The current user's phone number from the session decides whose suggestions are
        // requested.
        val phoneNumberOfCurrentUser =
            SessionManager.getInstance(context).phoneNumberOfCurrentUser
        val data =
            pageViewModel.getSuggestionList(phoneNumberOfCurrentUser, pageNumber, pageLimit)
        // Every call attaches a new observer to the returned LiveData, tied to the view's
        // lifecycle.
        data?.observe(viewLifecycleOwner,
            object : Observer<SuggestionResponse?> {
                override fun onChanged(value: SuggestionResponse?) {
                    try {
                        // Any value, even null or a failed status, clears the loading flag and
                        // indicators and shows the list.
                        isLoading = false
                        progressBar!!.setVisibility(View.GONE)
                        exploreRecyclerView!!.visibility = View.VISIBLE
                        shimmerLayout!!.visibility = View.GONE
                        // Only status 1 with at least one user changes the data. Any other
                        // response leaves the list as it was.
                        if (value != null && value.status == 1) {


                            if (value.user?.size!! > 0) {

                                totalPageCount = value.totalPage.toInt()

                                // For example, page 1 returning 24 users gives a list of 24 and a
                                // new adapter. Page 2 returning 24 more grows the same list to 48
                                // and only calls notifyDataSetChanged.
                                if (pageNumber == 1) {
                                    AppLogger.d("gogog" ,"IFFFF")
                                    friendSuggestionList!!.addAll(value.user)

                                    friendsSuggestionAdapter =
                                        FriendSuggestionAdapter2(context,
                                            friendSuggestionList!!,

                                            object :
                                                FriendSuggestionAdapter2.OnBtnClickListener {
                                                override fun onBtnClick(
                                                    position: Int,
                                                    item: FriendProfile,
                                                    view: View
                                                ) {
                                                    // The click is routed by the clicked view's id: the
                                                    // connect card follows, the remove card dismisses,
                                                    // and other views do nothing.
                                                    if (view.id == R.id.cardConnect) {
                                                        Follow_unFollow_User(position, item)
                                                    } else if (view.id == R.id.cardRemove) {
                                                        removeFriendSuggestion(position, item)
                                                    }
                                                }
                                            })

                                    exploreRecyclerView?.adapter = friendsSuggestionAdapter
                                    exploreRecyclerView?.adapter?.notifyDataSetChanged()
                                } else {
                                    AppLogger.d("gogog" ,"Elsee")

                                    friendSuggestionList!!.addAll(value.user)
                                    exploreRecyclerView?.adapter?.notifyDataSetChanged()
                                }
                            }


                        }
                    } catch (exception: IOException) {
                        exception.printStackTrace()
                    }
                }
            })
    }

    /**
     * Adds the listener that requests the next page once the end of the list is visible.
     */
    private fun setPagiNation() {
        exploreRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // condition to check user reached the end of recyclerview
                if (!recyclerView.canScrollVertically(1)) {
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // For example, 8 visible children plus a first visible position of 16 against 24
                // items gives 8 + 16 >= 24, so the end has been reached.
                val visibleItemCount = layoutManager!!.childCount
                val totalItemCount = layoutManager!!.itemCount
                val pastVisibleItems = layoutManager!!.findFirstVisibleItemPosition()
                if (visibleItemCount + pastVisibleItems >= totalItemCount) {
                    // findFirstVisibleItemPosition gives -1 when no item is laid out, so that case
                    // never triggers a load.
                    if (pastVisibleItems >= 0) {
                        Log.d(
                            "TAG",
                            "PagECounrttt=== pagination" + page + "=====" + totalPageCount
                        )
                        // The check runs before the increment. With totalPageCount 3 and page 1,
                        // successive triggers request pages 2, 3 and 4, then stop once page is 4.
                        if (page!! <= totalPageCount && !isLoading) {
                            isLoading = true
                            page = page!! + 1
                            page?.let { callforFriendSuggestion(it) }
                        }
                    }
                }
            }


        })
    }

    /**
     * Shows a blocking loader and asks the view model to cancel the pending request for the given
     * id. The loader closes on the first value the LiveData delivers. The observer is tied to the
     * fragment's lifecycle, not the view's.
     */
    private fun cancelRequest(id: String) {
        LoaderUtils.Show_loader(requireContext(), false, false)
        pageViewModel = ViewModelProvider(this).get(ReferralViewModel::class.java)
        val sessionManager = SessionManager.getInstance(activity)
        val phoneCurrentUser = sessionManager.phoneNumberOfCurrentUser
        val data = pageViewModel.getCancelRequest(phoneCurrentUser, id)
        if (data != null) {
            data.observe(this@SuggestedFriendsFragment2,
                object : Observer<CancelRequestResponse?> {
                    override fun onChanged(value: CancelRequestResponse?) {
                        try {
                            LoaderUtils.cancel_loader()
                        } catch (exception: IOException) {
                            LoaderUtils.cancel_loader()
                            exception.printStackTrace()
                        }
                    }
                })
        }
    }

    /**
     * The loader is shown first and closed on every path. For non-zero statuses it closes at once;
     * otherwise it closes when the post callback runs.
     */
    fun Follow_unFollow_User(position: Int, item: FriendProfile) {
        LoaderUtils.Show_loader(requireContext(), false, false)
        var userCardFollowingStatus: String? = null
        // Status 0 sends "1". Status 2 cancels the pending request without posting the follow
        // call. Any other status posts nothing.
        if (item.status != null && item.status == 0) {
            userCardFollowingStatus = "1"
        } else {
            LoaderUtils.cancel_loader()
            if (item.status != null && item.status == 2) {
                cancelRequest(item.id.toString())
            }
            return
        }

        // The task is built with its callback, then given the base URL, the user/follow-user path
        // and the body, and then executed.
        val task = HttpPostTask(
            activity,
            0,
            getString(R.string.please_wait_msg),
            object :
                ResponseCallback {
                override fun processResponse(apires: Any?) {
                    // The loader is closed whenever a result arrives.
                    LoaderUtils.cancel_loader()
                    if (apires != null) {

                        // The response text is parsed as FollowingUser JSON. A null parse result
                        // makes the !! below throw inside the callback.
                        val followingUser =
                            OutlinedCalls.fromJson(apires.toString(), FollowingUser::class.java) as FollowingUser?
                        if (followingUser!!.status != null && followingUser.status == 1 && followingUser.message != null && followingUser.payload != null) {
                            // Removes the clicked item, and only when status
                            // is 1 with both message and payload present.
                            friendSuggestionList!!.remove(item)
                            friendsSuggestionAdapter!!.notifyDataSetChanged()
                            Toast.makeText(
                                activity,
                                followingUser.message,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            })

        val buildUrlNew = ApiRequestUtils.buildUrlNew
        // The body holds the followed user's id and the status string "1". That is the only value
        // reaching this point, because every other status returned earlier.
        val postBodyParams =
            ApiRequestUtils.passFollowedID(
                item.id!!, userCardFollowingStatus.toString()
            )
        task.setConfig(buildUrlNew, "user/follow-user", postBodyParams)
        task.execute()
    }

    /**
     * When the list has items, builds the adapter on the UI thread with the same click routing as
     * page 1. An empty list instead hides the RecyclerView and shows the no-data message.
     */
    fun makeUI() {
        if (friendSuggestionList!!.size > 0) {
            requireActivity().runOnUiThread(Runnable {
                friendsSuggestionAdapter =
                    FriendSuggestionAdapter2(
                        context, friendSuggestionList!!,
                        object : FriendSuggestionAdapter2.OnBtnClickListener {
                            override fun onBtnClick(
                                position: Int,
                                item: FriendProfile,
                                view: View
                            ) {
                                if (view.id == R.id.cardConnect) {
                                    Follow_unFollow_User(position, item)
                                } else if (view.id == R.id.cardRemove) {
                                    removeFriendSuggestion(position, item)
                                }
                            }
                        })

                exploreRecyclerView?.adapter = friendsSuggestionAdapter
                exploreRecyclerView?.adapter?.notifyDataSetChanged()

            })
        } else {
            textMsg!!.text = "There are no recommendations for you."
            exploreRecyclerView!!.visibility = View.GONE
            no_data_layout!!.visibility = View.VISIBLE

        }
    }

    /**
     * The card is removed locally at once, before the server call. The position must match the
     * item's index in friendSuggestionList, because removeAt uses it directly.
     */
    fun removeFriendSuggestion(position: Int, item: FriendProfile) {
        friendSuggestionList!!.removeAt(position)
        friendsSuggestionAdapter!!.notifyDataSetChanged()
        removeFriend(position, item)
    }

    /**
     * Asks the view model to remove the suggestion by the item's id. The observer only inspects
     * the response and logs any exception, since the local list was already updated by
     * removeFriendSuggestion.
     */
    fun removeFriend(position: Int, item: FriendProfile) {
        pageViewModel = ViewModelProvider(this)[ReferralViewModel::class.java]
        val data =
            pageViewModel.removeFriendsSuggestion(item.id)
        data?.observe(this, object : Observer<ErrorResponse?> {
            override fun onChanged(error: ErrorResponse?) {
                try {
                    if (error?.errNum != null) {
                        error.status
                    }
                } catch (e: Exception) {
                   UiHelpers.logDebugException("value", e, "String")
                }
            }
        })
    }


    companion object {
        /**
         * These are the Bundle keys shared by newInstance and onCreate.
         */
        private const val ARG_SECTION_NUMBER = "section_number"

        private const val ARG_USER_LIST = "userlist"

        private const val ARG_IS_MAKE_UI = "is_make_ui"

        // just Ui
        @JvmStatic
        fun newInstance(
            sectionNumber: Int
        ): SuggestedFriendsFragment2 {
            // Only the section number is stored, so isMakeUi stays false and this instance does
            // not load suggestions by itself.
            return SuggestedFriendsFragment2().apply {
                arguments = Bundle().apply {
                    putInt(ARG_SECTION_NUMBER, sectionNumber)
                }
            }
        }

        //user
        @JvmStatic
        fun newInstance(
            sectionNumber: Int,
            userList: ArrayList<FriendProfile>?,
            isMakeUserUI: Boolean,
            userFrom: Int
        ): SuggestedFriendsFragment2 {
            // The field is also set directly, so the flag is already correct on this instance
            // before onCreate reads it back from the arguments.
            return SuggestedFriendsFragment2().apply {
                arguments = Bundle().apply {
                    putInt(ARG_SECTION_NUMBER, sectionNumber)
                }

                // isMakeUi is also kept in the arguments Bundle, so it survives fragment
                // recreation. userList and userFrom are not stored.
                this.isMakeUi = isMakeUserUI
                arguments?.putBoolean(ARG_IS_MAKE_UI, isMakeUserUI)
            }
        }
    }

}
