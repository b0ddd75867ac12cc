package com.chat.pickzon.app.activity;

import androidx.fragment.app.Fragment;

/**
 * Stands as an empty page in NewHomeScreenActivty's pager. count is read by no list: the seller
 * lists and a listing's related items each count their own pages.
 */
public class PageScrollCounter extends Fragment {
    public static int count;
}
