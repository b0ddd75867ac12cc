/*
 * Builds the local info item for a group event, such as a rename or a new member. It builds no
 * socket payload, so it sets the receiver and the "from-groupId-g" id itself before calling
 * newItem.
 */
package com.chat.pickzon.core.message;

import android.content.Context;

import com.chat.pickzon.core.model.ChatMessage;

/** Group events (type 52): the local info line for a group event such as a rename or a new member. */
public class GroupMessageHandler extends BaseMessage {

    public GroupMessageHandler(Context context) {
        super(context);
        setType(52);
    }

    public ChatMessage createMessageItem(int groupEventType, boolean isSelf, String textMessage, String deliveryStatus,
                                         String groupId, String groupName, String createdBy, String createdTo) {
        // Set here because no baseGroupObject call comes first. The message id becomes
        // "me-grp-g-<time>" for user "me" and group "grp".
        to = groupId;
        setId(from + "-" + groupId + "-g");
        // The group id fills the uid slot and the group name fills the sender-name slot.
        ChatMessage item = newItem(isSelf, textMessage, deliveryStatus, groupId, groupName);
        item.setGroupEventType(String.valueOf(groupEventType));
        item.setGroupName(groupName);
        item.setCreatedByUserId(createdBy);
        item.setCreatedToUserId(createdTo);
        item.setGroupId(groupId);
        item.setIsInfoMsg(true);
        return item;
    }
}
