/*
 * A full-screen dialog lets the user type a reply to a media item and sends it over the socket as
 * a feed chat message to toId, then closes itself. onCreateView inflates the layout, and initi
 * binds the views and wires the send button to handleSendClick. handleSendClick checks the text
 * and calls sendMesageWithFile, which builds the payload through PickzonAppUtils, sends it, hides
 * the keyboard and calls closeDialog. onViewCreated adds a layout listener that uses keyboardShown
 * to follow the keyboard through the shared flags isLastUp, isFirst and isKeyDown and the counter
 * pageNo, which ResetStateRunnable clears after a delay. The back key, the hidden-keyboard
 * dismissal and closeDialog each report "0" to updateCount before calling dismiss.
 */
package com.chat.pickzon.app.new_ui.views.fragment

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chat.pickzon.R
import hani.momanii.supernova_emoji_library.Actions.EmojIconActions
import com.chat.pickzon.app.Simpleclasses.LoaderUtils
import com.chat.pickzon.app.new_ui.model_class.FeedComment
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository
import com.chat.pickzon.app.new_ui.views.adapter.CommentAdapter
import com.chat.pickzon.app.utils.AppLogger
import com.chat.pickzon.core.CoreController
import com.chat.pickzon.core.SessionManager
import com.chat.pickzon.core.message.MessageFactory
import com.chat.pickzon.core.message.TextMessage
import com.chat.pickzon.core.model.EventMessage
import com.chat.pickzon.core.socket.SocketManager
import app.message.ContactInfo
import app.message.LocationShare
import app.message.MediaInfo
import app.chat.model.ReplyDetails
import com.chat.pickzon.app.new_ui.views.fragment.CommentCountListener

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText

import org.json.JSONObject

/**
 * mediaId and mediaUrl name the item being answered and toId the recipient. activityfrom and
 * updateCount may be null here, and onAttach fills them in.
 */
class StatusMessageDialogFragment(
    var mediaId: String,
    var mediaUrl: String,
    var toId: String,
    var pageId: String,
    var activityfrom: Activity?,
    var updateCount: CommentCountListener?
) : DialogFragment() {

    /**
     * Used by the system to recreate the dialog (rotation, process death): onCreate takes the ids
     * back from onSaveInstanceState, and onAttach the activity and its count listener.
     */
    constructor() : this("", "", "", "", null, null)

    /**
     * Only null values are replaced, so values passed to the constructor win. The listener comes
     * from the host context only if it implements CommentCountListener; otherwise it stays null
     * and every count report is skipped.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (activityfrom == null) activityfrom = activity
        if (updateCount == null) updateCount = context as? CommentCountListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The array order must match onSaveInstanceState: 0 mediaId, 1 mediaUrl, 2 toId, 3 pageId.
        // On a first creation the bundle is null and the constructor values stay.
        savedInstanceState?.getStringArray("ids")?.let { mediaId = it[0]; mediaUrl = it[1]; toId = it[2]; pageId = it[3] }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putStringArray("ids", arrayOf(mediaId, mediaUrl, toId, pageId))
    }

    var mainLayout: RelativeLayout? = null
    var imgreplyCross: ImageView? = null
    var txtrepling: TextView? = null
    var linearReplyShow: LinearLayout? = null

    var send_btn: ImageView? = null
    var message_edit: EmojiconEditText? = null
    var emojiButton: ImageView? = null
    var emojIcon: EmojIconActions? = null
    var comment_recycler_view: RecyclerView? = null
    var commentList: ArrayList<FeedComment>? = null
    var commentAdapter: CommentAdapter? = null
    /**
     * Counts layout passes seen with the keyboard hidden, and the dialog dismisses when it reaches
     * 3. It goes back to 0 when the keyboard shows and when ResetStateRunnable runs.
     */
    var pageNo = 0
    private var isLoading = false
    var totalPageCount: Int? = null
    var totalCount: Int? = 0
    var progress_bar: ProgressBar? = null
    var backButton: ImageView? = null
    var progressDialog: ProgressDialog? = null
    var wallpostid: String? = null
    var commentId: String = ""
    var feedsViewModel: SocialFeedRepository? = null
    var noDataTextView: TextView? = null
    var send_progress: ProgressBar?= null



    /**
     * Must run before onViewCreated, which reads message_edit with !!; onCreateView calls it right
     * after inflating, which keeps that order.
     */
    private fun initi(rootView: View?) {


        feedsViewModel = SocialFeedRepository()

        mainLayout = rootView?.findViewById(R.id.mainLayout)
        imgreplyCross = rootView?.findViewById(R.id.imgreplyCross)
        txtrepling = rootView?.findViewById(R.id.txtrepling)
        linearReplyShow = rootView?.findViewById(R.id.linearReplyShow)

        // The cast throws if the layout has no send_btn, while the other lookups just leave their
        // field null.
        send_btn = rootView?.findViewById<ImageView>(R.id.send_btn) as ImageView
        message_edit = rootView?.findViewById(R.id.message_edit)
        emojiButton = rootView?.findViewById(R.id.emojiButton)
        comment_recycler_view = rootView?.findViewById(R.id.comment_recycler_view)
        progress_bar = rootView?.findViewById(R.id.progress_bar)
        noDataTextView = rootView?.findViewById(R.id.noDataTextView)
        send_progress = rootView?.findViewById(R.id.send_progress)
        backButton = rootView?.findViewById(R.id.backButton)
        // Needs mainLayout, message_edit and emojiButton, so it has to come after the lookups
        // above.
        emojIcon = EmojIconActions(activity, mainLayout, message_edit, emojiButton)


        val linearLayoutManager = LinearLayoutManager(activity)
        comment_recycler_view?.layoutManager = linearLayoutManager


        send_btn?.setOnClickListener{ handleSendClick(it) }

    }


    // True when the visible window frame is more than 100dp shorter than the root view, i.e. the soft keyboard is open.
    private fun keyboardShown(rootView: View): Boolean {
        val SOFT_KEY_BOARD_MIN_HEIGHT = 100
        val r = Rect()
        rootView.getWindowVisibleDisplayFrame(r)
        val dm = rootView.getResources().displayMetrics
        val heightDiff = rootView.getBottom() - r.bottom
        // Example: at density 2.75 the threshold is 275 px, so a 900 px gap between the root
        // bottom and the visible frame counts as shown and a 60 px gap does not.
        return heightDiff > SOFT_KEY_BOARD_MIN_HEIGHT * dm.density
    }




    private fun handleSendClick(view: View) {
        // Trimming before the check makes whitespace-only input show the toast instead of sending.
        if (message_edit?.text.toString().trim()?.length!! > 0) {
            AppLogger.d("mediaUrlmediaUrl", mediaUrl)
            // The media part is sent empty, and the reply refers to the item through mediaId.
            var uploadChatPayload = MediaInfo(
                "",
                "",
                ""
            )
            // The untrimmed text is passed here and trimmed inside sendMesageWithFile; fileType 7
            // and mediaId go into the payload unchanged.
            sendMesageWithFile(
                (message_edit?.getText().toString())!!,
                uploadChatPayload,
                7,
                mediaId
            )
        } else {
            Toast.makeText(
                requireContext(),
                "Please enter message to send.",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Adds a fixed label in front of the comment, builds the JSON with the TextMessage from
     * MessageFactory, and posts it as a send-feed-message event for EventBus subscribers. An empty
     * comment does nothing.
     */
    private fun sendTextMessage(comment: String) {
        if (comment != "") {
            val beetex = "Commented on story:\n" + comment
            val eventMessage1 = EventMessage()
            var msgObj = JSONObject()
            msgObj = (MessageFactory
                .getMessage(0, requireContext()) as TextMessage)
                .getMessageObject(toId, beetex, false) as JSONObject
            AppLogger.e("loadMessageRes1", "loadMessageRes${"$"}msgObj")
            eventMessage1.eventName = "send-feed-message"
            AppLogger.e("loadMessageRes2", "loadMessageRes${"$"}item")
            eventMessage1.messageObject = msgObj
            org.greenrobot.eventbus.EventBus.getDefault().post(eventMessage1)
            message_edit?.setText("")
            LoaderUtils.hideSoftKeyboard(requireActivity());
            closeDialog()
            Toast.makeText(
                requireContext(),
                R.string.message_send_successfully,
                Toast.LENGTH_LONG
            ).show()


        }
    }

    fun sendMesageWithFile(
        hint: String,
        uploadChatPayload: MediaInfo,
        fileType: Int,
        mediaId: String
    ) {
        // Drops leading and trailing characters up to the space code, which covers spaces and
        // control characters, the same rule as Java's String.trim.
        val msgText = if (hint.isNotEmpty()) hint.trim { it <= ' ' } else ""
        val eventMessage1 = EventMessage()
        // Joins the current user id, toId and the millisecond clock as text; for example, user u1
        // to t9 at 1000 gives u1t91000.
        val msgId =
            (SessionManager.getInstance(CoreController.mcontext).currentUserID.toString()
                    + toId + System.currentTimeMillis())


        // The contact, location and reply parts are sent empty, so only the text, id, fileType,
        // media info and mediaId carry data.
        val payloadDetails =
            ContactInfo("", "")
        val locationPayload =
            LocationShare(
                "",
                "",
                "",
                "",
                "",
                ""
            )
        val replyTo: ReplyDetails = ReplyDetails()

        eventMessage1.messageObject = PickzonAppUtils.retunrFeedsSendMsgInfo(
            toId,
            msgText,
            msgId,
            fileType,
            "",
            0,
            "",
            uploadChatPayload,
            payloadDetails,
            locationPayload,
            replyTo,
            mediaId
        )

        eventMessage1.eventName = "sio-feed-send-chat-message"
        // Goes straight to the socket, while sendTextMessage posts its event through org.greenrobot.eventbus.EventBus.getDefault().
        SocketManager.getInstance().send(eventMessage1.messageObject, eventMessage1.eventName)


        // Nothing checks a server reply, so the success toast appears as soon as the send call
        // returns.
        LoaderUtils.hideSoftKeyboard(requireActivity())
        closeDialog()
        Toast.makeText(
            requireContext(),
            R.string.message_send_successfully,
            Toast.LENGTH_LONG
        ).show()

    }


    /**
     * These flags are shared with ResetStateRunnable. isLastUp is true while the keyboard was last
     * seen open, isFirst holds from onViewCreated until the first reset, and isKeyDown stops the
     * counting once the dismissal has fired.
     */
    var isLastUp: Boolean = false
    var isFirst: Boolean = false
    var isKeyDown: Boolean = false

    var isOpened = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // ADJUST_RESIZE lets the layout shrink above the keyboard, and STATE_VISIBLE asks for the
        // keyboard when the dialog shows.
        dialog.window!!.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
        )
        LoaderUtils.openSoftKeyboard(requireActivity());

        dialog.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                    // Acting only on ACTION_UP makes one press report and dismiss once; the DOWN
                    // event returns false and passes on.
                    if (event!!.action == KeyEvent.ACTION_UP) {
                        updateCount?.getCommentCount("0")
                        dismiss()
                        return true
                    }
                }
                return false
            }
        })
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.status_message_bottom_dialog, container, false)
        initi(rootView)
        return rootView

    }
    override fun onStart() {
        super.onStart()
        // Runs after super.onStart has shown the dialog. It sets full-screen size and a
        // transparent window background so the layout's own background shows.
        if (dialog!!.window != null) {
            dialog!!.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
        }
    }


    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Focus and SOFT_INPUT_STATE_VISIBLE bring the keyboard up. isFirst stops the
        // hidden-keyboard passes before that from counting toward dismissal.
        message_edit!!.requestFocus()
        isFirst = true;
        message_edit!!.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                try {
                    val isKeyboardShown = keyboardShown(message_edit!!.rootView)
                    if (isKeyboardShown) {
                        // Only the first shown pass after a hidden state records the change and
                        // clears the counter.
                        if (!isLastUp) {
                            Log.d("keyboard", "keyboard UP")
                            isLastUp = true;
                            pageNo = 0;
                            isKeyDown = false;
                        }
                    } else if (isLastUp) {
                        // isLastUp stays true until the reset runs, so every layout pass in this
                        // state posts one more reset. After 800 ms the runnable clears isLastUp
                        // and isFirst, and later hidden passes reach the counting branch.
                        val handler = Handler(Looper.getMainLooper())
                        handler.postDelayed(ResetStateRunnable(this@StatusMessageDialogFragment), 800)
                    } else if (!isFirst && !isKeyDown) {
                        // Dismiss once the hidden-keyboard layout pass has been seen three times.
                        pageNo++;
                        // Example: the keyboard closes and the reset leaves pageNo at 0; the next
                        // three hidden passes take it to 1, 2 and 3, and the third one reports and
                        // dismisses. isKeyDown then stops any further counting.
                        if (pageNo == 3) {
                            isKeyDown = true;
                            Log.d("keyboard", "keyboard Down")
                            updateCount?.getCommentCount("0")
                            dismiss()
                        }
                    }
                } catch (e: Exception) {
                    // Any Exception is printed and swallowed, so a failing check ends only that
                    // pass and the listener stays registered.
                    e.printStackTrace()
                }

            }
        });


    }

    /**
     * Both send paths call this right after hideSoftKeyboard. A main-thread Handler puts off the
     * count report and dismiss by 200 ms, so they run after the current call stack has finished.
     */
    fun closeDialog() {
        val handler = Handler(Looper.getMainLooper())

        handler.postDelayed(object : Runnable {
            override fun run() {

                updateCount?.getCommentCount("0")
                dismiss()

            }
        }, 200.toLong())
    }


}
