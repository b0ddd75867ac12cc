/*
 * Feeds the comment list from ClipViewModel.getcommentlist into the constructor's LiveData. Both
 * outcomes post something: the parsed body on a response (null for a non-2xx status), and null on
 * a transport failure.
 */
package com.chat.pickzon.app.new_ui.viewModel;

import androidx.lifecycle.MutableLiveData;

import galvovio.GalvoVioModel;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for getcommentlist API call.
 */
public final class CommentListCallback implements Callback<GalvoVioModel> {
    final MutableLiveData<GalvoVioModel> reportWallPost;

    public CommentListCallback(MutableLiveData<GalvoVioModel> reportWallPost) {
        this.reportWallPost = reportWallPost;
    }

    @Override
    public void onResponse(Call<GalvoVioModel> call, Response<GalvoVioModel> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        reportWallPost.setValue(response.body());
    }

    @Override
    public void onFailure(Call<GalvoVioModel> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        // Because null is posted here, an observer is called for a failed request too and must
        // treat null as no list.
        reportWallPost.setValue(null);
    }
}
