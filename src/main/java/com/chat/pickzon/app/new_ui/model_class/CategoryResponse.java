/*
 * Extends StatusResponse with a category list that Gson fills from either a payload or a category
 * key in the JSON reply.
 */
package com.chat.pickzon.app.new_ui.model_class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class CategoryResponse extends StatusResponse {
    @Expose
    @SerializedName(alternate = {"category"}, value = "payload")
    private ArrayList<Category> category;

    public final ArrayList<Category> getCategory() {
        return this.category;
    }

    public final void setCategory(ArrayList<Category> category) {
        this.category = category;
    }
}
