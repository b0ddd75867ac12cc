package com.chat.pickzon.app.model;

/**
 * EventBus event posted when the stored group invitations change.
 */
public class GroupInviteEvent {
}
