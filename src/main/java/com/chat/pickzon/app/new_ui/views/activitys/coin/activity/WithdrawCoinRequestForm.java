/*
 * Activity for withdrawing coins to a bank account whose details arrive as the "accinfo" intent
 * extra. onCreate binds the views and reads that request. It then observes the user's coin balance
 * and withdrawal limit through SocialFeedRepository LiveData and shows the account name and
 * number. The continue button checks for input, parses the coin count into the request and submits
 * it, then observes the reply to show a success dialog or a toast. Country-code lookup,
 * phone-number matching and a two-card choice stored in deleteType are also kept here.
 */
package com.chat.pickzon.app.new_ui.views.activitys.coin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.chat.pickzon.R;
import com.chat.pickzon.app.CustomFontTextView.NewFontEditText;
import com.chat.pickzon.app.activity.DeleteAccount2Activity;
import com.chat.pickzon.app.dialog.ConfirmDialog2;
import com.chat.pickzon.app.new_ui.utils.ApiRequestUtils;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository;
import com.chat.pickzon.app.Simpleclasses.LoaderUtils;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.app.utils.NetworkUtils;
import com.chat.pickzon.app.widget.AvnNextLTProDemiButton;
import com.chat.pickzon.app.widget.AvnNextLTProDemiTextView;
import com.chat.pickzon.app.widget.AvnNextLTProRegEditText;
import com.chat.pickzon.app.widget.AvnNextLTProRegTextView;
import com.chat.pickzon.core.BaseActivity;
import com.chat.pickzon.core.SessionManager;

import app.billing.AddBankCointRequest;
import app.billing.UserCoinModel;

import java.util.Arrays;
import java.util.List;

/**
 * One click handler serves the continue button and both cards by view id, and the TextWatcher
 * callback maps a typed country code to a country name.
 */
public final class WithdrawCoinRequestForm extends BaseActivity implements View.OnClickListener, TextWatcher{
    private FrameLayout cardDelete;
    private FrameLayout cardDevativate;

    private AvnNextLTProRegTextView text1;
    private AvnNextLTProRegTextView text2;
    private AvnNextLTProRegTextView text3;
    private AvnNextLTProRegTextView text4;
    private AvnNextLTProRegTextView text5;
    private RelativeLayout changeaccount;
    private AvnNextLTProRegTextView chooseCountry;
    private AvnNextLTProRegEditText countrycode;
    private AvnNextLTProRegEditText phoneNumber;
    private AvnNextLTProDemiButton btnDeleteAccount;
    private AvnNextLTProDemiTextView text0;
    /**
     * Both views are filled only by the coin observer in usercoins: usergiftcoin gets the
     * gifted-coin count and minimumwidrawTxt gets the withdrawal limit sentence.
     */
    private TextView minimumwidrawTxt,usergiftcoin;
    /**
     * codeList and countryList are parallel, so entry i of one pairs with entry i of the other.
     * onTextChanged and performDeleteAccount read them, so initData must have run first.
     */
    private List<String> codeList;
    private List<String> countryList;
    /**
     * Request code checked in onActivityResult; results from other requests are not applied to the
     * country fields.
     */
    private final int selectedCountry  = 11;
    /**
     * The session's number for the current user; performDeleteAccount compares it with "+" +
     * country code + typed number.
     */
    private String mCurrentUserMsisdn;
    private SessionManager sessionManager;
    /**
     * Set to 1 when cardDelete is tapped and 0 when cardDevativate is tapped; onCreate clicks
     * cardDevativate, so it starts at 0.
     */
    private int deleteType;
    private TextView txtAccountNumber,txtName;
    private NewFontEditText edtWithdrawal;

    /**
     * onCreate assigns a plain instance, but usercoins and sendrequest replace it with the
     * ViewModelProvider instance scoped to this activity before observing.
     */
    private SocialFeedRepository feedsViewModel;
    private LinearLayout linearAccView;

    /**
     * Read from the intent in onCreate, given its coin count in sendRequest, and passed back to
     * AddCoinsBankAccount when the account row is tapped.
     */
    private AddBankCointRequest addBankCointRequest;
    private AvnNextLTProDemiTextView text_actionbar_1;
    private ImageView backimg_del;

    /**
     * Both string arrays are copied and wrapped as fixed-size lists; their lengths are logged side
     * by side, and index lookups in onTextChanged only pair correctly if they are equal.
     */
    private void initData() {
        sessionManager = SessionManager.getInstance(this);
        mCurrentUserMsisdn = sessionManager.getPhoneNumberOfCurrentUser();
        String[]   mCLCode = getResources().getStringArray(R.array.country_code);
        String[] mCLList = getResources().getStringArray(R.array.country_list);
        codeList = Arrays.asList(Arrays.copyOf(mCLCode, mCLCode.length));
        countryList = Arrays.asList(Arrays.copyOf(mCLList, mCLList.length));
        AppLogger.e(mCLCode.length+"", mCLList.length+"");
    }
    
    /**
     * Binds the two selectable cards and routes their clicks to onClick; onCreate calls it before
     * cardDevativate.performClick, which needs the field set.
     */
    private void initView() {
        cardDelete = findViewById(R.id.cardDelete);
        cardDevativate = findViewById(R.id.cardDevativate);

        cardDelete.setOnClickListener(this);
        cardDevativate.setOnClickListener(this);
    }

    /**
     * Checks run in order: network, country code present in codeList, phone field non-null,
     * non-empty, then longer than four trimmed characters; the first failure shows its own
     * message. For example, "1234" is exactly four characters and gets "Enter valid mobile
     * number".
     */
    private void performDeleteAccount() {

        if (NetworkUtils.isInternetConnected(WithdrawCoinRequestForm.this)) {
            if (codeList.contains(countrycode.getText().toString())) {
                if (phoneNumber != null) {
                    if (!phoneNumber.getText().toString().trim().equals("")) {
                        if (phoneNumber.getText().toString().trim().length()>4) {
                            // Compared in international form: "+" followed by country code and number
                            String enteredNumber = "+"+countrycode.getText().toString().trim()+phoneNumber.getText().toString().trim();
                            // An exact string match is needed, e.g. code "44" and number "7700"
                            // become "+447700"; if the session number is null, equals is false and
                            // the dialog is shown.
                            if (enteredNumber.equals(mCurrentUserMsisdn)){

                                Intent i=new Intent(WithdrawCoinRequestForm.this, DeleteAccount2Activity.class);
                                startActivity(i);



                            }else {
                                ConfirmDialog2 dialog = new ConfirmDialog2();
                                dialog.setMessage("This mobile number is not linked with your account");
                                dialog.setPositiveButtonText("Ok");
                                dialog.show(getSupportFragmentManager(), "Wrong number");
                            }
                        }else {
                            Toast.makeText(WithdrawCoinRequestForm.this, "Enter valid mobile number", Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        Toast.makeText(WithdrawCoinRequestForm.this, "Please enter your mobile number", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(WithdrawCoinRequestForm.this, "Please enter your mobile number", Toast.LENGTH_SHORT).show();
                }
            }else {
                Toast.makeText(WithdrawCoinRequestForm.this, "Please enter valid country code", Toast.LENGTH_SHORT).show();
            }
        }else {
            Toast.makeText(WithdrawCoinRequestForm.this, getString(R.string.check_internet), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_coins);
        MediaHelpers.setStatusBarTranslucent(false, WithdrawCoinRequestForm.this);

        btnDeleteAccount =findViewById(R.id.btncontinue);

        feedsViewModel = new SocialFeedRepository();

        btnDeleteAccount.setOnClickListener(this);

        ImageView backImage = findViewById(R.id.iv_back_img);
        txtAccountNumber = findViewById(R.id.txtAccountNumber);
        txtName = findViewById(R.id.txtName);
        usergiftcoin = findViewById(R.id.usergiftcoin);
        edtWithdrawal =findViewById(R.id.edtWithdrawal);
        minimumwidrawTxt =findViewById(R.id.minimumwidrawTxt);
        linearAccView =findViewById(R.id.linearAccView);



        // May be null if the extra is absent; setView checks for that before reading the bank
        // details.
        addBankCointRequest = getIntent().getParcelableExtra("accinfo");



        backImage.setOnClickListener(v -> finish());
        // Hands the same request object to the account screen so its current bank details are
        // shown there.
        linearAccView.setOnClickListener(v -> {
            Intent intent = new Intent(WithdrawCoinRequestForm.this,AddCoinsBankAccount.class);
            intent.putExtra("accinfo",addBankCointRequest);
            startActivity(intent);
        });

        // Disabling long-click removes the text selection and paste menu, and the number input
        // type keeps typed entries to digits.
        edtWithdrawal.setLongClickable(false);
        edtWithdrawal.setInputType(InputType.TYPE_CLASS_NUMBER);



        initView();
        // performClick runs onClick for cardDevativate, which highlights it, clears cardDelete's
        // background and sets deleteType to 0.
        cardDevativate.performClick();
        usercoins();
        setView();



    }


    /**
     * Each bank field is written only when non-null, so a missing name or account number leaves
     * the layout's default text in place.
     */
    private void setView(){
        if (addBankCointRequest!=null){
            if (addBankCointRequest.getBank().getName()!=null){
                txtName.setText(addBankCointRequest.getBank().getName());

            }
            if (addBankCointRequest.getBank().getAccountNumber()!=null){
                txtAccountNumber.setText(addBankCointRequest.getBank().getAccountNumber());

            }



        }
    }


    /**
     * The observer is bound to this activity's lifecycle. A null emission is ignored, status 1
     * fills the balance and limit texts, and any other status shows the server message as a long
     * toast.
     */
    private void usercoins() {

        feedsViewModel = new ViewModelProvider(this).get(SocialFeedRepository.class);
        feedsViewModel.getusercoin().observe(this, new Observer<UserCoinModel>() {
            @Override
            public void onChanged(UserCoinModel usercoin) {


                if (usercoin!=null){

                    if (usercoin.getStatus() ==1) {

                        usergiftcoin.setText(usercoin.getPayload().getGiftedCoins()+"");

                        // With a limit of 500 the text reads "Minimum 500 coins can be
                        // withdrawal".
                        minimumwidrawTxt.setText("Minimum "+usercoin.getPayload().getWithdrawalLimit()+" coins can be withdrawal");



                    } else {
                        Toast.makeText(WithdrawCoinRequestForm.this, usercoin.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_CANCELED){
            if (requestCode == selectedCountry) {
                String returnedMessage = data.getStringExtra("MESSAGE");
                String returedcode = data.getStringExtra("CODE");
                chooseCountry.setText(returnedMessage);
                countrycode.setText(returedcode);
            }
        }

    }


    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.btncontinue) {
            if (String.valueOf(edtWithdrawal.getText()).trim().length()>0){
                sendRequest();
            }else {
                Toast.makeText(this, "Please enter coins.", Toast.LENGTH_SHORT).show();

            }
        }else if (v.getId()==R.id.cardDelete){
            deleteType = 1;
            cardDelete.setBackgroundResource(R.drawable.delete_account_color);
            cardDevativate.setBackgroundColor(androidx.core.content.ContextCompat.getColor(WithdrawCoinRequestForm.this, R.color.transparent));
        }else if(v.getId()==R.id.cardDevativate){
            deleteType = 0;
            cardDevativate.setBackgroundResource(R.drawable.delete_account_color);
            cardDelete.setBackgroundColor(androidx.core.content.ContextCompat.getColor(WithdrawCoinRequestForm.this, R.color.transparent));
        }

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (codeList.contains(s.toString())){
            int index = codeList.indexOf(s.toString());
            chooseCountry.setText(countryList.get(index));
        }else {
            chooseCountry.setText("Invalid country code");
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {

    }



    /**
     * Parsing uses the untrimmed text, so surrounding spaces or a value above Integer.MAX_VALUE,
     * e.g. "3000000000", raise NumberFormatException and show "Please enter valid coins." without
     * submitting.
     */
    public final void sendRequest(){
        if (String.valueOf(edtWithdrawal.getText()).trim().length()>0){
            int wallet;
            try {
                wallet =  Integer.parseInt(String.valueOf(edtWithdrawal.getText()));
            } catch (NumberFormatException e) {
                Toast.makeText(this, "Please enter valid coins.", Toast.LENGTH_SHORT).show();
                return;
            }

            addBankCointRequest.setCoins(wallet);


            sendrequest(addBankCointRequest);
        }
    }



    /**
     * The loading dialog is shown before submitting, and the observer cancels it first, before the
     * status is read. Each call observes a new LiveData from submitFeedsCoinsrequest. Status 1
     * opens the success dialog with the server message, any other status shows that message as a
     * toast, and exceptions thrown in the handler are logged instead of propagated.
     */
    public final void sendrequest(AddBankCointRequest request) {
        LoaderUtils.loadDialog(this, false,getResources().getString(R.string.please_wait_msg));
        feedsViewModel = new ViewModelProvider(this).get(SocialFeedRepository.class);
        feedsViewModel.submitFeedsCoinsrequest(request).observe(this, status -> {

            try {
                LoaderUtils.cancel_dialog();
                if (status.getStatus() ==1){
                    String message = status.getMessage();
                    ApiRequestUtils.showSuccessDialog(WithdrawCoinRequestForm.this,message);
                }else {
                    Toast.makeText(WithdrawCoinRequestForm.this,""+status.getMessage(),Toast.LENGTH_LONG).show();

                }
            } catch (Exception e) {
                androidx.activity.result.OutlinedCalls.logError("value", e, "String");
            }

        });



    }

    /**
     * Plain accessors; in this activity, changeaccount, chooseCountry, countrycode, phoneNumber
     * and the text views only get values through these setters.
     */
    public final AddBankCointRequest getAddBankCointRequest() {
        return addBankCointRequest;
    }

    public final ImageView getBackimg_del() {
        return backimg_del;
    }

    public final RelativeLayout getChangeaccount() {
        return changeaccount;
    }

    public final AvnNextLTProRegTextView getChooseCountry() {
        return chooseCountry;
    }

    public final AvnNextLTProRegEditText getCountrycode() {
        return countrycode;
    }

    public final int getDeleteType() {
        return deleteType;
    }

    public final TextView getMinimumwidrawTxt() {
        return minimumwidrawTxt;
    }

    public final AvnNextLTProRegEditText getPhoneNumber() {
        return phoneNumber;
    }

    public final AvnNextLTProDemiTextView getText0() {
        return text0;
    }

    public final AvnNextLTProRegTextView getText1() {
        return text1;
    }

    public final AvnNextLTProRegTextView getText2() {
        return text2;
    }

    public final AvnNextLTProRegTextView getText3() {
        return text3;
    }

    public final AvnNextLTProRegTextView getText4() {
        return text4;
    }

    public final AvnNextLTProRegTextView getText5() {
        return text5;
    }

    public final AvnNextLTProDemiTextView getText_actionbar_1() {
        return text_actionbar_1;
    }

    public final TextView getTxtAccountNumber() {
        return txtAccountNumber;
    }

    public final TextView getTxtName() {
        return txtName;
    }

    public final TextView getUsergiftcoin() {
        return usergiftcoin;
    }

    public final void setAddBankCointRequest(AddBankCointRequest addBankCointRequest) {
        this.addBankCointRequest = addBankCointRequest;
    }

    public final void setBackimg_del(ImageView backimg_del) {
        this.backimg_del = backimg_del;
    }

    public final void setChangeaccount(RelativeLayout changeaccount) {
        this.changeaccount = changeaccount;
    }

    public final void setChooseCountry(AvnNextLTProRegTextView chooseCountry) {
        this.chooseCountry = chooseCountry;
    }

    public final void setCountrycode(AvnNextLTProRegEditText countrycode) {
        this.countrycode = countrycode;
    }

    public final void setDeleteType(int deleteType) {
        this.deleteType = deleteType;
    }

    public final void setMinimumwidrawTxt(TextView minimumwidrawTxt) {
        this.minimumwidrawTxt = minimumwidrawTxt;
    }

    public final void setPhoneNumber(AvnNextLTProRegEditText phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public final void setText0(AvnNextLTProDemiTextView text0) {
        this.text0 = text0;
    }

    public final void setText1(AvnNextLTProRegTextView text1) {
        this.text1 = text1;
    }

    public final void setText2(AvnNextLTProRegTextView text2) {
        this.text2 = text2;
    }

    public final void setText3(AvnNextLTProRegTextView text3) {
        this.text3 = text3;
    }

    public final void setText4(AvnNextLTProRegTextView text4) {
        this.text4 = text4;
    }

    public final void setText5(AvnNextLTProRegTextView text5) {
        this.text5 = text5;
    }

    public final void setText_actionbar_1(AvnNextLTProDemiTextView text_actionbar_1) {
        this.text_actionbar_1 = text_actionbar_1;
    }

    public final void setTxtAccountNumber(TextView txtAccountNumber) {
        this.txtAccountNumber = txtAccountNumber;
    }

    public final void setTxtName(TextView txtName) {
        this.txtName = txtName;
    }

    public final void setUsergiftcoin(TextView usergiftcoin) {
        this.usergiftcoin = usergiftcoin;
    }
}
