/*
 * Shows a list of four fixed payment-method labels and opens a success dialog when the next button
 * is pressed. onCreateView inflates the layout and hands it to initt, which binds the lateinit
 * views, fills arrayList and gives it to a CardAdapter on the RecyclerView. initt also makes
 * BooastAdsActivity's shared boostAdNextButton visible. It then wires btnNext to showDialog, which
 * builds a new Dialog on each click.
 */
package addmoney

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.views.activitys.adsboost.BooastAdsActivity
import com.chat.pickzon.app.new_ui.views.activitys.adsboost.adapters.CardAdapter

class AddMoneyFragment : Fragment() {

    lateinit var btnNext: Button
    lateinit var recyclerviewCards: RecyclerView
    lateinit var edAmount: EditText

    var adapter: CardAdapter? = null
    /**
     * Cleared before each refill in initt, so a recreated view still gets four entries, not eight.
     */
    var arrayList: ArrayList<DummyCard> = arrayListOf()

    /**
     * Must run right after inflation, because the lateinit view fields stay unset until the
     * findViewById calls here.
     */
    private fun initt(view: View) {
        btnNext = view.findViewById(R.id.btnNextAdMoney)
        recyclerviewCards = view.findViewById(R.id.recyclerviewCards)
        edAmount = view.findViewById(R.id.edAmount)

        adapter = CardAdapter()
        val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(activity)
        recyclerviewCards.layoutManager = layoutManager

        arrayList.clear()
        arrayList.add(DummyCard("Debit or Credit card"))
        arrayList.add(DummyCard("UPI"))
        arrayList.add(DummyCard("Paytm"))
        arrayList.add(DummyCard("Net banking"))

        adapter = CardAdapter()
        adapter?.setData(arrayList)
        recyclerviewCards.adapter = adapter
        recyclerviewCards.isNestedScrollingEnabled = false

        // Touches a view held by BooastAdsActivity rather than this fragment's layout, and does so
        // every time the view is created.
        BooastAdsActivity.boostAdNextButton.visibility = View.VISIBLE

        btnNext.setOnClickListener {
            showDialog()
        }
    }

    /**
     * Either button dismisses the dialog, and setCancelable(true) also lets back or an outside
     * touch close it.
     */
    private fun showDialog() {
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        // A transparent window background leaves only the inflated layout's own drawing visible.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setContentView(R.layout.dialog_payment_success)
        val window: Window = dialog.window!!
        // Set after setContentView: full screen width, height sized to the dialog content.
        window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val btnDone = dialog.findViewById<View>(R.id.btnDone) as Button
        val imgClose = dialog.findViewById<View>(R.id.imgClose) as ImageView

        btnDone.setOnClickListener {
            dialog.dismiss()
        }

        imgClose.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_add_money, container, false)
        initt(view)
        return view
    }
}
