/*
 * Builder and the chained setters configure one manager; checkForAppUpdate then asks Play for the
 * update info. onUpdateInfo takes one of three branches: it starts a flow when an update of the
 * chosen type is allowed, resumes an immediate flow already in progress, or offers an already
 * downloaded update with a snackbar whose action calls completeUpdate. In flexible mode an
 * install-state listener is registered once and fills the same InAppUpdateStatus object, and
 * unregisterListener removes it. Statuses and errors go to the handler when one is set.
 */
package com.chat.pickzon.app.new_ui.utils.inAppUpdate;

import android.app.Activity;
import android.view.View;

import com.chat.pickzon.core.service.AppConstants;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

/**
 * Asks Play whether a newer version exists and starts the update flow (immediate or flexible)
 * for the given request code. A finished flexible download is offered with a snackbar whose
 * action installs it. Progress and failures go to the InAppUpdateListener.
 */
public class InAppUpdateManager {

    /**
     * onInAppUpdateStatus receives the same InAppUpdateStatus object each time, updated in place;
     * onInAppUpdateError receives one of the three UPDATE_ERROR codes below.
     */
    public interface InAppUpdateListener {
        void onInAppUpdateStatus(InAppUpdateStatus status);

        void onInAppUpdateError(int code, Throwable error);
    }

    public static final int UPDATE_ERROR_START_APP_UPDATE_FLEXIBLE = 100;
    public static final int UPDATE_ERROR_START_APP_UPDATE_IMMEDIATE = 101;
    public static final int UPDATE_ERROR_CHECK = 102;

    private final Activity activity;
    private final int requestCode;
    private final AppUpdateManager appUpdateManager;
    /**
     * Shared by the update-info callback and the install-state listener; each one overwrites only
     * its own part.
     */
    private final InAppUpdateStatus inAppUpdateStatus = new InAppUpdateStatus();
    private AppConstants.AppUpdateType mode = AppConstants.AppUpdateType.FLEXIBLE;
    /**
     * When true, an interrupted immediate update is restarted, and an update that finished
     * downloading is offered again on the next check.
     */
    private boolean resumeUpdates = true;
    private String snackBarMessage = "An update has just been downloaded.";
    private String snackBarAction = "RESTART";
    private InAppUpdateListener handler;
    /**
     * Non-null only while registered, which keeps repeated checks from registering a second
     * listener.
     */
    private InstallStateUpdatedListener installStateListener;

    private InAppUpdateManager(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.appUpdateManager = AppUpdateManagerFactory.create(activity);
    }

    /**
     * Static factory that returns the manager itself; the setters return this, for example
     * Builder(activity, code).mode(IMMEDIATE).handler(h).checkForAppUpdate().
     */
    public static InAppUpdateManager Builder(Activity activity, int requestCode) {
        return new InAppUpdateManager(activity, requestCode);
    }

    public InAppUpdateManager resumeUpdates(boolean resumeUpdates) {
        this.resumeUpdates = resumeUpdates;
        return this;
    }

    public InAppUpdateManager mode(AppConstants.AppUpdateType mode) {
        this.mode = mode;
        return this;
    }

    public InAppUpdateManager snackBarMessage(String snackBarMessage) {
        this.snackBarMessage = snackBarMessage;
        return this;
    }

    public InAppUpdateManager snackBarAction(String snackBarAction) {
        this.snackBarAction = snackBarAction;
        return this;
    }

    public InAppUpdateManager handler(InAppUpdateListener handler) {
        this.handler = handler;
        return this;
    }

    public void checkForAppUpdate() {
        // Only flexible mode needs install-state events, because its download runs in the
        // background while the app stays usable.
        if (mode == AppConstants.AppUpdateType.FLEXIBLE && installStateListener == null) {
            installStateListener = state -> {
                inAppUpdateStatus.setInstallState(state);
                reportStatus();
                // A finished background download is offered right away through the snackbar.
                if (state.installStatus() == InstallStatus.DOWNLOADED) {
                    showRestartSnackbar();
                }
            };
            appUpdateManager.registerListener(installStateListener);
        }
        // Errors thrown while starting the request and failures of the returned task are both
        // reported as UPDATE_ERROR_CHECK.
        try {
            appUpdateManager.getAppUpdateInfo()
                    .addOnSuccessListener(this::onUpdateInfo)
                    .addOnFailureListener(e -> reportError(UPDATE_ERROR_CHECK, e));
        } catch (RuntimeException e) {
            reportError(UPDATE_ERROR_CHECK, e);
        }
    }

    public void completeUpdate() {
        appUpdateManager.completeUpdate();
    }

    public void unregisterListener() {
        if (installStateListener != null) {
            appUpdateManager.unregisterListener(installStateListener);
            installStateListener = null;
        }
    }

    private void onUpdateInfo(AppUpdateInfo info) {
        inAppUpdateStatus.setAppUpdateInfo(info);
        // Maps the app's own mode enum to the Play AppUpdateType constant.
        int type = mode == AppConstants.AppUpdateType.IMMEDIATE ? AppUpdateType.IMMEDIATE : AppUpdateType.FLEXIBLE;
        // A new update is started only if Play allows the chosen type for it; otherwise the later
        // branches are tried.
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(type)) {
            startUpdate(info, type);
        } else if (resumeUpdates && type == AppUpdateType.IMMEDIATE
                && info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            // Re-opens an immediate flow that Play reports as already in progress, so the user is
            // taken back to it.
            startUpdate(info, type);
        } else if (resumeUpdates && info.installStatus() == InstallStatus.DOWNLOADED) {
            // Covers an update downloaded earlier but not yet installed, for example when the app
            // is reopened after the download.
            showRestartSnackbar();
        }
        // The status is reported after every check, whichever branch ran.
        reportStatus();
    }

    private void startUpdate(AppUpdateInfo info, int type) {
        try {
            // Play returns the flow's result to the activity's onActivityResult under requestCode.
            appUpdateManager.startUpdateFlowForResult(info, type, activity, requestCode);
        } catch (Exception e) {
            // The error code tells which flow failed to start: 101 for immediate, 100 for
            // flexible.
            reportError(type == AppUpdateType.IMMEDIATE ? UPDATE_ERROR_START_APP_UPDATE_IMMEDIATE
                    : UPDATE_ERROR_START_APP_UPDATE_FLEXIBLE, e);
        }
    }

    private void showRestartSnackbar() {
        // The snackbar is anchored on the activity's content view; without one, nothing is shown.
        View root = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (root == null) return;
        // LENGTH_INDEFINITE keeps the snackbar on screen until the user acts, and its action
        // installs the downloaded update.
        Snackbar.make(root, snackBarMessage, Snackbar.LENGTH_INDEFINITE)
                .setAction(snackBarAction, v -> appUpdateManager.completeUpdate())
                .show();
    }

    private void reportStatus() {
        if (handler != null) handler.onInAppUpdateStatus(inAppUpdateStatus);
    }

    private void reportError(int code, Throwable error) {
        if (handler != null) handler.onInAppUpdateError(code, error);
    }
}
