/*
 * Shows an action panel for one page, built from values the page list passes in: create a post,
 * edit, share, manage admins, invite friends and delete. Edit, admin access and delete appear only
 * when the page's owner id matches the signed-in user, and isManage picks between two layouts.
 * Most actions close the panel by hiding its inflated root view rather than removing the fragment,
 * then start another activity. Delete hands the page back to the list fragment, and admin picks
 * return through onActivityResult, which posts the chosen ids to the server.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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

import ui.backpress.BackPressFragment;

import com.chat.pickzon.R;
import com.chat.pickzon.app.Simpleclasses.ApiClient;
import com.chat.pickzon.app.Simpleclasses.DataStatusListener;
import com.chat.pickzon.app.Simpleclasses.LoaderUtils;
import com.chat.pickzon.app.Simpleclasses.ResponseCallback;
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils;
import com.chat.pickzon.app.new_ui.views.activitys.TagFriendPostActivity;
import com.chat.pickzon.app.new_ui.views.activitys.UploadPostActivity;
import com.chat.pickzon.app.new_ui.views.adapter.UserPagesAdapter;
import com.chat.pickzon.core.SessionManager;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.UiHelpers;

public final class ManagePageDashboardFragment extends BackPressFragment {
    /**
     * Used only to pass on to showDeleteAlert, so the list fragment can act on its own rows.
     */
    UserPagesAdapter userPagesRowListAdapter;
    boolean isManage;
    RelativeLayout relManagePage, relkabaDots;
    Context context;
    LinearLayout noCommentLayout;
    TextView pinPage, sharePage, deletePage, editPage, pageAccess;
    TextView invitefriends, createpage;
    View view, view_2, view_3;
    FrameLayout comment_screen;
    public static int comment_count;
    ProgressBar progress_bar;
    String pageId;
    String pagename, userId;
    /**
     * Row index of this page in the list, sent back with a delete so the right row is addressed.
     */
    int clickedposition;
    String image;
    PageListDashBoardFragment pageListDashBoardFragment;
    DataStatusListener fragment_data_send;
    String userNo;
    /**
     * Ids picked as new admins; onActivityResult fills it just before call_api_for_makeadmin reads
     * it.
     */
    List<String> friend_idarrayList;

    /**
     * Every value arrives through this constructor and is kept in fields, with no argument
     * Bundle; onSaveInstanceState keeps the page's own values for a panel the system recreates.
     * The annotation silences the lint check that expects fragments to have a no-argument
     * constructor.
     */
    @SuppressLint("ValidFragment")
    public ManagePageDashboardFragment(String pageId, boolean isManage, PageListDashBoardFragment pageListDashBoardFragment, int clickedposition, UserPagesAdapter userPagesRowListAdapter, String image, String pagename, String userId) {
        this.pageId = pageId;
        this.isManage = isManage;
        this.pageListDashBoardFragment = pageListDashBoardFragment;
        this.clickedposition = clickedposition;
        this.userPagesRowListAdapter = userPagesRowListAdapter;
        this.pagename = pagename;
        this.image = image;
        this.userId = userId;
    }

    /**
     * Used by the system to recreate the panel (rotation, process death): the page's values come
     * back in onCreate; with no list fragment, Delete only closes the panel.
     */
    public ManagePageDashboardFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null Bundle means the panel is being recreated; the keys read here must match
        // those written in onSaveInstanceState.
        if (savedInstanceState != null) {
            pageId = savedInstanceState.getString("pageId");
            isManage = savedInstanceState.getBoolean("isManage");
            clickedposition = savedInstanceState.getInt("clickedposition");
            image = savedInstanceState.getString("image");
            pagename = savedInstanceState.getString("pagename");
            userId = savedInstanceState.getString("userId");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The list fragment and the adapter are object references and are not written here, so
        // only the plain values survive a recreate.
        super.onSaveInstanceState(outState);
        outState.putString("pageId", pageId);
        outState.putBoolean("isManage", isManage);
        outState.putInt("clickedposition", clickedposition);
        outState.putString("image", image);
        outState.putString("pagename", pagename);
        outState.putString("userId", userId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_manage_page_dashboard, container, false);
        // The click handlers below use this context to start activities and show toasts.
        context = getContext();

        comment_screen = view.findViewById(R.id.comment_screen);


        invitefriends = view.findViewById(R.id.invitefriends);
        createpage = view.findViewById(R.id.createpage);
        editPage = view.findViewById(R.id.editPage);
        pageAccess = view.findViewById(R.id.pageAccess);
        relkabaDots = view.findViewById(R.id.relkabaDots);
        relManagePage = view.findViewById(R.id.relManagePage);
        pinPage = view.findViewById(R.id.pinPage);
        sharePage = view.findViewById(R.id.sharePage);
        deletePage = view.findViewById(R.id.deletePage);
        view_2 = view.findViewById(R.id.view_2);
        view_3 = view.findViewById(R.id.view_3);


        // Owner-only actions (edit, admin access, delete) and their two divider views show only
        // when userId equals the signed-in user's id; userId must be non-null here or equals
        // throws.
        if (userId.equals(SessionManager.getInstance(context).getCurrentUserID())) {
            editPage.setVisibility(View.VISIBLE);
            pageAccess.setVisibility(View.VISIBLE);
            deletePage.setVisibility(View.VISIBLE);
            view_2.setVisibility(View.VISIBLE);
            view_3.setVisibility(View.VISIBLE);

        } else {
            editPage.setVisibility(View.GONE);
            pageAccess.setVisibility(View.GONE);
            deletePage.setVisibility(View.GONE);
            view_2.setVisibility(View.GONE);
            view_3.setVisibility(View.GONE);
        }
        // Exactly one of relManagePage and relkabaDots is visible, chosen by isManage.
        if (isManage) {
            relManagePage.setVisibility(View.VISIBLE);
            relkabaDots.setVisibility(View.GONE);
        } else {
            relManagePage.setVisibility(View.GONE);
            relkabaDots.setVisibility(View.VISIBLE);
        }
        createpage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the root view closes the panel while the fragment itself stays attached.
                view.setVisibility(View.GONE);

                // Page posting is allowed only when isUserCelebrity returns 1; otherwise the user
                // gets a toast and nothing starts.
                if (PickzonAppUtils.INSTANCE.isUserCelebrity() == 1) {
                    // The page image and name are stored before the upload activity starts, so
                    // they are in place when it opens.
                    addImageAndname();
                    Intent d = new Intent(context, UploadPostActivity.class);
                    d.putExtra("type", "image");
                    // typeid carries the page id, and fromwhere marks the upload as a page post.
                    d.putExtra("typeid", pageId);
                    d.putExtra("fromwhere", "page");
                    context.startActivity(d);
                } else {
                    Toast.makeText(context, "Please verify your profile to upload post on your page.", Toast.LENGTH_SHORT).show();
                }

            }
        });
        editPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.setVisibility(View.GONE);
                Intent intent = new Intent(context, CreatePage.class);
                intent.putExtra("from", "edit");
                // The cover image extra is sent empty; from and pageid select edit mode for this
                // page.
                intent.putExtra("coverimage", "");
                intent.putExtra("pageid", pageId);
                context.startActivity(intent);
            }
        });

        sharePage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent shareIntent = UiHelpers.createActionIntent(Intent.ACTION_SEND, "text/plain");
                // The shared text is the page's public address with the page id appended.
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://www.social-app.example/page/" + pageId);
                context.startActivity(Intent.createChooser(shareIntent, "Send to"));
            }
        });

        pageAccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent start = new Intent(context, TagFriendPostActivity.class);
                start.putExtra("from", "adminlist");
                start.putExtra("pageid", pageId);
                // Started from the fragment with request code 103, so the picked users return to
                // this fragment's onActivityResult.
                startActivityForResult(start, 103);
            }
        });


        comment_screen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.setVisibility(View.GONE);
            }
        });


        view.findViewById(R.id.Goback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.setVisibility(View.GONE);

                // Only this close path also hides the soft keyboard.
                LoaderUtils.hideSoftKeyboard(getActivity());
            }
        });

        invitefriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.setVisibility(View.GONE);

                // This screen is started on the host activity with request code 101, so its result
                // goes to the activity's onActivityResult, not this fragment's; context must be an
                // Activity for the cast.
                Intent start = new Intent(context, TagFriendPostActivity.class);
                start.putExtra("from", "pagedetail");
                start.putExtra("pageid", pageId);
                start.putExtra("type", "page");
                start.putExtra("isReturn", "No");
                ((Activity) context).startActivityForResult(start, 101);
            }
        });

        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up of Back is consumed and closes the panel; key-down and other
                // keys return false and pass on.
                if (event.getAction() == KeyEvent.ACTION_UP)
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        view.setVisibility(View.GONE);

                        return true;
                    }
                return false;
            }
        });

        deletePage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.setVisibility(View.GONE);
                // showDeleteAlert receives the page id, row position and adapter; this panel
                // deletes nothing itself.
                if (pageListDashBoardFragment instanceof PageListDashBoardFragment) {
                    PageListDashBoardFragment fragment = pageListDashBoardFragment;
                    fragment.showDeleteAlert(pageId, clickedposition, userPagesRowListAdapter);
                }

            }
        });

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Stores the page image and name through setPostUploaddetail; the create-post click calls it
     * just before starting the upload activity.
     */
    public void addImageAndname() {
        PickzonAppUtils.setPostUploaddetail(image, pagename);
    }

    /**
     * Sends one request that applies action to every id in friend_idarrayList for this page, with
     * the ids as a JSON array under userId; friend_idarrayList must be set first.
     */
    private void call_api_for_makeadmin(String action) {
        JSONArray jsonArray = new JSONArray(friend_idarrayList);

        JSONObject parameters = new JSONObject();
        // A JSONException is only logged, and the request is still sent with whatever fields were
        // added.
        try {
            parameters.put("pageId", pageId);
            parameters.put("action", action);
            parameters.put("userId", jsonArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }


        ApiClient.Call_Api_POST(context, "https://apps.social-app.example/page/make-page-admin", parameters, new ResponseCallback() {
            @Override
            public void Responce(String resp) {
                // The server's message field is shown as a long toast, and it is blank when
                // message is absent; a body that is not JSON lands in the empty catch and shows
                // nothing.
                try {
                    JSONObject jsonObject = new JSONObject(resp);
                    String status = jsonObject.optString("message");
                    Toast.makeText(context, "" + status, Toast.LENGTH_LONG).show();
                } catch (Exception e) {

                }
            }
        });


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the admin picker's result (103) with RESULT_OK is handled; cancelled picks and
        // other codes are ignored.
        if (requestCode == 103 && resultCode == Activity.RESULT_OK) {

            data.getStringExtra("friend_name");
            String  fd_id = data.getStringExtra("friend_id");
            // An empty friend_id means nothing was picked, so no request is sent and only a log
            // line is written.
            if (!fd_id.equals("")) {
                 // The first character is dropped before splitting on commas, so ",12,34" becomes
                 // ["12","34"]; the picked ids are then sent with action "0".
                 friend_idarrayList = Arrays.asList(fd_id.substring(1).split(","));
                call_api_for_makeadmin("0");
            } else {
                Log.i("result", "false");
            }
        }
    }

}
