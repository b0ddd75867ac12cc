/*
 * One click listener shared by many unrelated screens. The kind picks a branch, and that branch
 * casts target to the type it expects, then either calls a static handler or does the work inline.
 * The inline branches close a preview activity, relay picker and capture callbacks, rotate a flash
 * icon, toggle a crop flag that sets the selector aspect ratio, launch a caption screen with
 * session values, expand a preview slider, or finish an activity through a close listener. Whoever
 * creates the listener must pair kind and target correctly; a wrong pairing throws
 * ClassCastException on click.
 */
package com.chat.pickzon.app.new_ui.views.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import preview.PreviewSlider;
import preview.ProcessHolder;
import preview.ShareDialogHolder;
import preview.ShareDialogHolder$FinishListener;
import callback.PickerHost;
import session.SessionHolder;
import adapter.MediaAdapter;
import capture.CaptureListener;
import config.SelectorConfig;
import app.ui.CameraFlashController;


import com.chat.pickzon.app.new_ui.views.viewholder.FeedPostViewHolder;
import com.chat.pickzon.app.new_ui.views.viewholder.FeedPostViewHolder2;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.camera.view.CaptureLayout;
import com.luck.picture.lib.instagram.PictureSelectorInstagramStyleActivity;
import com.luck.picture.lib.instagram.PictureSelectorInstagramStyleActivity$a;

public final class MultiViewClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Typed as Object because each kind expects a different class; nothing checks the pairing
     * before each branch casts.
     */
    public final Object target;

    public MultiViewClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0 to 6 only forward the click to static handlers, and kinds 7 to 14 act inline.
        // Any value above 14 or below 0 takes the close-listener branch.
        switch (this.kind) {
            case 0: {
                CommentBottomSheetFragment.onEmojiClick((CommentBottomSheetFragment) this.target, view);
                break;
            }
            case 1: {
                FeedsFragment.popupItemClick7((PopupWindow) this.target, view);
                break;
            }
            case 2: {
                MoreFragment.onDeactivateClick((MoreFragment) this.target, view);
                break;
            }
            case 3: {
                StoryViewFragment.onMenuButtonClick((StoryViewFragment) this.target, view);
                break;
            }
            case 4: {
                FeedPostViewHolder.clickCommentImage((FeedPostViewHolder) this.target, view);
                break;
            }
            case 5: {
                FeedPostViewHolder.performCommentClick((FeedPostViewHolder) this.target, view);
                break;
            }
            case 6: {
                FeedPostViewHolder2.onCommentImageClick((FeedPostViewHolder2) this.target, view);
                break;
            }
            case 7: {
                // Gets the enclosing PictureExternalPreviewActivity from the listener's this$0
                // field, calls finish on it, then calls B.
                PictureExternalPreviewActivity activity = ((PictureExternalPreviewActivity.b_2) this.target).this$0;
                activity.finish();
                int unused = PictureExternalPreviewActivity.P;
                activity.B();
                break;
            }
            case 8: {
                // The click does nothing when the adapter has no pickerHost; a host that is set
                // must be a PictureSelectorActivity, or the cast fails.
                PickerHost host = ((MediaAdapter) this.target).pickerHost;
                if (host != null) {
                    ((PictureSelectorActivity) host).F();
                }
                break;
            }
            case 9: {
                // The listener in field c may be null, and then the click does nothing.
                CaptureListener listener = ((CaptureLayout) this.target).c;
                if (listener != null) {
                    listener.onClick();
                }
                break;
            }
            case 10: {
                CameraFlashController controller = (CameraFlashController) this.target;
                // While the camera is busy the click is ignored, so neither the icon nor the
                // switch changes for that tap.
                if (controller.camera.busy) {
                    break;
                }
                View icon = controller.flashIcon;
                float[] values = new float[1];
                float rotation = icon.getRotation();
                // The target angle is the current rotation minus 180, so 90 becomes -90. Each tap
                // turns the icon half a turn counterclockwise from where it stands, even in the
                // middle of an animation.
                values[0] = rotation -= 180.0f;
                // The rotation runs for 400 ms, but the flash switch is toggled at once, not when
                // the animation ends.
                ObjectAnimator animator = ObjectAnimator.ofFloat(icon, "rotation", values).setDuration(400L);
                animator.start();
                controller.flashSwitch.toggle();
                break;
            }
            case 11: {
                // Field c may be null, which makes the click a no-op; when set it must be a
                // PictureSelectorInstagramStyleActivity for C to be called.
                com.luck.picture.lib.instagram.c_2.b_2 listener = ((com.luck.picture.lib.instagram.c_2) this.target).c;
                if (listener != null) {
                    ((PictureSelectorInstagramStyleActivity) listener).C();
                }
                break;
            }
            case 12: {
                com.luck.picture.lib.instagram.d_2 instagramPreview = (com.luck.picture.lib.instagram.d_2) this.target;
                // Flips o and keeps the new value in check. Then t decides: 0 calls f, 1 calls a
                // with v and the new value, and any other value calls neither.
                boolean check = instagramPreview.o ^= true;
                int mode = instagramPreview.t;
                if (mode == 0) {
                    instagramPreview.f();
                } else if (mode == 1) {
                    instagramPreview.a(instagramPreview.v, check);
                }
                com.luck.picture.lib.instagram.d_2.f_2 listener = instagramPreview.s;
                if (listener != null) {
                    boolean enabled = instagramPreview.o;
                    com.luck.picture.lib.a_2 activity = ((PictureSelectorInstagramStyleActivity$a) listener).this$0;
                    // When the flipped flag is true the config ratio becomes 0 by 0, and when
                    // false it becomes 1 by 1, so taps alternate between the two.
                    if (enabled) {
                        int unused = PictureSelectorInstagramStyleActivity.t0;
                        SelectorConfig config = activity.a;
                        config.aspectRatioX = 0;
                        config.aspectRatioY = 0;
                    } else {
                        int unused = PictureSelectorInstagramStyleActivity.t0;
                        SelectorConfig config = activity.a;
                        config.aspectRatioX = 1;
                        config.aspectRatioY = 1;
                    }
                }
                break;
            }
            case 13: {
                ShareDialogHolder holder = (ShareDialogHolder) this.target;
                int unused = ShareDialogHolder.state;
                Intent intent = new Intent();
                // The caption activity is named by a string in the context's own package, so
                // renaming that class breaks this launch without a compile error.
                intent.setClassName(holder.getContext().getPackageName(),
                        "com.chat.pickzon.app.new_ui.views.activitys.feed.ImageCaptionActivityForCropper");
                // Feed type, type id and origin are read from the SessionHolder singleton at click
                // time, not stored on the holder.
                intent.putExtra("feed_type", SessionHolder.getInstance().feedType);
                intent.putExtra("typeid", SessionHolder.getInstance().typeId);
                intent.putExtra("fromwhere", SessionHolder.getInstance().fromWhere);
                intent.putExtra("phoneno", SessionHolder.getInstance().typeId);
                intent.putExtra("from", "imagefinal");
                // The image goes as a path string under mBitmap. The holder's context must be an
                // Activity, since the launch uses startActivityForResult with holder.requestCode.
                intent.putExtra("mBitmap", holder.image.getPath());
                ((Activity) holder.getContext()).startActivityForResult(intent, holder.requestCode);
                break;
            }
            case 14: {
                PreviewSlider slider = (PreviewSlider) this.target;
                // Writes back the inverse of expanded, so each tap switches between expanded and
                // collapsed.
                slider.setExpanded(!slider.expanded);
                break;
            }
            default: {
                // Fallback for any unlisted kind. It does nothing without a close listener; a
                // listener that is set must be a ShareDialogHolder$FinishListener, and its val$a
                // is finished.
                ProcessHolder.CloseListener listener = ((ProcessHolder) this.target).closeListener;
                if (listener != null) {
                    ((ShareDialogHolder$FinishListener) listener).val$a.finish();
                }
            }
        }
    }
}
