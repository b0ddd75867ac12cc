/*
 * Loads the home layout into the dynamicContent container and highlights the feeds button in the
 * bottom navigation. The container, navigation bar and radio buttons are looked up on the
 * activity's own content view. The explore list is looked up inside the inflated home layout.
 */
package com.chat.pickzon.app.new_ui.views.activitys

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.recyclerview.widget.RecyclerView
import com.chat.pickzon.R

class FeedsActivity : BaseActivity()   {

    var dynamicContent: LinearLayout? = null
    var exploreRecyclerView: RecyclerView? = null
    var bottonNavBar: LinearLayout? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        // The lookups below need a content view that already holds dynamicContent and bottonNavBar
        // by the time super.onCreate returns.
        super.onCreate(savedInstanceState)
        dynamicContent = findViewById<LinearLayout>(R.id.dynamicContent)
        bottonNavBar = findViewById<LinearLayout>(R.id.bottonNavBar)
        val inflater = layoutInflater
        // Inflating with a null parent means the root layout params set in activity_home are not
        // applied when it is added.
        val rootView = inflater.inflate(R.layout.activity_home, null)
        dynamicContent!!.addView(rootView)
        // The list is found inside rootView, not the activity, because it belongs to the inflated
        // home layout.
        exploreRecyclerView = rootView.findViewById<RecyclerView>(R.id.exploreRecyclerView)
        val radioGroup = findViewById<RadioGroup>(R.id.radioGroup1)

        val myRadioButton1 = findViewById<RadioButton>(R.id.feeds)
        // The four arguments are drawable resource ids for left, top, right and bottom; 0 leaves a
        // side empty, so only a top icon is set.
        myRadioButton1.setCompoundDrawablesWithIntrinsicBounds(
            0,
            R.drawable.ic_shopping,
            0,
            0
        )
        myRadioButton1.setTextColor(resources.getColor(R.color.colorPrimaryDark))

    }

}
