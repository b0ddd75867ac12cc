/*
 * Loads the first 20 followings or followers of one user through SocialFeedRepository, parses the
 * JSON reply into FollowingUser rows and shows them in a list whose adapter shares datalist.
 * Tapping a row's action text toggles following that user with a POST to user/follow-user. On a
 * reply it flips the row's follow value and redraws that row. The back button pops the parent
 * fragment manager's back stack.
 */
package com.chat.pickzon.app.Following;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.utils.ApiRequestUtils;
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository;
import com.facebook.shimmer.ShimmerFrameLayout;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.network.task.HttpPostTask;
import okhttp3.ResponseBody;

/**
 * The fans or following list of one user, shown over a profile screen (UserProfile,
 * OtherProfileActivity). Arguments: "id" (the user whose list it is) and "from_where" ("fan" for
 * the followers, "following" for the followings). Uses the list layout and rows of
 * FollowingAndFollowerActivity.
 */
public class FollowingFragment extends Fragment {

    private String userId;
    private String following_or_fans;
    private final ArrayList<FollowingUser> datalist = new ArrayList<>();
    private FollowingAdapter adapter;
    private ShimmerFrameLayout shimmerLayout;
    private ProgressBar progressBar;
    private RelativeLayout no_data_layout;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_following, container, false);
        Bundle args = getArguments();
        if (args != null) {
            userId = args.getString("id");
            following_or_fans = args.getString("from_where");
        }
        // A missing from_where means the following list. Any value other than "following", "fan"
        // included, shows the Fans title and loads followers.
        if (following_or_fans == null) following_or_fans = "following";

        TextView title_txt = view.findViewById(R.id.title_txt);
        title_txt.setText(following_or_fans.equals("following") ? "Following" : "Fans");
        shimmerLayout = view.findViewById(R.id.shimmerLayout);
        progressBar = view.findViewById(R.id.pbar);
        no_data_layout = view.findViewById(R.id.no_data_layout);
        RecyclerView recyclerView = view.findViewById(R.id.recylerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Only a tap on the row's action_txt view reaches the follow toggle; other clicks are
        // ignored here.
        adapter = new FollowingAdapter(getContext(), following_or_fans, datalist, false, (v, position, item) -> {
            if (v.getId() == R.id.action_txt) {
                followUnfollow(item, position);
            }
        });
        recyclerView.setAdapter(adapter);
        view.findViewById(R.id.back_btn).setOnClickListener(v -> getParentFragmentManager().popBackStack());

        loadList();
        return view;
    }

    private void loadList() {
        shimmerLayout.setVisibility(View.VISIBLE);
        // Scoped to this fragment, so the repository instance lives as long as the fragment does.
        SocialFeedRepository feedsViewModel = new ViewModelProvider(this).get(SocialFeedRepository.class);
        // A null user id is sent to the API as an empty string.
        String id = userId == null ? "" : userId;
        // Loading indicators are hidden on every reply. A null body leaves the list as it was, and
        // a read or parse failure is only logged.
        Observer<ResponseBody> observer = response -> {
            shimmerLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            if (response == null) return;
            try {
                parseList(response.string());
            } catch (Exception e) {
                e.printStackTrace();
            }
        };
        if (following_or_fans.equals("following")) {
            // Both lists ask for page 1 with 20 per page and are observed with the view lifecycle,
            // so replies stop reaching a destroyed view.
            feedsViewModel.getUserFollowing(id, 1, 20, requireContext(), "").observe(getViewLifecycleOwner(), observer);
        } else {
            feedsViewModel.getUserFollower(id, 1, 20, requireContext(), "").observe(getViewLifecycleOwner(), observer);
        }
    }

    // Same reply as FollowingAndFollowerActivity reads: status 1 and a payload array of users.
    private void parseList(String response) throws Exception {
        JSONObject jsonObject = new JSONObject(response);
        // Cleared first, so a status other than 1 or a missing payload shows the empty layout.
        datalist.clear();
        if (jsonObject.optInt("status") == 1) {
            JSONArray jsonArray = jsonObject.optJSONArray("payload");
            for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                JSONObject user = jsonArray.optJSONObject(i);
                JSONObject followStatus = user.optJSONObject("follow_Status");
                FollowingUser item = new FollowingUser();
                item.fb_id = user.optString("_id");
                item.first_name = user.optString("name");
                item.last_name = user.optString("last_name");
                item.bio = user.optString("bio");
                item.Tiktokname = user.optString("pickzonId");
                item.username = user.optString("username");
                item.celebrity = user.optInt("celebrity");
                // Relative "./" picture paths become absolute on the CDN base address.
                item.profile_pic = user.optString("profilePic").replace("./", "https://cdn.example/");
                // Without a follow_Status object, the item keeps FollowingUser's own defaults for
                // follow and the button label.
                if (followStatus != null) {
                    item.follow = followStatus.optInt("follow", 0);
                    item.follow_status_button = followStatus.optString("follow_status_button");
                }
                datalist.add(item);
            }
        }
        adapter.notifyDataSetChanged();
        no_data_layout.setVisibility(datalist.isEmpty() ? View.VISIBLE : View.GONE);
    }

    // follow == 0 sends "1" (follow), any other value "0" (unfollow), as FollowingAndFollowerActivity does.
    private void followUnfollow(FollowingUser item, int position) {
        String send_status = (item.follow == 0) ? "1" : "0";
        // Runs on a reply. A non-null response with the fragment still attached sets follow to the
        // value just sent, so the next tap sends the opposite, and rebinds only that row.
        HttpPostTask task = new HttpPostTask(getContext(), 0, getString(R.string.please_wait_msg), response -> {
            if (response != null && isAdded()) {
                item.follow = send_status.equals("1") ? 1 : 0;
                adapter.notifyItemChanged(position);
            }
        });
        // Posts the user id and the new status ("1" or "0") to the follow endpoint on the base URL
        // that ApiRequestUtils builds.
        task.setConfig(ApiRequestUtils.INSTANCE.getBuildUrlNew(), "user/follow-user", ApiRequestUtils.passFollowedID(item.fb_id, send_status));
        task.execute();
    }
}
