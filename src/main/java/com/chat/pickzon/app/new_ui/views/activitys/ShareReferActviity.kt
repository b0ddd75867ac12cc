/*
 * Runs the referral-sharing screen. onCreate inflates the layout, stores each widget in a nullable
 * field, and makes the system bars transparent over a colored window background. It then wires the
 * bottom sheet and click listeners and calls initView to attach a tab pager. The listener objects
 * receive the activity and an int, and the companion object's public entry points each forward to
 * one private handler that reads the activity's fields. The copy and share handlers first check
 * that the referral code text is non-empty and show a snackbar otherwise. The fields hold views
 * only after onCreate has bound them, and most handlers dereference them with !!.
 */
package com.chat.pickzon.app.new_ui.views.activitys

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.util.DisplayMetrics
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager

import com.chat.pickzon.R
import com.chat.pickzon.app.activity.WebViewActivity
import com.chat.pickzon.app.new_ui.utils.AppUtils
import com.chat.pickzon.app.new_ui.utils.SnackbarHelper
import com.chat.pickzon.app.new_ui.views.adapter.TabPagerAdapter
import com.chat.pickzon.core.BaseActivity
import com.chat.pickzon.core.service.AppConstants
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout

/**
 * Screen for sharing the user's referral code.
 */
class ShareReferActviity : BaseActivity() {
    /**
     * Widget references stay null until onCreate binds them from layout_share_refer, so they must
     * not be read before setContentView and the lookups have run.
     */
    var viewPager: ViewPager? = null
    var img_qrcode: ImageView? = null
    var progress_bar: ProgressBar? = null
    var tabLayout: TabLayout? = null
    var imgWallet: ImageView? = null
    var txtReferCode: TextView? = null
    var txtTotalAmount: TextView? = null
    var txtWhatsApp: TextView? = null
    var txtfacebook: TextView? = null
    var txtTotalCoins: TextView? = null
    var linearCopyCode: LinearLayout? = null
    var txtTerms: TextView? = null
    var imgback: ImageView? = null
    var txtSharelink: TextView? = null
    var txtReferMsg: TextView? = null
    lateinit var tabArray: Array<String>
    lateinit var tabTextColor: IntArray
    lateinit var tabIconArray: IntArray
    var referalHistoryAdapter: TabPagerAdapter? = null
    var bottom_sheet: LinearLayout? = null
    var btnOk: TextView? = null
    var txtBottomMessage: TextView? = null
    /**
     * Built from bottom_sheet in onCreate; handleToggleSheet reads and changes its state to open
     * or close the sheet.
     */
    var sheetBehavior: BottomSheetBehavior<*>? = null

    /**
     * Replaces the app bar's layout params with MATCH_PARENT (-1) width and a height of the status
     * bar plus 104 dp. For example, a 63 px status bar at density 2.625 gives 63 + 273 = 336 px.
     */
    private fun setAppBarHeight() {
        val appBarLayout = findViewById<AppBarLayout>(R.id.appbar)

        val params2: CoordinatorLayout.LayoutParams =
            CoordinatorLayout.LayoutParams(-1, getStatusBarHeight() + dpToPx(104))
        appBarLayout.layoutParams = params2
    }

    /**
     * Scales dp by the display density and rounds to the nearest pixel. At density 2.625, 104 dp
     * becomes Math.round(273.0) = 273 px; at density 1.5, 3 dp gives Math.round(4.5) = 5 px.
     */
    private fun dpToPx(dp: Int): Int {
        val displayMetrics: DisplayMetrics = this.resources.displayMetrics
        return Math.round(dp.toFloat() * displayMetrics.density)
    }

    // Returns the status bar height in pixels, or 0 if the resource is missing
    private fun getStatusBarHeight(): Int {
        var result = 0
        val resourceId: Int =
            this.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = this.resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    /**
     * Returns the code currently shown in txtReferCode, or an empty string when the view's text
     * equals "". The handlers call it only after their own non-empty check on the same view.
     */
    private fun getReferCode(): String {
        var referCode=""
        if(!txtReferCode!!.text.equals("")){
            referCode=txtReferCode!!.text.toString()
            return referCode
        }else{
            return referCode
        }
    }

    /**
     * Must run after onCreate has looked up the views, since it dereferences viewPager, tabLayout
     * and the three share widgets with !!.
     */
    private fun initView() {
        val fm: FragmentManager = supportFragmentManager
        referalHistoryAdapter = TabPagerAdapter(this, fm,null)
        viewPager!!.adapter = referalHistoryAdapter
        // Keeps up to two pages on each side of the current one alive, so their fragments are kept
        // when the user switches tabs.
        viewPager!!.offscreenPageLimit = 2
        // Builds the tabs from the adapter attached just above and keeps tab selection and page
        // position in step.
        tabLayout!!.setupWithViewPager(viewPager)

        // Each listener receives the activity and an int code. The copy row, WhatsApp and Facebook
        // views pass 1 here, while the back, OK and share-link views in onCreate pass 0 to the
        // same listener classes.
        linearCopyCode!!.setOnClickListener(ShareReferClickListener(this, 1))
        txtWhatsApp!!.setOnClickListener(ShareReferActionListener(this, 1))
        txtfacebook!!.setOnClickListener(ReferMessengerListener(this, 1))
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if(supportActionBar!=null)
            supportActionBar?.hide()
        // All findViewById calls must come after this line; before it they return null and the !!
        // uses below would throw.
        setContentView(R.layout.layout_share_refer)
        viewPager = findViewById(R.id.viewpager)
        img_qrcode = findViewById(R.id.img_qrcode)
        // The QR code image starts hidden.
        img_qrcode!!.setVisibility(View.GONE);
        progress_bar = findViewById(R.id.progress_bar)
        tabLayout = findViewById(R.id.tablayout)
        imgWallet = findViewById(R.id.imgWallet)
        txtReferCode = findViewById(R.id.txtReferCode)
        txtTotalAmount=findViewById(R.id.txtTotalAmount)
        txtWhatsApp=findViewById(R.id.txtWhatsApp)
        txtfacebook=findViewById(R.id.txtFacebook)
        txtTotalCoins = findViewById(R.id.txtTotalCoins)
        linearCopyCode = findViewById(R.id.linearCopyCode)
        txtTerms = findViewById(R.id.txtTerms)
        imgback = findViewById(R.id.imgback)
        txtSharelink = findViewById(R.id.txtSharelink)
        txtReferMsg = findViewById(R.id.txtReferMsg)

        val window: Window = window
        // Wraps the back_refer color resource as a drawable, which becomes the window background
        // behind the transparent status and navigation bars.
        val background: Drawable = resources.getDrawable(R.color.back_refer)
        // This flag is needed for the statusBarColor and navigationBarColor settings below to take
        // effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = applicationContext.resources.getColor(android.R.color.transparent)
        window.navigationBarColor = applicationContext.resources.getColor(android.R.color.transparent)
        window.setBackgroundDrawable(background)

        /* ****************************************************************
         * ***********************INITIALIZE BOTTOM_SHEET******************
         * ****************************************************************/
        bottom_sheet = findViewById<LinearLayout>(R.id.referalbottomsheet)
        // BottomSheetBehavior.from throws IllegalArgumentException unless the view is a child of a
        // CoordinatorLayout whose layout params carry a BottomSheetBehavior.
        sheetBehavior = BottomSheetBehavior.from<View>(bottom_sheet!!)

        // The OK button and the message are looked up inside the sheet rather than in the whole
        // layout.
        btnOk = bottom_sheet!!.findViewById(R.id.btnOk)
        txtBottomMessage = bottom_sheet!!.findViewById(R.id.txtBottomMessage)


            imgback!!.setOnClickListener(ShareReferClickListener(this, 0))

            btnOk!!.setOnClickListener(ShareReferActionListener(this, 0))

            // Html.fromHtml with a flags argument exists from API 24 (N), so older devices use the
            // single-argument form. Only the phrase is underlined and white; the trailing question
            // mark keeps the view's own style.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                txtTerms!!.setText(Html.fromHtml("<u><font color='white'>How we can earn money</font></u>?", Html.FROM_HTML_MODE_LEGACY))
            } else {
                txtTerms!!.setText(
                    Html.fromHtml("<u><font color='white'>How we can earn money</font></u>?"),
                    TextView.BufferType.SPANNABLE
                )
            }

            txtSharelink!!.setOnClickListener(ReferMessengerListener(this, 0))

            // The terms link opens the web page through the companion entry point, passing the
            // clicked view along.
            txtTerms!!.setOnClickListener { openReferWebPage(this, it) }

            // Called last so the adapter and the remaining listeners go onto views already bound
            // above.
            initView()

    }

    companion object {

        /*********** Entry points used by the click listener classes ***********/

        @JvmStatic
        fun toggleBottomSheet(activity: ShareReferActviity, view: View) {
            handleToggleSheet(activity, view)
        }

        @JvmStatic
        fun shareOnWhatsApp(activity: ShareReferActviity, view: View) {
            handleShareWhatsApp(activity, view)
        }

        @JvmStatic
        fun closeActivity(activity: ShareReferActviity, view: View) {
            handleClose(activity, view)
        }

        @JvmStatic
        fun shareApp(activity: ShareReferActviity, view: View) {
            handleShareApp(activity, view)
        }

        @JvmStatic
        fun shareOnMessenger(activity: ShareReferActviity, view: View) {
            handleShareMessenger(activity, view)
        }

        @JvmStatic
        fun openReferWebPage(activity: ShareReferActviity, view: View) {
            handleReferPage(activity, view)
        }

        @JvmStatic
        fun copyReferCode(activity: ShareReferActviity, view: View) {
            handleCopyCode(activity, view)
        }

        /*********** Click handlers ***********/

        private fun handleCopyCode(activity: ShareReferActviity, view: View) {
            // Copies the code as a plain-text clip labelled "text" and confirms with a toast. An
            // empty code shows the code_not_copied snackbar instead and leaves the clipboard
            // untouched.
            if (!activity.txtReferCode!!.text.toString().equals("")) {
                val clipboard: ClipboardManager =
                    activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip: ClipData = ClipData.newPlainText("text", activity.getReferCode())
                clipboard.setPrimaryClip(clip)
                Toast.makeText(activity, "Code copied", Toast.LENGTH_SHORT).show()
            } else {
                SnackbarHelper.setMessage(
                    SnackbarHelper.setView(activity),
                    activity.getString(com.chat.pickzon.R.string.code_not_copied)
                )
            }
        }

        /**
         * Starts WebViewActivity with the fixed page in the "url" extra and "refer" in the
         * "page_type" extra. It does not depend on a referral code being present.
         */
        private fun handleReferPage(activity: ShareReferActviity, view: View) {
            val intent = Intent(activity, WebViewActivity::class.java)
            intent.putExtra("url", "https://www.referral-site.example/app-refer-and-earn")
            intent.putExtra("page_type", "refer")
            activity.startActivity(intent)
        }

        private fun handleShareMessenger(activity: ShareReferActviity, view: View) {
            // With an empty code nothing is sent; the unable_to_share snackbar is shown instead.
            if (!activity.txtReferCode!!.text.toString().equals("")) {
                val i = Intent()
                i.action = Intent.ACTION_SEND
                i.putExtra(
                    Intent.EXTRA_TEXT,
                    AppConstants.getShareFeferal(activity, activity.getReferCode())
                )
                i.type = "text/plain"
                // setPackage limits ACTION_SEND to the Messenger app instead of a chooser. When
                // that app is missing, startActivity throws ActivityNotFoundException, which is
                // caught below and reported with a long toast.
                i.setPackage("com.facebook.orca")
                try {
                    activity.startActivity(i)
                } catch (ex: ActivityNotFoundException) {
                    Toast.makeText(activity, "Please Install Facebook Messenger", Toast.LENGTH_LONG).show()
                }
            } else {
                SnackbarHelper.setMessage(
                    SnackbarHelper.setView(activity),
                    activity.getString(com.chat.pickzon.R.string.unable_to_share)
                )
            }
        }

        /**
         * Follows the same flow as handleShareMessenger but targets the WhatsApp package and shows
         * a short toast when that app is missing.
         */
        private fun handleShareWhatsApp(activity: ShareReferActviity, view: View) {
            if (!activity.txtReferCode!!.text.toString().equals("")) {
                val text = AppConstants.getShareFeferal(activity, activity.getReferCode())
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.setPackage("com.whatsapp")
                intent.putExtra(Intent.EXTRA_TEXT, text)
                try {
                    activity.startActivity(intent)
                } catch (ex: ActivityNotFoundException) {
                    Toast.makeText(activity, "WhatsApp not Installed", Toast.LENGTH_SHORT).show()
                }
            } else {
                SnackbarHelper.setMessage(
                    SnackbarHelper.setView(activity),
                    activity.getString(com.chat.pickzon.R.string.unable_to_share)
                )
            }
        }

        /**
         * Only STATE_COLLAPSED leads to expanding. Every other state, including expanded, hidden,
         * dragging or settling, sets the sheet to collapsed, so a hidden sheet reappears collapsed
         * rather than expanded.
         */
        private fun handleToggleSheet(activity: ShareReferActviity, view: View) {
            val sheetBehavior = activity.sheetBehavior!!
            if (sheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
                sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            } else {
                sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }

        /**
         * Passes the code to AppUtils.shareApp after the same non-empty check the other share
         * handlers use.
         */
        private fun handleShareApp(activity: ShareReferActviity, view: View) {
            if (!activity.txtReferCode!!.text.toString().equals("")) {
                AppUtils.shareApp(activity, activity.getReferCode())
            } else {
                SnackbarHelper.setMessage(
                    SnackbarHelper.setView(activity),
                    activity.getString(com.chat.pickzon.R.string.unable_to_share)
                )
            }
        }

        /**
         * Finishes the activity whatever view triggered the call.
         */
        private fun handleClose(activity: ShareReferActviity, view: View) {
            activity.finish()
        }

    }
}
