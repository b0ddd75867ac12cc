/*
 * Builds a readable sentence for a group event message from its numeric event type, written from
 * the login user's point of view. Each type branch checks whether the creator or the target of the
 * event is the login user; if so, it uses the "you" string resource, and otherwise it uses the
 * supplied display name with the matching "_others" resource. The parts are joined with single
 * spaces, and the group names come from the message itself. The caller supplies both display
 * names, so this method only picks and joins strings.
 */
package com.chat.pickzon.app.utils;

import android.content.Context;

import com.chat.pickzon.R;
import com.chat.pickzon.core.model.ChatMessage;

/**
 * A util class to get Group event msg.
 */

public final class GroupEventMsgUtils {

    /**
     * Get group event message.
     *
     * @param chatMessage    Chat message.
     * @param context        Context.
     * @param loginUserId    Login user id.
     * @param createdByName  Name of the user created the event.
     * @param createdToName  Name of the user event associated with.
     * @return Group event message.
     */
    public static String getGroupEventMsg(ChatMessage chatMessage, Context context, String loginUserId, String createdByName,
                                          String createdToName) {
        // The creator and target ids below are compared case-insensitively with loginUserId. They
        // must be non-null in any branch that compares them, because equalsIgnoreCase is called on
        // them. A null loginUserId never matches, so the event is then worded in the third person.
        String createdByUserId = chatMessage.getCreatedByUserId();
        String createdToUserId = chatMessage.getCreatedToUserId();
        String groupName = chatMessage.getGroupName();
        // A null event type and any type outside 6 to 12 both return null, so callers must handle
        // a missing text.
        if (chatMessage.getGroupEventType() != null) {
            switch (chatMessage.getGroupEventType()) {
                case "6":
                    // If the login user created the group, the first-person resources are used;
                    // any other creator gets the created_group_others wording after their name.
                    if (createdByUserId.equalsIgnoreCase(loginUserId)) {
                        return new StringBuilder().append(context.getString(R.string.you)).append(
                                " ").append(context.getString(R.string.created_group)).append(" ").append(groupName).toString();
                    } else {
                        return new StringBuilder().append(createdByName).append(" ").append(
                                context.getString(R.string.created_group_others)).append(" ").append(groupName).toString();
                    }
                case "7":
                    // addBy holds the actor half of the sentence. It is then completed with the
                    // target. For example, if the login user is the creator and someone else is
                    // the target, the result is you + added + createdToName.
                    String addBy;
                    if (createdByUserId.equalsIgnoreCase(loginUserId)) {
                        addBy = context.getString(R.string.you) + " " + context.getString(R.string.added);
                    } else {
                        addBy = createdByName + " " + context.getString(R.string.added_others);
                    }
                    if (createdToUserId.equalsIgnoreCase(loginUserId)) {
                        return addBy + " " + context.getString(R.string.you);
                    } else {
                        return addBy + " " + createdToName;
                    }
                case "8":
                    if (createdByUserId.equalsIgnoreCase(loginUserId)) {
                        return context.getString(R.string.you) + " " + context.getString(R.string.changed_group_icon);
                    } else {
                        return createdByName + " " + context.getString(R.string.changed_group_icon_others);
                    }
                case "9":
                    // Both halves start in the third-person form and are swapped on their own. A
                    // login user who is both actor and target therefore gets you + removed_you.
                    String createdByNameTxt = createdByName;
                    String createdToNameTxt = context.getString(R.string.removed) + " " + createdToName;
                    if (createdByUserId.equalsIgnoreCase(loginUserId)) {
                        createdByNameTxt = context.getString(R.string.you);
                    }
                    if (createdToUserId.equalsIgnoreCase(loginUserId)) {
                        createdToNameTxt = context.getString(R.string.removed_you);
                    }
                    return createdByNameTxt + " " + createdToNameTxt;
                case "10":
                    // The sentence reads actor, verb, previous group name, the "to" resource, then
                    // the current group name.
                    if (createdByUserId.equalsIgnoreCase(loginUserId)) {
                        return context.getString(R.string.you) + " " + context.getString(
                                R.string.changed_group_name) + " " + chatMessage.getPrevGroupName() + " "
                                + context.getString(R.string.to) + " " + chatMessage.getGroupName();
                    } else {
                        return createdByName + " " + context.getString(R.string.changed_group_name_others)
                                + " " + chatMessage.getPrevGroupName() + " " + context.getString(R.string.to)
                                + " " + chatMessage.getGroupName();
                    }
                case "11":
                    // Only the target is checked here; the actor does not appear in the text.
                    String createTo = createdToName;
                    if (createdToUserId.equalsIgnoreCase(loginUserId)) {
                        createTo = context.getString(R.string.you);
                    }
                    return createTo + " " + context.getString(R.string.now_admin);
                case "12":
                    // Only the actor is checked; this branch has no target.
                    if (createdByUserId.equalsIgnoreCase(loginUserId)) {
                        return context.getString(R.string.you) + " " + context.getString(R.string.left);
                    } else {
                        return createdByName + " " + context.getString(R.string.left_others);
                    }
                default:
                    return null;

            }

        } else {
            return null;
        }
    }
}
