package com.chat.pickzon.app.new_ui.views.activitys.group.actvities;

import android.view.View;
import android.widget.PopupWindow;

import com.chat.pickzon.app.new_ui.views.fragment.ProfileFeedsFragmentNew;

/**
 * Click listener that holds a PopupWindow instead of a screen object and forwards it, with the
 * clicked view, to one of two static handlers chosen by a selector.
 */
public final class GroupDashboardPopupClickListener implements View.OnClickListener {
    public final int selector;
    public final PopupWindow popup;

    public GroupDashboardPopupClickListener(PopupWindow popupWindow, int selector) {
        this.selector = selector;
        this.popup = popupWindow;
    }

    @Override
    public final void onClick(View view) {
        // Selector 0 goes to the GroupDashboard popup handler, and every other value goes to the
        // ProfileFeedsFragmentNew handler.
        switch (this.selector) {
            case 0:
                GroupDashboard.onCreatePopupClick8(popup, view);
                return;
            default:
                ProfileFeedsFragmentNew.popUpClickSeven(popup, view);
                return;
        }
    }
}
