/*
 * Shows the current user's archived chats as a list and opens a chat when a row is tapped. Each
 * time the screen resumes, a POST with a progress dialog sends the user's ID to the archived chat
 * list endpoint, and its callback hands the JSON text to Parse_data. Parse_data builds one
 * ChatMessage per entry and installs a fresh ChatListAdapter on the ListView. The adapter fills
 * each row with the listing title and image, the last message, the unread count, the other party's
 * avatar and a relative date label. Tapping a row stores the listing ID in the session and starts
 * the chat detail screen with both user IDs.
 */
package com.chat.pickzon.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.MallAllUsersChatDetail;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.app.utils.DateUtils;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.model.ChatMessage;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.UiHelpers;

public class ArcheivedChatActivity extends AppCompatActivity {
    ListView chat_list;
    ImageView back_image;
    LinearLayout blanklayout;
    /**
     * Replaced with a new instance on every parsed response rather than notified of changes.
     */
    ArcheivedChatActivity.ChatListAdapter adapter;
    /**
     * Rebuilt from scratch on every response; the adapter keeps a reference to this same list.
     */
    ArrayList<ChatMessage> ListData;

    /**
     * Sends only the current user's ID as the from parameter. The callback parses only a non-null
     * result, so a null result leaves the list already on screen untouched.
     */
    private void Call_Api_For_get_Listing(String type) {
        app.network.task.ProgressHttpPostTask task = new app.network.task.ProgressHttpPostTask(this,
                0, "Please Wait...", new app.network.task.ResponseCallback() {
            @Override
            public void processResponse(Object result) {
                if (result != null) {
                    String response = result.toString();
                    Parse_data(response);

                }
            }
        });
        ArrayList<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("from", SessionManager.getInstance(ArcheivedChatActivity.this).getCurrentUserID()));
        task.setConfig("https://apps.marketchat.example/", "api/getArchievedchatlist",
                params);
        task.execute();
    }

    public void Parse_data(String ResponseData) {
        // A new list is created before parsing, so rows from the previous load are dropped. If
        // parsing fails, the old adapter still holds the old list and keeps showing it.
        ListData = new ArrayList<>();
        JSONObject jobj;
        try {
            jobj = new JSONObject(ResponseData);


            // A missing chatDetails key throws JSONException, which the catch below swallows, so
            // neither the empty-state layout nor the list changes.
            JSONArray mainObject = jobj.getJSONArray("chatDetails");

            blanklayout.setVisibility(View.VISIBLE);
            // Walks the array backwards, so the server's last entry becomes the first row: [A, B,
            // C] is shown as C, B, A.
            for (int i = mainObject.length() - 1; i >= 0; i--) {
                ChatMessage chatListingData = new ChatMessage();

                JSONObject subjobj = mainObject.getJSONObject(i);

                JSONArray listingobj = subjobj.getJSONArray("listing");

                // Only the first listing of each entry is used. An empty listing array throws,
                // which aborts the whole parse and discards entries already added.
                JSONObject listingData = listingobj.getJSONObject(0);
                if (listingData != null) {
                    // The message ID and timestamp set from the listing are overwritten further
                    // down by listingid and the last message's timestamp, so the row's date label
                    // comes from the last message.
                    chatListingData.setMsgId(listingData.getString("_id"));
                    chatListingData.setSenderName(listingData.getString("title"));
                    // Image paths beginning with ./ are rewritten against the server base address
                    // so Glide gets an absolute URL.
                    chatListingData.setImagePath(listingData.getString("imageurl").replace("./", "https://apps.marketchat.example/"));
                    chatListingData.setTS(listingData.getString("createdAt"));
                }
                JSONObject last_msg_obj = subjobj.getJSONObject("last_msg");

                chatListingData.setTextMessage(last_msg_obj.getString("message"));
                chatListingData.set_id(last_msg_obj.getString("_id"));

                String profilname = last_msg_obj.getString("to");

                // The avatar shows whichever side of the last message is not the current user. If
                // to equals the user's ID, the from user's image is used; otherwise the to user's
                // image is used.
                if (profilname.equals(SessionManager.getInstance(ArcheivedChatActivity.this).getCurrentUserID())) {
                    chatListingData.setAvatarImageUrl("https://apps.marketchat.example/uploads/users/" + last_msg_obj.getString("from") + ".jpg");
                } else {
                    chatListingData.setAvatarImageUrl("https://apps.marketchat.example/uploads/users/" + last_msg_obj.getString("to") + ".jpg");

                }

                // Both IDs are kept so the row click handler can work out the other party.
                chatListingData.setCreatedToUserId(last_msg_obj.getString("to"));
                chatListingData.setCreatedByUserId(last_msg_obj.getString("from"));
                chatListingData.setDate(last_msg_obj.getString("date"));
                chatListingData.setStatus(last_msg_obj.getString("status"));
                chatListingData.setTS(last_msg_obj.getString("timestamp"));
                chatListingData.setGroupDocID(last_msg_obj.getString("doc_id"));
                chatListingData.setMessageType(last_msg_obj.getString("type"));
                chatListingData.setConvId(last_msg_obj.getString("convId"));
                chatListingData.setMsgId(last_msg_obj.getString("listingid"));
                // Kept as a string; the adapter parses it with Integer.parseInt, so the server
                // value must be numeric.
                chatListingData.setNewMessageCount(subjobj.getString("unreadcount"));
                ListData.add(chatListingData);
                // Hidden as soon as one entry is parsed; with an empty chatDetails array it stays
                // shown.
                blanklayout.setVisibility(View.GONE);
            }

            // Creating a new adapter each time resets the list to the top after every reload.
            adapter = new ArcheivedChatActivity.ChatListAdapter(ArcheivedChatActivity.this, ListData);
            chat_list.setAdapter(adapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_archeived_chat);
        chat_list = (ListView) findViewById(R.id.chat_list);
        back_image = (ImageView) findViewById(R.id.back_image);
        blanklayout = (LinearLayout) findViewById(R.id.blanklayout);
        back_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArcheivedChatActivity.this.finish();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the list is reloaded when the user returns from a chat detail
        // screen.
        Call_Api_For_get_Listing("all");
    }

    /**
     * Binds the parsed ChatMessage list to list rows. It reads the list by position and never
     * modifies it.
     */
    public final class ChatListAdapter extends BaseAdapter {
        private final static String TAG = "NewChatListAdapter";
        ArrayList<ChatMessage> mListData;
        private LayoutInflater mInflater;
        private Context mContext;

        public ChatListAdapter(Context context, ArrayList<ChatMessage> bindData) {
            this.mListData = bindData;
            this.mContext = context;
            mInflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            return mListData.size();
        }

        /**
         * Typed accessor used to read a row's ChatMessage by position.
         */
        public ChatMessage getItems(int index) {
            return mListData.get(index);
        }

        @Override
        public Object getItem(int index) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            // Row IDs are simply positions, so they change whenever the list order changes.
            return position;
        }

        // One view type per row, so a row view is only reused for its own position.
        @Override
        public int getViewTypeCount() {
            // With no rows it falls back to the base count, because a ListView needs at least one
            // view type.
            if (getCount() > 0)
                return getCount();

            return super.getViewTypeCount();
        }


        @Override
        public int getItemViewType(int position) {
            return position;
        }


        /**
         * Fills one row's views from the ChatMessage at position. An out-of-range position returns
         * early and leaves the row exactly as it was.
         */
        private void configureViewHolderChat(final int position, final TextView lastMsg, TextView tick, final TextView newMessageDate, final TextView storeName,
                                             final ImageView chatImage, CircleImageView chatImage1, RelativeLayout rlChat, RelativeLayout chatlist, TextView newMessageCount) {
            AppLogger.d(TAG, "getView: " + position);
            AppLogger.d(TAG, "configureViewHolderChat: ");
            ChatMessage data;
            try {

                data = mListData.get(position);
            } catch (Exception e) {

                return;
            }

            lastMsg.setText(data.getTextMessage());

            // Fallback order for the title: sender name if non-empty, then group name, then sender
            // msisdn.
            String senderName = data.getSenderName();
            if (senderName != null && !senderName.equalsIgnoreCase("")) {
                storeName.setText(data.getSenderName());
            } else if (data.getGroupName() != null && data.getGroupName().length() > 0) {
                storeName.setText(data.getGroupName());
            } else {
                storeName.setText(data.getSenderMsisdn());
            }
            String count = data.getNewMessageCount();

            // Only a count above zero shows the badge. Zero leaves the badge's visibility as it
            // already is, and a non-numeric string throws NumberFormatException.
            if (Integer.parseInt(count) > 0) {
                newMessageCount.setVisibility(View.VISIBLE);
                newMessageCount.setText(data.getNewMessageCount());
            }

            // Secret chats get a different title colour from ordinary chats.
            if (data.isSecretChat()) {
                storeName.setTextColor(ContextCompat.getColor(mContext, R.color.secret_chat_list_color));
            } else {
                storeName.setTextColor(ContextCompat.getColor(mContext, R.color.chat_list_header));
            }

            // Date formatting errors are logged and swallowed, so the image loads below still run.
            try {
                configureDateLabel(newMessageDate, position);
            } catch (Exception e) {
                AppLogger.e(TAG, "", e);
            }
            // The listing image goes into the square view and the other party's avatar into the
            // circular one.
            Glide.with(mContext).load(data.getImagePath()).into(chatImage);
            Glide.with(mContext).load(data.getAvatarImageUrl()).into(chatImage1);

        }

        /**
         * Shows nothing when the timestamp is null, empty, "0", or cannot be turned into a Date by
         * DateUtils; otherwise it hands off to setDateText.
         */
        private void configureDateLabel(final TextView tvMessageChatDateLabel, int position) {
            ChatMessage data = mListData.get(position);
            if (data.getTS() == null || data.getTS().equals("")) {
                tvMessageChatDateLabel.setText("");
            } else {
                String strTimeStamp = data.getTS();

                if (strTimeStamp.equals("0")) {
                    tvMessageChatDateLabel.setText("");
                } else {
                    Date dtMessage = DateUtils.getMessageTStoDate(mContext, strTimeStamp);
                    if (dtMessage != null) {
                        // This 12-hour time string is shown only when the message falls on today's
                        // date.
                        String amAppendString = UiHelpers.formatTimestamp12Hr(data, mContext, ".", "");
                        setDateText(tvMessageChatDateLabel, dtMessage, strTimeStamp, amAppendString);
                    } else {
                        tvMessageChatDateLabel.setText("");
                    }
                }
            }

        }

        /**
         * Chooses between today's time, the word Yesterday, or a full date. It uses Date.equals,
         * so a match needs identical instants, and the today and yesterday branches depend on how
         * DateUtils normalises both values.
         */
        private void setDateText(TextView tvMessageChatDateLabel, Date dtMessage, String strTimeStamp, String dateFormatText) {
            Date dtToday = DateUtils.getDateFormat(Calendar.getInstance().getTimeInMillis());
            Date dateYesteardayDate = DateUtils.getYesterdayDate(dtToday);
            if (dtMessage.equals(dtToday)) {
                tvMessageChatDateLabel.setText(dateFormatText);
            } else if (dtMessage.equals(dateYesteardayDate)) {
                tvMessageChatDateLabel.setText("Yesterday");
            } else {
                // Older messages show the day, an abbreviated English month and a four-digit year,
                // whatever the device locale.
                SimpleDateFormat formatter3 = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
                String dateString3 = formatter3.format(dtMessage);
                tvMessageChatDateLabel.setText(dateString3);
            }
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Because each position has its own view type, a reused convertView always comes from
            // the same position. New views are inflated, cached in a holder and bound; reused ones
            // are rebound in place.
            ChatRowHolder holder;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.listing_chat_list_item, parent, false);
                holder = new ChatRowHolder();

                holder.newMessage = (TextView) convertView.findViewById(R.id.newMessage);
                holder.newMessageCount = (TextView) convertView.findViewById(R.id.newMessageCount);
                holder.newMessageDate = (TextView) convertView.findViewById(R.id.newMessageDate);
                holder.storeName = (TextView) convertView.findViewById(R.id.storeName);
                holder.storeImage = (ImageView) convertView.findViewById(R.id.storeImage);
                holder.tvTyping = (TextView) convertView.findViewById(R.id.tvTyping);
                holder.tick = (CircleImageView) convertView.findViewById(R.id.tick);
                holder.chatlist = (RelativeLayout) convertView.findViewById(R.id.chatlist);

                // Fonts are loaded from assets only when a row view is first inflated, not on
                // reuse.
                setAvenirNextLTProRegularTypeface(holder.newMessage);
                setAvnNextLTProDemiTypeface(holder.storeName);
                convertView.setTag(holder);

                // A keyed tag keeps the position separate from the holder stored in the plain tag
                // above.
                convertView.setTag(R.string.position, position);
                // The title view's tag remembers the message ID the row was last bound to.
                holder.storeName.setTag(mListData.get(position).getMessageId());

                configureViewHolderChat(position, holder.newMessage, holder.tvTyping, holder.newMessageDate, holder.storeName,
                        holder.storeImage, holder.tick, holder.rlChat, holder.chatlist, holder.newMessageCount);
            } else {
                holder = (ChatRowHolder) convertView.getTag();
                // The message ID this reused row showed before the current rebind.
                String id = (String) holder.storeName.getTag();
                configureViewHolderChat(position, holder.newMessage, holder.tvTyping, holder.newMessageDate, holder.storeName, holder.storeImage,
                        holder.tick, holder.rlChat, holder.chatlist, holder.newMessageCount);
                // The tag is refreshed only when both IDs are present and differ; this affects
                // logging and the stored tag, since the row has already been rebound above.
                if (mListData.size() != position && mListData.get(position).getMessageId() != null && id != null) {
                    if (!mListData.get(position).getMessageId().equals(id)) {

                        holder.storeName.setTag(mListData.get(position).getMessageId());
                        AppLogger.d(TAG, "getView: load again " + position);
                    } else {
                        AppLogger.d(TAG, "getView: no need load" + position);
                    }

                }
            }

            // A new listener is set on every bind so it captures the current position. An
            // out-of-range position makes the click do nothing.
            holder.chatlist.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChatMessage data;
                    try {
                        data = mListData.get(position);

                    } catch (Exception e) {

                        return;
                    }
                    // The listing ID is written to the session before the detail screen starts, so
                    // that screen can read it from there.
                    SessionManager.getInstance(ArcheivedChatActivity.this).setlistingid(data.getMsgId());
                    Intent intent = new Intent(ArcheivedChatActivity.this, MallAllUsersChatDetail.class);
                    intent.putExtra("from", SessionManager.getInstance(ArcheivedChatActivity.this).getCurrentUserID());
                    // The to extra is always the other party: if the current user was the
                    // recipient of the last message, it is the sender, otherwise the recipient.
                    if (SessionManager.getInstance(ArcheivedChatActivity.this).getCurrentUserID().equals(data.getCreatedToUserId())) {
                        intent.putExtra("to", data.getCreatedByUserId());
                    } else {
                        intent.putExtra("to", data.getCreatedToUserId());
                    }

                    intent.putExtra("noti_type", "");
                    intent.putExtra("type", 0);
                    intent.putExtra("productId", "");

                    startActivity(intent);
                }
            });
            return convertView;
        }

        public void setAvenirNextLTProRegularTypeface(TextView view) {
            view.setTypeface(Typeface.createFromAsset(mContext.getAssets(),
                    "fonts/AvenirNextLTProRegular.ttf"));
        }

        public void setAvnNextLTProDemiTypeface(TextView view) {
            view.setTypeface(Typeface.createFromAsset(mContext.getAssets(),
                    "fonts/AvenirNextLTProDemi.ttf"));
        }

        /**
         * Caches a row's child views so a reused row is rebound without repeated findViewById
         * lookups.
         */
        public final class ChatRowHolder {
            public TextView newMessage;
            public TextView newMessageDate;
            public ImageView storeImage;
            public TextView storeName;
            public TextView tvTyping, newMessageCount;
            public CircleImageView tick;
            public RelativeLayout rlChat;
            public RelativeLayout chatlist;
        }
    }


}
