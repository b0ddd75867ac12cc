/*
 * Holds the fixed folders under external storage where chat files are kept, the naming rule for
 * message files, and a switch that maps each message type code to a fresh builder instance. Each
 * builder captures the user and the server-clock time when it is created, so getMessage returns a
 * new instance for every call. Codes without a builder fail rather than return null.
 */
package com.chat.pickzon.core.message;

import android.content.Context;
import android.os.Environment;

/**
 * Where the legacy chat keeps its files, how a message's file is named, and the builder for each
 * message type (0 text, 1 picture, 2 video, 3 audio, 4 link, 5 contact, 6 document, 11 ack,
 * 13 timer change, 14 location, 52 group event).
 */
public final class MessageFactory {
    /**
     * Computed once when the class is initialized, from Environment's external storage directory.
     * Every other path below is a subfolder of this one.
     */
    public static final String BASE_STORAGE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Chat/";
    public static final String IMAGE_STORAGE_PATH = BASE_STORAGE_PATH + "Images/";
    public static final String VIDEO_STORAGE_PATH = BASE_STORAGE_PATH + "Videos/";
    public static final String AUDIO_STORAGE_PATH = BASE_STORAGE_PATH + "Audio/";
    public static final String DOCUMENT_STORAGE_PATH = BASE_STORAGE_PATH + "Documents/";
    public static final String PROFILE_IMAGE_PATH = BASE_STORAGE_PATH + "Profile/";
    public static final String DATABASE_PATH = BASE_STORAGE_PATH + "Databases/";

    private MessageFactory() {
    }

    /** "IMG-", "VID-", "AUD-" or "DOC-" (by message type) + name + extension (with its dot). */
    public static String getMessageFileName(int type, String name, String extension) {
        // getMessageFileName(3, "abc", ".m4a") gives "AUD-abc.m4a". Any type other than 1, 2 or 3,
        // including 0 and 6, falls to "DOC-".
        String prefix;
        switch (type) {
            case 1:
                prefix = "IMG-";
                break;
            case 2:
                prefix = "VID-";
                break;
            case 3:
                prefix = "AUD-";
                break;
            default:
                prefix = "DOC-";
                break;
        }
        // The extension is appended as given, so it must include its dot: "pdf" would give
        // "DOC-abcpdf".
        return prefix + name + extension;
    }

    /**
     * The return type is Object, so callers cast to the concrete class. AckMessageHandler and
     * GroupMessageHandler do not implement MessageBuilder.
     */
    public static Object getMessage(int type, Context context) {
        switch (type) {
            case 0:
                return new TextMessage(context);
            case 1:
                return new PictureMessage(context);
            case 2:
                return new VideoMessageBuilder(context);
            case 3:
                return new AudioMessage(context);
            case 4:
                return new WebLinkMessage(context);
            case 5:
                return new ContactMessage(context);
            case 6:
                return new DocumentMessageBuilder(context);
            case 11:
                return new AckMessageHandler(context);
            case 13:
                return new TimerChangeMessage(context);
            case 14:
                return new LocationMessage(context);
            case 52:
                return new GroupMessageHandler(context);
            default:
                // An unknown code, for example 7, throws IllegalArgumentException instead of
                // returning null.
                throw new IllegalArgumentException("No message builder for type " + type);
        }
    }
}
