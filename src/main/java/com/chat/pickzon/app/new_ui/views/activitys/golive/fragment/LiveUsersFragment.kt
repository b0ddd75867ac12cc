/*
 * Shows a live-streaming dashboard with three parts: a two-column grid of live users loaded page
 * by page from AccountViewModel, a banner for the top gift receiver with up to three of their
 * gifters, and a row of followed users who are live, kept current from socket events. Each request
 * in callAPILive gets its own LiveUsersObserver, which fills listLiveUsers, listTopGifters and the
 * banner views when the reply arrives. Scrolling to the last item requests the next page. Swipe
 * refresh and callFromHome swap in new lists and restart at page 1. The follower row is requested
 * over EventBus once the socket reports a connection, and EventData replies either rebuild it or
 * add, update or remove one user. EventBus and a connectivity receiver are registered in onStart
 * and dropped in onStop, so socket events reach the fragment only while it is started.
 */
package com.chat.pickzon.app.new_ui.views.activitys.golive.fragment

import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bumptech.glide.Glide
import com.chat.pickzon.R
import com.chat.pickzon.app.Simpleclasses.LoaderUtils
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.app.new_ui.utils.SnackbarHelper
import com.chat.pickzon.app.new_ui.viewModel.AccountViewModel
import com.chat.pickzon.app.new_ui.views.activitys.AppHomeScreenActivty
import com.chat.pickzon.app.new_ui.views.activitys.ProfileActivity
import com.chat.pickzon.app.new_ui.views.activitys.golive.activities.GoLivePreviewActivity
import com.chat.pickzon.app.new_ui.views.activitys.golive.adapters.TopLiveUsersAdapter
import com.chat.pickzon.app.new_ui.views.activitys.golive.adapters.LiveUsersAdapter
import com.chat.pickzon.app.utils.AppLogger
import com.chat.pickzon.core.connectivity.NetworkChangeReceiver
import com.chat.pickzon.core.SessionManager
import com.chat.pickzon.core.model.EventMessage
import com.chat.pickzon.core.model.EventData
import com.chat.pickzon.core.socket.SocketManager
import com.chat.pickzon.status.controller.interfaces.NetworkAvailabilityListener
import com.google.gson.GsonBuilder

import de.hdodenhof.circleimageview.CircleImageView

import app.live.model.GetCommentsGoLive
import app.live.model.GoliveEndLive
import app.live.model.GoliveUserModel
import app.live.model.LiveUserDetail
import app.live.model.TopGifter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

class LiveUsersFragment : Fragment() {
    private lateinit var ivSearch: ImageView
    private lateinit var tvTitle: TextView
    lateinit var rvLiveUsers: RecyclerView
    private lateinit var rvfolloeLiveUsers: RecyclerView
    private lateinit var ivEmpty: ImageView
    private lateinit var btnBack: ImageButton
    var LiveiconGIF: pl.droidsonroids.gif.GifImageView? = null
    lateinit var adapterLiveUsers: TopLiveUsersAdapter
    /**
     * LiveUsersObserver compares this reference by identity. Assigning a new list, as swipe
     * refresh and callFromHome do, makes replies to earlier requests be ignored. Clearing it in
     * place, as callAPILive does for page 1, does not.
     */
    var listLiveUsers: ArrayList<TopGifter>? = null
    var progress_bar: ProgressBar? = null

    private var topGifter1: ImageView? = null
    private var topGifter2: ImageView? = null
    private var topGifter3: ImageView? = null
    /**
     * Holds the gifters of the first topGifter entry of the latest reply. It is one fixed instance
     * that is only cleared and refilled, and getTopGifters shows at most its first three entries.
     */
    var listTopGifters: ArrayList<TopGifter> = ArrayList()
    var topUsers: ArrayList<TopGifter>? = null
    var ivUserPic: ImageView? = null
    var tvBannerName: TextView? = null
    var tvCoins: TextView? = null
    var ivPKLogo: ImageView? = null
    var imgBadge: CircleImageView? = null
    /**
     * Set from the first topGifter entry of a reply and used for both the banner and tvUserDetail
     * clicks. It stays null until a reply with at least one top gifter arrives.
     */
    var recieveGiftUser: TopGifter? = null
    var clBanner: ConstraintLayout? = null
    private var tvUserDetail: androidx.cardview.widget.CardView? = null
    var viewroot: View? = null
    private var topGifterid1: TextView? = null
    private var topGifterid2: TextView? = null
    private var topGifterid3: TextView? = null
    var swipeRefresh: SwipeRefreshLayout? = null
    private val networkChangeReceiver = NetworkChangeReceiver()
    private var myInternetListener: NetworkAvailabilityListener? = null
    private var liveItemAdapter: LiveUsersAdapter? = null
    /**
     * Backing list of liveItemAdapter. setUsersData clears and refills it, and handleAddRemoveuser
     * edits single entries in place before notifying the adapter.
     */
    var followerUsers: ArrayList<LiveUserDetail>? = null

    var extraViewModel: AccountViewModel? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.activity_live_users, container, false)
        viewroot = view
        listLiveUsers = ArrayList()
        topUsers = ArrayList()
        followerUsers = ArrayList()
        // init must run before callAPILive, which dereferences swipeRefresh with !! to pick the
        // progress-bar state.
        init(view)
        callAPILive(pageNumber)
        Log.i("checkdublicat","callFromCreate"+pageNumber )
        setAdapter()


        // Assigned before pagination attaches the scroll listener, because that listener reads
        // this lateinit field on every scroll.
        layoutManager = GridLayoutManager(activity, 2)
        rvLiveUsers.layoutManager = layoutManager
        pagination()

        return view
    }

    /**
     * EventBus calls this on the main thread, and only between onStart and onStop while the
     * fragment is registered. The first element of objectsArray is parsed as JSON, and any parse
     * or handling exception is printed and the event dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventData) {
        if (event.eventName.equals("sio_get_followers_live_list", true)) {
            val responseArray = event.objectsArray
            try {
                val jsonObject = JSONObject(responseArray[0].toString())
                AppLogger.e("socketcheck", "getFollowerlist$jsonObject")
                setUsersData(jsonObject)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        } else if (event.eventName.equals("sio_get_golive_endlive_user_info", true)) {
            val responseArray = event.objectsArray
            try {
                val jsonObject = JSONObject(responseArray[0].toString())
                AppLogger.e("socketcheck", "GoLiveEndLive$jsonObject")
                handleAddRemoveuser(jsonObject)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Applies one live or end-live change to the follower row. With followerUsers [A, B]: an event
     * for B with type 1 replaces B at index 1; an event for B with another type removes B; an
     * event for C with type 1 inserts C at index 0; an event for C with another type changes
     * nothing.
     */
    private fun handleAddRemoveuser(jsonObject: JSONObject) {
        try {
            val gson = GsonBuilder()
            val gsonBuild = gson.create()
            val goliveEndLiveUser = gsonBuild.fromJson(jsonObject.toString(), GoliveEndLive::class.java)
            // Status 1 edits the list and status 0 shows the server message; any other status is
            // ignored.
            if (goliveEndLiveUser != null && goliveEndLiveUser.status == 1) {
                var isAdded = false
                var index = -1
                var i = 0
                // Scans the whole list, so if a userId occurs more than once, index ends at its
                // last occurrence.
                for (data in followerUsers!!) {
                    if (data.userId == goliveEndLiveUser.payload.userId) {
                        index = i
                        isAdded = true
                    }
                    i++
                }
                if (isAdded) {
                    if (goliveEndLiveUser.payload.type == 1) {
                        requireView().findViewById<ConstraintLayout>(R.id.noDataLayout).visibility=View.GONE
                        followerUsers!![index] = goliveEndLiveUser.payload
                        liveItemAdapter!!.notifyDataSetChanged()
                    } else {
                        followerUsers!!.removeAt(index)
                        liveItemAdapter!!.notifyDataSetChanged()
                    }

                } else {
                    if (goliveEndLiveUser.payload.type == 1) {
                        requireView().findViewById<ConstraintLayout>(R.id.noDataLayout).visibility=View.GONE
                        followerUsers!!.add(0, goliveEndLiveUser.payload)
                        liveItemAdapter?.notifyDataSetChanged()
                    }
                }
            } else if (goliveEndLiveUser.status == 0) {
                SnackbarHelper.setMessage(SnackbarHelper.setView(requireActivity()), goliveEndLiveUser.message)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Posts the request as an EventMessage. The answer is handled when an EventData with the same
     * event name reaches onMessageEvent. If building the message object throws JSONException, the
     * message is still posted without it.
     */
    private fun getFollowerList() {
        try {
            var eventMessage: EventMessage = EventMessage()
            eventMessage.eventName = "sio_get_followers_live_list"
            try {
                eventMessage.messageObject = PickzonAppUtils.returnGetfoloowerList()
            } catch (ex: JSONException) {
            }
            EventBus.getDefault().post(eventMessage)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Binds every view field and wires the refresh and banner clicks. Later methods read these
     * fields with !! or lateinit access, so this has to run first.
     */
    private fun init(view: View) {
        ivSearch = view.findViewById<View>(R.id.ivSearch) as ImageView
        tvTitle = view.findViewById<View>(R.id.tvTitle) as TextView
        rvLiveUsers = view.findViewById<View>(R.id.rvLiveUsers) as RecyclerView
        rvfolloeLiveUsers = view.findViewById<View>(R.id.rvfolloeLiveUsers) as RecyclerView
        ivEmpty = view.findViewById<View>(R.id.ivEmpty) as ImageView
        btnBack = view.findViewById<View>(R.id.btnBack) as ImageButton
        LiveiconGIF =
            view.findViewById<View>(R.id.LiveiconGIF) as pl.droidsonroids.gif.GifImageView?
        progress_bar=view.findViewById(R.id.progress_bar)
        topGifter1=view.findViewById(R.id.topGifter1)
        topGifter2=view.findViewById(R.id.topGifter2)
        topGifter3=view.findViewById(R.id.topGifter3)
        ivUserPic=view.findViewById(R.id.ivUserPic)
        tvBannerName=view.findViewById(R.id.tvBannerName)
        tvCoins=view.findViewById(R.id.tvCoins)
        ivPKLogo=view.findViewById(R.id.ivPKLogo)
        imgBadge=view.findViewById(R.id.imgBadge)
        clBanner=view.findViewById<View>(R.id.clBanner) as ConstraintLayout?
        tvUserDetail=view.findViewById<View>(R.id.tvUserDetail) as androidx.cardview.widget.CardView?
        topGifterid1=view.findViewById<View>(R.id.topGifterid1) as TextView?
        topGifterid2=view.findViewById<View>(R.id.topGifterid2) as TextView?
        topGifterid3=view.findViewById<View>(R.id.topGifterid3) as TextView?
        swipeRefresh = view.findViewById<View>(R.id.swipeRefreshLayout) as SwipeRefreshLayout

        btnBack.visibility = View.GONE
        swipeRefresh?.setOnRefreshListener {
            // New list instances, not clear(), so replies still pending for the old lists are
            // discarded by LiveUsersObserver's identity check.
            listLiveUsers = ArrayList()
            topUsers = ArrayList()
            followerUsers = ArrayList()
            // Keeping the layout enabled makes callAPILive hide the separate progress bar while
            // the pull-to-refresh spinner is showing.
            swipeRefresh?.isEnabled = true
            pageNumber=1
            Log.i("checkdublicat","callFromswipeRefresh"+pageNumber )
            callAPILive(pageNumber)
            initSocket()
        }
        tvUserDetail?.setOnClickListener {

            // The host activity must be AppHomeScreenActivty, since the cast throws otherwise.
            // Nothing happens when the permission check returns false.
            if ((context as AppHomeScreenActivty).checkAndRequestPermisssions(false)) {
                if (recieveGiftUser != null && recieveGiftUser!!.isLivePK == 1) {
                    var roomId = ""
                    // Example: with PKRoomId "u1,u2" and receiver "u2", roomIds becomes "u2,u1".
                    // With receiver "u1", the value is passed through unchanged.
                    val parts = recieveGiftUser!!.PKRoomId.split(",")
                    // Put the gift receiver's id first in the PK room id pair
                    roomId = if (recieveGiftUser!!.userId == parts[1]) {
                        parts[1] + "," + parts[0]
                    } else {
                        recieveGiftUser?.PKRoomId.toString()
                    }
                    val intent =
                        Intent(requireContext(), GoLivePreviewActivity::class.java)
                    intent.putExtra("livePkId", recieveGiftUser?.livePKId)
                    intent.putExtra("userProfile", recieveGiftUser?.profilePic)
                    intent.putExtra("roomIds", roomId)
                    intent.putExtra("roomId", recieveGiftUser?.userId)
                    intent.putExtra("from", "home")
                    intent.putExtra("viewType", 2)
                    startActivity(intent)
                } else {
                    // Without a PK session the preview opens with viewType 3, and only the
                    // receiver's id and picture are passed.
                    val intent =
                        Intent(requireContext(), GoLivePreviewActivity::class.java)
                    intent.putExtra("roomId", recieveGiftUser?.userId)
                    startActivity(intent.putExtra("userProfile",recieveGiftUser?.profilePic)
                        .putExtra("viewType", 3))
                }
            }
        }



    }

    private fun setAdapter() {
    }

    lateinit var layoutManager: GridLayoutManager
    /**
     * Gate for pagination: set true when a further page is requested and reset to false only when
     * a reply carries gifters or live users. A page with neither leaves it true, so reaching the
     * end stops requesting more pages.
     */
    var isLoading = false

    /**
     * Runs from onViewCreated and on every swipe refresh. setListener receives null unless this
     * fragment is a NetworkAvailabilityListener. observerView then replaces the socket-connection
     * observer for the current view.
     */
    fun initSocket() {
        SocketManager.getInstance().isConnected
        myInternetListener = this as? NetworkAvailabilityListener
        networkChangeReceiver.setListener(myInternetListener)
        observerView()
    }

    /**
     * The last page requested, starting at 1. pagination increments it before each request, and
     * swipe refresh and callFromHome reset it to 1.
     */
    private var pageNumber = 1

    /**
     * The progress bar is hidden when the swipe layout is enabled and shown otherwise. The
     * ViewModel is scoped to the activity, and every call adds a new observer tied to the view
     * lifecycle that carries the requested page, so replies for different pages are told apart.
     */
    fun callAPILive(page:Int) {
        AppLogger.d("GoLiveDash ", "callAPILive ")
        if (swipeRefresh!!.isEnabled) {
            progress_bar?.visibility=View.GONE
        } else {
            progress_bar?.visibility=View.VISIBLE
        }
        if (page == 1) {
            if (listLiveUsers != null && listLiveUsers!!.isNotEmpty())
                listLiveUsers?.clear()
            if (topUsers != null && topUsers!!.isNotEmpty())
                topUsers!!.clear()
        }
        val viewModel = ViewModelProvider(requireActivity()).get(AccountViewModel::class.java)
        extraViewModel = viewModel
        viewModel.callLiveUserList(page).observe(viewLifecycleOwner,LiveUsersObserver(page, this))
    }

    /**
     * requestList is captured when the observer is built, that is, at request time, and is the
     * reference checked against the fragment's current list.
     */
    private class LiveUsersObserver(private val pageNumber: Int, private val fragment: LiveUsersFragment) : Observer<GoliveUserModel> {
        private val requestList = fragment.listLiveUsers
        override fun onChanged(c: GoliveUserModel?) {
            // A reply for a list that a refresh has since replaced is ignored.
            if (requestList !== fragment.listLiveUsers) return
            // A page-1 reply clears again at delivery time, so anything appended between the
            // request and this reply is replaced rather than mixed with the new page.
            if (pageNumber == 1) {
                fragment.listTopGifters.clear()
                if (fragment.listLiveUsers != null && fragment.listLiveUsers!!.isNotEmpty())
                    fragment.listLiveUsers?.clear()
                if (fragment.topUsers != null && fragment.topUsers!!.isNotEmpty())
                    fragment.topUsers!!.clear()
            }
            // The refresh spinner stops for every non-stale reply, including null and failed ones.
            fragment.swipeRefresh?.isRefreshing = false
            if (c != null) {
                if (c.status == 1) {
                    fragment.progress_bar?.visibility = View.GONE
                    fragment.requireView().findViewById<ConstraintLayout>(R.id.noDataLayout).visibility=View.GONE
                    // The banner is only updated when the reply has top gifters; otherwise the
                    // previous banner values and listTopGifters contents stay as they were.
                    if (c.payload.topGifter.isNotEmpty()) {
                        fragment.recieveGiftUser = c.payload.topGifter[0]

                        MediaHelpers.setUserBadgeStatus(fragment.recieveGiftUser?.celebrity!!,fragment.imgBadge)

                        fragment.tvBannerName?.text = fragment.recieveGiftUser?.pickzonId
                        fragment.tvCoins?.text = fragment.recieveGiftUser?.coins.toString()
                        if (fragment.recieveGiftUser?.isLivePK == 1) {
                            fragment.ivPKLogo?.visibility=View.VISIBLE
                        } else {
                            fragment.ivPKLogo?.visibility=View.GONE
                        }
                        Glide.with(fragment.requireActivity()).load(fragment.recieveGiftUser?.profilePic)
                            .into(fragment.ivUserPic!!)
                        if (c.payload.topGifter[0].gifters.isNotEmpty()) {
                            fragment.isLoading = false
                            for (gifter in c.payload.topGifter[0].gifters) {
                                AppLogger.e("topgifter", "loop")
                                fragment.listTopGifters.add(gifter)
                            }
                        }
                        fragment.getTopGifters()

                    }
                    if (c.payload.liveUserList.isNotEmpty()) {
                        fragment.isLoading = false
                        fragment.listLiveUsers?.addAll(c.payload.liveUserList)
                    }

                    // Only page 1 builds a new adapter over listLiveUsers. Later pages append to
                    // that same list and just notify, so they depend on an earlier page-1 reply
                    // having set adapterLiveUsers.
                    if (pageNumber == 1) {
                        fragment.adapterLiveUsers = TopLiveUsersAdapter(fragment.requireContext(), fragment.listLiveUsers!!)
                        fragment.rvLiveUsers.adapter = fragment.adapterLiveUsers
                        fragment.adapterLiveUsers.notifyDataSetChanged()
                    } else {
                        fragment.adapterLiveUsers.notifyDataSetChanged()
                    }

                    // Example: a page-1 reply with 0 live users and 2 gifters first shows
                    // noDataLayout here, then the block below hides it again and shows the banner.
                    if (fragment.listLiveUsers!!.size > 0) {
                        fragment.LiveiconGIF!!.visibility=View.VISIBLE
                        fragment.rvLiveUsers.visibility=View.VISIBLE
                        fragment.requireView().findViewById<ConstraintLayout>(R.id.noDataLayout).visibility=View.GONE

                    } else if (pageNumber == 1) {
                        fragment.LiveiconGIF!!.visibility=View.GONE
                        fragment.requireView().findViewById<ConstraintLayout>(R.id.noDataLayout).visibility=View.VISIBLE
                        fragment.rvLiveUsers.visibility=View.GONE
                    }
                    // This runs after the live-list block. On page 1 with no top gifters, the
                    // empty layout is shown only when there are no live users either.
                    if (fragment.listTopGifters.size > 0) {
                        AppLogger.e("checkLayout", "1")
                        fragment.requireView().findViewById<ConstraintLayout>(R.id.noDataLayout).visibility=View.GONE
                        fragment.clBanner?.visibility=View.VISIBLE
                    } else if (pageNumber == 1) {
                        AppLogger.e("checkLayout", "2")
                        if (fragment.listLiveUsers.isNullOrEmpty())
                            fragment.requireView().findViewById<ConstraintLayout>(R.id.noDataLayout).visibility=View.VISIBLE
                        fragment.clBanner?.visibility=View.GONE
                    }
                    LoaderUtils.cancel_dialog()
                } else {
                    fragment.progress_bar?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Loads more when the last visible position equals itemCount - 1. For example, with 10 items,
     * showing position 9 requests pageNumber + 1. With no items, findLastVisibleItemPosition
     * returns NO_POSITION (-1), which also equals 0 - 1.
     */
    private fun pagination() {
        rvLiveUsers?.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                var visibleItemCount = layoutManager.childCount
                var totalItemCount = layoutManager.itemCount
                // Load the next page once the last item is visible
                if (layoutManager.findLastVisibleItemPosition() == totalItemCount - 1) {
                    if (isLoading) {
                        return
                    } else {
                        pageNumber += 1
                        isLoading = true
                        callAPILive(pageNumber)
                        Log.i("checkdublicat","callFromPagination"+pageNumber )
                    }
                }
            }
        })
    }

    /**
     * The follower list is requested only when the observed value is true and SocketManager also
     * reports a live connection at that moment.
     */
    fun onSocketConnect(connected: Boolean) {
        if (connected) {
            if (SocketManager.getInstance().isConnected()) {
                getFollowerList()
            }
        }
    }

    private fun observerView() {
        // Observed with the view lifecycle as owner, replacing any earlier observer from this
        // view, so callbacks stop when the view is destroyed.
        SocketManager.getInstance().onSocketConnect.removeObservers(viewLifecycleOwner)
        SocketManager.getInstance().onSocketConnect.observe(
            viewLifecycleOwner
        ) { connected ->
            connected?.let { onSocketConnect(it) }
        }
    }


    /**
     * The connectivity receiver is registered in the same branch as EventBus, so it is not
     * registered a second time while the fragment is already subscribed.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
            registerNetworkReceiver()
        }
    }

    override fun onStop() {
        super.onStop()
        try {
            EventBus.getDefault().unregister(this)
            unRegisterReceiver()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Listens for CONNECTIVITY_ACTION broadcasts through the activity's context.
     * networkChangeReceiver gets its listener in initSocket.
     */
    private fun registerNetworkReceiver() {
        val filter = IntentFilter().apply {
            addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        }
        requireActivity().registerReceiver(networkChangeReceiver, filter)
    }

    /**
     * Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
     * registered, and that is swallowed here.
     */
    private fun unRegisterReceiver() {
        try {
            if (networkChangeReceiver != null) {
                requireActivity().unregisterReceiver(networkChangeReceiver)
            }
        } catch (_: Exception) {

        }
    }

    /**
     * initSocket observes with viewLifecycleOwner, so it runs here, after the view and its
     * lifecycle owner exist.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initSocket()
    }

    override fun onPause() {
        super.onPause()
    }
    /**
     * Public entry point that reloads from page 1. It swaps in new lists so replies still pending
     * for the old ones are ignored, but unlike swipe refresh it does not call initSocket.
     */
    fun callFromHome(){
        listLiveUsers = ArrayList()
        topUsers = ArrayList()
        followerUsers= ArrayList()
        pageNumber=1
        callAPILive(pageNumber)
        AppLogger.d("checkdublicat","callFromHome"+pageNumber )
    }
    /**
     * Shows one image and label per gifter for 1 to 3 entries and hides the unused slots. For
     * example, size 2 fills slots 1 and 2 and hides slot 3. With four or more entries no branch
     * matches, so the images and labels keep their previous state, though click listeners are
     * still set.
     */
    fun getTopGifters(){
        if (listTopGifters.size > 0) {
            when (listTopGifters.size) {
                1 -> {
                    Glide.with(this).load(listTopGifters[0].profilePic).into(topGifter1!!)
                    topGifterid1?.text = listTopGifters[0].pickzonId
                    topGifter1?.visibility = View.VISIBLE
                    topGifter2?.visibility = View.GONE
                    topGifter3?.visibility = View.GONE
                    topGifterid1?.visibility = View.VISIBLE
                    topGifterid2?.visibility = View.GONE
                    topGifterid3?.visibility = View.GONE
                }
                2 -> {
                    Glide.with(this).load(listTopGifters[0].profilePic).into(topGifter1!!)
                    Glide.with(this).load(listTopGifters[1].profilePic).into(topGifter2!!)
                    topGifterid1?.text = listTopGifters[0].pickzonId
                    topGifterid2?.text = listTopGifters[1].pickzonId
                    topGifter1?.visibility = View.VISIBLE
                    topGifter2?.visibility = View.VISIBLE
                    topGifter3?.visibility = View.GONE
                    topGifterid1?.visibility = View.VISIBLE
                    topGifterid2?.visibility = View.VISIBLE
                    topGifterid3?.visibility = View.GONE
                }
                3 -> {
                    Glide.with(this).load(listTopGifters[0].profilePic).into(topGifter1!!)
                    Glide.with(this).load(listTopGifters[1].profilePic).into(topGifter2!!)
                    Glide.with(this).load(listTopGifters[2].profilePic).into(topGifter3!!)
                    topGifterid1?.text = listTopGifters[0].pickzonId
                    topGifterid2?.text = listTopGifters[1].pickzonId
                    topGifterid3?.text = listTopGifters[2].pickzonId
                    topGifter1?.visibility = View.VISIBLE
                    topGifter2?.visibility = View.VISIBLE
                    topGifter3?.visibility = View.VISIBLE
                    topGifterid1?.visibility = View.VISIBLE
                    topGifterid2?.visibility = View.VISIBLE
                    topGifterid3?.visibility = View.VISIBLE
                }
            }

            // Each listener reads listTopGifters when clicked, not when it was set, so it opens
            // whichever user is at that position then.
            topGifter1?.setOnClickListener {
                if (listTopGifters.size > 0) {
                    openProfileActivity(listTopGifters.get(0).userId)
                }
            }
            topGifter2?.setOnClickListener {
                if (listTopGifters.size > 0) {
                    openProfileActivity(listTopGifters.get(1).userId)
                }
            }
            topGifter3?.setOnClickListener {
                if (listTopGifters.size > 0) {
                    openProfileActivity(listTopGifters.get(2).userId)
                }
            }

        } else {
            // With no gifters only the three images are hidden; the id labels keep their previous
            // visibility and text.
            topGifter1?.visibility = View.GONE
            topGifter2?.visibility = View.GONE
            topGifter3?.visibility = View.GONE
        }
    }

    /**
     * Opens the profile only for someone other than the signed-in user, so tapping your own entry
     * does nothing.
     */
    private fun openProfileActivity(followedId: String?) {
        if (followedId != SessionManager.getInstance(requireContext()).getCurrentUserID()) {
            val intent = Intent(requireContext(), ProfileActivity::class.java)
            intent.putExtra("followed_Id", followedId)
            startActivity(intent)
        }
    }

    /**
     * Rebuilds the follower row from a full list reply. The list is cleared before parsing. A new
     * LiveUsersAdapter is created over the same followerUsers instance on every status-1 reply,
     * even an empty one, so handleAddRemoveuser always notifies the current adapter.
     */
    private fun setUsersData(jsonObject: JSONObject){
        try {
            followerUsers!!.clear()
            val gson = GsonBuilder()
            val gsonBuild = gson.create()
            val getComments =
                gsonBuild.fromJson(jsonObject.toString(), GetCommentsGoLive::class.java)
            if (getComments != null && getComments.status == 1) {
                if (getComments.payload.isNotEmpty()) {
                    requireView().findViewById<ConstraintLayout>(R.id.noDataLayout).visibility=View.GONE
                    followerUsers!!.addAll(getComments.payload)
                    rvfolloeLiveUsers.visibility = View.VISIBLE
                }

                liveItemAdapter =
                    LiveUsersAdapter(requireActivity(), requireContext(), followerUsers!!)
                rvfolloeLiveUsers.adapter = liveItemAdapter
                liveItemAdapter?.notifyDataSetChanged()
            } else if (getComments.status == 0) {
                SnackbarHelper.setMessage(
                    SnackbarHelper.setView(requireActivity()),
                    getComments.message
                )
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()

        }
    }
}
