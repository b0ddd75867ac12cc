/*
 * Shows the agency's coin transactions as a growing list, requesting one page at a time from
 * SocialFeedRepository and asking for the next page once the last row is fully visible.
 * onCreateView resets the paging state and requests page 1. getTransactions observes that page's
 * LiveData, appends its rows to transHistorydata, and either builds the adapter or refreshes it.
 * The scroll listener and the observer share page, totalPageCount and isLoading: the listener
 * raises page before a request, and the observer lowers it again when a later page comes back null
 * or with a failing status.
 */
package com.chat.pickzon.app.new_ui.views.activitys.coin.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository
import com.chat.pickzon.app.new_ui.views.activitys.coin.adapter.CoinHistoryAdapter3
import app.billing.TransactionHistoryModel
import app.billing.TransactionHistoryPayload

/**
 * AgencyTransactionHistory tab 0 ("transfer coins"): the agency's cheer coin transactions, page
 * by page, in the rows CoinHistory uses for cheer coins.
 */
class PurchaseHistoryFragment : Fragment() {

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String): PurchaseHistoryFragment {
            val fragment = PurchaseHistoryFragment()
            val args = Bundle()
            args.putString("param1", param1)
            args.putString("param2", param2)
            fragment.setArguments(args)
            return fragment
        }
    }

    private var recycler_view: RecyclerView? = null
    private var progressBar: ProgressBar? = null
    private var no_data_layout: RelativeLayout? = null
    /**
     * Holds the rows of every page loaded so far, in page order. It is handed to the adapter on
     * page 1, and later pages only append to it and refresh.
     */
    private val transHistorydata = ArrayList<TransactionHistoryPayload>()
    private var page = 1
    /**
     * Taken from each successful reply. Starting at 1 keeps the scroll listener from asking for
     * page 2 before the first reply arrives.
     */
    private var totalPageCount = 1
    private var isLoading = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_purchase_coin, container, false)
        recycler_view = view.findViewById(R.id.recycler_view)
        progressBar = view.findViewById(R.id.progressBar)
        no_data_layout = view.findViewById(R.id.no_data_layout)
        val layoutManager = LinearLayoutManager(requireContext())
        recycler_view!!.layoutManager = layoutManager
        recycler_view!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Fires once the last row is fully visible. With 20 rows on page 1 of 3, position
                // 19 equals size - 1, so page becomes 2. Once page reaches totalPageCount, no more
                // pages are asked for.
                if (!isLoading && page < totalPageCount &&
                    layoutManager.findLastCompletelyVisibleItemPosition() == transHistorydata.size - 1) {
                    isLoading = true
                    page++
                    getTransactions(page)
                }
            }
        })
        // onCreateView can run again for the same fragment instance, so the paging fields and the
        // list are reset before page 1 is asked for again.
        page = 1
        isLoading = false
        transHistorydata.clear()
        getTransactions(page)
        return view
    }

    private fun getTransactions(pageNumber: Int) {
        progressBar?.visibility = View.VISIBLE
        SocialFeedRepository().getCoinTransactions(pageNumber, 2).observe(viewLifecycleOwner, Observer<TransactionHistoryModel> {
            progressBar?.visibility = View.GONE
            isLoading = false
            if (it == null) {
                // A null reply leaves the rows as they are and rolls page back, so a later scroll
                // asks for the same page again.
                if (pageNumber > 1) page = pageNumber - 1
                return@Observer
            }
            if (it.status == 1) {
                recycler_view?.visibility = View.VISIBLE
                no_data_layout?.visibility = View.GONE
                transHistorydata.addAll(it.payload)
                isLoading = false
                totalPageCount = it.totalPages
                if (pageNumber == 1) {
                    recycler_view?.adapter = CoinHistoryAdapter3(context, transHistorydata, "cheercoin",
                        object : CoinHistoryAdapter3.ButtonClickListener {
                            override fun onBtnClick(position: Int, payloaditem: TransactionHistoryPayload, view: View, atname: String) {
                            }
                        })
                } else {
                    recycler_view?.adapter?.notifyDataSetChanged()
                }
            } else if (pageNumber == 1) {
                Toast.makeText(context, it.message, Toast.LENGTH_LONG).show()
                recycler_view?.visibility = View.GONE
                no_data_layout?.visibility = View.VISIBLE
            } else {
                // A failed later page keeps the rows already shown and rolls page back, so the
                // next scroll retries it.
                page = pageNumber - 1
            }
        })
    }
}
