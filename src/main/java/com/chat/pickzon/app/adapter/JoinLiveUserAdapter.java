/*
 * Shows the names of users who joined a live broadcast in a RecyclerView, one text row per user.
 * The row count comes from the JoinUser list, but each row's text is read from the JSON array at
 * the same index, so the two collections are read in parallel by position.
 */
package com.chat.pickzon.app.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.activity.LiveBroadCastActivity;
import com.chat.pickzon.app.model.JoinUser;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JoinLiveUserAdapter extends RecyclerView.Adapter<JoinLiveUserAdapter.JoinUserViewHolder> {
    LiveBroadCastActivity liveBroadCastActivity;
    List<JoinUser> joinLiveUserList;
    JSONArray join_userArray;

    /**
     * Keeps references to the caller's list and array rather than copies, and logs the list
     * contents at error level.
     */
    public JoinLiveUserAdapter(LiveBroadCastActivity liveBroadCastActivity, List<JoinUser> joinLiveUserList, JSONArray join_userArray) {
        this.liveBroadCastActivity = liveBroadCastActivity;
        this.joinLiveUserList = joinLiveUserList;
        this.join_userArray = join_userArray;
        Log.e("JoinUser==","List"+joinLiveUserList.toString());
    }

    public int getItemCount() {
        return this.joinLiveUserList.size();
    }

    public void onBindViewHolder(JoinUserViewHolder holder, int position) {
        try {
            // Row text is taken from the JSON object at this index, not from joinLiveUserList.
            JSONObject item=join_userArray.optJSONObject(position);
            holder.joinUserName.setText(item.getString("joinUserName"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public JoinUserViewHolder onCreateViewHolder(ViewGroup parent, int param) {
        View vw = LayoutInflater.from(parent.getContext()).inflate(R.layout.join_user_layout, null);
        // Inflated without a parent, so the layout params are set here: -1 is MATCH_PARENT width
        // and -2 is WRAP_CONTENT height.
        vw.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        return new JoinUserViewHolder(vw);
    }

    public final class JoinUserViewHolder extends RecyclerView.ViewHolder {
        TextView joinUserName;

        public JoinUserViewHolder(View vw) {
            super(vw);
            joinUserName = vw.findViewById(R.id.joinUserName);
        }
    }
}
