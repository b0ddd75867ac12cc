package com.chat.pickzon.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.chat.pickzon.R;
import com.chat.pickzon.app.activity.IntialLoaderActivityScimbo;
import com.chat.pickzon.app.activity.ListingProfileActivity;
import com.chat.pickzon.app.activity.SettingActivity;
import com.chat.pickzon.app.new_ui.views.activitys.MoreDetailActivityNew;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.tools.JobTest;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Waits;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * J17: the older screens the app still opens: SettingActivity, from the More list's "Mall Settings"
 * (ListingProfileActivity's settings row). NewHomeScreenActivty/HomeFragment, HomePreviewActivity and
 * NotificationSettingActivity have no opener reachable from the start (see the README).
 */
@RunWith(RobolectricTestRunner.class)
public class OlderScreensJobTest extends JobTest {
    @Test
    public void mallSettingsLogOutClearsTheSessionAndRestarts() {
        Application app = RuntimeEnvironment.getApplication();
        SignedIn.user(server, "ivana");
        Activity listing = mallSettings();
        listing.findViewById(R.id.setting).performClick();
        Activity settings = next(listing, SettingActivity.class);
        shadowOf(app).clearNextStartedActivities();

        settings.findViewById(R.id.logout).performClick();
        Waits.until("the confirm dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(app.getMainLooper()).idle();
        assertFalse(SessionManager.getInstance(app).getlogin());
        assertEquals(IntialLoaderActivityScimbo.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** The More screen's "Mall Settings" row: ListingProfileActivity. */
    static Activity mallSettings() {
        MoreDetailActivityNew more = Robolectric.buildActivity(MoreDetailActivityNew.class,
                new Intent(RuntimeEnvironment.getApplication(), MoreDetailActivityNew.class)).setup().get();
        RecyclerView list = more.findViewById(R.id.more_page_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 8000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if ("Mall Settings".contentEquals(((TextView) row.findViewById(R.id.textView)).getText())) {
                row.findViewById(R.id.relativeLayout).performClick();
            }
        }
        return next(more, ListingProfileActivity.class);
    }

    static Activity next(Activity from, Class<? extends Activity> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }
}
