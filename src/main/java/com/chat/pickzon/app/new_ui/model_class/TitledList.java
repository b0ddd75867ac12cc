/*
 * Groups a list of VideoItem entries under a title and a discription for display.
 */
package com.chat.pickzon.app.new_ui.model_class;

import java.util.ArrayList;

import com.chat.pickzon.app.Simpleclasses.VideoItem;

public final class TitledList {
    public String title;
    public String discription;
    public ArrayList<VideoItem> arrayList;
}
