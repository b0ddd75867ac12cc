/*
 * Shows two tabbed lists, a current one and a history one, for the user id passed in the "userId"
 * extra. The toolbar can swap its title for a search field. Submitting a search gets page 0 as
 * CurrentAngelFragment and page 1 as AngelHistoryFragment through instantiateItem, and calls
 * getAngelList(1, query) on both, so the two tabs share one filter. Cancelling restores the
 * toolbar and reloads both tabs with an empty query. Both paths finish through closeKeyboard.
 */
package com.chat.pickzon.app.new_ui.views.activitys.coin.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.chat.pickzon.R
import com.chat.pickzon.app.Simpleclasses.LoaderUtils
import com.chat.pickzon.app.new_ui.views.activitys.coin.adapter.AngelPagerAdapter
import com.chat.pickzon.app.new_ui.views.activitys.coin.fragment.AngelHistoryFragment
import com.chat.pickzon.app.new_ui.views.activitys.coin.fragment.CurrentAngelFragment
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository
import com.google.android.material.tabs.TabLayout

class AngelList : AppCompatActivity() {
    var viewPager: ViewPager? = null
    var tabs: TabLayout? = null
    lateinit var feedsViewModel: SocialFeedRepository
    var CoinkeyList: ArrayList<String>? = null
    lateinit var tabIconArray: IntArray
    lateinit var tabTextColor: IntArray
    lateinit var tabArray: Array<String>
    lateinit var backicon: ImageView
    var search_edit: EditText? = null

    private var title_txt: TextView? = null
    private var searchUsers: ImageView? = null
    private var searchCancel: ImageView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_angel_list)
        tabs = findViewById(R.id.tabs)
        backicon = findViewById(R.id.backicon)
        viewPager = findViewById<ViewPager>(R.id.viewpager)
        // The tabs are linked here before the adapter exists; they only get pages once the adapter
        // is assigned below.
        tabs?.setupWithViewPager(viewPager)
        feedsViewModel = SocialFeedRepository()
        searchUsers = findViewById(R.id.searchUsers)
        title_txt = findViewById(R.id.title_txt)
        search_edit = findViewById(R.id.search_edit)
        searchCancel = findViewById(R.id.searchCancel)
        val userId = intent.getStringExtra("userId")

        // userId is null when the extra is absent, and it is passed on unchanged.
        val tabLayout = AngelPagerAdapter(this, supportFragmentManager, null, userId)
        viewPager!!.adapter = tabLayout
        // A limit of 2 keeps both pages alive, so the fragments reached through instantiateItem
        // keep their state while the user switches tabs.
        viewPager!!.offscreenPageLimit = 2
        backicon.setOnClickListener(View.OnClickListener { finish() })
        // Enters search mode by focusing the field, asking for the soft keyboard and swapping the
        // title and search icon for the field and cancel icon.
        searchUsers!!.setOnClickListener {
            search_edit!!.requestFocus()
            val imm =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(search_edit, InputMethodManager.SHOW_IMPLICIT)
            title_txt!!.visibility = View.GONE
            search_edit!!.visibility = View.VISIBLE
            searchUsers!!.visibility = View.GONE
            searchCancel!!.visibility = View.VISIBLE
        }
        // Reverses the search-mode swap and clears the text, so the next search starts empty.
        searchCancel!!.setOnClickListener {
            title_txt!!.visibility = View.VISIBLE
            search_edit!!.visibility = View.GONE
            searchUsers!!.visibility = View.VISIBLE
            searchCancel!!.visibility = View.GONE
            search_edit!!.clearFocus()
            search_edit!!.setText("")
            // The casts assume the adapter puts CurrentAngelFragment at position 0 and
            // AngelHistoryFragment at 1. Any other order throws ClassCastException.
            closeKeyboard()
            (viewPager!!.adapter!!.instantiateItem(viewPager!!, 0) as CurrentAngelFragment)
                .getAngelList(1, "")
            (viewPager!!.adapter!!
                .instantiateItem(viewPager!!, 1) as AngelHistoryFragment).getAngelList(1, "")
        }

        // Only the keyboard's search action runs a query. The trimmed text goes to both tabs from
        // page 1, so "  abc " is sent as "abc".
        search_edit!!.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                (viewPager!!.adapter!!
                    .instantiateItem(viewPager!!, 0) as CurrentAngelFragment)
                    .getAngelList(1, search_edit!!.text.toString().trim())

                (viewPager!!.adapter!!
                    .instantiateItem(viewPager!!, 1) as AngelHistoryFragment)
                    .getAngelList(1, search_edit!!.text.toString().trim())
                closeKeyboard()
                // Returning true marks the search action as handled.
                return@setOnEditorActionListener true
            }
            // Any other editor action cancels the shared loader and returns false, so the default
            // handling still runs.
            LoaderUtils.cancel_loader()
            false
        }
    }

    /**
     * Clears focus first and then hides the keyboard using the search field's window token.
     */
    fun closeKeyboard() {
        search_edit!!.clearFocus()
        val imm =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        // hide the keyboard opened for the search field
        imm.hideSoftInputFromWindow(
            search_edit!!.windowToken,
            0
        )
    }
}
