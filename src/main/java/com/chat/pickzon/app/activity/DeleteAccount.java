/*
 * Two selectable cards set deleteType, one click listener serves both cards and the continue
 * button, and the continue path checks connectivity and the entered number before starting
 * DeleteAccount2Activity with deleteType as an extra. Nothing is sent to the server here; a wrong
 * number only shows a dialog and keeps the screen open.
 */
package com.chat.pickzon.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.chat.pickzon.R;
import com.chat.pickzon.app.dialog.ConfirmDialog2;
import com.chat.pickzon.app.utils.NetworkUtils;
import com.chat.pickzon.core.BaseActivity;
import com.chat.pickzon.core.SessionManager;

/**
 * First step of leaving the app (opened from the feed settings): the user chooses between deleting
 * the account and deactivating it, and confirms the mobile number the account is registered with.
 * DeleteAccount2Activity then asks for the reason and sends the request.
 */
public class DeleteAccount extends BaseActivity implements View.OnClickListener {

    /**
     * The two cards act as a single choice: exactly one is selected, mirroring deleteType.
     */
    private View cardDelete, cardDevativate;
    private EditText countrycode, phoneNumber;
    /** 1 deletes the account permanently, 0 deactivates it. */
    private int deleteType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_account);
        ImageView backimg_del = findViewById(R.id.backimg_del);
        cardDelete = findViewById(R.id.cardDelete);
        cardDevativate = findViewById(R.id.cardDevativate);
        countrycode = findViewById(R.id.countrycode);
        phoneNumber = findViewById(R.id.phoneNumber);
        // The stored country code is shown without its "+", because confirmNumber adds it back
        // when comparing.
        countrycode.setText(SessionManager.getInstance(this).getUserCountryCode().replace("+", ""));
        backimg_del.setOnClickListener(v -> onBackPressed());
        cardDelete.setOnClickListener(this);
        cardDevativate.setOnClickListener(this);
        findViewById(R.id.btncontinue).setOnClickListener(this);
        // Selecting the delete card at start matches the default deleteType of 1.
        cardDelete.setSelected(true);
    }

    @Override
    public void onClick(View v) {
        // Continue clicks keep the last card choice; the type is read only when
        // DeleteAccount2Activity is started.
        if (v.getId() == R.id.cardDelete) {
            deleteType = 1;
            cardDelete.setSelected(true);
            cardDevativate.setSelected(false);
        } else if (v.getId() == R.id.cardDevativate) {
            deleteType = 0;
            cardDelete.setSelected(false);
            cardDevativate.setSelected(true);
        } else if (v.getId() == R.id.btncontinue) {
            confirmNumber();
        }
    }

    /** Goes on only when "+" + country code + number is the signed-in user's msisdn. */
    private void confirmNumber() {
        if (!NetworkUtils.isInternetConnected(this)) {
            Toast.makeText(this, getString(R.string.check_internet), Toast.LENGTH_SHORT).show();
            return;
        }
        String number = phoneNumber.getText().toString().trim();
        if (number.isEmpty()) {
            Toast.makeText(this, "Please enter your mobile number", Toast.LENGTH_SHORT).show();
        } else if (number.length() <= 4) {
            Toast.makeText(this, "Enter valid mobile number", Toast.LENGTH_SHORT).show();
        } else {
            // Only the ends are trimmed, so the comparison is exact: code "91" and number
            // "9876543210" must equal the stored "+919876543210"; inner spaces or a typed "+" in
            // the code make it fail.
            String enteredNumber = "+" + countrycode.getText().toString().trim() + number;
            if (enteredNumber.equals(SessionManager.getInstance(this).getPhoneNumberOfCurrentUser())) {
                Intent intent = new Intent(this, DeleteAccount2Activity.class);
                intent.putExtra("deleteType", deleteType);
                startActivity(intent);
            } else {
                ConfirmDialog2 dialog = new ConfirmDialog2();
                dialog.setMessage("This mobile number is not linked with your account");
                dialog.setPositiveButtonText("Ok");
                dialog.show(getSupportFragmentManager(), "Wrong number");
            }
        }
    }
}
