/*
 * Captures a post, its list position, a text and a flag when a request is made, then passes them
 * with the reply to ProfileFeedsFragmentNew.handleResponse.
 */
package com.chat.pickzon.app.new_ui.views.fragment;

import app.network.task.ResponseCallback;
import com.chat.pickzon.app.new_ui.model_class.FeedPost2;

public final class ProfileFeedsResponseCallback implements ResponseCallback {
    public final FeedPost2 model;
    public final ProfileFeedsFragmentNew fragment;
    public final int position;
    public final boolean flag;
    public final String text;

    /**
     * Stores the values as given, with no checks, so a null model or text reaches handleResponse
     * unchanged.
     */
    public ProfileFeedsResponseCallback(ProfileFeedsFragmentNew fragment, int position, FeedPost2 model, String text, boolean flag) {
        this.fragment = fragment;
        this.model = model;
        this.flag = flag;
        this.text = text;
        this.position = position;
    }

    @Override
    public final void processResponse(Object response) {
        // The handler gets the position and model as they were at construction, not as the list
        // stands when the reply comes.
        ProfileFeedsFragmentNew.handleResponse(this.fragment, this.model, this.flag, this.text, this.position, response);
    }
}
