package com.google.android.gms.drive.events;

/** Stand-in (play-services-drive is not served): a change of a watched Drive resource. */
public final class ChangeEvent {
}
