/*
 * Wraps a Toolbar and its ActionBar so callers can set the title text views inside the toolbar and
 * turn off the up arrow.
 */
package app.toolbar;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.chat.pickzon.R;

public final class ToolbarController {
    private Toolbar mToolbar;
    private androidx.appcompat.app.ActionBar mActionBar;

    public ToolbarController(Toolbar toolbar, androidx.appcompat.app.ActionBar actionBar) {
        mToolbar = toolbar;
        mActionBar = actionBar;
    }

    public void setMenuTitle(String string, View.OnClickListener onClickListener) {
        // The lookup runs on every call; if the toolbar's layout lacks this id, findViewById
        // returns null and setText throws.
        final TextView mTitleToolbar = mToolbar.findViewById(R.id.toolbar_menu_title);
        mTitleToolbar.setText(string);
        mTitleToolbar.setOnClickListener(onClickListener);
    }

    public void setTitle(String string) {
        final TextView mTitleToolbar = mToolbar.findViewById(R.id.toolbar_title);
        mTitleToolbar.setText(string);
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    public void hideBackArrow() {
        // Throws NullPointerException if the constructor was given a null ActionBar.
        mActionBar.setDisplayHomeAsUpEnabled(false);
    }
}
