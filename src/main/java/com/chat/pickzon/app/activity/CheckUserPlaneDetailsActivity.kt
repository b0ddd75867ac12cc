/*
 * Shows the current user's subscription plans and remaining post count. onCreate binds the views,
 * gives the list a vertical LinearLayoutManager and sends a POST carrying the user's msisdn. The
 * reply arrives in onPlanLoaded, which parses it into SubscriptionPlan objects and installs a
 * PlaneDetailsAdapter. Until a reply with errNum "99" is parsed, the list has no adapter and the
 * text view keeps its layout text.
 */
package com.chat.pickzon.app.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chat.pickzon.R
import com.chat.pickzon.app.adapter.PlaneDetailsAdapter
import com.chat.pickzon.core.SessionManager
import app.network.task.HttpPostTask
import app.network.task.ResponseCallback
import org.apache.http.NameValuePair
import org.apache.http.message.BasicNameValuePair
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class CheckUserPlaneDetailsActivity : AppCompatActivity() {


    var back_btn: ImageView? = null

    var leftPostTextView: TextView? = null
    /**
     * Null until the first successful response, then replaced with a fresh list on each later one.
     */
    var planeDataList: ArrayList<SubscriptionPlan>? = null
    var planeDataRecyclerView: RecyclerView? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /*--------------Set And hide Layout to hide title bar----------------*/
        setContentView(R.layout.activity_check_user_plane_details)
        val actionBar = supportActionBar
        actionBar?.hide()
        planeDataRecyclerView = findViewById(R.id.planeDataRecyclerView)
        back_btn = findViewById(R.id.back_btn)
        leftPostTextView = findViewById(R.id.leftPostTextView)
        val linearLayoutManager: RecyclerView.LayoutManager = LinearLayoutManager(applicationContext)
        planeDataRecyclerView?.layoutManager = linearLayoutManager
        getPlaneDetails()
        back_btn?.setOnClickListener { view -> onBackButtonClick(view) }

    }


    private fun getPlaneDetails() {
        // The task reports back through this callback, and onPlanLoaded receives the raw response,
        // which may be null.
        val responseCallback = ResponseCallback { response -> onPlanLoaded(response) }
        val task = HttpPostTask(
            this@CheckUserPlaneDetailsActivity,
            0,
            getString(R.string.please_wait_msg),
            responseCallback
        )
        val params: MutableList<NameValuePair> = ArrayList()
        // The only parameter sent is the current user's phone number, read from SessionManager.
        params.add(BasicNameValuePair("msisdn", SessionManager.getInstance(this).phoneNumberOfCurrentUser))
        task.setConfig("https://apps.example/", "api/activeUserPlan", params)
        task.execute()
    }

    private fun onPlanLoaded(response: Any?) {
        if (response != null) {
            try {
                val jsonObject = JSONObject(response.toString())
                // Only an errNum of "99" is parsed. Any other value, or a missing field (optString
                // then gives an empty string), leaves the screen unchanged.
                if (jsonObject.optString("errNum") == "99") {
                    val jsonPlane = jsonObject.getJSONArray("plan")
                    // optInt yields 0 when the field is missing. For example, leftpost 3 shows
                    // "Total Left Posts :- 3".
                    leftPostTextView?.text = "Total Left Posts :- " + jsonObject.optInt("leftpost")
                    planeDataList = ArrayList()

                    val numPlane = jsonPlane.length()
                    for (pos in 0 until numPlane) {
                        val objectPlane = jsonPlane.getJSONObject(pos)
                        val plan = SubscriptionPlan()
                        plan._id = objectPlane.optString("_id")
                        plan.isActive = objectPlane.optInt("isActive")
                        // A missing plandata array is treated as empty, so the inner loop is
                        // skipped.
                        val jsonPlaneListData = objectPlane.optJSONArray("plandata") ?: JSONArray()
                        val numEachPlaneData = jsonPlaneListData.length()
                        // Every entry writes the same fields of one plan, so the last entry wins.
                        // With plandata [A, B] the plan carries B's name, duration and dates, and
                        // with no entries those fields keep SubscriptionPlan's defaults.
                        for (posData in 0 until numEachPlaneData) {
                            val jsonChildObjectData = jsonPlaneListData.getJSONObject(posData)
                            plan._idPlaneData = jsonChildObjectData.optString("_id")
                            plan.isActivePlaneData = jsonChildObjectData.optInt("isActive")
                            plan.name = jsonChildObjectData.optString("name")
                            plan.duration = jsonChildObjectData.optInt("duration")
                            plan.description = jsonChildObjectData.optString("description")
                            plan.noOfPost = jsonChildObjectData.optInt("noOfPost")
                            plan.createdAt = jsonChildObjectData.optString("createdAt")
                            plan.updatedAt = jsonChildObjectData.optString("updatedAt")
                        }
                        // Non-null here because it was assigned earlier in this branch.
                        planeDataList!!.add(plan)
                    }
                    // A new adapter replaces any previous one on each successful response.
                    planeDataRecyclerView?.adapter = PlaneDetailsAdapter(
                        this@CheckUserPlaneDetailsActivity,
                        planeDataList!!
                    )
                }
            } catch (e: JSONException) {
                // Unparseable text, or a missing "plan" array that makes getJSONArray throw, only
                // logs the stack trace, and nothing is shown.
                e.printStackTrace()
            }

        }
    }

    private fun onBackButtonClick(view: View) {
        // Runs the back-press handling and then calls finish() on this activity.
        onBackPressed()
        finish()
    }
}
