/*
 * Builds a three-column grid of one chat's media messages. It works out the chat type from the
 * ending of the docid extra and loads that chat's messages from the local store. Only messages of
 * type "1" or "2" are kept, and each one is copied into a MediaMessage for ImageGalleryAdapter to
 * draw. The order is whatever selectAllChatMessages returns.
 */
package com.chat.pickzon.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.GridView;

import com.chat.pickzon.app.adapter.ImageGalleryAdapter;
import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.core.model.ChatMessage;
import com.chat.pickzon.core.model.MediaMessage;

import java.util.ArrayList;

/**
 * The photos and videos of one chat (extra "docid": the chat id, "me-other", "me-group-g" or
 * "me-other-secret"; "username" is its title), newest first, from the local chat store.
 */
public class MediaAcitivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("username"));
        String docId = getIntent().getStringExtra("docid");
        // A null id counts as single. Otherwise "-g" gives group, "-secret" gives secret and any
        // other ending gives single: "me-group-g" is group, "me-other-secret" is secret and
        // "me-other" is single.
        String chatType = docId == null ? "single" : docId.endsWith("-g") ? "group" : docId.endsWith("-secret") ? "secret" : "single";
        ArrayList<MediaMessage> media = new ArrayList<>();
        for (ChatMessage message : CoreController.getDBInstance(this).selectAllChatMessages(docId, chatType)) {
            if (message == null || !("1".equals(message.getMessageType()) || "2".equals(message.getMessageType()))) {
                continue;
            }
            MediaMessage item = new MediaMessage();
            item.setMessageType(message.getMessageType());
            // Each path falls back to the message's local file path when its own path is null, so
            // an item of either type gets both an image path and a video path. The thumbnail path
            // takes the server file path.
            item.setImagePath(message.getImagePath() != null ? message.getImagePath() : message.getChatFileLocalPath());
            item.setVideoPath(message.getVideoPath() != null ? message.getVideoPath() : message.getChatFileLocalPath());
            item.setThumbnailPath(message.getChatFileServerPath());
            item.setSelf(message.isSelf());
            item.setDownloadstatus(message.getDownloadStatus());
            media.add(item);
        }
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(new ImageGalleryAdapter(this, media));
        setContentView(grid);
    }
}
