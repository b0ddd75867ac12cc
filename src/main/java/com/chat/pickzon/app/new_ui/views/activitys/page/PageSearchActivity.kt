/*
 * Lets the user search pages by keyword. The keyboard's search action, the search text view and
 * the search button all run the same steps: check for empty input, hide the keyboard, start a
 * shimmer placeholder and request results from SocialFeedRepository as LiveData. onSearchResult
 * then either fills the recycler through a new SearchResultAdapter over searchlistdata or shows
 * the no-data layout. init must run before the listeners are attached, because they read the
 * fields it assigns.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.OutlinedCalls
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository
import com.chat.pickzon.app.new_ui.views.adapter.SearchResultAdapter
import com.facebook.shimmer.ShimmerFrameLayout
import app.model2.PageStatus
import app.model2.PageStatusListResponse

class PageSearchActivity : AppCompatActivity() {

    var search: EditText? = null
    var search_recycle: RecyclerView? = null
    var backicon: ImageView? = null
    lateinit var  search_tv: TextView
    lateinit var  search_btn: TextView
    var pagesearchAdapter: SearchResultAdapter? = null
    lateinit var  shimmerLayout: ShimmerFrameLayout
    lateinit var  noDataLayout: LinearLayout
    /**
     * Cleared when a search starts and cleared again before a response's results are copied in, so
     * it only ever holds one search's results.
     */
    var searchlistdata: ArrayList<PageStatus>? = null


    /**
     * Created directly in init, then replaced by the activity-scoped instance from
     * ViewModelProvider on the first search.
     */
    var feedsViewModel: SocialFeedRepository? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_page_search)
        MediaHelpers.setStatusBarTranslucent(false,this)

        // Must run before requestFocus and the listeners below, which dereference search, backicon
        // and noDataLayout without a null check.
        init()

        search_tv = findViewById(R.id.search_tv)
        search_btn = findViewById(R.id.search_btn)
        shimmerLayout = findViewById(R.id.shimmerLayout)


        // Focuses the field and requests the soft keyboard with SHOW_IMPLICIT, which the system
        // may decline.
        search!!.requestFocus()
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
            search,
            InputMethodManager.SHOW_IMPLICIT
        )

        backicon!!.setOnClickListener { onBackPressed() }

        // Reacts only to the keyboard's search action; returning true consumes it, while any other
        // action returns false so the default handling runs.
        search!!.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Empty input only shows a toast, and no request is made.
                if (search?.text.toString() == "") {
                    Toast.makeText(this, "Enter search keyword..", Toast.LENGTH_SHORT).show()
                } else {
                    closeKeyboard()
                    shimmerLayout.visibility = View.VISIBLE
                    shimmerLayout.startShimmer()
                    getsearch_data(OutlinedCalls.textOf(search))
                }
                true
            } else {
                false
            }
        }

        // Repeats the keyboard search steps for the search text view; search_btn below repeats
        // them again.
        search_tv.setOnClickListener {
            if (search?.text.toString() == "") {
                Toast.makeText(this, "Enter search keyword..", Toast.LENGTH_SHORT).show()
            } else {
                closeKeyboard()
                shimmerLayout.visibility = View.VISIBLE
                shimmerLayout.startShimmer()
                getsearch_data(OutlinedCalls.textOf(search))
            }
        }

        search_btn.setOnClickListener {
            if (search?.text.toString() == "") {
                Toast.makeText(this, "Enter search keyword..", Toast.LENGTH_SHORT).show()
            } else {
                closeKeyboard()
                shimmerLayout.visibility = View.VISIBLE
                shimmerLayout.startShimmer()
                getsearch_data(OutlinedCalls.textOf(search))
            }
        }

    }

    private fun init() {
        search = findViewById(R.id.search)
        search_recycle = findViewById(R.id.search_recycle)
        feedsViewModel = SocialFeedRepository()
        backicon = findViewById(R.id.backicon)
        noDataLayout = findViewById(R.id.noDataLayout)
        searchlistdata = ArrayList()
    }

    /**
     * Empties the old results, then subscribes onSearchResult to the LiveData returned for key; a
     * null return attaches no observer.
     */
    private  fun getsearch_data(key:String) {
        searchlistdata!!.clear()
        // Later calls get the same instance for this activity, so repeated searches share one
        // repository.
        this.feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        val response = feedsViewModel!!.getsearchData(key)
        if (response != null) {
            // With the activity as lifecycle owner, results are delivered only while it is at
            // least started.
            response.observe(this) { result -> onSearchResult(result) }
        }
    }
    /**
     * A null response is ignored; status 1 with a non-empty result shows the list, and any other
     * status or an empty result shows noDataLayout and removes the recycler's rows.
     */
    private fun onSearchResult(response: PageStatusListResponse?) {
        if (response != null) {
            try {
                if (response.status == 1) {
                    // A null result list throws here, and the catch below only prints the stack
                    // trace.
                    if (response.result!!.size > 0) {
                        noDataLayout.visibility = View.GONE
                        shimmerLayout.visibility = View.GONE
                        shimmerLayout.stopShimmer()
                        searchlistdata!!.clear()
                        searchlistdata?.addAll(response.result!!)
                        Log.i("search_size", "" + searchlistdata!!.size)
                        // A fresh layout manager and adapter are built on each successful response
                        // instead of updating the previous adapter.
                        val linearLayoutManager = LinearLayoutManager(this)
                        search_recycle?.layoutManager = linearLayoutManager
                        pagesearchAdapter = SearchResultAdapter(this@PageSearchActivity, searchlistdata!!)

                        search_recycle?.adapter = pagesearchAdapter
                        pagesearchAdapter!!.notifyDataSetChanged()
                        noDataLayout.visibility = View.GONE

                    } else {
                        noDataLayout.visibility = View.VISIBLE
                        shimmerLayout.visibility = View.GONE
                        shimmerLayout.stopShimmer()
                        // This removes the visible rows but leaves the earlier adapter set on the
                        // recycler.
                        search_recycle?.removeAllViewsInLayout()
                    }
                } else {
                    noDataLayout.visibility = View.VISIBLE
                    shimmerLayout.visibility = View.GONE
                    shimmerLayout.stopShimmer()
                    search_recycle?.removeAllViewsInLayout()
                }


            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun closeKeyboard() {
        // this will give us the view
        // which is currently focus
        // in this layout
        val view = currentFocus

        // if nothing is currently
        // focus then this will protect
        // the app from crash
        if (view != null) {
            // now assign the system
            // service to InputMethodManager
            val manager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            // Flag 0 places no restriction on the hide request, so the keyboard is hidden however
            // it was shown.
            manager
                .hideSoftInputFromWindow(
                    view.windowToken, 0
                )
        }
    }
}
