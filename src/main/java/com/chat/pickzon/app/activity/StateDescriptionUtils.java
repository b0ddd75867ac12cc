/*
 * Sets a view's accessibility state description through View.setStateDescription, which needs API
 * level 30.
 */
package com.chat.pickzon.app.activity;

import android.view.View;

public final class StateDescriptionUtils {
    public static void setStateDescription(CharSequence charSequence, View view) {
        view.setStateDescription(charSequence);
    }
}
