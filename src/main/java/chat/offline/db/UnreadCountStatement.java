/*
 * Supplies a reusable update that sets unreadCount to the first bound value on rows whose fcrId
 * equals the second.
 */
package chat.offline.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UnreadCountStatement
  extends SharedSQLiteStatement
{
  public UnreadCountStatement(RoomDatabase database)
  {
    super(database);
  }
  
  @Override
  public final String createQuery()
  {
    return "UPDATE user_chat_table SET unreadCount=? WHERE fcrId= ?";
  }
}
