package com.chat.pickzon.app.new_ui.views.activitys;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.chat.pickzon.R;
import com.chat.pickzon.app.activity.CategoryFragment;
import com.chat.pickzon.app.activity.CategoryFragment2;

/**
 * Marketplace category picker, started for a result (ListingFragment, letgofilterActivity, the
 * listing tabs). Extra "callBack" is the mode handed to the fragments: "searchSub" opens the
 * subcategories of "cateId"/"cateName", any other value the categories ("no": post an ad,
 * "searchCat": pick a category for the filter). The fragments answer through the set* methods.
 */
public class CategoryMainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_main);
        if (savedInstanceState != null) {
            return;
        }
        String callBack = getIntent().getStringExtra("callBack");
        if (callBack == null) {
            callBack = "no";
        }
        if ("searchSub".equals(callBack)) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.home_framecateg, CategoryFragment2.newInstance(
                            getIntent().getStringExtra("cateId"), getIntent().getStringExtra("cateName"), callBack))
                    .commit();
        } else {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.home_framecateg, CategoryFragment.newInstance(callBack, ""))
                    .commit();
        }
    }

    /** A category chosen for the filter. */
    public void setIntentCat(String cateId, String cateName) {
        Intent data = new Intent();
        data.putExtra("cateId", cateId);
        data.putExtra("cateName", cateName);
        data.putExtra("cateType", cateName);
        setResult(RESULT_OK, data);
        finish();
    }

    /** A subcategory chosen for the filter. */
    public void setIntentSub(String subCateId, String subCateName, String cateId) {
        Intent data = new Intent();
        data.putExtra("subCateId", subCateId);
        data.putExtra("subCateName", subCateName);
        data.putExtra("cateId", cateId);
        setResult(RESULT_OK, data);
        finish();
    }

    /** A category and subcategory chosen from the listing home; name is "Category (Subcategory)". */
    public void setINtent(String name, String cateId, String subCateId) {
        Intent data = new Intent();
        data.putExtra("cateType", name);
        data.putExtra("cateId", cateId);
        data.putExtra("subCateId", subCateId);
        setResult(RESULT_OK, data);
        finish();
    }

    /** "All categories" outside the filter: nothing chosen. */
    public void setCancelled() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
