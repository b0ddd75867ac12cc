package com.chat.pickzon.tools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.AppHomeScreenActivty;
import com.chat.pickzon.app.new_ui.views.activitys.UploadPostActivity;
import com.chat.pickzon.app.new_ui.views.activitys.ui.main.UploadService;
import com.chat.pickzon.core.socket.MessageService;
import com.chat.pickzon.core.socket.SocketManager;
import com.google.android.material.tabs.TabLayout;
import java.lang.reflect.Field;
import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

/**
 * The home screen as a device opens it: its onCreate starts MessageService (the chat socket), which a device
 * creates before the screen's posted work runs; Robolectric only records the start, so it is created here.
 */
public final class HomeScreen {
    private static ServiceController<MessageService> service;

    private HomeScreen() {
    }

    public static ActivityController<AppHomeScreenActivty> open() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<AppHomeScreenActivty> home = Robolectric.buildActivity(AppHomeScreenActivty.class,
                new Intent(app, AppHomeScreenActivty.class)).create();
        Intent start = null;
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if (MessageService.class.getName().equals(i.getComponent().getClassName())) start = i;
        }
        if (start == null) throw new AssertionError("the home screen started no MessageService");
        service = Robolectric.buildService(MessageService.class, start).create().startCommand(0, 1);
        return home.start().postCreate(null).resume().visible().topActivityResumed(true);
    }

    /** Taps bottom tab i: the home's own TabLayout, the pager's sibling (its pages hold TabLayouts too). */
    public static void tab(AppHomeScreenActivty home, int i) {
        ViewGroup root = (ViewGroup) home.viewPager.getParent();
        ((TabLayout) root.getChildAt(root.indexOfChild(home.viewPager) + 1)).getTabAt(i).select();
        shadowOf(home.getMainLooper()).idle();
    }

    /**
     * The composer's words and Post: AppHomeScreenActivty is singleTask, so the upload's Intent comes to the open
     * home screen, which hands the post to UploadService; the service is run as the device runs it.
     */
    public static void post(ActivityController<AppHomeScreenActivty> home, UploadPostActivity upload, String words) {
        ((EditText) upload.findViewById(R.id.payloadEditText)).setText(words);
        upload.findViewById(R.id.postTextView).performClick();
        home.newIntent(shadowOf(upload).getNextStartedActivity());
        Intent service;
        // UploadPostActivity starts UploadService bare first (it stops at once); the home screen then hands it the post.
        while (!(service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).hasExtra("passData")) {
        }
        Robolectric.buildService(UploadService.class, service).create().startCommand(0, 1);
    }

    /**
     * Ends the app's run: the service stops and the socket closes. SocketManager is process-wide and keeps the
     * Application it was started with; the next test's app is another one, so its socket is dropped too. The
     * screens a test leaves open stay registered on the process-wide EventBus: the next run gets a bus of its
     * own, as a new process would, so they don't answer its events.
     */
    public static void close() {
        if (service != null) service.destroy();
        service = null;
        SocketManager.getInstance().disconnect();
        SocketManager.getInstance().mSocket = null;
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
