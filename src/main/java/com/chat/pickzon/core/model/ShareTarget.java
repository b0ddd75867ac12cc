/*
 * Public mutable holder that pairs an Android intent with its icon and title.
 */
package com.chat.pickzon.core.model;

import android.content.Intent;
import android.graphics.drawable.Drawable;

public final class ShareTarget {
    public Intent appIntent;
    public Drawable icon;
    public CharSequence title;
}
