package com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import com.bumptech.glide.Glide
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.utils.SnackbarHelper
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.adapter.FeedsUserChatAdapter
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.viewmode.FeedsChatViewModel
import com.chat.pickzon.core.BaseActivity
import com.chat.pickzon.status.controller.interfaces.NetworkAvailabilityListener
import app.chat.model.FeedChatUserInfo
import app.chat.model.FeedChatUserInfoPayload
import app.chat.model2.FeedChatAcknInfo
import app.chat.model2.FeedsUsersChatPayload
import com.google.gson.GsonBuilder
import org.json.JSONObject

class FeedsUserChatListDetail :BaseActivity(), NetworkAvailabilityListener,
        View.OnLongClickListener, View.OnClickListener{

    private var user_profile_image: ImageView? = null
    private var verifyImageView: ImageView? = null
    private var username: TextView? = null
    private var fcrId: String? = null
    private var feedChatUserInfoPayload: FeedChatUserInfoPayload? = null
    private var requestedUser = 0
    private var sendMedia = 0
    private var followTxt: AppCompatTextView? = null
    private var feedsUserChatNewAdapter: FeedsUserChatAdapter? = null
    private lateinit var feedsChatViewModel: FeedsChatViewModel
    private var isOpenBottomDialog = false
    private var isReloadChat = false
    private var isblockedUser = false
    private var isblockedByUser = false

    private var linearStatusShown: LinearLayout? = null
    var linearblockstatus: LinearLayout?=null
    var blockstatus: TextView?=null
    private var bottomlayout: LinearLayout? = null

    private var toolbarMulti: Toolbar? = null

    /**
     * Applies a user-info response only when status is 1. Otherwise any non-empty message is shown
     * as an alert.
     */
    fun productdetailinfo(responseBody: JSONObject){
        try{
            val gson= GsonBuilder().create()
            var ob=responseBody
            val    feedChatUserInfo= gson.fromJson(ob.toString(), FeedChatUserInfo::class.java)
            if(feedChatUserInfo!=null&&feedChatUserInfo.status==1){
                // An offline lookup of the conversation id runs only when none is known yet. The
                // payload is still applied straight after, without waiting for it.
                if(fcrId.isNullOrEmpty()){
                    getFCRIDOFFline(feedChatUserInfo.payload.userId)
                }
                feedChatUserInfoPayload=feedChatUserInfo.payload
                // An empty or null name falls back to pickzonId.
                if(!feedChatUserInfoPayload!!.name.isNullOrEmpty()){
                    username!!.text=feedChatUserInfoPayload!!.name
                }else{
                    username!!.text=feedChatUserInfoPayload!!.pickzonId
                }
                // The badge is set only for a positive celebrity value. Zero or below hides the
                // verify icon.
                feedChatUserInfoPayload!!.celebrity.let {
                    if(feedChatUserInfoPayload!!.celebrity>0){
                        MediaHelpers.setUserBadgeStatus(feedChatUserInfoPayload!!.celebrity, verifyImageView)
                    }else{
                        verifyImageView!!.visibility=View.GONE
                    }
                }
                if(!feedChatUserInfoPayload!!.profilePic.isNullOrEmpty()){
                Glide.with(this)
                .load( feedChatUserInfoPayload!!.profilePic)
                .placeholder(R.drawable.ic_profile_placeholder)
                .k()
                .into(user_profile_image!!)
            }

              requestedUser=feedChatUserInfoPayload!!.requestedUser
              sendMedia=feedChatUserInfoPayload!!.sendMedia
                // The follow text shows only when isFollow is 0 and requestedUser is nonzero. The
                // block branches below may hide it again.
                if(feedChatUserInfo.payload.isFollow==0){
                    if(feedChatUserInfo.payload.requestedUser==0){
                        followTxt!!.visibility=View.GONE
                    }else{
                        followTxt!!.visibility=View.VISIBLE
                    }
                }else{
                    followTxt!!.visibility=View.GONE
                }
                // Only an unblocked user (isBlockUser 0) is written to the local user table.
                if(feedChatUserInfoPayload!!.isBlockUser==0){
                    feedsChatViewModel.addUser(addUserToDB( feedChatUserInfoPayload!!))
                }
                if(feedChatUserInfoPayload!!.isBlockUser==0){
                    isblockedUser=false
                    blockstatus!!.visibility=View.GONE
                    linearblockstatus!!.visibility=View.GONE
                    bottomlayout!!.visibility=View.VISIBLE
                    linearStatusShown!!.visibility=View.VISIBLE

                }else if(feedChatUserInfoPayload!!.isBlockUser==2){
                    SnackbarHelper.setMessage(SnackbarHelper.setView(this),
                            feedChatUserInfoPayload!!.isBlockUserMessage
                            )
                    isblockedUser=false
                    isblockedByUser=true
                    blockstatus!!.visibility=View.VISIBLE
                    linearblockstatus!!.visibility=View.VISIBLE
                    if(followTxt!!.visibility==View.VISIBLE){
                        followTxt!!.visibility=View.GONE
                    }

                    bottomlayout!!.visibility=View.GONE
                    linearStatusShown!!.visibility=View.GONE
                    blockstatus!!.text=feedChatUserInfoPayload!!.isBlockUserMessage

                }else{
                    SnackbarHelper.setMessage(SnackbarHelper.setView(this),
                            feedChatUserInfoPayload!!.isBlockUserMessage
                            )
                    isblockedUser=true
                    blockstatus!!.visibility=View.VISIBLE
                    linearblockstatus!!.visibility=View.VISIBLE
                    bottomlayout!!.visibility=View.GONE
                    linearStatusShown!!.visibility=View.GONE
                    blockstatus!!.text=feedChatUserInfoPayload!!.isBlockUserMessage
                    if(followTxt!!.visibility==View.VISIBLE){
                        followTxt!!.visibility=View.GONE
                    }
                }
                // Runs after the block branches on purpose, because it reads isblockedUser as just
                // set there. Moving it above them would let a blocked user get the bottom dialog.
                if(feedChatUserInfo.payload.requestedUser==0){
                    showChatLayout(false)
                    if(!isblockedUser){
                        if(!isOpenBottomDialog!!){
                            openBottomDialog(false
                            )
                        }
                    }
                }
                // Checked last so that chatType 2 hides the bottom layout whatever the block
                // branches set before.
                if(feedChatUserInfo.payload.chatType==2){
                    bottomlayout!!.visibility=View.GONE
                    toolbarMulti!!.visibility=View.GONE
                }
            }else{
                if(!feedChatUserInfo.message.isNullOrEmpty()){
                    showAlert(feedChatUserInfo.message)
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

    }


    fun realAllMessages(responseBody: JSONObject){
        try{
            val gson= GsonBuilder().create()
            val ob=responseBody
            val    acknowledgement= gson.fromJson(ob.toString(), FeedChatAcknInfo::class.java)
            if(acknowledgement!=null&&acknowledgement.status==1){
                // Acknowledgements for other conversations are ignored. Only the open fcrId marks
                // all messages read and refreshes the list.
                if(acknowledgement.payload.fcrId==fcrId){
                    readAllChatStatus()
                    feedsUserChatNewAdapter!!.notifyDataSetChanged()
                }

            }
        }catch (e:Exception){
            e.printStackTrace()
        }

    }


    /**
     * Wraps the single payload in a list so it goes through the same batch insert as the other
     * chat inserts.
     */
    fun receivedChatFromUser(feedsUsersChatPayload:FeedsUsersChatPayload){
        val usersChatPayloads= ArrayList<FeedsUsersChatPayload>()
        usersChatPayloads.add(feedsUsersChatPayload)
        insertChatToDB(usersChatPayloads,true,false)
    }

    /**
     * The flag is stored either way. The offline list is reparsed only when it is true.
     */
    fun reloadChat(isReloadChat:Boolean){
        this.isReloadChat=isReloadChat
        if(this.isReloadChat){
            parseListofflineRestart()
        }
    }
}
