/*
 * Runs a job keyword search. The keyboard's search key checks the text, shows a shimmer
 * placeholder and asks the JobRepository view model for page 1. The LiveData it returns feeds a
 * RecyclerView through JobSuggestionAdapter. joblistdata is the list the adapter shows, so the
 * response handler either replaces it together with a new adapter or appends to it, depending on
 * pageNo. isLoading and totalPageCount are updated from each successful response.
 */
package com.chat.pickzon.app.new_ui.views.activitys.Job.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.views.activitys.Job.JobRepository
import com.chat.pickzon.app.new_ui.views.activitys.Job.SuggestedJobPayload
import com.chat.pickzon.app.new_ui.views.activitys.Job.adapter.JobSuggestionAdapter
import com.facebook.shimmer.ShimmerFrameLayout

class SearchJob : AppCompatActivity() {
    var recyclerview: RecyclerView? = null
    var layoutManager: LinearLayoutManager? = null

    var jobSuggestedAdapter: JobSuggestionAdapter? = null

    /**
     * Created directly in onCreate, then replaced by the activity-scoped instance from
     * ViewModelProvider on the first search.
     */
    var jobviewModel: JobRepository? = null
    var joblistdata: ArrayList<SuggestedJobPayload>? = null

    /**
     * Selects how a response is handled: 1 or less rebuilds the list and adapter, and above 1
     * appends to the current list.
     */
    var pageNo = 1
    private var isLoading = false

    var totalPageCount: Int? = null
    lateinit var search: EditText
    lateinit var shimmerLayout: ShimmerFrameLayout
    lateinit var searchtext:EditText

    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_job)
        jobviewModel = JobRepository()
        joblistdata= arrayListOf()
        initview()
    }

    private fun initview() {
        recyclerview=findViewById(R.id.jobsearch_recyclerview)
        shimmerLayout = findViewById(R.id.shimmerLayout)
        searchtext=findViewById<EditText>(R.id.search)
        layoutManager = LinearLayoutManager(this)
        recyclerview?.layoutManager=layoutManager
        searchtext.requestFocus()
        // Returning true consumes the search action, and any other action returns false so the
        // default handling still runs.
        searchtext.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if(searchtext.text.toString().equals("")) {
                    Toast.makeText(this@SearchJob, "Enter valid text...", Toast.LENGTH_SHORT).show()
                } else {
                    shimmerLayout.startShimmer()
                    shimmerLayout.visibility = View.VISIBLE
                    getSearchJobs(1, searchtext.text.toString().trim())
                }
                // The keyboard is hidden on both branches, including the empty-text toast.
                closeKeyboard()
                true
            } else false
        }
    }

    private fun getSearchJobs(pagenum: Int, key: String) {
        // Each call adds a new observer to the LiveData returned for this page and key, tied to
        // this activity's lifecycle.
        ViewModelProvider(this).get(JobRepository::class.java).also { jobviewModel = it }
            .getSearchJobs(pagenum, key)
            .observe(this, Observer { response ->
                shimmerLayout.stopShimmer()
                shimmerLayout.visibility = View.GONE
                if(response != null){
                    try {
                        // A status other than 1, or an empty payload, clears the current list when
                        // pageNo is 1 or less.
                        if (response.status == 1 && response.payload.size > 0) {
                            isLoading = false
                            totalPageCount = response.totalPages

                            if (pageNo > 1) {
                                joblistdata?.addAll(response.payload)
                                jobSuggestedAdapter!!.notifyDataSetChanged()
                            } else {
                                // The payload becomes the adapter's backing list. The cast throws
                                // if the payload is not an ArrayList, the catch below absorbs
                                // this, and the old list stays on screen.
                                joblistdata = response.payload as ArrayList<SuggestedJobPayload>
                                jobSuggestedAdapter =
                                    JobSuggestionAdapter(this, joblistdata!!)
                                recyclerview!!.adapter=jobSuggestedAdapter
                                recyclerview!!.setHasFixedSize(true)
                                jobSuggestedAdapter!!.notifyDataSetChanged()
                            }
                        } else if (pageNo <= 1) {
                            joblistdata?.clear()
                            jobSuggestedAdapter?.notifyDataSetChanged()
                        }
                    }catch (e:Exception){
                        isLoading = false
                        e.printStackTrace()
                    }
                }else{
                    // A null response only hides the placeholder and leaves the list as it was.
                    shimmerLayout.visibility=View.GONE
                }
            })
    }

    private fun closeKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(searchtext.windowToken, 0)
    }
}
