/*
 * Shows the user's cheer and gifted coin balances above a two-page tab pager, and connects
 * payments to the server and to the plan list. Balances load from SocialFeedRepository on create,
 * and again when a new intent asks for a reload. A Razorpay success posts the purchase using plan
 * values held statically by CheerCoinFragment. A Play Billing client passed to establishConnection
 * is stored in billingClient, and it must be set before GetListsInAppDetail runs. That query then
 * picks a region code from the price symbol and hands it to the CheerCoinFragment at pager
 * position 1.
 */
package com.chat.pickzon.app.new_ui.views.activitys.coin.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.chat.pickzon.R
import com.chat.pickzon.app.Simpleclasses.LoaderUtils
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.viewmode.FeedsChatViewModel
import com.chat.pickzon.app.new_ui.views.activitys.coin.adapter.EarningPagerAdapter
import com.chat.pickzon.app.new_ui.views.activitys.coin.fragment.CheerCoinFragment
import com.chat.pickzon.app.utils.AppLogger
import com.chat.pickzon.core.CoreController
import com.google.android.material.tabs.TabLayout
import com.razorpay.PaymentResultListener

import app.billing.CoinPlan
import app.billing.PurchaseCoinModel
import app.billing.PurchaseCoinsInfo
import app.billing.UserCoinData
import app.billing.UserCoinModel

import java.io.IOException
import java.util.Locale

class CoinWallet : AppCompatActivity(), PaymentResultListener {
    /**
     * Set to 1 when onCreate sees the device country "in" or when setCountryCode finds the dialing
     * code "+91". onCreate never sets it back to 0.
     */
    var countryType: Int = 0
    lateinit var backicon: ImageView
    var tabs: TabLayout? = null
    var viewPager: ViewPager? = null
    var code: String? = ""
    lateinit var tabArray: Array<String>
    lateinit var tabIconArray: IntArray
    lateinit var tabTextColor: IntArray
    var coinplanList: ArrayList<CoinPlan>? = null
    lateinit var usercoinData: UserCoinData
    private var billingClient: BillingClient? = null
    /**
     * Product IDs queried in GetListsInAppDetail. They are dereferenced with !!, so onCreate must
     * fill this list before billing connects.
     */
    var purchaseItemIDs: ArrayList<String>? = null
    private val PRODUCT_PREMIUM = "ind_coin_p1"
    private lateinit var feedsChatViewModel: FeedsChatViewModel
    lateinit var feedsViewModel: SocialFeedRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coin_wallet)
        this.coinplanList = ArrayList()
        purchaseItemIDs = ArrayList<String>()
        purchaseItemIDs!!.add("usa_coin_p1")
        // The code is lowercased before comparing, so "IN" also gives countryType 1. A null or
        // empty code leaves countryType at 0.
        var country_Code = MediaHelpers.getDeviceCountryCode(this)
        if (country_Code != null && country_Code.isNotEmpty()) {
            var getCountryCode = country_Code.lowercase()
            if (getCountryCode.equals("in", false)) {
                countryType = 1
            }

        }
        MediaHelpers.setStatusBarTranslucent(false,this)

        tabs = findViewById(R.id.tabs)
        feedsChatViewModel = ViewModelProvider(this).get(FeedsChatViewModel::class.java)

        backicon = findViewById(R.id.backicon)
        viewPager = findViewById(R.id.viewpager)

        // The tabs are linked to the pager before it has an adapter. TabLayout follows adapter
        // changes on the pager, so the tabs fill in when the adapter is set below.
        tabs?.setupWithViewPager(viewPager)

        // This plain instance is replaced straight away, because usercoins() reassigns
        // feedsViewModel from ViewModelProvider.
        feedsViewModel = SocialFeedRepository()
        usercoins()

        // The activity must be started with a "redirect" extra, because the !! below throws when
        // it is missing.
        val redirect = getIntent().getStringExtra("redirect")

        val adapter = EarningPagerAdapter(this, supportFragmentManager, null, redirect!!)
        viewPager!!.adapter = adapter

        // "view2" opens page index 1, the same page that callAPiFragment casts to
        // CheerCoinFragment.
        if (redirect.equals("view2")) {
            viewPager!!.currentItem = 1
        }
        val clickListener = View.OnClickListener { finishOnBackClick(this, it) }
        backicon!!.setOnClickListener(clickListener)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // Only the exact lowercase value "yes" refreshes the balances. Any other value, or no
        // extra at all, does nothing.
        if (intent!!.getStringExtra("reload") != null && intent.getStringExtra("reload")
                .equals("yes", false)
        ) {
            usercoins()
        }
    }

    override fun onPaymentSuccess(razorpayPaymentID: String) {
        try {
            // The loader opened here is closed by the observer in purchaseCOin when the server
            // replies.
            LoaderUtils.loadDialog(
                this,
                false,
                this.resources.getString(R.string.please_wait_msg)
            )
            // A Razorpay payment carries no store details, so an empty PurchaseCoinsInfo goes with
            // the payment ID.
            val purchaseCoinsInfo = PurchaseCoinsInfo(0, "", "", "", "")

            purchaseCOin(
                razorpayPaymentID,
                purchaseCoinsInfo,
                CheerCoinFragment.paymentType
            )

        } catch (e: Exception) {

        }
    }

    override fun onPaymentError(errorCode: Int, response: String?) {
    }

    /**
     * Sends the purchase to the server with the plan ID, amount and order ID stored in
     * CheerCoinFragment's static fields. Those fields must be set before this runs, or the !!
     * throws. Every response cancels the loader first, even a null one. The reply's message is
     * shown as a toast, and status 1 rewrites only the cheer coin count. The catch blocks here and
     * in usercoins() only handle IOException.
     */
    fun purchaseCOin(
        razorpayPaymentID: String,
        purchaseCoinsInfo: PurchaseCoinsInfo,
        paymenttype: Int
    ) {

        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)

        feedsViewModel!!.coinbuy(
            CheerCoinFragment.coinplan_ID!!,
            razorpayPaymentID,
            CheerCoinFragment.coinplan_amount!!,
            CheerCoinFragment.newgeneratedOrderId!!,
            purchaseCoinsInfo,
            paymenttype
        )
            .observe(this, Observer<PurchaseCoinModel> {
                LoaderUtils.cancel_dialog()
                if (it != null) {
                    try {
                        Toast.makeText(
                            this,
                            it.message, Toast.LENGTH_LONG
                        ).show()
                        if (it.status == 1) {
                            findViewById<TextView>(R.id.userCoinTxt).text =
                                "" + it.payload.cheerCoins

                        }

                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                }
            })
    }

    /**
     * Each call observes a fresh LiveData from getusercoin() tied to this activity's lifecycle.
     * Status 1 stores the payload in usercoinData and shows both counts. Any other status only
     * shows the message, and a null result is ignored.
     */
    private fun usercoins() {
        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)

        feedsViewModel!!.getusercoin().observe(this, Observer<UserCoinModel> {
            if (it != null) {
                try {
                    if (it.status == 1) {
                        usercoinData = it.payload
                        findViewById<TextView>(R.id.userCoinTxt).text = "" + it.payload.cheerCoins
                        findViewById<TextView>(R.id.giftCoin).text = "" + it.payload.giftedCoins

                    } else {
                        Toast.makeText(
                            this,
                            it.message, Toast.LENGTH_LONG
                        ).show()


                    }

                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        })

    }

    private fun finishOnBackClick(com: CoinWallet, it: View) {
        com.finish()
    }

    fun GetListsInAppDetail() {
        // Builds one INAPP product entry per ID. The callback then keeps the first character of a
        // formatted price and turns it into "in" or "us" for the plan fragment.
        val skuList11 = ArrayList<QueryProductDetailsParams.Product>()
        var ArrayName1: String = ""

        for (n in purchaseItemIDs!!) {


            AppLogger.d("idsids ",n.toString())
            val product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(n)
                .setProductType(BillingClient.ProductType.INAPP)
                .build()

            skuList11.add(product)
        }

        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(skuList11)
            .build()


        billingClient!!.queryProductDetailsAsync(params) { billingResult, prodDetailsList ->

            if (purchaseItemIDs!!.size > 0) {
                for (skuProductDetails in prodDetailsList) {
                    AppLogger.d(
                        AppLogger.TagStatic,
                        " CoinWallet ProId " + skuProductDetails.getProductId()
                    )
                    AppLogger.d(
                        AppLogger.TagStatic,
                        " CoinWallet item Symbol" + replaceFirstChar(skuProductDetails.oneTimePurchaseOfferDetails!!.getFormattedPrice())
                    )
                    // This is overwritten on each pass, so only the last product decides the
                    // region. For example, "₹85.00" gives "₹" and then "in", "$0.99" gives "$" and
                    // then "us", and an empty list leaves "" and gives "us".
                    ArrayName1 = replaceFirstChar(skuProductDetails.oneTimePurchaseOfferDetails!!.getFormattedPrice())

                    AppLogger.d(
                        AppLogger.TagStatic,
                        " CoinWallet item Price New" + skuProductDetails.oneTimePurchaseOfferDetails!!.getFormattedPrice()
                    )
                    AppLogger.d(
                        AppLogger.TagStatic,
                        " CoinWallet item Price " + skuProductDetails.oneTimePurchaseOfferDetails!!.priceAmountMicros
                    )

                }

                // Prices shown in rupees load the Indian plans, anything else the US plans
                if (ArrayName1!!.isNotEmpty()) {
                    if (ArrayName1.equals("₹")) {
                        callAPiFragment("in")
                    } else {
                        callAPiFragment("us")
                    }
                } else {
                    callAPiFragment("us")
                }
            }
        }

    }

    fun callAPiFragment(symbols: String) {

        // instantiateItem at position 1 returns the page's fragment. If that page is not a
        // CheerCoinFragment, the cast throws ClassCastException.
        val objectfrag =
            viewPager!!.getAdapter()!!.instantiateItem(viewPager!!, 1) as CheerCoinFragment
        objectfrag!!.callPlansfromHome(symbols, this)
    }

    /**
     * Keeps the client for GetListsInAppDetail and starts the connection. The product query runs
     * only when setup returns OK, and a disconnect calls this method again with the same client.
     */
    fun establishConnection(billingCli: BillingClient) {
        this.billingClient = billingCli
        billingCli.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    GetListsInAppDetail()
                    AppLogger.d(AppLogger.TagStatic, "Connection Established")

                }
            }

            override fun onBillingServiceDisconnected() {
                AppLogger.d(AppLogger.TagStatic, "Connection NOT Established")
                establishConnection(billingCli)
            }
        })
    }

    /**
     * Turns the dialing code into countryType. For example, code "91" becomes "+91" and sets 1.
     * When CoreController.isRaad is true, the code is forced to " +1 ", which never matches, so
     * countryType becomes 0. Exceptions leave countryType unchanged.
     */
    private fun setCountryCode() {
        try {
            var countryCode = ""
            var countryZipCode = ""
            if (!getCountryZipCode().isNullOrEmpty() && getCountryZipCode() != null) {
                countryZipCode = getCountryZipCode()!!
                if (countryZipCode.length > 0) {
                    code = getCountryZipCode()
                    countryCode = "+$code"
                    if (CoreController.isRaad!!) {
                        code = "1"
                        countryCode = " +1 "
                    }
                }
            }
            AppLogger.e("choseCountry", "choseCountry: $countryCode")

            if (countryCode.equals("+91")) {
                countryType = 1
            } else {
                countryType = 0
            }

        } catch (e: java.lang.Exception) {

        }
    }

    // Looks up the dialing code for the SIM (or locale) country in R.array.CountryCodes
    fun getCountryZipCode(): String? {
        try {

            var defCountry = ""
            // Uses the SIM country ISO when a SIM is present, otherwise the default locale's
            // country. A SIM whose ISO is empty finds no match, so the method returns "".
            defCountry =
                if (isSimSupport(this)) {
                    val manager = getSystemService(TELEPHONY_SERVICE) as TelephonyManager
                    manager.simCountryIso.uppercase(Locale.getDefault())
                } else {
                    Locale.getDefault().country
                }
            val locale = Locale.getDefault()
            val ccode = locale.isO3Country
            val rl = resources
            val g = rl.getStringArray(R.array.CountryCodes)
            for (i in g) {
                // Each array entry is split on commas. Field 1 is compared with the country and
                // field 0 is returned, so an entry "<code>,<ISO>" gives "<code>" for a matching
                // ISO.
                val csplit = i.split(",".toRegex()).toTypedArray()
                val ccode1 = csplit[1].trim { it <= ' ' }
                val ccode2 = defCountry.trim { it <= ' ' }
                if (ccode1 == ccode2)
                    return csplit[0]
            }
        } catch (e: Exception) {

        }
        return ""
    }

    /**
     * Any SIM state other than SIM_STATE_ABSENT counts as supported, unknown states included.
     * appContext must not be null.
     */
    fun isSimSupport(appContext: Context?): Boolean {
        val tm = appContext!!.getSystemService(TELEPHONY_SERVICE) as TelephonyManager
        return TelephonyManager.SIM_STATE_ABSENT != tm.simState
    }

    /**
     * Returns only the first character of valuePass, so "₹85.00" gives "₹". An empty string makes
     * substring throw.
     */
    fun replaceFirstChar(valuePass: String): String {

        var stringr:String = ""
        stringr = valuePass.substring(0, 1)
        return stringr
    }

    /**
     * Posts to the UI thread so that callers on other threads can open the loader.
     */
    fun startLoading(requestType: Int) {
        runOnUiThread(Runnable {

            showLoadingDialog(requestType, this)

        })
    }

    private fun showLoadingDialog(requestType: Int, com: CoinWallet) {
        // Type 1 shows the payment-proceed message and type 2 the pending message. Any other type
        // shows no loader.
        when (requestType) {

            1 -> {
                LoaderUtils.loadDialog(
                    com,
                    false,
                    com.resources.getString(R.string.please_wait_msg_payment_proceed)
                )
            }
            2 -> {
                LoaderUtils.loadDialog(
                    com,
                    false,
                    com.resources.getString(R.string.please_wait_msg_pending)
                )
            }


        }
    }

    /**
     * The dialog cannot be cancelled, so its only button is the way out, and that button also
     * closes the activity.
     */
    fun showdialogFinish() {

        AlertDialog.Builder(this).setMessage("Detecting multiple activities. Please try again!")
            .setIcon(android.R.drawable.ic_dialog_alert)
            .setPositiveButton("Ok") { di, i -> dismissDialogAndFinish(this, di, i) }.create().apply {
                setCancelable(false)
                show()
            }
    }

    private fun dismissDialogAndFinish(com: CoinWallet, di: DialogInterface, i: Int) {

        di.dismiss()
        com.finish()

    }

    private fun onBillingResponse(billingResult: BillingResult, list: List<Purchase?>?) {

    }

    /**
     * Updates only the two text views, and only when update is true. The parameter shadows the
     * usercoinData field, so the stored field keeps its old value.
     */
    fun updateCoinsData(
        update: Boolean,
        usercoinData: UserCoinData
    ) {

        if(update) {

            findViewById<TextView>(R.id.userCoinTxt).text = "" + usercoinData.cheerCoins
            findViewById<TextView>(R.id.giftCoin).text = "" + usercoinData.giftedCoins
        }

    }

}
