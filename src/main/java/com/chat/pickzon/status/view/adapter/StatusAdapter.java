/*
 * Lists the user's own status posts. Each row shows the image, video or text-colour preview, the
 * number of viewers and the upload state read from the status database. A tap opens the status
 * viewer. The first long press turns on a selection mode shared by all rows, after which taps
 * toggle an item's selected flag and report its position to the ItemClickListener. The forward
 * icon sends a text status to the forward-contact screen and shares an image or video status, with
 * a two-second guard against repeat shares. The caller leaves selection mode through
 * resetLongPress and resetSelection.
 */
package com.chat.pickzon.status.view.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.activity.ForwardContact;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.app.utils.AppUtils;
import com.chat.pickzon.app.utils.ChatSelection;
import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.core.message.IncomingMessageHandler;
import com.chat.pickzon.core.message.MessageFactory;
import com.chat.pickzon.core.message.TextMessage;
import com.chat.pickzon.core.model.ChatMessage;
import com.chat.pickzon.status.controller.interfaces.ItemClickListener;
import app.status.model.StatusDatabase;
import app.status.model.StatusItem;
import status.StatusUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class StatusAdapter extends RecyclerView.Adapter<StatusAdapter.StatusViewHolder> {
    private static final String TAG = "b";
    /**
     * The caller's list is stored as given, and getData returns the same list, so the caller's
     * changes appear on the next bind.
     */
    private List<StatusItem> mData;
    private Activity mContext;
    private ItemClickListener onListClickListener;

    private ArrayList<ChatMessage> sendChatMessages = new ArrayList<>();
    /**
     * Time of the last share started from the forward icon. Zero means nothing has been shared
     * yet.
     */
    private long lastClickTime = 0;
    /**
     * Selection-mode flag shared by all rows. The first long press sets it, and only
     * resetLongPress clears it.
     */
    private boolean isLongPressed = false;

    public StatusAdapter(Activity context, List<StatusItem> data, ItemClickListener onListClickListener) {
        this.mContext = context;
        this.mData = data;
        this.onListClickListener = onListClickListener;
    }

    public List<StatusItem> getData() {
        return mData;
    }

    private void sendTextMessage() {
        ArrayList<String> imagePathList = new ArrayList<>();
        ArrayList<ChatMessage> chatMessages = new ArrayList<>();
        TextMessage textMessage = (TextMessage) MessageFactory.getMessage(0, mContext);
    }


    /**
     * @return no of items available in the status model
     */
    public int getItemCount() {
        if (mData == null) return 0;
        return mData.size();
    }

    @Override
    public StatusViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View statusHolder;
        statusHolder = LayoutInflater.from(mContext).inflate(R.layout.status_list_row_my_status, viewGroup, false);
        return new StatusViewHolder(statusHolder);
    }

    /**
     * Resetting the items after being selected.
     */
    public void resetSelection() {
        // Clears the flags but neither leaves selection mode nor notifies the view, so the caller
        // must refresh the rows.
        if (mData != null) {
            for (int i = 0; i < mData.size(); i++) {
                mData.get(i).setSelected(false);
            }
        }
    }

    public void onBindViewHolder(final StatusViewHolder statusModel, final int postion) {
        // With a null list or a null item, the holder keeps whatever a previous bind put in it.
        if (mData == null || mData.get(postion) == null) return;
        final StatusItem statusItem = mData.get(postion);

        if (statusItem == null) {
            return;
        }

        statusModel.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Outside selection mode a tap opens the viewer without the bottom sheet. In
                // selection mode it toggles the item instead.
                if (!isLongPressed)
                    openViewedPersonsList(statusItem, false);
                else {
                    mData.get(postion).setSelected(!mData.get(postion).isSelected());
                    // Rebinding this row updates the selection icon and background drawn near the
                    // end of onBindViewHolder.
                    notifyItemChanged(postion);
                    if (onListClickListener != null) {
                        onListClickListener.onItemClick(postion, "", isLongPressed);
                    }
                }
            }
        });
        statusModel.rootView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Only the first long press acts. Later ones return true without doing anything,
                // and returning true consumes the press so the click listener does not also fire.
                if (!isLongPressed) {
                    isLongPressed = true;
                    // Clears flags left from an earlier selection so that only the pressed row
                    // starts selected.
                    resetSelection();
                    mData.get(postion).setSelected(true);
                    notifyItemChanged(postion);
                    if (onListClickListener != null) {
                        onListClickListener.onItemClick(postion, "", isLongPressed);
                    }
                }
                return true;
            }
        });

        // The viewer count is the size of the item's view history.
        statusModel.tvStatusCount.setText(statusItem.getStatusViewHistory().size() + "");

        statusModel.ivEye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The eye icon and the count text both open the viewer with the bottom sheet. A
                // row tap opens it without.
                openViewedPersonsList(statusItem, true);
            }
        });

        statusModel.tvStatusCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openViewedPersonsList(statusItem, true);
            }
        });

        statusModel.ivFoward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (statusItem.isTextstatus()) {
                    Log.e("statusModel", "statusModel" + statusItem.toString());
                    // A text status is turned into a ChatMessage and placed in ChatSelection
                    // before ForwardContact starts, so the item is in place when that screen
                    // opens.
                    ChatMessage chatMessage = new IncomingMessageHandler(mContext).loadSingleStatusMessage(statusItem);

                    ArrayList<ChatMessage> sendToArray = new ArrayList<>();
                    sendToArray.add(chatMessage);
                    Bundle message_bundle = new Bundle();
                    message_bundle.putBoolean("FromScimbo", true);
                    ChatSelection.setForwardedItems(sendToArray);

                    Intent intent = new Intent(mContext, ForwardContact.class);
                    intent.putExtras(message_bundle);
                    mContext.startActivity(intent);

                } else {
                    try {
                        long nowTime = System.currentTimeMillis();
                        // Shares only if 2000 ms have passed since the last share. For example,
                        // taps at t and t+1500 share once, while a tap at t+2500 shares again. The
                        // time is recorded only after the share call returns.
                        if (lastClickTime == 0 || nowTime - lastClickTime > 2000) {
                            Uri imageUri = Uri.fromFile(new File(statusItem.getLocalPath()));
                            String caption = statusItem.getCaption();
                            // A missing caption is sent as an empty string.
                            if (caption == null) {
                                caption = "";
                            }
                            StatusUtil.shareImageOrVideo(caption, imageUri, statusItem.isImage(), mContext);
                            lastClickTime = System.currentTimeMillis();
                        }
                    } catch (Exception ex) {
                        AppLogger.e(TAG, "onClick: ", ex);
                    }

                }
            }
        });

        if (statusItem.isTextstatus()) {
            // The stored colour code must be a string Color.parseColor accepts, such as #RRGGBB.
            int colorcode = Color.parseColor(statusItem.getTextstatus_color_code());
            statusModel.ivStatusImage.setImageDrawable(new ColorDrawable(colorcode));
            if (statusItem.getTextstatus_caption() != null)
                statusModel.text_status_caption.setText(statusItem.getTextstatus_caption());
            else
                statusModel.text_status_caption.setText("");
        } else {
            // Cleared for media rows because a holder may still carry the caption of a text status
            // it showed earlier.
            statusModel.text_status_caption.setText("");
            StatusUtil.setImage(mContext, statusModel.ivStatusImage, statusItem);
        }
        // The upload state is read from the status database on every bind. UPLOADED shows the
        // upload time, UPLOADING shows sending and NOT_UPLOADED shows waiting. Any other value
        // leaves the time text unchanged.
        int uploadStatus = CoreController.getStatusDB(mContext).uploadStatus(statusItem.getDocId());
        switch (uploadStatus) {
            case StatusDatabase.UPLOADED:

                statusModel.tvTime.setText(AppUtils.getStatusTime(mContext, statusItem.getTimeUploaded(), true));
                break;
            case StatusDatabase.UPLOADING:
                statusModel.tvTime.setText(mContext.getString(R.string.sending));
                break;
            case StatusDatabase.NOT_UPLOADED:
                statusModel.tvTime.setText(mContext.getString(R.string.waiting));
                break;
        }

        // The mark appears only in selection mode. Flags left set outside selection mode still
        // draw a white, unmarked row.
        if (isLongPressed && statusItem.isSelected()) {
            statusModel.ivSelectionIcon.setVisibility(View.VISIBLE);
            statusModel.rootView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.gray_list_selection));
        } else {
            statusModel.ivSelectionIcon.setVisibility(View.INVISIBLE);
            statusModel.rootView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        }

        AppLogger.d(TAG, "onBindViewHolder: docId" + statusItem.getDocId());
    }

    private void openViewedPersonsList(StatusItem statusItem, boolean isOpenBottomSheet) {
        // Only the bottom-sheet argument differs between the callers shown.
        if (statusItem == null) {
            return;
        }

        StatusUtil.startStatusViewActivity(mContext, statusItem, true, true, isOpenBottomSheet);
    }

    public boolean isLongPressed() {
        return isLongPressed;
    }

    public void resetLongPress() {
        isLongPressed = false;
    }

    /**
     * Holds the views of a status row.
     */
    public final class StatusViewHolder extends RecyclerView.ViewHolder {
        ImageView ivStatusImage;
        ImageView ivFoward;
        ImageView ivEye;
        ImageView ivSelectionIcon;
        TextView tvTime, tvStatusCount, text_status_caption;
        View rootView;

        public StatusViewHolder(View itemView) {
            super(itemView);
            // The holder looks up each row view once so that binding can reuse the references.
            rootView = itemView.findViewById(R.id.root_view);
            ivStatusImage = itemView.findViewById(R.id.iv_status_image);
            ivFoward = itemView.findViewById(R.id.iv_my_status_forward);
            ivEye = itemView.findViewById(R.id.iv_my_status_eye);
            tvTime = itemView.findViewById(R.id.tv_my_status_time);
            tvStatusCount = itemView.findViewById(R.id.iv_my_status_count);
            ivSelectionIcon = itemView.findViewById(R.id.iv_selection_icon);
            text_status_caption = itemView.findViewById(R.id.text_status_caption);
        }
    }
}
