/*
 * The reason list is requested from AccountViewModel for the chosen deleteType as soon as the
 * screen opens, and the adapter's callback stores the picked reason in selectedReason. The delete
 * button sends deleteType and that reason through the same view model and reads the raw response
 * body as JSON with status and message. Only status 1 clears UserSession, the message database and
 * the SessionManager login; any other outcome shows a message and leaves the screen open for
 * another try.
 */
package com.chat.pickzon.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.Simpleclasses.LoaderUtils;
import com.chat.pickzon.app.new_ui.viewModel.AccountViewModel;
import com.chat.pickzon.app.new_ui.views.adapter.DeleteChoicesAdapter;
import com.chat.pickzon.app.utils.NetworkUtils;
import com.chat.pickzon.core.BaseActivity;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.UserSession;
import com.chat.pickzon.core.socket.MessageService;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Last step of deleting the account, opened once the user has confirmed the mobile number: the
 * user picks one of the server's reasons, the account is deleted ("deleteType" 1, the default) or
 * deactivated (0), and the local session and chat data are wiped before the app returns to its
 * launcher.
 */
public class DeleteAccount2Activity extends BaseActivity {

    /** Type 1 of the delete request and of the reason list is the permanent deletion. */
    private static final int DELETE_PERMANENT = 1;
    private int deleteType;

    private TextView txtTitle, txtDescription;
    private RecyclerView rvReasons;
    private AccountViewModel accountViewModel;
    private String selectedReason = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_account2);
        // An intent without the extra falls back to permanent deletion.
        deleteType = getIntent().getIntExtra("deleteType", DELETE_PERMANENT);
        ImageView backimg_del = findViewById(R.id.backimg_del);
        txtTitle = findViewById(R.id.txtTitle);
        txtDescription = findViewById(R.id.txtDescription);
        rvReasons = findViewById(R.id.rvReasons);
        Button btnDeleteAccount = findViewById(R.id.btnDeleteAccount);
        rvReasons.setLayoutManager(new LinearLayoutManager(this));
        backimg_del.setOnClickListener(v -> onBackPressed());
        btnDeleteAccount.setOnClickListener(this::onDeleteClick);

        accountViewModel = new ViewModelProvider(this).get(AccountViewModel.class);
        // Status 1 fills title, description and reasons; any other status shows the server
        // message; a null response changes nothing.
        accountViewModel.deleteAccountChoices(deleteType).observe(this, choices -> {
            if (choices != null && choices.getStatus() == 1) {
                txtTitle.setText(choices.getPayload().getTitle());
                txtDescription.setText(choices.getPayload().getDescription());
                // A null reason list gives an empty list, so the adapter never receives null.
                ArrayList<String> reasons = choices.getPayload().getReason() == null
                        ? new ArrayList<>() : new ArrayList<>(choices.getPayload().getReason());
                // selectedReason starts empty, which onDeleteClick rejects, and holds the last
                // reason the adapter reported.
                rvReasons.setAdapter(new DeleteChoicesAdapter(reasons, reason -> selectedReason = reason));
            } else if (choices != null) {
                Toast.makeText(this, choices.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void onDeleteClick(View view) {
        // The reason check comes before the connectivity check, so an unpicked reason is reported
        // even offline.
        if (selectedReason.isEmpty()) {
            Toast.makeText(this, getString(R.string.select_delete_reason), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!NetworkUtils.isInternetConnected(this)) {
            Toast.makeText(this, getString(R.string.check_internet), Toast.LENGTH_SHORT).show();
            return;
        }
        LoaderUtils.loadDialog(this, true, getString(R.string.please_wait_msg));
        accountViewModel.deleteMyAccount(deleteType, selectedReason).observe(this, body -> {
            // The loader is dismissed first, whatever the response.
            LoaderUtils.cancel_dialog();
            String message = getString(R.string.went_wrong_message);
            int status = 0;
            if (body != null) {
                // A body that is not JSON, or can't be read, keeps the defaults: status 0 and the
                // generic error text, so no data is cleared.
                try {
                    JSONObject json = new JSONObject(body.string());
                    status = json.optInt("status");
                    message = json.optString("message", message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            if (status == 1) {
                // Local data is cleared only after the server reported status 1, then this screen
                // finishes.
                new UserSession(this).clearData();
                MessageService.clearDB(this);
                SessionManager.getInstance(this).logoutUser(false);
                finish();
            }
        });
    }
}
