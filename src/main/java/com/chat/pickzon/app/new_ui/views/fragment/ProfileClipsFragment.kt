/*
 * Shows one user's clips in a three-column grid and loads them page by page from ClipViewModel.
 * Each page is appended to array, and the adapter is told about the change through notifyAdapter:
 * the first page is handed over whole, and later pages are reported as an inserted range.
 * Scrolling to the last cell requests the next page. Tapping a cell opens ProfileClipsNewActivity
 * with the list and paging state, and the list it returns replaces the local one. A bottom sheet
 * per clip offers edit or a confirmed delete by HTTP POST. Every coroutine here is launched on the
 * main dispatcher under scopeJob, so onDestroy stops them together.
 */
package com.chat.pickzon.app.new_ui.views.fragment

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.task.HttpPostTask
import com.chat.pickzon.R
import com.chat.pickzon.app.activity.UpdatePostVideoActivity
import com.chat.pickzon.app.new_ui.viewModel.ClipViewModel
import com.chat.pickzon.app.new_ui.views.activitys.ProfileActivity
import com.chat.pickzon.app.new_ui.views.activitys.ProfileClipsNewActivity
import com.chat.pickzon.app.new_ui.views.adapter.FeedsAdapter
import com.chat.pickzon.core.service.AppConstants
import app.model3.ApiResponse
import app.model3.FeedItem
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.apache.http.NameValuePair
import org.apache.http.message.BasicNameValuePair
import org.json.JSONException
import org.json.JSONObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.io.IOException
import java.util.ArrayList

class ProfileClipsFragment : Fragment() {
    var exploreRecyclerView: RecyclerView? = null
    var profileClipsAdapter: FeedsAdapter? = null
    /**
     * After the first non-empty page it points at the same list object as array, so adding to or
     * clearing either one changes both.
     */
    var resultListNew: ArrayList<FeedItem>? = null
    var array: ArrayList<FeedItem>? = null

    /**
     * Scoped to this fragment, so the ViewModel is created on first use and reused for every page
     * request.
     */
    val clipsViewModel: ClipViewModel by lazy {
        ViewModelProvider(this)[ClipViewModel::class.java]
    }

    /**
     * Starts at 1 and may be reset to 0 by onViewCreated or updateList; values 0 and 1 both count
     * as the first page in onClipsFetched and notifyAdapter.
     */
    var pageNumber = 1
    var job: Job? = null
    private val scopeJob = SupervisorJob()
    var totalPageCount = 1
    var noDataLayout: LinearLayout? = null
    var progress_bar: ProgressBar? = null
    /**
     * Set when a page request starts from scrolling and cleared when a response arrives, so one
     * scroll burst triggers only one request.
     */
    var isLoading = false
    var followedId: String? = null
    /**
     * List size at the last adapter notification, used as the start of the next inserted range.
     */
    private var lastListSize = 0
    var nestedSV: NestedScrollView? = null
    var postRecyclerView: RecyclerView? = null
    var count = 0
    /**
     * Registered as a field initializer because the Activity Result API must be registered before
     * the fragment is started.
     */
    var resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultCallback { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                job = CoroutineScope(Dispatchers.Main + scopeJob).launch {
                    // There are no request codes
                    val data = result.data
                    // The returned list replaces the local one wholesale; it is read under the key
                    // "clipArrayList".
                    val clipFeedsArrayList =
                        data?.getSerializableExtra("clipArrayList") as ArrayList<FeedItem>?
                    if (clipFeedsArrayList != null && clipFeedsArrayList.isNotEmpty()) {
                        // Flags are copied first because updateList runs at once on Main.immediate
                        // and sets isChanged to 0 on these same item objects.
                        val changedFlags = clipFeedsArrayList.map { it.isChanged }
                        updateList(data, clipFeedsArrayList)
                        for (i in clipFeedsArrayList.indices) {
                            // Flag 1 redraws the cell in place and flags 2 or 3 report an
                            // insertion at that index; any other value leaves the adapter
                            // untouched.
                            when (changedFlags[i]) {
                                1 -> profileClipsAdapter?.notifyItemChanged(i)

                                2, 3 -> profileClipsAdapter?.notifyItemInserted(i)
                            }
                            clipFeedsArrayList[i].isChanged = 0
                        }
                    }
                }
            }
        })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_profile_clips, container, false)
        noDataLayout = view.findViewById(R.id.noDataLayout)
        progress_bar = view.findViewById(R.id.progress_bar)
        return view
    }

    override fun onDestroy() {
        // Cancels every coroutine launched by this fragment, including the one held in job.
        job?.cancel()
        scopeJob.cancel()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fresh lists are created for each new view, so nothing from a previous view is carried
        // over.
        resultListNew = ArrayList<FeedItem>()
        array = ArrayList<FeedItem>()
        // followedId is set only when the host is ProfileActivity, and the page request below
        // needs it.
        if (requireActivity() is ProfileActivity) {
            if ((requireActivity() as ProfileActivity).isClearView
            ) {
                // With isClearView set, loading restarts from page 0, which is treated the same as
                // page 1.
                pageNumber = 0
                resultListNew!!.clear()
            }
            followedId = (requireActivity() as ProfileActivity).followed_id
        }

        manageRecyclerView(view)
        // The first page is requested before the scroll listener is attached, so the listener
        // cannot fire a second request for it.
        Call_Api_For_show_Allmyvideos(pageNumber)
        managePagination(view)

    }
    private fun Call_Api_For_show_Allmyvideos(page: Int) {
        job = CoroutineScope(Dispatchers.Main + scopeJob).launch {
            try {
                Log.e("TAG", "urlDTATTT====$page")
                progress_bar?.visibility = View.VISIBLE
                // followedId must be non-null here; otherwise the !! throws inside the try and the
                // catch below only prints it.
                val data = clipsViewModel.getUserClipProfile(
                    "",
                    followedId!!,
                    page,
                    AppConstants.PAGE_ITEMS_COUNT_LIMIT.toInt()
                )
                // The observer is tied to the view lifecycle, so results stop arriving after the
                // view is destroyed; each call adds one more observer.
                data.observe(viewLifecycleOwner) { response ->
                    onClipsFetched(page, response)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    private fun onClipsFetched(page: Int, response: ApiResponse?) {
        try {
            progress_bar?.visibility = View.GONE

            // A response counts only with status 1; a null response or any other status takes the
            // else branch.
            val isValid = response != null && response.status == 1

            if (isValid) {
                val data = response!!.result

                // An empty first page (page 0 or 1) shows the empty state and returns before
                // isLoading or totalPageCount are touched.
                if (page < 2 && response.result.size == 0) {
                    noDataLayout?.visibility = View.VISIBLE
                    return
                }

                isLoading = false
                // Stored only to be passed on to ProfileClipsNewActivity; the scroll listener does
                // not check it.
                totalPageCount = response.totalPages

                // An empty later page, for example page 3, clears isLoading and adds nothing, so
                // the next scroll to the end asks for page 4.
                if (data.size > 0) {
                    array!!.addAll(data)
                    resultListNew = array
                    Log.i("cliplistarray", resultListNew.toString())
                    notifyAdapter()
                }
            } else {
                isLoading = false
                /** If the user is getting videos for the first time */
                /** And there are no videos to load, then show the no data layout */
                if (page < 2) {
                    // Hides the grid only for a failed first page; a failure on a later page keeps
                    // what was already shown.
                    exploreRecyclerView!!.setVisibility(View.GONE)
                    noDataLayout?.visibility = View.VISIBLE
                }
            }

        } catch (e: IOException) {
            e.printStackTrace()
            progress_bar?.visibility = View.GONE
        }
    }

    /**
     * The position is the one captured when the menu was opened; the response callback removes
     * that index.
     */
    private fun deleteClipsHere(position: Int, feed: FeedItem?) {
        val httpPostTask = HttpPostTask(
            activity,
            0,
            getString(R.string.please_wait_msg)
        ) { result -> onDeleteClipsResponse(position, result) }

        val nameValuePairs: MutableList<NameValuePair> = ArrayList()
        nameValuePairs.add(BasicNameValuePair("videoId", feed?.video_id))
        httpPostTask.setConfig(
            "https://api.app.example/",
            "/clip/delete-clip-video",
            nameValuePairs
        )
        httpPostTask.execute()
    }

    private fun onDeleteClipsResponse(position: Int, response: Any?) {
        response?.let {
            try {
                val jsonObject = JSONObject(it.toString())
                // The response text is parsed as JSON, and only status 1 removes the row; a null
                // response or unparsable text leaves the list unchanged.
                if (jsonObject.optInt("status") == 1) {
                    // Removing by index keeps the list and the adapter in step only if no reload
                    // has shifted items since the dialog opened.
                    resultListNew!!.removeAt(position)
                    profileClipsAdapter?.notifyItemRemoved(position)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    private fun manageAdapter() {
        // The adapter is built once, and its listener routes the button to the bottom sheet and a
        // cell tap to the detail screen.
        if (profileClipsAdapter == null) {
            profileClipsAdapter = FeedsAdapter(
                context,
                object : FeedsAdapter.OnFeedActionListener {
                    override fun onBtnClick(position: Int, items: FeedItem) {
                        showBottomSheetDialog(position, items)
                    }

                    override fun onContainerClick(position: Int, item: FeedItem) {
                        manageRecyclerViewItemClick(position)
                    }
                }

            )
        }
        // Reattached on every call, including each first-page notification from notifyAdapter.
        exploreRecyclerView?.setAdapter(profileClipsAdapter)
    }

    private fun manageRecyclerView(view: View) {
        exploreRecyclerView = view.findViewById(R.id.exploreRecyclerView)
        exploreRecyclerView?.apply {
            // A GridLayoutManager is also a LinearLayoutManager, which the cast in
            // managePagination relies on.
            layoutManager = GridLayoutManager(activity, 3)
            isNestedScrollingEnabled = true
        }
        manageAdapter()
    }

    private fun manageRecyclerViewItemClick(position: Int) {
        try {
            val intent = Intent(
                requireContext(), ProfileClipsNewActivity::class.java
            )
            // The full list goes along with the current page and page count so the next screen can
            // continue paging and send back an updated list through resultLauncher.
            intent.putExtra("arraylist", resultListNew)
            intent.putExtra("position", position)
            intent.putExtra("pageNumber", pageNumber)
            intent.putExtra("totalPageCount", totalPageCount)
            intent.putExtra("followedId", followedId)
            resultLauncher.launch(intent)

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    fun notifyAdapter() {
        job = CoroutineScope(Dispatchers.Main + scopeJob).launch {
            // The branch follows the pageNumber field, not the page that produced the data; values
            // below 2 hand the whole list to the adapter.
            if (pageNumber < 2) {
                profileClipsAdapter?.submitList(resultListNew)
                lastListSize = resultListNew!!.size
                manageAdapter()
            } else {
                // Later pages report only the new tail: with 18 items shown and 36 now held, this
                // inserts 18 items starting at index 18.
                profileClipsAdapter?.notifyItemRangeInserted(
                    lastListSize,
                    resultListNew!!.size - lastListSize
                )
                lastListSize = resultListNew!!.size
            }
        }
    }


    private fun showBottomSheetDialog(position: Int, feed: FeedItem?) {
        val bottomSheetDialog = BottomSheetDialog(requireContext())
        bottomSheetDialog.setContentView(R.layout.clipedit_dialog_layout)
        val dumy = bottomSheetDialog.findViewById<TextView>(R.id.delete)
        val edit = bottomSheetDialog.findViewById<TextView>(R.id.edit)
        val cardview = bottomSheetDialog.findViewById<CardView>(R.id.cardview)
        // The card background is made transparent so the sheet's own background shows around the
        // options.
        cardview?.setBackgroundColor(resources.getColor(R.color.trasnparent))

        edit?.setOnClickListener {
            bottomSheetDialog.dismiss()
            openUpdatePostVideo(feed)
        }

        // The delete option asks for confirmation before calling deleteClipsHere; choosing no only
        // closes the dialog.
        dumy?.setOnClickListener {
            bottomSheetDialog.dismiss()

            AlertDialog.Builder(
                activity, R.style.MyTimePickerDialogTheme
            )
                .setTitle(R.string.delete_clip_title)
                .setMessage(getString(R.string.delete_clip))
                .setPositiveButton(android.R.string.yes) { dialog, id ->
                    try {
                        deleteClipsHere(position, feed)
                        dialog.dismiss()
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                }
                .setNegativeButton(android.R.string.no) { dialog, id -> dialog.dismiss() }
                .show()
        }
        bottomSheetDialog.show()
    }

    private fun openUpdatePostVideo(items: FeedItem?) {

        val intent =
            Intent(activity, UpdatePostVideoActivity::class.java)
        intent.putExtra("videoId", items?.video_id)
        // Missing description or section values fall back to string resources so the editor always
        // receives text for them.
        if (items?.description != null) {
            intent.putExtra(
                "description",
                items.description
            )
        } else {
            intent.putExtra(
                "description",
                getString(R.string.description)
            )
        }
        if (items?.section != null) {
            intent.putExtra(
                "tag",
                items.section
            )
        } else {
            intent.putExtra(
                "tag",
                getString(R.string.tag_text)
            )
        }
        intent.putExtra("videotype", items?.videotype)
        // These are sent as strings; a null item or field becomes the text "null" through Kotlin's
        // toString on a nullable value.
        intent.putExtra(
            "commenttype",
            items?.commenttype.toString()
        )
        intent.putExtra(
            "downloadtype",
            items?.downloadtype.toString()
        )
        intent.putExtra(
            "sharetype",
            items?.sharetype.toString()
        )
        intent.putExtra(
            "videoThum",
            items?.thum
        )
        // Started with request code 10000 through the older result API rather than resultLauncher.
        startActivityForResult(intent, 10000)
    }

    private fun showPopup(position: Int, feed: FeedItem?) {
        // The popup is anchored to the fragment's root view, not to the tapped cell.
        val popup = PopupMenu(activity, view)
        val inflater = popup.menuInflater
        inflater.inflate(R.menu.user_video_menu_item, popup.menu)
        popup.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.delete_menu -> {
                    AlertDialog.Builder(
                        activity, R.style.MyTimePickerDialogTheme
                    )
                        .setTitle(R.string.delete_clip_title)
                        .setMessage(getString(R.string.delete_clip))
                        .setPositiveButton(android.R.string.yes) { dialog, id ->
                            try {
                                deleteClipsHere(position, feed)
                                dialog.dismiss()
                            } catch (e: ActivityNotFoundException) {
                                e.printStackTrace()
                            }
                        }
                        .setNegativeButton(
                            android.R.string.no
                        ) { dialog, id -> // User cancelled the dialog
                            dialog.dismiss()
                        }
                        .show()
                    return@setOnMenuItemClickListener true
                }

                R.id.video_type_menu -> {
                    openUpdatePostVideo(feed)
                    return@setOnMenuItemClickListener true
                }
            }
            // Returning false marks any other menu item as not handled.
            false
        }
        // Showing the popup menu
        popup.show()
    }

    private fun managePagination(view: View) {
        exploreRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val visibleItemCount = recyclerView.layoutManager?.childCount ?: 0
                val totalItemCount = recyclerView.layoutManager?.itemCount ?: 0
                // For example, with 18 items loaded, seeing position 17 (18 - 1) while not loading
                // requests the next page.
                val lastVisibleItemPosition = (recyclerView.layoutManager as LinearLayoutManager?)!!.findLastVisibleItemPosition()

                // Load the next page once the last item is visible
                if (lastVisibleItemPosition == totalItemCount - 1 && !isLoading) {
                    // The page number is advanced before the request, so notifyAdapter sees 2 or
                    // more and appends instead of replacing.
                    pageNumber += 1
                    isLoading = true
                    Call_Api_For_show_Allmyvideos(pageNumber)
                }
            }
        })
    }

    fun updateList(data: Intent?, clipFeedsArrayList: ArrayList<FeedItem>?) {
        // Runs on the main thread; if the result has no "pageNumber" extra, pageNumber becomes
        // 0, which the first-page checks treat the same as 1.
        CoroutineScope(Dispatchers.Main.immediate + scopeJob).launch {
            resultListNew!!.clear()
            // The caller has already checked that the list is non-null; on null the !! would throw
            // inside the coroutine.
            for (i in clipFeedsArrayList?.indices!!) {
                resultListNew!!.add(clipFeedsArrayList[i])
                // Flags are cleared on the stored copies so a later result does not repeat old
                // change notifications.
                resultListNew!![i].isChanged = 0
            }
            // Resetting the baseline to the full list size makes the next appended page insert
            // after the returned items.
            lastListSize = resultListNew!!.size
            pageNumber = data?.getIntExtra("pageNumber", 0)!!
        }
    }
}
