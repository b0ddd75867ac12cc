/*
 * Handles clicks for three kinds of rows with one click listener: an EditFeedActivity list item in
 * case 0, two chat view holders in cases 1 and 2, and a media grid cell in a picture selector for
 * every other caseIndex. Each constructor stores its arguments in the shared host, item, data,
 * extra and position slots, and onClick casts them back according to the case. The media path
 * checks the file, the type flags and the duration limits. It then hands the pick straight back,
 * opens a preview or an audio dialog, or starts a full preview screen with a bundle of the
 * selector's state.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.model2.FeedsUsersChatPayload;

import com.chat.pickzon.app.new_ui.views.activitys.chatnew.adapter.FeedsUserChatAdapter;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.adapter.ReceivedLocationViewHolder;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.adapter.SenderDocumentViewHolder;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.R;

import unnamed.AppSetup;
import unnamed.BillingUtils;

import java.util.ArrayList;
import java.util.List;

public final class PictureItemClickListener implements View.OnClickListener {
    /**
     * Set to 0 by the EditFeedActivity constructor and to 3 by the media constructor. The chat
     * constructor takes it from its caller, and its slot layout fits cases 1 and 2.
     */
    public final int caseIndex;

    public final int position;

    public final Object host;

    public final Object item;

    /**
     * This slot's meaning changes with the case: it holds an ArrayList in case 0, a Context in
     * cases 1 and 2, and a view holder in the media case.
     */
    public final Object extra;

    public final Object data;

    @Override
    public final void onClick(View view) {
        int caseIndex = this.caseIndex;
        Object item = this.item;
        Object data = this.data;
        Object host = this.host;
        Object extra = this.extra;
        int position = this.position;
        switch (caseIndex) {
            case 0:
                EditFeedActivity.onListItemClick((EditFeedActivity) host, (mg.l_2) item, (String) data, (ArrayList) extra, position, view);
                return;
            case 1:
                SenderDocumentViewHolder.onItemClick((FeedsUserChatAdapter.OnChatItemClickListener) host, (SenderDocumentViewHolder) item, position, (FeedsUsersChatPayload) data, (Context) extra, view);
                return;
            case 2:
                ReceivedLocationViewHolder.onItemClick((FeedsUserChatAdapter.OnChatItemClickListener) host, (ReceivedLocationViewHolder) item, position, (FeedsUsersChatPayload) data, (Context) extra, view);
                return;
            default:
                i9.b_2 mediaAdapter = (i9.b_2) host;
                u9.a_2 mediaItem = (u9.a_2) item;
                String mimeType = (String) data;
                i9.b_2.b_3 viewHolder = (i9.b_2.b_3) extra;
                q9.b_2 adapterConfig = mediaAdapter.g;
                // When config flag d1 and the item's O flag are both set, the click does nothing.
                if (adapterConfig.d1 && mediaItem.O) {
                    return;
                }
                String path = mediaItem.d;
                Context context = mediaAdapter.a;
                // A non-empty path that fails OutlinedCalls.fileExists goes to AppSetup.openLocalFile and the click
                // ends there. An empty path falls through to the selection logic.
                if (!TextUtils.isEmpty(path) && !androidx.activity.result.OutlinedCalls.fileExists(path)) {
                    AppSetup.openLocalFile(context, q9.a_2.n(context, mimeType));
                    return;
                }
                // Skip the camera cell when it is shown
                int index = mediaAdapter.b ? position - 1 : position;
                // With the camera shift, position 0 under a set b flag gives -1, and the click is
                // then dropped entirely.
                if (index != -1) {
                    ia.d_2.p(context, mediaItem, adapterConfig.h1, adapterConfig.i1, null);
                    // Three kind tests are made on mimeType, each guarded by its own flag (j0, k0
                    // or l0). A G of 1 also admits the k and h kinds. A cell that passes none of
                    // them goes to the else branch.
                    if ((q9.a_2.j(mimeType) && adapterConfig.j0) || ((q9.a_2.k(mimeType) && (adapterConfig.k0 || adapterConfig.G == 1)) || (q9.a_2.h(mimeType) && (adapterConfig.l0 || adapterConfig.G == 1)))) {
                        // The duration limits apply only when the item's own a() type passes
                        // q9.a_2.k. A limit of 0 or less switches that check off.
                        if (q9.a_2.k(mediaItem.a())) {
                            int minDuration = adapterConfig.O;
                            if (minDuration > 0 && mediaItem.m < minDuration) {
                                // The limit is divided by 1000 for the message, so 3000 shows as
                                // 3. The click ends after mediaAdapter.i is called.
                                mediaAdapter.i(context.getString(R.string.picture_choose_min_seconds, Integer.valueOf(minDuration / 1000)));
                                return;
                            }
                            int maxDuration = adapterConfig.N;
                            if (maxDuration > 0 && mediaItem.m > maxDuration) {
                                mediaAdapter.i(context.getString(R.string.picture_choose_max_seconds, Integer.valueOf(maxDuration / 1000)));
                                return;
                            }
                        }
                        // This requires the adapter's c field to be a PictureSelectorActivity, or
                        // the cast fails.
                        PictureSelectorActivity pictureSelectorActivity = (PictureSelectorActivity) mediaAdapter.c;
                        q9.b_2 selectionConfig = pictureSelectorActivity.a;
                        // With G equal to 1 and flag c set, the item is returned at once as a
                        // one-element list. It goes through W.b and t when o0 is set, the item
                        // passes q9.a_2.j and I0 is off, and through m otherwise.
                        if (selectionConfig.G == 1 && selectionConfig.c) {
                            ArrayList<u9.a_2> arrayList = new ArrayList<>();
                            arrayList.add(mediaItem);
                            if (pictureSelectorActivity.a.o0 && q9.a_2.j(mediaItem.a()) && !pictureSelectorActivity.a.I0) {
                                pictureSelectorActivity.W.b(arrayList);
                                pictureSelectorActivity.t(mediaItem.b, mediaItem.a());
                                return;
                            }
                            pictureSelectorActivity.m(arrayList);
                            return;
                        }
                        // index is looked up in W.getData(), so it must line up with the adapter
                        // positions after the camera shift.
                        List mediaList = pictureSelectorActivity.W.getData();
                        u9.a_2 clickedMedia = (u9.a_2) mediaList.get(index);
                        String clickedMimeType = clickedMedia.a();
                        Bundle bundle = new Bundle();
                        ArrayList<u9.a_2> singleList = new ArrayList<>();
                        // For the k kind, a G of 1 without k0 returns the item through q.
                        // Otherwise the item is sent to openPreviewActivity under the mediaKey
                        // entry.
                        if (q9.a_2.k(clickedMimeType)) {
                            q9.b_2 videoConfig = pictureSelectorActivity.a;
                            if (videoConfig.G == 1 && !videoConfig.k0) {
                                singleList.add(clickedMedia);
                                pictureSelectorActivity.q(singleList);
                                return;
                            } else {
                                bundle.putParcelable("mediaKey", clickedMedia);
                                BillingUtils.openPreviewActivity(pictureSelectorActivity, bundle);
                                return;
                            }
                        }
                        // For the h kind, a G of 1 returns the item through q. Otherwise an audio
                        // dialog is built, but only while the activity is not finishing.
                        if (q9.a_2.h(clickedMimeType)) {
                            if (pictureSelectorActivity.a.G == 1) {
                                singleList.add(clickedMedia);
                                pictureSelectorActivity.q(singleList);
                                return;
                            } else {
                                String audioPath = clickedMedia.b;
                                if (!pictureSelectorActivity.isFinishing()) {
                                    // The new dialog replaces d0, and its child views are stored
                                    // in R_2, T, b0, S, O, P and Q before any listener is
                                    // attached.
                                    pictureSelectorActivity.d0 = new s9.b_2(pictureSelectorActivity, R.layout.picture_audio_dialog);
                                    if (pictureSelectorActivity.d0.getWindow() != null) {
                                        pictureSelectorActivity.d0.getWindow().setWindowAnimations(R.style.Picture_Theme_Dialog_AudioStyle);
                                    }
                                    pictureSelectorActivity.R_2 = (TextView) pictureSelectorActivity.d0.findViewById(R.id.tv_musicStatus);
                                    pictureSelectorActivity.T = (TextView) pictureSelectorActivity.d0.findViewById(R.id.tv_musicTime);
                                    pictureSelectorActivity.b0 = (SeekBar) pictureSelectorActivity.d0.findViewById(R.id.musicSeekBar);
                                    pictureSelectorActivity.S = (TextView) pictureSelectorActivity.d0.findViewById(R.id.tv_musicTotal);
                                    pictureSelectorActivity.O = (TextView) pictureSelectorActivity.d0.findViewById(R.id.tv_PlayPause);
                                    pictureSelectorActivity.P = (TextView) pictureSelectorActivity.d0.findViewById(R.id.tv_Stop);
                                    pictureSelectorActivity.Q = (TextView) pictureSelectorActivity.d0.findViewById(R.id.tv_Quit);
                                    Handler handler = pictureSelectorActivity.m;
                                    if (handler != null) {
                                        // Both handler posts are skipped when m is null. This
                                        // first one runs 30 ms later and carries the audio path.
                                        handler.postDelayed(new o.s_2(16, pictureSelectorActivity, audioPath), 30L);
                                    }
                                    // Each of the three buttons gets its own c_2 listener bound to
                                    // the same audio path, and the dismiss listener receives that
                                    // path too.
                                    pictureSelectorActivity.O.setOnClickListener(pictureSelectorActivity.new c_2(audioPath));
                                    pictureSelectorActivity.P.setOnClickListener(pictureSelectorActivity.new c_2(audioPath));
                                    pictureSelectorActivity.Q.setOnClickListener(pictureSelectorActivity.new c_2(audioPath));
                                    pictureSelectorActivity.b0.setOnSeekBarChangeListener(new h9.o_2(pictureSelectorActivity));
                                    pictureSelectorActivity.d0.setOnDismissListener(new h9.l_2(pictureSelectorActivity, audioPath));
                                    Handler postHandler = pictureSelectorActivity.m;
                                    if (postHandler != null) {
                                        postHandler.post(pictureSelectorActivity.k0);
                                    }
                                    pictureSelectorActivity.d0.show();
                                    return;
                                }
                                return;
                            }
                        }
                        // All other kinds open the full preview. The whole data list is copied
                        // into ea.a_2.a().a, and the bundle carries the selection, the clicked
                        // index, the flags, the page, the config, and the folder's bucket id,
                        // count and name read from view I.
                        List<u9.a_2> selectList = pictureSelectorActivity.W.d();
                        ea.a_2.a().a = new ArrayList<>(mediaList);
                        bundle.putParcelableArrayList("selectList", (ArrayList) selectList);
                        bundle.putInt("position", index);
                        bundle.putBoolean("isOriginal", pictureSelectorActivity.a.I0);
                        bundle.putBoolean("isShowCamera", pictureSelectorActivity.W.b);
                        bundle.putLong("bucket_id", BillingUtils.getBucketId(pictureSelectorActivity.I.getTag(R.id.view_tag)));
                        bundle.putInt("page", pictureSelectorActivity.t);
                        bundle.putParcelable("PictureSelectorConfig", pictureSelectorActivity.a);
                        bundle.putInt("count", BillingUtils.getTagCount(pictureSelectorActivity.I.getTag(R.id.view_count_tag)));
                        bundle.putString("currentDirectory", pictureSelectorActivity.I.getText().toString());
                        q9.b_2 startConfig = pictureSelectorActivity.a;
                        boolean configFlag = startConfig.c0;
                        // The request value is 69 when G is 1 and 609 otherwise. Flag c0 is passed
                        // as the last argument.
                        BillingUtils.startForResult(startConfig.G == 1 ? 69 : 609, pictureSelectorActivity, bundle, configFlag);
                        ga.c_2 animationStyle = pictureSelectorActivity.a.g;
                        // A null style, or a style whose c is 0, falls back to picture_anim_enter.
                        int enterAnimation = (animationStyle == null || animationStyle.c == 0) ? R.anim.picture_anim_enter : animationStyle.c;
                        pictureSelectorActivity.overridePendingTransition(enterAnimation, R.anim.picture_anim_fade_in);
                    } else {
                        // Cells that fail the kind and flag test are passed, with their view
                        // holder, to mediaAdapter.c.
                        mediaAdapter.c(viewHolder, mediaItem);
                    }
                }
                return;
        }
    }

    /**
     * Unlike the other two constructors, this one takes caseIndex from the caller.
     */
    public PictureItemClickListener(FeedsUserChatAdapter.OnChatItemClickListener onChatItemClickListener, RecyclerView.ViewHolder viewHolder, int position, FeedsUsersChatPayload feedsUsersChatPayload, Context context, int caseIndex) {
        this.caseIndex = caseIndex;
        this.host = onChatItemClickListener;
        this.item = viewHolder;
        this.position = position;
        this.data = feedsUsersChatPayload;
        this.extra = context;
    }

    /**
     * Always case 0: the String is stored in data and the list in extra.
     */
    public PictureItemClickListener(EditFeedActivity editFeedActivity, mg.l_2 reference, String text, ArrayList list, int position) {
        this.caseIndex = 0;
        this.host = editFeedActivity;
        this.item = reference;
        this.data = text;
        this.extra = list;
        this.position = position;
    }

    /**
     * Always case 3: the view holder is kept in extra for the else branch of the media path.
     */
    public PictureItemClickListener(i9.b_2 mediaAdapter, u9.a_2 mediaItem, String mimeType, int position, i9.b_2.b_3 viewHolder) {
        this.caseIndex = 3;
        this.host = mediaAdapter;
        this.item = mediaItem;
        this.data = mimeType;
        this.position = position;
        this.extra = viewHolder;
    }
}
