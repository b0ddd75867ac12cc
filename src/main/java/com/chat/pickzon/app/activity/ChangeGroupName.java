/*
 * Reads the current name into a text field, and on save builds a groupType "6" JSON event, posts
 * it on the default EventBus and hands the trimmed name back to the caller. The post happens
 * before the result is set, so a failed JSON build leaves the screen open with no result and
 * nothing sent.
 */
package com.chat.pickzon.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.chat.pickzon.R;
import com.chat.pickzon.core.BaseActivity;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.model.EventMessage;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Renames a group (GroupInfo's "edit group name" menu). Extras GroupId and GroupName; the new name
 * goes to the server as a "group" event of groupType "6" (SocketManager.ACTION_CHANGE_GROUP_NAME),
 * shaped as GroupInfo's other group events, and comes back to GroupInfo as NameChanged/newGroupName.
 */
public class ChangeGroupName extends BaseActivity {
    private EditText etGroupName;
    private String groupId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_group_name);
        groupId = getIntent().getStringExtra("GroupId");
        etGroupName = findViewById(R.id.etGroupName);
        etGroupName.setText(getIntent().getStringExtra("GroupName"));
        findViewById(R.id.btnSaveGroupName).setOnClickListener(v -> changeName());
    }

    private void changeName() {
        // Trimming makes a name of only spaces count as empty; then nothing is sent and the screen
        // stays open.
        String newName = etGroupName.getText().toString().trim();
        if (newName.isEmpty()) {
            return;
        }
        String from = SessionManager.getInstance(this).getCurrentUserID();
        long timeStamp = System.currentTimeMillis();
        try {
            JSONObject object = new JSONObject();
            object.put("groupType", "6");
            object.put("from", from);
            object.put("groupId", groupId);
            object.put("groupName", newName);
            object.put("id", timeStamp);
            object.put("toDocId", from + "-" + groupId + "-g-" + timeStamp);
            EventMessage message = androidx.activity.result.OutlinedCalls.eventMessage("group");
            message.setMessageObject(object);
            EventBus.getDefault().post(message);
        } catch (JSONException e) {
            return;
        }
        // Reached only after the event was posted; the caller reads NameChanged and newGroupName
        // from RESULT_OK.
        Intent result = new Intent();
        result.putExtra("NameChanged", true);
        result.putExtra("newGroupName", newName);
        setResult(RESULT_OK, result);
        finish();
    }
}
