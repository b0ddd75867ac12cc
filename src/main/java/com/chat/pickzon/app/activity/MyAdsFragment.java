/*
 * Shows a screen with two tappable rows that each open another activity: the listing row opens
 * MyListingActivity and the chat-list row opens UserChatListActivity.
 */
package com.chat.pickzon.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.chat.pickzon.R;

public class MyAdsFragment extends Fragment {
    RelativeLayout listing,chatlist;


    public MyAdsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_ads, container, false);
        // Both rows are looked up in the inflated fragment_my_ads layout, and the casts assume
        // these ids are RelativeLayouts there.
        listing=(RelativeLayout)view.findViewById(R.id.listing);
        chatlist=(RelativeLayout)view.findViewById(R.id.chatlist);
        // Each click builds a fresh explicit Intent and starts it from the host activity, so the
        // fragment must be attached when the row is tapped.
        listing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent n=new Intent(getActivity(), MyListingActivity.class);
                getActivity().startActivity(n);
            }
        });
        chatlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {Intent n=new Intent(getActivity(), UserChatListActivity.class);
                getActivity().startActivity(n);
            }
        });
        return view;
    }

}
