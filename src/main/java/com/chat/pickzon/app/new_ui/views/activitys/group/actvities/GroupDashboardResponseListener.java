package com.chat.pickzon.app.new_ui.views.activitys.group.actvities;

import com.chat.pickzon.app.Simpleclasses.ResponseCallback;

/**
 * Adapts the string-based ResponseCallback to the group follow callback on GroupDashboard,
 * carrying a flag, a text value and a position from the request to the response.
 */
public final class GroupDashboardResponseListener implements ResponseCallback {
    public final GroupDashboard owner;
    public final boolean flag;
    public final String text;
    public final int position;

    /**
     * The constructor takes the flag before the dashboard, while the callback expects the
     * dashboard first.
     */
    public GroupDashboardResponseListener(boolean flag, GroupDashboard groupDashboard, String text, int position) {
        this.owner = groupDashboard;
        this.flag = flag;
        this.text = text;
        this.position = position;
    }

    @Override
    public final void Responce(String str) {
        // The raw response string is passed on unchanged together with the captured values.
        GroupDashboard.followGroupCallback39(owner, this.flag, this.text, this.position, str);
    }
}
