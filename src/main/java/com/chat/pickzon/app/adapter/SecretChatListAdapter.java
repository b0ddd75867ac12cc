package com.chat.pickzon.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.activity.result.OutlinedCalls;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.app.utils.ChatContactUtils;
import com.chat.pickzon.app.utils.DateUtils;
import com.chat.pickzon.app.utils.UserInfoSession;
import com.chat.pickzon.core.AppPreferences;
import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.UserSession;
import com.chat.pickzon.core.model.ChatMessage;
import com.chat.pickzon.core.model.MuteInfo;

import unnamed.UiHelpers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Lists secret chats and filters them by sender name. mListData is the source that filtering
 * searches, and mDisplayedValues is what the rows show.
 */
public final class SecretChatListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable{

    private Context mContext;
    private String currentUserId;
    private static final String TAG="SecretChatListAdapter";
    public List<ChatMessage> mDisplayedValues;
    private ChatContactUtils getcontactname;
    private ChatListItemClickListener listener;
    private List<ChatMessage> mListData;
    private  AppPreferences shortcutBadgeManager;
    private UserSession session;
    private UserInfoSession userInfoSession;


    public interface ChatListItemClickListener{
        void onItemClick(View v, int position);
        void onItemLongClick(View v,int position);
    }


    public SecretChatListAdapter(Context c, ArrayList<ChatMessage> mDisplayedValues){
        this.mDisplayedValues = mDisplayedValues;
        // Both fields start as the same list object, so the list passed in is what filtering
        // searches until a filter result replaces mDisplayedValues.
        this.mListData = this.mDisplayedValues;
        this.mContext = c;
        session=new UserSession(mContext);
        userInfoSession = new UserInfoSession(mContext);
        shortcutBadgeManager= new AppPreferences(c);
        currentUserId=SessionManager.getInstance(mContext).getCurrentUserID();
        this.getcontactname=new ChatContactUtils(mContext);
    }


    @Override
    public int getItemViewType(int position) {
        // Every row uses this one view type, which is why onBindViewHolder can cast each holder to
        // ChatListViewHolder.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflates the list item layout into the parent without attaching it
        View v1 = OutlinedCalls.inflate(parent, R.layout.secret_chat_list_items, parent, false);
        return new ChatListViewHolder(v1);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChatListViewHolder viewHolderChat=(ChatListViewHolder) holder;
        configureViewHolderChat(viewHolderChat,position);
        setItemClickListener(viewHolderChat, position);
    }

    /**
     * Listeners are attached only if a listener was set before binding. The position captured is
     * the one at bind time.
     */
    private void setItemClickListener(final ChatListViewHolder holder, final int position) {
        if (listener != null) {
            holder.rlChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(holder.rlChat, position);
                }
            });
            holder.rlChat.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onItemLongClick(holder.itemView, position);
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
            holder.storeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(holder.storeImage, position);
                }
            });
            holder.storeImage.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onItemLongClick(holder.itemView, position);
                    return false;
                }
            });
        }
    }

    /**
     * The date must be day-normalised the same way as DateUtils.getDateFormat, because equals
     * compares it with today and yesterday. Today shows finalFormat, yesterday shows "Yesterday",
     * and older days use "dd MMM yyyy" in English.
     */
    private void setDateText(TextView newMessageDate,Date date,String serverTimeStamp,String finalFormat) {
        Date currentDate = DateUtils.getDateFormat(Calendar.getInstance().getTimeInMillis());
        Date prevDate = DateUtils.getYesterdayDate(currentDate);

        if (date.equals(currentDate)) {
            newMessageDate.setText(finalFormat);
        } else if (date.equals(prevDate)) {
            newMessageDate.setText("Yesterday");
        } else {
            newMessageDate.setText(new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(date));
        }
    }


    private void configureViewHolderChat(ChatListViewHolder holderChat, int position) {
        final ChatMessage obj = mDisplayedValues.get(position);
        holderChat.ivMsgType.setVisibility(View.GONE);
        if(obj.getMessageType() != null){
            holderChat.newMessage.setVisibility(View.GONE);
            holderChat.tvTyping.setVisibility(View.GONE);
            // A non-zero typing time shows the typing label. Ids containing "-g-" prefix the
            // typist's name, as in "Ann typing...".
            if(obj.getTypingAt()!=0) {
                holderChat.newMessage.setVisibility(View.GONE);
                holderChat.tvTyping.setVisibility(View.VISIBLE);
                if (obj.getMessageId().contains("-g-"))
                    holderChat.tvTyping.setText(obj.getTypePerson().concat(" typing..."));
                else
                    holderChat.tvTyping.setText("typing...");
            }
            // Message type codes map to a fixed label. Only text ("0") shows the message body
            // itself.
            switch (obj.getMessageType()){

                case "0" : {holderChat.newMessage
                        .setTextColor(ContextCompat.getColor(mContext, R.color.chatlist_messagecolor));
                    holderChat.newMessage.setText(obj.getTextMessage());
                }
                break;
                case "1" :
                    holderChat.newMessage.setText("Image");
                    holderChat.ivMsgType.setVisibility(View.GONE);
                    holderChat.ivMsgType.setImageResource(R.drawable.camera);
                    break;
                case "5" :
                    holderChat.newMessage.setText("Contact");
                    holderChat.ivMsgType.setVisibility(View.GONE);
                    holderChat.ivMsgType.setImageResource(R.drawable.contact);
                    break;
                case "2" :
                    holderChat.newMessage.setText("Video");
                    holderChat.ivMsgType.setVisibility(View.GONE);
                    holderChat.ivMsgType.setImageResource(R.drawable.video);
                    break;
                case "3" :
                    holderChat.newMessage.setText("Audio");
                    holderChat.ivMsgType.setVisibility(View.GONE);
                    holderChat.ivMsgType.setImageResource(R.drawable.audio);
                    break;
                case "6" :
                    holderChat.newMessage.setText("Document");
                    holderChat.ivMsgType.setVisibility(View.GONE);
                    holderChat.ivMsgType.setImageResource(R.drawable.document);
                    break;
                case "4" :
                    holderChat.newMessage.setText("Weblink");
                    holderChat.ivMsgType.setVisibility(View.GONE);
                    holderChat.ivMsgType.setImageResource(R.drawable.link);
                    break;
            }
        }
        else{
            holderChat.newMessage.setText("");
        }
        holderChat.storeName.setText(obj.getSenderName());

        
        // A bad timestamp, such as a non-numeric TS that makes Long.parseLong throw, is only
        // logged, so the rest of the row still binds.
        try {
            configureDateLabel(holderChat.newMessageDate, position);
        } catch (Exception e) {
            AppLogger.e(TAG, "",e);
            
        }
        holderChat.newMessageCount.setVisibility(View.GONE);
        // The second "-"-separated segment of the message id is the peer's user id. For example,
        // "x-42-y" gives "42". An id with no "-" throws here.
        String[] chatConvArr = obj.getMessageId().split("-");
        String fromUserid=chatConvArr[1];

        // Builds the secret conversation key as own id, peer id, "secret". For example, "7" and
        // "42" give "7-42-secret".
        String frmId = currentUserId.concat("-").concat(chatConvArr[1]).concat("-secret");

        String mChatConvId = userInfoSession.getChatConvId(frmId);
        MuteInfo muteInfo=CoreController.getContactSqliteDBintstance(mContext)
                .getMuteStatus(currentUserId,fromUserid,mChatConvId,true);
        // The mute icon shows only when a record exists and its status is exactly "1".
        if(muteInfo!=null&&muteInfo.getMuteStatus().equals("1")){
            holderChat.mute_chatlist.setVisibility(View.VISIBLE);
        }else{
            holderChat.mute_chatlist.setVisibility(View.GONE);
        }

        // The unread badge needs a non-empty conversation id and a stored count above zero.
        // Otherwise it stays hidden.
        if(mChatConvId!=null&&!mChatConvId.equals("")) {
            int count=shortcutBadgeManager.getSingleBadgeCount(mChatConvId);
            if(count>0){
                holderChat.newMessageCount.setVisibility(View.VISIBLE);
                holderChat.newMessageCount.setBackgroundResource(R.drawable.ic_msg_count_secret);
                if(count>0){
                    holderChat.newMessageCount.setText(""+count);
                }else{
                    holderChat.newMessageCount.setText("");
                }

            }else {
                holderChat.newMessageCount.setVisibility(View.GONE);
            }

        }else{
            holderChat.newMessageCount.setVisibility(View.GONE);
        }

        getcontactname.configProfilepic(holderChat.storeImage,fromUserid,false,true, R.mipmap.chat_attachment_profile_default_image_frame);

        if(obj.isSelected())
            holderChat.tick.setVisibility(View.VISIBLE);
        else
            holderChat.tick.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return mDisplayedValues.size();
    }

    /**
     * Returns the first character of the sender name from the unfiltered list. A null or empty
     * name throws.
     */
    public String getSectionName(int pos) {
        String name=mListData.get(pos).getSenderName();
        name = name.substring(0, 1);
        return name;
    }

    public void setChatListItemClickListener(ChatListItemClickListener listener){
        this.listener = listener;
    }

    public ChatMessage getItem(int position){
        return mDisplayedValues.get(position);
    }

    /**
     * This replaces only the displayed list. The list that filtering searches stays the same.
     */
    public void updateInfo(List<ChatMessage> infoList){
        this.mDisplayedValues = infoList;
        notifyDataSetChanged();
    }

    /**
     * Matching is a case-insensitive substring test on the sender name, lowered with the default
     * locale. A null or empty constraint returns the whole source list itself.
     */
    @Override
    public Filter getFilter(){

        return new Filter() {

            @Override
            public FilterResults performFiltering(CharSequence constraint) {

                FilterResults oReturn = new FilterResults();
                ArrayList<ChatMessage> results = new ArrayList<ChatMessage>();
                // If no source list exists, a snapshot of what is displayed becomes the source.
                if (mListData == null) {
                    mListData = new ArrayList<ChatMessage>(mDisplayedValues);
                }
                if (constraint != null && constraint.length()!=0) {
                    constraint=constraint.toString().toLowerCase();
                    for (int i = 0; i < mListData.size(); i++) {
                        final String name = mListData.get(i).getSenderName().toLowerCase();
                        if ((name).contains(constraint)) {
                            results.add(mListData.get(i));
                        }
                    }
                    oReturn.count = results.size();
                    oReturn.values = results;
                } else {

                    oReturn.count = mListData.size();
                    oReturn.values = mListData;
                }

                return oReturn;
            }
            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                // The displayed list becomes the filter's result list, either a new list or the
                // source list itself.
                mDisplayedValues = (ArrayList<ChatMessage>) results.values;
                mDisplayedValues.size();
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Leaves the label blank when TS is null or empty, when the server timestamp is "0", or when
     * it cannot be turned into a date.
     */
    private void configureDateLabel(TextView data, int position) {

        ChatMessage message = mDisplayedValues.get(position);
        if (message.getTS() != null && !message.getTS().equals("")) {
            String serverTimeStamp = DateUtils.getServerTimeStamp(mContext,
                    Long.parseLong(message.getTS()));

            if (serverTimeStamp.equals("0")) {
                data.setText("");
            } else {
                Date date = DateUtils.getDateFormat(Long.parseLong(serverTimeStamp));
                if (date != null) {
                    String finalFormat = UiHelpers.formatTimestamp12Hr(message, mContext,".","");
                    setDateText(data, date, serverTimeStamp, finalFormat);
                }else
                    data.setText("");
            }

        } else {
            data.setText("");
        }
    }
}
