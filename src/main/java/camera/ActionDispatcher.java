/*
 * Packs a deferred call into a Runnable: the constructor stores an opcode plus an untyped target
 * and argument, and run() switches on the opcode, casts both objects to the types that branch
 * expects and makes one call. Opcodes 0 to 7 drive camera and use-case work: applying a crop
 * region, passing on a completed capture, marking use cases active or attached, closing a
 * synchronized session and notifying state listeners. Opcodes 8 to 25 forward to static handlers
 * of app screen classes, and 26 upward to library helpers. Callers must pair each opcode with
 * objects of the matching types, because nothing is checked before the casts.
 */
package camera;

import android.app.job.JobParameters;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Rational;
import android.util.Size;
import android.view.Surface;

import capture.CameraCallback;
import capture.StateObservable;
import capture.UseCaseConfig;
import capture.UseCaseRegistry;

import clips.ClipItem;

import com.chat.pickzon.app.new_ui.model_class.UserInfoProfile;
import com.chat.pickzon.app.new_ui.model_class.FeedPost2;
import com.chat.pickzon.app.new_ui.views.activitys.FeedChatDetailsActivity;
import com.chat.pickzon.app.new_ui.views.activitys.ProfileActivity;
import com.chat.pickzon.app.new_ui.views.activitys.ProfileClipsNewActivity;
import com.chat.pickzon.app.new_ui.views.activitys.SavePostActivity;
import com.chat.pickzon.app.new_ui.views.activitys.SignUpUserProcess;
import com.chat.pickzon.app.new_ui.views.activitys.SignUpUserProcess$ImageCallback;
import com.chat.pickzon.app.new_ui.views.activitys.UploadPostActivity;
import com.chat.pickzon.app.new_ui.views.activitys.VerificationUserActivity;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds.FeedsUserChatListDetail;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.fragment.ChatFragment;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.fragment.ChatFragment$ListCallback;
import com.chat.pickzon.app.new_ui.views.activitys.feed.FeedClipsFragment;
import com.chat.pickzon.app.new_ui.views.activitys.feed.FeedPostFragment;
import com.chat.pickzon.app.new_ui.views.activitys.golive.activities.GoLivePreviewActivity;
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupDashboard;
import com.chat.pickzon.app.new_ui.views.activitys.page.PageListDashBoardFragment;
import com.chat.pickzon.app.new_ui.views.fragment.ClipsNewFragment;
import com.chat.pickzon.app.new_ui.views.fragment.ClipsNewFragment$ClipsCallback;
import com.chat.pickzon.app.new_ui.views.fragment.ProfileFeedsFragmentNew;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.ui.spherical.SphericalGLSurfaceView;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

import function.ValueConsumer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import lang.ItemHolder;
import lang.ValueHolder;

import shared.ExecutorProvider;
import shared.StateChecks;

import usecase.CameraUseCase;
import usecase.LiveObservable$Publisher;
import usecase.ObservableState;
import usecase.PreviewUseCase;
import usecase.SurfaceResult;

// Runs one of several deferred calls, chosen by opcode.
public final class ActionDispatcher implements Runnable {
    /**
     * Selects the branch in run(). Values 0 to 28 each have their own branch, and any other value
     * takes the default branch.
     */
    public final int opcode;
    /**
     * Receiver or first value of the call. A non-null value whose type differs from the cast used
     * by the chosen opcode makes run() fail with ClassCastException.
     */
    public final Object target;
    /**
     * Second value of the call, cast per opcode in the same way as target.
     */
    public final Object argument;

    /**
     * Stores the three values without checks, so mismatched types only show up when run() casts
     * them.
     */
    public ActionDispatcher(int opcode, Object target, Object argument) {
        this.opcode = opcode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.opcode) {
            case 0: {
                CameraController control = (CameraController) this.target;
                // The new crop rectangle is stored on the controller before refreshSessionConfig
                // runs, so the rebuilt session config includes it.
                control.cropRegion = (Rect) this.argument;
                control.refreshSessionConfig();
                return;
            }
            case 1:
                ((CameraCallback) this.target).onCaptureCompleted((androidx.camera.core.impl.a_2) this.argument);
                return;
            case 2: {
                CameraInstance camera = (CameraInstance) this.target;
                CameraUseCase useCase = (CameraUseCase) this.argument;
                UseCaseRegistry registry = camera.attachState;
                camera.debugLog("Use case " + useCase + " ACTIVE", (Throwable) null);
                try {
                    // Registry entries are keyed by use-case name plus hash code. For example,
                    // name "Preview" with hashCode 123 gives "Preview123", so two instances that
                    // share a name keep separate entries.
                    String key = useCase.getName() + useCase.hashCode();
                    UseCaseConfig sessionConfig = useCase.sessionConfig;
                    HashMap entries = registry.entries;
                    UseCaseRegistry.Entry entry = (UseCaseRegistry.Entry) entries.get(key);
                    // Creates the entry the first time a use case is seen, so a use case with no
                    // entry can still be marked active.
                    if (entry == null) {
                        entry = new UseCaseRegistry.Entry(sessionConfig);
                        entries.put(key, entry);
                    }
                    entry.active = true;
                    // After the flag is set, the use case's current session config is pushed into
                    // its entry, and the camera is then asked to update its capture session
                    // config.
                    registry.updateUseCase(useCase.getName() + useCase.hashCode(), useCase.sessionConfig);
                    camera.updateCaptureSessionConfig();
                    return;
                } catch (NullPointerException e) {
                    camera.debugLog("Failed to set already detached use case active", (Throwable) null);
                    return;
                }
            }
            case 3: {
                CameraInstance camera = (CameraInstance) this.target;
                Collection<CameraUseCase> useCases = (Collection) this.argument;
                boolean debug = CameraInstance.isDebug;
                camera.getClass();
                // Collects only use cases that were not attached before. A use case listed twice
                // is attached on its first pass and skipped on its second.
                ArrayList<CameraUseCase> attached = new ArrayList<>();
                for (CameraUseCase useCase : useCases) {
                    UseCaseRegistry registry = camera.attachState;
                    String key = useCase.getName() + useCase.hashCode();
                    HashMap entries = registry.entries;
                    boolean isAttached = false;
                    // A key missing from the registry counts as not attached.
                    if (entries.containsKey(key)) {
                        isAttached = ((UseCaseRegistry.Entry) entries.get(key)).attached;
                    }
                    if (!isAttached) {
                        try {
                            UseCaseRegistry attachState = camera.attachState;
                            String attachKey = useCase.getName() + useCase.hashCode();
                            UseCaseConfig sessionConfig = useCase.sessionConfig;
                            HashMap attachEntries = attachState.entries;
                            UseCaseRegistry.Entry entry = (UseCaseRegistry.Entry) attachEntries.get(attachKey);
                            if (entry == null) {
                                entry = new UseCaseRegistry.Entry(sessionConfig);
                                attachEntries.put(attachKey, entry);
                            }
                            // The attached flag goes on the entry, which is created on demand as
                            // in the active case.
                            entry.attached = true;
                            attached.add(useCase);
                        } catch (NullPointerException e) {
                            camera.debugLog("Failed to attach a detached use case", (Throwable) null);
                        }
                    }
                }
                // Nothing else happens when no use case was newly attached.
                if (!attached.isEmpty()) {
                    camera.debugLog("Use cases [" + TextUtils.join(", ", attached) + "] now ATTACHED", (Throwable) null);
                    // Listeners learn of the new use cases on the main thread, while the state and
                    // session work below continues on the current thread.
                    ExecutorProvider.mainThreadExecutor().execute(new UseCaseListAction(attached, 1));
                    camera.refreshUseCaseState();
                    camera.updateCaptureSessionConfig();
                    // State and session config are refreshed before the session is reset, so any
                    // session opened below starts from the new config.
                    camera.resetCaptureSession(false);
                    // State 4 reopens only the capture session. Other states are mapped by
                    // StateIndex.ordinalOf: index 0 opens the camera device, index 4 moves to
                    // state 6, and any other index is logged and ignored.
                    if (camera.state == 4) {
                        camera.openCaptureSession();
                    } else {
                        int stateIndex = StateIndex.ordinalOf(camera.state);
                        if (stateIndex != 0) {
                            if (stateIndex != 4) {
                                camera.debugLog("open() ignored due to being in state: "
                                        .concat(com.google.firebase.crashlytics.buildtools.reloc.org.apache.commons.codec.net.a_2.u(camera.state)),
                                        (Throwable) null);
                            } else {
                                camera.setState(6);
                                // The session is reopened at once, returning to state 4, only when
                                // the previous session close is not complete and no device error
                                // is recorded. In that case the device must still be open.
                                if (!camera.isSessionCloseComplete() && camera.deviceError == 0) {
                                    StateChecks.checkState(camera.cameraDevice != null, "Camera Device should be open if session close is not complete");
                                    camera.setState(4);
                                    camera.openCaptureSession();
                                }
                            }
                        } else {
                            camera.openCameraDevice();
                        }
                    }
                    // Only the first preview use case sets the aspect ratio.
                    for (CameraUseCase useCase : attached) {
                        if (useCase instanceof PreviewUseCase) {
                            Size resolution = useCase.resolution;
                            // getClass() throws a NullPointerException here if the preview has no
                            // resolution, before the ratio is built.
                            resolution.getClass();
                            // The ratio is width over height. For example, 1920 by 1080 gives a
                            // Rational equal to 16/9.
                            Rational rational = new Rational(resolution.getWidth(), resolution.getHeight());
                            camera.cameraControl.previewAspectRatio = rational;
                            break;
                        }
                    }
                }
                return;
            }
            case 4: {
                SynchronizedSession session = (SynchronizedSession) this.target;
                SessionHandle handle = (SessionHandle) this.argument;
                SessionRegistry registry = session.registry;
                // The session is removed from both lists under the registry lock, and onClosed
                // runs only after the lock is released.
                synchronized (registry.lock) {
                    registry.creatingSessions.remove(session);
                    registry.openSessions.remove(session);
                }
                session.stateCallback.onClosed(handle);
                return;
            }
            case 5: {
                ObservableState state = (ObservableState) this.target;
                ((StateObservable.Listener) this.argument).onUpdate(state);
                return;
            }
            case 6: {
                LiveObservable$Publisher publisher = (LiveObservable$Publisher) this.target;
                ((StateObservable.Listener) this.argument).onUpdate(publisher.owner);
                return;
            }
            case 7:
                ((ValueConsumer) this.target).accept(new SurfaceResult(4, (Surface) this.argument));
                return;
            case 8:
                // Opcodes 8 to 25 only forward to static handlers. The screen is the target in 9,
                // 11, 12, 14 to 16, 20, 22 and 24, and the argument in the rest except 13.
                FeedChatDetailsActivity.showChatItem((ItemHolder) this.target, (FeedChatDetailsActivity) this.argument);
                return;
            case 9:
                ProfileActivity.bindProfile((ProfileActivity) this.target, (UserInfoProfile) this.argument);
                return;
            case 10:
                // Opcodes 10, 19, 21, 23 and 25 pass a Handler as the target and the screen as the
                // argument.
                ProfileClipsNewActivity.scheduleClipsRefresh((Handler) this.target, (ProfileClipsNewActivity) this.argument);
                return;
            case 11:
                SavePostActivity.handleSaveResponse((SavePostActivity) this.target, (String) this.argument);
                return;
            case 12:
                SignUpUserProcess$ImageCallback.onImageLoaded((SignUpUserProcess) this.target, (Bitmap) this.argument);
                return;
            case 13:
                // Here the target is a String and the argument a ValueHolder, and no screen
                // instance is passed.
                UploadPostActivity.applyUploadPath((String) this.target, (ValueHolder) this.argument);
                return;
            case 14:
                UploadPostActivity.onUploadFinished((UploadPostActivity) this.target, (ValueHolder) this.argument);
                return;
            case 15:
                VerificationUserActivity.handleVerificationResponse((VerificationUserActivity) this.target, (String) this.argument);
                return;
            case 16:
                FeedsUserChatListDetail.handleChatResponse((FeedsUserChatListDetail) this.target, (String) this.argument);
                return;
            case 17:
                ChatFragment$ListCallback.onListLoaded((List) this.target, (ChatFragment) this.argument);
                return;
            case 18:
                FeedPostFragment.bindPost((FeedPost2) this.target, (FeedPostFragment) this.argument);
                return;
            case 19:
                FeedClipsFragment.scheduleRefresh((Handler) this.target, (FeedClipsFragment) this.argument);
                return;
            case 20:
                GoLivePreviewActivity.handleLiveResponse((GoLivePreviewActivity) this.target, (String) this.argument);
                return;
            case 21:
                GroupDashboard.scheduleRefresh((Handler) this.target, (GroupDashboard) this.argument);
                return;
            case 22:
                PageListDashBoardFragment.handlePageResponse((PageListDashBoardFragment) this.target, (String) this.argument);
                return;
            case 23:
                ClipsNewFragment.scheduleClipsRefresh((Handler) this.target, (ClipsNewFragment) this.argument);
                return;
            case 24:
                ClipsNewFragment$ClipsCallback.onClipLoaded((ClipsNewFragment) this.target, (ClipItem) this.argument);
                return;
            case 25:
                ProfileFeedsFragmentNew.scheduleFeedRefresh((Handler) this.target, (ProfileFeedsFragmentNew) this.argument);
                return;
            case 26:
                // Opcodes 26 to 28 and the default branch forward to library helpers, keeping
                // target-then-argument order.
                JobInfoSchedulerService.a((JobInfoSchedulerService) this.target, (JobParameters) this.argument);
                return;
            case 27:
                SphericalGLSurfaceView.b((SphericalGLSurfaceView) this.target, (SurfaceTexture) this.argument);
                return;
            case 28:
                VideoRendererEventListener.EventDispatcher.b((VideoRendererEventListener.EventDispatcher) this.target, (DecoderCounters) this.argument);
                return;
            default:
                // Every opcode not matched above lands here, so an unknown opcode casts target to
                // EventDispatcher and argument to Surface.
                VideoRendererEventListener.EventDispatcher.e((VideoRendererEventListener.EventDispatcher) this.target, (Surface) this.argument);
                return;
        }
    }
}
