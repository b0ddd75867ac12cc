/*
 * The screen lists the saved app contacts from the contact database and, on a click, forwards
 * every selected message to that contact's id, then confirms and closes. Each message is turned
 * into a fresh JSON object by ContactMessage or TextMessage and posted on the default EventBus as
 * its own "sc_message" event, in the order of the selection list.
 */
package com.chat.pickzon.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.chat.pickzon.app.utils.ChatSelection;
import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.core.message.ContactMessage;
import com.chat.pickzon.core.message.TextMessage;
import com.chat.pickzon.core.model.ChatMessage;
import com.chat.pickzon.core.model.Contact;
import com.chat.pickzon.core.model.EventMessage;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Forwards the messages in ChatSelection.selectedChatItems to a contact picked from the saved app
 * contacts: each goes out as a new "sc_message" (a shared contact as a contact message, anything
 * else as its text).
 */
public class ForwardContact extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ArrayList<Contact> contacts = CoreController.getContactSqliteDBintstance(this).getSavedScimboContacts();
        ArrayList<String> names = new ArrayList<>();
        for (Contact contact : contacts) {
            // Contacts without a first name are listed by their msisdn; names and contacts share
            // indices, so a row position picks its contact.
            names.add(contact.getFirstName() != null ? contact.getFirstName() : contact.getMsisdn());
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            forwardTo(contacts.get(position).get_id());
            Toast.makeText(this, "Forwarded", Toast.LENGTH_SHORT).show();
            finish();
        });
        setContentView(list);
    }

    private void forwardTo(String to) {
        ArrayList<ChatMessage> items = ChatSelection.selectedChatItems;
        // Without a selection nothing is posted.
        if (items == null) {
            return;
        }
        for (ChatMessage item : items) {
            JSONObject object;
            // Message type "5" is a shared contact and is rebuilt with its name, number, app id,
            // avatar and detailed contacts.
            if ("5".equals(item.getMessageType())) {
                object = (JSONObject) new ContactMessage(this).getMessageObject(to, item.getContactName(),
                        item.getContactNumber(), item.getContactScimboId(), item.getAvatarImageUrl(), item.getDetailedContacts(), false);
            } else {
                // Other messages send their text, or the caption when the text is null, so media
                // is forwarded as text only.
                String text = item.getTextMessage() != null ? item.getTextMessage() : item.getCaption();
                object = (JSONObject) new TextMessage(this).getMessageObject(to, text, false);
            }
            EventMessage message = new EventMessage();
            message.setEventName("sc_message");
            message.setMessageObject(object);
            EventBus.getDefault().post(message);
        }
    }
}
