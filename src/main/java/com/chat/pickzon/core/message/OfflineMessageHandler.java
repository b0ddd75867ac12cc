package com.chat.pickzon.core.message;

/**
 * Handler of the socket events kept while offline (ChatDatabase's OfflineEvents). Its only user,
 * ContactsSync, holds a field of this type and calls nothing on it.
 */
public final class OfflineMessageHandler {
}
