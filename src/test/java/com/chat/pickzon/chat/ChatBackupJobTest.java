package com.chat.pickzon.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import androidx.appcompat.app.AlertDialog;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.chat.pickzon.R;
import com.chat.pickzon.app.activity.Chatbackup;
import com.chat.pickzon.core.ActivityLauncher;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Waits;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * J8: the chat backup screen (ActivityLauncher.launchChatBackup; nothing calls it). Picking the phone's Google
 * account connects to Drive, which is a stand-in that is never connected: the screen says the sign-in failed.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatBackupJobTest extends ChatJob {

    @Test
    public void choosingAnAccountReportsThatDriveCannotBeReached() {
        SignedIn.user(server, "backup_a");
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("backup.a@gmail.test", "com.google"));
        Activity home = openHome();
        ActivityLauncher.launchChatBackup(home);
        Activity backup = Robolectric.buildActivity(Chatbackup.class, shadowOf(home).getNextStartedActivity()).setup().get();

        backup.findViewById(R.id.accountmain).performClick();
        Dialog accounts = ShadowDialog.getLatestDialog();
        RecyclerView list = accounts.findViewById(R.id.listView1);
        Waits.withClock("the phone's account", () -> list.findViewHolderForAdapterPosition(0) != null);
        TextView account = (TextView) list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("backup.a@gmail.test", account.getText().toString());
        account.performClick();

        // Among the shown dialogs: the home screen behind may show one of its own meanwhile.
        Waits.withClock("the sign-in failure", () -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof AlertDialog
                && d.isShowing() && "Try with different account".contentEquals(((TextView) d.findViewById(android.R.id.message)).getText())));
    }
}
