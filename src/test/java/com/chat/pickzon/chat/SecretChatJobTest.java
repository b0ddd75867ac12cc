/*
 * Exercises the secret-chat screens in three tests. The first opens the chat screen directly from
 * an intent naming the peer and sends a text. It checks that the text landed in the local SQLite
 * ChatMessages table and at the peer's socket, then has the peer answer on the same event and
 * expects one more list item. The second picks a timer in the dialog and rebuilds the screen from
 * the same intent to see the choice survive. The third opens the contact picker from the secret
 * chat list and checks that a search typed and then cleared leaves the picker running.
 */
package com.chat.pickzon.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;
import com.chat.pickzon.R;
import com.chat.pickzon.app.activity.SecretChatList;
import com.chat.pickzon.app.activity.SecretChatViewActivity;
import com.chat.pickzon.app.activity.SelectSecretChatContact;
import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Waits;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J6: a secret chat opened as SelectSecretChatContact opens it; a typed message is stored in the SQLite chat store and
 * reaches the other user, whose secret message the screen shows. */
@RunWith(RobolectricTestRunner.class)
public class SecretChatJobTest extends ChatJob {
    @Test
    public void aSentSecretMessageIsStoredAndDeliveredAndTheAnswerShown() throws Exception {
        String me = SignedIn.user(server, "secret_a").get("_id").getAsString();
        try (ChatPeer peer = new ChatPeer(server, "secret_b")) {
            openHome();
            // documentId carries the peer's id, while receiverUid and msisdn carry the same value.
            // The type extra is put as an int.
            Intent open = new Intent(RuntimeEnvironment.getApplication(), SecretChatViewActivity.class)
                    .putExtra("receiverUid", "555").putExtra("receiverName", "secret_b").putExtra("documentId", peer.id)
                    .putExtra("Username", "secret_b").putExtra("Image", "").putExtra("type", 0).putExtra("msisdn", "555");
            Activity chat = Robolectric.buildActivity(SecretChatViewActivity.class, open).setup().get();
            ((EditText) chat.findViewById(R.id.chat_edit_text1)).setText("burn after reading");
            chat.findViewById(R.id.enter_chat1).performClick();

            boolean stored;
            // Wrapping the text in % makes LIKE match any MessageData that holds it anywhere.
            // moveToFirst is true only if at least one row came back, and the try block closes the
            // cursor.
            try (android.database.Cursor c = CoreController.getDBInstance(chat).getReadableDatabase().rawQuery(
                            "SELECT 1 FROM ChatMessages WHERE MessageData LIKE ?", new String[] {"%burn after reading%"})) {
                stored = c.moveToFirst();
            }
            assertTrue(stored);
            Waits.withClock("the message at the peer", () -> peer.got("sc_message", "burn after reading"));

            android.widget.Adapter shown = ((android.widget.ListView) chat.findViewById(R.id.list_view_messages)).getAdapter();
            // The count is taken before the peer answers, so the wait can expect exactly one item
            // more than it is now.
            int before = shown.getCount();
            long id = System.currentTimeMillis();
            peer.socket.emit("sc_message", new JSONObject().put("from", peer.id).put("to", me).put("type", 0).put("payload", "burnt")
                    .put("id", id).put("toDocId", peer.id + "-" + me + "-" + id).put("chat_type", "secret"));
            Waits.withClock("the peer's message shown", () -> shown.getCount() == before + 1);
        }
    }

    @Test
    public void aChosenTimerIsKeptWhenTheChatOpensAgain() throws Exception {
        SignedIn.user(server, "secret_d");
        try (ChatPeer peer = new ChatPeer(server, "secret_e")) {
            openHome();
            Intent open = new Intent(RuntimeEnvironment.getApplication(), SecretChatViewActivity.class)
                    .putExtra("receiverUid", "556").putExtra("receiverName", "secret_e").putExtra("documentId", peer.id)
                    .putExtra("Username", "secret_e").putExtra("Image", "").putExtra("type", 0).putExtra("msisdn", "556");
            Activity chat = Robolectric.buildActivity(SecretChatViewActivity.class, open).setup().get();
            chat.findViewById(R.id.timer).performClick();
            Dialog timers = ShadowDialog.getLatestDialog();
            NumberPicker picker = timers.findViewById(R.id.numberPicker1);
            // The wheel is set to index 0, and the listener call below reports a move from index 4
            // to index 0. The label expected afterwards is "5 sec".
            picker.setValue(0);
            // The wheel's report of its scroll to "5 seconds" (a scroll needs drawn frames to move it).
            ((NumberPicker.OnValueChangeListener) chat).onValueChange(picker, 4, 0);
            timers.findViewById(R.id.button2).performClick();
            assertEquals("5 sec", ((TextView) chat.findViewById(R.id.tvSecretTimer)).getText().toString());

            // A second activity built from the same intent must show the chosen timer again,
            // without the dialog being touched.
            Activity again = Robolectric.buildActivity(SecretChatViewActivity.class, open).setup().get();
            assertEquals("5 sec", ((TextView) again.findViewById(R.id.tvSecretTimer)).getText().toString());
        }
    }

    @Test
    public void aSearchTypedAndClearedWithNoContactsKeepsThePickerOpen() {
        // No peer is created in this test, so the picker is expected to have no contacts to
        // search.
        SignedIn.user(server, "secret_c");
        Activity list = Robolectric.buildActivity(SecretChatList.class).setup().get();
        list.findViewById(R.id.chatIcon).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(SelectSecretChatContact.class.getName(), open.getComponent().getClassName());
        Activity picker = Robolectric.buildActivity(SelectSecretChatContact.class, open).setup().get();

        picker.findViewById(R.id.search).performClick();
        EditText search = picker.findViewById(R.id.etSearch);
        // Typing a letter and then clearing the field runs the search on a non-empty query and
        // then an empty one.
        search.setText("a");
        search.setText("");
        assertFalse(picker.isFinishing());
    }
}
