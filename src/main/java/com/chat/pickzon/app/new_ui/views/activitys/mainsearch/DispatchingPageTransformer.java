/*
 * Lets one ViewPager2 page transformer class serve two screens by picking a static scaling method
 * from kind. Each transformPage call passes the page view and its position on unchanged.
 */
package com.chat.pickzon.app.new_ui.views.activitys.mainsearch;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.chat.pickzon.app.new_ui.views.fragment.MoreFragment;

// Page transformer shared by SearchPreview (kind 0) and MoreFragment (any other kind).
public final class DispatchingPageTransformer implements ViewPager2.PageTransformer {
    /**
     * Fixed at construction, so one instance always calls the same scaling method.
     */
    public final int kind;

    public DispatchingPageTransformer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void transformPage(View view, float f) {
        switch (kind) {
            case 0: SearchPreview.scalePage(view, f); break;
            default: MoreFragment.applyPageScale(view, f); break;
        }
    }
}
