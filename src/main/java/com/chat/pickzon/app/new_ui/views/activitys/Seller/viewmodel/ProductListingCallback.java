/*
 * Publishes one page of a user's product listing, requested by getProductListing, to the LiveData
 * returned for that call.
 */
package com.chat.pickzon.app.new_ui.views.activitys.Seller.viewmodel;

import androidx.lifecycle.MutableLiveData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.model4.ProductListModel;

public final class ProductListingCallback implements Callback<ProductListModel> {

    final MutableLiveData<ProductListModel> productResponse;

    public ProductListingCallback(MutableLiveData<ProductListModel> productResponse) {
        this.productResponse=productResponse;
    }

    public void onResponse(Call<ProductListModel> call, Response<ProductListModel> response) {

        // The body is published only when it is non-null; onFailure is empty, so network errors
        // produce no value.
        if ((response!=null?response.body():null)!=null) {

            productResponse.setValue(response.body());

        }

    }

    public void onFailure(Call<ProductListModel> call, Throwable t) {
    }
}
