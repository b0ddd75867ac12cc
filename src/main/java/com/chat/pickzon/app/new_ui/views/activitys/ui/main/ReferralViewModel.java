/*
 * Holds UI state for the referral and friend-suggestion screens and starts their network requests.
 * Each request method builds a fresh MutableLiveData, enqueues a Retrofit call with a matching
 * callback that writes into it, and returns it at once, so the value arrives later and a new
 * LiveData exists per call. Separately, a selected WalletResponse and a section index are kept,
 * with the index mapped to display text.
 */
package com.chat.pickzon.app.new_ui.views.activitys.ui.main;

import android.content.Context;

import androidx.activity.result.OutlinedCalls;
import androidx.appcompat.widget.OutlinedExpressions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.Transformations;

import com.chat.pickzon.app.new_ui.model_class.ErrorResponse;
import com.chat.pickzon.app.new_ui.model_class.FriendSuggestionResponse;
import com.chat.pickzon.app.new_ui.model_class.ReferUserQRCode;
import com.chat.pickzon.app.new_ui.model_class.StatusResponse;
import com.chat.pickzon.app.new_ui.model_class.SuggestionResponse;
import com.chat.pickzon.app.new_ui.model_class.CancelRequestResponse;
import com.chat.pickzon.app.new_ui.model_class.WalletResponse;
import com.chat.pickzon.app.new_ui.utils.ApiRequestUtils;

import app.billing.ReferalCoinsDashDetail;

import api.ApiService;

import retrofit2.Call;

import unnamed.UiHelpers;

import kotlin.jvm.internal.Intrinsics;

public final class ReferralViewModel extends ViewModel {

    /**
     * Last WalletResponse passed to select; exposed read-only through getSelected.
     */
    private final MutableLiveData<WalletResponse> selected = new MutableLiveData<>();

    /**
     * Section index; writes go through setIndex and readers observe text instead.
     */
    private final MutableLiveData<Integer> _index;

    /**
     * Derived from _index in the constructor; never set directly.
     */
    private final LiveData<String> text;

    /**
     * Example: index 2 gives "Hello world from section: 2"; a null index gives "Hello world from
     * section: null".
     */
    public static String formatSectionText(Integer index) {
        return buildSectionText(index);
    }

    public final LiveData<WalletResponse> getSelected() {
        return this.selected;
    }

    private static String buildSectionText(Integer index) {
        return "Hello world from section: " + index;
    }

    public ReferralViewModel() {
        // Transformations.map below recomputes text only while it is observed and after _index
        // first receives a value; until setIndex is called, text has no value.
        MutableLiveData<Integer> mutableLiveData = new MutableLiveData<>();
        this._index = mutableLiveData;
        // text follows _index, mapped to the section text
        this.text = Transformations.map(mutableLiveData, ReferralViewModel::formatSectionText);
    }

    public final LiveData<String> getText() {
        return this.text;
    }

    public final void setIndex(int index) {
        // setValue must run on the main thread; the int is boxed to Integer.
        this._index.setValue(index);
    }

    public final void select(WalletResponse item) {
        // Throws on null, so selected only ever holds a non-null item.
        Intrinsics.checkNotNull(item);
        this.selected.setValue(item);
    }

    public final MutableLiveData<WalletResponse> getReferalHistoryAPI(int pageNumber, int pageSize) {
        // Raw MutableLiveData; the callback fills it with one page or with null.
        MutableLiveData result = new MutableLiveData();

        ApiService apiService = (ApiService)OutlinedCalls.createNewVersionService(ApiService.class, "getClientNewVersion().cr\u2026intInterface::class.java)");
        Call call = apiService.getreferhistory(pageNumber, pageSize);
        // enqueue returns immediately, so the LiveData is empty when returned and observers get
        // the result once the callback runs.
        call.enqueue(new ReferralHistoryCallback(result));
        return result;
    }

    public final MutableLiveData<ReferalCoinsDashDetail> getReferalCoinsData() {
        final MutableLiveData result = new MutableLiveData();

        ApiService apiService = (ApiService)OutlinedCalls.createNewVersionService(ApiService.class, "getClientNewVersion().cr\u2026intInterface::class.java)");
        Call call = apiService.getreferalDash();
        call.enqueue(new ReferralDashboardCallback(result));
        return result;
    }

    public final MutableLiveData<ReferUserQRCode> createUserQR(Context context, String referCode) {
        // Both arguments are required; context is later used by CreateQrCallback to show the
        // server's error message.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(referCode, "referCode");
        MutableLiveData result = new MutableLiveData();

        ApiService apiService = (ApiService)OutlinedCalls.createNewVersionService(ApiService.class, "getClientNewVersion().cr\u2026intInterface::class.java)");
        Call call = apiService.createQR(referCode);
        call.enqueue(new CreateQrCallback(context, result));
        return result;
    }

    public final MutableLiveData<CancelRequestResponse> getCancelRequest(String msisdn, String follow_msisdn) {
        MutableLiveData result = OutlinedExpressions.newLiveData(msisdn, "msisdn", follow_msisdn, "follow_msisdn");

        // Unlike most requests here, this one and submitReferalrequest build their service with
        // UiHelpers.createApiService rather than OutlinedCalls.createNewVersionService.
        ApiService apiService = (ApiService)UiHelpers.createApiService(ApiService.class, "getClient().create(MyApi\u2026intInterface::class.java)");
        Call call = apiService.cancelRequest(msisdn, follow_msisdn);
        call.enqueue(new CancelRequestCallback(result));
        return result;
    }

    public final MutableLiveData<StatusResponse> checkCoinRedeem() {
        MutableLiveData result = new MutableLiveData();

        ApiService apiService = (ApiService)OutlinedCalls.createNewVersionService(ApiService.class, "getClientNewVersion().cr\u2026intInterface::class.java)");
        Call call = apiService.checkCoinRedeem();
        call.enqueue(new CheckCoinRedeemCallback(result));
        return result;
    }

    public final MutableLiveData<SuggestionResponse> getSuggestionList(String msisdn, int offset, int limit) {
        MutableLiveData result = UiHelpers.createMutableLiveData(msisdn, "msisdn");

        ApiService apiService = (ApiService)OutlinedCalls.createNewVersionService(ApiService.class, "getClientNewVersion().cr\u2026intInterface::class.java)");
        // Sends the fixed list type "friendSuggestions" with the offset and a page size of 24.
        Call call = apiService.getSuggestionListNew("friendSuggestions", offset, 24);
        call.enqueue(new SuggestionListCallback(result));
        return result;
    }

    public final MutableLiveData<FriendSuggestionResponse> getSuggestionListContact(String msisdn, int offset, int limit) {
        MutableLiveData result = UiHelpers.createMutableLiveData(msisdn, "msisdn");

        ApiService apiService = (ApiService)OutlinedCalls.createNewVersionService(ApiService.class, "getClientNewVersion().cr\u2026intInterface::class.java)");
        // Same page size of 24 as getSuggestionList, but the callback type yields a
        // FriendSuggestionResponse.
        Call call = apiService.getSuggestionListNewContact(offset, 24);
        call.enqueue(new ContactSuggestionCallback(result));
        return result;
    }

    public final MutableLiveData<ErrorResponse> removeFriendsSuggestion(String userId) {
        MutableLiveData result = UiHelpers.createMutableLiveData(userId, "id");

        ApiService apiService = (ApiService)OutlinedCalls.createNewVersionService(ApiService.class, "getClientNewVersion().cr\u2026intInterface::class.java)");
        // The callback leaves the LiveData unset when the call fails at the network level, so
        // observers then receive nothing.
        apiService.removeSuggestion(userId).enqueue(new RemoveSuggestionCallback(result));
        return result;
    }

    public final MutableLiveData<StatusResponse> submitReferalrequest(String bankName, String name, String account, String ifsc, String swift, int type, String paymentValue, int coins) {
        Intrinsics.checkNotNullParameter(bankName, "bankName");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(account, "account");
        Intrinsics.checkNotNullParameter(ifsc, "ifsc");
        Intrinsics.checkNotNullParameter(swift, "swift");
        Intrinsics.checkNotNullParameter(paymentValue, "paymentValue");
        MutableLiveData result = new MutableLiveData();

        ApiService apiService = (ApiService)UiHelpers.createApiService(ApiService.class, "getClient().create(\n    \u2026intInterface::class.java)");
        // Bundles the payout details into request parameters; note that addPayment takes name
        // before bankName.
        var paymentParams = ApiRequestUtils.INSTANCE.addPayment(name, bankName, account, ifsc, swift, type, paymentValue, coins);

        Call call = apiService.requestRedeemCoin(paymentParams);
        // SubmitReferralCallback posts the StatusResponse on success, or null with the error
        // passed to checkAPIRespnse.
        call.enqueue(new SubmitReferralCallback(result));
        return result;
    }
}
