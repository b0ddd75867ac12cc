/*
 * Deferred task for a MoreFragment: kind 0 calls runSlider, and any other value calls
 * SettingsObserver.updateReferContent, both with the owning fragment.
 */
package com.chat.pickzon.app.new_ui.views.fragment;

public final class MoreFragmentRunnable implements Runnable {
    public final int kind;
    public final MoreFragment owner;

    public MoreFragmentRunnable(MoreFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                MoreFragment.runSlider(this.owner);
                return;
            default:
                MoreFragment.SettingsObserver.updateReferContent(this.owner);
                return;
        }
    }
}
