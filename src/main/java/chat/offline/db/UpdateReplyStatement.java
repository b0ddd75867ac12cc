/*
 * Shared UPDATE that sets five fields on rows matching parameter 6 as _id; SQLite matches isSent
 * to the IsSent column without regard to case.
 */
package chat.offline.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateReplyStatement extends SharedSQLiteStatement {
    public UpdateReplyStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE chat_table SET isSent=?,createdAt=?,messageStatus=?,timeStamp=?,replyDetails=?  WHERE _id = ?";
    }
}
