/*
 * Supplies Room with a reusable statement, taking no parameters, that deletes every row of
 * user_chat_table; callers pair each acquire with a release.
 */
package chat.offline.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllUserChatsStatement
  extends SharedSQLiteStatement
{
  public DeleteAllUserChatsStatement(RoomDatabase database)
  {
    super(database);
  }
  
  @Override
  public final String createQuery()
  {
    return "DELETE FROM user_chat_table";
  }
}
