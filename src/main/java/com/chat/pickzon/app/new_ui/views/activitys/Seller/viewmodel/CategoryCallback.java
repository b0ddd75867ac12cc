/*
 * Hands the category list from the asynchronous request started in getCategory to the LiveData
 * that getCategory returned.
 */
package com.chat.pickzon.app.new_ui.views.activitys.Seller.viewmodel;

import androidx.lifecycle.MutableLiveData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.model4.CategoryModel;

public final class CategoryCallback implements Callback<CategoryModel> {

    final MutableLiveData<CategoryModel> categoryResponse;

    public CategoryCallback(MutableLiveData<CategoryModel> categoryResponse) {

        this.categoryResponse=categoryResponse;
    }
    public void onResponse(Call<CategoryModel> call, Response<CategoryModel> response) {

        // A missing body is skipped and onFailure does nothing, so observers may never receive a
        // value.
        if ((response!=null?response.body():null)!=null) {

            categoryResponse.setValue(response.body());
        }

    }

    public void onFailure(Call<CategoryModel> call, Throwable t) {
    }
}
