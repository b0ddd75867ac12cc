/*
 * Lets the user pick one payout method for a referral withdrawal (bank transfer, PayPal or UPI),
 * fill in its details and submit them. onCreate binds the views and wires three switches that act
 * as one exclusive group. Turning a switch on sets paymentType and hides and clears the other two
 * sections. Turning it off hides and clears its own section. initView then reads the intent
 * extras: a BankAccount prefills the form through setFormData, and a "payinfo" string is later
 * parsed into the request. Confirm runs checkIsUpdateForm for the current type, then
 * callrequestcoins sends the fields through ReferralViewModel and shows either a success dialog or
 * a snackbar.
 */
package com.chat.pickzon.app.new_ui.views.activitys

import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.ViewModelProvider
import com.chat.pickzon.R
import com.chat.pickzon.app.Simpleclasses.LoaderUtils
import com.chat.pickzon.app.new_ui.model_class.BankAccount
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.utils.SnackbarHelper
import com.chat.pickzon.app.new_ui.views.activitys.ui.main.ReferralViewModel
import com.chat.pickzon.core.BaseActivity
import com.chat.pickzon.core.SessionManager
import java.io.IOException

class AddReferalBank : BaseActivity() {

    private var bankDetail: BankAccount? = null;
    /**
     * Selected method: 1 is bank, 2 is PayPal, 3 is UPI. It decides which checks checkIsUpdateForm
     * runs and which value callrequestcoins sends. It starts at 1 to match switchBank, which
     * onCreate turns on. Turning a switch off does not reset it, so it keeps the last chosen type.
     */
    var paymentType: Int = 1
    /**
     * Filled from the "payinfo" extra in initView and passed through Integer.parseInt in
     * callrequestcoins, so it must hold a decimal integer by the time Confirm is pressed.
     */
    var payinfo : String? = null
    var switchBank:Switch? = null;
    var linearBank:LinearLayout? = null;
    var backButton:ImageView? = null;
    var relMain:RelativeLayout? = null;
    var title_tv:TextView? = null;
    private lateinit var pageViewModel: ReferralViewModel
    var edtbankname:EditText? = null;
    var edtAccNo:EditText? = null;
    var edtConfirmAccNo:EditText? = null;
    var edtswift:EditText? = null;
    var edtIFSC:EditText? = null;
    var edtAccHolder:EditText? = null;
    var btnConfirm:Button? = null;
    var iv_back:ImageView? = null;
    var progress_bar:ProgressBar? = null;
    var cardViewPaypal: CardView? = null;
    var switchPaypal:Switch? = null;
    var cardViewUPI: CardView? = null;
    var switchUPI:Switch? = null;
    var linearPaypal:LinearLayout? = null;
    var linearUPI:LinearLayout? = null;
    var edtUPI:EditText? = null;
    var edtpaypal:EditText? = null;
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        setContentView(R.layout.layout_add_referal_bank)
        MediaHelpers.setStatusBarTranslucent(false,this)
        switchBank= findViewById(R.id.switchBank)
        progress_bar= findViewById(R.id.progressBar)
        iv_back= findViewById(R.id.iv_back)
        relMain = findViewById(R.id.relMain)
        title_tv = findViewById(R.id.title_tv)
        backButton = findViewById(R.id.backButton)
        switchPaypal = findViewById(R.id.switchPaypal)
        switchUPI = findViewById(R.id.switchUPI)
        linearBank = findViewById(R.id.linearBank)
        linearPaypal = findViewById(R.id.linearPaypal)
        linearUPI = findViewById(R.id.linearUPI)
        cardViewPaypal = findViewById(R.id.cardViewPaypal)
        cardViewUPI = findViewById(R.id.cardViewUPI)
        // A plain instance is assigned here; callrequestcoins replaces it with one from
        // ViewModelProvider before making any request.
        pageViewModel = ReferralViewModel()
        edtbankname = findViewById(R.id.edtbankname)
        edtAccNo = findViewById(R.id.edtAccNo)
        edtConfirmAccNo = findViewById(R.id.edtConfirmAccNo)
        edtIFSC = findViewById(R.id.edtIFSC)
        edtswift = findViewById(R.id.edtswift)
        edtAccHolder = findViewById(R.id.edtAccHolder)
        btnConfirm = findViewById(R.id.btnConfirm)
        edtUPI = findViewById(R.id.edtUPI)

        relMain!!.visibility = View.VISIBLE
        title_tv!!.visibility = View.VISIBLE;
        backButton!!.setOnClickListener { finish() }

        title_tv!!.setText(R.string.widthdrawamount);
        edtpaypal = findViewById(R.id.edtpaypal)
        val countryCode =SessionManager.getInstance(this).userCountryCode
        Log.d("PrintCountry",countryCode.toString())
        // The PayPal card is hidden only for the "+91" or "IN" country codes, while the UPI card
        // below is hidden in every case in this method.
        if (countryCode == "+91" || countryCode == "IN"){
            cardViewPaypal!!.visibility = View.GONE
        }
        cardViewUPI!!.visibility = View.GONE

        // The status and navigation bars are made transparent, with
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set so those colors apply, and the back_refer color is
        // used as the window background.
        var window: Window = this.window;
            val background: Drawable = resources.getDrawable(R.color.back_refer)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = applicationContext.resources.getColor(android.R.color.transparent)
            window.navigationBarColor = applicationContext.resources.getColor(android.R.color.transparent)
            window.setBackgroundDrawable(background)

        // The switch is checked before its listener is attached, so this initial state does not
        // run the listener; paymentType is already 1.
        switchBank!!.isChecked = true
        // The hide helpers uncheck the other switches, which fires their own listeners' else
        // branches. Those call the same hide again, which only sets GONE, unchecks and clears text
        // a second time. Leaving a section discards whatever was typed in it.
        switchBank!!.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                paymentType = 1
                linearBank!!.visibility = View.VISIBLE
                paypalViewhide()
                upiViewhide()
            } else {
                bankViewhide()
            }
        }

        switchPaypal!!.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                paymentType = 2
                linearPaypal!!.visibility = View.VISIBLE
                bankViewhide()
                upiViewhide()
            } else {
                paypalViewhide()
            }
        }
        switchUPI!!.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                paymentType = 3
                linearUPI!!.visibility = View.VISIBLE
                bankViewhide()
                paypalViewhide()
            } else {
                upiViewhide()
            }
        }
        // Submission only happens when validation for the current paymentType passes; a failed
        // check has already shown its snackbar.
        btnConfirm!!.setOnClickListener {
            if (checkIsUpdateForm()){
                callrequestcoins()
            }
        }
        iv_back!!.setOnClickListener{
            finish()
        }
        // Runs after the listeners are attached, so the hide calls made by setFormData also
        // trigger those listeners.
        initView()
    }

    private fun callrequestcoins() {
        // The loader stays up until the observer below receives a response.
        LoaderUtils.loadDialog(this, true, resources.getString(R.string.please_wait_msg))
        pageViewModel = ViewModelProvider(this).get(ReferralViewModel::class.java)
        // Bank transfers send an empty payment value because their details travel in the separate
        // bank arguments. For example, with paymentType 3 and "x@upi" typed in, this is "x@upi".
        val paymentValue = when (paymentType) {
            1 -> ""
            2 -> edtpaypal?.text.toString();
            3 -> edtUPI?.text.toString();
            else -> ""
        }
        // All bank fields are sent for every type; after leaving the bank section they were
        // emptied by bankEmpty. The confirm field is sent as the account number, which
        // checkIsUpdateForm has already required to equal edtAccNo for type 1. Status 1 opens the
        // success dialog. Any other status shows the server message, or a generic message when
        // there is none.
        pageViewModel.submitReferalrequest(edtbankname?.text.toString(), edtAccHolder?.text.toString(), edtConfirmAccNo?.text.toString(), edtIFSC?.text.toString(), edtswift?.text.toString(), paymentType, paymentValue,Integer.parseInt(payinfo))?.observe(this) { statusResponse ->
            try {
                LoaderUtils.cancel_loader()
                if (statusResponse != null) {
                    if (statusResponse.status == 1) {
                      showSuccessDialog()
                    } else if (statusResponse.message != null) {
                        SnackbarHelper.setMessage(SnackbarHelper.setView(this), statusResponse.message)
                    } else {
                        SnackbarHelper.setMessage(SnackbarHelper.setView(this), this.getString(R.string.went_wrong_message))
                    }
                } else {
                    SnackbarHelper.setMessage(SnackbarHelper.setView(this), this.getString(R.string.went_wrong_message))
                }
            } catch (e: IOException) {
                LoaderUtils.cancel_loader()
                e.printStackTrace()
            }
        }
    }

    private fun initView() {
        // The extra is cast to BankAccount; setFormData then copies whichever method it describes
        // into the form.
        if(intent.getSerializableExtra("accinfo") != null ) {
            bankDetail = intent.getSerializableExtra("accinfo") as BankAccount
            setFormData()
        }
        if(intent.getStringExtra("payinfo") != null ) {
            payinfo = intent.getStringExtra("payinfo")
        }

        if (switchBank!!.isChecked || switchPaypal!!.isChecked){

        }

    }
    /**
     * The dialog cannot be cancelled, so tapping tvGetCoins is the only way out. That tap opens
     * AppHomeScreenActivty and finishes this screen.
     */
    private fun showSuccessDialog(){
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setContentView(R.layout.referal_success_popup)
        dialog.window
        dialog.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val tvGetCoins = dialog.findViewById<View>(R.id.tvGetCoins) as TextView
        tvGetCoins.setOnClickListener {
            dialog.dismiss()
            startActivity(Intent(this,AppHomeScreenActivty::class.java))
            finish()
        }
        dialog.show()
    }

    fun setFormData(){
        try {
            bankDetail?.let {
                // Only types 1, 2 and 3 are handled. A null or any other value leaves the form in
                // its default bank state.
                if(bankDetail!!.paymentType != null && bankDetail!!.paymentType == 1) {
                    // The type and section visibility are set directly, not by checking the
                    // matching switch.
                    paymentType = 1
                    linearBank!!.visibility = View.VISIBLE
                    paypalViewhide()
                    upiViewhide()
                    edtbankname!!.setText(bankDetail!!.bankName)
                    edtAccHolder!!.setText(bankDetail!!.name)
                    edtAccNo!!.setText(bankDetail!!.accountNumber)
                    // The confirm field gets the same number, so the match check passes without
                    // the user typing it again.
                    edtConfirmAccNo!!.setText(bankDetail!!.accountNumber)
                    edtIFSC!!.setText(bankDetail!!.ifsc)
                    edtswift!!.setText(bankDetail!!.swiftCode)
                }
                else if(bankDetail!!.paymentType != null && bankDetail!!.paymentType == 2) {
                    paymentType = 2
                    linearPaypal!!.visibility = View.VISIBLE
                    bankViewhide()
                    upiViewhide()
                    edtpaypal!!.setText(bankDetail!!.paymentValue)
                }
                else if(bankDetail!!.paymentType != null && bankDetail!!.paymentType == 3) {
                    paymentType = 3
                    linearUPI!!.visibility = View.VISIBLE
                    bankViewhide()
                    paypalViewhide()
                    edtUPI!!.setText(bankDetail!!.paymentValue)
                }

            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Checks run in order and stop at the first failure, which shows its snackbar and returns
     * false. For bank, the order is name, account number, confirm, match, IFSC, then holder; SWIFT
     * is not required. For example, account "123" with confirm "124" fails at the match step.
     */
    fun checkIsUpdateForm(): Boolean{
        if(paymentType == 1) {
            if (edtbankname!!.text.toString().isEmpty()) {
                SnackbarHelper.setMessage(
                    SnackbarHelper.setView(this),
                    this.getString(com.chat.pickzon.R.string.enterbankname)
                )
                return false
            } else if (edtAccNo!!.text.toString().isEmpty()) {
                SnackbarHelper.setMessage(
                    SnackbarHelper.setView(this),
                    this.getString(com.chat.pickzon.R.string.enteraccountnumber)
                )
                return false
            } else if (edtConfirmAccNo!!.text.toString().isEmpty()) {
                SnackbarHelper.setMessage(
                    SnackbarHelper.setView(this),
                    this.getString(com.chat.pickzon.R.string.enteraccountconfirm)
                )
                return false
            } else if (edtAccNo?.text.toString() != edtConfirmAccNo!!.text.toString()) {
                SnackbarHelper.setMessage(
                    SnackbarHelper.setView(this),
                    this.getString(com.chat.pickzon.R.string.accountnotmatch)
                )
                return false
            } else if (edtIFSC!!.text.toString().isEmpty()) {
                SnackbarHelper.setMessage(
                    SnackbarHelper.setView(this),
                    this.getString(com.chat.pickzon.R.string.enterifsccode)
                )
                return false
            } else if (edtAccHolder!!.text.toString().isEmpty()) {
                SnackbarHelper.setMessage(
                    SnackbarHelper.setView(this),
                    this.getString(com.chat.pickzon.R.string.accountholdername)
                )
                return false
            }
            return true
        }else if(paymentType == 3) {
            if (edtUPI!!.text.toString().isEmpty()) {
                SnackbarHelper.setMessage(SnackbarHelper.setView(this), this.getString(com.chat.pickzon.R.string.enterupi))
                return false
            }
        }
        else if(paymentType == 2) {
        if (edtpaypal!!.text.toString().isEmpty()) {
            SnackbarHelper.setMessage(SnackbarHelper.setView(this), this.getString(com.chat.pickzon.R.string.enterpaypal))
            return false
        }
    }
        else {
            return false
        }
        return true
    }

    /**
     * Unchecking switchBank fires its listener only if it was checked; that listener's else branch
     * calls this method again, with the same result.
     */
    fun bankViewhide(){
        linearBank!!.visibility = View.GONE
        switchBank!!.isChecked = false;
        bankEmpty()

    }
    fun paypalViewhide(){
        linearPaypal!!.visibility = View.GONE
        switchPaypal!!.isChecked = false
        edtpaypal!!.setText("")
    }
    fun upiViewhide(){
        linearUPI!!.visibility = View.GONE
        switchUPI!!.isChecked = false
        edtUPI!!.setText("")
    }
    /**
     * All six bank inputs are cleared, including SWIFT, so a prefilled bank form is lost once the
     * user switches to another method.
     */
    fun bankEmpty(){
        edtbankname!!.setText("")
        edtAccNo!!.setText("")
        edtConfirmAccNo!!.setText("")
        edtIFSC!!.setText("")
        edtswift!!.setText("")
        edtAccHolder!!.setText("")
    }



}
