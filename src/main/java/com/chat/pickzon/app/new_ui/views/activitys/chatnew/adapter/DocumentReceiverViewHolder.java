/*
 * Binds one received document or audio message to a row of a chat RecyclerView. The constructor
 * looks up the row's child views once. onBind resets the per-row state, then uses the first media
 * entry's url to choose an icon, show the duration and attach tap and long-press handlers. While
 * FeedsUserChatAdapter.feedsUserChatListDetail.isSelectedAll() is true, taps are reported to the
 * listener. Otherwise a tap opens an audio dialog or a WebViewActivity. The time and date labels
 * are filled in last, and any exception during binding is caught and printed. The accessors return
 * the view fields or replace the references.
 */
package com.chat.pickzon.app.new_ui.views.activitys.chatnew.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.chat.pickzon.R;
import com.chat.pickzon.app.activity.WebViewActivity;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds.FeedsUserChatListDetail;
import com.chat.pickzon.app.new_ui.views.fragment.FeedsFragment;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.app.utils.DateUtils;
import app.chat.model2.FeedsUsersChatPayload;
import app.message.MediaInfo;

/**
 * RecyclerView reuses this holder for different payloads, so onBind has to reset every view it may
 * have changed for an earlier payload before applying the new one.
 */
public final class DocumentReceiverViewHolder extends RecyclerView.ViewHolder {
    public FeedsFragment feedsFragment2;
    private View parent;
    private ImageView receiver_forward_image;
    private RelativeLayout document_received_layout,
            receiver_document_pause_resume_layout,
            receiver_document_dowload_Layout,
            receiver_document_dowload_progress_Layout;
    private TextView receiver_document_group_sender_name;
    private ImageView receiver_document_image;
    private TextView receiver_document_file_name;
    private ProgressBar receiver_document_before_download_progress;
    private CircularProgressBar document_progress_bar;
    private TextView receiver_document_size_text;
    private ImageView receiver_document_tick_icon;
    private TextView receiver_side_date_time_text;
    private ImageView receiver_document_star_icon;
    private RelativeLayout document_main_receive_layout, document_receiver_layout;
    private TextView encryptionlabel, tvSecretLbl, tvDateLbl;
    private ImageView imgProfile;
    private TextView txtDuration;

    public DocumentReceiverViewHolder(View itemView) {
        super(itemView);

        // Kept so that onBind can tag the row's root view with this holder.
        parent = itemView;
        receiver_forward_image = itemView.findViewById(R.id.receiver_forward_image);
        document_received_layout = itemView.findViewById(R.id.document_received_layout);
        receiver_document_group_sender_name = itemView.findViewById(R.id.receiver_document_group_sender_name);
        receiver_document_image = itemView.findViewById(R.id.receiver_document_image);
        receiver_document_file_name = itemView.findViewById(R.id.receiver_document_file_name);
        receiver_document_pause_resume_layout = itemView.findViewById(R.id.receiver_document_pause_resume_layout);
        receiver_document_dowload_Layout = itemView.findViewById(R.id.receiver_document_dowload_Layout);
        receiver_document_dowload_progress_Layout = itemView.findViewById(R.id.receiver_document_dowload_progress_Layout);
        receiver_document_before_download_progress = itemView.findViewById(R.id.receiver_document_before_download_progress);
        document_progress_bar = itemView.findViewById(R.id.document_progress_bar);
        receiver_document_size_text = itemView.findViewById(R.id.receiver_document_size_text);
        receiver_document_tick_icon = itemView.findViewById(R.id.receiver_document_tick_icon);
        receiver_side_date_time_text = itemView.findViewById(R.id.receiver_side_date_time_text);
        receiver_document_star_icon = itemView.findViewById(R.id.receiver_document_star_icon);
        document_main_receive_layout = itemView.findViewById(R.id.document_main_receive_layout);
        document_receiver_layout = itemView.findViewById(R.id.document_receiver_layout);
        encryptionlabel = itemView.findViewById(R.id.encryptionlabel);
        tvSecretLbl = itemView.findViewById(R.id.tvSecretLbl);
        tvDateLbl = itemView.findViewById(R.id.tvDateLbl);
        imgProfile = itemView.findViewById(R.id.imgProfile);
        txtDuration = itemView.findViewById(R.id.txtDuration);


    }



    /**
     * The media list must hold at least one entry, since get(0) is read without a check. An empty
     * list throws, the catch swallows it, and the row keeps only the resets made before the throw.
     * The lambdas capture position, the payload and the listener as they are at bind time, so a
     * later tap reports those values.
     */
    public final void onBind(final int position, final FeedsUsersChatPayload feedsUsersChatPayload, final Context context,
                       FeedsUserChatAdapter.OnChatItemClickListener listener, FeedsUserChatListDetail feedsUserChatListDetail) {

        // Lets code that holds only the item view get back to its holder through getTag().
        parent.setTag(this);
        try {
            // Set on every bind, because a recycled row could still carry the highlight from the
            // payload it showed before.
            document_receiver_layout.setBackgroundColor(feedsUsersChatPayload.isSelected() ? ContextCompat.getColor(context, R.color.selected_chat) : Color.TRANSPARENT);

            // The duration and the icon start hidden and are shown again only inside the url
            // branch below, so a row without a url shows neither.
            txtDuration.setVisibility(View.GONE);
            receiver_document_image.setVisibility(View.GONE);
            // The tint is set again on each bind, which keeps the icon's colour the same whichever
            // drawable is chosen below.
            receiver_document_image.setColorFilter(ContextCompat.getColor(context, R.color.blackmain), PorterDuff.Mode.SRC_IN);
            PickzonAppUtils.loadChatProfileImage(context, feedsUserChatListDetail, imgProfile);

            // With a null or empty url, no icon or duration is shown, and the file name and media
            // click handlers are cleared in this bind.
            if (feedsUsersChatPayload.getMedia().get(0).getUrl() != null && !feedsUsersChatPayload.getMedia().get(0).getUrl().isEmpty()){
                // the file name is the last path segment of the media url
                final String fileName = feedsUsersChatPayload.getMedia().get(0).getUrl().substring(feedsUsersChatPayload.getMedia().get(0).getUrl().lastIndexOf('/') + 1);

                // The match is case-sensitive. For example, a url ending in /files/song.mp3 gives
                // the fileName song.mp3 and the play icon, but SONG.MP3 gets the document icon. If
                // the url has no '/', lastIndexOf returns -1, the substring starts at 0, and the
                // whole url becomes the fileName.
                if (fileName.endsWith(".mp3")) {
                    receiver_document_image.setVisibility(View.VISIBLE);
                    receiver_document_image.setImageDrawable(context.getResources().getDrawable(R.drawable.exo_icon_play));
                }else{
                    receiver_document_image.setVisibility(View.VISIBLE);
                    receiver_document_image.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_document));
                }

                // With a null or empty duration, txtDuration stays GONE from the earlier reset.
                if (feedsUsersChatPayload.getMedia().get(0).getDuration() != null &&
                        !feedsUsersChatPayload.getMedia().get(0).getDuration().isEmpty()) {
                    txtDuration.setVisibility(View.VISIBLE);
                    txtDuration.setText(feedsUsersChatPayload.getMedia().get(0).getDuration());
                }

                receiver_document_file_name.setText(fileName);
                // Sends a tap on the name to the main layout's click handler, so both places
                // behave the same way.
                receiver_document_file_name.setOnClickListener(v -> {
                    document_main_receive_layout.performClick();
                });

                document_main_receive_layout.setOnLongClickListener(v ->
                {
                    listener.onItemLongClick(document_main_receive_layout,
                            position, feedsUsersChatPayload.get_id(), feedsUsersChatPayload);
                    // Returning true consumes the long press, so no click follows on release.
                    return true;
                });

                // This outer layout reacts only while isSelectedAll() is true. The rest of the
                // time a tap that reaches it does nothing here.
                document_received_layout.setOnClickListener(v ->
                {
                    if (FeedsUserChatAdapter.feedsUserChatListDetail.isSelectedAll())
                        listener.onItemClick(document_received_layout,
                                position, feedsUsersChatPayload.get_id(), feedsUsersChatPayload);
                });

                // In select-all mode the tap is reported with document_received_layout as the
                // view, not the layout that was tapped, so the listener always gets the same view
                // from either handler.
                document_main_receive_layout.setOnClickListener(v ->
                {
                    if (FeedsUserChatAdapter.feedsUserChatListDetail.isSelectedAll())
                        listener.onItemClick(document_received_layout,
                                position, feedsUsersChatPayload.get_id(), feedsUsersChatPayload);
                    else {
                        AppLogger.d("fileNamefileName", fileName);
                        // Files ending in .mp3 or .m4a go to the audio dialog, but only when the
                        // context is a FeedsUserChatListDetail; with any other context the tap
                        // does nothing. Every other name opens WebViewActivity.
                        if (fileName.endsWith(".mp3") || fileName.endsWith(".m4a")) {
                            if (context instanceof FeedsUserChatListDetail) {
                                MediaInfo mediaInfo = feedsUsersChatPayload.getMedia().get(0);
                                ((FeedsUserChatListDetail) context).openBottomDialogAudio(mediaInfo);
                            }
                        } else {
                            final String url = feedsUsersChatPayload.getMedia().get(0).getUrl().toString();
                            // The url, a chat_type and the file name are passed to the activity as
                            // string extras.
                            Intent intent = new Intent(context, WebViewActivity.class);
                            intent.putExtra("url", url);
                            if (fileName.endsWith(".mp3")) {
                                intent.putExtra("chat_type", "music");
                            } else {
                                intent.putExtra("chat_type", "doc");
                            }
                            intent.putExtra("filename", fileName);
                            context.startActivity(intent);
                        }
                    }
                });
            } else {
                // Removes the handlers so a recycled row keeps no lambdas tied to the previous
                // payload's url and fileName.
                receiver_document_file_name.setText("");
                receiver_document_file_name.setOnClickListener(null);
                document_main_receive_layout.setOnLongClickListener(null);
                document_received_layout.setOnClickListener(null);
                document_main_receive_layout.setOnClickListener(null);
            }

            // The numeric timestamp is turned into a String before formatting. The next step
            // removes every dot, so a formatted value such as 10:30 p.m. would show as 10:30 pm.
            String ts = DateUtils.get12HrTimeFormat(context, String.valueOf(feedsUsersChatPayload.getTimeStamp()));
            ts = ts.replace(".", "");
            receiver_side_date_time_text.setText(ts);
            // Receives both the position and the timestamp, so the label depends on where this row
            // sits as well as on its time.
            MediaHelpers.configureDateLabel(tvDateLbl, position, feedsUsersChatPayload.getTimeStamp());

            // Attached outside the url check, so the outermost layout still takes part in
            // select-all mode for a payload with no url.
            document_receiver_layout.setOnClickListener(v -> {
                if (FeedsUserChatAdapter.feedsUserChatListDetail.isSelectedAll())
                    listener.onItemClick(document_receiver_layout, position, feedsUsersChatPayload.get_id(), feedsUsersChatPayload);
            });



        } catch (Exception e) {
            // Nothing is rethrown. A failure partway through leaves the row with whatever was
            // bound before the exception.
            e.printStackTrace();
        }
    }

    /**
     * Stores the fragment for later reads through getFeedsFragment2.
     */
    public void setFeedsFragment2(FeedsFragment feedsFragment2) {
        this.feedsFragment2 = feedsFragment2;

    }

    /**
     * The view accessors return the references found in the constructor. A setter swaps only the
     * field and leaves the layout unchanged, but onBind writes through the fields, so after a swap
     * it updates the new view.
     */
    public RelativeLayout getReceiver_document_pause_resume_layout() {
        return receiver_document_pause_resume_layout;
    }

    public void setReceiver_document_pause_resume_layout(RelativeLayout receiver_document_pause_resume_layout) {
        this.receiver_document_pause_resume_layout = receiver_document_pause_resume_layout;
    }

    public RelativeLayout getReceiver_document_dowload_Layout() {
        return receiver_document_dowload_Layout;
    }

    public void setReceiver_document_dowload_Layout(RelativeLayout receiver_document_dowload_Layout) {
        this.receiver_document_dowload_Layout = receiver_document_dowload_Layout;
    }

    public RelativeLayout getReceiver_document_dowload_progress_Layout() {
        return receiver_document_dowload_progress_Layout;
    }

    public void setReceiver_document_dowload_progress_Layout(RelativeLayout receiver_document_dowload_progress_Layout) {
        this.receiver_document_dowload_progress_Layout = receiver_document_dowload_progress_Layout;
    }

    public ImageView getReceiver_forward_image() {
        return receiver_forward_image;
    }

    public void setReceiver_forward_image(ImageView receiver_forward_image) {
        this.receiver_forward_image = receiver_forward_image;
    }

    public RelativeLayout getDocument_received_layout() {
        return document_received_layout;
    }

    public void setDocument_received_layout(RelativeLayout document_received_layout) {
        this.document_received_layout = document_received_layout;
    }

    public TextView getReceiver_document_group_sender_name() {
        return receiver_document_group_sender_name;
    }

    public void setReceiver_document_group_sender_name(TextView receiver_document_group_sender_name) {
        this.receiver_document_group_sender_name = receiver_document_group_sender_name;
    }

    public ImageView getReceiver_document_image() {
        return receiver_document_image;
    }

    public void setReceiver_document_image(ImageView receiver_document_image) {
        this.receiver_document_image = receiver_document_image;
    }

    public TextView getReceiver_document_file_name() {
        return receiver_document_file_name;
    }

    public void setReceiver_document_file_name(TextView receiver_document_file_name) {
        this.receiver_document_file_name = receiver_document_file_name;
    }

    public ProgressBar getReceiver_document_before_download_progress() {
        return receiver_document_before_download_progress;
    }

    public void setReceiver_document_before_download_progress(ProgressBar receiver_document_before_download_progress) {
        this.receiver_document_before_download_progress = receiver_document_before_download_progress;
    }

    public CircularProgressBar getDocument_progress_bar() {
        return document_progress_bar;
    }

    public void setDocument_progress_bar(CircularProgressBar document_progress_bar) {
        this.document_progress_bar = document_progress_bar;
    }

    public TextView getReceiver_document_size_text() {
        return receiver_document_size_text;
    }

    public void setReceiver_document_size_text(TextView receiver_document_size_text) {
        this.receiver_document_size_text = receiver_document_size_text;
    }

    public ImageView getReceiver_document_tick_icon() {
        return receiver_document_tick_icon;
    }

    public void setReceiver_document_tick_icon(ImageView receiver_document_tick_icon) {
        this.receiver_document_tick_icon = receiver_document_tick_icon;
    }

    public TextView getReceiver_side_date_time_text() {
        return receiver_side_date_time_text;
    }

    public void setReceiver_side_date_time_text(TextView receiver_side_date_time_text) {
        this.receiver_side_date_time_text = receiver_side_date_time_text;
    }

    public ImageView getReceiver_document_star_icon() {
        return receiver_document_star_icon;
    }

    public void setReceiver_document_star_icon(ImageView receiver_document_star_icon) {
        this.receiver_document_star_icon = receiver_document_star_icon;
    }

    public RelativeLayout getDocument_main_receive_layout() {
        return document_main_receive_layout;
    }

    public void setDocument_main_receive_layout(RelativeLayout document_main_receive_layout) {
        this.document_main_receive_layout = document_main_receive_layout;
    }

    public RelativeLayout getDocument_receiver_layout() {
        return document_receiver_layout;
    }

    public void setDocument_receiver_layout(RelativeLayout document_receiver_layout) {
        this.document_receiver_layout = document_receiver_layout;
    }

    public TextView getEncryptionlabel() {
        return encryptionlabel;
    }

    public void setEncryptionlabel(TextView encryptionlabel) {
        this.encryptionlabel = encryptionlabel;
    }

    public FeedsFragment getFeedsFragment2() {
        return feedsFragment2;

    }

    public TextView getTvSecretLbl() {
        return tvSecretLbl;
    }

    public void setTvSecretLbl(TextView tvSecretLbl) {
        this.tvSecretLbl = tvSecretLbl;
    }

    public TextView getTvDateLbl() {
        return tvDateLbl;
    }

    public void setTvDateLbl(TextView tvDateLbl) {
        this.tvDateLbl = tvDateLbl;
    }

    public ImageView getImgProfile() {
        return imgProfile;
    }

    public void setImgProfile(ImageView imgProfile) {
        this.imgProfile = imgProfile;
    }

    public TextView getTxtDuration() {
        return txtDuration;
    }

    public void setTxtDuration(TextView txtDuration) {
        this.txtDuration = txtDuration;
    }

}
