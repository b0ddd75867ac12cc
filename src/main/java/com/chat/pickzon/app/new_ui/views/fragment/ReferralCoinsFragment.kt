/*
 * The fragment loads the user's referral coin history page by page through ReferralViewModel and
 * fills both its own list and the wallet views owned by the host ShareReferActviity. onCreateView
 * sets up the RecyclerView with PaginationScrollListener and requests page 0 through callcoinsAPI,
 * whose result goes to makeUI. On page 0 makeUI fills the wallet header, wires the QR and wallet
 * click handlers and builds the adapter; on later pages it appends to the same list. pageNo,
 * totalPageCount and isLoading are shared between the scroll listener and the response handler.
 * The QR and wallet taps run createQRCode or checkCoinRedeem, which open another activity or
 * expand the host's bottom sheet.
 */
package com.chat.pickzon.app.new_ui.views.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chat.pickzon.R
import com.chat.pickzon.app.Simpleclasses.LoaderUtils
import com.chat.pickzon.app.new_ui.model_class.BankAccount
import com.chat.pickzon.app.new_ui.model_class.FriendProfile
import com.chat.pickzon.app.new_ui.model_class.ReferUserQRCode
import com.chat.pickzon.app.new_ui.model_class.StatusResponse
import com.chat.pickzon.app.new_ui.model_class.TransactionRecord2
import com.chat.pickzon.app.new_ui.model_class.WalletResponse
import com.chat.pickzon.app.new_ui.utils.SnackbarHelper
import com.chat.pickzon.app.new_ui.views.activitys.AddReferalBank
import com.chat.pickzon.app.new_ui.views.activitys.ReferCodeQRActivity
import com.chat.pickzon.app.new_ui.views.activitys.ShareReferActviity
import com.chat.pickzon.app.new_ui.views.activitys.ui.main.ReferralViewModel
import com.chat.pickzon.app.new_ui.views.adapter.CoinReferralAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior

import java.io.IOException

/**
 * Shows the referral coin history and the wallet details of the user.
 */
class ReferralCoinsFragment : Fragment() {

    /**
     * Wallet money copied from the page-0 response in makeUI and sent to AddReferalBank as
     * "payinfo"; a null money field leaves the earlier value in place.
     */
    var paidAmnt : String?=null
    var exploreRecyclerView: RecyclerView? = null
    var textMsg: TextView? = null
    /**
     * Backing list for CoinReferralAdapter: onCreateView starts it empty, page 0 replaces it with
     * the server's list, and later pages are appended to that same object.
     */
    var coinsHistoryModel: ArrayList<TransactionRecord2>? = null
    /**
     * Zero-based number of the page most recently requested; the scroll listener increments it
     * before each request, and a failed later page steps it back.
     */
    var pageNo = 0
    /**
     * Overwritten with totalPages from every non-empty response; the listener requests another
     * page only while pageNo is below it. With totalPages 3, requests go out while pageNo is 0, 1
     * or 2, so the last request is for page 3.
     */
    var totalPageCount = 1
    /**
     * Set by the listener when it starts a request and cleared when a non-empty page or a
     * later-page failure arrives, so scroll events during a request start no second one.
     */
    var isLoading = false
    var noDataLayout: LinearLayout? = null

    var isMakeUi = false
    var contextActivity: Context? = null
    var referalCoinsAdapter: CoinReferralAdapter? = null
    var progress_bar: ProgressBar? = null
    private lateinit var pageViewModel: ReferralViewModel

    /**
     * Shows the host's progress bar, asks for the given page with 25 items and observes it with
     * the view lifecycle owner, so no callback runs after the view is destroyed. The forced casts
     * mean the host activity must be a ShareReferActviity.
     */
    fun callcoinsAPI(pageNo: Int) {
        pageViewModel = ViewModelProvider(this).get(
            ReferralViewModel::class.java
        )
        var livedata: LiveData<WalletResponse>? = null
        if ((activity as ShareReferActviity?)!!.progress_bar != null) (activity as ShareReferActviity?)!!.progress_bar!!.visibility =
            View.VISIBLE
        livedata = pageViewModel.getReferalHistoryAPI(pageNo,25)
        livedata?.observe(viewLifecycleOwner, object : Observer<WalletResponse?>{
            override fun onChanged(helpsSectionResponse: WalletResponse?) {
                try {
                    if ((activity as ShareReferActviity?)!!.progress_bar != null) (activity as ShareReferActviity?)!!.progress_bar!!.visibility =
                        View.GONE
                    if (helpsSectionResponse != null) {
                        // errNum 1 builds the list. Any other value shows the server message, and
                        // the no-data layout on the first page.
                        if (helpsSectionResponse.errNum == 1) {
                            makeUI(helpsSectionResponse)
                        } else if (pageNo > 0) {
                            // The qualifier is needed because the parameter pageNo shadows the
                            // field; rolling the field back and clearing isLoading lets the next
                            // scroll to the end ask for the same page again.
                            this@ReferralCoinsFragment.pageNo -= 1
                            isLoading = false
                            SnackbarHelper.setMessage(SnackbarHelper.setView(activity),helpsSectionResponse.message)
                        } else {
                            // A failed first page shows the list and the no-data layout together.
                            exploreRecyclerView!!.visibility = View.VISIBLE
                            noDataLayout!!.visibility = View.VISIBLE
                            SnackbarHelper.setMessage(SnackbarHelper.setView(activity),helpsSectionResponse.message)
                        }
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                    if ((activity as ShareReferActviity?)!!.progress_bar != null) (activity as ShareReferActviity?)!!.progress_bar!!.visibility =
                        View.GONE
                }
            }
        })
    }

    /**
     * Asks the server whether the coins can be redeemed; the bank details come from the page-0
     * response captured when the wallet click listener was set.
     */
    private fun checkCoinRedeem(bankDetail: BankAccount?) {
        pageViewModel = ViewModelProvider(this).get(
            ReferralViewModel::class.java
        )
        var livedata: LiveData<StatusResponse>? = null
        if ((activity as ShareReferActviity?)!!.progress_bar != null) (activity as ShareReferActviity?)!!.progress_bar!!.visibility =
            View.VISIBLE
        livedata = pageViewModel.checkCoinRedeem()
        livedata?.observe(viewLifecycleOwner, object : Observer<StatusResponse?>{
            override fun onChanged(helpsSectionResponse: StatusResponse?) {
                try {

                    if ((activity as ShareReferActviity?)!!.progress_bar != null) (activity as ShareReferActviity?)!!.progress_bar!!.visibility =
                        View.GONE
                    if (helpsSectionResponse != null) {
                        if (helpsSectionResponse.status==1) {
                            val i = Intent(
                                requireActivity(),
                                AddReferalBank::class.java
                            )
                            // Status 1 opens AddReferalBank with the bank account under "accinfo"
                            // and paidAmnt under "payinfo".
                            i.putExtra("accinfo",bankDetail)
                            i.putExtra("payinfo",paidAmnt)
                            startActivity(i)
                        } else {
                            // The sheet is expanded only when it is collapsed, so a tap while it
                            // is open or moving changes nothing; a null message keeps the sheet's
                            // previous text.
                            if((activity as ShareReferActviity?)!!.sheetBehavior!!.state==BottomSheetBehavior.STATE_COLLAPSED) {
                                if(helpsSectionResponse.message!=null){
                                    (activity as ShareReferActviity?)!!.txtBottomMessage!!.text=helpsSectionResponse.message.toString()
                                }
                                (activity as ShareReferActviity?)!!.sheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
                            }
                        }
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                    if ((activity as ShareReferActviity?)!!.progress_bar != null) (activity as ShareReferActviity?)!!.progress_bar!!.visibility =
                        View.GONE
                }
            }
        })
    }

    /**
     * Treats pageNo 0 as a fresh load and any other value as an append. The whole body is inside a
     * catch of Exception, so a missing field hit by a !! ends the update at that point and also
     * skips select.
     */
    fun makeUI(response: WalletResponse?) {
        try {
        if (pageNo > 0) {
            // An empty later page changes nothing, leaving isLoading set, so the listener makes no
            // further requests after it.
            if (response!!.payload!!.coinHistory != null && response.payload!!.coinHistory!!.size > 0) {
                totalPageCount = response!!.totalPages!!
                isLoading = false
                coinsHistoryModel!!.addAll(response!!.payload!!.coinHistory as ArrayList<TransactionRecord2>)
                referalCoinsAdapter!!.notifyDataSetChanged()
            }
        } else {
            // The header views, paidAmnt and click listeners are set only when the host is a
            // ShareReferActviity; the list below is filled either way.
            if(activity is ShareReferActviity) {
                (activity as ShareReferActviity?)!!.txtReferCode!!.setText(response!!.payload!!.walletInfo!!.referralCode)
                (activity as ShareReferActviity?)!!.txtTotalCoins!!.setText(response!!.payload!!.walletInfo!!.wallet)
                (activity as ShareReferActviity?)!!.txtTotalAmount!!.setText(response!!.payload!!.walletInfo!!.currency+response!!.payload!!.walletInfo!!.money)
                if(response!!.payload!!.walletInfo!!.money!=null){
                    paidAmnt= response!!.payload!!.walletInfo!!.money
                }
                (activity as ShareReferActviity?)!!.txtReferMsg!!.setText(response!!.payload!!.referralMessage)
                if(response!!.payload!!.walletInfo!!.referralCode.isNullOrEmpty()){
                    (activity as ShareReferActviity?)!!.img_qrcode!!.visibility=View.GONE
                }
                (activity as ShareReferActviity?)!!.img_qrcode!!.setOnClickListener { onQrCodeClick(this, response, it) };
                (activity as ShareReferActviity?)!!.imgWallet!!.setOnClickListener { onRedeemClick(this, response, it) };
                // Value 1 shows the QR icon and any other value hides it.
                if (response!!.payload!!.isQRAvailable==1){
                    (activity as ShareReferActviity?)!!.img_qrcode!!.visibility=View.VISIBLE
                }else{
                    (activity as ShareReferActviity?)!!.img_qrcode!!.visibility=View.GONE
                }
            }
            if (response!!.payload!!.coinHistory != null && response.payload!!.coinHistory!!.size > 0) {
                exploreRecyclerView!!.visibility = View.VISIBLE
                noDataLayout!!.visibility = View.GONE
                totalPageCount = response!!.totalPages!!
                isLoading = false
                // The server's list is used as the backing list itself, which is why makeUI's
                // later-page branch can add to it and notify the same adapter.
                coinsHistoryModel = response!!.payload!!.coinHistory as ArrayList<TransactionRecord2>
                referalCoinsAdapter = CoinReferralAdapter(activity, coinsHistoryModel!!)
                exploreRecyclerView!!.adapter = referalCoinsAdapter
            } else {
                exploreRecyclerView!!.visibility = View.VISIBLE
                noDataLayout!!.visibility = View.VISIBLE
            }
        }

            // Hands the response to the ReferralViewModel scoped to the host activity, not the
            // fragment-scoped one used for the requests; this runs for every errNum 1 response,
            // first page or later.
            pageViewModel = ViewModelProvider(requireActivity()).get(ReferralViewModel::class.java)
            pageViewModel.select(response)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows a loader, requests a QR image for the referral code and, on status 1, opens
     * ReferCodeQRActivity with the payload as "dataQR" and the code as "code"; a null response or
     * any other status only closes the loader.
     */
    private fun createQRCode(referCode:String) {
        pageViewModel = ViewModelProvider(this).get(
            ReferralViewModel::class.java
        )
        var livedata: LiveData<ReferUserQRCode>? = null
        LoaderUtils.Show_loader(requireContext(), false, true)
        livedata = pageViewModel.createUserQR(requireContext(),referCode)
        livedata?.observe(viewLifecycleOwner, object : Observer<ReferUserQRCode?> {
            override fun onChanged(helpsSectionResponse: ReferUserQRCode?) {
                try {
                    LoaderUtils.cancel_loader()
                    if (helpsSectionResponse != null && helpsSectionResponse.status == 1) {
                        val i= Intent(requireActivity(),ReferCodeQRActivity::class.java)
                        i.putExtra("dataQR",helpsSectionResponse!!.payload)
                        i.putExtra("code",referCode)
                        startActivity(i)
                    }
                } catch (ex: IOException) {
                    ex.printStackTrace()
                    LoaderUtils.cancel_loader()
                }
            }
        })
    }

    companion object {
        /**
         * The fragment argument representing the section number for the fragment.
         */
        private const val ARG_SECTION_NUMBER = "section_number"
        private const val ARG_USER_LIST = "userlist"

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        @JvmStatic
        fun newInstance(sectionNumber: Int): ReferralCoinsFragment {
            // onCreate reads the section number back from these arguments.
            return ReferralCoinsFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_SECTION_NUMBER, sectionNumber)
                }
            }
        }

        @JvmStatic
        fun newInstance(sectionNumber: Int, userlist: ArrayList<FriendProfile?>, isMakeUi: Boolean, contextActivity: Context): ReferralCoinsFragment {
            val fragment = ReferralCoinsFragment()
            fragment.arguments = Bundle().apply {
                putInt(ARG_SECTION_NUMBER, sectionNumber)
                putSerializable(ARG_USER_LIST, userlist)
            }
            fragment.isMakeUi = isMakeUi
            fragment.contextActivity = contextActivity
            Toast.makeText(contextActivity,"Sosodkskds",Toast.LENGTH_SHORT)
                .show()
            return fragment
        }

        /**
         * Requests the next page whenever a scroll leaves the last loaded item on screen. With 25
         * items, 10 child views and first visible position 15, 10 + 15 reaches 25, so a request is
         * made if pageNo is below totalPageCount and nothing is loading; the position check skips
         * an empty list, where the first visible position is -1.
         */
        class PaginationScrollListener(private val layoutManager: LinearLayoutManager, private val fragment: ReferralCoinsFragment) :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val visibleItemCount = layoutManager.childCount
                val totalItemCount = layoutManager.itemCount
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                val firstCompletelyVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                if (visibleItemCount + firstVisibleItemPosition >= totalItemCount && firstVisibleItemPosition >= 0) {
                    val fragment = fragment
                    if (fragment.pageNo < fragment.totalPageCount && !fragment.isLoading) {
                        fragment!!.isLoading = true
                        fragment!!.pageNo += 1
                        fragment!!.callcoinsAPI(fragment!!.pageNo)
                    }
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (!recyclerView.canScrollVertically(-1)) {

                }
            }

        }

        @JvmStatic
        fun onRedeemClick(redeemRequest: ReferralCoinsFragment, coinModel: WalletResponse?, view: View?) {
            redeemRequest.checkCoinRedeem(coinModel!!.payload!!.bankDetail)
        }

        @JvmStatic
        fun onQrCodeClick(fragment: ReferralCoinsFragment, response: WalletResponse?, view: View?) {
            // A null referral code becomes the text "null" through toString before it reaches
            // createQRCode.
            fragment.createQRCode(response!!.payload!!.walletInfo!!.referralCode.toString())
        }


    }

    /**
     * getInt returns 0 when arguments exist but lack the key; 1 is used only when the fragment has
     * no arguments at all.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageViewModel = ViewModelProvider(this).get(ReferralViewModel::class.java).apply {
            setIndex(arguments?.getInt(ARG_SECTION_NUMBER) ?: 1)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.layour_referal_coinsfragment, container, false)
        exploreRecyclerView=root.findViewById(R.id.list_suggestions);
        // Fixed size tells the RecyclerView that adapter changes do not alter its own size, so it
        // skips relayout of the parent on updates.
        exploreRecyclerView!!.setHasFixedSize(true);

        var layoutManager = LinearLayoutManager(requireContext())
        layoutManager?.let {
            exploreRecyclerView?.layoutManager = it
        }
        noDataLayout=root.findViewById(R.id.layNoData)
        coinsHistoryModel= ArrayList<TransactionRecord2>()
        // callcoinsAPI fetches the provider's instance again before using it, so this directly
        // built instance does not issue the first request.
        pageViewModel = ReferralViewModel()
        // The listener keeps a reference to this fragment and reads and writes its paging fields
        // directly.
        exploreRecyclerView?.addOnScrollListener(PaginationScrollListener(layoutManager,this))

        // Requests the first page each time the view is created.
        pageNo = 0
        isLoading = false
        callcoinsAPI(pageNo)

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
