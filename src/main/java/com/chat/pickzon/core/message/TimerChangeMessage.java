/*
 * Builds the secret-chat timer change: the payload is baseObject's payload with the timer value
 * and the current user added, and the local item is an info message with the same values.
 */
package com.chat.pickzon.core.message;

import android.content.Context;

import com.chat.pickzon.core.model.ChatMessage;

import org.json.JSONException;
import org.json.JSONObject;

/** Secret-chat timer change (type 13): the new self-destruct time and its label. */
public class TimerChangeMessage extends BaseMessage implements MessageBuilder {

    public TimerChangeMessage(Context context) {
        super(context);
        setType(13);
    }

    @Override
    public Object getMessageObject(String to, String msg, Boolean isSecretChat) {
        return baseObject(to, msg, isSecretChat);
    }

    @Override
    public Object getGroupMessageObject(String groupId, String msg, String senderName) {
        return baseGroupObject(groupId, msg, senderName);
    }

    public Object getMessageObject(String to, String timerText, String timer, Boolean isSecretChat) {
        // The readable timerText goes in the payload, and the raw timer value goes separately in
        // "incognito_timer".
        JSONObject json = baseObject(to, timerText, isSecretChat);
        try {
            json.put("incognito_timer", timer);
            // The current user is recorded as the one who changed the timer, and the local item
            // stores the same user.
            json.put("incognito_user", from);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public ChatMessage createMessageItem(boolean isSelf, String timerText, String deliveryStatus, String uid, String senderName,
                                         String timer) {
        ChatMessage item = newItem(isSelf, timerText, deliveryStatus, uid, senderName);
        item.setSecretTimer(timer);
        item.setSecretTimeCreatedBy(from);
        // Marked as an info message, like group events, rather than a normal chat bubble.
        item.setIsInfoMsg(true);
        return item;
    }
}
