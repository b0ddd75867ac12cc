/*
 * Shows a list of cash referral transactions taken from a WalletResponse held by a
 * ReferralViewModel that is shared with the hosting activity. onCreate sets the section index on a
 * fragment-scoped view model, and onCreateView inflates the layout and sets up the RecyclerView.
 * onViewCreated then switches to the activity-scoped view model and observes its selected value.
 * Each update either builds a new adapter from the cash history and wallet currency, or clears the
 * list and shows the empty-state layout. The newInstance factories put the section number in the
 * arguments, and the longer one can also copy a passed list and call makeUI while the fragment is
 * being built.
 */
package com.chat.pickzon.app.new_ui.views.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.model_class.FriendProfile
import com.chat.pickzon.app.new_ui.model_class.TransactionRecord
import com.chat.pickzon.app.new_ui.model_class.TransactionRecord2
import com.chat.pickzon.app.new_ui.model_class.WalletResponse
import com.chat.pickzon.app.new_ui.views.activitys.ShareReferActviity
import com.chat.pickzon.app.new_ui.views.activitys.ui.main.ReferralViewModel
import com.chat.pickzon.app.new_ui.views.adapter.ReferralCashAdapter

/**
 * Fragment listing the cash referral history.
 */
class CashReferalFragment : Fragment() {
    /**
     * This is assigned three times: fragment-scoped in onCreate, directly constructed in
     * onCreateView, and activity-scoped in onViewCreated. Only the last one is observed.
     */
    private var pageViewModel: ReferralViewModel? = null
    var textMsg:TextView?=null
    var shareReferActviity: ShareReferActviity? = null
    var exploreRecyclerView: RecyclerView? = null
    var noDataLayout: LinearLayout? = null
    var referalCashAdapter: ReferralCashAdapter? = null
    var cashReferalHistoryModel: ArrayList<TransactionRecord>? = null
    var friendSuggestionList: ArrayList<FriendProfile>? = null
    var progress_bar: ProgressBar?=null
    /**
     * Set to true when the latest update had at least one cash entry, and to false otherwise.
     */
    var isListVisible = false
    var isMakeUi = false
    var no_data_layout: RelativeLayout?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageViewModel = ViewModelProvider(this).get(ReferralViewModel::class.java).apply {
            // If the argument is missing, for example when the constructor is called directly, the
            // index defaults to 1.
            setIndex(arguments?.getInt(ARG_SECTION_NUMBER) ?: 1)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.layour_referal_coinsfragment, container, false)
        exploreRecyclerView = root.findViewById(R.id.list_suggestions)
        progress_bar = root.findViewById(R.id.progress_bar)
        exploreRecyclerView!!.setHasFixedSize(true)
        exploreRecyclerView!!.setLayoutManager(LinearLayoutManager(context))
        noDataLayout = root.findViewById(R.id.no_data_layout)
        pageViewModel=ReferralViewModel()
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Because the scope is the activity, every fragment of that activity shares this instance
        // and its selected LiveData.
        pageViewModel = ViewModelProvider(requireActivity()).get(ReferralViewModel::class.java)
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so a
        // recreated view does not add a second one.
        pageViewModel?.selected!!.observe(viewLifecycleOwner,Observer<WalletResponse?> {

            // This throws if the emitted value or its payload is null.
            val joyResponse: WalletResponse = it!!
            // For example, a history of size 3 takes the list branch, while a null history or one
            // of size 0 takes the else branch.
            if (joyResponse.payload!!.cashHistory != null
                    && joyResponse.payload!!.cashHistory!!.size > 0
            ) {
                exploreRecyclerView!!.setVisibility(View.VISIBLE)
                noDataLayout!!.setVisibility(View.GONE)

                val cashReferalHistory = ArrayList<TransactionRecord?>()
                cashReferalHistory.addAll(joyResponse.payload!!.cashHistory!!)
                isListVisible = true
                // A new adapter is built on every update. It gets the history cast to ArrayList
                // and the wallet currency, and walletInfo!! throws if that is null.
                referalCashAdapter = ReferralCashAdapter(
                        activity,
                        joyResponse.payload!!.cashHistory as ArrayList<TransactionRecord>,joyResponse.payload!!.walletInfo!!.currency)

                exploreRecyclerView?.setAdapter(referalCashAdapter)
            } else {
                exploreRecyclerView!!.setVisibility(View.VISIBLE)
                // An empty update clears any list shown earlier and brings up the empty-state layout.
                isListVisible = false
                exploreRecyclerView?.setAdapter(null)
                noDataLayout!!.setVisibility(View.VISIBLE)
            }
        })
    }

    companion object {
        /**
         * The fragment argument representing the section number for a fragment.
         */
        private const val ARG_SECTION_NUMBER = "section_number"
        private const val ARG_USER_LIST = "userlistcash"

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        @JvmStatic
        fun newInstance(sectionNumber: Int): CashReferalFragment {
            // The arguments are set before the fragment is attached, so onCreate can read the
            // section number.
            return CashReferalFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_SECTION_NUMBER, sectionNumber)
                }
            }
        }
        @JvmStatic
        fun newInstance(sectionNumber: Int,
                        userlist: ArrayList<TransactionRecord>,
                        isMakeUi:Boolean,
                        shareReferActv: ShareReferActviity
        ): CashReferalFragment {
            return CashReferalFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_SECTION_NUMBER, sectionNumber)
                    putSerializable(ARG_USER_LIST, userlist)
                }
                // These fields are not stored in the arguments, so a fragment recreated by the
                // system starts with isMakeUi false and shareReferActviity null.
                this.isMakeUi = isMakeUi
                this.shareReferActviity = shareReferActv
                if(isMakeUi){
                    cashReferalHistoryModel= ArrayList()
                    // The list is read back from the Bundle just filled, and the cast restores its
                    // ArrayList type.
                    cashReferalHistoryModel!!.addAll((arguments?.getSerializable(ARG_USER_LIST)) as ArrayList<TransactionRecord>)
                    Log.d("PrinCashCount", cashReferalHistoryModel!!.size.toString())
                 // This runs during construction, before onCreateView, so the view fields used by
                 // makeUI are still null here.
                 makeUI()
                }
            }
        }
    }
fun makeUI(){
    // size!! throws if cashReferalHistoryModel is null; newInstance fills it before calling this.
    if (cashReferalHistoryModel?.size!! > 0) {
       val cashReferalHistory= ArrayList<TransactionRecord2>()

   val cashRefrModel=TransactionRecord2()
    cashRefrModel.amount="10"
    cashRefrModel.date="11-04-2022"
    cashRefrModel.message="UPI Transaction"
    cashRefrModel.type="1"
      cashReferalHistory.add(cashRefrModel)
    } else {
        // When the history is empty, this branch sets the message and shows the empty-state views,
        // each only if it has been assigned.
        textMsg?.text="There are no recommendations for you."
        exploreRecyclerView?.setVisibility(View.VISIBLE)
        no_data_layout?.setVisibility(View.VISIBLE)
    Log.d("PrinCashCount", "elseeeeeeee" )
    }

}
}
