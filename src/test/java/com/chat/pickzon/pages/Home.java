package com.chat.pickzon.pages;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import com.google.android.material.tabs.TabLayout;
import com.chat.pickzon.app.new_ui.views.activitys.AppHomeScreenActivty;
import com.chat.pickzon.core.socket.MessageService;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The home screen as a device opens it: its onCreate starts MessageService, which a device creates
 * before the screen's posted work runs; Robolectric only records the start, so it is created here.
 */
final class Home {
    private Home() {
    }

    static AppHomeScreenActivty open() {
        ActivityController<AppHomeScreenActivty> home = Robolectric.buildActivity(AppHomeScreenActivty.class).create();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        if (service != null) {
            Robolectric.buildService(MessageService.class, service).create().startCommand(0, 1);
        }
        return home.start().postCreate(null).resume().visible().topActivityResumed(true).get();
    }

    /** Taps bottom tab i: the home's own TabLayout, the pager's sibling (its pages hold TabLayouts too). */
    static void tab(AppHomeScreenActivty home, int i) {
        ViewGroup root = (ViewGroup) home.viewPager.getParent();
        ((TabLayout) root.getChildAt(root.indexOfChild(home.viewPager) + 1)).getTabAt(i).select();
        shadowOf(home.getMainLooper()).idle();
    }
}
