/*
 * Follows a listing through the marketplace. A listing is posted from the category and subcategory
 * pickers with a device photo. It is then checked on the marketplace grid and its own page, and
 * sharing it must download the uploaded photo. For listings planted in the store, the owner edits
 * the price from the owner's list, an edit with an emptied field is refused, and a listing is
 * marked sold. The selling helper finds the owner's grid in an attached UserListingFragment, type
 * fills the form's text fields row by row, and addPhoto answers the photo picker with a generated
 * JPEG. Photo checks compare decoded pixels with the colour that JPEG was made from.
 */
package com.chat.pickzon.commerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.chat.pickzon.R;
import com.chat.pickzon.app.activity.LetgoActivity;
import com.chat.pickzon.app.activity.ListinguserActivity;
import com.chat.pickzon.app.activity.MyListingActivity;
import com.chat.pickzon.app.activity.UserListingFragment;
import com.chat.pickzon.app.new_ui.views.activitys.MyAdsActvity;
import com.chat.pickzon.app.new_ui.views.activitys.CategoryMainActivity;
import com.chat.pickzon.app.new_ui.views.activitys.CommanAdPostActivity;
import com.chat.pickzon.app.new_ui.views.activitys.EditAdPostActivity;
import com.chat.pickzon.stubserver.AccountEndpoints;
import com.chat.pickzon.stubserver.CoinEndpoints;
import com.chat.pickzon.tools.AppPicker;
import com.chat.pickzon.tools.JobTest;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Views;
import com.chat.pickzon.tools.Waits;
import com.google.gson.JsonObject;
import java.io.InputStream;
import java.net.URL;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** A seller posts a listing from the category picker (with a photo from the device) and edits it from its owner's view. */
@RunWith(RobolectricTestRunner.class)
public class ListingPostJobTest extends JobTest {
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the photo is decoded
    public void pickedCategoryFormPostsTheListing() throws Exception {
        String me = SignedIn.user(server, "vendor").get("_id").getAsString();
        // As ListingFragment's "post ad" opens the picker.
        CategoryMainActivity picker = Robolectric.buildActivity(CategoryMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CategoryMainActivity.class).putExtra("callBack", "no")).setup().get();
        ListView categories = picker.findViewById(R.id.categorylist);
        Waits.until("the categories", () -> categories.getAdapter() != null && categories.getAdapter().getCount() > 0);
        // The first category's picker button brings in a fragment tagged SubCategoryFragment. The
        // wait below allows for that fragment not being attached yet.
        categories.getAdapter().getView(0, null, categories).findViewById(R.id.picker).performClick();
        Waits.until("the subcategories", () -> {
            Fragment two = picker.getSupportFragmentManager().findFragmentByTag("SubCategoryFragment");
            ListView subs = two == null ? null : two.requireView().findViewById(R.id.subcategorylist);
            return subs != null && subs.getAdapter() != null && subs.getAdapter().getCount() > 0;
        });
        ListView subs = picker.getSupportFragmentManager().findFragmentByTag("SubCategoryFragment").requireView().findViewById(R.id.subcategorylist);
        // Tapping the first subcategory's name starts the posting form, checked by class name
        // next.
        subs.getAdapter().getView(0, null, subs).findViewById(R.id.name).performClick();
        Intent next = shadowOf(picker).getNextStartedActivity();
        assertEquals(CommanAdPostActivity.class.getName(), next.getComponent().getClassName());

        CommanAdPostActivity form = Robolectric.buildActivity(CommanAdPostActivity.class, next).setup().get();
        RecyclerView fields = form.findViewById(R.id.custom_view_RecyclerView);
        // The form has three field rows. type fills them in order, so the first value becomes the
        // title and the second the price.
        Waits.until("the form's fields", () -> fields.getAdapter() != null && fields.getAdapter().getItemCount() == 3);
        type(fields, "Blue bicycle", "4500", "Barely ridden");
        addPhoto(form);

        form.findViewById(R.id.save).performClick();
        // The store is polled until a listing with this user's id appears, then that first match
        // is read.
        Waits.until("the listing stored", () -> !server.store.find("listings", l -> me.equals(l.get("userId").getAsString())).isEmpty());
        JsonObject bike = server.store.find("listings", l -> me.equals(l.get("userId").getAsString())).get(0);
        assertEquals("Blue bicycle", bike.get("title").getAsString());
        assertEquals("4500", bike.get("price").getAsString());
        // The marketplace's card shows the uploaded photo, not the placeholder.
        LetgoActivity mall = Robolectric.buildActivity(LetgoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LetgoActivity.class).putExtra("callPage", "golive")).setup().get();
        RecyclerView grid = mall.findViewById(R.id.listingListGrid);
        Waits.until("the listings", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 1);
        // The grid is laid out on every attempt, so a row that appears late exists before
        // getChildAt(0) is read.
        Waits.withClock("the card's photo", () -> {
            Views.layOut(grid);
            ImageView card = grid.getChildAt(0).findViewById(R.id.image_view);
            return Views.shows(card, 0xff3366cc);
        });
        // The listing's page shows the photo and shares it: the download's address serves the uploaded photo.
        grid.getChildAt(0).findViewById(R.id.cardViewMain).performClick();
        ListinguserActivity page = Robolectric.buildActivity(ListinguserActivity.class, shadowOf(mall).getNextStartedActivity()).setup().get();
        Waits.until("the listing's title", () -> "Blue bicycle".equals(((TextView) page.findViewById(R.id.title)).getText().toString()));
        Waits.withClock("the page's photo", () -> {
            Views.layOut(page.findViewById(R.id.imageSlider));
            ImageView photo = page.findViewById(R.id.iv_auto_image_slider);
            return photo != null && Views.shows(photo, 0xff3366cc);
        });
        page.findViewById(R.id.share).performClick();
        // Sharing enqueues a DownloadManager request. Index 0 is the first request the shadow
        // recorded.
        DownloadManager.Request download = shadowOf((DownloadManager) page.getSystemService(DownloadManager.class)).getRequest(0);
        // The download's address must equal the imageurl stored on the listing.
        assertEquals(bike.get("imageurl").getAsString(), shadowOf(download).getUri().toString());
        // Reading that address and decoding the bytes checks the photo itself, not only its
        // address.
        try (InputStream photo = new URL(shadowOf(download).getUri().toString()).openStream()) {
            assertTrue(Views.shows(BitmapFactory.decodeStream(photo), 0xff3366cc));
        }
    }

    @Test
    public void ownerEditsTheListingsPrice() {
        JsonObject owner = SignedIn.user(server, "lender");
        JsonObject lamp = CoinEndpoints.addListing(server.store, owner, "cat3", "Desk lamp", "900");
        // An image address and a subcategory id are set on the planted listing before any screen
        // reads it.
        lamp.addProperty("imageurl", "https://media.cloudfront.net/uploads/ads/lamp.png");
        lamp.addProperty("subcategoryid", "c2s1");
        // My listings (the marketplace's "my ads" menu), the selling tab's row menu: edit.
        MyAdsActvity menu = Robolectric.buildActivity(MyAdsActvity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyAdsActvity.class)).setup().get();
        // The listing item starts MyListingActivity, which is built here from the recorded intent.
        menu.findViewById(R.id.listing).performClick();
        MyListingActivity mine = Robolectric.buildActivity(MyListingActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        // selling is called afresh each time because the fragment's view may not exist on the
        // first tries.
        Waits.until("my listings", () -> selling(mine) != null && selling(mine).getAdapter() != null && selling(mine).getAdapter().getCount() == 1);
        // On a row, the view with id remove opens the row's popup menu. Its edit item starts the
        // edit form.
        selling(mine).getAdapter().getView(0, null, selling(mine)).findViewById(R.id.remove).performClick();
        PopupMenu rowMenu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(rowMenu).getOnMenuItemClickListener().onMenuItemClick(rowMenu.getMenu().findItem(R.id.edit));
        Intent next = shadowOf(mine).getNextStartedActivity();
        assertEquals(EditAdPostActivity.class.getName(), next.getComponent().getClassName());

        EditAdPostActivity edit = Robolectric.buildActivity(EditAdPostActivity.class, next).setup().get();
        RecyclerView fields = edit.findViewById(R.id.custom_view_RecyclerView);
        Waits.until("the form's fields", () -> fields.getAdapter() != null && fields.getAdapter().getItemCount() == 3);
        // The title is kept and the price changes from 900 to 750. The stored listing must show
        // 750 with the same title.
        type(fields, "Desk lamp", "750", "Brass, with bulb");
        edit.findViewById(R.id.save).performClick();
        Waits.until("the new price stored", () -> "750".equals(lamp.get("price").getAsString()));
        assertEquals("Desk lamp", lamp.get("title").getAsString());
    }

    /** A field emptied on the edit form is refused on Save: the listing keeps its price. */
    @Test
    public void anEmptiedFieldIsNotSaved() {
        JsonObject lamp = CoinEndpoints.addListing(server.store, SignedIn.user(server, "tinker"), "cat3", "Wall lamp", "300");
        lamp.addProperty("imageurl", "https://media.cloudfront.net/uploads/ads/lamp.png");
        lamp.addProperty("subcategoryid", "c2s1");
        MyAdsActvity menu = Robolectric.buildActivity(MyAdsActvity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyAdsActvity.class)).setup().get();
        menu.findViewById(R.id.listing).performClick();
        MyListingActivity mine = Robolectric.buildActivity(MyListingActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        Waits.until("my listings", () -> selling(mine) != null && selling(mine).getAdapter() != null && selling(mine).getAdapter().getCount() == 1);
        selling(mine).getAdapter().getView(0, null, selling(mine)).findViewById(R.id.remove).performClick();
        PopupMenu rowMenu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(rowMenu).getOnMenuItemClickListener().onMenuItemClick(rowMenu.getMenu().findItem(R.id.edit));
        EditAdPostActivity edit = Robolectric.buildActivity(EditAdPostActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        RecyclerView fields = edit.findViewById(R.id.custom_view_RecyclerView);
        Waits.until("the form's fields", () -> fields.getAdapter() != null && fields.getAdapter().getItemCount() == 3);
        // The empty second value clears the price field.
        type(fields, "Wall lamp", "", "Brass");
        edit.findViewById(R.id.save).performClick();
        // The check runs at once on Save, so the toast is asserted without waiting, and the stored
        // price stays 300.
        assertEquals("Please Enter All Fields.", ShadowToast.getTextOfLatestToast());
        assertEquals("300", lamp.get("price").getAsString());
    }

    @Test
    public void ownerMarksAListingSold() {
        JsonObject lamp = CoinEndpoints.addListing(server.store, SignedIn.user(server, "mover"), "cat3", "Floor lamp", "1200");
        MyAdsActvity menu = Robolectric.buildActivity(MyAdsActvity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyAdsActvity.class)).setup().get();
        menu.findViewById(R.id.listing).performClick();
        MyListingActivity mine = Robolectric.buildActivity(MyListingActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        Waits.until("my listings", () -> selling(mine) != null && selling(mine).getAdapter() != null && selling(mine).getAdapter().getCount() == 1);
        // markassold asks for confirmation. After the positive button, issold must become 1 on the
        // stored listing.
        selling(mine).getAdapter().getView(0, null, selling(mine)).findViewById(R.id.markassold).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Waits.until("the listing sold", () -> lamp.get("issold").getAsInt() == 1);
    }

    /**
     * Returns the list of the first attached UserListingFragment that has a view. Null means none
     * is ready, which callers treat as not loaded yet.
     */
    private static GridView selling(MyListingActivity mine) {
        for (Fragment f : mine.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserListingFragment && f.getView() != null) return f.getView().findViewById(R.id.list);
        }
        return null;
    }

    /**
     * Lays the list out first so its rows exist. Value i goes into the textFieldTextView of row i,
     * so there must be no more values than laid-out rows.
     */
    private static void type(RecyclerView fields, String... values) {
        Views.layOut(fields);
        for (int i = 0; i < values.length; i++) {
            ((TextView) fields.getChildAt(i).findViewById(R.id.textFieldTextView)).setText(values[i]);
        }
    }

    /** The add tile opens the app's picker, which lists the device's photos; one small JPEG is picked. */
    private static void addPhoto(CommanAdPostActivity form) throws Exception {
        // CAMERA is granted before the tap, so no permission prompt stands between the tile and
        // the picker it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        RecyclerView photos = form.findViewById(R.id.product_image_list);
        Views.layOut(photos);
        // The add tile is in the first row of the photo list.
        photos.getChildAt(0).findViewById(R.id.addnew).performClick();
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        // Answers the recorded picker intent with a JPEG named bike.jpg. Its colour is the one
        // checked later on the card and the page.
        AppPicker.pickPhoto(form, pick, "bike.jpg", 0xff3366cc);
    }
}
