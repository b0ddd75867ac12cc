/*
 * A Comparator whose mode selects one of three orderings over elements of different types. One
 * instance must only sort elements of the type its mode casts to; any other element throws
 * ClassCastException.
 */
package com.chat.pickzon.app.new_ui.views.activitys.chatnew.fragment;

import app.chat.model.FriendListPayload;

import java.util.Comparator;

public final class ChatItemComparator implements Comparator {
    public final int mode;

    public ChatItemComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (mode) {
            // Date ordering is delegated entirely to the fragment's compareByDate.
            case 0: return FeedsChatListFragment.compareByDate((FriendListPayload) first, (FriendListPayload) second);
            case 1: {
                u9.b_2 firstItem = (u9.b_2) first;
                u9.b_2 secondItem = (u9.b_2) second;
                // Descending by d, but only when both items have m set
                if (firstItem.m != null && secondItem.m != null) {
                    return Integer.compare(secondItem.d, firstItem.d);
                }
                // If either m is null, the pair counts as equal and keeps no particular relative
                // order.
                return 0;
            }
            // Subtracting first.a from second.a sorts by a descending. With a values 3 and 7,
            // compare(item3, item7) returns 4, so item7 is placed first.
            default: return (((ud.d_2) second).a - ((ud.d_2) first).a);
        }
    }
}
