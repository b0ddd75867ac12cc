/*
 * The picker or camera is launched from onCreate, picks arrive in onActivityResult and accumulate
 * in picked, and the Send button turns them into the "pathlist" result. The camera path returns
 * straight from onActivityResult, while a gallery or video pick waits for Send. Any cancelled or
 * empty result finishes with RESULT_CANCELED.
 */
package com.chat.pickzon.app.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds.RealPathUtil;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds.SendingMessageFile;
import com.chat.pickzon.core.SessionManager;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Picks the photos ("Gallary") or videos ("Video") to send in a chat and a caption for them, or takes
 * a photo ("Camera", extra "from"). Gallery and video picks come back in "pathlist": each
 * SendingMessageFile followed by its caption; a camera shot comes back as the camera's own result.
 */
public class ImagecaptionActivity extends Activity {
    /**
     * Request codes that let onActivityResult tell the camera shot from a gallery or video pick.
     */
    private static final int REQUEST_PICK = 1;
    private static final int REQUEST_CAMERA = 2;

    /**
     * Uris collected from the pick; filled only by onActivityResult and read by sendPicked.
     */
    private final ArrayList<Uri> picked = new ArrayList<>();
    private String from;
    private EditText captionText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        from = getIntent().getStringExtra("from");
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra("phoneno"));
        captionText = new EditText(this);
        captionText.setHint("Add a caption...");
        Button send = new Button(this);
        send.setText("Send");
        send.setOnClickListener(v -> sendPicked());
        layout.addView(title);
        layout.addView(captionText);
        layout.addView(send);
        setContentView(layout);
        // On recreation the picker or camera is not started a second time.
        if (savedInstanceState != null) {
            return;
        }
        if ("Camera".equals(from)) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("Video".equals(from) ? "video/*" : "image/*");
            // Videos are picked one at a time; photos allow several.
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, !"Video".equals(from));
            startActivityForResult(intent, REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or one without data ends the screen with RESULT_CANCELED.
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        if (requestCode == REQUEST_CAMERA) {
            // The camera intent is handed back unchanged, with no caption or pathlist.
            setResult(RESULT_OK, data);
            finish();
            return;
        }
        // Several picked items come as ClipData; a single one only as getData, so both are
        // checked.
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                picked.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            picked.add(data.getData());
        }
    }

    private void sendPicked() {
        ArrayList<Serializable> pathlist = new ArrayList<>();
        String sender = SessionManager.getInstance(this).getPhoneNumberOfCurrentUser();
        String caption = captionText.getText().toString();
        for (Uri uri : picked) {
            String path = RealPathUtil.getRealPath(this, uri);
            String name = uri.getLastPathSegment();
            // A uri with no file path is sent as its uri string; the mime type comes from the
            // content resolver.
            pathlist.add(new SendingMessageFile(String.valueOf(System.currentTimeMillis()), sender, name, "",
                    path != null ? path : uri.toString(), "", getContentResolver().getType(uri), ""));
            // Every file is followed by the same caption, so two photos give [file1, caption,
            // file2, caption], four entries.
            pathlist.add(caption);
        }
        Intent result = new Intent();
        result.putExtra("pathlist", pathlist);
        // Pressing Send with nothing picked returns RESULT_CANCELED with an empty pathlist.
        setResult(pathlist.isEmpty() ? RESULT_CANCELED : RESULT_OK, result);
        finish();
    }
}
