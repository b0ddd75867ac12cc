/*
 * Shared UPDATE that can rename a row's _id: parameter 1 is the new _id, parameter 7 the current
 * one, and five fields are set between them.
 */
package chat.offline.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateStatusByIdStatement extends SharedSQLiteStatement {
    public UpdateStatusByIdStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE chat_table SET _id=?,isSent=?,createdAt=?,messageStatus=?,timeStamp=?,fcrId=?  WHERE _id = ?";
    }
}
