/*
 * Shows the current user's call log as a ListView backed by a string ArrayAdapter created along
 * with the view. onResume refills the adapter from the chat store every time the fragment comes to
 * the front, so calls logged while it was hidden appear. A row with no stored name or duration
 * reads like "5551234 - Voice, incoming".
 */
package com.chat.pickzon.app.calls;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.model.CallInfo;

import java.util.ArrayList;

/**
 * The calls tab of the older home screen: the current user's call log from the chat store, one row
 * per call (who, voice or video, in or out, and its duration), newest as stored.
 */
public class CallsFragment extends Fragment {
    private ArrayAdapter<String> adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ListView list = new ListView(requireContext());
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        String currentUserId = SessionManager.getInstance(requireContext()).getCurrentUserID();
        // Cleared first, so repeated resumes do not append the same calls again.
        adapter.clear();
        for (CallInfo call : CoreController.getDBInstance(requireContext()).selectAllCalls(currentUserId)) {
            // Falls back to the opponent's number when no caller name is stored.
            String who = call.getCallerName() != null ? call.getCallerName() : call.getOpponentUserMsisdn();
            // Only the exact string "1" counts as video. Any other value, null included, shows as
            // voice.
            String kind = "1".equals(call.getCallType()) ? "Video" : "Voice";
            String direction = call.isSelf() ? "outgoing" : "incoming";
            // A null duration leaves nothing after the direction. A present one is appended after
            // a space.
            String duration = call.getCallDuration() != null ? " " + call.getCallDuration() : "";
            adapter.add(who + " - " + kind + ", " + direction + duration);
        }
        adapter.notifyDataSetChanged();
    }
}
