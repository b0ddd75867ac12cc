/*
 * Exercises the ad-creation screen: the choose and pickDate helpers fill in its choice sheets and
 * date pickers. A picture or video is handed back as the result of the picker the screen starts,
 * and then Save or Preview is pressed. The tests check five outcomes: a popup ad is stored unpaid
 * when payment fails, the price follows the stored country, and a missing picture is reported. A
 * refused ad opens no payment, and the home preview's video player is released when the preview
 * closes. afterQueuedTasks lets a test step through the screen's AsyncTask work and its
 * main-thread answers in order, instead of polling for a result.
 */
package com.chat.pickzon.commerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;
import com.chat.pickzon.R;
import com.chat.pickzon.app.activity.CreateAdsActivity;
import com.chat.pickzon.app.activity.HomePreviewActivity;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.tools.JobTest;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Waits;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.JsonObject;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.FutureTask;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A popup ad is composed, its picture uploaded and the ad stored; its payment is refused, so it stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class CreateAdJobTest extends JobTest {
    @Test
    public void popupAdIsStoredButStaysUnpaid() {
        JsonObject me = SignedIn.user(server, "advertiser");
        // Nothing in the app starts this screen; it is opened as its own.
        CreateAdsActivity ads = Robolectric.buildActivity(CreateAdsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreateAdsActivity.class)).setup().get();
        // Rows are chosen by position, so the inline labels hold only while the sheets keep this
        // order.
        choose(ads, R.id.adscreen, 1);   // Popup
        choose(ads, R.id.adduration, 0); // 30 sec
        choose(ads, R.id.adnumber, 0);   // 1
        // The start date is tomorrow. day is then advanced on the same object, so the end date
        // lands three days after the start.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        pickDate(ads, R.id.startdate, day);
        day.add(Calendar.DAY_OF_MONTH, 3);
        pickDate(ads, R.id.enddate, day);

        // Upload starts an activity for a result. The test answers that request itself with a
        // content Uri that it serves.
        ads.findViewById(R.id.upload).performClick();
        Uri picture = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 4x4 PNG at quality 100 gives the screen a real image to read and upload.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // The supplier returns a fresh stream on every open, so the picture can be read more than
        // once.
        shadowOf(ads.getContentResolver()).registerInputStreamSupplier(picture, () -> new ByteArrayInputStream(png.toByteArray()));
        // Delivers RESULT_OK with the Uri to the exact intent the screen started. This is how the
        // screen receives the picked picture.
        shadowOf(ads).receiveResult(shadowOf(ads).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(picture));

        ads.findViewById(R.id.save).performClick();
        // A toast starting with Payment failed marks the end of the flow. By then the ad must
        // already be stored.
        Waits.until("the refused payment", () -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("Payment failed"));
        // Exactly one ad for this user, with position Popup and paid false, shows that storing
        // happens even though payment does not succeed.
        List<JsonObject> stored = server.store.find("ads", a -> a.get("userId").getAsString().equals(me.get("_id").getAsString()));
        assertEquals(1, stored.size());
        assertEquals("Popup", stored.get(0).get("adposition").getAsString());
        assertFalse(stored.get(0).get("paid").getAsBoolean());
    }

    @Test
    public void anAdvertiserInIndiaIsPricedAtIndiasRate() {
        SignedIn.user(server, "desi");
        // Stored as a location lookup stores it: a string of its own, not the app's literal.
        SessionManager.getInstance(RuntimeEnvironment.getApplication()).setcountry(new String("india"));
        CreateAdsActivity ads = Robolectric.buildActivity(CreateAdsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreateAdsActivity.class)).setup().get();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        pickDate(ads, R.id.startdate, day);
        day.add(Calendar.DAY_OF_MONTH, 3);
        pickDate(ads, R.id.enddate, day);
        TextView amount = ads.findViewById(R.id.amount);
        // Three days at India's 100 a day, not the other countries' 5.
        Waits.until("India's price", () -> amount.getText().toString().endsWith(" 300"));
    }

    @Test
    public void aPopupAdSavedWithoutAPictureAsksForOne() {
        SignedIn.user(server, "hasty");
        CreateAdsActivity ads = Robolectric.buildActivity(CreateAdsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreateAdsActivity.class)).setup().get();
        choose(ads, R.id.adscreen, 1);   // Popup
        choose(ads, R.id.adduration, 0); // 30 sec
        choose(ads, R.id.adnumber, 0);   // 1
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        pickDate(ads, R.id.startdate, day);
        // Start and end are the same day, so the only thing missing from this popup ad is its
        // picture.
        pickDate(ads, R.id.enddate, day);

        ads.findViewById(R.id.save).performClick();
        // The check runs at once on Save, so the toast is asserted without waiting.
        assertEquals("Please select ad image", ShadowToast.getTextOfLatestToast());
    }

    /** A popup ad the server refuses to store (its session ended on another device) opens no payment for it. */
    @Test
    public void aRefusedAdOpensNoPayment() {
        String me = SignedIn.user(server, "lapsed").get("_id").getAsString();
        CreateAdsActivity ads = Robolectric.buildActivity(CreateAdsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreateAdsActivity.class)).setup().get();
        choose(ads, R.id.adscreen, 1);   // Popup
        choose(ads, R.id.adduration, 0); // 30 sec
        choose(ads, R.id.adnumber, 0);   // 1
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        pickDate(ads, R.id.startdate, day);
        pickDate(ads, R.id.enddate, day);
        ads.findViewById(R.id.upload).performClick();
        Uri picture = Uri.parse("content://media/external/images/media/9");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(ads.getContentResolver()).registerInputStreamSupplier(picture, () -> new ByteArrayInputStream(png.toByteArray()));
        shadowOf(ads).receiveResult(shadowOf(ads).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(picture));
        // Deleting every stored session of this user after sign-in makes the server refuse the ad,
        // while the screen still holds everything it needs to submit it.
        for (JsonObject session : server.store.find("sessions", s -> s.get("userId").getAsString().equals(me))) {
            server.store.remove("sessions", session.get("token").getAsString());
        }

        ads.findViewById(R.id.save).performClick();
        afterQueuedTasks(); // the picture's upload, whose answer asks to store the ad
        afterQueuedTasks(); // the refused ad
        // No toast at all: reaching payment would end in the Payment failed toast seen in the
        // first test, so its absence shows checkout was never opened.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /** A video previewed in the home screen's top slot and closed with cancel lets its player go. */
    @Test
    public void aHomeVideoPreviewClosedWithCancelReleasesItsPlayer() {
        SignedIn.user(server, "previewer");
        CreateAdsActivity ads = Robolectric.buildActivity(CreateAdsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreateAdsActivity.class)).setup().get();
        // Home screen with the Top slot, so the preview shows the video in its top player.
        choose(ads, R.id.adscreen, 0);   // Home
        choose(ads, R.id.adposition, 0); // Top
        ads.findViewById(R.id.upload).performClick();
        Uri video = Uri.parse("content://media/external/video/media/8");
        // No stream supplier is registered for this Uri. Only the delivery of the result is used
        // here.
        shadowOf(ads).receiveResult(shadowOf(ads).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(video));

        ads.findViewById(R.id.preview).performClick();
        // The preview was started by the create screen. Building it from the recorded intent gives
        // it the same extras.
        ActivityController<HomePreviewActivity> preview = Robolectric.buildActivity(HomePreviewActivity.class,
                shadowOf(ads).getNextStartedActivity()).setup();
        PlayerView top = preview.get().findViewById(R.id.video_player_view1);
        // Keeps a handle on the player's playback thread. That thread ending is the observable
        // sign that the player was released.
        Thread playback = ((ExoPlayer) top.getPlayer()).getPlaybackLooper().getThread();
        assertTrue(playback.isAlive());
        preview.get().findViewById(R.id.cancel).performClick();
        // Robolectric does not advance the lifecycle on finish, so pause, stop and destroy are
        // driven through the controller.
        assertTrue(preview.get().isFinishing());
        preview.pause().stop().destroy();
        Waits.until("the preview's player released", () -> !playback.isAlive());
    }

    /** Waits until the tasks queued so far on AsyncTask's serial executor are done, then runs their answers on the main looper. */
    private static void afterQueuedTasks() {
        // An empty task is queued behind everything already on SERIAL_EXECUTOR. Since that
        // executor runs tasks one at a time in order, this task finishing means all earlier ones
        // are done.
        FutureTask<Void> last = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(last);
        Waits.until("the queued tasks", last::isDone);
        // AsyncTask posts its onPostExecute answers to the main looper, so idling the looper runs
        // them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens a choice sheet and taps its row. */
    private static void choose(CreateAdsActivity ads, int field, int row) {
        ads.findViewById(field).performClick();
        ListView list = ads.findViewById(R.id.conditionlist);
        // performItemClick needs a row view, so one is built from the adapter. row is passed as
        // both the position and the id.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }

    private static void pickDate(CreateAdsActivity ads, int field, Calendar day) {
        ads.findViewById(field).performClick();
        // Each date field opens a DatePickerDialog, taken here as the latest dialog.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH is zero-based, as DatePicker's month argument is, so it is passed
        // unchanged.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets work posted by the date's listener finish before the next
        // field is touched.
        shadowOf(ads.getMainLooper()).idle();
    }
}
