package com.chat.pickzon.chat;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import com.chat.pickzon.R;
import com.chat.pickzon.app.activity.SecretChatViewActivity;
import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.tools.SignedIn;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J6: a secret chat opened as SelectSecretChatContact opens it; a typed message is stored in the SQLite chat store. */
@RunWith(RobolectricTestRunner.class)
public class SecretChatJobTest extends ChatJob {
    @Test
    public void aSentSecretMessageIsStored() throws Exception {
        SignedIn.user(server, "secret_a");
        try (ChatPeer peer = new ChatPeer(server, "secret_b")) {
            Intent open = new Intent(RuntimeEnvironment.getApplication(), SecretChatViewActivity.class)
                    .putExtra("receiverUid", "555").putExtra("receiverName", "secret_b").putExtra("documentId", peer.id)
                    .putExtra("Username", "secret_b").putExtra("Image", "").putExtra("type", 0).putExtra("msisdn", "555");
            Activity chat = Robolectric.buildActivity(SecretChatViewActivity.class, open).setup().get();
            ((EditText) chat.findViewById(R.id.chat_edit_text1)).setText("burn after reading");
            chat.findViewById(R.id.enter_chat1).performClick();

            boolean stored;
            try (android.database.Cursor c = CoreController.getDBInstance(chat).getReadableDatabase().rawQuery(
                            "SELECT 1 FROM ChatMessages WHERE MessageData LIKE ?", new String[] {"%burn after reading%"})) {
                stored = c.moveToFirst();
            }
            assertTrue(stored);
        }
    }
}
