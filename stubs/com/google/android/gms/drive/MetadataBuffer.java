package com.google.android.gms.drive;

import java.util.ArrayList;
import java.util.List;

/** Stand-in (play-services-drive is not served): a list of metadata entries from a Drive query. */
public class MetadataBuffer {

    private final List<Metadata> items = new ArrayList<>();

    public int getCount() {
        return items.size();
    }

    public Metadata get(int index) {
        return items.get(index);
    }

    public void close() {
        items.clear();
    }
}
