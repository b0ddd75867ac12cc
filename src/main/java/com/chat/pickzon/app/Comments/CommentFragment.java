/*
 * Shows, posts and deletes the comments of one video in a panel that closes by setting its root
 * view to GONE. onCreateView reads video_id from the arguments and calls Get_All_Comments, which
 * observes ClipViewModel, rebuilds the adapter on a fresh list and reports the count. The send
 * button calls sendComment, which reloads the whole list when the server answers status "1". The
 * delete button reaches DeleteComment through the adapter's listener, and DeleteComment removes
 * the row locally. The count is kept in the static comment_count and pushed as a string to the
 * DataStatusListener.
 */
package com.chat.pickzon.app.Comments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.Simpleclasses.ApiClient;
import com.chat.pickzon.app.Simpleclasses.ApiUrls;
import com.chat.pickzon.app.Simpleclasses.DataStatusListener;
import com.chat.pickzon.app.Simpleclasses.LoaderUtils;
import com.chat.pickzon.app.Simpleclasses.ResponseCallback;
import com.chat.pickzon.core.SessionManager;

import okhttp3.ResponseBody;

import galvovio.GalvoVioModel;
import galvovio.CommentlistPayload;

import app.network.task.HttpPostTask;

import com.chat.pickzon.app.new_ui.viewModel.ClipViewModel;

import ui.backpress.BackPressFragment;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final  class CommentFragment extends BackPressFragment {

    RecyclerView recyclerView;
    View view;
    String video_id, user_id;
    Context context;
    TextView comment_count_txt;
    FrameLayout comment_screen;
    EditText message_edit;
    ImageButton send_btn;
    LinearLayout noCommentLayout;
    ProgressBar progress_bar,send_progress;
    /**
     * Static, so one value is shared by every instance. The constructor seeds it and each
     * completed load overwrites it with the list size.
     */
    public static int comment_count;
    CommentAdapter adapter;
    ArrayList<CommentInfo> data_list;
    /**
     * dialog is dismissed by the report and block callbacks, so it must be assigned before either
     * response arrives.
     */
    Dialog dialog, dialog2;

    ArrayList<String> reportlist;
    ReportAdapter reportadaptors;
    /**
     * Filled by Parse_data. reportlist holds the reason names and report_list holds the same
     * entries as CommentInfo; both end with a Cancel entry.
     */
    ArrayList<CommentInfo> report_list;
    ArrayList<CommentInfo> commentInfoList;
    /**
     * The list the current adapter shows. Get_All_Comments replaces it with a new list on each
     * load, and DeleteComment removes rows from it.
     */
    ArrayList<CommentlistPayload> data_listnew;
    String userNo;
    ClipViewModel clipsViewModel = null;
    DataStatusListener fragment_data_send;

    @SuppressLint("ValidFragment")
    public CommentFragment(int commentcount, DataStatusListener fragment_data_send, String userNo) {
        comment_count = commentcount;
        this.fragment_data_send = fragment_data_send;
        this.userNo = userNo;
    }


@Override
public View onCreateView(LayoutInflater inflater,
                         ViewGroup container, Bundle savedInstanceState) {


        view = inflater.inflate(R.layout.fragment_comment, container, false);

        context = getContext();

        comment_screen = view.findViewById(R.id.comment_screen);
        noCommentLayout = view.findViewById(R.id.noCommentLayout);
        progress_bar = view.findViewById(R.id.progress_bar);
        ImageView menu = view.findViewById(R.id.menu);

        comment_count_txt = view.findViewById(R.id.comment_count);

        recyclerView = view.findViewById(R.id.recylerview);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(context);
        message_edit = view.findViewById(R.id.message_edit);
        send_progress = view.findViewById(R.id.send_progress);
        send_btn = view.findViewById(R.id.send_btn);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(false);
        data_list = new ArrayList<>();
        data_listnew = new ArrayList<>();
        // Each network method replaces this with the fragment-scoped instance from
        // ViewModelProvider.
        clipsViewModel = new ClipViewModel();

        // Tapping outside the content, or tapping Goback below, only hides the root view; the
        // fragment stays attached.
        comment_screen.setOnClickListener(view -> CommentFragment.this.view.setVisibility(View.GONE));
        menu.setVisibility(View.GONE);

        view.findViewById(R.id.Goback).setOnClickListener(view -> {
            CommentFragment.this.view.setVisibility(View.GONE);
            LoaderUtils.hideSoftKeyboard(getActivity());
        });

        // Only the key-up of BACK is consumed, so one press hides the panel once. Other keys pass
        // through.
        view.setOnKeyListener((view, i, keyEvent) -> {
            if (keyEvent.getAction() == KeyEvent.ACTION_UP && i == KeyEvent.KEYCODE_BACK) {
                CommentFragment.this.view.setVisibility(View.GONE);
                return true;
            } else {
                return false;
            }
        });

    Bundle b = getArguments();

        // Without arguments, video_id and user_id stay null, and the null video id is passed on to
        // the load and send calls.
        if(b!=null){
        video_id = b.getString("video_id");
        user_id = b.getString("user_id");
        }


        // A placeholder adapter with empty callbacks lets the list attach before data arrives.
        // Get_All_Comments later installs the adapter that handles deletes.
        adapter = new CommentAdapter(context,data_listnew,new CommentAdapter.OnCommentClickListener() {
@Override
public void onItemClick(int position, CommentlistPayload item, View view) {
        }

@Override
public void onItemClick2(int position, CommentlistPayload item,View view, ImageView delete_comment) {
        }
        });

        recyclerView.setAdapter(adapter);

        // add a send Button click listener
        send_btn.setOnClickListener(view -> {
        String message = message_edit.getText().toString();

        // Empty text is ignored. Otherwise the field is cleared and the send button is swapped for
        // the progress bar, which sendComment's observer swaps back.
        if (!TextUtils.isEmpty(message)){
            sendComment(video_id, message);
        message_edit.setText(null);
            send_progress.setVisibility(View.VISIBLE);
            send_btn.setVisibility(View.GONE);

        }
        });

        Get_All_Comments();

        return view;

        }

    @Override
    public void onDetach() {

        // Closes the keyboard opened for message_edit before the fragment leaves its activity.
        LoaderUtils.hideSoftKeyboard(getActivity());

        super.onDetach();
    }


    /**
     * Loads every comment of video_id and shows them. A new list is made first so a reload does
     * not append to earlier rows, and a new adapter is bound to that list. Observing with the view
     * lifecycle owner stops updates once the view is destroyed.
     */
    private void Get_All_Comments() {
        data_listnew = new ArrayList<>();
        // A ViewModelProvider scoped to this fragment hands back the same ClipViewModel on
        // repeated calls.
        clipsViewModel = new ViewModelProvider( CommentFragment.this).get(ClipViewModel.class);
        clipsViewModel.getcommentlist(video_id).observe(getViewLifecycleOwner(), new Observer<GalvoVioModel>() {
            @Override
            public void onChanged(GalvoVioModel commentList) {
                try {

                    progress_bar.setVisibility(View.GONE);
                    // A null model or payload throws here. The handler below only hides the
                    // progress bar, so the adapter keeps the list it already had.
                    data_listnew.addAll(commentList.getPayload());
                    // Every successful load shows the empty-state view only when the list is empty.
                    // DeleteComment also shows it once the list drops below one item.
                    noCommentLayout.setVisibility(data_listnew.isEmpty() ? View.VISIBLE : View.GONE);

                    // For example, three comments give "3 " followed by the comments string.
                    comment_count_txt.setText(data_listnew.size() + " " + getString(R.string.comments));
                    adapter = new CommentAdapter(context, data_listnew, new CommentAdapter.OnCommentClickListener() {
                        @Override
                        public void onItemClick(int position, CommentlistPayload item, View view) {

                        }

                        @Override
                        public void onItemClick2(int position, CommentlistPayload item, View view, ImageView delete_comment) {
                            // The view id check limits deletion to taps on the delete button.
                            if (view.getId() == R.id.delete_comment) {
                                DeleteComment(item.getId(), position, delete_comment);
                            }
                        }
                    });
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();

                    // The listener gets the count as a string, for example "3".
                    comment_count = data_listnew.size();

                    if (fragment_data_send != null) {
                        fragment_data_send.onDataSent("" + comment_count);
                    }


                } catch (Exception e) {
                    progress_bar.setVisibility(View.GONE);
                    Log.d("String", "value" + e);
                }
            }
        });
    }


    /**
     * Posts one comment and, on success, reloads the full list from the server instead of
     * inserting the row locally. It observes with the fragment itself as lifecycle owner, not with
     * the view lifecycle.
     */
    private void sendComment(String videoId, String message){
        clipsViewModel = new ViewModelProvider(this).get(ClipViewModel.class);
        clipsViewModel.sendclipcomment(videoId, message).observe(this, new Observer<ResponseBody>() {
            @Override
            public void onChanged(ResponseBody responseBody) {
                try {
                    // An OkHttp body can be read only once, so its text is kept in one string for
                    // both parsing and logging. A null body throws, and the handler then restores
                    // the send button.
                    String commentList = responseBody.string();
                    JSONObject jsonObject = new JSONObject(commentList);
                    Log.i("SendCommentAPICALL", commentList);
                    // The status is read as a string, and only "1" counts as success. On any
                    // status the progress bar is hidden and the send button is shown again.
                    String status = jsonObject.optString("status", "0");
                    send_progress.setVisibility(View.GONE);
                    send_btn.setVisibility(View.VISIBLE);
                    if (status.equals("1")) {
                        SessionManager.hideKeyboard(getActivity());
                        Get_All_Comments();
                    }

                } catch (Exception e) {
                    send_progress.setVisibility(View.GONE);
                    send_btn.setVisibility(View.VISIBLE);
                    Log.d("String", "value" + e);
                }
            }
        });
    }


    /**
     * Deletes one comment on the server and mirrors the result locally. It removes the matching
     * row, updates the count text and the listener, and switches to the empty view when no rows
     * are left.
     */
    public void DeleteComment(String comment_id, int postion, ImageView delete_comment){


        clipsViewModel = new ViewModelProvider(CommentFragment.this).get(ClipViewModel.class);
        clipsViewModel.deleteclipcomment(comment_id).observe(CommentFragment.this, new Observer<ResponseBody>() {
            @Override
            public void onChanged(ResponseBody responseBody) {
                try {
                    String commentList = responseBody.string();
                    JSONObject jsonObject = new JSONObject(commentList);
                    Log.i("SendCommentAPICALL", commentList);
                    // optInt also accepts a numeric string, so both 1 and "1" count as success.
                    // Any other status leaves the list as it was.
                    int status = jsonObject.optInt("status", 0);
                    if (status == 1) {
                        // Removes the row whose id matches the deleted comment, so earlier
                        // removals do not shift which row is taken out.
                        for (int i = 0; i < data_listnew.size(); i++) {
                            if (TextUtils.equals(comment_id, data_listnew.get(i).getId())) {
                                data_listnew.remove(i);
                                break;
                            }
                        }
                        // The tapped button is hidden at once, and notifyDataSetChanged then
                        // rebinds every row against the shortened list.
                        delete_comment.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                        comment_count_txt.setText(data_listnew.size()+" "+ getString(R.string.comments));
                        if (fragment_data_send != null) {
                            // For example, deleting one of four comments sends "3".
                            fragment_data_send.onDataSent("" + data_listnew.size());
                        }
                        if(data_listnew.size()<1){
                            noCommentLayout.setVisibility(View.VISIBLE);
                        }else {
                            noCommentLayout.setVisibility(View.GONE);
                        }

                    }

                } catch (Exception e) {
                    send_progress.setVisibility(View.GONE);
                    Log.d("String", "value" + e);
                }
            }
        });

    }


    /**
     * Posts a comment through HttpPostTask as the form fields msisdn, video_id and comment to
     * api/postComment. Any non-null output restores the send button, closes the keyboard and
     * reloads the list.
     */
    public void Send_Comments(String video_id, String message) {
        String serverURL;

        serverURL = "https://server.example/";


        HttpPostTask postComment = new HttpPostTask(getActivity(), 0, getString(R.string.please_wait_msg), new app.network.task.ResponseCallback() {
            @Override
            public void processResponse(Object output) {
                if (output != null) {

                    send_progress.setVisibility(View.GONE);
                    send_btn.setVisibility(View.VISIBLE);
                    SessionManager.hideKeyboard(getActivity());


                    Get_All_Comments();
                }
            }
        });
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("msisdn", SessionManager.getInstance(getActivity()).getPhoneNumberOfCurrentUser()));
        nameValuePairs.add(new BasicNameValuePair("video_id",video_id ));
        nameValuePairs.add(new BasicNameValuePair("comment", message));
        postComment.setConfig(serverURL, "api/postComment", nameValuePairs);
        postComment.execute();

    }

    /**
     * Requests the report reasons for the current user's phone number and passes the raw response
     * to Parse_data. A JSONException while building the body is only printed.
     */
    private void Call_Api_For_get_Reportlist() {

        JSONObject parameters = new JSONObject();
        try {

            parameters.put("msisdn", SessionManager.getInstance(context).getPhoneNumberOfCurrentUser());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.Call_Api(context, ApiUrls.GetReportList, parameters, new ResponseCallback() {
            @Override
            public void Responce(String response) {

                Parse_data(response);
            }
        });
    }

    public void Parse_data(String response) {

        // Both report lists are rebuilt from scratch, so repeated calls do not pile up entries.
        report_list = new ArrayList<>();
        reportlist = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            String errorCode = jsonObject.optString("errNum");
            // Only errNum "99" is read as success; with any other code both lists stay empty.
            if (errorCode.equals("99")) {
                JSONArray jsonArray = jsonObject.getJSONArray("result");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject data = jsonArray.optJSONObject(i);
                    CommentInfo model = new CommentInfo();
                    model.first_name = data.optString("name");
                    model.fb_id = data.optString("id");
                    reportlist.add(data.optString("name"));
                    report_list.add(model);
                }
                // A Cancel entry with id "0" always closes a successful list. For example, two
                // reasons give three entries, the last being Cancel.
                CommentInfo c = new CommentInfo();
                c.first_name = "Cancel";
                c.fb_id = "0";
                reportlist.add("Cancel");
                report_list.add(c);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends a report on a video with the chosen reason id and free text. On a non-null reply it
     * shows a toast, dismisses dialog and hides the panel.
     */
    public void ReportVideo(String video_id, String report_id, String description) {
        String serverURL;

        serverURL = "https://server.example/";


        HttpPostTask Report = new HttpPostTask(getActivity(),
                0, getString(R.string.please_wait_msg),
                new app.network.task.ResponseCallback() {
                    @Override
                    public void processResponse(Object output) {
                        if (output != null) {
                            Toast.makeText(getActivity(), getString(R.string.report_send), Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                            view.setVisibility(View.GONE);
                        }
                    }
                });
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("msisdn", SessionManager.getInstance(getActivity()).getPhoneNumberOfCurrentUser()));
        nameValuePairs.add(new BasicNameValuePair("videoid", video_id));
        nameValuePairs.add(new BasicNameValuePair("reportid", report_id));
        nameValuePairs.add(new BasicNameValuePair("description", description));

        Report.setConfig(serverURL, "api/insertreport", nameValuePairs);
        Report.execute();
    }

    /**
     * Asks the server to block a video for the current user. On a non-null reply it shows a toast
     * and dismisses dialog, leaving the panel visible.
     */
    public void BlockVideo(String video_id2) {
        String serverURL;
          serverURL = "https://server.example/";

        HttpPostTask blockVideo = new HttpPostTask(getActivity(),
                0, getString(R.string.please_wait_msg),
                new app.network.task.ResponseCallback() {
                    @Override
                    public void processResponse(Object output) {
                        if (output != null) {
                            Toast.makeText(context, getString(R.string.block_request), Toast.LENGTH_LONG).show();
                            dialog.dismiss();
                        }
                    }
                });
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("msisdn", SessionManager.getInstance(getActivity()).getPhoneNumberOfCurrentUser()));
        nameValuePairs.add(new BasicNameValuePair("video_id", video_id2));
        blockVideo.setConfig(serverURL,"api/blockvideo", nameValuePairs);
        blockVideo.execute();

    }

    /**
     * Lists report reasons by showing each entry's first_name. Rows are known only by position,
     * since getItem gives null and getItemId gives 0.
     */
    public final class ReportAdapter extends BaseAdapter {
        private Context mContext;
        ArrayList<CommentInfo> mThumbIds;

        public ReportAdapter(Context c, ArrayList<CommentInfo> lists) {
            mContext = c;
            mThumbIds = lists;
        }

        @Override
        public int getCount() {
            return mThumbIds.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            View grid;
            // A recycled row is reused; otherwise report_layout is inflated using the fragment's
            // context rather than mContext.
            if (convertView == null) {

                LayoutInflater inflater = LayoutInflater.from(getContext());
                grid = inflater.inflate(R.layout.report_layout, null);

            } else {
                grid = convertView;
            }

            TextView textView = grid.findViewById(R.id.reportname);


            textView.setText(mThumbIds.get(position).first_name);
            return grid;
        }

    }
}
