/*
 * Shows the suggestion lists in a tabbed pager and, on entry, asks for consent to read contacts
 * until the user has granted it. onCreate binds the views, sets isredirect from the launching
 * intent and installs a TabsPagerAdapter built from an empty SuggestionResponse;
 * callforFriendSuggestion swaps in an adapter built from fetched data. Agreeing in the dialog
 * leads to setContacts, and then either straight to loadContacts or to the permission callback.
 * loadContacts polls through mHandler until the network is up, starting ContactsSync and, when no
 * contacts are stored yet, MessageService. Button clicks go through static companion entry points,
 * and onDestroy clears any pending poll.
 */
package com.chat.pickzon.app.new_ui.views.activitys

import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.model_class.SuggestionResponse
import com.chat.pickzon.app.new_ui.utils.ApiRequestUtils
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.views.activitys.ui.main.ReferralViewModel
import com.chat.pickzon.app.new_ui.views.activitys.ui.main.TabsPagerAdapter
import com.chat.pickzon.app.utils.AppUtils
import com.chat.pickzon.core.BaseActivity
import com.chat.pickzon.core.CoreController
import com.chat.pickzon.core.SessionManager
import com.chat.pickzon.core.service.ContactsSync
import com.chat.pickzon.core.socket.MessageService
import com.google.android.material.tabs.TabLayout
import java.io.IOException

class FriendsSuggestions : BaseActivity() {
    var viewPager: ViewPager? = null
    var back_btn: ImageButton? = null
    var tabs: TabLayout? = null
    var sectionsPagerAdapter: TabsPagerAdapter? = null
    /**
     * Set only when the from_type extra is exactly "4"; it makes the pager open on page index 3
     * after each adapter is installed.
     */
    var isredirect = false
    var responseBody: SuggestionResponse? = null
    var fromType: String? = null
    var progress_bar: ProgressBar? = null
    private lateinit var pageViewModel: ReferralViewModel
    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity. It
     * carries the loadContacts retry runnable, and onDestroy and the runnable itself clear it.
     */
    var mHandler = Handler()

    /**
     * Links the request made in setContacts to the check in onRequestPermissionsResult; both must
     * use the same value.
     */
    private val CONTACTS_REQUEST_CODE = 10

    /**
     * Shows the progress bar and observes the list returned for the current user's phone number
     * with the arguments 1 and 24; statusValue is only logged. Only a response with status 1
     * replaces the adapter, and any other response just hides the progress bar.
     */
    private fun callforFriendSuggestion(statusValue: Int) {
        progress_bar!!.visibility = View.VISIBLE
        // ViewModelProvider returns the same instance for this activity on repeated calls, and it
        // replaces the directly built ViewModel assigned in onCreate.
        pageViewModel = ViewModelProvider(this).get(
            ReferralViewModel::class.java
        )
        Log.e("TAG", "urlDTATTT====$statusValue")
        pageViewModel.getSuggestionList(
            SessionManager.getInstance(this).phoneNumberOfCurrentUser, 1, 24)
            ?.observe(this, object : Observer<SuggestionResponse?> {
                override fun onChanged(body: SuggestionResponse?) {
                    try {
                        progress_bar!!.visibility = View.GONE
                        if (body != null && body.toString() != null) {
                            if (body != null && body.status == 1) {
                                val sectionsPagerAdapter =
                                    TabsPagerAdapter(
                                        this@FriendsSuggestions,
                                        supportFragmentManager,
                                        body
                                    )
                                viewPager!!.adapter = sectionsPagerAdapter
                                // Tabs are rebound after the new adapter is set, so their titles
                                // come from that adapter rather than the one built in onCreate.
                                tabs!!.setupWithViewPager(viewPager)
                                viewPager!!.adapter!!.notifyDataSetChanged()
                                if (isredirect) viewPager!!.currentItem = 3
                            }
                        }
                    } catch (e: IOException) {
                        // The progress bar is hidden on this path as well, so it does not stay
                        // visible after a failure.
                        progress_bar!!.visibility = View.GONE
                        e.printStackTrace()
                    }
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_friends_suggestions)
        MediaHelpers.setStatusBarTranslucent(false, this)

        // This instance is built outside ViewModelProvider and is replaced once
        // callforFriendSuggestion runs.
        pageViewModel = ReferralViewModel()
        progress_bar = findViewById(R.id.progress_bar)
        viewPager = findViewById(R.id.view_pager)
        back_btn = findViewById(R.id.back_btn)
        tabs = findViewById(R.id.tabs)
        // The comparison is case-sensitive, and a missing extra leaves isredirect false.
        if (getIntent().getStringExtra("from_type") != null) {
            if (getIntent().getStringExtra("from_type")
                    .equals("4", ignoreCase = false)
            ) {
                isredirect = true
            }
        }
        // isShowSuggestions turns true only once contact access is granted. After "not now" or a
        // denial it stays false, so the dialog returns on every onCreate.
        if (!SessionManager.getInstance(this).isShowSuggestions) {
            openPermissionDialogContact()
        }
        responseBody = SuggestionResponse()
        // Two adapters are installed in turn, one with null data and then one built from the empty
        // responseBody. The second one is what the pager ends up showing.
        sectionsPagerAdapter = TabsPagerAdapter(this, supportFragmentManager, null)
        back_btn!!.setOnClickListener { backClicked(this, it) }
        viewPager!!.adapter = sectionsPagerAdapter
        // Keeps up to three pages on each side of the current one attached, so nearby tabs are not
        // rebuilt on every swipe.
        viewPager!!.offscreenPageLimit = 3
        tabs!!.setupWithViewPager(viewPager)
        val adapter = TabsPagerAdapter(this, supportFragmentManager,this.responseBody!!)
        viewPager!!.adapter = adapter
        tabs!!.setupWithViewPager(viewPager)
        viewPager!!.adapter!!.notifyDataSetChanged()
        // The jump to index 3 happens after the final adapter is in place, since setting an
        // adapter resets the pager's position.
        if (isredirect) viewPager!!.currentItem = 3
    }


    /**
     * The permission is checked again with checkSelfPermission rather than read from grantResults.
     * A grant turns contact sync on and loads contacts. A denial turns sync off but leaves
     * isShowSuggestions false, so the dialog appears again next time.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == CONTACTS_REQUEST_CODE) {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                SessionManager.getInstance(this).isShowSuggestions = true
                SessionManager.getInstance(this).isContactSync = true
                ApiRequestUtils.setContactSync(true)
                loadContacts()
            } else {
                SessionManager.getInstance(this).isContactSync = false
                ApiRequestUtils.setContactSync(false)
            }
        }
    }
    /**
     * Registers the contact observer and runs the runnable after 200 ms. Each run starts
     * ContactsSync, and without a network it reposts itself every 3000 ms. For example, if the
     * network returns at 7 s, runs happen at 0.2, 3.2, 6.2 and 9.2 s, and the 9.2 s run ends the
     * loop.
     */
    private fun loadContacts() {
        Log.d("PrintApp", "Iffff")
        CoreController.registerContactObserver()
        val connRunnable = object : Runnable {
            override fun run() {
                startService(Intent(applicationContext, ContactsSync::class.java))
                if (AppUtils.isNetworkAvailable(this@FriendsSuggestions)) {
                    if (AppUtils.isServiceRunning(
                            this@FriendsSuggestions,
                            ContactsSync::class.java
                        )
                    ) {
                        // Passing null removes every pending callback and message on mHandler,
                        // which ends the retry loop.
                        mHandler.removeCallbacksAndMessages(null)
                        if (!SessionManager.getInstance(this@FriendsSuggestions).getlogin()) SessionManager.getInstance(
                            this@FriendsSuggestions
                        )
                    } else {
                        // A contact count of 0 means nothing has been stored locally yet. Only
                        // then is MessageService started; otherwise the loop just stops.
                        if (CoreController.getContactSqliteDBintstance(this@FriendsSuggestions)
                                .getContactsCount() == 0
                        ) {
                            if (!ContactsSync.isStarted) {
                                Log.d("PrintApp", "Elseee")
                            }
                            startService() // not synced the contacts yet but service is not running, start it.
                        }
                        mHandler.removeCallbacksAndMessages(null)
                        if (!SessionManager.getInstance(this@FriendsSuggestions).getlogin()) SessionManager.getInstance(
                            this@FriendsSuggestions
                        )
                    }
                } else {
                    // Here this refers to the runnable itself, so the same check repeats until the
                    // network is available.
                    mHandler.postDelayed(this, 3000)
                }
            }
        }
        mHandler.postDelayed(connRunnable, 200)
    }

    /**
     * On API 26 and above the start goes through AppUtils.startService. Below that, a plain
     * startService call is used.
     */
    fun startService() {
        if (Build.VERSION.SDK_INT >= 26) {
            AppUtils.startService(this, MessageService::class.java)
        } else {
            val intent = Intent(this, MessageService::class.java)
            startService(intent)
        }
    }
    fun openPermissionDialogContact() {
        SessionManager.getInstance(this).setAlreadyshowedContactDialog(true)
        val dialog = Dialog(this, R.style.full_screen_dialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // With cancelable false, neither the back key nor a touch outside closes the dialog, so
        // the user must choose one of its buttons.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.permission_dialog)
        val window = dialog.window
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val closeImageView = dialog.findViewById<ImageView>(R.id.closeImageView)
        val textView = dialog.findViewById<TextView>(R.id.textView)
        val notNowTextView = dialog.findViewById<TextView>(R.id.notNowTextView)
        val continueTextView = dialog.findViewById<TextView>(R.id.continueTextView)
        continueTextView.setText(R.string.iagree)

        val txtTerms = dialog.findViewById<TextView>(R.id.txtTerms)
        txtTerms.setOnClickListener { termsClicked(this, it) }

        val txtPrivacy = dialog.findViewById<TextView>(R.id.txtPrivacy)
        txtPrivacy.setOnClickListener { privacyClicked(this, it) }
   continueTextView.setOnClickListener { agreeClicked(dialog, this, it) }
       notNowTextView.setOnClickListener { notNowClicked(dialog, this, it) }
        dialog.show()
    }
    /**
     * If access is already granted, this takes the same steps as a grant in
     * onRequestPermissionsResult without showing the system prompt. checkSelfPermission and
     * requestPermissions on Activity need API 23, hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private fun setContacts() {

        val permission = android.Manifest.permission.READ_CONTACTS

        if (checkSelfPermission(android.Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(arrayOf<String>(permission),CONTACTS_REQUEST_CODE)
        } else {
            SessionManager.getInstance(this).isShowSuggestions = true
            SessionManager.getInstance(this).isContactSync = true
            ApiRequestUtils.setContactSync(true)
            loadContacts()
        }
    }
    override fun onDestroy() {
        // Drops the pending loadContacts runnable, which holds a reference to this activity, so it
        // does not run after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onBackPressed() {
        try {
            // Check if this activity is the task root
            if (isTaskRoot) {
                // This is the last activity in the stack, so navigate to the home screen
                val intent = Intent(this, AppHomeScreenActivty::class.java)
                startActivity(intent)
                finish()

            } else {
                // This is not the last activity in the stack, so proceed with the default behavior
                super.onBackPressed()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Matches onBackPressed when this is the task root. Otherwise it calls finish directly
         * instead of the default back handling.
         */
        private fun onBackClick(suggestions: FriendsSuggestions, view: View) {
            if (suggestions.isTaskRoot) {
                suggestions.startActivity(Intent(suggestions, AppHomeScreenActivty::class.java))
                suggestions.finish()
            } else {
                suggestions.finish()
            }
        }

        /**
         * Opens the terms page with an ACTION_VIEW intent and leaves the consent dialog open.
         */
        private fun openTermsClick(suggestions: FriendsSuggestions, view: View) {
            val openURL = Intent(Intent.ACTION_VIEW)
            openURL.data =
                Uri.parse("https://www.socialapp.example/app-terms")
            suggestions.startActivity(openURL)
        }

        private fun openPrivacyClick(suggestions: FriendsSuggestions, view: View) {
            val openURL = Intent(Intent.ACTION_VIEW)
            openURL.data =
                Uri.parse("https://www.socialapp.example/app-privacy-policy")
            suggestions.startActivity(openURL)
        }

        /**
         * Dismisses the dialog first, then goes into setContacts, which either requests the
         * permission or loads contacts right away.
         */
        private fun agreeClick(dialog: Dialog, suggestions: FriendsSuggestions, view: View) {
            dialog.dismiss()
            suggestions.setContacts()
        }

        /**
         * Turns contact sync off in both SessionManager and ApiRequestUtils and keeps
         * isShowSuggestions false, so the dialog is offered again on the next onCreate.
         */
        private fun notNowClick(suggestions: FriendsSuggestions, dialog: Dialog, view: View) {
            SessionManager.getInstance(suggestions).isContactSync = false
            ApiRequestUtils.setContactSync(false)
            SessionManager.getInstance(suggestions).isShowSuggestions = false
            dialog.dismiss()
        }

        // Entry points used by the back button and permission dialog click listeners
        @JvmStatic
        fun privacyClicked(suggestions: FriendsSuggestions, view: View) {
            openPrivacyClick(suggestions, view)
        }

        @JvmStatic
        fun backClicked(suggestions: FriendsSuggestions, view: View) {
            onBackClick(suggestions, view)
        }

        @JvmStatic
        fun termsClicked(suggestions: FriendsSuggestions, view: View) {
            openTermsClick(suggestions, view)
        }

        @JvmStatic
        fun agreeClicked(dialog: Dialog, suggestions: FriendsSuggestions, view: View) {
            agreeClick(dialog, suggestions, view)
        }

        @JvmStatic
        fun notNowClicked(dialog: Dialog, suggestions: FriendsSuggestions, view: View) {
            notNowClick(suggestions, dialog, view)
        }
    }
}
