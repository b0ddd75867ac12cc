/*
 * Bottom settings sheet for a feed post with switches for comments and for a story option, plus a
 * link that opens the privacy page in WebViewActivity. Each switch starts from an int flag given
 * to the constructor, where 1 means on. Each tap stores 1 or 0 back into that field and pushes it
 * to the host activity through setCommentData or setStoryData. onCreateView replaces the
 * constructor's context with the fragment's own, so the instanceof checks test the activity the
 * fragment is attached to. Tapping the backdrop or pressing back hides the root view without
 * removing the fragment.
 */
package com.chat.pickzon.app.new_ui.views.activitys.bottomdialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chat.pickzon.R;
import com.chat.pickzon.app.Simpleclasses.DataStatusListener;
import com.chat.pickzon.app.activity.WebViewActivity;
import com.chat.pickzon.app.new_ui.views.activitys.EditFeedActivity;
import com.chat.pickzon.app.new_ui.views.activitys.UploadPostActivity;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.fragment.FeedsChatListFragment;

import java.util.ArrayList;

import ui.backpress.BackPressFragment;
import app.chat.model.FriendListPayload;

public final class UploadFeedsSettingsDialog extends BackPressFragment {
    View view;
    String followedId;
    boolean isManage;
    FrameLayout comment_screen;
    ProgressBar progress_bar;
    LinearLayout noCommentLayout,story_linear;
    LinearLayout friend_request;

    TextView contextGuideLine;
    Switch switchStory,switchComment;
    /**
     * Static, so one value is shared by every instance of this class.
     */
    public static int comment_count;
    String userNo;
    boolean isFromContact;
    DataStatusListener fragment_data_send;
    Context context;
    FeedsChatListFragment profileActivity = null;
    ArrayList<FriendListPayload> feedChatUserInfoPayload;
    /**
     * Toggle states as ints, 1 for on and 0 for off, kept in step with the switches by the click
     * handlers.
     */
    int isEnableStory,isEnableComment;
    boolean isShowStory;

    /**
     * Used by the system to recreate the fragment (rotation, process death): the fields keep their
     * defaults, and the context is taken in onCreateView.
     */
    public UploadFeedsSettingsDialog() {
    }

    @SuppressLint("ValidFragment")
    public UploadFeedsSettingsDialog(String followedId, boolean isManage, Context context, int isEnableComment, int isEnableStory, boolean isShowStory) {
        this.followedId = followedId;
        this.isManage = isManage;
        this.context = context;
        this.isEnableComment = isEnableComment;
        this.isEnableStory = isEnableStory;
        this.isShowStory = isShowStory;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        view = layoutInflater.inflate(R.layout.bottom_upload_feeds_settings, viewGroup, false);
        context = getContext();
        comment_screen = (FrameLayout) view.findViewById(R.id.comment_screen);
        story_linear = (LinearLayout) view.findViewById(R.id.story_linear);
        contextGuideLine =  view.findViewById(R.id.contextGuideLine);
        switchStory = view.findViewById(R.id.switchStory);
        switchComment = view.findViewById(R.id.switchComment);
        // Only the value 1 checks a switch; 0 or any other value leaves the layout's default
        // checked state.
        if(isEnableStory == 1){
            switchStory.setChecked(true);
        }
        if(isEnableComment == 1)
        {
            switchComment.setChecked(true);
        }
        comment_screen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.setVisibility(View.GONE);
            }
        });
        if(context instanceof UploadPostActivity){
            if(isShowStory){
                story_linear.setVisibility(View.GONE);
            }else{
                story_linear.setVisibility(View.GONE);
            }
        }else {
            story_linear.setVisibility(View.GONE);
        }
        // OR-ing in the underline flag keeps the text's existing paint flags.
        contextGuideLine.setPaintFlags(contextGuideLine.getPaintFlags()|Paint.UNDERLINE_TEXT_FLAG);
        contextGuideLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the URL under "url" and "privacy" under "page_type". The activity is
                // started through the fragment's context, which the cast requires to be an
                // Activity, and the sheet is hidden afterwards.
                Intent stickerIntent = new Intent(getActivity(), WebViewActivity.class);
                String uri = "https://www.socialapp.example/app-privacy-policy";
                stickerIntent.putExtra("url", uri);
                stickerIntent.putExtra("page_type", "privacy");
                ((Activity) context).startActivity(stickerIntent);
                view.setVisibility(View.GONE);
            }
        });
        switchComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A Switch has already flipped its checked state when its click listener runs, so
                // isChecked gives the new value and the setChecked calls re-apply that same value.
                Switch switchComment = (Switch) v;
                if(switchComment.isChecked()){
                    isEnableComment = 1;
                    switchComment.setChecked(true);
                    // The comment flag goes to whichever of the two hosts, upload or edit screen,
                    // the fragment is attached to; any other host gets nothing.
                    if(context instanceof UploadPostActivity){
                        ((UploadPostActivity) context).setCommentData(isEnableComment);
                    }
                    if(context instanceof EditFeedActivity){
                        ((EditFeedActivity) context).setCommentData(isEnableComment);
                    }
                }else{
                    isEnableComment = 0;
                    switchComment.setChecked(false);
                    if(context instanceof UploadPostActivity){
                        ((UploadPostActivity) context).setCommentData(isEnableComment);
                    }
                    if(context instanceof EditFeedActivity){
                        ((EditFeedActivity) context).setCommentData(isEnableComment);
                    }
                }

            }
        });

        switchStory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Switch switchStory = (Switch) v;
                if(switchStory.isChecked()){
                    isEnableStory = 1;
                    switchStory.setChecked(true);
                    // The story flag goes only to UploadPostActivity; an EditFeedActivity host is
                    // not told.
                    if(context instanceof UploadPostActivity){
                        ((UploadPostActivity) context).setStoryData(isEnableStory);
                    }
                }else{
                    isEnableStory = 0;
                    switchStory.setChecked(false);
                    if(context instanceof UploadPostActivity){
                        ((UploadPostActivity) context).setStoryData(isEnableStory);
                    }
                }

            }
        });



        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Only the key-up of Back is consumed; key-down and other keys return false and
                // pass through.
                if (keyEvent.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    UploadFeedsSettingsDialog.this.view.setVisibility(View.GONE);
                    return true;
                }
                return false;
            }
        });


        return view;
    }

    @Override
    public void onDetach() {
        // view is assigned only in onCreateView, so this relies on that having run.
        view.setVisibility(View.GONE);
        super.onDetach();
    }

    /**
     * Hides the sheet only; the fragment and its flag fields stay as they are.
     */
    public void closeFragment() {
        view.setVisibility(View.GONE);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
