/*
 * Lets the user choose a new id in the pickzonId field, prefilled from the id stored in
 * SessionManager. Each insertion is screened by a character filter and a 20-character length
 * filter. A TextWatcher then waits until typing pauses and asks the server whether the id is free.
 * Only a successful check sets isIdavailable and enables OK, and any later edit clears both again.
 * Pressing OK runs the local checks in onClick and isValidId, then updatename sends the change. On
 * success the new id is saved to the session and handed back through setResult before the activity
 * finishes.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chat.pickzon.R;
import com.chat.pickzon.app.Simpleclasses.LoaderUtils;
import com.chat.pickzon.app.activity.DigitPredicate;
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse;
import com.chat.pickzon.app.new_ui.model_class.StatusResponse;
import com.chat.pickzon.app.new_ui.utils.ApiRequestUtils;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils;
import com.chat.pickzon.app.new_ui.utils.SnackbarHelper;
import com.chat.pickzon.app.utils.NetworkUtils;
import com.chat.pickzon.app.widget.AvnNextLTProDemiButton;
import com.chat.pickzon.app.widget.AvnNextLTProRegTextView;
import com.chat.pickzon.controller.Model.Api_call.ApiClient;
import com.chat.pickzon.core.BaseActivity;
import com.chat.pickzon.core.SessionManager;
import api.ApiService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The availability flag, the OK button's enabled state and the pending delayed check are shared by
 * the watcher, the filter and the network callbacks. Edits reset them, and only checkPickZOnID's
 * success branch sets them.
 */
public class ChangePickZonId extends BaseActivity implements View.OnClickListener {


    private static final String TAG = "ChangeNameScreen";

    private RelativeLayout bottomRelative;
    private AvnNextLTProDemiButton okBtn, cancleBtn;
    private boolean status;
    private SessionManager msessionmanager;
    private String mCurrentUserId;
    private ImageView ibBack;
    private AvnNextLTProRegTextView textSize;
    EditText pickzonId;
    ImageView checkImageAvailable;
    ProgressBar progress_bar,progress_bar_main;
    TextView userNameTextView;
    TextView numberUserTextView;
    TextView txtIdChangeMsg;

    String base64 = null;

    String fromType = "";
    /**
     * True only while the current text is the one the server last reported as available; isValidId
     * refuses to submit without it.
     */
    boolean isIdavailable = false;
    boolean isChecking = false;

    /**
     * Used by the InputFilter.LengthFilter in onCreate, which trims any insertion that would push
     * the text past 20 characters.
     */
    int maxLength = 20;
    String emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+";


    /**
     * onTextChanged sets this to null on every edit, so afterTextChanged builds a fresh Handler
     * and Runnable that capture the newest text.
     */
    private Handler eventHandler;

    private Runnable eventRunnable;

    private long timeToWait = 1200;// delay in milliseconds before checking the typed id

    /**
     * onTextChanged runs before afterTextChanged for the same edit. It cancels the earlier delayed
     * check and invalidates the old result, and afterTextChanged then schedules a new check.
     */
    TextWatcher pickzonIdEditor = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable arg0) {
            try {

                // At least 5 characters are needed. For example "abcd" schedules nothing and
                // leaves OK disabled, while "abcde" schedules a check 1200 ms later.
                if (arg0.length() > 4) {
                    final String value = arg0.toString();
                    if (eventHandler == null) {
                        eventHandler = new Handler();

                        eventRunnable = new Runnable() {
                            @Override
                            public void run() {

                                // Skipped while a request is still running. That request's
                                // onResponse compares its id with the current text and checks the
                                // newer value itself, so the latest text still gets checked.
                                if (progress_bar_main.getVisibility() != View.VISIBLE) {

                                    checkPickZOnID(value);
                                }
                            }
                        };
                    }
                    // The previous runnable was removed in onTextChanged, so only the last edit
                    // within a 1200 ms pause reaches the server.
                    eventHandler.postDelayed(eventRunnable, timeToWait);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {

                if (eventRunnable != null && eventHandler != null) {
                    eventHandler.removeCallbacks(eventRunnable);
                }
                if (eventHandler != null) {
                    eventHandler = null;
                }

                // Hides the availability tick and disables OK at once, so a result for older text
                // can never be submitted for the edited text.
                if (checkImageAvailable.getVisibility() == View.VISIBLE) {
                    checkImageAvailable.setVisibility(View.GONE);
                }
                if(isIdavailable)
                    isIdavailable = false;
                okBtn.setEnabled(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Runs before the text changes. Returning "" drops the whole inserted chunk, while null keeps
     * it as typed.
     */
    InputFilter filter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {

            for (int k = start; k < end; k++) {
                // Tests each inserted character on its own against the allowed set. Typing "A"
                // fails here, so nothing is inserted and only the error is shown.
                if (!Character.toString(source.charAt(k)).matches("[a-z-0-9._]+")) {
                    pickzonId.setError("Only small letters digits _ and . allowed");
                    if (checkImageAvailable.getVisibility() == View.VISIBLE) {
                        checkImageAvailable.setVisibility(View.GONE);
                    }
                    // Clearing the flag makes isValidId fail until another check succeeds. No text
                    // change happens, so the watcher does not reset OK here.
                    if(isIdavailable)
                        isIdavailable = false;
                    return "";
                }
                String blockCharacterSet = "~#^|$%*!@/()-'\":;,?{}=!$^';,?×÷<>{}€£¥₩%~`¤♡♥|《》¡¿°•○●□■◇◆♧♣▲▼▶◀↑↓←→☆★▪:-);-):-D:-(:'(:O";
                // Compares the entire inserted text, not character k, so it matches only when the
                // whole insertion appears inside blockCharacterSet, for example a single "-".
                if (blockCharacterSet.contains(source + "")) {
                    pickzonId.setError("Only small letters digits _ and . allowed");
                    if (checkImageAvailable.getVisibility() == View.VISIBLE) {
                        checkImageAvailable.setVisibility(View.GONE);
                    }
                    if (isIdavailable)
                        isIdavailable = false;
                    return "";
                }

            }
            return null;
        }
    };


    /**
     * Marks a request as running by showing progress_bar_main, which the delayed runnable reads.
     * Hiding it again in both callbacks lets later checks run.
     */
    private void checkPickZOnID(String pickZOnID) {
        isChecking = true;
        progress_bar_main.setVisibility(View.VISIBLE);
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        Call<ErrorResponse> call = apiService.checkPickZonID(pickZOnID);
        call.enqueue(new Callback<ErrorResponse>() {

            @Override
            public void onResponse(Call<ErrorResponse> call, Response<ErrorResponse> response) {

                try {
                    progress_bar_main.setVisibility(View.INVISIBLE);
                    isChecking = false;
                    if (response == null) return;
                    String current = pickzonId.getText().toString();
                    // A stale reply is ignored. If the user typed "abcdef" while "abcde" was being
                    // checked, "abcdef" is checked now, provided it is longer than 4 characters.
                    if (!pickZOnID.equals(current)) {
                        if (current.length() > 4) {
                            checkPickZOnID(current);
                        }
                        return;
                    }
                    ErrorResponse res = response.body();

                    // Status 1 marks the id as free and status 0 as taken. Any other status leaves
                    // the flag, button and tick unchanged.
                    if (res.getStatus() == 1) {
                        okBtn.setEnabled(true);
                        checkImageAvailable.setVisibility(View.VISIBLE);
                        isIdavailable = true;
                    } else if (res.getStatus() == 0) {
                        isIdavailable = false;
                        okBtn.setEnabled(false);
                        checkImageAvailable.setVisibility(View.GONE);
                        if (res.getMessage() != null) {
                            Toast.makeText(getApplicationContext(), res.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                    }
                } catch (Exception e) {
                    progress_bar_main.setVisibility(View.INVISIBLE);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ErrorResponse> call, Throwable t) {
                progress_bar_main.setVisibility(View.INVISIBLE);
            }
        });


    }

    /**
     * Returns true for text that is blank after trimming, because every check sits inside the
     * non-empty branch.
     */
    private boolean isValidId() {

        if (pickzonId.getText().toString().trim().length() > 0) {

            // Rejects ids made only of digits, for example "12345".
            if (TextUtils.isDigitsOnly(pickzonId.getText().toString().trim())) {
                checkImageAvailable.setVisibility(View.GONE);
                SnackbarHelper.setMessage(SnackbarHelper.setView(this), "Please enter valid PickZonId");
                return false;
            }

            if (pickzonId.getText().toString().trim().matches(emailPattern)) {
                checkImageAvailable.setVisibility(View.GONE);
                SnackbarHelper.setMessage(SnackbarHelper.setView(this), "Please enter valid PickZonId");
                return false;
            }


            if (!isIdavailable) {
                checkImageAvailable.setVisibility(View.GONE);
                SnackbarHelper.setMessage(SnackbarHelper.setView(this), "Please enter valid PickZonId");
                return false;
            }


        }
        return true;
    }


    /**
     * Shows a blocking loader dialog that both callbacks close, then sends the new id built by
     * ApiRequestUtils.
     */
    private void updatename(String pickzon) {
        {


            LoaderUtils.loadDialog(ChangePickZonId.this, true, getResources().getString(R.string.please_wait_msg));

            ApiService mApiService = ApiClient.getClient().create(ApiService.class);

            Call<StatusResponse> call = mApiService.updatePickZonId(ApiRequestUtils.INSTANCE.updatePickZonName(pickzon));
            call.enqueue(new Callback<StatusResponse>() {
                @Override
                public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                    try {
                        LoaderUtils.cancel_dialog();
                        if (response != null) {
                            // For a non-success HTTP reply Retrofit's body() can be null. The
                            // exception that follows is caught below, after the dialog has already
                            // been closed.
                            StatusResponse info = response.body();
                            if (info.getStatus() == 1) {
                                Toast.makeText(getApplicationContext(), info.getMessage(), Toast.LENGTH_LONG).show();


                                // Saves the new id in the session, then returns it to the caller
                                // with the extras "name" set to true and "pickzonid" holding the
                                // id.
                                SessionManager.getInstance(ChangePickZonId.this).setTiktokname(pickzon);
                                Intent intent=new Intent();
                                intent.putExtra("name",true);
                                intent.putExtra("pickzonid",pickzon);
                                setResult(RESULT_OK,intent);
                                finish();

                            } else {
                                Toast.makeText(getApplicationContext(), info.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<StatusResponse> call, Throwable t) {
                    LoaderUtils.cancel_dialog();
                    Log.d("VideoError", "......" + (t));
                }
            });
        }
    }


    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.ibBack) {
            finish();
        } else if (id == R.id.cancleAddNewStatus) {
            finish();
        } else if (id == R.id.okAddNewStatus) {
            // allMatch on an empty stream returns true, so an empty field takes the final else
            // branch rather than the empty-name check below.
            if (!pickzonId.getText().toString().chars().allMatch(new DigitPredicate())) {
                if (pickzonId.getText().toString().trim().length() == 0) {
                    Toast.makeText(this, getResources().getString(R.string.empty_profile_name_alert), Toast.LENGTH_LONG).show();
                } else if (NetworkUtils.isInternetConnected(this)) {
                    // Besides the format checks, this needs the last server check to have
                    // succeeded for exactly the current text.
                    if (isValidId()) {

                        updatename(pickzonId.getText().toString());

                    }
                } else {
                    Toast.makeText(this, "Check Your Internet Connection", Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(this, "Profile name should not contain only numeric.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pickzon_id);
        MediaHelpers.setStatusBarTranslucent(false,this);
        if (getSupportActionBar() != null)
            getSupportActionBar().hide();
        fromType = getIntent().getStringExtra("from");
        bottomRelative = findViewById(R.id.bottomRelative);
        bottomRelative.setVisibility(View.VISIBLE);
        txtIdChangeMsg=findViewById(R.id.txtIdChangeMsg);
        msessionmanager = SessionManager.getInstance(this);
        mCurrentUserId = SessionManager.getInstance(this).getCurrentUserID();
        progress_bar_main = findViewById(R.id.progress_bar_main);
        pickzonId = findViewById(R.id.pickzonId);
        // Turning off long click keeps the selection and paste menu from opening, so text mostly
        // arrives by typing through the filters.
        pickzonId.setLongClickable(false);
        checkImageAvailable = findViewById(R.id.checkImageAvailable);
        checkImageAvailable.setVisibility(View.GONE);

        okBtn = findViewById(R.id.okAddNewStatus);
        okBtn.setEnabled(false);
        cancleBtn = findViewById(R.id.cancleAddNewStatus);
        ibBack = findViewById(R.id.ibBack);
        ibBack.setOnClickListener(this);
        // setText runs before the filters and the TextWatcher are attached. The stored id is
        // therefore neither filtered nor checked, and OK stays disabled until the user edits the
        // field.
        pickzonId.setText(msessionmanager.getTiktokname());
        okBtn.setOnClickListener(view -> onClick(view));
        cancleBtn.setOnClickListener(view -> onClick(view));
        pickzonId.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(maxLength)});
        pickzonId.addTextChangedListener(pickzonIdEditor);

        PickzonAppUtils mPickzonAppUtils=PickzonAppUtils.INSTANCE;
        // The optional notice text comes from PickzonAppUtils. When it is present and non-empty it
        // is shown with a "* " prefix, and otherwise the layout's own text stays.
        if(mPickzonAppUtils.getChangePickzonIdMsg()!=null&&!mPickzonAppUtils.getChangePickzonIdMsg().isEmpty())
        {
            txtIdChangeMsg.setText("* "+mPickzonAppUtils.getChangePickzonIdMsg());
        }

    }


    private void setEventTimeout() {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

}
