/*
 * Callback that hands a comment count to its listener as a String rather than a number.
 */
package com.chat.pickzon.app.new_ui.views.fragment;

public interface CommentCountListener {
    public void getCommentCount(String count);
}
