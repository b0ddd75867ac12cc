package com.chat.pickzon.app.Simpleclasses;

/** Lets a child screen push a count or a followed user back to its host. */
public interface DataStatusListener {
    void onDataSent(String data);

    void onDataFollow(String userId);
}
