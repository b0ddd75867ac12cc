/*
 * Lists coin plans and carries out a coin purchase. CoinWallet calls callPlansfromHome with a
 * region, and addonProductId takes the plan response and asks the Play billing client for store
 * prices before showPlans builds the list. A tapped plan is confirmed in showDialog. createOrder
 * then gets an order from the server and stores it in the companion statics, and startPayment
 * opens Razorpay checkout for it. Play purchases come back through handlePurchasesUpdated and go
 * to CoinWallet.purchaseCOin.
 */
package com.chat.pickzon.app.new_ui.views.activitys.coin.fragment

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository
import com.chat.pickzon.app.new_ui.views.activitys.coin.activity.CoinWallet
import com.chat.pickzon.app.new_ui.views.activitys.coin.adapter.CoinPlanAdapter
import com.chat.pickzon.app.utils.AppLogger
import com.chat.pickzon.core.CoreController
import com.razorpay.Checkout
import app.billing.AgencyPlanOffer
import app.billing.CoinPlan
import app.billing.CoinPlanModel
import app.billing.CoinsGeneratedOrderId
import app.billing.PurchaseCoinsInfo
import org.json.JSONObject

/**
 * CoinWallet tab 1: the coin plans for the region CoinWallet found (callPlansfromHome), and the
 * purchase of one. A plan is confirmed in showDialog, an order is made on the server
 * (coinsCreateOrderId), and the payment goes to Razorpay; CoinWallet.onPaymentSuccess then sends
 * the purchase with the statics set here. Google Play purchases come back in
 * handlePurchasesUpdated and are sent the same way.
 */
class CheerCoinFragment : Fragment() {

    /**
     * Companion statics outlive any one fragment instance, and each successful createOrder
     * overwrites them.
     */
    companion object {
        /** Plan, coins and order of the purchase in progress, read by CoinWallet.onPaymentSuccess. */
        @JvmField
        var coinplan_ID: String? = null
        @JvmField
        var coinplan_amount: Int? = null
        @JvmField
        var newgeneratedOrderId: String? = null
        /**
         * Payment type of the last created order, or 0 before any; it is also passed along with
         * Play purchases.
         */
        @JvmField
        var paymentType: Int = 0

        @JvmStatic
        fun newInstance(param1: String, param2: String): CheerCoinFragment {
            val fragment = CheerCoinFragment()
            val args = Bundle()
            args.putString("param1", param1)
            args.putString("param2", param2)
            fragment.setArguments(args)
            return fragment
        }

        /**
         * Play purchase result: each purchase is sent to the server with its receipt and token; a
         * cancelled or failed flow only tells the user.
         */
        @JvmStatic
        fun handlePurchasesUpdated(fragment: CheerCoinFragment, billingResult: BillingResult, list: List<*>?) {
            val activity = fragment.activity
            // If the code is OK but the list is null, the else branch runs and shows the debug
            // message.
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && list != null) {
                for (item in list) {
                    val purchase = item as Purchase
                    // packageName and productId come from the purchase's original JSON; optString
                    // returns an empty string when a key is missing.
                    val json = JSONObject(purchase.originalJson)
                    val info = PurchaseCoinsInfo(
                        1,
                        purchase.originalJson,
                        json.optString("packageName"),
                        json.optString("productId"),
                        purchase.purchaseToken
                    )
                    // Purchases are forwarded only while the fragment sits in CoinWallet;
                    // otherwise nothing is sent.
                    if (activity is CoinWallet) {
                        activity.purchaseCOin(purchase.orderId, info, paymentType)
                    }
                }
            } else if (activity != null) {
                // The toast needs an attached activity, so a detached fragment shows nothing.
                Toast.makeText(activity, billingResult.debugMessage, Toast.LENGTH_LONG).show()
            }
        }

        @JvmStatic
        fun handlePurchaseHistory(fragment: CheerCoinFragment, billingResult: BillingResult, list: List<*>?) {
            AppLogger.d(AppLogger.TagStatic, "purchase history " + billingResult.responseCode + " " + list)
        }

        /** Hides the progress bar once the plans are on screen. */
        @JvmStatic
        fun runDelayedAction(fragment: CheerCoinFragment) {
            fragment.progress_bar?.visibility = View.GONE
        }

        /** Opens the payment for the order made in showDialog. */
        @JvmStatic
        fun runPendingAction(fragment: CheerCoinFragment) {
            fragment.startPayment()
        }
    }

    val PRODUCT_PREMIUM = "ind_coin_p1"
    var progress_bar: ProgressBar? = null
    var recycler: RecyclerView? = null
    var billingClient: BillingClient? = null
    var coinplanList: ArrayList<CoinPlan> = ArrayList()
    var agencycoinplanList: ArrayList<AgencyPlanOffer>? = null
    /**
     * Region of the plans shown. "in" makes the adapter show rupees and checkout use INR; any
     * other value uses USD.
     */
    var location: String = "us"

    /**
     * Holds the last tapped plan as strings; startPayment charges selectedAamount.
     */
    var selectedCOin: String = ""
    var selectedoldCOin: String = ""
    var selectedAamount: String = ""
    var selectedplanId: String = ""
    var selectedcurrency: String = ""
    var extraCoins: Int = 0

    private val feedsViewModel = SocialFeedRepository()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_cheer_coin, container, false)
        progress_bar = view.findViewById(R.id.progress_bar)
        recycler = view.findViewById(R.id.coinPlanRecycler)
        recycler!!.layoutManager = LinearLayoutManager(requireContext())
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Purchases made through this client come back via BillingForwarder, and pending purchases
        // are enabled.
        val client = BillingClient.newBuilder(requireContext())
            .setListener(BillingForwarder(this))
            .enablePendingPurchases()
            .build()
        billingClient = client
        client.startConnection(BillingSetupListener(client, this))
        // CoinWallet asks the store for the price of its product and then calls callPlansfromHome.
        val activity = activity
        if (activity is CoinWallet) {
            activity.establishConnection(client)
        }
    }

    override fun onDestroy() {
        // Closes the store connection that onViewCreated opened.
        billingClient?.endConnection()
        super.onDestroy()
    }

    /** Loads the plans of a region: "in" (prices in rupees) or "us". */
    fun callPlansfromHome(symbols: String, wallet: CoinWallet) {
        location = symbols
        progress_bar?.visibility = View.VISIBLE
        // The wallet activity is the lifecycle owner, so results arrive only while the wallet is
        // active.
        feedsViewModel.getcoinplan(symbols).observe(wallet, PlanResponseObserver(this))
    }

    /** Shows the plans, with the store's price of each plan's product where the store has one. */
    fun addonProductId(planResponse: CoinPlanModel) {
        coinplanList = ArrayList(planResponse.payload)
        val products = ArrayList<QueryProductDetailsParams.Product>()
        for (plan in coinplanList) {
            if (plan.productId.isNotEmpty()) {
                products.add(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(plan.productId)
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build()
                )
            }
        }
        val client = billingClient
        // Without a client or any store product ids, the server's plans are shown unchanged.
        if (client == null || products.isEmpty()) {
            showPlans()
            return
        }
        val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()
        // Each returned product's one-time price is copied onto every plan with that productId.
        // Plans the store did not return keep their current inappPrice.
        client.queryProductDetailsAsync(params) { _, details ->
            for (detail in details) {
                for (plan in coinplanList) {
                    if (plan.productId == detail.productId && detail.oneTimePurchaseOfferDetails != null) {
                        plan.inappPrice = detail.oneTimePurchaseOfferDetails!!.formattedPrice
                    }
                }
            }
            // The list is built on the main looper, the only thread allowed to touch views.
            Handler(Looper.getMainLooper()).post { showPlans() }
        }
    }

    private fun showPlans() {
        // Store and server answers can arrive after the fragment is detached, when requireContext
        // would throw.
        if (!isAdded) {
            return
        }
        // The boolean tells the adapter whether the prices are in rupees.
        recycler?.adapter = CoinPlanAdapter(requireContext(), coinplanList, location == "in",
            object : CoinPlanAdapter.CoinPlanClickListener {
                override fun onBtnClick(position: Int, item: CoinPlan, v: View) {
                    selectedCOin = item.coins.toString()
                    selectedoldCOin = item.coins.toString()
                    selectedAamount = item.amount.toString()
                    selectedplanId = item._id
                    selectedcurrency = item.currencySymbol
                    // A tap starts with no extra coins, so the dialog shows only coins, price and
                    // discount.
                    extraCoins = 0
                    showDialog(selectedAamount, selectedCOin, selectedplanId, selectedcurrency, item.discount, selectedoldCOin, extraCoins)
                }
            })
        Handler(Looper.getMainLooper()).post(DelayedAction(this, 0))
    }

    /** Asks to confirm the plan; on yes an order is made on the server for it. */
    fun showDialog(amount: String, coins: String, planId: String, currency: String, discount: Int, oldCoins: String, extra: Int) {
        // Example: coins "500", currency "$", amount "5" gives "500 coins for $5". Extra 50 with
        // oldCoins "450" adds " (450 + 50 extra)", and discount 10 adds ", 10% off".
        val message = StringBuilder().append(coins).append(" coins for ").append(currency).append(amount)
        if (extra > 0) {
            message.append(" (").append(oldCoins).append(" + ").append(extra).append(" extra)")
        }
        if (discount > 0) {
            message.append(", ").append(discount).append("% off")
        }
        AlertDialog.Builder(requireContext())
            .setMessage(message.toString())
            .setPositiveButton(R.string.ok) { dialog, _ ->
                dialog.dismiss()
                createOrder(planId, coins)
            }
            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    private fun createOrder(planId: String, coins: String) {
        progress_bar?.visibility = View.VISIBLE
        // Observed on the view lifecycle, so no answer is handled after the fragment's view is
        // destroyed.
        feedsViewModel.coinsCreateOrderId(planId).observe(viewLifecycleOwner, Observer<CoinsGeneratedOrderId> {
            progress_bar?.visibility = View.GONE
            // Status 1 is success: the plan, coin count, order id and payment type go to the
            // statics, then a DelayedAction of kind 1 is posted. A null answer only hides the
            // progress bar.
            if (it != null && it.status == 1) {
                coinplan_ID = planId
                coinplan_amount = coins.toInt()
                newgeneratedOrderId = it.payload.coinOrderId
                paymentType = it.payload.paymentType
                Handler(Looper.getMainLooper()).post(DelayedAction(this, 1))
            } else if (it != null) {
                Toast.makeText(requireContext(), it.message, Toast.LENGTH_LONG).show()
            }
        })
    }

    /** Razorpay checkout for the selected plan; the result goes to CoinWallet (PaymentResultListener). */
    fun startPayment() {
        // A detached fragment has no activity to open checkout from, so nothing happens.
        val activity: Activity = activity ?: return
        try {
            val options = JSONObject()
            options.put("name", CoreController.getAppName())
            options.put("description", "Coins")
            options.put("currency", if (location == "in") "INR" else "USD")
            // The amount is sent in the currency's smallest unit, so "5" becomes 5.0 × 100 = 500.
            options.put("amount", (selectedAamount.toDouble() * 100).toLong())
            options.put("order_id", newgeneratedOrderId)
            Checkout().open(activity, options)
        } catch (e: Exception) {
            AppLogger.e(AppLogger.TagStatic, "startPayment: ", e)
        }
    }
}
