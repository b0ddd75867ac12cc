/*
 * Runs a screen for confirming a one-time code before coins are sent to a user. onCreate binds the
 * layout, then init reads the intent extras and shows a masked email and/or phone number, then
 * listeners wires the buttons. Confirm checks the code's length and asks SocialFeedRepository to
 * verify it. A status of 1 leads to a second request that sends the coins. A status of 1 on that
 * second request swaps the code layout for a success layout, whose Done button opens
 * AgencyCheerCoins.
 */
package com.chat.pickzon.app.new_ui.views.activitys.coin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.utils.SnackbarHelper;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository;
import com.chat.pickzon.app.new_ui.model_class.StatusResponse;
import com.chat.pickzon.core.BaseActivity;

import java.io.IOException;
import java.util.regex.Pattern;

import app.golive.binding.VerificationCodeBinding;
import kotlin.jvm.internal.Intrinsics;

public final class VerificationCodeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Assigned in onCreate through setBinding. Reading it through getBinding before then throws.
     */
    public VerificationCodeBinding binding;
    public SocialFeedRepository feedsViewModel;
    private String email = "";
    private String mobileNumber = "";
    private String from = "";
    private String uId = "";
    private String userid = "";
    private String coinCount = "";
    /**
     * Counts null verification responses, starting at 1. Once it reaches 4, the next null response
     * closes the screen.
     */
    private int wrongOtpCount = 1;

    public VerificationCodeActivity() {
    }

    /**
     * Must run after the binding is set, because it writes the detail text into the bound layout.
     */
    private final void init() {
        setFeedsViewModel(new SocialFeedRepository());
        // ViewModelProvider returns the instance scoped to this activity, replacing the one built
        // on the line above. The later get calls in sendCoinToUser and verifyOtp return this same
        // instance.
        setFeedsViewModel(new ViewModelProvider(this).get(SocialFeedRepository.class));

        // Each missing extra becomes an empty string, so the branches below test for "" rather
        // than null.
        String stringExtra = getIntent().getStringExtra("email");
        email = stringExtra == null ? "" : stringExtra;
        String stringExtra2 = getIntent().getStringExtra("mobileNumber");
        mobileNumber = stringExtra2 == null ? "" : stringExtra2;
        String stringExtra3 = getIntent().getStringExtra("from");
        from = stringExtra3 == null ? "" : stringExtra3;
        String stringExtra4 = getIntent().getStringExtra("uId");
        uId = stringExtra4 == null ? "" : stringExtra4;
        String stringExtra5 = getIntent().getStringExtra("userid");
        userid = stringExtra5 == null ? "" : stringExtra5;
        String stringExtra6 = getIntent().getStringExtra("coinCount");
        coinCount = stringExtra6 == null ? "" : stringExtra6;

        // With no phone number, only the email is shown. With no email, only the phone is shown.
        // With both present, the message names both.
        if (Intrinsics.areEqual(mobileNumber, "")) {
            TextView textView = getBinding().tvVerificationDetail;
            String s = email.substring(0, 1);
            Intrinsics.checkNotNullExpressionValue(s, "this as java.lang.String…ing(startIndex, endIndex)");
            String s2 = this.email.substring(Math.max(0, this.email.length() - 12));
            Intrinsics.checkNotNullExpressionValue(s2, "this as java.lang.String).substring(startIndex)");
            textView.setText("We have sent you an OTP to your registered email (" + s + "****" + s2 + "). verify the OTP received and click on confirm.");
        } else if (Intrinsics.areEqual(email, "")) {
            String input = mobileNumber;
            String replacement = "*";
            // Replaces every word character that has two more word characters after it, so only
            // the last two stay visible: "9876543210" becomes "********10".
            Pattern nativePattern = Pattern.compile("\\w(?=\\w{2})");
            Intrinsics.checkNotNullExpressionValue(nativePattern, "compile(pattern)");
            Intrinsics.checkNotNullParameter(input, "input");
            String s3 = nativePattern.matcher(input).replaceAll(replacement);
            Intrinsics.checkNotNullExpressionValue(s3, "nativePattern.matcher(in…).replaceAll(replacement)");

            getBinding().tvVerificationDetail.setText("We have sent you an OTP to your registered mobile number (" + s3 + "). verify the OTP received and click on confirm.");
        } else {
            String input = mobileNumber;
            String replacement = "*";
            Pattern nativePattern = Pattern.compile("\\w(?=\\w{2})");
            Intrinsics.checkNotNullExpressionValue(nativePattern, "compile(pattern)");
            Intrinsics.checkNotNullParameter(input, "input");
            String s3 = nativePattern.matcher(input).replaceAll(replacement);
            Intrinsics.checkNotNullExpressionValue(s3, "nativePattern.matcher(in…).replaceAll(replacement)");

            TextView textView = getBinding().tvVerificationDetail;
            String s = email.substring(0, 1);
            Intrinsics.checkNotNullExpressionValue(s, "this as java.lang.String…ing(startIndex, endIndex)");

            String s2 = this.email.substring(Math.max(0, this.email.length() - 12));
            Intrinsics.checkNotNullExpressionValue(s2, "this as java.lang.String).substring(startIndex)");

            textView.setText("We have sent you an OTP to your registered email (" + s + "****" + s2 + ") and mobile number (" + s3 + "). verify the OTP received and click on confirm.");
        }
    }

    private final void listeners() {
        getBinding().ivBack.setOnClickListener(this);
        getBinding().btnDone.setOnClickListener(this);
        getBinding().btnConfirm.setOnClickListener(this);
    }

    /**
     * coinCount must be a decimal integer string, because Integer.parseInt throws
     * NumberFormatException otherwise. The response is handled in onCoinResult through
     * forwardCoinResult.
     */
    private final void sendCoinToUser(String userid, String coinCount) {
        setFeedsViewModel(new ViewModelProvider(this).get(SocialFeedRepository.class));
        getFeedsViewModel().givecointoUser(userid, Integer.parseInt(coinCount)).observe(this, response -> forwardCoinResult(this, response));
    }

    /**
     * A null response is ignored, leaving the progress bar as it was.
     */
    private static final void onCoinResult(VerificationCodeActivity verificationCodeActivity, StatusResponse statusResponse) {
        Intrinsics.checkNotNullParameter(verificationCodeActivity, "this$0");
        if (statusResponse != null) {
            try {
                // lets the IOException handler compile
                if (false) {
                    throw (IOException) null;
                }
                // Hides the progress bar that verifyOtp showed. It stays visible through the whole
                // verify-then-send chain until this point.
                verificationCodeActivity.getBinding().progressBar.setVisibility(View.GONE);
                if (statusResponse.getStatus() == 1) {
                    verificationCodeActivity.getBinding().clOtpLayout.setVisibility(View.GONE);
                    verificationCodeActivity.getBinding().clSuccessLayout.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(verificationCodeActivity, statusResponse.getMessage(), Toast.LENGTH_LONG).show();
                }
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Shows the progress bar before the request. The entered code and uId are sent, and the reply
     * arrives in onOtpResult.
     */
    private final void verifyOtp() {
        getBinding().progressBar.setVisibility(View.VISIBLE);
        setFeedsViewModel(new ViewModelProvider(this).get(SocialFeedRepository.class));
        getFeedsViewModel().verifyOtpCoin(getBinding().otpView.getOTP().toString(), uId).observe(this, response -> forwardOtpResult(this, response));
    }

    /**
     * Status 1 chains straight into sendCoinToUser with the userid and coinCount read in init. Any
     * other status hides the progress bar and shows the server's message.
     */
    private static final void onOtpResult(VerificationCodeActivity verificationCodeActivity, StatusResponse statusResponse) {
        Intrinsics.checkNotNullParameter(verificationCodeActivity, "this$0");
        if (statusResponse != null) {
            try {
                // lets the IOException handler compile
                if (false) {
                    throw (IOException) null;
                }
                int status = statusResponse.getStatus();
                if (status == 1) {
                    AppLogger.e("checkotpstatus", "1");
                    verificationCodeActivity.sendCoinToUser(verificationCodeActivity.userid, verificationCodeActivity.coinCount);
                } else {
                    AppLogger.e("checkotpstatus", "0");
                    verificationCodeActivity.getBinding().progressBar.setVisibility(View.GONE);
                    Toast.makeText(verificationCodeActivity, statusResponse.getMessage(), Toast.LENGTH_LONG).show();
                }
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        } else if (verificationCodeActivity.wrongOtpCount == 4) {
            verificationCodeActivity.finish();
        } else {
            verificationCodeActivity.wrongOtpCount++;
            verificationCodeActivity.getBinding().progressBar.setVisibility(View.GONE);
        }
    }

    @Override // View.OnClickListener
    public void onClick(View v) {
        // A null view yields null here and matches no branch, so nothing happens. ivBack is the
        // only id that reaches finish below.
        Integer valueOf = v != null ? Integer.valueOf(v.getId()) : null;
        if (valueOf == null || valueOf.intValue() != R.id.ivBack) {
            if (!(valueOf == null || valueOf.intValue() != R.id.btnConfirm)) {
                if (validation()) {
                    verifyOtp();
                    return;
                }
                return;
            } else if (valueOf != null && valueOf.intValue() == R.id.btnDone) {
                // Leaves this screen after opening AgencyCheerCoins, so Back from there does not
                // return here.
                Intent addFlags = new Intent(this, AgencyCheerCoins.class);
                addFlags.putExtra("from", "cheercoin");
                startActivity(addFlags);
                finish();
                return;
            } else {
                return;
            }
        }
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        VerificationCodeBinding verificationCodeBinding = (VerificationCodeBinding) DataBindingUtil.setContentView(this, R.layout.activity_verification_code);
        Intrinsics.checkNotNullExpressionValue(verificationCodeBinding, "setContentView(this, R.l…tivity_verification_code)");
        setBinding(verificationCodeBinding);
        init();
        listeners();
    }

    public final void setBinding(VerificationCodeBinding verificationCodeBinding) {
        Intrinsics.checkNotNullParameter(verificationCodeBinding, "<set-?>");
        this.binding = verificationCodeBinding;
    }

    public final void setFeedsViewModel(SocialFeedRepository socialFeedRepository) {
        Intrinsics.checkNotNullParameter(socialFeedRepository, "<set-?>");
        this.feedsViewModel = socialFeedRepository;
    }

    /**
     * The empty check is covered by the length check. Any code shorter than 4 characters, such as
     * "123", shows the invalid-code snackbar and returns false.
     */
    public final boolean validation() {
        boolean z2 = this.getBinding().otpView.getOTP().toString().length() == 0;
        if (!z2 && getBinding().otpView.getOTP().toString().length() >= 4) {
            return true;
        }
        SnackbarHelper.setMessage(SnackbarHelper.setView(this), getString(R.string.invalidOTP));
        return false;
    }

    /**
     * Static entry point used by the LiveData observer lambda, passing the activity explicitly to
     * onCoinResult.
     */
    public static void forwardCoinResult(VerificationCodeActivity context, StatusResponse response) {
        onCoinResult(context, response);
    }

    /**
     * Same role as forwardCoinResult, for verification responses.
     */
    public static void forwardOtpResult(VerificationCodeActivity context, StatusResponse response) {
        onOtpResult(context, response);
    }

    /**
     * Throws UninitializedPropertyAccessException if called before setBinding in onCreate.
     */
    public final VerificationCodeBinding getBinding() {
        VerificationCodeBinding verificationCodeBinding = this.binding;
        if (verificationCodeBinding != null) {
            return verificationCodeBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Set in init, so calls before init throw.
     */
    public final SocialFeedRepository getFeedsViewModel() {
        SocialFeedRepository socialFeedRepository = this.feedsViewModel;
        if (socialFeedRepository != null) {
            return socialFeedRepository;
        }
        Intrinsics.throwUninitializedPropertyAccessException("feedsViewModel");
        throw null;
    }
}
