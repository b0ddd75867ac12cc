package com.chat.pickzon.core;

/** The Firebase Cloud Messaging registration token the socket hands to the server ("" until known). */
public final class FcmConfig {

    public static String passFCMID = "";

    private FcmConfig() {
    }
}
