/*
 * Holds one category entry in public fields that callers read and write directly. Only
 * istaticCategory also has a getter and setter.
 */
package com.chat.pickzon.app.model;

public final class CategoryItem {
    public String _id;
    public boolean ischecked;
    public String imagepath;
    public String istaticCategory;
    public String name;
    public int subcategory;

    public String getIstaticCategory() {
        return istaticCategory;
    }

    public void setIstaticCategory(String istaticCategory) {
        this.istaticCategory=istaticCategory;
    }
}
