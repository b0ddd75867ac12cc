package com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds

import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.model.FeedChatSentResponse
import app.chat.model.FeedChatUserInfoPayload
import app.chat.model2.FeedMessageSendReceived
import app.chat.model2.FeedsUsersChatInfo
import app.chat.model2.FeedsUsersChatPayload
import app.chat.model2.UploadChatFileResponse
import app.message.MediaInfo
import com.chat.pickzon.app.Simpleclasses.UiHelpers
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse
import com.chat.pickzon.app.new_ui.utils.ApiRequestUtils
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.app.new_ui.viewModel.AccountViewModel
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.adapter.FeedsUserChatAdapter
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.offline.model.User
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.viewmode.FeedsChatViewModel
import com.chat.pickzon.app.utils.AppLogger
import com.chat.pickzon.core.BaseActivity
import com.chat.pickzon.core.model.EventMessage
import com.chat.pickzon.core.socket.SocketManager
import com.chat.pickzon.status.controller.interfaces.NetworkAvailabilityListener
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.gson.GsonBuilder
import fh.w_2
import java.util.Collections
import org.json.JSONException
import org.json.JSONObject

class FeedsUserChatListDetail : BaseActivity(), NetworkAvailabilityListener,
    View.OnLongClickListener, View.OnClickListener {





    private fun uploadImageToServer(url: ArrayList<w_2.c_2>, msg: String?, mediaType: Int) {


        // The view model is scoped to this activity, so every upload reuses the same
        // AccountViewModel instance.
        val sendComment = ViewModelProvider(this).get(AccountViewModel::class.java)
        extraViewModel=sendComment

             extraViewModel!!.saveImageInstant(url).observe(
            this,
            Observer<UploadChatFileResponse?> { commentResponse ->
                try {

                    // A null response changes nothing, and the progress bar stays as it was.
                    if (commentResponse != null) {
                        val status = commentResponse.getStatus()

                        // Status 1 continues with sending the message. Any other status only shows
                        // the server message.
                        if (status == 1) {
                            try {

                                var uploadChatPayload =
                                    MediaInfo("", "", "")
                                uploadChatPayload.setThumbUrl(
                                    commentResponse.getPayload().getThumbUrl()
                                )
                                uploadChatPayload.setUrl(
                                    commentResponse.getPayload().getUrl()
                                )

                                // Null and empty durations both become "", so MediaInfo never
                                // carries a null duration.
                                if (commentResponse.getPayload().getDuration() == null) {
                                    uploadChatPayload.setDuration("")
                                } else if (commentResponse.getPayload().getDuration().length == 0) {
                                    uploadChatPayload.setDuration("")
                                } else {
                                    uploadChatPayload.setDuration(
                                        commentResponse.getPayload().getDuration()
                                    )
                                }




                                sendMesageWithFile(msg,uploadChatPayload,mediaType)


                            } catch (e: java.lang.Exception) {
                                // If building the media info fails, no message is sent; only the
                                // progress bar is hidden.
                                val progressBar = progress_bar
                                progressBar?.visibility = View.GONE


                            }
                        } else {
                            Toast.makeText(
                                this,
                                commentResponse.getMessage().toString(),
                                Toast.LENGTH_SHORT
                            ).show()


                        }

                    }

                } catch (e: java.lang.Exception) {

                    AppLogger.d("PrintMessage Exce", "okokokoko")

                    val progressBar = progress_bar
                    progressBar?.visibility = View.GONE

                    UiHelpers.logDebugException("value",e,"String")
                }
            }
        )
    }





    fun IsShowCopyIcon(): Boolean {
        try {
            if (selectedId != null) {
                if (selectedId!!.size > 0) {
                    for (count in mChatData!!.indices) {
                        // Only the first selected id is checked. The copy icon is offered only for
                        // a type-0 message with a non-empty payload. Any exception yields false.
                        if (mChatData!![count]._id!! == selectedId!![0]) {
                            if (mChatData!![count].payload != null && !mChatData!![count].payload!!.isEmpty() && mChatData!![count].type==0) {
                                return true
                            }
                            break
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }



    private var chatUserRecyclerView: RecyclerView? = null
    private var fcrId: String? = null
    private lateinit var feedsChatViewModel: FeedsChatViewModel
    private var feedsUserChatNewAdapter: FeedsUserChatAdapter? = null
    private var from: String? = null
    private var hideImageLoader = false
    private var hint_list: ArrayList<String>? = null
    private var hintview: RecyclerView? = null
    private var isBackRefresh = false
    private var mChatData: ArrayList<FeedsUsersChatPayload>? = null
    private var progressIndicator: LinearProgressIndicator? = null
    var progress_bar: ProgressBar? = null
    private var requestedUser = 0
    private var selectedId: ArrayList<String>? = null
    private var tempCount = 0
    private var toId: String? = null

    private var hintadapter: ChatListAdapter? = null
    private var mLayoutManagerMain: LinearLayoutManager? = null

    var extraViewModel: AccountViewModel? = null

    private var totalPageCount: Int? = null
    var pageNumber = 0
    var isLastIndex = false

    fun AddonlyPayload(responseBody: JSONObject) {

        try {
            val gson = GsonBuilder().create()
            val feedMessageSendReceived =
                gson.fromJson(
                    responseBody.toString(),
                    FeedMessageSendReceived::class.java
                )
            // Only messages from the peer of this screen are handled; others are ignored. A
            // missing payload throws here and is swallowed below.
            if (feedMessageSendReceived.payload!!.senderId == toId) {
                isBackRefresh = true
                // An acknowledgement is sent only when requestedUser is 1.
                if (requestedUser == 1) {
                    emitmessageAcknowlegde()
                }
                val feedsUsersChatData = updateReceviedChat(feedMessageSendReceived)
                if (feedsUsersChatData != null) {
                    mChatData!!.add(feedsUsersChatData)
                }
                if (feedsUserChatNewAdapter != null) {
                    readAllChatStatus()
                }

                // When the list is at the bottom, the new message is shown and scrolled to.
                // Otherwise tempCount counts unseen messages and the scroll button is shown.
                if (isLastIndex) {
                    showScrollButton(false)
                    feedsUserChatNewAdapter!!.notifyDataSetChanged()
                    chatUserRecyclerView!!.layoutManager!!.scrollToPosition(mChatData!!.size - 1)
                } else if (!isLastIndex) {
                    tempCount++
                    showScrollButton(true)
                }
            }
        } catch (e: Exception) {
            if (progress_bar != null) {
                progress_bar!!.visibility = View.GONE
            }
            e.printStackTrace()
        }
    }

    fun Parse_datacategory(responseText: String) {
        // The list is reset first, so a failed or non-matching response leaves it empty without
        // touching the adapter.
        hint_list = ArrayList()
        try {
            val obj = JSONObject(responseText)
            // Only a response whose errNum is the string "99" fills the hint list and attaches a
            // new adapter.
            if (obj.optString("errNum") == "99") {
                val jsonArray = obj.getJSONArray("result")
                for (i in 0 until jsonArray.length()) {
                    val hintobject = jsonArray.getJSONObject(i)
                    hint_list!!.add(hintobject.getString("name"))
                }
                hintadapter = ChatListAdapter(hint_list!!)
                hintview!!.adapter = hintadapter
            }
        } catch (ex: JSONException) {
            ex.printStackTrace()
        }
    }

    fun Parselist_SentDataList(responseBody: JSONObject) {

        try {
            // The progress bar is left visible while hideImageLoader is true.
            if (!hideImageLoader) {
                if (progress_bar != null) {
                    progress_bar!!.visibility = View.GONE
                }
            }
                val gson = GsonBuilder().create()
                val feedMessageSendReceived =
                    gson.fromJson(responseBody.toString(), FeedChatSentResponse::class.java)

                if (feedMessageSendReceived.status == 1) {
                    // replace the local message id with the one assigned by the server
                    for (i in mChatData!!.indices) {
                        // Matches the locally created message by the messageDocId echoed back.
                        // Only the first match is updated.
                        if (mChatData!![i]._id == feedMessageSendReceived.payload?.messageDocId) {
                            mChatData!![i]._id = feedMessageSendReceived.payload?._id
                            // fcrId is taken from the server only when none is known yet, so an
                            // existing value is never overwritten.
                            if (fcrId == null || fcrId!!.isEmpty()) {
                                fcrId = feedMessageSendReceived.payload?.fcrId
                            }
                            if (mChatData!![i].fcrId == null || mChatData!![i].fcrId!!
                                    .isEmpty()
                            ) {
                                mChatData!![i].fcrId = feedMessageSendReceived.payload?.fcrId
                            }
                            break
                        }
                    }

                    // The stored row is updated even if no in-memory message matched.
                    feedsChatViewModel.updateChatIDAfter(feedMessageSendReceived.payload?.messageDocId,feedMessageSendReceived.payload._id,1,1,feedMessageSendReceived.payload.createdAt,feedMessageSendReceived.payload.timeStamp,feedMessageSendReceived.payload.fcrId)


                }


        } catch (e: Exception) {
            if (progress_bar != null) {
                progress_bar!!.visibility = View.GONE
            }
            e.printStackTrace()
        }
    }

    fun Parselist_dataNew(responseBody: JSONObject) {
        try {
            // progressIndicator must be set before any response arrives. Otherwise this line
            // throws, and the whole response is dropped by the catch.
            progressIndicator!!.visibility = View.GONE
            if (progress_bar != null) {
                progress_bar!!.visibility = View.GONE
            }
            val gson = GsonBuilder().create()
            val feedsUsersChatInfo =
                gson.fromJson(responseBody.toString(), FeedsUsersChatInfo::class.java)

            if (feedsUsersChatInfo != null) {
                if (feedsUsersChatInfo.status == 1 && feedsUsersChatInfo.payload.size > 0) {
                    totalPageCount = feedsUsersChatInfo.totalPages
                    // Page 1 replaces the whole list and is written to the database. Later pages
                    // are only prepended in memory and never passed to insertChatToDB.
                    if (pageNumber == 1) {
                        if (mChatData != null && mChatData!!.size > 0) {
                            mChatData!!.clear()
                        }
                        mChatData!!.addAll(feedsUsersChatInfo.payload)

                        chatUserRecyclerView!!.layoutManager!!.scrollToPosition(mChatData!!.size - 1)
                        feedsUserChatNewAdapter!!.notifyDataSetChanged()
                        loadManageScroll(mLayoutManagerMain!!)
                        insertChatToDB(feedsUsersChatInfo.payload,true,true)



                    } else {
                        // older messages are put in front of the current list
                        Collections.reverse(mChatData!!)
                        mChatData!!.addAll(feedsUsersChatInfo.payload)
                        // Reversing, appending and reversing again puts the page in front of the
                        // list in reverse order. With list [a,b,c] and page [x,y], the result is
                        // [y,x,a,b,c].
                        Collections.reverse(mChatData!!)
                        // After the prepend, the old first message sits at index payload.size. The
                        // target is four past it, so a page of 20 scrolls to 24.
                        chatUserRecyclerView!!.layoutManager!!.scrollToPosition(feedsUsersChatInfo.payload.size + 4)
                    }
                } else if (feedsUsersChatInfo.status == 1 && feedsUsersChatInfo.payload.size == 0 && pageNumber == 1) {
                    if (feedsUsersChatInfo.payload.size == 0) {
                        mChatData!!.clear()
                        feedsUserChatNewAdapter!!.notifyDataSetChanged()
                        feedsChatViewModel.deleteUserChatByFCRID(fcrId!!)


                    }
                }
            }
        } catch (e: Exception) {
            if (progress_bar != null) {
                progress_bar!!.visibility = View.GONE
            }
            e.printStackTrace()
        }
    }

    fun Parselist_dataNewResfresh(responseBody: JSONObject) {
        try {
            progressIndicator!!.visibility = View.GONE
            if (progress_bar != null) {
                progress_bar!!.visibility = View.GONE
            }
            val gson = GsonBuilder().create()
            val feedsUsersChatInfo =
                gson.fromJson(responseBody.toString(), FeedsUsersChatInfo::class.java)

            if (feedsUsersChatInfo != null && feedsUsersChatInfo.payload.size > 0) {
                totalPageCount = feedsUsersChatInfo.totalPages
                // collect only the messages not yet in the list
                val chatTemp = ArrayList<FeedsUsersChatPayload>()
                // Keeps only payload entries whose _id is not already in mChatData. Duplicates
                // inside the payload itself are not removed. Each pass compares every entry with
                // the whole list.
                for (j in feedsUsersChatInfo.payload.indices) {
                    var isNotExis = false
                    for (i in mChatData!!.indices) {
                        if (feedsUsersChatInfo.payload[j]._id == mChatData!![i]._id) {
                            isNotExis = true
                            break
                        }
                    }
                    if (!isNotExis) {
                        chatTemp.add(feedsUsersChatInfo.payload[j])
                    }
                }
                if (chatTemp.size > 0) {
                    // New messages go to the end, and only these are saved to the database.
                    mChatData!!.addAll(chatTemp)
                    feedsUserChatNewAdapter!!.notifyDataSetChanged()
                    insertChatToDB(chatTemp,true,true)


                }
            }
        } catch (e: Exception) {
            if (progress_bar != null) {
                progress_bar!!.visibility = View.GONE
            }
            e.printStackTrace()
        }
    }

    fun acceptChatInfo(responseBody: JSONObject) {
        try {
            val gson = GsonBuilder().create()
            val userBlockResponse =
                gson.fromJson(responseBody.toString(), ErrorResponse::class.java)
            if (userBlockResponse != null) {
                // Only status 1 reveals the chat layout; any other result leaves it as it is.
                if (userBlockResponse.status == 1) {
                    showChatLayout(true)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun acceptFriends() {
        try {
            val message =
                EventMessage()
            // toId, fcrId and from must all be non-null. Otherwise the !! throws before anything
            // is sent, and the exception is swallowed.
            message.eventName = "sio-feed-accept-chat-request"
            message.messageObject = PickzonAppUtils.retunrAcceptChatFeedInfo(
                toId!!,fcrId!!
                , from!!
            )
            SocketManager.getInstance()
                .send(message.getMessageObject(), message.getEventName())
            callBlockUserSocket()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun addSendChatOffline(feedsUsersChatPayload: FeedsUsersChatPayload) {
        // Makes the back navigation report a reload to the caller.
        isBackRefresh = true
        val mChatList = ArrayList<FeedsUsersChatPayload>()
        mChatList.add(feedsUsersChatPayload)
        insertChatToDB(mChatList,false,false)

    }

    fun addUserToDB(feedChatUserInfoPayload: FeedChatUserInfoPayload): User {
       return User(0,feedChatUserInfoPayload.actualProfileImage,feedChatUserInfoPayload.celebrity,feedChatUserInfoPayload.gender,feedChatUserInfoPayload.isBlockUser,feedChatUserInfoPayload.isBlockUserMessage,feedChatUserInfoPayload.name,feedChatUserInfoPayload.pickzonId,feedChatUserInfoPayload.profilePic,feedChatUserInfoPayload.requestedUser,feedChatUserInfoPayload.isFollow,feedChatUserInfoPayload.userId,feedChatUserInfoPayload.sendMedia)
    }

    fun backIntent() {
        try {
            // A failure here is ignored so that the screen still finishes.
            chatOpened(false,"feedChat",toId!!)
        }catch (ex:Exception){}
        // A local change returns RESULT_OK with fromType "1" and the chat fcrId.
        if (isBackRefresh) {

            val returnIntent = Intent()
            returnIntent.putExtra("reload", "yes")
            returnIntent.putExtra("fromType","1")
            returnIntent.putExtra("chatfcrId", fcrId)
            setResult(RESULT_OK, returnIntent)

            finish()
        } else {
            val returnIntent = Intent()
            // The shared isbackEnable flag is cleared after use, so it causes one reload with
            // fromType "2" only. Without either flag, the result is RESULT_CANCELED with reload
            // "no".
            if (ApiRequestUtils.isbackEnable) {
                returnIntent.putExtra("reload", "yes")
                returnIntent.putExtra("fromType","2")
                ApiRequestUtils.isbackEnable = false
                setResult(RESULT_OK, returnIntent)

            } else {
                returnIntent.putExtra("reload", "no")
                returnIntent.putExtra("fromType","1")
                setResult(RESULT_CANCELED, returnIntent)
            }
            finish()

        }
    }

}
