/*
 * Keeps one shared instance that holds a map of selected gallery status items by integer key. The
 * map starts null until something assigns it.
 */
package status;

import java.util.HashMap;

import app.status.model.StatusItem;

public final class GallerySelection {
    private static final GallerySelection ourInstance = new GallerySelection();
    public HashMap<Integer, StatusItem> selectedGalleryItems;

    private GallerySelection() {
    }

    public static GallerySelection getInstance() {
        return ourInstance;
    }

}
