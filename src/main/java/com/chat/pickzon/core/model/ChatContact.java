/*
 * Mutable holder for a contact's id, image path, number, name and a secret-chat flag. The strings
 * start null and the flag starts false until set, and the setters store values as given.
 */
package com.chat.pickzon.core.model;

public final class ChatContact {
    /**
     * Id, ImagePath and Number are capitalised, so their setters can assign them without a
     * this-qualifier because no parameter shadows them.
     */
    private String Id;
    private String ImagePath;
    private String Number;
    private boolean isSecretChat;
    private String name;

    public String getId() {
        return Id;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return Number;
    }

    public boolean isSecretChat() {
        return isSecretChat;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }

    public void setIsSecretChat(boolean isSecretChat) {
        this.isSecretChat = isSecretChat;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        Number = number;
    }
}
