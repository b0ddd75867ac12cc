/*
 * Shows the user's referral code and lets them copy it, share it through WhatsApp, Messenger or a
 * general share, open an earning-rules page, or request a QR image for it. onCreate styles the
 * window and then calls initView, which binds the views, starts the referral-data request and
 * attaches the click handlers. The copy and share handlers read the code back from txtReferCode at
 * tap time. Until the observer in callcoinsAPI fills that view, they show a snackbar instead of
 * acting. A QR tap goes through createQRCode, which passes the returned payload and the code to
 * ReferCodeQRActivity.
 */
package com.chat.pickzon.app.new_ui.views.activitys.coin.activity

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.chat.pickzon.R
import com.chat.pickzon.app.Simpleclasses.LoaderUtils
import com.chat.pickzon.app.activity.WebViewActivity
import com.chat.pickzon.app.new_ui.utils.AppUtils
import com.chat.pickzon.app.new_ui.utils.SnackbarHelper
import com.chat.pickzon.app.new_ui.views.activitys.ReferCodeQRActivity
import com.chat.pickzon.app.new_ui.views.activitys.ui.main.ReferralViewModel
import com.chat.pickzon.core.BaseActivity
import com.chat.pickzon.core.service.AppConstants

import java.io.IOException

/**
 * The view fields stay null until initView runs, and every later use dereferences them with !!, so
 * initView must run before any handler or observer touches them.
 */
class CoinRefer : BaseActivity() {

    var txtReferCode: TextView? = null
    var txtReferMsg: TextView? = null
    var note1: TextView? = null
    var txtTerms: TextView? = null
    var imgback: ImageView? = null
    var linearCopyCode: LinearLayout? = null
    var imageQR: ImageView? = null
    private lateinit var pageViewModel: ReferralViewModel
    var txtWhatsApp: TextView? = null
    var txtfacebook: TextView? = null
    var txtSharelink: TextView? = null
    /**
     * Starts empty and is set from payload.howToEarnUrl only after a successful referral response,
     * so taps on the terms text are ignored until then.
     */
    var howEarn: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coin_refer)
        val window = this.window
        // The window background comes from a color resource, and both system bars are made
        // transparent so that this background shows behind them; FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        // is needed for the bar colors to apply.
        val drawSTausBAr = resources.getDrawable(R.color.back_refer_coins)
        window.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = applicationContext.resources.getColor(android.R.color.transparent)
            navigationBarColor = applicationContext.resources.getColor(android.R.color.transparent)
            setBackgroundDrawable(drawSTausBAr)
        }
        initView()
    }

    fun initView() {
        pageViewModel = ReferralViewModel()
        linearCopyCode = findViewById(R.id.linearCopyCode)
        txtReferCode = findViewById(R.id.txtReferCode)
        txtReferMsg = findViewById(R.id.txtReferMsg)
        note1 = findViewById(R.id.note1)
        imageQR = findViewById(R.id.imageQR)
        txtTerms = findViewById(R.id.txtTerms)
        txtSharelink = findViewById(R.id.txtSharelink)
        // OR-ing the underline flag into the current paint flags keeps any flags already set on
        // the view.
        txtTerms!!.paintFlags = txtTerms!!.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        txtWhatsApp = findViewById(R.id.txtWhatsApp)
        txtfacebook = findViewById(R.id.txtFacebook)
        // The request is started before the listeners are attached. This order is harmless because
        // each listener checks the code text only when it is tapped.
        callcoinsAPI()
        imageQR!!.setOnClickListener {
            if (txtReferCode!!.text.isNotEmpty()) {
                createQRCode(txtReferCode!!.text.toString())
            }
        }
        imgback = findViewById(R.id.imgback)
        txtTerms!!.setOnClickListener {
            if (howEarn.isNotEmpty()) {
                startActivity(
                    Intent(this, WebViewActivity::class.java).putExtra(
                        "url",
                        howEarn
                    ).putExtra("pageTitle", "Earn Coins")
                )
            }
        }
        imgback!!.setOnClickListener {
            finish()
        }
        linearCopyCode!!.setOnClickListener {
            // Only truly empty text is blocked; a code made of spaces would still be copied.
            if (!txtReferCode!!.text.toString().equals("")) {
                val referReCode = getReferCode()
                val clipboard: ClipboardManager =
                    getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                val clip: ClipData = ClipData.newPlainText("text", referReCode)
                clipboard.setPrimaryClip(clip)
                Toast.makeText(this, "Code copied", Toast.LENGTH_SHORT).show()
            } else {
                SnackbarHelper.setMessage(
                    SnackbarHelper.setView(this),
                    this.getString(R.string.code_not_copied)
                )
            }
        }
        txtWhatsApp!!.setOnClickListener {
            if (!txtReferCode!!.text.toString().equals("")) {

                val msg = AppConstants.getShareFeferal(this, getReferCode())
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                // Setting the package limits the send to WhatsApp. If it is not installed,
                // startActivity throws ActivityNotFoundException, which is caught and shown as a
                // toast.
                intent.setPackage("com.whatsapp")
                intent.putExtra(Intent.EXTRA_TEXT, msg)
                try {
                    startActivity(intent)
                } catch (ex: ActivityNotFoundException) {
                    Toast.makeText(this, "WhatsApp not Installed", Toast.LENGTH_SHORT).show()
                }

            } else {
                SnackbarHelper.setMessage(
                    SnackbarHelper.setView(this),
                    this.getString(R.string.unable_to_share)
                )
            }
        }
        txtfacebook!!.setOnClickListener {
            if (!txtReferCode!!.text.toString().equals("")) {
                val sharingIntent = Intent()
                sharingIntent.action = Intent.ACTION_SEND
                val strShareMessage = AppConstants.getShareFeferal(this, getReferCode())
                sharingIntent.putExtra(Intent.EXTRA_TEXT, strShareMessage)
                sharingIntent.type = "text/plain"
                // The same package restriction applies here to Messenger, with a longer toast when
                // no matching app can handle the intent.
                sharingIntent.setPackage("com.facebook.orca")
                try {
                    startActivity(sharingIntent)
                } catch (ex: ActivityNotFoundException) {
                    Toast.makeText(this, "Please Install Facebook Messenger", Toast.LENGTH_LONG)
                        .show()
                }
            } else {
                SnackbarHelper.setMessage(
                    SnackbarHelper.setView(this),
                    this.getString(R.string.unable_to_share)
                )
            }
        }
        txtSharelink!!.setOnClickListener {
            if (!txtReferCode!!.text.toString().equals("")) {
                // The same emptiness check guards this general share, which hands only the code to
                // AppUtils.shareApp.
                AppUtils.shareApp(this, getReferCode())
            } else {
                SnackbarHelper.setMessage(
                    SnackbarHelper.setView(this),
                    this.getString(R.string.unable_to_share)
                )
            }
        }


    }

    /**
     * Returns the text currently shown in txtReferCode, or an empty string; it does not fetch the
     * code again from the view model.
     */
    private fun getReferCode(): String {
        var referReCode = ""
        if (!txtReferCode!!.text.equals("")) {
            referReCode =
                txtReferCode!!.text.toString()
        }
        return referReCode
    }

    private fun callcoinsAPI() {
        // The loader is shown before observing and is dismissed in the first observer callback,
        // whatever the response contains.
        LoaderUtils.Show_loader(this, false, true)
        pageViewModel =
            ViewModelProvider(this).get(ReferralViewModel::class.java)
        // The observer is bound to this activity's lifecycle, so updates stop once the activity is
        // destroyed.
        pageViewModel.getReferalCoinsData()?.observe(this, Observer {
            try {
                LoaderUtils.cancel_loader()
                if (it != null && it.payload !=null){
                    // Views are filled only when status is 1 and the code is non-empty. For
                    // example, status 1 with code "ABC123" fills the code, subtitle, title and
                    // howEarn. Status 0, or an empty code, leaves all four unchanged, so the share
                    // handlers keep showing the snackbar.
                    if (it.status == 1 && !it.payload.referralCode.isNullOrEmpty()) {
                        txtReferCode!!.text = it.payload.referralCode
                        txtReferMsg!!.text = it.payload.subTitle
                        note1!!.text = it.payload.title
                        howEarn = it.payload.howToEarnUrl
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        })
    }

    private fun createQRCode(refercode: String) {

        // ViewModelProvider gives back the same activity-scoped instance that callcoinsAPI used.
        pageViewModel = ViewModelProvider(this).get(ReferralViewModel::class.java)
        LoaderUtils.Show_loader(this, false, true)
        pageViewModel.createUserQR(this, refercode)?.observe(this, Observer {
            try {
                LoaderUtils.cancel_loader()
                // Only status 1 opens the QR screen, with the payload under "dataQR" and the code
                // under "code"; any other result just dismisses the loader.
                if (it != null && it.status == 1) {
                    var intent = Intent(this, ReferCodeQRActivity::class.java)
                    intent.putExtra("dataQR", it.payload);
                    intent.putExtra("code", refercode);
                    startActivity(intent)
                }
            } catch (e: IOException) {
                e.printStackTrace()
                LoaderUtils.cancel_loader()
            }
        })
    }


}
