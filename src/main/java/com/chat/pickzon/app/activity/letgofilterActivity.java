/*
 * Collects listing filters from the user (a category and sub-category picked in
 * CategoryMainActivity, a price range, a distance band, a sort order and per-category form fields)
 * and hands the choice back to the calling activity as a result. Categories arrive through
 * MallViewModel as JSON and fill a spinner, and OptionAdapter renders parsed FormField entries,
 * with a bottom sheet list supplying values for dropdown fields. Most controls write their value
 * into SessionManager as soon as it changes, and onCreate reads the same keys back to restore the
 * controls. The filter button checks the prices and finishes with RESULT_OK plus a title and ids.
 * The clear button wipes the stored keys, refreshes the GPS-based search location and finishes.
 */
package com.chat.pickzon.app.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.CategoryMainActivity;
import com.chat.pickzon.app.new_ui.views.activitys.mall.MallViewModel;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.app.new_ui.utils.SnackbarHelper;
import com.chat.pickzon.app.Simpleclasses.LoaderUtils;
import com.chat.pickzon.app.model.FieldOption;
import com.chat.pickzon.app.model.FormField;
import com.chat.pickzon.core.BaseActivity;
import com.chat.pickzon.core.SessionManager;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class letgofilterActivity extends BaseActivity {
    Context context;
    /**
     * Request code passed to every location permission request made here.
     */
    private static final int REQUEST_LOCATION = 1;
    TextView txtCategory, txtSubCategory;
    /**
     * Holds the spinner's categories; it is kept parallel to categorylistitem, so a spinner
     * position indexes both lists, and index 0 is the "All Category" entry with an empty id.
     */
    ArrayList<FieldOption> categorylist;
    Spinner category;
    ListView customeoption;
    /**
     * Display names shown by the category spinner, in the same order as categorylist.
     */
    ArrayList<String> categorylistitem;
    LinearLayout customercontrollayout;
    /**
     * Custom form fields parsed by Parse_option_data; the adapter's text watchers and the bottom
     * sheet's click handler write the chosen values back into these entries by position.
     */
    ArrayList<FormField> optionlist;
    Button filter, clear;
    Chip pricelow, pricehigh, area, newest, oldest, mostrelavent;
    TextInputEditText from, to;
    /**
     * Static, so the currency code found in onCreate is shared by every instance of this screen
     * until another lookup replaces it; it stays "" when no entry matches the session country.
     */
    private static String currencycode = "";
    TextInputLayout fromplaceholder, toplaceholder;
    SeekBar distance;
    TextView distancerange;
    TextView location;
    LinearLayout locationlayout;
    LocationManager locationManager;
    private BottomSheetBehavior sheetBehavior2;
    private LinearLayout bottom_sheet1;
    private ListView selectedlist;
    private TextView heading;
    private ArrayAdapter<String> itemsAdapter;
    private ImageView close;

    private MallViewModel mallViewModel;
    /**
     * Current category and sub-category selection; "" means nothing is chosen, and these values
     * are what the filter button returns to the caller.
     */
    private String getCateId = "", getCateName = "", getSubCateName = "", getSubCateId = "";

    /**
     * Fetches the category list: it observes the view model's LiveData and passes each response to
     * Parse_data on the main thread.
     */
    private void call_api_category() {
        mallViewModel = new ViewModelProvider(this).get(MallViewModel.class);
        mallViewModel.getAllCategroy().observe(this, new Observer<okhttp3.ResponseBody>() {
            @Override
            public void onChanged(okhttp3.ResponseBody responseBody) {
                try {
                    // An OkHttp body can be read only once, so its text is held in a string; a
                    // null body, an IO error or malformed JSON all end in the catch block and
                    // leave the spinner unfilled.
                    String result = responseBody.string();
                    JSONObject response = new JSONObject(result);
                    Parse_data(response.toString());
                } catch (Exception e) {
                    Log.d("tag", "category response error......" + e.getMessage());
                }
            }
        });
    }

    /**
     * Spinner index to preselect, set by Parse_data when a category id matches the stored filter
     * category; it keeps its last value when nothing matches.
     */
    int option = 0;
    int currentpostion = 0;
    /**
     * Position of the form field whose dropdown opened the bottom sheet; it is set on touch in
     * OptionAdapter and read when a sheet item is clicked.
     */
    int currentlistpostion = 0;

    /**
     * Reverse-geocodes the device's last GPS fix into country, city and state and stores them as
     * the search location in the session, where onResume reads state and city back for display.
     */
    private void getLocation() {
        // The lookup runs only when at least one of fine or coarse permission is granted;
        // otherwise fine permission is requested and the method stores nothing.
        if (androidx.core.content.ContextCompat.checkSelfPermission(letgofilterActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && androidx.core.content.ContextCompat.checkSelfPermission(letgofilterActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            androidx.core.app.ActivityCompat.requestPermissions(letgofilterActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
        } else {
            // Only the GPS provider's cached fix is used; when there is none (null), the stored
            // search location is left unchanged.
            Location lastKnownLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (lastKnownLocation != null) {
                double latti = lastKnownLocation.getLatitude();
                double longi = lastKnownLocation.getLongitude();

                Geocoder gcd = new Geocoder(letgofilterActivity.this, Locale.getDefault());

                try {
                    // Asks for at most one address; the first one supplies the country, city and
                    // state written below, while the address line and postal code are read but not
                    // stored.
                    List<Address> addresses = gcd.getFromLocation(latti, longi, 1);
                    // the geocoder may find no address for the position
                    if (addresses != null && !addresses.isEmpty()) {
                        String address = addresses.get(0).getAddressLine(0);
                        String city = addresses.get(0).getLocality();
                        String state = addresses.get(0).getAdminArea();
                        String zip = addresses.get(0).getPostalCode();
                        String country = addresses.get(0).getCountryName();
                        SessionManager.getInstance(letgofilterActivity.this).setsearchcountry(country);
                        SessionManager.getInstance(letgofilterActivity.this).setsearchcity(city);
                        SessionManager.getInstance(letgofilterActivity.this).setsearchstate(state);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }


        }
    }

    /**
     * Sets the list's height to the full height of all its rows, so every row shows without inner
     * scrolling. For example, three rows of 100 px with a 2 px divider give 300 + 2 × 2 = 304 px.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        Adapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // Each row is built from scratch with no recycled view and measured with unspecified
            // size constraints (0, 0), so its height is the height it wants.
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        int dividerHeight = listView.getDividerHeight();
        params.height = totalHeight + (dividerHeight * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
        listView.requestLayout();
    }
    /**
     * Fills the category spinner from the category response; nothing is shown unless errNum is
     * "99".
     */
    public void Parse_data(String loginresponse) {

        categorylistitem = new ArrayList<>();
        categorylist = new ArrayList<>();
        // The loader is dismissed before parsing, so it closes even when the response is an error
        // or fails to parse.
        LoaderUtils.cancel_loader();

        try {
            JSONObject response = new JSONObject(loginresponse);
            if (response.optString("errNum").equals("99")) {
                // A synthetic first entry with an empty id stands for no category filter, which
                // moves every server category one position down in the spinner.
                FieldOption fieldOption = new FieldOption();
                fieldOption.setText("All Category");
                fieldOption.setId("");
                categorylistitem.add("All Category");
                categorylist.add(fieldOption);
                JSONArray jsonArray = response.getJSONArray("result");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    if (SessionManager.getInstance(letgofilterActivity.this).getfiltercategoryid().equals(jsonObject.optString("_id"))){
                        // Adds 1 because of the entry at index 0. For example, if the stored id
                        // matches the third result element (i = 2), the spinner selects position
                        // 3.
                        option = i+1;
                    }
                    FieldOption item = new FieldOption();
                    item.setText(jsonObject.optString("name"));
                    item.setId(jsonObject.optString("_id"));
                    categorylistitem.add(jsonObject.optString("name"));
                    categorylist.add(item);

                }
                ArrayAdapter adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, categorylistitem);
                category.setAdapter(adapter);
                category.setSelection(option);

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the custom form fields from a response. Each FormField gets parallel lists of
     * FieldOption objects and plain option names, and the names are what the bottom sheet shows.
     * On success it shows or hides the field section, sets a new adapter and resizes the list; on
     * an errNum other than "99" it shows the server's msg in a toast.
     */
    public void Parse_option_data(String loginresponse) {

        optionlist = new ArrayList<>();

        try {
            JSONObject response = new JSONObject(loginresponse);
            if (response.optString("errNum").equals("99")) {
                JSONArray jsonArray = response.getJSONArray("result");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    FormField item = new FormField();
                    item.setName(jsonObject.optString("name"));
                    item.setId(jsonObject.optString("_id"));
                    item.setcontroltype(jsonObject.optString("controltype"));
                    item.setdisplayorder(jsonObject.optInt("displayorder"));
                    item.optionlist = new ArrayList<>();
                    item.options = new ArrayList<>();
                    JSONArray jsonArray1 = jsonObject.optJSONArray("optionlist");
                    for (int j = 0; j < jsonArray1.length(); j++) {
                        JSONObject jsonObject1 = jsonArray1.getJSONObject(j);
                        FieldOption fieldOption = new FieldOption();
                        fieldOption.setId(jsonObject1.getString("_id"));
                        fieldOption.setText(jsonObject1.getString("name"));
                        item.optionlist.add(fieldOption);
                        // Same name as the FieldOption just added, so options and optionlist stay
                        // index-aligned.
                        item.options.add(jsonObject1.getString("name"));

                    }
                    optionlist.add(item);

                }
                if (optionlist.size() > 0) {
                    customercontrollayout.setVisibility(View.VISIBLE);
                } else {
                    customercontrollayout.setVisibility(View.GONE);
                }
                OptionAdapter adapter = new OptionAdapter(letgofilterActivity.this, optionlist);
                customeoption.setAdapter(adapter);
                setListViewHeightBasedOnChildren(customeoption);
            } else {
                Toast.makeText(this, "" + response.optString("msg"), Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false at the first empty selection, with the category checked before the
     * sub-category, and shows the matching snackbar message; returns true only when both texts are
     * non-empty.
     */
    public boolean checkValidFilter() {

        if (txtCategory.getText().length() <= 0) {
            SnackbarHelper.setMessage(SnackbarHelper.setView(letgofilterActivity.this),
                    getString(R.string.selectIssueType));
            return false;
        } else if (txtSubCategory.getText().length() <= 0) {
            SnackbarHelper.setMessage(SnackbarHelper.setView(letgofilterActivity.this),
                    getString(R.string.selectsubcategory));
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the category picker (request 298). A sub-category belongs to one category, so
        // choosing a different category clears the sub-category on screen, in the fields and in
        // the stored selection. Picking the same id again changes nothing.
        if (requestCode == 298 && resultCode == RESULT_OK) {
            String cateName = data.getStringExtra("cateName");
            String cateId = data.getStringExtra("cateId");
            if (cateName != null && !cateName.isEmpty()) {
                if (!getCateId.equals(cateId)) {
                    getCateId = cateId;
                    getCateName = cateName;
                    txtCategory.setText(cateName);
                    txtSubCategory.setText("");
                    getSubCateId = "";
                    getSubCateName = "";
                    SessionManager.getInstance(context).setfiltercategoryid(getCateId);
                    SessionManager.getInstance(context).setfiltercategoryname(cateName);
                }
            }
        }

        // Result of the sub-category picker (request 222); a non-empty name replaces the stored
        // sub-category, and the returned category id is not applied.
        if (requestCode == 222 && resultCode == RESULT_OK) {
            String subCateName = data.getStringExtra("subCateName");
            String subCateId = data.getStringExtra("subCateId");
            String cateId = data.getStringExtra("cateId");
            if (subCateName != null && !subCateName.isEmpty()) {
                getSubCateId = subCateId;
                getSubCateName = subCateName;
                txtSubCategory.setText(subCateName);
                SessionManager.getInstance(context).setfiltersubcategoryid(getSubCateId);
                SessionManager.getInstance(context).setfiltersubcategoryname(subCateName);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Finds the views, loads the categories, restores the saved filter from the session, and wires
     * every control so that most changes are written to the session at once.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_letgofilter);
        MediaHelpers.setStatusBarTranslucent(false, this);
        getSupportActionBar().hide();
        context = this;
        mallViewModel = new MallViewModel();
        customercontrollayout = findViewById(R.id.customercontrollayout);
        customeoption = findViewById(R.id.customeoption);
        category = findViewById(R.id.category);
        txtCategory = findViewById(R.id.txtCategory);
        txtSubCategory = findViewById(R.id.txtSubCategory);
        locationlayout = findViewById(R.id.locationlayout);
        location = findViewById(R.id.location);
        bottom_sheet1 = findViewById(R.id.bottom_sheet1);
        sheetBehavior2 = BottomSheetBehavior.from(bottom_sheet1);
        selectedlist = bottom_sheet1.findViewById(R.id.selectedlist);
        heading = bottom_sheet1.findViewById(R.id.heading);
        close = bottom_sheet1.findViewById(R.id.close);
        filter = findViewById(R.id.filter);
        clear = findViewById(R.id.clear);
        pricelow = findViewById(R.id.pricelow);
        pricehigh = findViewById(R.id.pricehigh);
        fromplaceholder = findViewById(R.id.fromplaceholder);
        toplaceholder = findViewById(R.id.toplaceholder);
        area = findViewById(R.id.area);
        newest = findViewById(R.id.newest);
        oldest = findViewById(R.id.oldest);
        mostrelavent = findViewById(R.id.mostrelavent);
        from = findViewById(R.id.from);
        to = findViewById(R.id.to);
        distance = findViewById(R.id.distance);
        distancerange = findViewById(R.id.distancerange);
        call_api_category();
        context = this;

        // Marks the session for refresh as soon as this screen opens, whether the user applies,
        // clears or leaves.
        SessionManager.getInstance(letgofilterActivity.this).setisrefresh(Boolean.TRUE);

        from.setText(SessionManager.getInstance(letgofilterActivity.this).getfromprice());

        to.setText(SessionManager.getInstance(letgofilterActivity.this).gettoprice());
        // A stored id of "0" counts as no category, so the label and fields keep their empty
        // defaults.
        if (SessionManager.getInstance(this).getfiltercategoryid()!=null) {
            if (!SessionManager.getInstance(this).getfiltercategoryid().equals("0")) {
                txtCategory.setText(SessionManager.getInstance(this).getfiltercategoryname());
                getCateId = SessionManager.getInstance(this).getfiltercategoryid();
                getCateName = SessionManager.getInstance(this).getfiltercategoryname();
            }
        }
        if (SessionManager.getInstance(this).getfiltersubcategoryid()!=null) {
            if (!SessionManager.getInstance(this).getfiltersubcategoryid().equals("0")) {
                txtSubCategory.setText(SessionManager.getInstance(this).getfiltersubcategoryname());
                getSubCateId = SessionManager.getInstance(this).getfiltersubcategoryid();
                getSubCateName = SessionManager.getInstance(this).getfiltersubcategoryname();
            }
        }
        // Asks for location permission on every open, which lets the clear button's getLocation
        // find a fix later.
        androidx.core.app.ActivityCompat.requestPermissions(letgofilterActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);

        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

        category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Uses the spinner position as an index into categorylist, which works because
                // Parse_data builds the adapter and this list in the same order.
                String item = categorylist.get(position).getId();
                SessionManager.getInstance(context).setfiltercategoryid(item);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        txtCategory.setOnClickListener(v -> {
            Intent intent = new Intent(letgofilterActivity.this, CategoryMainActivity.class);
            intent.putExtra("callBack", "searchCat");
            intent.putExtra("cateId", getCateId);
            intent.putExtra("cateName", getCateName);
            startActivityForResult(intent, 298);
        });

        txtSubCategory.setOnClickListener(v -> {
            // A sub-category can only be picked inside a category, so without a category id the
            // picker does not open and a snackbar asks for a category first.
            if (getCateId == null || getCateId.isEmpty()) {
                SnackbarHelper.setMessage(SnackbarHelper.setView(letgofilterActivity.this),
                        getString(R.string.selectIssueType));
            } else {
                Intent intent = new Intent(letgofilterActivity.this, CategoryMainActivity.class);
                intent.putExtra("callBack", "searchSub");
                intent.putExtra("cateId", getCateId);
                intent.putExtra("cateName", getCateName);
                intent.putExtra("subCateName", getSubCateName);
                intent.putExtra("subCateId", getSubCateId);
                startActivityForResult(intent, 222);
            }
        });
        // Restores the slider from the stored distance, and each stored value maps to a progress
        // that the listener below maps back to the same value. For example, "300" sets progress
        // 75, which lies in the 71 to 80 band for 300 km. A stored "0" skips this block and leaves
        // the slider at its layout default.
        if (!SessionManager.getInstance(context).getfilterdistance().equals("0")) {
            String range = SessionManager.getInstance(context).getfilterdistance();
            if (range.equals("0")) {
                distance.setProgress(100);
                distancerange.setText("Default");
            } else if (range.equals("500")) {
                distance.setProgress(85);
                distancerange.setText("500Km");
            } else if (range.equals("300")) {
                distance.setProgress(75);
                distancerange.setText("300Km");
            } else if (range.equals("100")) {
                distance.setProgress(65);
                distancerange.setText("100Km");
            } else if (range.equals("50")) {
                distance.setProgress(50);
                distancerange.setText("50Km");
            } else if (range.equals("30")) {
                distance.setProgress(35);
                distancerange.setText("30Km");
            } else if (range.equals("10")) {
                distance.setProgress(25);
                distancerange.setText("10Km");
            } else if (range.equals("1")) {
                distance.setProgress(0);
                distancerange.setText("1Km");
            }
        }
        distance.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 91 to 100 means no distance limit and stores "0"; this test stands
                // apart from the chain below, whose bands all end under 90, so both can never
                // match.
                if (progress > 90 && progress < 101) {
                    distancerange.setText("Default");
                    SessionManager.getInstance(context).setfilterdistance("0");
                }
                // Maps progress bands to kilometre limits and stores the limit as a string. For
                // example, progress 55 falls in 41 to 60 and stores "50", and progress 10 falls in
                // 1 to 20 and stores "1".
                if (progress > 80 && progress < 90) {
                    distancerange.setText("500Km");
                    SessionManager.getInstance(context).setfilterdistance("500");
                } else if (progress > 70 && progress < 81) {
                    distancerange.setText("300Km");
                    SessionManager.getInstance(context).setfilterdistance("300");
                } else if (progress > 60 && progress < 71) {
                    distancerange.setText("100Km");
                    SessionManager.getInstance(context).setfilterdistance("100");
                } else if (progress > 40 && progress < 61) {
                    distancerange.setText("50Km");
                    SessionManager.getInstance(context).setfilterdistance("50");
                } else if (progress > 30 && progress < 41) {
                    distancerange.setText("30Km");
                    SessionManager.getInstance(context).setfilterdistance("30");
                } else if (progress > 20 && progress < 31) {
                    distancerange.setText("10Km");
                    SessionManager.getInstance(context).setfilterdistance("10");
                } else if (progress > 0 && progress < 21) {
                    distancerange.setText("1Km");
                    SessionManager.getInstance(context).setfilterdistance("1");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        selectedlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                sheetBehavior2.setState(BottomSheetBehavior.STATE_COLLAPSED);
                String option = optionlist.get(currentlistpostion).options.get(i).toString();
                optionlist.get(currentlistpostion).setoptionvalue(option);
                // A fresh adapter redraws every row so the dropdown text shows the new value, and
                // the list is measured again because row heights can change.
                OptionAdapter adapter = new OptionAdapter(letgofilterActivity.this, optionlist);
                customeoption.setAdapter(adapter);
                setListViewHeightBasedOnChildren(customeoption);
            }
        });
        location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(letgofilterActivity.this, LocationActivity.class);
                startActivity(intent);
            }
        });
        locationlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(letgofilterActivity.this, LocationActivity.class);
                startActivity(intent);
            }
        });
        // Each sort chip only stores its sort key in the session; onCreate reads the key back to
        // decide which chip starts checked.
        pricelow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SessionManager.getInstance(context).setfiltersort("pricelow");


            }
        });
        pricehigh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SessionManager.getInstance(context).setfiltersort("pricehigh");
            }
        });
        area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SessionManager.getInstance(context).setfiltersort("distance");
            }
        });
        newest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SessionManager.getInstance(context).setfiltersort("newest");
            }
        });
        oldest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SessionManager.getInstance(context).setfiltersort("oldest");
            }
        });
        mostrelavent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SessionManager.getInstance(context).setfiltersort("mostrelevant");
            }
        });
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets every stored filter key to its empty state: "" for text, "0" for distance
                // (no limit) and "false" for listing by location.
                SessionManager.getInstance(context).setattribute("");
                SessionManager.getInstance(context).setfiltercategoryid("");
                SessionManager.getInstance(context).setfiltercategoryname("");
                SessionManager.getInstance(context).setfiltersubcategoryid("");
                SessionManager.getInstance(context).setfiltersubcategoryname("");
                SessionManager.getInstance(letgofilterActivity.this).setfromprice("");
                SessionManager.getInstance(letgofilterActivity.this).settoprice("");
                SessionManager.getInstance(context).setfiltersort("");
                SessionManager.getInstance(context).setfilterdistance("0");
                SessionManager.getInstance(context).setListingByLocation("false");
                location.setText("");


                androidx.core.app.ActivityCompat.requestPermissions(letgofilterActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);

                locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
                // Refills the stored search country, city and state from the current GPS fix, then
                // closes without setting a result, so the caller gets the default RESULT_CANCELED.
                getLocation();
                finish();
            }
        });

        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Prices are saved before validation, so they persist in the session even when the
                // range is rejected below.
                SessionManager.getInstance(letgofilterActivity.this).setfromprice(from.getText().toString());
                SessionManager.getInstance(letgofilterActivity.this).settoprice(to.getText().toString());

                // Only this exact label, compared without regard to case, returns a cancelled
                // result. The check runs before any price check, so the prices are not validated
                // in this case.
                if (txtCategory.getText().toString().equalsIgnoreCase("All categories")) {
                    setCancelled();
                } else if (from.getText().toString().equalsIgnoreCase("") ||
                        to.getText().toString().equalsIgnoreCase("")) {
                    // With a missing price there is no range to check, so the filter is applied at
                    // once. For example, category "Cars" with sub-category "Sedan" gives the title
                    // "Cars (Sedan)", and no category gives "".
                    String ttl;
                    if (getSubCateName != null && !getSubCateName.isEmpty()) {
                        ttl = getCateName + " (" + getSubCateName + ")";
                    } else if (getCateName != null && !getCateName.isEmpty()) {
                        ttl = getCateName;
                    } else {
                        ttl = "";
                    }
                    setINtent(ttl, getCateId, getSubCateId);
                    SessionManager.getInstance(letgofilterActivity.this).setListingByLocation("false");
                } else if (parsePrice(from.getText().toString()) < parsePrice(to.getText().toString())) {
                    // With no category the title stays " ()": ListingFragment applies only a
                    // non-empty title, so a price-only filter still reloads the listings.
                    setINtent((getSubCateName == null || getSubCateName.isEmpty()) && getCateName != null && !getCateName.isEmpty()
                            ? getCateName
                            : getCateName + " (" + getSubCateName + ")", getCateId, getSubCateId);
                    SessionManager.getInstance(letgofilterActivity.this).setListingByLocation("false");

                } else {
                    // Equal prices, a from price above the to price, and non-numeric text all end
                    // here, for example from "100" and to "50". The screen stays open with a toast
                    // so the user can correct the range.
                    Toast.makeText(getApplicationContext(), getString(R.string.valid_price_text), Toast.LENGTH_LONG).show();
                    SessionManager.getInstance(letgofilterActivity.this).setListingByLocation("false");
                }

            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sheetBehavior2.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });

        // Each currency entry holds a country name, a comma and a code. The first entry containing
        // the session country gives the code, with the country and commas removed. For example, an
        // entry "X,ABC" with country "X" yields "ABC".
        List<String> objects = Arrays.asList(getResources().getStringArray(R.array.CurrencyCodes));

        if (SessionManager.getInstance(letgofilterActivity.this).getcountry() != null) {
            String country = SessionManager.getInstance(letgofilterActivity.this).getcountry();
            for (int i = 0; i < objects.size(); i++) {

                if (objects.get(i).contains(country)) {
                    currencycode = objects.get(i).replace(country, "").replace(",", "");
                    break;
                }

            }
        }
        // The currency code labels both price fields and is "" when no country matched.
        fromplaceholder.setHint("From" + " (" + currencycode + ")");
        toplaceholder.setHint("To" + " (" + currencycode + ")");
        findViewById(R.id.back_btn).setOnClickListener(v -> finish());

        // Checks exactly one sort chip from the stored key; any other stored value, including "",
        // leaves "mostrelevant" as the checked chip.
        if (SessionManager.getInstance(letgofilterActivity.this).getfiltersort().equals("pricelow")) {
            pricelow.setChecked(true);
            pricehigh.setChecked(false);
            area.setChecked(false);
            newest.setChecked(false);
            oldest.setChecked(false);
            mostrelavent.setChecked(false);
        } else if (SessionManager.getInstance(letgofilterActivity.this).getfiltersort().equals("pricehigh")) {
            pricelow.setChecked(false);
            pricehigh.setChecked(true);
            area.setChecked(false);
            newest.setChecked(false);
            oldest.setChecked(false);
            mostrelavent.setChecked(false);
        } else if (SessionManager.getInstance(letgofilterActivity.this).getfiltersort().equals("distance")) {
            pricelow.setChecked(false);
            pricehigh.setChecked(false);
            area.setChecked(true);
            newest.setChecked(false);
            oldest.setChecked(false);
            mostrelavent.setChecked(false);
        } else if (SessionManager.getInstance(letgofilterActivity.this).getfiltersort().equals("newest")) {
            pricelow.setChecked(false);
            pricehigh.setChecked(false);
            area.setChecked(false);
            newest.setChecked(true);
            oldest.setChecked(false);
            mostrelavent.setChecked(false);
        } else if (SessionManager.getInstance(letgofilterActivity.this).getfiltersort().equals("oldest")) {
            pricelow.setChecked(false);
            pricehigh.setChecked(false);
            area.setChecked(false);
            newest.setChecked(false);
            oldest.setChecked(true);
            mostrelavent.setChecked(false);
        } else {
            pricelow.setChecked(false);
            pricehigh.setChecked(false);
            area.setChecked(false);
            newest.setChecked(false);
            oldest.setChecked(false);
            mostrelavent.setChecked(true);
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows "state,city" when a state is stored and only the city otherwise. This runs on
        // every resume, so the label shows the search location chosen on another screen once the
        // user returns.
        if (SessionManager.getInstance(letgofilterActivity.this).getsearchstate().length() > 0) {
            String location_name1 = SessionManager.getInstance(letgofilterActivity.this).getsearchstate() +
                    "," + SessionManager.getInstance(letgofilterActivity.this).getsearchcity();
            location.setText(location_name1);

        } else {
            String location_name2 = SessionManager.getInstance(letgofilterActivity.this).getsearchcity();
            location.setText(location_name2);


        }

    }

    // Reads a price as a number; text that is not a number gives NaN, which fails every comparison.
    private static double parsePrice(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    //to cancel the search intent
    public void setCancelled() {
        // Finishes with RESULT_CANCELED and an empty intent, so the caller gets no category
        // extras.
        Intent result = new Intent();
        setResult(Activity.RESULT_CANCELED, result);
        finish();
    }

    //to return the chosen category to the caller
    public void setINtent(String cateType, String cateId, String subCateId) {
        // Returns the title under "cateType" with both ids, which may be "" when nothing was
        // picked, and then closes the screen.
        Intent result = new Intent();
        result.putExtra("cateType", cateType);
        result.putExtra("cateId", cateId);
        result.putExtra("subCateId", subCateId);
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    /**
     * Renders one row per FormField and picks the visible input section from the field's control
     * type. The inner watcher and touch listener write values into the activity's optionlist by
     * position; this matches items because each adapter in this class is built from optionlist.
     */
    public final class OptionAdapter extends BaseAdapter {
        private ArrayList<FormField> items;
        private Context context;

        public OptionAdapter(Context context, ArrayList<FormField> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                LayoutInflater layoutInflater = LayoutInflater.from(context);
                view = layoutInflater.inflate(R.layout.custom_layout, parent, false);
            }
            FormField data = (FormField) getItem(position);

            final LinearLayout spinnerlayout = view.findViewById(R.id.spinnerlayout);
            final LinearLayout radiolayout = view.findViewById(R.id.radiolayout);
            final LinearLayout numberlayout = view.findViewById(R.id.numberlayout);
            final LinearLayout textlayout = view.findViewById(R.id.textlayout);
            final TextView error = view.findViewById(R.id.error);
            final TextView itemheader2 = view.findViewById(R.id.itemheader2);

            final TextInputLayout itemheader3 = view.findViewById(R.id.itemheader3);
            final TextInputLayout itemheader4 = view.findViewById(R.id.itemheader4);
            final TextInputLayout itemoptionlayout = view.findViewById(R.id.itemoptionlayout);
            final TextInputEditText itemoption = view.findViewById(R.id.itemoption);
            final RadioGroup itemoption2 = view.findViewById(R.id.itemoption2);
            final TextInputEditText itemoption3 = view.findViewById(R.id.itemoption3);
            final TextInputEditText itemoption4 = view.findViewById(R.id.itemoption4);


            final FormField optionItem = data;

            if (optionItem.getcontroltype().equals("Dropdown list")) {
                spinnerlayout.setVisibility(View.VISIBLE);
                itemoptionlayout.setHint(optionItem.getName());
                itemoption.setText(optionItem.getoptionvalue());

            } else if (optionItem.getcontroltype().equals("Radio Button List")) {
                itemheader2.setText(optionItem.getName());
                radiolayout.setVisibility(View.VISIBLE);

            } else if (optionItem.getcontroltype().equals("TextBox")) {
                itemheader4.setHint(optionItem.getName());
                textlayout.setVisibility(View.VISIBLE);
                itemoption4.setText(optionItem.getoptionvalue());
            } else if (optionItem.getcontroltype().equals("Number")) {
                itemheader3.setHint(optionItem.getName());
                numberlayout.setVisibility(View.VISIBLE);
                itemoption3.setText(optionItem.getoptionvalue());
            }
            // The required message says "Select" for dropdowns and "enter" for all other types,
            // and it appears only for required fields.
            if (optionItem.getisrequired()) {
                if (optionItem.getcontroltype().equals("Dropdown list")) {
                    error.setText("Please Select " + optionItem.getName());
                } else {
                    error.setText("Please enter " + optionItem.getName());
                }

            }
            // Touching the dropdown text opens the bottom sheet with this field's options and
            // remembers the row position for the sheet's click handler. Returning false lets the
            // edit text handle the touch as usual.
            itemoption.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    currentlistpostion = position;
                    sheetBehavior2.setState(BottomSheetBehavior.STATE_EXPANDED);

                    itemsAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, optionItem.options);
                    selectedlist.setAdapter(itemsAdapter);
                    heading.setText(optionItem.getName());
                    return false;
                }
            });
            // Number and text inputs write every edit straight into the matching field of
            // optionlist, so no separate save step is needed.
            itemoption3.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    optionlist.get(position).setoptionvalue(s.toString());
                }
            });
            itemoption4.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    optionlist.get(position).setoptionvalue(s.toString());
                }
            });

            return view;
        }
    }
}
