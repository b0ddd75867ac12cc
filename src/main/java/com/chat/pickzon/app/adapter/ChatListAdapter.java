/*
 * Renders chat messages as ListView rows, each showing the message text, a sender or group label
 * and a circular avatar that Glide loads from a URL. The constructor stores the caller's list in
 * both mListData and mDisplayedValues, so the two hold the same list unless one is reassigned. Row
 * count and getItems read mDisplayedValues, while row binding reads mListData. getView inflates or
 * reuses a comment_item row, caches its views in a ChatViewHolder, tags the row with its position
 * and message id, and hands filling to configureViewHolderChat.
 */
package com.chat.pickzon.app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chat.pickzon.R;
import com.chat.pickzon.app.activity.PageScrollCounter;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.app.utils.ChatContactUtils;
import com.chat.pickzon.app.utils.UserInfoSession;
import com.chat.pickzon.core.AppPreferences;
import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.UserSession;
import com.chat.pickzon.core.database.ContactDatabase;
import com.chat.pickzon.core.model.ChatMessage;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public  final class ChatListAdapter extends BaseAdapter {
    private static final String TAG = "NewChatListAdapter";
    private Context mContext;
    private LayoutInflater mInflater;
    ArrayList<ChatMessage> mListData;
    public List<ChatMessage> mDisplayedValues;
    public static boolean tick_show = false;
    ContactDatabase contactDB_sqlite = null;
    private Object listener; // the chat list fragment's listener (that fragment is not in this tree)
    private AppPreferences shortcutBadgeManager;
    private androidx.fragment.app.FragmentManager fragmentManager;
    private UserSession session;
    private UserInfoSession userInfoSession;
    private PageScrollCounter callback;
    public ChatContactUtils getcontactname;
    private String currentUserId;
    private long imageTS;
    boolean mClearChat = false;


    /**
     * The list is kept by reference, not copied, so later changes to the caller's list show up
     * here once the caller calls notifyDataSetChanged.
     */
    public ChatListAdapter(Context context, ArrayList<ChatMessage> listData) {

        this.mListData = listData;
        this.mDisplayedValues = listData;
        mContext = context;
        session = new UserSession(mContext);
        userInfoSession = new UserInfoSession(mContext);
        contactDB_sqlite = CoreController.getContactSqliteDBintstance(context);
        shortcutBadgeManager = new AppPreferences(mContext);
        // Read once at construction, so a later change of signed-in user is not seen by this
        // adapter.
        currentUserId = SessionManager.getInstance(mContext).getCurrentUserID();
        getcontactname = new ChatContactUtils(mContext);
        imageTS = Calendar.getInstance().getTimeInMillis();
        mInflater = LayoutInflater.from(context);

    }

    /**
     * Fills the row with the message text, the sender or group name and the avatar image.
     *
     * @param position
     * @param txtMsg
     * @param txtGroupSender
     * @param storeImage
     */
    private void configureViewHolderChat(final int position, TextView txtMsg, TextView txtGroupSender, ImageView storeImage) {
        AppLogger.d(TAG, "getView: " + position);
        AppLogger.d(TAG, "configureViewHolderChat: ");
        ChatMessage msg;
        // If the list shrank without a refresh, get throws here and the row keeps whatever it
        // showed before.
        try {
            msg = mListData.get(position);
        } catch (Exception e) {
            return;
        }
        String message = msg.getTextMessage();

        // Every occurrence of this fixed marker substring is removed before the text is displayed,
        // not only a leading one.
        message = message.replace("0039334@323042!@##$$", "");


        txtMsg.setText(message);

        String Name = msg.getSenderName();
        AppLogger.d(TAG, "configureViewHolderChat Name: " + Name);
        AppLogger.d(TAG, "configureViewHolderChat getGroupName: " + msg.getGroupName());
        // Label precedence is a non-empty sender name, then a non-empty group name, then the
        // sender number; for example, an empty sender name with group "Team" shows "Team".
        if ((Name != null) && (!Name.equalsIgnoreCase(""))) {
            txtGroupSender.setText(msg.getSenderName());
        } else if (msg.getGroupName() != null && msg.getGroupName().length() > 0) {
            txtGroupSender.setText(msg.getGroupName());
        }
        else {
            txtGroupSender.setText(msg.getSenderMsisdn());
        }
        String Path_image;
        Path_image = msg.getAvatarImageUrl();
        Log.d("String", "Path_image" + Path_image);
        Path_image = Path_image.replace("./", "https://app-host.example/");

        // Glide shows the placeholder until the image arrives, and loading into an ImageView
        // replaces any earlier request on a recycled view.
        Glide.with(mContext).load(Path_image).placeholder(R.drawable.personprofile).into(storeImage);

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ChatViewHolder holder = null;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.comment_item, parent, false);

            holder = new ChatViewHolder();

            holder.newMessage = (TextView) convertView.findViewById(R.id.newMessage);

            holder.storeName = (TextView) convertView.findViewById(R.id.storeName);

            holder.storeImage = (CircleImageView) convertView.findViewById(R.id.storeImage);

            convertView.setTag(holder);

            // These tags are written on first inflate and again when a row is reused, so the
            // position tag stays correct.
            convertView.setTag(R.string.position, position);

            // Records which message this row shows; on reuse, the previous id is read back before
            // being overwritten.
            holder.storeName.setTag(mListData.get(position).getMessageId());
            configureViewHolderChat(position, holder.newMessage, holder.storeName, holder.storeImage);


        } else {
            // The holder comes from the tag set when the row was first inflated, so no
            // findViewById lookups are repeated.
            holder = (ChatViewHolder) convertView.getTag();
            String mID = (String) holder.storeName.getTag();
            convertView.setTag(R.string.position, position);
            holder.storeName.setTag(mListData.get(position).getMessageId());

        }

        // Runs for both new and reused rows, so a recycled view is always refilled with the
        // current position's data.
        configureViewHolderChat(position, holder.newMessage, holder.storeName, holder.storeImage);

        return convertView;
    }


    @Override
    public int getViewTypeCount() {

        // getItemViewType returns 0 for every row, so any count of at least one covers it and views
        // are recycled across positions. With no items it falls back to super, because ListView
        // needs at least one type.
        if (getCount() > 0) {
            return getCount();
        }

        return super.getViewTypeCount();
    }

    @Override
    public int getCount() {
        // Sized from mDisplayedValues; with both fields on the same list, this matches the list
        // that binding reads.
        return mDisplayedValues.size();
    }

    @Override
    public Object getItem(int position) {
        // Always null; callers needing the message use getItems instead.
        return null;
    }


    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever items are inserted or removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public ChatMessage getItems(int position) {
        return mDisplayedValues.get(position);
    }

    /**
     * Caches the three row views so lookups happen once per inflated row.
     */
    public final class ChatViewHolder {
        public TextView newMessage, storeName;
        public CircleImageView storeImage;
    }
}
