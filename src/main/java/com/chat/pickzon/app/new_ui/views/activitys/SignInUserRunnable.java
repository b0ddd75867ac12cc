/*
 * Runs one of two SignInUser tasks on the held instance: selector 0 runs the app update check, and
 * any other value runs runCallNewMap.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

public final class SignInUserRunnable implements Runnable {
    public final int selector;
    public final SignInUser user;

    public SignInUserRunnable(SignInUser user, int selector) {
        this.selector = selector;
        this.user = user;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0: {
                SignInUser.runAppUpdateCheck(user);
                break;
            }
            default:
                SignInUser.runCallNewMap(user);
        }

    }
}
