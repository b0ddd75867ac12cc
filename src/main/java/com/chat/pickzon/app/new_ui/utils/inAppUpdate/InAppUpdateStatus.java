/*
 * Holds the latest update info and install state from Play, as set by InAppUpdateManager, and
 * answers simple questions about them. Each check returns false until the matching value has been
 * set.
 */
package com.chat.pickzon.app.new_ui.utils.inAppUpdate;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

/**
 * State of an in-app update as last reported by Play: whether one is available and how far its
 * download and install went.
 */
public class InAppUpdateStatus {

    private AppUpdateInfo appUpdateInfo;
    private InstallState installState;

    /**
     * Package-private, so only InAppUpdateManager updates the status that listeners read.
     */
    void setAppUpdateInfo(AppUpdateInfo appUpdateInfo) {
        this.appUpdateInfo = appUpdateInfo;
    }

    void setInstallState(InstallState installState) {
        this.installState = installState;
    }

    public AppUpdateInfo getAppUpdateInfo() {
        return appUpdateInfo;
    }

    public InstallState getInstallState() {
        return installState;
    }

    /**
     * False before the first update check answers, or when no update is offered.
     */
    public boolean isUpdateAvailable() {
        return appUpdateInfo != null
                && appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE;
    }

    /**
     * Reads only the last install state, which arrives through the flexible-mode listener.
     */
    public boolean isDownloading() {
        return installState != null && installState.installStatus() == InstallStatus.DOWNLOADING;
    }

    public boolean isDownloaded() {
        return installState != null && installState.installStatus() == InstallStatus.DOWNLOADED;
    }
}
