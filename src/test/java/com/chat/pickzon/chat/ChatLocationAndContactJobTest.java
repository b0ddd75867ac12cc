/*
 * Robolectric test that sends a contact and then a place from a chat's attachment menu. It does
 * not run the picker screens; it answers their activity requests with prepared result intents. It
 * then checks three things: the peer's socket events, the message records the stub server stored
 * (found by sender and type), and the sent row the chat shows.
 */
package com.chat.pickzon.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import app.chat.model2.LocationPassRequest;
import com.chat.pickzon.R;
import com.chat.pickzon.app.activity.LocationActivity;
import com.chat.pickzon.app.activity.SendContact;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds.FeedsUserChatListDetail;
import com.chat.pickzon.core.model.PhoneNumberInfo;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Waits;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J2: a contact and a location sent from the chat's attachment menu, each with what its picker screen returns. */
@RunWith(RobolectricTestRunner.class)
public class ChatLocationAndContactJobTest extends ChatJob {
    @Test
    public void aPickedContactAndAPickedPlaceReachThePeer() throws Exception {
        String me = SignedIn.user(server, "place_a").get("_id").getAsString();
        try (ChatPeer peer = new ChatPeer(server, "place_b")) {
            FeedsUserChatListDetail chat = chatWith(peer, me, "where and who?");
            // The attachment choices are awaited until the chat reports media as allowed
            // (getSendMedia() == 1).
            Waits.withClock("media allowed by the server", () -> chat.getSendMedia() == 1);
            // Granting contact and location permissions up front lets each choice start its picker
            // instead of asking for permission.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS,
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

            chat.findViewById(R.id.attachment_icon).performClick();
            chat.findViewById(R.id.contact_choose).performClick();
            // The contact picker is never run; its pending request is answered directly below.
            Intent pickContact = shadowOf(chat).getNextStartedActivityForResult().intent;
            assertEquals(SendContact.class.getName(), pickContact.getComponent().getClassName());
            PhoneNumberInfo phone = new PhoneNumberInfo();
            phone.setType("Phone");
            phone.setSubType("Mobile");
            // The number is given formatted, with spaces, brackets and a dash, to check how it is
            // normalised before sending.
            phone.setNumber("+1 (555) 123-4567");
            ArrayList<PhoneNumberInfo> fields = new ArrayList<>();
            fields.add(phone);
            // The chat reads the contact's name and title and the list of phone fields from these
            // extras.
            shadowOf(chat).receiveResult(pickContact, Activity.RESULT_OK,
                    new Intent().putExtra("name", "Ana Diaz").putExtra("title", "Ana Diaz").putExtra("ContactToSend", fields));
            Waits.withClock("the contact at the peer", () -> peer.got("sio-feed-receive-chat-message", "Ana Diaz"));
            // Type 3 is the contact message; sent returns the first stored message of that type
            // from this user.
            JsonObject contact = sent(me, 3).getAsJsonObject("contactDetails");
            // The formatting is stripped: "+1 (555) 123-4567" is stored as "+15551234567".
            assertEquals("+15551234567", contact.get("mobileNumber").getAsString());

            chat.findViewById(R.id.attachment_icon).performClick();
            chat.findViewById(R.id.location_choose).performClick();
            Intent pickPlace = shadowOf(chat).getNextStartedActivityForResult().intent;
            assertEquals(LocationActivity.class.getName(), pickPlace.getComponent().getClassName());
            // Latitude "12.5" and longitude "77.25" come first, followed by the address parts.
            shadowOf(chat).receiveResult(pickPlace, Activity.RESULT_OK, new Intent().putExtra("locationPassRequest",
                    new LocationPassRequest("12.5", "77.25", "1 Main Road, Bengaluru", "India", "Bengaluru", "Karnataka", "560001", "Main Road")));
            // The longitude is text unique to the place message, so the peer's copy can be found
            // by it.
            Waits.withClock("the place at the peer", () -> peer.got("sio-feed-receive-chat-message", "77.25"));
            JsonObject place = sent(me, 4).getAsJsonObject("location");
            assertEquals("12.5", place.get("latitude").getAsString());
            // The stored image is a static map URL centered on "12.5,77.25", built from the picked
            // coordinates.
            assertTrue(place.get("image").getAsString().startsWith("https://maps.googleapis.com/maps/api/staticmap?center=12.5,77.25"));
            androidx.recyclerview.widget.RecyclerView messages = chat.findViewById(R.id.chatUserRecyclerView);
            Waits.withClock("the sent place's row", () -> row(messages, R.id.senter_location_address_title) != null);
            // The sent row's title must match the title the server stored.
            assertEquals(place.get("title").getAsString(), ((android.widget.TextView) row(messages, R.id.senter_location_address_title)).getText().toString());
        }
    }

    /** The message of this type the user sent, as the server stored it. */
    private static JsonObject sent(String me, int type) {
        // get(0) throws when no such message exists, so a missing message fails the test.
        return server.store.find("feedChatMessages", m -> m.get("senderId").getAsString().equals(me) && m.get("type").getAsInt() == type).get(0);
    }
}
