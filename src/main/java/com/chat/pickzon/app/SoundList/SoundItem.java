/*
 * Describes one sound with display, media and selection fields; it is Serializable, so an instance
 * can travel in an Intent or Bundle extra.
 */
package com.chat.pickzon.app.SoundList;

import java.io.Serializable;

public final class SoundItem implements Serializable {
    public boolean isSelected = false;
    public String id, acc_path, sound_name, thum, description, fav, section;

    public String getSound_name() {
        return sound_name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSound_name(String sound_name) {
        this.sound_name = sound_name;
    }
}
