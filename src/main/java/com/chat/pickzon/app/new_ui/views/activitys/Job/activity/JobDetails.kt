/*
 * Shows the details of one job, looked up by an id passed in the launching intent. onCreate sets
 * the layout and calls initView, which binds every view, stores jobId and then starts
 * getJobDetails. getJobDetails observes a LiveData from JobRepository and, when a successful
 * response arrives, fills the texts, skill chips and employer picture from the first payload
 * entry. saveUnsaveJobs follows the same observe pattern for a save or unsave request and reports
 * the server message in a toast.
 */
package com.chat.pickzon.app.new_ui.views.activitys.Job.activity

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.views.activitys.Job.JobRepository
import com.chat.pickzon.app.new_ui.views.activitys.Job.SuggestedJobModel
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import app.cache.CacheApplication
import app.jobs.model.JobDetailsModel

class JobDetails : AppCompatActivity() {
    lateinit var tagsChip: ChipGroup
    lateinit var ivSaveJob: ImageView
    lateinit var backicon: ImageView
    /**
     * Set twice: once by direct construction in onCreate, then replaced in getJobDetails by the
     * instance from ViewModelProvider, which is the one whose LiveData is observed.
     */
    var jobviewModel: JobRepository? = null
    lateinit var tvJobTitle: TextView
    lateinit var jobImage: ImageView
    lateinit var tvCompanyName: TextView
    lateinit var tvJobTime: TextView
    lateinit var tvJobAplly: TextView
    lateinit var tvJobLocation: TextView
    lateinit var tvJobExperience: TextView
    lateinit var tvWorkHours: TextView
    lateinit var tvJobType: TextView
    lateinit var tvDescritpion: TextView
    lateinit var postedjob_username: TextView
    lateinit var postedjob_user_id: TextView
    lateinit var postedjob_user_image: ImageView
    lateinit var postedjob_user_action_txt: TextView


    /**
     * Must hold the intent's value before getJobDetails runs, since that call reads it.
     */
    var jobId: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_job_details)
        jobviewModel = JobRepository()
        initView()
    }

    private fun initView() {
        tagsChip = findViewById(R.id.tagsChip)
        ivSaveJob = findViewById(R.id.ivSaveJob)
        backicon = findViewById(R.id.backicon)
        tvJobTitle = findViewById(R.id.tvJobTitle)
        jobImage = findViewById(R.id.jobImage)
        tvCompanyName = findViewById(R.id.tvCompanyName)
        tvJobTime = findViewById(R.id.tvJobTime)
        tvJobAplly = findViewById(R.id.tvJobAplly)
        tvJobLocation = findViewById(R.id.tvJobLocation)
        tvJobExperience = findViewById(R.id.tvJobExperience)
        tvWorkHours = findViewById(R.id.tvWorkHours)
        tvJobType = findViewById(R.id.tvJobType)
        tvDescritpion = findViewById(R.id.tvDescritpion)
        postedjob_user_image = findViewById(R.id.postedjob_user_image)
        postedjob_username = findViewById(R.id.postedjob_username)
        postedjob_user_id = findViewById(R.id.postedjob_user_id)
        postedjob_user_action_txt = findViewById(R.id.postedjob_user_action_txt)

        // A missing extra gives null, and Kotlin's toString on null yields the text "null", which
        // is then sent as the id.
        jobId = intent.getStringExtra("jobId").toString()
        // Runs only after all lateinit views are bound, because the observer writes into them.
        getJobDetails()
        backicon.setOnClickListener{
            finish()
        }
        ivSaveJob.setOnClickListener {

        }
    }

    private fun getJobDetails() {
        jobviewModel = ViewModelProvider(this).get(JobRepository::class.java)
        // The safe call means that if the repository returns no LiveData, no observer is attached
        // and the screen stays unfilled. The observer is tied to this activity's lifecycle.
        jobviewModel!!.getJobDetails(jobId)?.observe(this, object : Observer<JobDetailsModel> {
            override fun onChanged(jobDetailsModel: JobDetailsModel?) {
                // Any other status or a null payload leaves the views untouched. Only payload[0]
                // is read below, so the list must have at least one entry.
                if (jobDetailsModel!=null && jobDetailsModel.status==1 &&
                    jobDetailsModel.payload!=null) {


                    tvJobTitle.setText(jobDetailsModel.payload!![0].jobTitle)
                    tvJobLocation.setText(jobDetailsModel.payload!![0].workplace)
                    tvWorkHours.setText(jobDetailsModel.payload!![0].jobTime)
                    tvJobType.setText(jobDetailsModel.payload!![0].jobType)
                    tvCompanyName.setText(jobDetailsModel.payload!![0].company)
                    postedjob_user_id.setText(jobDetailsModel.payload!![0].employer.pickzonId)
                    postedjob_username.setText(jobDetailsModel.payload!![0].employer.name)
                    // Prefixes a bullet character to the description text.
                    tvDescritpion.setText("● ${jobDetailsModel.payload!![0].description}")
                    // Skills come as a list's string form: strip the brackets and split on commas
                    val skills = jobDetailsModel.payload!![0].skills.toString()
                    // The split does not trim. For example, "[Java, Kotlin]" becomes "Java,
                    // Kotlin", which yields "Java" and " Kotlin" with a leading space. An empty
                    // list "[]" yields one empty string, which the check at the loop skips.
                    val skillStr = skills.replace("[", "").replace("]", "")
                    val skillArr = skillStr.split(",").toTypedArray()
                    val optionsArrayList = ArrayList<String>()
                    optionsArrayList.addAll(skillArr)


                    tagsChip.visibility = View.VISIBLE
                    // Clears earlier chips so that a repeated emission does not duplicate the
                    // tags.
                    tagsChip.removeAllViews()
                    for (s in optionsArrayList) {
                        if (s !=  "") {
                            // Inflated with no parent, so only the Chip found by childobj is added
                            // to the group.
                            val view = LayoutInflater.from(CacheApplication.context).inflate(R.layout.jon_chip_item, null)
                            val chip = view.findViewById<View>(R.id.childobj) as Chip
                            chip.chipBackgroundColor = ColorStateList.valueOf(resources.getColor(R.color.colorPrimaryDark))
                            // Keeps each chip at its content size instead of padding it to the
                            // minimum touch target.
                            chip.setEnsureMinTouchTargetSize(false)
                            chip.text = s
                            tagsChip.addView(chip)
                        }
                    }
                    // A profilePic that starts with "./" is rewritten to an absolute media
                    // address. The placeholder shows until the image loads.
                    Glide.with(applicationContext).load(
                        jobDetailsModel.payload!![0].employer.profilePic?.replace("./", "https://media.example/")
                    ).placeholder(R.drawable.placeholder_icon).into(jobImage!!)

                }

            }
        })
    }

    /**
     * Both branches show the same toast of the server message. The "" + prefix turns a null
     * message into the text "null". A non-null value is required from saveUnsaveJob, because the
     * !! throws on null.
     */
    private fun saveUnsaveJobs(jobId: String, actionId: String) {
        jobviewModel = ViewModelProvider(this).get(JobRepository::class.java)
        jobviewModel!!.saveUnsaveJob(jobId, actionId)!!.observe(this, Observer<SuggestedJobModel?> { saveUnsaveJobModel ->
            if (saveUnsaveJobModel != null) {
                try {
                    if (saveUnsaveJobModel.status==1) {
                        Toast.makeText(this@JobDetails, "" + saveUnsaveJobModel.message, Toast.LENGTH_SHORT).show()

                    } else {
                        Toast.makeText(this@JobDetails, "" + saveUnsaveJobModel.message, Toast.LENGTH_SHORT).show()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }
}
