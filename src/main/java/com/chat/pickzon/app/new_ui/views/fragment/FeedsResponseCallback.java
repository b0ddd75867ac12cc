/*
 * Carries a follow flag, group id and list position through an asynchronous request, then hands
 * them with the response string to the followGroup handler of the fragment that started it. The
 * same class serves FeedsFragment and ProfileFeedsFragmentNew, with kind choosing which.
 */
package com.chat.pickzon.app.new_ui.views.fragment;

import androidx.fragment.app.Fragment;

import com.chat.pickzon.app.Simpleclasses.ResponseCallback;

public final class FeedsResponseCallback implements ResponseCallback {
    public final int kind;
    public final Fragment owner;
    public final boolean follow;
    public final String groupId;
    public final int position;

    public FeedsResponseCallback(Fragment fragment, boolean follow, String groupId, int position, int kind) {
        this.kind = kind;
        this.owner = fragment;
        this.follow = follow;
        this.groupId = groupId;
        this.position = position;
    }

    @Override // com.chat.pickzon.app.Simpleclasses.ResponseCallback
    public final void Responce(String response) {
        // kind 0 requires owner to be a FeedsFragment and any other kind a
        // ProfileFeedsFragmentNew; a mismatch throws ClassCastException when the response arrives.
        switch (this.kind) {
            case 0:
                FeedsFragment.followGroup((FeedsFragment) this.owner, this.follow, this.groupId, this.position, response);
                return;
            default:
                ProfileFeedsFragmentNew.followGroup((ProfileFeedsFragmentNew) this.owner, this.follow, this.groupId, this.position, response);
                return;
        }
    }
}
