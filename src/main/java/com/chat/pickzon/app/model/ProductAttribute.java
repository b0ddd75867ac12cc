/*
 * Maps one product attribute's name and value from JSON through Gson, holding both as strings with
 * plain accessors.
 */
package com.chat.pickzon.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ProductAttribute {

    /**
     * The JSON key matches the field name. Expose keeps the field when Gson is set to exclude
     * unannotated fields.
     */
    @SerializedName("attributename")
    @Expose
    String attributename;

    @SerializedName("attributevalue")
    @Expose
    String attributevalue;

    public String getattributename() {
        return attributename;
    }

    public String getattributevalue() {
        return attributevalue;
    }

    public void setattributename(String attributename) {
        this.attributename = attributename;
    }

    public void setattributevalue(String attributevalue) {
        this.attributevalue = attributevalue;
    }
}
