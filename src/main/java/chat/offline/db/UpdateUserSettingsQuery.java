/*
 * Supplies Room a reusable UPDATE that rewrites ten columns of user_table for rows whose userId
 * matches; callers bind eleven parameters in placeholder order, with userId last.
 */
package chat.offline.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateUserSettingsQuery extends SharedSQLiteStatement {
    public UpdateUserSettingsQuery(RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "UPDATE user_table SET actualProfileImage=?,celebrity=?,isBlockUser=?,isBlockUserMessage=?,name=?,pickzonId=?,profilePic=?,requestedUser=?,isFollow=?,sendMedia=? WHERE userId= ?";
    }
}
