/*
 * An Android screen that loads report reasons from the server, lets the user pick one, and submits
 * it as a chat report, a post report or an admin warning. onCreate reads intent extras to set
 * productId, ischat and isFromChat, then reportlist fetches the reason list for "chat" or "post"
 * through AccountViewModel and binds it to ReportAdapter. Rows and the submit handler share the
 * isSelected flag list: a row click keeps one flag true and shows the description field when the
 * reason is "Others". Submit takes the first selected reason, runs checkValidInput, appends any
 * typed description and calls one of three send methods, each of which closes the screen on status
 * 1.
 */
package com.chat.pickzon.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.chat.pickzon.R;
import com.chat.pickzon.app.Simpleclasses.ApiClient;
import com.chat.pickzon.app.Simpleclasses.ApiUrls;
import com.chat.pickzon.app.Simpleclasses.LoaderUtils;
import com.chat.pickzon.app.Simpleclasses.ResponseCallback;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.app.new_ui.viewModel.AccountViewModel;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.core.BaseActivity;
import com.chat.pickzon.core.SessionManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.ResponseBody;
import app.chat.model2.ReportProductSuccess;
import app.chat.model2.UserChatReport;
import unnamed.UiHelpers;

public class ReportFragment extends BaseActivity {
    EditText edt_description;
    TextView texthead;
    TextView description;
    Button submit;
    ListView reportlist;
    /**
     * Reason strings from the last successful list load. Each index matches the same index in
     * isSelected, so submit can turn a selected index back into its reason text.
     */
    List<String> reportdata;
    AccountViewModel extraViewModel;
    ReportAdapter adaptor;
    ImageView cancel;
    /**
     * One flag per reason. The same list object is handed to ReportAdapter, so row clicks write
     * flags that the submit handler later reads. After any row click, exactly one flag is true.
     */
    List<Boolean> isSelected;

    /**
     * Filled from the "toId" extra and sent as the listing id on every submit path. It stays empty
     * when the extra is missing.
     */
    String productId = "";
    String postType = "";
    /**
     * Chooses both the reason list type requested in reportlist and, on submit, the chat endpoint
     * over the post endpoint.
     */
    boolean ischat = false;
    /**
     * True only when the title extra is exactly "Warning" and a "fromId" extra is present. On
     * submit it takes priority over ischat.
     */
    boolean isFromChat = false;
    String fromId = "";
    String wallPostId = "";
    String phoneNumber = "";

    /**
     * Set when the clicked row's text equals "Others" exactly, case included. It decides whether
     * checkValidInput demands a description.
     */
    boolean isOtherSelected = false;
    /**
     * Mirrors the description field through the watcher in showEditText and is reset to empty on
     * every row click.
     */
    String setIsOtherValue = "";
    private TextWatcher descriptionWatcher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_report);
        MediaHelpers.setStatusBarTranslucent(false, this);

        if (getIntent().getStringExtra("toId") != null) {
            productId = getIntent().getStringExtra("toId");
            AppLogger.d("toIdtoIdtoIdtoIdtoId", productId);
        }

        // A missing postType, or any value other than "chat" or "post", leaves ischat false, so
        // the post reason list and the post endpoint are used.
        if (getIntent().getStringExtra("postType") != null) {
            if (getIntent().getStringExtra("postType").equals("chat")) {
                ischat = true;
            } else if (getIntent().getStringExtra("postType").equals("post")) {
                ischat = false;
            }
        }

        TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
        // Any title is shown as the heading, but only "Warning" combined with a fromId switches to
        // the admin warning path. Without a title, the default report string is shown.
        if (getIntent().getStringExtra("title") != null) {
            if (getIntent().getStringExtra("title").equals("Warning") && getIntent().getStringExtra("fromId") != null) {
                isFromChat = true;
                fromId = getIntent().getStringExtra("fromId");
            }
            txtTitle.setText(getIntent().getStringExtra("title"));
        } else {
            isFromChat = false;
            txtTitle.setText(getString(R.string.report));
        }

        reportlist = (ListView) findViewById(R.id.reportlist);
        submit = (Button) findViewById(R.id.submit);
        description = (TextView) findViewById(R.id.description);
        cancel = (ImageView) findViewById(R.id.cancel);
        edt_description = (EditText) findViewById(R.id.edt_description);
        // Each request method replaces this with the provider-scoped AccountViewModel before it
        // observes anything.
        extraViewModel = new AccountViewModel();
        texthead = (TextView) findViewById(R.id.texthead);

        // Starts empty, so a submit before the reasons arrive finds no flag and shows the "select
        // at least one option" toast.
        isSelected = new ArrayList<>();


        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    boolean flag = false;
                    String coloredReason = "";

                    // The first true flag supplies the reason. For example, flags [false, true,
                    // false] with reasons [A, B, C] give "B".
                    for (int i = 0; i < isSelected.size(); i++) {
                        if (isSelected.get(i)) {
                            flag = true;
                            coloredReason = reportdata.get(i);
                            break;
                        }
                    }

                    if (flag) {
                        if (checkValidInput()) {
                            // The value is non-empty only after text is typed into the field,
                            // which is visible only for "Others". For example, "Others" plus
                            // "spam" becomes "Others \n Desc: spam".
                            if (setIsOtherValue.length() > 0) {
                                coloredReason = coloredReason + " \n Desc: " + setIsOtherValue;
                            }
                            // The order of these checks matters: warning first, then chat, and
                            // otherwise a wall post report.
                            if (isFromChat) {
                                sendAdminWarnReport(fromId, productId, coloredReason);
                            } else if (ischat) {
                                sendReport(productId, coloredReason);
                            } else {
                                sendPostReport(productId, coloredReason);
                            }
                        }
                    } else {
                        Toast.makeText(ReportFragment.this, "Please select at least one option", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        // Runs after the postType extra has been read, so the reason list matches ischat.
        reportlist(ischat);
    }

    public void Parse_data(String responce) {
        try {
            JSONObject reportobject = new JSONObject(responce);
            Log.d("responceOlddd", responce);
            reportobject.optString("errNum");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Draws one row per reason and marks the selected one. Its click handler updates the
     * activity's isSelected flags and description field.
     */
    public final class ReportAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        public Context context;
        List<String> datalist;
        List<Boolean> arrayBoolean;

        /**
         * arrayBoolean must be at least as long as datalist, because getView indexes both lists by
         * the same position.
         */
        public ReportAdapter(Context context, List<String> datalist, List<Boolean> arrayBoolean) {
            // Cache the LayoutInflate to avoid asking for a new one each time.
            this.context = context;
            this.datalist = datalist;
            this.arrayBoolean = arrayBoolean;
            mInflater = LayoutInflater.from(context);

        }


        @Override
        public int getCount() {
            return datalist.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // A new row is inflated on every call. The check icon is set only for selected rows,
            // so a mark from another position can never carry over to this one.
            convertView = mInflater.inflate(R.layout.report_list_item, parent, false);

            ViewHolder holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            holder.listview = (RelativeLayout) convertView.findViewById(R.id.listview);
            holder.checked = (ImageView) convertView.findViewById(R.id.checked);

            holder.name.setText(datalist.get(position));
            if (arrayBoolean.get(position)) {
                holder.checked.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_baseline_check_24));
            }

            convertView.setTag(holder);
            convertView.setTag(R.string.position, position);
            holder.listview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clears every flag and then sets this position, which gives single-choice
                    // behaviour. Afterwards it shows or hides the description field and redraws
                    // all rows so the check mark moves.
                    isOtherSelected = false;
                    for (int i = 0; i < isSelected.size(); i++) {
                        isSelected.set(i, false);
                    }
                    isSelected.set(position, true);
                    // Only an exact "Others" entry enables the description field. Any other text,
                    // such as "others", hides the field.
                    if (datalist.get(position).equals("Others")) {
                        isOtherSelected = true;
                    }
                    showEditText(isOtherSelected);
                    // Redraws through the activity's adaptor field, which reportlist always sets
                    // to this adapter before any row can be clicked.
                    adaptor.notifyDataSetChanged();
                }
            });
            return convertView;
        }

        public final class ViewHolder {
            TextView name;
            ImageView image;
            RelativeLayout listview;
            ImageView checked;

        }
    }

    private void Call_Api_For_get_Report() {

        JSONObject jsonObject = new JSONObject();


        ApiClient.Call_Api(this, ApiUrls.listingreportlist, jsonObject, new ResponseCallback() {
            @Override
            public void Responce(String responce) {
                Parse_data(responce);
            }
        });
    }

    private void SaveReport(String id) {

        app.network.task.ProgressHttpPostTask progressHttpPostTask = new app.network.task.ProgressHttpPostTask(this, 0, "Please Wait...", new app.network.task.ResponseCallback() {
            @Override
            public void processResponse(Object response) {
                if (response != null) {
                    try {
                        JSONObject reportobject = new JSONObject(String.valueOf(response));

                        String code = reportobject.optString("errNum");

                        if (code.equals("99")) {
                            Toast.makeText(ReportFragment.this, "Report Submit Successfully", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(ReportFragment.this, reportobject.optString("message"), Toast.LENGTH_SHORT).show();
                        }


                    } catch (Exception e) {
                        UiHelpers.logDebugException("Value", e, "Error");
                    }
                }
            }
        });


        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("msisdn", SessionManager.getInstance(this).getPhoneNumberOfCurrentUser()));
        nameValuePairs.add(new BasicNameValuePair("reportid", id));
        nameValuePairs.add(new BasicNameValuePair("listingid", SessionManager.getInstance(this).getlistingid()));

        progressHttpPostTask.setConfig("https://apps.social.example/", "api/insertReportlisting", nameValuePairs);
        progressHttpPostTask.execute();
    }

    /**
     * Every call empties both the stored description and the field, so switching reasons discards
     * text typed for an earlier "Others" choice.
     */
    public void showEditText(boolean isEnable) {
        setIsOtherValue = "";
        if (isEnable) {
            edt_description.setVisibility(View.VISIBLE);
            edt_description.setText("");
        } else {
            edt_description.setVisibility(View.GONE);
            edt_description.setText("");
        }
        // Each call replaces the previous watcher on the field, so only one watcher writes the
        // text and the stored value matches the field.
        edt_description.removeTextChangedListener(descriptionWatcher);
        descriptionWatcher = new TextWatcher() {

            // Copies the full text after each edit, so setIsOtherValue always holds the current
            // field contents.
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                setIsOtherValue = text;
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Clears the stored value as soon as the field becomes empty.
                if (s.length() == 0) {
                    setIsOtherValue = "";
                }
            }
        };
        edt_description.addTextChangedListener(descriptionWatcher);
    }

    private void savereport(String id, String reportId, String description) {


        LoaderUtils.loadDialog(this, false, getResources().getString(R.string.please_wait_msg));
        reportdata = new ArrayList<>();

        extraViewModel = new ViewModelProvider(this).get(AccountViewModel.class);

        extraViewModel.saveReportByProduct(id, reportId, description).observe(this, new Observer<ReportProductSuccess>() {
            @Override
            public void onChanged(ReportProductSuccess response) {
                LoaderUtils.cancel_dialog();
                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (response.getStatus() == 1) {
                                    Toast.makeText(ReportFragment.this, "Report Submit Successfully", Toast.LENGTH_LONG).show();
                                    ReportFragment.this.finish();
                                } else {
                                    Toast.makeText(ReportFragment.this, response.getMessage(), Toast.LENGTH_LONG).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Exception e) {
                    LoaderUtils.cancel_dialog();
                    e.printStackTrace();
                    Log.d("String", "value" + e);
                }
            }
        });
    }


    /**
     * Asks the server for the reason list of type "chat" or "post" for the current user. On status
     * 1 it replaces reportdata, the heading and the flags, then binds a new adapter. Any other
     * status leaves the list as it was, with no message to the user.
     */
    private void reportlist(Boolean ischat) {

        String type = "post";
        if (ischat) {
            type = "chat";
        }

        LoaderUtils.loadDialog(this, false, getResources().getString(R.string.please_wait_msg));

        reportdata = new ArrayList<>();

        extraViewModel = new ViewModelProvider(this).get(AccountViewModel.class);

        extraViewModel.geReportListFromServer(SessionManager.getInstance(this).getCurrentUserID(), type).observe(this, new Observer<UserChatReport>() {
            @Override
            public void onChanged(UserChatReport response) {
                // The loader is closed before the response is checked, so it also disappears when
                // the status is not 1 or when parsing fails.
                LoaderUtils.cancel_dialog();
                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (response.getStatus() == 1) {
                                    reportdata = response.getPayload().getReason();
                                    // The heading text from the layout is kept when the payload
                                    // has no title.
                                    if (response.getPayload().getTitle() != null) {
                                        texthead.setText(response.getPayload().getTitle());
                                    }
                                    // A fresh all-false list of the same length as the reasons. It
                                    // is assigned to the field before it is passed to the adapter,
                                    // so the row handlers and the submit handler work on this same
                                    // list.
                                    isSelected = new ArrayList<>();
                                    for (int i = 0; i < response.getPayload().getReason().size(); i++) {
                                        isSelected.add(false);
                                    }
                                    adaptor = new ReportAdapter(ReportFragment.this, response.getPayload().getReason(), isSelected);

                                    reportlist.setAdapter(adaptor);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("String", "value" + e);
                }
            }
        });
    }

    /**
     * Submits a chat report for listingId. The server's JSON "status" and "message" decide the
     * outcome: status 1 shows the message and closes the screen, while any other status shows the
     * message and keeps the screen open so the user can try again.
     */
    private void sendReport(String listingId, String description) {

        LoaderUtils.loadDialog(this, false, getResources().getString(R.string.please_wait_msg));

        extraViewModel = new ViewModelProvider(this).get(AccountViewModel.class);

        extraViewModel.shareUserReport(listingId, description).observe(this, new Observer<ResponseBody>() {
            @Override
            public void onChanged(ResponseBody response) {
                LoaderUtils.cancel_dialog();
                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // response.string() reads the whole body, and it can be read only
                                // once. A missing or non-integer status makes optInt return 0, so
                                // that case counts as a failure.
                                JSONObject jsonObject = new JSONObject(response.string());
                                if (jsonObject.optInt("status") == 1) {
                                    Toast.makeText(ReportFragment.this, "" + jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                                    ReportFragment.this.finish();
                                } else {
                                    Toast.makeText(ReportFragment.this, "" + jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("String", "value" + e);
                }
            }
        });
    }

    /**
     * Same flow as sendReport, but it sends the warning through shareAdminReport and also passes
     * fromId, the sender id taken from the intent.
     */
    private void sendAdminWarnReport(String fromId, String listingId, String description) {

        LoaderUtils.loadDialog(this, false, getResources().getString(R.string.please_wait_msg));

        extraViewModel = new ViewModelProvider(this).get(AccountViewModel.class);

        extraViewModel.shareAdminReport(fromId, listingId, description).observe(this, new Observer<ResponseBody>() {
            @Override
            public void onChanged(ResponseBody response) {
                LoaderUtils.cancel_dialog();
                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(response.string());
                                if (jsonObject.optInt("status") == 1) {
                                    Toast.makeText(ReportFragment.this, "" + jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                                    ReportFragment.this.finish();
                                } else {
                                    Toast.makeText(ReportFragment.this, "" + jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("String", "value" + e);
                }
            }
        });
    }


    /**
     * Same flow as sendReport, but for wall post reports through shareWallReport.
     */
    private void sendPostReport(String listingId, String description) {

        LoaderUtils.loadDialog(this, false, getResources().getString(R.string.please_wait_msg));

        extraViewModel = new ViewModelProvider(this).get(AccountViewModel.class);

        extraViewModel.shareWallReport(listingId, description).observe(this, new Observer<ResponseBody>() {
            @Override
            public void onChanged(ResponseBody response) {
                LoaderUtils.cancel_dialog();
                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(response.string());
                                if (jsonObject.optInt("status") == 1) {
                                    Toast.makeText(ReportFragment.this, "" + jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                                    ReportFragment.this.finish();
                                } else {
                                    Toast.makeText(ReportFragment.this, "" + jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("String", "value" + e);
                }
            }
        });
    }


    /**
     * A description is required only when "Others" is selected. Text made only of spaces, such as
     * "   ", trims to length 0 and is rejected with a toast, while every other reason passes
     * without one.
     */
    private boolean checkValidInput() {
        if (isOtherSelected) {
            if (setIsOtherValue.trim().length() > 0) {
                return true;
            } else {
                Toast.makeText(this, "Please enter report description", Toast.LENGTH_LONG).show();
                return false;
            }
        } else {
            return true;
        }
    }

}
