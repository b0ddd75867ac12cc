/*
 * Dispatches a click to one of four handlers, each of which needs three extra objects whose types
 * depend on the integer code given at construction. The fields first, second and third are passed
 * in that order, followed by the view, and the code decides how each is cast.
 */
package com.chat.pickzon.app.new_ui.views.activitys.coin.activity;

import android.view.View;
import android.widget.EditText;

import com.chat.pickzon.app.new_ui.views.activitys.feed.FeedVideoFragment2;
import com.chat.pickzon.app.new_ui.views.activitys.golive.fragments.LiveLastMonthFragment;
import com.chat.pickzon.app.new_ui.views.fragment.ProfileClipsFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.model3.FeedItem;

import kotlin.jvm.internal.Ref;

public final class EditClickListener implements View.OnClickListener
{
    public final Object first;
    public final Object second;
    public final Object third;
    public final int onClick;

    /**
     * The code is the second argument; for example, (order, 0, a, b) later calls
     * SuccessCoinOrder.onMessageNowClicked(order, a, b, view), with a and b cast to String.
     */
    public EditClickListener( Object first, int onClick, Object second, Object third )
    {
        this.onClick = onClick;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick( android.view.View view )
    {
        int action = onClick;
        Object target = first;
        Object source = second;
        Object context = third;

        switch ( action )
        {
        case 0:
            SuccessCoinOrder.onMessageNowClicked( (SuccessCoinOrder) target, (String) source, (String) context, view );
            return;

        case 1:
            FeedVideoFragment2.onTitleClick( (kotlin.jvm.internal.Ref.BooleanRef) target, (FeedVideoFragment2) source, (Ref.ObjectRef) context, view );
            return;

        case 2:
            LiveLastMonthFragment.onConvertClick( (EditText) target, (Ref.ObjectRef) source, (LiveLastMonthFragment) context, view );
            return;

        // Any code other than 0, 1 or 2 lands here, and the three objects must then be a
        // BottomSheetDialog, a ProfileClipsFragment and a FeedItem.
        default:
            ProfileClipsFragment.onEditPostClick( (BottomSheetDialog) target, (ProfileClipsFragment) source, (FeedItem) context, view );
        }
    }
}
