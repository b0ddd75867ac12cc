/*
 * Binds one sent document or audio message to a chat list row and routes taps on it. onBind resets
 * the recycled views and derives the file name from the last path segment of the first media URL.
 * It then picks an audio or document icon and fills in the time, date label and delivery ticks
 * through DateUtils and MediaHelpers. The click and long-click lambdas pass through the public
 * static invoke methods into private handlers. Those handlers read the adapter's static
 * feedsUserChatListDetail to decide whether a tap joins a select-all action or opens the file.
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

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.chat.pickzon.R;
import com.chat.pickzon.app.activity.WebViewActivity;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds.FeedsUserChatListDetail;
import com.chat.pickzon.app.new_ui.views.fragment.FeedsFragment;
import com.chat.pickzon.app.utils.DateUtils;

import org.jetbrains.annotations.NotNull;

import app.message.MediaInfo;
import app.chat.model2.FeedsUsersChatPayload;

public final class SenderDocumentViewHolder extends RecyclerView.ViewHolder {

    /**
     * Root item view. onBind stores this holder as its tag, so code that has only the view can get
     * back to the holder.
     */
    private View parent;

    /**
     * Looks up each child view once, when the row is created, and onBind reuses these references
     * for every item the recycled row shows. An id missing from the layout leaves its field null.
     * For views that onBind touches, the resulting exception is caught there, and the rest of that
     * bind is skipped.
     */
    public SenderDocumentViewHolder(@NonNull View itemView) {
        super(itemView);

        parent = itemView;
        sender_forward_image = itemView.findViewById(R.id.sender_forward_image);
        senter_document_image = itemView.findViewById(R.id.senter_document_image);
        senter_document_file_name = itemView.findViewById(R.id.senter_document_file_name);
        senter_document_pause_resume = itemView.findViewById(R.id.senter_document_pause_resume);
        sender_document_upload_progress_Layout = itemView.findViewById(R.id.sender_document_upload_progress_Layout);
        sender_document_before_upload_progress = itemView.findViewById(R.id.sender_document_before_upload_progress);
        senter_document_uploadprogress_bar = itemView.findViewById(R.id.senter_document_uploadprogress_bar);
        senter_document_Retry_layout = itemView.findViewById(R.id.senter_document_Retry_layout);
        senter_document_retry_icon = itemView.findViewById(R.id.senter_document_retry_icon);
        senter_document_size_text = itemView.findViewById(R.id.senter_document_size_text);
        senter_document_tick_icon = itemView.findViewById(R.id.senter_document_tick_icon);
        senter_side_date_time_text = itemView.findViewById(R.id.senter_side_date_time_text);
        senter_document_star_icon = itemView.findViewById(R.id.senter_document_star_icon);
        document_send_layout = itemView.findViewById(R.id.document_send_layout);
        document_layout = itemView.findViewById(R.id.document_layout);
        encryptionlabel = itemView.findViewById(R.id.encryptionlabel);
        tvSecretLbl = itemView.findViewById(R.id.tvSecretLbl);
        tvDateLbl = itemView.findViewById(R.id.tvDateLbl);
        txtDuration = itemView.findViewById(R.id.txtDuration);
    }

    private ImageView sender_forward_image;
    private TextView senter_document_file_name;
    private RelativeLayout senter_document_pause_resume;
    /**
     * Outer row. Its background marks selection, and a tap on it is forwarded only in select-all
     * mode.
     */
    private RelativeLayout document_send_layout;
    private RelativeLayout sender_document_upload_progress_Layout;
    private CircularProgressBar senter_document_uploadprogress_bar;
    private ImageView senter_document_tick_icon;
    private ImageView senter_document_star_icon;
    private RelativeLayout senter_document_Retry_layout;
    private TextView encryptionlabel;
    private TextView tvSecretLbl;
    private TextView tvDateLbl;
    /**
     * Icon tinted white on every bind. It shows a play icon for .mp3 and .m4a names and a document
     * icon for anything else.
     */
    private ImageView senter_document_image;
    /**
     * Inner file area. A tap opens the file or joins select-all, and a long press always goes to
     * the listener.
     */
    private RelativeLayout document_layout;
    /**
     * Shown only when the first media entry has a non-empty duration, and hidden again at the
     * start of every bind.
     */
    private TextView txtDuration;

    private TextView senter_side_date_time_text;
    private ProgressBar sender_document_before_upload_progress;
    private ImageView senter_document_retry_icon;
    private TextView senter_document_size_text;

    /**
     * Must run on every bind, because it first resets the visibility, tint and background left by
     * a previous item. All steps share one try block, so an exception at any step skips the rest,
     * and those views keep what the previous bind left. The listeners capture position and hand it
     * back to the listener unchanged.
     */
    public final void onBind(final int position,
                             @NotNull final FeedsUsersChatPayload feedsUsersChatPayload,
                             @NotNull Context context,
                             @NotNull final FeedsUserChatAdapter.OnChatItemClickListener listener,
                             @NotNull FeedsUserChatListDetail feedsUserChatListDetail) {

        parent.setTag(this);

        try {
            String ts;
            // Hidden first and shown again only once a file name is derived, so a recycled row
            // without media shows no icon.
            senter_document_image.setVisibility(View.GONE);

            senter_document_image.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN);
            txtDuration.setVisibility(View.GONE);
            // Unselected rows are set transparent explicitly, so a recycled row does not keep a
            // previous item's highlight.
            document_send_layout.setBackgroundColor(feedsUsersChatPayload.isSelected() ? ContextCompat.getColor(context, R.color.selected_chat): Color.TRANSPARENT);
            // File details and tap handlers are bound only when there is at least one media entry
            // and its URL is non-null and non-empty. Otherwise the file name text and click
            // listeners are cleared.
            if (feedsUsersChatPayload.getMedia().size() > 0 && !(feedsUsersChatPayload.getMedia().get(0).getUrl() == null || feedsUsersChatPayload.getMedia().get(0).getUrl().length() == 0)) {
                // Takes the text after the last '/'. For example, a URL ending in 'files/song.m4a'
                // gives 'song.m4a'. With no '/', lastIndexOf returns -1, the start index becomes
                // 0, and the whole URL is kept.
                String filename = feedsUsersChatPayload.getMedia().get(0).getUrl().substring(feedsUsersChatPayload.getMedia().get(0).getUrl().lastIndexOf('/') + 1);
                // The suffix test is case-sensitive, so a name such as 'SONG.MP3' gets the
                // document icon.
                if (filename.endsWith(".mp3") || filename.endsWith(".m4a")) {
                    senter_document_image.setVisibility(View.VISIBLE);
                    senter_document_image.setImageDrawable(context.getResources().getDrawable(R.drawable.exo_icon_play));
                } else {
                    senter_document_image.setVisibility(View.VISIBLE);
                    senter_document_image.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_document));
                }
                this.senter_document_file_name.setText(filename);
                // The size text is always hidden for this row, and nothing in this class fills it.
                senter_document_size_text.setVisibility(View.GONE);

                // Shows the raw duration string from the media entry. A null or empty duration
                // leaves the view hidden from the reset above.
                if(!(feedsUsersChatPayload.getMedia().get(0).getDuration() == null || feedsUsersChatPayload.getMedia().get(0).getDuration().length() == 0)) {
                    txtDuration.setVisibility(View.VISIBLE);
                    txtDuration.setText(feedsUsersChatPayload.getMedia().get(0).getDuration());
                }
                // Both lambdas capture this bind's position and payload. Rebinding replaces them,
                // so a recycled row does not fire for its old item.
                document_send_layout.setOnClickListener(v -> invokeSendLayoutClick(listener, SenderDocumentViewHolder.this, position, feedsUsersChatPayload, v));
                document_layout.setOnClickListener(v -> invokeDocumentClick(listener, SenderDocumentViewHolder.this, position, feedsUsersChatPayload, context, v));

            } else {
                // Clearing the listeners matters because the row may be recycled from a bound
                // document. Otherwise a tap would act on that earlier payload.
                this.senter_document_file_name.setText("");
                document_send_layout.setOnClickListener(null);
                document_layout.setOnClickListener(null);
            }
            // The timestamp goes to DateUtils as its decimal string, and dots are then removed.
            // For example, '3:05 p.m.' becomes '3:05 pm'.
            ts = DateUtils.get12HrTimeFormat(context, String.valueOf(feedsUsersChatPayload.getTimeStamp()));
            ts = ts.replace(".", "");
            this.senter_side_date_time_text.setText(ts);
            MediaHelpers.configureDateLabel(tvDateLbl, position, feedsUsersChatPayload.getTimeStamp());
            MediaHelpers.setChatDeliveryStatus(feedsUsersChatPayload.getMessageStatus(), this.senter_document_tick_icon);
            // Set outside the media check, so a long press reaches the listener even for a row
            // without a valid URL.
            document_layout.setOnLongClickListener(v -> invokeDocumentLongClick(listener, SenderDocumentViewHolder.this, position, feedsUsersChatPayload, v));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private static final void onBindClick(final FeedsUserChatAdapter.OnChatItemClickListener listener,
                                          final SenderDocumentViewHolder holder,
                                          final int position,
                                          final FeedsUsersChatPayload feedsUsersChatPayload,
                                          final View view) {
        // Outside select-all mode, a tap on the outer row does nothing. Inside it, the listener
        // receives document_send_layout as the view, and the tapped view argument is ignored.
        if (FeedsUserChatAdapter.feedsUserChatListDetail.isSelectedAll()) {
            listener.onItemClick(holder.document_send_layout, position, feedsUsersChatPayload.get_id(), feedsUsersChatPayload);
        }

    }

    /**
     * Forwards the long press to the listener and returns true, so the event is consumed and no
     * click follows on release.
     */
    private static final boolean onBindLongClick(final FeedsUserChatAdapter.OnChatItemClickListener listener,
                                                 final SenderDocumentViewHolder holder,
                                                 final int position,
                                                 final FeedsUsersChatPayload feedsUsersChatPayload,
                                                 final View view) {
        listener.onItemLongClick(holder.document_layout, position, feedsUsersChatPayload.get_id(), feedsUsersChatPayload);
        return true;
    }

    private static final void onBindDocumentClick(final FeedsUserChatAdapter.OnChatItemClickListener listener,
                                                  final SenderDocumentViewHolder holder,
                                                  final int position,
                                                  final FeedsUsersChatPayload feedsUsersChatPayload,
                                                  final Context context,
                                                  final View view) {
        // In select-all mode the tap counts as a selection, and the file is not opened.
        if (FeedsUserChatAdapter.feedsUserChatListDetail.isSelectedAll()) {
            listener.onItemClick(holder.document_layout, position, feedsUsersChatPayload.get_id(), feedsUsersChatPayload);
        } else {
            // Derives the name the same way onBind does. This relies on the first media entry and
            // its URL being present, which onBind checked before attaching this listener.
            String filename = feedsUsersChatPayload.getMedia().get(0).getUrl().substring(feedsUsersChatPayload.getMedia().get(0).getUrl().lastIndexOf('/') + 1);
            if (filename.endsWith(".mp3") || filename.endsWith(".m4a")) {
                // Audio opens only when the context is the chat detail activity. With any other
                // context the tap does nothing.
                if (context instanceof FeedsUserChatListDetail) {
                    MediaInfo feedsModel = feedsUsersChatPayload.getMedia().get(0);

                    ((FeedsUserChatListDetail) context).openBottomDialogAudio(feedsModel);
                }
            } else {
                // Non-audio files open in WebViewActivity, which receives the URL, a chat type and
                // the derived file name as string extras.
                String fileUrl = feedsUsersChatPayload.getMedia().get(0).getUrl().toString();
                Intent webIntent = new Intent(context, WebViewActivity.class);
                webIntent.putExtra("url", fileUrl);
                if (filename.endsWith(".mp3") || filename.endsWith(".m4a"))
                    webIntent.putExtra("chat_type", "music");
                else
                    webIntent.putExtra("chat_type", "doc");
                webIntent.putExtra("filename", filename);
                context.startActivity(webIntent);
            }
        }

    }


    /**
     * Stores a fragment reference. Within this class it is returned only through
     * getFeedsFragment2.
     */
    public final void setFeedsFragment2(@NotNull FeedsFragment feedsFragment2) {
        this.feedsFragment2 = feedsFragment2;
    }

    // Entry points used by the click listeners created in onBind
    public static void invokeSendLayoutClick(FeedsUserChatAdapter.OnChatItemClickListener listener, SenderDocumentViewHolder holder, int position, FeedsUsersChatPayload feedsUsersChatPayload, View view) {
        onBindClick(listener, holder, position, feedsUsersChatPayload, view);
    }

    public static boolean invokeDocumentLongClick(FeedsUserChatAdapter.OnChatItemClickListener listener, SenderDocumentViewHolder holder, int position, FeedsUsersChatPayload feedsUsersChatPayload, View view) {
        return onBindLongClick(listener, holder, position, feedsUsersChatPayload, view);
    }

    public static void invokeDocumentClick(FeedsUserChatAdapter.OnChatItemClickListener listener, SenderDocumentViewHolder holder, int position, FeedsUsersChatPayload feedsUsersChatPayload, Context context, View view) {
        onBindDocumentClick(listener, holder, position, feedsUsersChatPayload, context, view);
    }

    public FeedsFragment feedsFragment2;

    /**
     * Accessors return the views found in the constructor. This class never sets the forward,
     * pause, upload progress, retry, star, encryption or secret-label views, so callers reach them
     * only through these accessors.
     */
    public final RelativeLayout getDocument_layout() {
        return document_layout;
    }

    public final RelativeLayout getDocument_send_layout() {
        return document_send_layout;
    }

    public final TextView getEncryptionlabel() {
        return encryptionlabel;
    }

    public final FeedsFragment getFeedsFragment2() {
        return feedsFragment2;
    }

    public final ProgressBar getSender_document_before_upload_progress() {
        return sender_document_before_upload_progress;
    }

    public final RelativeLayout getSender_document_upload_progress_Layout() {
        return sender_document_upload_progress_Layout;
    }

    public final ImageView getSender_forward_image() {
        return sender_forward_image;
    }

    public final RelativeLayout getSenter_document_Retry_layout() {
        return senter_document_Retry_layout;
    }


    public final TextView getSenter_document_file_name() {
        return senter_document_file_name;
    }

    public final ImageView getSenter_document_image() {
        return senter_document_image;
    }

    public final RelativeLayout getSenter_document_pause_resume() {
        return senter_document_pause_resume;
    }


    public final ImageView getSenter_document_retry_icon() {
        return senter_document_retry_icon;
    }

    public final TextView getSenter_document_size_text() {
        return senter_document_size_text;
    }


    public final ImageView getSenter_document_star_icon() {
        return senter_document_star_icon;
    }

    public final ImageView getSenter_document_tick_icon() {
        return senter_document_tick_icon;
    }

    public final CircularProgressBar getSenter_document_uploadprogress_bar() {
        return senter_document_uploadprogress_bar;
    }

    public final TextView getSenter_side_date_time_text() {
        return senter_side_date_time_text;
    }

    public final TextView getTvDateLbl() {
        return tvDateLbl;
    }

    public final TextView getTvSecretLbl() {
        return tvSecretLbl;
    }

    public final TextView getTxtDuration() {
        return txtDuration;
    }

    /**
     * Setters only swap the stored reference. Listeners attached by an earlier onBind stay on the
     * old view, and the new view gets them at the next onBind.
     */
    public final void setDocument_layout(RelativeLayout document_layout) {
        this.document_layout = document_layout;
    }

    public final void setDocument_send_layout(RelativeLayout document_send_layout) {
        this.document_send_layout = document_send_layout;
    }


    public final void setEncryptionlabel(TextView encryptionlabel) {
        this.encryptionlabel = encryptionlabel;
    }


    public final void setSender_document_before_upload_progress(ProgressBar sender_document_before_upload_progress) {
        this.sender_document_before_upload_progress = sender_document_before_upload_progress;
    }

    public final void setSender_document_upload_progress_Layout(RelativeLayout sender_document_upload_progress_Layout) {
        this.sender_document_upload_progress_Layout = sender_document_upload_progress_Layout;
    }


    public final void setSender_forward_image(ImageView sender_forward_image) {
        this.sender_forward_image = sender_forward_image;
    }


    public final void setSenter_document_Retry_layout(RelativeLayout senter_document_Retry_layout) {
        this.senter_document_Retry_layout = senter_document_Retry_layout;
    }


    public final void setSenter_document_file_name(TextView senter_document_file_name) {
        this.senter_document_file_name = senter_document_file_name;
    }


    public final void setSenter_document_image(ImageView senter_document_image) {
        this.senter_document_image = senter_document_image;
    }


    public final void setSenter_document_pause_resume(RelativeLayout senter_document_pause_resume) {
        this.senter_document_pause_resume = senter_document_pause_resume;
    }


    public final void setSenter_document_retry_icon(ImageView senter_document_retry_icon) {
        this.senter_document_retry_icon = senter_document_retry_icon;
    }


    public final void setSenter_document_size_text(TextView senter_document_size_text) {
        this.senter_document_size_text = senter_document_size_text;
    }


    public final void setSenter_document_star_icon(ImageView senter_document_star_icon) {
        this.senter_document_star_icon = senter_document_star_icon;
    }


    public final void setSenter_document_tick_icon(ImageView senter_document_tick_icon) {
        this.senter_document_tick_icon = senter_document_tick_icon;
    }


    public final void setSenter_document_uploadprogress_bar(CircularProgressBar senter_document_uploadprogress_bar) {
        this.senter_document_uploadprogress_bar = senter_document_uploadprogress_bar;
    }


    public final void setSenter_side_date_time_text(TextView senter_side_date_time_text) {
        this.senter_side_date_time_text = senter_side_date_time_text;
    }


    public final void setTvDateLbl(TextView tvDateLbl) {
        this.tvDateLbl = tvDateLbl;
    }


    public final void setTvSecretLbl(TextView tvSecretLbl) {
        this.tvSecretLbl = tvSecretLbl;
    }


    public final void setTxtDuration(TextView txtDuration) {
        this.txtDuration = txtDuration;
    }
}
