package com.chat.pickzon.app.new_ui.views.activitys.page;

import io.meltedor.webrtcandroidframework.WebRTCClient;

/**
 * One Runnable for three target types. target is cast according to id, so a mismatched pair throws
 * ClassCastException.
 */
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
    
    /**
     * This form always uses id 2 and takes the target before the flag, which is the reverse of the
     * other constructor.
     */
    public WebRtcRunnable(final WebRTCClient target, final boolean flag) {
        this.id = 2;
        this.target = target;
        this.flag = flag;
    }
    
    @Override
    public final void run() {
        final int id = this.id;
        final boolean flag = this.flag;
        final Object target = this.target;
        // id selects which target type this runnable calls into
        switch (id) {
            case 0: {
                PageDetail.lambda$initPageUpdate$f(flag, (PageDetail)target);
                break;
            }
            case 1: {
                PageDetailFragment.lambda$deleteFeedPost$refreshShimmerAndLoad$1(flag, (PageDetailFragment)target);
                break;
            }
            // Every id other than 0 or 1 treats target as a WebRTCClient.
            default: {
                WebRTCClient.t((WebRTCClient)target, flag);
                break;
            }
        }
    }
}
