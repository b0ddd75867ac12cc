/*
 * Backs the group info screen's single RecyclerView by wrapping the member list with four fixed
 * leading rows and one trailing row, so one list drives both the row count and the member lookups.
 * getItemViewType maps each adapter position to a row kind, and onCreateViewHolder turns that kind
 * into a holder. Fixed rows hand their views to the GroupInfo activity to fill, while member rows
 * are bound here from ChatUser data. A member at index i in the caller's list therefore sits at
 * adapter position i + 4. Tapping a member's picture opens a ProfileDialog, and tapping the row
 * goes to the supplied ItemClickCallback.
 */
package com.chat.pickzon.app.adapter;

import android.content.Context;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.activity.GroupInfo;
import com.chat.pickzon.app.adapter.RecyclerItemTouchListener.ItemClickCallback;
import com.chat.pickzon.app.dialog.ProfileDialog;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.app.utils.AppUtils;
import com.chat.pickzon.app.utils.ChatContactUtils;
import com.chat.pickzon.app.widget.AvnNextLTProDemiButton;
import com.chat.pickzon.app.widget.AvnNextLTProDemiTextView;
import com.chat.pickzon.app.widget.AvnNextLTProRegTextView;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.model.ChatMessage;
import com.chat.pickzon.core.model.ChatUser;
import com.chat.pickzon.core.scimbohelperclass.EncodingHelper;
import com.kyleduo.switchbutton.SwitchButton;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Pattern;

public final class GroupMembersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final static String TAG = GroupMembersAdapter.class.getSimpleName();
    /**
     * Matches text made of four-character Base64 groups, where the last group may end in one or
     * two '=' padding characters; at least one group is required.
     */
    private final Pattern sPattern
            = Pattern.compile("^([A-Za-z0-9+/]{4})*"
            + "([A-Za-z0-9+/]{4}|[A-Za-z0-9+/]{3}=|[A-Za-z0-9+/]{2}==)$");
    /**
     * Padded copy built by getTempList, not the caller's list: four placeholder users, then the
     * members, then one more placeholder.
     */
    private List<ChatUser> membersList;
    private Context mContext;
    SessionManager sessionmanager;
    /**
     * Replaced in the constructor by the session's user id, then compared case-insensitively with
     * each member's id to choose the own-row branch.
     */
    private String currentUserId = "";
    ChatContactUtils getcontactname;
    private FragmentManager fragmentManager;
    private ItemClickCallback clickListener;

    /**
     * Row kinds returned by getItemViewType; COACHPAGE is used for every member row, and
     * onCreateViewHolder builds it through its default branch.
     */
    final int VIEW_TYPE_HEADER = 0;
    final int VIEW_TYPE_RESOURCEPAGE = 1;
    final int VIEW_TYPE_PARENTPAGE = 2;
    final int VIEW_TYPE_COACHPAGE = 3;
    final int VIEW_TYPE_FOOTER = 4;
    final int VIEW_TYPE_MEMBERTYPE = 5;
    private GroupInfo mActivity;
    /**
     * Set by getTempList to whether the caller passed any members; getItemViewType reads it, but
     * both of its branches give the same mapping.
     */
    private boolean isGroupMembersAvailable = false;


    /**
     * Builds the padded list at once, so getItemCount is at least five even for an empty group;
     * mActivity must be non-null because every fixed row binds through it.
     */
    public GroupMembersAdapter(GroupInfo mActivity, Context mContext, List<ChatUser> membersList, FragmentManager fragmentManager, ItemClickCallback clickListener) {
        this.mActivity = mActivity;
        this.membersList = getTempList(membersList);
        this.mContext = mContext;
        this.fragmentManager = fragmentManager;
        this.sessionmanager = SessionManager.getInstance(mContext);
        getcontactname = new ChatContactUtils(mContext);
        this.clickListener = clickListener;
        currentUserId = sessionmanager.getCurrentUserID();
    }

    /**
     * Copies the members into a new list behind four placeholder ChatUsers and appends one more at
     * the end, so three members give eight rows: positions 0 to 3 fixed, 4 to 6 members, 7 footer.
     * The caller's list must be non-null because its size is read directly, and it is not
     * modified.
     */
    private List<ChatUser> getTempList(List<ChatUser> membersList) {
        List<ChatUser> chatUsers = new ArrayList<>();
        chatUsers.add(0, new ChatUser());
        chatUsers.add(1, new ChatUser());
        chatUsers.add(2, new ChatUser());
        chatUsers.add(3, new ChatUser());

        if (membersList.size() > 0) {
            isGroupMembersAvailable = true;
            for (int i = 0; i < membersList.size(); i++) {
                chatUsers.add(i + 4, membersList.get(i));
            }
        } else {
            isGroupMembersAvailable = false;
        }

        Log.e(TAG, "tempList: original size: " + membersList.size());

        // This trailing placeholder backs the footer row, which getItemViewType places at size -
        // 1.
        chatUsers.add(chatUsers.size(), new ChatUser());

        return chatUsers;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        Log.e(TAG, "onCreateViewHolder" + membersList.size() + " viewType" + viewType);

        if (viewType == VIEW_TYPE_HEADER) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_groupheader, null);
            holder = new MediaHeaderViewHolder(view);
        } else if (viewType == VIEW_TYPE_RESOURCEPAGE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_grouphorizontal, null);
            holder = new MediaListViewHolder(view);
        } else if (viewType == VIEW_TYPE_PARENTPAGE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_groupnotify, null);
            holder = new MuteViewHolder(view);
        } else if (viewType == VIEW_TYPE_FOOTER) {
            Log.e(TAG, "onCreateViewHolder:  bottom view");
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_groupbottom, null);
            holder = new FooterViewHolder(view);
        } else if (viewType == VIEW_TYPE_MEMBERTYPE) {
            Log.e(TAG, "onCreateViewHolder:  bottom view");
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_groupmemberheader, null);
            holder = new GroupHeaderViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_group_info, null);
            holder = new MemberViewHolder(view);
        }
        return holder;
    }


    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        if (membersList == null) return 0;
        return membersList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (membersList == null) {

            return super.getItemViewType(position);
        } else {

            int type;
            if (membersList.size() > 0) {
                type = VIEW_TYPE_HEADER;
                if (position == 0) {
                    type = VIEW_TYPE_HEADER;
                } else if (position == 1) {
                    type = VIEW_TYPE_RESOURCEPAGE;
                } else if (position == 2) {
                    type = VIEW_TYPE_PARENTPAGE;
                } else {
                    if (isGroupMembersAvailable) {
                        if (position == 3) {
                            type = VIEW_TYPE_MEMBERTYPE;
                        } else if (position == membersList.size() - 1) {
                            type = VIEW_TYPE_FOOTER;
                        } else {
                            type = VIEW_TYPE_COACHPAGE;
                        }
                    } else {
                        if (position == 3) {
                            type = VIEW_TYPE_MEMBERTYPE;
                        } else if (position == membersList.size() - 1) {
                            type = VIEW_TYPE_FOOTER;
                        } else {
                            type = VIEW_TYPE_COACHPAGE;
                        }
                    }
                }
                return type;
            } else {
                type = VIEW_TYPE_HEADER;
            }
            return super.getItemViewType(position);
        }


    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        Log.e(TAG, "onBindViewHolder: position=" + position);
        if (viewHolder instanceof MediaHeaderViewHolder) {
            Log.e(TAG, "onBindViewHolder: header");
            MediaHeaderViewHolder holder = (MediaHeaderViewHolder) viewHolder;
            mActivity.media(holder.media_lineralayout, holder.medialayout, holder.mediacount);

        } else if (position == VIEW_TYPE_RESOURCEPAGE) {
            //Horizontal Gallery
            MediaListViewHolder holder = (MediaListViewHolder) viewHolder;
            // Reached for position 1, which getItemViewType always maps to the gallery row, so the
            // holder here is a MediaListViewHolder.
            mActivity.rvMediainit(holder.rvMedia);
        } else if (viewHolder instanceof MuteViewHolder) {

            Log.e(TAG, "onBindViewHolder: media");
            MuteViewHolder holder = (MuteViewHolder) viewHolder;
            mActivity.mutecheckbox(holder.swMute, holder.mute);

        } else if (viewHolder instanceof FooterViewHolder) {
            Log.e(TAG, "onBindViewHolder: bottom");

            FooterViewHolder holder = (FooterViewHolder) viewHolder;
            mActivity.footerinit(holder.btnDeleteGroup, holder.btnExitGroup);
        } else if (viewHolder instanceof GroupHeaderViewHolder) {

            Log.e(TAG, "onBindViewHolder: groupheader");

            GroupHeaderViewHolder holder = (GroupHeaderViewHolder) viewHolder;
            mActivity.groupmemberinit(holder.tvParticipantTitle, holder.groupempty, holder.tvMembersCount, holder.tvAddMember, holder.media_lineralayout);
            // The add-member click is set again on every bind and only forwards to the activity.
            holder.tvAddMember.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.Addmemeber();
                }
            });
        } else {
            // position indexes the padded list directly, so the first member is read at position
            // 4.
            ChatUser user = membersList.get(position);
            String userId = user.getUserId();
            AppLogger.d(TAG, "onBindViewHolder:  " + position + ": " + user.getName());
            MemberViewHolder holder = (MemberViewHolder) viewHolder;

            // A saved contact name wins over the member's own name when it has non-blank text.
            if (user.getContactName() != null && !user.getContactName().trim().isEmpty()) {
                ((MemberViewHolder) viewHolder).tvName.setText(user.getContactName());
            } else {
                ((MemberViewHolder) viewHolder).tvName.setText(user.getName());
            }

            // Reset before the check because holders are recycled; a row that showed a pending
            // member would otherwise keep its label.
            holder.tvPendingUser.setVisibility(View.GONE);
            // Only non-pending rows are set back to black; pending rows keep whatever text color
            // the view already has.
            if (user.getIsPending() != null && user.getIsPending().equals("1")) {

                holder.tvPendingUser.setVisibility(View.VISIBLE);
            } else {

                holder.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            }


            // Placeholder first, so a recycled row does not show the previous member's picture
            // while the real one loads.
            holder.ivUserDp.setImageResource(R.drawable.ic_profile_placeholder);

            // Deferred with post; the runnable captures this bind's user, not the holder's later
            // contents.
            holder.tvOriginalName.post(new Runnable() {
                @Override
                public void run() {

                    String contactusername = user.getUserOriginalName();
                    ((MemberViewHolder) viewHolder).tvOriginalName.setText(contactusername);

                }
            });

            // Reset for the same recycling reason as the pending label, then shown only when the
            // admin flag is "1".
            holder.tvAdmin.setVisibility(View.GONE);

            if (user.getIsAdminUser() != null && user.getIsAdminUser().equalsIgnoreCase("1")) {
                holder.tvAdmin.setVisibility(View.VISIBLE);
            }

            String status = membersList.get(position).getStatus();

            // The signed-in user's own row shows the status and picture from the session and drops
            // both click listeners, so a recycled row cannot open a profile or fire the callback
            // for the current user.
            if (currentUserId.equalsIgnoreCase(userId)) {

                holder.tvStatus.setText(sessionmanager.getcurrentUserstatus());
                AppUtils.loadProfilePic(mContext, holder.ivUserDp);
                holder.ivUserDp.setOnClickListener(null);
                holder.clickArea.setOnClickListener(null);
            } else {
                // Cleared first so the recycled row shows nothing until the posted runnable runs;
                // an empty status leaves it blank.
                holder.tvStatus.setText("");
                holder.tvStatus.post(new Runnable() {
                    @Override
                    public void run() {

                        String statusFinal = status;
                        Log.e("statusFinal", "statusFinal" + statusFinal);
                        if (!AppUtils.isEmpty(statusFinal)) {
                            try {
                                // Text that EncodingHelper reports as Base64 is decoded and read
                                // as UTF-8; anything else is shown as stored.
                                boolean isEncoded = EncodingHelper.isEncodedBase64String(status);
                                if (isEncoded) {
                                    byte[] data = Base64.decode(status, Base64.DEFAULT);
                                    String decodedStatus = new String(data, StandardCharsets.UTF_8);
                                    statusFinal = decodedStatus;

                                }

                            } catch (Exception e) {
                                // A failed decode is only logged; the finally block still shows
                                // statusFinal, which then holds the raw status.
                                AppLogger.e(TAG, "run: ", e);
                            } finally {
                                ((MemberViewHolder) viewHolder).tvStatus.setText(statusFinal);
                            }
                        }

                    }
                });

                getcontactname.configProfilepic(holder.ivUserDp, userId, false, true, R.mipmap.chat_attachment_profile_default_image_frame);
                // The listener keeps the bind-time position and holder and reads membersList only
                // when tapped.
                holder.ivUserDp.setOnClickListener(new MemberProfileClickListener(position, holder));
                holder.clickArea.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The callback receives the adapter position, not an index into the
                        // caller's list; subtract four to get that index.
                        clickListener.onItemClick(((MemberViewHolder) viewHolder).clickArea, position);
                    }
                });
            }

        }
    }

    /**
     * Rebuilds the padded list and the members flag from a new, non-null member list.
     */
    public void updateList(List<ChatUser> list) {
        membersList = getTempList(list);
    }

    /*for the footer*/
    public final class FooterViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout group_delete_exit_layout;
        AvnNextLTProDemiButton btnExitGroup, btnDeleteGroup;

        /**
         * The two buttons are handed to GroupInfo.footerinit, which decides what they do.
         */
        public FooterViewHolder(View itemView) {
            super(itemView);
            group_delete_exit_layout = itemView.findViewById(R.id.group_delete_exit_layout);
            btnDeleteGroup = itemView.findViewById(R.id.btnDeleteGroup);
            btnExitGroup = itemView.findViewById(R.id.btnExitGroup);

        }
    }


    /*for the members list header*/
    public final class GroupHeaderViewHolder extends RecyclerView.ViewHolder {

        AvnNextLTProDemiTextView tvParticipantTitle;

        AvnNextLTProRegTextView groupempty;
        AvnNextLTProRegTextView tvMembersCount;
        AvnNextLTProRegTextView tvAddMember;
        LinearLayout media_lineralayout;
        ProgressBar pbHeaderProgress;

        /**
         * All of these views except the progress bar are handed to GroupInfo.groupmemberinit; the
         * add-member label also gets its click here in onBindViewHolder.
         */
        public GroupHeaderViewHolder(View itemView) {
            super(itemView);

            media_lineralayout = itemView.findViewById(R.id.media_lineralayout);

            tvParticipantTitle = itemView.findViewById(R.id.tvParticipantTitle);
            groupempty = itemView.findViewById(R.id.groupempty);
            tvAddMember = itemView.findViewById(R.id.tvAddMember);
            tvMembersCount = itemView.findViewById(R.id.tvMembersCount);
            pbHeaderProgress = itemView.findViewById(R.id.pbHeaderProgress);

        }
    }

    /*for the Mute Notification*/
    public final class MuteViewHolder extends RecyclerView.ViewHolder {


        /**
         * Passed with its label to GroupInfo.mutecheckbox, which owns the mute state.
         */
        private SwitchButton swMute;
        AvnNextLTProDemiTextView mute;

        public MuteViewHolder(View itemView) {
            super(itemView);
            swMute = itemView.findViewById(R.id.swMute);
            mute = itemView.findViewById(R.id.mute);
        }
    }

    /*for the media header*/
    public final class MediaHeaderViewHolder extends RecyclerView.ViewHolder {

        LinearLayout media_lineralayout;
        RelativeLayout medialayout;
        TextView mediacount;


        public MediaHeaderViewHolder(View itemView) {
            super(itemView);
            media_lineralayout = itemView.findViewById(R.id.media_lineralayout);
            medialayout = itemView.findViewById(R.id.medialayout);
            mediacount = itemView.findViewById(R.id.mediacount);
        }
    }

    /*for the media list*/
    public final class MediaListViewHolder extends RecyclerView.ViewHolder {
        RecyclerView rvMedia;
        FrameLayout listfiles;

        public MediaListViewHolder(View itemView) {
            super(itemView);

            rvMedia = (RecyclerView) itemView.findViewById(R.id.rvMedia);
            listfiles = (FrameLayout) itemView.findViewById(R.id.listfiles);
        }
    }


    /*member view holder*/
    public final class MemberViewHolder extends RecyclerView.ViewHolder {
        ImageView ivUserDp;
        TextView tvName, tvAdmin, tvStatus, tvOriginalName;
        TextView tvPendingUser;
        View clickArea;

        public MemberViewHolder(View itemView) {
            super(itemView);

            ivUserDp = itemView.findViewById(R.id.ivUserDp);
            tvName = itemView.findViewById(2131365681);
            tvAdmin = itemView.findViewById(R.id.tvAdmin);
            tvPendingUser = itemView.findViewById(R.id.tvPending);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            tvOriginalName = itemView.findViewById(R.id.tv_original_name);

            clickArea = itemView.findViewById(R.id.view_item_click);
        }
    }

    /**
     * Opens the member's profile in a ProfileDialog. The dialog gets a ChatMessage filled from the
     * member, with a message id made of the current user id and the member id joined by '-', plus
     * flags marking it as neither a group nor a secret chat.
     */
    public final class MemberProfileClickListener implements View.OnClickListener {

        int position;
        MemberViewHolder holder;

        public MemberProfileClickListener(int position, MemberViewHolder holder) {
            this.position = position;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            ChatMessage item = new ChatMessage();
            // Reads the padded list at click time, so the stored position must still point to the
            // same member when tapped.
            ChatUser chatUser = membersList.get(position);
            String userId = chatUser.getUserId();
            item.setNumberInDevice(chatUser.getMsisdn());
            Log.e("GroupInfoAdapter", "setNumberInDevice" + chatUser.getMsisdn());
            item.setAvatarImageUrl(chatUser.getUserDp());
            item.setSenderName(chatUser.getContactName());
            item.setSenderMsisdn(chatUser.getMsisdn());
            item.setMessageId(currentUserId + "-" + chatUser.getUserId());

            Bundle b = new Bundle();
            b.putSerializable("MessageItem", item);
            b.putString("userID", userId);
            b.putSerializable("ProfilePic", null);
            b.putSerializable("GroupChat", false);
            // Current time in milliseconds, set fresh on each click.
            b.putLong("imageTS", Calendar.getInstance().getTimeInMillis());
            b.putBoolean("FromSecretChat", false);

            ProfileDialog profileDialog = new ProfileDialog();
            profileDialog.setArguments(b);
            profileDialog.show(fragmentManager, "profile");
            // GroupInfo.dismissInfo runs right after show is called.
            GroupInfo.dismissInfo();
        }
    }
}
