/*
 * Shared DELETE for chat_table rows whose string _id equals parameter 1; deleteChat binds it,
 * executes and releases the statement.
 */
package chat.offline.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByIdStatement extends SharedSQLiteStatement {
    public DeleteByIdStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "delete from chat_table where _id=?";
    }
}
