/*
 * Lets one listener class serve many unrelated views. The constructor stores a target object and
 * an action number, and onClick casts target to the type that number implies and runs that type's
 * handler. Numbers 0–6 delegate to static helpers on app classes. Numbers 7–11 act directly on
 * fields of picture-library objects. Any other number treats target as qd.e_2. A mismatched pair
 * only fails, with ClassCastException, when the view is clicked.
 */
package com.chat.pickzon.app.new_ui.views.adapter;

import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.camera.view.CameraView;

import com.chat.pickzon.app.new_ui.views.fragment.ClipsNewFragment;
import com.chat.pickzon.app.new_ui.views.fragment.CommentBottomSheetFragment;
import com.chat.pickzon.app.new_ui.views.fragment.FeedNotificationDashFragment;
import com.chat.pickzon.app.new_ui.views.fragment.FragmentToolbarHelper;
import com.chat.pickzon.app.utils.LikeView;
import com.luck.picture.lib.PicturePreviewActivity;
import com.luck.picture.lib.camera.view.CaptureLayout;
import com.luck.picture.lib.instagram.process.InstagramMediaProcessActivity$b;

import java.io.File;

/** Shared click listener that picks the action to run from actionId and applies it to target. */
public final class DispatchClickListener2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick; target must be an instance of the type that branch casts to.
     */
    public final int actionId;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0:
                UserPagesAdapter.openPageList((UserPagesAdapter) this.target, view);
                break;
            case 1:
                ResultAdapter.ResultViewHolder.toggleMoreText((ResultAdapter.ResultViewHolder) this.target, view);
                break;
            case 2:
                ClipsNewFragment.onDiscoverClicked((ClipsNewFragment) this.target, view);
                break;
            case 3:
                CommentBottomSheetFragment.onDismissClick((CommentBottomSheetFragment) this.target, view);
                break;
            case 4:
                FeedNotificationDashFragment.toggleBottomSheetDown((FeedNotificationDashFragment) this.target, view);
                break;
            case 5:
                FragmentToolbarHelper.onFollowClick((FragmentToolbarHelper) this.target, view);
                break;
            case 6:
                LikeView.onLikeClicked((LikeView) this.target, view);
                break;
            case 7: {
                // The back press only happens when the preview's callback field is set, and that
                // callback is assumed to be a PicturePreviewActivity.
                i9.c_2.a_2 previewCallback = ((i9.c_2) this.target).b;
                if (previewCallback != null) {
                    ((PicturePreviewActivity) previewCallback).onBackPressed();
                }
                break;
            }
            case 8:
                ((m9.d_2) this.target).g.d();
                break;
            case 9: {
                // With no type listener attached the click does nothing. Otherwise the handling
                // depends on the camera's capture mode.
                n9.e_2 typeListener = ((CaptureLayout) this.target).b;
                if (typeListener != null) {
                    m9.d_2 cameraLayout = ((m9.c_2) typeListener).a;
                    if (cameraLayout.g.getCaptureMode() == CameraView.CaptureMode.VIDEO) {
                        // Video mode acts only when v_3 is set. A running preview player is
                        // stopped, released and nulled before the listener gets the clip, so
                        // playback does not outlive the confirm step.
                        if (cameraLayout.v_3 != null) {
                            MediaPlayer player = cameraLayout.p;
                            if (player != null) {
                                player.stop();
                                cameraLayout.p.release();
                                cameraLayout.p = null;
                            }
                            // 8 is View.GONE, so the video preview surface also stops taking
                            // layout space.
                            cameraLayout.s.setVisibility(8);
                            if (cameraLayout.c != null) {
                                cameraLayout.c.b(cameraLayout.v_3);
                            }
                        }
                    } else {
                        // In any other capture mode the photo must exist on disk before listener c
                        // receives it; a missing or deleted file makes the click a no-op.
                        File photoFile = cameraLayout.x;
                        if (photoFile != null && photoFile.exists()) {
                            // 4 is View.INVISIBLE, which hides the view but keeps its layout
                            // space.
                            cameraLayout.i.setVisibility(4);
                            n9.a_2 cameraListener = cameraLayout.c;
                            if (cameraListener != null) {
                                cameraListener.c(cameraLayout.x);
                            }
                        }
                    }
                }
                break;
            }
            case 10: {
                aa.k_2 previewLayout = (aa.k_2) this.target;
                // The toggle only happens while the selected position is 0, flipping m through f.
                if (previewLayout.f.getSelectedPosition() == 0) {
                    previewLayout.f(!previewLayout.m);
                }
                break;
            }
            case 11: {
                com.luck.picture.lib.instagram.process.a_2 processItem = (com.luck.picture.lib.instagram.process.a_2) this.target;
                com.luck.picture.lib.instagram.process.a_2.a_3 processCallback = processItem.d;
                if (processCallback != null) {
                    ImageView imageView = processItem.b;
                    ViewGroup group = ((InstagramMediaProcessActivity$b) processCallback).val$a;
                    // The first child's type is checked before the cast, so any other view in that
                    // slot is ignored.
                    if (group != null && group.getChildAt(0) instanceof aa.p_2) {
                        ((aa.p_2) group.getChildAt(0)).a(imageView);
                    }
                }
                break;
            }
            // Catches 12 and every other value, including negatives; it calls c only when the
            // screen's listener i is set.
            default: {
                qd.e_2 screen = (qd.e_2) this.target;
                qd.e_2.a_2 screenListener = screen.i;
                if (screenListener != null) {
                    screenListener.c();
                }
            }
        }

    }

    public DispatchClickListener2(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }
}
