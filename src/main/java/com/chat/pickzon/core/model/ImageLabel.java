/*
 * Pairs a boxed image resource number with label text; imageResource is an Integer, so it stays
 * null when no image was set.
 */
package com.chat.pickzon.core.model;

public final class ImageLabel {
    private Integer imageResource;
    private String labelText;

    public Integer getImageResource(){
        return imageResource;
    }

    public String getLabelText(){
        return labelText;
    }

    public void setImageResource(Integer imageRes){
        imageResource = imageRes;
    }

    public void setLabelText(String text){
        labelText = text;
    }
}
