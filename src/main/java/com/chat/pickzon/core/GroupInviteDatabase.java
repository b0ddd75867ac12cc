package com.chat.pickzon.core;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.chat.pickzon.app.model.GroupData;

import java.util.ArrayList;
import java.util.List;

/** Local table of the group invitations (table_group) that the new-group list shows. */
public class GroupInviteDatabase extends SQLiteOpenHelper {
    private static final String DB_NAME = "new_group_db";
    private static final int DB_VERSION = 1;
    public static final String TABLE_GROUP = "table_group";
    public static final String KEY_GROUP_ID = "groupId";
    public static final String KEY_GROUP_NAME = "groupName";
    public static final String KEY_PROFILE_PIC = "profilePic";
    public static final String KEY_TIMESTAMP = "timestamp";

    public GroupInviteDatabase(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_GROUP + "(" + KEY_GROUP_ID + " TEXT PRIMARY KEY, "
                + KEY_GROUP_NAME + " TEXT, " + KEY_PROFILE_PIC + " TEXT, " + KEY_TIMESTAMP + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_GROUP);
        onCreate(db);
    }

    /** The invitations the given query selects from table_group. */
    public List<GroupData> getList(String selectQuery) {
        List<GroupData> list = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery(selectQuery, null)) {
            while (cursor.moveToNext()) {
                GroupData data = new GroupData();
                data.setGroupId(cursor.getString(cursor.getColumnIndexOrThrow(KEY_GROUP_ID)));
                data.setGroupName(cursor.getString(cursor.getColumnIndexOrThrow(KEY_GROUP_NAME)));
                data.setProfilePic(cursor.getString(cursor.getColumnIndexOrThrow(KEY_PROFILE_PIC)));
                data.setTimestamp(cursor.getString(cursor.getColumnIndexOrThrow(KEY_TIMESTAMP)));
                list.add(data);
            }
        }
        return list;
    }
}
