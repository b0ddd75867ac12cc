/*
 * Collects the first page of a job posting and passes its values on to CreateJobSecondPage. On
 * creation it sets up a Places client, binds the form fields and observes form options from
 * JobRepository, whose response fills the work place, industry and job type lists. Five of the
 * fields cannot be typed into; tapping one opens a list dialog through openDialog with a type
 * number from 1 to 5, and DialogItemClickListener writes the chosen item back into the field for
 * that number. Next runs validateAndContinue, which checks the required fields in a fixed order
 * and stops at the first empty one; otherwise it starts the second page with every value as a
 * string extra.
 */
package com.chat.pickzon.app.new_ui.views.activitys.Job.activity

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.chat.pickzon.R
import com.chat.pickzon.app.CustomFontTextView.NewFontEditText
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.app.new_ui.utils.SnackbarHelper
import com.chat.pickzon.app.new_ui.views.activitys.Job.JobRepository
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.net.PlacesClient
import app.jobs.model.CreateJobFormData

class CreateJob : AppCompatActivity() {
    lateinit var backicon: ImageView
    lateinit var btnNext: TextView
    lateinit var edJobTitle: NewFontEditText
    lateinit var edtWorkPlace: NewFontEditText
    lateinit var edtIndustry: NewFontEditText
    lateinit var edJobType: NewFontEditText
    lateinit var edCompanyName: NewFontEditText
    lateinit var edtAnuallSalary: NewFontEditText
    lateinit var edMinimumSalary: NewFontEditText
    lateinit var edMaxSalary: NewFontEditText
    lateinit var edJobOpening: NewFontEditText
    lateinit var edCurrency: NewFontEditText
    lateinit var locationtxt : TextView
    var placesClient: PlacesClient? = null

     /**
      * Option lists shown by the dialogs. handleFormResponse replaces these lists with new
      * instances rather than filling them in place, so openDialog builds a fresh adapter each time
      * it runs to show the current contents.
      */
     var workPlaceList = ArrayList<String>()
    var industryList = ArrayList<String>()
    var jotTypeList = ArrayList<String>()
    /**
     * Rebuilt with the same three fixed entries on every openDialog call, whatever the type.
     */
    var salryList = ArrayList<String>()
    /**
     * Holds the list of the most recently opened dialog, replaced on each openDialog call.
     */
    var listView: ListView? = null
    var isOtherSelected = false
    var adapter: ArrayAdapter<String>? = null
    var jobviewModel: JobRepository? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_job)
        initview()
    }

    private fun initview()
    {
        var apiKey = PickzonAppUtils.passGKey
        // Places is initialized only when a non-empty key is available; the client is created
        // either way.
        if (!apiKey.isNullOrEmpty()) {
            Places.initialize(applicationContext, apiKey)
        }
        // Create a new Places client instance.
        placesClient = Places.createClient(this)

        backicon = findViewById(R.id.backicon)
        btnNext = findViewById(R.id.btnNext)
        backicon.setOnClickListener { closeScreen(this, it) }
        // These start empty and stay empty until the observed form data arrives, so a dialog
        // opened before then shows no items.
        workPlaceList = ArrayList()
        industryList = ArrayList()
        jotTypeList = ArrayList()
        // Registers the observer before the fields are bound; the response handler writes only the
        // three lists, not any view.
        getCreateFormData()
        edJobTitle = findViewById(R.id.edtWork)
        edtAnuallSalary = findViewById(R.id.edtAnuallSalary)
        edtWorkPlace = findViewById(R.id.edtWorkPlace)
        locationtxt = findViewById(R.id.locationtxt)
        edJobOpening = findViewById(R.id.edJobOpening)
        edCompanyName = findViewById(R.id.edCompanyName)
        edJobType = findViewById(R.id.edJobType)
        edtIndustry = findViewById(R.id.edtIndustry)
        edCurrency = findViewById(R.id.edCurrency)
        edMinimumSalary = findViewById(R.id.edMinimumSalary)
        edMaxSalary = findViewById(R.id.edMaxSalary)
        // Non-focusable fields do not take keyboard focus, so a tap runs the click listener and
        // the text is set only from a dialog choice.
        edtWorkPlace.isFocusable = false
        edtWorkPlace.isClickable = true

        edtIndustry.isFocusable = false
        edtIndustry.isClickable = true

        edJobType.isFocusable = false
        edJobType.isClickable = true

        edtAnuallSalary.isFocusable = false
        edtAnuallSalary.isClickable = true

        edCurrency.isFocusable = false
        edCurrency.isClickable = true

        // Each picker field maps to its own type number, and that number must agree with both
        // openDialog and DialogItemClickListener.
        edtWorkPlace.setOnClickListener { openWorkPlaceDialog(this, it) }
        edtIndustry.setOnClickListener { openIndustryDialog(this, it) }
        edJobType.setOnClickListener { openJobTypeDialog(this, it) }
        edtAnuallSalary.setOnClickListener { openSalaryDialog(this, it) }
        edCurrency.setOnClickListener { openCurrencyDialog(this, it) }
        locationtxt.setOnClickListener { doNothing(it) }
        // Validation and navigation both happen in validateAndContinue; nothing is sent from this
        // screen.
        btnNext.setOnClickListener { validateAndContinue(this, it) }

    }

    private fun getCreateFormData() {
        jobviewModel = JobRepository()
        // The instance built on the line above is replaced here. ViewModelProvider returns the
        // JobRepository kept for this activity, so JobRepository must be a ViewModel, and its data
        // survives configuration changes.
        jobviewModel = ViewModelProvider(this)[JobRepository::class.java]
        // If createFromData is null, no observer is registered and the option lists stay empty.
        // The observer is tied to this activity's lifecycle, so it stops receiving data once the
        // activity is destroyed.
        jobviewModel!!.createFromData?.observe(this) { handleFormResponse(this, it) }
    }

    /**
     * The type selects the list: 1 is work place, 2 industry, 3 job type, 4 salary period and 5
     * currency. It must match the kind handled in DialogItemClickListener.
     */
    private fun openDialog(type: Int) {
        val builder = AlertDialog.Builder(this)
        val inflater = layoutInflater
        // Inflated with no parent because the AlertDialog supplies the container through setView.
        val dialogView: View = inflater.inflate(R.layout.dialog_listview_pages, null)
        listView = dialogView.findViewById(R.id.listView)

        if (type == 1) {
            val titleSelection: TextView = dialogView.findViewById(R.id.titleSelection)
            titleSelection.setText("Work place type")
            adapter = ArrayAdapter(
                this, android.R.layout.simple_list_item_1, workPlaceList
            )
        }
        if (type == 2) {
            val titleSelection: TextView = dialogView.findViewById(R.id.titleSelection)
            titleSelection.setText("Industry")
            //Industry
            adapter = ArrayAdapter(
                this, android.R.layout.simple_list_item_1, industryList
            )
        }
        if (type == 3) {
            val titleSelection: TextView = dialogView.findViewById(R.id.titleSelection)
            titleSelection.setText("Job type")
            adapter = ArrayAdapter(
                this, android.R.layout.simple_list_item_1, jotTypeList
            )
        }
        // Salary periods are fixed in code rather than coming from the form data, so type 4 always
        // offers these three choices.
        salryList = ArrayList()
        salryList.clear()
        salryList.add("Anually")
        salryList.add("Monthly")
        salryList.add("Hourly")

        if (type == 4) {
            val titleSelection: TextView = dialogView.findViewById(R.id.titleSelection)
            titleSelection.setText("Salary")
            adapter = ArrayAdapter(
                this, android.R.layout.simple_list_item_1, salryList
            )
        }
        if (type == 5) {
            val titleSelection: TextView = dialogView.findViewById(R.id.titleSelection)
            titleSelection.setText("Currency")
            adapter = ArrayAdapter(
                this, android.R.layout.simple_list_item_1, resources.getStringArray(R.array.CurrencyCodes)
            )
        }
        listView!!.adapter = adapter
        adapter!!.notifyDataSetChanged()
        builder.setView(dialogView)
        val dialog = builder.create()
        dialog.show()
        // The listener is attached after show; it holds the dialog so that a tap can close it, and
        // the type so that it knows which field to fill.
        listView!!.onItemClickListener =
            DialogItemClickListener(dialog, type, this)
    }
    /**
     * Links one dialog to one target field: kind is the type passed to openDialog, and job is the
     * activity whose field receives the chosen text.
     */
    private class DialogItemClickListener(
        private val dialog: AlertDialog,
        private val kind: Int,
        private val job: CreateJob
    ) : AdapterView.OnItemClickListener {
        override fun onItemClick(
            adapterView: AdapterView<*>,
            view: View?,
            position: Int,
            l: Long
        ) {
            // The dialog closes before the field is written. A kind outside 1 to 5 only closes the
            // dialog and leaves every field unchanged.
            dialog.dismiss()
            if (kind == 1) {
                job.edtWorkPlace.setText(adapterView.getItemAtPosition(position).toString())
            } else if (kind == 2) {
                val selectedItem = adapterView.getItemAtPosition(position).toString()
                job.edtIndustry.setText(selectedItem)
            } else if (kind == 3) {
                job.edJobType.setText(adapterView.getItemAtPosition(position).toString())
            } else if (kind == 4) {
                job.edtAnuallSalary.setText(adapterView.getItemAtPosition(position).toString())
            } else if (kind == 5) {
                job.edCurrency.setText(adapterView.getItemAtPosition(position).toString())
            }
        }
    }

    companion object {
        /**
         * finish closes this screen and returns to the previous one; the view argument is not used
         * here or in the open helpers below.
         */
        @JvmStatic fun closeScreen(job: CreateJob, view: View) {job.finish()}

        /**
         * Each helper only forwards a fixed type number to openDialog, for example 1 for work
         * place and 5 for currency.
         */
        private fun openWorkPlaceDialog(job: CreateJob, view: View) {job.openDialog(1)}
        @JvmStatic fun openIndustryDialog(job: CreateJob, view: View) {job.openDialog(2)}
        private fun openJobTypeDialog(job: CreateJob, view: View) {job.openDialog(3)}
        @JvmStatic fun openSalaryDialog(job: CreateJob, view: View) {job.openDialog(4)}
        private fun openCurrencyDialog(job: CreateJob, view: View) {job.openDialog(5)}

        /**
         * Lists change only when the data is non-null, payload is present and status is 1; any
         * other response leaves the lists as they were.
         */
        private fun handleFormResponse(job: CreateJob, createJobFormData: CreateJobFormData?) {
            if (createJobFormData != null) {
                try {
                    Log.d("tag", " response form...... $createJobFormData")
                    if (createJobFormData.payload != null && createJobFormData.status == 1) {
                        if (createJobFormData.payload.jobCategories != null) {

                        }
                        if (createJobFormData.payload.jobIndustries != null) {
                            // Turns the payload value into items through its string form. For
                            // example, if toString gives "[IT, Finance]", removing the brackets
                            // leaves "IT, Finance" and splitting on commas yields "IT" and "
                            // Finance", the second still with its leading space. An empty
                            // collection printed as "[]" becomes one empty item, and an item that
                            // contains a comma or a bracket is split or altered.
                            job.industryList.clear()
                            var dev = createJobFormData.payload.jobIndustries.toString()
                            dev = dev.replace("[", "") //strip out start bracket
                            dev = dev.replace("]", "") //strip out end bracket
                            val shopLoc =
                                dev.split(",").toTypedArray()

                            job.industryList = ArrayList(listOf(*shopLoc))
                        }
                        if (createJobFormData.payload.jobTypes != null) {
                            // Job types are parsed the same way as industries, so the same spacing
                            // and comma rules apply.
                            job.jotTypeList.clear()
                            var dev = createJobFormData.payload.jobTypes.toString()
                            dev = dev.replace("[", "") //strip out start bracket
                            dev = dev.replace("]", "") //strip out end bracket
                            val shopLoc =
                                dev.split(",").toTypedArray()

                            job.jotTypeList = ArrayList(listOf(*shopLoc))
                        }
                        if (createJobFormData.payload.jobWorkplaces != null) {
                            // Work places are parsed the same way as industries, so the same
                            // spacing and comma rules apply.
                            job.workPlaceList.clear()
                            var dev = createJobFormData.payload.jobWorkplaces.toString()
                            dev = dev.replace("[", "") //strip out start bracket
                            dev = dev.replace("]", "") //strip out end bracket
                            val shopLoc =
                                dev.split(",").toTypedArray()

                            job.workPlaceList = ArrayList(listOf(*shopLoc))

                        }
                    }
                } catch (e: Exception) {
                    // Any exception is only printed. Lists that were already replaced keep their
                    // new contents, and the rest keep their old ones.
                    e.printStackTrace()
                }
            }
        }

        // The location field has no click action.
         private fun doNothing(view: View) {
         }
        /**
         * Reads and trims every field and then checks them in a fixed order, so only the first
         * empty field is reported. Currency and location are never checked and are passed on even
         * when blank.
         */
        @JvmStatic fun validateAndContinue(job: CreateJob, view: View) {

            val jobTitle = job.edJobTitle.getText().toString().trim()
            val workPlace = job.edtWorkPlace.getText().toString().trim()
            val industry = job.edtIndustry.getText().toString().trim()
            val jobType = job.edJobType.getText().toString().trim()
            val company = job.edCompanyName.getText().toString().trim()
            val salary = job.edtAnuallSalary.getText().toString().trim()
            val mini = job.edMinimumSalary.getText().toString().trim()
            val max = job.edMaxSalary.getText().toString().trim()
            val openings = job.edJobOpening.getText().toString().trim()
            val curr = job.edCurrency.getText().toString().trim()
            // Location is read from the view with id tvLocation, which is looked up again on each
            // call rather than kept in a field.
            val loct = job.findViewById<TextView>(R.id.tvLocation).getText().toString().trim()
            // A value that contains only spaces counts as empty here, because trim has already
            // removed them.
            if (jobTitle == "") {
                SnackbarHelper.setMessage(SnackbarHelper.setView(job), "*Required Job title")
                return
            } else if (workPlace == "") {
                SnackbarHelper.setMessage(SnackbarHelper.setView(job), "*Select work place")
                return
            } else if (industry == "") {
                SnackbarHelper.setMessage(SnackbarHelper.setView(job), "*Select industry type")
                return
            } else if (jobType == "") {
                SnackbarHelper.setMessage(SnackbarHelper.setView(job), "*Select job type")
                return
            } else if (company == "") {
                SnackbarHelper.setMessage(SnackbarHelper.setView(job), "*Required Company name")
                return
            } else if (salary == "") {
                SnackbarHelper.setMessage(SnackbarHelper.setView(job), "*Select salary")
                return
            } else if (mini == "") {
                SnackbarHelper.setMessage(SnackbarHelper.setView(job), "*Required minimum salary")
                return
            } else if (max == "") {
                SnackbarHelper.setMessage(SnackbarHelper.setView(job), "*Required maximum salary")
                return
            } else if (openings == "") {
                SnackbarHelper.setMessage(SnackbarHelper.setView(job), "*Required opening")
                return
            } else {
                // The extra keys below are the names that CreateJobSecondPage must use to read
                // these values; every value is sent as a trimmed string.
                val intent = Intent(job, CreateJobSecondPage::class.java)
                intent.putExtra("jobTitle", jobTitle)
                intent.putExtra("workPlace", workPlace)
                intent.putExtra("industry", industry)
                intent.putExtra("jobType", jobType)
                intent.putExtra("companyName", company)
                intent.putExtra("salary", salary)
                intent.putExtra("miniSalary", mini)
                intent.putExtra("maxSalary", max)
                intent.putExtra("openings", openings)
                intent.putExtra("currency", curr)
                intent.putExtra("location", loct)

                // This activity is not finished here.
                job.startActivity(intent)
            }
        }

    }

}
