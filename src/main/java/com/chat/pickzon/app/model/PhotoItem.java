/*
 * Describes one selectable photo entry: a title, an image string, a resource id, a selection
 * position, and flags for selected and cover state. The fields are package-private, so code in
 * this package can bypass the accessors.
 */
package com.chat.pickzon.app.model;

public final class PhotoItem {
    String title;
    String image;
    int resImg;
    /**
     * Defaults to 0 until set; nothing ties it to isSelected.
     */
    int selectPosition;
    /**
     * Both flags default to false.
     */
    boolean isSelected, iscover;

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getResImg() {
        return resImg;
    }

    public void setResImg(int resImg) {
        this.resImg = resImg;
    }

    public PhotoItem() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public boolean isiscover() {
        return iscover;
    }

    public void setiscover(boolean iscover) {
        this.iscover = iscover;
    }

    public void setImage(String image) {
        this.image = image;
    }

}
