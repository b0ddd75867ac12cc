/*
 * Holds a notification setting as two Gson-mapped Strings, hint and isnotify. isnotify is text
 * rather than a boolean, so callers compare its string value.
 */
package com.chat.pickzon.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class NotifySettings {
    @Expose
    @SerializedName("hint")
   String hint;
    @Expose
    @SerializedName("isnotify")
   String isnotify;

    public String gethint() {
        return this.hint;
    }
    public String getisnotify() {
        return this.isnotify;
    }
    public void sethint(String str) {
        this.hint = str;
    }
    public void setisnotify(String str) {
        this.isnotify = str;
    }
}
