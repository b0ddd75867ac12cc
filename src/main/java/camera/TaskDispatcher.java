/*
 * Packs a deferred call into a Runnable: an opcode picks the branch in run(), which casts the
 * stored target and argument to that branch's types and makes one call. Opcodes 0 to 9 drive
 * camera work: submitting capture requests, triggering auto-exposure precapture, detaching use
 * cases and closing the camera, releasing it through a shared future, saving a captured photo, and
 * delivering surfaces and saved videos. Opcodes 10 to 23 forward to app screen classes and 24 to
 * 27 to library helpers, while any other opcode writes a byte array into the SVGA file cache. The
 * second constructor fixes opcode 15 for the chat-list case.
 */
package camera;

import android.content.Context;
import android.hardware.camera2.CaptureRequest;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Surface;

import androidx.camera.core.CameraControl;

import capture.CameraCallback;
import capture.FrozenOptions;
import capture.MutableOptions;
import capture.RequestConfig;
import capture.StateObservable;
import capture.UseCaseRegistry;

import clips.ClipItem;

import com.chat.pickzon.app.activity.ResolverTask;
import com.chat.pickzon.app.new_ui.model_class.UserProfile4;
import com.chat.pickzon.app.new_ui.utils.ContextTaskHelper;
import com.chat.pickzon.app.new_ui.views.activitys.PageDetailActivity;
import com.chat.pickzon.app.new_ui.views.activitys.SignUpUserProcess;
import com.chat.pickzon.app.new_ui.views.activitys.StatusPreviewActivity;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds.FeedsUserChatListDetail;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.fragment.ChatFragment;
import com.chat.pickzon.app.new_ui.views.activitys.feed.FeedasClipActivity;
import com.chat.pickzon.app.new_ui.views.activitys.feed.FeedasClipActivity$ClipCallback;
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupDashboard;
import com.chat.pickzon.app.new_ui.views.activitys.group.fragment.GroupListFragment;
import com.chat.pickzon.app.new_ui.views.activitys.group.fragment.GroupPostsFragment;
import com.chat.pickzon.app.new_ui.views.adapter.FeedItemAdapter;
import com.chat.pickzon.app.new_ui.views.fragment.FeedsFragment;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.common.util.concurrent.ListenableFuture;
import com.opensource.svgaplayer.SVGAImageView;

import concurrent.CompleterFutures;

import function.ValueConsumer;

import futures.FutureUtils;

import groups.GroupItem;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import lang.DataHolder;
import lang.ItemHolder;
import lang.ParamChecks;
import lang.ValueHolder;

import options.RequestOptions;

import org.json.JSONObject;

import shared.ExecutorProvider;
import shared.StateChecks;
import shared.SvgaPaths;

import svga.SvgaLoader;
import svga.SvgaMovie;

import text.TextJoiner;

import usecase.CameraUseCase;
import usecase.ImageFrame;
import usecase.ObservableValue;
import usecase.PhotoCapture;
import usecase.PhotoCapture$SaveCallback;
import usecase.PhotoWriter;
import usecase.PreviewUseCase;
import usecase.SurfaceRequestInfo;
import usecase.SurfaceResult;
import usecase.VideoRecorder;

// Runs one of several deferred calls, chosen by opcode.
public final class TaskDispatcher implements Runnable {
    /**
     * Selects the branch in run(). Values 0 to 27 have their own branch, and any other value
     * writes to the SVGA cache.
     */
    public final int opcode;
    /**
     * First value of the call. A non-null value of a type other than the one the opcode casts to
     * makes run() fail with ClassCastException.
     */
    public final Object target;
    /**
     * Second value of the call, cast per opcode in the same way as target.
     */
    public final Object argument;

    public TaskDispatcher(int opcode, Object target, Object argument) {
        this.opcode = opcode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Only the default branch uses this. It is set when the cache file does not exist yet and
        // must be created.
        File file = null;
        switch (this.opcode) {
            case 0:
                ((CameraController) this.target).submitCaptureRequests((List) this.argument);
                return;
            case 1: {
                CameraController control = (CameraController) this.target;
                CompleterFutures.Completer completer = (CompleterFutures.Completer) this.argument;
                FocusControl focusControl = control.focusControl;
                // When focus control is inactive, the precapture is refused: the completer, if
                // present, fails with OperationCanceledException and no request is sent.
                if (!focusControl.isActive) {
                    if (completer != null) {
                        completer.setException(new CameraControl.OperationCanceledException("Camera is not active."));
                    }
                } else {
                    RequestConfig.Builder builder = new RequestConfig.Builder();
                    // Builds one request on the repeating surface with template 1. Its only option
                    // sets CONTROL_AE_PRECAPTURE_TRIGGER to 1, the camera2 START value.
                    builder.templateType = 1;
                    builder.useRepeatingSurface = true;
                    MutableOptions options = MutableOptions.create();
                    options.insert(RequestOptions.keyOption(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER), 1);
                    builder.addOptions(new RequestOptions(FrozenOptions.from(options)));
                    // The completer is handed to PrecaptureCallback and is not completed in this
                    // method.
                    builder.addCallback(new PrecaptureCallback(completer));
                    // Sent as a one-element list through the controller held by focusControl.
                    focusControl.cameraController.submitCaptureRequests(Collections.singletonList(builder.build()));
                }
                return;
            }
            case 2:
                ((CameraCallback) this.target).onCaptureFailed((StateChecks) this.argument);
                return;
            case 3: {
                CameraInstance camera = (CameraInstance) this.target;
                Collection<CameraUseCase> useCases = (Collection) this.argument;
                boolean debug = CameraInstance.isDebug;
                camera.getClass();
                ArrayList<CameraUseCase> detached = new ArrayList<>();
                // Only use cases whose registry entry is marked attached are detached. Keys
                // missing from the registry are skipped.
                for (CameraUseCase useCase : useCases) {
                    UseCaseRegistry registry = camera.attachState;
                    String key = useCase.getName() + useCase.hashCode();
                    HashMap entries = registry.entries;
                    boolean attached = false;
                    if (entries.containsKey(key)) {
                        attached = ((UseCaseRegistry.Entry) entries.get(key)).attached;
                    }
                    if (attached) {
                        camera.attachState.setUseCaseDetached(useCase.getName() + useCase.hashCode());
                        detached.add(useCase);
                    }
                }
                // Nothing changes when no listed use case was attached.
                if (!detached.isEmpty()) {
                    camera.debugLog("Use cases [" + TextUtils.join(", ", detached) + "] now DETACHED for camera", (Throwable) null);
                    for (CameraUseCase useCase : detached) {
                        // Clears the preview aspect ratio when any detached use case is a preview,
                        // undoing what attaching set.
                        if (useCase instanceof PreviewUseCase) {
                            camera.cameraControl.previewAspectRatio = null;
                            break;
                        }
                    }
                    // Listeners are told on the main thread, while the state refresh continues on
                    // the current thread.
                    ExecutorProvider.mainThreadExecutor().execute(new UseCaseListTask(detached, 1));
                    camera.refreshUseCaseState();
                    // With no attached configs left, the camera closes: controls go inactive, and
                    // the session is reset and replaced by a fresh SessionController before the
                    // state switch.
                    if (camera.attachState.getAttachedConfigs().isEmpty()) {
                        camera.cameraControl.setActive(false);
                        camera.resetCaptureSession(false);
                        camera.captureSession = new SessionController();
                        camera.debugLog("Closing camera.", (Throwable) null);
                        // The close depends on the state index. Index 1 only checks that no device
                        // is open and sets state 1. Index 3 sets state 5 and closes the device.
                        // Indexes 2 and 5 cancel any scheduled reopen and set state 5. Any other
                        // index is logged and ignored.
                        int stateIndex = StateIndex.ordinalOf(camera.state);
                        if (stateIndex != 1) {
                            if (stateIndex != 2) {
                                if (stateIndex == 3) {
                                    camera.setState(5);
                                    camera.closeCamera(false);
                                    return;
                                } else if (stateIndex != 5) {
                                    camera.debugLog("close() ignored due to being in state: "
                                            .concat(com.google.firebase.crashlytics.buildtools.reloc.org.apache.commons.codec.net.a_2.u(camera.state)),
                                            (Throwable) null);
                                    return;
                                }
                            }
                            boolean cancelled = camera.reopenCallback.cancelScheduledReopen();
                            camera.setState(5);
                            // The close finishes here only if a pending reopen was cancelled, and
                            // the session close must then already be complete. Otherwise nothing
                            // more is done in this method.
                            if (cancelled) {
                                StateChecks.checkState(camera.isSessionCloseComplete(), (String) null);
                                camera.finishClose();
                                return;
                            }
                            return;
                        }
                        StateChecks.checkState(camera.cameraDevice == null, (String) null);
                        camera.setState(1);
                        return;
                    }
                    // Some use cases remain attached, so the session config is rebuilt and the
                    // session reset. The session is reopened right away only in state 4.
                    camera.updateCaptureSessionConfig();
                    camera.resetCaptureSession(false);
                    if (camera.state == 4) {
                        camera.openCaptureSession();
                        return;
                    }
                    return;
                }
                return;
            }
            case 4: {
                CameraInstance camera = (CameraInstance) this.target;
                CompleterFutures.Completer completer = (CompleterFutures.Completer) this.argument;
                // The release future is created once and reused, so repeated release requests
                // share one future. State 8 gets an already completed future instead of a
                // ResolverTask.
                if (camera.releaseFuture == null) {
                    if (camera.state != 8) {
                        camera.releaseFuture = CompleterFutures.getFuture(new ResolverTask(camera, 1));
                    } else {
                        camera.releaseFuture = FutureUtils.immediate(null);
                    }
                }
                ListenableFuture<Void> releaseFuture = camera.releaseFuture;
                // Indexes 0 and 1 finish the close at once, index 3 closes the device, and indexes
                // 2, 4, 5 and 6 finish only if a scheduled reopen was cancelled. Every handled
                // index ends in state 7, and other indexes are only logged.
                switch (StateIndex.ordinalOf(camera.state)) {
                    case 0:
                    case 1:
                        StateChecks.checkState(camera.cameraDevice == null, (String) null);
                        camera.setState(7);
                        StateChecks.checkState(camera.isSessionCloseComplete(), (String) null);
                        camera.finishClose();
                        break;
                    case 2:
                    case 4:
                    case 5:
                    case 6: {
                        boolean cancelled = camera.reopenCallback.cancelScheduledReopen();
                        camera.setState(7);
                        if (cancelled) {
                            StateChecks.checkState(camera.isSessionCloseComplete(), (String) null);
                            camera.finishClose();
                        }
                        break;
                    }
                    case 3:
                        camera.setState(7);
                        camera.closeCamera(true);
                        break;
                    default:
                        camera.debugLog("release() ignored due to being in state: "
                                .concat(com.google.firebase.crashlytics.buildtools.reloc.org.apache.commons.codec.net.a_2.u(camera.state)),
                                (Throwable) null);
                        break;
                }
                // Whatever the state, the completer is tied to the shared release future on the
                // direct executor, so it completes along with that future.
                FutureUtils.propagate(true, releaseFuture, completer, ExecutorProvider.directExecutor());
                return;
            }
            case 5: {
                ObservableValue value = (ObservableValue) this.target;
                ((StateObservable.Listener) this.argument).onUpdate(value);
                return;
            }
            case 6: {
                PhotoCapture.PendingRequest request = (PhotoCapture.PendingRequest) this.target;
                ImageFrame image = (ImageFrame) this.argument;
                // The pending request's callback supplies the IO executor, output options,
                // callback executor and save listener used below.
                PhotoCapture$SaveCallback callback = (PhotoCapture$SaveCallback) request.callback;
                Executor ioExecutor = callback.owner.ioExecutor;
                PhotoCapture.OutputOptions outputOptions = callback.outputOptions;
                // Rotation is read from the image info now and passed to the writer along with the
                // image.
                int rotationDegrees = image.getImageInfo().getRotationDegrees();
                Executor executor = callback.callbackExecutor;
                PhotoWriter.Listener listener = callback.saveListener;
                // Writing runs on the owner's IO executor, not on the thread running this task.
                ioExecutor.execute(new PhotoWriter(image, outputOptions, rotationDegrees, executor, listener));
                return;
            }
            case 7:
                ((PreviewUseCase.SurfaceListener) this.target).onSurfaceRequested((SurfaceRequestInfo) this.argument);
                return;
            case 8:
                ((ValueConsumer) this.target).accept(new SurfaceResult(3, (Surface) this.argument));
                return;
            case 9: {
                VideoRecorder.OutputHandler handler = (VideoRecorder.OutputHandler) this.target;
                // Reports the saved file to the handler's listener.
                handler.listener.onVideoSaved((File) this.argument);
                return;
            }
            case 10:
                // Opcodes 10 to 23 forward to static app handlers. The data comes first in 16 and
                // 19 and a Handler first in 22, while the other cases put the owning helper,
                // screen or adapter first.
                ContextTaskHelper.runWithContext((ContextTaskHelper) this.target, (Context) this.argument);
                return;
            case 11:
                PageDetailActivity.bindPageProfile((PageDetailActivity) this.target, (UserProfile4) this.argument);
                return;
            case 12:
                SignUpUserProcess.handleSignUpResponse((SignUpUserProcess) this.target, (String) this.argument);
                return;
            case 13:
                StatusPreviewActivity.applyStatus((StatusPreviewActivity) this.target, (ValueHolder) this.argument);
                return;
            case 14:
                FeedsUserChatListDetail.onChatDataLoaded((FeedsUserChatListDetail) this.target, (DataHolder) this.argument);
                return;
            case 15:
                FeedsUserChatListDetail.showChatList((FeedsUserChatListDetail) this.target, (List) this.argument);
                return;
            case 16:
                ChatFragment.parseChatJson((JSONObject) this.target, (ChatFragment) this.argument);
                return;
            case 17:
                FeedasClipActivity$ClipCallback.onClipLoaded((FeedasClipActivity) this.target, (ClipItem) this.argument);
                return;
            case 18:
                GroupDashboard.handleGroupResponse((GroupDashboard) this.target, (String) this.argument);
                return;
            case 19:
                GroupListFragment.bindGroupItem((GroupItem) this.target, (GroupListFragment) this.argument);
                return;
            case 20:
                GroupPostsFragment.handleResponse((GroupPostsFragment) this.target, (String) this.argument);
                return;
            case 21:
                FeedItemAdapter.bindItem((FeedItemAdapter) this.target, (ItemHolder) this.argument);
                return;
            case 22:
                FeedsFragment.scheduleFeedRefresh((Handler) this.target, (FeedsFragment) this.argument);
                return;
            case 23:
                FeedsFragment.applyFeedResult((FeedsFragment) this.target, (ValueHolder) this.argument);
                return;
            case 24:
                // Opcodes 24 to 26 forward decoder counters or a download callback to ExoPlayer
                // helpers.
                AudioRendererEventListener.EventDispatcher.f((AudioRendererEventListener.EventDispatcher) this.target, (DecoderCounters) this.argument);
                return;
            case 25:
                DownloadHelper.d((DownloadHelper) this.target, (DownloadHelper.Callback) this.argument);
                return;
            case 26:
                VideoRendererEventListener.EventDispatcher.f((VideoRendererEventListener.EventDispatcher) this.target, (DecoderCounters) this.argument);
                return;
            case 27:
                // Opcode 27 passes argument first and target second: the view is stored as the
                // argument and the movie as the target.
                SVGAImageView.a((SVGAImageView) this.argument, (SvgaMovie) this.target);
                return;
            default: {
                String cacheKey = (String) this.target;
                byte[] bytes = (byte[]) this.argument;
                AtomicInteger counter = SvgaLoader.threadCounter;
                // Both inputs are checked before any file work starts.
                ParamChecks.requireParam(cacheKey, "$cacheKey");
                ParamChecks.requireParam(bytes, "$bytes");
                StringBuilder builder = new StringBuilder();
                // The cache directory is created when missing, except when its path is "/".
                if (!ParamChecks.isEqual(SvgaPaths.cacheDir, "/")) {
                    File cacheDir = new File(SvgaPaths.cacheDir);
                    if (!cacheDir.exists()) {
                        cacheDir.mkdirs();
                    }
                }
                // The path is built from the cache directory, the key and the .svga suffix, in
                // that order, so each key maps to one file and a later write for the same key
                // replaces its content.
                File cacheFile = new File(TextJoiner.appendAll(builder, SvgaPaths.cacheDir, cacheKey, ".svga"));
                try {
                    // createNewFile runs only for a file that does not exist yet. An existing file
                    // is overwritten by the stream below, since FileOutputStream truncates by
                    // default.
                    if (!cacheFile.exists()) {
                        file = cacheFile;
                    }
                    if (file != null) {
                        file.createNewFile();
                    }
                    // All bytes are written in one call, and try-with-resources closes the stream
                    // even when the write fails.
                    try (FileOutputStream out = new FileOutputStream(cacheFile)) {
                        out.write(bytes);
                    }
                    return;
                } catch (Exception e) {
                    cacheFile.delete();
                    return;
                }
            }
        }
    }

    /**
     * Builds the opcode 15 task directly from a chat-list screen and its list, so run() calls
     * FeedsUserChatListDetail.showChatList.
     */
    public TaskDispatcher(FeedsUserChatListDetail detail, List chats) {
        this.opcode = 15;
        this.argument = chats;
        this.target = detail;
    }
}
