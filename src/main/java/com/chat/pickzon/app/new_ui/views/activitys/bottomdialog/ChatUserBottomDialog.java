/*
 * Fragment shown as an in-screen overlay with three actions on a chat user: accept, delete and
 * block. Each action first hides the overlay by setting its root view to GONE. It then calls the
 * matching method on the FeedsUserChatListDetail passed to the constructor, and block passes true.
 * The header shows the user's name when a payload was given. openFragment and closeFragment toggle
 * the same root view, and releasing the back key also hides it.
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

import app.chat.model.FeedChatUserInfoPayload;
import com.chat.pickzon.R;
import com.chat.pickzon.app.Simpleclasses.DataStatusListener;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds.FeedsUserChatListDetail;
import com.chat.pickzon.app.new_ui.views.adapter.UserPagesAdapter;
import ui.backpress.BackPressFragment;

import java.util.List;

public final class ChatUserBottomDialog extends BackPressFragment {

    Context context;


    View view;

    LinearLayout noCommentLayout, lineardelete, linearBlock, linearCall,linearAccept;


    String pageId = "";

    TextView txtCall, txtMail, unblock;
    TextView txtShare, otherShare, reportUser,friend_request_count,messagedUserName;
    RelativeLayout friend_request,relkabaDots,relManagePage;
    List<String> friend_idarrayList;
    DataStatusListener fragment_data_send;
    int clickedposition;
    String followedId,userNo;
    public static int comment_count;
    ProgressBar progress_bar;
    UserPagesAdapter userPagesRowListAdapter;
    FeedChatUserInfoPayload feedChatUserInfoPayload;

    boolean isManage;
    FrameLayout comment_screen;
    FeedsUserChatListDetail profileActivity;
    boolean isFromContact;
    @SuppressLint("ValidFragment")
    public ChatUserBottomDialog(String followedId,boolean isManage,FeedsUserChatListDetail profileActivity, FeedChatUserInfoPayload feedChatUserInfoPayload,boolean isFromContact) {
        this.followedId = followedId;
        this.isManage = isManage;
        this.profileActivity = profileActivity;
        this.feedChatUserInfoPayload = feedChatUserInfoPayload;
        this.isFromContact = isFromContact;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.chat_bottom_dialog_fragment, container, false);


        context = getContext();



        comment_screen = view.findViewById(R.id.comment_screen);
        linearAccept = view.findViewById(R.id.linearAccept);
        linearBlock = view.findViewById(R.id.linearBlock);
        lineardelete = view.findViewById(R.id.lineardelete);
        messagedUserName=view.findViewById(R.id.messagedUserName);


        // An empty listener still makes the backdrop clickable, so taps on it are consumed here
        // and do not reach views underneath. Unlike the block list overlay, tapping it does not
        // close this one.
        comment_screen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        linearAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hiding comes first, so the overlay is gone before the host acts on the request.
                ChatUserBottomDialog.this.view.setVisibility(View.GONE);
                profileActivity.acceptFriends();
            }
        });
        lineardelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChatUserBottomDialog.this.view.setVisibility(View.GONE);
                profileActivity.clearFresherChat();
            }
        });
        linearBlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChatUserBottomDialog.this.view.setVisibility(View.GONE);
                profileActivity.blockfresherChat(true);
            }
        });

        // Without a payload, the name view keeps whatever text the layout gives it.
        if(feedChatUserInfoPayload!=null)
            this.messagedUserName.setText(this.feedChatUserInfoPayload.getName());

        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the release of the back key is consumed. The press and all other keys
                // return false.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        ChatUserBottomDialog.this.view.setVisibility(View.GONE);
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
     * Relies on onCreateView having run, since view is assigned only there.
     */
    public void onDetach() {
        view.setVisibility(View.GONE);
        super.onDetach();
    }

    public void openFragment() {

        // Whatever the current state, the view ends up VISIBLE: a visible view is set to GONE and
        // then straight back to VISIBLE.
        if (view.getVisibility()==View.VISIBLE) {
            view.setVisibility(View.GONE);
        }
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the overlay the same way the action taps do, without calling the host.
     */
    public void closeFragment() {
        view.setVisibility(View.GONE);
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


}
