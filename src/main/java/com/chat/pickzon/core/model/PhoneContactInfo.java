package com.chat.pickzon.core.model;

/** One phone number of a device contact: display name, number and its label (Home, Mobile...). */
public class PhoneContactInfo {
    private String name;
    private String number;
    private String type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
