/*
 * Collects the second half of a job posting, checks that a description and at least one skill are
 * present, and merges them with the first page's intent extras into one JSON object. The object is
 * sent to BASE_IP + "/job/create-job" through ApiClient.Call_Api_POST. While the request is
 * pending, the progress bar shows and the post button is disabled. onJobPosted reverses both,
 * shows the server's message, and only on status 1 opens PostedJobs and closes this step. The back
 * arrow goes through the companion's onViewClick.
 */
package com.chat.pickzon.app.new_ui.views.activitys.Job.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.chat.pickzon.R
import com.chat.pickzon.ServerConfig
import com.chat.pickzon.app.Simpleclasses.ApiClient
import com.chat.pickzon.app.Simpleclasses.ResponseCallback
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Second step of posting a job. CreateJob passes the first page's values as extras; this page adds
 * the description, skills, education, experience level, gender and salary visibility, then posts
 * the whole job to job/create-job and opens the user's posted jobs.
 */
class CreateJobSecondPage : AppCompatActivity() {
    lateinit var backicon: ImageView
    lateinit var btnPostJob: TextView
    lateinit var edtJobDescription: EditText
    lateinit var edtSkills: EditText
    lateinit var edtEducation: EditText
    lateinit var edtExperienceLevel: EditText
    lateinit var spinnerGender: Spinner
    lateinit var chkSalaryVisible: CheckBox
    lateinit var progressBar: ProgressBar

    /**
     * The list order is the spinner order, so "Any" is the initial selection. The chosen string is
     * sent unchanged as "gender".
     */
    private val genderList = arrayListOf("Any", "Male", "Female")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_job_second_page)
        backicon = findViewById(R.id.backicon)
        btnPostJob = findViewById(R.id.btnPostJob)
        edtJobDescription = findViewById(R.id.edtJobDescription)
        edtSkills = findViewById(R.id.edtSkills)
        edtEducation = findViewById(R.id.edtEducation)
        edtExperienceLevel = findViewById(R.id.edtExperienceLevel)
        spinnerGender = findViewById(R.id.spinnerGender)
        chkSalaryVisible = findViewById(R.id.chkSalaryVisible)
        progressBar = findViewById(R.id.progress_bar)
        spinnerGender.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, genderList)
        backicon.setOnClickListener { onViewClick(this, it) }
        btnPostJob.setOnClickListener { postJob() }
    }

    private fun postJob() {
        val description = edtJobDescription.text.toString().trim()
        // Splits on commas, trims, and drops blanks. For example, " Java, ,Kotlin ," becomes
        // ["Java", "Kotlin"]. A field holding only commas or spaces counts as empty and fails the
        // check below.
        val skills = edtSkills.text.toString().split(",").map { it.trim() }.filter { it.isNotEmpty() }
        // The description is checked first, so at most one toast shows per tap.
        if (description.isEmpty()) {
            Toast.makeText(this, "*Required job description", Toast.LENGTH_SHORT).show()
            return
        }
        if (skills.isEmpty()) {
            Toast.makeText(this, "*Required skills", Toast.LENGTH_SHORT).show()
            return
        }
        val params = JSONObject()
        try {
            // Extras are read by the first page's key names, and several differ from the JSON
            // keys: "workPlace" to "workplace", "companyName" to "company", "salary" to
            // "salaryPaid", "miniSalary" to "minimumSalary", "maxSalary" to "maximumSalary". With
            // org.json, putting a null value removes the key, so a missing extra leaves that key
            // out of the request.
            params.put("jobTitle", intent.getStringExtra("jobTitle"))
            params.put("workplace", intent.getStringExtra("workPlace"))
            params.put("industry", intent.getStringExtra("industry"))
            params.put("jobType", intent.getStringExtra("jobType"))
            params.put("company", intent.getStringExtra("companyName"))
            params.put("salaryPaid", intent.getStringExtra("salary"))
            params.put("minimumSalary", intent.getStringExtra("miniSalary"))
            params.put("maximumSalary", intent.getStringExtra("maxSalary"))
            params.put("openings", intent.getStringExtra("openings"))
            params.put("currency", intent.getStringExtra("currency"))
            params.put("location", intent.getStringExtra("location"))
            params.put("description", description)
            // Wrapping the list sends "skills" as a JSON array rather than one comma-joined
            // string.
            params.put("skills", JSONArray(skills))
            params.put("education", edtEducation.text.toString().trim())
            params.put("experienceLevel", edtExperienceLevel.text.toString().trim())
            params.put("gender", spinnerGender.selectedItem.toString())
            // The checkbox is sent as the integer 1 or 0, not as a boolean.
            params.put("salaryvisibility", if (chkSalaryVisible.isChecked) 1 else 0)
        } catch (e: JSONException) {
            // The exception is only printed. The request below still goes out with whatever keys
            // were put before the failure.
            e.printStackTrace()
        }
        progressBar.visibility = View.VISIBLE
        // The button stays disabled until onJobPosted re-enables it, so repeated taps cannot send
        // the same job twice while a request is pending.
        btnPostJob.isEnabled = false
        ApiClient.Call_Api_POST(this, ServerConfig.BASE_IP + "/job/create-job", params,
            ResponseCallback { response -> onJobPosted(response) })
    }

    private fun onJobPosted(response: String?) {
        progressBar.visibility = View.GONE
        btnPostJob.isEnabled = true
        try {
            // A null response becomes "", which makes JSONObject throw. The catch then toasts
            // "null", because "" + null is "null". Any other non-JSON reply is toasted as raw
            // text.
            val json = JSONObject(response ?: "")
            Toast.makeText(this, json.optString("message"), Toast.LENGTH_SHORT).show()
            // Any status other than 1 keeps this page and its inputs, so the user can correct them
            // and post again.
            if (json.optInt("status") == 1) {
                startActivity(Intent(this, PostedJobs::class.java))
                finish()
            }
        } catch (e: JSONException) {
            Toast.makeText(this, "" + response, Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        /**
         * The back arrow: closes this step and returns to the first page with its values intact.
         */
        @JvmStatic
        fun onViewClick(page: CreateJobSecondPage, view: View) {
            page.finish()
        }
    }
}
