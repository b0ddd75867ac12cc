/*
 * Builds the candidate list once in onCreate by filtering the saved contacts against the member
 * ids passed in, and shows it in a RecyclerView. The same contacts list backs the adapter and the
 * tap handler, so a tapped position maps to the contact on that row. A tap builds the JSON for the
 * add-member event, posts it on EventBus and finishes with RESULT_OK right away, without waiting
 * for any reply.
 */
package com.chat.pickzon.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.adapter.RecyclerItemTouchListener;
import com.chat.pickzon.app.adapter.SecretChatAdapter;
import com.chat.pickzon.core.BaseActivity;
import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.model.Contact;
import com.chat.pickzon.core.model.EventMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds a contact to a group (GroupInfo's "add member"). Extras GroupId, GroupName and GroupUserIds
 * (the members, comma separated). Lists the saved app contacts that are not members, as
 * SelectSecretChatContact lists them; the picked one goes to the server as a "group" event of
 * groupType "5" (SocketManager.ACTION_ADD_GROUP_MEMBER) and back to GroupInfo as MemberAdded.
 */
public class AddMemberToGroup extends BaseActivity {
    /**
     * Filled once in onCreate and not changed after; its order is the row order the adapter shows.
     */
    private final List<Contact> contacts = new ArrayList<>();
    private String groupId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_member_to_group);
        groupId = getIntent().getStringExtra("GroupId");
        String memberIds = getIntent().getStringExtra("GroupUserIds");
        // A null extra gives an empty member list, so every saved contact is offered. Splitting is
        // exact: "a,b" gives "a" and "b", but "a, b" gives " b", which matches no id.
        List<String> members = Arrays.asList(memberIds == null ? new String[0] : memberIds.split(","));
        for (Contact contact : CoreController.getContactSqliteDBintstance(this).getSavedScimboContacts()) {
            // contains uses String.equals, so an id must match a member entry character for
            // character to be left out.
            if (!members.contains(contact.get_id())) {
                contacts.add(contact);
            }
        }
        RecyclerView rvContacts = findViewById(R.id.rvAddMemberContacts);
        rvContacts.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvContacts.setAdapter(new SecretChatAdapter(this, contacts));
        rvContacts.addOnItemTouchListener(new RecyclerItemTouchListener(this, rvContacts, new RecyclerItemTouchListener.ItemClickCallback() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the same list the adapter was given.
                addMember(contacts.get(position));
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));
    }

    private void addMember(Contact contact) {
        String from = SessionManager.getInstance(this).getCurrentUserID();
        long timeStamp = System.currentTimeMillis();
        try {
            JSONObject object = new JSONObject();
            object.put("groupType", "5");
            object.put("from", from);
            object.put("groupId", groupId);
            object.put("newuser", contact.get_id());
            object.put("id", timeStamp);
            object.put("toDocId", from + "-" + groupId + "-g-" + timeStamp);
            EventMessage message = androidx.activity.result.OutlinedCalls.eventMessage("group");
            message.setMessageObject(object);
            // Delivered to whatever EventBus subscriber handles the message; this screen does not
            // learn the outcome.
            EventBus.getDefault().post(message);
        } catch (JSONException e) {
            // On a JSON error the screen stays open and no result is set.
            return;
        }
        Intent result = new Intent();
        result.putExtra("MemberAdded", true);
        // The caller sees MemberAdded true as soon as the event is posted.
        setResult(RESULT_OK, result);
        finish();
    }
}
