/*
 * Lets the user choose one of three status privacy modes with radio buttons, starting from the
 * mode stored in StatusPreferences. Choosing my contacts passes it at once to
 * StatusSocketEvents.setStatusPrivacy and closes the screen. The two list modes instead open
 * StatusPrivacyContactsActivity with the mode in the type extra and close this one. Each button
 * has both a check-change listener and a click listener, and the isFirstTime flag makes the first
 * check change, the one fired by onCreate's restore, be ignored.
 */
package com.chat.pickzon.status.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.chat.pickzon.R;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.core.BaseActivity;

import status.StatusPreferences;
import status.StatusSocketEvents;

public class StatusPrivacyActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Mode strings are compared with the stored preference, passed to setStatusPrivacy and given
     * to the contacts screen as its type extra.
     */
    public static final String TYPE_MY_CONTACTS = "my_contacts";
    public static final String TYPE_SHARE_ALL_EXCEPT = "my_contacts_except";
    public static final String TYPE_ONLY_SHARE_WITH = "only_share";
    private static final String TAG = "StatusPrivacyActivity";
    private RadioButton rbAllContacts;
    private RadioButton rbAllContactsExcept;
    private RadioButton rbOnlyShareWith;
    /**
     * True until the first onCheckedChanged call, which onCreate's setChecked makes when the
     * stored mode matches a button.
     */
    private boolean isFirstTime = true;

    private void allContactsClick() {
        rbAllContacts.setChecked(true);
        // This mode needs no contact list, so it goes with null and an empty id string.
        StatusSocketEvents.setStatusPrivacy(this, TYPE_MY_CONTACTS, null, "");
        finish();
    }

    private void allContactsExcept() {
        rbAllContactsExcept.setChecked(true);
        startStatusPrivacyContactsPage(TYPE_SHARE_ALL_EXCEPT);
    }

    private void onlyShareWith() {
        rbOnlyShareWith.setChecked(true);
        startStatusPrivacyContactsPage(TYPE_ONLY_SHARE_WITH);
    }

    /**
     * Unchecking here fires onCheckedChanged for any button that was checked, with isChecked
     * false, and those calls end at its !isChecked return.
     */
    private boolean resetCheckBox() {
        rbAllContacts.setChecked(false);
        rbAllContactsExcept.setChecked(false);
        rbOnlyShareWith.setChecked(false);
        return true;
    }

    private void startStatusPrivacyContactsPage(String type) {
        AppLogger.d(TAG, "startStatusPrivacyContactsPage: " + type);
        Intent i = new Intent(StatusPrivacyActivity.this, StatusPrivacyContactsActivity.class);
        i.putExtra("type", type);
        startActivity(i);
        overridePendingTransition(R.anim.enter, R.anim.exit);
        // This screen finishes once the contacts page is started, so it is not left beneath that
        // page.
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isFirstTime) {
            isFirstTime = false;
            return;
        }

        // All three are cleared first and the handler below re-checks only the tapped one, keeping
        // a single choice checked.
        resetCheckBox();
        // Unchecks, including those made by resetCheckBox, stop here without acting.
        if (!isChecked) {
            return;
        }

        switch (buttonView.getId()) {
            case R.id.rb_all_contacts:
                allContactsClick();
                break;

            case R.id.rb_all_contacts_except:
                allContactsExcept();
                break;

            case R.id.rb_only_share_with:
                onlyShareWith();
                break;
        }
    }

    /**
     * A tap on an unchecked option has already acted in onCheckedChanged, which finishes the
     * screen; the click acts only for a tap on the option already checked.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.rb_all_contacts:
                if (rbAllContacts.isChecked() && !isFinishing()) {
                    allContactsClick();
                }
                break;

            case R.id.rb_all_contacts_except:
                if (rbAllContactsExcept.isChecked() && !isFinishing()) {
                    allContactsExcept();
                }
                break;

            case R.id.rb_only_share_with:
                if (rbOnlyShareWith.isChecked() && !isFinishing()) {
                    onlyShareWith();
                }
                break;

            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status_privacy);
        findViewById(R.id.iv_back).setOnClickListener(this);
        rbAllContacts = findViewById(R.id.rb_all_contacts);
        rbAllContactsExcept = findViewById(R.id.rb_all_contacts_except);
        rbOnlyShareWith = findViewById(R.id.rb_only_share_with);

        rbAllContacts.setOnCheckedChangeListener(this);
        rbAllContactsExcept.setOnCheckedChangeListener(this);
        rbOnlyShareWith.setOnCheckedChangeListener(this);

        rbAllContacts.setOnClickListener(this);
        rbAllContactsExcept.setOnClickListener(this);
        rbOnlyShareWith.setOnClickListener(this);

        // The setChecked calls below trigger onCheckedChanged, whose first call isFirstTime
        // swallows, so opening the screen neither sends a setting nor navigates. A stored value
        // matching no case leaves all buttons unchecked.
        String privacyType = StatusPreferences.getPrivacyType();
        switch (privacyType) {
            case TYPE_MY_CONTACTS:
                rbAllContacts.setChecked(true);
                break;
            case TYPE_ONLY_SHARE_WITH:
                rbOnlyShareWith.setChecked(true);
                break;
            case TYPE_SHARE_ALL_EXCEPT:
                rbAllContactsExcept.setChecked(true);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLogger.d(TAG, "onResume: ");
    }
}
