/*
 * Runs one deferred call chosen by id, passing the stored boolean first. Id 0 casts the target to
 * PageDetail and calls showProgress, and id 1 casts it to PageDetailFragment and calls
 * lambda$deleteFeedPost$refreshShimmerAndLoad$1. Any other id does nothing, since there is no
 * default branch, and a target that does not match its id throws ClassCastException.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page;

public final class WebRtcRunnable implements Runnable
{
    public final int id;
    public final boolean flag;
    public final Object target;
    
    public WebRtcRunnable(final boolean flag, final Object target, final int id) {
        this.id = id;
        this.flag = flag;
        this.target = target;
    }
    
    @Override
    public final void run() {
        final int id = this.id;
        final boolean flag = this.flag;
        final Object target = this.target;
        // id selects which target type this runnable calls into
        switch (id) {
            case 0: {
                PageDetail.showProgress(flag, (PageDetail)target);
                break;
            }
            case 1: {
                PageDetailFragment.lambda$deleteFeedPost$refreshShimmerAndLoad$1(flag, (PageDetailFragment)target);
                break;
            }
        }
    }
}
