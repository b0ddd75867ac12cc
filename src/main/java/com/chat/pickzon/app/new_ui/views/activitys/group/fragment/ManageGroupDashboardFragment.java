/*
 * Overlay menu for one group, with create post, share, admin access, edit, invite and delete
 * actions. The constructor receives the group id, owner id, image, name and manage flag, plus the
 * GroupDashboard, adapter and row position that delete needs. onCreateView shows the owner-only
 * items when userId matches the session user, and uses isManage to choose between the manage panel
 * and relkabaDots. Most actions hide the root view before opening another screen, so the menu is
 * closed by setting view to GONE, not by removing the fragment. Picked admins come back through
 * onActivityResult under code 103 and go to makeGroupAdmin.
 */
package com.chat.pickzon.app.new_ui.views.activitys.group.fragment;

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
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.chat.pickzon.R;
import com.chat.pickzon.app.Simpleclasses.DataStatusListener;
import com.chat.pickzon.app.Simpleclasses.LoaderUtils;
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse;
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils;
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository;
import com.chat.pickzon.app.new_ui.views.activitys.TagFriendPostActivity;
import com.chat.pickzon.app.new_ui.views.activitys.UploadPostActivity;
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.CreateGroup;
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupDashboard;
import com.chat.pickzon.core.SessionManager;

import java.util.ArrayList;
import java.util.Arrays;

import ui.backpress.BackPressFragment;
import app.pages.UserPagesAdapter;
import unnamed.UiHelpers;

public final class ManageGroupDashboardFragment extends BackPressFragment {
    public static int comment_count = 0;
    FrameLayout comment_screen;
    Context context;
    SocialFeedRepository feedsViewModel;
    String image, PageName;
    DataStatusListener fragment_data_send;
    ProgressBar progress_bar;
    TextView createpage, editPage, invitefriends , pageAccess,deletePage,sharePage,pinPage;
    String  pageId  , userNo,userId;
    View view,view_2,view_3;
    RelativeLayout relManagePage,relkabaDots;
    /**
     * Filled from the picker result in onActivityResult and read by makeGroupAdmin, so it holds
     * only the ids of the most recent selection.
     */
    ArrayList<String> friend_idarrayList;
    LinearLayout noCommentLayout;
    boolean isManage;
    GroupDashboard groupDashboard;
    int clickedposition;
    UserPagesAdapter userPagesRowListAdapter;

    /**
     * Values kept here are read later by the click handlers: pageId by most of them, image and
     * PageName by addImageAndname, and the dashboard, position and adapter by delete.
     */
    @SuppressLint("ValidFragment")
    public ManageGroupDashboardFragment(String pageId, boolean isManage, GroupDashboard groupDashboard
            ,int clickedposition,UserPagesAdapter userPagesRowListAdapter, String image, String PageName, String userId) {
        this.pageId = pageId;
        this.image = image;
        this.userId= userId;
        this.PageName=PageName;
        this.isManage=isManage;
        this.groupDashboard=groupDashboard;
        this.clickedposition=clickedposition;
        this.userPagesRowListAdapter=userPagesRowListAdapter;
    }


    /**
     * Sends an admin change for every id in friend_idarrayList with the given val; the only
     * caller, onActivityResult, passes "0". context must also be a ViewModelStoreOwner, because it
     * is cast to one to obtain the SocialFeedRepository.
     */
    private void makeGroupAdmin( String val){
        feedsViewModel = new ViewModelProvider((ViewModelStoreOwner) context).get(SocialFeedRepository.class);
        LiveData<ErrorResponse> call;
        call = feedsViewModel.makeGroupAdmin(pageId,friend_idarrayList,val);
        // The observer is bound to the activity's lifecycle rather than the fragment's, so it
        // keeps receiving until the activity is destroyed. Status 1 shows the server message; any
        // other status shows a generic error.
        call.observe(requireActivity(), new Observer<ErrorResponse>() {
            @Override
            public void onChanged(ErrorResponse errorResponse) {

                // Any exception while reading the response, such as a null value, ends the handler
                // without showing a message.
                try {
                    if (errorResponse.getStatus()==1){
                        Toast.makeText(context, ""+errorResponse.getMessage(), Toast.LENGTH_LONG).show();

                    }else {
                        Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();

                    }

                }catch (Exception e){}
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 103 is the request code used by the pageAccess click below.
        if (requestCode == 103 && resultCode == Activity.RESULT_OK) {
            String friend_name = data.getStringExtra("friend_name");
            String friend_id = data.getStringExtra("friend_id");
            // An empty friend_id means nothing was picked, so no request is sent.
            if (!friend_id.equals("")) {
                // The id string is expected to start with one separator character, which
                // substring(1) drops; for example ",12,34" becomes the list [12, 34].
                String ids = friend_id.substring(1);
                String[] idarray = ids.split(",");
                friend_idarrayList = new ArrayList<>(Arrays.asList(idarray));
                makeGroupAdmin("0");

            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_manage_group_dashboard, container, false);
        // context is cached here and used by every handler; later code casts it to Activity and to
        // ViewModelStoreOwner.
        context = getContext();
        comment_screen = (FrameLayout) view.findViewById(R.id.comment_screen);
        invitefriends = (TextView) view.findViewById(R.id.invitefriends);
        createpage = view.findViewById(R.id.createpage);
        editPage = view.findViewById(R.id.editPage);
        pageAccess= view.findViewById(R.id.pageAccess);
        relkabaDots= view.findViewById(R.id.relkabaDots);
        relManagePage= view.findViewById(R.id.relManagePage);

        pinPage= view.findViewById(R.id.pinPage);
        sharePage= view.findViewById(R.id.sharePage);
        deletePage= view.findViewById(R.id.deletePage);
        view_2 = view.findViewById(R.id.view_2);
        view_3 = view.findViewById(R.id.view_3);

        // Only the group owner, found by comparing userId with the session's current user id, sees
        // edit, access and delete along with the dividers view_2 and view_3.
        if (userId.equals(SessionManager.getInstance(context).getCurrentUserID())){
            editPage.setVisibility(View.VISIBLE);
            pageAccess.setVisibility(View.VISIBLE);
            deletePage.setVisibility(View.VISIBLE);
            view_2.setVisibility(View.VISIBLE);
            view_3.setVisibility(View.VISIBLE);

        }else{
            editPage.setVisibility(View.GONE);
            pageAccess.setVisibility(View.GONE);
            deletePage.setVisibility(View.GONE);
            view_2.setVisibility(View.GONE);
            view_3.setVisibility(View.GONE);
        }

        // isManage decides which container holds the actions: relManagePage when managing,
        // relkabaDots otherwise.
        if (isManage){
            relManagePage.setVisibility(View.VISIBLE);
            relkabaDots.setVisibility(View.GONE);
        }else{
            relManagePage.setVisibility(View.GONE);
            relkabaDots.setVisibility(View.VISIBLE);
        }

        createpage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ManageGroupDashboardFragment.this.view is the inflated root; the click parameter
                // named view shadows it. Hiding the root closes the menu.
                ManageGroupDashboardFragment.this.view.setVisibility(View.GONE);
                // The group image and name are stored before the upload screen is started.
                addImageAndname();

                Intent it = new Intent(context, UploadPostActivity.class);
                it.putExtra("type", "image");
                it.putExtra("typeid", pageId);
                it.putExtra("fromwhere","group");
                // This second "type" extra replaces the "image" value put above, so
                // UploadPostActivity receives an empty type.
                it.putExtra("type","");
                // onActivityResult in this class only reacts to 103, so a result under 1012 only
                // reaches super.
                startActivityForResult(it, 1012);
            }
        });
        sharePage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent shareIntent = UiHelpers.createActionIntent(Intent.ACTION_SEND, "text/plain");
                // The shared text is a fixed group link with pageId appended, offered through the
                // system chooser.
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://www.social.example/group/"+ pageId);
                context.startActivity(Intent.createChooser(shareIntent, "Send to"));

            }
        });
        pageAccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent iii = new Intent(context, TagFriendPostActivity.class);
                iii.putExtra("from", "groupadminlist");
                iii.putExtra("pageid", pageId);
                // The chosen friends come back under request code 103, where onActivityResult
                // makes them admins.
                startActivityForResult(iii, 103);
            }
        });
        editPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ManageGroupDashboardFragment.this.view.setVisibility(View.GONE);

                // The edit screen is started without waiting for a result; it learns the group
                // from the pageid extra and the mode from "from" set to edit.
                Intent intent = new Intent(context, CreateGroup.class);
                intent.putExtra("from", "edit");
                intent.putExtra("coverimage", "");
                intent.putExtra("pageid", pageId);
                context.startActivity(intent);

            }
        });

        // Tapping comment_screen hides the menu in the same way as the other actions.
        comment_screen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ManageGroupDashboardFragment.this.view.setVisibility(View.GONE);

            }
        });
        view.findViewById(R.id.Goback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ManageGroupDashboardFragment.this.view.setVisibility(View.GONE);

                // Of the close paths, only this one also hides the soft keyboard.
                LoaderUtils.hideSoftKeyboard(getActivity());
            }
        });

        invitefriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ManageGroupDashboardFragment.this.view.setVisibility(View.GONE);

                // This launch goes through the host activity, so the result under 101 reaches the
                // activity's onActivityResult, not this fragment's.
                Intent intent = new Intent(context, TagFriendPostActivity.class);
                intent.putExtra("from", "GroupDetails");
                intent.putExtra("pageid", pageId);
                intent.putExtra("type","page");
                intent.putExtra("isReturn","No");
                ((Activity) context).startActivityForResult(intent, 101);
            }
        });

        // The key listener fires only while the root view has focus. Releasing the back key then
        // hides the menu and consumes the event; any other key is passed on.
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    ManageGroupDashboardFragment.this.view.setVisibility(View.GONE);
                    return true;
                }
                return false;
            }
        });

        deletePage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ManageGroupDashboardFragment.this.view.setVisibility(View.GONE);

                // groupDashboard is declared as GroupDashboard, so this check is false only when
                // it is null, and delete then just closes the menu.
                if (groupDashboard instanceof GroupDashboard){

                    // Deletion is handed to the dashboard along with the row position and adapter
                    // that were given to the constructor.
                    groupDashboard.showDeleteAlert(pageId, clickedposition, userPagesRowListAdapter);

                }
            }
        });

        return view;
    }



    /**
     * Called from the create-post click just before UploadPostActivity is started, so the utility
     * holds this group's image and name by the time that screen opens.
     */
    public void addImageAndname() {
        PickzonAppUtils.setPostUploaddetail(image, PageName);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
