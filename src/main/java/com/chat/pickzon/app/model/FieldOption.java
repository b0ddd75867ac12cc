/*
 * Pairs an option's Id with its display Text, both read and written through plain accessors.
 */
package com.chat.pickzon.app.model;

public final class FieldOption {

    String Id;
    String Text;

    public String getId() {
        return this.Id;
    }

    public String getText() {
        return this.Text;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setText(String text) {
        Text = text;
    }
}
