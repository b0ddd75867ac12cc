/*
 * Collects the payout account the user wants coins sent to, with three switches (bank, PayPal,
 * UPI) kept mutually exclusive by the companion toggle handlers. onCreate binds the views,
 * restores any passed-in request into the form and agreement checkbox, then wires the switches and
 * buttons. Each toggle sets paymentType and calls the other methods' *Viewhide, which uncheck,
 * hide and clear their panels. On confirm, checkIsUpdateForm validates the fields for the current
 * paymentType before setnewRequest writes the bank fields back into addBankCointRequest and hands
 * it on. A separate path, callrequestcoins, submits through ReferralViewModel and ends in a
 * success dialog that returns to the home screen.
 */
package com.chat.pickzon.app.new_ui.views.activitys.coin.activity

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.InputType
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider

import com.chat.pickzon.R
import com.chat.pickzon.app.Simpleclasses.LoaderUtils
import com.chat.pickzon.app.new_ui.model_class.BankAccount
import com.chat.pickzon.app.new_ui.model_class.StatusResponse
import com.chat.pickzon.app.new_ui.utils.ApiRequestUtils
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.utils.SnackbarHelper
import com.chat.pickzon.app.new_ui.views.activitys.AppHomeScreenActivty
import com.chat.pickzon.app.new_ui.views.activitys.ui.main.ReferralViewModel
import com.chat.pickzon.app.utils.AppLogger
import com.chat.pickzon.core.BaseActivity
import com.chat.pickzon.core.SessionManager
import com.google.android.material.checkbox.MaterialCheckBox

import app.billing.AddBankCointRequest

import java.io.IOException

/**
 * Form for the payout account: bank (paymentType 1), PayPal (2) or UPI (3). It can be prefilled
 * from an AddBankCointRequest passed in as "accinfo", and the result goes on to
 * WithdrawCoinRequestForm.
 */
class AddCoinsBankAccount : BaseActivity(), CompoundButton.OnCheckedChangeListener {
    lateinit var switchBank:Switch
    lateinit var progress_bar:ProgressBar
    lateinit var iv_back:ImageView
    lateinit var relMain:RelativeLayout
    /**
     * Only assigned in initView, from the "accinfo" extra.
     */
    private lateinit var bankDetail: BankAccount
    lateinit var title_tv:TextView
    lateinit var backButton:ImageView
    lateinit var switchPaypal:Switch
    lateinit var switchUPI:Switch
    lateinit var linearBank: LinearLayout
    lateinit var linearPaypal: LinearLayout
    lateinit var linearUPI: LinearLayout
    lateinit var cardViewPaypal: CardView
    lateinit var cardViewUPI: CardView
    lateinit var edtbankname:EditText
    lateinit var edtAccNo:EditText
    lateinit var btnConfirm:Button
    lateinit var edtConfirmAccNo:EditText
    lateinit var edtIFSC:EditText
    lateinit var edtswift:EditText
    lateinit var edtAccHolder:EditText
    lateinit var materialCheckBox: MaterialCheckBox
    lateinit var edtpaypal:EditText
    lateinit var edtUPI:EditText
    private lateinit var pageViewModel:ReferralViewModel
    /**
     * Set only by the toggle handlers; it keeps its last value when a switch is turned off, so
     * validation still checks that method's now-empty fields.
     */
    var paymentType = 1
    /**
     * Parsed as an Int in callrequestcoins, so it must hold a decimal integer string there.
     */
    var payinfo: String? = null
    /**
     * Filled from the "accinfo" parcelable in onCreate; setFormData reads it and setnewRequest
     * updates and forwards it.
     */
    private var addBankCointRequest: AddBankCointRequest? = null
    /**
     * Mirrors the agreement checkbox through onCheckedChanged and is copied into isAccNum on
     * submit.
     */
    var isAgree = false

    private fun callrequestcoins() {
        LoaderUtils.loadDialog(this@AddCoinsBankAccount,true, resources.getString(R.string.please_wait_msg))

        // Replaces the instance built in onCreate with one scoped to this activity's lifecycle.
        pageViewModel = ViewModelProvider(this@AddCoinsBankAccount).get(
            ReferralViewModel::class.java)
        var stringdata:LiveData<StatusResponse>? = null

        // Only PayPal (2) and UPI (3) send an address here; for bank (1) it stays empty.
        var paypal_email: String? = ""
        if (paymentType == 2) {
            paypal_email = edtpaypal.getText().toString()
        } else if (paymentType == 3) {
            paypal_email = edtUPI.getText().toString()
        }
        stringdata = pageViewModel.submitReferalrequest(edtbankname.getText().toString(),
            edtAccHolder.getText().toString(),
            edtConfirmAccNo.getText().toString(),
            edtIFSC.getText().toString(),
            edtswift.getText().toString(),
            paymentType, paypal_email.toString(),
            Integer.parseInt(payinfo))
        // The loader shown at the start is cancelled in the observer for every response, success
        // or not.
        stringdata?.observe(this@AddCoinsBankAccount, androidx.lifecycle.Observer {
            try{
                LoaderUtils.cancel_loader()
                if (it != null) {
                    val statusResponse: StatusResponse = it
                    // A status of 1 counts as success; any other status shows the server message,
                    // or the generic one when it is null.
                    if (statusResponse.status == 1) {
                        showSuccessDialog()

                    } else {
                        if(statusResponse.message!=null)
                            SnackbarHelper.setMessage(SnackbarHelper.setView(this@AddCoinsBankAccount),statusResponse.message)
                        else SnackbarHelper.setMessage(SnackbarHelper.setView(this@AddCoinsBankAccount),
                        getString(R.string.went_wrong_message))
                    }
                } else {
                    SnackbarHelper.setMessage(SnackbarHelper.setView(this@AddCoinsBankAccount),
                        getString(R.string.went_wrong_message))
                }
            }catch (e:IOException){
                LoaderUtils.cancel_loader()
                e.printStackTrace()
            }
        })
    }
    private fun initView() {
        // This reads "accinfo" as a serializable BankAccount, while onCreate reads the same key as
        // a parcelable AddBankCointRequest.
        if(intent.getSerializableExtra("accinfo")!=null){
            bankDetail=intent.getSerializableExtra("accinfo") as BankAccount
            setFormData()
        }
        if(intent.getStringExtra("payinfo")!=null){
            payinfo=intent.getStringExtra("payinfo")
        }

        if(switchBank.isChecked||switchBank.isChecked||switchPaypal.isChecked){

        }
    }
    private fun setnewRequest(){
        // The bank fields are copied from the form into the passed-in request, so the next screen
        // gets what the user just confirmed.
        addBankCointRequest!!.apply {
            // The confirm field is used, which equals edtAccNo once checkIsUpdateForm has passed.
            bank!!.accountNumber=edtConfirmAccNo.text.toString()
            bank!!.bankName=edtbankname.text.toString()
            bank!!.ifsc=edtIFSC.text.toString()
            // Only the holder name and SWIFT code are trimmed; the other values go through as
            // typed.
            bank!!.name=edtAccHolder.text.toString().trim()
            bank!!.swiftCode=edtswift.text.toString().trim()
            this.isAccNum=isAgree
        }
        val intent = Intent(this, WithdrawCoinRequestForm::class.java)
        intent.putExtra("accinfo",addBankCointRequest)
        // The next screen receives an empty payinfo string.
        intent.putExtra("payinfo","")
        startActivity(intent)
        // Finishing removes this form from the back stack, so Back from the next screen does not
        // come here.
        finish()
    }
    private fun showSuccessDialog() {
        val dialog = Dialog(this@AddCoinsBankAccount)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Not cancelable, so the dialog closes only through the tvGetCoins button.
        dialog.setCancelable(false)
        // A transparent window background lets the popup layout's own shape show at the edges.
        if (dialog.window != null)  dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setContentView(R.layout.referal_success_popup)
        dialog.window
        val window = dialog.window
        // The width is set after setContentView so the popup spans the screen width and wraps its
        // height.
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val tvOk: TextView = dialog.findViewById(R.id.tvGetCoins)
        tvOk.setOnClickListener { onSuccessHomeClick(dialog, this, it) }
        dialog.show()

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (supportActionBar != null) supportActionBar?.hide()
        setContentView(R.layout.add_coins_bank_account)
        MediaHelpers.setStatusBarTranslucent(false, this@AddCoinsBankAccount)
        switchBank=findViewById(R.id.switchBank)
        progress_bar=findViewById(R.id.progress_bar)
        iv_back=findViewById(R.id.iv_back)
        relMain=findViewById(R.id.relMain)
        title_tv=findViewById(R.id.title_tv)
        backButton=findViewById(R.id.backButton)
        switchPaypal=findViewById(R.id.switchPaypal)
        switchUPI=findViewById(R.id.switchUPI)
        linearBank=findViewById(R.id.linearBank)
        linearPaypal=findViewById(R.id.linearPaypal)
        linearUPI=findViewById(R.id.linearUPI)
        cardViewPaypal=findViewById(R.id.cardViewPaypal)
        cardViewUPI=findViewById(R.id.cardViewUPI)
        pageViewModel= ReferralViewModel()
        edtbankname=findViewById(R.id.edtbankname)
        edtAccNo = findViewById(R.id.edtAccNo)
        // Turning off long-press blocks the selection and paste menu on the account fields.
        edtAccNo.setLongClickable(false)
        edtAccNo.setInputType(InputType.TYPE_CLASS_NUMBER)
        edtConfirmAccNo = findViewById(R.id.edtConfirmAccNo)
        edtConfirmAccNo.setInputType(InputType.TYPE_CLASS_NUMBER)
        edtIFSC=findViewById(R.id.edtIFSC)
        edtswift=findViewById(R.id.edtswift)
        edtAccHolder=findViewById(R.id.edtAccHolder)
        btnConfirm=findViewById(R.id.btnConfirm)
        edtUPI=findViewById(R.id.edtUPI)
        relMain.visibility=View.VISIBLE
        title_tv.visibility=View.VISIBLE
        edtIFSC.setLongClickable(false)
        MediaHelpers.setFilterOnlyNumbers(edtIFSC, 15, false)
        edtswift.setLongClickable(false)
        MediaHelpers.setFilterOnlyNumbers(edtswift, 20, false)
        edtbankname.setLongClickable(false)
        MediaHelpers.setFilter(edtbankname, 50, false)
        edtAccHolder.setLongClickable(false)
        MediaHelpers.setFilterOnlyNumbers(edtAccHolder, 40, false)
        edtConfirmAccNo.setLongClickable(false)
        // setFormData runs only when the "accinfo" parcelable is present and parsed to a non-null
        // request.
        if(intent.getParcelableExtra<Parcelable>("accinfo")!=null){
            addBankCointRequest = ApiRequestUtils.getParcable(this, "accinfo", AddBankCointRequest::class.java)
            if(addBankCointRequest!=null){
                AppLogger.d("PrintDataCalll ", " Iffffff")
                setFormData()
            }
        }
        else AppLogger.d("PrintDataCalll ", "Elseee")

        materialCheckBox = findViewById(R.id.materialCheckBox)
        // The listener is attached before the restore below, so the setChecked(true) at that point
        // also runs onCheckedChanged.
        materialCheckBox.setOnCheckedChangeListener(this)

        // A restored request with isAccNum true re-ticks the agreement box.
        if(addBankCointRequest!=null&&addBankCointRequest!!.isAccNum){
            isAgree=true
            materialCheckBox.setChecked(true);
        }

        backButton.setOnClickListener(AddCoinsBankAccountClickListener(this, 0))

        title_tv.setText(R.string.fillaccountinfo)
        edtpaypal = findViewById(R.id.edtpaypal)
        val userCountryCode = SessionManager.getInstance(this@AddCoinsBankAccount).getUserCountryCode()
        Log.d("PrintCountry",userCountryCode.toString() )
        // For users whose country code is "+91" or "IN", the PayPal card is hidden; the UPI card
        // is hidden for everyone on the next line.
        if (userCountryCode.equals("+91")||userCountryCode.equals("IN")) cardViewPaypal.visibility = View.GONE
        cardViewUPI.visibility = View.GONE
        // This runs before the listener is attached, so onBankChecked does not run here and
        // paymentType keeps its default of 1.
        switchBank.setChecked(true)
        switchBank.setOnCheckedChangeListener { b, c -> onBankChecked(this, b, c) }
        switchPaypal.setOnCheckedChangeListener { b, c -> onPaypalChecked(this, b, c) }
        switchUPI.setOnCheckedChangeListener { b, c -> onUpiChecked(this, b, c) }
        btnConfirm.setOnClickListener(AddCoinsBankAccountClickListener(this, 1))
        iv_back.setOnClickListener { finishOnClick(this, it) }
    }






    /**
     * This clears every bank field, so a hidden bank panel never keeps values from a method the
     * user switched away from.
     */
    fun bankEmpty() {
        edtbankname.setText("")
        edtAccNo.setText("")
        edtConfirmAccNo.setText("")
        edtIFSC.setText("")
        edtswift.setText("")
        edtAccHolder.setText("")
    }

    /**
     * Unchecking the switch calls onBankChecked(false), which calls bankViewhide again; the second
     * setChecked(false) changes nothing, so the calls stop there.
     */
    fun bankViewhide() {
        linearBank.setVisibility(View.GONE)
        switchBank.setChecked(false)
        bankEmpty()
    }

    fun paypalViewhide() {
        linearPaypal.setVisibility(View.GONE)
        switchPaypal.setChecked(false)
        edtpaypal.setText("")
    }

    fun upiViewhide() {
        linearUPI.setVisibility(View.GONE)
        switchUPI.setChecked(false)
        edtUPI.setText("")
    }
    /**
     * Checks run in order and stop at the first failure, showing one snackbar. For paymentType 1
     * with a name but account "123" against confirm "124", it returns false with the mismatch
     * message. Any paymentType other than 1, 2 or 3 returns false with no message.
     */
    fun checkIsUpdateForm(): Boolean {
        if (paymentType == 1) {
            // Only the bank name is trimmed before the empty check, so a field holding just spaces
            // passes the other checks.
            if (edtbankname.getText().toString().trim().length == 0) {
                SnackbarHelper.setMessage(SnackbarHelper.setView(this@AddCoinsBankAccount), getString(R.string.enterbankname))
                return false
            }
            if (edtAccNo.getText().toString().length == 0) {
                SnackbarHelper.setMessage(SnackbarHelper.setView(this@AddCoinsBankAccount),
                    getString(R.string.enteraccountnumber))
                return false
            }
            if (edtConfirmAccNo.getText().toString().length == 0) {
                SnackbarHelper.setMessage(SnackbarHelper.setView(this@AddCoinsBankAccount),
                    getString(R.string.enteraccountconfirm))
                return false
            }
            // This is an exact string comparison, so both entries must match character for
            // character.
            if (edtAccNo.getText().toString().equals(edtConfirmAccNo.getText()
                    .toString()) == false
            ) {
                SnackbarHelper.setMessage(SnackbarHelper.setView(this@AddCoinsBankAccount),
                    getString(R.string.accountnotmatch))
                return false
            }
            if (edtIFSC.getText().toString().length == 0) {
                SnackbarHelper.setMessage(SnackbarHelper.setView(this@AddCoinsBankAccount),
                    getString(R.string.enterifsccode))
                return false
            }
            if (edtAccHolder.getText().toString().length == 0) {
                SnackbarHelper.setMessage(SnackbarHelper.setView(this@AddCoinsBankAccount),
                    getString(R.string.accountholdername))
                return false
            }
        } else if (paymentType == 3) {
            if (edtUPI.getText().toString().length == 0) {
                SnackbarHelper.setMessage(SnackbarHelper.setView(this@AddCoinsBankAccount),
                    getString(R.string.enterupi))
                return false
            }
        } else if (paymentType == 2) {
            if (edtpaypal.getText().toString().length == 0) {
                SnackbarHelper.setMessage(SnackbarHelper.setView(this@AddCoinsBankAccount),
                    getString(R.string.enterpaypal))
                return false
            }
        } else {
            return false
        }
        return true
    }
    /**
     * Fills the bank panel from addBankCointRequest and does nothing when it is null.
     */
    fun setFormData(){
        try{
            addBankCointRequest?.apply {
                 linearBank.visibility=View.VISIBLE
                     bank!!.apply {
                        edtbankname.setText(bankName)
                        edtAccHolder.setText(name)
                        edtAccNo.setText(accountNumber)
                        // Both account fields get the stored number, so the match check passes
                        // without retyping.
                        edtConfirmAccNo.setText(accountNumber)
                        edtIFSC.setText(ifsc)
                        // A null swiftCode throws here, and the catch leaves the earlier fields
                        // already filled.
                        edtswift.setText(swiftCode!!)
                    }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
    /**
     * Only events from materialCheckBox change isAgree, even if this listener is registered on
     * other buttons.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if(buttonView.id==R.id.materialCheckBox){
            if(isChecked){
                isAgree=true
            }else {
                isAgree=false
            }
        }
    }

    // Click and toggle handlers invoked by the screen's listener classes
    companion object {
        @JvmStatic
        fun finishOnBackClick(activity: AddCoinsBankAccount, view: View) {
            activity.finish()
        }
        @JvmStatic
        fun finishOnClick(activity: AddCoinsBankAccount, view: View) {
            activity.finish()
        }
        @JvmStatic
        fun submitOnClick(activity: AddCoinsBankAccount, view: View) {
            // setnewRequest runs only after checkIsUpdateForm has passed for the current
            // paymentType.
            if (activity.checkIsUpdateForm()) activity.setnewRequest()
        }
        /**
         * For UPI toggle button selection check
         */
        @JvmStatic
        fun onUpiChecked(activity: AddCoinsBankAccount, compoundButton: CompoundButton, isChecked:Boolean){
            // Turning UPI on while bank is on: paymentType becomes 3 and bankViewhide unchecks
            // switchBank. That calls onBankChecked(false), which hides and clears again but leaves
            // paymentType at 3.
            if (isChecked) {
                activity.paymentType = 3
                activity.linearUPI.visibility = View.VISIBLE
                activity.bankViewhide()
                activity.paypalViewhide()
            } else {
                // After turning the switch off, paymentType keeps its old value of 3, so a submit
                // then fails on the empty UPI field.
                activity.upiViewhide()
            }
        }
        /**
         * For Bank Account toggle button selection check
         */
        @JvmStatic
        fun onBankChecked(activity: AddCoinsBankAccount, compoundButton: CompoundButton, isChecked:Boolean){
            // Checking bank sets paymentType to 1. The cascading off-callbacks from the other
            // switches only hide panels, so they do not reset it.
            if (isChecked) {
                activity.paymentType = 1
                activity.linearBank.visibility = View.VISIBLE
                activity.paypalViewhide()
                activity.upiViewhide()
            } else {
                activity.bankViewhide()
            }
        }
        /**
         * For paypal account toggle button selection check
         */
        @JvmStatic
        fun onPaypalChecked(activity: AddCoinsBankAccount, compoundButton: CompoundButton, isChecked:Boolean){
            // paymentType 2 routes validation and callrequestcoins to the PayPal email field.
            if (isChecked) {
                activity.paymentType = 2
                activity.linearPaypal.visibility = View.VISIBLE
                activity.bankViewhide()
                activity.upiViewhide()
            } else {
                activity.paypalViewhide()
            }
        }
        /**
         * For successful coin get dialog click
         * take the user to home screen
         * dismisses the success dialog
         */
        @JvmStatic
        fun onSuccessHomeClick(dialog: Dialog, activity: AddCoinsBankAccount, view: View){
            // The dialog is dismissed before finish so its window is not left attached to a
            // finishing activity.
            dialog?.dismiss()
            activity.startActivity(Intent(activity, AppHomeScreenActivty::class.java))
            activity.finish()
        }
    }
}
