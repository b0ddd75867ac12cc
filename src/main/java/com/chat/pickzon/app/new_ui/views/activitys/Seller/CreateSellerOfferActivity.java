/*
 * Collects the fields for a new seller offer and submits them through SellerViewModel. Three
 * fields cannot be typed into. Tapping the duration field opens a date picker that fills
 * finalDate. Tapping the combo offer field or the product field loads a list that is shown in the
 * same popup layout. Each load is observed by a ResultObserver, which calls back into one of the
 * static result handlers here. The popup listeners then write the choice into the fields, offerId
 * and categoryID. Next checks all four fields, then sends the create request and closes the screen
 * once a response arrives.
 */
package com.chat.pickzon.app.new_ui.views.activitys.Seller;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.CustomFontTextView.NewFontEditText;
import com.chat.pickzon.app.new_ui.model_class.OfferResponse;
import com.chat.pickzon.app.new_ui.utils.SnackbarHelper;
import com.chat.pickzon.app.new_ui.views.activitys.Seller.viewmodel.SellerViewModel;
import com.chat.pickzon.core.SessionManager;
import app.cache.CacheApplication;
import app.model4.CreateOfferModel;
import app.model4.ProductListModel;

import org.jetbrains.annotations.NotNull;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class CreateSellerOfferActivity extends AppCompatActivity {

    private NewFontEditText offerName;
    private OfferListAdapter offerAdapter;
    private ProductListAdapter productAdapter;
    private ImageView backButton;
    private SellerViewModel sellerViewModel;
    /**
     * Holds the picked date in yyyy-MM-dd form. It stays empty until a date is set and is sent
     * unchanged by callApi.
     */
    private String finalDate = "";
    /**
     * Filled from the third value of a product selection, not from the combo offer popup. callApi
     * sends it as the second argument.
     */
    private String offerId = "";
    private String offer = "";

    /**
     * Holds the id of the selected product (see ProductSelectListener) and is sent as the last
     * argument of createProductOffer.
     */
    private String categoryID="";
    /**
     * Read from the session in onCreate. If it is null, tapping the product field sends no
     * request.
     */
    private String userid;
    NewFontEditText edProductName;
    NewFontEditText edComboOffer;
    private NewFontEditText tvDuration;
    private Button tvNext;

    

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.CustomTheme);

        setContentView(R.layout.activity_create_seller_offer);

        // A plain instance until one of the request methods replaces it with the activity-scoped
        // one from ViewModelProvider.
        sellerViewModel = new SellerViewModel();

        userid = SessionManager.getInstance(CacheApplication.context).getCurrentUserID();
        initview();
    }


    private void initview() {

        offerName = (NewFontEditText) findViewById(R.id.offerName);
        tvDuration = (NewFontEditText) findViewById(R.id.tvDuration);
        edComboOffer = (NewFontEditText) findViewById(R.id.edComboOffer);
        edProductName = (NewFontEditText) findViewById(R.id.edProductName);
        tvNext = (Button) findViewById(R.id.tvNext);
        backButton = (ImageView) findViewById(R.id.backButton);
        // With focus off, no keyboard opens. These three fields act as buttons whose text is set
        // only by the date picker and the popups.
        edComboOffer.setFocusable(false);
        edComboOffer.setClickable(true);

        edProductName.setFocusable(false);
        edProductName.setClickable(true);

        tvDuration.setFocusable(false);
        tvDuration.setClickable(true);

       

        offerAdapter = new OfferListAdapter();
        productAdapter = new ProductListAdapter();

        backButton.setOnClickListener(MultiScreenClickListener -> {
            finish();
        });

       
        edComboOffer.setOnClickListener(v -> {
            getSellerOffersTpye();
        });

        tvDuration.setOnClickListener(v -> {
           openDatePicker();
        });

      
        tvNext.setOnClickListener(v -> {
            validateData();
        });

        edProductName.setOnClickListener(v -> {
            getProductName();
        });
        
    }

    private void validateData() {
        // Checks run in form order and stop at the first empty field, so the user sees one message
        // at a time. callApi runs only when all four fields hold text.
        if (offerName.getText() == null || offerName.getText().length()==0) {
            SnackbarHelper.setMessage(SnackbarHelper.setView(CreateSellerOfferActivity.this),"Enter Offer name");
        }else if (tvDuration.getText() == null || tvDuration.getText().length()==0){
            SnackbarHelper.setMessage(SnackbarHelper.setView(CreateSellerOfferActivity.this),"Select duration");
        }else if (edComboOffer.getText() == null || edComboOffer.getText().length()==0){
            SnackbarHelper.setMessage(SnackbarHelper.setView(CreateSellerOfferActivity.this),"Select combo offer");
        }else if (edProductName.getText() == null || edProductName.getText().length()==0){
            SnackbarHelper.setMessage(SnackbarHelper.setView(CreateSellerOfferActivity.this),"Select product name");
        }else {
            callApi();
        }
    }

    private void getSellerOffersTpye() {
        // Each tap registers a ResultObserver of type 0 on the LiveData returned by
        // getSellerOffer. That observer passes the value to onSellerOffersResult.
        sellerViewModel = new ViewModelProvider(this).get(SellerViewModel.class);
        sellerViewModel.getSellerOffer().observe(this, new ResultObserver(this, 0));
    }

    // Shows the combo offer list in a popup when the seller offers arrive
    public static void onSellerOffersResult(CreateSellerOfferActivity activity, OfferResponse response) {
        // The popup opens only when errNum is "99" and the result list is not empty. The null
        // check is evaluated first, so getResult is read only from a non-null response. Any other
        // code, or an empty list, leaves the screen unchanged.
        if ("99".equals(response != null ? response.getErrNum() : null) && !response.getResult().isEmpty()) {
            Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
            // The product popup uses the same layout. Only the title text and the adapter differ.
            dialog.setContentView(R.layout.offer_popup_window);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
            RecyclerView recycler = (RecyclerView) dialog.findViewById(R.id.recycler);
            recycler.setLayoutManager(new LinearLayoutManager(activity));
            tvTitle.setText("Select combo offer");
            // The activity's single offer adapter is refilled with each response, so reopening the
            // popup shows the newest list.
            activity.offerAdapter.setData(response.getResult());
            recycler.setAdapter(activity.offerAdapter);
            recycler.setHasFixedSize(true);
            activity.offerAdapter.notifyDataSetChanged();
            // Registered for each popup, so a tap closes this dialog and writes the chosen offer
            // into the combo offer field.
            activity.offerAdapter.OnOfferItemClick(new OfferSelectListener(dialog, activity));
            dialog.show();
        }
    }



    public void callApi(){
        sellerViewModel = new ViewModelProvider(this).get(SellerViewModel.class);
        // Arguments are sent in this order: offer name text, offerId, finalDate, combo offer text,
        // categoryID. offerId and categoryID both come from the product popup.
        sellerViewModel.createProductOffer(String.valueOf(offerName.getText()),offerId,finalDate,String.valueOf(edComboOffer.getText()),categoryID).observe(this, new Observer<CreateOfferModel>() {
            @Override
            public void onChanged(CreateOfferModel listModel) {
                // errNum "99" and "100" both show the server message as a short toast. Any other
                // value, including a null model, shows nothing.
                if ("99".equals(listModel!=null?listModel.getErrNum():null)) {
                    Toast.makeText(CreateSellerOfferActivity.this, ""+listModel.getMessage(), Toast.LENGTH_SHORT).show();
                }else if ("100".equals(listModel!=null?listModel.getErrNum():null)) {
                    Toast.makeText(CreateSellerOfferActivity.this,  ""+listModel.getMessage(), Toast.LENGTH_SHORT).show();

                }
                // Runs after every response, so the screen closes whatever the outcome.
                finish();
            }
        });
    }



    public void openDatePicker(){

        // The current time is the picker's initial selection and, below, its earliest allowed
        // date.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

         DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
             @Override
             public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                 // Create a date object from the selectedDate
                 String selectedDate = (month + 1) + "-" + dayOfMonth + "-" + year;
                 // DatePicker months are zero-based, hence month + 1. For month index 0 and day 5
                 // the string is "1-5-" plus the year. This parser accepts the single digits
                 // because dashes separate the fields, and the output format then gives the year
                 // followed by "-01-05".
                 SimpleDateFormat inputFormat = new SimpleDateFormat("MM-dd-yyyy", Locale.US);
                 try {
                     Date date = inputFormat.parse(selectedDate);

                     // Format the date to "yyyy-MM-dd"
                     SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                     // finalDate and the visible field end up with the same text. A ParseException
                     // leaves both as they were.
                     finalDate = outputFormat.format(date);

                     tvDuration.setText(finalDate);

                 } catch (ParseException e) {
                     e.printStackTrace();
                 }
             }
         }, year, month, day);
         // The minimum is the current moment, which blocks every past day but still allows today.
         dialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
         dialog.show();
     }

    private void getProductName() {
        sellerViewModel = new ViewModelProvider(this).get(SellerViewModel.class);
        // Without a user id no request is made, and the tap has no visible effect.
        if (userid != null) {
            // A ResultObserver of type 1 passes the listing to onProductListResult.
            sellerViewModel.getProductListing(userid,1,20).observe(this, new ResultObserver(this, 1));
        }

    }

    // Shows the product list in a popup when the product listing arrives
    public static void onProductListResult(CreateSellerOfferActivity activity, ProductListModel model) {
        // errNum "99" with products opens the product popup, and "99" with an empty list does
        // nothing. "100" shows the server message as a long toast, and any other code is ignored.
        if ("99".equals(model != null ? model.getErrNum() : null)) {
            if (!model.getResult().isEmpty()) {
                Dialog dialog = new Dialog(activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(true);
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                }
                dialog.setContentView(R.layout.offer_popup_window);
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                TextView tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
                RecyclerView recycler = (RecyclerView) dialog.findViewById(R.id.recycler);
                recycler.setLayoutManager(new LinearLayoutManager(activity));
                tvTitle.setText("Select Product");
                // The shared product adapter is refilled on each response, in the same way as the
                // offer adapter.
                activity.productAdapter.setData(model.getResult());
                recycler.setAdapter(activity.productAdapter);
                recycler.setHasFixedSize(true);
                activity.productAdapter.OnProductItemClick(new ProductSelectListener(dialog, activity));
                dialog.show();
            }
        } else if ("100".equals(model != null ? model.getErrNum() : null)) {
            Toast.makeText(activity, " " + model.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Passes a product tap back to the form. It closes the popup, shows the product name, and
     * stores the id as categoryID and the third value as offerId. callApi later sends both.
     */
    public static final class ProductSelectListener implements ProductListAdapter.ProductClickListener {

        final Dialog dialog;
      final CreateSellerOfferActivity activity;

        public ProductSelectListener(Dialog dialog, CreateSellerOfferActivity activity) {
            this.dialog = dialog;
            this.activity = activity;
        }

        @Override
        public void onProductClick(@NotNull String id, @NotNull String product, @NotNull String offerid) {
            dialog.dismiss();
            activity.edProductName.setText(product);
            activity.setCategoryID(id);
            activity.setOfferId(offerid);
            
        }


    }

    /**
     * Closes the popup and puts the chosen offer text into offer and into the combo offer field.
     * The offer id passed in is not stored.
     */
    public static final class OfferSelectListener implements OfferListAdapter.OfferClickListener {

        final Dialog dialog;
       final CreateSellerOfferActivity activity;

        public OfferSelectListener(Dialog dialog, CreateSellerOfferActivity activity) {
            this.dialog = dialog;
            this.activity = activity;
        }

        @Override
        public void onOfferClick(@NotNull String id, @NotNull String offer) {
            dialog.dismiss();
            activity.setOffer(offer);
            activity.edComboOffer.setText(activity.getOffer());
        }


    }

    public String getOfferId() {
        return offerId;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public String getFinalDate() {
        return finalDate;
    }

    public void setFinalDate(String finalDate) {
        this.finalDate = finalDate;
    }
    

    public String  getUserid() {
        return userid;
    }

    public void setUserid( String  userid) {
        this.userid = userid;
    }

    public String getCategoryID() {
        return categoryID;
    }

    public void setCategoryID(String categoryID) {
        this.categoryID = categoryID;
    }

   

    public String getOffer() {
        return offer;
    }

    public void setOffer(String offer) {
        this.offer = offer;
    }

    public DatePickerDialog getPicker() {
        return picker;
    }

    public void setPicker(DatePickerDialog picker) {
        this.picker = picker;
    }

    public DatePickerDialog picker;
}
