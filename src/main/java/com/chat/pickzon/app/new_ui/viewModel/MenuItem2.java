/*
 * Holds the data for one menu row: a label, an icon resource, a subtitle, a tint, and whether the
 * row is a group or has children.
 */
package com.chat.pickzon.app.new_ui.viewModel;

import android.content.res.ColorStateList;

public final class MenuItem2 {

    public String menuName;
    public boolean hasChildren, isGroup;
    public int icon;
    public ColorStateList drawable;
    public String subtitles;

    /**
     * This constructor leaves isGroup and hasChildren at false, which suits a plain leaf entry.
     */
    public MenuItem2(String menuName, int icon, String subtitles, ColorStateList drawable) {
        this.menuName = menuName;
        this.icon = icon;
        this.subtitles = subtitles;
        this.drawable = drawable;
    }

    public MenuItem2(String menuName, boolean isGroup, boolean hasChildren, int icon, String subtitles, ColorStateList drawable) {
        this.menuName = menuName;
        this.icon = icon;
        this.isGroup = isGroup;
        this.hasChildren = hasChildren;
        this.subtitles = subtitles;
        this.drawable = drawable;
    }
}
