/*
 * Plays the pictures picked for a story as a slideshow and uploads them with a caption. onCreate
 * parses the list stored in SessionManager into paths and posts a StatusPreviewRunnable of kind 0.
 * The static startPreview, showNextStatus and finishPreview take the activity as an argument and
 * move current through paths. show displays the current picture and, when there is more than one,
 * posts a kind 1 runnable after SLIDE_MS. upload posts a kind 2 runnable once the server accepts
 * the story, and onDestroy clears the shared handler.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.chat.pickzon.R;
import com.chat.pickzon.controller.Model.Api_call.ApiClient;
import com.chat.pickzon.core.SessionManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import api.ApiService;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Preview of the pictures chosen for a new story (SelectPostMediaTypeActivity, SelectMediaTypeActivity,
 * VideoTrimmerCaptionActivity, the profile and group cameras hand them over through
 * SessionManager.setFeedImagelist as "[a, b]"). The pictures take turns on screen; Send posts them
 * with the caption to story/uploadWallStatus and closes the preview.
 */
public class StatusPreviewActivity extends AppCompatActivity {
    /**
     * Milliseconds each picture stays on screen before the next slide runs.
     */
    private static final long SLIDE_MS = 3000;

    /**
     * The handler is bound to the main looper, so posted runnables touch views on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Holds the picture file paths in stored order; it is filled once in onCreate and may stay
     * empty.
     */
    private final List<String> paths = new ArrayList<>();
    /**
     * Index into paths of the picture on screen; it is meaningful only while paths is not empty.
     */
    private int current;
    private ImageView image;
    private EditText caption;
    private ProgressBar progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status_preview);
        image = findViewById(R.id.statusPreviewImage);
        caption = findViewById(R.id.statusPreviewCaption);
        progress = findViewById(R.id.statusPreviewProgress);
        Button send = findViewById(R.id.statusPreviewSend);
        String list = SessionManager.getInstance(this).getFeedImagelist();
        if (list != null) {
            // The stored value is a bracketed, comma-separated string. "[/a/1.jpg, /a/2.jpg]"
            // loses its brackets and splits into "/a/1.jpg" and " /a/2.jpg", and each piece is
            // trimmed. Blank pieces, such as the one "[]" yields, are skipped.
            for (String p : list.replace("[", "").replace("]", "").split(",")) {
                if (!p.trim().isEmpty()) {
                    paths.add(p.trim());
                }
            }
        }
        send.setOnClickListener(v -> upload());
        // The first slide goes through the handler, after the views above are bound.
        handler.post(new StatusPreviewRunnable(this, 0));
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback, so no slide or close runnable reaches a
        // destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public static void startPreview(StatusPreviewActivity activity) {
        // With no pictures there is nothing to show or send, so the preview closes.
        if (activity.paths.isEmpty()) {
            finishPreview(activity);
            return;
        }
        activity.current = 0;
        activity.show();
    }

    public static void showNextStatus(StatusPreviewActivity activity) {
        // The index wraps to the first picture: with three paths, index 2 becomes (2 + 1) % 3 = 0,
        // so the slides loop.
        activity.current = (activity.current + 1) % activity.paths.size();
        activity.show();
    }

    public static void finishPreview(StatusPreviewActivity activity) {
        activity.finish();
    }

    private void show() {
        image.setImageURI(Uri.fromFile(new File(paths.get(current))));
        // Only lists with more than one picture schedule another slide; a single picture stays
        // still.
        if (paths.size() > 1) {
            handler.postDelayed(new StatusPreviewRunnable(this, 1), SLIDE_MS);
        }
    }

    private void upload() {
        if (paths.isEmpty()) {
            return;
        }
        progress.setVisibility(View.VISIBLE);
        // The first picture is sent in the "picture" part and each later one in its own "picture2"
        // part.
        MultipartBody.Part first = picturePart("picture", paths.get(0));
        List<MultipartBody.Part> more = new ArrayList<>();
        for (int i = 1; i < paths.size(); i++) {
            more.add(picturePart("picture2", paths.get(i)));
        }
        ApiService service = ApiClient.getClientNewVersion().create(ApiService.class);
        // Arguments in order: first picture, the current user's phone number, the remaining
        // pictures, four empty text parts, then the caption.
        service.addStory(first, text(SessionManager.getInstance(this).getPhoneNumberOfCurrentUser()), more,
                text(""), text(""), text(""), text(""), text(caption.getText().toString()))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // The progress bar is hidden on every outcome. Only a successful status
                        // moves on; any other status shows the server's message and keeps the
                        // preview open for another Send.
                        progress.setVisibility(View.GONE);
                        if (response.isSuccessful()) {
                            handler.post(new StatusPreviewRunnable(StatusPreviewActivity.this, 2));
                        } else {
                            Toast.makeText(StatusPreviewActivity.this, response.message(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        progress.setVisibility(View.GONE);
                        Toast.makeText(StatusPreviewActivity.this, String.valueOf(t.getMessage()), Toast.LENGTH_LONG).show();
                    }
                });
    }

    private static MultipartBody.Part picturePart(String name, String path) {
        File file = new File(path);
        // The part is named after the file itself, and its body is the file with a generic image
        // type.
        return MultipartBody.Part.createFormData(name, file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file));
    }

    private static RequestBody text(String value) {
        // A null value is sent as an empty text part.
        return RequestBody.create(MediaType.parse("text/plain"), value == null ? "" : value);
    }
}
