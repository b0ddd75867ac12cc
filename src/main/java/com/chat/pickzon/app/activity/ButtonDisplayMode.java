/*
 * Declares four constant button display modes that carry no fields or behavior of their own.
 */
package com.chat.pickzon.app.activity;

public enum ButtonDisplayMode {
    DEFAULT,
    ICON_TEXT,
    ICONS_ONLY,
    CUSTOM
}
