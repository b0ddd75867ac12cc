/*
 * Requests the first 20 notifications from SocialFeedRepository, copies them into datalist when
 * the reply has status 1, and lists them through the inner NotificationRows adapter. Each row
 * shows the sender's pickzon id, name, picture and the message. A type "2" notification also gets
 * a Watch button that opens WatchVideoActivity with the notification's value as the video id.
 * Tapping the row opens the sender's ProfileActivity.
 */
package com.chat.pickzon.app.Notification;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.model_class.UserSummary;
import com.chat.pickzon.app.new_ui.viewModel.FeedNotification;
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository;
import com.chat.pickzon.app.new_ui.views.activitys.ProfileActivity;
import com.chat.pickzon.app.new_ui.views.activitys.WatchVideoActivity;

import java.util.ArrayList;

/**
 * The notifications tab of ClipsTabLayoutActivity: the user's notifications in item_notification
 * rows. A video notification (notification_type "2") shows "Watch", which opens the video; a tap
 * on the row opens the notifying user's profile, as FeedNotificationActivityNew routes them.
 */
public class NotificationFragment extends Fragment {

    private final ArrayList<FeedNotification> datalist = new ArrayList<>();
    /**
     * Declared as a plain adapter, but it is always the NotificationRows instance created in
     * onCreateView, reading datalist directly.
     */
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_clip_notification, container, false);
        View progress = view.findViewById(R.id.pbar);
        TextView noData = view.findViewById(R.id.noDataTextView);
        RecyclerView recyclerView = view.findViewById(R.id.recylerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new NotificationRows();
        recyclerView.setAdapter(adapter);

        SocialFeedRepository feedsViewModel = new ViewModelProvider(this).get(SocialFeedRepository.class);
        // Observed with the view lifecycle; each emission hides the progress view and replaces the
        // whole list.
        feedsViewModel.getFeedNotification(1, 20, "").observe(getViewLifecycleOwner(), response -> {
            progress.setVisibility(View.GONE);
            datalist.clear();
            // A null reply, a status other than 1 or a null notification list leave the list empty
            // and show the no-data text.
            if (response != null && response.getStatus() == 1 && response.getNotification() != null) {
                datalist.addAll(response.getNotification());
            }
            adapter.notifyDataSetChanged();
            noData.setVisibility(datalist.isEmpty() ? View.VISIBLE : View.GONE);
        });
        return view;
    }

    /**
     * An inner class rather than a static one, so rows can read datalist and launch activities
     * through the fragment.
     */
    private final class NotificationRows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // ViewHolder is abstract, so an empty anonymous subclass wraps the inflated row; views
            // are looked up again on each bind.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            FeedNotification item = datalist.get(position);
            UserSummary user = item.getUserInfo();
            View row = holder.itemView;
            TextView username = row.findViewById(R.id.username);
            TextView message = row.findViewById(R.id.message);
            TextView nametitle = row.findViewById(R.id.nametitle);
            TextView watch_btn = row.findViewById(R.id.watch_btn);
            ImageView user_image = row.findViewById(R.id.user_image);
            // A notification without user info shows empty texts, and Glide, given null, keeps the
            // placeholder.
            username.setText(user != null ? user.getPickzonId() : "");
            nametitle.setText(user != null ? user.getName() : "");
            message.setText(item.getMessage());
            Glide.with(row.getContext()).load(user != null ? user.getProfilePic() : null)
                    .placeholder(R.drawable.ic_profile_placeholder).into(user_image);

            boolean isVideo = "2".equals(item.getNotification_type());
            // Visibility and both click listeners are set on every bind, because recycled rows
            // keep whatever a previous item set.
            watch_btn.setVisibility(isVideo ? View.VISIBLE : View.GONE);
            watch_btn.setText("Watch");
            watch_btn.setOnClickListener(v -> {
                Intent intent = new Intent(getActivity(), WatchVideoActivity.class);
                // The notification's value is passed as the video id.
                intent.putExtra("video_id", item.getValue());
                intent.putExtra("callProfilePage", "false");
                intent.putExtra("noti_type", "");
                startActivity(intent);
            });
            row.setOnClickListener(v -> {
                // Without user info the row tap does nothing.
                if (user == null) return;
                Intent intent = new Intent(getActivity(), ProfileActivity.class);
                intent.putExtra("followed_Id", user.getUserId());
                startActivity(intent);
            });
        }

        @Override
        public int getItemCount() {
            return datalist.size();
        }
    }
}
