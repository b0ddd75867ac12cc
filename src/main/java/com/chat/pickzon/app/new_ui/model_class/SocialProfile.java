package com.chat.pickzon.app.new_ui.model_class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One social network offered on the profile verification screen; name is shown in the picker.
 */
public final class SocialProfile {
    @SerializedName(value = "_id", alternate = {"id"})
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
