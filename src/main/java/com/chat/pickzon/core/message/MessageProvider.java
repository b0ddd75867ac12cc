/*
 * Declares the contract for building a message object addressed to a recipient.
 */
package com.chat.pickzon.core.message;

public interface MessageProvider {
    Object getMessageObject(String to);
}
