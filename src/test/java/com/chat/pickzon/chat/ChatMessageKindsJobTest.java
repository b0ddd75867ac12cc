/*
 * Robolectric tests of the one-to-one chat, each opened through chatWith from a followed peer's
 * first message. They cover a gallery photo, seen marks, a reply, deleting a message for everyone,
 * the block and delete-conversation menu, and a received reply that quotes a place. Each test
 * drives the real screens and answers their activity requests with prepared results. It then
 * checks the peer's socket events, the stub server's store, and the rows the chat shows.
 * tapMenuItem works the chat's popup menu, which the block and delete steps rely on.
 */
package com.chat.pickzon.chat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.shadows.ShadowAlertDialog;
import com.chat.pickzon.R;
import com.chat.pickzon.app.activity.ImagecaptionActivity;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds.FeedsUserChatListDetail;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Waits;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J2, the other kinds of message and the actions on them, in the one-to-one chat opened from the inbox. */
@RunWith(RobolectricTestRunner.class)
public class ChatMessageKindsJobTest extends ChatJob {

    @Test
    public void aPhotoFromTheGalleryIsUploadedAndSent() throws Exception {
        String me = SignedIn.user(server, "photo_a").get("_id").getAsString();
        try (ChatPeer peer = new ChatPeer(server, "photo_b")) {
            FeedsUserChatListDetail chat = chatWith(peer, me, "send me the picture");
            // The image choice is used only after the chat reports media as allowed.
            Waits.withClock("media allowed by the server", () -> chat.getSendMedia() == 1);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.CAMERA);
            // Choosing an image opens the caption screen for a result; the test then runs that
            // screen itself.
            chat.findViewById(R.id.image_choose).performClick();
            Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
            assertEquals(ImagecaptionActivity.class.getName(), pick.getComponent().getClassName());

            // The caption screen asks the gallery; the gallery answers with a photo.
            Activity caption = Robolectric.buildActivity(ImagecaptionActivity.class, pick).setup().get();
            // The file name "beach.jpg" is what the peer's copy of the message is later found by.
            File photo = new File(caption.getCacheDir(), "beach.jpg");
            try (java.io.OutputStream out = new java.io.FileOutputStream(photo)) {
                // A 48x32 JPEG at quality 90; the row check below depends on its 3:2 shape.
                Bitmap.createBitmap(48, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // The caption screen's own pending request is answered with the photo file's Uri.
            shadowOf(caption).receiveResult(shadowOf(caption).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().setData(Uri.fromFile(photo)));
            ViewGroup form = (ViewGroup) ((ViewGroup) caption.findViewById(android.R.id.content)).getChildAt(0);
            // The form's third child is tapped to make the caption screen set its result, which is
            // read just after.
            form.getChildAt(2).performClick();
            // The caption screen's result code and intent are passed back to the chat's pending
            // image request.
            shadowOf(chat).receiveResult(pick, shadowOf(caption).getResultCode(), shadowOf(caption).getResultIntent());

            Waits.withClock("the photo at the peer", () -> peer.got("sio-feed-receive-chat-message", "beach.jpg"));
            List<JsonObject> media = server.store.find("chatMedia", m -> m.get("userId").getAsString().equals(me));
            assertEquals(1, media.size());
            // Exactly one upload by this user, with a stored size equal to the file's length in
            // bytes.
            assertEquals(photo.length(), media.get(0).get("size").getAsInt());
            List<JsonObject> sent = server.store.find("feedChatMessages", m -> m.has("media") && m.get("senderId").getAsString().equals(me));
            // The sent message carries the uploaded file's URL as its first media entry.
            assertEquals(media.get(0).get("url").getAsString(), sent.get(0).getAsJsonArray("media").get(0).getAsJsonObject().get("url").getAsString());
            assertEquals(1, sent.get(0).get("type").getAsInt());  // a photo, not a location (4)
            // The other phone gets the photo's address, which serves the photo.
            String pushed = peer.received.stream().filter(r -> r.startsWith("sio-feed-receive-chat-message ") && r.contains("beach.jpg")).findFirst().get();
            // Each recorded entry is "event json", so the text after the first space is parsed,
            // and payload.media[0].url is read from it.
            String url = JsonParser.parseString(pushed.substring(pushed.indexOf(' ') + 1)).getAsJsonObject().getAsJsonObject("payload")
                    .getAsJsonArray("media").get(0).getAsJsonObject().get("url").getAsString();
            try (java.io.InputStream in = new java.net.URL(url).openStream()) {
                // The bytes served at that URL must equal the photo file byte for byte.
                assertArrayEquals(Files.readAllBytes(photo.toPath()), in.readAllBytes());
            }
            // The sent row shows the photo itself (48x32, scaled to fill the row), not the square placeholder.
            RecyclerView messages = chat.findViewById(R.id.chatUserRecyclerView);
            Waits.withClock("the sent photo in its row", () -> {
                ImageView shown = (ImageView) row(messages, R.id.top_crop_imageview);
                if (shown == null || !(shown.getDrawable() instanceof BitmapDrawable)) return false;
                Bitmap bitmap = ((BitmapDrawable) shown.getDrawable()).getBitmap();
                // Checks a 3:2 shape without division: a 96x64 bitmap gives 96*32 = 3072 and 64*48
                // = 3072. A square 48x48 fails, since 48*32 does not equal 48*48.
                return bitmap.getWidth() * 32 == bitmap.getHeight() * 48;
            });
        }
    }

    @Test
    public void readMessagesAreMarkedSeenAndAReplyIsSentThenDeletedForEveryone() throws Exception {
        String me = SignedIn.user(server, "reply_a").get("_id").getAsString();
        try (ChatPeer peer = new ChatPeer(server, "reply_b")) {
            FeedsUserChatListDetail chat = chatWith(peer, me, "lunch at noon?");
            // A message that arrives while the chat is open is marked seen.
            Waits.withClock("the peer's profile", () -> chat.getSendMedia() == 1);
            peer.say(me, "or one?");
            // The peer receives an acknowledge event naming the user once the new message is
            // marked.
            Waits.withClock("the seen mark at the peer", () -> peer.got("sio-feed-chat-acknowledge-message", me));
            // Every message to the user, the first one included, must have messageStatus 3.
            assertTrue(server.store.find("feedChatMessages", m -> m.get("receiverId").getAsString().equals(me))
                    .stream().allMatch(m -> m.get("messageStatus").getAsInt() == 3));

            RecyclerView messages = chat.findViewById(R.id.chatUserRecyclerView);
            Waits.withClock("the peer's message", () -> row(messages, R.id.receiver_normal_message_layout) != null);
            // A long press selects the peer's message, and replyMessage then starts a reply that
            // quotes it.
            row(messages, R.id.receiver_normal_message_layout).performLongClick();
            chat.findViewById(R.id.replyMessage).performClick();
            ((EditText) chat.findViewById(R.id.chat_edit_text1)).setText("yes, see you");
            chat.findViewById(R.id.enter_chat1).performClick();
            Waits.withClock("the reply at the peer", () -> peer.got("sio-feed-receive-chat-message", "yes, see you"));
            JsonObject reply = server.store.find("feedChatMessages", m -> "yes, see you".equals(m.get("payload").getAsString())).get(0);
            JsonObject asked = server.store.find("feedChatMessages", m -> "lunch at noon?".equals(m.get("payload").getAsString())).get(0);
            // The reply's "reply" field holds the quoted message's _id.
            assertEquals(asked.get("_id").getAsString(), reply.get("reply").getAsString());

            Waits.withClock("the reply shown", () -> row(messages, R.id.send_text_replay_message) != null);
            row(messages, R.id.send_text_replay_message).performLongClick();
            chat.findViewById(R.id.deleteChat).performClick();
            // The main looper is run until idle so the confirmation dialog exists before it is
            // looked up.
            shadowOf(Looper.getMainLooper()).idle();
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            String id = reply.get("_id").getAsString();
            Waits.withClock("the reply gone at the peer", () -> peer.got("sio-feed-delete-user-chat", id));
            // Deleting for everyone removes the record from the store, not just marks it.
            assertNull(server.store.get("feedChatMessages", id));
        }
    }

    @Test
    public void theChatMenuBlocksThePeerThenDeletesTheConversation() throws Exception {
        String me = SignedIn.user(server, "menu_a").get("_id").getAsString();
        try (ChatPeer peer = new ChatPeer(server, "menu_b")) {
            FeedsUserChatListDetail chat = chatWith(peer, me, "see you there");
            Waits.withClock("the peer's profile", () -> chat.getSendMedia() == 1);
            chat.findViewById(R.id.menu_layout).performClick();
            // The menu opened by menu_layout is a popup, so its items are reached through
            // tapMenuItem.
            tapMenuItem(R.id.block);
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // The stub keys a block as "blockerId:blockedId".
            Waits.withClock("the block at the server", () -> server.store.get("blocks", me + ":" + peer.id) != null);

            chat.findViewById(R.id.menu_layout).performClick();
            tapMenuItem(R.id.delete);
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Deleting the conversation closes the chat screen.
            Waits.withClock("the chat closed", chat::isFinishing);
            JsonObject said = server.store.find("feedChatMessages", m -> "see you there".equals(m.get("payload").getAsString())).get(0);
            // The message is kept but marked deleted for the user, unlike the deletion for
            // everyone above.
            assertTrue(said.has("deletedFor") && said.getAsJsonArray("deletedFor").toString().contains(me));
        }
    }

    /** Taps the item with this id in the chat's menu (an androidx PopupMenu, shown in the newest popup window). */
    private static void tapMenuItem(int id) {
        // The newest popup window's content is a ListView whose adapter items are the menu's
        // MenuItems.
        android.widget.ListView list = (android.widget.ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int p = 0; p < list.getAdapter().getCount(); p++) {
            if (((android.view.MenuItem) list.getAdapter().getItem(p)).getItemId() == id) {
                // Clicks by position, with the position also used as the row id; no row view is
                // needed for the click.
                list.performItemClick(null, p, p);
                return;
            }
        }
        // Reached only when no item has this id.
        throw new AssertionError("no menu item " + id);
    }

    @Test
    public void aReceivedReplyToAPlaceShowsItsText() throws Exception {
        String me = SignedIn.user(server, "quote_a").get("_id").getAsString();
        try (ChatPeer peer = new ChatPeer(server, "quote_b")) {
            FeedsUserChatListDetail chat = chatWith(peer, me, "meet me there");
            RecyclerView messages = chat.findViewById(R.id.chatUserRecyclerView);
            Waits.withClock("the peer's message", () -> row(messages, R.id.receiver_normal_message_layout) != null);
            // The peer emits a raw place message (type 4) with a title but an empty image and
            // link, as the app's sender would not.
            peer.socket.emit("sio-feed-send-chat-message", new JSONObject().put("receiverId", me).put("payload", "")
                    .put("messageDocId", "place-" + System.nanoTime()).put("type", 4).put("fcrId", "")
                    .put("location", new JSONObject().put("title", "Main Road").put("image", "").put("link", "")));
            Waits.until("the place stored", () -> !server.store.find("feedChatMessages", m -> m.get("type").getAsInt() == 4).isEmpty());
            // The _id of the stored place is what the text reply below quotes.
            String place = server.store.find("feedChatMessages", m -> m.get("type").getAsInt() == 4).get(0).get("_id").getAsString();
            // A text reply quoting the place: its own row has no location, the quoted message has one.
            peer.socket.emit("sio-feed-send-chat-message", new JSONObject().put("receiverId", me).put("payload", "the blue door")
                    .put("messageDocId", "reply-" + System.nanoTime()).put("type", 0).put("fcrId", "").put("reply", place));
            Waits.withClock("the reply's row", () -> {
                // row sees only laid-out rows, so each poll scrolls to the newest message to get
                // the reply bound.
                messages.scrollToPosition(messages.getAdapter().getItemCount() - 1);
                return row(messages, R.id.receiver_replay_main_message) != null;
            });
            // The reply row shows its own text, even though the quoted message is a place.
            assertEquals("the blue door", ((TextView) row(messages, R.id.receiver_replay_main_message)).getText().toString());
        }
    }
}
