/*
 * Searches groups by keyword and lists the matches. The search button, the search text and the
 * keyboard's search action all run the same check: an empty keyword gets a toast. Otherwise the
 * shimmer starts and getsearch_data runs. Each successful reply replaces the list and attaches a
 * new adapter. An empty result shows the no-data layout, and a non-1 status clears the list views.
 */
package com.chat.pickzon.app.new_ui.views.activitys.group.actvities

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.TextView.OnEditorActionListener
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.views.activitys.group.viewModel.GroupViewModel
import com.facebook.shimmer.ShimmerFrameLayout
import app.group.model.GroupSearchItem
import androidx.activity.result.OutlinedCalls
import app.pages.PageSearchAdapter

class SearchGroup : AppCompatActivity() {
    var search_recycle: RecyclerView?=null
    var backicon:ImageView?=null
    lateinit var search:EditText
    /**
     * Holds the latest results. It is cleared before each successful reply's items are added.
     */
    var searchlistdata: ArrayList<GroupSearchItem >?=null
    var groupViewModel: GroupViewModel?=null
    var pagesearchAdapter: PageSearchAdapter?=null
    lateinit var search_tv:TextView
    lateinit var noDataLayout:LinearLayout
    lateinit var shimmerLayout:ShimmerFrameLayout

    /**
     * Must run after setContentView, because every view is looked up in the content layout.
     */
    private fun init() {
        shimmerLayout=findViewById(R.id.shimmerLayout)
        search=findViewById(R.id.search)
        search_recycle=findViewById(R.id.search_recycle)
        search_btn=findViewById(R.id.search_btn)
        groupViewModel=GroupViewModel()
        backicon=findViewById(R.id.backicon)
        noDataLayout=findViewById(R.id.noDataLayout)
        search_tv=findViewById(R.id.search_tv)
        searchlistdata= ArrayList()
        // The field takes focus and the keyboard is forced open so typing can start right away.
        search.requestFocus()
        // open the keyboard for the focused search field
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        backicon!!.setOnClickListener{
            closeKeyboard()
            onBackPressed()
        }
        search_btn.setOnClickListener {
            // Only an exactly empty keyword is refused. A keyword of spaces is searched.
            if (search.text.toString().equals(""))
            {
                Toast.makeText(this,"Enter search keyword..",Toast.LENGTH_SHORT).show()
            }
            else{
                shimmerLayout.visibility=View.VISIBLE
                closeKeyboard()
                shimmerLayout.startShimmer()
                getsearch_data(search.text.toString()) }
        }
        search_tv.setOnClickListener {
            if (search.text.toString().equals(""))
            {
                Toast.makeText(this,"Enter search keyword..",Toast.LENGTH_SHORT).show()
            }
            else{
                shimmerLayout.visibility=View.VISIBLE
                closeKeyboard()
                shimmerLayout.startShimmer()
                getsearch_data(search.text.toString()) }
        }
        // Only the search action is handled, and it returns true to consume the event. Other
        // actions return false.
        search.setOnEditorActionListener(OnEditorActionListener { v, actionId, event ->
            if (actionId==EditorInfo.IME_ACTION_SEARCH){
                // If no view has focus, the !! throws. The catch logs it and the listener returns
                // false, so no search runs.
                try {
                    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                        this.currentFocus!!.windowToken, 0
                    )
                    if (search.text.toString().equals(""))
                    {
                        Toast.makeText(this,"Enter search keyword..",Toast.LENGTH_SHORT).show()
                    }
                    else{
                        shimmerLayout.visibility=View.VISIBLE
                        shimmerLayout.startShimmer()
                        getsearch_data(search.text.toString()) }
                    return@OnEditorActionListener true
                }catch (e:Exception){
                    OutlinedCalls.logError("Value", e, "String")
                }
            }
            return@OnEditorActionListener false
        })

    }
    lateinit var search_btn:TextView
    /**
     * Clears focus first, then hides the keyboard using the search field's window token.
     */
    fun closeKeyboard() {
        search.clearFocus()
        var imm: InputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(search.getWindowToken(), 0)
    }

    /**
     * The no-data layout is hidden as each search starts. The reply then decides which of the
     * list, the no-data layout or the shimmer shows.
     */
    private fun getsearch_data(search:String){
        noDataLayout.visibility=View.GONE


        groupViewModel =
            ViewModelProvider(this).get<GroupViewModel>(GroupViewModel::class.java)

        var searchData = groupViewModel?.getGroupsearchData(search)
        searchData?.observe(this){
                response->
                if (response!=null){

                    shimmerLayout.visibility=View.GONE
                    shimmerLayout.stopShimmer()
                    try {
                        if (response.status ==1){
                            // Clearing before adding makes every successful reply replace the
                            // previous results, not append to them.
                            searchlistdata!!.clear()
                            if (response.payload.size != 0){
                                noDataLayout.visibility=View.GONE
                                searchlistdata?.addAll(response.payload!!)
                                val mLayoutManager = LinearLayoutManager(this)
                                search_recycle?.setLayoutManager(mLayoutManager)
                                // A new adapter is made for each non-empty result and attached to
                                // the list.
                                pagesearchAdapter= PageSearchAdapter(this, searchlistdata!!)
                                search_recycle?.setAdapter(pagesearchAdapter)

                                pagesearchAdapter!!.notifyDataSetChanged()
                            }


                            else{
                                // With zero matches the old adapter is refreshed over the
                                // now-empty list, and the no-data layout shows.
                                pagesearchAdapter?.notifyDataSetChanged()

                                shimmerLayout.visibility=View.GONE
                                shimmerLayout.stopShimmer()
                                noDataLayout.visibility=View.VISIBLE
                            }
                        }
                        else{
                            // A non-1 status removes the row views without touching the stored
                            // list or the adapter.
                            search_recycle?.removeAllViewsInLayout()
                            shimmerLayout.visibility=View.GONE
                        }

                    }
                    catch (e:Exception){
                        e.printStackTrace()
                        // On any exception in handling the reply, both the shimmer and the no-data
                        // layout are hidden.
                        shimmerLayout.visibility=View.GONE
                        noDataLayout.visibility=View.GONE
                    }
                }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_page_search)
        MediaHelpers.setStatusBarTranslucent(false,this)
        init()




    }
}
