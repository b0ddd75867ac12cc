/*
 * Shows one feed post from a list passed in by the caller as a vertical media list with header and
 * footer rows, and handles the like, save, comment, share, follow, report, block and delete
 * actions on it. onCreate must run initview before getIntendData, because getIntendData uses the
 * list view and the non-null commentList that initview sets up. Most actions call a
 * SocialFeedRepository method and observe the LiveData it returns; following a user goes through
 * an HttpPostTask instead. Results are written into wallPostList and into string state fields such
 * as follow_s, isSave, isBlock and deletePost. backIntent sends all of that back to the caller as
 * the activity result.
 */
package com.chat.pickzon.app.new_ui.views.activitys.feed

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.cache.CacheApplication
import com.chat.pickzon.app.new_ui.views.fragment.CommentCountListener
import com.chat.pickzon.R
import com.chat.pickzon.app.Following.FollowingUser
import com.chat.pickzon.app.new_ui.model_class.FeedComment
import com.chat.pickzon.app.new_ui.model_class.CommentReply
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse
import com.chat.pickzon.app.new_ui.model_class.CancelRequestResponse
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.utils.exoplayerrecycle.MultiPostExoPlayerRecyclerView
import com.chat.pickzon.app.new_ui.utils.ApiRequestUtils
import com.chat.pickzon.app.new_ui.utils.AppUtils
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.views.activitys.ProfileActivity
import com.chat.pickzon.app.new_ui.views.activitys.SavePostActivity
import com.chat.pickzon.app.new_ui.views.activitys.SharedPostEditActivity
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository
import com.chat.pickzon.app.new_ui.views.fragment.CommentBottomSheetFragment
import com.chat.pickzon.app.Simpleclasses.LoaderUtils
import com.chat.pickzon.core.SessionManager
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.gson.Gson

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText

import app.network.task.HttpPostTask

import java.io.IOException
import java.util.ArrayList

import org.json.JSONObject

import report.ReportModel

/**
 * Also serves as its own CommentCountListener, so comment sheets and comment loading report new
 * counts back through getCommentCount.
 */
class CollageExpandActivity : AppCompatActivity(), CommentCountListener {

    lateinit var backButton: ImageView
    lateinit var recylerviewImagesView: MultiPostExoPlayerRecyclerView
    /**
     * Filled from the "wallData" extra, changed in place by follow, block and delete actions, and
     * sent back whole in backIntent.
     */
    lateinit var wallPostList: ArrayList<FeedPost2>
    private var layoutManager: LinearLayoutManager? = null
    var wallpostid: String? = null
    /**
     * Kept as a string because it is returned to the caller as a string extra; set from the
     * server's comment count.
     */
    var commentCount: String = "0"
    var simpleExoPlayer: SimpleExoPlayer? = null
    /**
     * Index in wallPostList of the post on screen, parsed from the string "position" extra. Most
     * actions read or write the post at this index.
     */
    var clickedPos = 0
    /**
     * Set to clickedPos whenever the comment sheet is opened.
     */
    var updateCommentPosition: Int? = null
    lateinit var progress_bar: ProgressBar
    var playingPositing: Int = 0
    /**
     * "1" or "0", set by savePost from the server reply and returned to the caller in backIntent.
     */
    var isSave: String = "0"
    var isOwnPost = false
    var shareFollowedID: String = ""
    /**
     * Follow state of the shared post's original author as a string ("0", "1", "2" or the server
     * status). updateSharedFollowed reads it with toInt, so it must hold a number.
     */
    var shareFollowStatus: String = "0"
    var clickedView: Void? = null
    var multiPostViewsAdapter: FeedCollageAdapter? = null

    companion object {
        /**
         * Held in the companion, so every instance of this activity shares it. initview replaces
         * it with an empty list on each create, and getFeedCommentsDataaa replaces or appends to
         * it.
         */
        var commentList: ArrayList<FeedComment>? = null
    }

    var urlList: ArrayList<String>? = null
    var urlListThubNail: ArrayList<String>? = null
    /**
     * Follow state of the main post's author, returned to the caller in backIntent.
     */
    var follow_s: String = ""
    /**
     * Becomes "1" after a block succeeds, so the caller can tell the post was blocked.
     */
    var isBlock: String = "0"
    var folllowed_id: String = ""
    var feedsViewModel: SocialFeedRepository? = null
    var commentAdapter: CommentAdapter? = null
    /**
     * Becomes "1" after the post is deleted; it starts empty, not "0".
     */
    var deletePost: String = ""
    /**
     * Points at this activity once initview runs, and is handed to comment sheets so they can
     * report counts back.
     */
    var updateCoommentCountNew: CommentCountListener? = null
    /**
     * Id of the comment being replied to. Only setReplyText and setReplyTextChild change it, and
     * sendCommentMessage sends whatever it holds.
     */
    var commentId: String = ""
    /**
     * Reset to 1 after a comment is sent successfully.
     */
    var pageNo = 1
    var totalPageCount: Int = 0

    /**
     * Builds the result Intent from the current state, sets RESULT_OK and finishes. Block and
     * delete call it right after removing the post.
     */
    private fun backIntent() {
        val intent = Intent()
        intent.putExtra("reload", "yes")
        intent.putExtra("follow_s", follow_s)
        intent.putExtra("followed_id", folllowed_id.toString())
        intent.putExtra("commentCount", commentCount.toString())
        intent.putExtra("isSave", isSave)
        intent.putExtra("isBlock", isBlock)
        intent.putExtra("reloadPost", "yeschanges")
        intent.putExtra("from", "collage")
        intent.putExtra("deletePost", "" + deletePost)
        intent.putExtra("shareFollowStatus", "" + shareFollowStatus)
        // getOrNull is used because a block or delete may already have removed the post at
        // clickedPos. A missing index then gives a null extra instead of an exception.
        intent.putExtra("followId_share", wallPostList.getOrNull(clickedPos)?.sharedWallData?.id)
        // Sends back the list as it is now, including any follow changes and removals made on this
        // screen.
        intent.putParcelableArrayListExtra("wallData", wallPostList)
        intent.putExtra("position", "" + clickedPos)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Reads the post list and position from the intent and builds the adapter rows for the chosen
     * post's media. A missing "wallData" extra or a "position" that is not a number fails here,
     * before anything is shown.
     */
    private fun getIntendData() {
        wallPostList = intent.getParcelableArrayListExtra<FeedPost2>("wallData") as ArrayList<FeedPost2>
        wallpostid = intent.getStringExtra("wallpostId")
        // The position arrives as a string, e.g. "3" gives clickedPos 3. It must be a valid index
        // into wallPostList, or the next line throws.
        clickedPos = Integer.parseInt(intent.getStringExtra("position")!!)
        val wallPostItem = wallPostList[clickedPos]
        isSave = wallPostItem.isSave.toString()
        val images = ArrayList<String>()
        val ThumbList = ArrayList<String>()
        // For a shared post (getIsShared() == 1) the media comes from sharedWallData, the original
        // post, not from the wrapper post.
        if (wallPostItem.getIsShared() == 1) {
            // The adapter rows are built as marker "Header", then one row per media URL, then
            // marker "Footer". A post with two URLs gives [Header, u1, u2, Footer], four rows.
            images.add("Header")
            if (wallPostList[clickedPos].sharedWallData?.url != null) {
                for (i in 0 until wallPostItem.sharedWallData!!.url?.size!!) {
                    images.add(wallPostItem.sharedWallData!!.url!![i].toString())
                }
            }
            if (wallPostItem.sharedWallData!!.thumbUrl != null) {
                for (i in 0 until wallPostItem.sharedWallData!!.thumbUrl?.size!!) {
                    ThumbList.add(wallPostItem.sharedWallData!!.thumbUrl!![i])
                }
            }
            // setMediaObjects receives the list before "Footer" is appended.
            recylerviewImagesView.setMediaObjects(images, ThumbList)
            // Added last so it becomes the final row after all the media rows.
            images.add("Footer")
        } else {
            images.add("Header")
            if (wallPostList[clickedPos].url != null) {
                for (i in 0 until wallPostList[clickedPos].url?.size!!) {
                    images.add(wallPostList[clickedPos].url!![i])
                }
            }
            if (wallPostList[clickedPos].thumbUrl != null) {
                for (i in 0 until wallPostList[clickedPos].thumbUrl?.size!!) {
                    ThumbList.add(wallPostList[clickedPos].thumbUrl!![i])
                }
            }
            recylerviewImagesView.setMediaObjects(images, ThumbList)
            images.add("Footer")
        }
        // commentList!! holds because initview has already set it to an empty list. The listener
        // sends each tapped view id to its action.
        multiPostViewsAdapter = FeedCollageAdapter(this, images, wallPostItem, commentList!!, object : FeedCollageAdapter.OnBtnClickListener {
            override fun onBtnClick(position: Int, item: FeedPost2, view: View, message: String) {
                if (view != null && view.id == R.id.likeImageView) {
                    // A null or non-zero isLike sends "0" (unlike); only an isLike of exactly 0
                    // sends "1" (like).
                    if (item.isLike == null || item.isLike != 0) updateLike(item, "0") else updateLike(item, "1")
                }
                if (view != null && view.id == R.id.savePostImageView) {
                    if (message == "1") savePost(item) else savePost(item)
                }
                if (view != null && view.id == R.id.commentImageView) {
                    // Opens the comment sheet for this post and records which post the comment
                    // count belongs to.
                    loadCommentFragment(item.id!!, wallPostList)
                    updateCommentPosition = clickedPos
                }
                if (view != null && view.id == R.id.commentTextView) {
                    loadCommentFragment(item.id!!, wallPostList)
                    updateCommentPosition = clickedPos
                }
                if (view != null && view.id == R.id.share_post) sharePost(item)
                // Tag taps pass the tag text, which getMsisdnId turns into a profile lookup.
                if (view != null && view.id == R.id.tagFriendTextView) getMsisdnId(message)
                if (view != null && view.id == R.id.share_tagFriendTextView) getMsisdnId(message)
                // The button is hidden at once. Only page posts (isPage == 1) then send a follow
                // request, using the four-argument Follow_page, which always sends action 1.
                if (view != null && view.id == R.id.section_txtFollow) {
                    view.visibility = View.GONE
                    if (item.isPage != null && item.isPage == 1) Follow_page(position, item, item.getUserInfo()!!.id!!, true)
                }
                if (view != null && view.id == 2131365167) {
                    view.visibility = View.GONE
                    item.sharedWallData!!.isPage
                }
            }

            // The second callback posts a typed comment. txtrepling carries the reply label text
            // to the server.
            override fun onBtnClick(position: Int, item: FeedPost2, id: String, message: String, txtrepling: String, commentid: String) {
                sendCommentMessage(message, txtrepling, item)
            }
        })
        recylerviewImagesView.setAdapter(multiPostViewsAdapter)
        multiPostViewsAdapter?.notifyDataSetChanged()
    }

    private fun initview() {
        backButton = findViewById(R.id.backButton)
        recylerviewImagesView = findViewById(R.id.recylerviewImagesView)
        progress_bar = findViewById(R.id.progress_bar)
        // Must be set before any comment sheet opens, since loadCommentFragment passes this field
        // along.
        updateCoommentCountNew = this
        urlList = ArrayList()
        urlListThubNail = ArrayList()
        // Resets the shared companion list so comments from an earlier instance are not shown for
        // this post.
        commentList = ArrayList<FeedComment>()
        layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recylerviewImagesView.setLayoutManager(layoutManager)
        // The back button goes through backIntent, so the caller receives the result data on
        // either exit path.
        backButton.setOnClickListener { backIntent() }
    }

    /**
     * Shows a report dialog that cannot be dismissed by tapping outside; only close or a non-empty
     * submit closes it.
     */
    fun reportPostVideo(item: FeedPost2) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.report_custom_layout)
        val text = dialog.findViewById(R.id.description) as EditText
        dialog.show()
        (dialog.findViewById(R.id.close) as View).setOnClickListener { dialog.dismiss() }
        (dialog.findViewById(R.id.submit) as View).setOnClickListener {
            // Empty text leaves the dialog open and shows a toast. Any non-empty text closes the
            // dialog and sends the report with the post id.
            if (text.getText().length > 0) {
                dialog.dismiss()
                sendPostReport(item.id.toString(), text.getText().toString())
            } else {
                Toast.makeText(this, "Please enter report", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onBackPressed() {
        backIntent()
        super.onBackPressed()
    }

    /**
     * initview must run before getIntendData, which uses the list view, layoutManager and
     * commentList that initview creates.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_collage_expand)
        MediaHelpers.setStatusBarTranslucent(false, this)
        getSupportActionBar()?.hide()
        feedsViewModel = SocialFeedRepository()
        initview()
        getIntendData()
    }

    override fun onPause() {
        // Pausing the list's video player here stops audio from playing on after the screen leaves
        // the foreground.
        recylerviewImagesView.videoPlayer?.setPlayWhenReady(false)
        super.onPause()
    }

    /**
     * Opens the reply banner for a top-level comment, fills it with the commenter's name from
     * userInfo, clears and focuses the input, and records the comment id for the next send. layout
     * and view must be non-null.
     */
    fun setReplyText(s: String, position: Int, comment: FeedComment, layout: RelativeLayout?, view: TextView?, text: EmojiconEditText) {
        layout!!.visibility = View.VISIBLE
        view!!.text = comment.userInfo.tiktokname
        text.setText("")
        text.requestFocus()
        commentId = comment.id
        LoaderUtils.openSoftKeyboard(this)
    }

    /**
     * Asks for confirmation, then opens SharedPostEditActivity with the whole post in a Bundle
     * under "WallPost".
     */
    private fun sharePost(item: FeedPost2) {
        val id = if (item.sharedWallData?.userInfo != null) item.sharedWallData!!.id else item.id
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.share_post_title)
            .setMessage(getString(R.string.share_post))
            .setPositiveButton(android.R.string.yes) { di, _ ->
                try {
                    // Video playback is paused before leaving, so it does not keep playing behind
                    // the share screen.
                    recylerviewImagesView.videoPlayer?.setPlayWhenReady(false)
                    val shareIntent = Intent(CacheApplication.context, SharedPostEditActivity::class.java)
                    val bundle = Bundle()
                    bundle.putParcelable("WallPost", item)
                    shareIntent.putExtra("postType", item.postType)
                    shareIntent.putExtra("bundle", bundle)
                    shareIntent.putExtra("page", "")
                    shareIntent.putExtra("postType", item.postType)
                    startActivity(shareIntent)
                    di.dismiss()
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
            .setNegativeButton(android.R.string.no) { di, _ -> di.dismiss() }
            .show()
    }

    /**
     * Follows or unfollows a user through HttpPostTask. isMain picks the main post's author or the
     * shared post's original author, and the screen and list are changed only when the reply's
     * status is 1.
     */
    fun Follow_User(position: Int, item: FeedPost2, _id: String, isMain: Boolean, action: Int) {
        progress_bar.visibility = View.VISIBLE
        val task = HttpPostTask(this, 0, getString(R.string.please_wait_msg)) { response ->
            if (response != null) {
                Log.e("TAG", "resppppFolow +++---" + response)
                progress_bar.visibility = View.GONE
                // The raw response text is turned into a FollowingUser object, whose payload
                // carries both the label text (statusType) and the numeric state (status).
                val followResponse = androidx.activity.result.OutlinedCalls.fromJson(response.toString(), FollowingUser::class.java) as FollowingUser
                if (followResponse.status == 1) {
                    if (isMain) {
                        findViewById<TextView>(R.id.txtFollow).text = followResponse.payload.statusType
                        item.isFollow = followResponse.payload.status
                        follow_s = "" + followResponse.payload.status
                        folllowed_id = _id
                        // Mode 0 stores the returned status as the follow state on every post
                        // by this user in the list.
                        updateMainFollowed(_id, followResponse.payload.status, 0)
                    } else {
                        findViewById<TextView>(R.id.sharetxtFollow).text = followResponse.payload.statusType
                        item.sharedWallData?.isFollow = followResponse.payload.status
                        shareFollowStatus = "" + followResponse.payload.status
                        // The id is taken from the post at clickedPos, not from item.
                        shareFollowedID = "" + wallPostList[clickedPos].sharedWallData?.id
                        // shareFollowStatus is set just above because updateSharedFollowed reads
                        // it.
                        updateSharedFollowed(_id, position)
                    }
                }
            }
        }
        // Posts to "user/follow-user" with the followed id and the action as a string. The
        // callback above runs when the task finishes.
        task.setConfig(ApiRequestUtils.buildUrlNew, "user/follow-user", ApiRequestUtils.passFollowedID(_id, action.toString()))
        task.execute()
    }

    /**
     * Follows a page with an explicit action. On status 1 the action picks both the stored state
     * and the button label: 1 gives "1"/"Unfollow", 2 gives "2"/"Requested", anything else gives
     * "0"/"Follow". For example, action 2 on the main post sets follow_s to "2" and shows
     * "Requested".
     */
    fun Follow_page(position: Int, item: FeedPost2, _id: String, isMain: Boolean, action: Int) {
        progress_bar.visibility = View.VISIBLE
        // Each call gets the activity-scoped instance from ViewModelProvider, replacing the plain
        // instance created in onCreate.
        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        val data: LiveData<ErrorResponse>? = feedsViewModel!!.pagefollowAPI(_id, action)
        data?.observe(this, Observer { t ->
            try {
                progress_bar.visibility = View.GONE
                t?.let {
                    if (it.status == 1) {
                        Toast.makeText(CacheApplication.context, "" + it.message, Toast.LENGTH_SHORT).show()
                        if (isMain) {
                            if (action == 1) {
                                follow_s = "1"
                                findViewById<TextView>(R.id.txtFollow).text = "Unfollow"
                            } else if (action == 2) {
                                follow_s = "2"
                                findViewById<TextView>(R.id.txtFollow).text = "Requested"
                            } else {
                                follow_s = "0"
                                findViewById<TextView>(R.id.txtFollow).text = "Follow"
                            }
                            // The action is stored on the post at clickedPos, not on item.
                            // updateMainFollowed then copies it to every post by the same author.
                            wallPostList[clickedPos].isFollow = action
                            updateMainFollowed(_id, action, 0)
                        } else {
                            if (action == 1) {
                                shareFollowStatus = "1"
                                findViewById<TextView>(R.id.sharetxtFollow).text = "Unfollow"
                            } else if (action == 2) {
                                shareFollowStatus = "2"
                                findViewById<TextView>(R.id.sharetxtFollow).text = "Requested"
                            } else {
                                shareFollowStatus = "0"
                                findViewById<TextView>(R.id.sharetxtFollow).text = "Follow"
                            }
                            wallPostList[clickedPos].sharedWallData?.isFollow = action
                            // Called after shareFollowStatus is set, since updateSharedFollowed
                            // reads that field.
                            updateSharedFollowed(_id, position)
                        }
                    }
                    // The progress bar is hidden before and after the status check, so it is also
                    // hidden when status is not 1.
                    progress_bar.visibility = View.GONE
                }
            } catch (e: Exception) {
                progress_bar.visibility = View.GONE
                Log.d("String", "value" + e)
            }
        })
    }

    /**
     * Follow variant used by the collage follow button. It always sends action 1 and, on success,
     * marks matching posts as followed with state 1. It does not change follow_s or the button
     * text.
     */
    fun Follow_page(position: Int, item: FeedPost2, _id: String, isMain: Boolean) {
        progress_bar.visibility = View.VISIBLE
        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        val data: LiveData<ErrorResponse>? = feedsViewModel!!.pagefollowAPI(_id, 1)
        data?.observe(this, Observer { t ->
            try {
                progress_bar.visibility = View.GONE
                if (t != null && t.status == 1) {
                    if (isMain) {
                        updateMainFollowed(_id, 1, 0)
                    } else {
                        updateSharedFollowed(_id, position)
                    }
                }
            } catch (e: Exception) {
                progress_bar.visibility = View.GONE
                Log.d("String", "value" + e)
            }
        })
    }

    /**
     * Loads page 1 of posts for a hashtag and opens SavePostActivity on them, starting at position
     * 0. Nothing opens when the list is empty or status is not 1.
     */
    fun Get_HashTag_WallPost(hashtag: String) {
        SocialFeedRepository()
        val postListNew = ArrayList<FeedPost2>()
        val data = ViewModelProvider(this).get(SocialFeedRepository::class.java).gethastagPosts(hashtag, 1)
        if (data != null) {
            data.observe(this, Observer {
                if (it != null) {
                    try {
                        if (it.wallPost!!.size > 0 && it.status == 1) {
                            postListNew.addAll(it.wallPost!!)
                            val postIntent = Intent(this, SavePostActivity::class.java)
                            postIntent.putParcelableArrayListExtra("wallData", postListNew)
                            postIntent.putExtra("call_page", "hashtag")
                            // A null totalPages throws here, and the catch below swallows it, so
                            // no screen opens.
                            postIntent.putExtra("totalPageCount", it.totalPages!!)
                            postIntent.putExtra("hashvalue", hashtag)
                            postIntent.putExtra("position", "0")
                            postIntent.putExtra("noti_type", "")
                            startActivity(postIntent)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // A null response only closes a dialog from LoaderUtils.
                    LoaderUtils.cancel_dialog()
                }
            })
        }
    }

    /**
     * Blocks the post. On status 1 it removes the post from the list, sets isBlock, and ends the
     * activity through backIntent, so the caller gets the shortened list. The toast runs after
     * finish has been requested.
     */
    fun blockPostVideo(item: FeedPost2) {
        progress_bar.visibility = View.VISIBLE
        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        val phonenumber = SessionManager.getInstance(this).phoneNumberOfCurrentUser
        feedsViewModel!!.blockSavePost(phonenumber, item.id.toString()).observe(this, Observer {
            progress_bar.visibility = View.GONE
            if (it != null) {
                try {
                    val stringResponce = it.string()
                    Log.i("blockresponse", stringResponce)
                    val authResponse = Gson().fromJson(stringResponce, ReportModel::class.java)
                    authResponse?.let {
                        if (it.status == 1) {
                            isBlock = "1"
                            wallPostList.remove(item)
                            multiPostViewsAdapter!!.notifyDataSetChanged()
                            backIntent()
                            Toast.makeText(CacheApplication.context, "" + it.message, Toast.LENGTH_LONG).show()
                        } else {
                            Toast.makeText(CacheApplication.context, it.message, Toast.LENGTH_LONG).show()
                        }
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Builds a CommentAdapter whose listener looks up the reply views by id in the activity
     * layout. getFeedCommentsDataaa instead builds its adapter with CommentListener and the views
     * passed in.
     */
    fun callAdapter(commentList: ArrayList<FeedComment>, recylerviewComments: RecyclerView) {
        commentAdapter = CommentAdapter(isOwnPost, this, commentList, object : CommentAdapter.CommentClickListener {
            override fun callBackReply(position: Int, item: FeedComment, view: View?, id: String, commentReply: CommentReply) {
                setReplyTextChild(commentReply.id!!, position, commentReply, item,
                    findViewById(R.id.linearReplyShow),
                    findViewById(R.id.txtrepling),
                    findViewById(R.id.message_edit))
            }

            override fun callBackReplyDelete(position: Int, item: FeedComment, view: View?, id: String, commentReply: CommentReply, replyPos: Int, isLiked: Boolean) {
                // On a reply, isLiked means the like toggle was tapped; otherwise the tap deletes
                // the reply.
                if (isLiked) updateLikedStatus(commentReply.id!!, position, true, replyPos, item, commentReply)
                else deleteComment(commentReply.id!!, position, true, replyPos)
            }

            override fun onBtnClick(position: Int, item: FeedComment, view: View?, isLiked: Boolean) {
                // delete_comment_all always deletes. delete_comment either toggles the like or
                // deletes, depending on isLiked.
                if (view != null && view.id == R.id.delete_comment_all) deleteComment(item.id!!, position, false, 0)
                if (view != null && view.id == R.id.delete_comment) {
                    if (isLiked) updateLikedStatus(item.id!!, position, false, 0, item, null)
                    else deleteComment(item.id!!, position, false, 0)
                } else {
                    view?.id
                }
            }

            override fun onLikeCallback() {}
        })
        recylerviewComments.setAdapter(commentAdapter)
    }

    /**
     * Sends the delete request with a blocking loader. When the LiveData emits, the observer hides
     * the loader and redraws the adapter. The reply is not read, and commentList is not changed
     * here.
     */
    fun deleteComment(id: String, position: Int, isReply: Boolean, replyPos: Int) {
        LoaderUtils.Show_loader(this, false, false)
        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        val phonenumber = SessionManager.getInstance(this).phoneNumberOfCurrentUser
        val data = feedsViewModel!!.deletePostComment(phonenumber, id)
        if (data != null) {
            data.observe(this, Observer {
                LoaderUtils.cancel_loader()
                commentAdapter?.notifyDataSetChanged()
            })
        }
    }

    /**
     * Deletes the post on the server. On status 1 it sets deletePost to "1", removes the post from
     * the list and returns to the caller through backIntent. Other statuses show the server
     * message.
     */
    fun deletePostVideo(item: FeedPost2, position: Int) {
        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        val phonenumber = SessionManager.getInstance(this).phoneNumberOfCurrentUser
        feedsViewModel!!.deleteSavePost(phonenumber, item.id.toString())!!.observe(this, Observer {
            try {
                if (it != null) {
                    val stringResponce = it.string()
                    val authResponse = Gson().fromJson(stringResponce, ErrorResponse::class.java)
                    authResponse?.let {
                        if (it.status == 1) {
                            deletePost = "1"
                            wallPostList.remove(item)
                            multiPostViewsAdapter!!.notifyDataSetChanged()
                            backIntent()
                        } else {
                            Toast.makeText(this, it.message, Toast.LENGTH_LONG).show()
                        }
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        })
    }

    /**
     * Loads one page of 25 comments for the post at clickedPos. Page 1 replaces commentList and
     * creates a new adapter, while later pages append to the existing list.
     */
    fun getFeedCommentsDataaa(pageNo: Int, recylerviewComments: RecyclerView, linearReplyShow: RelativeLayout,
                              txtrepling: TextView, message_edit: EmojiconEditText, commentTextView: TextView) {
        val feedViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        val postId = wallPostList[clickedPos].id!!
        feedViewModel.getFeedComments(postId, pageNo, 25).observe(this, Observer {
            LoaderUtils.cancel_loader()
            try {
                if (it != null) {
                    val stringResponce = it.string()
                    val authResponse = Gson().fromJson(stringResponce, CancelRequestResponse::class.java)
                    if (authResponse.status == 1) {
                        progress_bar.visibility = View.GONE
                        if (pageNo > 1) {
                            progress_bar.visibility = View.GONE
                            recylerviewComments.visibility = View.VISIBLE
                            // Later pages append to the list the current adapter already holds, so
                            // notifyDataSetChanged is enough to show them.
                            commentList?.addAll(authResponse.feedCommentsPayload.feedComments)
                            commentAdapter?.notifyDataSetChanged()
                        } else {
                            // An empty or null first page leaves the previous list and adapter in
                            // place.
                            if (!(authResponse.feedCommentsPayload.feedComments == null || authResponse.feedCommentsPayload.feedComments!!.isEmpty())) {
                                progress_bar.visibility = View.GONE
                                // The companion list is replaced, so other holders of the old list
                                // no longer see updates.
                                commentList = authResponse.feedCommentsPayload.feedComments
                                commentAdapter = CommentAdapter(isOwnPost, this, commentList!!,
                                    CommentListener(this, linearReplyShow, txtrepling, message_edit))
                                recylerviewComments.setAdapter(commentAdapter)
                            }
                            // The label shows how many comments are loaded, while commentCount
                            // holds the server total. For example, 25 loaded of 40 shows "25" and
                            // stores "40".
                            commentTextView.text = "" + commentList?.size
                            commentCount = authResponse.feedCommentsPayload.commentCount
                            wallPostList[clickedPos].commentCount = commentCount.toString()
                        }
                    } else {
                        if (commentList != null) {
                            if (commentList!!.isEmpty()) progress_bar.visibility = View.GONE
                            else {
                                recylerviewComments.visibility = View.VISIBLE
                                progress_bar.visibility = View.GONE
                            }
                            // updateCoommentCountNew is this activity, so the count flows into
                            // getCommentCount and both adapters redraw.
                            if (updateCoommentCountNew != null) {
                                commentCount = authResponse.commentCount.toString()
                                updateCoommentCountNew?.getCommentCount("" + authResponse.commentCount)
                            }
                        }
                    }
                } else progress_bar.visibility = View.GONE
            } catch (e: IOException) {
                progress_bar.visibility = View.GONE
                e.printStackTrace()
            }
        })
    }

    fun getMsisdnId(tag: String) {
        progress_bar.visibility = View.VISIBLE
        val gameid_name = tag.replace("@", "").trim()
        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        feedsViewModel!!.getMsisdnId(gameid_name)?.observe(this, Observer {
            progress_bar.visibility = View.GONE
            try {
                it?.let {
                    if (it.payload != null) {
                        val profileIntent = Intent(CacheApplication.context, ProfileActivity::class.java)
                        profileIntent.putExtra("followed_Id", it.payload.userId.toString())
                        startActivity(profileIntent)
                    } else {
                        Toast.makeText(this, "Currently User Does't exit.", Toast.LENGTH_LONG).show()
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        })
    }

    /**
     * Opens the comment sheet for the given post id. The own-post flag comes from the post at
     * clickedPos, and updateCoommentCountNew lets the sheet report count changes back here.
     */
    fun loadCommentFragment(id: String, item: ArrayList<FeedPost2>) {
        val repFagment = CommentBottomSheetFragment(id, "", updateCoommentCountNew,
            AppUtils.isOwnPost(item[clickedPos].id))
        repFagment.show(supportFragmentManager, "dialog")
    }

    fun savePost(item: FeedPost2) {
        // For a shared post whose original author is known, the original post id is saved instead
        // of the wrapper post's id.
        val postId = if (item.sharedWallData?.userInfo != null) item.sharedWallData?.id.toString() else item.id.toString()
        progress_bar.visibility = View.VISIBLE
        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        val phonenumber = SessionManager.getInstance(this).phoneNumberOfCurrentUser
        val data = feedsViewModel!!.savePostData(phonenumber, postId)
        if (data != null) {
            data.observe(this, Observer {
                progress_bar.visibility = View.GONE
                try {
                    if (it != null) {
                        val stringResponce = it.string()
                        val authResponse = Gson().fromJson(stringResponce, CancelRequestResponse::class.java)
                        authResponse?.let {
                            if (it.status == 1) {
                                // The payload is read again as raw JSON to get isSave; optString
                                // gives the nested object as text, and that text is parsed again.
                                val responseObj = JSONObject(stringResponce)
                                val jsonObject = JSONObject(responseObj.optString("payload"))
                                // The server's isSave decides the icon and the returned state, so
                                // the screen follows the server even if the request toggled it.
                                if (jsonObject.optInt("isSave") == 1) {
                                    isSave = "1"
                                    findViewById<ImageView>(R.id.savePostImageView).setImageDrawable(
                                        CacheApplication.context!!.resources.getDrawable(R.drawable.ic_bookmark_red))
                                } else {
                                    isSave = "0"
                                    findViewById<ImageView>(R.id.savePostImageView).setImageDrawable(
                                        CacheApplication.context!!.resources.getDrawable(R.drawable.ic_bookmark))
                                }
                                Toast.makeText(this, it.message, Toast.LENGTH_LONG).show()
                            } else {
                                Toast.makeText(this, it.message, Toast.LENGTH_LONG).show()
                                progress_bar.visibility = View.GONE
                            }
                        }
                    }
                } catch (e: IOException) {
                    progress_bar.visibility = View.GONE
                    e.printStackTrace()
                }
            })
        }
    }

    /**
     * Posts a comment on the post, sent as a reply to commentId. Success resets pageNo and redraws
     * the collage adapter, but comments are not reloaded here.
     */
    fun sendCommentMessage(message: String, txtrepling: String, item: FeedPost2) {
        progress_bar.visibility = View.VISIBLE
        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        val data = feedsViewModel!!.sendFeedComments(item.id.toString(), "", "", message, txtrepling, commentId)
        if (data != null) {
            data.observe(this, Observer {
                progress_bar.visibility = View.GONE
                try {
                    if (it != null) {
                        val stringResponce = it.string()
                        val responseObj = JSONObject(stringResponce)
                        // optString compares the status as text, so both a number 1 and a string
                        // "1" count as success.
                        if (responseObj.has("status") && responseObj.optString("status") == "1") {
                            pageNo = 1
                            multiPostViewsAdapter!!.notifyDataSetChanged()
                        } else {
                            Toast.makeText(this, responseObj.optString("message"), Toast.LENGTH_LONG).show()
                        }
                    } else {
                        progress_bar.visibility = View.GONE
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            })
        }
    }

    /**
     * Sends a report for the post id s with the user's text. Any reply with a body shows its
     * message, whatever the status. s must be non-null.
     */
    fun sendPostReport(s: String?, message: String) {
        progress_bar.visibility = View.VISIBLE
        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        val phoneNo = SessionManager.getInstance(this).phoneNumberOfCurrentUser
        feedsViewModel!!.shareWallReport(phoneNo, s!!, message).observe(this, Observer {
            progress_bar.visibility = View.GONE
            try {
                if (it != null) {
                    val stringResponce = it.string()
                    val authResponse = Gson().fromJson(stringResponce, ReportModel::class.java)
                    authResponse?.let { Toast.makeText(this, it.message, Toast.LENGTH_LONG).show() }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        })
    }

    /**
     * Prepares the input for replying inside a thread. commentId is set to the top-level comment's
     * id, not the reply's id, so the new reply is attached to the top-level comment.
     */
    fun setReplyTextChild(id: String, position: Int, item: CommentReply, commentmain: FeedComment,
                          linearReplyShow: RelativeLayout, txtrepling: TextView, message_edit: EmojiconEditText) {
        linearReplyShow.visibility = View.VISIBLE
        txtrepling.text = item.userInfo.tiktokname
        message_edit.setText("")
        message_edit.requestFocus()
        commentId = commentmain.id!!
        LoaderUtils.openSoftKeyboard(this)
    }

    /**
     * Sends the like or unlike action for the post. A non-null reply only redraws the collage
     * adapter; the item's isLike is not changed here.
     */
    fun updateLike(item: FeedPost2, action: String) {
        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        val phonenumber = SessionManager.getInstance(this).phoneNumberOfCurrentUser
        feedsViewModel!!.updateLikeData(phonenumber, item.id.toString(), action).observe(this, Observer {
            if (it != null) {
                multiPostViewsAdapter?.notifyDataSetChanged()
            }
        })
    }

    /**
     * Toggles the like on a comment or reply: 0 becomes 1, while 1 or any other value becomes 0.
     * The new value is stored locally only after a non-null reply. For example, a reply with
     * isLike 0 sends action 1 and then stores 1.
     */
    fun updateLikedStatus(id: String, position: Int, isReply: Boolean, replyPos: Int,
                          item: FeedComment, commentReply: CommentReply?) {
        val action: Int
        if (isReply) {
            if (commentReply!!.isLike == 0) action = 1
            else if (commentReply.isLike == 1) action = 0
            else action = 0
        } else {
            if (item.isLike == 0) action = 1
            else if (item.isLike == 1) action = 0
            else action = 0
        }
        Log.d("tag", " comments likess " + action)
        LoaderUtils.Show_loader(this, false, false)
        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        // The like request always names the post at clickedPos as the owning post.
        val postId = wallPostList[clickedPos].id!!
        val data = feedsViewModel!!.commentlikeDislike(action, id, postId)
        if (data != null) {
            data.observe(this, Observer {
                LoaderUtils.cancel_loader()
                if (it != null) {
                    if (isReply) commentReply!!.isLike = action else item.isLike = action
                    commentAdapter?.notifyDataSetChanged()
                }
            })
        }
    }

    // mode 1 drops the user's posts from the list; any other mode stores the new follow state
    fun updateMainFollowed(_id: String, position: Int, mode: Int) {
        // Matches posts by their author's user id; posts without user info are skipped. The
        // adapter is redrawn once for each match.
        for (i in wallPostList.indices) {
            if (wallPostList[i].getUserInfo() != null) {
                if (wallPostList[i].getUserInfo()!!.id!! == _id) {
                    if (mode == 1) {
                        wallPostList.removeAt(i)
                    } else {
                        wallPostList[i].isFollow = position
                    }
                    multiPostViewsAdapter!!.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Matches by post id, not author id, and stores the state on each matching post. Any exception
     * is caught and logged.
     */
    fun updateMainFollowedForVideos(_id: String, position: Int) {
        try {
            for (i in wallPostList.indices) {
                if (wallPostList[i].id != null) {
                    if (wallPostList[i].id!! == _id) {
                        wallPostList[i].isFollow = position
                        findViewById<TextView>(R.id.txtFollow).setText(position)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Matches posts whose shared original has this author id.
     */
    fun updateSharedFollowed(_id: String, position: Int) {
        for (i in wallPostList.indices) {
            if (wallPostList[i].sharedWallData?.userInfo != null) {
                if (wallPostList[i].sharedWallData!!.userInfo!!.id!! == _id) {
                    // This stores the follow state recorded in shareFollowStatus.
                    wallPostList[i].sharedWallData!!.isFollow = shareFollowStatus.toInt()
                }
            }
        }
    }

    /**
     * Records the new count on the current post and marks it changed, so the caller can see it was
     * edited, then redraws both adapters.
     */
    override fun getCommentCount(count: String) {
        wallPostList[clickedPos].commentCount = count
        wallPostList[clickedPos].setIsChanged(1)
        commentAdapter?.notifyDataSetChanged()
        multiPostViewsAdapter?.notifyDataSetChanged()
    }

    /**
     * Comment-click listener bound to one set of reply views: a banner, its label and the input
     * field. It routes actions back to the activity the same way the listener in callAdapter does.
     */
    private class CommentListener(
        private val activity: CollageExpandActivity,
        private val layout: RelativeLayout,
        private val view: TextView,
        private val text: EmojiconEditText
    ) : CommentAdapter.CommentClickListener {
        override fun callBackReply(position: Int, item: FeedComment, view: View?, id: String, commentReply: CommentReply) {
            // this.view is the reply label TextView passed in, not the tapped view parameter of
            // the same name.
            activity.setReplyTextChild(commentReply.id!!, position, commentReply, item, layout, this.view, text)
        }

        override fun callBackReplyDelete(position: Int, item: FeedComment, view: View?, id: String, commentReply: CommentReply, replyPos: Int, isLiked: Boolean) {
            if (isLiked) activity.updateLikedStatus(commentReply.id!!, position, true, replyPos, item, commentReply)
            else activity.deleteComment(commentReply.id!!, position, true, replyPos)
        }

        override fun onBtnClick(position: Int, item: FeedComment, view: View?, isLiked: Boolean) {
            // delete_comment_all always deletes. For delete_comment, isLiked picks a like toggle
            // instead of a delete.
            if (view != null && view.id == R.id.delete_comment_all) activity.deleteComment(item.id!!, position, false, 0)
            if (view != null && view.id == R.id.delete_comment) {
                if (isLiked) activity.updateLikedStatus(item.id!!, position, false, 0, item, null)
                else activity.deleteComment(item.id!!, position, false, 0)
            }
        }

        override fun onLikeCallback() {}
    }
}
