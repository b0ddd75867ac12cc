package com.chat.pickzon.core.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.chat.pickzon.app.model.GroupData;

import java.util.ArrayList;

/**
 * Local store of the group invitations not yet answered (table_group: id, name, picture and time of
 * each group). Obtained through CoreController.getmNewGroup_db(context).
 */
public final class NewGroupDatabase extends SQLiteOpenHelper {
    private static final String DB_NAME = "NewGroup";
    private static final int DB_VERSION = 1;

    public NewGroupDatabase(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS table_group (groupId TEXT PRIMARY KEY, groupName TEXT, profilePic TEXT, timestamp TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS table_group");
        onCreate(db);
    }

    /** The invitations a query over table_group returns. */
    public ArrayList<GroupData> getList(String selectQuery) {
        ArrayList<GroupData> groups = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery(selectQuery, null);
        try {
            while (cursor.moveToNext()) {
                GroupData data = new GroupData();
                data.setGroupId(cursor.getString(cursor.getColumnIndexOrThrow("groupId")));
                data.setGroupName(cursor.getString(cursor.getColumnIndexOrThrow("groupName")));
                data.setProfilePic(cursor.getString(cursor.getColumnIndexOrThrow("profilePic")));
                data.setTimestamp(cursor.getString(cursor.getColumnIndexOrThrow("timestamp")));
                groups.add(data);
            }
        } finally {
            cursor.close();
        }
        return groups;
    }
}
