/*
 * Shows a panel of actions for one group and carries each one out: post to the group, share its
 * link, pick admins, edit, invite friends and delete. onCreateView inflates the layout, shows the
 * owner-only actions when the group's userId matches the session user, and shows either the manage
 * block or the dots block according to isManage. Most actions hide the panel's root view instead
 * of removing the fragment, then start another screen. Admin picking returns through
 * onActivityResult, which parses the chosen ids into friend_idarrayList and hands them to
 * makeGroupAdmin, whose LiveData reply is shown as a toast.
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
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupsList;
import com.chat.pickzon.core.SessionManager;

import java.util.ArrayList;
import java.util.Arrays;

import ui.backpress.BackPressFragment;
import app.pages.BannerAdapter;
import unnamed.UiHelpers;

public final class ManageGroupDashboardFragment2 extends BackPressFragment
{
    Context context;
    ProgressBar progress_bar;
    FrameLayout comment_screen;
    SocialFeedRepository feedsViewModel;
     /**
      * Group name and image, handed to the upload screen by addImageAndname and saved under the
      * keys pageName and image.
      */
     String PageName,image;
    public static int comment_count=0;
    View view,view_2,view_3;

    String pageId,userId;
    TextView createpage,editPage,deletePage,pageAccess,invitefriends,pinPage,sharePage;
    DataStatusListener fragment_data_send;
    /**
     * Admin candidates parsed in onActivityResult and read by makeGroupAdmin; null until a picker
     * result arrives.
     */
    ArrayList<String> friend_idarrayList;
    RelativeLayout relkabaDots,relManagePage;
    LinearLayout noCommentLayout;
    /**
     * True shows relManagePage and hides relkabaDots; false does the reverse.
     */
    boolean isManage;
    GroupsList groupDashboard;
    BannerAdapter userPagesRowListAdapter;
    /**
     * Row index of this group in the host list, passed to showDeleteAlert together with the
     * adapter.
     */
    int clickedposition;
    String userNo;


    /**
     * Values come in through the constructor rather than a Bundle, so the lint check for that is
     * suppressed; onSaveInstanceState keeps the group's own values for a panel the system
     * recreates.
     */
    @SuppressLint("ValidFragment")
    public ManageGroupDashboardFragment2(String pageId, boolean isManage, GroupsList groupDashboard, int position, BannerAdapter userPagesRowListAdapter,String image,String PageName,String userId)
    {
        this.pageId = pageId;
        this.image=image;
        this.userId = userId;
        this.PageName = PageName;
        this.isManage = isManage;
        this.groupDashboard=groupDashboard;
        clickedposition= position;
        this.userPagesRowListAdapter = userPagesRowListAdapter;
    }

    /**
     * Used by the system to recreate the panel (rotation, process death): the group's values come
     * back in onCreate, and the host GroupsList and its adapter are taken again on delete.
     */
    public ManageGroupDashboardFragment2() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The bundle is null on first creation, so the constructor's values stand; on recreation
        // the saved values fill the fields left empty by the no-argument constructor. The keys
        // here must match those written in onSaveInstanceState.
        if (bundle != null) {
            this.pageId = bundle.getString("pageId");
            this.image = bundle.getString("image");
            this.userId = bundle.getString("userId");
            this.PageName = bundle.getString("pageName");
            this.isManage = bundle.getBoolean("isManage");
            this.clickedposition = bundle.getInt("clickedposition");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // groupDashboard and userPagesRowListAdapter are not written here, so after recreation
        // they stay null until the delete click fetches them.
        bundle.putString("pageId", pageId);
        bundle.putString("image", image);
        bundle.putString("userId", userId);
        bundle.putString("pageName", PageName);
        bundle.putBoolean("isManage", isManage);
        bundle.putInt("clickedposition", clickedposition);
    }

    private void makeGroupAdmin(String type){
        // Scopes the ViewModel to the host activity; the cast throws ClassCastException if the
        // context is not a ViewModelStoreOwner, and context is only set in onCreateView, so this
        // must not run before it.
        feedsViewModel = new ViewModelProvider((ViewModelStoreOwner) context).get( SocialFeedRepository.class);
        // Each call adds a new observer tied to the activity's lifecycle; type is sent as given,
        // and the only caller passes "0".
        feedsViewModel.makeGroupAdmin(pageId, friend_idarrayList,type).observe(requireActivity(), new Observer<ErrorResponse>() {
            @Override
            public void onChanged(ErrorResponse errorResponse) {
                try {
                    // Status 1 shows the server's message; any other status shows a generic toast,
                    // and a null reply throws inside the try and gets the same toast.
                    if (errorResponse.getStatus() == 1) {
                        Toast.makeText(context, "" + errorResponse.getMessage(), Toast.LENGTH_LONG).show();

                    } else {
                        Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 103, started from pageAccess on this fragment, is handled; 1012 gets no
        // branch, and 101 is started on the activity, so its result is delivered there.
        if (requestCode == 103)
            if (resultCode == Activity.RESULT_OK) {
                data.getStringExtra("friend_name");
                String user_id = data.getStringExtra("friend_id");

                if (!user_id.equals("")) {
                    // Drops the first character and splits the rest on commas, e.g. ",12,34" gives
                    // ["12", "34"]; an empty string sends no request.
                    friend_idarrayList = new ArrayList<String>(Arrays.asList(user_id.substring(1).split(",")));
                    makeGroupAdmin("0");
                }
            }
    }
    @Override
    public void onDetach()
    {
        super.onDetach();

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The alias lets the anonymous listeners below reach the fragment's fields.
        ManageGroupDashboardFragment2 include = this;
        View view = inflater.inflate(R.layout.fragment_manage_group_dashboard, container, false);
        include.view = view;
        // Stored for the listeners and for makeGroupAdmin, which rely on onCreateView having run.
        include.context = getContext();
        include.comment_screen = view.findViewById(R.id.comment_screen);
        include.invitefriends = include.view.findViewById(R.id.invitefriends);
        include.createpage = include.view.findViewById(R.id.createpage);
        include.editPage = include.view.findViewById(R.id.editPage);
        include.pageAccess = include.view.findViewById(R.id.pageAccess);
        include.relkabaDots = include.view.findViewById(R.id.relkabaDots);
        include.relManagePage = include.view.findViewById(R.id.relManagePage);
        include.pinPage = include.view.findViewById(R.id.pinPage);
        include.sharePage = include.view.findViewById(R.id.sharePage);
        include.deletePage = include.view.findViewById(R.id.deletePage);
        include.view_2 = include.view.findViewById(R.id.view_2);
        include.view_3 = include.view.findViewById(R.id.view_3);

        // Only the group's owner sees edit, admin access, delete and the two dividers view_2 and
        // view_3.
        if (include.userId.equals(SessionManager.getInstance(include.context).getCurrentUserID())) {
            include.editPage.setVisibility(View.VISIBLE);
            include.pageAccess.setVisibility(View.VISIBLE);
            include.deletePage.setVisibility(View.VISIBLE);
            include.view_2.setVisibility(View.VISIBLE);
            include.view_3.setVisibility(View.VISIBLE);
        } else {
            include.editPage.setVisibility(View.GONE);
            include.pageAccess.setVisibility(View.GONE);
            include.deletePage.setVisibility(View.GONE);
            include.view_2.setVisibility(View.GONE);
            include.view_3.setVisibility(View.GONE);
        }
        if (include.isManage) {
            include.relManagePage.setVisibility(View.VISIBLE);
            include.relkabaDots.setVisibility(View.GONE);
        } else {
            include.relManagePage.setVisibility(View.GONE);
            include.relkabaDots.setVisibility(View.VISIBLE);
        }
        include.createpage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                include.view.setVisibility(View.GONE);
                // Stores the group's image and name before the upload screen starts.
                addImageAndname();
                Intent intent = new Intent(include.context, UploadPostActivity.class);
                intent.putExtra("type", "image");
                intent.putExtra("typeid", pageId);
                intent.putExtra("fromwhere", "group");
                // This second "type" replaces the "image" value put above, so the upload screen
                // receives an empty type.
                intent.putExtra("type", "");
                startActivityForResult(intent, 1012);
            }
        });
        include.sharePage.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                Intent sendIntent = UiHelpers.createActionIntent(Intent.ACTION_SEND, "text/plain");

                // The shared text is the fixed group URL followed by pageId; the chooser lets the
                // user pick which app sends it.
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://www.socialapp.example/group/"+ pageId);

                include.context.startActivity(Intent.createChooser(sendIntent, "Send to"));
            }

        });
        include.pageAccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(include.context, TagFriendPostActivity.class);
                intent.putExtra("from", "groupadminlist");
                intent.putExtra("pageid", pageId);
                // Started on the fragment, so the picked friends come back to this fragment's
                // onActivityResult with code 103.
                startActivityForResult(intent, 103);
            }
        });
        // Opens CreateGroup in edit mode for this group; no result is awaited.
        include.editPage.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                include.view.setVisibility(View.GONE);
                Intent i = new Intent(include.context, CreateGroup.class);
                i.putExtra("from", "edit");
                i.putExtra("coverimage", "");
                i.putExtra("pageid", pageId);
                include.context.startActivity(i);
            }
        });
        include.comment_screen.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Tapping the backdrop only hides the panel; the fragment stays attached.
                include.view.setVisibility(View.GONE);
            }
        });
        include.view.findViewById(R.id.Goback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                include.view.setVisibility(View.GONE);
                LoaderUtils.hideSoftKeyboard(include.getActivity());
            }
        });
        include.invitefriends.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                include.view.setVisibility(View.GONE);
                // Started through the activity, so request 101's result is delivered to the
                // activity, not to this fragment.
                Intent intent = new Intent(include.context, TagFriendPostActivity.class);
                intent.putExtra("from", "GroupDetails");
                intent.putExtra("pageid", pageId);
                intent.putExtra("type", "page");
                intent.putExtra("isReturn", "No");
                ((Activity) include.context).startActivityForResult(intent, 101);
            }
        });
        include.view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Consumes only the release of the back key, hiding the panel; the key press and
                // all other keys pass on.
                if (event.getAction() == KeyEvent.ACTION_UP
                        && keyCode == KeyEvent.KEYCODE_BACK) {
                    include.view.setVisibility(View.GONE);
                    return true;
                }
                return false;
            }
        });
        include.deletePage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                include.view.setVisibility(View.GONE);
                // Deletion and its confirmation are handed to the list screen, along with the
                // clicked position and its adapter (a recreated panel takes them again from its
                // activity).
                if (include.groupDashboard == null) {
                    include.groupDashboard = (GroupsList) requireActivity();
                    include.userPagesRowListAdapter = include.groupDashboard.getGrouplistAdapter();
                }
                include.groupDashboard.showDeleteAlert(pageId, clickedposition, userPagesRowListAdapter);

            }
        });
        return include.view;
    }
    /**
     * Passes the group's image and name to PickzonAppUtils just before createpage starts the
     * upload screen.
     */
    public void addImageAndname()
    {
        PickzonAppUtils.setPostUploaddetail(image,PageName);
    }

}
