/*
 * Shows a page's options panel over the screen and acts on the chosen item. isManage, set through
 * the long constructor, picks which of two panels is visible. Each handler first hides the
 * fragment's root view instead of removing the fragment, so the fragment stays attached while its
 * view disappears. Create and edit both open CreatePage, with a "from" extra that tells it which
 * mode to use. Invite opens TagFriendPostActivity for a result that is delivered to the host
 * Activity.
 */
package com.chat.pickzon.app.new_ui.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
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

import com.chat.pickzon.R;
import com.chat.pickzon.app.Simpleclasses.DataStatusListener;
import com.chat.pickzon.app.Simpleclasses.LoaderUtils;
import com.chat.pickzon.app.new_ui.views.activitys.TagFriendPostActivity;
import com.chat.pickzon.app.new_ui.views.activitys.page.CreatePage;
import com.chat.pickzon.app.new_ui.views.adapter.UserPagesAdapter;
import com.chat.pickzon.app.new_ui.views.fragment.FeedNotificationDashFragment;
import ui.backpress.BackPressFragment;

public final class PageOptionsBottomSheet extends BackPressFragment {

    public static int comment_count;

    Context context;
    RelativeLayout relkabaDots,relManagePage;
    FrameLayout comment_screen;
    LinearLayout noCommentLayout;
    TextView sharePage,pinPage,editPage,createpage,deletePage,pageAccess,invitefriends;;
    DataStatusListener fragment_data_send;
    String pageId,userNo;
    boolean isManage;
    ProgressBar progress_bar;
    com.chat.pickzon.app.new_ui.views.fragment.FeedNotificationDashFragment pageListDashBoardFragment;
     UserPagesAdapter userPagesRowListAdapter;
    int clickedposition;
    View view;

    @SuppressLint("ValidFragment")
    public PageOptionsBottomSheet(String pageID, boolean isManage, FeedNotificationDashFragment pageListDashBoardFragment, int pos, UserPagesAdapter userPagesRowListAdapter, Context context) {
        this.pageId=pageID;
        this.isManage=isManage;
        this.pageListDashBoardFragment=pageListDashBoardFragment;
        this.clickedposition=pos;
        this.userPagesRowListAdapter=userPagesRowListAdapter;

    }

    public PageOptionsBottomSheet() {
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_notification_bottom_dialog, container, false);

        context=getContext();
        comment_screen = (FrameLayout) view.findViewById(R.id.comment_screen);
        invitefriends = (TextView) view.findViewById(R.id.invitefriends);
        createpage = (TextView) view.findViewById(R.id.createpage);
        editPage = (TextView) view.findViewById(R.id.editPage);
        pageAccess = (TextView) view.findViewById(R.id.pageAccess);
        relkabaDots = (RelativeLayout) view.findViewById(R.id.relkabaDots);
        relManagePage = (RelativeLayout) view.findViewById(R.id.relManagePage);
        pinPage = (TextView) view.findViewById(R.id.pinPage);
        sharePage = (TextView) view.findViewById(R.id.sharePage);
        deletePage = (TextView) view.findViewById(R.id.deletePage);

        // Exactly one of the two panels is visible: managers see relManagePage, everyone else sees
        // relkabaDots.
        if(isManage){
            relManagePage.setVisibility(View.VISIBLE);
            relkabaDots.setVisibility(View.GONE);
        }else {
            relManagePage.setVisibility(View.GONE);
            relkabaDots.setVisibility(View.VISIBLE);
        }

        createpage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Hiding the view before starting the activity means the panel is already gone
                // when the user returns.
                view.setVisibility(View.GONE);
                Intent intent=new Intent(context, CreatePage.class);
                intent.putExtra("from","detail");
                context.startActivity(intent);
            }
        });
        editPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                view.setVisibility(View.GONE);
                Intent intent=new Intent(context, CreatePage.class);
                intent.putExtra("from","edit");
                intent.putExtra("coverimage","");
                // Edit mode passes the page ID and an empty coverimage extra.
                intent.putExtra("pageid", pageId);
                context.startActivity(intent);
            }
        });

        comment_screen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping comment_screen only hides the panel.
                view.setVisibility(View.GONE);

            }
        });

        view.findViewById(R.id.Goback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                view.setVisibility(View.GONE);
                // Besides hiding the panel, this closes the soft keyboard for the host activity
                // through LoaderUtils.
                LoaderUtils.hideSoftKeyboard(getActivity());
            }
        });

        invitefriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                view.setVisibility(View.GONE);
                // The activity is started from the host Activity, so the 101 result goes to that
                // Activity's onActivityResult, not to this fragment. context must be an Activity,
                // or the cast throws ClassCastException.
                Intent intent = new Intent(context, TagFriendPostActivity.class);
                intent.putExtra("from", "pagedetail");
                intent.putExtra("pageid", pageId);
                intent.putExtra("type", "page");
                intent.putExtra("isReturn", "No");
                ((Activity) context).startActivityForResult(intent, 101);
            }
        });

        // A View.OnKeyListener receives key events only while the view has focus. When back is
        // released, the panel is hidden and the event is consumed; every other key passes on.
        view.setOnKeyListener( new View.OnKeyListener()
        {
            @Override
            public boolean onKey( View v, int keyCode, KeyEvent event )
            {
                if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK )
                {
                    view.setVisibility(View.GONE);
                    return true;
                }
                return false;
            }
        } );

        deletePage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                view.setVisibility(View.GONE);
            }
        });


        return view;
    }





    @Override
    public void onDetach() {
        super.onDetach();
    }


}
