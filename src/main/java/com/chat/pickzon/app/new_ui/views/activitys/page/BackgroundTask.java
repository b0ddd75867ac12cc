package com.chat.pickzon.app.new_ui.views.activitys.page;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;

import com.google.android.exoplayer2.source.MediaSourceEventListener;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.webrtc.EglBase;
import org.webrtc.EglRenderer;

import download.DownloadSource;
import download.DownloadTask;
import files.FileUtils;
import flags.FeatureFlags;
import media.MediaItem;

/**
 * Carries three untyped arguments whose meaning depends on kind. Each case casts them to its own
 * types, so the constructor order must match the kind, or run throws ClassCastException.
 */
public final class BackgroundTask implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public BackgroundTask(Object first, int kind, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                CreatePage page = (CreatePage) first;
                Bitmap bm = (Bitmap) second;
                String path = (String) third;

                ImageSelectCallback.Companion.runEventCallback(page, bm, path);
                break;
            }
            case 1: {
                MediaSourceEventListener.EventDispatcher eventDispatcher =
                        (MediaSourceEventListener.EventDispatcher) first;
                MediaSourceEventListener listener =
                        (MediaSourceEventListener) second;
                MediaSourceEventListener.MediaLoadData mediaLoadData =
                        (MediaSourceEventListener.MediaLoadData) third;
                MediaSourceEventListener.EventDispatcher.d(eventDispatcher, listener, mediaLoadData);
                break;
            }
            case 2: {
                DownloadTask task = (DownloadTask) first;
                DownloadSource source = (DownloadSource) second;
                Context context = (Context) third;
                final Handler handler = task.handler;
                try {
                    // The index advances before any work, so it moves on even when resolving the
                    // file throws.
                    task.index++;
                    // 1: item started
                    handler.sendMessage(handler.obtainMessage(1));
                    String path;
                    // Without a local source, the source path is used as is and nothing is
                    // resolved.
                    if (source.getLocal() != null) {
                        if (source.getMediaItem().needsDownload && !TextUtils.isEmpty(source.getMediaItem().localPath)) {
                            // An existing localPath is reused unless forceDownload is set or the
                            // file is gone.
                            boolean need = source.getMediaItem().forceDownload || !new File(source.getMediaItem().localPath).exists();
                            File local;
                            if (need) {
                                local = task.resolveFile(context, source);
                            } else {
                                local = new File(source.getMediaItem().localPath);
                            }
                            path = local.getAbsolutePath();
                        } else {
                            File local;
                            // A remote URL keeps the source path. Anything else is resolved into a
                            // file.
                            if (FileUtils.isRemote(source.getMediaItem().getUrl())) {
                                local = new File(source.getPath());
                            } else {
                                local = task.resolveFile(context, source);
                            }
                            path = local.getAbsolutePath();
                        }
                    } else {
                        path = source.getPath();
                    }

                    List<MediaItem> items = task.items;
                    // A null or empty list is reported as failure 2, with an IOException that has
                    // no message.
                    if (items != null && items.size() > 0) {
                        MediaItem item = items.get(task.index);
                        boolean local = FileUtils.isLocal(path);
                        boolean remote = FileUtils.isRemote(item.getUrl());
                        // localPath is kept only when the path is neither local nor the item URL
                        // remote. For a remote URL, needsDownload is false and localPath is null.
                        item.needsDownload = !local && !remote;
                        item.localPath = local || remote ? null : path;
                        // offlinePath mirrors localPath only while the flag is enabled, otherwise
                        // it is cleared.
                        item.offlinePath = FeatureFlags.isEnabled() ? item.localPath : null;
                        // For three items, message 0 is sent only when the index reaches 2.
                        boolean last = task.index == (items.size() - 1);
                        if (last) {
                            // 0: all items done
                            handler.sendMessage(handler.obtainMessage(0, items));
                        }
                    } else {
                        IOException ex = new IOException();
                        // 2: failed
                        handler.sendMessage(handler.obtainMessage(2, ex));
                    }
                } catch (IOException ex) {
                    handler.sendMessage(handler.obtainMessage(2, ex));
                }
                break;
            }
            default: {
                EglRenderer renderer = (EglRenderer) first;
                EglBase.Context context = (EglBase.Context) second;
                int[] textureCopy = (int[]) third;

                EglRenderer.e(renderer, context, textureCopy);
                break;
            }
        }
    }
}
