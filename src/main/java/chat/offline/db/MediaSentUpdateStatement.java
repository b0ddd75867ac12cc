/*
 * Supplies Room's shared UPDATE that sets isSent on every feeds_media_table row with a given
 * feedChatId; it binds isSent first, then feedChatId.
 */
package chat.offline.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class MediaSentUpdateStatement extends SharedSQLiteStatement {
   public MediaSentUpdateStatement(RoomDatabase database) {
      super(database);
   }

   @Override
   public String createQuery() {
      String query = "UPDATE feeds_media_table SET isSent=?  WHERE feedChatId = ?";
      return query;
   }
}
