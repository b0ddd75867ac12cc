/*
 * Gives seller screens one method per seller API request: each method builds an ApiService through
 * UiHelpers.createService, enqueues the call asynchronously, and at once returns a new
 * MutableLiveData that the matching callback class fills when the reply arrives. The view model
 * keeps no state between calls; each call makes its own service object and its own LiveData, so an
 * observer sees only the reply to the call that returned it. Callers must observe the returned
 * LiveData, because the value arrives later through the callback and is never available when the
 * method returns.
 */
package com.chat.pickzon.app.new_ui.views.activitys.Seller.viewmodel;

import android.net.Uri;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import api.ApiService;

import app.model4.CategoryModel;
import app.model4.CreateOfferModel;
import app.model4.FollowerResponse;
import app.model4.ProductListModel;
import app.model4.SellerMessage;
import app.model4.SellerOfferResponse;
import app.model4.SellerWallPostResponse;

import com.chat.pickzon.app.model.SellerProfileModel;
import com.chat.pickzon.app.new_ui.model_class.CoverProfileResponse;
import com.chat.pickzon.app.new_ui.model_class.OfferResponse;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.ArrayList;

import unnamed.UiHelpers;

/**
 * The class declares no fields, so results live only in the LiveData objects handed to callers; a
 * LiveData the caller drops loses its reply.
 */
public final class SellerViewModel extends ViewModel {

    public final MutableLiveData<CategoryModel> getCategory() {
        // A new service object is created on every call, in this method as in all the others.
        ApiService apiService = (ApiService) UiHelpers.createService(ApiService.class, "getClient().create( MyAp\u2026intInterface::class.java)");

        // The raw MutableLiveData is returned as MutableLiveData<CategoryModel> through an
        // unchecked conversion; the same pattern appears in each method below.
        MutableLiveData lastCategoryResponse = new MutableLiveData();

         // enqueue returns immediately, and CategoryCallback sets the value later, so the LiveData
         // is still empty when it is returned.
         apiService.getCategory().enqueue(new CategoryCallback(lastCategoryResponse));

        return lastCategoryResponse;
    }

    /**
     * Same shape as getSellerFollower, but it calls getSellerFollowing; page and pageSize go to
     * the server unchanged, so paging rules are the server's.
     */
    public final MutableLiveData<FollowerResponse> getSellerFollowwing(String userId,int page, int pageSize){

        // A network failure posts null into this LiveData through SellerFollowingCallback, unlike
        // most methods here, which post nothing.
        MutableLiveData followUnfollowResp = new MutableLiveData<>();

        ((ApiService) UiHelpers.createService(ApiService.class, "getClient().\n        cre\u2026intInterface::class.java)")).getSellerFollowing(userId,page,pageSize).enqueue(new SellerFollowingCallback(followUnfollowResp));

        return followUnfollowResp;
    }

    /**
     * Observers of this LiveData get null on a network failure but no value at all on an error
     * response with an empty body.
     */
    public final MutableLiveData<FollowerResponse> getSellerFollower(String userId,int page, int pageSize){

        MutableLiveData followUnfollowResp = new MutableLiveData<>();

        ((ApiService) UiHelpers.createService(ApiService.class, "getClient().\n        cre\u2026intInterface::class.java)")).getSellerFollowers(userId,page,pageSize).enqueue(new SellerFollowersCallback(followUnfollowResp));

        return followUnfollowResp;
    }



    /**
     * blockuserId and action are forwarded as they are to unBlockSellerUser; this method does not
     * check which action strings are valid.
     */
    public final MutableLiveData<SellerMessage> blockUnblockSellerUser(String blockuserId,String action){

        MutableLiveData blockUnblockResp=new MutableLiveData();

         ((ApiService) UiHelpers.createService(ApiService.class, "getClient().\n        cre\u2026intInterface::class.java)")).unBlockSellerUser(blockuserId,action).enqueue(new BlockUserCallback(blockUnblockResp));

         return blockUnblockResp;
    }

    /**
     * Each page is a separate call with its own LiveData; for example, loading pages 1 and 2
     * yields two LiveData objects, and the caller must join the two results.
     */
    public final MutableLiveData<ProductListModel> getProductListing(String userid, int page, int size) {

        MutableLiveData productResponse = new MutableLiveData();

        ((ApiService) UiHelpers.createService(ApiService.class, "getClient().create( MyAp\u2026intInterface::class.java)")).getProductListing(userid,page,size).enqueue(new ProductListingCallback(productResponse));

        return productResponse;
    }

    /**
     * Paging works as in getProductListing: one call and one LiveData per page, with page and
     * pageSize sent unchanged.
     */
    public final MutableLiveData<SellerOfferResponse> getOfferListing(String userid, int page, int pageSize) {

        MutableLiveData productResponse = new MutableLiveData();

        ((ApiService) UiHelpers.createService(ApiService.class, "getClient().create( MyAp\u2026intInterface::class.java)")).getOffersListing(userid,page,pageSize).enqueue(new OfferListingCallback(productResponse));

        return productResponse;
    }

    /**
     * The reply type is SellerOfferResponse, the same as for getOfferListing, and
     * DeleteOfferCallback publishes it only when it is non-null.
     */
    public final MutableLiveData<SellerOfferResponse> deletOffer(String offerid) {

        MutableLiveData delteOffer = new MutableLiveData();

        ((ApiService) UiHelpers.createService(ApiService.class, "getClient().\n        cre\u2026intInterface::class.java)")).deletOffers(offerid).enqueue(new DeleteOfferCallback(delteOffer));

        return delteOffer;
    }

    /**
     * Sends categoryId, logi, lati, state, country, city, misid, page and pageSize in that order,
     * followed by nine empty strings.
     */
    public final MutableLiveData<CreateOfferModel> getUserListingOffer(String categoryId, String logi, String lati, String state, String country, String city,
                                                                       String misid, int page, int pageSize, String catetogryItem) {

        MutableLiveData offerResponse =new MutableLiveData();

        ApiService apiService = (ApiService) UiHelpers.createService(ApiService.class, "getClient().\n        cre\u2026intInterface::class.java)");

        // the remaining filter arguments are sent empty
        apiService.getOfferProducts(categoryId,logi,lati,state,country,city,misid,page,pageSize,"","",
                "","","","","","","").enqueue(new UserListingOfferCallback(offerResponse));

        return  offerResponse;
    }

    /**
     * The action string chooses between follow and unfollow on the server and is passed unchanged.
     */
    public final MutableLiveData<SellerMessage> followUnfollowSeller(String sellerId,String action){

        MutableLiveData followUnfollowResp = new MutableLiveData();

        ((ApiService) UiHelpers.createService(ApiService.class, "getClient().\n        cre\u2026intInterface::class.java)")).followUnfollowSeller(sellerId,action).enqueue(new FollowUnfollowSellerCallback(followUnfollowResp));

        return followUnfollowResp;
    }

    /**
     * Takes no arguments; which offers come back is decided entirely by the server call
     * getPrductOffers.
     */
    public final MutableLiveData<OfferResponse> getSellerOffer() {

        MutableLiveData offerProductResponse=new MutableLiveData();

        ((ApiService) UiHelpers.createService(ApiService.class, "getClient().create( MyAp\u2026intInterface::class.java)")).getPrductOffers().enqueue(new SellerOfferCallback(offerProductResponse));

        return offerProductResponse;
    }

    /**
     * The five strings go to creatOfferProduct in the same order as the parameters; the reply type
     * matches the one getUserListingOffer returns.
     */
    public final MutableLiveData<CreateOfferModel> createProductOffer(String offername, String offerId, String duration, String offertype, String categoryId) {

       MutableLiveData productResponse=new MutableLiveData();

            ((ApiService) UiHelpers.createService(ApiService.class, "getClient().\n        cre\u2026intInterface::class.java)")).creatOfferProduct(offername,offerId,duration,offertype,categoryId)
                    .enqueue(new CreateProductOfferCallback(productResponse));

            return productResponse;
    }

    /**
     * Loads the profile for userid; the LiveData receives nothing if the request fails or the body
     * is null.
     */
    public final MutableLiveData<SellerProfileModel> getSellerProfile(String userid) {

        MutableLiveData profileResponse = new MutableLiveData();

        ((ApiService) UiHelpers.createService(ApiService.class, "getClient().create(\n    \u2026ace::class.java\n        )")).getSellerProfile(userid).enqueue(new SellerProfileCallback(profileResponse));

        return profileResponse;
    }

    /**
     * sellerStatus is sent as an int, and the text fields are passed on without any checks in this
     * method.
     */
    public final MutableLiveData<SellerMessage> createSellerProfile(String sellerName, String location, String phone, String website, String sellerCategoryName,
                                                                    String categoryId, int sellerStatus) {

               MutableLiveData sellerProfileResponse=new MutableLiveData();

        ((ApiService) UiHelpers.createService(ApiService.class, "getClient().create(\n    \u2026intInterface::class.java)"))
                .createSellerProfile(sellerName,location,phone,website,categoryId,sellerCategoryName,sellerStatus).enqueue(new CreateSellerProfileCallback(sellerProfileResponse));

        return  sellerProfileResponse;
    }

    /**
     * The arguments are forwarded unchanged, in the same order, to getSellerProfilePost.
     */
    public final MutableLiveData<SellerWallPostResponse> getSellerPostData(String userid,int isSold, int pageNumber, int pageLimit) {

        // SellerPostCallback fills this LiveData only with non-null bodies.
        MutableLiveData sellerPostResponse=new MutableLiveData();

        ((ApiService) UiHelpers.createService(ApiService.class, "getClient().create(\n    \u2026ace::class.java\n        )")).getSellerProfilePost(userid,isSold,pageNumber,pageLimit)
                .enqueue(new SellerPostCallback(sellerPostResponse));

        return sellerPostResponse;
    }

    /**
     * Uploads at most one image as a multipart part; a null imageUri still sends the request, with
     * an empty part list.
     */
    public final MutableLiveData<CoverProfileResponse> saveSellerPorfileImage(Uri imageUri) {

        ArrayList<MultipartBody.Part> imageParts=new ArrayList();

        // Without a URI nothing is attached, so the server receives zero parts.
        if (imageUri!=null)
        {
            // The URI's path is read as a filesystem path, so it must name a local file.
            File file = new File(imageUri.getPath());

            RequestBody requestBody = RequestBody.Companion.create(MediaType.parse("image/*"), file);

            // The form field is named image, and the file name sent is always user_image.jpg,
            // whatever the local file is called.
            imageParts.add(MultipartBody.Part.Companion.createFormData("image", "user_image.jpg", requestBody));
        }

        MutableLiveData saveVerifyData = new MutableLiveData();

        ApiService apiService = (ApiService) UiHelpers.createService(ApiService.class, "getClient().create(\n    \u2026intInterface::class.java)");

        // The list, either empty or holding one part, is sent as the request's multipart parts.
        apiService.updateSellerProfileImage(imageParts).enqueue(new SaveProfileImageCallback(saveVerifyData));

        // SaveProfileImageCallback sets even a null body, so observers must handle null after an
        // error response.
        return saveVerifyData;
    }
}
