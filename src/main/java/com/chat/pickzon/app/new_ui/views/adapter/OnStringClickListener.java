/*
 * Single-method callback that hands one String to its implementer.
 */
package com.chat.pickzon.app.new_ui.views.adapter;

public interface OnStringClickListener {
    void onClick(String str);
}
