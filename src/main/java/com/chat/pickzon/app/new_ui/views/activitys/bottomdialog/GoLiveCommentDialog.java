/*
 * Overlay fragment for typing a comment during a live preview. Creating the view asks the host
 * preview activity to open the keyboard. Tapping the backdrop or pressing back hides the root view
 * instead of removing the fragment, so it stays attached and shows again once the view is made
 * visible. The host can raise the input bar with setBottomPadding and drop it with
 * setBottomPaddingZero. The hide paths and onDetach use the view field, so they rely on
 * onCreateView having run first.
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
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chat.pickzon.R;
import com.chat.pickzon.app.Simpleclasses.DataStatusListener;
import com.chat.pickzon.app.Simpleclasses.LoaderUtils;
import com.chat.pickzon.app.new_ui.model_class.UserInfoProfile;
import com.chat.pickzon.app.new_ui.views.activitys.ProfileActivity;
import com.chat.pickzon.app.new_ui.views.activitys.golive.activities.GoLivePreviewActivity;
import com.chat.pickzon.app.new_ui.views.adapter.UserPagesAdapter;
import com.chat.pickzon.app.utils.AppLogger;

import java.util.List;

import ui.backpress.BackPressFragment;

public final class GoLiveCommentDialog extends BackPressFragment {
    View view;
    String followedId;
    boolean isManage;
    FrameLayout comment_screen;
    ProgressBar progress_bar;
    LinearLayout noCommentLayout;
    String userNo;
    String pageId = "";
    boolean isFromContact;
    DataStatusListener fragment_data_send;
    Context context;
    /**
     * Static, so one value is shared by every instance of this class.
     */
    public static int comment_count;
    ProfileActivity profileActivity = null;
    GoLivePreviewActivity activity = null;
    LinearLayout linearOwn, linearContact, linearCall, linearOthers;
    RelativeLayout relkabaDots, friend_request;
    EditText message_edit;
    RelativeLayout relManagePage, sendMessageLayout;
    List<String> friend_idarrayList;
    TextView friend_request_count, txtMail, txtCall, txtShare, editProfile, blocklist, unblock, reportUser, otherShare;
    UserInfoProfile userInfoProfile;
    UserPagesAdapter userPagesRowListAdapter;
    int clickedposition;

    /**
     * The lint suppression covers the argument constructor; when the system recreates the fragment
     * it uses the empty one, leaving followedId, isManage and activity at their defaults.
     */
    @SuppressLint("ValidFragment")
    public GoLiveCommentDialog(String followedId, boolean isManage, GoLivePreviewActivity activity) {
        this.followedId = followedId;
        this.isManage = isManage;
        this.activity = activity;
    }

    public GoLiveCommentDialog() {
    }

    /**
     * Hides only when currently visible; an already hidden view is left alone.
     */
    public void closeFragment() {
        if(view.getVisibility() == View.VISIBLE){
            view.setVisibility(View.GONE);

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        view = layoutInflater.inflate(R.layout.golive_dialog_comment_fragment, viewGroup, false);
        context = getContext();
        comment_screen = (FrameLayout) view.findViewById(R.id.comment_screen);
        sendMessageLayout = (RelativeLayout) view.findViewById(R.id.sendMessageLayout);
        message_edit = (EditText) view.findViewById(R.id.message_edit);
        // instanceof is false for a null reference, so a fragment built with the empty constructor
        // skips opening the keyboard here.
        if(activity instanceof GoLivePreviewActivity){
            activity.openKeyboard();
        }
        comment_screen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.setVisibility(View.GONE);
            }
        });

        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Only the key-up of Back is consumed by returning true; key-down and every other
                // key return false and get default handling.
                if (keyEvent.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    AppLogger.d("setOnKeyListener","backpressed");
                    // ADJUST_NOTHING stops the window resizing or panning for the soft keyboard,
                    // which is then hidden just below.
                    activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                    GoLiveCommentDialog.this.view.setVisibility(View.GONE);
                    LoaderUtils.hideSoftKeyboard(getActivity());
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
     * The height only gates the change. Any value above 1 sets a fixed bottom padding of the
     * _160sdp dimension in pixels, with the float from getDimension truncated by the cast. A value
     * of 0 or 1 leaves the current padding unchanged.
     */
    public void setBottomPadding(int height)
    {
        if(height > 1) {
            int paddingHeight =  (int) context.getResources().getDimension(R.dimen._160sdp) ;
            sendMessageLayout.setPadding(0, 0, 0, paddingHeight);
        }
    }

    /**
     * The height argument is ignored; the padding is always reset to zero.
     */
    public void setBottomPaddingZero(int height)
    {
            sendMessageLayout.setPadding(0, 0, 0, 0);
    }

    private void setReplyText() {
        LoaderUtils.openSoftKeyboard(requireActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }



}
