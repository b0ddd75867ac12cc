/*
 * Hides the action bar, inflates a layout holding a radio group of navigation tabs, and starts the
 * matching activity whenever the checked tab changes, with the transition animation turned off.
 * Because the class is open, other activities can inherit this onCreate setup.
 */
package com.chat.pickzon.app.new_ui.views.activitys

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import com.chat.pickzon.R
import com.chat.pickzon.app.activity.LetgoActivity

open class BaseActivity : AppCompatActivity() {
    var radioGroup1: RadioGroup?=null
    var feeds:RadioButton?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)
        getSupportActionBar()?.hide()
        // These casts throw if the layout lacks these ids or if the views are of other types.
        radioGroup1 = findViewById<View>(R.id.radioGroup1) as RadioGroup;
        feeds=findViewById<View>(R.id.feeds) as RadioButton
        // RadioGroup fires this only when the checked id changes, so tapping the tab that is
        // already checked does nothing.
        radioGroup1!!.setOnCheckedChangeListener { group, checkedId ->
            Log.i("matching","matching inside1 bro${checkedId}")
            when(checkedId){
                // The chat tab starts no activity and only clears the pending transition.
                R.id.chat->{
                    overridePendingTransition(0,0);
                }
                R.id.feeds->{
                    Log.i("matching","matching inside1 matching${checkedId}")
                    var intent= Intent(baseContext,FeedsActivity::class.java)
                    startActivity(intent)
                    // Passing zero for both animations makes the switch to the new screen instant.
                    overridePendingTransition(0,0);
                }
                R.id.mall->{Log.i("matching","matching inside1 listing${checkedId}")
                    var intent= Intent(baseContext,LetgoActivity::class.java)
                    startActivity(intent)
                    overridePendingTransition(0,0);
                }
                // The more tab opens FeedsActivity, the same as the feeds tab.
                R.id.more->{Log.i("matching","matching inside1 deals${checkedId}")
                    var intent= Intent(baseContext,FeedsActivity::class.java)
                    startActivity(intent)
                    overridePendingTransition(0,0);
                }

            }
        }
    }
}
