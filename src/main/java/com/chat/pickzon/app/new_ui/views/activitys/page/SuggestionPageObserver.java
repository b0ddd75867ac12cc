/*
 * Receives each value an androidx Observer is given for a SuggestionPage and forwards it, with the
 * stored list position, to a static handler by id. Id 0 casts the value to
 * PageFollowerListResponse for onSuggestionLoaded, and any other id casts it to
 * PageInfoListResponse for onFollowingLoaded. A value of the other type throws ClassCastException
 * on delivery.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page;

import androidx.lifecycle.Observer;

import app.model2.PageFollowerListResponse;
import app.model2.PageInfoListResponse;

public final class SuggestionPageObserver implements Observer
{
    public final int id;
    public final SuggestionPage page;
    public final int position;
    
    public SuggestionPageObserver(final SuggestionPage page, final int position, final int id) {
        this.id = id;
        this.page = page;
        this.position = position;
    }
    
    @Override
    public final void onChanged(final Object o) {
        final int id = this.id;
        final SuggestionPage page = this.page;
        final int position = this.position;
        // id selects which response type this observer handles
        switch (id) {
            case 0: {
                SuggestionPage.onSuggestionLoaded(page, position, (PageFollowerListResponse)o);
                break;
            }
            default: {
                SuggestionPage.onFollowingLoaded(page, position, (PageInfoListResponse)o);
                break;
            }
        }
    }
}
