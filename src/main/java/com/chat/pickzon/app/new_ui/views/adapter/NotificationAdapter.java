/*
 * Binds a list of feed notifications to RecyclerView rows. Each row shows the sender's name or id,
 * the message cut to 50 characters, the avatar, a badge and the time, and each row's taps are
 * wired to callbacks. Much of the behaviour depends on whether the host Context is a
 * FeedNotificationActivityNew. While that activity's isSelectedAll() is true, rows are in a
 * selection mode: the checkbox toggles the notification's selected flag and asks the activity to
 * showCount(), and the other callbacks are held back. Callbacks go through one static listener
 * that every bind overwrites with this adapter's btnlistener, so all instances share that slot.
 * Tapping the main row opens a group, page or profile screen, depending on the notification's
 * flags.
 */
package com.chat.pickzon.app.new_ui.views.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.app.new_ui.viewModel.FeedNotification;
import com.chat.pickzon.app.new_ui.views.activitys.FeedNotificationActivityNew;
import com.chat.pickzon.app.new_ui.views.activitys.ProfileActivity;
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupDetails;
import com.chat.pickzon.app.new_ui.views.activitys.page.PageDetail;

import java.util.ArrayList;

public final class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {

    /**
     * This slot is shared by all instances and overwritten from btnlistener on each bind. Each
     * click handler checks it first, so a null btnlistener makes every kebab, open-post and
     * checkbox tap do nothing, including the selection toggle.
     */
    private static OnBtnClickListener mClickListener;

    /**
     * Gives static get and set access to mClickListener, which every click handler reads at tap
     * time rather than at bind time.
     */
    public static final Companion Companion = new Companion();
    /**
     * This is the host Context, which setActivity can replace. The instanceof checks on it decide
     * whether select-all rules apply, and the avatar placeholder and the profile launch tolerate
     * it being null.
     */
    private Context activity;
    /**
     * The list is held by reference and not copied, so changes the caller makes to it are seen by
     * getItemCount and onBindViewHolder.
     */
    private ArrayList<FeedNotification> notificationList;
    private final OnBtnClickListener btnlistener;

    /**
     * Receives the bound position, the notification and the tapped view when the kebab, the
     * open-post area or the checkbox is tapped outside selection mode.
     */
    public interface OnBtnClickListener {
        void onBtnClick(int position, FeedNotification item, View view);
    }

    public NotificationAdapter(
            Context activity,
            ArrayList<FeedNotification> notificationList,
            OnBtnClickListener btnlistener) {
        super();
        this.activity = activity;
        this.notificationList = notificationList;
        this.btnlistener = btnlistener;
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated against the parent for its layout params but not attached, because
        // RecyclerView attaches rows itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_notification_fragment, parent, false);
        return new NotificationViewHolder(v);
    }

    /**
     * Only the reference is replaced; the RecyclerView keeps showing the old rows until the
     * adapter is notified of a change.
     */
    public final void setNotificationList(ArrayList<FeedNotification> arrayList) {
        this.notificationList = arrayList;
    }

    @Override
    public void onBindViewHolder(final NotificationViewHolder holder, @SuppressLint({"RecyclerView"}) final int position) {

        // The position and the notification are captured here by every listener set below, so a
        // tap reports the values from this bind even if the list has since changed.
        final FeedNotification notification = notificationList.get(position);
        // The checkbox is hidden first because holders are reused. It becomes visible again below
        // only for a selected item, or for any item in select-all mode.
        holder.getCheckbox().setVisibility(View.GONE);

        // Enabling the message only above 70 characters takes effect only outside
        // FeedNotificationActivityNew. Inside it, the next block overrides the result from the
        // select-all state alone.
        if (notification.getMessage().length() > 70) {
            holder.getMessage().setEnabled(true);
        } else {
            holder.getMessage().setEnabled(false);
        }

        // In select-all mode the post area, avatar and message are disabled; otherwise all three
        // are enabled, whatever the message length.
        if (this.activity instanceof FeedNotificationActivityNew) {
            FeedNotificationActivityNew feedActivity = (FeedNotificationActivityNew) this.activity;
            if (feedActivity.isSelectedAll()) {
                holder.getOpenPostLayout().setEnabled(false);
                holder.getUser_pic().setEnabled(false);
                holder.getMessage().setEnabled(false);
            } else {
                holder.getOpenPostLayout().setEnabled(true);
                holder.getUser_pic().setEnabled(true);
                holder.getMessage().setEnabled(true);
            }
        }

        // An unselected item only has its box unchecked here, and its visibility stays as set
        // above until the select-all check further down.
        if (notification.isSelected()) {
            holder.getCheckbox().setVisibility(View.VISIBLE);
            holder.getCheckbox().setChecked(true);
        } else {
            holder.getCheckbox().setChecked(false);
        }

        // A null or empty name falls back to the pickzonId, so a user without a display name still
        // gets a label.
        String name = notification.getUserInfo().getName();
        if (name == null || name.length() == 0) {
            holder.getUsername().setText(notification.getUserInfo().getPickzonId());
        } else {
            holder.getUsername().setText(notification.getUserInfo().getName());
        }

        // Longer messages are cut to their first 50 characters plus "..." and parsed as HTML. For
        // example, a 60-character message shows characters 0 to 49 followed by "...". Messages of
        // 50 characters or fewer are shown as plain text.
        holder.getMessage().setText(notification.getMessage());
        if (notification.getMessage().length() > 50) {
            TextView msg = holder.getMessage();
            String message = notification.getMessage();
            String shortened = message.substring(0, 50);
            msg.setText(Html.fromHtml(shortened + "..."));
        } else {
            holder.getMessage().setText(notification.getMessage());
        }

        // The kebab is only ever made visible, never hidden here, so outside this host it keeps
        // its visibility from the layout.
        if (this.activity instanceof FeedNotificationActivityNew) {
            holder.getKabadots().setVisibility(View.VISIBLE);
        }

        // A kebab tap is forwarded to the shared listener unless the host is in select-all mode,
        // in which case the tap is ignored.
        holder.getKabadots().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Companion.getMClickListener() != null) {
                    Context checkActivity = NotificationAdapter.this.getActivity();
                    if (!(checkActivity instanceof FeedNotificationActivityNew) || !((FeedNotificationActivityNew) checkActivity).isSelectedAll()) {
                        OnBtnClickListener mClickListener1 = Companion.getMClickListener();
                        if (mClickListener1 != null) {
                            int pos = position;
                            FeedNotification feedNotification = notification;
                            mClickListener1.onBtnClick(pos, feedNotification, view);
                        }
                    }
                }
            }
        });

        // The image is loaded only when userInfo exists and the picture path is non-null and
        // non-empty; any other case falls through to the placeholder.
        if (notification.getUserInfo() != null && notification.getUserInfo().getProfilePic() != null && !"".equals(notification.getUserInfo().getProfilePic())) {
            String profilePic = notification.getUserInfo().getProfilePic();
            if (profilePic != null) {
                // relative paths from the server are made absolute
                profilePic = profilePic.replace("./", "https://media.example/");
            } else {
                profilePic = null;
            }

            Context context = this.activity;
            ImageView user_pic = holder.getUser_pic();
            // The helper receives the rewritten path, the target view and the tag "likefrom" as it
            // stands.
            MediaHelpers.loadSmallProfileImage(context, profilePic, user_pic, "likefrom");
        } else {
            ImageView user_pic2 = holder.getUser_pic();
            Context context2 = this.activity;
            Resources resources;
            // Setting the placeholder, or null when there is no context or resources, also clears
            // any avatar left from a previous binding of this holder.
            user_pic2.setImageDrawable((context2 == null || (resources = context2.getResources()) == null) ? null : resources.getDrawable(R.drawable.ic_profile_placeholder));
        }

        // A null, zero or negative celebrity value hides the badge. A positive value, for example
        // 2, is passed to MediaHelpers.setUserBadgeStatus, which chooses what the badge shows.
        Integer celebrity = notification.getUserInfo().getCelebrity();
        if (celebrity == null || celebrity.intValue() <= 0) {
            holder.getVerifyImageView().setVisibility(View.GONE);
        } else {
            ImageView verifyImageView2 = holder.getVerifyImageView();
            Integer celebrity2 = notification.getUserInfo().getCelebrity();
            MediaHelpers.setUserBadgeStatus(celebrity2, verifyImageView2);
        }

        // The assignment happens on every bind, so after two adapters have bound rows, taps in
        // either one reach whichever btnlistener was bound last.
        mClickListener = this.btnlistener;

        // An open-post tap is forwarded to the shared listener outside the select-all host, or
        // when select-all is off. In select-all mode it calls showCount() instead.
        holder.getOpenPostLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Companion.getMClickListener() != null) {
                    if (!(NotificationAdapter.this.getActivity() instanceof FeedNotificationActivityNew)) {
                        OnBtnClickListener mClickListener1 = Companion.getMClickListener();
                        if (mClickListener1 != null) {
                            int pos = position;
                            FeedNotification feedNotification = notification;
                            mClickListener1.onBtnClick(pos, feedNotification, view);
                        }
                    } else {
                        FeedNotificationActivityNew checkActivity = (FeedNotificationActivityNew) NotificationAdapter.this.getActivity();
                        if (!checkActivity.isSelectedAll()) {
                            OnBtnClickListener mClickListener12 = Companion.getMClickListener();
                            if (mClickListener12 != null) {
                                int pos = position;
                                FeedNotification feedNotification2 = notification;
                                mClickListener12.onBtnClick(pos, feedNotification2, view);
                            }
                        } else {
                            FeedNotificationActivityNew checkActivity2 = (FeedNotificationActivityNew) NotificationAdapter.this.getActivity();
                            if (checkActivity2.isSelectedAll()) {
                                FeedNotificationActivityNew checkActivity1 = (FeedNotificationActivityNew) NotificationAdapter.this.getActivity();
                                checkActivity1.showCount();
                            }
                        }
                    }
                }
            }
        });

        // In select-all mode an unselected row shows an empty checkbox so it can be ticked;
        // outside that mode it stays hidden.
        if (!notification.isSelected()
                && (this.activity instanceof FeedNotificationActivityNew)) {
            FeedNotificationActivityNew feedActivity = (FeedNotificationActivityNew) this.activity;
            if (feedActivity.isSelectedAll()) {
                holder.getCheckbox().setVisibility(View.VISIBLE);
            }
            holder.getCheckbox().setChecked(false);
        }

        // In select-all mode a checkbox tap changes the model directly. For example, an unselected
        // item becomes selected, its box turns visible and checked, and showCount() lets the
        // activity refresh its tally. Outside that mode the tap is forwarded like the other
        // callbacks.
        holder.getCheckbox().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Companion.getMClickListener() != null) {
                    if (!(NotificationAdapter.this.getActivity() instanceof FeedNotificationActivityNew)) {
                        OnBtnClickListener mClickListener1 = Companion.getMClickListener();
                        if (mClickListener1 != null) {
                            int pos = position;
                            FeedNotification feedNotification = notification;
                            mClickListener1.onBtnClick(pos, feedNotification, view);
                        }
                    } else {
                        FeedNotificationActivityNew checkActivity = (FeedNotificationActivityNew) NotificationAdapter.this.getActivity();
                        if (!checkActivity.isSelectedAll()) {
                            OnBtnClickListener mClickListener12 = Companion.getMClickListener();
                            if (mClickListener12 != null) {
                                int pos = position;
                                FeedNotification feedNotification2 = notification;
                                mClickListener12.onBtnClick(pos, feedNotification2, view);
                            }
                        } else {
                            FeedNotification feedNotification3 = notification;
                            feedNotification3.setSelected(!feedNotification3.isSelected());
                            if (notification.isSelected()) {
                                holder.getCheckbox().setVisibility(View.VISIBLE);
                                holder.getCheckbox().setChecked(true);
                            } else {
                                holder.getCheckbox().setChecked(false);
                            }
                            FeedNotificationActivityNew checkActivity2 = (FeedNotificationActivityNew) NotificationAdapter.this.getActivity();
                            if (checkActivity2.isSelectedAll()) {
                                FeedNotificationActivityNew checkActivity3 = (FeedNotificationActivityNew) NotificationAdapter.this.getActivity();
                                checkActivity3.showCount();
                            }
                        }
                    }
                }
            }
        });

        // The main row ignores the select-all state and the shared listener, and always opens the
        // notification's target.
        holder.getMainlayout().setOnClickListener(view -> openNotificationTarget(notification, this, view));
        // The time is set visible on every bind, so a reused holder always shows it.
        holder.getTimeViewTextView().setVisibility(View.VISIBLE);
        holder.getTimeViewTextView().setText(notification.getFeedTime());
    }

    /**
     * The group flag is checked first, so an item with both isGroup and isPage equal to 1 opens
     * GroupDetails with "group_id". Otherwise isPage equal to 1 opens PageDetail with "pageid",
     * and anything else opens ProfileActivity with "followed_Id" set to the userId as a string.
     */
    private static final void onBindViewHolder$openNotificationTarget(FeedNotification feedNotification, NotificationAdapter this$0, View view) {
        Class<?> klass;
        String groupId;
        String pageid;

        if (feedNotification.getIsGroup() != 1) {
            if (feedNotification.getIsPage() != 1) {
                Intent intent = new Intent(this$0.activity, ProfileActivity.class);
                String followedId = String.valueOf(feedNotification.getUserInfo().getUserId());
                intent.putExtra("followed_Id", followedId);
                Context context = this$0.activity;
                // Only the profile branch skips the launch when there is no context.
                if (context != null) {
                    context.startActivity(intent);
                    return;
                }
                return;
            }

            Intent pageIntent = new Intent(this$0.activity, PageDetail.class);
            pageid = feedNotification.getPageId();
            pageIntent.putExtra("pageid", pageid);
            this$0.activity.startActivity(pageIntent);
            return;
        }

        klass = GroupDetails.class;

        Intent groupIntent = new Intent(this$0.activity, klass);
        groupId = feedNotification.getGroupId();
        groupIntent.putExtra("group_id", groupId);
        this$0.activity.startActivity(groupIntent);
        return;
    }

    /**
     * Public entry called by the main-row lambda; it delegates unchanged to the routing method
     * above.
     */
    public static void openNotificationTarget(FeedNotification feedNotification, NotificationAdapter adapter, View view) {
        onBindViewHolder$openNotificationTarget(feedNotification, adapter, view);
    }

    public final Context getActivity() {
        return this.activity;
    }

    public final OnBtnClickListener getBtnlistener() {
        return this.btnlistener;
    }

    @Override
    public int getItemCount() {
        // The count follows whatever list reference is current, including one set through
        // setNotificationList.
        return notificationList.size();
    }

    public final ArrayList<FeedNotification> getNotificationList() {
        return this.notificationList;
    }

    public final void setActivity(Context context) {
        this.activity = context;
    }

    public static final class Companion {
        private Companion() {
        }

        public final OnBtnClickListener getMClickListener() {
            return NotificationAdapter.mClickListener;
        }

        public final void setMClickListener(OnBtnClickListener onBtnClickListener) {
            NotificationAdapter.mClickListener = onBtnClickListener;
        }
    }

    /**
     * Caches the ten child views looked up once per inflated row. The setters replace only the
     * cached references, not the views in the layout.
     */
    public static final class NotificationViewHolder extends RecyclerView.ViewHolder {
        private CheckBox checkbox;
        private ImageView kabadots;
        private RelativeLayout mainlayout;
        private TextView message;
        private RelativeLayout openPostLayout;
        private TextView timeViewTextView;
        private RelativeLayout upperlayout;
        private ImageView user_pic;
        private TextView username;
        private ImageView verifyImageView;

        /**
         * Each lookup casts to the view type the bind code expects, so the inflated layout must
         * provide these ids with matching types.
         */
        public NotificationViewHolder(View view) {
            super(view);
            this.username = (TextView) view.findViewById(R.id.username);
            this.user_pic = (ImageView) view.findViewById(R.id.user_pic);
            this.message = (TextView) view.findViewById(R.id.message);
            this.upperlayout = (RelativeLayout) view.findViewById(R.id.upperlayout);
            this.timeViewTextView = (TextView) view.findViewById(R.id.timeViewTextView);
            this.openPostLayout = (RelativeLayout) view.findViewById(R.id.openPostLayout);
            this.verifyImageView = (ImageView) view.findViewById(R.id.verifyImageView);
            this.kabadots = (ImageView) view.findViewById(R.id.kabadots);
            this.mainlayout = (RelativeLayout) view.findViewById(R.id.mainlayout);
            this.checkbox = (CheckBox) view.findViewById(R.id.checkbox);
        }

        public final CheckBox getCheckbox() {
            return this.checkbox;
        }

        public final ImageView getKabadots() {
            return this.kabadots;
        }

        public final RelativeLayout getMainlayout() {
            return this.mainlayout;
        }

        public final TextView getMessage() {
            return this.message;
        }

        public final RelativeLayout getOpenPostLayout() {
            return this.openPostLayout;
        }

        public final TextView getTimeViewTextView() {
            return this.timeViewTextView;
        }

        public final RelativeLayout getUpperlayout() {
            return this.upperlayout;
        }

        public final ImageView getUser_pic() {
            return this.user_pic;
        }

        public final TextView getUsername() {
            return this.username;
        }

        public final ImageView getVerifyImageView() {
            return this.verifyImageView;
        }

        public final void setCheckbox(CheckBox checkBox) {
            this.checkbox = checkBox;
        }

        public final void setKabadots(ImageView imageView) {
            this.kabadots = imageView;
        }

        public final void setMainlayout(RelativeLayout relativeLayout) {
            this.mainlayout = relativeLayout;
        }

        public final void setMessage(TextView textView) {
            this.message = textView;
        }

        public final void setOpenPostLayout(RelativeLayout relativeLayout) {
            this.openPostLayout = relativeLayout;
        }

        public final void setTimeViewTextView(TextView textView) {
            this.timeViewTextView = textView;
        }

        public final void setUpperlayout(RelativeLayout relativeLayout) {
            this.upperlayout = relativeLayout;
        }

        public final void setUser_pic(ImageView imageView) {
            this.user_pic = imageView;
        }

        public final void setUsername(TextView textView) {
            this.username = textView;
        }

        public final void setVerifyImageView(ImageView imageView) {
            this.verifyImageView = imageView;
        }
    }
}
