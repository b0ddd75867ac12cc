/*
 * Builds the home screen: three tiles open the clips, live-user and app home screens, and an
 * options menu offers profile, policy and logout. onCreateView inflates the layout, turns on the
 * options menu and gets the SessionManager that logout later uses, so logout depends on
 * onCreateView having run first. Logout goes through a confirmation dialog and clears local data
 * only when a network connection is reported.
 */
package com.chat.pickzon.app.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.chat.pickzon.R;
import com.chat.pickzon.app.dialog.ConfirmDialog2;
import com.chat.pickzon.app.new_ui.views.activitys.AppHomeScreenActivty;
import com.chat.pickzon.app.utils.NetworkUtils;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.UserSession;
import com.chat.pickzon.core.socket.MessageService;

import ui.backpress.BackPressFragment;

public class HomeFragment extends BackPressFragment {

    LinearLayout openactivity;
    Context context;
    View view;
    LinearLayout testClick;
    LinearLayout golive;
    int swipe_count = 0;
    /**
     * Assigned in onCreateView and used only by the logout confirmation.
     */
    private SessionManager sessionManager;

    /**
     * Inflates home_menu_item and sets a click listener on each of its three items directly; each
     * listener returns true to mark the click handled.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.home_menu_item, menu);
        super.onCreateOptionsMenu(menu, inflater);


        MenuItem profile = menu.findItem(R.id.profile_menu);
        profile.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Intent intent = new Intent(getActivity(), UserProfile.class);
                startActivity(intent);
                return true;
            }
        });

        MenuItem policy = menu.findItem(R.id.policy_menu);
        policy.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                startActivity(intent);
                return true;
            }
        });

        MenuItem logout = menu.findItem(R.id.logout_menu);
        logout.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                logOut(false, getString(R.string.mobile_logout_msg));
                return true;
            }
        });

    }


    /**
     * Shows a ConfirmDialog2 with the given message and confirm and cancel buttons. Confirming
     * cancels all of the app's notifications. Then, only if NetworkUtils reports a connection, it
     * clears the UserSession data, the shared preferences and the message database, and calls
     * logoutUser(false). Offline, it shows a toast and clears nothing else. Cancel only dismisses
     * the dialog.
     */
    private void logOut(boolean isChannel, String message) {
        final ConfirmDialog2 confirmDialog = new ConfirmDialog2();
        confirmDialog.setNegativeButtonText(getString(R.string.cancel));
        confirmDialog.setPositiveButtonText(getString(R.string.confirm));
        confirmDialog.setMessage(message);
        confirmDialog.setCustomDialogCloseListener(new ConfirmDialog2.ConfirmDialogListener() {
            @Override
            public void onPositiveButtonClick() {
                NotificationManager manager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
                manager.cancelAll();
                if (NetworkUtils.isInternetConnected(getActivity())) {
                    new UserSession(getActivity()).clearData();
                    SessionManager.getInstance(getActivity()).clearSharedPrefs();
                    MessageService.clearDB(getActivity());
                    sessionManager.logoutUser(false);
                } else
                    Toast.makeText(getActivity(), "Check Your Internet Connection", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNegativeButtonClick() {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show(getFragmentManager(), "Delete member alert");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this call, onCreateOptionsMenu is never invoked for this fragment, and the
        // profile, policy and logout items would not appear.
        setHasOptionsMenu(true);
        view = inflater.inflate(R.layout.fragment_home, container, false);
        context = getContext();
        openactivity = view.findViewById(R.id.goclips);
        golive = (LinearLayout) view.findViewById(R.id.golive);
        testClick = (LinearLayout) view.findViewById(R.id.testClick);
        sessionManager= SessionManager.getInstance(getActivity());


        // Each tile starts its activity from the host activity and passes no extras.
        openactivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(getActivity(), ClipsTabLayoutActivity.class);
                getActivity().startActivity(in);
            }
        });
        golive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(getActivity(), LiveUserListActivity.class);
                getActivity().startActivity(in);
            }
        });
        testClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(getActivity(), AppHomeScreenActivty.class);
                getActivity().startActivity(in);
            }
        });
        return view;
    }

}
