/*
 * Shared DELETE that removes every chat_table row whose fcrId equals parameter 1; a bound NULL
 * matches no row, since NULL never equals anything.
 */
package chat.offline.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByFcrIdStatement extends SharedSQLiteStatement {
    public DeleteByFcrIdStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "delete from chat_table where fcrId=?";
    }
}
