package com.chat.pickzon.app.activity;

import androidx.fragment.app.Fragment;

/**
 * Shared page counter of the seller lists (count: pages loaded by scrolling to the bottom); also
 * stands as an empty page in NewHomeScreenActivty's pager.
 */
public class PageScrollCounter extends Fragment {
    public static int count;
}
