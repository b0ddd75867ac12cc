package com.chat.pickzon;

/**
 * The app server's base address (scheme, host and port, no trailing slash). The system property
 * "pickzon.server" (for example "http://127.0.0.1:8080") points the app at another server.
 */
public final class ServerConfig {

    public static final String BASE_IP = trimSlash(System.getProperty("pickzon.server", "https://apps.lumora.example"));

    private ServerConfig() {
    }

    private static String trimSlash(String url) {
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }
}
