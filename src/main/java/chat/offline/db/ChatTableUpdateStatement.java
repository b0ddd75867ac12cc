/*
 * Supplies Room's shared UPDATE on chat_table that replaces a row's _id and isSent; it binds the
 * new id, then isSent, then the old id to match.
 */
package chat.offline.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ChatTableUpdateStatement extends SharedSQLiteStatement {
   public ChatTableUpdateStatement(RoomDatabase database) {
      super(database);
   }

   @Override
   public String createQuery() {
      String query = "UPDATE chat_table SET _id=?,isSent=?  WHERE _id = ?";
      return query;
   }
}
