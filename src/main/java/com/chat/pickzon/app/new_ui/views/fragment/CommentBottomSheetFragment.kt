/*
 * Shows a post's comments in a full-screen dialog and lets the user page through them, reply to a
 * comment, send a comment, delete one and toggle likes. Each network action gets the
 * fragment-scoped SocialFeedRepository from ViewModelProvider, calls it, and observes the returned
 * LiveData of ResponseBody with the view lifecycle. Fetch results are handled inline, while like
 * and delete results go to CommentLikeObserver and DeleteCommentObserver, which write back into
 * commentList and commentAdapter. CommentScrollListener reads pageNo, totalPageCount and isLoading
 * to request further pages through getFeedCommentsData. Reply state lives in commentId and the
 * reply banner; the adapter callbacks set it, and clearCloseDta or a successful send clears it.
 */
package com.chat.pickzon.app.new_ui.views.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chat.pickzon.app.new_ui.views.fragment.CommentCountListener
import com.chat.pickzon.R
import com.chat.pickzon.app.Simpleclasses.LoaderUtils
import com.chat.pickzon.app.new_ui.model_class.CancelRequestResponse
import com.chat.pickzon.app.new_ui.model_class.CommentReply
import com.chat.pickzon.app.new_ui.model_class.FeedComment
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository
import com.chat.pickzon.app.new_ui.views.adapter.CommentAdapter
import com.chat.pickzon.app.utils.AppLogger
import com.chat.pickzon.core.SessionManager
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.gson.Gson
import hani.momanii.supernova_emoji_library.Actions.EmojIconActions
import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText
import okhttp3.ResponseBody
import org.json.JSONObject
import java.io.IOException

/**
 * Dialog listing a post's comments, with paging, reply targeting, sending, deletion and like
 * toggling. The constructor values are read directly as fields; the post id and isOwnPost are
 * kept across a recreation.
 */
class CommentBottomSheetFragment(
    var wallPostId: String,
    var pageId: String,
    var updateCount: com.chat.pickzon.app.new_ui.views.fragment.CommentCountListener?,
    var isOwnPost: Boolean
) : DialogFragment() {

    var comment_recycler_view: RecyclerView? = null
    var noDataTextView: TextView? = null
    var send_btn: RelativeLayout? = null
    var message_edit: EmojiconEditText? = null
    var emojiButton: ImageView? = null
    var send_progress: ProgressBar? = null
    var backButton: ImageView? = null
    var mainLayout: RelativeLayout? = null
    var emojIcon: EmojIconActions? = null
    /**
     * Comments currently loaded: the first page followed by any appended pages, and null until a
     * first page with comments arrives. callAdapter hands this list to CommentAdapter, and each
     * append here and each removal in DeleteCommentObserver is followed by an adapter notify.
     */
    var commentList: ArrayList<FeedComment>? = null
    var commentCount: com.chat.pickzon.app.new_ui.views.fragment.CommentCountListener? = null
    /**
     * Last page requested; starts at 1, is raised by CommentScrollListener and is reset to 1 after
     * a successful send.
     */
    var pageNo = 1
    var totalCount: Int? = 0
    /**
     * Page count reported by the server; it stays 0 until a successful fetch sets it, so paging
     * cannot start before the first response.
     */
    var totalPageCount = 0
    /**
     * Set from updateCount in initi and read by this fragment and by DeleteCommentObserver to
     * report comment counts.
     */
    var updateCountEvent: com.chat.pickzon.app.new_ui.views.fragment.CommentCountListener? = null
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    /**
     * Id of the top-level comment being replied to, sent with each new comment; empty when the
     * comment is not a reply.
     */
    var commentId = ""
    var TAG: String = CommentBottomSheetFragment::class.java.name

    var txtrepling: TextView? = null
    var linearReplyShow: RelativeLayout? = null
    var imgreplyCross: ImageView? = null
    var wallpostid: String? = null
    /**
     * True while a next-page request is in flight. CommentScrollListener sets it and a handled
     * fetch response clears it, so scrolling does not request the same page twice.
     */
    @JvmField
    var isLoading = false

    /**
     * Replaced on each request by the instance ViewModelProvider keeps for this fragment.
     */
    var feedsViewModel: SocialFeedRepository? = null
    var commentAdapter: CommentAdapter? = null

    lateinit var shimmerLayout: ShimmerFrameLayout
    lateinit var progress_bar: ProgressBar

    /**
     * Used by the system to recreate the sheet (rotation, process restore): the post and isOwnPost
     * come back from the saved state; the count callback stays null.
     */
    constructor() : this("", "", null, false)

    /**
     * Restores the two values saved in onSaveInstanceState under the same keys; pageId and
     * updateCount are not saved, so after a recreation counts are no longer reported back.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            wallPostId = savedInstanceState.getString("wallPostId", wallPostId)
            isOwnPost = savedInstanceState.getBoolean("isOwnPost", isOwnPost)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("wallPostId", wallPostId)
        outState.putBoolean("isOwnPost", isOwnPost)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.comment_bottomsheet, container, false)
        initi(view)
        return view
    }

    private fun initi(view: View) {
        MediaHelpers.setStatusBarTranslucent(false, requireActivity())

        if (updateCount == null) {
            AppLogger.d("Yesss if", "Loggg")
        } else {
            AppLogger.d("Yesss else", "Loggg")
        }

        feedsViewModel = SocialFeedRepository()

        // The fetch handler and DeleteCommentObserver read this copy of the callback.
        updateCountEvent = updateCount

        shimmerLayout = view.findViewById(R.id.shimmerLayout)
        mainLayout = view.findViewById(R.id.mainLayout)

        imgreplyCross = view.findViewById(R.id.imgreplyCross)
        txtrepling = view.findViewById(R.id.txtreply)
        linearReplyShow = view.findViewById(R.id.linearReplyShow)

        send_btn = view.findViewById<View>(R.id.send_btn_layout) as RelativeLayout
        message_edit = view.findViewById(R.id.message_edit)
        emojiButton = view.findViewById(R.id.emojiButton)
        progress_bar = view.findViewById(R.id.progress_bar)
        comment_recycler_view = view.findViewById(R.id.comment_recycler_view)
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout)

        // The shimmer placeholder stays visible until a fetch response hides it.
        shimmerLayout.visibility = View.VISIBLE

        val mLayoutManager = LinearLayoutManager(activity)
        comment_recycler_view?.layoutManager = mLayoutManager
        noDataTextView = view.findViewById(R.id.noDataTextView)
        send_progress = view.findViewById(R.id.send_progress)
        backButton = view.findViewById(R.id.backButton)

        emojIcon = EmojIconActions(activity, mainLayout, message_edit, emojiButton)

        emojiButton?.setOnClickListener { onEmojiClick(this, it) }
        send_btn?.setOnClickListener { onSendClick(this, it) }
        backButton?.setOnClickListener { onDismissClick(this, it) }

        imgreplyCross!!.setOnClickListener { onClearReplyClick(this, it) }

        swipeRefreshLayout.setOnRefreshListener {
            onRefreshCommentsClick(this)
        }
        // Loads page 1; the scroll listener attached next handles later pages.
        getFeedCommentsData(pageNo)

        comment_recycler_view?.addOnScrollListener(CommentScrollListener(mLayoutManager, this))
    }

    internal fun getFeedCommentsData(pageNumber: Int) {
        // While pull-to-refresh is enabled its own spinner shows progress, so the bottom progress
        // bar stays hidden; CommentScrollListener enables pull-to-refresh only when the list is
        // scrolled to the top.
        if (swipeRefreshLayout.isEnabled) {
            progress_bar.visibility = View.GONE
        } else {
            progress_bar.visibility = View.VISIBLE
        }
        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        // Requests 25 comments per page; each call returns new LiveData observed with the view
        // lifecycle, so the observer stops with the view.
        val liveData = feedsViewModel?.getFeedComments(wallPostId, pageNumber, 25)
        liveData?.observe(viewLifecycleOwner, object : Observer<ResponseBody?> {
            override fun onChanged(response: ResponseBody?) {
                if (response != null) {
                    try {
                        // The body can be read only once; a read failure lands in the IOException
                        // handler below.
                        val jsonString = response.string()
                        val cancelResponse =
                            Gson().fromJson<CancelRequestResponse>(jsonString, CancelRequestResponse::class.java)
                        swipeRefreshLayout.isRefreshing = false
                        if (cancelResponse.status == 1) {
                            isLoading = false
                            progress_bar.visibility = View.GONE
                            shimmerLayout.visibility = View.GONE
                            // Holds the loaded count from before this page is merged in.
                            totalCount = commentList?.size
                            // A page count of 0 means no earlier response reported any pages, so
                            // the empty text is shown; the branches below hide it again when
                            // comments arrive.
                            if (totalPageCount == 0) {
                                noDataTextView?.visibility = View.VISIBLE
                                shimmerLayout.visibility = View.GONE
                            }
                            // Later pages stop once pageNo reaches this value: with 3 pages,
                            // scrolling fetches pages 2 and 3, and then the listener's pageNo <
                            // totalPageCount check fails.
                            totalPageCount = cancelResponse.feedCommentPages

                            // Pages after the first are appended to the existing list, and the
                            // adapter is refreshed rather than rebuilt.
                            if (pageNumber > 1) {
                                noDataTextView?.visibility = View.GONE
                                progress_bar.visibility = View.GONE
                                shimmerLayout.visibility = View.GONE
                                comment_recycler_view?.visibility = View.VISIBLE

                                commentList?.addAll(cancelResponse.feedCommentsPayload.feedComments)
                                commentAdapter?.notifyDataSetChanged()
                            } else {
                                // Page 1 replaces the whole list and builds a new adapter; an
                                // empty first page only shows the empty text.
                                if (cancelResponse.feedCommentsPayload.feedComments.isNotEmpty()) {
                                    noDataTextView?.visibility = View.GONE
                                    shimmerLayout.visibility = View.GONE
                                    progress_bar.visibility = View.GONE

                                    commentList = cancelResponse.feedCommentsPayload.feedComments
                                    callAdapter(commentList!!)
                                    // The server's total comment count is passed on as text, not
                                    // the size of the loaded page.
                                    if (updateCountEvent != null) {
                                        AppLogger.d("TotaloooCountss", cancelResponse.feedCommentsPayload.commentCount.toString())
                                        updateCountEvent?.getCommentCount(cancelResponse.feedCommentsPayload.commentCount.toString())
                                    }
                                } else {
                                    noDataTextView?.visibility = View.VISIBLE
                                    shimmerLayout.visibility = View.GONE
                                }
                            }
                        } else {
                            // On a non-success status the message is shown. If a list was loaded
                            // before, the layout is then set to match whether that list is empty.
                            Toast.makeText(requireContext(), "" + cancelResponse.message, Toast.LENGTH_SHORT).show()
                            if (commentList != null) {
                                if (commentList!!.isEmpty()) {
                                    noDataTextView?.visibility = View.VISIBLE
                                    progress_bar.visibility = View.GONE
                                    shimmerLayout.visibility = View.GONE
                                } else {
                                    noDataTextView?.visibility = View.GONE
                                    comment_recycler_view?.visibility = View.VISIBLE
                                    progress_bar.visibility = View.GONE
                                    shimmerLayout.visibility = View.GONE
                                }
                            }
                        }

                    } catch (e: IOException) {
                        // A body read failure ends loading and shows the empty text.
                        swipeRefreshLayout.isRefreshing = false
                        isLoading = false
                        noDataTextView?.visibility = View.VISIBLE
                        shimmerLayout.visibility = View.GONE
                        progress_bar.visibility = View.GONE
                        e.printStackTrace()
                    }
                } else {
                    // A null response only stops the progress indicators; the current list stays
                    // as it is.
                    swipeRefreshLayout.isRefreshing = false
                    isLoading = false
                    progress_bar.visibility = View.GONE
                    shimmerLayout.visibility = View.GONE
                }
            }
        })
    }

    /**
     * Builds a new adapter over the given list and routes its callbacks. Reply taps set the reply
     * target, while delete and like taps go to deleteComment or updateLikedStatus depending on
     * fromChild.
     */
    private fun callAdapter(list: ArrayList<FeedComment>) {
        commentAdapter = CommentAdapter(isOwnPost, activity, list, this, object : CommentAdapter.CommentActionListener {
            override fun callBackReply(
                position: Int,
                item: FeedComment,
                view: View?,
                id: String,
                commentReply: CommentReply
            ) {
                Log.d(TAG, " callBackReply " + commentReply.id + " comm " + commentReply + "id is,,,  " + id)
                setReplyTextChild(commentReply.id, position, commentReply, item)
            }

            override fun callBackReplyDelete(
                position: Int,
                item: FeedComment,
                view: View?,
                id: String,
                commentReply: CommentReply,
                childPosition: Int,
                fromChild: Boolean
            ) {
                // With fromChild true this callback toggles the reply's like; otherwise it deletes
                // the reply, passing childPosition on as the parent position.
                if (fromChild) {
                    updateLikedStatus(commentReply.id, position, true, childPosition, item, commentReply)
                } else {
                    deleteComment(commentReply.id, position, true, childPosition)
                }
            }

            override fun onBtnClick(position: Int, item: FeedComment, view: View?, fromChild: Boolean) {
                // delete_comment_all always deletes. delete_comment toggles the like when
                // fromChild is true and deletes otherwise, and txtreply starts a reply to this
                // comment.
                if (view != null && view.id == R.id.delete_comment_all) {
                    deleteComment(item.id, position, false, 0)
                }
                if (view != null && view.id == R.id.delete_comment) {
                    if (fromChild) {
                        updateLikedStatus(item.id, position, false, 0, item, null)
                    } else {
                        deleteComment(item.id, position, false, 0)
                    }
                } else if (view != null && view.id == R.id.txtreply) {
                    Log.d(TAG, " callBackReply,,  " + item.id)
                    setReplyText(item.id, position, item)
                }
            }
        })
        comment_recycler_view?.adapter = commentAdapter
    }

    /**
     * Shows the reply banner with the reply author's name and targets the top-level comment, so a
     * reply to a reply is sent under the same parent.
     */
    fun setReplyTextChild(id: String, position: Int, item: CommentReply, commentmain: FeedComment) {
        linearReplyShow!!.visibility = View.VISIBLE
        txtrepling!!.text = item.userInfo.tiktokname
        message_edit?.setText("")
        message_edit?.requestFocus()
        commentId = commentmain.id
        LoaderUtils.openSoftKeyboard(activity)
    }

    /**
     * Shows the reply banner with the comment author's name and makes that comment the reply
     * target.
     */
    private fun setReplyText(id: String, position: Int, item: FeedComment) {
        linearReplyShow!!.visibility = View.VISIBLE
        txtrepling!!.text = item.userInfo.tiktokname
        message_edit?.setText("")
        message_edit?.requestFocus()
        commentId = item.id
        LoaderUtils.openSoftKeyboard(activity)
    }

    /**
     * Hides the reply banner and empties commentId, so the next send is a top-level comment.
     */
    fun clearCloseDta() {
        linearReplyShow!!.visibility = View.GONE
        txtrepling!!.text = ""
        message_edit?.setText("")
        commentId = ""
        LoaderUtils.closeSoftKeyboard(activity)
    }

    /**
     * Clears the input at once and sends the text with the banner name and commentId. On success
     * it clears the reply state and reloads page 1 so the new comment appears.
     */
    private fun sendCommentMessage(message: String) {
        message_edit?.setText("")
        send_progress?.visibility = View.VISIBLE
        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        feedsViewModel?.sendFeedComments(wallPostId, "", "", message, txtrepling?.text.toString(), commentId)?.observe(viewLifecycleOwner, object : Observer<ResponseBody?> {
            override fun onChanged(response: ResponseBody?) {
                send_progress?.visibility = View.GONE
                if (response != null) {
                    try {
                        val jsonString = response.string()
                        val jsonObject = JSONObject(jsonString)
                        // status is compared as text, so a numeric 1 and a string "1" in the JSON
                        // both count as success.
                        if (jsonObject.has("status") && jsonObject.optString("status") == "1") {
                            clearCloseDta()
                            message_edit?.setText("")
                            pageNo = 1
                            getFeedCommentsData(pageNo)
                        } else {
                            Toast.makeText(activity, jsonObject.optString("message"), Toast.LENGTH_LONG).show()
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
        })
    }

    /**
     * Shows the loader and asks the server to delete the comment, sending the current user's phone
     * number. DeleteCommentObserver then updates the list and closes the loader.
     */
    private fun deleteComment(id: String, position: Int, fromChild: Boolean, parentPosition: Int) {
        LoaderUtils.Show_loader(requireContext(), false, false)
        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        val phone = SessionManager.getInstance(activity).phoneNumberOfCurrentUser
        val liveData = feedsViewModel?.deletePostComment(phone, id)
        liveData?.observe(
            viewLifecycleOwner,
            DeleteCommentObserver(fromChild, this, parentPosition, position)
        )
    }

    /**
     * Sends the opposite of the current like state for a reply (fromChild) or a top-level comment:
     * isLike 0 sends 1, 1 sends 0, and any other value sends 0. CommentLikeObserver writes the
     * sent value back once the server reports success.
     */
    private fun updateLikedStatus(
        id: String,
        position: Int,
        fromChild: Boolean,
        parentPosition: Int,
        item: FeedComment,
        commentReply: CommentReply?
    ) {
        var changeLike = 0
        if (fromChild) {
            if (commentReply!!.isLike == 0) {
                changeLike = 1
            } else if (commentReply.isLike == 1) {
                changeLike = 0
            }
        } else {
            if (item.isLike == 0) {
                changeLike = 1
            } else if (item.isLike == 1) {
                changeLike = 0
            }
        }
        Log.d("tag", " comments likess " + changeLike)
        LoaderUtils.Show_loader(requireContext(), false, false)
        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        val liveData = feedsViewModel?.commentlikeDislike(changeLike, id, wallPostId)
        liveData?.observe(
            viewLifecycleOwner,
            CommentLikeObserver(fromChild, commentReply, changeLike, this, item)
        )
    }

    /**
     * These click handlers take the fragment explicitly and act only through its members.
     */
    companion object {
        @JvmStatic
        fun onDismissClick(fragment: CommentBottomSheetFragment, view: View?) {
            fragment.dismiss()
        }

        @JvmStatic
        fun onSendClick(fragment: CommentBottomSheetFragment, view: View?) {
            // The text is trimmed before the empty check, so input of only spaces shows the toast
            // and nothing is sent.
            val text = fragment.message_edit?.text?.trim().toString()
            if (text == "") {
                Toast.makeText(fragment.context, "Can't send empty comment", Toast.LENGTH_SHORT)
                    .show()
            } else {
                fragment.sendCommentMessage(text)
            }
        }

        @JvmStatic
        fun onClearReplyClick(fragment: CommentBottomSheetFragment, view: View?) {
            fragment.clearCloseDta()
        }

        @JvmStatic
        fun onEmojiClick(fragment: CommentBottomSheetFragment, view: View?) {
            fragment.emojIcon!!.ShowEmojIcon()
        }

        @JvmStatic
        fun onRefreshCommentsClick(fragment: CommentBottomSheetFragment) {
            // Enabling pull-to-refresh makes getFeedCommentsData hide the bottom progress bar. The
            // request reuses the current pageNo, so whether the list is replaced or appended to
            // follows the page reached.
            fragment.swipeRefreshLayout.isEnabled = true
            fragment.getFeedCommentsData(fragment.pageNo)
        }
    }

    /** The same listener under the name the home screen implements. */
    interface CommentCountListener : com.chat.pickzon.app.new_ui.views.fragment.CommentCountListener

    /**
     * Stretches the dialog window to fill the screen and clears its background, so only the
     * inflated layout is drawn.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog!!
        if (dialog.window != null) {
            dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            dialog.window!!
                .setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
}
