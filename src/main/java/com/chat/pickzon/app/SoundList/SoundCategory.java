/*
 * Holds one sound category: its title, its image path and its sounds.
 */
package com.chat.pickzon.app.SoundList;

import java.util.ArrayList;

public final class SoundCategory {
    public String Url;
    public String catagory;
    ArrayList<SoundItem> sound_list = new ArrayList<>();
}
