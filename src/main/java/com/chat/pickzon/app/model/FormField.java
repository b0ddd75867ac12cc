/*
 * Describes one form field: its Id, Name, control type, display order, whether it is required, and
 * its option data. The options are held both as plain strings and as FieldOption pairs.
 */
package com.chat.pickzon.app.model;

import java.util.ArrayList;

public final class FormField {
    /**
     * Both option lists are public and have no initializer, so they stay null until a caller
     * assigns them.
     */
    public ArrayList<String> options;
    String Id;
    String Name;
    /**
     * Starts false, so a field counts as optional unless setisrequired(true) is called.
     */
    boolean isrequired =false;
    String controltype;
    String optionvalue;
    int displayorder;
    public ArrayList<FieldOption> optionlist;
    public String getId() {
        return this.Id;
    }
    public String getName() {
        return this.Name;
    }
    public String getcontroltype() {
        return this.controltype;
    }
    public int getdisplayorder() {
        return this.displayorder;
    }
    public boolean getisrequired() {
        return this.isrequired;
    }
    public String getoptionvalue() {
        return this.optionvalue;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setcontroltype(String str) {
        this.controltype = str;
    }
    public void setdisplayorder(int displayorder) {
        this.displayorder = displayorder;
    }
    public void setisrequired(boolean isrequired) {
        this.isrequired = isrequired;
    }
    public void setoptionvalue(String str) {
        this.optionvalue = str;
    }
}
