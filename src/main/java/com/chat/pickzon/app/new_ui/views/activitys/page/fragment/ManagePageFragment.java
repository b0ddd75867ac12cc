/*
 * Shows an overlay of actions for one page: create post, share, invite friends, edit, admin access
 * and delete. Page values come from the constructor, or after the system recreates the fragment,
 * from the bundle that onSaveInstanceState writes and onCreate reads. onCreateView shows
 * owner-only actions when the page's userId matches the session user, and isManage picks which of
 * two layouts shows. Most actions, the back key and a tap on the backdrop close the overlay by
 * hiding its root view; the fragment itself stays attached. The admin picker is started with
 * request 103, and onActivityResult turns its ids into a list that call_api_for_makeadmin posts.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page.fragment;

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

import com.chat.pickzon.R;
import com.chat.pickzon.app.Simpleclasses.ApiClient;
import com.chat.pickzon.app.Simpleclasses.DataStatusListener;
import com.chat.pickzon.app.Simpleclasses.LoaderUtils;
import com.chat.pickzon.app.Simpleclasses.ResponseCallback;
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils;
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository;
import com.chat.pickzon.app.new_ui.views.activitys.TagFriendPostActivity;
import com.chat.pickzon.app.new_ui.views.activitys.UploadPostActivity;
import com.chat.pickzon.app.new_ui.views.activitys.page.CreatePage;
import com.chat.pickzon.app.new_ui.views.activitys.page.PageList;
import com.chat.pickzon.app.new_ui.views.adapter.PageListAdapter;
import com.chat.pickzon.core.SessionManager;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.UiHelpers;

import ui.backpress.BackPressFragment;

public final class ManagePageFragment extends BackPressFragment {
    public static int comment_count;
    FrameLayout comment_screen;
    Context context;
    TextView createpage;
    TextView deletePage;
    TextView editPage;
    SocialFeedRepository feedsViewModel;
    DataStatusListener fragment_data_send;
    /**
     * Set only in onActivityResult, just before call_api_for_makeadmin reads it, and null until
     * then.
     */
    ArrayList<String> friend_idarrayList;
    TextView invitefriends;
    LinearLayout noCommentLayout;
    TextView pageAccess;
    TextView pinPage;
    ProgressBar progress_bar;
    RelativeLayout relManagePage;
    RelativeLayout relkabaDots;
    TextView sharePage;
    String userNo;
    View view;
    View view_2;
    View view_3;
    String pageId;
    String image;
    /**
     * Id of the page's owner, compared with the session user to decide which actions show.
     */
    String userId;
    String PageName;
    boolean isManage;
    /**
     * Null after recreation, because it is not saved. The delete click then takes it, and the
     * adapter, from the host activity.
     */
    PageList groupDashboard;
    /**
     * Row index of this page in the list, handed back to showDeleteAlert on delete.
     */
    int clickedposition;
    PageListAdapter userPagesRowListAdapter;

    /**
     * Values are held in fields, not fragment arguments; onSaveInstanceState keeps the page's own
     * values for a panel the system recreates.
     */
    @SuppressLint("ValidFragment")
    public ManagePageFragment(String id, boolean isManage, PageList groupDashboard, int i, PageListAdapter userPagesRowListAdapter, String image,String pageName,String userId) {
        this.pageId = id;
        this.image = image;
        this.userId = userId;
        this.PageName = pageName;
        this.isManage = isManage;
        this.groupDashboard = groupDashboard;
        // i is the list row that opened this overlay.
        this.clickedposition = i;
        this.userPagesRowListAdapter = userPagesRowListAdapter;
    }

    /**
     * Used by the system to recreate the panel (rotation, process death): the page's values come
     * back in onCreate, and the host PageList and its adapter are taken again on delete.
     */
    public ManagePageFragment() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A non-null bundle means the fragment was recreated. The keys read here must match those
        // written in onSaveInstanceState, or the values come back empty.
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
        // Saves the values set by the constructor or restored in onCreate, so the overlay can be
        // recreated more than once.
        bundle.putString("pageId", pageId);
        bundle.putString("image", image);
        bundle.putString("userId", userId);
        bundle.putString("pageName", PageName);
        bundle.putBoolean("isManage", isManage);
        bundle.putInt("clickedposition", clickedposition);
    }

    /**
     * Posts the selected ids as a JSON array under userId, together with the page id and the
     * action code, then toasts the server's message. A response that is not JSON is ignored
     * without any message.
     */
    private void call_api_for_makeadmin(final String action) {
        JSONArray listToJsonArray = new JSONArray(friend_idarrayList);
        JSONObject params = new JSONObject();
        try {
            params.put("pageId", pageId);
            params.put("action", action);
            params.put("userId", listToJsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.Call_Api_POST(context, "https://apps.chatapp.example/page/make-page-admin", params, new ResponseCallback() {
            @Override
            public void Responce(String response) {
                try {
                    JSONObject responseJson = new JSONObject(response);
                    // optString returns an empty string when there is no message, so the toast can
                    // be blank.
                    String message = responseJson.optString("message");
                    Toast.makeText(ManagePageFragment.this.context, "" + message, Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // 103 is the request code used by pageAccess, so only the admin picker's result is
        // handled, and only when it returned RESULT_OK.
        if (i == 103 && i2 == Activity.RESULT_OK) {
            intent.getStringExtra("friend_name");
            String friendIds = intent.getStringExtra("friend_id");
            // An empty result means no one was picked, so no request is sent.
            if (!friendIds.equals("")) {
                // Ids come comma-separated behind one leading character
                friendIds = friendIds.substring(1);
                // For example ",12,34" becomes "12,34" and then the list [12, 34].
                String[] split = friendIds.split(",");
                this.friend_idarrayList = new ArrayList<>(Arrays.asList(split));
                call_api_for_makeadmin("0");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        // The root view is kept in a field because every close path hides it.
        this.view = inflater.inflate(R.layout.fragment_manage_page_dashboard, viewGroup, false);
        // Kept for the listeners and the API call, which run after this method returns.
        this.context = getContext();
        this.comment_screen = (FrameLayout) this.view.findViewById(R.id.comment_screen);
        this.invitefriends = (TextView) this.view.findViewById(R.id.invitefriends);
        this.createpage = (TextView) this.view.findViewById(R.id.createpage);
        this.editPage = (TextView) this.view.findViewById(R.id.editPage);
        this.pageAccess = (TextView) this.view.findViewById(R.id.pageAccess);
        this.relkabaDots = (RelativeLayout) this.view.findViewById(R.id.relkabaDots);
        this.relManagePage = (RelativeLayout) this.view.findViewById(R.id.relManagePage);
        this.pinPage = (TextView) this.view.findViewById(R.id.pinPage);
        this.sharePage = (TextView) this.view.findViewById(R.id.sharePage);
        this.deletePage = (TextView) this.view.findViewById(R.id.deletePage);
        this.view_2 = this.view.findViewById(R.id.view_2);
        this.view_3 = this.view.findViewById(R.id.view_3);
        // userId must be set here, since equals is called on it. When it matches the session user,
        // edit, access, delete and their dividers show; otherwise they are all gone, so no one
        // else can reach them.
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
        // isManage decides whether the full manage panel or the three-dots panel is visible.
        if (isManage) {
            relManagePage.setVisibility(View.VISIBLE);
            relkabaDots.setVisibility(View.GONE);
        } else {
            relManagePage.setVisibility(View.GONE);
            relkabaDots.setVisibility(View.VISIBLE);
        }
        this.createpage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the overlay first, so it is already closed when the user returns.
                ManagePageFragment.this.view.setVisibility(View.GONE);
                // Posting is allowed only when isUserCelebrity returns 1. Otherwise the overlay
                // still closes and a toast explains why.
                if (PickzonAppUtils.INSTANCE.isUserCelebrity() == 1) {
                    // Stores the page's image and name before UploadPostActivity opens, so that
                    // screen can read them.
                    addImageAndname();
                    Intent intent = new Intent(context, UploadPostActivity.class);
                    intent.putExtra("type", "image");
                    intent.putExtra("typeid", pageId);
                    intent.putExtra("fromwhere", "page");
                    context.startActivity(intent);
                    return;
                }
                Toast.makeText(context, "Please verify your profile to upload post on your page.", Toast.LENGTH_SHORT).show();

            }
        });
        this.sharePage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds a plain-text share of the page's address, made from pageId, and lets the
                // user pick the target app.
                Intent intent = UiHelpers.createActionIntent(Intent.ACTION_SEND, "text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "https://www.chatapp.example/page/" + pageId);
                context.startActivity(Intent.createChooser(intent, "Send to"));
            }
        });
        this.pageAccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike most actions this leaves the overlay visible. The picker is started from
                // the fragment, so its result comes back to this fragment's onActivityResult.
                Intent intent = new Intent(context, TagFriendPostActivity.class);
                intent.putExtra("from", "adminlist");
                intent.putExtra("pageid", pageId);
                startActivityForResult(intent, 103);
            }
        });
        this.editPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ManagePageFragment.this.view.setVisibility(View.GONE);
                Intent intent = new Intent(context, CreatePage.class);
                intent.putExtra("from", "edit");
                intent.putExtra("coverimage", "");
                intent.putExtra("pageid", pageId);
                context.startActivity(intent);
            }
        });
        this.comment_screen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ManagePageFragment.this.view.setVisibility(View.GONE);
            }
        });
        this.view.findViewById(R.id.Goback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ManagePageFragment.this.view.setVisibility(View.GONE);
                LoaderUtils.hideSoftKeyboard(getActivity());
            }
        });
        this.invitefriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ManagePageFragment.this.view.setVisibility(View.GONE);
                Intent intent = new Intent(context, TagFriendPostActivity.class);
                intent.putExtra("from", "pagedetail");
                intent.putExtra("pageid", pageId);
                intent.putExtra("type", "page");
                // Started from the activity rather than the fragment, so request 101 is delivered
                // to the host activity's onActivityResult, not here.
                intent.putExtra("isReturn", "No");
                ((Activity) context).startActivityForResult(intent, 101);
            }
        });
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Only the UP event of the back key is consumed. Returning false for DOWN and for
                // other keys lets the system handle them as usual.
                if (keyEvent.getAction() != KeyEvent.ACTION_UP) {
                    return false;
                }
                if (i != KeyEvent.KEYCODE_BACK) {
                    return false;
                }
                ManagePageFragment.this.view.setVisibility(View.GONE);
                return true;
            }
        });
        this.deletePage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ManagePageFragment.this.view.setVisibility(View.GONE);
                // The host PageList handles the delete prompt, given the row position and adapter
                // from construction (a recreated panel takes them again from its activity).
                if (groupDashboard == null) {
                    // requireActivity throws if the fragment is detached, and the cast requires
                    // the host activity to be a PageList.
                    groupDashboard = (PageList) requireActivity();
                    userPagesRowListAdapter = groupDashboard.getPagelistAdapter();
                }
                // The position and adapter may be values from construction or values taken from
                // the activity, depending on which path ran above.
                groupDashboard.showDeleteAlert(pageId, clickedposition, userPagesRowListAdapter);
            }
        });
        return this.view;
    }

    /**
     * Passes the page's image and name to PickzonAppUtils. It is called only from the create-post
     * click, just before the upload screen starts.
     */
    public void addImageAndname() {
        PickzonAppUtils.setPostUploaddetail(image, PageName);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
