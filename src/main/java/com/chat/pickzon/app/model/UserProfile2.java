/*
 * Holds a user's id, username, first name and profile picture as mapped from JSON by Gson. The
 * picture is stored raw and rewritten only when read through getprofile_pic.
 */
package com.chat.pickzon.app.model;

import com.chat.pickzon.app.new_ui.utils.AppUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class UserProfile2 {

    @SerializedName("id")
    @Expose
    String id;

    @SerializedName("username")
    @Expose
    String username;

    @SerializedName("first_name")
    @Expose
    String first_name;

    @SerializedName("profile_pic")
    @Expose
    String profile_pic;

    public String getprofile_pic() {
        String url = profile_pic;
        // Null is returned as null. A value that AppUtils.IsValidUrl accepts, or one already
        // starting with https, is returned unchanged.
        if (url != null && !AppUtils.IsValidUrl(url) && !url.startsWith("https://")) {
            // Replaces every ./, not only a leading one, with the fixed https prefix; for example
            // ./a.jpg gains that prefix before a.jpg.
            url = profile_pic.replace("./","https://cdn.example/");
        }
        return url;
    }

    public String getfirst_name() {
        return first_name;
    }

    public String getid() {
        return id;
    }

    public String getusername() {
        return username;
    }

    public void setfirst_name(String first_name) {
        this.first_name = first_name;
    }

    public void setid(String id) {
        this.id = id;
    }

    public void setprofile_pic(String profile_pic) {
        this.profile_pic = profile_pic;
    }

    public void setusername(String username) {
        this.username = username;
    }


}
