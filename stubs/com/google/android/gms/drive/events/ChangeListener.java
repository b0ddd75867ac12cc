package com.google.android.gms.drive.events;

/** Stand-in (play-services-drive is not served): told when a watched Drive resource changes. */
public interface ChangeListener {
    void onChange(ChangeEvent event);
}
