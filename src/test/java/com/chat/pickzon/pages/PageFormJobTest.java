/*
 * Robolectric tests that create a page through the app's form, edit it, and check what the stub
 * server in server (from JobTest) stored. Robolectric only records the intents an activity starts,
 * so each test builds the next screen itself from shadowOf(...).getNextStartedActivity(). That is
 * how the path runs from PageList to CreatePage, and from PageDetail to CreatePage again. Replies
 * arrive asynchronously, so each step that needs loaded data waits on Waits.until. openSearchTab
 * and menu are static and package-visible so other page tests reuse them, and openSearchTab must
 * run before a form opens.
 */
package com.chat.pickzon.pages;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.page.CreatePage;
import com.chat.pickzon.app.new_ui.views.activitys.page.PageDetail;
import com.chat.pickzon.app.new_ui.views.activitys.page.PageList;
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils;
import com.chat.pickzon.stubserver.PagesEndpoints;
import com.chat.pickzon.tools.HomeScreen;
import com.chat.pickzon.tools.JobTest;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Waits;
import com.google.gson.JsonObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J4: create a page (my pages' create button) and edit it (PageDetail's menu, Edit). */
@RunWith(RobolectricTestRunner.class)
public class PageFormJobTest extends JobTest {
    /**
     * Runs after every test, pass or fail, to close the home screen that openSearchTab opened.
     */
    @After
    public void closeApp() {
        HomeScreen.close();
    }

    @Test
    public void createAPageThenEditIt() {
        // Kept to find the created page later, because the stored page carries its owner in
        // userId.
        String me = SignedIn.user(server, "noor").get("_id").getAsString();
        // Must come before the form opens, since the form needs the Places key this waits for.
        openSearchTab();
        PageList pages = Robolectric.buildActivity(PageList.class).setup().get();
        pages.findViewById(R.id.create_page_txt).performClick();
        // Built from the intent the create button started, so the form gets whatever extras
        // PageList put on it.
        CreatePage form = Robolectric.buildActivity(CreatePage.class, shadowOf(pages).getNextStartedActivity()).setup().get();
        // The lists load in the background. The category list must hold more than its heading row,
        // and the countries must be in before the location dialog can list them.
        Waits.until("the form's lists", () -> form.getArrayList().size() > 1 && countriesLoaded(form));
        ((EditText) form.findViewById(R.id.page_name)).setText("Green Grocers");
        ((EditText) form.findViewById(R.id.tagLine)).setText("Fresh vegetables every single day");
        ((EditText) form.findViewById(R.id.about_page)).setText("A family shop selling fruit and vegetables from local farms since 1990.");
        // Row 0 is the "Category" heading, so row 1 is the first real category, which the store
        // check below expects to be "Food".
        pick(form, R.id.categorText, 1);
        pick(form, R.id.companySizeText, 0);
        pick(form, R.id.companyTypeText, 1);
        // Opens the location dialog. Its reference is kept in place because the country dialog
        // opened next becomes the latest dialog.
        form.findViewById(R.id.locationtxt).performClick();
        Dialog place = ShadowDialog.getLatestDialog();
        place.findViewById(R.id.selectLocation).performClick();
        RecyclerView countries = ShadowDialog.getLatestDialog().findViewById(R.id.listCountries);
        // A RecyclerView creates no view holders until it is measured and laid out, and
        // Robolectric does neither on its own.
        countries.measure(0, 0);
        countries.layout(0, 0, 1000, 2000);
        // Taps the first country, which closes nothing here; city, state and zip are then typed
        // into the first dialog through place.
        countries.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.upperlayout).performClick();
        ((EditText) place.findViewById(R.id.cityadd)).setText("Pune");
        ((EditText) place.findViewById(R.id.stateAdd)).setText("Maharashtra");
        ((EditText) place.findViewById(R.id.zipCode)).setText("411001");
        // Saves the location into the form before it is submitted.
        place.findViewById(R.id.imageSave).performClick();
        form.findViewById(R.id.submit).performClick();

        // The form finishes only after the server has accepted the page. The intent it then starts
        // is checked next.
        Waits.until("the page list again", () -> form.isFinishing());
        assertEquals(PageList.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        // The store holds one page for this user at this point, so get(0) is that page.
        JsonObject page = server.store.find("pages", p -> p.get("userId").getAsString().equals(me)).get(0);
        assertEquals("Green Grocers", page.get("pageName").getAsString());
        assertEquals("Food", page.get("category").getAsString());
        assertEquals("Pune", page.getAsJsonObject("location").get("city").getAsString());

        // Pages are keyed by id, while users are keyed by _id.
        String id = page.get("id").getAsString();
        PageDetail detail = Robolectric.buildActivity(PageDetail.class,
                new Intent(RuntimeEnvironment.getApplication(), PageDetail.class).putExtra("pageid", id)).setup().get();
        // PageDetail loads the page asynchronously, so the menu is opened only once the header
        // shows the stored name.
        Waits.until("the page's header", () -> "Green Grocers".contentEquals(((TextView) detail.findViewById(R.id.pageNameTxt)).getText()));
        detail.findViewById(R.id.kabadots).performClick();
        menu("Edit");
        CreatePage edit = Robolectric.buildActivity(CreatePage.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        EditText name = edit.findViewById(R.id.page_name);
        // Waits until the form shows the stored name, so the text typed next is not replaced by
        // the values loading in.
        Waits.until("the page's values in the form", () -> "Green Grocers".contentEquals(name.getText()));
        name.setText("Green Grocers Pune");
        ((EditText) edit.findViewById(R.id.tagLine)).setText("Local fruit picked each day");
        // The size and type lists load apart from the page's values, and each must hold more than
        // one row before a row is picked.
        Waits.until("the size and type lists", () -> edit.getCompanySize().size() > 1 && edit.getCompanyType().size() > 1);
        pick(edit, R.id.companySizeText, 1);
        pick(edit, R.id.companyTypeText, 0);
        // The location dialog opens again. Only the city is changed, so the test relies on the
        // rest being kept.
        edit.findViewById(R.id.locationtxt).performClick();
        Dialog moved = ShadowDialog.getLatestDialog();
        ((EditText) moved.findViewById(R.id.cityadd)).setText("Mumbai");
        moved.findViewById(R.id.imageSave).performClick();
        edit.findViewById(R.id.submit).performClick();
        // The tag line is stored in the page's title field, as the next check shows.
        Waits.until("the page renamed", () -> "Green Grocers Pune".equals(server.store.get("pages", id).get("pageName").getAsString()));
        assertEquals("Local fruit picked each day", server.store.get("pages", id).get("title").getAsString());
        assertEquals("Mumbai", server.store.get("pages", id).getAsJsonObject("location").get("city").getAsString());
        // The started intent carries from=edit, the same extra the second test passes to open
        // CreatePage as an edit form.
        detail.findViewById(R.id.pageNameTxt).performClick(); // the page name is the other way to the edit form
        assertEquals("edit", shadowOf(detail).getNextStartedActivity().getStringExtra("from"));
    }

    /** The category list's first row is its "Category" heading: picked in the edit form, it asks for a category. */
    @Test
    public void theCategoryHeadingIsNotSavedFromTheEditForm() {
        // Signs in the user whose page the edit form will open.
        String me = SignedIn.user(server, "rania").get("_id").getAsString();
        // The edit form needs the Places key, as the create form does.
        openSearchTab();
        // The page is written straight into the store rather than made through the form.
        JsonObject page = PagesEndpoints.createPage(server.store, me, "Green Grocers", "Food");
        // Gives the page the other values the edit form loads, so the heading pick is the reason
        // the submit is refused.
        page.addProperty("title", "Fresh vegetables every single day");
        page.addProperty("companySize", "1-10");
        page.addProperty("companyType", "Shop");
        page.getAsJsonObject("location").addProperty("locationName", "Pune");
        // Opened with the same from and pageid extras that PageDetail's edit path puts on its
        // intent.
        CreatePage edit = Robolectric.buildActivity(CreatePage.class, new Intent(RuntimeEnvironment.getApplication(), CreatePage.class)
                .putExtra("from", "edit").putExtra("pageid", page.get("id").getAsString())).setup().get();
        // The stored category must have reached the form before row 0 is picked. Otherwise the
        // loaded value could land after the pick.
        Waits.until("the page's category and the list", () -> "Food".contentEquals(((TextView) edit.findViewById(R.id.categorText)).getText())
                && edit.getArrayList().size() > 1);
        // Row 0 is the list's "Category" heading.
        pick(edit, R.id.categorText, 0);
        edit.findViewById(R.id.submit).performClick();
        // The refusal is a toast, and the form does not send anything.
        assertEquals("Select Category", ShadowToast.getTextOfLatestToast());
    }

    /** The home's search tab: it loads the settings, which hold the Places key that the page and job forms need. */
    static void openSearchTab() {
        // Tab index 4 is the search tab. Opening it loads the settings that hold the key.
        HomeScreen.tab(HomeScreen.open().get(), 4);
        // Polls until PickzonAppUtils holds a non-empty key, which both forms read.
        Waits.until("the Places key", () -> !PickzonAppUtils.INSTANCE.getPassGKey().isEmpty());
    }

    /**
     * Used inside Waits.until as a poll condition.
     */
    private static boolean countriesLoaded(CreatePage form) {
        try {
            // Any RuntimeException from the getter is taken as "not loaded yet", so the wait keeps
            // polling instead of failing the test.
            return !form.getPayloadCountries().isEmpty();
        } catch (RuntimeException notYet) {
            return false;
        }
    }

    /** Taps a picker field and the list dialog's row. */
    private static void pick(CreatePage form, int field, int row) {
        // The tap opens a list dialog, which becomes the latest dialog that is read next.
        form.findViewById(field).performClick();
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        // Passes row as both position and id, with no row view, so the list's item listener gets
        // the row index.
        list.performItemClick(null, row, row);
    }

    /** Taps the row titled title in the popup menu last shown (an appcompat PopupMenu's list). */
    static void menu(String title) {
        // The popup's content view is its ListView of titles.
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Compares each row's item as text and taps every row that matches, not only the
            // first.
            if (title.equals(String.valueOf(list.getAdapter().getItem(i)))) list.performItemClick(null, i, i);
        }
        // Runs the work the menu click posted to the main thread, such as starting the next
        // activity, before the caller reads it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
