/*
 * Runnable that carries a single long value and, when run, hands it to the static runDelayed
 * method of one of four screens chosen by the id.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupDashboard;
import com.chat.pickzon.app.new_ui.views.activitys.page.PageListDashBoardFragment;
import com.chat.pickzon.app.new_ui.views.fragment.FeedsFragment;

public final class IdDispatchRunnable implements Runnable {
    public final int classId;
    public final long value;

    @Override // java.lang.Runnable
    public final void run() {
        // No activity reference is held, only the value, so the target method must work from the
        // long alone; ids 0, 1 and 2 are explicit and every other value reaches FeedsFragment.
        switch (this.classId) {
            case 0:
                SavePostActivity.runDelayed(this.value);
                return;
            case 1:
                GroupDashboard.runDelayed(this.value);
                return;
            case 2:
                PageListDashBoardFragment.runDelayed(this.value);
                return;
            default:
                FeedsFragment.runDelayed(this.value);
                return;
        }
    }

    public IdDispatchRunnable(long j, int i) {
        this.classId = i;
        this.value = j;
    }
}
