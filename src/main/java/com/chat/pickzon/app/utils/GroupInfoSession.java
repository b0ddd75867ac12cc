package com.chat.pickzon.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.chat.pickzon.core.model.GroupInfo3;
import com.google.gson.Gson;

import org.json.JSONObject;

/** Cached group details (Gson JSON per group doc id) and group member lists ("GroupInfoPref"). */
public class GroupInfoSession {
    private static final String PREF_NAME = "GroupInfoPref";
    private static final String MEMBERS_PREFIX = "members_";
    private final SharedPreferences pref;

    public GroupInfoSession(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void updateGroupInfo(String docId, GroupInfo3 groupInfo) {
        pref.edit().putString(docId, new Gson().toJson(groupInfo)).apply();
    }

    /** The stored group, or null. */
    public GroupInfo3 getGroupInfo(String docId) {
        String json = pref.getString(docId, null);
        return json == null ? null : new Gson().fromJson(json, GroupInfo3.class);
    }

    public boolean hasGroupInfo(String docId) {
        return pref.contains(docId);
    }

    /** members null removes the stored list. */
    public void setGroupMembers(String groupId, JSONObject members) {
        if (members == null) {
            pref.edit().remove(MEMBERS_PREFIX + groupId).apply();
        } else {
            pref.edit().putString(MEMBERS_PREFIX + groupId, members.toString()).apply();
        }
    }

    /** The stored member list JSON, or null. */
    public String getGroupMembers(String groupId) {
        return pref.getString(MEMBERS_PREFIX + groupId, null);
    }
}
