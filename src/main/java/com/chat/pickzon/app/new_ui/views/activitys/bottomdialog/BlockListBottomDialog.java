/*
 * Fragment shown as an in-screen overlay that offers a friend request entry, with an optional
 * count badge, and a link to the block list. It never removes itself. Tapping the backdrop or
 * either entry, or releasing the back key, only sets its root view to GONE, and onDetach and
 * closeFragment do the same. The friend request entry also asks the FeedsChatListFragment passed
 * in to open its unknown chat list. The block list entry starts BlockuserActivity with the context
 * stored when the view was created.
 */
package com.chat.pickzon.app.new_ui.views.activitys.bottomdialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.chat.model.FriendListPayload;
import com.chat.pickzon.R;
import com.chat.pickzon.app.Simpleclasses.DataStatusListener;
import com.chat.pickzon.app.activity.BlockuserActivity;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.fragment.FeedsChatListFragment;
import com.chat.pickzon.app.new_ui.views.adapter.UserPagesAdapter;
import ui.backpress.BackPressFragment;

import java.util.ArrayList;
import java.util.List;

public final class BlockListBottomDialog extends BackPressFragment {

    Context context;


    View view;

    LinearLayout noCommentLayout, lineardelete, linearBlock, linearCall,linearAccept;


    String pageId = "",requestedCount;

    TextView txtCall, unblock;
    TextView txtShare, otherShare, reportUser,friend_request_count,messagedUserName,blocklist;
    RelativeLayout friend_request;
    List<String> friend_idarrayList;
    DataStatusListener fragment_data_send;
    int clickedposition;
    String followedId,userNo;
    public static int comment_count;
    ProgressBar progress_bar;
    UserPagesAdapter userPagesRowListAdapter;
    ArrayList<FriendListPayload> feedChatUserInfoPayload;

    boolean isManage;
    FrameLayout comment_screen;
    FeedsChatListFragment profileActivity;
    boolean isFromContact;
    @SuppressLint("ValidFragment")
    public BlockListBottomDialog(String followedId, boolean isManage, FeedsChatListFragment profileActivity, ArrayList<FriendListPayload> feedChatUserInfoPayload, int clickedPosition, String requestedCount) {
        this.followedId = followedId;
        this.isManage = isManage;
        this.profileActivity = profileActivity;
        this.feedChatUserInfoPayload = feedChatUserInfoPayload;
        this.isFromContact = isFromContact;
        this.requestedCount=requestedCount;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.bottom_dialog_chat_user_list_, container, false);


        // Kept for the block list tap, which starts the activity from this context.
        context = getContext();



        comment_screen = view.findViewById(R.id.comment_screen);

        friend_request = view.findViewById(R.id.friend_request);
        blocklist = view.findViewById(R.id.blocklist);
        friend_request_count=view.findViewById(R.id.friend_request_count);

        // Hidden by default, and the check below shows it only for a real count.
        friend_request_count.setVisibility(View.GONE);


        comment_screen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BlockListBottomDialog.this.view.setVisibility(View.GONE);
            }
        });

        // A null or "0" count leaves the badge hidden. Any other string, such as "3", is shown as
        // it is, with no numeric parsing.
        if (requestedCount==null || requestedCount.equals("0")) {

        } else {
            friend_request_count.setVisibility(View.VISIBLE);
            friend_request_count.setText(requestedCount);
        }

        friend_request.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the overlay before calling the host, so the overlay is gone whatever the
                // host then shows.
                BlockListBottomDialog.this.view.setVisibility(View.GONE);
                profileActivity.openFeedsUnknowChat();
            }
        });

        blocklist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BlockListBottomDialog.this.view.setVisibility(View.GONE);

                Intent intent=new Intent(context, BlockuserActivity.class);
                context.startActivity(intent);
            }
        });

        // Only the key-up of the back key is consumed and closes the overlay. The key-down and all
        // other keys return false and pass on.
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        BlockListBottomDialog.this.view.setVisibility(View.GONE);
                        return true;
                    } else {
                        return false;
                    }
                }
                return false;
            }
        });
        return view;
    }


    /**
     * Reads view, which is set only in onCreateView, so it relies on the view having been created.
     */
    public void onDetach() {
        view.setVisibility(View.GONE);
        super.onDetach();
    }


    public void closeFragment() {
        view.setVisibility(View.GONE);
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


}
