/*
 * Supplies Room a reusable statement that removes every row of user_table; the DAO acquires, runs
 * and releases it.
 */
package chat.offline.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllUsersQuery extends SharedSQLiteStatement {
    public DeleteAllUsersQuery(RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM user_table";
    }
}
