package com.chat.pickzon.app.utils;

import com.chat.pickzon.core.model.ChatMessage;

import java.util.ArrayList;

/** The messages picked for forwarding, handed from the chat screen to the home screen's chooser. */
public final class ChatSelection {
    public static ArrayList<ChatMessage> selectedChatItems;

    private ChatSelection() {
    }

    public static void setForwardedItems(ArrayList<ChatMessage> items) {
        selectedChatItems = items;
    }
}
