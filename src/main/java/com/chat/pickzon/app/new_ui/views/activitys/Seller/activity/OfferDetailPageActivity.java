/*
 * Screen that reads a product id from the launching intent, inflates activity_listinguser and asks
 * the server for listings related to that id. onCreate stores product_id, then initview finds the
 * image slider and requests page 0 through callrelatedListing. ApiClient.Call_Api hands the reply
 * to onRelatedResponse, which passes it on to Parse_data_Related. A reply is accepted only when
 * errNum is "99"; the result is then decoded into a list of Listing and only its size is logged.
 * The view fields are reached through getters that throw until a setter has stored a view, and
 * onCreate stores none of them.
 */
package com.chat.pickzon.app.new_ui.views.activitys.Seller.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.OutlinedExpressions;


import com.chat.pickzon.R;
import com.chat.pickzon.app.Simpleclasses.ApiClient;
import com.chat.pickzon.app.Simpleclasses.ApiUrls;
import com.chat.pickzon.app.widget.CircleImageView;
import com.google.android.gms.maps.GoogleMap;
import com.google.gson.Gson;
import com.smarteist.autoimageslider.SliderView;

import java.lang.reflect.Type;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class OfferDetailPageActivity extends AppCompatActivity {
    public ImageView cancel;
    public TextView createdate;
    public ImageView edit;
    /**
     * Nullable, unlike the view fields below: getMMap returns it unchecked and it changes only
     * through setMMap.
     */
    private GoogleMap mMap;
    public TextView price;
    public ImageView share;
    private SliderView sliderView;
    public TextView title;
    public TextView username;
    public CircleImageView userprofile1;
    public Button visitWebBtn;
    private String product_id = "";
    /**
     * Page size sent with every related-listing request, so page 0 asks for the first 16 items.
     */
    private final int pageLimit = 16;

    /**
     * Requests one page of listings related to listingId. The reply goes to onRelatedResponse,
     * which feeds Parse_data_Related.
     */
    private final void callrelatedListing(String listingId, int pageNumber, boolean isInitialLoad) {
        // Sent as an empty body; every request parameter travels in the query string.
        JSONObject jSONObject = new JSONObject();
        StringBuilder sb = new StringBuilder();
        OutlinedExpressions.appendAll(sb, ApiUrls.getlistingRelatedbyid, "?listingid=", listingId, "&pageLimit=");
        // Completes the query with the value 16 after the pageLimit key, then adds pageNumber. For
        // page 0 the URL ends in pageLimit=16&pageNumber=0.
        sb.append(this.pageLimit).append("&pageNumber=").append(pageNumber);
        // The lambda captures this activity and hands the raw response string to
        // onRelatedResponse.
        ApiClient.Call_Api(this, sb.toString(), jSONObject, resp -> onRelatedResponse(this, resp));
    }

    /**
     * Static callback target; the this$0 check fails fast when no activity is given, and then the
     * reply is parsed.
     */
    public static final void onRelatedResponse(OfferDetailPageActivity offerDetailPageActivity, String response) {
        Intrinsics.checkNotNullParameter(offerDetailPageActivity, "this$0");
        Intrinsics.checkNotNullExpressionValue(response, "resp");
        offerDetailPageActivity.Parse_data_Related(response);
    }

    /**
     * Called from onCreate after setContentView, so findViewById can find the slider, and after
     * product_id is set, so the request carries the intent's id.
     */
    private final void initview() {
        this.sliderView = (SliderView) findViewById(R.id.imageSlider);
        // Always starts at page 0; with no product_id extra, the id sent is the field's default.
        callrelatedListing(this.product_id, 0, true);
    }

    /**
     * Reply that is not valid JSON is caught and its stack trace printed, and any errNum other
     * than "99" is ignored with no further action. A null or empty decoded list logs nothing.
     */
    public final void Parse_data_Related(String response) {
        Intrinsics.checkNotNullParameter(response, "response");
        try {
            JSONObject jSONObject = new JSONObject(response);
            Log.e("Response", "Related" + response);
            if (Intrinsics.areEqual(jSONObject.optString("errNum"), "99")) {
                // The TypeToken subclass keeps the generic List<Listing> type at runtime, which
                // Gson needs in order to build Listing elements instead of generic maps.
                Type type = new OfferListTypeToken().getType();
                // optString gives an empty string when result is missing, and Gson returns null
                // for empty input, which is why the list is null-checked below.
                List list = (List) new Gson().fromJson(jSONObject.optString("result"), type);
                if (list != null && list.size() > 0) {
                    Log.d("PrintSizeArray", String.valueOf(list.size()));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_listinguser);
        // Reads the extra first only as a null test, so product_id keeps its default when the
        // intent carries no id.
        if (getIntent().getStringExtra("product_id") != null) {
            String stringExtra = getIntent().getStringExtra("product_id");
            Intrinsics.checkNotNull(stringExtra);
            this.product_id = stringExtra;
        }
        // Must run after setContentView and after the product_id assignment; see initview.
        initview();
    }

    public final void setMMap(GoogleMap googleMap) {
        this.mMap = googleMap;
    }

    public final String getProduct_id() {
        return this.product_id;
    }

    public final void setProduct_id(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.product_id = str;
    }

    public final SliderView getSliderView() {
        return this.sliderView;
    }

    public final void setSliderView(SliderView sliderView) {
        this.sliderView = sliderView;
    }

    /**
     * The view getters from here down follow one rule: each throws Kotlin's uninitialized-property
     * exception until its setter has stored a view, because this class never assigns these fields
     * itself.
     */
    public final Button getVisitWebBtn() {
        Button button = this.visitWebBtn;
        if (button != null) {
            return button;
        }
        Intrinsics.throwUninitializedPropertyAccessException("visitWebBtn");
        throw null;
    }

    public final void setVisitWebBtn(Button button) {
        Intrinsics.checkNotNullParameter(button, "<set-?>");
        this.visitWebBtn = button;
    }

    public final TextView getUsername() {
        TextView textView = this.username;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("username");
        throw null;
    }

    public final void setUsername(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.username = textView;
    }

    public final TextView getPrice() {
        TextView textView = this.price;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("price");
        throw null;
    }

    public final void setPrice(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.price = textView;
    }

    public final ImageView getEdit() {
        ImageView imageView = this.edit;
        if (imageView != null) {
            return imageView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("edit");
        throw null;
    }

    public final void setEdit(ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "<set-?>");
        this.edit = imageView;
    }

    public final ImageView getShare() {
        ImageView imageView = this.share;
        if (imageView != null) {
            return imageView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("share");
        throw null;
    }

    public final void setShare(ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "<set-?>");
        this.share = imageView;
    }

    public final ImageView getCancel() {
        ImageView imageView = this.cancel;
        if (imageView != null) {
            return imageView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("cancel");
        throw null;
    }

    public final void setCancel(ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "<set-?>");
        this.cancel = imageView;
    }

    public final CircleImageView getUserprofile1() {
        CircleImageView circleImageView = this.userprofile1;
        if (circleImageView != null) {
            return circleImageView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("userprofile1");
        throw null;
    }

    public final void setUserprofile1(CircleImageView circleImageView) {
        Intrinsics.checkNotNullParameter(circleImageView, "<set-?>");
        this.userprofile1 = circleImageView;
    }

    public final TextView getCreatedate() {
        TextView textView = this.createdate;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("createdate");
        throw null;
    }

    public final void setCreatedate(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.createdate = textView;
    }

    public final TextView getTitleView() {
        TextView textView = this.title;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("title");
        throw null;
    }

    /**
     * Takes a TextView, so it overloads Activity's setTitle(CharSequence) and setTitle(int) rather
     * than overriding them; its getter is named getTitleView.
     */
    public final void setTitle(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.title = textView;
    }

    public final GoogleMap getMMap() {
        return this.mMap;
    }
}
