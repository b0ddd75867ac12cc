/*
 * Shows a settings screen whose three buttons either open the plan-upgrade screen or ask for
 * confirmation before signing the user out. The logout and deactivate buttons both go through
 * logOut and differ only in the dialog message. Only the confirm button acts: it cancels all
 * notifications, then, when online, either posts a logout event on the event bus or wipes local
 * session data, preferences and the message database before handing off to the session manager.
 * The current user ID is captured in onCreate and reused as the sender in the posted event.
 */
package com.chat.pickzon.app.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.chat.pickzon.R;
import com.chat.pickzon.app.dialog.ConfirmDialog2;
import com.chat.pickzon.app.utils.NetworkUtils;
import com.chat.pickzon.core.UserSession;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.model.EventMessage;
import com.chat.pickzon.core.socket.MessageService;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingActivity extends AppCompatActivity {
    TextView logout,upgrade_your_plan,deactivate;

    /**
     * Read once in onCreate and later sent as the "from" field of the logout event.
     */
    private String uniqueCurrentID;
    private SessionManager sessionManager;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        logout = findViewById(R.id.logout);
        upgrade_your_plan = findViewById(R.id.upgrade_your_plan);
        deactivate = findViewById(R.id.deactivate);

        uniqueCurrentID = SessionManager.getInstance(this).getCurrentUserID();
        sessionManager = SessionManager.getInstance(this);


        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logOut(false,getString(R.string.mobile_logout_msg));
            }
        });

        upgrade_your_plan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingActivity.this, UpgradePlanActivity.class);
                startActivity(intent);
            }
        });

        deactivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logOut(false,getString(R.string.mobile_deactivate_msg));
            }
        });

    }
    /**
     * removePushKeys chooses between notifying the server and clearing local state; message is the
     * only text that differs between logout and deactivate.
     */
    private void logOut(boolean removePushKeys, String message) {
        ConfirmDialog2 confirmDialog2 = new ConfirmDialog2();
        confirmDialog2.setNegativeButtonText(getString(R.string.cancel));
        confirmDialog2.setPositiveButtonText(getString(R.string.confirm));
        confirmDialog2.setMessage(message);
        confirmDialog2.setCustomDialogCloseListener(new ConfirmDialog2.ConfirmDialogListener() {
            @Override
            public void onPositiveButtonClick() {
                ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
                // While offline nothing is cleared and the session stays intact, though
                // notifications were already cancelled on the line above.
                if (NetworkUtils.isInternetConnected(SettingActivity.this)) {
                    if (removePushKeys) {
                        notifyLogoutToServer();
                    } else {
                        // The user session, shared preferences and message database are all
                        // cleared before logoutUser(false) is called.
                        new UserSession(SettingActivity.this).clearData();
                        SessionManager.getInstance(SettingActivity.this).clearSharedPrefs();
                        MessageService.clearDB(SettingActivity.this);
                        sessionManager.logoutUser(false);
                    }
                } else {
                    Toast.makeText(SettingActivity.this, "Check Your Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNegativeButtonClick() {
                confirmDialog2.dismiss();
            }
        });

        // The tag only identifies the dialog fragment in the fragment manager.
        confirmDialog2.show(getSupportFragmentManager(), "Delete member alert");

    }
    /**
     * Builds {"from": uniqueCurrentID} and posts it as a "mobileToWebLogout" EventMessage on the
     * default EventBus, where a subscriber handles the actual sending. If put throws, no event is
     * posted.
     */
    private void notifyLogoutToServer() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("from", uniqueCurrentID);

            EventMessage eventMessage = new EventMessage();
            eventMessage.setEventName("mobileToWebLogout");
            eventMessage.setMessageObject(jsonObject);

            org.greenrobot.eventbus.EventBus.getDefault().post(eventMessage);
        } catch (JSONException e) {
        }
    }
}
