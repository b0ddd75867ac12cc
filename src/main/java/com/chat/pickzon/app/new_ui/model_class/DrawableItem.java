/*
 * Groups a text description with an image resource id and a Drawable, all three given to the
 * constructor and each replaceable on its own through its setter.
 */
package com.chat.pickzon.app.new_ui.model_class;

import android.graphics.drawable.Drawable;

public final class DrawableItem {
    private Drawable drawable;
    /**
     * Nothing ties imgId to drawable; a setter can change one without the other.
     */
    private int imgId;
    private String description;

    public DrawableItem(String description, int imgId, Drawable drawable) {
        this.description = description;
        this.imgId = imgId;
        this.drawable = drawable;
    }

    public String getDescription() {
        return description;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public int getImgId() {
        return imgId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }



}
